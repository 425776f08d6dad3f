// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.OCR). There is no OCR cloud here: fetching a token (the cloud's
// sign-in) issues a plain one at once, and an ID-card recognition reads nothing from the picture and says so
// ("not recognised"), so the person types the name and number. Callbacks come on the main looper.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.util.UUID;

public class OCR {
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
        final AccessToken token = new AccessToken(UUID.randomUUID().toString());
        // getAccessToken has it once this returns, before the listener runs; the real SDK gets it
        // only from the cloud's answer.
        accessToken = token;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(token);
            }
        });
    }

    /** Null until initAccessToken issued a token. */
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
