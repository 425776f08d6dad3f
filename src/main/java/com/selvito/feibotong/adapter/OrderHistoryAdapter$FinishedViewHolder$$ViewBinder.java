/*
 * Looks up each of the nine views that the finished-order row holder needs in an inflated row,
 * assigns them to the holder, and nulls them again in unbind. Each view is required, so a row
 * layout that lacks any of these ids fails during bind, with the quoted field name in the message.
 */
package com.selvito.feibotong.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class OrderHistoryAdapter$FinishedViewHolder$$ViewBinder<T extends OrderHistoryAdapter.FinishedViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView locates the view by id in the source, then
   * castView converts it to the field's declared TextView type. Both steps carry the same id and
   * field description, so any failure names the exact field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_serial_number, "field 'tvSerialNumber'");
    target.tvSerialNumber = finder.castView(view, R.id.tv_serial_number, "field 'tvSerialNumber'");
    // tvCreateTime is bound to tv_parking_finished_time, the same id mapping the canceled holder
    // uses. The adapter shows the order's creation time in this view.
    view = finder.findRequiredView(source, R.id.tv_parking_finished_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_parking_finished_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_airportname, "field 'tvAirportName'");
    target.tvAirportName = finder.castView(view, R.id.tv_airportname, "field 'tvAirportName'");
    view = finder.findRequiredView(source, R.id.tv_park_start_time, "field 'tvParkStartTime'");
    target.tvParkStartTime = finder.castView(view, R.id.tv_park_start_time, "field 'tvParkStartTime'");
    view = finder.findRequiredView(source, R.id.tv_pick_end_time, "field 'tvPickEndTime'");
    target.tvPickEndTime = finder.castView(view, R.id.tv_pick_end_time, "field 'tvPickEndTime'");
    view = finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo'");
    target.tvCarInfo = finder.castView(view, R.id.tv_car_info, "field 'tvCarInfo'");
    view = finder.findRequiredView(source, R.id.tv_total_fee, "field 'tvTotalFee'");
    target.tvTotalFee = finder.castView(view, R.id.tv_total_fee, "field 'tvTotalFee'");
    view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'tvRealPay'");
    target.tvRealPay = finder.castView(view, R.id.tv_real_pay, "field 'tvRealPay'");
    // tvFinishOrder is the status label that the adapter switches between an awaiting-comment text
    // and a completed text.
    view = finder.findRequiredView(source, R.id.tv_finish_order, "field 'tvFinishOrder'");
    target.tvFinishOrder = finder.castView(view, R.id.tv_finish_order, "field 'tvFinishOrder'");
  }

  /**
   * Clears the same nine fields bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvSerialNumber = null;
    target.tvCreateTime = null;
    target.tvAirportName = null;
    target.tvParkStartTime = null;
    target.tvPickEndTime = null;
    target.tvCarInfo = null;
    target.tvTotalFee = null;
    target.tvRealPay = null;
    target.tvFinishOrder = null;
  }
}
