package com.selvito.feibotong.module_ai.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸，Application 启动时 init 一次
 */
public class ScreenUtil {
    private static int screenWidth;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }
}
