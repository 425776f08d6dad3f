/*
 * Wires the views of the order's return-detail layout into the matching fields of an
 * OrderDetailReturningFragment, and clears them again later. bind looks up each resource ID in the
 * source, checks that the view is there, casts it to the field's type and assigns it. unbind sets
 * those same fields back to null. The fragment drives both steps: it calls ButterKnife.bind with
 * its inflated view and ButterKnife.unbind in onDestroyView, and ButterKnife routes those calls
 * here. Because the fields are written directly, they must stay non-private and in this package.
 */
package com.selvito.feibotong.order_module.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * The bound on T lets one binder serve the fragment or any subclass of it. It writes fields
 * declared on OrderDetailReturningFragment, which are package-private and reachable only because
 * both classes share a package.
 */
public class OrderDetailReturningFragment$$ViewBinder<T extends com.selvito.feibotong.order_module.fragment.OrderDetailReturningFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that views are searched in, here the root view the fragment inflated.
   * Each of the 33 fields is filled in one fixed order, and the first missing or wrongly typed
   * view stops the method with an exception, leaving every later field unset.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries each found view from findRequiredView
    // to castView.
    View view;
    // findRequiredView throws an IllegalStateException when the ID is absent from the layout, and
    // the quoted string names the field so that the message points to it. Keep each string in step
    // with its field name when renaming.
    view = finder.findRequiredView(source, R.id.civ_pickdriver_avatar, "field 'civPickDriverAvatar'");
    // castView casts to the field's declared type, inferred from the assignment (here
    // CircleImageView). If the layout holds a different widget under this ID, the failure happens
    // at bind time rather than at first use.
    target.civPickDriverAvatar = finder.castView(view, R.id.civ_pickdriver_avatar, "field 'civPickDriverAvatar'");
    view = finder.findRequiredView(source, R.id.tv_pickdriver_name, "field 'tvPickdriverName'");
    target.tvPickdriverName = finder.castView(view, R.id.tv_pickdriver_name, "field 'tvPickdriverName'");
    view = finder.findRequiredView(source, R.id.tv_pickdriver_empno, "field 'tvPickdriverEmpno'");
    target.tvPickdriverEmpno = finder.castView(view, R.id.tv_pickdriver_empno, "field 'tvPickdriverEmpno'");
    view = finder.findRequiredView(source, R.id.rb_returning_driver_score, "field 'rbReturningDriverScore'");
    target.rbReturningDriverScore = finder.castView(view, R.id.rb_returning_driver_score, "field 'rbReturningDriverScore'");
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
    target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
    view = finder.findRequiredView(source, R.id.picktime_tv, "field 'mPicktimeTv'");
    target.mPicktimeTv = finder.castView(view, R.id.picktime_tv, "field 'mPicktimeTv'");
    view = finder.findRequiredView(source, R.id.temporaryFee_desc_tv, "field 'mTemporaryFeeDescTv'");
    target.mTemporaryFeeDescTv = finder.castView(view, R.id.temporaryFee_desc_tv, "field 'mTemporaryFeeDescTv'");
    view = finder.findRequiredView(source, R.id.temporaryFee_tv, "field 'mTemporaryFeeTv'");
    target.mTemporaryFeeTv = finder.castView(view, R.id.temporaryFee_tv, "field 'mTemporaryFeeTv'");
    view = finder.findRequiredView(source, R.id.thankFee_desc_tv, "field 'mThankFeeDescTv'");
    target.mThankFeeDescTv = finder.castView(view, R.id.thankFee_desc_tv, "field 'mThankFeeDescTv'");
    view = finder.findRequiredView(source, R.id.thankFee_tv, "field 'mThankFeeTv'");
    target.mThankFeeTv = finder.castView(view, R.id.thankFee_tv, "field 'mThankFeeTv'");
    // The four fee layouts are typed as ViewGroup in the fragment, so any container type in the
    // layout passes the cast; the fragment only toggles their visibility.
    view = finder.findRequiredView(source, R.id.parking_service_fee_layout, "field 'parkingServiceFeeLayout'");
    target.parkingServiceFeeLayout = finder.castView(view, R.id.parking_service_fee_layout, "field 'parkingServiceFeeLayout'");
    view = finder.findRequiredView(source, R.id.highway_fee_layout, "field 'highWayFeeLayout'");
    target.highWayFeeLayout = finder.castView(view, R.id.highway_fee_layout, "field 'highWayFeeLayout'");
    view = finder.findRequiredView(source, R.id.wash_fee_layout, "field 'washFeeLayout'");
    target.washFeeLayout = finder.castView(view, R.id.wash_fee_layout, "field 'washFeeLayout'");
    view = finder.findRequiredView(source, R.id.oil_service_fee_layout, "field 'oilServiceFeeLayout'");
    target.oilServiceFeeLayout = finder.castView(view, R.id.oil_service_fee_layout, "field 'oilServiceFeeLayout'");
    view = finder.findRequiredView(source, R.id.parking_service_fee_tv, "field 'parkingServiceFeeTv'");
    target.parkingServiceFeeTv = finder.castView(view, R.id.parking_service_fee_tv, "field 'parkingServiceFeeTv'");
    view = finder.findRequiredView(source, R.id.park_fee_title_tv, "field 'parkFeeTitleTv'");
    target.parkFeeTitleTv = finder.castView(view, R.id.park_fee_title_tv, "field 'parkFeeTitleTv'");
    view = finder.findRequiredView(source, R.id.park_fee_tv, "field 'parkingFeeTv'");
    target.parkingFeeTv = finder.castView(view, R.id.park_fee_tv, "field 'parkingFeeTv'");
    view = finder.findRequiredView(source, R.id.park_time_range_tv, "field 'parkTimeRangeTv'");
    target.parkTimeRangeTv = finder.castView(view, R.id.park_time_range_tv, "field 'parkTimeRangeTv'");
    view = finder.findRequiredView(source, R.id.highway_fee_tv, "field 'highwayFeeTv'");
    target.highwayFeeTv = finder.castView(view, R.id.highway_fee_tv, "field 'highwayFeeTv'");
    view = finder.findRequiredView(source, R.id.wash_fee_tv, "field 'washFeeTv'");
    target.washFeeTv = finder.castView(view, R.id.wash_fee_tv, "field 'washFeeTv'");
    view = finder.findRequiredView(source, R.id.wash_title_tv, "field 'washTitleTv'");
    target.washTitleTv = finder.castView(view, R.id.wash_title_tv, "field 'washTitleTv'");
    view = finder.findRequiredView(source, R.id.oil_service_fee_tv, "field 'oilServiceFeetv'");
    target.oilServiceFeetv = finder.castView(view, R.id.oil_service_fee_tv, "field 'oilServiceFeetv'");
    view = finder.findRequiredView(source, R.id.totalfee_tv, "field 'mTotalfeeTv'");
    target.mTotalfeeTv = finder.castView(view, R.id.totalfee_tv, "field 'mTotalfeeTv'");
    view = finder.findRequiredView(source, R.id.coupon_money_desc_tv, "field 'mCouponMoneyDescTv'");
    target.mCouponMoneyDescTv = finder.castView(view, R.id.coupon_money_desc_tv, "field 'mCouponMoneyDescTv'");
    view = finder.findRequiredView(source, R.id.coupon_money_tv, "field 'mCouponMoneyTv'");
    target.mCouponMoneyTv = finder.castView(view, R.id.coupon_money_tv, "field 'mCouponMoneyTv'");
    view = finder.findRequiredView(source, R.id.flybean_money_desc_tv, "field 'mFlybeanMoneyDescTv'");
    target.mFlybeanMoneyDescTv = finder.castView(view, R.id.flybean_money_desc_tv, "field 'mFlybeanMoneyDescTv'");
    view = finder.findRequiredView(source, R.id.flybean_money_tv, "field 'mFlybeanMoneyTv'");
    target.mFlybeanMoneyTv = finder.castView(view, R.id.flybean_money_tv, "field 'mFlybeanMoneyTv'");
    view = finder.findRequiredView(source, R.id.realfee_tv, "field 'mRealfeeTv'");
    target.mRealfeeTv = finder.castView(view, R.id.realfee_tv, "field 'mRealfeeTv'");
    view = finder.findRequiredView(source, R.id.temporaryFee_rl, "field 'mTemporaryFeeRl'");
    target.mTemporaryFeeRl = finder.castView(view, R.id.temporaryFee_rl, "field 'mTemporaryFeeRl'");
    view = finder.findRequiredView(source, R.id.thankfee_rl, "field 'mThankfeeRl'");
    target.mThankfeeRl = finder.castView(view, R.id.thankfee_rl, "field 'mThankfeeRl'");
    view = finder.findRequiredView(source, R.id.coupon_money_rl, "field 'mCouponMoneyRl'");
    target.mCouponMoneyRl = finder.castView(view, R.id.coupon_money_rl, "field 'mCouponMoneyRl'");
    view = finder.findRequiredView(source, R.id.flybean_money_rl, "field 'mFlybeanMoneyRl'");
    target.mFlybeanMoneyRl = finder.castView(view, R.id.flybean_money_rl, "field 'mFlybeanMoneyRl'");
    // mDividerBottom is declared as a plain View, so the found view is assigned below without
    // castView.
    view = finder.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottom'");
    target.mDividerBottom = view;
  }

  /**
   * Clears exactly the fields that bind set. A field added to bind but left out here would keep
   * its view referenced after the fragment's view is gone. The fragment calls this after
   * super.onDestroyView, so nothing may read these fields after that point until bind runs again.
   */
  @Override
  public void unbind(T target) {
    // Nulling in the same order as bind makes it easy to check that the two lists match one for
    // one.
    target.civPickDriverAvatar = null;
    target.tvPickdriverName = null;
    target.tvPickdriverEmpno = null;
    target.rbReturningDriverScore = null;
    target.tvRule = null;
    target.mPicktimeTv = null;
    target.mTemporaryFeeDescTv = null;
    target.mTemporaryFeeTv = null;
    target.mThankFeeDescTv = null;
    target.mThankFeeTv = null;
    target.parkingServiceFeeLayout = null;
    target.highWayFeeLayout = null;
    target.washFeeLayout = null;
    target.oilServiceFeeLayout = null;
    target.parkingServiceFeeTv = null;
    target.parkFeeTitleTv = null;
    target.parkingFeeTv = null;
    target.parkTimeRangeTv = null;
    target.highwayFeeTv = null;
    target.washFeeTv = null;
    target.washTitleTv = null;
    target.oilServiceFeetv = null;
    target.mTotalfeeTv = null;
    target.mCouponMoneyDescTv = null;
    target.mCouponMoneyTv = null;
    target.mFlybeanMoneyDescTv = null;
    target.mFlybeanMoneyTv = null;
    target.mRealfeeTv = null;
    target.mTemporaryFeeRl = null;
    target.mThankfeeRl = null;
    target.mCouponMoneyRl = null;
    target.mFlybeanMoneyRl = null;
    // Cleared like the others even though it was assigned without a cast.
    target.mDividerBottom = null;
  }
}
