/*
 * Shows the payment screen for one self-service parking order and carries it through payment.
 * initDate reads the order number from the intent and fetches the pay detail. setPaymentDetail
 * then fills the fixed order data and afterwards the coupon-dependent part, which may swap
 * needpayfee for a server-recalculated amount. Coupon choice and clearing arrive as EventBus
 * events that keep couponEntity, updateRealPayResponse and needpayfee in step. The pay button
 * either settles a zero amount directly or requests an Alipay or WeChat order for payType, and
 * each success path ends in goToCommentAct.
 */
package com.selvito.feibotong.order_module.zibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity2;
import com.selvito.feibotong.bean.event.ClearCouponEvent;
import com.selvito.feibotong.bean.event.RefreshOrderListEvent;
import com.selvito.feibotong.bean.event.SelectParkingCouponEvent;
import com.selvito.feibotong.bean.event.WxPaySuccessEvent;
import com.selvito.feibotong.bean.resp.CouponZbResp;
import com.selvito.feibotong.bean.resp.UpdateRealPayZbResp;
import com.selvito.feibotong.bean.resp.ZbPayDetailResp;
import com.selvito.feibotong.bean.resp.ZbPayResp_ALI;
import com.selvito.feibotong.bean.resp.ZbPayResp_WX;
import com.selvito.feibotong.bean.resp.ZiboRunningOrderResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_ticket.SelZbCouponActivity;
import com.yalantis.taurus.PullToRefreshView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Stays registered with EventBus from initView until onDestroy, so the three subscriber methods
 * below can change the coupon and payment state while the screen is alive.
 */
public class ZbPaymentActivity extends BaseActivityNew {

    private static final String TAG = ZbPaymentActivity.class.getSimpleName();

    @Bind(R.id.tv_parking_running_title)
    TextView mTitleTv;
    @Bind(R.id.order_content_pannel)
    View mOrderContentPanel;
    @Bind(R.id.payment_carnumber_tv)
    TextView mPaymentCarnumberTv;
    @Bind(R.id.payment_carbrand_tv)
    TextView mPaymentCarBrandTv;
    @Bind(R.id.tv_parking_finished_time)
    TextView tvParkStartTime;
    @Bind(R.id.tv_pick_end_time)
    TextView tvPickEndTime;
    @Bind(R.id.rl_select_coupon)
    RelativeLayout mRlSelectCoupon;
    @Bind(R.id.coupon_park_tv)
    TextView tvClickToChooseCoupon;
    @Bind(R.id.rb_wechatpay)
    RadioButton rbWechatpay;
    @Bind(R.id.rb_alipay)
    RadioButton rbAlipay;
    @Bind(R.id.rl_fee_rule)
    RelativeLayout rlFeeRule;
    @Bind(R.id.tv_total_fee)
    TextView mTvTotalFee;
    @Bind(R.id.ll_pay_container)
    LinearLayout llPayContainer;
    @Bind(R.id.rl_wechat_pay)
    RelativeLayout rlWechatPay;
    @Bind(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.ll_bottom_container)
    LinearLayout llBottomContainer;
    @Bind(R.id.pay_btn)
    Button mPayBtn;
    @Bind(R.id.pay_start_time_tip)
    TextView mPayStartTimeTip;
    @Bind(R.id.pay_end_time_tip)
    TextView mPayEndTimeTip;
    /**
     * Only the two strings ALI_PAY and WEBCHAT_PAY are acted on in alipayOrWechatPay. If the user
     * never taps a payment option, the default sends the WeChat request.
     */
    private String payType = "WEBCHAT_PAY";   // 支付方式的传参，必传


    /**
     * Progress dialog shown while the WeChat app handles the payment; onResume closes it once the
     * user comes back to this screen.
     */
    private ProgressDialog pd;
    /**
     * Message code the Alipay worker thread uses to hand its result map to mHandler.
     */
    private static final int ALIPAY_RESULT = 0;
    /**
     * Created while the activity is constructed on the main thread, so the handler's messages are
     * processed there, where toasts and screen changes are allowed.
     */
    private Handler mHandler = new MyHandler(this);

