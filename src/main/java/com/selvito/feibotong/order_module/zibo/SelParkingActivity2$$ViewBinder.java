/*
 * Connects the activity's fields and click handling to views found in the supplied source. bind
 * looks up each view by id, casts it to the field's type and stores it on the target. Taps on the
 * park-name text and on the confirm button both go to the target's onViewClicked, and unbind
 * clears the stored view fields.
 */
package com.selvito.feibotong.order_module.zibo;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.selvito.feibotong.R;

public class SelParkingActivity2$$ViewBinder<T extends SelParkingActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description if the id is missing, so every id bound
    // here must exist in the inflated layout.
    target.mMapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.mapView, "field 'mMapView'"), R.id.mapView, "field 'mMapView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.sel_park_name_tv, "field 'mSelParkNameTv' and method 'onViewClicked'");
    target.mSelParkNameTv = (TextView) finder.castView(view, R.id.sel_park_name_tv, "field 'mSelParkNameTv'");
    // The debouncing listener ignores taps that follow too quickly on one already being handled,
    // so a fast double tap produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSelParkIndoorRadio = (AppCompatRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.sel_park_indoor_radio, "field 'mSelParkIndoorRadio'"), R.id.sel_park_indoor_radio, "field 'mSelParkIndoorRadio'");
    target.mSelParkOutdoorRadio = (AppCompatRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.sel_park_outdoor_radio, "field 'mSelParkOutdoorRadio'"), R.id.sel_park_outdoor_radio, "field 'mSelParkOutdoorRadio'");
    target.mBottomLl = (View) finder.findRequiredView(source, R.id.bottom_ll, "field 'mBottomLl'");
    // This button is looked up only to attach its listener. No field holds it, so unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.sel_park_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mMapView = null;
    target.mSelParkNameTv = null;
    target.mSelParkIndoorRadio = null;
    target.mSelParkOutdoorRadio = null;
    target.mBottomLl = null;
  }
}
