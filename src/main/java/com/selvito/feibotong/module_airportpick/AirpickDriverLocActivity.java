/*
 * Shows the driver's live position for an order on a Baidu map, together with the planned route
 * between the order's start and end points. initView sets up the map and the route search
 * listener, and initDate reads the order details from the intent, fills the labels, requests a
 * driving route and places the start and end markers. initEvent starts a timer that asks the
 * server for the driver location every ten seconds through a Handler. Each reply creates or moves
 * a single driver marker. onStop cancels the timer and onRestart starts a fresh one. The driving
 * search answers asynchronously in onGetDrivingRouteResult, which draws the first route found.
 */
package com.selvito.feibotong.module_airportpick;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.airpick.AirPickDriverLocResp;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_map.DrivingRouteOverlay;
import com.selvito.feibotong.order_module.zibo.BaseMapViewActivity;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Response;

public class AirpickDriverLocActivity extends BaseMapViewActivity implements OnGetRoutePlanResultListener {
    @Bind(R.id.mapview)
    MapView mMapview;
    @Bind(R.id.status_tv)
    TextView mStatusTv;
    @Bind(R.id.distance_tv)
    TextView mDistanceTv;
    @Bind(R.id.loc_divider)
    View mLocDivider;
    @Bind(R.id.carno_tv)
    TextView mCarnoTv;
    @Bind(R.id.brand_tv)
    TextView mBrandTv;
    private View rootView;
    private MyHandler myHandler;
    private Timer mTimer;
    private TimerTask mCarTask;
    private Marker mDriverMarker;
    private String mOrderId;
    private double startLat;
    private double startLon;
    private double endLat;
    private double endLon;
    private DrivingRouteLine mRouteLine;
    protected RoutePlanSearch mSearch;
    private String distance;
    private String duration;
    private String stautusStr;
    private String carNo;
    private String carColor;
    private String carBrand;
    private AirPickDriverLocResp.DriverLocEntity driverLocEntity;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_airpick_driver_loc, null);
        ButterKnife.bind(this, rootView);
        // mMapView, not the bound mMapview, is the field that setData, getDriverLoc and addRoute
        // draw on. Both refer to the same view.
        mMapView = (MapView) rootView.findViewById(R.id.mapview);
        initBase(mMapView);
        //路径规划初始化
        mSearch = RoutePlanSearch.newInstance();
        // The listener must be set before setData calls searchRoute, or the driving result would
        // have no receiver.
        mSearch.setOnGetRoutePlanResultListener(this);
        return rootView;
    }

    @Override
    protected void initEvent() {
        initTask();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the timer pauses polling; onRestart schedules it again when the screen
        // returns.
        mTimer.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initTask();
    }

    /**
     * 初始化定时器 每10秒查询一次位置
     */
    private void initTask() {
        // A cancelled java.util.Timer cannot schedule again, so each start (initEvent or
        // onRestart) builds a new Timer, task and handler.
        myHandler = new MyHandler(this);
        mTimer = new Timer();

        mCarTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer's background thread. Posting a message moves the
                // network call and the marker updates onto the thread that created the handler.
                myHandler.sendEmptyMessage(1);
            }
        };

        // The first poll comes 500 ms after scheduling, and later polls come every 10000 ms until
        // onStop cancels the timer.
        mTimer.schedule(mCarTask, 500, 10000L);
    }

    private static class MyHandler extends Handler {
        /**
         * A weak reference keeps pending messages from holding the activity. Once the activity is
         * collected, a message does nothing.
         */
        private final WeakReference<AirpickDriverLocActivity> mActivty;

        private MyHandler(AirpickDriverLocActivity activty) {
            mActivty = new WeakReference<AirpickDriverLocActivity>(activty);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AirpickDriverLocActivity activity = mActivty.get();
            if (activity != null)
                activity.getDriverLoc();
        }
    }

    @Override
    protected void initDate() {
        tvTitle.setText("司机位置");
        //接收数据
        Intent i = getIntent();
        mOrderId = i.getStringExtra("orderId");
        // Missing coordinate extras default to 0, which makes searchRoute skip the route request.
        startLat = i.getDoubleExtra("startLat", 0);
        startLon = i.getDoubleExtra("startLon", 0);
        endLat = i.getDoubleExtra("endLat", 0);
        endLon = i.getDoubleExtra("endLon", 0);
        stautusStr = i.getStringExtra("stautusStr");
        distance = i.getStringExtra("distance");
        duration = i.getStringExtra("duration");
        carNo = i.getStringExtra("carNo");
        carBrand = i.getStringExtra("carBrand");
        carColor = i.getStringExtra("carColor");
        //设置数据
        setData();

    }

    /**
     * These icons are created when the activity object is constructed, before initView runs.
     */
    BitmapDescriptor bd_startAddr = BitmapDescriptorFactory
            .fromResource(R.mipmap.airpick_start_point);
    BitmapDescriptor bd_driver = BitmapDescriptorFactory
            .fromResource(R.mipmap.airpick_driverloc_marker_driver);
    BitmapDescriptor bd_endAddr = BitmapDescriptorFactory
            .fromResource(R.mipmap.airpick_end_point);

    private void setData() {
        mStatusTv.setText(stautusStr);
        String mDistanceStr = distance;
        String mDurationStr = duration;

        // For distance "35" and duration "50" this reads "本次车程约35公里, 预计50分钟". A missing extra
        // shows as "null".
        mDistanceTv.setText("本次车程约" + mDistanceStr + "公里, 预计" + mDurationStr + "分钟");

        String brandStr = carBrand;
        String colorStr = carColor;

        mCarnoTv.setText(carNo);
        mBrandTv.setText(brandStr + "·" + colorStr);

        searchRoute();
        // The start and end markers are added even when searchRoute skipped the route because a
        // coordinate was not positive.
        addOneMarker(mMapView, new LatLng(startLat, startLon), bd_startAddr, null);
        addOneMarker(mMapView, new LatLng(endLat, endLon), bd_endAddr, null);
    }

    /**
     * 获取司机位置
     */
    private void getDriverLoc() {
        // The same loadingDialog is passed to the callback, so it appears on every ten-second
        // poll.
        showLoadingDialog();
        fbtApi.jsj_driver_loc(mOrderId)
                .enqueue(new MyHttpCallback3<AirPickDriverLocResp>(this, null, loadingDialog) {
                    @Override
                    public void onSuccess(Response<AirPickDriverLocResp> response) {
                        // A null result or a latitude of 0 or below counts as no position and only
                        // shows a toast.
                        if (response.body().result != null && response.body().result.lat > 0) {
                            driverLocEntity = response.body().result;
                            // The first valid position creates the driver marker, and later ones
                            // only move it, so at most one driver marker exists.
                            if (mDriverMarker == null)
                                mDriverMarker = addOneMarker(mMapView, new LatLng(driverLocEntity.lat, driverLocEntity.lon),
                                        bd_driver, null);
                            else
                                mDriverMarker.setPosition(new LatLng(driverLocEntity.lat, driverLocEntity.lon));
                        } else {
                            ZMToast.info(mContext, "未获取到司机位置");
                        }
                    }
                });
    }


    /**
     * 路线规划
     */
    private void searchRoute() {
        // All four coordinates must be positive for a route request. The answer arrives later in
        // onGetDrivingRouteResult.
        if (startLon > 0 && startLat > 0 && endLat > 0 && endLon > 0) {
            PlanNode stNode = PlanNode.withLocation(new LatLng(startLat, startLon));
            PlanNode enNode = PlanNode.withLocation(new LatLng(endLat, endLon));
            DrivingRoutePlanOption drivingOption = new DrivingRoutePlanOption();
            drivingOption.from(stNode).to(enNode);
            mSearch.drivingSearch(drivingOption);
        }


    }

    /**
     * 绘制路线
     */
    private void addRoute() {
        // Draws mRouteLine in the new_com_green color and zooms the map to fit the whole route.
        DrivingRouteOverlay overlay = new DrivingRouteOverlay(mMapView.getMap(), getResources().getColor(R.color.new_com_green));
        overlay.setData(mRouteLine);
        overlay.addToMap();
        overlay.zoomToSpan();
    }

    /**
     * Only drivingSearch is issued in this class, so the walking, transit, indoor and biking
     * callbacks have nothing to handle.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // An ambiguous start or end address is only logged. No route is drawn in that case.
        if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            LogUtils.e("起终点或途径的地址有歧义，路线规划失败");
        }

        // Only an error-free result with at least one route line is drawn, and only its first line
        // is used.
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR
                && drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
            mRouteLine = drivingRouteResult.getRouteLines().get(0);
            addRoute();
        }

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }
}
