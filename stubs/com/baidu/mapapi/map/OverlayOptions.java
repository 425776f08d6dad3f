/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * the description of an overlay; BaiduMap.addOverlay turns it into the overlay. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
