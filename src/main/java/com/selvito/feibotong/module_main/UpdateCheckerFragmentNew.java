/*
 * Checks for an app update using a fragment with no UI added to the caller's activity.
 * checkForDialog stores the URL as an argument and records in a static flag whether the user asked
 * for the check; onAttach then starts a worker thread. That thread POSTs to the URL, gunzips the
 * reply if needed, parses the JSON into an UpdateEntity and sends it down one path. A nonzero code
 * shows an error toast, update type 0 shows "latest version" only for user-started checks, and
 * types 1 and 2 open UpdateDialogFragmentNew as an optional or forced update. Toasts are posted to
 * the main thread, and the file checksum from the reply is saved to shared preferences.
 */
package com.selvito.feibotong.module_main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.UpdateEntity;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.MobileUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * 检测升级
 */

public class UpdateCheckerFragmentNew extends Fragment {
    private static final String APP_UPDATE_SERVER_URL = "app_update_server_url";
    // Notice Type
    final static private int NOTICE_DIALOG = 1;
    final static private int NOTICE_NOTIFICATION = 2;


    // Notice type KEY "type"
    final static private String NOTICE_TYPE_KEY = "type";
    private static final String TAG = "UpdateCheckerFragmentNew";
    private FragmentActivity mContext;
    private int mTypeOfNotice; // Notice Type
    private Thread mThread;
    /**
     * Static, so it is shared by all instances; checkForDialog sets it before committing, and the
     * worker thread reads it later in processData, so a second call before then overwrites it.
     */
    private static boolean clickUpdate;


