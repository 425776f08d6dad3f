/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * receives location reports. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
