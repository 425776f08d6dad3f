/*
 * Lets the user pick a parking lot for a terminal on a Baidu map and submit a self-parking
 * booking. initView inflates and binds the layout, initEvent sets up the map and a periodic
 * location client, and initDate reads the partly built order and return info from the Intent and
 * requests the terminal's lots. The list callback stores them in mParkList, preselects one and
 * draws markers. Marker taps and the popup picker change mSelZiboParkingEntity, which the confirm
 * button copies into the order before sending it. Return info is edited on another screen and
 * comes back through EventBus events that redraw the second time line.
 */
package com.selvito.feibotong.order_module.zibo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.ParkingOrderZibo;
import com.selvito.feibotong.bean.UpdateReturnInfoEntity4;
import com.selvito.feibotong.bean.entity.ZiboParkingEntity;
import com.selvito.feibotong.bean.entity.ZiboParkingListEntity;
import com.selvito.feibotong.bean.event.ClearReturnFlight;
import com.selvito.feibotong.bean.event.CreateDaiboOrderEvent;
import com.selvito.feibotong.bean.event.RefreshDaiboOrderEvent;
import com.selvito.feibotong.bean.event.UpdateReturninfoEvent4;
import com.selvito.feibotong.bean.resp.ZiboParkingListResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.SelParkPopup;
import com.selvito.feibotong.order_module.ReturnFlightActivity4;
import com.yalantis.taurus.PullToRefreshView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述: 选择停车场
 */

public class SelParkingActivity4 extends BaseActivityNew {

