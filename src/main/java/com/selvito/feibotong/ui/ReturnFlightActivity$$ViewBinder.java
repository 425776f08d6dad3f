/*
 * Binds the four view fields of ReturnFlightActivity to views in the inflated layout and releases
 * them again. bind looks up each id with findRequiredView, where the quoted field name is used in
 * the error if the id is missing, then casts the view to the field's declared type (EditText,
 * Button, LinearLayout, TextView).
 */
package com.selvito.feibotong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ReturnFlightActivity$$ViewBinder<T extends ReturnFlightActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_return_flightno, "field 'etReturnFlightno'");
    target.etReturnFlightno = finder.castView(view, R.id.et_return_flightno, "field 'etReturnFlightno'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.ll_select_return_date, "field 'llSelectReturnDate'");
    target.llSelectReturnDate = finder.castView(view, R.id.ll_select_return_date, "field 'llSelectReturnDate'");
    view = finder.findRequiredView(source, R.id.tv_return_flight_date, "field 'tvReturnFlightDate'");
    target.tvReturnFlightDate = finder.castView(view, R.id.tv_return_flight_date, "field 'tvReturnFlightDate'");
  }

  /**
   * Nulls the same four fields that bind set, so the activity stops holding view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.etReturnFlightno = null;
    target.btnSubmit = null;
    target.llSelectReturnDate = null;
    target.tvReturnFlightDate = null;
  }
}
