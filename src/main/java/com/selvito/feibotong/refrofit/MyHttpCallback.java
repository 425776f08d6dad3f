/*
 * Gives Retrofit calls shared handling of results before screen code sees them. Both onResponse
 * and onFailure first stop the optional pull-to-refresh animation and dismiss the optional
 * progress dialog. A response body is read as a BaseEntity: code 0 saves the token from the
 * response headers and passes the response to the subclass's onSuccess. Any other code, a null
 * body or a thrown exception shows a toast instead. Transport failures are mapped to a connection
 * message and handed to onError, which does nothing unless overridden.
 */
package com.selvito.feibotong.refrofit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.ui.LoginActivity;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实现了Http请求成功和失败的处理的回调
 */
public abstract class MyHttpCallback<T> implements Callback<T> {
    private Context
            context;
    private PullToRefreshView
            pullToRefreshView;
    private Dialog
            progressDailog;

    public MyHttpCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDialog) {
        this.context = context;
        this.pullToRefreshView = pullToRefreshView;
        progressDailog = progressDialog;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        hideSwipeRefreshAndLoadingDialog();
        try {
            // The cast assumes T is a BaseEntity subtype; if it is not, the ClassCastException
            // lands in the catch below and only the generic toast shows. Exceptions thrown inside
            // onSuccess are caught the same way.
            BaseEntity body = (BaseEntity) response.body();
            if (body != null) {//判断请求成功
                // A nonzero code reaches neither onSuccess nor onError, so subclasses never learn
                // of server-side errors.
                if (body.code != 0) {
                    if (!TextUtils.isEmpty(body.message)) {
                        DialogUtils.showInfoToast(context, body.message);
                        // The login redirect only happens when the server also sent a message,
                        // since it sits inside the non-empty message branch.
                        if (body.code == 10003) {
                            //code为10003时跳转到登录界面
                            Intent intent = new Intent(context, LoginActivity.class);
                            // NEW_TASK lets startActivity work even when the stored context is not
                            // an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            UIUtils.finishActivityWithAnim();
                        }
                    } else {
                        DialogUtils.showInfoToast(context, "网络有点不给力哦");
                    }
                } else {
                    BusinessUtils.saveToken(response.headers());
                    onSuccess(response);
                }
            } else {
                DialogUtils.showInfoToast(context, "网络有点不给力哦");
            }
        } catch (Exception e) {
            DialogUtils.showInfoToast(context, "网络有点不给力哦");
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        //网络连接失败
        LogUtils.d("Http onFailure url:" + call.request().url() + " message:" + t.getMessage());
        hideSwipeRefreshAndLoadingDialog();
        // Default message, kept for RuntimeException and any unlisted failure type. A timeout
        // picks a refresh-specific retry string only when a pull-to-refresh view was supplied.
        String errorToastMsg = UIUtils.getString(R.string.parse_data_error);
        if (t instanceof SocketTimeoutException) {
            if (pullToRefreshView != null) {
                errorToastMsg = UIUtils.getString(R.string.connection_error_refresh_retry);
            } else {
                errorToastMsg = UIUtils.getString(R.string.connection_error_retry);
            }
        } else if (t instanceof ConnectException) {
            errorToastMsg = UIUtils.getString(R.string.connection_error_retry);
        } else if (t instanceof RuntimeException) {
        } else if (t instanceof UnknownHostException) {
            errorToastMsg = UIUtils.getString(R.string.connection_error_retry);
        }
        DialogUtils.showInfoToast(context, errorToastMsg);
        // Only the throwable's message is passed on, and it may be null.
        onError(t.getMessage());
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(String errorMsg) {
    }

    private void hideSwipeRefreshAndLoadingDialog() {
        //去掉下拉刷新的加载动画
        if (pullToRefreshView != null) {
            pullToRefreshView.setRefreshing(false);
        }
        //取消对话框
        if (progressDailog != null && progressDailog.isShowing()) {
            progressDailog.dismiss();
        }
    }
}
