/*
 * Ties an HTTP request's life cycle to the screen: onBefore can show a loading dialog, onAfter
 * stops the pull-to-refresh spinner and closes the dialog, and onError turns the failure into a
 * toast. The body arrives as a raw String whatever T is. The default onResponse logs it and passes
 * it to BusinessUtils.writeJsonToLocal; subclasses that override it without calling super skip
 * that step.
 */
package com.selvito.feibotong.http;

import android.app.Dialog;
import android.content.Context;

import com.squareup.okhttp.Request;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.MobileUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

public class MyResultCallback<T> extends OkHttpClientManager.ResultCallback<String> {
    private Context context;
    private String errorMessage;
    private PullToRefreshView ptr;
    private boolean showProgressDialog;
    private Dialog pd;

    public MyResultCallback(Context context, String errorMessage, PullToRefreshView ptr, boolean showProgressDialog) {
        this.context = context;
        this.errorMessage = errorMessage;
        this.ptr = ptr;
        this.showProgressDialog = showProgressDialog;
        // The dialog is built even when showProgressDialog is false, so pd is never null and
        // onAfter can test isShowing unconditionally.
        pd = DialogUtils.createLoadingDialog(context, true);
    }

    @Override
    public void onBefore(Request request) {
        if (showProgressDialog) {
            pd.show();
        }
    }

    @Override
    public void onAfter() {
        if (ptr != null) {
            ptr.setRefreshing(false);
        }

        if (pd.isShowing()) {
            pd.dismiss();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        LogUtils.d("error:" + request.httpUrl() + e.getMessage());


        // With no connection, the generic network message is posted to run later and shown only if
        // the app is not in the background; otherwise the caller's errorMessage is shown at once
        // with its own context.
        if (!MobileUtils.isHaveInternet(UIUtils.getContext())) {
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (!BusinessUtils.isBackground(UIUtils.getContext())) {
                        DialogUtils.showSuperToast(UIUtils.getContext(), UIUtils.getString(R.string.network_error));
                    }
                }
            });
        } else {
            DialogUtils.showSuperToast(context, errorMessage);
        }
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d("response:" + response);
        BusinessUtils.writeJsonToLocal(context, response);


    }

}
