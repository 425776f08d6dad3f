/*
 * Fills parking comment rows with the commenter, the time and the comment text.
 */
package com.selvito.feibotong.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.ParkingCommentEntity;

import java.util.List;

public class ParkingCommentAdapter extends BaseQuickAdapter<ParkingCommentEntity, BaseViewHolder> {
    public ParkingCommentAdapter(int layoutResId, @Nullable List<ParkingCommentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ParkingCommentEntity item) {
        // A name wins over a phone number. The phone form keeps characters 0..2 and 7..10, so
        // "abcdefghijk" shows "abc****hijk", and it needs at least 11 characters or substring
        // throws. With neither, a fixed thank-you line is shown.
        if (!TextUtils.isEmpty(item.userName)) {
            holder.setText(R.id.user_tv, item.userName);
        } else if (!TextUtils.isEmpty(item.userPhone)) {
            holder.setText(R.id.user_tv, item.userPhone.substring(0, 3) + "****" + item.userPhone.substring(7, 11));
        } else {
            holder.setText(R.id.user_tv, "感谢使用飞泊通");
        }
        holder.setText(R.id.time_tv, item.commentTime);
        holder.setText(R.id.content_tv, item.commentContent);
    }
}
