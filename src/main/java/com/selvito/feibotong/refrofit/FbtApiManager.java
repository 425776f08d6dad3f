/*
 * Provides one shared Retrofit setup for the app's FbtApi calls. The private constructor first
 * runs setCertificates with no certificates, which builds the static OkHttpClient, then prepares a
 * Retrofit builder with a Gson converter and that client. getFbtApi builds a fresh Retrofit
 * against HttpUrl.HOST on each call and remembers the resulting FbtApi, which getFbtOldApi hands
 * back without rebuilding. Every request through the client carries persisted cookies and the
 * common headers added by the interceptor.
 */
package com.selvito.feibotong.refrofit;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.selvito.feibotong.base.BaseApplication;
import com.selvito.feibotong.constant.HttpUrl;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.module_base.refrofit.HttpsUtils;
import com.selvito.feibotong.module_base.utils.MobileUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FbtApiManager {
    /**
     * Static so setCertificates can replace it, but the Retrofit builder only holds the client
     * that existed when the constructor ran, so a later setCertificates call does not reach an
     * already created manager.
     */
    private static OkHttpClient mOkHttpClient;
    private final Retrofit.Builder builder;
    private FbtApi fbtApi;
    private static FbtApiManager mInstance;

    public FbtApi getFbtApi() {
        // Each call builds and creates a new FbtApi and overwrites the remembered one.
        builder.baseUrl(HttpUrl.HOST);
        Retrofit retrofit = builder.build();
        fbtApi = retrofit.create(FbtApi.class);
        return fbtApi;
    }

    /**
     * The FbtApi handed out last, without rebuilding it; one is built when there is none yet.
     */
    public FbtApi getFbtOldApi() {
        return fbtApi != null ? fbtApi : getFbtApi();
    }

    private FbtApiManager() {
        setCertificates();

        builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create())
                .client(mOkHttpClient);
    }

    public static FbtApiManager getInstance() {
        if (mInstance == null) {
            synchronized (FbtApiManager.class) {
                if (mInstance == null) {
                    mInstance = new FbtApiManager();
                }
            }
        }
        return mInstance;
    }

    public static void setCertificates(InputStream... certificates) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final String userAgent = MobileUtils.userAgent;
        // With no streams the varargs array is empty, so no custom socket factory is set and the
        // client keeps its default SSL setup.
        if (certificates != null && certificates.length > 0) {
            final SSLSocketFactory sslSocketFactory = HttpsUtils.getSslSocketFactory(certificates, null, null);
            builder.sslSocketFactory(sslSocketFactory);
        }
        // Cookies outlive the process because they are persisted to SharedPreferences through the
        // application context.
        builder.cookieJar(new PersistentCookieJar(new SetCookieCache(),
                        new SharedPrefsCookiePersistor(BaseApplication.getApplication())));
        //添加通用请求头
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws
                    IOException {
                // The token is read from preferences on every request, so a newly stored token is
                // sent without rebuilding the client.
                Request request = chain.request().newBuilder()
                        .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                        .addHeader("User-Agent", userAgent)
                        .addHeader("Cookie", "token=" + SharedPrefrenceUtils.getString("token"))
                        .build();
                return chain.proceed(request);
            }
        });
        mOkHttpClient = builder.build();
    }
}
