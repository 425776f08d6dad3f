// Stand-in for the JPush Android client (cn.jpush.android.api.JPushInterface). No push service is here: init
// registers nothing and no broadcast is ever sent. The ACTION_/EXTRA_ names are the ones the SDK documents for
// the broadcasts its receiver gets.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_RECEIVED_PROXY =
            "cn.jpush.android.intent.NOTIFICATION_RECEIVED_PROXY";

    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPushInterface";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /**
     * The JPush SDK's init starts its push service. Here init only logs, and only in debug mode.
     */
    public static void init(Context context) {
        if (debug) {
            Log.d(TAG, "init: no push service in this build");
        }
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** Names this device for pushes to the user; with no push service, nothing is registered. */
    public static void setAlias(Context context, int sequence, String alias) {
        if (debug) {
            Log.d(TAG, "setAlias " + sequence + ": no push service in this build");
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        if (debug) {
            Log.d(TAG, "deleteAlias " + sequence + ": no push service in this build");
        }
    }
}
