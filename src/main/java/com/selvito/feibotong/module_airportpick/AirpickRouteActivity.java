/*
 * Shows the driving route between two coordinates on a Baidu map, with the start and end addresses
 * as labels. initView sets up the map and a RoutePlanSearch that reports back to this activity.
 * initDate reads the coordinates and addresses from the Intent, fills the labels, starts a driving
 * search and places start and end markers. onGetDrivingRouteResult draws the first returned route
 * and fits the map to it. The other route-type callbacks are empty because only driving searches
 * are issued.
 */
package com.selvito.feibotong.module_airportpick;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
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
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_map.DrivingRouteOverlay;
import com.selvito.feibotong.order_module.zibo.BaseMapViewActivity;

public class AirpickRouteActivity extends BaseMapViewActivity implements OnGetRoutePlanResultListener {


    @Bind(R.id.start_addr_tv)
    TextView mStartAddrTv;
    @Bind(R.id.route_divider)
    View mRouteDivider;
    @Bind(R.id.end_addr_tv)
    TextView mEndAddrTv;
    /**
     * Created in initView with this activity as its result listener.
     */
    protected RoutePlanSearch mSearch = null;
    /**
     * Holds the first route line of the latest successful driving result, which addRoute draws.
     */
    private DrivingRouteLine mRouteLine;
    /**
     * Marker icons are loaded from mipmap resources when the activity is constructed.
     */
    BitmapDescriptor bd_startAddr = BitmapDescriptorFactory.fromResource(R.mipmap.airpick_start_point);
    BitmapDescriptor bd_endAddr = BitmapDescriptorFactory.fromResource(R.mipmap.airpick_end_point);
    private String startAddr;
    private String endAddr;
    private double startLat;
    private double startLon;
    private double endLat;
    private double endLon;
    private View rootView;


    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_airpick_route, null);
        ButterKnife.bind(this, rootView);
        // The map view is looked up in the inflated layout and passed to the base class's
        // initBase.
        mMapView = (MapView) rootView.findViewById(R.id.mapview);
        initBase(mMapView);
        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        return rootView;
    }

    /**
     * searchRoute is also called from initDate. It returns early until all four coordinates are
     * positive, so a call made before initDate has read them does nothing.
     */
    @Override
    protected void initEvent() {
        searchRoute();
    }

    @Override
    protected void initDate() {
        tvTitle.setText("查看路线");
        Intent intent = getIntent();
        // A missing extra defaults to 0, which makes searchRoute skip the search.
        startLat = intent.getDoubleExtra("startLat", 0);
        startLon = intent.getDoubleExtra("startLon", 0);
        endLat = intent.getDoubleExtra("endLat", 0);
        endLon = intent.getDoubleExtra("endLon", 0);
        startAddr = intent.getStringExtra("startAddr");
        endAddr = intent.getStringExtra("endAddr");
        mStartAddrTv.setText(startAddr);
        mEndAddrTv.setText(endAddr);
        searchRoute();
        // The markers are added whether or not the search ran.
        addOneMarker(mMapView, new LatLng(startLat, startLon), bd_startAddr, null);
        addOneMarker(mMapView, new LatLng(endLat, endLon), bd_endAddr, null);
    }

    private void searchRoute() {
        // The search runs only if every coordinate is above zero. For example, an Intent without
        // endLon leaves it at 0 and nothing is searched.
        if (startLat <= 0 || startLon <= 0 || endLat <= 0 || endLon <= 0) {
            return;
        }
        PlanNode stNode = PlanNode.withLocation(new LatLng(startLat, startLon));
        PlanNode enNode = PlanNode.withLocation(new LatLng(endLat, endLon));
        DrivingRoutePlanOption to = new DrivingRoutePlanOption();
        to.from(stNode).to(enNode);
        mSearch.drivingSearch(to);
    }

    private void addRoute() {
        // Sets the route line on a green overlay, draws it, then fits the map to its span.
        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(mMapView.getMap(), getResources().getColor(R.color.new_com_green));
        drivingRouteOverlay.setData(mRouteLine);
        drivingRouteOverlay.addToMap();
        drivingRouteOverlay.zoomToSpan();
    }


    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // An ambiguous address is only logged. Its error is not NO_ERROR, so no route is drawn.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            LogUtils.e("起终点或途径的地址有歧义，路线规划失败");
        }
        // A route is drawn only if there is no error and at least one line. Only the first line is
        // used.
        if (result.error == SearchResult.ERRORNO.NO_ERROR && result.getRouteLines() != null && result.getRouteLines().size() > 0) {
            mRouteLine = result.getRouteLines().get(0);
            addRoute();
        }
    }

    /**
     * This callback is required by OnGetRoutePlanResultListener; walking searches are never
     * started here.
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
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }
}
