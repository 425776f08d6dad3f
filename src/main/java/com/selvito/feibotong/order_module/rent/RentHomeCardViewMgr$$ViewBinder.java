/*
 * Copies each view the card layout declares into the matching field of a RentHomeCardViewMgr, and
 * clears those fields again on unbind. bind resolves views from the source root by id with
 * findRequiredView. It casts each view to its field's declared type, so a layout that lacks an id
 * or holds the wrong widget type fails during binding rather than at first use. unbind then drops
 * every reference that bind set. The two methods cover the same sixteen fields.
 */
package com.selvito.feibotong.order_module.rent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class RentHomeCardViewMgr$$ViewBinder<T extends RentHomeCardViewMgr> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup is the text ButterKnife puts in the error it
   * throws when the id is missing or the cast fails. It names the field that could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.status_desc_tv, "field 'mStatusDescTv'");
    target.mStatusDescTv = finder.castView(view, R.id.status_desc_tv, "field 'mStatusDescTv'");
    view = finder.findRequiredView(source, R.id.get_time_tv, "field 'mGetTimeTv'");
    target.mGetTimeTv = finder.castView(view, R.id.get_time_tv, "field 'mGetTimeTv'");
    view = finder.findRequiredView(source, R.id.return_time_tv, "field 'mReturnTimeTv'");
    target.mReturnTimeTv = finder.castView(view, R.id.return_time_tv, "field 'mReturnTimeTv'");
    view = finder.findRequiredView(source, R.id.btn_1_tv, "field 'mBtn1Tv'");
    target.mBtn1Tv = finder.castView(view, R.id.btn_1_tv, "field 'mBtn1Tv'");
    view = finder.findRequiredView(source, R.id.btn_2_tv, "field 'mBtn2Tv'");
    target.mBtn2Tv = finder.castView(view, R.id.btn_2_tv, "field 'mBtn2Tv'");
    view = finder.findRequiredView(source, R.id.minutes_tv, "field 'mMinutesTv'");
    target.mMinutesTv = finder.castView(view, R.id.minutes_tv, "field 'mMinutesTv'");
    view = finder.findRequiredView(source, R.id.second_tv, "field 'mSecondTv'");
    target.mSecondTv = finder.castView(view, R.id.second_tv, "field 'mSecondTv'");
    view = finder.findRequiredView(source, R.id.seconds_middel_tv, "field 'mSecondsMiddleTv'");
    target.mSecondsMiddleTv = finder.castView(view, R.id.seconds_middel_tv, "field 'mSecondsMiddleTv'");
    view = finder.findRequiredView(source, R.id.time_layout, "field 'mTimeLayout'");
    target.mTimeLayout = finder.castView(view, R.id.time_layout, "field 'mTimeLayout'");
    view = finder.findRequiredView(source, R.id.fee_tip_tv, "field 'mFeeTipTv'");
    target.mFeeTipTv = finder.castView(view, R.id.fee_tip_tv, "field 'mFeeTipTv'");
    view = finder.findRequiredView(source, R.id.hours_tv, "field 'mHoursTv'");
    target.mHoursTv = finder.castView(view, R.id.hours_tv, "field 'mHoursTv'");
    view = finder.findRequiredView(source, R.id.hours_middel_tv, "field 'mHoursMiddleTv'");
    target.mHoursMiddleTv = finder.castView(view, R.id.hours_middel_tv, "field 'mHoursMiddleTv'");
    view = finder.findRequiredView(source, R.id.minutes_middel_tv, "field 'mMinutesMiddelTv'");
    target.mMinutesMiddelTv = finder.castView(view, R.id.minutes_middel_tv, "field 'mMinutesMiddelTv'");
    // mDivider is declared as a plain View, so the found view is stored without a castView call.
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
  }

  /**
   * Sets all sixteen bound fields back to null so the target no longer keeps the inflated card
   * views reachable. The views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.mLocationTv = null;
    target.mStatusTv = null;
    target.mStatusDescTv = null;
    target.mGetTimeTv = null;
    target.mReturnTimeTv = null;
    target.mBtn1Tv = null;
    target.mBtn2Tv = null;
    target.mMinutesTv = null;
    target.mSecondTv = null;
    target.mSecondsMiddleTv = null;
    target.mTimeLayout = null;
    target.mFeeTipTv = null;
    target.mHoursTv = null;
    target.mHoursMiddleTv = null;
    target.mMinutesMiddelTv = null;
    target.mDivider = null;
  }
}
