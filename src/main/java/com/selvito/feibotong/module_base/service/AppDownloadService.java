package com.selvito.feibotong.module_base.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.IOUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.NotificationUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本apk: downloads the URL in the "downloadurl" extra into the app's download folder,
 * shows the progress in a notification and to the listener BusinessUtils.goToDownload gave, checks
 * the file against the "filemd5" the update check stored (when there is one), then opens the
 * installer. Started only through BusinessUtils.goToDownload.
 */
public class AppDownloadService extends IntentService {

    public static final String EXTRA_URL = "downloadurl";
    private static final int NOTIFY_ID = 0x4450;

    private static BusinessUtils.DownloadApkProgressListener progressListener;
    private static volatile boolean cancelled;

    public AppDownloadService() {
        super("AppDownloadService");
    }

    /** The listener that gets the progress (0..100) on the main thread; may be null. */
    public static void setProgressListener(BusinessUtils.DownloadApkProgressListener listener) {
        progressListener = listener;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        cancelled = false;
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), "download");
        }
        dir.mkdirs();
        File apk = new File(dir, "feibotong.apk");
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IllegalStateException("download failed: HTTP " + response.code());
            }
            long total = body.contentLength();
            is = body.byteStream();
            fos = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastProgress = -1;
            int count;
            while ((count = is.read(buffer)) != -1) {
                if (cancelled) {
                    throw new IllegalStateException("download cancelled");
                }
                fos.write(buffer, 0, count);
                done += count;
                // Unknown length: progress stays at 0 until the end.
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (progress != lastProgress && progress < 100) {
                    lastProgress = progress;
                    nm.notify(NOTIFY_ID, NotificationUtils.getNotification("正在下载新版本 " + progress + "%"));
                    postProgress(progress);
                }
            }
            fos.flush();
            IOUtils.close(fos);
            fos = null;

            String md5 = SharedPrefrenceUtils.getString("filemd5");
            if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(md5Of(apk))) {
                throw new IllegalStateException("md5 mismatch");
            }
            nm.cancel(NOTIFY_ID);
            postProgress(100);
            install(apk);
        } catch (Exception e) {
            LogUtils.e("AppDownloadService", e.getMessage());
            apk.delete();
            nm.notify(NOTIFY_ID, NotificationUtils.getNotification("新版本下载失败"));
        } finally {
            IOUtils.close(is);
            IOUtils.close(fos);
        }
    }

    /** Stops a running download; the part already written is deleted. */
    public static void cancel() {
        cancelled = true;
    }

    private static void postProgress(final int progress) {
        final BusinessUtils.DownloadApkProgressListener listener = progressListener;
        if (listener != null) {
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(progress);
                }
            });
        }
    }

    private static String md5Of(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
        } finally {
            IOUtils.close(in);
        }
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}
