/*
 * Shows a web page inside an AgentWeb view hosted in this activity's inflated layout. initView
 * reads the page URL and a splash flag from the launching intent. initDate relies on the rootView
 * and url that initView sets: it attaches AgentWeb to rootView and loads the URL. Page titles go
 * to the inherited title view, and the activity's pause, resume and destroy calls are forwarded to
 * AgentWeb's web lifecycle. When the page was opened from the splash screen, the back controls
 * open the main screen and close this page.
 */
package com.selvito.feibotong.module_base.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_main.MainActivityNew;

import java.io.File;

public class H5Activity extends BaseActivityNew {

    /**
     * Key strings that callers use to put extras on the intent that starts this activity.
     */
    public static String TITLE = "titel";
    public static String URL = "url";
    private static final String TAG = H5Activity.class.getSimpleName();
    public static String FROM_SPLASH = "from_splash";
    /**
     * Created in initDate; onKeyDown, onPause, onResume and onDestroy dereference it, so they
     * assume initDate has already run.
     */
    private AgentWeb mAgentWeb;
    private View rootView;
    private String url;
    /**
     * When true, the back icon, the back container and the hardware back key lead to the main
     * screen.
     */
    private boolean fromSplash;

    @Override
    protected View initView() {
        // The inflated root is later cast to LinearLayout in initDate, so the layout's root must
        // be a LinearLayout.
        rootView = View.inflate(this, R.layout.activity_web_parent, null);
        url = getIntent().getStringExtra(URL);
        LogUtils.e("H5Activity,url==" + url);
        // Defaults to false when the caller sets no FROM_SPLASH extra.
        fromSplash = getIntent().getBooleanExtra(FROM_SPLASH, false);

        return rootView;
    }

    @Override
    protected void initEvent() {
        // The listeners are only replaced for the splash case; otherwise this method sets no
        // listeners on ivBack or backLl.
        if (fromSplash) {
            ivBack.setOnClickListener(view -> enterMain());
            backLl.setOnClickListener(view -> enterMain());
        }
    }

    /**
     * Starts an installer for the APK at path. On Android N and later, a plain file URI cannot be
     * shared, so a FileProvider content URI is built with the authority package name plus
     * ".provider", for example "com.selvito.feibotong.provider", and read permission is granted.
     * Older versions use the file URI with the APK MIME type. Any exception, such as an
     * unconfigured provider, is logged and swallowed.
     */
    public void installApk(String path) {
        File file = new File(path);
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setAction("android.intent.action.INSTALL_PACKAGE");
                Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // On this path the MIME type comes from the content resolver for the provider URI,
                // not a fixed string.
                intent.setDataAndType(contentUri, getApplicationContext().getContentResolver().getType(contentUri));
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void initDate() {
        // Fills rootView with the web view at MATCH_PARENT in both directions (-1). It adds the
        // default progress indicator (color -1, height 3), installs the clients and the permission
        // interceptor, asks before leaving for another app, and then loads url.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) rootView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, 3)
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setPermissionInterceptor(mPermissionInterceptor)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .createAgentWeb()
                .ready()
                .go(url);

    }

    /**
     * Logs each permission request. Returning false does not intercept it, so AgentWeb goes on
     * with its own handling.
     */
    protected PermissionInterceptor mPermissionInterceptor = (url, permissions, action) -> {
        Log.i(TAG, "url:" + url + "  permission:" + permissions + " action:" + action);
        return false;
    };

    /**
     * URL overriding is left to the default behaviour; page starts are only logged.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(webView, request);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            LogUtils.e(TAG, "onPageStarted");
        }
    };


    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each received page title replaces the bar text, if the inherited title view exists.
            super.onReceivedTitle(view, title);
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }

    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // AgentWeb gets the key first, for example to go back in web history; an event it consumes
        // ends here.
        if (mAgentWeb.handleKeyEvent(keyCode, keyEvent))
            return true;
        // A back press that the web view did not consume opens the main screen. The event is still
        // passed to super afterwards.
        if (fromSplash && keyCode == KeyEvent.KEYCODE_BACK) {
            enterMain();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity itself is paused; onResume resumes it before
        // super.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web lifecycle is destroyed after the activity's own teardown.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    private void enterMain() {
        // Finishing after the start means back from the main screen does not return to this page.
        UIUtils.startActivityNextAnim(new Intent(this, MainActivityNew.class));
        finish();
    }
}
