/*
 * Connects the activity's annotated view fields to the views of its inflated layout and sends
 * clicks back into it. bind looks up each id in source, casts the view to the field's type and
 * stores it on target. Three of the views, both date rows and the submit button, also get a click
 * listener that calls target.onViewClicked, which then branches on the view id. unbind clears the
 * same sixteen fields, so it pairs with an earlier bind, and the target must not use those fields
 * after it.
 */
package com.selvito.feibotong.order_module;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

/**
 * The type parameter lets one binder serve the activity or any subclass of it; every field it
 * writes is package-visible on ZbReturnFlightActivity4.
 */
public class ZbReturnFlightActivity4$$ViewBinder<T extends ZbReturnFlightActivity4> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these ids stops binding at that point rather than leaving a null field
    // behind.
    view = finder.findRequiredView(source, R.id.flight_radio, "field 'mFlightRadio'");
    target.mFlightRadio = finder.castView(view, R.id.flight_radio, "field 'mFlightRadio'");
    view = finder.findRequiredView(source, R.id.flight_tip_tv, "field 'mFlightTipTv'");
    target.mFlightTipTv = finder.castView(view, R.id.flight_tip_tv, "field 'mFlightTipTv'");
    view = finder.findRequiredView(source, R.id.flight_divider, "field 'mFlightDivider'");
    // The divider fields are declared as plain View, so the found view is assigned directly
    // without castView.
    target.mFlightDivider = view;
    view = finder.findRequiredView(source, R.id.flight_date_tv, "field 'mFlightDateTv'");
    target.mFlightDateTv = finder.castView(view, R.id.flight_date_tv, "field 'mFlightDateTv'");
    // The description names both the field and the click method because this one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.flight_date_rl, "field 'mFlightDateRl' and method 'onViewClicked'");
    target.mFlightDateRl = finder.castView(view, R.id.flight_date_rl, "field 'mFlightDateRl'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap opens one picker or submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    view = finder.findRequiredView(source, R.id.railway_address_tv, "field 'mRailwayAddressTv'");
    target.mRailwayAddressTv = finder.castView(view, R.id.railway_address_tv, "field 'mRailwayAddressTv'");
    view = finder.findRequiredView(source, R.id.railway_date_tv, "field 'mRailwayDateTv'");
    target.mRailwayDateTv = finder.castView(view, R.id.railway_date_tv, "field 'mRailwayDateTv'");
    view = finder.findRequiredView(source, R.id.railway_date_rl, "field 'mRailwayDateRl' and method 'onViewClicked'");
    target.mRailwayDateRl = finder.castView(view, R.id.railway_date_rl, "field 'mRailwayDateRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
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
