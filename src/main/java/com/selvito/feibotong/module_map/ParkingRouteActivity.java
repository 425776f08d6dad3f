/*
 * Shows a vehicle's route on a Baidu map and follows it live. initEvent adds a MapView to the
 * container built by initView and starts a timer that polls the server every 8 seconds for trace
 * points newer than lastLocationtime. The isParking extra picks the parking or the returning trace
 * endpoint. On the first response that carries a standard route, it is drawn once with start and
 * end markers, and the map zooms to its bounds. Each response's actual trace is appended as a blue
 * polyline, and a rotated car marker moves to the newest point. lastLat, lastlon and
 * lastLocationtime carry state between polls, and onDestroy cancels the timer.
 */
package com.selvito.feibotong.module_map;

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
import com.selvito.feibotong.bean.resp.TraceResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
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

public class ParkingRouteActivity extends BaseActivityNew {

    private LinearLayout llContainer;
    private MapView mMapView;

    private String serialNumber;
    private boolean isParking;
    /**
     * Starts at 0, so the first request asks from time 0; after that it holds the fourth field of
     * the last trace entry received.
     */
    private long lastLocationtime;
    private Timer timer;
    /**
     * The task runs on the Timer's own thread, not the UI thread.
     */
    private TimerTask timerTask;

    /**
     * Last coordinates of the previous poll, 0 until a trace arrives; drawTrace prepends them so
     * consecutive segments join.
     */
    double lastlon, lastLat;
    /**
     * Set once the map has zoomed to the standard route; it stops further zooms and enables edge
     * re-centering in drawTrace.
     */
    boolean hasAdjustView = false;
    private Marker carMarker = null;
    /**
     * Keeps the standard route, its markers and its map callbacks from being added more than once.
     */
    boolean hasDisplayStandardTrace;
    /**
     * Heading taken from the third field of the last non-zero trace point; the car marker is
     * rotated by its negative.
     */
    int course = 0;

    @Override
    protected void initDate() {
        tvTitle.setText("行驶轨迹");
        Intent intent = getIntent();
        serialNumber = intent.getStringExtra("serialnumber");
        isParking = intent.getBooleanExtra("isParking", false);
    }

    @Override
    protected View initView() {
        llContainer = (LinearLayout) View.inflate(this, R.layout.activity_parking_route, null);
        return llContainer;
    }

    @Override
    protected void initEvent() {
        // initBaiduMap adds the map to llContainer, so initView must have run before this.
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
        // Zero delay and an 8000 ms period: the first poll runs at once, then repeats until
        // onDestroy cancels the timer.
        timer.schedule(timerTask, 0, 8000);
    }

