package com.selvito.feibotong.module_base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 杂项工具: non-editable order sources, dp conversion and the screen's bars.
 */
public class MyUtils {

    /**
     * Whether orders from this source may not be changed in the app. The sources come from
     * getNoEditOrderList and are stored by MainActivityNew as a JSON list under
     * "noeditOrderComefrom"; an empty source, or none stored, is editable.
     */
    public static boolean isNoEditComeFrom(String comefrom) {
        // An empty source is answered without reading the stored list.
        if (TextUtils.isEmpty(comefrom)) {
            return false;
        }
        String json = SharedPrefrenceUtils.getString("noeditOrderComefrom");
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            // Parsed on every call, so a list stored later takes effect at once.
            List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            // Exact, case-sensitive match against the stored entries.
            return list != null && list.contains(comefrom);
        } catch (Exception e) {
            // A malformed stored list counts as editable.
            LogUtils.e("MyUtils", e.getMessage());
            return false;
        }
    }

    public static float dp2px(Context context, float dp) {
        // Not rounded: 10dp at density 2.75 gives 27.5.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** 屏幕尺寸 (x: width, y: height), the whole display in pixels */
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize counts the status and navigation bars too.
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }

    /** 状态栏高度 */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    /** 虚拟导航栏高度 */
    public static int getNaviHeight(Activity activity) {
        return getSystemDimen(activity, "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        int resourceId = context.getResources().getIdentifier(name, "dimen", "android");
        // A resource id of 0 means the system has no such dimen; the height is then 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
