/*
 * Fills the shared owner order screen with the accepted-order texts and one button that opens the
 * owner's detail for the same order.
 */
package com.selvito.feibotong.order_module.rent.owner;

import android.content.Intent;
import android.view.View;

import com.selvito.feibotong.module_base.utils.ActivityUtil;

/**
 * 接单成功 (status SUCCESS): the owner accepted and the order is theirs; leads on to the owner's
 * order detail.
 */
public class OwnerAcceptSuccActivity extends OwnerOrderActivity {

    @Override
    protected String getTitleText() {
        return "接单成功";
    }

    @Override
    protected String getStatusText() {
        return "接单成功";
    }

    @Override
    protected String getStatusDesc() {
        return "请在取车时间前做好交车准备";
    }

    @Override
    protected void setupButtons() {
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("查看订单");
        // The detail screen gets the same order id. This screen then finishes, so going back does
        // not return to it.
        mRightBtn.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, OwnerRentDetailActivity.class);
            intent.putExtra("id", mId);
            ActivityUtil.switchTo(mContext, intent);
            finish();
        });
    }
}
