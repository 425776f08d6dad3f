/*
 * Fills the shared owner-order screen for a refused order with fixed texts and one button that
 * closes it, without sending any request.
 */
package com.selvito.feibotong.order_module.rent.owner;

import android.view.View;

/**
 * 已拒绝 (status REFUSE): the owner turned the order down.
 */
public class OwnerRefusedActivity extends OwnerOrderActivity {

    @Override
    protected String getTitleText() {
        return "已拒绝";
    }

    @Override
    protected String getStatusText() {
        return "您已拒绝该订单";
    }

    @Override
    protected String getStatusDesc() {
        return "该订单将不再分配给您的车辆";
    }

    @Override
    protected void setupButtons() {
        // The left button stays hidden, because initEvent hides both buttons before calling this.
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("我知道了");
        mRightBtn.setOnClickListener(v -> finish());
    }
}