    /**
     * 提示页面
     * @param activity
     * @param appUpdateServerUrl
     * @param clickUpdate
     */
    public static void checkForDialog(FragmentActivity activity, String appUpdateServerUrl, boolean clickUpdate) {
        try {
            // Setting the flag before the commit ensures it is in place when onAttach starts the
            // worker.
            UpdateCheckerFragmentNew.clickUpdate = clickUpdate;
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            UpdateCheckerFragmentNew updateCheckerFragment = new UpdateCheckerFragmentNew();
            Bundle notice = new Bundle();
            notice.putString(APP_UPDATE_SERVER_URL, appUpdateServerUrl);
            updateCheckerFragment.setArguments(notice);
            // Added with no container and a null tag, so the fragment has no view and exists only
            // to run the check tied to the activity.
            ft.add(updateCheckerFragment, null).commit();
        } catch (Exception e) {
            // Any failure, such as a transaction on a finishing activity, is only logged, so the
            // caller gets no sign that no check will run.
            LogUtils.e(TAG, e.getMessage());
        }
    }




    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 传入当前Fragment的 FragmentActivity
        mContext = (FragmentActivity) activity;
        // 读取当前Fragment的参数APP_UPDATE_SERVER_URL
        String url = getArguments().getString(APP_UPDATE_SERVER_URL);
        // 检测 更新
        checkForUpdates(url);
    }

    /**
     * 检测更新--以便提供相关更新提示界面
     */
    private void checkForUpdates(final String url) {
        // if update succeed, usually is shown on dialog
        // error、not has new version are shown on toast
        mThread = new Thread() {
            @Override
            public void run() {
                try {
                    // sendPost returns null on any error, and null leads to the log below instead
                    // of a parse attempt.
                    String updateJsonStr = sendPost(url);
                    if (updateJsonStr != null) {
                        parseJson(updateJsonStr);// 解析json 数据
                    } else {
                        LogUtils.e(TAG, "can't get app update json");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mThread.start();
    }


    /**
     * 访问服务器 获取更新信息
     * @param params
     * @return
     */
    protected String sendPost(String params) {
        // Returns the body text, or null if any step throws; for example, a timeout after ten
        // seconds is logged and null is returned.
        InputStream is = null;
        BufferedReader br = null;
        String result = null;
        HttpURLConnection conn = null;
        URL url = null;
        try {
            url = new URL(params);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);// 允许读入
            // No request body is written, so the POST sends headers only and the server URL
            // carries all the parameters.
            conn.setDoOutput(true);// 允许写出(写入参数)
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);// 不使用缓存
            conn.setConnectTimeout(10 * 1000); // connect timeout 10s
            conn.setReadTimeout(10 * 1000); // read timeout 10s
            conn.setInstanceFollowRedirects(false);
            conn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
            conn.setRequestProperty("Content-Type", "application/json");
            String USER_AGENT = MobileUtils.userAgent;
            LogUtils.i("userAgent"+USER_AGENT);
            conn.setRequestProperty("User-Agent",USER_AGENT );

            // Both timeouts above are 10 * 1000 = 10000 ms, one for connecting and one for each
            // read.
            conn.connect();

            is = conn.getInputStream();
            String contentEncoding = conn.getContentEncoding();
            // Only an exact "gzip" value wraps the stream for decompression; a null or empty
            // encoding leaves the raw stream.
            if (contentEncoding != null && !"".equals(contentEncoding) && contentEncoding.equals("gzip")) {
                is = new GZIPInputStream(is);
            }

            br = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                // readLine strips line breaks, so a multi-line reply is joined into one string,
                // which stays valid JSON as long as no break falls inside a string value.
                sb.append(line);
            }
            result = sb.toString();
        } catch (Exception e) {

            LogUtils.e(TAG, "http post error" + e.getMessage());

        } finally {
            // Resources are closed in reverse order of opening, and each close failure is caught
            // so the others still run.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (conn != null) {
                conn.disconnect();
            }

        }
        return result;
    }

    /**
     * 解析 json 数据
     * @param json
     */
    private void parseJson(String json)  {
        LogUtils.e(TAG, "update json" +json);
        mThread.interrupt();
        Looper.prepare();// 后台线程中弹出提示需要 Looper，否则: java.lang.RuntimeException: Can't create handler inside thread that has not called Looper.prepare()
        Gson gson = new Gson();// json---javabean
        try {
            UpdateEntity entity = gson.fromJson(json, UpdateEntity.class);

            if (entity != null) {
                // Any nonzero code is treated as an error, and its toast text falls back from
                // message to msg to the generic parse-error string.
                if(entity.code != 0){//版题无更新有误
                    if (!TextUtils.isEmpty(entity.message)) {
                       showToast(entity.message);
                    } else if (!TextUtils.isEmpty(entity.msg)) {
                        showToast(entity.msg);
                    } else {
                        showToast(UIUtils.getString(R.string.parse_data_error));
                    }

                }else{ // 处理更新信息
                    processData(entity);
                }
            }else{
                showToast(UIUtils.getString(R.string.parse_data_error));
            }
        } catch (Exception e) {
            // A malformed reply that makes Gson throw gives the same generic toast as a null
            // entity.
            showToast(UIUtils.getString(R.string.parse_data_error));
            e.printStackTrace();
        }
    }

    /**
     * parseJson runs on the worker thread, so each toast is posted to the main thread through
     * UIUtils.
     */
    private void showToast(final String message) {
        // error、not has new version are shown on toast
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showInfoToast(getActivity(), message);
            }
        });
    }

    /**
     * 处理更新数据
     * @param entity
     */
    private void processData(UpdateEntity entity) {
        // A success code with a null record throws here, and parseJson's catch turns that into the
        // parse-error toast.
        String description = entity.record.description;// 升级描述
        final String downloadUrl = entity.record.downloadurl;// 升级路径
        int updatetype = entity.record.updatetype;// 升级类型
        final String versionName = entity.record.lastedversion;


        // Saved for every successful reply, including type 0, before the type is examined.
        SharedPrefrenceUtils.setString("filemd5", entity.record.filemd5);

        switch (updatetype) {
            // ----- 无更新
            case 0:// 无更新
                // For a silent background check type 0 shows nothing; only a check the user
                // started confirms the app is current.
                if(clickUpdate){
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.showOkToast(mContext, UIUtils.getString(R.string.lastest_version));
                        }
                    });

                }
                break;
            // ----- 提示更新
            case 1:
                // The last argument is passed through as the dialog's update type: 1 lets the user
                // dismiss it, 2 forces the update. Any other type value shows nothing.
                showDialog(description, downloadUrl, versionName, 1);

                break;
            // ----- 必须更新
            case 2:
                showDialog(description, downloadUrl, versionName, 2);
                break;

        }
    }

    /**
     * 显示更新 Dialog
     */
    public void showDialog(String desc, String downloadUrl, String versionName, int updateType) {

        UpdateDialogFragmentNew dialogFrg = UpdateDialogFragmentNew.newInstance(desc, downloadUrl, versionName, updateType);

        // The keys must match those read in UpdateDialogFragmentNew.onCreateDialog; this bundle
        // carries the same values newInstance already set.
        Bundle bd = new Bundle();
        bd.putString("description",desc);
        bd.putString("downloadurl",downloadUrl);
        bd.putString("version",versionName);
        bd.putInt("update_type",updateType);

        dialogFrg.setArguments(bd);
        dialogFrg.show(mContext.getSupportFragmentManager(), null);
        dialogFrg.setCancelable(false);
    }

}
