/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * answer to a point query; the stand-in's has no address. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public String getAddress() {
        return null;
    }
}
