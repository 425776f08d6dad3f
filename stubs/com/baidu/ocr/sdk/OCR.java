// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.OCR). No OCR licence or engine is here: fetching a token
// answers with an OCRError, so there is never an access token, and an ID-card recognition answers "not
// recognised". Callbacks come on the main looper.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    public static final int ERROR_NO_LICENSE = 110;
    public static final int ERROR_NOT_RECOGNISED = 216633;

    private static OCR instance;
    private AccessToken accessToken;

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public static OCR getInstance(Context context) {
        return getInstance();
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        fail(listener, ERROR_NO_LICENSE, "OCR licence not available");
    }

    /** Null until a token was fetched, which never happens here. */
    public AccessToken getAccessToken() {
        return accessToken;
    }

    /** The licence handed to the camera's on-device quality check: none here. */
    public String getLicense() {
        return null;
    }

    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        fail(listener, ERROR_NOT_RECOGNISED, "ID card not recognised");
    }

    private static void fail(final OnResultListener<?> listener, final int code, final String message) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(code, message));
            }
        });
    }
}
