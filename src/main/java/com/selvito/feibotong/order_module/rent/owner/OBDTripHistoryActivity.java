/*
 * Shows one recorded OBD trip on a Baidu map: start and end markers, a marker for each alarm
 * event, and the trip's time, mileage, fuel and alarm totals. initView inflates the layout, binds
 * the views and hands the map to the base class. initDate reads the ObdTravalEntity passed as the
 * "data" extra, creates a GeoCoder with this activity as its listener, and calls setData to fill
 * the screen. Clicking an event marker stores that event in mCurSelEventEntity and opens an info
 * window at once with a "--" address. It then starts a reverse geocode whose callback redraws the
 * window with the real address.
 */
package com.selvito.feibotong.order_module.rent.owner;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.LogUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.ObdTravalEntity;
import com.selvito.feibotong.bean.resp.rent.ObdTravalEventEntity;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.order_module.rent.RentHelper;
import com.selvito.feibotong.order_module.zibo.BaseMapViewActivity;

public class OBDTripHistoryActivity extends BaseMapViewActivity implements OnGetGeoCoderResultListener{
    /**
     * Marker icons for trip start, trip end and alarm events, built when the activity instance is
     * created and reused for every marker of that kind.
     */
    protected BitmapDescriptor bd_obd_start = BitmapDescriptorFactory.fromResource(R.mipmap.obd_start_marker);
    protected BitmapDescriptor bd_obd_end = BitmapDescriptorFactory.fromResource(R.mipmap.obd_end_marker);
    protected BitmapDescriptor bd_obd_exception = BitmapDescriptorFactory.fromResource(R.mipmap.obd_marker_exception);
    @Bind(R.id.mapview)
    MapView mMapview;
    @Bind(R.id.start_tv)
    TextView mStartTv;
    @Bind(R.id.end_tv)
    TextView mEndTv;
    @Bind(R.id.divider)
    View mDivider;
    @Bind(R.id.obd_tv1)
    TextView mObdTv1;
    @Bind(R.id.obd_time_tv)
    TextView mObdTimeTv;
    @Bind(R.id.obd_tv2)
    TextView mObdTv2;
    @Bind(R.id.obd_mile_tv)
    TextView mObdMileTv;
    @Bind(R.id.obd_tv3)
    TextView mObdTv3;
    @Bind(R.id.obd_oil_tv)
    TextView mObdOilTv;
    @Bind(R.id.obd_tv4)
    TextView mObdTv4;
    @Bind(R.id.obd_exception_tv)
    TextView mObdExceptionTv;
    @Bind(R.id.obd_tip_csl)
    ConstraintLayout mObdTipCsl;
    @Bind(R.id.obd_csl)
    ConstraintLayout mObdCsl;
    private View mRootView;
    /**
     * Trip being shown; it stays null when the "data" extra is absent, and setData then returns
     * without filling anything.
     */
    private ObdTravalEntity travalEntity;
    private GeoCoder mGeoCoder;
    /**
     * Shared by onClickMarker, showExcpetionWindow and the reverse geocode callback. It must be
     * set before showExcpetionWindow runs, because that method reads its alarm text, timestamp and
     * position.
     */
    ObdTravalEventEntity mCurSelEventEntity; // 当前选中
    @Override
    protected void initEvent() {
        mMapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes any open alarm window before the base class's own
                // click handling runs.
                mMapView.getMap().hideInfoWindow();
                onBaseMapClick();
            }

            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                // Returning false leaves POI taps unhandled here.
                return false;
            }
        });

    }

    @Override
    protected void initDate() {
        tvTitle.setText("历史行程");
        travalEntity = (ObdTravalEntity) getIntent().getSerializableExtra("data");
        mGeoCoder = GeoCoder.newInstance();
        // Registering this activity as listener routes reverse geocode results to
        // onGetReverseGeoCodeResult.
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        setData();
    }

    private void setData() {
        if(travalEntity == null) return;
        // Both timestamps are divided by 1000 before formatting.
        String start = HTimeUtil.dateToStr_HM(travalEntity.startTime / 1000);
        String end = HTimeUtil.dateToStr_HM(travalEntity.stopTime / 1000);
        String startAddress = travalEntity.startAddress;
        // trim drops the joining space when the address is empty, so an empty address yields just
        // the time text.
        mStartTv.setText((start +" "+startAddress).trim());
        String endAddress = travalEntity.endAddress;
        mEndTv.setText((end+" "+endAddress).trim());

        // Coordinates not above zero are treated as missing and get no marker. The camera is
        // centred only on the start point, never the end.
        if(travalEntity.startLongitude > 0){
            LatLng latLng = RentHelper.convert2BdLoc(travalEntity.startLatitude, travalEntity.startLongitude);
            addOneMarker(mMapView, latLng, bd_obd_start, null);
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
            mMapView.getMap().animateMapStatus(msu);
        }
        if(travalEntity.stopLongitude > 0){
            LatLng latLng = RentHelper.convert2BdLoc(travalEntity.stopLatitude, travalEntity.stopLongitude);
            addOneMarker(mMapView, latLng, bd_obd_end, null);
        }
        // duration is multiplied by 1000 before millis2FitTimeSpan with precision 3, e.g. 125
        // becomes 125000. A duration of zero or less shows a fixed "1分" instead.
        if(travalEntity.duration > 0){
            String duration = Hutil.millis2FitTimeSpan(travalEntity.duration*1000, 3);
            mObdTimeTv.setText(duration);
        }else {
            mObdTimeTv.setText("1分");
        }
        // Mileage and fuel keep the layout's text when empty or not positive. Fuel is printed with
        // two decimals plus "L".
        if(!TextUtils.isEmpty(travalEntity.mileage)){
            mObdMileTv.setText(travalEntity.mileage + "KM");
        }
        if(travalEntity.fuel > 0){
            mObdOilTv.setText(Hutil.formatDouble(travalEntity.fuel, 2)+"L");
        }
        // The alarm count is always written, so zero shows as "0次".
        mObdExceptionTv.setText(travalEntity.totalAlarmTimes+"次");
        addObdEventsMarker();

    }

    /**
     * Adds an alarm marker for each event whose latitude is above zero, passing the event itself
     * to addOneMarker, while the start and end markers pass null. A null or empty events list adds
     * nothing.
     */
    private void addObdEventsMarker() {
        if(travalEntity != null && travalEntity.events != null && travalEntity.events.size()> 0){
            int len = travalEntity.events.size();
            for(int i = 0; i < len; i++){
                ObdTravalEventEntity entity = travalEntity.events.get(i);
                if(entity.latitude >0){
                    LatLng latLng = RentHelper.convert2BdLoc(entity.latitude, entity.longitude);
                    addOneMarker(mMapView, latLng, bd_obd_exception, entity);
                }
            }
        }
    }

    @Override
    protected boolean isNeedMyLocation() {
        return false;
    }

    @Override
    protected void onClickMarker(Marker marker) {
        Bundle bundle = marker.getExtraInfo();
        if(bundle != null){
            mCurSelEventEntity = (ObdTravalEventEntity) bundle.getSerializable("data");
            showExcpetionWindow("--");
            // The reverse geocode uses the same converted position that the window is anchored to.
            LatLng latLng = RentHelper.convert2BdLoc(mCurSelEventEntity.latitude, mCurSelEventEntity.longitude);
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(latLng);
            mGeoCoder.reverseGeoCode(reverseGeoCodeOption);

        }
    }

    @Override
    protected View initView() {
        mRootView = View.inflate(this, R.layout.obd_trip_historoy, null);
        ButterKnife.bind(this, mRootView);
        // mMapView, inherited and used by the rest of the activity, is looked up from the same
        // mapview id that ButterKnife binds into mMapview, then passed to initBase.
        mMapView = (MapView) mRootView.findViewById(R.id.mapview);
        initBase(mMapView);
        return mRootView;
    }

    /**
     * Builds the alarm info window for mCurSelEventEntity with the given address text and shows it
     * at the event's converted position.
     */
    private void showExcpetionWindow(String address) {
        try {
            View infoV = View.inflate(this, R.layout.info_obd_exception, null);
            TextView addressTv = (TextView) infoV.findViewById(R.id.obd_info_address_tv);
            TextView speedTv = (TextView) infoV.findViewById(R.id.obd_info_speed_tv);
            TextView timeTv = (TextView) infoV.findViewById(R.id.obd_info_time_tv);
            addressTv.setText(address);
            speedTv.setText("异常状态： "+mCurSelEventEntity.alarmDesc);
            // gpsTimestamp is a string; it is parsed as a long and multiplied by 1000 before
            // formatting. A non-numeric value throws, and the catch below logs it without showing
            // any window.
            timeTv.setText("发生时间： "+ HTimeUtil.dateToStr_MonthDayWeekHM(Long.parseLong(mCurSelEventEntity.gpsTimestamp) * 1000));

            LatLng location = RentHelper.convert2BdLoc(mCurSelEventEntity.latitude, mCurSelEventEntity.longitude);
            // The -100 is the window's vertical offset from the anchored point.
            InfoWindow textWindow = new InfoWindow(infoV, location, -100);
            mMapView.getMap().showInfoWindow(textWindow);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null result falls back to the same "--" placeholder shown while the lookup was
        // running.
        String address = reverseGeoCodeResult != null ? reverseGeoCodeResult.getAddress() : "--";
        showExcpetionWindow(address);

    }
}
