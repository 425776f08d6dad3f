/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * answer to a driving query; the stand-in's has no route lines. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {
    public List<DrivingRouteLine> getRouteLines() {
        return null;
    }
}
