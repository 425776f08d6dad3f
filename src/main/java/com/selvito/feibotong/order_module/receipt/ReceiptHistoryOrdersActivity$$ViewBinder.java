/*
 * Binds the recycler and pull-to-refresh views by id into ReceiptHistoryOrdersActivity's fields
 * and clears both fields on unbind.
 */
package com.selvito.feibotong.order_module.receipt;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ReceiptHistoryOrdersActivity$$ViewBinder<T extends com.selvito.feibotong.order_module.receipt.ReceiptHistoryOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type fails here with the quoted field description.
    view = finder.findRequiredView(source, R.id.fapiao_recycler, "field 'mFapiaoRecycler'");
    target.mFapiaoRecycler = finder.castView(view, R.id.fapiao_recycler, "field 'mFapiaoRecycler'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mFapiaoRecycler = null;
    target.pullToRefresh = null;
  }
}
