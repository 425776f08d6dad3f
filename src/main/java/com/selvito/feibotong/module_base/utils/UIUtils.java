/*
 * Gives app-wide access to the Application context from BaseApplication and its resources, a
 * Handler on the main looper, and screen navigation. The start and finish methods look up the
 * screen through getTopActivity on every call. startActivity uses that screen, or falls back to
 * the Application context with a new task. The animated variants then override the transition on
 * that screen. The result variant falls back to a plain start when no screen is found.
 */
package com.selvito.feibotong.module_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.BaseApplication;

/**
 * 界面相关的工具: resources through the Application context, the main-thread handler, and starting or
 * closing screens with the app's slide animations. Screens are started from (and closed on) the
 * activity in the foreground; with none, a new task is started from the Application context.
 */
public class UIUtils {

    public static Context getContext() {
        return BaseApplication.getApplication();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /** 尺寸，单位像素 */
    public static int getDimens(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /** dip转换px */
    public static int dip2px(float dip) {
        float density = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 10 dip at density 2.75
        // gives 27.5 + 0.5, so 28 instead of 27.
        return (int) (dip * density + 0.5f);
    }

    /**
     * Bound to the main looper when the class loads, so post and postDelayed run their work on the
     * main thread whatever thread calls them.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static boolean isRunInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** 在主线程执行: at once when already on it, else posted */
    public static void runInMainThread(Runnable runnable) {
        if (isRunInMainThread()) {
            // Runs synchronously here, so the work is done before this method returns; from
            // another thread it runs later.
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static boolean post(Runnable runnable) {
        return HANDLER.post(runnable);
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return HANDLER.postDelayed(runnable, delayMillis);
    }

    /** The foreground screen, else the last one created if it is still open; or null. */
    private static Activity getTopActivity() {
        Activity activity = BaseActivityNew.getForegroundActivity();
        if (activity == null) {
            activity = BaseActivityNew.getCurrentActivity();
            if (activity != null && activity.isFinishing()) {
                activity = null;
            }
        }
        return activity;
    }

    public static void startActivity(Intent intent) {
        Activity activity = getTopActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            // Starting a screen from a context that is not an activity requires a new task, or
            // Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    /** 开启界面，新界面从右侧进入 */
    public static void startActivityNextAnim(Intent intent) {
        startActivity(intent);
        // Looked up again after the start; when no screen is found, no transition is overridden.
        Activity activity = getTopActivity();
        if (activity != null) {
            activity.overridePendingTransition(R.anim.animnext_in, R.anim.animnext_out);
        }
    }

    /** The result comes back to the foreground screen's onActivityResult. */
    public static void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = getTopActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            // With no screen to receive onActivityResult, the request code is dropped and no
            // result comes back.
            startActivity(intent);
        }
    }

    public static void startActivityForResultNextAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        Activity activity = getTopActivity();
        if (activity != null) {
            activity.overridePendingTransition(R.anim.animnext_in, R.anim.animnext_out);
        }
    }

    /** 关闭当前界面，旧界面从左侧退回 */
    public static void finishActivityWithAnim() {
        Activity activity = getTopActivity();
        if (activity != null) {
            activity.finish();
            // overridePendingTransition has to follow finish to set the closing animation.
            activity.overridePendingTransition(R.anim.animprv_in, R.anim.animprv_out);
        }
    }
}