    private void getTrace() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SharedPrefrenceUtils.getString("token"));
        params.put("serialnumber", serialNumber);
        params.put("fromtime", String.valueOf(lastLocationtime));

        // When isParking is true this call is enqueued; otherwise getReturningTrace is used with
        // the same serial number and start time.
        Call<TraceResp> callTrace = fbtApi.getTrace(serialNumber,lastLocationtime);

        (isParking ? callTrace : fbtApi.getReturningTrace(serialNumber,lastLocationtime)).enqueue(new MyHttpCallback<TraceResp>(this, null,null) {
            @Override
            public void onSuccess(Response<TraceResp> response) {
                TraceResp.RecordEntity record = response.body().record;
                // Draws the standard route from the first response that has one; later responses
                // skip it even if it changes.
                if (!TextUtils.isEmpty(record.standardtrace) && !hasDisplayStandardTrace) {
                    hasDisplayStandardTrace = true;
                    String standardtrace = record.standardtrace;
                    displayTheStandardTrace(standardtrace);
                }

                String trace = record.trace;
                // With an empty trace nothing is drawn and lastLocationtime stays put, so the next
                // poll asks from the same time.
                if (!TextUtils.isEmpty(trace)) {
                    drawTrace(trace);
                }
            }
        });
    }

    /**
     * 标准轨迹
     *
     * @param standardTrace
     */
    void displayTheStandardTrace(String standardTrace) {
        // Entries are separated by ';' and each is "lon,lat" with longitude first. For example,
        // "120.1,30.2;120.3,30.4" gives points (30.2, 120.1) and (30.4, 120.3), a south-west
        // corner at (30.2, 120.1) and a north-east corner at (30.4, 120.3).
        String[] lonlatlsts = standardTrace.split(";");

        List<LatLng> points = new ArrayList<LatLng>();
        double minLat = 0;
        double maxLat = 0;
        double minLon = 0;
        double maxLon = 0;
        for (int i = 0; i < lonlatlsts.length; i++) {
            String[] split = lonlatlsts[i].split(",");
            // Despite their names, these two hold the current entry's longitude and latitude, not
            // minimums.
            double minlon = Double.parseDouble(split[0]);
            double minlat = Double.parseDouble(split[1]);

            // Bounds are seeded from the first point rather than left at 0, so a route far from
            // 0,0 is not stretched to include it.
            if (i == 0) {
                minLat = minlat;
                maxLat = minlat;
                minLon = minlon;
                maxLon = minlon;
            } else {
                minLat = Math.min(minLat, minlat);
                maxLat = Math.max(maxLat, minlat);
                minLon = Math.min(minLon, minlon);
                maxLon = Math.max(maxLon, minlon);
            }

            LatLng point = new LatLng(minlat, minlon);
            points.add(point);

            // The first point gets the start icon and the last gets the end icon; a one-point
            // route gets both on the same spot.
            if (i == 0) {
                BitmapDescriptor start = BitmapDescriptorFactory.fromResource(R.drawable.img_baidumap_start);
                OverlayOptions marker = new MarkerOptions().position(point).icon(start);
                mMapView.getMap().addOverlay(marker);
            }
            if (i == lonlatlsts.length - 1) {
                BitmapDescriptor end = BitmapDescriptorFactory.fromResource(R.drawable.img_baidumap_end);
                OverlayOptions marker = new MarkerOptions().position(point).icon(end);
                mMapView.getMap().addOverlay(marker);
            }
        }

        // Width 10 and an ARGB color whose 0xAA alpha makes the route line partly transparent.
        OverlayOptions mOverlayOptions = new PolylineOptions().width(10)// 设置宽度
                .color(0xAAF5A100) // 设置颜色
                .points(points);// 设置点
        mMapView.getMap().addOverlay(mOverlayOptions);


        LatLng southwest = new LatLng(minLat, minLon);
        LatLng northeast = new LatLng(maxLat, maxLon);

        // Two invisible markers at the bounding-box corners give the OverlayManager overlays that
        // span the whole route, which zoomToSpan then frames.
        BitmapDescriptor empty = BitmapDescriptorFactory.fromResource(R.drawable.img_baidumap_start);
        OverlayOptions SOO = new MarkerOptions().position(southwest).icon(empty).visible(false);
        OverlayOptions NEO = new MarkerOptions().position(northeast).icon(empty).visible(false);
        List<OverlayOptions> markerLsts = new ArrayList<OverlayOptions>();
        markerLsts.add(SOO);
        markerLsts.add(NEO);
        final OverlayManager manager = new OverlayManager(mMapView.getMap()) {
            @Override
            public List<OverlayOptions> getOverlayOptions() {
                return markerLsts;
            }

            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes clicks on these overlays.
                return true;
            }

            @Override
            public boolean onPolylineClick(Polyline polyline) {
                return true;
            }
        };
        manager.addToMap();

        // Both the load and render callbacks may fire; whichever comes first sets hasAdjustView,
        // so zoomToSpan runs only once.
        mMapView.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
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

    /**
     * 画实际轨迹
     *
     * @param trace
     */
    void drawTrace(String trace) {
        // Each ';'-separated entry is "lon,lat,course,time". For "120.1,30.2,90,1500" the point is
        // (30.2, 120.1), the marker is rotated by -90 and lastLocationtime becomes 1500.
        String[] lonlatlsts = trace.split(";");

        List<LatLng> points = new ArrayList<LatLng>();
        // Starting with the previous poll's last point makes the new polyline continue from where
        // the old one ended.
        if (lastLat != 0 && lastlon != 0) {
            points.add(new LatLng(lastLat, lastlon));
        }
        for (int i = 0; i < lonlatlsts.length; i++) {
            String[] split = lonlatlsts[i].split(",");
            double lon = Double.parseDouble(split[0]);
            double lat = Double.parseDouble(split[1]);
            // Entries with a zero latitude or longitude are not drawn and do not change the
            // course. Their time and coordinates are still recorded below.
            if (lat != 0 && lon != 0) {
                course = Integer.parseInt(split[2]);
                LatLng point = new LatLng(lat, lon);
                points.add(point);

                // Only after the initial zoom: if the point lies within 20 px of a screen edge or
                // off screen, the map is centered on it. With no projection, point2 stays (0, 0),
                // which is under 20, so it re-centers.
                if (hasAdjustView) {
                    Point point2 = new Point(0, 0);

                    Projection projection = mMapView.getMap().getProjection();
                    if (projection != null) {
                        point2 = projection.toScreenLocation(point);
                    }

                    int screenWidth = MobileUtils.getScreenWidth();
                    int screenHeight = MobileUtils.getScreenHeight();
                    if (point2.x < 20 || point2.x > screenWidth - 20 || point2.y < 20 || point2.y > screenHeight - 20) {
                        MapStatus mMapStatus = new MapStatus.Builder().target(point).build();
                        MapStatusUpdate mf = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                        mMapView.getMap().setMapStatus(mf);
                    }
                }
            }

            // Only the final entry sets the next poll's start time.
            if (i == lonlatlsts.length - 1) {
                lastLocationtime = Long.parseLong(split[3]);
            }

            // Updated for every entry, including zero ones. If the last entry is zero, the next
            // poll has nothing to prepend.
            lastLat = lat;
            lastlon = lon;
        }

        // A polyline needs at least two points. A single new point with no previous one draws no
        // line but still moves the car marker.
        if (points.size() > 1) {
            OverlayOptions mOverlayOptions = new PolylineOptions().width(10)// 设置宽度
                    .color(0xFF33b5e5) // 设置颜色
                    .points(points);// 设置点
            mMapView.getMap().addOverlay(mOverlayOptions);
        }

        // If every point was zero and there is no earlier point, the list is empty and the car
        // marker is left where it is.
        if (points.isEmpty()) {
            return;
        }
        LatLng point = points.get(points.size() - 1);
        // On the first drawn point the marker is created and the map pans to it; later calls only
        // move and rotate the existing marker.
        if (carMarker == null) {
            BitmapDescriptor carIcon = BitmapDescriptorFactory.fromResource(R.drawable.img_route_car);
            OverlayOptions carMarkerOptions = new MarkerOptions().position(point).icon(carIcon);
            carMarker = (Marker) (mMapView.getMap().addOverlay(carMarkerOptions));
            carMarker.setRotate(-course);

            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
            mMapView.getMap().animateMapStatus(u);
        } else {
            carMarker.setPosition(point);
            carMarker.setRotate(-course);
        }
    }


    private void initBaiduMap() {
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomGesturesEnabled(true); //开启双指缩放地图功能
        options.rotateGesturesEnabled(true); //开启双指旋转地图功能
        options.overlookingGesturesEnabled(false); //关闭俯视图
        mMapView = new MapView(this, options);
        llContainer.addView(mMapView);
        // Initial zoom level before any route is drawn; zoomToSpan later replaces it.
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(13f));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the MapView as the Baidu SDK requires, then stops further polls
        // by cancelling the timer.
        mMapView.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive the activity's resume and pause calls to manage its rendering.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
}
