/*
 * Connects RentDetailCancelPaidActivity's bound fields to the views of its layout and wires two of
 * them to the activity's click handler. bind looks up each required view by id and casts it into
 * the matching field. For the owner-info block and the total-fee row it also installs a listener
 * that forwards the tapped view to onViewClicked, which then branches on the view's id. unbind
 * clears every field that bind set.
 */
package com.selvito.feibotong.order_module.rent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class RentDetailCancelPaidActivity$$ViewBinder<T extends RentDetailCancelPaidActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Shared holder for the current lookup. It must still point at the right view when
    // setOnClickListener is called, so each listener is attached before the next lookup replaces
    // it.
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is missing from
    // source, so the layout must contain all nineteen ids looked up here.
    view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
    view = finder.findRequiredView(source, R.id.car_iv, "field 'mCarIv'");
    target.mCarIv = finder.castView(view, R.id.car_iv, "field 'mCarIv'");
    view = finder.findRequiredView(source, R.id.car_brand_tv, "field 'mCarBrandTv'");
    target.mCarBrandTv = finder.castView(view, R.id.car_brand_tv, "field 'mCarBrandTv'");
    view = finder.findRequiredView(source, R.id.car_no_tv, "field 'mCarNoTv'");
    target.mCarNoTv = finder.castView(view, R.id.car_no_tv, "field 'mCarNoTv'");
    view = finder.findRequiredView(source, R.id.car_price_tv, "field 'mCarPriceTv'");
    target.mCarPriceTv = finder.castView(view, R.id.car_price_tv, "field 'mCarPriceTv'");
    view = finder.findRequiredView(source, R.id.car_geartype_tv, "field 'mCarGeartypeTv'");
    target.mCarGeartypeTv = finder.castView(view, R.id.car_geartype_tv, "field 'mCarGeartypeTv'");
    view = finder.findRequiredView(source, R.id.owner_head_iv, "field 'mOwnerHeadIv'");
    target.mOwnerHeadIv = finder.castView(view, R.id.owner_head_iv, "field 'mOwnerHeadIv'");
    view = finder.findRequiredView(source, R.id.owner_name_tv, "field 'mOwnerNameTv'");
    target.mOwnerNameTv = finder.castView(view, R.id.owner_name_tv, "field 'mOwnerNameTv'");
    view = finder.findRequiredView(source, R.id.owner_info_rl, "field 'mOwnerInfoRl'");
    target.mOwnerInfoRl = finder.castView(view, R.id.owner_info_rl, "field 'mOwnerInfoRl'");
    // The description also names onViewClicked, so a missing view reports both the field and the
    // click binding that depend on it.
    view = finder.findRequiredView(source, R.id.rent_car_owner_info, "field 'mRentCarOwnerInfo' and method 'onViewClicked'");
    target.mRentCarOwnerInfo = finder.castView(view, R.id.rent_car_owner_info, "field 'mRentCarOwnerInfo'");
    // DebouncingOnClickListener drops taps that come in quick succession after one is handled.
    // This keeps a fast double tap from opening the car detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_htv, "field 'mTimeHtv'");
    target.mTimeHtv = finder.castView(view, R.id.time_htv, "field 'mTimeHtv'");
    // Same pattern as the owner block: total_fee_htv also routes to onViewClicked, where its id
    // selects the fee dialog.
    view = finder.findRequiredView(source, R.id.total_fee_htv, "field 'mTotalFeeHtv' and method 'onViewClicked'");
    target.mTotalFeeHtv = finder.castView(view, R.id.total_fee_htv, "field 'mTotalFeeHtv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The deposit, break-fee and refund rows are display-only; no listener is attached to them.
    view = finder.findRequiredView(source, R.id.rent_foregift_htv, "field 'mRentForegiftHtv'");
    target.mRentForegiftHtv = finder.castView(view, R.id.rent_foregift_htv, "field 'mRentForegiftHtv'");
    view = finder.findRequiredView(source, R.id.violation_foregift_stv, "field 'mViolationForegiftStv'");
    target.mViolationForegiftStv = finder.castView(view, R.id.violation_foregift_stv, "field 'mViolationForegiftStv'");
    view = finder.findRequiredView(source, R.id.break_fee_htv, "field 'mBreakFeeHtv'");
    target.mBreakFeeHtv = finder.castView(view, R.id.break_fee_htv, "field 'mBreakFeeHtv'");
    view = finder.findRequiredView(source, R.id.return_fee_htv, "field 'mReturnFeeHtv'");
    target.mReturnFeeHtv = finder.castView(view, R.id.return_fee_htv, "field 'mReturnFeeHtv'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.scrollview, "field 'mScrollview'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefresh'");
    target.mPullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefresh'");
    view = finder.findRequiredView(source, R.id.return_ll, "field 'mReturnLl'");
    target.mReturnLl = finder.castView(view, R.id.return_ll, "field 'mReturnLl'");
  }

  @Override
  public void unbind(T target) {
    // unbind only nulls the fields; the click listeners set in bind stay attached to the views.
    target.mLocationTv = null;
    target.mCarIv = null;
    target.mCarBrandTv = null;
    target.mCarNoTv = null;
    target.mCarPriceTv = null;
    target.mCarGeartypeTv = null;
    target.mOwnerHeadIv = null;
    target.mOwnerNameTv = null;
    target.mOwnerInfoRl = null;
    target.mRentCarOwnerInfo = null;
    target.mTimeHtv = null;
    target.mTotalFeeHtv = null;
    target.mRentForegiftHtv = null;
    target.mViolationForegiftStv = null;
    target.mBreakFeeHtv = null;
    target.mReturnFeeHtv = null;
    target.mScrollview = null;
    target.mPullToRefresh = null;
    target.mReturnLl = null;
  }
}
