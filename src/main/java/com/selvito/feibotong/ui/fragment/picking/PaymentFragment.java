/*
 * Shows the settlement screen for a finished parking order and takes payment for it. initData
 * copies fixed values and the starting coupon, discount, bean and amount-due state from
 * runningOrderResponse.record. It then draws the editable part, or hides it when
 * MyUtils.isNoEditComeFrom flags the order's comefrom. Choosing or clearing a coupon through
 * EventBus, or ticking the bean checkbox, sends calculateOrder, and the reply replaces
 * feidouEntity, discountinfo and needpayfee before the screen is redrawn. The pay button sends pay
 * with payType, or with "coupon" when nothing is due. The reply hands off to the WeChat SDK, whose
 * outcome is checked in onResume, or to an Alipay PayTask on a worker thread that reports back
 * through MyHandler. Each successful path ends at CommentActivity.
 */
package com.selvito.feibotong.ui.fragment.picking;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.PayResult;
import com.selvito.feibotong.bean.event.ClearCouponEvent;
import com.selvito.feibotong.bean.event.SelectCouponEvent;
import com.selvito.feibotong.bean.resp.OrderStatusResp;
import com.selvito.feibotong.bean.resp.PayResp;
import com.selvito.feibotong.bean.resp.RunningOrderResp;
import com.selvito.feibotong.bean.resp.UpdateRealPayResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.ui.CommentActivity;
import com.selvito.feibotong.ui.CouponActivity;
import com.selvito.feibotong.ui.WebViewActivity;
import com.selvito.feibotong.ui.fragment.BaseFragment2;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.MyUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnClickListener itself, so a single onClick switches on view ids for every clickable
 * widget wired in initEvent.
 */
