/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * there is no map engine to start and no key to check, so initialize has nothing to do. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
