/*
 * Shows one airport-pickup order and lets the user act on it. Setup resolves the order number,
 * either from the launch intent or by asking the server for the current order, and then fetches
 * the order details. setData fills the views from the fetched entity. setStatusInfo and
 * setDriverInfo decide which sections, buttons and hints are visible from the numeric status, the
 * car number and the time left until service. Clicks are handled in onViewClicked, which opens
 * dialers, maps, cancel or complaint screens, or protocol pages. A pull gesture or an EventBus
 * refresh event fetches the details again and redraws the page.
 */
package com.selvito.feibotong.module_airportpick;

import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.AirPickRefreshEvent;
import com.selvito.feibotong.bean.event.RefreshDaiboOrderEvent;
import com.selvito.feibotong.bean.resp.airpick.AirPickCheckOrderResp;
import com.selvito.feibotong.bean.resp.airpick.AirPickOrderInfoResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.yalantis.taurus.PullToRefreshView;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class AirPickOrderDetailActivity extends BaseActivityNew {

    @Bind(R.id.pull_to_refresh)
    PullToRefreshView mPullToRefresh;
    @Bind(R.id.content_layout)
    View mContentLayout;
    @Bind(R.id.status_iv)
    ImageView mStatusIv;
    @Bind(R.id.status_tv)
    TextView mStatusTv;
    @Bind(R.id.status_desc_tv)
    TextView mStatusDescTv;
    @Bind(R.id.call_server_tv)
    TextView mCallServerTv;
    @Bind(R.id.service_iv)
    ImageView mServiceIv;
    @Bind(R.id.service_tip)
    TextView mServiceTip;
    @Bind(R.id.service_name_tv)
    TextView mServiceNameTv;
    @Bind(R.id.service_tip_iv)
    ImageView mServiceTipIv;
    @Bind(R.id.service_outer)
    ConstraintLayout mServiceOuter;
    @Bind(R.id.driver_name_tv)
    TextView mDriverNameTv;
    @Bind(R.id.carno_tv)
    TextView mCarnoTv;
    @Bind(R.id.brand_tv)
    TextView mBrandTv;
    @Bind(R.id.driver_info_csl)
    ConstraintLayout mDriverInfoCsl;
    @Bind(R.id.driver_loc_tv)
    TextView mDriverLocTv;
    @Bind(R.id.contact_driver_tv)
    TextView mContactDriverTv;
    @Bind(R.id.driver_outer)
    ConstraintLayout mDriverOuter;
    @Bind(R.id.time_iv)
    ImageView mTimeIv;
    @Bind(R.id.time_tv)
    TextView mTimeTv;
    @Bind(R.id.distance_tv)
    TextView mDistanceTv;
    @Bind(R.id.divider1)
    View mDivider1;
    @Bind(R.id.start_addr_iv)
    ImageView mStartAddrIv;
    @Bind(R.id.start_addr_tv)
    TextView mStartAddrTv;
    @Bind(R.id.end_addr_iv)
    ImageView mEndAddrIv;
    @Bind(R.id.end_addr_tv)
    TextView mEndAddrTv;
    @Bind(R.id.route_tv)
    TextView mRouteTv;
    @Bind(R.id.flight_tv)
    TextView mFlightTv;
    @Bind(R.id.cartype_tv)
    TextView mCartypeTv;
    @Bind(R.id.user_iv)
    ImageView mUserIv;
    @Bind(R.id.user_tip)
    TextView mUserTip;
    @Bind(R.id.user_info_tv)
    TextView mUserInfoTv;
    @Bind(R.id.payinfo_iv)
    ImageView mPayinfoIv;
    @Bind(R.id.payinfo_tip)
    TextView mPayinfoTip;
    @Bind(R.id.payinfo_tv)
    TextView mPayinfoTv;
    @Bind(R.id.protocal_tv)
    TextView mProtocalTv;
    @Bind(R.id.cancel_btn)
    AppCompatButton mCancelBtn;
    @Bind(R.id.complain_btn)
    AppCompatButton mComplainBtn;

    /**
     * Supplied by the "orderNo" intent extra or by checkOrder. It is sent with the detail request
     * and passed as "orderId" to the cancel and complaint screens.
     */
    private String mOrderNo;
    /**
     * Stays null until a detail request succeeds. setData and onViewClicked both return early
     * while it is null, so clicks do nothing before the first load.
     */
    private AirPickOrderInfoResp.AirPickOrderInfoEntity mOrderInfo;
    private View rootView;

    /**
     * Inflates the layout, binds fields and click handlers through ButterKnife, then registers for
     * EventBus. The registration is paired with the unregister in onDestroy. Without that
     * unregister, events would still reach a destroyed activity.
     */
    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_airpick_order_detail, null);
        ButterKnife.bind(this, rootView);

        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A pull gesture waits 100 ms before fetching. The refresh view itself is handed to the
     * request callback in getOrderInfo.
     */
    @Override
    protected void initEvent() {

        mPullToRefresh.setOnRefreshListener(() -> {
            mPullToRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getOrderInfo();
                }
            }, 100);
        });
    }

    /**
     * An empty or absent "orderNo" extra takes the checkOrder path. Either way, getOrderInfo is
     * what eventually fills the page.
     */
    @Override
    protected void initDate() {
        tvTitle.setText("行程详情");

        mOrderNo = getIntent().getStringExtra("orderNo");
        if (TextUtils.isEmpty(mOrderNo)) {
            checkOrder();//未传入订单号时，查询当前订单
        } else {
            getOrderInfo();
        }
    }

    /**
     * Passes null as the refresh view, since no pull is in progress here. When result is null,
     * nothing happens after the callback. When result holds an empty orderNumber, a toast appears
     * and no details are requested.
     */
    private void checkOrder() {
        Call<AirPickCheckOrderResp> call = fbtApi.jsj_check_order();
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<AirPickCheckOrderResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<AirPickCheckOrderResp> response) {
                if (response.body().result != null) {
                    mOrderNo = response.body().result.orderNumber;
                    if (!TextUtils.isEmpty(mOrderNo)) {
                        getOrderInfo();
                    } else {
                        ZMToast.info(AirPickOrderDetailActivity.this.mContext, "没有订单信息");
                    }
                }
            }
        });
    }

    /**
     * Shared by initial load, pull-to-refresh and EventBus refresh. Each call shows the loading
     * dialog, sends a new request and replaces mOrderInfo with the response's result, which may be
     * null.
     */
    private void getOrderInfo() {

        if (TextUtils.isEmpty(mOrderNo)) {
            ZMToast.info(mContext, "没有订单Id");
            return;
        }

        Call<AirPickOrderInfoResp> call = fbtApi.jsj_order_info(mOrderNo);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<AirPickOrderInfoResp>(mContext, mPullToRefresh, loadingDialog) {
            @Override
            public void onSuccess(Response<AirPickOrderInfoResp> response) {
                mOrderInfo = response.body().result;
                setData();
            }
        });
    }

    /**
     * setStatusInfo runs before setDriverInfo. When a car number exists, setDriverInfo has the
     * last word on mDriverLocTv's visibility. For example, status 4 within 30 minutes of service
     * shows the driver-location link, even though setStatusInfo never touches it for that status.
     */
    private void setData() {
        if (mOrderInfo == null) return;

        mContentLayout.setVisibility(View.VISIBLE);

        setStatusInfo();
        if (mOrderInfo.servicesOrder != null) {
            mServiceOuter.setVisibility(View.VISIBLE);
            mServiceNameTv.setText(mOrderInfo.servicesOrder.servicesName);
        } else {
            mServiceOuter.setVisibility(View.GONE);
        }

        setDriverInfo();
        mTimeTv.setText(mOrderInfo.serverTimeDesc);
        // Joins the two numbers into one sentence. For example, distance 35 and duration 50 read
        // as about 35 kilometres and about 50 minutes.
        mDistanceTv.setText("车程约" + (mOrderInfo.huolicarOrder.distance) + "公里，大约" + mOrderInfo.huolicarOrder.duration + "分钟");
        mFlightTv.setText(mOrderInfo.prodTypeName + " " + mOrderInfo.huolicarOrder.flightNo);
        mCartypeTv.setText(mOrderInfo.carLevelName);
        mStartAddrTv.setText(mOrderInfo.startAddress);
        mEndAddrTv.setText(mOrderInfo.endAddress);
        mUserInfoTv.setText(mOrderInfo.contactName + "，" + mOrderInfo.phoneNumber);
        // Shows the paid amount with a yuan sign, then the order's transferOrderId, not mOrderNo.
        mPayinfoTv.setText("¥" + mOrderInfo.realPayFee + ",订单号" + mOrderInfo.transferOrderId);

    }

    /**
     * Maps status to a headline, a description, an icon, and the visibility of the cancel and
     * contact-driver controls. Codes 3, 5 and any other value not listed fall to default, which
     * matches status 7. Only -1 and 7/default change the icon from airpick_detail_status.
     */
    private void setStatusInfo() {

        String statusStr;
        String descStr = "";
        int iconRes = R.mipmap.airpick_detail_status;

        int status = mOrderInfo.status;
        switch (status) {
            case -1:
                statusStr = "服务关闭";
                // A non-empty breachFee is parsed as a double. A value above zero uses the wording
                // that mentions a deducted fee, with the fee formatted to two decimals. Zero or
                // less uses the same plain cancellation text as an empty fee.
                if (!TextUtils.isEmpty(mOrderInfo.breachFee)) {
                    double breachFee = Double.parseDouble(mOrderInfo.breachFee);
                    descStr = breachFee > 0 ? "违约取消，扣除违约金" + Hutil.formatDouble(breachFee, 2) + "元，退款金额将退还至您的付款账户" : "您的订单已取消，退款金额将退还至您的付款账户";
                } else {
                    descStr = "您的订单已取消，退款金额将退还至您的付款账户";
                }
                mCancelBtn.setVisibility(View.GONE);
                mContactDriverTv.setVisibility(View.GONE);
                iconRes = R.mipmap.airpick_detail_close;
                break;
            case 0:
                statusStr = "预约成功";
                mCancelBtn.setVisibility(View.VISIBLE);
                mDriverLocTv.setVisibility(View.GONE);
                mContactDriverTv.setVisibility(View.GONE);
                break;
            case 1:
                statusStr = "系统持续派单中";
                // Takes serverTime, subtracts 30 minutes, and converts to seconds before
                // formatting. For example, a 10:00 service time gives a 09:30 auto-cancel
                // deadline.
                String time = mOrderInfo.serverTime;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(StringUtils.strToTimeWithYear(time));
                calendar.add(Calendar.MINUTE, -30);
                descStr = StringUtils.dateTimeToStr(calendar.getTimeInMillis() / 1000)+" 前无司机接单系统将自动取消并退款";
                mCancelBtn.setVisibility(View.VISIBLE);
                mContactDriverTv.setVisibility(View.GONE);
                break;
            case 2:
                statusStr = "司机已确认";
                mCancelBtn.setVisibility(View.VISIBLE);
                mContactDriverTv.setVisibility(View.VISIBLE);
                // Uses the same 30-minute offset as status 1. Here the time marks when the
                // driver's position becomes viewable, which matches the threshold in
                // setDriverInfo.
                String time2 = mOrderInfo.serverTime;
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(StringUtils.strToTimeWithYear(time2));
                calendar2.add(Calendar.MINUTE, -30);
                descStr = "服务时间前半小时"+StringUtils.dateTimeToStr(calendar2.getTimeInMillis() / 1000)+"可查看司机位置";
                break;
            case 4:
                statusStr = "司机已就位";
                descStr = "司机已确认上车地点，点击司机位置可在地图查看";
                mCancelBtn.setVisibility(View.VISIBLE);
                mContactDriverTv.setVisibility(View.VISIBLE);
                break;
            case 6:
                statusStr = "服务进行中";
                descStr = "司机已接到了您，祝您旅途愉快";
                mCancelBtn.setVisibility(View.GONE);
                mContactDriverTv.setVisibility(View.VISIBLE);
                break;
            case 7:
                statusStr = "服务完成";
                descStr = "感谢您使用接机服务";
                mCancelBtn.setVisibility(View.GONE);
                mContactDriverTv.setVisibility(View.GONE);
                iconRes = R.mipmap.airpick_detail_complete;
                break;
            default:
                statusStr = "服务完成";
                descStr = "感谢您使用接机服务";
                mCancelBtn.setVisibility(View.GONE);
                mContactDriverTv.setVisibility(View.GONE);
                iconRes = R.mipmap.airpick_detail_complete;
                break;
        }

        // Status 1 is the only case where the screen title differs from the status headline.
        if (status == 1) {
            tvTitle.setText("等待司机接单");
        } else {
            tvTitle.setText(statusStr);
        }
        mStatusIv.setImageResource(iconRes);
        mStatusTv.setText(statusStr);
        mStatusDescTv.setText(descStr);
    }

    /**
     * The car number alone decides whether the driver block and the complain button appear. With
     * no car number, both are hidden, and mDriverLocTv keeps whatever setStatusInfo left, inside a
     * hidden block.
     */
    private void setDriverInfo() {
        if (!TextUtils.isEmpty(mOrderInfo.carNumber)) {//carno空时，不显示投诉
            mComplainBtn.setVisibility(View.VISIBLE);
            mDriverOuter.setVisibility(View.VISIBLE);
            mDriverNameTv.setText(mOrderInfo.driverName);
            mCarnoTv.setText(mOrderInfo.carNumber);
            // Brand and colour are joined with " · ". For example, brand A with colour white reads
            // "A · white". If the brand is empty and a colour is set, the text starts with the
            // separator.
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(mOrderInfo.carBrand)) sb.append(mOrderInfo.carBrand);
            if (!TextUtils.isEmpty(mOrderInfo.carColor)) {
                sb.append(" · ").append(mOrderInfo.carColor);
            }
            mBrandTv.setText(sb.toString());

            // diff is in milliseconds, so 1000 * 60 * 30 is 1,800,000, or 30 minutes. A service
            // time already past also passes, because diff is then negative. Statuses 1 to 6
            // qualify; 0, -1, 7 and above do not.
            long time = StringUtils.strToTimeWithYear(mOrderInfo.serverTime).getTime();
            long now = new Date().getTime();
            long diff = time - now;
            int status = mOrderInfo.status;
            //司机位置：距离用车开始30min内显示
            if (diff <= 1000 * 60 * 30 && status > 0 && status < 7) {
                mDriverLocTv.setVisibility(View.VISIBLE);
            } else {
                mDriverLocTv.setVisibility(View.GONE);
            }


        } else {
            mComplainBtn.setVisibility(View.GONE);
            mDriverOuter.setVisibility(View.GONE);//carno为空，不显示司机信息
        }
    }

    /**
     * The ids here and the binder's listeners must name the same views. A view left out of either
     * would either never reach this method or fall through the switch silently.
     */
    @OnClick({R.id.cancel_btn, R.id.complain_btn, R.id.call_server_tv, R.id.service_tip_iv
            , R.id.driver_loc_tv, R.id.contact_driver_tv, R.id.route_tv, R.id.protocal_tv})
    public void onViewClicked(View view) {
        if (mOrderInfo == null) return;

        switch (view.getId()) {
            case R.id.call_server_tv:
                onCallServer();
                break;
            case R.id.driver_loc_tv:
                onClickDriverLoc();
                break;
            case R.id.contact_driver_tv:
                onClickContactDriver();
                break;
            case R.id.route_tv:
                onCLickRoute();
                break;
            case R.id.cancel_btn:
                onClickCancel();
                break;
            case R.id.complain_btn:
                onClickComplain();
                break;
            case R.id.protocal_tv:
                onClickProtocal();
                break;
            case R.id.service_tip_iv:
                onClickServiceProtocal();
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. If no
     * activity handles the intent, the failure is logged and the tap does nothing visible.
     */
    private void onCallServer() {
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "000-0000-0000"));
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * The receiving screen reads these keys, including "stautusStr" as spelled. The status is read
     * from mStatusTv, so it carries the headline that setStatusInfo last displayed. Unlike the
     * cancel and complaint intents, "orderId" here carries transferOrderId.
     */
    private void onClickDriverLoc() {
        Intent intent = new Intent(this, AirpickDriverLocActivity.class);
        intent.putExtra("orderId", mOrderInfo.transferOrderId);
        intent.putExtra("startLat", mOrderInfo.startLat);
        intent.putExtra("startLon", mOrderInfo.startLon);
        intent.putExtra("endLat", mOrderInfo.endLat);
        intent.putExtra("endLon", mOrderInfo.endLon);
        intent.putExtra("stautusStr", mStatusTv.getText().toString().trim());

        intent.putExtra("distance", mOrderInfo.huolicarOrder.distance);
        intent.putExtra("duration", mOrderInfo.huolicarOrder.duration);
        intent.putExtra("carNo", mOrderInfo.carNumber);
        intent.putExtra("carBrand", mOrderInfo.carBrand);
        intent.putExtra("carColor", mOrderInfo.carColor);

        ActivityUtil.switchTo(mContext, intent);
    }

    /**
     * An empty driverPhone makes the tap a no-op. Dialer failures are only logged.
     */
    private void onClickContactDriver() {

        Intent intent;
        try {
            if (!TextUtils.isEmpty(mOrderInfo.driverPhone)) {
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mOrderInfo.driverPhone));
                startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }

    /**
     * Passes both endpoints as coordinates plus their address text for the route screen.
     */
    private void onCLickRoute() {
        Intent intent = new Intent(this, AirpickRouteActivity.class);
        intent.putExtra("startLat", mOrderInfo.startLat);
        intent.putExtra("startLon", mOrderInfo.startLon);
        intent.putExtra("endLat", mOrderInfo.endLat);
        intent.putExtra("endLon", mOrderInfo.endLon);
        intent.putExtra("startAddr", mOrderInfo.startAddress);
        intent.putExtra("endAddr", mOrderInfo.endAddress);
        ActivityUtil.switchTo(mContext, intent);
    }

    private void onClickCancel() {
        Intent intent = new Intent(mContext, AirPickCancelOrderActivity.class);
        intent.putExtra("orderId", mOrderNo);

        ActivityUtil.switchTo(mContext, intent);
    }

    /**
     * A non-null complain on the loaded order blocks a second complaint with a toast. Because
     * mOrderInfo only changes on refetch, a complaint filed from the next screen blocks this
     * button only after a refresh.
     */
    private void onClickComplain() {
        if (mOrderInfo.complain != null) {
            ZMToast.info(mContext, "您已对该司机进行过投诉，请耐心等待处理结果");
            return;
        }

        Intent intent = new Intent(mContext, AirPickComplainActivity.class);
        intent.putExtra("orderId", mOrderNo);
        ActivityUtil.switchTo(mContext, intent);
    }

    /**
     * Both protocol handlers open the in-app web view with an empty title and a fixed page
     * address. They differ only in which page they open.
     */
    private void onClickProtocal() {
        Intent intent = new Intent(mContext, H5Activity.class);
        intent.putExtra(H5Activity.TITLE, "");
        intent.putExtra(H5Activity.URL, "https://static.service.example/pick_free/home/#/transfer/protocol/services");
        ActivityUtil.switchTo(mContext, intent);
    }

    private void onClickServiceProtocal() {
        Intent intent = new Intent(mContext, H5Activity.class);
        intent.putExtra(H5Activity.TITLE, "");
        intent.putExtra(H5Activity.URL, "https://static.service.example/pick_free/home/#/transfer/protocol/firstClass");
        ActivityUtil.switchTo(mContext, intent);
    }

    /**
     * Delivered on the main thread, so the fetch and the view updates that follow start there.
     * Along with reloading this order, it posts a RefreshDaiboOrderEvent with an empty argument to
     * any subscribers of that event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderInfo(AirPickRefreshEvent event) {
        getOrderInfo();
        EventBus.getDefault().post(new RefreshDaiboOrderEvent(""));
    }
}