public class PaymentFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Message what code shared by the Alipay worker thread in processAlipay and
     * MyHandler.handleMessage.
     */
    private static final int ALIPAY_RESULT = 0;
    /**
     * Static so that the static goToCommentActivity, and through it MyHandler, can read it.
     * setFixedData overwrites it, so it holds the order of the most recently shown instance.
     */
    private static String serialNumber;
    private IWXAPI api;
    @Bind(R.id.tv_car_info)
    TextView tvCarInfo;

    @Bind(R.id.tv_parking_finished_time)
    TextView tvParkStartTime;

    @Bind(R.id.tv_pick_end_time)
    TextView tvPickEndTime;

    @Bind(R.id.tv_total_time)
    TextView tvTotalTime;

    @Bind(R.id.tv_total_fee)
    TextView tvTotalFee;

    @Bind(R.id.tv_real_pay)
    TextView tvRealPay;

    @Bind(R.id.tv_coupon)
    TextView tvCoupon;

    @Bind(R.id.tv_click_to_choose_coupon)
    TextView tvClickToChooseCoupon;

    @Bind(R.id.rb_wechatpay)
    RadioButton rbWechatpay;
    @Bind(R.id.rb_alipay)
    RadioButton rbAlipay;
    @Bind(R.id.btn_pay)
    Button btnPay;

    @Bind(R.id.rl_fee_rule)
    RelativeLayout rlFeeRule;

    @Bind(R.id.ll_pay_container)
    LinearLayout llPayContainer;

    @Bind(R.id.rl_wechat_pay)
    RelativeLayout rlWechatPay;
    @Bind(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    /**
     * The coupon currently applied. When it is null, every request sends parkingcouponid "0".
     */
    private RunningOrderResp.RecordEntity.ParkingcouponEntity couponEntity;

    @Bind(R.id.rl_select_coupon)
    RelativeLayout rlSelectCoupon;
    @Bind(R.id.tv_park_service_fee)
    TextView tvParkServiceFee;
    @Bind(R.id.tv_flybean)
    TextView tvFlybean;
    @Bind(R.id.rl_select_flybean)
    RelativeLayout rlSelectFlybean;
    @Bind(R.id.cb_flybean)
    CheckBox cbFlybean;

    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.otherfees_tv)
    TextView otherfees_tv;
    @Bind(R.id.discountinfo_view)
    View discountinfo_view;
    @Bind(R.id.discountinfo_tv)
    TextView discountinfo_tv;
    @Bind(R.id.discountinfo_iv)
    ImageView discountinfo_iv;
    /**
     * Bean data for the checkbox and its description. Each calculateOrder reply replaces it.
     */
    private RunningOrderResp.RecordEntity.FeidouEntity feidouEntity;

    private RunningOrderResp.RecordEntity paymentRecord;
    /**
     * Switched by the radio buttons and their rows. It is sent as paymenttype only when the amount
     * due is above zero.
     */
    private String payType = "wechat"; //默认为微信支付;
    private String totalFee;    //总金额
    private String parkingfee; //停车费
    private ProgressDialog pd;
    /**
     * A Handler built with no Looper argument uses the looper of the thread that constructs the
     * fragment. handleMessage therefore runs there, not on the Alipay worker thread.
     */
    private Handler mHandler = new MyHandler(getActivity());
    /**
     * An empty value hides the discount row in setChangedData.
     */
    String discountinfo = "";
    //隐藏的布局
    @Bind(R.id.payment_middle_ll)
    View paymentMiddleLayout;
    @Bind(R.id.ll_bottom_container)
    LinearLayout llBottomContainer;
    @Bind(R.id.payment_operation_rl)
    View paymentOperationLayout;
    private UpdateRealPayResp updateRealPayResponse;
    /**
     * 应付费用
     */
    private String needpayfee;
    private IWXAPI weixinapi;

    public PaymentFragment() {
    }

    /**
     * When orderResponse is null, no arguments Bundle is set at all. Otherwise the order is stored
     * Serializable under the key "order".
     */
    public static PaymentFragment newInstance(RunningOrderResp orderResponse) {
        PaymentFragment fragment = new PaymentFragment();
        if (orderResponse != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", orderResponse);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.fragment_payment, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * setFixedData always runs first. The editable coupon, bean and payment sections are drawn
     * only for orders that MyUtils.isNoEditComeFrom does not flag; for flagged orders those three
     * containers are hidden and setChangedData never runs.
     */
    @Override
    protected void initData() {
        setFixedData();
        if (runningOrderResponse==null||!MyUtils.isNoEditComeFrom(runningOrderResponse.record.comefrom)) {
            setChangedData();
        }else {
            paymentMiddleLayout.setVisibility(View.GONE);
            llBottomContainer.setVisibility(View.GONE);
            paymentOperationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 不会发生改变的数据
     */
    private void setFixedData() {
        // Cached in the static field so that callbacks and the static goToCommentActivity can use
        // it later.
        serialNumber = getSerialNumber();

        tvTitle.setText(UIUtils.getString(R.string.order_running));
        tvRightOperation.setText(R.string.title_activity_order_detail);

        paymentRecord = runningOrderResponse.record;
        // Color and brand are joined with no space between them. For example, a record with
        // carNumber "A12345", color "white" and brand "X" shows "A12345 whiteX".
        tvCarInfo.setText(paymentRecord.carNumber + " " + paymentRecord.color + paymentRecord.brand);
        long parkingstartedtime = paymentRecord.parkingstartedtime;
        tvParkStartTime.setText(StringUtils.dateTimeToStr(parkingstartedtime));
        long returningfinishedtime = paymentRecord.returningfinishedtime;
        tvPickEndTime.setText(StringUtils.dateTimeToStr(returningfinishedtime));
        // The total duration runs from the parking start timestamp to the returning-finished
        // timestamp.
        tvTotalTime.setText(BusinessUtils.computeServiceTime(parkingstartedtime, returningfinishedtime));

        parkingfee = paymentRecord.parkingfee;
        tvParkServiceFee.setText(StringUtils.getChineseMoney(parkingfee));
        otherfees_tv.setText(paymentRecord.otherfees);
        totalFee = paymentRecord.totalfee;
        tvTotalFee.setText(UIUtils.getString(R.string.rmb) + paymentRecord.totalfee);

        // These fields seed the mutable state that setChangedData draws. Later recalculation
        // replies overwrite discountinfo, feidouEntity and needpayfee; couponEntity changes only
        // through the coupon events.
        couponEntity = paymentRecord.parkingcoupon;
        discountinfo = paymentRecord.discountinfo;
        feidouEntity = paymentRecord.feidou;

        needpayfee = paymentRecord.needpayfee;

    }

    /**
     * 发生改变的数据, 由于停车券等原因, 需要重新拿数据
     */
    private void setChangedData() {

        /** 数据获取/处理 **/
        if (couponEntity == null) {
            // With no coupon applied, the message depends on whether the original record carried a
            // coupon. So after a coupon is cleared, the "you have coupons" prompt reappears for an
            // order that came with one.
            if (paymentRecord.parkingcoupon == null) {
                tvCoupon.setText("没有可用停车券");
                tvCoupon.setTextColor(UIUtils.getColor(R.color.global_gray));
                tvClickToChooseCoupon.setVisibility(View.GONE);
            } else {
                tvCoupon.setText("您有可用的停车券");
                tvCoupon.setTextColor(UIUtils.getColor(R.color.global_black));
                tvClickToChooseCoupon.setVisibility(View.VISIBLE);
            }
        } else {
            // With a coupon applied, its description replaces the prompt and the tap hint is
            // hidden.
            tvCoupon.setText(couponEntity.coupondesc);
            tvCoupon.setTextColor(UIUtils.getColor(R.color.global_black));
            tvClickToChooseCoupon.setVisibility(View.GONE);
        }
        //discountinfo
        if (TextUtils.isEmpty(discountinfo)) {
            discountinfo_view.setVisibility(View.GONE);
        } else {
            discountinfo_tv.setText(discountinfo);
            discountinfo_view.setVisibility(View.VISIBLE);
        }

        if (feidouEntity != null) {
            tvFlybean.setText(feidouEntity.description);
        }
        // A missing entity or a bean count of zero hides the checkbox and forces it unchecked.
        // This makes later requests built from cbFlybean.isChecked() send usefeidou "0".
        if (feidouEntity == null || feidouEntity.feidou < 1) {//数据为空, 或者飞豆数量为0

            cbFlybean.setChecked(false);
            cbFlybean.setVisibility(View.GONE);
        } else {
            cbFlybean.setVisibility(View.VISIBLE);
            // The tick follows the server's usefeidou flag. After each recalculation the checkbox
            // therefore shows what the server applied, not only what was tapped.
            if (feidouEntity.usefeidou == 1) {
                cbFlybean.setChecked(true);
            }else {
                cbFlybean.setChecked(false);
            }
        }
        // needpayfee is shown as received, with only the currency prefix added.
        tvRealPay.setText(UIUtils.getString(R.string.rmb) + needpayfee);
        showHidePayLayout();

    }

    /**
     * 显隐 支付方式选择布局
     */
    private void showHidePayLayout() {
        // needpayfee of "0.00" takes this branch: the payment-method container is hidden and the
        // button reads confirm2. A value such as "12.50" shows the container instead. A null or
        // non-numeric needpayfee makes parseFloat throw.
        if (Float.parseFloat(needpayfee) < 0.001f) {  //0元支付
            llBottomContainer.setVisibility(View.GONE);
            btnPay.setText(R.string.confirm2);
        } else {
            llBottomContainer.setVisibility(View.VISIBLE);
            btnPay.setText(R.string.pay_submit);
            // The 10 ms delay lets the newly visible container be laid out before the scroll, so
            // FOCUS_DOWN reaches the real bottom.
            scrollview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 10);
        }
    }

    @Override
    protected void initEvent() {

        // Every listener is this fragment, so each view id here needs a case in onClick.
        rlFeeRule.setOnClickListener(this);
        rlSelectCoupon.setOnClickListener(this);
        rbAlipay.setOnClickListener(this);
        rbWechatpay.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        rlAlipay.setOnClickListener(this);
        rlWechatPay.setOnClickListener(this);
        rlSelectFlybean.setOnClickListener(this);
        cbFlybean.setOnClickListener(this);
        discountinfo_iv.setOnClickListener(this);
    }

    @Override
    protected boolean showThirdService() {
        // Returns false to the BaseFragment2 hook of the same name.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView sets all the view fields to null.
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fee_rule:  //费用说明
                // The fee-rule row and the discount icon below open the same page with the same
                // title.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", UIUtils.getString(R.string.order_fee_rule));
                intent.putExtra("url", "http://m.parking-app.example/mobweb/price.html");
                UIUtils.startActivityNextAnim(intent);
                break;
            case R.id.rl_select_coupon:    //可用的停车券
                //选择停车券
                Map<String, Object> map = new HashMap<>();
                // Passes the serial number and, when one is applied, the current coupon id to
                // CouponActivity. Its choice comes back as a SelectCouponEvent or
                // ClearCouponEvent.
                map.put("serialnumber", getSerialNumber());
                if (couponEntity != null) {
                    map.put("selected_coupon_id", couponEntity.couponid);
                }
                ActivityUtil.switchTo(getActivity(), CouponActivity.class, map);
                break;
            case R.id.discountinfo_iv://优惠信息
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", UIUtils.getString(R.string.order_fee_rule));
                intent.putExtra("url", "http://m.parking-app.example/mobweb/price.html");
                UIUtils.startActivityNextAnim(intent);
                break;
            case R.id.cb_flybean:
                // The checkbox has already toggled itself when the click arrives, so this line
                // leaves its state as it is. The recalculation then sends that new state.
                cbFlybean.setChecked(cbFlybean.isChecked());

                calculateOrderFee();
                break;
            case R.id.rl_wechat_pay:
                // Both radio buttons are set on each tap, so exactly one stays checked, whether
                // the row or the button itself was tapped.
                rbWechatpay.setChecked(true);
                rbAlipay.setChecked(false);
                payType = "wechat";
                break;
            case R.id.rb_wechatpay:
                rbWechatpay.setChecked(true);
                rbAlipay.setChecked(false);
                payType = "wechat";
                break;
            case R.id.rl_alipay:
                rbWechatpay.setChecked(false);
                rbAlipay.setChecked(true);
                payType = "alipay";
                break;
            case R.id.rb_alipay:
                rbWechatpay.setChecked(false);
                rbAlipay.setChecked(true);
                payType = "alipay";
                break;
            case R.id.btn_pay:
                // Uses the same 0.001 threshold as showHidePayLayout, so the button's label and
                // its action agree.
                if (Float.parseFloat(needpayfee) < 0.001f) {  //0元支付
                    freePay();
                } else {
                    alipayOrWechatPay();
                }
                break;
        }
    }

    /**
     * Sends the serial number, the applied coupon id or "0", and the checkbox state.
     * UpdateNeedPayCallback handles the reply and is given loadingDialog.
     */
    public void calculateOrderFee() {   //计算总的费用
        Map<String, String> map = new HashMap<>();
        map.put("serialnumber", runningOrderResponse.record.serialnumber);
        if (couponEntity != null) {
            map.put("parkingcouponid", String.valueOf(couponEntity.couponid));  //券的id
        } else {
            map.put("parkingcouponid", "0");  //券的id
        }
        map.put("usefeidou", cbFlybean.isChecked() ? "1" : "0");
        Call<UpdateRealPayResp> baseEntityCall = fbtApi.calculateOrder(map);
        baseEntityCall.enqueue(new UpdateNeedPayCallback(getActivity(), null, loadingDialog));
    }

    /**
     * Set only after a WeChat request has been sent. onResume consumes it once, so the status
     * check runs a single time per payment attempt.
     */
    private boolean isWeChatClick = false;

    /**
     * The request differs from freePay only in sending the user's payType. No progress dialog is
     * passed to the callback.
     */
    private void alipayOrWechatPay() {  //支付宝or微信支付
        Map<String, String> map = new HashMap<>();
        map.put("paymenttype", payType);
        if (couponEntity != null) {
            map.put("parkingcouponid", String.valueOf(couponEntity.couponid));  //券的id
        } else {
            map.put("parkingcouponid", "0");  //券的id
        }
        map.put("serialnumber", runningOrderResponse.record.serialnumber);
        map.put("usefeidou", cbFlybean.isChecked() ? "1" : "0");
        Call<PayResp> alipayOrWechatPay = fbtApi.pay(map);
        alipayOrWechatPay.enqueue(new PayCallBack(getActivity(), null, null));
    }

    /**
     * Used when nothing is due. The server is asked to settle with paymenttype "coupon", and
     * PayCallBack opens the comment screen if the reply confirms a zero amount.
     */
    private void freePay() { //0元支付费用
        Map<String, String> map = new HashMap<>();
        if (couponEntity != null) {
            map.put("parkingcouponid", String.valueOf(couponEntity.couponid));  //券的id
        } else {
            map.put("parkingcouponid", "0");  //券的id
        }
        map.put("serialnumber", runningOrderResponse.record.serialnumber);
        map.put("paymenttype", "coupon");
        map.put("usefeidou", cbFlybean.isChecked() ? "1" : "0");
        Call<PayResp> freepay = fbtApi.pay(map);
        freepay.enqueue(new PayCallBack(getActivity(), null, null));
    }

    @Override
    public String getSerialNumber() {
        // Reads the live order record each time. The static serialNumber field is only a copy made
        // in setFixedData.
        return runningOrderResponse.record.serialnumber;
    }


    @Override
    protected boolean childShouldRefresh() {
        return true;
    }

    @Override
    public void onResume() {

        super.onResume();
        // This method runs each time the fragment resumes, including when the user returns from
        // the WeChat app.
        LogUtils.d("pickingSuccess onResume :isWeChatClick" + isWeChatClick);

        //微信支付后会走这个方法
        if (pd != null && pd.isShowing()) {
            // Dismisses the progress dialog that processWechatPay showed before handing off to
            // WeChat.
            pd.dismiss();
        }

        if (isWeChatClick) {
            isWeChatClick = false;
            // The flag is cleared before the check, so a later resume does not query the status
            // again.
            checkWechatPayStatus();
        }
    }

    public void checkWechatPayStatus() {
        // Uses the static serialNumber, not the live record.
        Call<OrderStatusResp> orderStatus = fbtApi.getOrderStatus(serialNumber);
        orderStatus.enqueue(new MyHttpCallback<OrderStatusResp>(getActivity(), null, null) {
            @Override
            public void onSuccess(Response<OrderStatusResp> response) {
                OrderStatusResp orderStatusResponse = response.body();
                // A status of 38 or more leads to the comment screen. Any lower value only shows
                // the wechatpay_error toast.
                if (orderStatusResponse.status >= 38) {  //如果微信支付成功
                    goToCommentActivity();
                } else {//微信支付失败
                    DialogUtils.showInfoToast(getActivity(), UIUtils.getString(R.string.wechatpay_error));
                }
            }
        });
    }

    /**
     * 如果支付完成 去评论
     */
    public static void goToCommentActivity() {
        // Because this method is static, mContext must be a static field. CommentActivity receives
        // the from_payment_fragment flag and the cached serial number.
        Map<String, Object> map = new HashMap<>();
        map.put("from_payment_fragment", true);
        map.put("serialnumber", serialNumber);
        ActivityUtil.switchTo(mContext, CommentActivity.class, map);
    }

    /**
     * 处理微信支付
     *
     * @param recordEntity
     */
    private void processWechatPay(PayResp.RecordEntity recordEntity) {
        // Every PayReq field except appId comes from the server's wechatpayconfig. appId uses the
        // same literal as the createWXAPI call below.
        PayResp.RecordEntity.WechatpayconfigEntity wechatpayconfigEntity = recordEntity.wechatpayconfig;
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = wechatpayconfigEntity.partnerid;
        request.prepayId = wechatpayconfigEntity.prepayid;
        request.packageValue = wechatpayconfigEntity.packageX;
        request.nonceStr = wechatpayconfigEntity.noncestr;
        request.timeStamp = wechatpayconfigEntity.timestamp;
        request.sign = wechatpayconfigEntity.sign;

        weixinapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        // Without the WeChat app, only a toast is shown. isWeChatClick stays false, so onResume
        // runs no status check.
        if (!weixinapi.isWXAppInstalled()) {
            DialogUtils.showInfoToast(getActivity(), UIUtils.getString(R.string.not_installed_wechat));
        } else {
            pd = new ProgressDialog(mContext);             //wechat支付
            pd.setMessage(UIUtils.getString(R.string.loading));
            pd.show();
            weixinapi.sendReq(request);
            // The flag is set after sendReq so that the next onResume checks whether WeChat
            // completed the payment.
            isWeChatClick = true;
        }

    }

    /**
     * 处理支付宝支付
     *
     * @param recordEntity
     */
    private void processAlipay(PayResp.RecordEntity recordEntity) {
        // alipayconfig is the server-built order string passed unchanged to PayTask.pay.
        final String alipayconfig = recordEntity.alipayconfig;
        // Nothing is started when the server's amount is 0.001 or less.
        if (recordEntity.needpayfee > 0.001f) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread.
                    // Its result string is posted to mHandler as an ALIPAY_RESULT message.
                    try {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(getActivity());
                        // 调用支付接口
                        String result = alipay.pay(alipayconfig, true);
                        LogUtils.d("alipay result:" + result);

                        Message msg = new Message();
                        msg.what = ALIPAY_RESULT;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        // An exception is only printed, so in that case no message reaches
                        // MyHandler.
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }

//────────────────────内部类─────↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓────────────
    /**
     * PayCallBack  ---> processWechatPay    或者   processAlipay
     */
    private class PayCallBack extends MyHttpCallback<PayResp> {
        /**
         * Branches on the paymenttype the server echoes back. A type other than the three handled
         * here is ignored.
         */
        public PayCallBack(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
            super(context, pullToRefreshView, progressDailog);
        }

        @Override
        public void onSuccess(Response<PayResp> response) {

            PayResp payResponse = response.body();
            if (payResponse.record.paymenttype.equals("coupon")) { //停车券支付
                // A "coupon" reply whose amount is 0.001 or more leads nowhere and leaves the
                // screen unchanged.
                if (payResponse.record.needpayfee < 0.001f) { //0元支付
                    goToCommentActivity();
                }
            } else if (payResponse.record.paymenttype.equals("wechat")) {  //微信支付
                processWechatPay(payResponse.record);
            } else if (payResponse.record.paymenttype.equals("alipay")) {  //支付宝支付
                processAlipay(payResponse.record);
            }
        }
    }

    /**
     * UpdateNeedPayCallback ---> onSuccess
     */
    private class UpdateNeedPayCallback extends MyHttpCallback<UpdateRealPayResp> {
        /**
         * Handles every calculateOrder reply, whether it was started by the checkbox or by a
         * coupon event.
         */
        public UpdateNeedPayCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
            super(context, pullToRefreshView, progressDailog);
        }

        @Override
        public void onSuccess(Response<UpdateRealPayResp> response) {
            // Kept in a field so the latest reply stays available after this callback returns.
            updateRealPayResponse = response.body();

            //重新设置了所有数据
            feidouEntity = gson.fromJson(gson.toJson(updateRealPayResponse.record), RunningOrderResp.RecordEntity.FeidouEntity.class);
            discountinfo = feidouEntity.discountinfo;
            needpayfee = feidouEntity.needpayfee;
            setChangedData();
        }
    }

    /**
     * onClearCoupon 通过事件总线 清除已选的优惠券
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearCoupon(ClearCouponEvent event) {
        // Runs on the main thread. The coupon is cleared and the order recalculated with coupon
        // "0" and usefeidou "1", whatever the checkbox shows.
        couponEntity = null;

        Map<String, String> map = new HashMap<>();
        map.put("serialnumber", runningOrderResponse.record.serialnumber);
        map.put("parkingcouponid", "0");  //券的id
        map.put("usefeidou", String.valueOf(1));
        Call<UpdateRealPayResp> baseEntityCall = fbtApi.calculateOrder(map);
        baseEntityCall.enqueue(new UpdateNeedPayCallback(getActivity(), null, loadingDialog));
    }

    /**
     * onSelCoupon 通过事件总线 将优惠券对象传来
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelCoupon(SelectCouponEvent event) {
        // event.mData is cast to a coupon entity, so any other type throws ClassCastException
        // here. Like onClearCoupon, this always sends usefeidou "1".
        couponEntity = (RunningOrderResp.RecordEntity.ParkingcouponEntity) event.mData;

        Map<String, String> map = new HashMap<>();
        map.put("serialnumber", runningOrderResponse.record.serialnumber);
        map.put("parkingcouponid", String.valueOf(couponEntity.couponid));  //券的id
        map.put("usefeidou", String.valueOf(1));
        Call<UpdateRealPayResp> baseEntityCall = fbtApi.calculateOrder(map);
        baseEntityCall.enqueue(new UpdateNeedPayCallback(getActivity(), null, loadingDialog));
    }

    /**
     * MyHandler ----> 处理支付宝支付结果
     */
    private static class MyHandler extends Handler {
        private final WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            // Only a WeakReference to the activity is held. Being static, the class keeps no
            // implicit reference to the fragment, and it reaches the fragment's state only through
            // static members.
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ALIPAY_RESULT:
                    // The raw string that PayTask.pay returned is parsed by PayResult, and only
                    // its resultStatus decides the branch.
                    String result = (String) msg.obj;
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    PayResult payResult = new PayResult(result);
                    //支付宝交易状态，商户需要验证该参数
                    String resultStatus = payResult.getResultStatus();
                    //      result =resultStatus=====支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The comment screen is opened before the success toast, using the static
                        // serialNumber.
                        goToCommentActivity();
                        DialogUtils.showOkToast(mContext, "支付成功");
                        //      result =resultStatus=====用户中途取消
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // "6001" and every other status show the same memo toast taken from the
                        // result. Neither branch calls any other code.
                        DialogUtils.showInfoToast(mContext, payResult.getMemo());
                        //      result =resultStatus=====支付失败
                    } else {
                        DialogUtils.showInfoToast(mContext, payResult.getMemo());
                    }
                    break;
            }
        }
    }

}
