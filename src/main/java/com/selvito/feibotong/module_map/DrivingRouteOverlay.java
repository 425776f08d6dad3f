/*
 * Turns a driving route into map overlay options. getOverlayOptions joins the way points of every
 * step into one polyline, then adds start and end markers for the nodes that carry a location.
 * setData only stores the route; the options are rebuilt from it on each getOverlayOptions call,
 * and with no route the list is empty.
 */
package com.selvito.feibotong.module_map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.selvito.feibotong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving route from a route search: a line through the way points of all its steps in
 * the given colour, with the start and end icons at its two ends. Taps on it do nothing.
 */
public class DrivingRouteOverlay extends OverlayManager {

    private final int mLineColor;
    /**
     * Set by setData and null until then.
     */
    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap, int lineColor) {
        super(baiduMap);
        mLineColor = lineColor;
    }

    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (mRouteLine == null) {
            return options;
        }
        List<LatLng> points = new ArrayList<LatLng>();
        // A null step list or a null way point list is skipped. Points keep step order, so the
        // line runs from start to end.
        if (mRouteLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        // Fewer than two points cannot form a line, so in that case only the markers are added.
        if (points.size() >= 2) {
            // zIndex 0 keeps the line beneath the markers, which use 10.
            options.add(new PolylineOptions().points(points).width(10).color(mLineColor).zIndex(0));
        }
        addNodeMarker(options, mRouteLine.getStarting(), R.drawable.img_baidumap_start);
        addNodeMarker(options, mRouteLine.getTerminal(), R.drawable.img_baidumap_end);
        return options;
    }

    private void addNodeMarker(List<OverlayOptions> options, RouteNode node, int iconId) {
        if (node != null && node.getLocation() != null) {
            options.add(new MarkerOptions().position(node.getLocation()).icon(BitmapDescriptorFactory.fromResource(iconId)).zIndex(10));
        }
    }

    /**
     * Both tap handlers return false, so no marker or line tap is consumed here.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
