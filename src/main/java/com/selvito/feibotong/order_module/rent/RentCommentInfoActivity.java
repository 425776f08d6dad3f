/*
 * Shows one rental review read-only: the car photo and brand, the review's tag and text, its star
 * score and up to three attached pictures. initView inflates the layout and binds the views, and
 * initDate reads the review and car details from the launching intent. When a review object was
 * passed, initDate renders it through showData; otherwise it falls back to getCommentInfo.
 * showData is the only place that fills the views, so they must already be bound when it runs.
 */
package com.selvito.feibotong.order_module.rent;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentCommentInfo;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.PictureOption;

import io.lorbeza.properratingbar.ProperRatingBarWithText;

public class RentCommentInfoActivity extends BaseActivityNew {
    @Bind(R.id.car_iv)
    ImageView mCarIv;
    @Bind(R.id.brand_tv)
    TextView mBrandTv;
    @Bind(R.id.score_rb)
    ProperRatingBarWithText mScoreRb;
    @Bind(R.id.comment_tv)
    TextView mCommentTv;
    @Bind(R.id.img_1_iv)
    ImageView mImg1Iv;
    @Bind(R.id.img_2_iv)
    ImageView mImg2Iv;
    @Bind(R.id.img_3_iv)
    ImageView mImg3Iv;
    @Bind(R.id.img_parent_ll)
    ViewGroup mImgParentLl;
    private View rootView;

    RentCommentInfo mCommentInfo;
    private String serialnumber;
    private String mCarPhoto;
    private String mCarBrand;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.rent_act_comment_info, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initDate() {
        tvTitle.setText("评价");
        // This placeholder score of 4 stays on screen when no review is rendered; showData
        // overwrites it.
        mScoreRb.setRating(4);
        mCommentInfo = (RentCommentInfo) getIntent().getSerializableExtra("comment");
        serialnumber = getIntent().getStringExtra("serialnumber");
        mCarBrand = getIntent().getStringExtra("brandName");
        mCarPhoto = getIntent().getStringExtra("carPhoto");
        if (mCommentInfo == null) {
            getCommentInfo();
        } else {
            showData();
        }
    }

    private void getCommentInfo() {
        // TextUtils.isEmpty treats both null and an empty string as missing, so an absent
        // "serialnumber" extra also triggers the toast.
        if (TextUtils.isEmpty(serialnumber)) {
            ZMToast.info(this, "没有订单号");
            return;
        }
    }

    private void showData() {
        if (mCommentInfo == null) {
            return;
        }
        try {
            imageloader.displayImage(mCarPhoto, mCarIv, PictureOption.getSimpleOptions());
            mBrandTv.setText(mCarBrand);
            // Joins tag and content with a comma: tag "clean" and content "quiet" give
            // "clean,quiet". With a null content the text ends in a trailing comma.
            StringBuilder sb = new StringBuilder();
            if (mCommentInfo.tag != null) {
                sb.append(mCommentInfo.tag);
                sb.append(",");
            }
            if (mCommentInfo.content != null) {
                sb.append(mCommentInfo.content);
            }
            mCommentTv.setText(sb.toString());
            // parseDouble followed by intValue truncates, so "4.8" shows 4 stars. A null or
            // non-numeric score throws, the catch below logs it, and the picture section is never
            // reached.
            Double score = Double.parseDouble(mCommentInfo.score);
            mScoreRb.setRating(score.intValue());
            // Disabling the bar keeps the shown score from being changed by touch.
            mScoreRb.setEnabled(false);
            if (!TextUtils.isEmpty(mCommentInfo.pictures)) {
                mImgParentLl.setVisibility(View.VISIBLE);
                // split drops trailing empty entries, so "a,b" and "a,b," both give length 2 and
                // hide the third view. Entries past the third are ignored. A blank entry such as "
                // " keeps its view visible but loads nothing into it.
                String[] split = mCommentInfo.pictures.split(",");

                if (split.length >= 1) {
                    String s = split[0];
                    if (s.trim().length() > 0) {
                        imageloader.displayImage(s, mImg1Iv, PictureOption.getSimpleOptionsLogo());
                    }
                } else {
                    mImg1Iv.setVisibility(View.GONE);
                }
                if (split.length >= 2) {
                    String s = split[1];
                    if (s.trim().length() > 0) {
                        imageloader.displayImage(s, mImg2Iv, PictureOption.getSimpleOptionsLogo());
                    }
                } else {
                    mImg2Iv.setVisibility(View.GONE);
                }
                if (split.length >= 3) {
                    String s = split[2];
                    if (s.trim().length() > 0) {
                        imageloader.displayImage(s, mImg3Iv, PictureOption.getSimpleOptionsLogo());
                    }
                } else {
                    mImg3Iv.setVisibility(View.GONE);
                }
            } else {
                mImgParentLl.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
}
