/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * options for a MapView made in code. */
package com.baidu.mapapi.map;

public final class BaiduMapOptions {
    boolean zoomGestures = true;
    boolean rotateGestures = true;
    boolean overlookingGestures = true;

    public BaiduMapOptions zoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
        return this;
    }

    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
        return this;
    }

    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
        overlookingGestures = enabled;
        return this;
    }
}
