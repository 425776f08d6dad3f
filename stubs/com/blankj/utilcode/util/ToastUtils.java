// Stand-in for AndroidUtilCode (com.blankj.utilcode, not served by any registry in a fitting version): only the members this project calls.
package com.blankj.utilcode.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts from any thread; a new toast replaces the one showing. The gravity and text size set
 * by the static setters apply to toasts shown from then on, including one just posted from the
 * same main-thread pass.
 */
public final class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast sToast;
    private static int sGravity = -1, sXOffset, sYOffset;
    private static int sMsgTextSize = -1;

    private ToastUtils() {
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    /** Text size in sp. */
    public static void setMsgTextSize(int size) {
        sMsgTextSize = size;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(String format, Object... args) {
        show(String.format(format, args), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        HANDLER.post(() -> {
            if (sToast != null) sToast.cancel();
            if (sMsgTextSize > 0) {
                TextView tv = new TextView(Utils.getApp());
                tv.setText(text);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sMsgTextSize);
                int pad = ConvertUtils.dp2px(12);
                tv.setPadding(pad, pad / 2, pad, pad / 2);
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(0xCC000000);
                bg.setCornerRadius(ConvertUtils.dp2px(16));
                tv.setBackground(bg);
                sToast = new Toast(Utils.getApp());
                sToast.setView(tv);
                sToast.setDuration(duration);
            } else {
                sToast = Toast.makeText(Utils.getApp(), text, duration);
            }
            if (sGravity != -1) sToast.setGravity(sGravity, sXOffset, sYOffset);
            sToast.show();
        });
    }
}
