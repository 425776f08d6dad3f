/*
 * Binds WebViewActivity's webview field to the R.id.webview view in the given source, with the
 * field name used in the error if it is missing, and nulls the field again on unbind.
 */
package com.selvito.feibotong.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
