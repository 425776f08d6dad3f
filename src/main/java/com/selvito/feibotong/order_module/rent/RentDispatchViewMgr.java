/*
 * Builds and drives the rent order detail page shown while the order is still being dispatched to
 * car owners. The constructor inflates the layout and looks up each view once, and buildView then
 * fills them from a RentDetailEntity and attaches click and pull-to-refresh listeners. The host
 * gets the page through getRootView. A pull-to-refresh refetches the order: while its status is
 * "INIT" the same views are refilled, and otherwise the host activity is finished and a detail
 * activity is opened with the fresh entity. Filling the views also starts a real-name auth check,
 * which repeats on each fill until one succeeds; its reply decides whether the auth prompt is
 * shown.
 */
package com.selvito.feibotong.order_module.rent;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.RefreshRentMixEvent;
import com.selvito.feibotong.bean.resp.rent.AuthUserInfoResp;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.bean.resp.rent.RentDetailResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.selvito.feibotong.module_userinfo.UserAuthActivity;
import com.selvito.feibotong.order_module.rent.callback.GetRootViewCallBack;
import com.yalantis.taurus.PullToRefreshView;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

//【租车】订单详情页-派单中对应的展示页面
public class RentDispatchViewMgr implements View.OnClickListener, GetRootViewCallBack {

    /**
     * The current order. buildView and each successful refresh replace it, and every click and
     * request reads it. When it is null, setUpView and getOrderDetail do nothing.
     */
    RentDetailEntity rentDetailEntity;
    /**
     * Host activity. It supplies the API client and the loading dialog, and it is finished once
     * the order leaves the dispatch state or is cancelled.
     */
    public BaseActivityNew mContext;
    public View mRootView;
    /**
     * Set true only when the auth reply has errorCode 200, so later setUpView calls skip the
     * request. A failed or non-200 reply leaves it false, so the next refresh asks again.
     */
    private boolean hasGetAuthInfo;

    private SuperTextView time_htv;

    private TextView location_tv;
    private PullToRefreshView mPullToRefresh;

    private View realname_auth_divider;

    /**
     * 订单状态
     */
    private TextView status_tv;
    private TextView desc_tv;
    private ImageView status_iv;

    private ImageView car_iv;
    private TextView car_brand_tv;
    private TextView car_no_tv;
    private TextView car_price_tv;
    private TextView car_geartype_tv;
    private TextView car_geartype_bottom_tv;

    /**
     * 车主信息
     */
    private View owner_info_rl;
    private CircleImageView owner_head_iv;
    private TextView owner_name_tv;

    //实名认证
    private TextView realname_auth_tv;

    private SuperButton change_rule_btn;
    private SuperButton user_notice_btn;
    private SuperButton cancel_btn;

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it after the helper has
     * built it.
     */
    private AlertDialog cancelDialog;

    /**
     * Not shown on this page; it is only passed on as the "rentCarNo" extra when the auth activity
     * is opened.
     */
    private String carNo;

    /**
     * The steps must run in this order: inflate mRootView before initView searches it, and run
     * initView before buildView writes into the views.
     */
    public RentDispatchViewMgr(BaseActivityNew context, RentDetailEntity rent, String carNo){
        mRootView = View.inflate(context, R.layout.rent_dispatch_layout, null);
        mPullToRefresh = mRootView.findViewById(R.id.pull_to_refresh);

        mContext = context;
        this.carNo = carNo;
        initView();

        buildView(rent);
    }

