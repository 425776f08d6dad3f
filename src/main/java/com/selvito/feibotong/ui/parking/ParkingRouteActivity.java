/*
 * Polls a vehicle trace service every 8 seconds and draws the result on a Baidu map built in code.
 * The timer calls getTrace, which asks the parking or the returning endpoint for records newer
 * than lastLocationtime. The first non-empty standard trace is drawn once, with start and end
 * markers and a single zoom to its bounds. Each incremental trace is appended as a polyline that
 * continues from the previous call's last point, and one car marker is moved and rotated to match.
 * The fields lastLat, lastlon, lastLocationtime, course, carMarker and hasAdjustView carry state
 * from one poll to the next.
 */
package com.selvito.feibotong.ui.parking;

import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_map.OverlayManager;
import com.selvito.feibotong.bean.resp.TraceResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.ui.BaseActivity;
import com.selvito.feibotong.module_base.utils.MobileUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

public class ParkingRouteActivity extends BaseActivity {


    /**
     * Set by the first response that carries a non-empty standard trace, so the route is drawn
     * only once even if later polls return it again.
     */
    boolean hasDisplayStandardTrace;
    /**
     * Last coordinate parsed by the previous drawTrace call, including a zero one; if either value
     * is 0.0, the next segment is not joined to the old line.
     */
    double lastLat;
    double lastlon;
    /**
     * Ensures the zoom to the standard trace's bounds runs once across both map callbacks; until
     * it is set, drawTrace does no edge recentering.
     */
    boolean hasAdjustView = false;
    private LinearLayout llContainer;

    private MapView mMapView;

    private Timer timer;
    private TimerTask timerTask;
    private String serialNumber;//查询轨迹用的序列号
    private boolean isParking;//是否正在停车，true正在停车，false正在取车

    /**
     * Location time of the last record in the latest trace; it starts at 0 and is sent as the
     * start time of the next request.
     */
    private long lastLocationtime;
    private Marker carMarker = null;
    /**
     * Heading taken from the third field of the most recent record with non-zero coordinates; the
     * car marker is rotated by its negative.
     */
    int course = 0;

    @Override
    protected void initDate() {
        tvTitle.setText("行驶轨迹");
        Intent intent = getIntent();
        serialNumber = intent.getStringExtra("serialNumber");
        isParking = intent.getBooleanExtra("isParking", false);
    }

    @Override
    protected View initView() {
        llContainer = (LinearLayout) View.inflate(this, R.layout.activity_parking_route, null);
        return llContainer;
    }

    @Override
    protected void initEvent() {
        // The map must exist before polling starts, because the first timer run fires immediately
        // and draws into mMapView.
        initBaiduMap();
        initTimerTask();
    }

