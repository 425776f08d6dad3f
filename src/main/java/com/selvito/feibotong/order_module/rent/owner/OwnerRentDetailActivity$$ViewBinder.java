/*
 * Connects each view field of the owner's rental order screen to its view in the inflated layout,
 * wires three click handlers, and clears the fields again. bind looks up each id in source with
 * findRequiredView, casts the view to the field's declared type and stores it on the target. Three
 * of the views also get a debounced click listener that forwards to the target's onViewClicked.
 * unbind sets the same fields back to null, so the activity can only use them between the two
 * calls. Each lookup and cast must succeed, because a missing or wrongly typed view throws and
 * stops the bind.
 */
package com.selvito.feibotong.order_module.rent.owner;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.CircleImageView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.NoTouchLineaLayout;
import com.yalantis.taurus.PullToRefreshView;

/**
 * The binder sits in the activity's package because the bound fields have no access modifier, so
 * only same-package code can assign them. T lets the binder accept the activity or a subclass of
 * it.
 */
public class OwnerRentDetailActivity$$ViewBinder<T extends OwnerRentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is bound in two steps. findRequiredView looks the id up in source and throws,
    // using the quoted description, if the view is absent. castView then converts the view to the
    // field's type and throws in the same way if the type does not match.
    view = finder.findRequiredView(source, R.id.head_civ, "field 'mHeadCiv'");
    target.mHeadCiv = finder.castView(view, R.id.head_civ, "field 'mHeadCiv'");
    view = finder.findRequiredView(source, R.id.sex_iv, "field 'mSexIv'");
    target.mSexIv = finder.castView(view, R.id.sex_iv, "field 'mSexIv'");
    view = finder.findRequiredView(source, R.id.name_tip, "field 'mNameTip'");
    target.mNameTip = finder.castView(view, R.id.name_tip, "field 'mNameTip'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.age_tip, "field 'mAgeTip'");
    target.mAgeTip = finder.castView(view, R.id.age_tip, "field 'mAgeTip'");
    view = finder.findRequiredView(source, R.id.age_tv, "field 'mAgeTv'");
    target.mAgeTv = finder.castView(view, R.id.age_tv, "field 'mAgeTv'");
    view = finder.findRequiredView(source, R.id.driving_years_tv, "field 'mDrivingYearsTv'");
    target.mDrivingYearsTv = finder.castView(view, R.id.driving_years_tv, "field 'mDrivingYearsTv'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    // The divider field is declared as a plain View, so the found view is stored directly without
    // a cast.
    target.mDivider = view;
    // The description names both the field and onViewClicked, so a missing income_tip is reported
    // as breaking the click binding too.
    view = finder.findRequiredView(source, R.id.income_tip, "field 'mIncomeTip' and method 'onViewClicked'");
    target.mIncomeTip = finder.castView(view, R.id.income_tip, "field 'mIncomeTip'");
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the three listeners passes the clicked view to the same onViewClicked, which
        // tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.income_tv, "field 'mIncomeTv'");
    target.mIncomeTv = finder.castView(view, R.id.income_tv, "field 'mIncomeTv'");
    view = finder.findRequiredView(source, R.id.income_real_tv, "field 'mIncomeRealTv'");
    target.mIncomeRealTv = finder.castView(view, R.id.income_real_tv, "field 'mIncomeRealTv'");
    view = finder.findRequiredView(source, R.id.car_tip, "field 'mCarTip'");
    target.mCarTip = finder.castView(view, R.id.car_tip, "field 'mCarTip'");
    view = finder.findRequiredView(source, R.id.car_brand_tv, "field 'mCarBrandTv'");
    target.mCarBrandTv = finder.castView(view, R.id.car_brand_tv, "field 'mCarBrandTv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.time_tip, "field 'mTimeTip'");
    target.mTimeTip = finder.castView(view, R.id.time_tip, "field 'mTimeTip'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.time_range_tv, "field 'mTimeRangeTv'");
    target.mTimeRangeTv = finder.castView(view, R.id.time_range_tv, "field 'mTimeRangeTv'");
    // obd_group is a ConstraintLayout Group. The activity toggles its visibility to show or hide
    // all of its referenced views together.
    view = finder.findRequiredView(source, R.id.obd_group, "field 'mObdGroup'");
    target.mObdGroup = finder.castView(view, R.id.obd_group, "field 'mObdGroup'");
    view = finder.findRequiredView(source, R.id.obd_empty_tv, "field 'mObdEmpptyTv'");
    target.mObdEmpptyTv = finder.castView(view, R.id.obd_empty_tv, "field 'mObdEmpptyTv'");
    view = finder.findRequiredView(source, R.id.obd_tv1, "field 'mObdTv1'");
    target.mObdTv1 = finder.castView(view, R.id.obd_tv1, "field 'mObdTv1'");
    view = finder.findRequiredView(source, R.id.obd_time_tv, "field 'mObdTimeTv'");
    target.mObdTimeTv = finder.castView(view, R.id.obd_time_tv, "field 'mObdTimeTv'");
    view = finder.findRequiredView(source, R.id.obd_tv2, "field 'mObdTv2'");
    target.mObdTv2 = finder.castView(view, R.id.obd_tv2, "field 'mObdTv2'");
    view = finder.findRequiredView(source, R.id.obd_mile_tv, "field 'mObdMileTv'");
    target.mObdMileTv = finder.castView(view, R.id.obd_mile_tv, "field 'mObdMileTv'");
    view = finder.findRequiredView(source, R.id.obd_tv3, "field 'mObdTv3'");
    target.mObdTv3 = finder.castView(view, R.id.obd_tv3, "field 'mObdTv3'");
    view = finder.findRequiredView(source, R.id.obd_oil_tv, "field 'mObdOilTv'");
    target.mObdOilTv = finder.castView(view, R.id.obd_oil_tv, "field 'mObdOilTv'");
    view = finder.findRequiredView(source, R.id.obd_tv4, "field 'mObdTv4'");
    target.mObdTv4 = finder.castView(view, R.id.obd_tv4, "field 'mObdTv4'");
    view = finder.findRequiredView(source, R.id.obd_exception_tv, "field 'mObdExceptionTv'");
    target.mObdExceptionTv = finder.castView(view, R.id.obd_exception_tv, "field 'mObdExceptionTv'");
    view = finder.findRequiredView(source, R.id.obd_tip_csl, "field 'mObdTipCsl'");
    target.mObdTipCsl = finder.castView(view, R.id.obd_tip_csl, "field 'mObdTipCsl'");
    view = finder.findRequiredView(source, R.id.obd_csl, "field 'mObdCsl'");
    target.mObdCsl = finder.castView(view, R.id.obd_csl, "field 'mObdCsl'");
    // The location link uses the same forwarding pattern as income_tip, ending in onViewClicked.
    view = finder.findRequiredView(source, R.id.obd_loc_tv, "field 'mObdLocTv' and method 'onViewClicked'");
    target.mObdLocTv = finder.castView(view, R.id.obd_loc_tv, "field 'mObdLocTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The trip history link is the third and last view here that gets a click listener.
    view = finder.findRequiredView(source, R.id.obd_trade_tv, "field 'mObdTradeTv' and method 'onViewClicked'");
    target.mObdTradeTv = finder.castView(view, R.id.obd_trade_tv, "field 'mObdTradeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.obd_outer, "field 'mObdOuter'");
    target.mObdOuter = finder.castView(view, R.id.obd_outer, "field 'mObdOuter'");
    // The activity switches touch handling on this NoTouchLineaLayout off for cancelled orders.
    view = finder.findRequiredView(source, R.id.notouch_outer, "field 'mNotouchOuter'");
    target.mNotouchOuter = finder.castView(view, R.id.notouch_outer, "field 'mNotouchOuter'");
    view = finder.findRequiredView(source, R.id.grey_shade, "field 'mGreyShade'");
    // The grey shade is also a plain View field, so it is stored without a cast.
    target.mGreyShade = view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.scrollview, "field 'mScrollview'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefresh'");
    target.mPullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefresh'");
    // Both layout fields are typed as ViewGroup, so the cast accepts whatever container the layout
    // uses for these ids.
    view = finder.findRequiredView(source, R.id.obd_loc_layout, "field 'mObdLocLayout'");
    target.mObdLocLayout = finder.castView(view, R.id.obd_loc_layout, "field 'mObdLocLayout'");
    view = finder.findRequiredView(source, R.id.obd_trade_layout, "field 'mObdTradeLayout'");
    target.mObdTradeLayout = finder.castView(view, R.id.obd_trade_layout, "field 'mObdTradeLayout'");
  }

  @Override
  public void unbind(T target) {
    // unbind only clears the field references. The click listeners attached in bind are not
    // removed from their views, and any use of a field after this call finds null.
    target.mHeadCiv = null;
    target.mSexIv = null;
    target.mNameTip = null;
    target.mNameTv = null;
    target.mAgeTip = null;
    target.mAgeTv = null;
    target.mDrivingYearsTv = null;
    target.mDivider = null;
    target.mIncomeTip = null;
    target.mIncomeTv = null;
    target.mIncomeRealTv = null;
    target.mCarTip = null;
    target.mCarBrandTv = null;
    target.mPriceTv = null;
    target.mTimeTip = null;
    target.mTimeTv = null;
    target.mTimeRangeTv = null;
    target.mObdGroup = null;
    target.mObdEmpptyTv = null;
    target.mObdTv1 = null;
    target.mObdTimeTv = null;
    target.mObdTv2 = null;
    target.mObdMileTv = null;
    target.mObdTv3 = null;
    target.mObdOilTv = null;
    target.mObdTv4 = null;
    target.mObdExceptionTv = null;
    target.mObdTipCsl = null;
    target.mObdCsl = null;
    target.mObdLocTv = null;
    target.mObdTradeTv = null;
    target.mObdOuter = null;
    target.mNotouchOuter = null;
    target.mGreyShade = null;
    target.mScrollview = null;
    target.mPullToRefresh = null;
    target.mObdLocLayout = null;
    target.mObdTradeLayout = null;
  }
}
