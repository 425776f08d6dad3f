// Stand-in for image-chooser-library (com.kbeanie.imagechooser, not served by any registry): only the members this project calls.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * choose() opens the gallery (ACTION_GET_CONTENT, image/*) or the camera (writing into the
 * chooser folder); submit() with the activity result copies the image into that folder, makes
 * the thumbnails on a background thread and reports them to the listener.
 */
public class ImageChooserManager {
    private final Activity mActivity;
    private final int mType;
    private final boolean mCreateThumbnails;
    private final File mFolder;
    private ImageChooserListener mListener;
    private String mCapturePath;

    public ImageChooserManager(Activity activity, int type) {
        this(activity, type, true);
    }

    public ImageChooserManager(Activity activity, int type, boolean shouldCreateThumbnails) {
        mActivity = activity;
        mType = type;
        mCreateThumbnails = shouldCreateThumbnails;
        mFolder = new BChooserPreferences(activity).getFolder();
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        mListener = listener;
    }

    /** Deletes the files left in the chooser folder by earlier choices. */
    public void clearOldFiles() {
        File[] files = mFolder.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isFile()) f.delete();
        }
    }

    /** Starts the chooser; returns the file the camera will write to, or null for the gallery. */
    public String choose() {
        if (!mFolder.isDirectory() && !mFolder.mkdirs()) {
            throw new IllegalArgumentException("cannot create " + mFolder);
        }
        if (mType == ChooserType.REQUEST_CAPTURE_PICTURE) {
            File out = new File(mFolder, "capture_" + System.currentTimeMillis() + ".jpg");
            mCapturePath = out.getAbsolutePath();
            Uri uri = Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", out)
                    : Uri.fromFile(out);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mActivity.startActivityForResult(intent, mType);
            return mCapturePath;
        }
        if (mType != ChooserType.REQUEST_PICK_PICTURE) throw new IllegalArgumentException("unknown chooser type " + mType);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        mActivity.startActivityForResult(intent, mType);
        return null;
    }

    /** Restores the camera output path returned by choose() after the activity was recreated. */
    public void reinitialize(String path) {
        mCapturePath = path;
    }

    public void submit(int requestCode, final Intent data) {
        if (requestCode != mType) return;
        new Thread(() -> {
            try {
                File original;
                if (mType == ChooserType.REQUEST_CAPTURE_PICTURE) {
                    original = mCapturePath == null ? null : new File(mCapturePath);
                    if (original == null || original.length() == 0) throw new IOException("camera returned no image");
                } else {
                    Uri uri = data == null ? null : data.getData();
                    if (uri == null) throw new IOException("no image chosen");
                    original = copy(uri);
                }
                String path = original.getAbsolutePath();
                ChosenImage image = mCreateThumbnails
                        ? new ChosenImage(path, thumbnail(original, 800, "_thumb"), thumbnail(original, 300, "_thumb_small"))
                        : new ChosenImage(path, path, path);
                if (mListener != null) mListener.onImageChosen(image);
            } catch (Exception e) {
                if (mListener != null) mListener.onError(String.valueOf(e.getMessage()));
            }
        }, "ImageChooser").start();
    }

    private File copy(Uri uri) throws IOException {
        if (!mFolder.isDirectory() && !mFolder.mkdirs()) throw new IOException("cannot create " + mFolder);
        File out = new File(mFolder, "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = mActivity.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        } finally {
            in.close();
            os.close();
        }
        return out;
    }

    /** Writes a JPEG copy whose longer side is at most maxSide px next to the original. */
    private static String thumbnail(File original, int maxSide, String suffix) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getAbsolutePath(), opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) throw new IOException("not an image: " + original);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= maxSide) sample *= 2;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath(), opts);
        if (bitmap == null) throw new IOException("cannot decode " + original);
        float scale = Math.min(1f, maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        String name = original.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(original.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + suffix + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
