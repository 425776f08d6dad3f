// Stand-in for AgentWeb 4.0.x (com.just.agentweb, not served by any registry): only the members this project calls.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads web links in the WebView and hands other schemes (tel:, alipays:, intent:...) to the
 * app that handles them, asking the user first when the ways are ASK. Other calls go to the
 * caller's WebViewClient.
 */
public class DefaultWebClient extends WebViewClient {

    /** How links that leave the web are opened. */
    public enum OpenOtherPageWays {
        /**
         * This stub has only ASK. AgentWeb's enum also has values that open the other app directly
         * or refuse to open it.
         */
        ASK
    }

    private final Activity mActivity;
    private final WebViewClient mDelegate;
    private final OpenOtherPageWays mWays;
    private final AgentWebUIControllerImplBase mUIController;

    DefaultWebClient(Activity activity, WebViewClient delegate, OpenOtherPageWays ways, AgentWebUIControllerImplBase controller) {
        mActivity = activity;
        mDelegate = delegate == null ? new WebViewClient() : delegate;
        mWays = ways;
        mUIController = controller;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return openOther(request.getUrl().toString()) || mDelegate.shouldOverrideUrlLoading(view, request);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return openOther(url) || mDelegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mDelegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mDelegate.onPageFinished(view, url);
    }

    /** Returns true when the url is not for the WebView and was handled here. */
    private boolean openOther(String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("about")
                || scheme.equals("javascript") || scheme.equals("data") || scheme.equals("file")) {
            return false;
        }
        final Intent intent;
        try {
            intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (Exception e) {
            return true;
        }
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            mUIController.showMessage("没有可以打开此链接的应用", "shouldOverrideUrlLoading");
            return true;
        }
        if (mWays == OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(mActivity)
                    .setMessage("是否离开当前页面，前往其他应用？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("前往", (d, w) -> mActivity.startActivity(intent))
                    .show();
        } else {
            mActivity.startActivity(intent);
        }
        return true;
    }
}
