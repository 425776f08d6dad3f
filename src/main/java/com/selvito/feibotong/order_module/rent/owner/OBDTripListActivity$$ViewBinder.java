/*
 * Binds the trip list screen's RecyclerView and PullToRefreshView into OBDTripListActivity when
 * ButterKnife.bind runs in its initView. bind fails if either id is missing, and unbind nulls both
 * fields.
 */
package com.selvito.feibotong.order_module.rent.owner;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.yalantis.taurus.PullToRefreshView;

public class OBDTripListActivity$$ViewBinder<T extends OBDTripListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.obd_recycler, "field 'mObdTripRecycler'");
    target.mObdTripRecycler = finder.castView(view, R.id.obd_recycler, "field 'mObdTripRecycler'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same two fields that bind set.
    target.mObdTripRecycler = null;
    target.pullToRefresh = null;
  }
}
