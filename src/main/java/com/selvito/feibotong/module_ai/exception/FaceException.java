package com.selvito.feibotong.module_ai.exception;

/**
 * 人脸服务的错误：errorCode 为服务端返回的错误码，网络或解析错误时为 -1
 */
public class FaceException extends Exception {
    private final int errorCode;

    public FaceException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public FaceException(String message, Throwable cause) {
        super(message, cause);
        this.errorCode = -1;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
