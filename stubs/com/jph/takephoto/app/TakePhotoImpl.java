// Stand-in for TakePhoto 4.x (com.jph.takephoto, not served by any registry): only the members this project calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the system gallery or camera and turns the result into a file path. A picked image is
 * copied into the app's cache; a capture is written to the given file, shared with the camera
 * app through the FileProvider whose authority is the package name + ".provider" from Android 7 on.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int RC_PICK = 0x7701;
    private static final int RC_CAPTURE = 0x7702;

    private final Activity mActivity;
    private final TakeResultListener mListener;
    private File mCaptureFile;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, RC_PICK);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        mCaptureFile = new File(outPutUri.getPath());
        File dir = mCaptureFile.getParentFile();
        if (dir != null && !dir.isDirectory()) dir.mkdirs();
        Uri uri = outPutUri;
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                // This stub uses the authority package name + ".provider", where TakePhoto 4.x
                // uses package name + ".fileprovider"; the manifest's provider must match the one
                // in use.
                uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", mCaptureFile);
            }
        } catch (IllegalArgumentException e) {
            mListener.takeFail(null, "无法共享照片文件: " + e.getMessage());
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, RC_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            mListener.takeFail(null, "没有可用的相册或相机应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK && requestCode != RC_CAPTURE) return;
        if (resultCode == Activity.RESULT_CANCELED) {
            mListener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeFail(null, "resultCode " + resultCode);
            return;
        }
        if (requestCode == RC_CAPTURE) {
            if (mCaptureFile != null && mCaptureFile.length() > 0) {
                mListener.takeSuccess(TResult.of(TImage.of(mCaptureFile.getAbsolutePath())));
            } else {
                mListener.takeFail(null, "拍照没有得到图片");
            }
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            mListener.takeFail(null, "没有选择图片");
            return;
        }
        try {
            mListener.takeSuccess(TResult.of(TImage.of(toFile(uri).getAbsolutePath())));
        } catch (IOException e) {
            mListener.takeFail(null, "读取图片失败: " + e.getMessage());
        }
    }

    private File toFile(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        File dir = new File(mActivity.getCacheDir(), "takephoto");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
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
}
