/*
 * Builds and refreshes the page for a rental order that is waiting for car pickup. The constructor
 * inflates the layout, looks up every view once, then hands the order to buildView, which stores
 * it, fills the views and wires the click and pull-to-refresh listeners. All handlers read the
 * shared rentDetailEntity, and a refresh replaces it: while the status stays PAID, ASSIGN or
 * STARTSEND the same views are refilled, otherwise the activity is finished and another detail
 * screen is opened. Filling the views also starts a one-shot authorization check, and cancelling
 * first asks the server for the cancel rate before choosing a direct cancel or a confirmation
 * dialog.
 */
package com.selvito.feibotong.order_module.rent;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.AuthUserInfoResp;
import com.selvito.feibotong.bean.resp.rent.RentCancelFeeResp;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.bean.resp.rent.RentDetailResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.selvito.feibotong.order_module.rent.callback.GetRootViewCallBack;
import com.yalantis.taurus.PullToRefreshView;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as click listener for its own views and, through GetRootViewCallBack, exposes the inflated
 * root so the hosting activity can place it.
 */
public class RentWaitGetCarViewMgr implements View.OnClickListener, GetRootViewCallBack {

    public View mRootView;
    public BaseActivityNew mContext;
    private ImageView status_iv;
    private TextView status_tv;
    private TextView desc_tv;
    private TextView location_tv;
    ViewGroup rent_car_owner_info;
    private ImageView car_iv;
    /*车辆信息*/
    private TextView car_brand_tv;
    private TextView car_no_tv;
    private TextView car_price_tv;
    private TextView car_geartype_tv;
    /*车主信息*/
    private View owner_info_rl;
    private CircleImageView owner_head_iv;
    private TextView owner_name_tv;
    /*取车信息*/
    private SuperButton change_rule_btn;
    private SuperButton user_notice_btn;
    private SuperButton cancel_btn;
    /*费用详情*/
    private SuperTextView time_htv;
    private SuperTextView fee_total_htv;
    private SuperTextView refund_rent_fee_htv;
    private SuperTextView refund_violation_fee_htv;
    private ViewGroup rent_driver_info;
    private CircleImageView driver_head_civ;
    private SuperTextView driver_name_tv;
    private ImageView driver_phone_iv;
    /**
     * Shared singleton taken in initView; it loads the car photo and the owner and driver avatars
     * by URL.
     */
    ImageLoader mImageLoader;
    /**
     * Current order; replaced on every successful refresh and null-checked by setUpView,
     * getOrderDetail, onClick and onClickCallDriver.
     */
    RentDetailEntity rentDetailEntity;
    private PullToRefreshView mPullToRefresh;
    /**
     * Set only when the auth call returns errorCode 200, so a failed or non-200 reply lets the
     * next setUpView ask again.
     */
    private boolean hasGetAuthInfo = false;

    /**
     * Order matters: the root must be inflated before initView can find child views, and views
     * must exist before buildView writes into them.
     */
    public RentWaitGetCarViewMgr(BaseActivityNew context, RentDetailEntity detailEntity) {
        mRootView = View.inflate(context, R.layout.rent_waitgetcar_layout, null);
        mPullToRefresh = mRootView.findViewById(R.id.pull_to_refresh);
        mContext = context;
        initView();
        buildView(detailEntity);
    }

    /**
     * Public so the host can rebind a new order; setOnClickListener replaces the previous
     * listener, so repeated calls do not stack handlers.
     */
    public void buildView(RentDetailEntity detailEntity) {
        rentDetailEntity = detailEntity;
        setUpView();
        addListener();
    }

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
        owner_info_rl = mRootView.findViewById(R.id.owner_info_rl);
        owner_head_iv = mRootView.findViewById(R.id.owner_head_iv);
        owner_name_tv = mRootView.findViewById(R.id.owner_name_tv);
        change_rule_btn = mRootView.findViewById(R.id.change_rule_btn);
        user_notice_btn = mRootView.findViewById(R.id.user_notice_btn);
        cancel_btn = mRootView.findViewById(R.id.cancel_btn);
        rent_driver_info = mRootView.findViewById(R.id.rent_driver_info);
        driver_head_civ = mRootView.findViewById(R.id.driver_head_civ);
        driver_name_tv = mRootView.findViewById(R.id.driver_name_tv);
        driver_phone_iv = mRootView.findViewById(R.id.driver_phone_iv);

