/*
 * Builds one shared OkHttpClient and hands out FbtApi proxies through a lazily created singleton.
 * The constructor calls setCertificates with no arguments; that call stores the client in the
 * static mOkHttpClient, and the Retrofit builder then captures it along with a Gson converter.
 * Each request gets form-encoding, user-agent and token-cookie headers, then passes a BASIC
 * logging interceptor. reset() clears both statics, so the next getInstance() builds a new client
 * and builder.
 */
package com.selvito.feibotong.module_base.refrofit;

import com.selvito.feibotong.module_base.HttpUrl;
import com.selvito.feibotong.module_base.utils.MobileUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FbtApiManager {
    private static FbtApiManager mInstance;
    private static OkHttpClient mOkHttpClient;
    private final Retrofit.Builder builder;
    private FbtApi fbtApi;

    /**
     * 获取已配置好（拦截器，域名）的FbtApi
     */
    public FbtApi getFbtApi() {
        // The base URL is set again on every call. Each call therefore builds a new Retrofit and a
        // new FbtApi proxy instead of returning the cached fbtApi field.
        builder.baseUrl(HttpUrl.HOST);
        fbtApi = builder.build().create(FbtApi.class);
        return fbtApi;
    }

    /**
     * 私有化构造函数
     */
    private FbtApiManager() {
        // This must run before client() below. It is what assigns mOkHttpClient, which would
        // otherwise still be null when handed to the builder.
        setCertificates();
        builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create())
                .client(mOkHttpClient);
    }

    /**
     * 清除单例和OkHttpClient，下次获取时重新创建
     */
    public static void reset() {
        // The next getInstance() constructs anew, and that constructor rebuilds the client with no
        // certificates.
        mInstance = null;
        mOkHttpClient = null;
    }

    /**
     * 获取已配置好请求（拦截器，域名）的FbtApiManager单例模式
     *
     * @return FbtApiManager
     */
    public static FbtApiManager getInstance() {
        // The outer test skips the lock once an instance exists. The inner test stops two threads
        // that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (FbtApiManager.class) {
                if (mInstance == null) {
                    mInstance = new FbtApiManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 配置OkHttpClient相关（configuration, httpLogging, 安全认证）
     *
     * @param certificates 证书输入流
     */
    public static void setCertificates(InputStream... certificates) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        SSLSocketFactory sslSocketFactory = HttpsUtils.getSslSocketFactory(certificates,
                null, null);
        // userAgent
        final String userAgent = MobileUtils.userAgent;
        // With no certificates the platform's default SSL setup is kept, as in refrofit.FbtApiManager.
        OkHttpClient.Builder okHttpClientBuilder = certificates.length > 0 ? builder
                .sslSocketFactory(sslSocketFactory) : builder;
        // The token is read from preferences on every request, so a newly saved token applies
        // without rebuilding the client. The user agent is captured once, when the client is
        // built.
        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder builder = originalRequest.newBuilder()
                        .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                        .addHeader("User-Agent", userAgent)
                        .addHeader("Cookie", "token=" + SharedPrefrenceUtils.getString("token"));
                Request request = builder.build();
                return chain.proceed(request);
            }
        });
        //请求日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // builder and okHttpClientBuilder refer to the same OkHttp builder in both branches.
        // Logging is therefore added after the header interceptor and runs after it.
        builder.addInterceptor(loggingInterceptor);
        mOkHttpClient = builder.build();
    }
}
