/*
 * Attaches the four @Bind fields of ParkingReserveSuccessActivity to views in its layout and nulls
 * them on unbind. The two fields declared as plain View are assigned directly. The two
 * ConstraintLayout fields go through castView, which reports the quoted field name if the view has
 * another type.
 */
package com.selvito.feibotong.order_module.daibo;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ParkingReserveSuccessActivity$$ViewBinder<T extends ParkingReserveSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_content_pannel, "field 'mOrderContnetPanel'");
    target.mOrderContnetPanel = view;
    view = finder.findRequiredView(source, R.id.com_moreservice_root, "field 'mComMoreserviceRoot'");
    target.mComMoreserviceRoot = view;
    view = finder.findRequiredView(source, R.id.orderinfo_root, "field 'mOrderinfoRoot'");
    target.mOrderinfoRoot = finder.castView(view, R.id.orderinfo_root, "field 'mOrderinfoRoot'");
    view = finder.findRequiredView(source, R.id.driverinfo_root, "field 'mDriverinfoRoot'");
    target.mDriverinfoRoot = finder.castView(view, R.id.driverinfo_root, "field 'mDriverinfoRoot'");
  }

  @Override public void unbind(T target) {
    target.mOrderContnetPanel = null;
    target.mComMoreserviceRoot = null;
    target.mOrderinfoRoot = null;
    target.mDriverinfoRoot = null;
  }
}
