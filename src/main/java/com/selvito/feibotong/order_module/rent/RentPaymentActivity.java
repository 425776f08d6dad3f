/*
 * Keeps one fee answer, mFee, as the source both for what the screen shows and for what pay sends.
 * The config request fills it first, and every later coupon or switch change replaces it through
 * getFee. Chosen or cleared coupons arrive as EventBus events, and so do WeChat outcomes. Alipay
 * outcomes come back through a main-thread Handler instead. Every path that reports a success
 * calls onPaid, which posts the refresh and closes the screen.
 */
package com.selvito.feibotong.order_module.rent;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.ClearCouponEvent;
import com.selvito.feibotong.bean.event.RefreshRentMixEvent;
import com.selvito.feibotong.bean.event.SelectRentCouponEvent;
import com.selvito.feibotong.bean.event.WxPayCancelEvent;
import com.selvito.feibotong.bean.event.WxPayFailEvent;
import com.selvito.feibotong.bean.event.WxPaySuccessEvent;
import com.selvito.feibotong.bean.resp.rent.RentFeeResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_ticket.SelRentCouponActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 换享车支付: pays an accepted rent order. rent_fee_config gives the starting fee (best coupon,
 * feidou and balance offers); every change of coupon (SelRentCouponActivity), feidou or balance
 * asks rent_fee again; rent_pay then returns the WeChat parameters or the Alipay order string.
 * When nothing is left to pay the answer carries no parameters and the order is paid.
 * Extras: "id" (order id), "superInsure", "rentFee" and "violationForgiftFee" (the deposit).
 * A paid order posts RefreshRentMixEvent so the detail screens reload, and this screen closes.
 */
public class RentPaymentActivity extends BaseActivityNew {

    private static final String RENT_VERSION = "v1.0.0";
    private static final String PAY_WECHAT = "WEBCHAT_PAY";
    private static final String PAY_ALI = "ALI_PAY";
    /**
     * The what value that marks an Alipay result on mHandler. The handler ignores messages with
     * any other value.
     */
    private static final int ALIPAY_RESULT = 1;

    private TextView mRentFeeTv;
    private TextView mDepositTv;
    private TextView mCouponTv;
    private TextView mFeidouDescTv;
    private SwitchCompat mFeidouSwitch;
    private TextView mBalanceDescTv;
    private SwitchCompat mBalanceSwitch;
    private RadioGroup mPayTypeRg;
    private Button mPayBtn;

    private String mId;
    private boolean mSuperInsure;
    /**
     * The last fee answer. It is null until the first fee request succeeds, and while it is null
     * pay reloads the config instead of paying.
     */
    private RentFeeResp.RentFeeEntity mFee;
    /** "0" when no coupon is used */
    private String mCouponId = "0";
    /**
     * Starts as WeChat. The radio group switches it between the two values that are sent as the
     * pay type.
     */
    private String mPayType = PAY_WECHAT;
    /** set while the switches are filled from a fee answer, so no new request is sent */
    private boolean mFilling;

    private ProgressDialog pd;
    private IWXAPI weixinapi;

