/*
 * Wires the activity's layout into its fields. bind looks up twenty-four views by id in the given
 * source, casts each one to the type of its field on the target and stores it there. It also
 * attaches debounced click listeners to seven of those views, and all seven forward to the
 * activity's single onViewClicked handler. unbind clears the same twenty-four fields. bind must
 * run before any code reads those fields, and after unbind they are null again.
 */
package com.selvito.feibotong.order_module.rent;

import android.support.constraint.ConstraintLayout;
import android.view.View;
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
 * The type parameter lets one binder fill fields on the activity or on any subclass of it. Because
 * the fields are assigned directly from this class, they must be accessible within the package, so
 * they cannot be private.
 */
public class RentDetailWaitGetCarActivity$$ViewBinder <T extends RentDetailWaitGetCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder resolves every id against source, which here is the inflated root view. The quoted
   * string after each id names the field, and the click method where there is one. ButterKnife
   * puts that string in the exception it throws when a required view is missing, so a bad layout
   * fails here and not later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv' and method 'onViewClicked'");
    // castView converts the found View to the declared type of the field. If the layout holds a
    // different widget under this id, the cast fails with a message naming mLocationTv.
    target.mLocationTv = finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled in the same main-thread pass. A quick double tap therefore does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners pass the raw view on to one handler, which tells the sources apart
        // by view.getId().
        target.onViewClicked(p0);
      }
    });
    // The views from here through owner_info_rl are bound as fields only, with no click handling.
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
    // The listener sits on the whole owner container, so a tap anywhere in that block counts, not
    // just on the avatar or name inside it.
    view = finder.findRequiredView(source, R.id.rent_car_owner_info, "field 'mRentCarOwnerInfo' and method 'onViewClicked'");
    target.mRentCarOwnerInfo = finder.castView(view, R.id.rent_car_owner_info, "field 'mRentCarOwnerInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_rule_btn, "field 'mChangeRuleBtn' and method 'onViewClicked'");
    target.mChangeRuleBtn = finder.castView(view, R.id.change_rule_btn, "field 'mChangeRuleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_notice_btn, "field 'mUserNoticeBtn' and method 'onViewClicked'");
    target.mUserNoticeBtn = finder.castView(view, R.id.user_notice_btn, "field 'mUserNoticeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.driver_head_civ, "field 'mDriverHeadCiv'");
    target.mDriverHeadCiv = finder.castView(view, R.id.driver_head_civ, "field 'mDriverHeadCiv'");
    view = finder.findRequiredView(source, R.id.driver_name_tv, "field 'mDriverNameTv'");
    target.mDriverNameTv = finder.castView(view, R.id.driver_name_tv, "field 'mDriverNameTv'");
    // In the driver block only the phone icon is clickable. The container rent_driver_info below
    // is bound without a listener.
    view = finder.findRequiredView(source, R.id.driver_phone_iv, "field 'mDriverPhoneIv' and method 'onViewClicked'");
    target.mDriverPhoneIv = finder.castView(view, R.id.driver_phone_iv, "field 'mDriverPhoneIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rent_driver_info, "field 'mRentDriverInfo'");
    target.mRentDriverInfo = finder.castView(view, R.id.rent_driver_info, "field 'mRentDriverInfo'");
    view = finder.findRequiredView(source, R.id.time_htv, "field 'mTimeHtv'");
    target.mTimeHtv = finder.castView(view, R.id.time_htv, "field 'mTimeHtv'");
    // The total fee row is both a display field and a click target, and its taps are routed to
    // onViewClicked just like the buttons.
    view = finder.findRequiredView(source, R.id.fee_total_htv, "field 'mFeeTotalHtv' and method 'onViewClicked'");
    target.mFeeTotalHtv = finder.castView(view, R.id.fee_total_htv, "field 'mFeeTotalHtv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refund_rent_fee_htv, "field 'mRefundRentFeeHtv'");
    target.mRefundRentFeeHtv = finder.castView(view, R.id.refund_rent_fee_htv, "field 'mRefundRentFeeHtv'");
    view = finder.findRequiredView(source, R.id.refund_violation_fee_htv, "field 'mRefundViolationFeeHtv'");
    target.mRefundViolationFeeHtv = finder.castView(view, R.id.refund_violation_fee_htv, "field 'mRefundViolationFeeHtv'");
    view = finder.findRequiredView(source, R.id.getcar_needed_stv, "field 'mGetcarNeededStv'");
    target.mGetcarNeededStv = finder.castView(view, R.id.getcar_needed_stv, "field 'mGetcarNeededStv'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.scrollview, "field 'mScrollview'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefresh'");
    target.mPullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefresh'");
  }

  /**
   * Clears every field that bind set. The click listeners attached in bind stay on the views; only
   * the activity's references to the views are dropped.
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
    target.mDriverHeadCiv = null;
    target.mDriverNameTv = null;
    target.mDriverPhoneIv = null;
    target.mRentDriverInfo = null;
    target.mTimeHtv = null;
    target.mFeeTotalHtv = null;
    target.mRefundRentFeeHtv = null;
    target.mRefundViolationFeeHtv = null;
    target.mGetcarNeededStv = null;
    target.mScrollview = null;
    target.mPullToRefresh = null;
  }
}
