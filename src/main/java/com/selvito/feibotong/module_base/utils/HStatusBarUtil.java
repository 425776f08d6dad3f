/*
 * Sets the status bar colour from a colour resource on Android 5.0 and later. On 6.0 and later it
 * also picks dark or light status-bar icons from that colour's brightness. Any exception, such as
 * one from an unknown resource id, is only logged.
 */
package com.selvito.feibotong.module_base.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏: colours the window's status bar (Android 5.0 and later); on a light colour (Android 6.0
 * and later) the status bar's icons turn dark so they stay visible.
 */
public class HStatusBarUtil {

    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        try {
            Window window = activity.getWindow();
            // A translucent status bar would ignore the colour, and setStatusBarColor takes effect
            // only with the system-bar-background flag set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int color = ContextCompat.getColor(activity, colorResId);
            window.setStatusBarColor(color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = window.getDecorView();
                int flags = decor.getSystemUiVisibility();
                if (isLight(color)) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decor.setSystemUiVisibility(flags);
            }
        } catch (Exception e) {
            LogUtils.e("HStatusBarUtil", e.getMessage());
        }
    }

    private static boolean isLight(int color) {
        int r = (color >> 16) & 0xff;
        int g = (color >> 8) & 0xff;
        int b = color & 0xff;
        // Weighted brightness from 0 to 255, with alpha ignored. 0xFF3F51B5 gives (63·299 + 81·587
        // + 181·114)/1000 = 87, which is dark, so the light-status-bar flag is cleared; white
        // gives 255.
        return (r * 299 + g * 587 + b * 114) / 1000 > 186;
    }
}
