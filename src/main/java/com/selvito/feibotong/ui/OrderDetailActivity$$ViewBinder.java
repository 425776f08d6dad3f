/*
 * Binds the order detail layout's tab indicator and view pager to the activity's indicator and
 * viewpager fields, and clears both on unbind. Both lookups are required, so ButterKnife raises an
 * error if either id is missing from the inflated layout.
 */
package com.selvito.feibotong.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.TabSlidingIndicator;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator_order_detail, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator_order_detail, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vp_order_detail, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.vp_order_detail, "field 'viewpager'");
  }

  /**
   * Nulls both fields so the activity no longer holds the views once unbound.
   */
  @Override public void unbind(T target) {
    target.indicator = null;
    target.viewpager = null;
  }
}
