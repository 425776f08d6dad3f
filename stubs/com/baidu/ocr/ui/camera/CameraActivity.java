// Stand-in for the Baidu OCR UI module (com.baidu.ocr.ui.camera.CameraActivity): the ID-card camera screen.
// There is no camera here: it writes a plain grey picture at outputFilePath and returns RESULT_OK with the
// contentType it was given (RESULT_CANCELED when it has no place to write or the writing fails).
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
    /** Extras the callers put: where the picture goes, which side of the card, the on-device check. */
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    /**
     * Neither native extra is read here; the real screen uses them for its on-device quality
     * check.
     */
    public static final String KEY_NATIVE_TOKEN = "nativeToken";
    public static final String KEY_NATIVE_ENABLE = "nativeEnable";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        setResult(RESULT_CANCELED);
        if (path != null) {
            Bitmap picture = Bitmap.createBitmap(428, 270, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.LTGRAY);
            try (FileOutputStream out = new FileOutputStream(path)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE)));
            } catch (IOException e) {
                // no picture: cancelled
            }
        }
        finish();
    }
}
