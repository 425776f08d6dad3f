/*
 * Drives the add-on service section of an order screen, with rows for car washing, fuel and
 * airport pickup. The constructor binds views and sets first visibility from the order's status
 * and its service order entries. It then queues two requests, one for terminal service config and
 * one for an airport pickup check, whose replies can later hide or fill rows. Taps on the wash or
 * fuel rows open MoreServiceActivityNew with the order's details, and a tap on the pickup row
 * opens the pickup detail or index screen. mAirPickOrderInfo stays null until the pickup check
 * returns an order, so hasAirPickInfo is false before that reply.
 */
package com.selvito.feibotong.order_module.daibo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.event.RefreshDaiboOrderEvent;
import com.selvito.feibotong.bean.resp.RunningOrderResp;
import com.selvito.feibotong.bean.resp.ThirdServiceResp;
import com.selvito.feibotong.bean.resp.airpick.AirPickCheckOrderResp;
import com.selvito.feibotong.module_airportpick.AirPickIndexActivity;
import com.selvito.feibotong.module_airportpick.AirPickOrderDetailActivity;
import com.selvito.feibotong.module_airportpick.AirPickUtil;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HSpUtil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.MyUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.order_module.MoreServiceActivityNew;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 订单附加服务：洗车、加油、接送机
 */
public class ComMoreServiceMgr implements View.OnClickListener{
    private BaseOrderActivity mContext;
    /**
     * Public so callers can read the order this section was built for; every visibility rule and
     * request below reads from it.
     */
    public RunningOrderResp.RecordEntity mOrder;
    private View rootView;
    private TextView wash_tip_tv;
    private View wash_outer;
    private View oil_outer;
    private CheckBox wash_title_cb;
    private CheckBox oil_title_cb;
    private CheckedTextView wash_type_tv;
    private CheckedTextView oil_type_tv;
    private TextView wash_status_tv, oil_status_tv;
    private View wash_layout, oil_layout;
    private View com_moreservice_wash_divider;
    private View com_moreservice_content_cls;
    private TextView com_airpick_status_tv, com_airpick_desc_tv;
    private View airpick_outer;
    /**
     * Set only by a pickup check whose result has a non-empty order number; it decides which
     * screen the pickup row opens.
     */
    private AirPickCheckOrderResp.CheckOrderEntity mAirPickOrderInfo;
    /**
     * Assigned by showMainTainDialog and dismissed from requestMainTain's success callback, so the
     * dialog must be shown before that request is sent.
     */
    private Dialog mSureDialog;

    /**
     * initView must run first because every later step uses the view fields it fills. The requests
     * are queued after setUpView, so their replies adjust a layout that is already set.
     */
    public ComMoreServiceMgr(BaseOrderActivity context, RunningOrderResp.RecordEntity order, View rootView){

        mContext = context;
        mOrder = order;
        this.rootView = rootView;
        initView();
        setUpView();
        getMoreServiceInfo();
        checkAirPickOrder();
        addListener();
    }

    private void initView(){

        wash_outer = rootView.findViewById(R.id.wash_outer);
        com_moreservice_content_cls = rootView.findViewById(R.id.com_moreservice_content_cls);
        wash_layout = rootView.findViewById(R.id.wash_layout);
        wash_title_cb = (CheckBox) rootView.findViewById(R.id.wash_title_cb);
        wash_type_tv = (CheckedTextView) rootView.findViewById(R.id.wash_type_tv);
        wash_tip_tv = (TextView) rootView.findViewById(R.id.wash_tip_tv);
        wash_status_tv = (TextView) rootView.findViewById(R.id.wash_status_tv);
        com_moreservice_wash_divider = rootView.findViewById(R.id.com_moreservice_wash_divider);

        oil_outer = rootView.findViewById(R.id.oil_outer);
        oil_layout = rootView.findViewById(R.id.oil_layout);
        oil_title_cb = (CheckBox) rootView.findViewById(R.id.oil_title_cb);
        oil_type_tv = (CheckedTextView) rootView.findViewById(R.id.oil_type_tv);
        oil_status_tv = (TextView) rootView.findViewById(R.id.oil_status_tv);

        airpick_outer = rootView.findViewById(R.id.com_airpick_content_cls);
        com_airpick_status_tv = (TextView) rootView.findViewById(R.id.com_airpick_status_tv);
        com_airpick_desc_tv = (TextView) rootView.findViewById(R.id.com_airpick_desc_tv);
    }

