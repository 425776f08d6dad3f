// Stand-in for AndroidUtilCode (com.blankj.utilcode, not served by any registry in a fitting version): only the members this project calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The most recently created or resumed activity that is not destroyed, or null. */
    public static Activity getTopActivity() {
        synchronized (Utils.ACTIVITIES) {
            return Utils.ACTIVITIES.isEmpty() ? null : Utils.ACTIVITIES.getLast();
        }
    }

    /** Starts from the top activity, or from the application in a new task when there is none. */
    public static void startActivity(Intent intent) {
        Context context = getTopActivity();
        if (context == null) {
            context = Utils.getApp();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
