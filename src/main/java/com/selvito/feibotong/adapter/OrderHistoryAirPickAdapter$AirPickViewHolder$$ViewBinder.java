/*
 * Fills the five TextView fields of OrderHistoryAirPickAdapter.AirPickViewHolder from a row view
 * by id, and sets them back to null on unbind. The ids and the field order match the @Bind
 * annotations on that holder.
 */
package com.selvito.feibotong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

// Generated code from Butter Knife. Do not modify!
public class OrderHistoryAirPickAdapter$AirPickViewHolder$$ViewBinder<T extends com.selvito.feibotong.adapter.OrderHistoryAirPickAdapter.AirPickViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife's findRequiredView throws if the layout has no view with this id, and castView
    // throws if the view can't be cast to the field's type. Both use the quoted field description
    // in the error message.
    view = finder.findRequiredView(source, R.id.cartype_tv, "field 'mCartypeTv'");
    target.mCartypeTv = finder.castView(view, R.id.cartype_tv, "field 'mCartypeTv'");
    view = finder.findRequiredView(source, R.id.service_time_tv, "field 'mServiceTimeTv'");
    target.mServiceTimeTv = finder.castView(view, R.id.service_time_tv, "field 'mServiceTimeTv'");
    view = finder.findRequiredView(source, R.id.start_addr_tv, "field 'mStartAddrTv'");
    target.mStartAddrTv = finder.castView(view, R.id.start_addr_tv, "field 'mStartAddrTv'");
    view = finder.findRequiredView(source, R.id.end_addr_tv, "field 'mEndAddrTv'");
    target.mEndAddrTv = finder.castView(view, R.id.end_addr_tv, "field 'mEndAddrTv'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.status_tv, "field 'mStatusTv'");
  }

  /**
   * Setting each field to null drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mCartypeTv = null;
    target.mServiceTimeTv = null;
    target.mStartAddrTv = null;
    target.mEndAddrTv = null;
    target.mStatusTv = null;
  }
}
