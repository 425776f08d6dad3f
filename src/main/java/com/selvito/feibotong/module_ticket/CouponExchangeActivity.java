/*
 * Redeems a coupon from a code the user types in. A click on the exchange button goes through
 * onViewClicked to onClickExchange. That method strips spaces, rejects an empty code with a toast,
 * and otherwise sends the code to the server. On success it shows a confirmation, closes this
 * screen and opens AllCouponActivityNew.
 */
package com.selvito.feibotong.module_ticket;

import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity2;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class CouponExchangeActivity extends BaseActivityNew {

    @Bind(R.id.coupon_edit)
    AppCompatEditText mCouponEdit;
    @Bind(R.id.exchange_btn)
    AppCompatButton mExchangeBtn;
    private View mRootView;

    @Override
    protected View initView() {
        mRootView = View.inflate(this, R.layout.activity_coupon_exchange, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("兑换优惠券");
    }

    @Override
    protected void initEvent() {

    }

    private void onClickExchange() {
        // trim removes surrounding whitespace and replace removes the inner spaces, so " 12 34 "
        // becomes "1234". Other characters inside the code, such as tabs, are kept.
        String exchangeCode = mCouponEdit.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(exchangeCode)) {
            DialogUtils.showInfoToast(this, "兑换码不能为空");
            return;
        }
        Call<BaseEntity2> couponCall = fbtApi.couponExchange(exchangeCode);
        showLoadingDialog();
        // Only success is handled here. The callback gets the loading dialog and a null refresh
        // view, and any failure is left to MyHttpCallback2.
        couponCall.enqueue(new MyHttpCallback2<BaseEntity2>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity2> response) {
                DialogUtils.showOkToast(mContext, "兑换成功");
                CouponExchangeActivity.this.finish();
                ActivityUtils.startActivity(new Intent(mContext, AllCouponActivityNew.class));
            }
        });
    }

    @OnClick(R.id.exchange_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exchange_btn:
                onClickExchange();
                break;
        }
    }
}
