package com.selvito.feibotong.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * The old generation's okhttp 2 wrapper: one shared client, form posts whose reply reaches a
 * ResultCallback on the main thread, parsed with Gson to the callback's type (String stays raw).
 */
public class OkHttpClientManager {
    private static OkHttpClientManager mInstance;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    private OkHttpClientManager() {
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    /**
     * The shared client; settings made on it (SSL, hostname verifier) apply to every later post.
     */
    public static OkHttpClient getClient() {
        return getInstance().mOkHttpClient;
    }

    public static void postAsyn(String url, Map<String, String> params, ResultCallback callback) {
        getInstance().post(url, params, callback);
    }

    private void post(String url, Map<String, String> params, final ResultCallback callback) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        callback.onBefore(request);
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                deliverError(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String body = response.body().string();
                    Object result = callback.mType == String.class ? body : mGson.fromJson(body, callback.mType);
                    deliverResult(result, callback);
                } catch (Exception e) {
                    deliverError(response.request(), e, callback);
                }
            }
        });
    }

    private void deliverError(final Request request, final Exception e, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliverResult(final Object result, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
                callback.onAfter();
            }
        });
    }

    /**
     * T is read from the subclass's type argument: the reply is parsed to it.
     */
    public static abstract class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            Class<?> c = getClass();
            while (c.getSuperclass() != ResultCallback.class) {
                c = c.getSuperclass();
            }
            mType = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        }

        public void onBefore(Request request) {
        }

        public void onAfter() {
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