    /**
     * Return trip details from the Intent or from EventBus events; null means none entered, and
     * onClickSure copies its fields into the order only when it is set.
     */
    protected UpdateReturnInfoEntity4 updateReturnInfo;
    /**
     * Shared z-index given to every marker added through addOneMarker.
     */
    private static final int COM_Z_INDEX = 3;
    @Bind(R.id.mapView)
    MapView mMapView;
    @Bind(R.id.sel_park_name_tv)
    TextView mSelParkNameTv;
    @Bind(R.id.sel_park_indoor_radio)
    AppCompatRadioButton mSelParkIndoorRadio;
    @Bind(R.id.sel_park_outdoor_radio)
    AppCompatRadioButton mSelParkOutdoorRadio;
    @Bind(R.id.bottom_ll)
    View mBottomLl;
    @Bind(R.id.time1_tv)
    TextView mTime1Tv;
    @Bind(R.id.time2_tv)
    TextView mTime2Tv;
    /**
     * Order being built, read from the "data" extra; getParkingList, onClickSure and
     * onClickReturnInfo dereference it directly, so these paths expect the extra to be present.
     */
    private ParkingOrderZibo parkingOrderZibo;
    private LocationClient mLocationClient;
    BitmapDescriptor bd_park = BitmapDescriptorFactory.fromResource(R.mipmap.ic_park_mark);
    /**
     * bd_terminal marks the airport and bd_me is the my-location icon; lot markers are drawn from
     * a labelled view by getParkDescriptor instead.
     */
    BitmapDescriptor bd_terminal = BitmapDescriptorFactory.fromResource(R.mipmap.ic_airport_mark);
    BitmapDescriptor bd_me = BitmapDescriptorFactory.fromResource(R.mipmap.ic_me_mark);
    private boolean firstLocSuccess;
    /**
     * Currently chosen lot; null until the list arrives or a marker is tapped, and onClickSure
     * refuses to submit while it is null.
     */
    private ZiboParkingEntity mSelZiboParkingEntity = null;
    private ZiboParkingListEntity mParkList;
    /**
     * Inflated once and reused for every lot marker, with its label rewritten before each fromView
     * call.
     */
    private View parkMarkView;
    private Dialog dialog;
    /**
     * Preferred lot id when the list has several entries; matched against each entry's parkingId,
     * with -1 meaning no preference.
     */
    private int parkingId;
    private View rootView;
    /**
     * Forwarded unchanged to the return-info screen in onClickReturnInfo.
     */
    private boolean startIsRailway = false;


    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_sel_parking4, null);
        // Binding here fills the view fields that initEvent and initDate then use; the EventBus
        // registration is undone in onDestroy.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);//注册EventBus
        return rootView;
    }

    @Override
    protected void initEvent() {
        // Map listeners are set before the location client is created; the client only starts in
        // onResume.
        initBdtmap();
        initLocation();
    }

    //初始化定位
    private void initLocation() {
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        // bd09ll coordinates use the same system as the Baidu map, so the location dot lines up
        // with the markers.
        option.setCoorType("bd09ll");
        option.setScanSpan(5000); // 设置发起定位请求的间隔时间为 5000ms
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        option.setOpenGps(true);// 设置使用gps
        option.setIgnoreKillProcess(true);// 设置在stop的时候不杀死定位进程
        option.SetIgnoreCacheException(false);// 设置收集Crash信息
        mLocationClient.setLocOption(option);
    }

    private void initBdtmap() {
        mMapView.getMap().setMyLocationEnabled(true);
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(13));
        mMapView.showZoomControls(false);
        //定位图标
        MyLocationConfiguration configuration =
                new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL, true, bd_me);
        mMapView.getMap().setMyLocationConfiguration(configuration);
        mMapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only lot markers carry a Bundle; the terminal marker has none and is ignored.
                // Returning false in both branches leaves the map's default marker handling in
                // place.
                if (marker.getExtraInfo() == null) {
                    return false;
                } else {
                    mSelZiboParkingEntity = (ZiboParkingEntity) marker.getExtraInfo().getSerializable("data");
                    showSelInfo();
                }
                return false;
            }
        });
        mMapView.getMap().setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {
            @Override
            public boolean onMyLocationClick() {
                DialogUtils.showInfoToast(SelParkingActivity4.this, "我的位置");
                // Returning true marks the tap as handled after showing the toast.
                return true;
            }
        });
        mMapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes the lot bubble opened by showInfoWindow.
                mMapView.getMap().hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    // 显示选中的停车场
    private void showSelectedParkingInfo() {
        // chargeRules is keyed by the indoor and outdoor labels. With two entries both radios show
        // and indoor is checked; with one entry only its matching radio shows and is checked. Any
        // other size, including empty, leaves the radios as the previous selection set them.
        mSelParkNameTv.setText(mSelZiboParkingEntity.parkingName);
        if (mSelZiboParkingEntity.chargeRules.size() == 2) {
            mSelParkIndoorRadio.setVisibility(View.VISIBLE);
            mSelParkOutdoorRadio.setVisibility(View.VISIBLE);
            mSelParkIndoorRadio.setChecked(true);
        } else if (mSelZiboParkingEntity.chargeRules.size() == 1) {
            if (mSelZiboParkingEntity.chargeRules.containsKey("室内")) {
                mSelParkIndoorRadio.setVisibility(View.VISIBLE);
                mSelParkOutdoorRadio.setVisibility(View.GONE);
                mSelParkIndoorRadio.setChecked(true);
            } else {
                mSelParkOutdoorRadio.setVisibility(View.VISIBLE);
                mSelParkIndoorRadio.setVisibility(View.GONE);
                mSelParkOutdoorRadio.setChecked(true);
            }
        }
    }

    //显示气泡
    private void showInfoWindow() {
        View view = View.inflate(this, R.layout.info_park_info_sel, null);
        TextView indoorTv = (TextView) view.findViewById(R.id.info_indoor_tv);
        TextView outdoorTv = (TextView) view.findViewById(R.id.info_outdoor_tv);
        TextView detailTv = (TextView) view.findViewById(R.id.info_detail_tv);
        detailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lot id is read when the link is tapped, so it is the lot selected at that
                // moment.
                Intent intent = new Intent(SelParkingActivity4.this, ParkingDetailActivity.class);
                intent.putExtra("parkingId", mSelZiboParkingEntity.parkingId);
                UIUtils.startActivity(intent);
            }
        });
        //显示价格
        if (mSelZiboParkingEntity.chargeRules.size() == 2) {
            // Prices follow the same two-or-one rule as the radios; a missing label hides its
            // line.
            indoorTv.setText("室内:" + mSelZiboParkingEntity.chargeRules.getString("室内"));
            outdoorTv.setText("室外:" + mSelZiboParkingEntity.chargeRules.getString("室外"));
        } else if (mSelZiboParkingEntity.chargeRules.size() == 1) {
            if (mSelZiboParkingEntity.chargeRules.containsKey("室内")) {
                indoorTv.setText("室内:" + mSelZiboParkingEntity.chargeRules.getString("室内"));
                outdoorTv.setVisibility(View.GONE);
            } else {
                outdoorTv.setText("室外:" + mSelZiboParkingEntity.chargeRules.getString("室外"));
                indoorTv.setVisibility(View.GONE);
            }
        }
        // The bubble is placed 90 pixels above the lot's position so it sits over the marker icon
        // rather than covering it.
        LatLng reversePoint = new LatLng(mSelZiboParkingEntity.parkingLat, mSelZiboParkingEntity.parkingLng);
        InfoWindow mInfoWindow = new InfoWindow(view, reversePoint, -90);
        mMapView.getMap().showInfoWindow(mInfoWindow);
    }

    @Override
    protected void initDate() {
        LogUtils.e("initData调用了……");
        tvTitle.setText("自助泊车");
        startIsRailway = getIntent().getBooleanExtra("startIsRailway", false);
        parkingOrderZibo = (ParkingOrderZibo) getIntent().getSerializableExtra("data");
        if (parkingOrderZibo != null) {
            // bookingtimeUnix is in seconds; the 1000L factor makes milliseconds in long
            // arithmetic, so 90 becomes 90000 without int overflow.
            mTime1Tv.setText(HTimeUtil.dateToStr_MonthDayWeekHM(
                    parkingOrderZibo.bookingtimeUnix * 1000L));
        }
        updateReturnInfo = (UpdateReturnInfoEntity4) getIntent().getSerializableExtra("returnInfo");
        // true disables the return field when info already came with the Intent.
        showReturnInfo(true);
        getParkingList();
    }

    private void showReturnInfo(boolean firstCreate) {
        // With no entity, or with both date and time null, the field shows placeholder text in
        // blue.
        if (updateReturnInfo == null ||
                (updateReturnInfo.returningdate == null && updateReturnInfo.returntime == null)) {
            mTime2Tv.setText("未填写返程信息");
            mTime2Tv.setTextColor(mContext.getResources().getColor(R.color.new_text_blue));
        } else {
            mTime2Tv.setTextColor(mContext.getResources().getColor(R.color.new_text_black));
            if (firstCreate) {
                // Only the first display disables the field; later event-driven redraws keep
                // whatever enabled state it already has.
                mTime2Tv.setEnabled(false);
            }
            // Rail returns show only the formatted time; flight returns show date then flight
            // number, each skipped when empty, upper-cased so "ab123" shows as "AB123".
            if (updateReturnInfo.isRailWay()) {
                mTime2Tv.setText(HTimeUtil.getTimeShow(updateReturnInfo.returntime));
            } else {
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(updateReturnInfo.returningdate)) {
                    builder.append(HTimeUtil.getTimeShow(updateReturnInfo.returningdate));
                    builder.append(" ");
                }
                if (!TextUtils.isEmpty(updateReturnInfo.returningflight)) {
                    builder.append(updateReturnInfo.returningflight);
                }
                mTime2Tv.setText(builder.toString().toUpperCase());
            }
        }
    }

    //获取停车场列表
    private void getParkingList() {
        LogUtils.d("获取停车场列表的信息");
        Map<String, String> paramMap = new HashMap<>();
        if (BusinessUtils.isLogin()) {
            paramMap.put("token", SharedPrefrenceUtils.getString("token"));
        }
        Call<ZiboParkingListResp> call = fbtApi.getTerminalParking(
                Integer.parseInt(parkingOrderZibo.terminalId));
        showLoadingDialog();//显示加载框
        // ParkingListCallBack.onSuccess receives the result and fills mParkList, the selection and
        // the map.
        call.enqueue(new ParkingListCallBack(this, null, loadingDialog));
    }

    //地图显示要素（航站楼&停车场）
    private void addMapInfo() {
        //航站楼
        if (mParkList.airport != null) {
            // The camera centres on the terminal when one is present; otherwise it centres on the
            // first lot further down.
            LatLng latLng = new LatLng(mParkList.airport.airportLat, mParkList.airport.airportLng);
            addOneMarker(latLng, bd_terminal);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
            mMapView.getMap().animateMapStatus(u);
        }
        //停车场
        if (mParkList.parking != null && mParkList.parking.size() > 0) {
            for (ZiboParkingEntity entity : mParkList.parking) {
                LatLng latLng = new LatLng(entity.parkingLat, entity.parkingLng);
                // Each lot marker shows its sort text and stores the entity under "data", the key
                // the marker click listener reads back.
                Marker marker = addOneMarker(latLng, getParkDescriptor(entity.sort));
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", entity);
                marker.setExtraInfo(bundle);
            }
            if (mParkList.airport == null) {
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(
                        new LatLng(mParkList.parking.get(0).parkingLat,
                                mParkList.parking.get(0).parkingLng));
                mMapView.getMap().animateMapStatus(u);
            }
        }
    }

    private BitmapDescriptor getParkDescriptor(String name) {
        // One shared view is enough because fromView renders it to a bitmap straight away, so each
        // marker keeps the label it had at that moment.
        if (parkMarkView == null)
            parkMarkView = View.inflate(this, R.layout.selfpark_park_marker, null);
        ((TextView) parkMarkView.findViewById(R.id.park_short_name_tv)).setText(name);
        return BitmapDescriptorFactory.fromView(parkMarkView);
    }

    //添加一个地图覆盖物
    private Marker addOneMarker(LatLng latLng, BitmapDescriptor icon) {
        MarkerOptions options = new MarkerOptions()
                .zIndex(COM_Z_INDEX)
                .animateType(MarkerOptions.MarkerAnimateType.grow)
                .icon(icon)
                .position(latLng);
        // addOverlay returns an Overlay; the cast holds because the options are MarkerOptions.
        return (Marker) mMapView.getMap().addOverlay(options);
    }

    //处理停车场列表
    private void processParkingList() {
        //底部布局
        if (mParkList.parking != null && mParkList.parking.size() > 0) {
            // The bottom bar with the selection and confirm button stays hidden unless at least
            // one lot came back; an empty or missing list only shows a toast.
            mBottomLl.setVisibility(View.VISIBLE);
        } else {
            ZMToast.info(this, "没有停车场信息");
        }
    }

    //显示选中停车场信息
    private void showSelInfo() {
        // Updates the bottom radios and the map bubble together so both reflect
        // mSelZiboParkingEntity.
        showSelectedParkingInfo();
        showInfoWindow();

    }

    /**
     * 定位监听，更新我的位置
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Double.MIN_VALUE coordinates are treated as a failed fix and skipped, leaving the
            // last drawn position on the map.
            if (location == null || location.getLatitude() == Double.MIN_VALUE ||
                    location.getLongitude() == Double.MIN_VALUE) {
                LogUtils.e("定位失败");
                return;
            }
            LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (!firstLocSuccess) {
                firstLocSuccess = true;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Runs on each 5000 ms update while the client is started, moving the my-location dot.
            mMapView.getMap().setMyLocationData(locData);
        }
    }

    @OnClick({R.id.sel_park_btn, R.id.sel_park_name_tv, R.id.time2_tv})
    public void onViewClicked(View view) {
        // One handler serves the three views bound for clicks; the id picks the action.
        switch (view.getId()) {
            case R.id.sel_park_btn:
                onClickSure();
                break;
            case R.id.sel_park_name_tv:
                onClickParkName();
                break;
            case R.id.time2_tv:
                onClickReturnInfo();
                break;
        }
    }

    private void onClickSure() {
        // Nothing is sent until a lot is chosen, by marker, popup or the automatic pick after
        // loading.
        if (mSelZiboParkingEntity == null) {
            ZMToast.info(this, "请选择停车场");
            return;
        }
        //添加选取到的预约信息到提交订单对象
        parkingOrderZibo.parkingId = String.valueOf(mSelZiboParkingEntity.parkingId);
        String type = "";
        // Indoor is sent unless the outdoor radio is checked; an outdoor-only lot still sends
        // outdoor because showSelectedParkingInfo checked that radio.
        if (mSelParkOutdoorRadio.isChecked()) {
            type = "室外";
        } else {
            type = "室内";
        }
        parkingOrderZibo.parkingType = type;
        if (updateReturnInfo != null) {
            // Rail returns fill planOutTime, flight returns fill date and flight number, and
            // without return info none of them is set.
            if (updateReturnInfo.isRailWay()) {
                parkingOrderZibo.planOutTime = updateReturnInfo.returntime;
            } else {
                parkingOrderZibo.returningDate = updateReturnInfo.returningdate;
                parkingOrderZibo.returningFlight = updateReturnInfo.returningflight;
            }
        }
        // The order is serialized with Gson and turned into a String map for the request
        // parameters.
        HashMap<String, String> params = StringUtils.toHashMap(new Gson().toJson(parkingOrderZibo));
        Call<JSONObject> call = fbtApi.initOrderZibo(params);
        showLoadingDialog();
        call.enqueue(new initOrderCallback(mContext, null, loadingDialog));
    }

    //初始化自助泊车订单
    private class initOrderCallback extends MyHttpCallback2<JSONObject> {

        public initOrderCallback(Context context, PullToRefreshView pullToRefreshView,
                Dialog loadingDialog) {
            super(context, pullToRefreshView, loadingDialog);
        }

        @Override
        public void onSuccess(Response<JSONObject> response) {

        }

        @Override
        public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
            try {
                // onResponse is overridden directly, so this method closes the loading dialog
                // itself before reading the body.
                SelParkingActivity4.this.dissmissLoadingDialog();
                JSONObject obj = response.body();
                // resultCode 200 means success; any other code shows the server message. An
                // exception such as a null body is caught and only printed.
                if (obj.getIntValue("resultCode") == 200) {
                    // The activity finishes before the detail screen opens, so back from the
                    // detail screen does not return here; the two events let other screens refresh
                    // their order lists.
                    SelParkingActivity4.this.finish();
                    String serialnumber =
                            obj.getJSONObject("result").getString("orderNumber");
                    //下单成功，关闭页面并跳转订单详情页
                    Intent intent = new Intent(SelParkingActivity4.this.mContext, SelfParkDetailActivity.class);
                    intent.putExtra("serialnumber", serialnumber);
                    UIUtils.startActivity(intent);
                    EventBus.getDefault().post(new CreateDaiboOrderEvent(""));
                    EventBus.getDefault().post(new RefreshDaiboOrderEvent(""));
                } else {
                    String message = obj.getString("message");
                    DialogUtils.showInfoToast(SelParkingActivity4.this.mContext, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 点击选择停车场
     */
    private void onClickParkName() {
        try {
            // indexOf gives -1 when nothing is chosen; an exception, such as mParkList still being
            // null before loading, is caught and logged.
            int index = mParkList.parking.indexOf(mSelZiboParkingEntity);
            SelParkPopup selParkPopup = new SelParkPopup(this, index, mParkList.parking);
            // Picking a lot in the popup selects it the same way as tapping its marker.
            selParkPopup.setOnSelectParkListener(entity -> {
                mSelZiboParkingEntity = entity;
                showSelInfo();
            });
            selParkPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 点击编辑返程信息
     */
    private void onClickReturnInfo() {
        Intent intent = new Intent(this, ReturnFlightActivity4.class);
        if (updateReturnInfo == null) {
            // An empty entity is created when none exists, so the field is non-null from here on
            // even if the user returns without saving.
            updateReturnInfo = new UpdateReturnInfoEntity4();
        }
        updateReturnInfo.terminalId = String.valueOf(parkingOrderZibo.terminalId);
        updateReturnInfo.terminalName = parkingOrderZibo.terminalName;
        // The bookingTime string is parsed to a Date and stored as epoch milliseconds.
        updateReturnInfo.bookingtime = HTimeUtil.strTodate_YearMonthDayHM(parkingOrderZibo.bookingTime).getTime();
        intent.putExtra("returnInfo", updateReturnInfo);
        intent.putExtra("isZibo", true);
        intent.putExtra("startIsRailway", startIsRailway);
        UIUtils.startActivityNextAnim(intent);
    }

    //获取停车场列表的回调
    private class ParkingListCallBack extends MyHttpCallback2<ZiboParkingListResp> {

        public ParkingListCallBack(Context context, PullToRefreshView pullToRefreshView,
                Dialog loadingDialog) {
            super(context, pullToRefreshView, loadingDialog);
        }

        @Override
        public void onSuccess(Response<ZiboParkingListResp> response) {
            LogUtils.d("prepare response:" + response);
            if (response.body() != null) {
                if (response.body().result != null) {
                    mParkList = response.body().result;
                    // A single lot is chosen outright. With several, the one whose parkingId
                    // equals parkingId wins, else the first; for ids 7, 9, 12 with parkingId 9 the
                    // second is chosen.
                    if (mParkList.parking != null && mParkList.parking.size() == 1) {
                        mSelZiboParkingEntity = mParkList.parking.get(0);
                        showSelInfo();
                    } else if (mParkList.parking != null && mParkList.parking.size() > 1) {
                        if (parkingId != -1) {
                            for (int i = 0; i < mParkList.parking.size(); i++) {
                                ZiboParkingEntity child = mParkList.parking.get(i);
                                if (child.parkingId == parkingId) {
                                    mSelZiboParkingEntity = child;
                                    showSelInfo();
                                    break;
                                }
                            }
                            // Falls back to the first lot when no id matched.
                            if (mSelZiboParkingEntity == null) {
                                mSelZiboParkingEntity = mParkList.parking.get(0);
                                showSelInfo();
                            }
                        } else {
                            mSelZiboParkingEntity = mParkList.parking.get(0);
                            showSelInfo();
                        }
                    }
                    // The bottom bar and markers are handled after the selection; a null body or
                    // result leaves the screen unchanged.
                    processParkingList();
                    addMapInfo();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initView; the map view is destroyed, and the location
        // client is stopped only if still running.
        EventBus.getDefault().unregister(this);
        mMapView.onDestroy();
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume; the client starts here and stops in onPause, so location updates
        // arrive only while the screen is in the foreground.
        firstLocSuccess = false;
        //开启定位
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFlightNo(UpdateReturninfoEvent4 event) {
        // Replaces the return info with the edited copy and redraws without changing the field's
        // enabled state.
        updateReturnInfo = (UpdateReturnInfoEntity4) event.mData;
        showReturnInfo(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearReturnFlight(ClearReturnFlight event) {
        // Clearing shows the placeholder again, and onClickSure then sends no return fields.
        updateReturnInfo = null;
        showReturnInfo(false);
    }
}
