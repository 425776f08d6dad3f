/*
 * Binds each view of the reserve-success layout to the matching package-visible field of
 * ParkingReserveSuccessFragment, and clears those fields again. bind looks up every id in the
 * inflated view, casts it to the field's declared type and stores it on the target. unbind sets
 * the same sixteen fields back to null, so the fragment holds no view references once its view is
 * gone. bind has to run before any code reads the fields, and unbind only after the last such
 * read.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ParkingReserveSuccessFragment$$ViewBinder<T extends ParkingReserveSuccessFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id and fails with the quoted field description if
   * the layout lacks it. It then casts the view to the field type, which also fails with that
   * description if the view has another class. One absent or mistyped id therefore stops binding
   * at that point and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_parking_running_title, "field 'tvParkingRunningTitle'");
    target.tvParkingRunningTitle = finder.castView(view, R.id.tv_parking_running_title, "field 'tvParkingRunningTitle'");
    // The tv_parking_carinfo id lands in the field named tvArriveAirportTime, and the fragment
    // writes the formatted booking time into that field.
    view = finder.findRequiredView(source, R.id.tv_parking_carinfo, "field 'tvArriveAirportTime'");
    target.tvArriveAirportTime = finder.castView(view, R.id.tv_parking_carinfo, "field 'tvArriveAirportTime'");
    view = finder.findRequiredView(source, R.id.tv_airport, "field 'tvAirport'");
    target.tvAirport = finder.castView(view, R.id.tv_airport, "field 'tvAirport'");
    view = finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo'");
    target.tvCarInfo = finder.castView(view, R.id.tv_car_info, "field 'tvCarInfo'");
    view = finder.findRequiredView(source, R.id.tv_parking_schedule_time_or_tips, "field 'tvParkingScheduleTimeOrTips'");
    target.tvParkingScheduleTimeOrTips = finder.castView(view, R.id.tv_parking_schedule_time_or_tips, "field 'tvParkingScheduleTimeOrTips'");
    view = finder.findRequiredView(source, R.id.ll_order_info_container, "field 'llOrderInfoContainer'");
    target.llOrderInfoContainer = finder.castView(view, R.id.ll_order_info_container, "field 'llOrderInfoContainer'");
    view = finder.findRequiredView(source, R.id.civ_parkdriver_avatar, "field 'civDriverAvatar'");
    target.civDriverAvatar = finder.castView(view, R.id.civ_parkdriver_avatar, "field 'civDriverAvatar'");
    view = finder.findRequiredView(source, R.id.tv_parkdriver_name, "field 'tvDriverName'");
    target.tvDriverName = finder.castView(view, R.id.tv_parkdriver_name, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.tv_driver_empno, "field 'tvDriverEmpno'");
    target.tvDriverEmpno = finder.castView(view, R.id.tv_driver_empno, "field 'tvDriverEmpno'");
    view = finder.findRequiredView(source, R.id.iv_contact_driver, "field 'ivContactDriver'");
    target.ivContactDriver = finder.castView(view, R.id.iv_contact_driver, "field 'ivContactDriver'");
    view = finder.findRequiredView(source, R.id.rb_parking_driver_score, "field 'rbParkDriverScore'");
    target.rbParkDriverScore = finder.castView(view, R.id.rb_parking_driver_score, "field 'rbParkDriverScore'");
    view = finder.findRequiredView(source, R.id.ll_driver_container, "field 'llDriverContainer'");
    target.llDriverContainer = finder.castView(view, R.id.ll_driver_container, "field 'llDriverContainer'");
    view = finder.findRequiredView(source, R.id.ll_parking_securecode_container, "field 'llParkingSecurecodeContainer'");
    target.llParkingSecurecodeContainer = finder.castView(view, R.id.ll_parking_securecode_container, "field 'llParkingSecurecodeContainer'");
    view = finder.findRequiredView(source, R.id.tv_securecode_hint, "field 'tvSecurecodeHint'");
    target.tvSecurecodeHint = finder.castView(view, R.id.tv_securecode_hint, "field 'tvSecurecodeHint'");
    view = finder.findRequiredView(source, R.id.tv_ensure_code_hint, "field 'tvEnsureCodeHint'");
    target.tvEnsureCodeHint = finder.castView(view, R.id.tv_ensure_code_hint, "field 'tvEnsureCodeHint'");
    view = finder.findRequiredView(source, R.id.ll_password_container, "field 'llPasswordContainer'");
    target.llPasswordContainer = finder.castView(view, R.id.ll_password_container, "field 'llPasswordContainer'");
  }

  /**
   * Nulls the fields in the same order bind set them. It touches no views, so it needs neither a
   * Finder nor the source view.
   */
  @Override public void unbind(T target) {
    target.tvParkingRunningTitle = null;
    target.tvArriveAirportTime = null;
    target.tvAirport = null;
    target.tvCarInfo = null;
    target.tvParkingScheduleTimeOrTips = null;
    target.llOrderInfoContainer = null;
    target.civDriverAvatar = null;
    target.tvDriverName = null;
    target.tvDriverEmpno = null;
    target.ivContactDriver = null;
    target.rbParkDriverScore = null;
    target.llDriverContainer = null;
    target.llParkingSecurecodeContainer = null;
    target.tvSecurecodeHint = null;
    target.tvEnsureCodeHint = null;
    target.llPasswordContainer = null;
  }
}
