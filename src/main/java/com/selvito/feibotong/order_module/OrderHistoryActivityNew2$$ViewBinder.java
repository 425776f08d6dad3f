/*
 * Connects the order-history screen to its tab strip and pager. bind finds each required view by
 * id, casts it to its field's type and stores it on the target. unbind sets both fields back to
 * null.
 */
package com.selvito.feibotong.order_module;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class OrderHistoryActivityNew2$$ViewBinder<T extends OrderHistoryActivityNew2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is not found in the
    // layout.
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