    private View rootView;
    private double needpayfee;                           //优惠支付后的支付价格
    private CouponZbResp.CouponZbEntity couponEntity;  //优惠券信息
    /**
     * Server-recalculated fee for the chosen coupon. Together with couponEntity it decides whether
     * setChangedData shows a coupon or the available count, and its couponId is the one sent with
     * Alipay and WeChat orders.
     */
    private UpdateRealPayZbResp.UpdateRealPayZbEntity updateRealPayResponse;

    private IWXAPI weixinapi;
    private ZbPayDetailResp.ZbPayDetailEntity mPayDetail;
    /**
     * Starts as the intent extra and is then replaced by the number in the loaded pay detail.
     * Every later request and the comment screen use the current value.
     */
    private String orderNumber;
    private boolean isWeChatClick = false;
    private AlertDialog mSureCallDialog;

    /**
     * Inflates the layout and binds the fields before any data call touches them. Registering with
     * EventBus here is paired with the unregister in onDestroy.
     */
    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_zb_payment, null);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initDate() {
        orderNumber = getIntent().getStringExtra("orderNumber");
        tvTitle.setText("自助泊车");
        getPayDetail();
    }

    /**
     * Loads the order's payment detail. On success the result is kept in mPayDetail, which
     * setPaymentDetail, the coupon row click and onClearCoupon read later. Until this reply
     * arrives, mPayDetail is null and the coupon row click does nothing.
     */
    private void getPayDetail() {
        Call<ZbPayDetailResp> call = fbtApi.getPayDetail(orderNumber);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback2<ZbPayDetailResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<ZbPayDetailResp> response) {
                ZbPayDetailResp body = response.body();
                mPayDetail = body.result;
                setPaymentDetail();
            }
        });
    }

    /**
     * The fixed data must come first, because setFixedData resets needpayfee to the base amount
     * and setChangedData may then overwrite it with the coupon amount. Any exception while filling
     * the views is logged, and the remaining fill steps are skipped.
     */
    private void setPaymentDetail() {
        try {
            rootView.setVisibility(View.VISIBLE);
            setFixedData();
            setChangedData();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    private void setFixedData() {
        // Takes the order number from the server detail, replacing the value read from the intent.
        orderNumber = mPayDetail.orderNumber;
        mOrderContentPanel.setVisibility(View.VISIBLE);
        mPaymentCarnumberTv.setText(mPayDetail.carNo);
        tvParkStartTime.setText(mPayDetail.inFinishedTime);
        tvPickEndTime.setText(mPayDetail.outFinishedTime);
        mTvTotalFee.setText(StringUtils.getChineseMoney("" + Hutil.formatDouble(mPayDetail.needPayFee, 2)));
        // Base amount before any coupon. For example, a detail fee of 8.0 stays the amount to pay
        // unless a coupon result replaces it in setChangedData.
        needpayfee = mPayDetail.needPayFee;
    }

    private void setChangedData() {
        // A coupon counts as applied only when both the picked coupon and its recalculated fee are
        // present. couponEntity is set as soon as a coupon is picked, while updateRealPayResponse
        // only arrives with the fee reply.
        if (updateRealPayResponse == null || couponEntity == null) {
            mRlSelectCoupon.setVisibility(View.VISIBLE);
            // For example, 3 available coupons shows the count in black, while 0 or a negative
            // count shows the grey notice.
            if (mPayDetail.availableCoupons > 0) { //有可用优惠券，可点击
                tvClickToChooseCoupon.setTextColor(UIUtils.getColor(R.color.new_text_black));
                tvClickToChooseCoupon.setText(mPayDetail.availableCoupons + "张可用");
            } else if (mPayDetail.availableCoupons <= 0) { //没有可用优惠券，不可点击
                tvClickToChooseCoupon.setTextColor(UIUtils.getColor(R.color.new_com_tip));
                tvClickToChooseCoupon.setText("暂无可用");
            }
        } else {
            tvClickToChooseCoupon.setTextColor(UIUtils.getColor(R.color.new_text_black));
            tvClickToChooseCoupon.setText(updateRealPayResponse.couponDesc);
            // Replaces the base amount from setFixedData with the fee after the coupon.
            needpayfee = updateRealPayResponse.needPayFee;
        }
        // The label is rebuilt on every call, so it follows needpayfee after both the detail load
        // and each coupon change.
        mPayBtn.setText("确认支付 (" + UIUtils.getString(R.string.rmb) + Hutil.formatDouble(needpayfee, 2) + ")");
        showHidePayLayout();
    }

    /**
     * Uses the same 0.001 threshold as the pay button. A needpayfee of 0.0 hides the payment
     * options; 0.01 shows them and scrolls to the bottom. The scroll is posted with a short delay
     * so that it runs after the container has been laid out at its new visibility.
     */
    private void showHidePayLayout() {
        //需要支付金额大于0，支付列表显示，否则隐藏
        if (needpayfee < 0.001f) {
            llBottomContainer.setVisibility(View.GONE);
        } else {
            llBottomContainer.setVisibility(View.VISIBLE);
            scrollview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollview.fullScroll(View.FOCUS_DOWN);
                }
            }, 10);
        }
    }

    /**
     * Asks the server for the running order and decides from its payStatus. A value of 10 shows
     * the WeChat payment error toast, and any other status moves on to the comment screen. When
     * the result or its order is null, nothing is shown.
     */
    public void checkWechatPayStatus() {
        Call<ZiboRunningOrderResp> callZb = fbtApi.getZiboRunningOrder();
        showLoadingDialog();
        callZb.enqueue(new MyHttpCallback2<ZiboRunningOrderResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<ZiboRunningOrderResp> response) {
                ZiboRunningOrderResp body = response.body();
                if (body.result != null && body.result.order != null) {
                    if (body.result.order.payStatus == 10) {
                        DialogUtils.showInfoToast(ZbPaymentActivity.this, UIUtils.getString(R.string.wechatpay_error));
                    } else {
                        goToCommentAct();
                    }
                }
            }
        });
    }

    /**
     * finish only marks the activity for closing, so the event post and the start of the comment
     * screen below still run. The refresh event is posted for any subscriber, and the comment
     * screen receives the order number under serialnumber.
     */
    public void goToCommentAct() {
        finish();
        EventBus.getDefault().post(new RefreshOrderListEvent(""));
        Intent intent = new Intent(this, ZbCommentActivity.class);
        intent.putExtra("serialnumber", orderNumber);
        UIUtils.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("pickingSuccess onResume :isWeChatClick" + isWeChatClick);
        // Returning from the WeChat app lands here, so the progress dialog opened in
        // processWechatPay is closed.
        if (pd != null && pd.isShowing())
            pd.dismiss();
        if (isWeChatClick) {
            isWeChatClick = false;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //订单金额减免到0的支付
    private void freePay() {
        // Sends 0 when no coupon is picked. The id here comes from couponEntity, while
        // alipayOrWechatPay takes it from the recalculated fee result.
        int couponId = 0;
        if (couponEntity != null) {
            couponId = couponEntity.couponId;
        }
        Call<BaseEntity2> call = fbtApi.zb_payfree(orderNumber, "" + couponId);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback2<BaseEntity2>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity2> response) {
                // Success means the server settled the order without a payment app, so the screen
                // goes straight to the comment step.
                DialogUtils.showOkToast(getCurrentActivity(), "支付成功");
                goToCommentAct();
            }
        });
    }

    /**
     * Creates a payment order on the server for the current payType and hands the reply to the
     * matching payment step. A payType other than the two known strings sends nothing.
     */
    private void alipayOrWechatPay() {
        int couponId = 0;
        // The coupon id is sent as a string, and it is 0 when no recalculated fee result exists.
        if (updateRealPayResponse != null) {
            couponId = updateRealPayResponse.couponId;
        }
        if ("ALI_PAY".equals(payType)) {
            Call<ZbPayResp_ALI> call = fbtApi.zb_payment_ali(orderNumber, payType, "" + couponId);
            showLoadingDialog();
            call.enqueue(new MyHttpCallback2<ZbPayResp_ALI>(this, null, loadingDialog) {
                @Override
                public void onSuccess(Response<ZbPayResp_ALI> response) {
                    ZbPayResp_ALI body = response.body();
                    processAlipay(body);
                }
            });
        } else if ("WEBCHAT_PAY".equals(payType)) {
            Call<ZbPayResp_WX> call = fbtApi.zb_payment_wx(orderNumber, payType, "" + couponId);
            showLoadingDialog();
            call.enqueue(new MyHttpCallback2<ZbPayResp_WX>(this, null, loadingDialog) {
                @Override
                public void onSuccess(Response<ZbPayResp_WX> response) {
                    ZbPayResp_WX body = response.body();
                    processWechatPay(body);
                }
            });
        }
    }

    @OnClick({R.id.pay_btn, R.id.rb_wechatpay, R.id.rl_wechat_pay, R.id.rb_alipay,
            R.id.rl_alipay, R.id.rl_select_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_coupon:
                // The coupon picker opens only after the detail has loaded and when the available
                // count is not zero. The current coupon id is passed along as selected_coupon_id.
                // The choice comes back through onSelCoupon or onClearCoupon.
                if (mPayDetail != null && mPayDetail.availableCoupons != 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("serialnumber", orderNumber);
                    if (updateRealPayResponse != null) {
                        map.put("selected_coupon_id", updateRealPayResponse.couponId);
                    }
                    ActivityUtil.switchTo(this, SelZbCouponActivity.class, map);
                }
                break;
            case R.id.rb_wechatpay:
            case R.id.rl_wechat_pay:
                // Both radio buttons are set explicitly, so exactly one shows as checked whether
                // the button itself or its row was tapped.
                rbWechatpay.setChecked(true);
                rbAlipay.setChecked(false);
                payType = "WEBCHAT_PAY";
                break;
            case R.id.rb_alipay:
            case R.id.rl_alipay:
                rbWechatpay.setChecked(false);
                rbAlipay.setChecked(true);
                payType = "ALI_PAY";
                break;
            case R.id.pay_btn:
                // Same threshold as showHidePayLayout. An amount below 0.001, such as 0.0 after a
                // full coupon, uses freePay. An amount of 0.01 or more goes to Alipay or WeChat.
                if (needpayfee < 0.001f) {
                    freePay();
                } else {
                    alipayOrWechatPay();
                }
                break;
        }
    }

    /**
     * Copies the signed fields from the server's JSON into a WeChat PayReq and hands it to the
     * WeChat app, using the app id from the same reply to create the API. When WeChat is not
     * installed, only a toast is shown and no progress dialog opens. A successful payment is
     * handled later in onWxPaySuccessEvent.
     */
    private void processWechatPay(ZbPayResp_WX response) {
        JSONObject object = response.result;
        PayReq request = new PayReq();
        request.appId = object.getString("appid");
        request.partnerId = object.getString("partnerid");
        request.prepayId = object.getString("prepayid");
        request.packageValue = object.getString("package");
        request.nonceStr = object.getString("noncestr");
        request.timeStamp = object.getString("timestamp");
        request.sign = object.getString("sign");
        weixinapi = WXAPIFactory.createWXAPI(this, request.appId);
        if (!weixinapi.isWXAppInstalled()) {
            DialogUtils.showInfoToast(this, UIUtils.getString(R.string.not_installed_wechat));
            return;
        }
        // The dialog stays up until onResume closes it after the user leaves the WeChat app.
        pd = new ProgressDialog(this);
        pd.setMessage(UIUtils.getString(R.string.loading));
        pd.show();
        weixinapi.sendReq(request);
        isWeChatClick = true;
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its result map is
     * passed to mHandler, which runs on the main thread. An exception in the thread is only
     * printed; no result message is sent, and the screen stays as it was.
     */
    private void processAlipay(ZbPayResp_ALI response) {
        final String alipayconfig = response.result;
        Thread payThread = new Thread(new Runnable() {
            public void run() {
                try {
                    PayTask alipay = new PayTask(ZbPaymentActivity.this);
                    Map<String, String> result = alipay.payV2(alipayconfig, true);
                    LogUtils.d("alipay result:" + result);
                    Message msg = new Message();
                    msg.what = ALIPAY_RESULT;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        payThread.start();
    }

    //优惠券置空
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearCoupon(ClearCouponEvent event) {
        // Clearing both fields makes setChangedData show the available count again. Rerunning the
        // full fill lets setFixedData restore the base amount.
        updateRealPayResponse = null;
        couponEntity = null;
        setPaymentDetail();
    }

    //获取选中的优惠券
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelCoupon(SelectParkingCouponEvent event) {
        // The picked coupon is stored at once, but the amount changes only when
        // UpdateNeedPayCallback receives the recalculated fee.
        couponEntity = (CouponZbResp.CouponZbEntity) event.mData;
        Call<UpdateRealPayZbResp> call = fbtApi.zb_calculateFee(orderNumber, couponEntity.couponId);
        showLoadingDialog();
        call.enqueue(new UpdateNeedPayCallback(this, null, loadingDialog));
    }

    //支付成功界面回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccessEvent(WxPaySuccessEvent event) {
        // Handles WeChat success the same way as the other payment paths, by moving to the comment
        // screen.
        goToCommentAct();
    }

    /**
     * Handles the recalculated fee for a picked coupon. It calls only setChangedData and not
     * setFixedData, so the coupon fee replaces needpayfee without reloading the base amount.
     */
    private class UpdateNeedPayCallback extends MyHttpCallback2<UpdateRealPayZbResp> {

        public UpdateNeedPayCallback(Context context, PullToRefreshView pullView,
                                     Dialog dialog) {
            super(context, pullView, dialog);
        }

        @Override
        public void onSuccess(Response<UpdateRealPayZbResp> response) {
            UpdateRealPayZbResp body = response.body();
            updateRealPayResponse = body.result;
            setChangedData();
        }

        @Override
        public void onError(String msg) {
            super.onError(msg);
        }
    }

    /**
     * Processes the Alipay result on the main thread that created it, so it can show toasts and
     * move to the comment screen.
     */
    private class MyHandler extends android.os.Handler {
        private final WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only ALIPAY_RESULT messages are acted on; any other message code is ignored.
            if (msg.what == ALIPAY_RESULT) {
                Map<String, String> alipayMsg = new HashMap<>();
                alipayMsg = (HashMap<String, String>) msg.obj;
                // For example, a resultStatus of 9000 leads to the comment screen. A status of
                // 6001, or any other status, shows Alipay's memo text and keeps the user on this
                // screen, where the pay button can be tapped again.
                if ("9000".equals(alipayMsg.get("resultStatus"))) {
                    //支付成功，关闭该页面跳转
                    DialogUtils.showOkToast(mContext, "支付成功");
                    goToCommentAct();
                } else if ("6001".equals(alipayMsg.get("resultStatus"))) {
                    //支付取消
                    DialogUtils.showInfoToast(getCurrentActivity(), alipayMsg.get("memo"));
                    return;
                } else {
                    //支付失败
                    DialogUtils.showInfoToast(getCurrentActivity(), alipayMsg.get("memo"));
                    return;
                }
            }
        }
    }
}
