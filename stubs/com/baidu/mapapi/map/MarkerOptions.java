/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * what a marker is to be: position, icon, z-index, visibility. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Holds a marker's position, icon, z-index and visibility, and copies them into a new Marker when
 * BaiduMap.addOverlay calls createOverlay.
 */
public final class MarkerOptions extends OverlayOptions {
    public enum MarkerAnimateType { none, grow }

    private LatLng position;
    private BitmapDescriptor icon;
    private int zIndex;
    private boolean visible = true;

    public MarkerOptions position(LatLng position) {
        if (position == null) throw new IllegalArgumentException("MarkerOptions: no position");
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        if (icon == null) throw new IllegalArgumentException("MarkerOptions: no icon");
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /** Nothing is animated. */
    public MarkerOptions animateType(MarkerAnimateType animateType) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (position == null) throw new IllegalStateException("MarkerOptions: no position");
        if (icon == null) throw new IllegalStateException("MarkerOptions: no icon");
        Marker m = new Marker();
        m.position = position;
        m.icon = icon;
        m.zIndex = zIndex;
        m.visible = visible;
        return m;
    }
}
