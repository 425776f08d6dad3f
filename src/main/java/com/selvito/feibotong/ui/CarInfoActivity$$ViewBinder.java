/*
 * Binds the activity's list and pull-to-refresh fields to their views by id and clears them on
 * unbind. findRequiredView fails with the quoted field name if the layout lacks either id.
 */
package com.selvito.feibotong.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.widget.AddOrDeleteListView;
import com.yalantis.taurus.PullToRefreshView;

public class CarInfoActivity$$ViewBinder<T extends CarInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (AddOrDeleteListView) finder.castView(view, R.id.listview, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefreshView'");
    target.mPullToRefreshView = (PullToRefreshView) finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefreshView'");
  }

  /**
   * Nulling both fields lets the activity drop its view references.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mPullToRefreshView = null;
  }
}
