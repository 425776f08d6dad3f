/*
 * Binds the route screen's two address labels and its divider to an AirpickRouteActivity, and
 * clears those three fields again in unbind.
 */
package com.selvito.feibotong.module_airportpick;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class AirpickRouteActivity$$ViewBinder<T extends AirpickRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.start_addr_tv, "field 'mStartAddrTv'");
    target.mStartAddrTv = finder.castView(view, R.id.start_addr_tv, "field 'mStartAddrTv'");
    view = finder.findRequiredView(source, R.id.route_divider, "field 'mRouteDivider'");
    // The divider's field is a plain View, so it is stored without a cast.
    target.mRouteDivider = view;
    view = finder.findRequiredView(source, R.id.end_addr_tv, "field 'mEndAddrTv'");
    target.mEndAddrTv = finder.castView(view, R.id.end_addr_tv, "field 'mEndAddrTv'");
  }

  /**
   * Nulls only the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mStartAddrTv = null;
    target.mRouteDivider = null;
    target.mEndAddrTv = null;
  }
}
