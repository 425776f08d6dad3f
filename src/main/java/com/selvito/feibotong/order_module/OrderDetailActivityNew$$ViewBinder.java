/*
 * Connects OrderDetailActivityNew's indicator and viewpager fields to views with the ids
 * indicator_order_detail and vp_order_detail, casting each found view to its field type. unbind
 * sets both fields back to null.
 */
package com.selvito.feibotong.order_module;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.TabSlidingIndicator;

// Generated code from Butter Knife. Do not modify!
public class OrderDetailActivityNew$$ViewBinder<T extends OrderDetailActivityNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails if the id is absent; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.indicator_order_detail, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator_order_detail, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vp_order_detail, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.vp_order_detail, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.indicator = null;
    target.viewpager = null;
  }
}
