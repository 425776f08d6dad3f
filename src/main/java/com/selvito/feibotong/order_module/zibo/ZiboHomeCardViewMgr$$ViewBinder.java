/*
 * Binds the home card's twelve views into the manager's fields. bind looks up each view by id in
 * the source and casts it into its field. unbind nulls all twelve so the manager stops holding the
 * card's views. No click listeners are attached here; the manager sets them itself when it
 * redraws.
 */
package com.selvito.feibotong.order_module.zibo;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ZiboHomeCardViewMgr$$ViewBinder<T extends ZiboHomeCardViewMgr> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing, so the card
    // layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.parking_lot_tv, "field 'mParkingLotTv'");
    target.mParkingLotTv = finder.castView(view, R.id.parking_lot_tv, "field 'mParkingLotTv'");
    view = finder.findRequiredView(source, R.id.park_type_tv, "field 'mParkTypeTv'");
    target.mParkTypeTv = finder.castView(view, R.id.park_type_tv, "field 'mParkTypeTv'");
    view = finder.findRequiredView(source, R.id.get_time_tv, "field 'mGetTimeTv'");
    target.mGetTimeTv = finder.castView(view, R.id.get_time_tv, "field 'mGetTimeTv'");
    view = finder.findRequiredView(source, R.id.time_middle_tv, "field 'mTimeMiddleTv'");
    target.mTimeMiddleTv = finder.castView(view, R.id.time_middle_tv, "field 'mTimeMiddleTv'");
    view = finder.findRequiredView(source, R.id.return_time_tv, "field 'mReturnTimeTv'");
    target.mReturnTimeTv = finder.castView(view, R.id.return_time_tv, "field 'mReturnTimeTv'");
    view = finder.findRequiredView(source, R.id.btn_1_tv, "field 'mBtn1Tv'");
    target.mBtn1Tv = finder.castView(view, R.id.btn_1_tv, "field 'mBtn1Tv'");
    view = finder.findRequiredView(source, R.id.btn_2_tv, "field 'mBtn2Tv'");
    target.mBtn2Tv = finder.castView(view, R.id.btn_2_tv, "field 'mBtn2Tv'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    // The divider field is typed as plain View, so it is assigned directly with no cast.
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.fee_tv, "field 'mFeeTv'");
    target.mFeeTv = finder.castView(view, R.id.fee_tv, "field 'mFeeTv'");
    view = finder.findRequiredView(source, R.id.fee_tip_tv, "field 'mFeeTipTv'");
    target.mFeeTipTv = finder.castView(view, R.id.fee_tip_tv, "field 'mFeeTipTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind.
    target.mLocationTv = null;
    target.mStatusTv = null;
    target.mParkingLotTv = null;
    target.mParkTypeTv = null;
    target.mGetTimeTv = null;
    target.mTimeMiddleTv = null;
    target.mReturnTimeTv = null;
    target.mBtn1Tv = null;
    target.mBtn2Tv = null;
    target.mDivider = null;
    target.mFeeTv = null;
    target.mFeeTipTv = null;
  }
}
