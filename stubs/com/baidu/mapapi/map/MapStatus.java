/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * where the map looks: centre, zoom level, and the bounds it was last fitted to (if any). */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    /** The bounds of the last newLatLngBounds update, or null. */
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, LatLngBounds bound) {
        this.target = target;
        this.zoom = zoom;
        this.bound = bound;
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom + ", bound: " + (bound == null ? null : bound.southwest + " - " + bound.northeast);
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /** Unset parts are taken from the map's current status when the update is applied. */
        public MapStatus build() {
            return new MapStatus(target, zoom, null);
        }
    }
}
