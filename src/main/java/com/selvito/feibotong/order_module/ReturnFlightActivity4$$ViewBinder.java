/*
 * Copies the views of the activity's inflated layout into the activity's fields and routes clicks
 * on five of them to its single onViewClicked handler. bind runs once per inflation and must
 * finish before any field is read. unbind clears the same fields so the activity holds no view
 * references after teardown. Both layout variants the activity can inflate must contain every id
 * looked up here, because each lookup is required.
 */
package com.selvito.feibotong.order_module;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

/**
 * Generic over T so the same binder serves ReturnFlightActivity4 and any subclass. It writes the
 * activity's fields directly, which is why those fields are not private.
 */
public class ReturnFlightActivity4$$ViewBinder<T extends ReturnFlightActivity4> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every looked-up view. Each findRequiredView fails with the quoted
    // description when the id is absent, so a missing id shows up at bind time rather than as a
    // later null field.
    View view;
    view = finder.findRequiredView(source, R.id.flight_radio, "field 'mFlightRadio'");
    target.mFlightRadio = finder.castView(view, R.id.flight_radio, "field 'mFlightRadio'");
    view = finder.findRequiredView(source, R.id.flight_tip_tv, "field 'mFlightTipTv'");
    target.mFlightTipTv = finder.castView(view, R.id.flight_tip_tv, "field 'mFlightTipTv'");
    // The dividers are declared as plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.flight_divider, "field 'mFlightDivider'");
    target.mFlightDivider = view;
    view = finder.findRequiredView(source, R.id.flight_date_tv, "field 'mFlightDateTv'");
    target.mFlightDateTv = finder.castView(view, R.id.flight_date_tv, "field 'mFlightDateTv'");
    view = finder.findRequiredView(source, R.id.flight_date_rl, "field 'mFlightDateRl' and method 'onViewClicked'");
    target.mFlightDateRl = finder.castView(view, R.id.flight_date_rl, "field 'mFlightDateRl'");
    // Debouncing keeps a rapid second tap from running the handler twice. Every listener here
    // forwards the clicked view, and onViewClicked tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.flight_number_edit, "field 'mFlightNumberEdit'");
    target.mFlightNumberEdit = finder.castView(view, R.id.flight_number_edit, "field 'mFlightNumberEdit'");
    view = finder.findRequiredView(source, R.id.flight_info_ll, "field 'mFlightInfoLl'");
    target.mFlightInfoLl = finder.castView(view, R.id.flight_info_ll, "field 'mFlightInfoLl'");
    view = finder.findRequiredView(source, R.id.flight_csl, "field 'mFlightCsl'");
    target.mFlightCsl = finder.castView(view, R.id.flight_csl, "field 'mFlightCsl'");
    view = finder.findRequiredView(source, R.id.railway_radio, "field 'mRailwayRadio'");
    target.mRailwayRadio = finder.castView(view, R.id.railway_radio, "field 'mRailwayRadio'");
    view = finder.findRequiredView(source, R.id.railway_divider, "field 'mRailwayDivider'");
    target.mRailwayDivider = view;
    view = finder.findRequiredView(source, R.id.railway_address_tv, "field 'mRailwayAddressTv' and method 'onViewClicked'");
    target.mRailwayAddressTv = finder.castView(view, R.id.railway_address_tv, "field 'mRailwayAddressTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.railway_date_tv, "field 'mRailwayDateTv'");
    target.mRailwayDateTv = finder.castView(view, R.id.railway_date_tv, "field 'mRailwayDateTv'");
    view = finder.findRequiredView(source, R.id.railway_date_rl, "field 'mRailwayDateRl' and method 'onViewClicked'");
    target.mRailwayDateRl = finder.castView(view, R.id.railway_date_rl, "field 'mRailwayDateRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.railway_info_ll, "field 'mRailwayInfoLl'");
    target.mRailwayInfoLl = finder.castView(view, R.id.railway_info_ll, "field 'mRailwayInfoLl'");
    view = finder.findRequiredView(source, R.id.railway_csl, "field 'mRailwayCsl'");
    target.mRailwayCsl = finder.castView(view, R.id.railway_csl, "field 'mRailwayCsl'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // railway_address_rl gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.railway_address_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the sixteen fields are nulled. The click listeners stay on the views and still reach
    // target through their closures.
    target.mFlightRadio = null;
    target.mFlightTipTv = null;
    target.mFlightDivider = null;
    target.mFlightDateTv = null;
    target.mFlightDateRl = null;
    target.mFlightNumberEdit = null;
    target.mFlightInfoLl = null;
    target.mFlightCsl = null;
    target.mRailwayRadio = null;
    target.mRailwayDivider = null;
    target.mRailwayAddressTv = null;
    target.mRailwayDateTv = null;
    target.mRailwayDateRl = null;
    target.mRailwayInfoLl = null;
    target.mRailwayCsl = null;
    target.mSubmitBtn = null;
  }
}
