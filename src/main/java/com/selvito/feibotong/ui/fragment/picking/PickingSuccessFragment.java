/*
 * Shows the fee summary of an order whose car has been returned, and takes payment for it: a
 * coupon that covers the whole fee, WeChat Pay, or Alipay. newInstance stores the order in a
 * static field that almost every method reads. initData fills the labels from that order, and
 * onClick sends the pay request built from realFee, payType and the chosen coupon. A coupon chosen
 * later arrives as an event; the fragment asks the server for a new real fee and keeps the reply
 * for the next payment. Alipay results return through mHandler, while after a WeChat request
 * onResume closes the loading dialog and asks the application for the running order again.
 */
package com.selvito.feibotong.ui.fragment.picking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvito.feibotong.BaseApplication;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.AlipayResponse;
import com.selvito.feibotong.bean.CouponResponse;
import com.selvito.feibotong.bean.EventBusBean;
import com.selvito.feibotong.bean.PayResult;
import com.selvito.feibotong.bean.RunningOrderResponse;
import com.selvito.feibotong.bean.UpdateRealPayResponse;
import com.selvito.feibotong.bean.WechatResponse;
import com.selvito.feibotong.constant.HttpUrl;
import com.selvito.feibotong.http.OkHttpClientManager;
import com.selvito.feibotong.ui.CouponActivity;
import com.selvito.feibotong.ui.WebViewActivity;
import com.selvito.feibotong.ui.fragment.BaseFragment;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class PickingSuccessFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Message code the Alipay thread posts; mHandler acts on this value alone.
     */
    private static final int ALIPAY_RESULT = 0;
    /**
     * Static, so it is shared by all instances and set only through newInstance; it stays null
     * until newInstance has run once.
     */
    private static RunningOrderResponse runningOrderResponse;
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
    @Bind(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    @Bind(R.id.rb_wechatpay)
    RadioButton rbWechatpay;
    @Bind(R.id.rb_alipay)
    RadioButton rbAlipay;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.tv_rule)
    TextView tvRule;
    @Bind(R.id.ll_pay_container)
    LinearLayout llPayContainer;
    @Bind(R.id.ll_wechat_pay)
    LinearLayout llWechatPay;
    @Bind(R.id.ll_alipay)
    LinearLayout llAlipay;
    @Bind(R.id.rl_select_coupon)
    RelativeLayout rlSelectCoupon;
    /**
     * Payment channel sent as pay_type. It starts as wechat and changes only through the channel
     * rows and radio buttons in onClick.
     */
    private String payType = "wechat";//默认为微信
    /**
     * Amount still to pay, kept as the server's decimal string. It starts from the order, is
     * replaced by a coupon's recalculated fee, and is reset to the total when the coupon is
     * cleared. Below 0.001 it counts as zero, which sends the pay button down the coupon-only
     * path.
     */
    private String realFee;
    private String selectCouponShowname;
    private int selectCouponMoney;
    /**
     * Last reply to a coupon change. Once set, its coupon_id is preferred over the order's own
     * coupon in both pay paths, except that the paid path sends -1 whenever realFee equals
     * totalFee.
     */
    private UpdateRealPayResponse updateRealPayResponse;
    /**
     * Order total as a string. It is compared textually with realFee to tell that no discount
     * applies.
     */
    private String totalFee;
    private IWXAPI api;
    private IWXAPI weixinapi;
    /**
     * Together with selectCouponShowname and selectCouponMoney, coupontype and freedays hold the
     * chosen coupon until the recalculation reply arrives and labels it.
     */
    private int coupontype;
    private int freedays;
    /**
     * Loading dialog shown while the WeChat request goes out; onResume dismisses it.
     */
    private ProgressDialog pd;

    /**
     * The order is kept in the static field rather than in fragment arguments, so it must be set
     * here before the fragment builds its view.
     */
    public static PickingSuccessFragment newInstance(RunningOrderResponse obj) {
        runningOrderResponse = obj;
        PickingSuccessFragment fragment = new PickingSuccessFragment();
        return fragment;
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.fragment_picking_success, null);
        // The @Bind fields stay null until this call fills them from the inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        tvTitle.setText(UIUtils.getString(R.string.order_running));
        tvRightOperation.setText("订单详情");
        // A fragment recreated after the process died has no order and keeps the layout texts.
        if (runningOrderResponse == null) {
            return;
        }
        RunningOrderResponse.OrderEntity.CarEntity car = runningOrderResponse.order.car;
        // The car line is the plate, a space, then color and brand joined with no separator.
        tvCarInfo.setText(car.carno + " " + car.color + car.brand);
        RunningOrderResponse.OrderEntity.ParkingEntity parking = runningOrderResponse.order.parking;
        tvParkStartTime.setText(StringUtils.dateTimeToStr(parking.startedtime));
        RunningOrderResponse.OrderEntity.ReturningEntity returning = runningOrderResponse.order.returning;
        tvPickEndTime.setText(StringUtils.dateTimeToStr(returning.finishedtime));
        RunningOrderResponse.OrderEntity.PaymentEntity payment = runningOrderResponse.order.payment;
        // Service time runs from parking start to return finish, the same two timestamps shown in
        // the two labels above.
        tvTotalTime.setText(BusinessUtils.computeServiceTime(parking.startedtime, returning.finishedtime));
        totalFee = payment.totalfee;
        tvTotalFee.setText(totalFee + "元");
        realFee = payment.realfee;
        tvRealPay.setText(realFee + "元");
        LogUtils.d("payment.realfee" + payment.realfee);
        RunningOrderResponse.OrderEntity.PaymentEntity.CouponEntity coupon = runningOrderResponse.order.payment.coupon;
        // With no coupon on the order, the pay channels stay as in the layout, even when the fee
        // is zero.
        if (coupon == null) {
            tvCoupon.setText("无优惠券");
        } else {
            // Parsing with a 0.001 threshold treats a string such as 0.00 as fully covered. In
            // that case the coupon label comes from BusinessUtils, the channel rows are hidden and
            // the button becomes a plain confirm.
            if (Float.parseFloat(realFee) < 0.001) {
                String couponStr = BusinessUtils.getCouponShowName(coupon);
                tvCoupon.setText(couponStr);
                llPayContainer.setVisibility(View.GONE);
                btnPay.setText("确定");
            } else {
                // With an amount left to pay, type 1 shows money and name and type 3 shows free
                // days. Any other type keeps the layout's coupon text.
                if (coupon.coupontype == 1) {
                    tvCoupon.setText(coupon.money + "元" + coupon.showname);
                } else if (coupon.coupontype == 3) {
                    tvCoupon.setText("免费停车" + coupon.freedays + "天");
                }
            }
        }
    }

    @Override
    protected void initEvent() {
        // Each channel's radio button and its surrounding row share one click handler, so a tap
        // anywhere on the row selects that channel.
        tvRule.setOnClickListener(this);
        rlSelectCoupon.setOnClickListener(this);
        rbAlipay.setOnClickListener(this);
        rbWechatpay.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        llWechatPay.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rule:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // Opens the fee rule page in a web view, with a fixed title and address.
                intent.putExtra("title", UIUtils.getString(R.string.order_fee_rule));
                intent.putExtra("url", "http://parking.example/pages/price");
                UIUtils.startActivityNextAnim(intent);
                break;
            case R.id.rl_select_coupon:
                Intent intent1 = new Intent(mContext, CouponActivity.class);
                intent1.putExtra("selectCoupon", true);
                // Request code 0. This fragment reacts to a chosen coupon in onEvent, where a
                // selectCoupon event carries it.
                UIUtils.startActivityForResultNextAnim(intent1, 0);
                break;
            // Both radio buttons are set by hand on every tap, so exactly one stays checked and
            // payType always matches it.
            case R.id.ll_wechat_pay:
                rbWechatpay.setChecked(true);
                rbAlipay.setChecked(false);
                payType = "wechat";
                break;
            case R.id.rb_wechatpay:
                rbWechatpay.setChecked(true);
                rbAlipay.setChecked(false);
                payType = "wechat";
                break;
            case R.id.ll_alipay:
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
                // Same zero test as initData. A fully covered order is settled with pay_type
                // coupon and no external payment app.
                if (Float.parseFloat(realFee) < 0.001) {
                    Map<String, String> params = new HashMap<>();
                    params.put("token", SharedPrefrenceUtils.getString("token"));
                    // Order of preference: the coupon from the last recalculation, then the
                    // order's own coupon, then -1.
                    if (updateRealPayResponse != null) {
                        params.put("coupon_id", "" + updateRealPayResponse.coupon_id);
                    } else {
                        // Reached only when no coupon was picked here.
                        params.put("coupon_id", "" + orderCouponId());
                    }
                    params.put("serialnumber", runningOrderResponse.order.serialnumber);
                    params.put("pay_type", "coupon");
                    okHttpClientManager.postAsyn(HttpUrl.GET_PAY_INFO, params, new OkHttpClientManager.ResultCallback<String>() {

                        @Override
                        public void onError(Request request, Exception e) {
                            LogUtils.d("freepay error:" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.d("freepay response" + response);
                            try {
                                AlipayResponse alipayResponse = gson.fromJson(response, AlipayResponse.class);
                                // A real_fee below 1 in the reply counts as settled. It makes the
                                // application reload the running order with argument 0, the same
                                // call made after a successful Alipay payment. A reply that fails
                                // to parse is only printed.
                                if (alipayResponse.payload.real_fee < 1) {
                                    BaseApplication.getApplication().getRunningOrder(0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("token", SharedPrefrenceUtils.getString("token"));
                    params.put("pay_type", payType);

                    // An unchanged fee means no discount, so -1 is sent even if a coupon id is
                    // known. For example, totalFee 20.00 with realFee 20.00 sends -1, while
                    // realFee 15.00 sends the recalculated or order coupon. The comparison is on
                    // strings, so 20 and 20.00 count as different.
                    if (realFee.equals(totalFee)) {
                        params.put("coupon_id", "-1");
                    } else if (updateRealPayResponse != null) {
                        params.put("coupon_id", "" + updateRealPayResponse.coupon_id);
                    } else {
                        params.put("coupon_id", "" + orderCouponId());
                    }
                    params.put("serialnumber", runningOrderResponse.order.serialnumber);
                    okHttpClientManager.postAsyn(HttpUrl.GET_PAY_INFO, params, new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            LogUtils.d("pay error:" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.d("pay response" + response);
                            // payType is read when the reply arrives, so it is the channel
                            // selected at that moment.
                            if ("wechat".equals(payType)) {
                                WechatResponse wechatResponse = gson.fromJson(response, WechatResponse.class);
                                // Every field of the request except appId is copied from the
                                // server's wx_payconfig, including the sign. The app computes no
                                // part of the signature itself.
                                PayReq request = new PayReq();
                                request.appId = "YOUR_WECHAT_APP_ID";
                                request.partnerId = wechatResponse.wx_payconfig.partnerid;
                                request.prepayId = wechatResponse.wx_payconfig.prepayid;
                                request.packageValue = wechatResponse.wx_payconfig.packageX;
                                request.nonceStr = wechatResponse.wx_payconfig.noncestr;
                                request.timeStamp = wechatResponse.wx_payconfig.timestamp;
                                request.sign = wechatResponse.wx_payconfig.sign;
                                LogUtils.d("request:appId" + request.appId + "\n" + request.partnerId + "\n" + request.prepayId + "\n" + request.packageValue + "\n" + request.nonceStr + "\n" + request.timeStamp + "\n" + request.sign);
                                // A new API object is created for each payment, with the same app
                                // id placed in appId above. The dialog is shown before sendReq and
                                // is dismissed in onResume.
                                weixinapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                                pd = new ProgressDialog(mContext);
                                pd.setMessage("正在加载");
                                pd.show();
                                weixinapi.sendReq(request);
                            } else {
                                AlipayResponse alipayResponse = gson.fromJson(response, AlipayResponse.class);
                                final double real_fee = alipayResponse.payload.real_fee;
                                final String payInfo = alipayResponse.alipay_config;
                                LogUtils.d("payInfo:" + payInfo);
                                // Alipay starts only when the server reports a positive fee.
                                // PayTask.pay blocks until the user finishes, so it runs on its
                                // own thread and posts the result string to mHandler for the work
                                // on views.
                                if (real_fee > 0) {
                                    Thread payThread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                PayTask alipay = new PayTask(getActivity());
                                                String result = alipay.pay(payInfo, true);//调用pay方法获取交易结果
                                                LogUtils.d("alipay result:" + result);
                                                Message msg = new Message();
                                                msg.what = ALIPAY_RESULT;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    payThread.start();

                                }
                            }
                        }
                    });
                }

                break;
        }
    }

    /**
     * The order's own coupon id, or -1, as a payment without a discount sends, for an order
     * without a coupon.
     */
    private int orderCouponId() {
        RunningOrderResponse.OrderEntity.PaymentEntity.CouponEntity coupon = runningOrderResponse.order.payment.coupon;
        return coupon == null ? -1 : coupon.couponid;
    }

    private void wexinpay() {
    }

    /**
     * clearCoupon resets the payable amount to the order total and shows the pay channels and pay
     * text again. updateRealPayResponse keeps its value, but the paid path then sends -1, because
     * realFee and totalFee now hold the same total string.
     */
    @Override
    public void onEvent(String str) {
        if ("clearCoupon".equals(str)) {
            String totalFee = runningOrderResponse.order.payment.totalfee;
            tvRealPay.setText(totalFee + "元");
            realFee = totalFee;
            llPayContainer.setVisibility(View.VISIBLE);
            btnPay.setText("确认支付");
            tvCoupon.setText("未使用优惠券");
        }
    }

    /**
     * The coupon's display values are stored first because the reply callback needs them for the
     * label. The server then recalculates realFee for this order and coupon.
     */
    @Override
    public void onEvent(EventBusBean eventBusBean) {
        String operation = eventBusBean.operation;
        if ("selectCoupon".equals(operation)) {
            CouponResponse.CouponsEntity couponsEntity = (CouponResponse.CouponsEntity) eventBusBean.obj;
            selectCouponShowname = couponsEntity.showname;
            selectCouponMoney = couponsEntity.money;
            freedays = couponsEntity.freedays;
            coupontype = couponsEntity.coupontype;
            Map<String, String> params = new HashMap<>();
            params.put("token", SharedPrefrenceUtils.getString("token"));
            params.put("serialnumber", runningOrderResponse.order.serialnumber);
            params.put("coupon_id", String.valueOf(couponsEntity.couponid));
            okHttpClientManager.postAsyn(HttpUrl.UPDATE_REAL_PAY, params, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.d("select coupon error" + e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d("select coupon response" + response);
                    // Storing the reply makes its coupon_id the one sent on the next pay tap.
                    updateRealPayResponse = gson.fromJson(response, UpdateRealPayResponse.class);
                    realFee = updateRealPayResponse.real_fee;
                    tvRealPay.setText(realFee + "元");
                    // Same zero threshold as initData, applied in both directions, since a
                    // different coupon can leave an amount to pay again.
                    if (Float.parseFloat(realFee) < 0.001) {
                        llPayContainer.setVisibility(View.GONE);
                        btnPay.setText("确定");
                    } else {
                        llPayContainer.setVisibility(View.VISIBLE);
                        btnPay.setText("确认支付");
                    }
                    // Unlike initData, type 2 gets its own label, and every type other than 1 and
                    // 2 falls to the free days label.
                    if (coupontype == 1) {
                        tvCoupon.setText(selectCouponMoney + "元" + selectCouponShowname);
                    } else if (coupontype == 2) {
                        tvCoupon.setText("免费" + selectCouponShowname);
                    } else {
                        tvCoupon.setText("免费停车" + freedays + "天");
                    }
                }
            });
        }
    }

    /**
     * Reads the static order, so it needs newInstance to have run.
     */
    @Override
    public String getSerialNumber() {
        return runningOrderResponse.order.serialnumber;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. The pay
     * thread's message is handled there, which is where the toasts are shown.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_RESULT:
                    String alipayResult = (String) msg.obj;
                    PayResult payResult = new PayResult(alipayResult);
                    // Only the status string 9000 reloads the running order and reports success.
                    // Every other status, 6001 included, shows the memo from the result.
                    if (TextUtils.equals("9000", payResult.getResultStatus())) {
                        BaseApplication.getApplication().getRunningOrder(0);
                        DialogUtils.showSuperToast(mContext, "支付成功");
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals("6001", payResult.getResultStatus())) {
                            DialogUtils.showSuperToast(mContext, payResult.getMemo());
                        } else {
                            DialogUtils.showSuperToast(mContext, payResult.getMemo());
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Returns false to the base fragment's refresh check.
     */
    @Override
    protected boolean childShouldRefresh() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the loading dialog left from a WeChat request once the fragment is visible again.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        // Asks the application for the running order with argument 1 on every resume, not the 0
        // used after a settled payment.
        BaseApplication.getApplication().getRunningOrder(1);
    }
}
