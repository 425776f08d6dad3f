/*
 * ButterKnife binder for OrderSelfParkFragment. bind looks up each required view in source by its
 * layout id, casts it and stores it in the matching field of target. unbind sets the same five
 * fields back to null, so bind must run before those fields are used.
 */
package com.selvito.feibotong.order_module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.yalantis.taurus.PullToRefreshView;

public class OrderSelfParkFragment$$ViewBinder<T extends OrderSelfParkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; the description string passed with each id names
    // the field in any failure ButterKnife reports for a missing view.
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefreshView'");
    target.mPullToRefreshView = finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefreshView'");
    view = finder.findRequiredView(source, R.id.lv_order_history, "field 'lvOrderHistory'");
    target.lvOrderHistory = finder.castView(view, R.id.lv_order_history, "field 'lvOrderHistory'");
    view = finder.findRequiredView(source, R.id.ll_empty_layout, "field 'llEmptyLayout'");
    target.llEmptyLayout = finder.castView(view, R.id.ll_empty_layout, "field 'llEmptyLayout'");
    view = finder.findRequiredView(source, R.id.tv_list_empty_desc, "field 'tvListEmptyDesc'");
    target.tvListEmptyDesc = finder.castView(view, R.id.tv_list_empty_desc, "field 'tvListEmptyDesc'");
    view = finder.findRequiredView(source, R.id.iv_list_empty, "field 'ivListEmpty'");
    target.ivListEmpty = finder.castView(view, R.id.iv_list_empty, "field 'ivListEmpty'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the target stops holding its views.
   */
  @Override
  public void unbind(T target) {
    target.mPullToRefreshView = null;
    target.lvOrderHistory = null;
    target.llEmptyLayout = null;
    target.tvListEmptyDesc = null;
    target.ivListEmpty = null;
  }
}
