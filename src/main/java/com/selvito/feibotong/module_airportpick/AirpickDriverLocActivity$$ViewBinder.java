/*
 * Binds the six views of the driver location screen to the activity's fields by resource id, and
 * nulls them on unbind.
 */
package com.selvito.feibotong.module_airportpick;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class AirpickDriverLocActivity$$ViewBinder<T extends AirpickDriverLocActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent from the layout, so every id used here must
    // exist in the inflated driver location layout.
    view = finder.findRequiredView(source, R.id.mapview, "field 'mMapview'");
    target.mMapview = finder.castView(view, R.id.mapview, "field 'mMapview'");

    view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.status_tv, "field 'mStatusTv'");

    view = finder.findRequiredView(source, R.id.distance_tv, "field 'mDistanceTv'");
    target.mDistanceTv = finder.castView(view, R.id.distance_tv, "field 'mDistanceTv'");

    view = finder.findRequiredView(source, R.id.loc_divider, "field 'mLocDivider'");
    // The divider field is a plain View, so the found view is assigned directly without castView.
    target.mLocDivider = view;

    view = finder.findRequiredView(source, R.id.carno_tv, "field 'mCarnoTv'");
    target.mCarnoTv = finder.castView(view, R.id.carno_tv, "field 'mCarnoTv'");

    view = finder.findRequiredView(source, R.id.brand_tv, "field 'mBrandTv'");
    target.mBrandTv = finder.castView(view, R.id.brand_tv, "field 'mBrandTv'");
  }

  /**
   * Clears every field bind set, so the activity no longer holds its views once unbound.
   */
  @Override public void unbind(T target) {
    target.mMapview = null;
    target.mStatusTv = null;
    target.mDistanceTv = null;
    target.mLocDivider = null;
    target.mCarnoTv = null;
    target.mBrandTv = null;
  }
}
