// Stand-in for AgentWeb 4.0.x (com.just.agentweb, not served by any registry): only the members this project calls.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

/** Shows AgentWeb's messages and choices to the user. */
public class AgentWebUIControllerImplBase {
    protected static final String TAG = "AgentWebUIController";
    private Activity mActivity;

    void bind(Activity activity) {
        mActivity = activity;
    }

    /** Shows a message as a toast; from names the caller. */
    public void showMessage(String message, String from) {
        Log.i(TAG, from + ": " + message);
        if (mActivity != null && !mActivity.isFinishing()) {
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lets the user pick one of the entries; the callback gets a message whose what is the
     * picked index, or -1 when the dialog is cancelled.
     */
    public void showChooser(WebView view, String title, String[] acceptType, final Handler.Callback callback) {
        new AlertDialog.Builder(view.getContext())
                .setTitle(title)
                .setItems(acceptType, (dialog, which) -> callback.handleMessage(Message.obtain(null, which)))
                .setOnCancelListener(dialog -> callback.handleMessage(Message.obtain(null, -1)))
                .show();
    }
}
