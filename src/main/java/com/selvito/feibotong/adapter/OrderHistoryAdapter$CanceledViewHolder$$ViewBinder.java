/*
 * Looks up each view that the canceled-order row holder needs in an inflated row, stores it on the
 * holder, and clears those fields again on unbind. Every lookup uses findRequiredView, so a row
 * layout that lacks one of the six ids fails during bind with the quoted field name in the
 * message, instead of leaving that field null.
 */
package com.selvito.feibotong.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class OrderHistoryAdapter$CanceledViewHolder$$ViewBinder<T extends OrderHistoryAdapter.CanceledViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_serial_number, "field 'tvSerialNumber'");
    target.tvSerialNumber = finder.castView(view, R.id.tv_serial_number, "field 'tvSerialNumber'");
    // The id tv_parking_finished_time fills the field tvCreateTime, and the adapter writes the
    // order's creation time into that view, so the id name and the value it shows differ.
    view = finder.findRequiredView(source, R.id.tv_parking_finished_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_parking_finished_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_airportname, "field 'tvAirportName'");
    target.tvAirportName = finder.castView(view, R.id.tv_airportname, "field 'tvAirportName'");
    view = finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo'");
    target.tvCarInfo = finder.castView(view, R.id.tv_car_info, "field 'tvCarInfo'");
    view = finder.findRequiredView(source, R.id.tv_booking_time, "field 'tvBookingTime'");
    target.tvBookingTime = finder.castView(view, R.id.tv_booking_time, "field 'tvBookingTime'");
    view = finder.findRequiredView(source, R.id.tv_cancel_time, "field 'tvCancelTime'");
    target.tvCancelTime = finder.castView(view, R.id.tv_cancel_time, "field 'tvCancelTime'");
  }

  /**
   * Nulls exactly the six fields that bind set, so the holder no longer references the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.tvSerialNumber = null;
    target.tvCreateTime = null;
    target.tvAirportName = null;
    target.tvCarInfo = null;
    target.tvBookingTime = null;
    target.tvCancelTime = null;
  }
}
