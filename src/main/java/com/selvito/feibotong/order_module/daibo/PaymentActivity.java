/*
 * Shows the fee breakdown of a valet-parking order awaiting payment and settles it through WeChat
 * Pay, Alipay or a zero-amount coupon payment. setData checks the status; setFixedData fills the
 * rows that never change, and setChangedData redraws whatever depends on the chosen coupons,
 * feidou and balance. Each change of choice calls calculateOrderFee, whose callback overwrites
 * those fields with the server's answer and redraws. The pay button sends the same fields to pay,
 * and every success path opens the comment page, posts RefreshOrderListEvent and finishes.
 */
package com.selvito.feibotong.order_module.daibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.event.ClearCouponEvent;
import com.selvito.feibotong.bean.event.RefreshOrderListEvent;
import com.selvito.feibotong.bean.event.SelectCouponListEvent;
import com.selvito.feibotong.bean.event.WxPaySuccessEvent;
import com.selvito.feibotong.bean.resp.ParkOrderDetail4;
import com.selvito.feibotong.bean.resp.PayResp;
import com.selvito.feibotong.bean.resp.UpdateRealPayResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.MyUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.selvito.feibotong.module_base.widget.bottomsheet.CouponBottomSheetFragment2;
import com.selvito.feibotong.module_userinfo.CommentActivityNew;
import com.selvito.feibotong.order_module.OrderDetailActivityNew;
import com.yalantis.taurus.PullToRefreshView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentActivity extends BaseOrderActivity implements View.OnClickListener {

    @Bind(R.id.order_content_pannel)
    View mOrderContentPanel;

    @Bind(R.id.payment_carnumber_tv)
    TextView mPaymentCarnumberTv;

    @Bind(R.id.payment_carbrand_tv)
    TextView mPaymentCarBrandTv;

    @Bind(R.id.tv_total_fee)
    TextView tvTotalFee;

    @Bind(R.id.coupon_park_tv)
    TextView mCouponParkTv;

    @Bind(R.id.rb_wechatpay)
    RadioButton rbWechatpay;

    @Bind(R.id.rb_alipay)
    RadioButton rbAlipay;

    @Bind(R.id.ll_pay_container)
    LinearLayout llPayContainer;

    @Bind(R.id.rl_balance_pay)
    RelativeLayout rlBalancePay;

    @Bind(R.id.rl_wechat_pay)
    RelativeLayout rlWechatPay;

    @Bind(R.id.rl_alipay)
    RelativeLayout rlAlipay;

    @Bind(R.id.rl_select_coupon)
    RelativeLayout rlSelectCoupon;

    @Bind(R.id.parking_service_fee_layout)
    ViewGroup parkingServiceFeeLayout;

    @Bind(R.id.highway_fee_layout)
    ViewGroup highWayFeeLayout;

    @Bind(R.id.wash_fee_layout)
    ViewGroup washFeeLayout;

    @Bind(R.id.oil_service_fee_layout)
    ViewGroup oilServiceFeeLayout;

    @Bind(R.id.parking_service_fee_tv)
    TextView parkingServiceFeeTv;

    @Bind(R.id.park_fee_title_tv)
    TextView parkFeeTitleTv;

    @Bind(R.id.park_fee_tv)
    TextView parkingFeeTv;

    @Bind(R.id.park_time_range_tv)
    TextView parkTimeRangeTv;

    @Bind(R.id.highway_fee_tv)
    TextView highwayFeeTv;

    @Bind(R.id.wash_fee_tv)
    TextView washFeeTv;

    @Bind(R.id.oil_service_fee_tv)
    TextView oilServiceFeetv;

    @Bind(R.id.tv_flybean)
    TextView tvFlybean;

    @Bind(R.id.rl_select_flybean)
    RelativeLayout rlSelectFlybean;

    @Bind(R.id.cb_flybean)
    CheckBox cbFlybean;

    @Bind(R.id.scrollview)
    ScrollView scrollview;

    @Bind(R.id.discountinfo_view)
    View discountinfo_view;

    @Bind(R.id.discountinfo_tv)
    TextView discountinfo_tv;

    @Bind(R.id.payment_middle_ll)
    View paymentMiddleLayout;

    @Bind(R.id.wash_title_tv)
    TextView washTitleTv;

    @Bind(R.id.ll_bottom_container)
    LinearLayout llBottomContainer;

    @Bind(R.id.pay_btn)
    Button mPayBtn;


    @Bind(R.id.rule_tv)
    TextView mRuleTv;

    /**
     * Holds the discount text shown under discountinfo_view. It is set from the order in
     * setFixedData and from each recalculation result, and read by setChangedData.
     */
    String discountinfo = "";

    @Bind(R.id.tv_total_discount)
    TextView mTotalDiscountTv;

    @Bind(R.id.balancepay_switch)
    SwitchCompat mBalancePaySwitch;

    @Bind(R.id.balance_real_tv)
    TextView mBalanceRealTv;

    @Bind(R.id.tv_total_discount_tip)
    TextView mTvTotalDiscountTip;

    /**
     * Holds the coupon-confirmation dialog so its button handlers can dismiss it. It is reassigned
     * each time checkUsedCoupon shows a new dialog.
     */
    AlertDialog alertDialog;

    /**
     * This field is static, so it is shared by all instances and holds the serial number of
     * whichever order most recently ran setFixedData. The static goToCommentActivity depends on
     * that, since it has no instance to read from.
     */
    private static String serialNumber;

    /**
     * Points at the same object as mOrderDetail once setFixedData runs. Later code reads the
     * original totalfee and couponDiscountAmount from it.
     */
    private ParkOrderDetail4 paymentRecord;
    private String parkingfee;
    /**
     * Discount from the coupons currently applied. A value below 0.001 is treated as no coupon
     * applied in setChangedData.
     */
    private double couponDiscountAmount;
    private String usedcoupons;

    /**
     * Current feidou and discount state. It starts as the order's feidou object and is replaced by
     * the record of each recalculation response, which also carries needpayfee, the coupon ids and
     * the balance.
     */
    private ParkOrderDetail4.FeidouEntity4 feidouEntity;
    /**
     * Amount still to pay online, kept as a string and parsed with Float.parseFloat wherever it is
     * compared. A value below 0.001 selects the confirm-only button and freePay.
     */
    private String needpayfee;

    private ViewGroup rootView;

    private CouponBottomSheetFragment2 mCouponFragment;

    /**
     * Message code for the Alipay result. The worker thread in processAlipay sends it as the
     * literal 0, so the two must stay equal.
     */
    private static final int ALIPAY_RESULT = 0;
    /**
     * Payment channel sent to pay. It starts as "wechat" and is changed only by the row and
     * radio-button clicks in onClick.
     */
    private String payType = "wechat";
    private IWXAPI weixinapi;
    /**
     * Created when the activity is constructed, which ties it to the main thread's looper. Alipay
     * results posted from the worker thread are therefore handled on the UI thread.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * The three coupon ids use 0 for none. They are seeded from the order in setData, replaced by
     * server results and events, and sent with every fee and pay request.
     */
    private int parkingCouponId = 0;
    private int washCouponId = 0;
    private int parkingServiceCouponId = 0;
    /**
     * Progress dialog shown while the WeChat app handles payment. onResume dismisses it when the
     * user comes back.
     */
    private ProgressDialog pd;

    /**
     * Last recalculation response. Only its record is read, inside UpdateNeedPayCallback.
     */
    private UpdateRealPayResp updateRealPayResponse;


    /**
     * Balance state behind the balance switch. A null value leaves the switch untouched in
     * setChangedData and hides the balance-only row in showHidePayLayout.
     */
    private ParkOrderDetail4.BalanceEntity4 mBalanceEntity;

    @Override
    ViewGroup initOrderContentLayout() {
        rootView = (ViewGroup) View.inflate(this, R.layout.fragment_payment_new, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    void initOrderEvent() {
        mRuleTv.setOnClickListener(this);
        rlSelectCoupon.setOnClickListener(this);
        rbAlipay.setOnClickListener(this);
        rbWechatpay.setOnClickListener(this);
        mPayBtn.setOnClickListener(this);
        rlAlipay.setOnClickListener(this);
        rlWechatPay.setOnClickListener(this);
        rlSelectFlybean.setOnClickListener(this);
        cbFlybean.setOnClickListener(this);
        tvRightOperation.setOnClickListener(this);
    }

    private void addBalanceCheckListener() {
        // The listener fires only when the checked value changes. On the first call of
        // setChangedData, setChecked runs before this listener exists, so no request is sent. On
        // later calls the listener from the earlier call is already attached, so a changed value
        // sends another fee request.
        mBalancePaySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            calculateOrderFee();
        });
    }

    @Override
    boolean isCurPage() {
        // Statuses 35, 36 and 37 belong to this page. A null detail or any other status sends
        // setData to the page for that status.
        return mOrderDetail != null && mOrderDetail.status >= 35 && mOrderDetail.status < 38;
    }


    @Override
    protected void initDate() {
        super.initDate();
        tvTitle.setText("代客泊车");
        tvRightOperation.setText(R.string.title_activity_order_detail);
        tvRightOperation.setVisibility(View.VISIBLE);
        tvRightOperation.setCompoundDrawables(null, null, null, null);
        getRunningOrder();
    }

    @Override
    void setData() {
        if (isCurPage()) {
            // 订单是否处于支付状态
            rootView.setVisibility(View.VISIBLE);
            // 设置固定不变的数据
            setFixedData();
            // For a non-editable source the coupon, feidou and balance area, the payment
            // container, the pay button and the rule link are all hidden, and the selection fields
            // are never seeded.
            if (MyUtils.isNoEditComeFrom(mOrderDetail.comefrom)) {
                // 不显示可以修改的项目
                paymentMiddleLayout.setVisibility(View.GONE);
                llBottomContainer.setVisibility(View.GONE);
                mPayBtn.setVisibility(View.GONE);
                mRuleTv.setVisibility(View.GONE);
            } else {
                // 先获取支付状态保存起来，后面做判断使用。
                mBalanceEntity = mOrderDetail.balance;
                // The selection starts from what the server already applied, so the first
                // recalculation or payment request resends those coupons rather than zeros.
                parkingCouponId = mOrderDetail.usedparkingcouponid;
                washCouponId = mOrderDetail.usedwashcouponid;
                parkingServiceCouponId = mOrderDetail.usedparkingservicecouponid;
                usedcoupons = mOrderDetail.usedcoupons;
                couponDiscountAmount = mOrderDetail.couponDiscountAmount;
                setChangedData();
            }
        } else {
            // 根据状态跳转到相应的状态页
            Hutil.goActByOrderStatus(this, mOrderDetail.status, mOrderNum);
            finish();
        }
    }

    private void setFixedData() {
        mOrderContentPanel.setVisibility(View.VISIBLE);

        // Written before anything reads it. showCouponDialog, checkUsedCoupon and
        // goToCommentActivity all use this value.
        serialNumber = mOrderDetail.serialnumber;
        paymentRecord = mOrderDetail;
        mPaymentCarnumberTv.setText(paymentRecord.carNumber);
        String carSeries = paymentRecord.color + " " + paymentRecord.brand;
        if (!TextUtils.isEmpty(carSeries)) {
            mPaymentCarBrandTv.setText(carSeries);
            mPaymentCarBrandTv.setVisibility(View.VISIBLE);
        } else {
            mPaymentCarBrandTv.setVisibility(View.GONE);
        }


        parkingfee = paymentRecord.parkingfee;
        // Each optional fee row is shown only when its fee exceeds 0.001, so a fee of 0 or one
        // that rounds to zero hides the row.
        if (Hutil.formatDouble(2, mOrderDetail.parkingservicefee) > 0.001f) {
            parkingServiceFeeLayout.setVisibility(View.VISIBLE);
            parkingServiceFeeTv.setText(
                    StringUtils.getChineseMoney(Hutil.formatDouble(mOrderDetail.parkingservicefee, 2)));
        } else {
            parkingServiceFeeLayout.setVisibility(View.GONE);
        }

        // 停车费用
        parkFeeTitleTv.setText("停车费（" + mOrderDetail.parkingtimedisplay + "）");
        // The parking fee row is always shown. The string parkingfee is passed to getChineseMoney
        // unformatted, unlike the optional fees, which go through Hutil.formatDouble.
        parkingFeeTv.setText(StringUtils.getChineseMoney(parkingfee));
        String startTime = HTimeUtil.getTimeShow(paymentRecord.parkingstartedtime);
        String endTime = HTimeUtil.getTimeShow(paymentRecord.returningFinishedTime);
        parkTimeRangeTv.setText(startTime + " 至 " + endTime);


        if (Hutil.formatDouble(2, mOrderDetail.highwayfee) > 0.001f) {
            highWayFeeLayout.setVisibility(View.VISIBLE);
            highwayFeeTv.setText(StringUtils.getChineseMoney(Hutil.formatDouble(mOrderDetail.highwayfee, 2)));
        } else {
            highWayFeeLayout.setVisibility(View.GONE);
        }

        if (Hutil.formatDouble(2, mOrderDetail.washfee) > 0.001f) {
            washFeeLayout.setVisibility(View.VISIBLE);
            washFeeTv.setText(StringUtils.getChineseMoney(Hutil.formatDouble(mOrderDetail.washfee, 2)));
            if (mOrderDetail.serviceorders != null) {
                // Takes the wash title from the first service order whose servicetype is 1 and
                // stops there. Null entries and entries without servicetype are skipped. If
                // nothing matches, washTitleTv keeps the text from the layout.
                for (int i = 0; i < mOrderDetail.serviceorders.size(); i++) {
                    JSONObject serviceorder = mOrderDetail.serviceorders.getJSONObject(i);
                    if (serviceorder != null && serviceorder.containsKey("servicetype") && serviceorder.getIntValue("servicetype") == 1) {
                        washTitleTv.setText(serviceorder.getString("washtype"));
                        break;
                    }
                }
            }
        } else {
            washFeeLayout.setVisibility(View.GONE);
        }

        if (Hutil.formatDouble(2, mOrderDetail.oilfee) > 0.001f) {
            oilServiceFeeLayout.setVisibility(View.VISIBLE);
            oilServiceFeetv.setText(StringUtils.getChineseMoney(Hutil.formatDouble(mOrderDetail.oilfee, 2)));
        } else {
            oilServiceFeeLayout.setVisibility(View.GONE);
        }

        discountinfo = paymentRecord.discountinfo;
        feidouEntity = paymentRecord.feidou;
        needpayfee = paymentRecord.needpayfee;

        // Double.parseDouble throws when totalfee is null or not numeric. For example, totalfee
        // "100.00" with a feidou discountAmount of 12.5 shows 87.5, formatted by
        // Hutil.formatDouble with 2 places.
        double orderTotalFee = Hutil.formatDoubleValue(Double.parseDouble(paymentRecord.totalfee), 2);
        double flyBeanDiff = Hutil.formatDoubleValue(feidouEntity.discountAmount, 2);
        // 订单总额减去优惠金额
        tvTotalFee.setText(UIUtils.getString(R.string.rmb) + Hutil.formatDouble(orderTotalFee - flyBeanDiff, 2));
        // setFlags replaces every paint flag, so anti-aliasing is set again alongside the
        // strike-through.
        mTotalDiscountTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //加删除线
    }

    /**
     * Runs after setFixedData and again after each successful recalculation. It redraws only from
     * the selection fields, apart from paymentRecord.couponDiscountAmount,
     * mOrderDetail.discountAmount and totalfee, which never change here.
     */
    private void setChangedData() {
        // There are three cases. With no coupon applied and none on the original order, the row is
        // disabled. With none applied but some on the order, the row is enabled with a prompt.
        // With coupons applied, the text shows their names and amount. The last branch leaves the
        // row's enabled state as it was.
        if (couponDiscountAmount < 0.001f) {
            if (paymentRecord.couponDiscountAmount < 0.001f) {
                mCouponParkTv.setText("暂无可用券");
                mCouponParkTv.setTextColor(UIUtils.getColor(R.color.new_com_tip));
                rlSelectCoupon.setEnabled(false);  // 如果没有可用券，设置为不可点击
            } else {
                rlSelectCoupon.setEnabled(true);
                mCouponParkTv.setText("有可用优惠券");
                mCouponParkTv.setTextColor(UIUtils.getColor(R.color.new_text_black));
            }
        } else {
            // For example, usedcoupons "Coupon A" with a discount of 5 shows "Coupon A，优惠5元", with
            // the number formatted to 2 places by Hutil.formatDouble.
            mCouponParkTv.setText(usedcoupons + "，优惠" + Hutil.formatDouble(couponDiscountAmount, 2) + "元");
            mCouponParkTv.setTextColor(UIUtils.getColor(R.color.new_text_black));
        }

        if (TextUtils.isEmpty(discountinfo)) {
            discountinfo_view.setVisibility(View.GONE);
        } else {
            discountinfo_tv.setText(discountinfo);
            discountinfo_view.setVisibility(View.VISIBLE);
        }

        // 飞豆显示
        tvFlybean.setText(feidouEntity.description);

        // The checkbox shows only when at least one feidou is available. Hiding it also unchecks
        // it, so later requests send usefeidou "0".
        if (feidouEntity == null || feidouEntity.feidou < 1) {
            // 不显示
            cbFlybean.setChecked(false);
            cbFlybean.setVisibility(View.GONE);
        } else {
            // 显示飞豆
            cbFlybean.setVisibility(View.VISIBLE);
            if (feidouEntity.usefeidou == 1) {
                // 选中
                cbFlybean.setChecked(true);
            } else {
                // 不选中
                cbFlybean.setChecked(false);
            }
        }

        // Picks the source of the discount. When the current feidou record carries a balance, its
        // discountAmount is used. Otherwise the original order's discountAmount is used, and later
        // recalculations never update that value.
        if (feidouEntity.balance != null) {
            // 有优惠，显示
            if (feidouEntity.discountAmount > 0.001f) {
                mTvTotalDiscountTip.setVisibility(View.VISIBLE);
                mTotalDiscountTv.setVisibility(View.VISIBLE);
                mTotalDiscountTv.setText("¥" + Hutil.formatDouble(feidouEntity.discountAmount, 2));
                double orderTotalFee = Hutil.formatDoubleValue(Double.parseDouble(paymentRecord.totalfee), 2);
                double flyBeanDiff = Hutil.formatDoubleValue(feidouEntity.discountAmount, 2);
                // 订单总额减去优惠金额
                tvTotalFee.setText(UIUtils.getString(R.string.rmb) + Hutil.formatDouble(orderTotalFee - flyBeanDiff, 2));
            } else {
                mTvTotalDiscountTip.setVisibility(View.GONE);
                mTotalDiscountTv.setVisibility(View.GONE);
                double orderTotalFee = Hutil.formatDoubleValue(Double.parseDouble(paymentRecord.totalfee), 2);
                // 订单总额， 显示原始的总额
                tvTotalFee.setText(UIUtils.getString(R.string.rmb) + Hutil.formatDouble(orderTotalFee, 2));
            }
        } else {
            if (mOrderDetail.discountAmount > 0.001f) {
                mTvTotalDiscountTip.setVisibility(View.VISIBLE);
                mTotalDiscountTv.setVisibility(View.VISIBLE);
                mTotalDiscountTv.setText("¥" + Hutil.formatDouble(mOrderDetail.discountAmount, 2));

                double orderTotalFee = Hutil.formatDoubleValue(Double.parseDouble(paymentRecord.totalfee), 2);
                double flyBeanDiff = Hutil.formatDoubleValue(mOrderDetail.discountAmount, 2);
                // 订单总额减去优惠金额
                tvTotalFee.setText(UIUtils.getString(R.string.rmb) + Hutil.formatDouble(orderTotalFee - flyBeanDiff, 2));
            } else {
                mTvTotalDiscountTip.setVisibility(View.GONE);
                mTotalDiscountTv.setVisibility(View.GONE);
                double orderTotalFee = Hutil.formatDoubleValue(Double.parseDouble(paymentRecord.totalfee), 2);
                // 订单总额， 显示原始的总额
                tvTotalFee.setText(UIUtils.getString(R.string.rmb) + Hutil.formatDouble(orderTotalFee, 2));
            }

        }


        // The switch mirrors the server's useBalance.
        if (mBalanceEntity != null) {
            mBalanceRealTv.setText("（" + mBalanceEntity.description + "）");
            mBalancePaySwitch.setChecked(mBalanceEntity.useBalance);
            // The switch is enabled only when balance plus remainBalance exceeds 0.001. For
            // example, 0 and 0 disable it, while 0 and 3.2 enable it.
            if (mBalanceEntity.balance + mBalanceEntity.remainBalance > 0.001f) {
                mBalancePaySwitch.setEnabled(true);
            } else {
                mBalancePaySwitch.setEnabled(false);
            }
        }


        // For example, needpayfee "0.00" gives the confirm-only label. needpayfee "25.5" gives
        // "去支付 (" followed by the rmb string resource and "25.5)".
        if (Float.parseFloat(needpayfee) < 0.001f) {
            mPayBtn.setText("确认支付");
        } else {
            mPayBtn.setText("去支付" + " (" + UIUtils.getString(R.string.rmb) + needpayfee + ")");
        }


        // 处理显示需要支付的费用区域
        showHidePayLayout();
        // 增加余额开关监听
        addBalanceCheckListener();
    }


    /**
     * There are three layouts. With nothing due and the balance in use, only the balance row
     * shows. With nothing due and no balance used, the whole payment container is hidden. With an
     * amount due, all three rows show and the page scrolls to the bottom.
     */
    private void showHidePayLayout() {
        if (Float.parseFloat(needpayfee) < 0.001f) {
            // 没有需要在线支付的费用
            if (mBalanceEntity != null && mBalanceEntity.useBalance) {
                // 有使用余额，处理显示
                llBottomContainer.setVisibility(View.VISIBLE);
                rlBalancePay.setVisibility(View.VISIBLE);
                rlWechatPay.setVisibility(View.GONE);
                rlAlipay.setVisibility(View.GONE);
            } else {
                llBottomContainer.setVisibility(View.GONE);
            }
        } else {
            // 有需要在线支付的费用，显示全部支付方式
            llBottomContainer.setVisibility(View.VISIBLE);
            rlBalancePay.setVisibility(View.VISIBLE);
            rlWechatPay.setVisibility(View.VISIBLE);
            rlAlipay.setVisibility(View.VISIBLE);
            // Posting the scroll lets it run after the rows just made visible have been laid out.
            // Scrolling immediately would measure the old, shorter content.
            scrollview.postDelayed(new Runnable() {
                public void run() {
                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 10);
        }
    }

    final void showCouponDialog() {
        // Passes the current three coupon ids along with the order serial number. Selections come
        // back to this activity only through onSelCouponList and onClearCoupon, both of which
        // recalculate the fee.
        mCouponFragment =
                CouponBottomSheetFragment2.newInstance(serialNumber, parkingCouponId, parkingServiceCouponId, washCouponId);
        mCouponFragment.show(getSupportFragmentManager(), "couponFragment");
    }

    @Override
    public void onClick(View v) {
        // A payment row and its radio button set the same payType. Both radios are checked or
        // unchecked by hand here, since the clicks can come from the surrounding rows.
        switch (v.getId()) {
            case R.id.rl_select_coupon:
                showCouponDialog();
                break;

            case R.id.rl_wechat_pay:
                rbWechatpay.setChecked(true);
                rbAlipay.setChecked(false);
                payType = "wechat";
                break;

            case R.id.rl_alipay:
                rbWechatpay.setChecked(false);
                rbAlipay.setChecked(true);
                payType = "alipay";
                break;

            case R.id.rb_wechatpay:
                rbWechatpay.setChecked(true);
                rbAlipay.setChecked(false);
                payType = "wechat";
                break;

            case R.id.rb_alipay:
                rbWechatpay.setChecked(false);
                rbAlipay.setChecked(true);
                payType = "alipay";
                break;

            case R.id.cb_flybean:
                // The CheckBox has already toggled itself before onClick runs, so
                // calculateOrderFee sends the new state.
                cbFlybean.setChecked(cbFlybean.isChecked());
                calculateOrderFee();
                break;

            case R.id.rule_tv:
                Intent intent = new Intent(PaymentActivity.this, H5Activity.class);
                intent.putExtra(H5Activity.TITLE, UIUtils.getString(R.string.order_fee_rule));
                String url = "http://static.parking-app.example/pick_free/home/#/daibo/price?bookingTime=" + mOrderDetail.bookingtime;
                intent.putExtra(H5Activity.URL, url);
                UIUtils.startActivityNextAnim(intent);
                break;

            case R.id.pay_btn:
                // Only a chosen parking coupon triggers the server check first. Wash and
                // parking-service coupons alone go straight to payment.
                if (parkingCouponId != 0) {
                    // 检查
                    checkUsedCoupon();
                } else {
                    doPayment();
                }
                break;

            case R.id.tv_right_operation:
                Intent inten = new Intent(PaymentActivity.this, OrderDetailActivityNew.class);
                inten.putExtra("serialnumber", mOrderDetail.serialnumber);
                UIUtils.startActivityNextAnim(inten);
                break;

            default:
                break;
        }
    }

    private void checkUsedCoupon() {
        showLoadingDialog();
        // The parking coupon id is sent as a string, e.g. 42 becomes "42", together with the
        // static serial number.
        fbtApi.checkUsedCoupon(serialNumber, parkingCouponId + "").enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                dissmissLoadingDialog();
                // A missing body or a non-zero code ends here without paying, after only the
                // loading dialog has been closed.
                if (response == null || response.body() == null || response.body().code != 0) {
                    return;
                }
                // A message of exactly "true" means the server flagged the coupon as covering more
                // days than were actually parked. The user then picks again or confirms, and
                // confirming goes on to payment.
                if (("true").equals(response.body().message)) {
                    alertDialog = DialogUtils.showTitleContentWith2Btn(mContext,
                            "温馨提示",
                            "已选择的优惠券超过您的实际停车天数，请确认是否使用该优惠券",
                            "重新选择",
                            "确认",
                            (v) -> {
                                alertDialog.dismiss();
                                showCouponDialog();
                            },
                            (v) -> {
                                alertDialog.dismiss();
                                doPayment();
                            });
                } else {
                    doPayment();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                dissmissLoadingDialog();
                String errMsg = t != null ? t.getMessage() : "请求失败";
                // Shows the throwable's message, or the fallback text when there is no throwable.
                ZMToast.info(mContext, errMsg);
            }
        });
    }

    final void doPayment() {
        // Uses the same 0.001 threshold as the button label. A zero amount is settled as a coupon
        // payment, and anything else goes to the chosen channel.
        if (Float.parseFloat(needpayfee) < 0.001f) {
            freePay();
        } else {
            alipayOrWechatPay();
        }
    }


    public void calculateOrderFee() {
        // Every change of coupon, feidou or balance passes through here. The request carries the
        // full current selection rather than just the change.
        Map<String, String> params = new HashMap();
        params.put("serialnumber", mOrderDetail.serialnumber);
        // 优惠券信息
        params.put("parkingCouponId", String.valueOf(parkingCouponId));
        params.put("washCouponId", String.valueOf(washCouponId));
        params.put("parkingServiceCouponId", String.valueOf(parkingServiceCouponId));
        // 飞豆信息
        params.put("usefeidou", cbFlybean.isChecked() ? "1" : "0");
        // 余额信息
        if (mBalancePaySwitch.isChecked()) {
            params.put("useBalance", "true");
        } else {
            params.put("useBalance", "false");
        }
        showLoadingDialog();
        Call<UpdateRealPayResp> call = fbtApi.calculateOrderFee(params);
        // No pull-to-refresh view is passed. The shared loadingDialog goes to the callback
        // together with the activity.
        call.enqueue(new UpdateNeedPayCallback(this, null, loadingDialog));
    }

    private class UpdateNeedPayCallback extends MyHttpCallback<UpdateRealPayResp> {

        public UpdateNeedPayCallback(Context context, PullToRefreshView pullToRefreshView, Dialog dialog) {
            super(context, pullToRefreshView, dialog);
        }

        @Override
        public void onSuccess(Response<UpdateRealPayResp> response) {
            // Replaces every selection field with the server's record, including the coupon ids.
            // The server's accepted selection therefore wins over what was sent, and
            // setChangedData then redraws from it.
            updateRealPayResponse = response.body();
            feidouEntity = updateRealPayResponse.record;
            discountinfo = feidouEntity.discountinfo;
            mBalanceEntity = feidouEntity.balance;
            needpayfee = feidouEntity.needpayfee;
            parkingCouponId = feidouEntity.usedparkingcouponid;
            washCouponId = feidouEntity.usedwashcouponid;
            parkingServiceCouponId = feidouEntity.usedparkingservicecouponid;
            usedcoupons = feidouEntity.usedcoupons;
            couponDiscountAmount = feidouEntity.couponDiscountAmount;
            setChangedData();
        }
    }

    /**
     * 支付
     */
    private void alipayOrWechatPay() {
        // Carries the same selection as the fee request plus paymenttype from payType. The coupon
        // keys are lowercase here (parkingcouponid, washcouponid), unlike in calculateOrderFee.
        Map<String, String> params = new HashMap<>();
        params.put("paymenttype", payType);
        params.put("parkingcouponid", String.valueOf(parkingCouponId));
        params.put("washcouponid", String.valueOf(washCouponId));
        params.put("parkingServiceCouponId", String.valueOf(parkingServiceCouponId));
        params.put("serialnumber", mOrderDetail.serialnumber);
        // 优先使用飞豆 userfeidou 1使用，0不使用
        params.put("usefeidou", cbFlybean.isChecked() ? "1" : "0");

        // 余额信息
        if (mBalancePaySwitch.isChecked()) {
            params.put("useBalance", "true");
        } else {
            params.put("useBalance", "false");
        }
        showLoadingDialog();
        Call<PayResp> call = fbtApi.pay(params);
        call.enqueue(new PayCallBack(this, null, loadingDialog));
    }


    private class PayCallBack extends MyHttpCallback<PayResp> {

        public PayCallBack(Context context, PullToRefreshView pullToRefreshView, Dialog dialog) {
            super(context, pullToRefreshView, dialog);
        }

        @Override
        public void onSuccess(Response<PayResp> response) {
            PayResp payResponse = response.body();
            // Dispatches on the paymenttype the server returns, not on the local payType. A
            // "coupon" result acts only when the amount due is below 0.001, and any other type
            // does nothing.
            if (payResponse.record.paymenttype.equals("coupon")) {
                if (payResponse.record.needpayfee < 0.001f) {
                    goToCommentActivity();
                    // 刷一下订单列表
                    EventBus.getDefault().post(new RefreshOrderListEvent(""));
                    finish();
                }
            } else if (payResponse.record.paymenttype.equals("wechat")) {
                processWechatPay(payResponse.record);
            } else if (payResponse.record.paymenttype.equals("alipay")) {
                processAlipay(payResponse.record);
            }
        }
    }

    /**
     * 以订单无实际费用０，直接支付
     */
    private void freePay() {
        // Sends the same selection as alipayOrWechatPay, but with paymenttype fixed to "coupon".
        // PayCallBack then takes its coupon branch.
        Map<String, String> params = new HashMap<>();
        // 优惠券信息
        params.put("parkingcouponid", String.valueOf(parkingCouponId));
        params.put("washcouponid", String.valueOf(washCouponId));
        params.put("parkingServiceCouponId", String.valueOf(parkingServiceCouponId));
        // 基本信息
        params.put("serialnumber", mOrderDetail.serialnumber);
        params.put("paymenttype", "coupon");
        // 飞豆信息
        params.put("usefeidou", cbFlybean.isChecked() ? "1" : "0");
        // 余额信息
        if (mBalancePaySwitch.isChecked()) {
            params.put("useBalance", "true");
        } else {
            params.put("useBalance", "false");
        }

        Call<PayResp> call = fbtApi.pay(params);
        showLoadingDialog();
        // Unlike the other requests, this one hands the base class's pull-refresh view to the
        // callback.
        call.enqueue(new PayCallBack(this, getPullRefreshView(), loadingDialog));
    }


    @Override
    public void onResume() {
        super.onResume();
        // 微信支付后，销毁
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
    }

    /**
     * This method is static, so it relies on the static serialNumber and the base class's current
     * activity rather than on this instance. The parameter from_payment_fragment is set to true.
     */
    public static void goToCommentActivity() {
        Map<String, Object> params = new HashMap<>();
        params.put("from_payment_fragment", true);
        params.put("serialnumber", serialNumber);
        ActivityUtil.switchTo(getCurrentActivity(), CommentActivityNew.class, params);
    }

    private void processWechatPay(PayResp.RecordEntity recordEntity) {
        try {
            final PayResp.RecordEntity.WechatpayconfigEntity wechatConfig = recordEntity.wechatpayconfig;
            PayReq req = new PayReq();
            // Every field except appId comes from the server's wechatpayconfig. appId must match
            // the id passed to createWXAPI below.
            req.appId = "YOUR_WECHAT_APP_ID"; // appid
            req.partnerId = wechatConfig.partnerid; // 商家id
            req.prepayId = wechatConfig.prepayid; // 预支付订单号
            req.packageValue = wechatConfig.packageX; // 扩展字段
            req.nonceStr = wechatConfig.noncestr; // 随机数
            req.timeStamp = wechatConfig.timestamp; // 时间戳
            req.sign = wechatConfig.sign; // 签名

            weixinapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            // When WeChat is not installed, only a toast is shown. No progress dialog appears and
            // no request is sent.
            if (!weixinapi.isWXAppInstalled()) {
                DialogUtils.showInfoToast(PaymentActivity.this,
                        UIUtils.getString(R.string.not_installed_wechat));
            } else {
                // The progress dialog is shown before leaving for WeChat and is dismissed in
                // onResume. Success arrives separately as a WxPaySuccessEvent.
                pd = new ProgressDialog(PaymentActivity.this);
                pd.setMessage(UIUtils.getString(R.string.loading));
                pd.show();
                weixinapi.sendReq(req);
            }
        } catch (Exception ex) {
            // Any exception, such as a missing wechatpayconfig, is only logged, so the user sees
            // no message.
            LogUtils.e(ex.getMessage());
        }
    }

    private void processAlipay(PayResp.RecordEntity recordEntity) {
        final String alipayconfig = recordEntity.alipayconfig;
        // The payment is launched only when the server reports more than 0.001 due. Otherwise this
        // method does nothing.
        if (recordEntity.needpayfee > 0.001f) {
            // payV2 blocks until the Alipay flow finishes, so it runs on a new thread. The result
            // is handed to mHandler to be handled on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PayTask alipay = new PayTask(PaymentActivity.this);
                        Map result = alipay.payV2(alipayconfig, true);
                        LogUtils.d("alipay result:" + result);
                        Message msg = new Message();
                        // The value 0 matches ALIPAY_RESULT, the only case MyHandler handles.
                        msg.what = 0;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        // An exception here is only printed, so no message reaches the handler and
                        // the screen stays as it is.
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearCoupon(ClearCouponEvent clearCouponEvent) {
        // Clears the ids and labels locally before asking the server. If the request fails, the
        // cleared values stay in place.
        parkingCouponId = 0;
        washCouponId = 0;
        parkingServiceCouponId = 0;
        usedcoupons = "";
        couponDiscountAmount = 0;
        calculateOrderFee();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelCouponList(SelectCouponListEvent selectCouponListEvent) {
        // data不为空，则设置优惠券
        if (selectCouponListEvent.mData != null) {
            // A null mData is ignored. Otherwise the cast assumes mData is a CouponListData, and
            // only the three ids are taken from it before recalculating.
            SelectCouponListEvent.CouponListData data = (SelectCouponListEvent.CouponListData) selectCouponListEvent.mData;
            parkingCouponId = data.parkingCouponId;
            washCouponId = data.washCouponId;
            parkingServiceCouponId = data.parkingServiceCouponId;
            calculateOrderFee();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccessEvent(WxPaySuccessEvent wxPaySuccessEvent) {
        // The WeChat success path mirrors the Alipay success path in MyHandler, apart from the
        // success toast.
        goToCommentActivity();
        // 刷一下订单列表
        EventBus.getDefault().post(new RefreshOrderListEvent(""));
        finish();
    }

    @Override
    protected boolean useMixLayout() {
        return false;
    }

    private class MyHandler extends Handler {

        private final WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Handles messages on the main looper, since the handler was created there. msg.obj
            // holds the result map from payV2.
            super.handleMessage(msg);
            switch (msg.what) {
                case ALIPAY_RESULT:
                    // 支付宝返回此次支付结果及加签
                    Map<String, String> result = new HashMap<>();
                    // The HashMap created just before is immediately replaced by the cast result.
                    result = (HashMap) msg.obj;

                    /**
                     当resultStatus 为“9000”则代表支付成功
                     */

                    if ("9000".equals(result.get("resultStatus"))) {
                        // Success opens the comment page, asks the order list to refresh, shows a
                        // toast and closes this screen.
                        goToCommentActivity();
                        // 刷一下订单列表
                        EventBus.getDefault().post(new RefreshOrderListEvent(""));
                        DialogUtils.showOkToast(mContext, "支付成功");
                        PaymentActivity.this.finish();
                    } else {
                        /**
                         * 判断resultStatus 为非"9000"则代表可能支付失败
                         */
                        if ("6001".equals(result.get("resultStatus"))) {
                            // Any status other than "9000" shows the memo text from the result and
                            // leaves the screen open, so the user can pay again.
                            DialogUtils.showInfoToast(BaseActivityNew.getCurrentActivity(),
                                    result.get("memo"));
                        } else {
                            DialogUtils.showInfoToast(BaseActivityNew.getCurrentActivity(),
                                    result.get("memo"));
                        }
                    }
                    break;
            }
        }
    }
}
