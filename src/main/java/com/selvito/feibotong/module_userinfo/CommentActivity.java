/*
 * Lets a user rate and comment on a finished order, identified by a serial number from the
 * launching intent. On start it fires two requests. One fetches share info (driver names, avatars,
 * reward, share status) to fill the header. The other fetches comment labels, which are split into
 * pages of six and shown in two ViewPagers of tag fragments. The submit button checks that all
 * three star ratings are set, then sends ratings, trimmed text and the selected tags of both
 * pagers. On success it opens CommentSuccessActivity when share info arrived, and finishes either
 * way. A title-bar action shares the order through two WeChat targets once share info is loaded.
 */
package com.selvito.feibotong.module_userinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.resp.CommentLabelListResp;
import com.selvito.feibotong.bean.resp.CommentShareResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.BitmapSaveUtils;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.yalantis.taurus.PullToRefreshView;

import io.lorbeza.properratingbar.ProperRatingBarWithText;
import io.lorbeza.properratingbar.RatingListenerWithText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommentActivity extends BaseActivityNew implements View.OnClickListener {


    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.btn_comment)
    Button btnComment;
    @Bind(R.id.civ_parkdriver_avatar)
    CircleImageView civParkdriverAvatar;
    @Bind(R.id.civ_pickdriver_avatar)
    CircleImageView civPickdriverAvatar;
    @Bind(R.id.tv_parking_driver_name)
    TextView tvParkingDriverName;
    @Bind(R.id.tv_picking_driver_name)
    TextView tvPickingDriverName;

    @Bind(R.id.rb_service_score)
    ProperRatingBarWithText rbServiceScore;
    @Bind(R.id.rb_parking_score)
    ProperRatingBarWithText rbParkingScore;
    @Bind(R.id.rb_picking_score)
    ProperRatingBarWithText rbPickingScore;
    @Bind(R.id.tv_activity_comment_share_tips)
    TextView tvShareTips;

    /**
     * Star ratings as integers. Zero means not rated. `onClick` reloads all three from the bars
     * before validating, so these hold the submitted values only after a submit.
     */
    private int pickingScore;
    private int parkingScore;
    private int serviceScore;

    private String serialnumber;

    /**
     * Null until the share-info request succeeds. Sharing and the hand-off to the success screen
     * both depend on it.
     */
    private CommentShareResp.RecordEntity commentShareResponse;

    private Dialog shareDialog;
    private String shareMsg;
    private Dialog commentDialog;
    private boolean fromPaymentFragment;
    private int shared;
    private boolean fromWechatPay;
    /**
     * True when the comment box holds at least ten characters, counted before trimming. It is
     * forwarded to the success screen.
     */
    private boolean tenWordComment;
    private boolean onResumeFlag;

    @Bind(R.id.change1_tv)
    TextView mChange1Tv;
    @Bind(R.id.change2_tv)
    TextView mChange2Tv;

    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.viewpager2)
    ViewPager mViewpager2;

    /**
     * One fragment per label page. List 1 backs the first pager (parking tags) and list 2 the
     * second (pick-up tags). Entries are swapped for the fragments the pager really shows, so
     * reading selections here sees the live pages.
     */
    public List<CommentTagFrag> mFragList1 = new ArrayList<>();
    public List<CommentTagFrag> mFragList2 = new ArrayList<>();

    /**
     * Null until the label request returns. `getPageSize` treats null as zero pages.
     */
    public List<CommentLabelListResp.CommentLabelEntity> mlabelList;


    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_comment, null);
        // Fields are bound against the inflated root, so they are usable once this returns, before
        // the view is attached.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initDate() {
        Intent intent = getIntent();
        serialnumber = intent.getStringExtra("serialnumber");
        fromPaymentFragment = intent.getBooleanExtra("from_payment_fragment", false);
        fromWechatPay = intent.getBooleanExtra("from_wechat_pay", false);

        tvTitle.setText(R.string.title_fragment_comment);
        // The two requests run in parallel. Neither depends on the other's result.
        getShareInfo();
        getComenLabel();
    }


    /**
     * Shows the loading dialog and hands it to the callback. On success it stores the labels and
     * builds both pagers from the same label list.
     */
    private void getComenLabel() {
        showLoadingDialog();
        fbtApi.getCommentLabelList().enqueue(new MyHttpCallback<CommentLabelListResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<CommentLabelListResp> response) {
                CommentLabelListResp resp = response.body();
                // The body is used without a null check, so `records` must be present. Both
                // frag-list builders read `mlabelList` through `getPageSize`.
                mlabelList = resp.records;
                setUpFragList1();
                setUpFragList2();
            }
        });
    }


    /**
     * Returns the labels for one page, in slices of six. Example: 14 labels give 3 pages, so page
     * 0 is 0–5, page 1 is 6–11 and page 2 is 12–13 (the last page takes the rest). Positions other
     * than 0–2 get an empty list. A full slice needs the list to reach its end index.
     */
    private List<CommentLabelListResp.CommentLabelEntity> getLabelListData(int pageSize, int position) {
        List<CommentLabelListResp.CommentLabelEntity> date = new ArrayList<>();
        if (position == 0) {
            // With one page, page 0 takes every label, even fewer than six.
            if (pageSize == 1) date.addAll(mlabelList);
            else date.addAll(mlabelList.subList(0, 6));
        } else if (position == 1) {
            if (pageSize == 2) date.addAll(mlabelList.subList(6, mlabelList.size()));
            else date.addAll(mlabelList.subList(6, 12));
        } else if (position == 2) {
            if (pageSize == 3) date.addAll(mlabelList.subList(12, mlabelList.size()));
            else date.addAll(mlabelList.subList(12, 18));
        }
        return date;
    }

    /**
     * Rebuilds the first pager's pages from scratch, one fragment per page, then installs a new
     * adapter. Clearing first stops pages from an earlier build from piling up.
     */
    private void setUpFragList1() {
        mFragList1.clear();
        int pagesize = getPageSize();
        for (int i = 0; i < pagesize; i++) {
            CommentTagFrag fragment = CommentTagFrag.newInstance(getLabelListData(pagesize, i));
            mFragList1.add(fragment);
        }
        setUpViewpager1();
    }

    /**
     * Same construction as the first list, from the same label data. The fragments are separate
     * instances, so selections in one pager do not affect the other.
     */
    private void setUpFragList2() {
        mFragList2.clear();
        int pagesize = getPageSize();
        for (int i = 0; i < pagesize; i++) {
            CommentTagFrag fragment = CommentTagFrag.newInstance(getLabelListData(pagesize, i));
            mFragList2.add(fragment);
        }
        setUpViewpager2();
    }

    private void setUpViewpager1() {
        // An empty or null label list hides the pager instead of installing an adapter.
        if (mlabelList != null && mlabelList.size() > 0) {
            mViewpager.setVisibility(View.VISIBLE);
            final int pagesize = getPageSize();
            mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragList1.get(position);
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    Fragment fragment = (Fragment) super.instantiateItem(container, position);
                    mFragList1.set(position, (CommentTagFrag) fragment);
                    return fragment;
                }

                @Override
                public int getCount() {
                    // The page count is captured once when the adapter is made. A later change to
                    // `mlabelList` is not seen until the pager is rebuilt.
                    return pagesize;
                }

            });
        } else {
            mViewpager.setVisibility(View.GONE);
        }
    }

    private void setUpViewpager2() {
        if (mlabelList != null && mlabelList.size() > 0) {
            mViewpager2.setVisibility(View.VISIBLE);
            final int pagesize = getPageSize();
            // Mirrors the first pager. Restored fragments are written into `mFragList2`, which
            // `getPickTagList` reads.
            mViewpager2.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragList2.get(position);
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    Fragment fragment = (Fragment) super.instantiateItem(container, position);
                    mFragList2.set(position, (CommentTagFrag) fragment);
                    return fragment;
                }

                @Override
                public int getCount() {
                    return pagesize;
                }

            });
        } else {
            mViewpager2.setVisibility(View.GONE);
        }
    }

    /**
     * Called at start and again from `onClickShare` when no share data has arrived yet. It can run
     * more than once.
     */
    private void getShareInfo() {
        Call<CommentShareResp> shareInfo = fbtApi.getCommentShareInfo(serialnumber);
        shareInfo.enqueue(new CommentShareInfoCallback(this, null, loadingDialog));
    }


    @Override
    protected void initEvent() {

        btnComment.setOnClickListener(this);
        // These listeners keep the parking and pick-up scores current as stars are picked. Submit
        // re-reads every bar anyway.
        rbParkingScore.setListener(new RatingListenerWithText() {
            @Override
            public void onRatePicked(ProperRatingBarWithText ratingBarWithText) {
                parkingScore = ratingBarWithText.getRating();
            }
        });
        rbPickingScore.setListener(new RatingListenerWithText() {
            @Override
            public void onRatePicked(ProperRatingBarWithText ratingBarWithText) {
                pickingScore = ratingBarWithText.getRating();
            }
        });

        //标题右侧操作项
        tvRightOperation.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_menu_share);
        // `setCompoundDrawables` draws nothing unless the drawable has bounds. Using its minimum
        // size keeps the icon's natural dimensions.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRightOperation.setCompoundDrawables(drawable, null, null, null);
        tvRightOperation.setText(R.string.resgen_label_share);
        tvRightOperation.setVisibility(View.VISIBLE);

        etComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String res = s.toString();
                char[] charArray = res.toCharArray();
                // Counts UTF-16 chars of the raw text, so spaces and padding count. "  abc     "
                // (ten chars) sets the flag.
                if (charArray.length >= 10) {
                    tenWordComment = true;
                } else {
                    tenWordComment = false;
                }
            }
        });


        mChange1Tv.setOnClickListener(this);
        mChange2Tv.setOnClickListener(this);
    }

    /**
     * Pages of six, rounded up. 6 labels give 1 page, 7 give 2, 13 give 3 (13/6 = 2, remainder 1).
     * An empty list also gives 1, and only null gives 0.
     */
    private int getPageSize() {

        int pagesize = 0;
        if (mlabelList != null) {
            if (mlabelList.size() <= 6) pagesize = 1;
            else {
                pagesize = mlabelList.size() / 6;
                if (mlabelList.size() % 6 > 0) pagesize++;
            }
        }
        return pagesize;
    }

    /**
     * Moves to the next page and wraps around. With 3 pages, page 2 goes to (2+1)%3 = 0. The check
     * skips the modulo when there are no pages.
     */
    private void onChangeTag(ViewPager viewPager) {
        int pagesize = getPageSize();
        if(pagesize>0)
        viewPager.setCurrentItem((viewPager.getCurrentItem()+1)%pagesize);
    }

    /**
     * Collects the selected tag ids from every page of the first pager, page by page. The result
     * is empty when labels never loaded.
     */
    private List<Integer> getParkTagList(){
        List<Integer> tagList = new ArrayList<>();

        for(int i=0;i<mFragList1.size();i++){
           tagList.addAll(mFragList1.get(i).getSelectedTag());
        }

        return tagList;

    }

    /**
     * Same collection over the second pager's fragments. It fills the pick-up tag argument of the
     * comment request.
     */
    private List<Integer> getPickTagList(){
        List<Integer> tagList = new ArrayList<>();

        for(int i=0;i<mFragList2.size();i++){
            tagList.addAll(mFragList2.get(i).getSelectedTag());
        }

        return tagList;

    }

    private void onClickShare() {
        // Without share data the user is told to retry, and a new fetch starts. The next tap can
        // then open the dialog.
        if (commentShareResponse == null) {
            DialogUtils.showInfoToast(this, "没有获取到分享内容，请稍后重试");
            getShareInfo();
            return;
        }
        // The first listener shares to WeChat friends and the second to Moments. Each dismisses
        // the dialog before sharing, and on success hides the share tip.
        shareDialog = DialogUtils.showNewShareDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享到微信好友
                shareDialog.dismiss();
                BusinessUtils.showShare(Wechat.NAME, CommentActivity.this, commentShareResponse, serialnumber, new BusinessUtils.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        LogUtils.i("isShareSuccess:onShareSuccess");
                        tvShareTips.setVisibility(View.GONE);
                    }
                });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享到微信朋友圈
                shareDialog.dismiss();
                BusinessUtils.showShare(WechatMoments.NAME, CommentActivity.this, commentShareResponse, serialnumber, new BusinessUtils.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        LogUtils.i("isShareSuccess:onShareSuccess");
                        tvShareTips.setVisibility(View.GONE);
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_comment:
                // Fresh readings from all three bars replace whatever the listeners stored.
                serviceScore = rbServiceScore.getRating();
                parkingScore = rbParkingScore.getRating();
                pickingScore = rbPickingScore.getRating();
                // Checked in order: service, parking, pick-up. Only the first missing rating is
                // reported, and nothing is sent until all three are non-zero.
                if (serviceScore == 0) {
                    DialogUtils.showInfoToast(this, "请给整体服务评分！");
                    return;
                }
                if (parkingScore == 0) {
                    DialogUtils.showInfoToast(this, "请给泊车司机评分！");
                    return;
                }
                if (pickingScore == 0) {
                    DialogUtils.showInfoToast(this, "请给送车司机评分！");
                    return;
                }



                // Runs only after validation, so the score fields are all non-zero here.
                requestComment();
                break;
            case R.id.change1_tv:
                onChangeTag(mViewpager);
                break;
            case R.id.change2_tv:
                onChangeTag(mViewpager2);
                break;
            case R.id.tv_right_operation://标题右侧分享
                onClickShare();
                break;
        }

    }

    /**
     * Sends the scores set by `onClick`, the trimmed comment, and the tags from both pagers. The
     * loading dialog goes to the callback with the request.
     */
    public void requestComment() {
        String comment = etComment.getText().toString().trim();
        showLoadingDialog();
        Call<BaseEntity> call;

        call = fbtApi.commentOrder(serialnumber, serviceScore, parkingScore, pickingScore, comment, getParkTagList(),getPickTagList());
        call.enqueue(new CommentOrderCallback(this, null, loadingDialog));
    }

    @Override
    protected void onDestroy() {
        // Unbinding after `super` clears the view fields. Callbacks that arrive later and touch
        // views would see nulls.
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * 处理分享数据
     */
    private void processData() {
        // A `shared` value of 1 hides the tip. Any other value shows it. The value is also
        // forwarded to the success screen.
        shared = commentShareResponse.shared;
        if (shared == 1) {
            tvShareTips.setVisibility(View.GONE);
        } else {
            tvShareTips.setVisibility(View.VISIBLE);
        }

        String shareImageUrl = commentShareResponse.logo;
        LogUtils.i("share logo:" + shareImageUrl);
        // Fetches the share logo and saves it as a bitmap named "share". A failed save is only
        // logged, and load failure or cancel is ignored.
        ImageLoader.getInstance().loadImage(shareImageUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                try {
                    LogUtils.i("保存分享图片:" + BitmapSaveUtils.saveBitmap(CommentActivity.this, "share", loadedImage));
                } catch (IOException e) {
                    LogUtils.i("保存分享图片失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        ImageLoader.getInstance().displayImage(commentShareResponse.parkingdriveravatar, civParkdriverAvatar);
        ImageLoader.getInstance().displayImage(commentShareResponse.returningdriveravatar, civPickdriverAvatar);

        // The hint is formatted with the reward amount from the share info, so the format string
        // must take that one argument.
        String commentHint = String.format(UIUtils.getString(R.string.activity_comments_hint), commentShareResponse.feidou);
        etComment.setHint(commentHint);

        tvParkingDriverName.setText(commentShareResponse.parkingdrivername);
        tvPickingDriverName.setText(commentShareResponse.returningdrivername);
    }


    /**
     * 获取评论分享信息返回结果
     */
    private class CommentShareInfoCallback extends MyHttpCallback<CommentShareResp> {
        public CommentShareInfoCallback(Context context, PullToRefreshView pullToRefreshView, Dialog loadingDialog) {
            super(context, pullToRefreshView, loadingDialog);
        }

        @Override
        public void onSuccess(Response<CommentShareResp> response) {
            // Stores the record and fills the header from it. `processData` expects a non-null
            // record.
            commentShareResponse = response.body().record;
            processData();
        }
    }


    /**
     * 评论订单返回结果
     */
    private class CommentOrderCallback extends MyHttpCallback<BaseEntity> {
        public CommentOrderCallback(Context context, PullToRefreshView pullToRefreshView, Dialog loadingDialog) {
            super(context, pullToRefreshView, loadingDialog);
        }

        @Override
        public void onSuccess(Response<BaseEntity> response) {
            // The success toast appears whether or not share data exists.
            DialogUtils.showOkToast(CommentActivity.this,"订单已完成，可在历史订单中查看");

            // The success screen opens only with share data, since it carries the share record and
            // reward. Otherwise the activity just closes.
            if (null != commentShareResponse) {
                Intent intent = new Intent(CommentActivity.this, CommentSuccessActivity.class);

                intent.putExtra("share_info", commentShareResponse);
                intent.putExtra("serialnumber", serialnumber);
                intent.putExtra("service_score", serviceScore);
                intent.putExtra("from_payment_fragment", fromPaymentFragment);
                intent.putExtra("share_success", shared);
                intent.putExtra("award_flybean", commentShareResponse.feidou);
                intent.putExtra("ten_words_comment", tenWordComment);
                UIUtils.startActivityNextAnim(intent);
            }
            // Finishes in both branches, so a successful submit always leaves this screen.
            finish();

        }
    }

}
