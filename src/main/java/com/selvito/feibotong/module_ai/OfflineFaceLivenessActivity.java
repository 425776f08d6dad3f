package com.selvito.feibotong.module_ai;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 活体检测页：设备端活体检测的替身（stand-in for the device's face-liveness capture）。这里没有相机与活体检测：
 * 写一张纯色图片作为最佳活体照片，以 RESULT_OK 返回，结果中 "bestimage_path" 为该图片路径；写不成则 RESULT_CANCELED。
 */
public class OfflineFaceLivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File best = new File(getCacheDir(), "bestimage.jpg");
        Bitmap picture = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(best)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra("bestimage_path", best.getAbsolutePath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED, new Intent());
        }
        finish();
    }
}
