package com.selvito.feibotong.module_ai;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.selvito.feibotong.module_base.utils.LogUtils;

/**
 * 实名认证用到的 AI 能力的初始化（身份证 OCR）
 */
public class AIHelper {
    private static final String TAG = "AIHelper";

    public static void init(Context context) {
        initOCRSDK(context);
    }

    /**
     * 拉取 OCR 的 access token，拿到后 OCR.getInstance().getAccessToken() 才可用
     */
    public static void initOCRSDK(Context context) {
        OCR.getInstance(context).initAccessToken(new com.baidu.ocr.sdk.OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                LogUtils.i(TAG, "OCR token: " + result.getAccessToken());
            }

            @Override
            public void onError(OCRError error) {
                LogUtils.e(TAG, "OCR token 获取失败: " + error.getMessage());
            }
        }, context.getApplicationContext());
    }
}
