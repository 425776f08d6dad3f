package com.selvito.feibotong.module_ai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 活体检测页。这一版没有活体检测的设备端能力：不拍照，直接以 RESULT_CANCELED 返回，
 * 结果中没有 "bestimage_path"（最佳活体照片路径），调用方据此提示未找到照片。
 */
public class OfflineFaceLivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