    /**
     * Can be called again with a new entity. The click listeners are set again, and
     * setOnClickListener replaces the earlier listener on each view.
     */
    public void buildView(RentDetailEntity rent) {
        rentDetailEntity = rent;
        setUpView();
        addListener();
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    /**
     * Every ID looked up here must exist in rent_dispatch_layout, because setUpView and
     * addListener use the views without null checks.
     */
    private void initView(){
        //圆圈提示
        status_tv = mRootView.findViewById(R.id.status_tv);
        desc_tv = mRootView.findViewById(R.id.desc_tv);
        status_iv = mRootView.findViewById(R.id.status_iv);

        // 地址
        location_tv = mRootView.findViewById(R.id.location_tv);

        car_iv = mRootView.findViewById(R.id.car_iv);
        car_brand_tv = mRootView.findViewById(R.id.car_brand_tv);
        car_no_tv = mRootView.findViewById(R.id.car_no_tv);
        car_price_tv = mRootView.findViewById(R.id.car_price_tv);
        car_geartype_tv = mRootView.findViewById(R.id.car_geartype_tv);
        car_geartype_bottom_tv = mRootView.findViewById(R.id.car_geartype_bottom_tv);

        owner_info_rl = mRootView.findViewById(R.id.owner_info_rl);
        owner_head_iv = mRootView.findViewById(R.id.owner_head_iv);
        owner_name_tv = mRootView.findViewById(R.id.owner_name_tv);

        realname_auth_divider = mRootView.findViewById(R.id.realname_auth_divider);
        realname_auth_tv = mRootView.findViewById(R.id.realname_auth_tv);

        //订单时间
        time_htv = mRootView.findViewById(R.id.time_htv);

        //底部三个按钮
        change_rule_btn = mRootView.findViewById(R.id.change_rule_btn);
        user_notice_btn = mRootView.findViewById(R.id.user_notice_btn);
        cancel_btn = mRootView.findViewById(R.id.cancel_btn);
    }

    /**
     * Refills every view from rentDetailEntity. It runs on build and again after each refresh that
     * still reports INIT.
     */
    private void setUpView(){
        if (rentDetailEntity == null){
            return;
        }

        getAuthInfo();

        status_tv.setText("正在为您联系车主");

        // The promised reply time is the creation time plus one hour. For example, an order
        // created at 10:20 and viewed at 11:00 shows the 11:20 deadline text. Viewed at 11:30, the
        // deadline has passed, so the "not yet confirmed" text is shown instead.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(HTimeUtil.strTodate_YearMonthDayHM(rentDetailEntity.createTime));
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        if (calendar.getTime().getTime() < System.currentTimeMillis()){
            desc_tv.setText("Oops，未能得到车主的确认，我们会继续努力为您联系。");
        }else {
            String timeRangeStr = HTimeUtil.dateToStr_MonthDayWeekHM(calendar.getTime());
            desc_tv.setText((timeRangeStr + " 前发送短信反馈您结果"));
        }


        Glide.with(mContext)
                .load(R.mipmap.rent_status_dispatch)
                .into(status_iv);

        //地址
        location_tv.setText(rentDetailEntity.terminalName);

        ImageLoader.getInstance().displayImage(rentDetailEntity.carBrandPhoto, car_iv, PictureOption.getSimpleOptions());
        car_brand_tv.setText(rentDetailEntity.carBrandName);
        // In this state the plate number, the upper gearbox label and the owner block are hidden.
        // Only the brand photo, brand name, daily price range and lower gearbox label are filled.
        car_no_tv.setVisibility(View.GONE);
        car_price_tv.setText(RentHelper.getPriceRange(rentDetailEntity.dayMinPrice,rentDetailEntity.dayMaxPrice,"/天"));

        car_geartype_tv.setVisibility(View.GONE);
        // TextUtils.isEmpty is true for both null and "", so either value hides the lower gearbox
        // label.
        if (TextUtils.isEmpty(rentDetailEntity.gearbox)){
            car_geartype_bottom_tv.setVisibility(View.GONE);
        }else{
            car_geartype_bottom_tv.setVisibility(View.VISIBLE);
            car_geartype_bottom_tv.setText(RentHelper.getGearTypeStr(rentDetailEntity.gearbox));
        }


        owner_info_rl.setVisibility(View.GONE);

        // The three slots of the time row show start time, rental duration and end time, from left
        // to right.
        time_htv.setLeftString(HTimeUtil.getTimeShow(rentDetailEntity.startTime));
        time_htv.setCenterString(rentDetailEntity.rentDuration);
        time_htv.setRightString(HTimeUtil.getTimeShow(rentDetailEntity.endTime));
    }

    private void addListener(){
        realname_auth_tv.setOnClickListener(this);
        change_rule_btn.setOnClickListener(this);
        user_notice_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);

        RentDispatchViewMgr mgr = this;

        // On pull, the fetch is posted to run 100 ms later on the refresh view rather than being
        // called directly.
        mPullToRefresh.setOnRefreshListener(() -> mgr.mPullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                getOrderDetail();
            }
        },100));
    }

    /**
     * Fetches the order again by id. Only the success path is handled here; the callback also
     * receives mPullToRefresh.
     */
    public void getOrderDetail(){
        if (rentDetailEntity == null){
            return;
        }

        FbtApiManager.getInstance().getFbtApi().rent_order_detail("v1.0.0", rentDetailEntity.id)
                .enqueue(new MyHttpCallback3<RentDetailResp>(mContext,mPullToRefresh, null) {
                    @Override
                    public void onSuccess(Response<RentDetailResp> response) {
                        // A reply with a null result keeps the old entity and leaves the views as
                        // they were.
                        if (response.body().result != null){
                            rentDetailEntity = response.body().result;

                            // "INIT" keeps this page and refills it. Any other status finishes the
                            // host and starts RentDetailFromHomeActivity with the new entity under
                            // the "detail" extra.
                            if ("INIT".equals(rentDetailEntity.status)) {
                                setUpView();
                            } else {
                                mContext.finish();
                                Intent intent = new Intent(mContext, RentDetailFromHomeActivity.class);
                                intent.putExtra("detail",rentDetailEntity);
                                ActivityUtils.startActivity(intent);
                            }

                        }
                    }
                });
    }

    //确认取消
    private void doCancelOrder() {
        if (rentDetailEntity == null){
            return;
        }

        // The loading dialog is shown before the request. onResponse is overridden so that it
        // dismisses the dialog and reads errorCode from the body itself, and onSuccess is left
        // empty.
        mContext.showLoadingDialog();
        mContext.fbtApi.rent_cancel("v1.0.0", rentDetailEntity.id).enqueue(new MyHttpCallback3<JSONObject>(mContext, null, mContext.getLoadingDialog()) {
            @Override
            public void onSuccess(Response<JSONObject> response) {

            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                mContext.dissmissLoadingDialog();
                if (response.body() != null){
                    JSONObject body = response.body();
                    if (body != null){
                        // On errorCode 200 it shows a toast, posts RefreshRentMixEvent so
                        // subscribed order lists reload, and finishes the host. Any other code
                        // shows the server's "message" text.
                        if (body.getIntValue("errorCode") == 200){
                            ToastUtils.showShort("取消成功");
                            //发消息通知。刷新订单列表上的数据
                            EventBus.getDefault().post(new RefreshRentMixEvent(""));
                            mContext.finish();
                        }else{
                            String errors = body.getString("message");
                            ZMToast.info(mContext,errors);
                        }
                    }
                }

            }
        });
    }

    //取消订单
    private void onClickCancelOrder() {
        // Two-button confirm dialog. The first listener only dismisses it; the second dismisses it
        // and then sends the cancel request.
        cancelDialog = DialogUtils.showAlertDoubleBtnDialog(mContext, "确定取消订单吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
                doCancelOrder();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view ID for the four views registered in addListener; other IDs do
        // nothing.
        switch (v.getId()) {
            case R.id.realname_auth_tv: {
                // Opens the auth activity with the order id and car number as extras.
                Intent intent = new Intent(mContext, UserAuthActivity.class);
                intent.putExtra("rentOrderId", rentDetailEntity.id);
                intent.putExtra("rentCarNo", carNo);
                mContext.startActivity(intent);
            }
            break;
            case R.id.change_rule_btn: {
                // Opens an H5 page through RentHelper, with the page title as the second argument;
                // the notice button below works the same way.
                RentHelper.goH5Activity(mContext, "退改规则", "http://static.rentapp.example/pick_free/home/#/rent_car/explain/rule");
            }
            break;
            case R.id.user_notice_btn: {
                RentHelper.goH5Activity(mContext, "用户须知", "http://static.rentapp.example/pick_free/home/#/rent_car/explain/guide");
            }
            break;
            case R.id.cancel_btn: {
                // The cancel button passes the order id and a true flag to RentHelper's cancel
                // flow.
                RentHelper.onClickCancelOrder(mContext,rentDetailEntity.id, true);
            }
            break;
        }
    }

    /**
     * The early return skips the request once a 200 reply has been received. Before that, each
     * setUpView call sends it again and shows the loading dialog.
     */
    private void getAuthInfo() {
        if (hasGetAuthInfo) return;
        Call<JSONObject> call = mContext.fbtApi.rent_userAuthInfo("v1.0.0", rentDetailEntity.id);
        mContext.showLoadingDialog();
        call.enqueue(new MyHttpCallback3<JSONObject>(mContext, null, mContext.getLoadingDialog()) {
            @Override
            public void onSuccess(Response<JSONObject> response) {
            }

            @Override
            public void onError(String errorMsg) {
            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    // The dialog is dismissed first so it closes on every reply, including a null
                    // response or an empty body.
                    if (mContext.getLoadingDialog() != null) {
                        mContext.getLoadingDialog().dismiss();
                    }
                    if (response == null || response.body() == null) {
                        return;
                    }
                    JSONObject body = response.body();
                    int errorCode = body.getIntValue("errorCode");

                    // Only errorCode 200 is acted on. Other codes leave the flag false and the
                    // prompt's visibility unchanged.
                    if (errorCode == 200) {
                        hasGetAuthInfo = true;
                        JSONObject result = body.getJSONObject("result");
                        // A missing or empty result is treated the same as a failed auth: the
                        // re-auth dialog opens and the prompt is shown.
                        if (result != null && !result.isEmpty()) {
                            AuthUserInfoResp.AuthUserInfoEntity userInfoEntity = JSONObject.toJavaObject(result, AuthUserInfoResp.AuthUserInfoEntity.class);
                            if (userInfoEntity.isAuthSucc()) {
                                showAuthLayout(false);
                            } else {
                                // 当前用户认证未通过，弹框再次认证
                                RentHelper.showNoAuthDialog(mContext, rentDetailEntity.id, "");
                                showAuthLayout(true);
                            }
                        } else {
                            // 当前用户认证未通过，弹框再次认证
                            RentHelper.showNoAuthDialog(mContext, rentDetailEntity.id, "");
                            showAuthLayout(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The auth prompt and its divider are always shown or hidden together.
     */
    public void showAuthLayout(boolean show) {
        if (show) {
            realname_auth_tv.setVisibility(View.VISIBLE);
            realname_auth_divider.setVisibility(View.VISIBLE);
        } else {
            realname_auth_tv.setVisibility(View.GONE);
            realname_auth_divider.setVisibility(View.GONE);
        }
    }
}
