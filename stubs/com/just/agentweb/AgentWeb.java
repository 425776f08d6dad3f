// Stand-in for AgentWeb 4.0.x (com.just.agentweb, not served by any registry): only the members this project calls.
package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView placed in the caller's parent view, with a thin progress bar on top while a page
 * loads. Built by AgentWeb.with(activity)...createAgentWeb().ready().go(url).
 */
public class AgentWeb {
    private final Activity mActivity;
    private final WebView mWebView;
    private final ProgressBar mIndicator;

    private AgentWeb(CommonBuilder b) {
        mActivity = b.activity;
        mWebView = new WebView(mActivity);
        // Only JavaScript and DOM storage are turned on here. The library's default settings also
        // set the cache mode, zoom, file access, text zoom and other options.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        b.uiController.bind(mActivity);
        mWebView.setWebViewClient(new DefaultWebClient(mActivity, b.webViewClient, b.openOtherPageWays, b.uiController));
        mWebView.setWebChromeClient(new ChromeClient(b.webChromeClient, b.permissionInterceptor));

        FrameLayout frame = new FrameLayout(mActivity);
        frame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        if (b.indicatorHeightDp > 0) {
            // A plain horizontal ProgressBar serves as the indicator, unlike the library, which
            // draws its own animated indicator view.
            mIndicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            if (b.indicatorColor != -1 && Build.VERSION.SDK_INT >= 21) {
                mIndicator.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
            }
            int height = (int) (b.indicatorHeightDp * mActivity.getResources().getDisplayMetrics().density);
            frame.addView(mIndicator, new FrameLayout.LayoutParams(-1, height));
        } else {
            mIndicator = null;
        }
        b.parent.addView(frame, b.layoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Back steps through the page history; returns true when it did. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
            }

            @Override
            public void onDestroy() {
                if (mWebView.getParent() instanceof ViewGroup) ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                mWebView.stopLoading();
                mWebView.destroy();
            }
        };
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(activity, parent, lp);
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder common;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            common = new CommonBuilder(activity, parent, lp);
        }

        /** color -1 keeps the theme's colour; height in dp. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            common.indicatorColor = color;
            common.indicatorHeightDp = heightDp;
            return common;
        }
    }

    public static class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams layoutParams;
        int indicatorColor = -1;
        int indicatorHeightDp;
        WebViewClient webViewClient;
        WebChromeClient webChromeClient;
        PermissionInterceptor permissionInterceptor;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        AgentWebUIControllerImplBase uiController = new AgentWebUIControllerImplBase();

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = lp;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            permissionInterceptor = interceptor;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        public CommonBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            uiController = controller;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) agentWeb.mWebView.loadUrl(url);
            return agentWeb;
        }
    }

    /** Drives the progress bar, asks the interceptor about location, and forwards to the caller's client. */
    private class ChromeClient extends WebChromeClient {
        private final WebChromeClient mDelegate;
        private final PermissionInterceptor mInterceptor;

        ChromeClient(WebChromeClient delegate, PermissionInterceptor interceptor) {
            mDelegate = delegate == null ? new WebChromeClient() : delegate;
            mInterceptor = interceptor;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mIndicator != null) {
                mIndicator.setProgress(newProgress);
                mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            mDelegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            mDelegate.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            mDelegate.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            boolean refused = mInterceptor != null && mInterceptor.intercept(mWebView.getUrl(), permissions, "Location");
            // When a location permission is missing, the page is simply refused here. The library
            // instead asks the user for the permission at run time before it answers the prompt.
            boolean granted = false;
            if (!refused) {
                for (String p : permissions) {
                    if (mActivity.checkCallingOrSelfPermission(p) == PackageManager.PERMISSION_GRANTED) granted = true;
                }
            }
            callback.invoke(origin, granted, false);
        }
    }
}
