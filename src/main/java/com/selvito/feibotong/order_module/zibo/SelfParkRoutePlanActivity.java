/*
 * Shows a self-park order on a Baidu map. initDate reads the order number from the intent,
 * getShowInfo fetches the order's map data, and setInfo places markers, opens the parking info
 * window and starts route planning. Route searches run one after another through the shared
 * RoutePlanSearch: the pick-up-to-terminal route goes first, and its result handler then asks for
 * the return-point-to-parking route. routePlanType tells onGetDrivingRouteResult which of the two
 * routes a result belongs to. Tapping a marker opens that spot's info window and makes it the
 * current navigation target, which the navigation icon hands to Baidu or Gaode navigation.
 */
package com.selvito.feibotong.order_module.zibo;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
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
import com.selvito.feibotong.bean.resp.SelfParkMapInfoResp;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.NavigationPopup;
import com.selvito.feibotong.module_map.DrivingRouteOverlay;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Response;

public class SelfParkRoutePlanActivity extends BaseMapViewActivity implements OnGetRoutePlanResultListener {
    private final static String TAG = SelfParkRoutePlanActivity.class.getSimpleName();

    /**
     * Filled by the generated view binder, which assigns these fields directly, so they must stay
     * non-private.
     */
    @Bind(R.id.navi_iv)
    ImageView mNaviIv;

    @Bind(R.id.bottom_ll)
    ConstraintLayout mBottomLl;

    @Bind(R.id.select_tranship_name_tv)
    TextView mSelectTranshipNameTv;

    @Bind(R.id.park_tranship_ll)
    View mParkTranshipLl;
    @Bind(R.id.airport_tranship_ll)
    View mAirportTranshipLl;
    @Bind(R.id.park_tranship_tv)
    TextView mParkshipTv;
    @Bind(R.id.air_tranship_tv)
    TextView mAirTranshipTv;


    /**
     * Order map data from the server; it is null until getShowInfo succeeds and is read by
     * setInfo, the info windows and both route planners.
     */
    private SelfParkMapInfoResp.ZiboOrderShowInfo mShowInfo;
    private View rootView;
    

    /**
     * 当前选中了的上车点
     */
    private LatLng mCurSelLocation;
    /**
     * Name of the current navigation target; each show*InfoWindow method sets it together with
     * mCurSelLocation.
     */
    private String mCurSelLocationName;
    private String channel;
    private String title;


    /**
     * Order serial number from the intent; it is used for the map data request and passed on to
     * the parking detail screen.
     */
    private String mOrderNumber;

    protected RoutePlanSearch mSearch;    // 搜索模块
    /**
     * Marker icons. Pick-up and return points share bd_point, so onClickMarker tells them apart by
     * the class of the attached data, not by the icon.
     */
    BitmapDescriptor bd_park = BitmapDescriptorFactory.fromResource(R.mipmap.ic_park_mark);
    BitmapDescriptor bd_airport = BitmapDescriptorFactory.fromResource(R.mipmap.ic_airport_mark);
    BitmapDescriptor bd_point = BitmapDescriptorFactory.fromResource(R.mipmap.ic_pick_point);
    /**
     * 路线返回类型
     * 1、pick去航站楼
     * 2、pick去停车场
     */
    private int routePlanType = 1;
    /**
     * Route lines kept from the last successful searches; each add*Line method draws the line
     * stored here.
     */
    private DrivingRouteLine mPick2AirportLine;
    private DrivingRouteLine mPick2ParkingLine;

