/*
 * Binds the seven view fields of ParkingDetailActivity to their views by id. bind looks up each id
 * in source and casts the view to the field's type; every lookup is required, so an absent view
 * makes binding fail. unbind sets all seven fields back to null.
 */
package com.selvito.feibotong.order_module.zibo;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ParkingDetailActivity$$ViewBinder<T extends ParkingDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description is passed so that a missing or wrongly typed view is reported against
    // the field it was meant for.
    view = finder.findRequiredView(source, R.id.parking_detail_banner, "field 'mParkingDetailBanner'");
    target.mParkingDetailBanner = finder.castView(view, R.id.parking_detail_banner, "field 'mParkingDetailBanner'");
    view = finder.findRequiredView(source, R.id.parking_detail_score, "field 'mParkingDetailScore'");
    target.mParkingDetailScore = finder.castView(view, R.id.parking_detail_score, "field 'mParkingDetailScore'");
    view = finder.findRequiredView(source, R.id.parking_detail_score_tv, "field 'mParkingDetailScoreTv'");
    target.mParkingDetailScoreTv = finder.castView(view, R.id.parking_detail_score_tv, "field 'mParkingDetailScoreTv'");
    view = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.tip, "field 'mTip'");
    view = finder.findRequiredView(source, R.id.parking_detail_distance_tv, "field 'mParkingDetailDistanceTv'");
    target.mParkingDetailDistanceTv = finder.castView(view, R.id.parking_detail_distance_tv, "field 'mParkingDetailDistanceTv'");
    view = finder.findRequiredView(source, R.id.parking_detail_tab, "field 'mParkingDetailTab'");
    target.mParkingDetailTab = finder.castView(view, R.id.parking_detail_tab, "field 'mParkingDetailTab'");
    view = finder.findRequiredView(source, R.id.parking_detail_viewpager, "field 'mParkingDetailViewpager'");
    target.mParkingDetailViewpager = finder.castView(view, R.id.parking_detail_viewpager, "field 'mParkingDetailViewpager'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references means the activity no longer holds its views after unbinding, and
    // any later access to these fields sees null.
    target.mParkingDetailBanner = null;
    target.mParkingDetailScore = null;
    target.mParkingDetailScoreTv = null;
    target.mTip = null;
    target.mParkingDetailDistanceTv = null;
    target.mParkingDetailTab = null;
    target.mParkingDetailViewpager = null;
  }
}
