/*
 * Assigns the balance-detail screen's tab strip and pager from the layout by id, casting each to
 * its field type.
 */
package com.selvito.feibotong.module_ticket;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class BalanceDetailActivity$$ViewBinder<T extends com.selvito.feibotong.module_ticket.BalanceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tablayout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  /**
   * Clears the same two fields that bind sets so the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.mTablayout = null;
    target.mViewpager = null;
  }
}
