/*
 * Binds CallServicePopup's views by id from its inflated content view and clears them on unbind.
 * Every lookup uses findRequiredView, so a layout missing one of the ids fails the bind instead of
 * leaving a field null. The two phone text fields are also cast to their declared TextView type.
 */
package com.selvito.feibotong.module_base.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class CallServicePopup$$ViewBinder<T extends CallServicePopup> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the view passed to ButterKnife.bind; each quoted string describes the field for the
   * error raised when the id is missing.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.call_park_service_rl, "field 'mCallParkRl'");
    target.mCallParkRl = view;
    view = finder.findRequiredView(source, R.id.call_airport_service_rl, "field 'mCallAirportRl'");
    target.mCallAirportRl = view;
    view = finder.findRequiredView(source, R.id.park_phone_tv, "field 'mParkPhoneTv'");
    target.mParkPhoneTv = finder.castView(view, R.id.park_phone_tv, "field 'mParkPhoneTv'");
    view = finder.findRequiredView(source, R.id.server_phone_tv, "field 'mServerPhoneTv'");
    target.mServerPhoneTv = finder.castView(view, R.id.server_phone_tv, "field 'mServerPhoneTv'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
  }

  /**
   * Nulls every bound field so the popup no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.mCallParkRl = null;
    target.mCallAirportRl = null;
    target.mParkPhoneTv = null;
    target.mServerPhoneTv = null;
    target.mDivider = null;
  }
}