    /**
     * Bound to the main looper so the Alipay result, which is produced on a worker thread, can
     * update views and finish the activity.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != ALIPAY_RESULT) {
                return;
            }
            @SuppressWarnings("unchecked")
            Map<String, String> result = (Map<String, String>) msg.obj;
            // 9000 is success, 6001 a cancel; anything else shows Alipay's memo.
            if ("9000".equals(result.get("resultStatus"))) {
                DialogUtils.showOkToast(mContext, "支付成功");
                onPaid();
            } else {
                DialogUtils.showInfoToast(mContext, result.get("memo"));
            }
        }
    };

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_rent_payment, null);
        mRentFeeTv = (TextView) view.findViewById(R.id.rent_pay_fee_tv);
        mDepositTv = (TextView) view.findViewById(R.id.rent_pay_deposit_tv);
        mCouponTv = (TextView) view.findViewById(R.id.rent_pay_coupon_tv);
        mFeidouDescTv = (TextView) view.findViewById(R.id.rent_pay_feidou_desc_tv);
        mFeidouSwitch = (SwitchCompat) view.findViewById(R.id.rent_pay_feidou_switch);
        mBalanceDescTv = (TextView) view.findViewById(R.id.rent_pay_balance_desc_tv);
        mBalanceSwitch = (SwitchCompat) view.findViewById(R.id.rent_pay_balance_switch);
        mPayTypeRg = (RadioGroup) view.findViewById(R.id.rent_pay_type_rg);
        mPayBtn = (Button) view.findViewById(R.id.rent_pay_btn);
        view.findViewById(R.id.rent_pay_coupon_rl).setOnClickListener(v -> onSelCoupon());
        // Registered here and unregistered in onDestroy, so coupon and WeChat events reach this
        // screen only while it exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("支付");
        mId = getIntent().getStringExtra("id");
        mSuperInsure = getIntent().getBooleanExtra("superInsure", false);
        double rentFee = getIntent().getDoubleExtra("rentFee", 0);
        double deposit = getIntent().getDoubleExtra("violationForgiftFee", 0);
        mRentFeeTv.setText("¥" + Hutil.formatDouble(rentFee, 2));
        mDepositTv.setText("¥" + Hutil.formatDouble(deposit, 2));
        // This first request sends no coupon or switch values. They come back in the answer and
        // seed mCouponId and both switches.
        getFeeConfig();
    }

    @Override
    protected void initEvent() {
        mFeidouSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked in showFee also fires this listener. Without the mFilling check, every
            // answer would send another fee request.
            if (!mFilling) getFee();
        });
        mBalanceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!mFilling) getFee();
        });
        mPayTypeRg.setOnCheckedChangeListener((group, checkedId) ->
                mPayType = checkedId == R.id.rent_pay_alipay_rb ? PAY_ALI : PAY_WECHAT);
        mPayBtn.setOnClickListener(v -> pay());
    }

    private void getFeeConfig() {
        Call<RentFeeResp> call = fbtApi.rent_fee_config(RENT_VERSION, mId, mSuperInsure);
        showLoadingDialog();
        call.enqueue(new FeeCallback());
    }

    private void getFee() {
        // Sends the current coupon id ("0" for none) and both switch states, so the answer
        // reflects whatever the user just changed.
        Call<RentFeeResp> call = fbtApi.rent_fee(RENT_VERSION, mId, mCouponId,
                mFeidouSwitch.isChecked(), mBalanceSwitch.isChecked(), mSuperInsure);
        showLoadingDialog();
        call.enqueue(new FeeCallback());
    }

    private class FeeCallback extends MyHttpCallback3<RentFeeResp> {
        FeeCallback() {
            super(mContext, null, loadingDialog);
        }

        @Override
        public void onSuccess(Response<RentFeeResp> response) {
            // A body without a result leaves the previous fee and the screen unchanged.
            if (response.body() != null && response.body().result != null) {
                mFee = response.body().result;
                showFee();
            }
        }
    }

    private void showFee() {
        mFilling = true;
        // The coupon in the answer becomes the current one, so the next getFee or pay sends it. A
        // null coupon or an empty id resets it to "0".
        mCouponId = mFee.coupon == null || TextUtils.isEmpty(mFee.coupon.id) ? "0" : mFee.coupon.id;
        mCouponTv.setText(TextUtils.isEmpty(mFee.couponDesc) ? "不使用" : mFee.couponDesc);
        mFeidouDescTv.setText(mFee.feidouDesc);
        mFeidouSwitch.setChecked(mFee.useFeiDou);
        // A zero feidou or balance disables its switch but keeps the checked state the answer
        // gave.
        mFeidouSwitch.setEnabled(mFee.feidou > 0);
        mBalanceDescTv.setText(mFee.balanceDesc);
        mBalanceSwitch.setChecked(mFee.useBalance);
        mBalanceSwitch.setEnabled(mFee.balance > 0);
        // Cleared only after both setChecked calls, because each of them may fire its listener
        // synchronously. Taps made after this point request fees again.
        mFilling = false;
        mPayBtn.setText("确认支付（¥" + Hutil.formatDouble(mFee.needFee, 2) + "）");
        // The pay-type choice is hidden when nothing is left to pay, for example when needFee is
        // 0.
        mPayTypeRg.setVisibility(needPay() ? View.VISIBLE : View.GONE);
    }

    private boolean needPay() {
        // Treats any amount up to 0.001 as nothing to pay, so 0.0004 counts as fully covered and
        // 0.01 still needs payment.
        return mFee != null && RentHelper.Convert2DoubleFee(mFee.needFee) > 0.001d;
    }

    private void onSelCoupon() {
        Intent intent = new Intent(this, SelRentCouponActivity.class);
        intent.putExtra("serialnumber", mId);
        intent.putExtra("useSuper", mSuperInsure);
        try {
            // "0" is sent as 0 when no coupon is used. An id that is not a number is logged and
            // the extra is left out.
            intent.putExtra("selected_coupon_id", Integer.parseInt(mCouponId));
        } catch (NumberFormatException e) {
            LogUtils.e(e.getMessage());
        }
        UIUtils.startActivityNextAnim(intent);
    }

    private void pay() {
        // Without a fee answer there is nothing to pay against, so a tap only retries loading the
        // config.
        if (mFee == null) {
            getFeeConfig();
            return;
        }
        // Both values are captured now, so changing the switches or the pay type while the request
        // is in flight does not change how its answer is handled.
        final boolean needPay = needPay();
        final String payType = mPayType;
        Call<JSONObject> call = fbtApi.rent_pay(RENT_VERSION, mId, mCouponId, payType,
                mFeidouSwitch.isChecked(), mBalanceSwitch.isChecked(), mSuperInsure);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<JSONObject>(mContext, null, loadingDialog) {
            // Empty because onResponse below is overridden and reads the raw body itself.
            @Override
            public void onSuccess(Response<JSONObject> response) {
            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The overridden onResponse handles the answer directly, so it closes the loading
                // dialog itself.
                dissmissLoadingDialog();
                JSONObject body = response.body();
                // With no body, or any errorCode other than 200, it shows the server message or a
                // fallback and leaves the screen open.
                if (body == null || body.getIntValue("errorCode") != 200) {
                    String msg = body == null ? null : body.getString("message");
                    DialogUtils.showInfoToast(mContext, TextUtils.isEmpty(msg) ? "获取支付参数失败" : msg);
                    return;
                }
                Object result = body.get("result");
                // needPay was taken before the request. When it was false, any result is ignored
                // and the order is treated as paid.
                if (!needPay || result == null || TextUtils.isEmpty(String.valueOf(result))) {
                    // Coupon, feidou and balance covered the whole fee.
                    DialogUtils.showOkToast(mContext, "支付成功");
                    onPaid();
                } else if (PAY_WECHAT.equals(payType)) {
                    // WeChat's result is read as an object of parameters, while Alipay's is read
                    // as one order string.
                    processWechatPay(body.getJSONObject("result"));
                } else {
                    processAlipay(body.getString("result"));
                }
            }
        });
    }

    private void processWechatPay(JSONObject result) {
        try {
            PayReq request = new PayReq();
            request.appId = result.getString("appid");
            request.partnerId = result.getString("partnerid");
            request.prepayId = result.getString("prepayid");
            request.packageValue = result.getString("package");
            request.nonceStr = result.getString("noncestr");
            request.timeStamp = result.getString("timestamp");
            request.sign = result.getString("sign");
            // The WeChat API is created with the appid taken from the answer.
            weixinapi = WXAPIFactory.createWXAPI(this, request.appId);
            // Checked before the progress dialog is shown, so a missing WeChat app leaves no
            // dialog open.
            if (!weixinapi.isWXAppInstalled()) {
                DialogUtils.showInfoToast(this, UIUtils.getString(R.string.not_installed_wechat));
                return;
            }
            // Stays up while WeChat is in front. onResume or one of the WeChat result events
            // dismisses it.
            pd = new ProgressDialog(this);
            pd.setMessage(UIUtils.getString(R.string.loading));
            pd.show();
            // The outcome arrives later as a WxPay event, not as a return value.
            weixinapi.sendReq(request);
        } catch (Exception e) {
            // Any failure while building or sending the request is only logged, and the screen
            // stays as it is.
            LogUtils.e(e.getMessage());
        }
    }

    private void processAlipay(final String orderInfo) {
        // PayTask blocks until Alipay answers, so it runs off the main thread.
        new Thread(() -> {
            try {
                PayTask alipay = new PayTask(RentPaymentActivity.this);
                // The second argument asks Alipay to show its own loading view. The call returns
                // the result map once the user is done in Alipay.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = ALIPAY_RESULT;
                msg.obj = result;
                // Passed to mHandler so the result is shown on the main thread.
                mHandler.sendMessage(msg);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }).start();
    }

    private void onPaid() {
        // Posted before finish so that the detail screens reload with the order in its paid state.
        EventBus.getDefault().post(new RefreshRentMixEvent(""));
        finish();
    }

    private void dismissPd() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the WeChat app, whatever the outcome.
        dismissPd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelCoupon(SelectRentCouponEvent event) {
        // The event's mData is cast to the coupon entity, and its id replaces the current one. The
        // refetched answer may then set a different coupon id in showFee.
        RentFeeResp.RentCouponEntity coupon = (RentFeeResp.RentCouponEntity) event.mData;
        mCouponId = coupon.id;
        getFee();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearCoupon(ClearCouponEvent event) {
        // "0" means no coupon, so the refetch prices the order without one.
        mCouponId = "0";
        getFee();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccessEvent(WxPaySuccessEvent event) {
        // Each of the three WeChat outcomes closes the progress dialog before it reports.
        dismissPd();
        DialogUtils.showOkToast(mContext, "支付成功");
        onPaid();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayFailEvent(WxPayFailEvent event) {
        dismissPd();
        DialogUtils.showInfoToast(mContext, UIUtils.getString(R.string.wechatpay_error));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayCancelEvent(WxPayCancelEvent event) {
        dismissPd();
        DialogUtils.showInfoToast(mContext, "支付取消");
    }
}
