/*
 * Answers whether the device has a connected active network, through one shared instance whose
 * method asks ConnectivityManager on every call.
 */
package com.selvito.feibotong.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class WebStatueCheckUtils {
    private static final WebStatueCheckUtils INSTANCE = new WebStatueCheckUtils();

    private WebStatueCheckUtils() {
    }

    public static WebStatueCheckUtils getInstance() {
        return INSTANCE;
    }

    public boolean checkWebStatue(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and the absence of an active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
