/*
 * Attaches the detail screen's annotated view fields to views looked up in a layout, and detaches
 * them again. bind walks a fixed list of ids. For each it asks the Finder for the required view,
 * casts it to the field's type where that type is narrower than View, and stores it on the target.
 * Six of those ids also get a debouncing click listener that passes the clicked view to
 * target.onViewClicked, which tells them apart by id. unbind nulls every field bind set, so the
 * view fields are only usable between a bind and the next unbind.
 */
package com.selvito.feibotong.order_module.zibo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

/**
 * T is bounded by the activity class so bind and unbind can write its package-visible view fields
 * directly; the same binder serves any subclass of that activity.
 */
public class SelfParkDetailActivity$$ViewBinder<T extends com.selvito.feibotong.order_module.zibo.SelfParkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener has to be attached right after
    // its own lookup and before view is reassigned for the next id.
    View view;
    // The id must exist in source: findRequiredView fails instead of returning null, and the
    // quoted text names the field so the failure message says which binding broke.
    view = finder.findRequiredView(source, R.id.rootview, "field 'mRootView'");
    // castView converts the found view to the field's declared type, a RelativeLayout here. If the
    // layout puts a different widget under this id, the cast fails and the message again names the
    // field.
    target.mRootView = finder.castView(view, R.id.rootview, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefresh'");
    target.mPullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefresh'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'mOrderNumTv'");
    target.mOrderNumTv = finder.castView(view, R.id.order_num_tv, "field 'mOrderNumTv'");
    // The description mentions both the field and onViewClicked because this id is used twice:
    // once for the field and once for the click listener below.
    view = finder.findRequiredView(source, R.id.order_cancel_tv, "field 'mCancelTv' and method 'onViewClicked'");
    target.mCancelTv = finder.castView(view, R.id.order_cancel_tv, "field 'mCancelTv'");
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double tap
    // starts one action rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself. The target switches on its id, so sharing one handler
        // across all six listeners depends on each view keeping its own id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_num_csl, "field 'mOrderNumCsl'");
    target.mOrderNumCsl = finder.castView(view, R.id.order_num_csl, "field 'mOrderNumCsl'");
    view = finder.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
    target.mDivider1 = finder.castView(view, R.id.divider1, "field 'mDivider1'");
    // The park name label is both a text field and a tap target; tapping it toggles the park
    // detail block in the activity.
    view = finder.findRequiredView(source, R.id.park_name_tv, "field 'mParkNameTv' and method 'onViewClicked'");
    target.mParkNameTv = finder.castView(view, R.id.park_name_tv, "field 'mParkNameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.terminal_name_tv, "field 'mTerminalNameTv'");
    target.mTerminalNameTv = finder.castView(view, R.id.terminal_name_tv, "field 'mTerminalNameTv'");
    view = finder.findRequiredView(source, R.id.park_type_tv, "field 'mParkTypeTv'");
    target.mParkTypeTv = finder.castView(view, R.id.park_type_tv, "field 'mParkTypeTv'");
    view = finder.findRequiredView(source, R.id.charge_rule_tv, "field 'mChargeRuleTv'");
    target.mChargeRuleTv = finder.castView(view, R.id.charge_rule_tv, "field 'mChargeRuleTv'");
    view = finder.findRequiredView(source, R.id.time1_tv, "field 'mTime1Tv'");
    target.mTime1Tv = finder.castView(view, R.id.time1_tv, "field 'mTime1Tv'");
    view = finder.findRequiredView(source, R.id.time2_tv, "field 'mTime2Tv'");
    target.mTime2Tv = finder.castView(view, R.id.time2_tv, "field 'mTime2Tv'");
    view = finder.findRequiredView(source, R.id.carno_tv, "field 'mCarnoTv'");
    target.mCarnoTv = finder.castView(view, R.id.carno_tv, "field 'mCarnoTv'");
    view = finder.findRequiredView(source, R.id.parking_days_tv, "field 'mParkingDaysTv'");
    target.mParkingDaysTv = finder.castView(view, R.id.parking_days_tv, "field 'mParkingDaysTv'");
    view = finder.findRequiredView(source, R.id.fee_tv, "field 'mFeeTv'");
    target.mFeeTv = finder.castView(view, R.id.fee_tv, "field 'mFeeTv'");
    view = finder.findRequiredView(source, R.id.call_time_tv, "field 'mCallTimeTv'");
    target.mCallTimeTv = finder.castView(view, R.id.call_time_tv, "field 'mCallTimeTv'");
    view = finder.findRequiredView(source, R.id.flight_tv, "field 'mFlightTv'");
    target.mFlightTv = finder.castView(view, R.id.flight_tv, "field 'mFlightTv'");
    view = finder.findRequiredView(source, R.id.call_btn, "field 'mCallBtn' and method 'onViewClicked'");
    target.mCallBtn = finder.castView(view, R.id.call_btn, "field 'mCallBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onViewClicked'");
    target.mPayBtn = finder.castView(view, R.id.pay_btn, "field 'mPayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_rl, "field 'mBottomRl'");
    target.mBottomRl = finder.castView(view, R.id.bottom_rl, "field 'mBottomRl'");
    view = finder.findRequiredView(source, R.id.parking_days_csl, "field 'mParkingDaysCsl'");
    // Fields declared as plain View need no cast, so the found view is assigned as it is, whatever
    // widget type the layout uses for this id.
    target.mParkingDaysCsl = view;
    view = finder.findRequiredView(source, R.id.fee_csl, "field 'mFeeCsl'");
    target.mFeeCsl = view;
    view = finder.findRequiredView(source, R.id.call_time_tip, "field 'mCallTimeTip'");
    target.mCallTimeTip = finder.castView(view, R.id.call_time_tip, "field 'mCallTimeTip'");
    view = finder.findRequiredView(source, R.id.seat_count_tv, "field 'mSearCountTv'");
    target.mSearCountTv = finder.castView(view, R.id.seat_count_tv, "field 'mSearCountTv'");
    view = finder.findRequiredView(source, R.id.call_time_csl, "field 'mCallTimeCsl'");
    target.mCallTimeCsl = view;
    // The activity disables this view in some states. A disabled Android view does not fire its
    // click listener, so onViewClicked is not reached from it then.
    view = finder.findRequiredView(source, R.id.flight_view, "field 'mFlightView' and method 'onViewClicked'");
    target.mFlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flight_tip_tv, "field 'mFlightTipTv'");
    target.mFlightTipTv = finder.castView(view, R.id.flight_tip_tv, "field 'mFlightTipTv'");
    view = finder.findRequiredView(source, R.id.fee_tip, "field 'mFeeTipTv'");
    target.mFeeTipTv = finder.castView(view, R.id.fee_tip, "field 'mFeeTipTv'");
    view = finder.findRequiredView(source, R.id.comment_view, "field 'mCommentView' and method 'onViewClicked'");
    target.mCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_days_csl, "field 'mBuyDaysCsl'");
    target.mBuyDaysCsl = view;
    view = finder.findRequiredView(source, R.id.buy_days_tv, "field 'mBuyDaysTv'");
    target.mBuyDaysTv = finder.castView(view, R.id.buy_days_tv, "field 'mBuyDaysTv'");
    view = finder.findRequiredView(source, R.id.seat_count_csl, "field 'mSeatCountCsl'");
    target.mSeatCountCsl = view;
    view = finder.findRequiredView(source, R.id.call_time_seat_outer, "field 'mCallTimeSeatOuter'");
    target.mCallTimeSeatOuter = view;
    view = finder.findRequiredView(source, R.id.time3_tv, "field 'mTime3Tv'");
    target.mTime3Tv = finder.castView(view, R.id.time3_tv, "field 'mTime3Tv'");
    view = finder.findRequiredView(source, R.id.time3_view, "field 'mTime3View'");
    target.mTime3View = view;
    view = finder.findRequiredView(source, R.id.time1_view, "field 'mTim1View'");
    target.mTim1View = view;
    view = finder.findRequiredView(source, R.id.time2_view, "field 'mTime2View'");
    target.mTime2View = view;
    view = finder.findRequiredView(source, R.id.realfee_csl, "field 'mRealfeeCsl'");
    target.mRealfeeCsl = view;
    view = finder.findRequiredView(source, R.id.realfee_tv, "field 'mRealfeeTv'");
    target.mRealfeeTv = finder.castView(view, R.id.realfee_tv, "field 'mRealfeeTv'");
    view = finder.findRequiredView(source, R.id.park_detail_parent, "field 'mParkDetailParent'");
    target.mParkDetailParent = view;
    view = finder.findRequiredView(source, R.id.discount_csl, "field 'mDiscuntCsl'");
    target.mDiscuntCsl = view;
    view = finder.findRequiredView(source, R.id.discount_tv, "field 'mDiscountTv'");
    target.mDiscountTv = finder.castView(view, R.id.discount_tv, "field 'mDiscountTv'");
    view = finder.findRequiredView(source, R.id.pay_fee_csl, "field 'mPayFeeCsl'");
    target.mPayFeeCsl = view;
  }

  /**
   * unbind only clears references; the click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    // Each field written in bind is set back to null here, in the same order. A field added to
    // bind without a matching line here would keep holding its view after unbind.
    target.mRootView = null;
    target.mPullToRefresh = null;
    target.mOrderNumTv = null;
    target.mCancelTv = null;
    target.mOrderNumCsl = null;
    target.mDivider1 = null;
    target.mParkNameTv = null;
    target.mTerminalNameTv = null;
    target.mParkTypeTv = null;
    target.mChargeRuleTv = null;
    target.mTime1Tv = null;
    target.mTime2Tv = null;
    target.mCarnoTv = null;
    target.mParkingDaysTv = null;
    target.mFeeTv = null;
    target.mCallTimeTv = null;
    target.mFlightTv = null;
    target.mCallBtn = null;
    target.mPayBtn = null;
    target.mBottomRl = null;
    target.mParkingDaysCsl = null;
    target.mFeeCsl = null;
    target.mCallTimeTip = null;
    target.mSearCountTv = null;
    target.mCallTimeCsl = null;
    target.mFlightView = null;
    target.mFlightTipTv = null;
    target.mFeeTipTv = null;
    target.mCommentView = null;
    target.mBuyDaysCsl = null;
    target.mBuyDaysTv = null;
    target.mSeatCountCsl = null;
    target.mCallTimeSeatOuter = null;
    target.mTime3Tv = null;
    target.mTime3View = null;
    target.mTim1View = null;
    target.mTime2View = null;
    target.mRealfeeCsl = null;
    target.mRealfeeTv = null;
    target.mParkDetailParent = null;
    target.mDiscuntCsl = null;
    target.mDiscountTv = null;
    target.mPayFeeCsl = null;
  }
}
