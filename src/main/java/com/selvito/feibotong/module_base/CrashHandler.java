/*
 * Collects uncaught exceptions. After getInstance().init(context, api), every thread's uncaught
 * exception comes here, and the previous default handler is kept. On a crash it writes a text
 * report to external storage, then queues a multipart upload of that file through fbtApi, then
 * passes the crash to the saved handler or kills the process. The dump must run first, because the
 * upload reads the file field that the dump sets.
 */
package com.selvito.feibotong.module_base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.MobileUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 捕获全局异常,上传到服务器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    /**
     * Computed once when the class loads, from the external storage root.
     */
    public static final String PATH = Environment.getExternalStorageDirectory().getPath()+"/fbtCrash/log/";
    private static final String FILE_NAME = "crash";
    private static final String FILE_NAME_SUFFIX = ".txt";
    private static CrashHandler instance = new CrashHandler();
    /**
     * Whatever handler was installed before init; crashes are passed to it after the report so
     * normal termination still happens.
     */
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;
    private Context mContext;
    private File file;
    private FbtApi fbtApi;
    /**
     * The report's instance fields are overwritten on every crash.
     */
    private String time;
    private String versionName;// 版本名
    private int versionCode;// 版本号
    private String osVersion;// 系统版本
    private int osSdk;// SDK版本
    private String manufacturer;// 手机制造商
    private String model;// 手机型号
    private String cpuAbi;// cpu架构类型

    /**
     * Call once; a second call would capture this handler itself as the previous one.
     */
    public void init(Context context , FbtApi fbtApi) {
        //初始化参数
        this.fbtApi=fbtApi;
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        mContext = context.getApplicationContext();
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 当程序crash时回调此函数,异常在此统一处理
     * @param thread     当前抛出异常的线程
     * @param e          抛出的异常类型
     */
    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // Any exception from dumping or queuing the upload is swallowed here, so the crash is
        // always passed on afterwards.
        try {
            //导出异常信息到SD卡中
            dumpExceptionToSDCard(e);

            //上传异常信息到服务器
            uploadExceptionToServer(e);

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        e.printStackTrace();

        //交给系统处理
        LogUtils.i("upload crash mDefaultCrashHandler:"+mDefaultCrashHandler);
        if (mDefaultCrashHandler != null) {
            mDefaultCrashHandler.uncaughtException(thread, e);
        } else {
            LogUtils.i("upload crash killProcess:");
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private void dumpExceptionToSDCard(Throwable e) {
        //如果SD卡不存在或无法使用，则打印日志并直接返回,不导出异常信息到SD卡中
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.w(TAG, "SDCard unmounted ,skip dump exception");
            return;
        }

        File dir = new File(PATH);
        //如果目录不存在就创建一个目录
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //获得当前时间,并格式化
        long current = System.currentTimeMillis();
        // The file name is "crash" plus the time in the pattern yyyy-MM-dd HH:mm:ss plus ".txt",
        // so two crashes in the same second use the same name.
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(current));
        //创建异常信息文件
        file = new File(PATH + FILE_NAME +time+FILE_NAME_SUFFIX);
        String token = SharedPrefrenceUtils.getString("token");

        try {
            // dumpPhoneInfo may throw NameNotFoundException; that and any write error land in the
            // catch below, which only logs.
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            pw.println("time:"+time);
            //只记录是否存在token，不写入token本身
            pw.println("token:"+(token == null || token.isEmpty() ? token : "***"));
            //dump手机信息
            dumpPhoneInfo(pw);

            pw.println();
            //导出异常的调用栈信息
            e.printStackTrace(pw);

            pw.close();
        } catch (Exception e1) {
            Log.e(TAG, "dump crash failed");
        }
    }

    private void dumpPhoneInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(),PackageManager.GET_ACTIVITIES);
        // 应用的版本名称和版本号
        versionName = pi.versionName;
        versionCode = pi.versionCode;
        // android版本号
        osVersion = Build.VERSION.RELEASE;
        // android SDK版本号
        osSdk = Build.VERSION.SDK_INT;
        // 手机制造商
        manufacturer = Build.MANUFACTURER;
        // 手机型号
        model = Build.MODEL;
        cpuAbi = Build.CPU_ABI;

        // The channel is read from the manifest meta-data key UMENG_CHANNEL.
        pw.print("App Channel: "); pw.println(MobileUtils.getAppMetaData(UIUtils.getContext(),"UMENG_CHANNEL"));
        pw.print("App Version: "); pw.print(versionName); pw.print('_');pw.println(versionCode);
        pw.print("OS version: "); pw.print(osVersion); pw.print('_'); pw.println(osSdk);
        pw.print("Manufacturer: "); pw.println(manufacturer);
        pw.print("Model: "); pw.println(model);
        pw.print("CPU ABI"); pw.println(cpuAbi);
    }

    private void uploadExceptionToServer(Throwable e) {
        // Sent as a form part named "aFile" with the report's file name, together with a
        // "CrashFile" description part.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("aFile", file.getName(), requestFile);
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "CrashFile");
        try {
            LogUtils.i("upload crash fbtApi:" + fbtApi);
            Call<BaseEntity> call = fbtApi.uploadCrash(description, body);
            LogUtils.i("upload crash pre");
            // enqueue returns at once, so the upload continues in the background while
            // uncaughtException moves on to the previous handler.
            call.enqueue(new Callback<BaseEntity>() {
                @Override
                public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                    LogUtils.i("upload crash success");
                }

                @Override
                public void onFailure(Call<BaseEntity> call, Throwable t) {
                    LogUtils.i("upload crash failure");
                }
            });
        } catch (Exception e1) {
            LogUtils.i("upload crash exception" + e1.getMessage());
            e1.printStackTrace();
        }

        LogUtils.i("upload crash post");

    }

}
