/*
 * Fills the activity's five view fields by resource id and clears them again on unbind. Each view
 * is looked up in the source through the finder, then cast to the field's type, and the quoted
 * field name is passed as the description for the finder's error reporting.
 */
package com.selvito.feibotong.module_main;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class CustomerServiceSelectOrderActivity$$ViewBinder<T extends CustomerServiceSelectOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of the pairs does not matter, because each field gets its own lookup.
   * findRequiredView fails when the id is absent from the inflated layout, so renaming a layout id
   * breaks binding here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_select_order, "field 'lv_select_order'");
    target.lv_select_order = finder.castView(view, R.id.lv_select_order, "field 'lv_select_order'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefreshView'");
    target.mPullToRefreshView = finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefreshView'");
    view = finder.findRequiredView(source, R.id.ll_empty_layout, "field 'llEmptyLayout'");
    target.llEmptyLayout = finder.castView(view, R.id.ll_empty_layout, "field 'llEmptyLayout'");
    view = finder.findRequiredView(source, R.id.tv_list_empty_desc, "field 'tvListEmptyDesc'");
    target.tvListEmptyDesc = finder.castView(view, R.id.tv_list_empty_desc, "field 'tvListEmptyDesc'");
    view = finder.findRequiredView(source, R.id.iv_list_empty, "field 'ivListEmpty'");
    target.ivListEmpty = finder.castView(view, R.id.iv_list_empty, "field 'ivListEmpty'");
  }

  /**
   * Drops every view reference that bind set, so the activity no longer holds the views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.lv_select_order = null;
    target.mPullToRefreshView = null;
    target.llEmptyLayout = null;
    target.tvListEmptyDesc = null;
    target.ivListEmpty = null;
  }
}
