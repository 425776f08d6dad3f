/*
 * Binds the fragment's pull-to-refresh view and recycler from the inflated layout into its fields
 * by id, and clears both fields again on unbind.
 */
package com.selvito.feibotong.order_module.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.yalantis.taurus.PullToRefreshView;

public class BalanceDetailFragment$$ViewBinder<T extends BalanceDetailFragment>  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with this field name in its message when the id is absent from
    // source, so the layout must contain both ids.
    target.mPullToRefreshView = (PullToRefreshView) finder.castView((View)(((View) finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefreshView'"))), R.id.pull_to_refresh, "field 'mPullToRefreshView'");
    target.mRecycler = (RecyclerView) finder.castView((View)(((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'"))), R.id.recycler, "field 'mRecycler'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the view references keeps the fragment from holding views after they are gone.
    target.mPullToRefreshView = null;
    target.mRecycler = null;
  }
}
