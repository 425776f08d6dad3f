/*
 * Fills the shared owner-order screen for a new order. setupButtons shows both buttons, and each
 * one sends a single request with the order id and car id. On success a toast confirms the choice,
 * and goCurrentStatus replaces this screen with the one for the order's new status.
 */
package com.selvito.feibotong.order_module.rent.owner;

import android.view.View;

import com.selvito.feibotong.bean.resp.rent.BaseEmptyResp3;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 新订单: someone wants to rent the owner's car (status INIT). The owner accepts
 * (rent_order_accept) or refuses (rent_order_refuse); either way the order's new status screen
 * follows.
 */
public class OwnerNewOrderActivity extends OwnerOrderActivity {

    @Override
    protected String getTitleText() {
        return "新订单";
    }

    @Override
    protected String getStatusText() {
        return "您有一个新的租车订单";
    }

    @Override
    protected String getStatusDesc() {
        return "请确认是否接受该订单";
    }

    @Override
    protected void setupButtons() {
        mLeftBtn.setVisibility(View.VISIBLE);
        mLeftBtn.setText("拒绝");
        mLeftBtn.setOnClickListener(v -> answer(false));
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("接受");
        mRightBtn.setOnClickListener(v -> answer(true));
    }

    private void answer(boolean accept) {
        // Both calls take the same version, order id and car id; only the endpoint differs.
        Call<BaseEmptyResp3> call = accept
                ? fbtApi.rent_order_accept("v1.0.0", mId, mCarId)
                : fbtApi.rent_order_refuse("v1.0.0", mId, mCarId);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<BaseEmptyResp3>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEmptyResp3> response) {
                dissmissLoadingDialog();
                DialogUtils.showOkToast(mContext, accept ? "已接单" : "已拒绝");
                // Reloads the status instead of assuming it, so the next screen matches what the
                // server now holds.
                goCurrentStatus();
            }
        });
    }
}
