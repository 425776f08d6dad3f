/*
 * Extends AgentWeb's default UI controller. Messages are still shown by the base class and are
 * also logged at info level, and file-chooser requests go straight to the base class.
 */
package com.selvito.feibotong.module_base.webview;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.AgentWebUIControllerImplBase;

public class UIController extends AgentWebUIControllerImplBase {

    private Activity mActivity;


    public UIController(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void showMessage(String s, String s1) {
        super.showMessage(s, s1);
        // Only the first argument is logged; TAG is not declared here, so it is inherited from the
        // superclass.
        Log.i(TAG, "message:" + s);
    }

    @Override
    public void showChooser(WebView view, String title, String[] acceptType, Handler.Callback callback) {
        super.showChooser(view, title, acceptType, callback);
    }
}
