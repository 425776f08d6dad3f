/*
 * Sets up process-wide services when the app starts: the map and push SDKs, an image loader, an
 * HTTPS client with a custom trust manager and hostname verifier, a crash handler and ShareSDK. It
 * also records main-thread handles in static fields. The order in onCreate matters because the API
 * object from initOkHttp is needed by both the crash handler and the running-order request. If the
 * saved login flag is set, it asks the server for the running order. The callback stores that
 * response and posts a string event over EventBus so screens can refresh.
 */
package com.selvito.feibotong;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.okhttp.OkHttpClient;
import com.selvito.feibotong.module_base.CrashHandler;
import com.selvito.feibotong.bean.RunningOrderResponse;
import com.selvito.feibotong.module_base.network.AuthImageDownloader;
import com.selvito.feibotong.http.HttpsConfig;
import com.selvito.feibotong.http.OkHttpClientManager;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.refrofit.FbtApiManager;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.MobileUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.yalantis.taurus.PullToRefreshView;

import de.greenrobot.event.EventBus;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import retrofit2.Call;
import retrofit2.Response;

public class BaseApplication extends Application {

    /**
     * Stays -1, and the other main-thread statics stay null, until onCreate runs, so the static
     * getters below return those defaults if called earlier.
     */
    private static int mMainThreadId = -1;
    private static Thread mMainThread;
    private static Handler mMainThreadHandler;
    private static Looper mMainLooper;
    private static BaseApplication mContext;


    /**
     * Plain mutable statics shared across the process with no synchronization; they last only as
     * long as the process, which is why token is reloaded from preferences on each start.
     */
    public static boolean isWechatPayCancelOrFailed = false;
    public static String token;
    public static int lastCarId;
    public static boolean isShowParkingOrderFragment = false;

    /**
     * Null until the first running-order response arrives. Each later response replaces it, and it
     * is set to null when Retrofit's body() gives null.
     */
    public RunningOrderResponse runningOrderResponse;

    public RunningOrderResponse getRunningOrderResponse() {
        return runningOrderResponse;
    }

    public void setRunningOrderResponse(RunningOrderResponse runningOrderResponse) {
        this.runningOrderResponse = runningOrderResponse;
    }


    /**
     * Loaded from the "is_login" preference in onCreate, defaulting to false when the key is
     * absent.
     */
    private static boolean isLogin;
    private OkHttpClientManager okHttpClientManager;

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

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i("Application oncreate");

        // The Baidu map SDK is initialized with the application context here, before any activity
        // can create a map view.
        SDKInitializer.initialize(getApplicationContext());

        // Debug mode is switched on before init, so JPush's startup is logged as well.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        //主线程ID
        mMainThreadId = android.os.Process.myTid();
        //主线程
        mMainThread = Thread.currentThread();
        //主线程handler
        mMainThreadHandler = new Handler();
        //主线程消息处理器
        mMainLooper = getMainLooper();
        // getApplication() returns null to any code that runs before this assignment; the network
        // check below receives this instance.
        mContext = this;


        initLoaderConfig();

        token = SharedPrefrenceUtils.getString("token");

        // Must run before the crash handler is set up and before getRunningOrder, because it
        // assigns fbtApi; either would otherwise receive or dereference null.
        initOkHttp();
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this, fbtApi);

        Boolean isHaveNet = MobileUtils.isHaveInternet(mContext);

        isLogin= SharedPrefrenceUtils.getBoolean("is_login",false);


        // The request is only queued here and its answer arrives after onCreate has returned, so
        // screens learn of it through the EventBus strings posted by RunningOrderCallback.
        if (isLogin) {

            getRunningOrder(0);
        } else if ((!isHaveNet) && isLogin) {

        }


        ShareSDK.initSDK(this);
    }


    private void initOkHttp() {

        // Configures TLS on the client first, then takes the API instance from FbtApiManager.
        setDefaultCertificate();

        gson = new Gson();

        FbtApiManager fbtApiManager=FbtApiManager.getInstance();
        fbtApi=fbtApiManager.getFbtApi();
    }

    private Gson gson;

    /**
     * Default display options cache images in memory and on disk and apply EXIF orientation;
     * AuthImageDownloader is given 3000 and 3000 together with the context.
     */
    private void initLoaderConfig() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new AuthImageDownloader(this, 3000, 3000))
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        ImageLoader.getInstance().init(config);
    }


    private FbtApi fbtApi;

    /**
     * Returns at once; the result is handled by RunningOrderCallback. Null is passed for the
     * refresh view and the dialog, so the base callback has neither to update, and tag is kept on
     * the callback.
     */
    public void getRunningOrder(int tag) {

        Call runningOrder = fbtApi.getRunningOrder();
        runningOrder.enqueue(new RunningOrderCallback(this, null, null, tag));
    }


    private class RunningOrderCallback extends MyHttpCallback<RunningOrderResponse> {

        private  int tag;

        public RunningOrderCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog, int tag) {
            super(context, pullToRefreshView, progressDailog);
            this.tag = tag;
        }

        @Override
        public void onSuccess(Response<RunningOrderResponse> response) {
            // the answer is taken in onResponse
        }

        @Override
        public void onFailure(Call<RunningOrderResponse> call, Throwable t) {
            super.onFailure(call, t);
            // Base failure handling runs first; subscribers match on the exact string
            // "refresh_error".
            EventBus.getDefault().post("refresh_error");
        }

        @Override
        public void onResponse(Call<RunningOrderResponse> call, Response<RunningOrderResponse> response) {
            // Base handling runs before the body is stored, and the body is stored even when it is
            // null. "refresh_to_current_fragment" is posted only afterwards; if either step
            // throws, "refresh_error" is posted instead.
            super.onResponse(call, response);
            try {
                runningOrderResponse=response.body();
                EventBus.getDefault().post("refresh_to_current_fragment");

            } catch (Exception e) {
                EventBus.getDefault().post("refresh_error");
                e.printStackTrace();
            }
        }
    }

    /**
     * 为 okhttp 设置自定义的证书与主机名校验
     */
    public void setDefaultCertificate() {
        // Changes the client returned by OkHttpClientManager.getClient() in place through its
        // setters; a new one is not built.
        mOkHttpClient = OkHttpClientManager.getClient();
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; server certificates are
            // judged by HttpsConfig.MyTrustManager.
            sc.init(null, new TrustManager[]{new HttpsConfig.MyTrustManager()}, new SecureRandom());
            mOkHttpClient.setSslSocketFactory(sc.getSocketFactory());
            mOkHttpClient.setHostnameVerifier(new HttpsConfig.MyHostnameVerifier());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

    }

    /**
     * okhttp 初始化到application
     */
    private OkHttpClient mOkHttpClient;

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


}
