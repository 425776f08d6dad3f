/*
 * Sets up process-wide state when the app starts: the shared API client, the crash handler, the
 * map and push SDKs, the image loader and the share SDK. It also records main-thread references in
 * static fields that other code reads through static getters. It restores the saved token and
 * login flag from shared preferences. When the user is logged in, it requests the running order
 * asynchronously; the callback stores the response on the instance and posts a
 * RefreshToCurFragment event so subscribers can refresh. Until onCreate runs, the static getters
 * return null, or -1 for the thread id.
 */
package com.selvito.feibotong.base;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selvito.feibotong.bean.event.RefreshToCurFragment;
import com.selvito.feibotong.bean.resp.RunningOrderResp;
import com.selvito.feibotong.module_base.network.AuthImageDownloader;
import com.selvito.feibotong.module_base.CrashHandler;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.refrofit.FbtApiManager;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class BaseApplication extends Application {

    private static Handler mMainThreadHandler;
    private static BaseApplication mContext;
    /**
     * Public static flag that starts false; nothing in this class reads or changes it.
     */
    public static boolean isWechatPayCancelOrFailed = false;
    private static int mMainThreadId = -1;
    private static Thread mMainThread;
    private static Looper mMainLooper;
    public static int lastCarId;//上次选择的车的id
    public static boolean isShowParkingOrderFragment;
    private static OkHttpClient mOkHttpClient;
    private static boolean isLogin;
    /**
     * Set by initOkHttp and used by both the crash handler and getRunningOrder, so it has to be
     * assigned before either of them runs.
     */
    private FbtApi fbtApi;
    /**
     * Public static copy of the saved token, loaded once in onCreate.
     */
    public static String token;
    /**
     * Stays null until the first successful running-order request, and each later success replaces
     * it.
     */
    public RunningOrderResp runningOrderResponse;

    public RunningOrderResp getRunningOrderResponse() {
        return runningOrderResponse;
    }

    public void setRunningOrderResponse(RunningOrderResp runningOrderResponse) {
        this.runningOrderResponse = runningOrderResponse;
    }

    public BaseApplication() {

    }

    /**
     * Returns the instance recorded at the start of onCreate, so it is null if called before that
     * point.
     */
    public static BaseApplication getApplication() {
        return mContext;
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

    /**
     * 在程序第一次创建的时候执行,初始化全局变量
     */
    @Override
    public void onCreate() {

        LogUtils.i("Application oncreate");

        mContext = this;
        // Has to run before crashHandler.init and getRunningOrder, because both use fbtApi, which
        // stays null until this call.
        initOkHttp();
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this, fbtApi);
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        //注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);


        // onCreate runs on the main thread, so these lines capture that thread's id and Thread
        // object. A Handler built without a Looper binds to the current thread's looper, which
        // here is the main one.
        mMainThreadId = android.os.Process.myTid(); // 初始化主线程ID
        mMainThread = Thread.currentThread(); // 初始化主线程
        mMainThreadHandler = new Handler();//初始化主线程handler
        mMainLooper = getMainLooper();//初始化主线程的looper

        initLoaderConfig();//配置UIL框架的加载器

        //从配置文件中读出token
        token = SharedPrefrenceUtils.getString("token");

        // The flag defaults to false when it was never saved, so a fresh install skips the
        // running-order request.
        isLogin = SharedPrefrenceUtils.getBoolean("is_login", false);
        if (isLogin) {
            // Tag 0 is passed through to the callback, which stores it.
            getRunningOrder(0);
        }

        ShareSDK.initSDK(this);

        super.onCreate();// 放在最后
    }

    private void initOkHttp() {
        FbtApiManager fbtApiManager = FbtApiManager.getInstance();
        fbtApi = fbtApiManager.getFbtApi();
    }

    public static void setCertificates(InputStream... certificates) {

    }

    /**
     * 初始化UIL图片框架的加载器,只执行一次
     */
    private void initLoaderConfig() {
        //1配置加载器
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new AuthImageDownloader(this, 3000, 3000))
                .defaultDisplayImageOptions(options)
                .build();
        // ImageLoader is a singleton that has to be initialized once before any display call,
        // which is why this runs during onCreate.
        ImageLoader.getInstance().init(config);//单例模式。最后初始化imageLoader
    }

    private String CER_feiche = "-----BEGIN CERTIFICATE-----\n" +
            "MIICazCCAdQCCQDnkJEHwaRC8zANBgkqhkiG9w0BAQsFADB6MQswCQYDVQQGEwJDTjELMAkGA1UE\n" +
            "CAwCR0QxCzAJBgNVBAcMAlNaMRQwEgYDVQQKDAtGRUlDSEVXVVlPVTELMAkGA1UECwwCUkQxDTAL\n" +
            "BgNVBAMMBEZDV1kxHzAdBgkqhkiG9w0BCQEWEDI5MDY5NjEwMEBxcS5jb20wHhcNMTUwOTE2MDU0\n" +
            "NjI2WhcNMTYwOTE1MDU0NjI2WjB6MQswCQYDVQQGEwJDTjELMAkGA1UECAwCR0QxCzAJBgNVBAcM\n" +
            "AlNaMRQwEgYDVQQKDAtGRUlDSEVXVVlPVTELMAkGA1UECwwCUkQxDTALBgNVBAMMBEZDV1kxHzAd\n" +
            "BgkqhkiG9w0BCQEWEDI5MDY5NjEwMEBxcS5jb20wgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGB\n" +
            "AMM0sbSm6g0t0FHTYE8LYqBooaBFbpXdJzK4qImk1HrJHNMn4HX5T79cCGccZwYAJjVBmOPcRJ0N\n" +
            "giu9zQKp1Ay1c4hLnjMedU2EZJjG9uziCrELxrdUee4FcI69CTm5kTXsHJ4k2/0mk3dcdS7uTcTE\n" +
            "L17Bpew6opchH4DMgQfbAgMBAAEwDQYJKoZIhvcNAQELBQADgYEAGCoo4udCOnSmzaiUocHu/Lsj\n" +
            "7YBRUFq99e04iQULlyrl936tM2/qsa01toxs6vi7Uibk6iJlUGvr1yf6ohVMRsnuDNAl2TdNvgn6\n" +
            "FjkJslBnVZLR0A1Q1LR8WE0eebop2MfKfhPhvsXfVQ+lKtVOCESxNjnOHuC7gTet8gEnRN8=\n" +
            "-----END CERTIFICATE-----";


    /**
     * Enqueues the request asynchronously and returns at once. The result arrives later in
     * RunningOrderCallback, which receives no refresh view and no progress dialog.
     */
    public void getRunningOrder(int tag) {

        Call<RunningOrderResp> call = fbtApi.getRunningOrder();
        call.enqueue(new RunningOrderCallback(this, null, null, tag));

    }

    /**
     * Callback for the running-order request. Its success handler writes into the enclosing
     * application's runningOrderResponse field.
     */
    private class RunningOrderCallback extends MyHttpCallback<RunningOrderResp> {
        private int tag;

        public RunningOrderCallback(Context context, PullToRefreshView pullToRefresh, Dialog progressDailog, int tag) {
            super(context, pullToRefresh, progressDailog);
            this.tag = tag;
        }

        @Override
        public void onSuccess(Response<RunningOrderResp> response) {
            // The response is stored before the event is posted, so a subscriber that reads
            // getRunningOrderResponse while handling the event sees the new value.
            runningOrderResponse = response.body();
            EventBus.getDefault().post(new RefreshToCurFragment(""));
        }
    }


}
