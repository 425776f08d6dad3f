/*
 * Connects the return-flight screen to its four views: the flight-number field, the submit button,
 * the date-selection row and the date text. bind finds each required view by id, casts it to the
 * type of the matching field on the target and stores it. unbind sets the same four fields back to
 * null.
 */
package com.selvito.feibotong.order_module;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ReturnFlightActivityNew$$ViewBinder<T extends ReturnFlightActivityNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is not found in the
    // layout.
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
   * Must clear exactly the fields that bind sets, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.etReturnFlightno = null;
    target.btnSubmit = null;
    target.llSelectReturnDate = null;
    target.tvReturnFlightDate = null;
  }
}
