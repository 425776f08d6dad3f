/*
 * Abstract base for Baidu map screens. A subclass passes its MapView to initBase, which configures
 * the map and then creates a location client that reports every 5 seconds. The client starts in
 * onResume and stops in onPause. Each valid fix updates mMineLoc and the my-location layer, then
 * calls hook methods. Only the first fix after each resume pans the camera. Markers added with
 * data carry it in an extra bundle, and clicks on them reach onClickMarker.
 */
package com.selvito.feibotong.order_module.zibo;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.MyLocation;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * <p/>
 * 地图服务基类
 */
public abstract class BaseMapViewActivity extends BaseActivityNew {
    private static final String TAG = "BaseMapViewActivity";

    protected MapView mMapView;
    protected LocationClient mLocationClient;
    /**
     * Z-index given to every marker added through addOneMarker.
     */
    public final static int COM_Z_INDEX = 3;
    protected LatLng mMineLoc;       //我的位置

    /**
     * One icon serves both the my-location layer and the single-argument locTo marker.
     */
    protected BitmapDescriptor bd_me = BitmapDescriptorFactory
            .fromResource(R.mipmap.obd_ic_mine_marker);

    /**
     * Reset in every onResume, so the first fix after returning re-centres the map and calls
     * onFirstLocSuccess again.
     */
    private boolean firstLocSuccess = false;

    /**
     * Must be called before onResume for location to start. Until then mMapView and
     * mLocationClient are null, and the lifecycle methods skip them.
     */
    protected void initBase(MapView mapView) {
        this.mMapView = mapView;
        initBdtmap();
        initLocation();
    }

    /**
     * The payload is stored under the "data" key. Markers added without data have no extra bundle,
     * and the click listener ignores them.
     */
    public Marker addOneMarker(MapView mapView, LatLng latlng, BitmapDescriptor bitmap, Serializable data) {
        MarkerOptions sysMarkeroption = new MarkerOptions().zIndex(COM_Z_INDEX)
                .animateType(MarkerOptions.MarkerAnimateType.grow)
                .icon(bitmap).position(latlng);

        Marker sysMarker = (Marker) mapView.getMap().addOverlay(
                sysMarkeroption);
        if (data != null) {
            Bundle extraInfo = new Bundle();
            extraInfo.putSerializable("data", data);
            sysMarker.setExtraInfo(extraInfo);
        }
        return sysMarker;
    }

    protected void initLocation() {
        mLocationClient = new LocationClient(this);

        mLocationClient.registerLocationListener(new MyLocationListener());

        LocationClientOption option = new LocationClientOption();

        // bd09ll matches the coordinate system of the Baidu map's LatLng. A scan span of 5000 ms
        // gives a fix about every 5 seconds.
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);

        mLocationClient.setLocOption(option);
    }

    protected void initBdtmap() {
        // 开启地图的定位图层
        mMapView.getMap().setMyLocationEnabled(true);

        // 设置地图放大
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(13.0f));
        // 是否显示缩放控件
        mMapView.showZoomControls(false);

        // 地图的交互设置
        UiSettings uiSettings = mMapView.getMap().getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);


        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                true, bd_me);
        mMapView.getMap().setMyLocationConfiguration(configuration);

        mMapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Both branches return false, so the click is never consumed here.
                if (marker.getExtraInfo() == null) {
                    return false;
                }
                BaseMapViewActivity.this.onClickMarker(marker);
                return false;
            }
        });

        mMapView.getMap().setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {
            @Override
            public boolean onMyLocationClick() {
                DialogUtils.showOkToast(BaseMapViewActivity.this, "我的位置");
                return true;
            }
        });
    }

    protected void locTo(MyLocation location) {
        // Rejects a null location, a missing latLng, and any latitude not greater than zero. For
        // example, lat 0.0 or NaN returns without moving the map.
        if (location == null || location.latLng == null || !(location.latLng.lat > 0))
            return;

        LatLng mLatLng = new LatLng(location.latLng.lat, location.latLng.lng);
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLng(mLatLng);
        mMapView.getMap().animateMapStatus(msUpdate);

        // clear removes every overlay, so after this call the single new marker is the only one on
        // the map.
        mMapView.getMap().clear();
        addOneMarker(mMapView, mLatLng, bd_me, null);
    }

    /**
     * Same as the other locTo, except the caller chooses the marker icon.
     */
    protected void locTo(MyLocation location, BitmapDescriptor bd) {
        if (location == null || location.latLng == null || !(location.latLng.lat > 0))
            return;

        LatLng mLatLng = new LatLng(location.latLng.lat, location.latLng.lng);
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLng(mLatLng);
        mMapView.getMap().animateMapStatus(msUpdate);

        mMapView.getMap().clear();
        addOneMarker(mMapView, mLatLng, bd, null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mMapView != null)
            mMapView.onDestroy();
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        firstLocSuccess = false;
        // The client exists only after initBase. Checking isStarted avoids starting it twice.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }


    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix with either coordinate equal to Double.MIN_VALUE counts as failed. It is
            // logged, and no hook runs.
            if (location == null || location.getLatitude() == Double.MIN_VALUE
                    || location.getLongitude() == Double.MIN_VALUE) {
                LogUtils.e("定位失败");
                return;
            }
            mMineLoc = new LatLng(location.getLatitude(), location.getLongitude());

            // Later fixes after the first one only refresh mMineLoc and the location layer, so the
            // user can pan freely.
            if (!firstLocSuccess) {
                firstLocSuccess = true;
                MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLng(mMineLoc);
                mMapView.getMap().animateMapStatus(msUpdate);
                onFirstLocSuccess(location);
            }

            // Subclasses returning false still get mMineLoc updated but no location dot on the
            // map.
            if (isNeedMyLocation()) {
                // 构造定位数据
                MyLocationData locData = new MyLocationData.Builder().latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                // 设置定位数据
                mMapView.getMap().setMyLocationData(locData);
            }

            // Called on every valid fix, roughly every 5 seconds while resumed.
            onLocSuccess();
        }
    }

    protected boolean isNeedMyLocation() {
        return true;
    }

    protected void onLocSuccess() {
    }

    protected void onFirstLocSuccess(BDLocation location) {
    }

    protected void onClickMarker(Marker marker){

    }

    protected void onBaseMapClick(){}
}
