/*
 * Binds the three views of the city picker screen to the activity's fields by resource id, and
 * clears those fields again when unbound.
 */
package com.selvito.feibotong.module_airportpick;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class AirPickSelectCityActivity$$ViewBinder<T extends AirPickSelectCityActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so a missing or
    // renamed id fails here at bind time and not on first use.
    view = finder.findRequiredView(source, R.id.select_city_search_edit, "field 'mSelectCitySearchEdit'");
    target.mSelectCitySearchEdit = finder.castView(view, R.id.select_city_search_edit, "field 'mSelectCitySearchEdit'");

    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");

    view = finder.findRequiredView(source, R.id.sidebar, "field 'mSidebar'");
    target.mSidebar = finder.castView(view, R.id.sidebar, "field 'mSidebar'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity stops referencing its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mSelectCitySearchEdit = null;
    target.mRecyclerview = null;
    target.mSidebar = null;
  }
}
