/*
 * Binds the views of RentDetailWaitPayActivity and routes their clicks. bind looks up each
 * required view in source by id, casts it to the field's type and stores it on target. Nine views
 * also get a click listener that forwards to target.onViewClicked, which then dispatches on the
 * view id. unbind clears the same 29 fields so the activity no longer holds its views. bind must
 * run before the activity touches any of these fields.
 */
package com.selvito.feibotong.order_module.rent;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.yalantis.taurus.PullToRefreshView;

/**
 * Typed on the activity class, so one binder also serves its subclasses. Every assignment below
 * writes a package-visible field of the target directly.
 */
public class RentDetailWaitPayActivity$$ViewBinder<T extends RentDetailWaitPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that the activity inflated and passed to ButterKnife.bind.
   * findRequiredView fails with the quoted description in its message if the layout has no view
   * with that id. As a result, a missing or renamed id shows up on the first bind, not later as a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for each lookup. Each castView is called on the view found just
    // before it, so each pair of lines must stay together and in this order.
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
    // A view that has both a field and a handler is looked up once. The same instance gets the
    // field and the listener.
    view = finder.findRequiredView(source, R.id.rent_car_owner_info, "field 'mRentCarOwnerInfo' and method 'onViewClicked'");
    target.mRentCarOwnerInfo = finder.castView(view, R.id.rent_car_owner_info, "field 'mRentCarOwnerInfo'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick. This stops a
    // double tap from, for example, starting the payment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final parameter captured by the listener. The handler works out which
        // control was tapped from v's id, so one shared method serves all nine listeners.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.change_rule_btn, "field 'mChangeRuleBtn' and method 'onViewClicked'");
    target.mChangeRuleBtn = finder.castView(view, R.id.change_rule_btn, "field 'mChangeRuleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_notice_btn, "field 'mUserNoticeBtn' and method 'onViewClicked'");
    target.mUserNoticeBtn = finder.castView(view, R.id.user_notice_btn, "field 'mUserNoticeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.time_htv, "field 'mTimeHtv'");
    target.mTimeHtv = finder.castView(view, R.id.time_htv, "field 'mTimeHtv'");
    view = finder.findRequiredView(source, R.id.rent_foregift_htv, "field 'mRentForegiftHtv'");
    target.mRentForegiftHtv = finder.castView(view, R.id.rent_foregift_htv, "field 'mRentForegiftHtv'");
    view = finder.findRequiredView(source, R.id.violation_foregift_stv, "field 'mViolationForegiftStv'");
    target.mViolationForegiftStv = finder.castView(view, R.id.violation_foregift_stv, "field 'mViolationForegiftStv'");
    // The insurance row is clickable because tapping it toggles the optional extra insurance and
    // updates the pay total.
    view = finder.findRequiredView(source, R.id.insurance_super_fee_htv, "field 'mInsuranceSuperFeeHtv' and method 'onViewClicked'");
    target.mInsuranceSuperFeeHtv = finder.castView(view, R.id.insurance_super_fee_htv, "field 'mInsuranceSuperFeeHtv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The total fee row is clickable because tapping it expands or collapses the fee breakdown in
    // fee_outer_ll.
    view = finder.findRequiredView(source, R.id.total_fee_htv, "field 'mTotalFeeHtv' and method 'onViewClicked'");
    target.mTotalFeeHtv = finder.castView(view, R.id.total_fee_htv, "field 'mTotalFeeHtv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rent_fee_htv, "field 'mRentFeeHtv'");
    target.mRentFeeHtv = finder.castView(view, R.id.rent_fee_htv, "field 'mRentFeeHtv'");
    view = finder.findRequiredView(source, R.id.server_fee_htv, "field 'mServerFeeHtv'");
    target.mServerFeeHtv = finder.castView(view, R.id.server_fee_htv, "field 'mServerFeeHtv'");
    view = finder.findRequiredView(source, R.id.insurance_fee_htv, "field 'mInsuranceFeeHtv'");
    target.mInsuranceFeeHtv = finder.castView(view, R.id.insurance_fee_htv, "field 'mInsuranceFeeHtv'");
    view = finder.findRequiredView(source, R.id.fee_outer_ll, "field 'mFeeOuterLl'");
    target.mFeeOuterLl = finder.castView(view, R.id.fee_outer_ll, "field 'mFeeOuterLl'");
    view = finder.findRequiredView(source, R.id.minutes_tv, "field 'mMinutesTv'");
    target.mMinutesTv = finder.castView(view, R.id.minutes_tv, "field 'mMinutesTv'");
    view = finder.findRequiredView(source, R.id.second_tv, "field 'mSecondTv'");
    target.mSecondTv = finder.castView(view, R.id.second_tv, "field 'mSecondTv'");
    // The pay button's listener forwards to onViewClicked. That method checks the agreement box
    // before opening payment.
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onViewClicked'");
    target.mPayBtn = finder.castView(view, R.id.pay_btn, "field 'mPayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.scrollview, "field 'mScrollview'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefresh'");
    target.mPullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefresh'");
    view = finder.findRequiredView(source, R.id.protocal_cb, "field 'mProtocalCb'");
    target.mProtocalCb = finder.castView(view, R.id.protocal_cb, "field 'mProtocalCb'");
    view = finder.findRequiredView(source, R.id.protocal_tv, "field 'mProtocalTv' and method 'onViewClicked'");
    target.mProtocalTv = finder.castView(view, R.id.protocal_tv, "field 'mProtocalTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // fee_rule_tv gets a click listener but no field, because the activity never reads it. That is
    // also why unbind has nothing of its own to clear for it.
    view = finder.findRequiredView(source, R.id.fee_rule_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * unbind sets the fields back to null and leaves the click listeners on the views. Any use of
   * these fields after unbind throws a NullPointerException.
   */
  @Override public void unbind(T target) {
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
    target.mChangeRuleBtn = null;
    target.mUserNoticeBtn = null;
    target.mCancelBtn = null;
    target.mTimeHtv = null;
    target.mRentForegiftHtv = null;
    target.mViolationForegiftStv = null;
    target.mInsuranceSuperFeeHtv = null;
    target.mTotalFeeHtv = null;
    target.mRentFeeHtv = null;
    target.mServerFeeHtv = null;
    target.mInsuranceFeeHtv = null;
    target.mFeeOuterLl = null;
    target.mMinutesTv = null;
    target.mSecondTv = null;
    target.mPayBtn = null;
    target.mScrollview = null;
    target.mPullToRefresh = null;
    target.mProtocalCb = null;
    target.mProtocalTv = null;
  }
}
