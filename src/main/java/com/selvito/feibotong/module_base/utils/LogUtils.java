/*
 * Thin wrappers over android.util.Log; the one-argument forms use the tag feibotong.
 */
package com.selvito.feibotong.module_base.utils;

import android.util.Log;

/**
 * 日志工具: one tag for the app's own logs, or the caller's tag.
 */
public class LogUtils {

    private static final String TAG = "feibotong";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text null, so Log is not handed null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
