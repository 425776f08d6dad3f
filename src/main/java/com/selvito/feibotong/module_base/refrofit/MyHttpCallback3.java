/*
 * Handles Retrofit callbacks for bodies shaped as BaseEntity3, where errorCode 200 means success.
 * Loading indicators are cleared first. A success stores the token and calls onSuccess. Other
 * codes with a message go to onError, whose default shows that message, and 10003 then opens
 * LoginActivity. Transport failures show a tip chosen by exception type and also call onError, so
 * with the default onError a failure shows two toasts: the tip, then the raw message.
 */
package com.selvito.feibotong.module_base.refrofit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity3;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_main.LoginActivity;
import com.yalantis.taurus.PullToRefreshView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MyHttpCallback3<T> implements Callback<T> {

    /**
     * Used by the default onError and for starting LoginActivity. A null refresh view or dialog is
     * skipped.
     */
    private Context context;
    private Dialog progressDailog;
    private PullToRefreshView pullToRefreshView;

    /**
     * 用于初始化
     *
     * @param context          上下文： <p>主要在onFailure中
     *                         {@link DialogUtils#showInfoToast(Context, String)}的时候需要用到。<p/>
     * @param pullToRefreshView： <p>为空时不关闭刷新状态，不为空时关闭刷新状态。
     *                         {@link #hideSwipeRefreshAndLoadingDialog()}<p/>
     * @param progressDialog：    <p>为空时不关闭progressBar,不为空时关闭progressBar
     *                         {@link #hideSwipeRefreshAndLoadingDialog()}<p/>
     */
    public MyHttpCallback3(Context context, PullToRefreshView pullToRefreshView,
                           Dialog progressDialog) {
        this.context = context;
        this.pullToRefreshView = pullToRefreshView;
        this.progressDailog = progressDialog;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Runs before the try, so indicators close even when the code below throws.
        hideSwipeRefreshAndLoadingDialog();
        try {
            // The cast requires T to be BaseEntity3; anything else fails into the catch. A non-2xx
            // HTTP status gives a null body and the generic toast.
            @SuppressWarnings("unchecked")
            BaseEntity3 baseEntity = (BaseEntity3) response.body();
            if (baseEntity != null) {
                if (baseEntity.errorCode != 200) {
                    if (!TextUtils.isEmpty(baseEntity.message)) {
                        // Unlike a direct toast, this lets a subclass override onError to handle
                        // server messages itself. Such an override also replaces the toast.
                        onError(baseEntity.message);
                        // Runs after onError and only when a message was present.
                        // FLAG_ACTIVITY_NEW_TASK allows a non-Activity context to start the
                        // screen.
                        if (baseEntity.errorCode == 10003) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            UIUtils.finishActivityWithAnim();
                        }
                    } else {
                        DialogUtils.showInfoToast(context, "网络有点不给力哦");
                    }
                } else {
                    //成功操作
                    BusinessUtils.saveToken(response.headers());
                    //请求回调，也即是成功时操作。
                    onSuccess(response);
                }
            } else {
                //onResponse 成功时请求体不存在
                DialogUtils.showInfoToast(context, "网络有点不给力哦");
            }
        } catch (Exception e) {
            // Also catches exceptions raised inside onSuccess or an overridden onError.
            DialogUtils.showInfoToast(context, "网络有点不给力哦");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        //请求失败，统一提示
        LogUtils.e("Http onFailure url:" + call.request().url() + " message:" + throwable.getMessage());
        hideSwipeRefreshAndLoadingDialog();
        String tip = UIUtils.getString(R.string.parse_data_error);
        // Unlisted types, including a bare IOException, and every RuntimeException keep the
        // parse_data_error tip.
        if (throwable instanceof SocketTimeoutException) {
            //请求超时
            tip = pullToRefreshView != null ? UIUtils
                    .getString(R.string.connection_error_refresh_retry)
                    : UIUtils.getString(R.string.connection_error_retry);

        } else if (throwable instanceof ConnectException) {
            //请求连接失败
            tip = UIUtils.getString(R.string.connection_error_retry);
        } else if (throwable instanceof RuntimeException) {
            //Json解析错误，使用默认提示
        } else if (throwable instanceof UnknownHostException) {
            //网络未连接
            tip = UIUtils.getString(R.string.connection_error_retry);
        }
        DialogUtils.showInfoToast(context, tip);
        // With the default onError, this shows the raw exception message as a second toast after
        // the tip.
        onError(throwable.getMessage());
    }

    /**
     * 关闭progressBar
     */
    private void hideSwipeRefreshAndLoadingDialog() {
        try {
            if (pullToRefreshView != null) {
                pullToRefreshView.setRefreshing(false);
            }
            if (progressDailog != null && progressDailog.isShowing()) {
                progressDailog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.e("MyHttpCallBack2", e.getMessage());
        }
    }

    /**
     * Invoked only for a non-null body with errorCode 200, after the token has been saved.
     */
    public abstract void onSuccess(Response<T> response);

    public void onError(String message) {
        DialogUtils.showInfoToast(context, message);
    }

}
