/*
 * Runs once at process start: it stores the application and main-thread handles in static fields,
 * then initializes the utility library, display defaults, map SDK, push SDK, image loader, logger,
 * storage folders and screen data, in that order. Most of these steps catch and log their own
 * exceptions, so a failing SDK does not stop startup. Like the activities, it keeps the font scale
 * fixed at 1.0 through getResources.
 */
package com.selvito.feibotong.module_base;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.blankj.utilcode.util.Utils;
import com.selvito.feibotong.module_ai.utils.ScreenUtil;
import com.selvito.feibotong.module_base.network.AuthImageDownloader;
import com.selvito.feibotong.module_base.utils.LogUtils;

import java.io.File;

/**
 *
 *      程序的Application入口
 *
 * */
public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";
    private static BaseApplication mContext;
    /**
     * Stays -1, and the other static handles stay null, until onCreate has run initMainThread.
     */
    private static int mMainThreadId = -1;

    private static Thread mMainThread;

    private static Handler mMainThreadHandler;

    private static Looper mMainLooper;

    public static int lastCarId = 0;

    public static BaseApplication getApplication(){
        return  mContext;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    public static Thread getMainThread() {
        return mMainThread;
    }

    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }

    public static Looper getMainThreadLooper() {
        return mMainLooper;
    }

    @Override
    public void onCreate() {
       Log.d("====APP====","Application oncreate");
        // Set first so getApplication already works inside the initializers that follow.
        mContext=this;
        Utils.init(this);
        initMainThread();
        /* 设置默认字体大小 */
        setDefaultDisplay();
        //初始化百度地图
        initBdMap();
        //初始极光推送
        initJpush();
        //初始化imageloader
        initLoaderConfig();
        //日志格式化
        initLogger();
        //初始化SDCard
        initSDCard();
        //初始化屏幕信息
        ScreenUtil.init(this);
        super.onCreate();
    }

    /**
     * 固定字体缩放比例，不随系统字体大小变化
     */

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null && res.getConfiguration().fontScale != 1.0f) {
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1.0f;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    // 初始化SDCard 根目录
    private void initSDCard() {
        // Runs only when external storage reports mounted; a folder that cannot be created is only
        // logged, so code writing to these paths must handle their absence.
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(AppConstant.Main_Path);
                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        Log.e("---> MyApplication", "Main_Path 创建失败");
                    }
                }
                // 创建图片存放路径
                File Icon_dir = new File(AppConstant.Pic_Path);
                if (!Icon_dir.exists()) {
                    if (!Icon_dir.mkdirs()) {
                        Log.e("---> MyApplication", "Pic_Path 创建失败");
                    }
                }
            } else {
                Log.e("---> MyApplication", "SD卡不可用");
            }
        } catch (Exception e) {
            Log.e("---> MyApplication", "目录创建失败");
        }
    }


    private void setDefaultDisplay() {
        try {
            Resources resources = getResources();
            // setToDefaults yields a fontScale of 1.0, so applying it matches the fixed scale that
            // getResources enforces.
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    private void initMainThread() {
        // The Linux thread id from Process, which differs from Thread.getId.
        mMainThreadId = android.os.Process.myTid();
        mMainThread = Thread.currentThread();
        // The no-argument Handler binds to the calling thread's Looper; onCreate runs on the main
        // thread, so this posts to the main thread.
        mMainThreadHandler = new Handler();
        mMainLooper = getMainLooper();
    }

    private void initLogger() {
        try {
            // Prints two stack lines per entry, skips seven internal frames and tags every entry
            // with the app name.
            PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                    .showThreadInfo(true)  // (Optional) Whether to show thread info or not. Default true
                    .methodCount(2)        // (Optional) How many method line to show. Default 2
                    .methodOffset(7)       // (Optional) Hides internal method calls up to offset. Default 5
                    .tag("Feibotong")      // (Optional) Global tag for every log. Default PRETTY_LOGGER
                    .build();
            Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
                @Override
                public boolean isLoggable(int priority, String tag) {
                    // Returns false for every priority, so calls routed through this adapter print
                    // nothing.
                    return false;
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }


    private void initBdMap() {
        try {
            SDKInitializer.initialize(this);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Debug logging is switched off before init.
     */
    private void initJpush() {
        try {
            //关闭调试日志
            JPushInterface.setDebugMode(false);
            //初始化
            JPushInterface.init(this);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Must run before any screen displays images; BaseActivityNew takes ImageLoader.getInstance()
     * in its onCreate and relies on this configuration. Images are cached in memory and on disk,
     * and EXIF orientation is applied.
     */
    private void initLoaderConfig() {
        try {
            //初始化图片
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();

            //配置到application中
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                    .imageDownloader(new AuthImageDownloader(this, 3000, 3000))
                    .defaultDisplayImageOptions(defaultOptions)
                    .build();

            //放置到imageloader
            ImageLoader.getInstance().init(config);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

}
