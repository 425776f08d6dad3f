package com.selvito.feibotong.module_base.network;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.selvito.feibotong.module_base.utils.MobileUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Image downloader for universal-image-loader that sends the app's User-Agent and, once the user is
 * logged in, the token cookie ("Cookie: token=..."), as FbtApiManager does for API calls, so
 * pictures behind the login load too.
 */
public class AuthImageDownloader extends BaseImageDownloader {

    public AuthImageDownloader(Context context, int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        connection.setRequestProperty("User-Agent", MobileUtils.userAgent);
        String token = SharedPrefrenceUtils.getString("token");
        if (!TextUtils.isEmpty(token)) {
            connection.setRequestProperty("Cookie", "token=" + token);
        }
        return connection;
    }
}
