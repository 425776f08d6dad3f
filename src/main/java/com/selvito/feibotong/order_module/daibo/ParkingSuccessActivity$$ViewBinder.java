/*
 * Connects the three view fields of a ParkingSuccessActivity to views found by id under the given
 * source, and clears them again in unbind. bind must run before the activity reads any of these
 * fields.
 */
package com.selvito.feibotong.order_module.daibo;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ParkingSuccessActivity$$ViewBinder<T extends ParkingSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_content_pannel, "field 'mOrderContnetPanel'");
    target.mOrderContnetPanel = view;
    view = finder.findRequiredView(source, R.id.com_moreservice_root, "field 'mComMoreserviceRoot'");
    target.mComMoreserviceRoot = view;
    view = finder.findRequiredView(source, R.id.orderinfo_root, "field 'mOrderinfoRoot'");
    // Only this view goes through castView, because the target field is a ConstraintLayout while
    // the other two fields are plain View.
    target.mOrderinfoRoot = finder.castView(view, R.id.orderinfo_root, "field 'mOrderinfoRoot'");
  }

  /**
   * unbind sets every field bind assigned back to null.
   */
  @Override public void unbind(T target) {
    target.mOrderContnetPanel = null;
    target.mComMoreserviceRoot = null;
    target.mOrderinfoRoot = null;
  }
}
