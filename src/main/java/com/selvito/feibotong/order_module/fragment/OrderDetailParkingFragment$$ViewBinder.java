/*
 * Copies views out of an inflated layout into the fields of an OrderDetailParkingFragment, and
 * clears those fields again. ButterKnife.bind(this, view) in the fragment's initView reaches bind,
 * with the inflated root as source. Each field is looked up by its id and then cast to the field's
 * type. unbind later nulls the same 22 fields. The id and field pairs here mirror the @Bind
 * annotations on the fragment, so a change to one side has to be made on the other too.
 */
package com.selvito.feibotong.order_module.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * ButterKnife finds this class by adding the $$ViewBinder suffix to the fragment's class name. The
 * bound on T lets the generated code write the fragment's package-private fields directly, which
 * is why those fields cannot be private.
 */
public class OrderDetailParkingFragment$$ViewBinder<T extends com.selvito.feibotong.order_module.fragment.OrderDetailParkingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind, and every id below must exist inside it. A
   * layout that lacks one of these ids fails here, when the view is bound, rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each found view only until the cast on the next line, so the same
    // variable is reused for all 22 lookups.
    View view;
    // The quoted text only names the field in the error that findRequiredView raises when the id
    // is absent from the layout.
    view = finder.findRequiredView(source, R.id.hvp, "field 'viewPager'");
    // castView takes its target type from the field being assigned, so a layout view of a
    // different class fails here, at bind time.
    target.viewPager = finder.castView(view, R.id.hvp, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'circleIndicator'");
    target.circleIndicator = finder.castView(view, R.id.indicator, "field 'circleIndicator'");
    view = finder.findRequiredView(source, R.id.tv_parking_finished_time, "field 'tvCreatetime'");
    target.tvCreatetime = finder.castView(view, R.id.tv_parking_finished_time, "field 'tvCreatetime'");
    view = finder.findRequiredView(source, R.id.tv_airportname, "field 'tvAirportname'");
    target.tvAirportname = finder.castView(view, R.id.tv_airportname, "field 'tvAirportname'");
    view = finder.findRequiredView(source, R.id.tv_booking_time, "field 'tvAppointTime'");
    target.tvAppointTime = finder.castView(view, R.id.tv_booking_time, "field 'tvAppointTime'");
    view = finder.findRequiredView(source, R.id.tv_park_start_time, "field 'tvParkStartTime'");
    target.tvParkStartTime = finder.castView(view, R.id.tv_park_start_time, "field 'tvParkStartTime'");
    // The avatar view has to be a CircleImageView in the layout, because the field has that type.
    view = finder.findRequiredView(source, R.id.civ_parkdriver_avatar, "field 'civParkdriverAvatar'");
    target.civParkdriverAvatar = finder.castView(view, R.id.civ_parkdriver_avatar, "field 'civParkdriverAvatar'");
    view = finder.findRequiredView(source, R.id.tv_parkdriver_name, "field 'tvParkdriverName'");
    target.tvParkdriverName = finder.castView(view, R.id.tv_parkdriver_name, "field 'tvParkdriverName'");
    view = finder.findRequiredView(source, R.id.tv_parkdriver_empno, "field 'tvParkdriverEmpno'");
    target.tvParkdriverEmpno = finder.castView(view, R.id.tv_parkdriver_empno, "field 'tvParkdriverEmpno'");
    // The score view has to be a ProperRatingBar, because the fragment calls setRating on it with
    // a whole number.
    view = finder.findRequiredView(source, R.id.rb_parking_driver_score, "field 'rbParkingDriverScore'");
    target.rbParkingDriverScore = finder.castView(view, R.id.rb_parking_driver_score, "field 'rbParkingDriverScore'");
    view = finder.findRequiredView(source, R.id.ll_value_added_service, "field 'llValueAddedService'");
    target.llValueAddedService = finder.castView(view, R.id.ll_value_added_service, "field 'llValueAddedService'");
    view = finder.findRequiredView(source, R.id.ll_value_added_service_wash_car, "field 'llValueAddedServiceWashCar'");
    target.llValueAddedServiceWashCar = finder.castView(view, R.id.ll_value_added_service_wash_car, "field 'llValueAddedServiceWashCar'");
    view = finder.findRequiredView(source, R.id.ll_value_added_service_refuel, "field 'llValueAddedServiceRefuel'");
    target.llValueAddedServiceRefuel = finder.castView(view, R.id.ll_value_added_service_refuel, "field 'llValueAddedServiceRefuel'");
    view = finder.findRequiredView(source, R.id.tv_wash_car, "field 'tvWashCar'");
    target.tvWashCar = finder.castView(view, R.id.tv_wash_car, "field 'tvWashCar'");
    view = finder.findRequiredView(source, R.id.tv_refuel, "field 'tvRefuel'");
    target.tvRefuel = finder.castView(view, R.id.tv_refuel, "field 'tvRefuel'");
    // The view with id remark_tv is stored in tvUserRemark; the fragment writes the refuel remark
    // into it.
    view = finder.findRequiredView(source, R.id.remark_tv, "field 'tvUserRemark'");
    target.tvUserRemark = finder.castView(view, R.id.remark_tv, "field 'tvUserRemark'");
    view = finder.findRequiredView(source, R.id.iv_wash_finished, "field 'ivWashFinished'");
    target.ivWashFinished = finder.castView(view, R.id.iv_wash_finished, "field 'ivWashFinished'");
    view = finder.findRequiredView(source, R.id.iv_refuel_finished, "field 'ivRefuelFinished'");
    target.ivRefuelFinished = finder.castView(view, R.id.iv_refuel_finished, "field 'ivRefuelFinished'");
    view = finder.findRequiredView(source, R.id.iv_select_third_service_wash, "field 'ivSelectThirdServiceWash'");
    target.ivSelectThirdServiceWash = finder.castView(view, R.id.iv_select_third_service_wash, "field 'ivSelectThirdServiceWash'");
    view = finder.findRequiredView(source, R.id.iv_select_third_service_refuel, "field 'ivSelectThirdServiceRefuel'");
    target.ivSelectThirdServiceRefuel = finder.castView(view, R.id.iv_select_third_service_refuel, "field 'ivSelectThirdServiceRefuel'");
    view = finder.findRequiredView(source, R.id.detail_carnumber_tv, "field 'mDetailCarNumberTv'");
    target.mDetailCarNumberTv = finder.castView(view, R.id.detail_carnumber_tv, "field 'mDetailCarNumberTv'");
    view = finder.findRequiredView(source, R.id.detail_brand_tv, "field 'mDetailBrandTv'");
    target.mDetailBrandTv = finder.castView(view, R.id.detail_brand_tv, "field 'mDetailBrandTv'");
  }

  /**
   * unbind releases exactly the fields that bind set, so the fragment keeps no references to a
   * destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    // Any use of these fields after unbind throws a NullPointerException, so fragment code must
    // not touch them once the views are gone.
    target.viewPager = null;
    target.circleIndicator = null;
    target.tvCreatetime = null;
    target.tvAirportname = null;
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
    target.mDetailCarNumberTv = null;
    target.mDetailBrandTv = null;
  }
}
