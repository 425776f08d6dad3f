/*
 * Wires the parking-selection activity's layout into its fields and click handling. bind looks up
 * each required view by id in the source and casts it into the matching field on the target. It
 * also gives the park name, return-time text and confirm button a debounced click listener that
 * forwards to the target's onViewClicked. unbind clears the same seven fields but leaves the
 * listeners attached. bind must run before the activity reads any of these fields.
 */
package com.selvito.feibotong.order_module.zibo;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.selvito.feibotong.R;

public class SelParkingActivity4$$ViewBinder<T extends SelParkingActivity4> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string when the id is absent, so a layout
    // lacking any of these ids stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.sel_park_name_tv, "field 'mSelParkNameTv' and method 'onViewClicked'");
    target.mSelParkNameTv = finder.castView(view, R.id.sel_park_name_tv, "field 'mSelParkNameTv'");
    // Debouncing drops rapid repeat taps, so one quick double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sel_park_indoor_radio, "field 'mSelParkIndoorRadio'");
    target.mSelParkIndoorRadio = finder.castView(view, R.id.sel_park_indoor_radio, "field 'mSelParkIndoorRadio'");
    view = finder.findRequiredView(source, R.id.sel_park_outdoor_radio, "field 'mSelParkOutdoorRadio'");
    target.mSelParkOutdoorRadio = finder.castView(view, R.id.sel_park_outdoor_radio, "field 'mSelParkOutdoorRadio'");
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'mBottomLl'");
    // mBottomLl is declared as a plain View, so the found view is stored without a cast.
    target.mBottomLl = view;
    view = finder.findRequiredView(source, R.id.time1_tv, "field 'mTime1Tv'");
    target.mTime1Tv = finder.castView(view, R.id.time1_tv, "field 'mTime1Tv'");
    view = finder.findRequiredView(source, R.id.time2_tv, "field 'mTime2Tv' and method 'onViewClicked'");
    target.mTime2Tv = finder.castView(view, R.id.time2_tv, "field 'mTime2Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm button gets a listener but no field; onViewClicked switches on the view id to
    // tell the three clickable views apart.
    view = finder.findRequiredView(source, R.id.sel_park_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    target.mTime1Tv = null;
    target.mTime2Tv = null;
  }
}
