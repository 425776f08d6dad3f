/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * answer to a masstransit route query (named by the listener; the stand-in never makes one). */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
