/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * the device's location service. There is no positioning: start() posts one report on the
 * main looper to the registered listeners, made from the Java system properties
 * baidu.location.lat and baidu.location.lng (decimal degrees, bd09ll), with
 * baidu.location.city as the city when the option asks for the address. With lat or lng unset
 * the report is a failure (locType 62, no coordinates). A report still pending when stop() runs
 * is dropped. Reports are not repeated at the option's scan span. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    /** Counts starts, so a report from an earlier start that was stopped is not delivered. */
    private int run;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        final int thisRun = ++run;
        final BDLocation location = readLocation();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started || run != thisRun) return;
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) l.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation readLocation() {
        BDLocation location = new BDLocation();
        String lat = System.getProperty("baidu.location.lat");
        String lng = System.getProperty("baidu.location.lng");
        if (lat != null && lng != null) {
            location.setLatitude(Double.parseDouble(lat.trim()));
            location.setLongitude(Double.parseDouble(lng.trim()));
            location.setLocType(BDLocation.TypeNetWorkLocation);
            if (option.isNeedAddress()) location.setCity(System.getProperty("baidu.location.city"));
        }
        return location;
    }
}
