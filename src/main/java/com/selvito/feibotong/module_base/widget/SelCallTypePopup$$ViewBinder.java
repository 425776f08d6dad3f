/*
 * Binds the popup's two option rows by id and stores them as plain views, with no cast and no
 * listener; unbind sets both fields back to null.
 */
package com.selvito.feibotong.module_base.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class SelCallTypePopup$$ViewBinder<T extends SelCallTypePopup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.call_airport_rl, "field 'mCallAirportRl'");
    target.mCallAirportRl = view;
    view = finder.findRequiredView(source, R.id.call_park_rl, "field 'mCallParkRl'");
    target.mCallParkRl = view;
  }

  @Override public void unbind(T target) {
    target.mCallAirportRl = null;
    target.mCallParkRl = null;
  }
}
