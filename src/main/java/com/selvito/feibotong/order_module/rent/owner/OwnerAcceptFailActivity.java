package com.selvito.feibotong.order_module.rent.owner;

import android.view.View;

/**
 * 接单失败 (status FAIL or CANCEL): the order went elsewhere or was cancelled by the renter.
 */
public class OwnerAcceptFailActivity extends OwnerOrderActivity {

    @Override
    protected String getTitleText() {
        // Title and status show the same words.
        return "接单失败";
    }

    @Override
    protected String getStatusText() {
        return "接单失败";
    }

    @Override
    protected String getStatusDesc() {
        return "该订单已取消或已由其他车主接单";
    }

    @Override
    protected void setupButtons() {
        // The only action for a lost order is closing this screen.
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("我知道了");
        mRightBtn.setOnClickListener(v -> finish());
    }
}
