/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * which gestures the map takes; kept as set. */
package com.baidu.mapapi.map;

public final class UiSettings {
    private boolean zoomGestures = true;
    private boolean rotateGestures = true;
    private boolean overlookingGestures = true;

    UiSettings(BaiduMapOptions options) {
        if (options != null) {
            zoomGestures = options.zoomGestures;
            rotateGestures = options.rotateGestures;
            overlookingGestures = options.overlookingGestures;
        }
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGestures;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGestures;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGestures = enabled;
    }

    public boolean isOverlookingGesturesEnabled() {
        return overlookingGestures;
    }
}
