// Stand-in for AndroidUtilCode (com.blankj.utilcode, not served by any registry in a fitting version): only the members this project calls.
package com.blankj.utilcode.util;

import android.util.Log;

/** Logs the given values, joined by spaces, under the calling class's name. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void d(Object... contents) {
        Log.d(tag(), join(contents));
    }

    public static void e(Object... contents) {
        Log.e(tag(), join(contents));
    }

    private static String join(Object[] contents) {
        if (contents == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(String.valueOf(contents[i]));
        }
        return sb.toString();
    }

    private static String tag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String name = stack.length > 2 ? stack[2].getClassName() : "LogUtils";
        name = name.substring(name.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }
}
