/*
 * Connects MyOrderActivity's two view fields to an inflated layout and clears them again: bind
 * finds each id in the source and casts it to the field's type, and unbind sets both fields back
 * to null.
 */
package com.selvito.feibotong.order_module;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

// Generated code from Butter Knife. Do not modify!
public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tablayout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    target.mTablayout = null;
    target.mViewpager = null;
  }
}
