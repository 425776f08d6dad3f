/*
 * Binds rental car comments: avatar, name, time, text and up to three pictures taken from a
 * comma-separated list. When the comment text is empty and there are no pictures, a fixed
 * placeholder sentence appears in the text view instead.
 */
package com.selvito.feibotong.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentRentingCarDetailResp;
import com.selvito.feibotong.module_base.utils.PictureOption;

import java.util.List;

public class RentingCarCommentAdapter extends BaseQuickAdapter<RentRentingCarDetailResp.RentCommentEntity, BaseViewHolder> {

    public RentingCarCommentAdapter(@Nullable List<RentRentingCarDetailResp.RentCommentEntity> data) {
        super(R.layout.lv_item_rent_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RentRentingCarDetailResp.RentCommentEntity item) {
        ImageView com_iv = helper.getView(R.id.comment_item_head_civ);
        // Images load asynchronously through the Universal Image Loader singleton, which must be
        // initialised before the first row binds.
        ImageLoader.getInstance().displayImage(item.userTar, com_iv, PictureOption.getSimpleOptions());
        helper.setText(R.id.comment_item_name_tv, item.userName);
        // Only sets the text when it is present; the empty case is handled below, depending on
        // whether pictures exist.
        if (!TextUtils.isEmpty(item.content)) {
            helper.setVisible(R.id.comment_item_conent_tv, true);
            helper.setText(R.id.comment_item_conent_tv, item.content);
        }

        helper.setText(R.id.comment_item_time_tv, item.createTime);

        ImageView img_1_iv = (ImageView) helper.getView(R.id.img_1_iv);
        ImageView img_2_iv = (ImageView) helper.getView(R.id.img_2_iv);
        ImageView img_3_iv = (ImageView) helper.getView(R.id.img_3_iv);
        // "a,b".split(",") gives two entries, which fill the first two images and hide the third;
        // a string of only commas such as "," yields no entries and takes the no-picture branch.
        // Entries past the third are not shown.
        if (!TextUtils.isEmpty(item.pictures)) {
            String[] imgs = item.pictures.split(",");
            if (imgs != null && imgs.length > 0) {
                // setGone(id, true) shows the picture strip, and false hides it.
                helper.setGone(R.id.img_outer, true);
                if (TextUtils.isEmpty(item.content)) {
                    // setVisible(false) makes the text view invisible while it still keeps its
                    // space, unlike GONE.
                    helper.setVisible(R.id.comment_item_conent_tv, false);
                }
                if (imgs.length >= 1) {
                    img_1_iv.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(imgs[0], img_1_iv, PictureOption.getSimpleOptions());
                } else {
                    img_1_iv.setVisibility(View.GONE);
                }

                if (imgs.length >= 2) {
                    img_2_iv.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(imgs[1], img_2_iv, PictureOption.getSimpleOptions());
                } else {
                    img_2_iv.setVisibility(View.GONE);
                }

                if (imgs.length >= 3) {
                    img_3_iv.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(imgs[2], img_3_iv, PictureOption.getSimpleOptions());
                } else {
                    img_3_iv.setVisibility(View.GONE);
                }
            } else {
                helper.setGone(R.id.img_outer, false);
                if (TextUtils.isEmpty(item.content)) {
                    helper.setVisible(R.id.comment_item_conent_tv, true);
                    helper.setText(R.id.comment_item_conent_tv, "此用户没有填写评价");
                }
            }
        } else {
            // No pictures at all: hide the strip, and if there is no text either, show the
            // placeholder.
            helper.setGone(R.id.img_outer, false);
            if (TextUtils.isEmpty(item.content)) {
                helper.setVisible(R.id.comment_item_conent_tv, true);
                helper.setText(R.id.comment_item_conent_tv, "此用户没有填写评价");
            }
        }
    }
}
