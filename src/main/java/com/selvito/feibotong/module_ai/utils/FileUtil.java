package com.selvito.feibotong.module_ai.utils;

import com.selvito.feibotong.module_base.BaseApplication;

import java.io.File;

/**
 * 身份证正反面照片在应用 files 目录下的固定位置
 */
public class FileUtil {

    public static File getIdFront() {
        return new File(BaseApplication.getApplication().getFilesDir(), "idcard_front.jpg");
    }

    public static File getIdBack() {
        return new File(BaseApplication.getApplication().getFilesDir(), "idcard_back.jpg");
    }

    /** 删除上次留下的身份证照片 */
    public static void clearIdImg() {
        getIdFront().delete();
        getIdBack().delete();
    }
}
