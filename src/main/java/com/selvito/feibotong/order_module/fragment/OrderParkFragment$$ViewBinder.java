/*
 * Connects OrderParkFragment's view fields to the inflated layout and releases them again. bind
 * looks up each required view by its resource id in the source and casts it to the field's type.
 * The quoted field name is used in the error if a view is absent or has the wrong type. unbind
 * nulls the same five fields, so the fragment holds no views after its layout is gone.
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

public class OrderParkFragment$$ViewBinder<T extends OrderParkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, and each findRequiredView result goes straight to
    // castView for the matching field.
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

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so a new binding above needs its own reset in this
    // method.
    target.mPullToRefreshView = null;
    target.lvOrderHistory = null;
    target.llEmptyLayout = null;
    target.tvListEmptyDesc = null;
    target.ivListEmpty = null;
  }
}
