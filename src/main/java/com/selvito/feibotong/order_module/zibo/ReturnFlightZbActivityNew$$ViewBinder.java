/*
 * Connects the activity's four annotated view fields to the inflated layout. bind looks up each id
 * in the source view, requires it to be present, and casts it into the matching field; unbind sets
 * the same four fields back to null.
 */
package com.selvito.feibotong.order_module.zibo;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ReturnFlightZbActivityNew$$ViewBinder<T extends com.selvito.feibotong.order_module.zibo.ReturnFlightZbActivityNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a missing view or a wrong type can be
    // reported against that field.
    view = finder.findRequiredView(source, R.id.et_return_flightno, "field 'etReturnFlightno'");
    target.etReturnFlightno = finder.castView(view, R.id.et_return_flightno, "field 'etReturnFlightno'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.ll_select_return_date, "field 'llSelectReturnDate'");
    target.llSelectReturnDate = finder.castView(view, R.id.ll_select_return_date, "field 'llSelectReturnDate'");
    view = finder.findRequiredView(source, R.id.tv_return_flight_date, "field 'tvReturnFlightDate'");
    target.tvReturnFlightDate = finder.castView(view, R.id.tv_return_flight_date, "field 'tvReturnFlightDate'");
  }

  @Override public void unbind(T target) {
    // Nulling every field set in bind releases the activity's references to the views after
    // unbinding.
    target.etReturnFlightno = null;
    target.btnSubmit = null;
    target.llSelectReturnDate = null;
    target.tvReturnFlightDate = null;
  }
}
