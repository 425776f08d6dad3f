package com.selvito.feibotong.module_base.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片: a bitmap is written as NAME.png in the app's external files folder (its internal files
 * folder when there is no external storage), replacing an older one of the same name.
 */
public class BitmapSaveUtils {

    /** @return the saved file's path; a load that brought no bitmap fails as a failed save */
    public static String saveBitmap(Context context, String name, Bitmap bitmap) throws IOException {
        if (bitmap == null) throw new IOException("no picture to save");
        File file = getFile(context, name);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            IOUtils.close(fos);
        }
        return file.getAbsolutePath();
    }

    /** Where saveBitmap puts the picture of this name. */
    static File getFile(Context context, String name) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name + ".png");
    }
}
