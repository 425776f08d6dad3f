/*
 * Shows the user's wallet as three rows (balance, feidou count and coupon count), and tapping a
 * row opens the matching detail screen. initView inflates the layout, binds the views and
 * registers on the EventBus, and onDestroy unregisters. Each onResume sends two independent
 * network requests whose callbacks fill the text views. The wallet reply is kept in mWalletEntity,
 * so the balance row can pass its value on and does nothing until the reply has arrived.
 */
package com.selvito.feibotong.module_ticket;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.RefreshWallet;
import com.selvito.feibotong.bean.resp.CouponZbResp;
import com.selvito.feibotong.bean.resp.WalletResponse;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.Hutil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class WalletActivity extends BaseActivityNew {


    @Bind(R.id.balance_tv)
    TextView mBalanceTv;
    @Bind(R.id.balance_layout)
    RelativeLayout mBalanceLayout;
    @Bind(R.id.feidou_tv)
    TextView mFeidouTv;
    @Bind(R.id.feidou_layout)
    RelativeLayout mFeidouLayout;
    @Bind(R.id.coupon_tv)
    TextView mCouponTv;
    @Bind(R.id.coupon_layout)
    RelativeLayout mCouponLayout;
    /**
     * Null until the first wallet_info reply with a non-null result, and replaced by each later
     * one.
     */
    private WalletResponse.WalletEntity mWalletEntity;
    private View mRootView;


    @Override
    protected View initView() {

        mRootView = View.inflate(this, R.layout.activity_wallet, null);
        // Binding fills the @Bind fields that setInfo and the coupon callback write to.
        ButterKnife.bind(this, mRootView);

        // Paired with the unregister in onDestroy, so the bus does not keep delivering to a
        // destroyed activity.
        EventBus.getDefault().register(this);

        return mRootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("我的钱包");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume updates the figures after the user returns from a detail
        // screen.
        getData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setInfo() {
        if (mWalletEntity == null) {
            return;
        }
        // balance is held as text and parsed here, so non-numeric text throws
        // NumberFormatException and null throws NullPointerException.
        mBalanceTv.setText(Hutil.formatDouble(Double.parseDouble(mWalletEntity.balance),2));
        // Concatenating with "" turns the value into text; if feidou were an int passed directly,
        // setText(int) would treat it as a string resource id.
        mFeidouTv.setText(mWalletEntity.feidou + "");
    }

    private void getData() {

        Call<WalletResponse> call = fbtApi.wallet_info("v1.0.0");
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<WalletResponse>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<WalletResponse> response) {

                // A null result leaves the previously shown entity and text unchanged.
                if (response.body().result != null) {
                    mWalletEntity = response.body().result;
                    setInfo();
                }
            }
        });

        // The coupon count uses its own request with no loading dialog, and it does not wait for
        // the wallet call to finish.
        fbtApi.couponLists(1, 288).enqueue(new MyHttpCallback2<CouponZbResp>(mContext, null, null) {
            @Override
            public void onSuccess(Response<CouponZbResp> response) {

                if (response.body().result != null) {
                    // The shown count is the size of the returned list plus the suffix, so a list
                    // of 3 items shows "3张".
                    mCouponTv.setText(response.body().result.size() + "张");
                }
            }
        });

    }

    /**
     * Events arrive on the main thread; this handler only sets the title again and sends no new
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWallet(RefreshWallet refresh) {

        initDate();

    }

    private void onClickBanalce() {
        if (mWalletEntity == null) {
            return;
        }
        Intent intent = new Intent(mContext, BalanceActivity.class);
        // The balance is passed on as the raw string under the "balance" key, not as the formatted
        // text.
        intent.putExtra("balance", mWalletEntity.balance);
        ActivityUtil.switchTo(mContext, intent);

    }

    private void onClickFeidou() {
        ActivityUtil.switchTo(mContext, FlybeanActivity.class);
    }

    private void onClickCoupon() {
        ActivityUtil.switchTo(mContext, AllCouponActivityNew.class);
    }

    @OnClick({R.id.balance_layout, R.id.feidou_layout, R.id.coupon_layout})
    public void onViewClicked(View view) {
        // Any id other than the three rows falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.balance_layout:

                onClickBanalce();
                break;
            case R.id.feidou_layout:

                onClickFeidou();
                break;
            case R.id.coupon_layout:
                onClickCoupon();
                break;
        }
    }
}
