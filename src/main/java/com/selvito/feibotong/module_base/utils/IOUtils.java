package com.selvito.feibotong.module_base.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO工具
 */
public class IOUtils {

    /** 关闭流: null is skipped and a failure to close is only logged */
    public static void close(Closeable io) {
        if (io != null) {
            try {
                io.close();
            } catch (IOException e) {
                // Only IOException is caught; a runtime exception from close still propagates.
                LogUtils.e(e.getMessage());
            }
        }
    }
}
