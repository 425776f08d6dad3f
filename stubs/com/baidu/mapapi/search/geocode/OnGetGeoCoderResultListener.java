/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * receives geocoder answers. */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
