package com.selvito.feibotong.module_base;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示: short toasts in the middle of the screen, one at a time (a new one replaces the last).
 */
public class ZMToast {

    private static Toast toast;

    /** 普通提示 */
    public static void info(Context context, String msg) {
        show(context, msg);
    }

    /** 成功提示 */
    public static void ok(Context context, String msg) {
        show(context, msg);
    }

    private static void show(Context context, String msg) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
