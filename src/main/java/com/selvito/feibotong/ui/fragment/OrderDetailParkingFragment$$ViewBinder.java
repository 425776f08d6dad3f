/*
 * Connects twenty-one views of the parking detail layout to the fields of an
 * OrderDetailParkingFragment and releases them again. bind looks up each view by resource id in
 * source with findRequiredView, which fails with the quoted field name when the id is absent.
 * castView then converts the view to the field's declared type, such as ViewPager,
 * CirclePageIndicator or ProperRatingBar. The pairs are independent, so their order does not
 * matter. unbind sets each of the same twenty-one fields to null, so any new binding here needs a
 * matching line there.
 */
package com.selvito.feibotong.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class OrderDetailParkingFragment$$ViewBinder<T extends com.selvito.feibotong.ui.fragment.OrderDetailParkingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pager is bound to the id hvp; the fragment gives it an adapter and attaches the
    // indicator to it.
    view = finder.findRequiredView(source, R.id.hvp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.hvp, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'circleIndicator'");
    target.circleIndicator = finder.castView(view, R.id.indicator, "field 'circleIndicator'");
    // tvCreatetime comes from tv_parking_finished_time, and tvAppointTime below comes from
    // tv_booking_time; the fragment writes createtime and bookingtime into them.
    view = finder.findRequiredView(source, R.id.tv_parking_finished_time, "field 'tvCreatetime'");
    target.tvCreatetime = finder.castView(view, R.id.tv_parking_finished_time, "field 'tvCreatetime'");
    view = finder.findRequiredView(source, R.id.tv_airportname, "field 'tvAirportname'");
    target.tvAirportname = finder.castView(view, R.id.tv_airportname, "field 'tvAirportname'");
    // tvCarInfo shows the car's number, color and brand, joined by the fragment.
    view = finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo'");
    target.tvCarInfo = finder.castView(view, R.id.tv_car_info, "field 'tvCarInfo'");
    view = finder.findRequiredView(source, R.id.tv_booking_time, "field 'tvAppointTime'");
    target.tvAppointTime = finder.castView(view, R.id.tv_booking_time, "field 'tvAppointTime'");
    view = finder.findRequiredView(source, R.id.tv_park_start_time, "field 'tvParkStartTime'");
    target.tvParkStartTime = finder.castView(view, R.id.tv_park_start_time, "field 'tvParkStartTime'");
    // Avatar, name, number and rating views for the parking driver, filled from the order in
    // initData.
    view = finder.findRequiredView(source, R.id.civ_parkdriver_avatar, "field 'civParkdriverAvatar'");
    target.civParkdriverAvatar = finder.castView(view, R.id.civ_parkdriver_avatar, "field 'civParkdriverAvatar'");
    view = finder.findRequiredView(source, R.id.tv_parkdriver_name, "field 'tvParkdriverName'");
    target.tvParkdriverName = finder.castView(view, R.id.tv_parkdriver_name, "field 'tvParkdriverName'");
    view = finder.findRequiredView(source, R.id.tv_parkdriver_empno, "field 'tvParkdriverEmpno'");
    target.tvParkdriverEmpno = finder.castView(view, R.id.tv_parkdriver_empno, "field 'tvParkdriverEmpno'");
    view = finder.findRequiredView(source, R.id.rb_parking_driver_score, "field 'rbParkingDriverScore'");
    target.rbParkingDriverScore = finder.castView(view, R.id.rb_parking_driver_score, "field 'rbParkingDriverScore'");
    // The outer container of the value-added section and its wash and refuel rows, whose
    // visibility initValueAddedService sets for each order.
    view = finder.findRequiredView(source, R.id.ll_value_added_service, "field 'llValueAddedService'");
    target.llValueAddedService = finder.castView(view, R.id.ll_value_added_service, "field 'llValueAddedService'");
    view = finder.findRequiredView(source, R.id.ll_value_added_service_wash_car, "field 'llValueAddedServiceWashCar'");
    target.llValueAddedServiceWashCar = finder.castView(view, R.id.ll_value_added_service_wash_car, "field 'llValueAddedServiceWashCar'");
    view = finder.findRequiredView(source, R.id.ll_value_added_service_refuel, "field 'llValueAddedServiceRefuel'");
    target.llValueAddedServiceRefuel = finder.castView(view, R.id.ll_value_added_service_refuel, "field 'llValueAddedServiceRefuel'");
    // tvWashCar and tvRefuel show each service's show text.
    view = finder.findRequiredView(source, R.id.tv_wash_car, "field 'tvWashCar'");
    target.tvWashCar = finder.castView(view, R.id.tv_wash_car, "field 'tvWashCar'");
    view = finder.findRequiredView(source, R.id.tv_refuel, "field 'tvRefuel'");
    target.tvRefuel = finder.castView(view, R.id.tv_refuel, "field 'tvRefuel'");
    // tvUserRemark comes from remark_tv and only receives text for a non-wash service with a
    // non-empty remark.
    view = finder.findRequiredView(source, R.id.remark_tv, "field 'tvUserRemark'");
    target.tvUserRemark = finder.castView(view, R.id.remark_tv, "field 'tvUserRemark'");
    // Finished markers, shown or hidden according to the service status.
    view = finder.findRequiredView(source, R.id.iv_wash_finished, "field 'ivWashFinished'");
    target.ivWashFinished = finder.castView(view, R.id.iv_wash_finished, "field 'ivWashFinished'");
    view = finder.findRequiredView(source, R.id.iv_refuel_finished, "field 'ivRefuelFinished'");
    target.ivRefuelFinished = finder.castView(view, R.id.iv_refuel_finished, "field 'ivRefuelFinished'");
    // Selection icons; the fragment makes both invisible right after binding.
    view = finder.findRequiredView(source, R.id.iv_select_third_service_wash, "field 'ivSelectThirdServiceWash'");
    target.ivSelectThirdServiceWash = finder.castView(view, R.id.iv_select_third_service_wash, "field 'ivSelectThirdServiceWash'");
    view = finder.findRequiredView(source, R.id.iv_select_third_service_refuel, "field 'ivSelectThirdServiceRefuel'");
    target.ivSelectThirdServiceRefuel = finder.castView(view, R.id.iv_select_third_service_refuel, "field 'ivSelectThirdServiceRefuel'");
  }

  /**
   * Nulling every bound field lets the fragment outlive its view without keeping the views
   * reachable.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.circleIndicator = null;
    target.tvCreatetime = null;
    target.tvAirportname = null;
    target.tvCarInfo = null;
    target.tvAppointTime = null;
    target.tvParkStartTime = null;
    target.civParkdriverAvatar = null;
    target.tvParkdriverName = null;
    target.tvParkdriverEmpno = null;
    target.rbParkingDriverScore = null;
    target.llValueAddedService = null;
    target.llValueAddedServiceWashCar = null;
    target.llValueAddedServiceRefuel = null;
    target.tvWashCar = null;
    target.tvRefuel = null;
    target.tvUserRemark = null;
    target.ivWashFinished = null;
    target.ivRefuelFinished = null;
    target.ivSelectThirdServiceWash = null;
    target.ivSelectThirdServiceRefuel = null;
  }
}