    private void initTimerTask() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                getTrace();
            }
        };
        // The first poll runs at once on the Timer thread, then again every 8000 ms until
        // onDestroy cancels the timer; pausing the activity does not stop it.
        timer.schedule(timerTask, 0, 8 * 1000);
    }

    private void getTrace() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPrefrenceUtils.getString("token"));
        map.put("serialnumber", serialNumber);
        map.put("fromtime", String.valueOf(lastLocationtime));

        // The parking-trace call is the default; when isParking is false, the returning-trace call
        // replaces it before anything is enqueued.
        Call<TraceResp> traceCall = fbtApi.getTrace(serialNumber, lastLocationtime);
        if (!isParking) {
            traceCall = fbtApi.getReturningTrace(serialNumber, lastLocationtime);
        }
        traceCall.enqueue(new MyHttpCallback<TraceResp>(this, null, null) {
            @Override
            public void onSuccess(Response<TraceResp> response) {
                TraceResp.RecordEntity record = response.body().record;
                if (!TextUtils.isEmpty(record.standardtrace) && !hasDisplayStandardTrace) {
                    hasDisplayStandardTrace = true;
                    String standardtrace = record.standardtrace;
                    displayTheStandardTrace(standardtrace);
                }

                String trace = record.trace;
                if (!TextUtils.isEmpty(trace)) {
                    drawTrace(trace);
                }
            }
        });
    }

    /**
     * 画出标准轨迹
     * @param trace
     */
    void displayTheStandardTrace(String trace) {
        // Records have the form "lon,lat" with longitude first. For "116.40,39.90;116.42,39.95",
        // the start marker goes at the first point, the end marker at the second, and the bounds
        // become lat 39.90–39.95 and lon 116.40–116.42.
        String[] trackStr = trace.split(";");
        List<LatLng> points = new ArrayList<>();
        double minlat = 0, maxlat = 0, minlon = 0, maxlon = 0;
        for (int i = 0; i < trackStr.length; i++) {
            String[] location = trackStr[i].split(",");
            double longitude = Double.parseDouble(location[0]);
            double latitude = Double.parseDouble(location[1]);
            // The first point seeds both the minimum and the maximum, so the bounds never include
            // the 0 they were declared with.
            if (i == 0) {
                minlat = maxlat = latitude;
                minlon = maxlon = longitude;
            } else {
                minlat = Math.min(minlat, latitude);
                maxlat = Math.max(maxlat, latitude);
                minlon = Math.min(minlon, longitude);
                maxlon = Math.max(maxlon, longitude);
            }
            LatLng latLng = new LatLng(latitude, longitude);
            points.add(latLng);
            if (i == 0) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.img_baidumap_start);
                OverlayOptions option = new MarkerOptions().position(latLng).icon(bitmap);
                mMapView.getMap().addOverlay(option);
            }
            // With a single record, i is both 0 and the last index, so the start and end markers
            // land on the same point.
            if (i == trackStr.length - 1) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.img_baidumap_end);
                OverlayOptions option = new MarkerOptions().position(latLng).icon(bitmap);
                mMapView.getMap().addOverlay(option);
            }
        }

        OverlayOptions ooPolyline = new PolylineOptions().width(10)
                .color(0xAAF5A100).points(points);
        mMapView.getMap().addOverlay(ooPolyline);

        final LatLng minLocation = new LatLng(minlat, minlon);
        final LatLng maxLocation = new LatLng(maxlat, maxlon);

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.img_baidumap_start);
        // These two invisible markers at opposite corners of the bounding box are the only
        // overlays the manager knows, so zoomToSpan frames the whole route without drawing
        // anything extra.
        OverlayOptions option1 = new MarkerOptions().position(minLocation).icon(bitmap).visible(false);
        OverlayOptions option2 = new MarkerOptions().position(maxLocation).icon(bitmap).visible(false);
        final List<OverlayOptions> optionList = new ArrayList<>();
        optionList.add(option1);
        optionList.add(option2);

        final OverlayManager manager = new OverlayManager(mMapView.getMap()) {
            @Override
            public boolean onMarkerClick(Marker arg0) {
                return true;
            }

            @Override
            public List<OverlayOptions> getOverlayOptions() {
                return optionList;
            }

            @Override
            public boolean onPolylineClick(Polyline arg0) {
                return true;
            }
        };
        manager.addToMap();
        mMapView.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {
                // Whichever of the load or render callbacks fires first performs the zoom; the
                // flag turns the other into a no-op.
                if (!hasAdjustView) {
                    hasAdjustView = true;
                    manager.zoomToSpan();
                }
            }
        });
        mMapView.getMap().setOnMapRenderCallbadk(new BaiduMap.OnMapRenderCallback() {

            @Override
            public void onMapRenderFinished() {
                if (!hasAdjustView) {
                    hasAdjustView = true;
                    manager.zoomToSpan();
                }
            }
        });
    }

    void drawTrace(String trace) {
        // Records have the form "lon,lat,course,time". With lastLat 39.90 and lastlon 116.40, the
        // trace "116.41,39.91,90,1000;116.42,39.92,180,1008" yields three points, one polyline,
        // lastLocationtime 1008, and the car rotated by -180.
        String[] trackStr = trace.split(";");
        List<LatLng> points = new ArrayList<>();
        //从上一次记录的最后位置接着绘制
        if (lastLat != 0.0 && lastlon != 0.0) {
            LatLng latLng = new LatLng(lastLat, lastlon);
            points.add(latLng);
        }
        for (int i = 0; i < trackStr.length; i++) {
            String[] location = trackStr[i].split(",");
            double longitude = Double.parseDouble(location[0]);
            double latitude = Double.parseDouble(location[1]);
            // A record with a zero coordinate adds no point and leaves course unchanged, but its
            // time and coordinates are still recorded below.
            if (latitude != 0.0 && longitude != 0.0) {
                course = Integer.parseInt(location[2]);
                LatLng latLng = new LatLng(latitude, longitude);
                points.add(latLng);

                //小车靠近屏幕边缘时，把地图中心移到小车位置
                if (hasAdjustView) {
                    Point p = new Point(0, 0);
                    Projection cProjection = mMapView.getMap().getProjection();
                    if (cProjection != null) {
                        // If there is no projection, p stays at (0,0), which lies inside the
                        // 20-pixel margin, so the map still recenters on the car.
                        p = cProjection.toScreenLocation(latLng);
                    }
                    int screenWidth = MobileUtils.getScreenWidth();
                    int screenHeight = MobileUtils.getScreenHeight();
                    // Recenters the map only when the point falls within 20 pixels of any screen
                    // edge, keeping the current zoom.
                    if (p.x < 20 || p.x > screenWidth - 20 || p.y < 20 || p.y > screenHeight - 20) {
                        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                                .target(latLng).build());
                        mMapView.getMap().setMapStatus(mMapStatusUpdate);
                    }
                }
            }
            //服务器返回的记录中最后一条定位信息的定位时间
            if (i == trackStr.length - 1) {
                // The last record's time is taken even when its coordinates are zero, so the next
                // request starts after it.
                lastLocationtime = Long.parseLong(location[3]);
            }
            // These are updated for every record, so a trailing zero record resets the join point
            // and the next segment starts unjoined.
            lastLat = latitude;
            lastlon = longitude;
        }
        // A line needs at least two points; a single new point only moves the car marker.
        if (points.size() > 1) {
            OverlayOptions ooPolyline = new PolylineOptions().width(10)
                    .color(0xFF33B5E5).points(points);
            mMapView.getMap().addOverlay(ooPolyline);
        }

        // points is empty when no join point exists and every record has a zero coordinate; the car
        // marker then stays where it is.
        if (points.isEmpty()) {
            return;
        }
        LatLng currentLocation = points.get(points.size() - 1);
        if (carMarker == null) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.img_route_car);
            OverlayOptions option = new MarkerOptions().position(currentLocation).icon(bitmap);
            carMarker = (Marker) mMapView.getMap().addOverlay(option);
            carMarker.setRotate(-course);
        } else {
            carMarker.setPosition(currentLocation);
            carMarker.setRotate(-course);
        }
    }

    /**
     * 初始化百度地图
     */
    private void initBaiduMap() {
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomGesturesEnabled(true);
        options.rotateGesturesEnabled(true);
        options.overlookingGesturesEnabled(false);
        // The map has zoom and rotate gestures but no tilt, and it lives inside the container
        // returned by initView, so initView must run before initEvent.
        mMapView = new MapView(this, options);
        llContainer.addView(mMapView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView does not follow the activity lifecycle on its own, so destroy, resume and
        // pause are forwarded to it here.
        mMapView.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }
}
