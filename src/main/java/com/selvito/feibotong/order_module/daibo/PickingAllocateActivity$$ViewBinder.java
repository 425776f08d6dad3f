/*
 * Connects the four view fields of a PickingAllocateActivity to views found by id under the given
 * source, and nulls them in unbind. The order-info and driver-info roots are cast to the
 * ConstraintLayout type their fields declare. The content panel and more-service root stay plain
 * View. bind must finish before the activity builds its panels.
 */
package com.selvito.feibotong.order_module.daibo;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class PickingAllocateActivity$$ViewBinder<T extends PickingAllocateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_content_pannel, "field 'mOrderContentPanel'");
    target.mOrderContentPanel = view;
    view = finder.findRequiredView(source, R.id.orderinfo_root, "field 'mOrderinfoRoot'");
    target.mOrderinfoRoot = finder.castView(view, R.id.orderinfo_root, "field 'mOrderinfoRoot'");
    view = finder.findRequiredView(source, R.id.driverinfo_root, "field 'mDriverinfoRoot'");
    // castView checks the found view against the declared field type and uses the quoted field
    // name when reporting a mismatch.
    target.mDriverinfoRoot = finder.castView(view, R.id.driverinfo_root, "field 'mDriverinfoRoot'");
    view = finder.findRequiredView(source, R.id.com_moreservice_root, "field 'mMoreserviceRoot'");
    target.mMoreserviceRoot = view;
  }

  /**
   * Every field assigned in bind is cleared here.
   */
  @Override public void unbind(T target) {
    target.mOrderContentPanel = null;
    target.mOrderinfoRoot = null;
    target.mDriverinfoRoot = null;
    target.mMoreserviceRoot = null;
  }
}
