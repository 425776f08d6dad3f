/*
 * Connects ViolationListActivity's list and pull-to-refresh fields to views in its layout. bind
 * finds each required id in the source and casts it to the field's type, and unbind sets both
 * fields back to null.
 */
package com.selvito.feibotong.module_userinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ViolationListActivity$$ViewBinder<T extends ViolationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
  }

  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.pullToRefresh = null;
  }
}
