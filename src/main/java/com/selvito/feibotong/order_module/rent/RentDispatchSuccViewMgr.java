/*
 * Drives the screen for a rental order whose car booking has been accepted and now waits for
 * payment. The constructor inflates the layout and looks up its views, then buildView stores the
 * order, fills every field and attaches listeners. setUpView does the following: it checks the
 * user's authentication once per instance, fills the car, owner, time and fee fields, recomputes
 * the pay-button total, and restarts a timer that shows the time left until one hour after
 * acceptTime. Pull-to-refresh reloads the order. While its status is still "ACCEPTED" the same
 * views are re-rendered; otherwise the activity finishes and the matching detail screen opens. The
 * useSuperFee flag is toggled by the super-insurance row and changes both the shown total and the
 * amount handed to the payment activity.
 */
package com.selvito.feibotong.order_module.rent;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.AuthUserInfoResp;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.bean.resp.rent.RentDetailResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.selvito.feibotong.order_module.rent.callback.GetRootViewCallBack;
import com.yalantis.taurus.PullToRefreshView;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One onClick handles every clickable view by switching on its id. getRootView hands the inflated
 * layout to whatever hosts this manager.
 */
public class RentDispatchSuccViewMgr implements View.OnClickListener, GetRootViewCallBack {
    public View mRootView;
    private PullToRefreshView mPullToRefresh;
    public BaseActivityNew mContext;

    ImageLoader mImageLoader;
    /**
     * Current order data, replaced by buildView and by a successful refresh; onClick and
     * setCountDown do nothing while it is null.
     */
    RentDetailEntity rentDetailEntity;

    ViewGroup rent_car_owner_info;
    private TextView status_tv;
    private ImageView status_iv;
    private TextView location_tv;
    private ImageView car_iv;
    private TextView car_brand_tv;
    private TextView car_no_tv;
    private TextView car_price_tv;
    private TextView car_geartype_tv;
    private TextView times_tip;

    private View owner_info_rl;
    private CircleImageView owner_head_iv;
    private TextView owner_name_tv;
    private TextView desc_tv;
    private SuperButton change_rule_btn;
    private SuperButton user_notice_btn;
    private SuperButton cancel_btn;


    private SuperTextView violation_htv;
    private SuperTextView fee_total_htv;

    private SuperTextView time_htv;

    private AppCompatButton pay_btn;
    AppCompatCheckBox protocal_cb;
    TextView protocal_tv;

    private SuperTextView super_fee_tv;
    private SuperTextView cash_pledge_htv;
    private SuperTextView rent_fee_htv;
    private SuperTextView server_fee_htv;
    private SuperTextView insurance_fee_htv;
    private TextView fee_rule_tv;
    private LinearLayoutCompat fee_outer_ll;

    private View fee_rule_ll;
    /**
     * At most one live timer; setTimer cancels the previous one before creating the next, so
     * refreshes never stack timers writing to desc_tv.
     */
    private CountDownTimer countDownTimer;
    /**
     * Starts false and is flipped only by onClickSuperFeeTv; setUpView does not reset it, so a
     * refresh keeps the user's insurance choice and icon.
     */
    private boolean useSuperFee;
    /**
     * Becomes true only after a response with errorCode 200, so a failed or rejected request is
     * retried on the next setUpView.
     */
    private boolean hasGetAuthInfo;
    private AlertDialog cancelDialog;

    /**
     * mContext must be assigned before buildView, because setUpView uses it for Glide, string
     * resources and the network call.
     */
    public RentDispatchSuccViewMgr(BaseActivityNew context, RentDetailEntity rentDetailEntity) {
        this.mRootView = View.inflate(context, R.layout.rent_dispatch_succ_layout, null);
        mPullToRefresh = mRootView.findViewById(R.id.pull_to_refresh);
        this.mContext = context;
        initView();
        buildView(rentDetailEntity);
    }


    /**
     * Can be called again with a new order; the views are updated in place, the listeners are set
     * again (replacing the old ones) and the countdown restarts. A null order skips rendering, but
     * the listeners are still attached.
     */
    public void buildView(RentDetailEntity rentDetailEntity) {
        this.rentDetailEntity = rentDetailEntity;
        setUpView();
        addListener();
    }

