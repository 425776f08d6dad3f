/*
 * Shows a web page whose title and URL come from the launching intent extras "title" and "url",
 * and keeps every followed link inside the same WebView. When the intent has "fromSplash" set to
 * true, swipe-back is turned off, and both the toolbar back icon and the system back key start
 * MainActivity and finish this screen.
 */
package com.selvito.feibotong.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

public class WebViewActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView webview;
    private boolean fromSplash;

    /**
     * Public keys holding the same strings that initDate reads as literals.
     */
    public static String TITLE = "title";
    public static String URL = "url";

    @Override
    protected void initDate() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String webviewUrl = intent.getStringExtra("url");
        // initEvent reads this flag, so it takes effect only if initDate runs before it.
        fromSplash = intent.getBooleanExtra("fromSplash", false);
        tvTitle.setText(title);
        WebSettings webSettings = webview.getSettings();
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setAllowFileAccess(false);  //不允许访问本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webview.loadUrl(webviewUrl);   //加载需要显示的网页
        //设置Web视图
        webview.setWebViewClient(new webViewClient());
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_web_view, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initEvent() {
        if (fromSplash) {
            getSwipeBackLayout().setEnableGesture(false); // 不允许滑动返回, 因为是从splash页面跳转
            // 对返回按钮的事件进行监听
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 对小广告页返回键的监听
                    enterMain();
                }
            });
        }
    }

    private void enterMain() {
        Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
        UIUtils.startActivityNextAnim(intent);
        finish();
    }


    /*
      *重写onKeyDown方法，监听返回键
      */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After the main screen is started, the key is still passed on to super.
        if (fromSplash && keyCode == KeyEvent.KEYCODE_BACK) {
            // 对系统返回按钮的监听
            enterMain();
            LogUtils.d("onKeyDown");
        }
        return super.onKeyDown(keyCode, event);
    }


    //Web视图
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


}
