/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * a plain FrameLayout that owns a BaiduMap. It draws no map; the info window's view is its only
 * child. onResume/onPause/onDestroy only follow the activity. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private boolean zoomControlsShown = true;

    public MapView(Context context) {
        this(context, (BaiduMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this, null);
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        map = new BaiduMap(this, options);
    }

    public final BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    /** Stand-in only: the last showZoomControls value (shown by default). */
    public boolean isZoomControlsShown() {
        return zoomControlsShown;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        // Here this only clears the overlays and the info window, whereas the SDK's onDestroy
        // releases the map view itself.
        map.clear();
    }
}
