/*
 * Lets the user pick a parking lot near an airport terminal on a Baidu map and returns the choice
 * to the caller. initDate reads the terminal id and an optional parking id from the intent and
 * requests the terminal's parking list. The callback stores the list in mParkList, picks an
 * initial lot and places the airport and lot markers. Later selections come from marker taps or
 * the name popup, and each one goes through showSelInfo, which refreshes the radios and the info
 * window from mSelZiboParkingEntity. The confirm button returns that entity with the checked
 * parking type, while the lifecycle methods start and stop location updates for the user's
 * position icon.
 */
package com.selvito.feibotong.order_module.zibo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.ZiboParkingEntity;
import com.selvito.feibotong.bean.entity.ZiboParkingListEntity;
import com.selvito.feibotong.bean.resp.ZiboParkingListResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.SelParkPopup;
import com.yalantis.taurus.PullToRefreshView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 自驾选择泊车页
 */
public class SelParkingActivity2 extends BaseActivityNew {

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

    BitmapDescriptor bd_park = BitmapDescriptorFactory.fromResource(R.mipmap.ic_park_mark);
    /**
     * bd_terminal marks the airport, and bd_me is the user's-location icon set in initBdtmap.
     */
    BitmapDescriptor bd_terminal = BitmapDescriptorFactory.fromResource(R.mipmap.ic_airport_mark);
    BitmapDescriptor bd_me = BitmapDescriptorFactory.fromResource(R.mipmap.ic_me_mark);
    /**
     * The chosen lot. It stays null until the list callback, a marker tap or the popup sets it,
     * and onClickSure refuses to finish while it is null.
     */
    private ZiboParkingEntity mSelZiboParkingEntity = null;
    private LocationClient mLocationClient;
    private boolean firstLocSuccess;
    private View rootView;
    private int mTerminalId;
    /**
     * A single inflated marker layout, reused by getParkDescriptor for every lot icon.
     */
    private View parkMarkView;
    private final static int COM_Z_INDEX = 3;
    /**
     * The server result. It is null until onSuccess runs, and onClickParkName falls into its catch
     * if tapped before that.
     */
    private ZiboParkingListEntity mParkList;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_sel_parking2, null);
        // Binding has to happen here because initBdtmap reads mMapView. rootView also serves as
        // the popup anchor in onClickParkName.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void initEvent() {
        initBdtmap();
        initLocation();
    }

    private void initLocation() {
        //百度定位相关逻辑
        mLocationClient = new LocationClient(this);
        //注册监听函数
        mLocationClient.registerLocationListener(new MyLocationListener());
        //定位设置
        LocationClientOption option = new LocationClientOption();
        // bd09ll is the coordinate type the Baidu map uses, so fixes can go to setMyLocationData
        // without conversion.
        option.setCoorType("bd09ll");
        // The scan span is in milliseconds: 5000 gives a fix about every five seconds while the
        // client runs.
        option.setScanSpan(5000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        // The client is only configured here; onResume starts it and onPause stops it.
        mLocationClient.setLocOption(option);
    }

    /**
     * 初始化百度地图
     */
    private void initBdtmap() {
        mMapView.getMap().setMyLocationEnabled(true);
        // Zoom 13 is the starting view. addMapInfo later recentres with newLatLng, which keeps
        // this zoom.
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(13));
        mMapView.showZoomControls(false);
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, bd_me);

        //设置定位的图标，精度圈的颜色
        mMapView.getMap().setMyLocationConfiguration(configuration);
        //设置点击marker监听
        mMapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // Only lot markers carry extra info, the "data" bundle added in addMapInfo. The
                // airport marker has none, so taps on it change nothing. Returning false on both
                // paths leaves the map's default marker handling in place.
                if (marker.getExtraInfo() == null)
                    return false;
                //选中地图上的停车场点，这里展示弹窗信息
                mSelZiboParkingEntity = (ZiboParkingEntity) marker.getExtraInfo().getSerializable("data");
                showSelInfo();

                return false;
            }
        });

        mMapView.getMap().setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {
            @Override
            public boolean onMyLocationClick() {
                DialogUtils.showInfoToast(SelParkingActivity2.this, "我的位置");
                return true;
            }
        });


        mMapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                // Tapping empty map only closes the info window. The selection and the radios are
                // kept, so confirm still returns the last lot.
                mMapView.getMap().hideInfoWindow();

            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * 展示已选择的停车场的信息，主要是根据选中的停车场的指定的泊车方式是室内、室内外还是室外
     */
    private void showSelectedParkingInfo() {
        mSelParkNameTv.setText(mSelZiboParkingEntity.parkingName);
        // The keys of chargeRules decide which parking types can be picked. Two entries show both
        // radios and check indoor. One entry shows only its own type; for example, a lot with only
        // "室外" hides indoor and checks outdoor. Any other count leaves the radios as they were.
        // The radio checked here is what onClickSure later reads.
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

    private void showInfoWindow() {
        // A fresh view is inflated on every call, so text from an earlier lot never carries over.
        View view = View.inflate(this, R.layout.info_park_info_sel, null);
        TextView indoorTv = (TextView) view.findViewById(R.id.info_indoor_tv);
        TextView outdoorTv = (TextView) view.findViewById(R.id.info_outdoor_tv);
        TextView detailTv = (TextView) view.findViewById(R.id.info_detail_tv);
        detailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected lot is read when the user taps. Every selection change rebuilds
                // this window, so the lot read matches the one shown.
                Intent intent = new Intent(SelParkingActivity2.this, ParkingDetailActivity.class);
                intent.putExtra("parkingId", mSelZiboParkingEntity.parkingId);
                intent.putExtra("terminalId", mTerminalId);
                UIUtils.startActivity(intent);
            }
        });
        // Uses the same key rule as showSelectedParkingInfo. With zero or more than two rules,
        // both lines keep the layout's default text.
        if (mSelZiboParkingEntity.chargeRules.size() == 2) {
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
        LatLng ll = new LatLng(mSelZiboParkingEntity.parkingLat, mSelZiboParkingEntity.parkingLng);
        // The -90 offset lifts the window above the marker point so it does not cover the icon.
        InfoWindow infoWindow = new InfoWindow(view, ll, -90);
        mMapView.getMap().showInfoWindow(infoWindow);
    }

    /**
     * The lot to preselect, taken from the intent; -1 means no lot was requested.
     */
    private int parkingId;

    @Override
    protected void initDate() {
        LogUtils.e("initData调用了……");
        tvTitle.setText("自助泊车");
        // A value of -1 means the extra was absent. Without a terminal no request is made, so the
        // map stays empty and confirm only asks the user to choose.
        mTerminalId = getIntent().getIntExtra("terminalId", -1);
        parkingId = getIntent().getIntExtra("parkingId", -1);
        if (mTerminalId != -1) {
            getParkingList();
        } else {
            DialogUtils.showInfoToast(SelParkingActivity2.this, "没有航站楼信息");
        }
    }

    /**
     * 获取该地点下的停车场列表，包括停车场以及航站楼信息
     */
    private void getParkingList() {
        LogUtils.d("获取停车场列表的信息");
        Map map = new HashMap<>();
        if (BusinessUtils.isLogin()) {
            map.put("token", SharedPrefrenceUtils.getString("token"));
        }
        // Only the terminal id is sent. The loading dialog is shown before enqueueing and passed
        // to the callback with a null refresh view.
        Call<ZiboParkingListResp> call = fbtApi.getTerminalParking(mTerminalId);
        showLoadingDialog();
        call.enqueue(new ParkingListCallBack(this, null, loadingDialog));
    }

    /**
     * 自定义网络请求回调
     */
    private class ParkingListCallBack extends MyHttpCallback2<ZiboParkingListResp> {
        public ParkingListCallBack(Context context, PullToRefreshView pullToRefreshView, Dialog dialog) {
            super(context, pullToRefreshView, dialog);
        }

        @Override
        public void onSuccess(Response<ZiboParkingListResp> response) {
            LogUtils.d("prepare response:" + response);
            // If there is no body or no result, nothing is touched: no markers are added and the
            // bottom bar stays hidden.
            if (response.body() != null && response.body().result != null) {
                mParkList = response.body().result;
                // With one lot, that lot is chosen. With several, the code picks the lot whose
                // parkingId equals the requested id, or else the first. For example, lots 7, 8 and
                // 9 with parkingId 8 select lot 8, while parkingId 5 matches none and falls back
                // to lot 7.
                if (mParkList.parking != null && mParkList.parking.size() == 1) {
                    mSelZiboParkingEntity = mParkList.parking.get(0);
                    showSelInfo();
                } else if (mParkList.parking != null && mParkList.parking.size() > 1) {
                    //至少两个parking,这里如果传过来有parkingId,就选中传过来的parkingId
                    if (parkingId != -1) {
                        for (int i = 0; i < mParkList.parking.size(); i++) {
                            ZiboParkingEntity parkingEntity = mParkList.parking.get(i);
                            if (parkingEntity.parkingId == parkingId) {
                                mSelZiboParkingEntity = parkingEntity;
                                showSelInfo();
                                break;
                            }
                        }
                        //还空的话就选列表中的第一个
                        if (mSelZiboParkingEntity == null) {
                            mSelZiboParkingEntity = mParkList.parking.get(0);
                            showSelInfo();
                        }
                    } else {
                        mSelZiboParkingEntity = mParkList.parking.get(0);
                        showSelInfo();
                    }
                }
                // Both calls run even for an empty list. processParkingList then shows a toast,
                // and addMapInfo still centres on the airport if one exists.
                processParkingList();
                addMapInfo();
            }
        }
    }


    /**
     * 将航站楼和停车场的mark点添加进地图
     */
    private void addMapInfo() {
        // The airport marker gets no extra info, which is why onMarkerClick ignores it. The camera
        // centres on the airport whenever one is present.
        if (mParkList.airport != null) {
            LatLng airportPoi = new LatLng(mParkList.airport.airportLat, mParkList.airport.airportLng);
            addOneMarker(airportPoi, bd_terminal);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(airportPoi);
            mMapView.getMap().animateMapStatus(u);
        }
        //判断停车场信息
        if (mParkList.parking != null && mParkList.parking.size() > 0) {
            for (ZiboParkingEntity parkingEntity : mParkList.parking) {
                // Each lot's sort text is drawn into its icon. The entity is stored under "data",
                // the key that onMarkerClick reads back.
                Marker marker = addOneMarker(new LatLng(parkingEntity.parkingLat, parkingEntity.parkingLng), getParkDescriptor(parkingEntity.sort));
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", parkingEntity);
                marker.setExtraInfo(bundle);
            }
            //没有航站楼信息，选择第一个停车场信息
            if (mParkList.airport == null) {
                // With no airport, the camera centres on the first lot instead.
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(mParkList.parking.get(0).parkingLat, mParkList.parking.get(0).parkingLng));
                mMapView.getMap().animateMapStatus(u);
            }
        }
    }

    /**
     * 获取停车场的mark图标
     */
    private BitmapDescriptor getParkDescriptor(String shortName) {
        // The layout is inflated once and reused. fromView turns the view into a bitmap at the
        // time of the call, so rewriting the text for the next lot leaves earlier icons as they
        // were.
        if (parkMarkView == null) {
            parkMarkView = View.inflate(this, R.layout.selfpark_park_marker, null);
        }
        ((TextView) parkMarkView.findViewById(R.id.park_short_name_tv)).setText(shortName);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(parkMarkView);
        return bitmapDescriptor;
    }

    /**
     * 添加一个marker点
     */
    private Marker addOneMarker(LatLng position, BitmapDescriptor descriptor) {
        //maker的集合，参数是点的展示动画类型，设置进入屏幕的动画类型
        MarkerOptions options = new MarkerOptions().zIndex(COM_Z_INDEX).animateType(MarkerOptions.MarkerAnimateType.grow).icon(descriptor).position(position);
        // addOverlay returns the general overlay type, and for MarkerOptions that is a Marker,
        // hence the cast. The airport and all lots share z-index 3.
        return (Marker) mMapView.getMap().addOverlay(options);
    }

    /**
     * 处理后台返回的停车场信息：有停车场时显示底部布局，
     * 没有停车场时提示用户
     */
    private void processParkingList() {
        // The bottom bar holding the name, the radios and the confirm button stays hidden until at
        // least one lot arrives.
        if (mParkList.parking != null && mParkList.parking.size() > 0) {
            mBottomLl.setVisibility(View.VISIBLE);
        } else {
            ZMToast.info(this, "没有停车场信息");
        }
    }

    /**
     * 展示选中的停车场信息
     */
    private void showSelInfo() {
        //自动选停车场，视为toggle选中某个停车场的效果
        showSelectedParkingInfo();
        // Both calls dereference mSelZiboParkingEntity, and every caller sets it before calling.
        showInfoWindow();
    }

    /**
     * 点击屏幕确定，将选择的停车场信息和泊车类型返回
     */
    private void onClickSure() {
        // This check keeps confirm from returning until a lot has been chosen.
        if (mSelZiboParkingEntity == null) {
            ZMToast.info(this, "请选择停车场");
            return;
        }
        // A checked outdoor radio gives "室外". Anything else, including neither radio checked,
        // gives "室内".
        String parkingType = mSelParkOutdoorRadio.isChecked() ? "室外" : "室内";
        //包含所有信息的泊车类型
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("parkingType", parkingType);
        bundle.putSerializable("parking", mSelZiboParkingEntity);
        data.putExtras(bundle);
        // The caller receives RESULT_OK with the extras "parkingType" and "parking".
        setResult(RESULT_OK, data);
        finish();
    }

    private void onClickParkName() {
        try {
            //停车场列表弹窗
            int pos = mParkList.parking.indexOf(mSelZiboParkingEntity);
            SelParkPopup selParkPopup = new SelParkPopup(this, pos, mParkList.parking);
            // A lot picked in the popup goes through showSelInfo, the same way a marker tap does.
            selParkPopup.setOnSelectParkListener(selZiboParkingEntity -> {
                mSelZiboParkingEntity = selZiboParkingEntity;
                showSelInfo();
            });
            selParkPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @OnClick({R.id.sel_park_name_tv, R.id.sel_park_btn})
    public void onViewClicked(View view) {
        // Only the two ids wired in the binder reach this method; any other id is ignored.
        switch (view.getId()) {
            case R.id.sel_park_name_tv:
                onClickParkName();
                break;
            case R.id.sel_park_btn:
                onClickSure();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the map view release its resources along with the activity.
        mMapView.onDestroy();
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset so that each resume counts its first valid fix again.
        firstLocSuccess = false;
        // Starting here pairs with the stop in onPause, so location updates run only while the
        // screen is resumed.
        if (mLocationClient != null && !mLocationClient.isStarted())
            mLocationClient.start();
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

    /**
     * 定位监听
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //定位结果无效时只记录失败
            if (location == null || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                LogUtils.e("定位失败");
                return;
            }
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            if (!firstLocSuccess) {
                firstLocSuccess = true;
            }
            // 设置定位数据
            MyLocationData data = new MyLocationData.Builder()
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            // This only moves the user's location icon; the camera stays where addMapInfo placed
            // it.
            mMapView.getMap().setMyLocationData(data);
        }


    }

}
