/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * map point <-> screen pixel for the map's current centre and zoom and the MapView's size,
 * using a plain Web-Mercator plane 256 * 2^zoom pixels wide. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, MapView view) {
        this.status = status;
        this.width = view.getWidth();
        this.height = view.getHeight();
    }

    public Point toScreenLocation(LatLng p) {
        // Only zoom and target are read; a rotated or tilted map status places points as if flat
        // and north-up, unlike the real map.
        double scale = 256 * Math.pow(2, status.zoom);
        double x = (x(p.longitude) - x(status.target.longitude)) * scale + width / 2.0;
        double y = (y(p.latitude) - y(status.target.latitude)) * scale + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point p) {
        double scale = 256 * Math.pow(2, status.zoom);
        double x = x(status.target.longitude) + (p.x - width / 2.0) / scale;
        double y = y(status.target.latitude) + (p.y - height / 2.0) / scale;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, x * 360 - 180);
    }

    private static double x(double lng) {
        return (lng + 180) / 360;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /** The largest zoom at which the bounds fit in the view; the given zoom while the view has no size. */
    static float zoomToFit(LatLngBounds b, MapView view, float current) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return current;
        double dx = Math.abs(x(b.northeast.longitude) - x(b.southwest.longitude)) * 256;
        double dy = Math.abs(y(b.southwest.latitude) - y(b.northeast.latitude)) * 256;
        double fit = Math.min(dx > 0 ? view.getWidth() / dx : Double.MAX_VALUE, dy > 0 ? view.getHeight() / dy : Double.MAX_VALUE);
        float zoom = (float) (Math.log(fit) / Math.log(2));
        return Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, zoom));
    }
}