        time_htv = mRootView.findViewById(R.id.time_htv);
        fee_total_htv = mRootView.findViewById(R.id.fee_total_htv);
        refund_rent_fee_htv = mRootView.findViewById(R.id.refund_rent_fee_htv);
        refund_violation_fee_htv = mRootView.findViewById(R.id.refund_violation_fee_htv);
    }

    /**
     * Parses the start as year-month-day-hour-minute and asks for the gap to now with at most
     * three units; a blank result falls back to the fixed "1 minute" text so the description never
     * shows an empty span.
     */
    private String getTimeSpan(String startTime) {
        Date start = HTimeUtil.strTodate_YearMonthDayHM(startTime);
        String str = TimeUtils.getFitTimeSpanByNow(start, 3);
        if (TextUtils.isEmpty(str.trim())) {
            str = "1分钟";
        }
        return str;
    }

    /**
     * Returns without touching the views when there is no order; the auth check is fired before
     * the views are filled.
     */
    private void setUpView() {
        if (rentDetailEntity == null) {
            return;
        }
        getAuthInfo();
        status_tv.setText("行程即将开始");
        Date startTime = HTimeUtil.strTodate_YearMonthDayHM(rentDetailEntity.startTime);
        long startMills = startTime.getTime();
        // Once the current time passes the start, a fixed "pickup time has passed" line replaces
        // the countdown; otherwise the string resource is filled with the time span and rendered
        // as HTML.
        if (TimeUtils.getNowMills() > startMills) {
            desc_tv.setText("预约取车时间已过");
        } else {
            String format_desc = Hutil.getStr(mContext, R.string.rent_status_wait_getcar);
            String desc = String.format(format_desc, getTimeSpan(rentDetailEntity.startTime));
            desc_tv.setText(Html.fromHtml(desc));
        }
        Glide.with(mContext).load(R.mipmap.rent_status_wait_getcar).into(status_iv);
        location_tv.setText(rentDetailEntity.terminalName);
        car_brand_tv.setText(rentDetailEntity.carBrandName);
        car_no_tv.setText(rentDetailEntity.plateNo);
        // The day price is turned into a string before formatting, and the per-day suffix is
        // appended here.
        car_price_tv.setText(RentHelper.getPrice(rentDetailEntity.dayPrice + "") + "/天");
        // An empty gearbox value hides the gear label instead of showing a blank one.
        if (TextUtils.isEmpty(rentDetailEntity.gearbox)) {
            car_geartype_tv.setVisibility(View.GONE);
        } else {
            car_geartype_tv.setVisibility(View.VISIBLE);
            car_geartype_tv.setText(RentHelper.getGearTypeStr(rentDetailEntity.gearbox));
        }
        mImageLoader.displayImage(rentDetailEntity.ownerAvtar, owner_head_iv, PictureOption.getSimpleOptions());
        String format_owner_name = mContext.getResources().getString(R.string.rent_owner_name);
        String owner_name = String.format(format_owner_name, rentDetailEntity.ownerName);
        owner_name_tv.setText(Html.fromHtml(owner_name));
        mImageLoader.displayImage(rentDetailEntity.carBrandPhoto, car_iv, PictureOption.getSimpleOptions());
        // The driver block is shown only when a driver name is present; the bottom line is set for
        // ASSIGN and STARTSEND only, so for any other status it keeps whatever text the view
        // already had.
        if (!TextUtils.isEmpty(rentDetailEntity.sendDriverName)) {
            rent_driver_info.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(rentDetailEntity.sendDriverPhoto, driver_head_civ, PictureOption.getSimpleOptions());
            driver_name_tv.setLeftString(rentDetailEntity.sendDriverName);
            driver_name_tv.setLeftTopString("送车司机");
            String status = rentDetailEntity.status;
            if (status.equals("ASSIGN")) {  //司机已分配
                driver_name_tv.setLeftBottomString("取还车请到机场航站楼附近，详细位置请与司机确认");
            } else if (status.equals("STARTSEND")) {  //司机正在送车
                driver_name_tv.setLeftBottomString("司机正前往机场送车");
            }
        } else {
            rent_driver_info.setVisibility(View.GONE);
        }

        time_htv.setLeftString(HTimeUtil.getTimeShow(rentDetailEntity.startTime));
        time_htv.setCenterString(rentDetailEntity.rentDuration);
        time_htv.setRightString(HTimeUtil.getTimeShow(rentDetailEntity.endTime));

        // Without payment info the total fee row keeps its previous text.
        if (rentDetailEntity.paymentInfo != null) {
            fee_total_htv.setRightString(RentHelper.getRealPayFeeStr(rentDetailEntity.paymentInfo.realPayFee));
        }
        refund_violation_fee_htv.setRightString(RentHelper.getPrice(rentDetailEntity.violationDeposit));
    }

    /**
     * Skipped once a 200 reply has been handled, so refreshes do not repeat the check or the
     * loading dialog.
     */
    private void getAuthInfo() {
        if(hasGetAuthInfo){
            return;
        }
        Call<JSONObject> userAuthInfoCall = mContext.fbtApi.rent_userAuthInfo("v1.0.0", rentDetailEntity.id);
        mContext.showLoadingDialog();
        userAuthInfoCall.enqueue(new MyHttpCallback3<JSONObject>(mContext, null, mContext.getLoadingDialog()) {
            @Override
            public void onSuccess(Response<JSONObject> response) {
            }

            @Override
            public void onError(String msg) {
            }

            // onResponse is overridden so this handler reads the raw body itself; the empty
            // onSuccess and onError are never relied on, and the loading dialog is dismissed here
            // first.
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    if (mContext.getLoadingDialog() != null) {
                        mContext.getLoadingDialog().dismiss();
                    }
                    if (response != null && response.body() != null) {
                        JSONObject body = response.body();
                        int errorCode = body.getIntValue("errorCode");
                        if (errorCode == 200) {
                            hasGetAuthInfo = true;
                            JSONObject entity = body.getJSONObject("result");
                            // A missing or empty result, or a parsed entity whose isAuthSucc is
                            // false, both show the no-authorization dialog for this order.
                            if (entity == null || entity.isEmpty()) {
                                RentHelper.showNoAuthDialog(mContext, rentDetailEntity.id, "");
                            } else {
                                AuthUserInfoResp.AuthUserInfoEntity userInfoEntity = JSONObject.toJavaObject(entity, AuthUserInfoResp.AuthUserInfoEntity.class);
                                if (!userInfoEntity.isAuthSucc()) {
                                    RentHelper.showNoAuthDialog(mContext, rentDetailEntity.id, "");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse or UI error is only printed, leaving hasGetAuthInfo as it was at
                    // that point.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every click target routes to onClick, which picks the action by view id.
     */
    private void addListener() {
        rent_car_owner_info.setOnClickListener(this);
        fee_total_htv.setOnClickListener(this);
        change_rule_btn.setOnClickListener(this);
        user_notice_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        driver_phone_iv.setOnClickListener(this);
        // The refresh waits 100 ms on the view's handler before requesting the order again.
        mPullToRefresh.setOnRefreshListener(() -> mPullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                getOrderDetail();
            }
        }, 100));
    }

    /**
     * Uses the shared API manager and passes the pull-to-refresh view to the callback instead of a
     * loading dialog.
     */
    public void getOrderDetail() {
        if (rentDetailEntity == null) {
            return;
        }
        FbtApiManager.getInstance().getFbtApi().rent_order_detail("v1.0.0", rentDetailEntity.id).enqueue(new MyHttpCallback3<RentDetailResp>(mContext, mPullToRefresh, null) {
            @Override
            public void onSuccess(Response<RentDetailResp> response) {
                if (response.body().result != null) {
                    // The order is replaced before the status test, so the new screen receives the
                    // fresh data as well.
                    rentDetailEntity = response.body().result;
                    // Only these three statuses belong on this page; any other status, for example
                    // a cancelled or started order, closes this activity and opens the general
                    // detail screen with the order passed as the "detail" extra.
                    if ("PAID".equals(rentDetailEntity.status)
                            || "ASSIGN".equals(rentDetailEntity.status)
                            || "STARTSEND".equals(rentDetailEntity.status)) {//待取车，司机分配，司机送车
                        setUpView();
                    } else {
                        mContext.finish();
                        Intent intent = new Intent(mContext, RentDetailFromHomeActivity.class);
                        intent.putExtra("detail", rentDetailEntity);
                        ActivityUtils.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Does nothing without an order or a driver phone; ACTION_DIAL only opens the dialer with the
     * number filled in, the user still places the call.
     */
    private void onClickCallDriver() {
        if (rentDetailEntity == null || TextUtils.isEmpty(rentDetailEntity.sendDriverPhone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + rentDetailEntity.sendDriverPhone));//跳转到拨号界面，同时传递电话号码
        mContext.startActivity(intent);
    }

    /**
     * Kept as a field so the button lambdas can dismiss the dialog they belong to; reassigned each
     * time a confirmation is shown.
     */
    AlertDialog cancelDialog;

    /**
     * Asks the server for the cancel rate and branches on it: 0 cancels at once with the free flag
     * true; a value strictly between 0 and 1, such as 0.3, shows the partial-penalty confirmation;
     * anything else, such as 1, shows the full-penalty confirmation.
     */
    private void onClickCancelOrder() {
        Call<RentCancelFeeResp> cancelFeeCall = mContext.fbtApi.rent_cancelFee("v1.0.0", rentDetailEntity.id);
        mContext.showLoadingDialog();
        cancelFeeCall.enqueue(new MyHttpCallback3<RentCancelFeeResp>(mContext, null, mContext.getLoadingDialog()) {
            @Override
            public void onSuccess(Response<RentCancelFeeResp> response) {
                if (response.body() != null) {
                    RentCancelFeeResp.RentCancelFeeEntity cancelFeeEntity = response.body().result;
                    // The free-cancel path skips any confirmation and goes straight to the shared
                    // cancel helper.
                    if (cancelFeeEntity.cancelRate == 0) {//如果免违约金取消
                        RentHelper.onClickCancelOrder(mContext, rentDetailEntity.id, true);
                    } else if (cancelFeeEntity.cancelRate > 0 && cancelFeeEntity.cancelRate < 1) {//如果扣除订单费用30%
                        // The message wording is fixed text and does not use the returned rate
                        // value itself.
                        String content = "取消订单将扣除订单费用的30%作为违约金，确定取消订单吗？";
                        // The first lambda only closes the dialog; the second closes it and
                        // cancels with the free flag false.
                        cancelDialog = DialogUtils.showRentCancelDialog(mContext, content, view -> cancelDialog.dismiss(), view -> {
                            cancelDialog.dismiss();
                            RentHelper.onClickCancelOrder(mContext, rentDetailEntity.id, false);
                        });
                    } else {//如果扣除订单费用100%
                        // Also reached for a negative rate, since only 0 and the open range up to
                        // 1 are handled above.
                        String content = "取消订单将扣除订单费用的100%作为违约金，确定取消订单吗？";
                        cancelDialog = DialogUtils.showRentCancelDialog(mContext, content, view -> cancelDialog.dismiss(), view -> {
                            cancelDialog.dismiss();
                            RentHelper.onClickCancelOrder(mContext, rentDetailEntity.id, false);
                        });
                    }
                }
            }
        });
    }

    /**
     * All actions need an order, so clicks before one is bound are ignored.
     */
    @Override
    public void onClick(View v) {
        if (rentDetailEntity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rent_car_owner_info:
                RentHelper.goRentCarDetail(mContext, rentDetailEntity.plateNo, rentDetailEntity.id, rentDetailEntity.ownerAvtar);
                break;
            case R.id.change_rule_btn:
                RentHelper.goH5Activity(mContext, "退改规则", "http://static.carshare.example/pick_free/home/#/rent_car/explain/rule");
                break;
            case R.id.user_notice_btn:
                RentHelper.goH5Activity(mContext, "用户须知", "http://static.carshare.example/pick_free/home/#/rent_car/explain/guide");
                break;
            case R.id.cancel_btn:
                onClickCancelOrder();
                break;
            case R.id.fee_total_htv:
                // The fee breakdown dialog is given the root view along with the current order.
                RentHelper.showTotalFeeDialog(mRootView, mContext, rentDetailEntity);
                break;
            case R.id.driver_phone_iv:
                onClickCallDriver();
                break;
        }
    }

    /**
     * Returns the same view inflated in the constructor; rebinding with buildView keeps this root.
     */
    @Override
    public View getRootView() {
        return mRootView;
    }
}