    @Override
    protected View initView() {
        // The layout is inflated by hand so the map view can be found and handed to initBase
        // before ButterKnife binds the remaining views to the same root.
        rootView = View.inflate(this, R.layout.activity_selfpark_route_plan, null);
        mMapView = rootView.findViewById(R.id.mapView);
        initBase(mMapView);
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void initDate() {
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        mOrderNumber = getIntent().getStringExtra("serialnumber");
        channel = getIntent().getStringExtra("channel");
        // Without an order number only a toast is shown; no request is made, so no markers or
        // routes appear.
        if (TextUtils.isEmpty(mOrderNumber)) {
            ZMToast.info(this, "没有订单号");
            return;
        } else {
            getShowInfo();
        }

    }

    private void getShowInfo() {
        // The loading dialog is handed to the callback. setInfo runs only when the body's result
        // is non-null; otherwise the map stays empty.
        Call<SelfParkMapInfoResp> call = fbtApi.getSelfParkMapShowInfo(mOrderNumber);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback2<SelfParkMapInfoResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<SelfParkMapInfoResp> response) {
                if (response.body().result != null) {
                    mShowInfo = response.body().result;
                    setInfo();
                }
            }
        });
    }

    /**
     * Builds the whole map from mShowInfo in a fixed order. Markers come first, then the parking
     * info window, which also makes the parking lot the default navigation target, then route
     * planning starting with the terminal route. A latitude of zero or below counts as a missing
     * location, so that marker and its bottom row are skipped; the parking marker is drawn without
     * this check.
     */
    private void setInfo() {
        LogUtils.e("---------------------setInfo调用了-------------------");
        mBottomLl.setVisibility(View.VISIBLE);

        // 航站楼
        if (mShowInfo.terminal != null && mShowInfo.terminal.lat > 0) {
            LatLng airportLs = new LatLng(mShowInfo.terminal.lat, mShowInfo.terminal.lng);
            addOneMarker(mMapView, airportLs, bd_airport, mShowInfo.terminal);
        }

        //停车场
        LatLng parkLs = new LatLng(mShowInfo.parking.parkingLat, mShowInfo.parking.parkingLng);
        addOneMarker(mMapView, parkLs, bd_park, mShowInfo.parking);

        // 上车点
        if (mShowInfo.parkingPickPoint != null && mShowInfo.parkingPickPoint.pickPointLat > 0) {
            mParkTranshipLl.setVisibility(View.VISIBLE);
            LatLng pickLatLng = new LatLng(mShowInfo.parkingPickPoint.pickPointLat, mShowInfo.parkingPickPoint.pickPointLng);
            addOneMarker(mMapView, pickLatLng, bd_point, mShowInfo.parkingPickPoint);
            mParkshipTv.setText(mShowInfo.parkingPickPoint.pickName);
        } else {
            mParkTranshipLl.setVisibility(View.GONE);
        }
        // 下车点
        if (mShowInfo.returningPickPoint != null && mShowInfo.returningPickPoint.pickPointLat > 0) {
            mAirportTranshipLl.setVisibility(View.VISIBLE);
            LatLng returnLatLng = new LatLng(mShowInfo.returningPickPoint.pickPointLat, mShowInfo.returningPickPoint.pickPointLng);
            addOneMarker(mMapView, returnLatLng, bd_point, mShowInfo.returningPickPoint);
            mAirTranshipTv.setText(mShowInfo.returningPickPoint.pickName);
        } else {
            mAirportTranshipLl.setVisibility(View.GONE);
        }


        //在停车场上面消出一个窗
        showParkInfoWindow(mShowInfo.parking);
        // 画两条路线
        RoutePick2Terminal();


    }


    /**
     * Navigation needs both the user's position from the base class and a selected target; if
     * either is null, the chosen option does nothing. Option 1 launches Baidu navigation with both
     * points. Any other value launches Gaode with only the target, whose coordinates are first
     * converted by Hutil.bdToGaoDe.
     */
    private void onClickNav() {
        NavigationPopup popup = new NavigationPopup(this);
        popup.setOnSelecNaviListener(naviType -> {
            if (mMineLoc != null && mCurSelLocation != null) {
                if (naviType == 1) {
                    Hutil.goBaiduNav(this, mMineLoc, mCurSelLocation, mCurSelLocationName);
                } else {
                    //高德导航
                    double[] latLon = Hutil.bdToGaoDe(mCurSelLocation.latitude, mCurSelLocation.longitude);
                    Hutil.goGaodeNav(this, mCurSelLocationName, latLon[0], latLon[1], 0, 4);
                }
            }
        });
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 在停车场上面弹出一个信息窗
     *
     * @param parkingInfo
     */
    private void showParkInfoWindow(SelfParkMapInfoResp.ParkingInfo parkingInfo) {
        // Any exception while building the window is only logged. Because mCurSelLocation is
        // assigned last, a failure leaves the previous navigation target in place.
        try {
            View contentView = View.inflate(this, R.layout.info_park_info, null);
            TextView chargeRuleTv = contentView.findViewById(R.id.charge_rule_tv);
            TextView infoDetailTv = contentView.findViewById(R.id.info_detail_tv);
            // The detail screen gets the clicked parking id, plus the channel and order number
            // that arrived in this screen's intent.
            infoDetailTv.setOnClickListener((View v) -> {
                Intent intent = new Intent(this, ParkingDetailActivity.class);
                intent.putExtra("parkingId", parkingInfo.parkingId);
                intent.putExtra("channel", channel);
                intent.putExtra("serialnumber", mOrderNumber);
                UIUtils.startActivity(intent);
            });
            // Charge rules are read from mShowInfo.parking rather than from the parkingInfo
            // argument. The second key is used only when the first gives null or an empty string.
            String ruleStr = mShowInfo.parking.chargeRules.getString("室内");
            if (TextUtils.isEmpty(ruleStr)) {
                ruleStr = mShowInfo.parking.chargeRules.getString("室外");
            }
            chargeRuleTv.setText(ruleStr);

            LatLng parkLatLng = new LatLng(parkingInfo.parkingLat, parkingInfo.parkingLng);
            // The last argument is the window's vertical offset: the parking window uses -90, pick
            // points use -50 and the terminal uses -70.
            InfoWindow mInfoWindow = new InfoWindow(contentView, parkLatLng, -90);
            mMapView.getMap().showInfoWindow(mInfoWindow);
            mCurSelLocation = parkLatLng;
            mCurSelLocationName = parkingInfo.parkingName;
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * 在上车点后下车点显示一个信息窗
     *
     * @param pickPointInfo
     */
    private void showPickInfoWindow(SelfParkMapInfoResp.PickPointInfo pickPointInfo,
                                    SelfParkMapInfoResp.ReturningPickPointInfo returningPickPointInfo) {

        // Callers pass one argument and null for the other. The pick-up point is checked first; if
        // both are null, no window appears and the target stays unchanged.
        try {
            View contentView = View.inflate(this, R.layout.info_pick_info, null);
            TextView pickInfoTv = contentView.findViewById(R.id.pick_info_tv);

            if (pickPointInfo != null) {
                pickInfoTv.setText(pickPointInfo.pickName);
                LatLng pickLatLng = new LatLng(pickPointInfo.pickPointLat, pickPointInfo.pickPointLng);
                InfoWindow mInfoWindow = new InfoWindow(contentView, pickLatLng, -50);
                mMapView.getMap().showInfoWindow(mInfoWindow);
                mCurSelLocation = pickLatLng;
                mCurSelLocationName = pickPointInfo.pickName;
            } else if (returningPickPointInfo != null) {
                pickInfoTv.setText(returningPickPointInfo.pickName);
                LatLng returnLatLng = new LatLng(returningPickPointInfo.pickPointLat, returningPickPointInfo.pickPointLng);
                InfoWindow mInfoWindow = new InfoWindow(contentView, returnLatLng, -50);
                mMapView.getMap().showInfoWindow(mInfoWindow);
                mCurSelLocation = returnLatLng;
                mCurSelLocationName = returningPickPointInfo.pickName;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * 显示航站楼的信息窗
     *
     * @param terminalInfo
     */
    private void showTerminalInfoWindow(SelfParkMapInfoResp.TerminalInfo terminalInfo) {
        // Terminal windows reuse the pick-point layout, so only the name text differs.
        try {
            View contentView = View.inflate(this, R.layout.info_pick_info, null);
            TextView pickInfoTv = contentView.findViewById(R.id.pick_info_tv);
            pickInfoTv.setText(terminalInfo.name);
            LatLng terminalLocation = new LatLng(terminalInfo.lat, terminalInfo.lng);
            InfoWindow mInfoWindow = new InfoWindow(contentView, terminalLocation, -70);
            mMapView.getMap().showInfoWindow(mInfoWindow);
            mCurSelLocation = terminalLocation;
            mCurSelLocationName = terminalInfo.name;
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }


    @Override
    protected void onClickMarker(Marker marker) {
        super.onClickMarker(marker);
        // A marker with no extra info, or whose data under the "data" key is none of the four
        // types, opens no window and keeps the current target.
        if (marker.getExtraInfo() != null) {
            Serializable serializable = marker.getExtraInfo().getSerializable("data");
            if (serializable instanceof SelfParkMapInfoResp.ParkingInfo) {
                showParkInfoWindow((SelfParkMapInfoResp.ParkingInfo) serializable);
            } else if (serializable instanceof SelfParkMapInfoResp.PickPointInfo) {
                showPickInfoWindow((SelfParkMapInfoResp.PickPointInfo) serializable, null);
            } else if (serializable instanceof SelfParkMapInfoResp.ReturningPickPointInfo) {
                showPickInfoWindow(null, (SelfParkMapInfoResp.ReturningPickPointInfo) serializable);
            } else if (serializable instanceof SelfParkMapInfoResp.TerminalInfo) {
                showTerminalInfoWindow((SelfParkMapInfoResp.TerminalInfo) serializable);
            }
        }
    }

    @OnClick({R.id.navi_iv,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navi_iv:
                onClickNav();
                break;
            default:
                break;
        }
    }


    /**
     * Draws the return-point-to-parking line in pink and zooms to it; each call adds a new overlay
     * and removes nothing drawn earlier.
     */
    private void addPick2ParkingLine() {
        DrivingRouteOverlay overlay = new DrivingRouteOverlay(mMapView.getMap(), getResources().getColor(R.color.new_flybean_pink));
        overlay.setData(mPick2ParkingLine);
        overlay.addToMap();
        overlay.zoomToSpan();
    }

    /**
     * 规划下车点到停车场的路线
     */
    private void RoutePick2Parking() {
        // Runs only when the parking lot has a longitude above zero and the return point has a
        // latitude above zero; otherwise no second search is made.
        if (mShowInfo.parking != null && mShowInfo.parking.parkingLng > 0) {
            if (mShowInfo.returningPickPoint != null && mShowInfo.returningPickPoint.pickPointLat > 0) {
                PlanNode startPt = PlanNode.withLocation(new LatLng(mShowInfo.returningPickPoint.pickPointLat, mShowInfo.returningPickPoint.pickPointLng));
                PlanNode endPt = PlanNode.withLocation(new LatLng(mShowInfo.parking.parkingLat, mShowInfo.parking.parkingLng));
                DrivingRoutePlanOption option = new DrivingRoutePlanOption();
                option.from(startPt)
                        .to(endPt);
                mSearch.drivingSearch(option);
                // routePlanType is set after the request is issued, which marks the next driving
                // result as the parking route.
                routePlanType = 2;
            }
        }
    }


    /**
     * Draws the pick-up-to-terminal line in green. When both routes succeed, the parking line is
     * drawn afterwards and its zoomToSpan sets the final view.
     */
    private void addPick2TerminalLine() {
        DrivingRouteOverlay overlay = new DrivingRouteOverlay(mMapView.getMap(), getResources().getColor(R.color.new_com_green));
        overlay.setData(mPick2AirportLine);
        overlay.addToMap();
        overlay.zoomToSpan();
    }


    /**
     * 规划上车点到航站楼的路线
     */
    private void RoutePick2Terminal() {

        if (mShowInfo.terminal != null && mShowInfo.terminal.lat > 0) {
            if (mShowInfo.parkingPickPoint != null && mShowInfo.parkingPickPoint.pickPointLat > 0) {
                PlanNode startPt = PlanNode.withLocation(new LatLng(mShowInfo.parkingPickPoint.pickPointLat, mShowInfo.parkingPickPoint.pickPointLng));
                PlanNode endPt = PlanNode.withLocation(new LatLng(mShowInfo.terminal.lat, mShowInfo.terminal.lng));
                DrivingRoutePlanOption option = new DrivingRoutePlanOption();
                option.from(startPt)
                        .to(endPt);
                mSearch.drivingSearch(option);
                routePlanType = 1;
                // Returning here leaves the parking route for onGetDrivingRouteResult to request
                // once this result arrives, so the two searches never overlap.
                return;
            }
        }
        // With no terminal or pick-up location, the terminal route is skipped and the parking
        // route is planned directly.
        RoutePick2Parking();
    }

    /**
     * Only driving searches are issued, so the other result callbacks are left empty.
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
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // An ambiguous address is only logged here; it is not NO_ERROR, so it then falls into the
        // else branch below.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            LogUtils.e(TAG, "起终点或途径的地址有歧义，路线规划失败");
            //起终点或途径点地址有岐义
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                // Example with all points present: the first result arrives with type 1 and is
                // stored and drawn in green. RoutePick2Parking then sets type 2, so the next
                // result is drawn in pink.
                if (routePlanType == 1) {
                    mPick2AirportLine = result.getRouteLines().get(0);
                    addPick2TerminalLine();
                    RoutePick2Parking();
                } else if (routePlanType == 2) {
                    mPick2ParkingLine = result.getRouteLines().get(0);
                    addPick2ParkingLine();
                }
            }
        } else {
            // A failed terminal search still moves on to the parking route, while a failed parking
            // search ends the chain. A successful result with no route lines does neither, so no
            // parking route is requested after it.
            if (routePlanType == 1) {
                RoutePick2Parking();
            }
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }
}
