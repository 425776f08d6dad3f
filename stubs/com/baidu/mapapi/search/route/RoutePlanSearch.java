/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * route planning. No route service is reached: each query is answered later on the main
 * looper, through the listener set at that time, with a result whose error is RESULT_NOT_FOUND
 * and which has no route lines. */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** False (nothing sent) without both ends. */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) return false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetDrivingRouteResult(new DrivingRouteResult());
            }
        });
        return true;
    }
}