    /**
     * Each status threshold hides one row: at 10 or more fuel, at 16 or more pickup, at 25 or more
     * washing. For example, status 12 hides only fuel. Existing service entries then force their
     * rows back on. With status 30 and one entry of type 1, the wash row shows again while fuel
     * stays hidden.
     */
    private void setUpView(){
        if (mOrder.status >= 10)
            oil_outer.setVisibility(View.GONE);
        if (mOrder.status >= 25)
            wash_outer.setVisibility(View.GONE);
        if (mOrder.status >= 16)
            airpick_outer.setVisibility(View.GONE);

        // A null or empty entry list takes this branch. Here the wash tip is shown only for a
        // negative cleaning value, and the whole content block is hidden when both rows are gone.
        if (mOrder.serviceorders == null || mOrder.serviceorders.size() == 0){

            if (mOrder.cleaning < 0){

                wash_tip_tv.setVisibility(View.VISIBLE);
                wash_tip_tv.setText(getWashTip());
            } else {

                wash_tip_tv.setVisibility(View.GONE);
            }
            if (wash_outer.getVisibility() == View.GONE && oil_outer.getVisibility() == View.GONE){

                com_moreservice_content_cls.setVisibility(View.GONE);
            }

            // The divider is hidden only when washing is the last visible row, that is wash
            // visible and fuel gone. Any other mix keeps it.
            if (wash_outer.getVisibility() == View.VISIBLE && oil_outer.getVisibility() == View.GONE){

                com_moreservice_wash_divider.setVisibility(View.GONE);
            } else {

                com_moreservice_wash_divider.setVisibility(View.VISIBLE);
            }
        } else {

            // An order with service entries always shows the section's root view, whatever the
            // status thresholds hid.
            rootView.setVisibility(View.VISIBLE);

            for (int i = 0; i < mOrder.serviceorders.size(); i ++){

                JSONObject jsonObject = mOrder.serviceorders.getJSONObject(i);
                int serviceType = jsonObject.getIntValue("servicetype");
                int serviceStatus = jsonObject.getIntValue("servicestatus");
                String show = jsonObject.getString("show");

                // 1 为洗车，其余按加油处理
                if (serviceType == 1){

                    wash_outer.setVisibility(View.VISIBLE);
                    wash_title_cb.setChecked(true);
                    wash_type_tv.setText(show);
                    wash_type_tv.setChecked(true);

                    // Status 50 shows the row's status label. Any other status hides it, so a
                    // later entry of the same type decides the final state.
                    if (serviceStatus == 50){

                        wash_status_tv.setVisibility(View.VISIBLE);
                    } else {

                        wash_status_tv.setVisibility(View.GONE);
                    }

                    // A booked wash replaces the dirtiness tip.
                    wash_tip_tv.setVisibility(View.GONE);

                } else {

                    oil_outer.setVisibility(View.VISIBLE);
                    oil_title_cb.setChecked(true);
                    oil_type_tv.setText(show);
                    oil_type_tv.setChecked(true);

                    if (serviceStatus == 50){

                        oil_status_tv.setVisibility(View.VISIBLE);
                    } else {

                        oil_status_tv.setVisibility(View.GONE);
                    }
                }
            }
            if (wash_outer.getVisibility() == View.VISIBLE && oil_outer.getVisibility() == View.GONE){

                com_moreservice_wash_divider.setVisibility(View.GONE);
            } else {

                com_moreservice_wash_divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only -2 and -1 map to a message. Any other value gives an empty string, so a cleaning of -3
     * shows the tip view with no text.
     */
    private String getWashTip(){

        String tip = "";
        if (mOrder.cleaning == -2){

            tip = "您的爱车比较脏";
        } else if (mOrder.cleaning == -1){

            tip = "您的爱车有一点脏";
        }
        return tip;
    }

    /**
     * The request is sent only when the HSpUtil flag is set; otherwise the pickup row is hidden.
     * The catch covers only building and queuing the call, not the callback that runs later.
     */
    private void checkAirPickOrder(){

        try {

            if (HSpUtil.instance.getWeatherTransfer()){

                mContext.fbtApi.jsj_check_order().enqueue(new MyHttpCallback3<AirPickCheckOrderResp>(mContext, null, null) {
                    @Override
                    public void onSuccess(Response<AirPickCheckOrderResp> response) {

                        // An empty order number counts as no order, and the row falls back to its
                        // default text.
                        if (response.body().result != null && !TextUtils.isEmpty(response.body().result.orderNumber)){

                            mAirPickOrderInfo = response.body().result;
                            setAirPickInfo();
                        } else {

                            clearAirPickInfo();
                        }
                    }
                });
            } else {

                airpick_outer.setVisibility(View.GONE);
            }
        }catch (Exception e){

            LogUtils.e("检车是否接送机服务订单出错" + e.getMessage());
        }
    }

    /**
     * False until a pickup check has returned an order.
     */
    public boolean hasAirPickInfo(){

        return mAirPickOrderInfo != null;
    }

    /**
     * The row is made visible even when setUpView hid it for status 16 or more.
     */
    private void setAirPickInfo(){

        airpick_outer.setVisibility(View.VISIBLE);
        com_airpick_status_tv.setVisibility(View.VISIBLE);

        int status = mAirPickOrderInfo.status;
        // Status 1 gets a fixed label here, and every other status is turned into text by
        // AirPickUtil.getStatusStr.
        String statusStr = status == 1 ? "等待接单" : AirPickUtil.getStatusStr(status);

        com_airpick_status_tv.setText(statusStr);
        com_airpick_desc_tv.setText(mAirPickOrderInfo.carLevelName + "，" + mAirPickOrderInfo.serverTimeDesc);
    }

    /**
     * Hides the status label and puts back the fixed default description. mAirPickOrderInfo is
     * left unchanged.
     */
    private void clearAirPickInfo(){

        com_airpick_status_tv.setVisibility(View.GONE);
        com_airpick_desc_tv.setText("全程一口价，延误免费等");
    }

    private void addListener(){

        wash_layout.setOnClickListener(this);
        oil_layout.setOnClickListener(this);
        airpick_outer.setOnClickListener(this);
    }

    /**
     * The reply can only hide rows, through checkHasService.
     */
    private void getMoreServiceInfo(){

        mContext.fbtApi.getThirdService(mOrder.terminalid).enqueue(new MyHttpCallback<ThirdServiceResp>(mContext, null, null) {
            @Override
            public void onSuccess(Response<ThirdServiceResp> response) {

                checkHasService(response.body().record);
            }
        });
    }

    /**
     * Only type 10 counts here. setUpView still shows every type other than 1 in the fuel row.
     */
    private boolean isHasOil(){

        boolean result = false;

        if (mOrder.serviceorders != null) {
            for (int i = 0; i < mOrder.serviceorders.size(); i ++){

                JSONObject jsonObject = mOrder.serviceorders.getJSONObject(i);
                int serviceType = jsonObject.getIntValue("servicetype");

                if (serviceType == 10){
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * True when any entry has type 1, the same type setUpView shows in the wash row.
     */
    private boolean isHasWash(){

        boolean result = false;

        if (mOrder.serviceorders != null) {
            for (int i = 0; i < mOrder.serviceorders.size(); i ++){

                JSONObject jsonObject = mOrder.serviceorders.getJSONObject(i);
                int serviceType = jsonObject.getIntValue("servicetype");

                if (serviceType == 1){
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * A null record leaves the view unchanged. The wash row hides when there is no wash config and
     * no wash entry. Fuel config is looked up by the order's city name, so a city with no key
     * gives null and hides the fuel row unless a type 10 entry exists. The divider is not
     * recalculated here.
     */
    private void checkHasService(ThirdServiceResp.RecordBean data){

        if (data != null){

            if ((data.washconfig == null || data.washconfig.size() == 0) && !isHasWash()){
                wash_outer.setVisibility(View.GONE);
            }
            JSONObject jsonObject = data.oilconfig == null ? null : data.oilconfig.getJSONObject(mOrder.cityname);
            if ((jsonObject == null || jsonObject.size() == 0) && !isHasOil()){
                oil_outer.setVisibility(View.GONE);
            }

            if (oil_outer.getVisibility() == View.GONE && wash_outer.getVisibility() == View.GONE){

                com_moreservice_content_cls.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Nothing happens when MyUtils.isNoEditComeFrom is true for the order's source, or when its
     * status is 25 or more. showType tells the next screen which section to open.
     */
    private void toThirdService(String showType){

        if (!MyUtils.isNoEditComeFrom(mOrder.comefrom) &&
                mOrder.status < 25){

            Bundle bundle = new Bundle();
            bundle.putString("serialnumber" , mOrder.serialnumber);
            bundle.putInt("orderStatus" , mOrder.status);
            bundle.putInt("terminalId" , mOrder.terminalid);
            bundle.putString("cityName", mOrder.cityname);
            // A null serviceorders list is passed as an empty array, like isHasOil and isHasWash
            // treat it.
            bundle.putString("infoArray" ,  mOrder.serviceorders == null ? "[]" : mOrder.serviceorders.toJSONString());
            bundle.putLong("bookingTime" ,  mOrder.bookingtime);
            bundle.putString("showType" ,  showType);

            Intent intent = new Intent(mContext, MoreServiceActivityNew.class);
            intent.putExtras(bundle);
            UIUtils.startActivityNextAnim(intent);
        }
    }

    /**
     * Sends maintanence as "2" for this serial number. On success it closes the loading and
     * confirm dialogs and posts RefreshDaiboOrderEvent so listeners reload the order.
     */
    private void requestMainTain(){

        mContext.showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        map.put("serialnumber", mOrder.serialnumber);
        map.put("maintanence", "2");

        mContext.fbtApi.needMaintanence(map).enqueue(new MyHttpCallback<BaseEntity>(mContext, null, null) {
            @Override
            public void onSuccess(Response<BaseEntity> response) {

                mContext.dissmissLoadingDialog();
                mSureDialog.dismiss();

                // 刷新订单
                EventBus.getDefault().post(new RefreshDaiboOrderEvent(""));
            }
        });
    }

    /**
     * The cancel button only closes the dialog, and the confirm button sends requestMainTain.
     */
    private void showMainTainDialog(){

        mSureDialog = DialogUtils.showTitleAndContenntDialog(mContext,
                "是否需要保养?",
                "确认后车管家将与您联系，了解相关保养事宜",
                        "暂不需要","确认需要",
                view -> mSureDialog.dismiss(),
                view -> requestMainTain());
    }

    /**
     * An existing pickup order opens its detail screen by order number; with none, the pickup
     * index screen opens.
     */
    private void onClickAirPickLayout(){

        if (mAirPickOrderInfo != null){

            Intent intent = new Intent(mContext, AirPickOrderDetailActivity.class);
            intent.putExtra("orderNo", mAirPickOrderInfo.orderNumber);
            ActivityUtil.switchTo(mContext, intent);
        } else {

            Intent intent = new Intent(mContext, AirPickIndexActivity.class);
            ActivityUtil.switchTo(mContext, intent);
        }
    }

    @Override
    public void onClick(View v) {

        // The pickup row's click target is airpick_outer, whose id is com_airpick_content_cls, as
        // bound in addListener.
        switch (v.getId()){

            case R.id.wash_layout:
                toThirdService("SHOW_WASH");
                break;

            case R.id.oil_layout:
                toThirdService("SHOW_OIL");
                break;

            case R.id.com_airpick_content_cls:
                onClickAirPickLayout();
                break;

            default:break;
        }
    }
}
