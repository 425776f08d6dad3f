/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * what a line is to be: at least two points, colour, width. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copy of two or more non-null points, along with colour, width and z-index, and
 * passes them to a new Polyline when createOverlay runs.
 */
public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;
    private int color = 0xFF000000;
    private int width = 5;
    private int zIndex;

    public PolylineOptions points(List<LatLng> points) {
        if (points == null) throw new IllegalArgumentException("a polyline needs 2 or more points");
        if (points.size() < 2) throw new IllegalArgumentException("a polyline needs 2 or more points");
        if (points.contains(null)) throw new IllegalArgumentException("a polyline point is null");
        this.points = new ArrayList<LatLng>(points);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        if (width > 0) this.width = width;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (points == null || points.size() < 2) throw new IllegalStateException("a polyline needs 2 or more points");
        Polyline p = new Polyline();
        p.points = points;
        p.color = color;
        p.width = width;
        p.zIndex = zIndex;
        return p;
    }
}