    /**
     * Looks up each view once; later rendering and click handling assume these fields are set, so
     * initView must run before setUpView.
     */
    private void initView() {
        mImageLoader = ImageLoader.getInstance();
        status_tv = mRootView.findViewById(R.id.status_tv);
        desc_tv = mRootView.findViewById(R.id.desc_tv);
        status_iv = mRootView.findViewById(R.id.status_iv);
        location_tv = mRootView.findViewById(R.id.location_tv);
        rent_car_owner_info = mRootView.findViewById(R.id.rent_car_owner_info);
        car_iv = mRootView.findViewById(R.id.car_iv);
        car_brand_tv = mRootView.findViewById(R.id.car_brand_tv);
        car_no_tv = mRootView.findViewById(R.id.car_no_tv);
        car_price_tv = mRootView.findViewById(R.id.car_price_tv);
        car_geartype_tv = mRootView.findViewById(R.id.car_geartype_tv);
        times_tip = mRootView.findViewById(R.id.times_tip);

        owner_info_rl = mRootView.findViewById(R.id.owner_info_rl);
        owner_head_iv = mRootView.findViewById(R.id.owner_head_iv);
        owner_name_tv = mRootView.findViewById(R.id.owner_name_tv);
        change_rule_btn = mRootView.findViewById(R.id.change_rule_btn);
        user_notice_btn = mRootView.findViewById(R.id.user_notice_btn);
        cancel_btn = mRootView.findViewById(R.id.cancel_btn);

        time_htv = mRootView.findViewById(R.id.time_htv);
        cash_pledge_htv = mRootView.findViewById(R.id.cash_pledge_htv);
        violation_htv = mRootView.findViewById(R.id.violation_htv);
        super_fee_tv = mRootView.findViewById(R.id.super_fee_tv);
        fee_total_htv = mRootView.findViewById(R.id.fee_total_htv);
        fee_outer_ll = mRootView.findViewById(R.id.fee_outer_ll);
        rent_fee_htv = mRootView.findViewById(R.id.rent_fee_htv);
        server_fee_htv = mRootView.findViewById(R.id.server_fee_htv);
        insurance_fee_htv = mRootView.findViewById(R.id.insurance_fee_htv);
        fee_rule_ll = mRootView.findViewById(R.id.fee_rule_ll);
        fee_rule_tv = mRootView.findViewById(R.id.fee_rule_tv);
        pay_btn = mRootView.findViewById(R.id.pay_btn);
        protocal_cb = mRootView.findViewById(R.id.protocal_cb);
        protocal_tv = mRootView.findViewById(R.id.protocal_tv);
        // underlined, anti-aliased link text
        protocal_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


    }

