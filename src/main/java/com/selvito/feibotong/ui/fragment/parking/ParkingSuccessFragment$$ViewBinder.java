/*
 * Binds the seven views of the parking-success layout to ParkingSuccessFragment's fields, and
 * nulls those fields again in unbind. bind finds each id in the source view and fails with the
 * quoted field description if the layout lacks it. It then stores each view on the target, casting
 * it where the field has a narrower type.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ParkingSuccessFragment$$ViewBinder<T extends ParkingSuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_parking_carinfo, "field 'tvParkingCarinfo'");
    target.tvParkingCarinfo = finder.castView(view, R.id.tv_parking_carinfo, "field 'tvParkingCarinfo'");
    view = finder.findRequiredView(source, R.id.tv_parking_finished_time, "field 'tvParkFinishedTime'");
    target.tvParkFinishedTime = finder.castView(view, R.id.tv_parking_finished_time, "field 'tvParkFinishedTime'");
    view = finder.findRequiredView(source, R.id.tv_car_position, "field 'tvCarPosition'");
    target.tvCarPosition = finder.castView(view, R.id.tv_car_position, "field 'tvCarPosition'");
    view = finder.findRequiredView(source, R.id.ll_pick_rightnow, "field 'llPickRightNow'");
    // llPickRightNow is declared as a plain View, so the found view is stored without a cast.
    target.llPickRightNow = view;
    view = finder.findRequiredView(source, R.id.btn_picking_rightnow, "field 'btnPickingRightnow'");
    target.btnPickingRightnow = finder.castView(view, R.id.btn_picking_rightnow, "field 'btnPickingRightnow'");
    view = finder.findRequiredView(source, R.id.hvp, "field 'viewPager'");
    // The hvp view goes into the ViewPager field and the indicator into the CirclePageIndicator
    // field; castView fails if the layout uses other classes there.
    target.viewPager = finder.castView(view, R.id.hvp, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'circleIndicator'");
    target.circleIndicator = finder.castView(view, R.id.indicator, "field 'circleIndicator'");
  }

  @Override public void unbind(T target) {
    target.tvParkingCarinfo = null;
    target.tvParkFinishedTime = null;
    target.tvCarPosition = null;
    target.llPickRightNow = null;
    target.btnPickingRightnow = null;
    target.viewPager = null;
    target.circleIndicator = null;
  }
}
