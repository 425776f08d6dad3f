/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * a marker icon: the resource id it came from, or the bitmap it was made of. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** Stand-in only: the drawable id given to fromResource, 0 for other kinds. */
    public int getResourceId() {
        return resourceId;
    }

    /** The icon's bitmap; null for a resource icon (nothing is decoded). */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
