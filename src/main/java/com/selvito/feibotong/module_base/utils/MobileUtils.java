/*
 * Collects device and app facts: a User-Agent string built once when the class loads, the screen
 * size from the Application's display metrics, a manifest meta-data value, and whether an active
 * network is connected. Failures in the version and meta-data lookups are logged and give an empty
 * version or null instead of throwing.
 */
package com.selvito.feibotong.module_base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 手机信息: the User-Agent the app sends, the screen size, manifest meta-data and the network state.
 */
public class MobileUtils {

    /** e.g. "feibotong/3.1.0 (Android 9; Pixel 3)" */
    public static final String userAgent = buildUserAgent();

    /**
     * Runs during static initialisation, so UIUtils.getContext must already return a context when
     * MobileUtils is first touched. If the package lookup fails, the version is empty, giving e.g.
     * "feibotong/ (Android 9; Pixel 3)".
     */
    private static String buildUserAgent() {
        String versionName = "";
        try {
            Context context = UIUtils.getContext();
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogUtils.e("MobileUtils", e.getMessage());
        }
        String ua = "feibotong/" + versionName + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        // A header value may hold printable ASCII only (OkHttp rejects anything else).
        return ua.replaceAll("[^\\x20-\\x7E]", "?");
    }

    /** 屏幕宽度，单位像素 */
    public static int getScreenWidth() {
        DisplayMetrics dm = UIUtils.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /** 屏幕高度，单位像素 */
    public static int getScreenHeight() {
        DisplayMetrics dm = UIUtils.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** 获取application中的meta-data值, e.g. UMENG_CHANNEL; null when absent */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                Object value = ai.metaData.get(key);
                // Values that are not strings come back as text, e.g. an integer 3 as "3".
                return value == null ? null : String.valueOf(value);
            }
        } catch (Exception e) {
            LogUtils.e("MobileUtils", e.getMessage());
        }
        return null;
    }

    /** 是否有网络连接 */
    public static boolean isHaveInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
