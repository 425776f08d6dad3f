/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * a view shown over a map point; BaiduMap.showInfoWindow puts the view into the MapView. */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    private final View view;
    private final LatLng position;
    private final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        if (view == null || position == null) throw new IllegalArgumentException("InfoWindow: view or position is null");
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }

    public View getView() {
        return view;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getYOffset() {
        return yOffset;
    }
}