    /**
     * The whole render is in one try block; an exception in any step logs its message and skips
     * every later step, including calcuTotalFee and setTimer.
     */
    private void setUpView() {
        if (rentDetailEntity == null) {
            return;
        }

        try {
            // The auth request is asynchronous, so a no-auth dialog may appear after the rest of
            // the screen has been filled.
            getAuthInfo();

            // The agreement box is pre-ticked when rentCount is above zero; otherwise the user
            // must tick it before showPaymentPopup will proceed.
            if (rentDetailEntity.rentCount > 0) {
                protocal_cb.setChecked(true);
            } else {
                protocal_cb.setChecked(false);
            }
            status_tv.setText("车辆预订成功");
            if (rentDetailEntity.isUserBookBrand) {
                times_tip.setVisibility(View.GONE);
            } else {
                times_tip.setVisibility(View.VISIBLE);
            }
            Glide.with(mContext).load(R.mipmap.rent_status_dispatch_succ).into(status_iv);
            location_tv.setText(rentDetailEntity.terminalName);
            mImageLoader.displayImage(rentDetailEntity.carBrandPhoto, car_iv, PictureOption.getSimpleOptions());
            car_brand_tv.setText(rentDetailEntity.carBrandName);
            car_no_tv.setText(rentDetailEntity.plateNo);
            car_price_tv.setText(RentHelper.getPrice(rentDetailEntity.dayPrice) + "/天");
            // A null or empty gearbox hides the gear label instead of showing an empty one.
            if (TextUtils.isEmpty(rentDetailEntity.gearbox)) {
                car_geartype_tv.setVisibility(View.GONE);
            } else {
                car_geartype_tv.setVisibility(View.VISIBLE);
                car_geartype_tv.setText(RentHelper.getGearTypeStr(rentDetailEntity.gearbox));
            }


            mImageLoader.displayImage(rentDetailEntity.ownerAvtar, owner_head_iv, PictureOption.getSimpleOptions());
            // The resource is a format string whose placeholder takes ownerName; the result is
            // parsed as HTML so markup in the resource is rendered.
            String ownerName = mContext.getResources().getString(R.string.rent_owner_name);
            String ownerNameStr = String.format(ownerName, rentDetailEntity.ownerName);
            owner_name_tv.setText(Html.fromHtml(ownerNameStr));
            time_htv.setLeftString(HTimeUtil.getTimeShow(rentDetailEntity.startTime));
            time_htv.setCenterString(rentDetailEntity.rentDuration);
            time_htv.setRightString(HTimeUtil.getTimeShow(rentDetailEntity.endTime));
            // The rows show the text fields through RentHelper.getPrice, while the pay total and
            // payment extras use the raw fee fields through Convert2DoubleFee; both must be kept
            // in step if a fee source changes.
            violation_htv.setRightString(RentHelper.getPrice(rentDetailEntity.violationDeposit));

            fee_total_htv.setRightString(RentHelper.getPrice(rentDetailEntity.rentTotalFee));
            rent_fee_htv.setRightString(RentHelper.getPrice(rentDetailEntity.rentFeeText));
            server_fee_htv.setRightString(RentHelper.getPrice(rentDetailEntity.serviceFeeText));
            insurance_fee_htv.setRightString(RentHelper.getPrice(rentDetailEntity.insuranceFeeText));
            super_fee_tv.setRightString(RentHelper.getPrice(rentDetailEntity.superInsuranceFeeText));
            // Runs after the fee rows so that the pay button reflects the current useSuperFee
            // choice on every re-render.
            calcuTotalFee();


            // The countdown is restarted last, on every render, so a refreshed acceptTime takes
            // effect immediately.
            setTimer();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Requests the user's authentication state for this order, showing the shared loading dialog
     * until a response arrives. onResponse is overridden and does all the work itself; onSuccess
     * and onError are left empty.
     */
    private void getAuthInfo() {
        if (hasGetAuthInfo) {
            return;
        }

        Call<JSONObject> call = mContext.fbtApi.rent_userAuthInfo("v1.0.0", rentDetailEntity.id);
        mContext.showLoadingDialog();
        call.enqueue(new MyHttpCallback3<JSONObject>(mContext, null, mContext.getLoadingDialog()) {
            @Override
            public void onSuccess(Response<JSONObject> response) {

            }

            @Override
            public void onError(String errorStr) {

            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    // The dialog is dismissed before the body is checked, so it closes even when
                    // the body is missing or parsing throws.
                    if (mContext.getLoadingDialog() != null) {
                        mContext.getLoadingDialog().dismiss();
                    }
                    if (response != null && response.body() != null) {
                        JSONObject jsonObject = response.body();
                        int errorCode = jsonObject.getIntValue("errorCode");
                        // Only code 200 marks the info as fetched. After that, a missing or empty
                        // result, or an entity whose isAuthSucc is false, shows the no-auth dialog
                        // for this order.
                        if (errorCode == 200) {
                            hasGetAuthInfo = true;

                            JSONObject result = jsonObject.getJSONObject("result");
                            if (result != null && !result.isEmpty()) {
                                AuthUserInfoResp.AuthUserInfoEntity authUserInfoEntity = JSONObject.toJavaObject(result, AuthUserInfoResp.AuthUserInfoEntity.class);
                                if (!authUserInfoEntity.isAuthSucc()) {
                                    RentHelper.showNoAuthDialog(mContext, rentDetailEntity.id, "");
                                }
                            } else {
                                RentHelper.showNoAuthDialog(mContext, rentDetailEntity.id, "");
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Pull-to-refresh posts getOrderDetail with a 100 ms delay instead of calling it inside the
     * listener.
     */
    private void addListener() {
        rent_car_owner_info.setOnClickListener(this);
        change_rule_btn.setOnClickListener(this);
        user_notice_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        fee_total_htv.setOnClickListener(this);
        fee_rule_tv.setOnClickListener(this);
        pay_btn.setOnClickListener(this);
        super_fee_tv.setOnClickListener(this);
        protocal_tv.setOnClickListener(this);
        mPullToRefresh.setOnRefreshListener(() -> mPullToRefresh.postDelayed(this::getOrderDetail, 100));


    }

    /**
     * Uses the FbtApiManager singleton and passes mPullToRefresh to the callback. A response whose
     * result field is null leaves the screen unchanged.
     */
    public void getOrderDetail() {
        if (rentDetailEntity == null) {
            return;
        }

        FbtApiManager.getInstance().getFbtApi().rent_order_detail("v1.0.0", rentDetailEntity.id).enqueue(new MyHttpCallback3<RentDetailResp>(mContext, mPullToRefresh, null) {
            @Override
            public void onSuccess(Response<RentDetailResp> response) {

                RentDetailResp result = response.body();
                if (result.result != null) {
                    rentDetailEntity = result.result;
                    String status = rentDetailEntity.status;

                    // "ACCEPTED" means the order is still waiting for payment, so the same views
                    // are re-rendered. Any other status closes this activity and lets RentHelper
                    // open the screen for the new state.
                    if ("ACCEPTED".equals(status)) {
                        setUpView();
                    } else {
                        mContext.finish();
                        RentHelper.goRentDetailFromHome(mContext, rentDetailEntity);
                    }
                }

            }
        });
    }

    /**
     * Blocks payment with a toast until the agreement box is ticked. rentFee is rentTotalFee plus
     * superInsuranceFee only when insurance is selected, and the violation deposit travels as its
     * own extra. Example: with values 300, 50 and 2000 and insurance on, rentFee is 350.0,
     * violationForgiftFee is 2000.0, and the button shows the sum of 2350.
     */
    private void showPaymentPopup() {
        if (!protocal_cb.isChecked()) {
            DialogUtils.showInfoToast(mContext, "请同意服务协议");
            return;
        }
        Intent intent = new Intent(mContext, RentPaymentActivity.class);
        intent.putExtra("id", rentDetailEntity.id);
        intent.putExtra("superInsure", useSuperFee);

        double rentFee = RentHelper.Convert2DoubleFee(rentDetailEntity.rentTotalFee);
        if (useSuperFee) {
            rentFee += RentHelper.Convert2DoubleFee(rentDetailEntity.superInsuranceFee);
        }
        intent.putExtra("rentFee", rentFee);
        intent.putExtra("violationForgiftFee", RentHelper.Convert2DoubleFee(rentDetailEntity.violationDeposit));
        ActivityUtils.startActivity(intent);
    }

    /**
     * The button label is the violation deposit plus rentTotalFee, plus superInsuranceFee when
     * useSuperFee is set, formatted by Hutil.formatDouble with two decimals and wrapped in
     * full-width parentheses. Example: deposit 2000 and rent 300 give 2300; adding insurance of 50
     * gives 2350.
     */
    private void calcuTotalFee() {
        StringBuilder sb = new StringBuilder();
        sb.append("支付金额（").append("");
        sb.append("¥");
        if (useSuperFee) {


            double totalPayFee = RentHelper.Convert2DoubleFee(rentDetailEntity.violationDeposit) + RentHelper.Convert2DoubleFee(rentDetailEntity.rentTotalFee)
                    + RentHelper.Convert2DoubleFee(rentDetailEntity.superInsuranceFee);

            String totalPayFeeStr = Hutil.formatDouble(totalPayFee, 2);

            sb.append(totalPayFeeStr);
        } else {

            double totalPayFee = RentHelper.Convert2DoubleFee(rentDetailEntity.violationDeposit) + RentHelper.Convert2DoubleFee(rentDetailEntity.rentTotalFee);

            String totalPayFeeStr = Hutil.formatDouble(totalPayFee, 2);

            sb.append(totalPayFeeStr);
        }
        sb.append("）");
        pay_btn.setText(sb.toString());
    }

    /**
     * Toggles the flag, swaps the checkbox icon and recomputes the label. showPaymentPopup reads
     * the flag at tap time, so the amount sent always matches the label.
     */
    private void onClickSuperFeeTv() {
        if (useSuperFee) {
            useSuperFee = false;
            super_fee_tv.setRightTvDrawableRight(mContext.getDrawable(R.mipmap.rent_superfee_cb_not));
            calcuTotalFee();
        } else {
            useSuperFee = true;
            super_fee_tv.setRightTvDrawableRight(mContext.getDrawable(R.mipmap.rent_superfee_cb_sel));
            calcuTotalFee();
        }
    }

    /**
     * All clicks are ignored while no order is loaded, which keeps the handlers below from reading
     * a null entity.
     */
    @Override
    public void onClick(View view) {
        if (rentDetailEntity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.change_rule_btn:
                RentHelper.goH5Activity(mContext, "退改规则", "http://static.carrental.example/pick_free/home/#/rent_car/explain/rule");
                break;
            case R.id.user_notice_btn:
                RentHelper.goH5Activity(mContext, "用户须知", "http://static.carrental.example/pick_free/home/#/rent_car/explain/guide");
                break;
            case R.id.cancel_btn:
                RentHelper.onClickCancelOrder(mContext, rentDetailEntity.id, true);
                break;
            case R.id.pay_btn:
                showPaymentPopup();
                break;
            case R.id.fee_rule_tv:
                RentHelper.goH5Activity(mContext, "费用规则", "http://static.carrental.example/pick_free/home/#/rent_car/explain/fee");
                break;
            // Expands or collapses the fee breakdown; the arrow points down when it is collapsed
            // and up when it is expanded.
            case R.id.fee_total_htv:
                if (fee_outer_ll.getVisibility() == View.VISIBLE) {
                    fee_outer_ll.setVisibility(View.GONE);
                    fee_total_htv.setRightTvDrawableRight(mContext.getResources().getDrawable(R.mipmap.rent_arrow_down));
                } else {
                    fee_outer_ll.setVisibility(View.VISIBLE);
                    fee_total_htv.setRightTvDrawableRight(mContext.getResources().getDrawable(R.mipmap.rent_arrow_up));
                }
                break;
            // Opens the car detail page using the plate number, the order id and the owner's
            // avatar from the current order.
            case R.id.rent_car_owner_info:
                RentHelper.goRentCarDetail(mContext, rentDetailEntity.plateNo, rentDetailEntity.id, rentDetailEntity.ownerAvtar);
                break;
            case R.id.super_fee_tv:
                onClickSuperFeeTv();
                break;
            // The agreement page opens through H5Activity directly with a title and URL extra, not
            // through RentHelper.goH5Activity.
            case R.id.protocal_tv:
                Intent intent = new Intent(mContext, H5Activity.class);
                intent.putExtra(H5Activity.TITLE, "服务协议");
                intent.putExtra(H5Activity.URL, "http://m.carrental.example/mobile/agreement/index.html");
                UIUtils.startActivity(intent);
                break;

        }
    }

    /**
     * Cancelling an earlier timer first matters because setUpView calls this on every render,
     * including refreshes.
     */
    private void setTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks once a second for the whole one-hour payment window; setCountDown cancels the
        // timer once the deadline has passed.
        countDownTimer = new CountDownTimer(3600 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                setCountDown();
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    /**
     * Called on each tick; the deadline is recomputed from acceptTime every time, so a refreshed
     * order changes it at once. Past the deadline, the text switches to the timeout message and
     * the timer is cancelled.
     */
    private void setCountDown() {
        if (rentDetailEntity == null) {
            return;
        }
        // payment deadline is one hour after acceptance
        Date date = HTimeUtil.strTodate_YearMonthDayHM(rentDetailEntity.acceptTime);
        date = TimeUtils.getDate(date, 1, TimeConstants.HOUR);
        if (date.getTime() < TimeUtils.getNowMills()) {
            desc_tv.setText("支付超时");
            countDownTimer.cancel();
        } else {
            // Remaining whole seconds until the deadline. Example: 754 gives 754/60 = 12 and
            // 754%60 = 34, shown as "12分34秒"; 65 gives "01分05秒". There is no hours field, so a
            // full hour shows as "60分00秒".
            long showTime = TimeUtils.getTimeSpanByNow(date, TimeConstants.SEC);
            String fen;
            String miao;
            if (showTime > 0) {
                long localfen = showTime / 60;//分
                long localmiao = showTime % 60;//秒
                fen = localfen < 10 ? "0" + localfen : localfen + "";
                miao = localmiao < 10 ? "0" + localmiao : localmiao + "";
            } else {
                fen = "00";
                miao = "00";
                countDownTimer.cancel();
            }

            // The resource is a format string whose single placeholder takes the
            // minutes-and-seconds text; the result is parsed as HTML before display.
            String format = mContext.getResources().getString(R.string.rent_status_dispath_succ_desc);

            format = String.format(format, fen + "分" + miao + "秒");

            desc_tv.setText(Html.fromHtml(format));

        }

    }

    /**
     * Returns the one view inflated in the constructor; buildView and refreshes update it in
     * place, so the host never needs to swap it.
     */
    @Override
    public View getRootView() {
        return mRootView;
    }


}
