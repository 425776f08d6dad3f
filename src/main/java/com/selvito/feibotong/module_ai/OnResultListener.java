package com.selvito.feibotong.module_ai;

import com.selvito.feibotong.module_ai.exception.FaceException;

/**
 * 人脸服务调用的回调
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(FaceException error);
}
