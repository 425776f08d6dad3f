// Stand-in for Luban (top.zibin.luban, not served by any registry): only the members this project calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks a photo before upload: a JPEG larger than ignoreBy KB is decoded with a power-of-two
 * sample size so that its longer side is at most 1280 px, turned upright by its EXIF
 * orientation, and saved as a new JPEG in the target dir. Smaller files and other formats are
 * handed on unchanged. The work runs on a background thread; the listener is called on the main
 * thread.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 75;

    private final Context mContext;
    private File mFile;
    private int mIgnoreKb = 100;
    private String mTargetDir;
    private OnCompressListener mListener;

    private Luban(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        mFile = file;
        return this;
    }

    /** Files up to this size in KB are not compressed. */
    public Luban ignoreBy(int sizeKb) {
        mIgnoreKb = sizeKb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (mListener != null) mListener.onStart();
        });
        new Thread(() -> {
            try {
                final File result = compress();
                main.post(() -> {
                    if (mListener != null) mListener.onSuccess(result);
                });
            } catch (final Throwable e) {
                main.post(() -> {
                    if (mListener != null) mListener.onError(e);
                });
            }
        }, "Luban").start();
    }

    private File compress() throws IOException {
        if (mFile == null || !mFile.isFile()) throw new IOException("no image file: " + mFile);
        if (mFile.length() <= mIgnoreKb * 1024L) return mFile;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mFile.getAbsolutePath(), opts);
        if (!"image/jpeg".equals(opts.outMimeType)) return mFile;
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) sample *= 2;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(mFile.getAbsolutePath(), opts);
        if (bitmap == null) throw new IOException("cannot decode " + mFile);
        int degrees = rotation(mFile);
        if (degrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            if (rotated != bitmap) bitmap.recycle();
            bitmap = rotated;
        }
        File dir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out;
    }

    private static int rotation(File file) {
        try {
            int o = new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (o == ExifInterface.ORIENTATION_ROTATE_90) return 90;
            if (o == ExifInterface.ORIENTATION_ROTATE_180) return 180;
            if (o == ExifInterface.ORIENTATION_ROTATE_270) return 270;
        } catch (IOException ignored) {
        }
        return 0;
    }
}
