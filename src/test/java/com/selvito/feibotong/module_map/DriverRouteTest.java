/*
 * Checks the driver-location features of a valet order on the Baidu map. Two driver positions are
 * posted, and the route screen must draw the last one as a marker and both as a two-point line.
 * The share screen must show the driver's marker and send the user's phone position back to the
 * server. `markerAt`, `mapOf` and `find` search the map overlays and the view tree for what was
 * drawn.
 */
package com.selvito.feibotong.module_map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.order_module.daibo.ParkingDrivingActivity;
import com.selvito.feibotong.order_module.daibo.ValetSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriverRouteTest {

    /**
     * Matches a marker by exact `double` equality, so callers must pass the same literals the
     * driver positions were posted with.
     */
    private static Marker markerAt(BaiduMap map, double lat, double lng) {
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && ((Marker) o).getPosition().latitude == lat && ((Marker) o).getPosition().longitude == lng) {
                return (Marker) o;
            }
        }
        return null;
    }

    @Test
    public void theDriversRouteAndPositionAreDrawnAndTheUsersIsShared() {
        AppDriver d = new AppDriver();
        String sn = ValetSteps.serial(ValetSteps.book(d, "13800001401"));
        // Moves the booked order to status 10, which should leave the driving screen on top.
        ValetSteps.moveTo(d, sn, 10);
        Activity driving = d.top();
        assertTrue(driving instanceof ParkingDrivingActivity);
        AppDriver.control("valet/driver?serialnumber=" + sn + "&lat=40.04&lng=116.56&course=90");
        // Posted last, this position is where the car marker should be; the earlier one starts the
        // line.
        AppDriver.control("valet/driver?serialnumber=" + sn + "&lat=40.03&lng=116.53&course=180");

        driving.findViewById(R.id.orderinfo_2_btn).performClick(); // 行驶轨迹
        d.pass(500);
        Activity route = d.screen(ParkingRouteActivity.class);
        // Polls for up to 5000 ms until the map view exists and the car marker is drawn.
        d.until(() -> mapOf(route) != null && markerAt(mapOf(route).getMap(), 40.03, 116.53) != null, 5000);
        BaiduMap map = mapOf(route).getMap();
        assertTrue(markerAt(map, 40.03, 116.53) != null); // the car where the driver last was
        boolean driven = false;
        for (Overlay o : map.getOverlays()) {
            // Looks for a two-point line whose first point is the earlier position, 40.04.
            if (o instanceof Polyline && ((Polyline) o).getPoints().size() == 2
                    && ((Polyline) o).getPoints().get(0).latitude == 40.04) driven = true;
        }
        assertTrue(driven);
        // Leaves the route screen so the driving screen is on top again for the share steps.
        route.onBackPressed();
        d.back();

        // the driver shares the position with the user, whose phone shares theirs
        System.setProperty("baidu.location.lat", "40.10");
        System.setProperty("baidu.location.lng", "116.60");
        try {
            ViewGroup floats = (ViewGroup) driving.findViewById(R.id.shareloc_parent);
            floats.getChildAt(floats.getChildCount() - 1).performClick(); // first tap: the tip goes away
            d.pass(600);
            floats.getChildAt(floats.getChildCount() - 1).performClick();
            d.until(() -> d.screen(ShareLocActivityNew.class) != null, 3000);
            ShareLocActivityNew share = d.screen(ShareLocActivityNew.class);
            MapView shareMap = (MapView) share.findViewById(R.id.mapview);
            d.until(() -> markerAt(shareMap.getMap(), 40.03, 116.53) != null, 5000);
            assertTrue(markerAt(shareMap.getMap(), 40.03, 116.53) != null);
            String order = AppDriver.control("valet/driver?serialnumber=" + sn + "&lat=40.03&lng=116.53");
            // The server reports the shared user position in JSON, where 40.10 and 116.60 are
            // written as 40.1 and 116.6.
            assertTrue(order, order.contains("\"userLocation\":{\"lat\":40.1,\"lng\":116.6}"));
        } finally {
            System.clearProperty("baidu.location.lat");
            System.clearProperty("baidu.location.lng");
        }
    }

    /** The route screen adds its map view in code. */
    private static MapView mapOf(Activity route) {
        return find((ViewGroup) route.getWindow().getDecorView());
    }

    /**
     * Checks each direct child before searching inside it, and never checks `g` itself. Returns
     * the first `MapView`, or null.
     */
    private static MapView find(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof MapView) return (MapView) g.getChildAt(i);
            if (g.getChildAt(i) instanceof ViewGroup) {
                MapView m = find((ViewGroup) g.getChildAt(i));
                if (m != null) return m;
            }
        }
        return null;
    }
}
