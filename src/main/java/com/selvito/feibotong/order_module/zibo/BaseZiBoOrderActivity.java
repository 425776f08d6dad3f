/*
 * Base screen for order pages that loads the user's running order and tracks the user's position
 * on a Baidu map, handing both to subclasses through hooks. getRunningOrder fetches the order, and
 * RunningOrderCallback either calls setData or posts ShowHomeFragmentEvent, which this same
 * activity receives and answers by finishing. Subclasses assign mMapView, call initBdtmap and call
 * initLocation. After that, onResume starts the location client and onPause stops it. Each valid
 * fix updates mMineLoc and the map's position dot, then calls onLocSuccess, so mMapView must be
 * set before location starts.
 */
package com.selvito.feibotong.order_module.zibo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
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
import com.selvito.feibotong.bean.event.ShowHomeFragmentEvent;
import com.selvito.feibotong.bean.resp.ZiboRunningOrderResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseZiBoOrderActivity extends BaseActivityNew {

    private static final String TAG = BaseZiBoOrderActivity.class.getSimpleName();

    protected MapView mMapView;

    /**
     * Body of the last running-order response. It is replaced on every success, even when the body
     * is null.
     */
    public ZiboRunningOrderResp runningOrderResponse;

    /**
     * Icon for the user's own position dot, passed to MyLocationConfiguration in initBdtmap.
     */
    BitmapDescriptor bd_me = BitmapDescriptorFactory
            .fromResource(R.mipmap.ic_me_mark);

    /**
     * Latest valid fix from MyLocationListener. It is null until the first valid location arrives.
     */
    protected LatLng mMineLoc;
    private LocationClient mLocationClient;
    /**
     * Set by the first valid fix after each resume so the camera recenters once. onResume clears
     * it, so returning to the page recenters again.
     */
    private boolean firstLocSuccess;
    /**
     * Z index given to every marker created by addOneMarker.
     */
    public static final int COM_Z_INDEX = 3;

    /**
     * Called only when a response carries a non-null result.order, with runningOrderResponse
     * already set.
     */
    abstract void setData();

    abstract void initOrderEvent();

    abstract boolean isCurPage();


    @Override
    protected void initEvent() {

        // Matched by the unregister in onDestroy. It lets onShowHomeFragmentEvent close the page
        // when no order is found.
        EventBus.getDefault().register(this);

        tvTitle.setText("自助泊车");

        initOrderEvent();

    }

    protected void getRunningOrder() {
        LogUtils.e(TAG, "---------获取进行中的订单---------");
        Call<ZiboRunningOrderResp> runningOrder = fbtApi.getZiboRunningOrder();
        // The same loadingDialog is handed to the callback on the next line.
        showLoadingDialog();
        runningOrder.enqueue(new RunningOrderCallback(this, null, loadingDialog));
    }

    protected class RunningOrderCallback extends MyHttpCallback2<ZiboRunningOrderResp> {

        public RunningOrderCallback(Context context, PullToRefreshView pullToRefreshView, Dialog dialog) {
            super(context, pullToRefreshView, dialog);
        }

        @Override
        public void onSuccess(Response<ZiboRunningOrderResp> response) {
            runningOrderResponse = response.body();
            // A missing body, result or order all mean there is no running order. The posted event
            // reaches onShowHomeFragmentEvent in this activity, which finishes it.
            if (runningOrderResponse == null
                    || runningOrderResponse.result == null
                    || runningOrderResponse.result.order == null) {
                EventBus.getDefault().post(new ShowHomeFragmentEvent(null));
            } else {
                setData();
            }
        }
    }

    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location, or a coordinate equal to Double.MIN_VALUE, counts as a failed fix
            // and leaves mMineLoc and the map unchanged.
            if (location == null
                    || location.getLatitude() == Double.MIN_VALUE
                    || location.getLongitude() == Double.MIN_VALUE) {
                LogUtils.e("定位失败");
                return;
            }

            mMineLoc = new LatLng(location.getLatitude(), location.getLongitude());

            // Only the first fix per resume animates the camera. Later fixes move just the dot, so
            // a user who pans the map is not pulled back every few seconds.
            if (!firstLocSuccess) {
                firstLocSuccess = true;
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(mMineLoc);
                mMapView.getMap().animateMapStatus(update);
            }

            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();

            mMapView.getMap().setMyLocationData(locData);

            // The subclass hook runs on every valid fix, after mMineLoc and the dot are updated.
            // That is about every 5 s given setScanSpan.
            onLocSuccess();

        }
    }

    protected void onClickMarker(Marker marker) {

    }

    protected void onLocSuccess() {

    }

    protected void onBaseMapClick() {

    }

    /**
     * Adds a grow-animated marker at point. When info is non-null it is stored in the marker's
     * extra Bundle under "data", and that extra info is what lets the click listener in initBdtmap
     * forward the marker to onClickMarker.
     */
    public Marker addOneMarker(MapView mapView, LatLng point,
                               BitmapDescriptor mDescriptor, Serializable info) {
        MarkerOptions optionPoint = new MarkerOptions()
                .zIndex(COM_Z_INDEX).animateType(MarkerOptions.MarkerAnimateType.grow).icon(mDescriptor)
                .position(point);
        Marker mMarker = (Marker) (mapView.getMap().addOverlay(optionPoint));
        if (null != info) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("data", info);
            mMarker.setExtraInfo(mBundle);
        }
        return mMarker;
    }

    /**
     * Only builds and configures the client; onResume starts it. This must run before onResume for
     * any fixes to arrive.
     */
    protected void initLocation() {
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        // bd09ll is the coordinate system the Baidu map uses, so fixes can be plotted directly.
        option.setCoorType("bd09ll");
        // A fix is requested every 5000 ms, i.e. every 5 seconds while the client is started.
        option.setScanSpan(5000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        mLocationClient.setLocOption(option);
    }

    /**
     * Sets zoom level 13, hides the zoom buttons, turns off tilt and rotate gestures, and wires
     * marker, my-location and map taps to the subclass hooks.
     */
    protected void initBdtmap(MapView mMapView) {
        mMapView.getMap().setMyLocationEnabled(true);
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(13));
        mMapView.showZoomControls(false);
        UiSettings mUiSettings = mMapView.getMap().getUiSettings();
        mUiSettings.setOverlookingGesturesEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);

        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, bd_me);
        mMapView.getMap().setMyLocationConfiguration(config);
        mMapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers without extra info, i.e. those added with null info, are not forwarded.
                // Both branches return false, leaving the tap unconsumed.
                if (marker.getExtraInfo() == null) return false;
                onClickMarker(marker);
                return false;
            }
        });

        mMapView.getMap().setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {
            @Override
            public boolean onMyLocationClick() {
                DialogUtils.showOkToast(BaseZiBoOrderActivity.this, "我的位置");
                return true;
            }
        });

        mMapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Any open info window closes on a plain map tap before the subclass hook runs.
                mMapView.getMap().hideInfoWindow();
                onBaseMapClick();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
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
        // Starts only if initLocation created the client. This start, paired with the stop in
        // onPause, limits location updates to the time the page is visible.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        if (mMapView != null) {
            mMapView.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }

        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    /**
     * Delivered on the main thread, so finish is called there whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHomeFragmentEvent(ShowHomeFragmentEvent event) {
        //关闭本页面
        finish();
    }
}
