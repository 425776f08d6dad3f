/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * answer to an address query; the stand-in's has no point. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    public LatLng getLocation() {
        return null;
    }
}
