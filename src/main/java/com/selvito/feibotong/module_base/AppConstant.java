package com.selvito.feibotong.module_base;

import android.os.Environment;

import java.io.File;

/**
 * 应用的常量: the app's folders on the external storage. BaseApplication creates them at start.
 */
public class AppConstant {

    /** 应用根目录 */
    public static final String Main_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "feibotong";

    /** 图片存放路径 (photos taken and compressed before upload) */
    public static final String Pic_Path = Main_Path + File.separator + "pic";
}
