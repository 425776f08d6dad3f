/*
 * Connects the order-detail activity's fields to the views in its inflated layout and sends eight
 * of those views' clicks to a single handler on the activity. bind looks up each view by resource
 * id in the given source, casts it to the field's declared type and stores it on the target. Views
 * that take clicks also get a debouncing listener that calls target.onViewClicked. unbind clears
 * every field again so the activity no longer holds the view tree. bind runs first, when the
 * activity binds itself after inflating, and unbind later.
 */
package com.selvito.feibotong.module_airportpick;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;
import com.yalantis.taurus.PullToRefreshView;

/**
 * The type bound T is the activity or a subclass of it, so the package-visible fields and
 * onViewClicked can be written straight from this class without reflection.
 */
public class AirPickOrderDetailActivity$$ViewBinder<T extends com.selvito.feibotong.module_airportpick.AirPickOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding runs in layout order. The one local, view, is reused for each lookup so that a
   * listener can be attached to the same object just cast into a field. A single missing id stops
   * the whole bind: any fields listed after it are left unset.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is
    // missing from source, so a layout change shows up here at bind time. castView then converts
    // to the field's type, such as PullToRefreshView.
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefresh'");
    target.mPullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefresh'");
    // mContentLayout is declared as a plain View, so the found view is assigned without castView.
    // Any view type in the layout fits this field.
    view = finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mContentLayout = view;
    view = finder.findRequiredView(source, R.id.status_iv, "field 'mStatusIv'");
    target.mStatusIv = finder.castView(view, R.id.status_iv, "field 'mStatusIv'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.status_desc_tv, "field 'mStatusDescTv'");
    target.mStatusDescTv = finder.castView(view, R.id.status_desc_tv, "field 'mStatusDescTv'");
    // The description names both the field and the click method, so a missing call_server_tv
    // produces an error that mentions both bindings.
    view = finder.findRequiredView(source, R.id.call_server_tv, "field 'mCallServerTv' and method 'onViewClicked'");
    target.mCallServerTv = finder.castView(view, R.id.call_server_tv, "field 'mCallServerTv'");
    // ButterKnife's DebouncingOnClickListener disables the shared click flag on the first tap and
    // posts a runnable to re-enable it. A second tap on any debounced view before that runnable
    // runs is dropped, which stops double navigation or double dialling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.service_iv, "field 'mServiceIv'");
    target.mServiceIv = finder.castView(view, R.id.service_iv, "field 'mServiceIv'");
    view = finder.findRequiredView(source, R.id.service_tip, "field 'mServiceTip'");
    target.mServiceTip = finder.castView(view, R.id.service_tip, "field 'mServiceTip'");
    view = finder.findRequiredView(source, R.id.service_name_tv, "field 'mServiceNameTv'");
    target.mServiceNameTv = finder.castView(view, R.id.service_name_tv, "field 'mServiceNameTv'");
    // service_tip_iv is an ImageView, yet its clicks reach the same onViewClicked as the text
    // views and buttons. The handler tells the views apart only by getId.
    view = finder.findRequiredView(source, R.id.service_tip_iv, "field 'mServiceTipIv' and method 'onViewClicked'");
    target.mServiceTipIv = finder.castView(view, R.id.service_tip_iv, "field 'mServiceTipIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.service_outer, "field 'mServiceOuter'");
    target.mServiceOuter = finder.castView(view, R.id.service_outer, "field 'mServiceOuter'");
    view = finder.findRequiredView(source, R.id.driver_name_tv, "field 'mDriverNameTv'");
    target.mDriverNameTv = finder.castView(view, R.id.driver_name_tv, "field 'mDriverNameTv'");
    view = finder.findRequiredView(source, R.id.carno_tv, "field 'mCarnoTv'");
    target.mCarnoTv = finder.castView(view, R.id.carno_tv, "field 'mCarnoTv'");
    view = finder.findRequiredView(source, R.id.brand_tv, "field 'mBrandTv'");
    target.mBrandTv = finder.castView(view, R.id.brand_tv, "field 'mBrandTv'");
    view = finder.findRequiredView(source, R.id.driver_info_csl, "field 'mDriverInfoCsl'");
    target.mDriverInfoCsl = finder.castView(view, R.id.driver_info_csl, "field 'mDriverInfoCsl'");
    // The listener goes on the view even though its visibility is switched at runtime. A GONE view
    // gets no taps, so hiding it is enough to block the handler.
    view = finder.findRequiredView(source, R.id.driver_loc_tv, "field 'mDriverLocTv' and method 'onViewClicked'");
    target.mDriverLocTv = finder.castView(view, R.id.driver_loc_tv, "field 'mDriverLocTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_driver_tv, "field 'mContactDriverTv' and method 'onViewClicked'");
    target.mContactDriverTv = finder.castView(view, R.id.contact_driver_tv, "field 'mContactDriverTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.driver_outer, "field 'mDriverOuter'");
    target.mDriverOuter = finder.castView(view, R.id.driver_outer, "field 'mDriverOuter'");
    view = finder.findRequiredView(source, R.id.time_iv, "field 'mTimeIv'");
    target.mTimeIv = finder.castView(view, R.id.time_iv, "field 'mTimeIv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.distance_tv, "field 'mDistanceTv'");
    target.mDistanceTv = finder.castView(view, R.id.distance_tv, "field 'mDistanceTv'");
    // mDivider1, like mContentLayout, is a plain View field, so no cast is needed.
    view = finder.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
    target.mDivider1 = view;
    view = finder.findRequiredView(source, R.id.start_addr_iv, "field 'mStartAddrIv'");
    target.mStartAddrIv = finder.castView(view, R.id.start_addr_iv, "field 'mStartAddrIv'");
    view = finder.findRequiredView(source, R.id.start_addr_tv, "field 'mStartAddrTv'");
    target.mStartAddrTv = finder.castView(view, R.id.start_addr_tv, "field 'mStartAddrTv'");
    view = finder.findRequiredView(source, R.id.end_addr_iv, "field 'mEndAddrIv'");
    target.mEndAddrIv = finder.castView(view, R.id.end_addr_iv, "field 'mEndAddrIv'");
    view = finder.findRequiredView(source, R.id.end_addr_tv, "field 'mEndAddrTv'");
    target.mEndAddrTv = finder.castView(view, R.id.end_addr_tv, "field 'mEndAddrTv'");
    view = finder.findRequiredView(source, R.id.route_tv, "field 'mRouteTv' and method 'onViewClicked'");
    target.mRouteTv = finder.castView(view, R.id.route_tv, "field 'mRouteTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.flight_tv, "field 'mFlightTv'");
    target.mFlightTv = finder.castView(view, R.id.flight_tv, "field 'mFlightTv'");
    view = finder.findRequiredView(source, R.id.cartype_tv, "field 'mCartypeTv'");
    target.mCartypeTv = finder.castView(view, R.id.cartype_tv, "field 'mCartypeTv'");
    view = finder.findRequiredView(source, R.id.user_iv, "field 'mUserIv'");
    target.mUserIv = finder.castView(view, R.id.user_iv, "field 'mUserIv'");
    view = finder.findRequiredView(source, R.id.user_tip, "field 'mUserTip'");
    target.mUserTip = finder.castView(view, R.id.user_tip, "field 'mUserTip'");
    view = finder.findRequiredView(source, R.id.user_info_tv, "field 'mUserInfoTv'");
    target.mUserInfoTv = finder.castView(view, R.id.user_info_tv, "field 'mUserInfoTv'");
    view = finder.findRequiredView(source, R.id.payinfo_iv, "field 'mPayinfoIv'");
    target.mPayinfoIv = finder.castView(view, R.id.payinfo_iv, "field 'mPayinfoIv'");
    view = finder.findRequiredView(source, R.id.payinfo_tip, "field 'mPayinfoTip'");
    target.mPayinfoTip = finder.castView(view, R.id.payinfo_tip, "field 'mPayinfoTip'");
    view = finder.findRequiredView(source, R.id.payinfo_tv, "field 'mPayinfoTv'");
    target.mPayinfoTv = finder.castView(view, R.id.payinfo_tv, "field 'mPayinfoTv'");
    view = finder.findRequiredView(source, R.id.protocal_tv, "field 'mProtocalTv' and method 'onViewClicked'");
    target.mProtocalTv = finder.castView(view, R.id.protocal_tv, "field 'mProtocalTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both action buttons are cast to AppCompatButton. If the layout uses another class for
    // cancel_btn or complain_btn, the cast fails here.
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // complain_btn is the last click binding. Together with the earlier ones, this sets the eight
    // ids that the activity's @OnClick list and switch must cover.
    view = finder.findRequiredView(source, R.id.complain_btn, "field 'mComplainBtn' and method 'onViewClicked'");
    target.mComplainBtn = finder.castView(view, R.id.complain_btn, "field 'mComplainBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Sets each field that bind assigned back to null, in the same order. The click listeners stay
   * on the views themselves, and each captures target, so the views still refer to the activity
   * until they are discarded.
   */
  @Override
  public void unbind(T target) {
    target.mPullToRefresh = null;
    target.mContentLayout = null;
    target.mStatusIv = null;
    target.mStatusTv = null;
    target.mStatusDescTv = null;
    target.mCallServerTv = null;
    target.mServiceIv = null;
    target.mServiceTip = null;
    target.mServiceNameTv = null;
    target.mServiceTipIv = null;
    target.mServiceOuter = null;
    target.mDriverNameTv = null;
    target.mCarnoTv = null;
    target.mBrandTv = null;
    target.mDriverInfoCsl = null;
    target.mDriverLocTv = null;
    target.mContactDriverTv = null;
    target.mDriverOuter = null;
    target.mTimeIv = null;
    target.mTimeTv = null;
    target.mDistanceTv = null;
    target.mDivider1 = null;
    target.mStartAddrIv = null;
    target.mStartAddrTv = null;
    target.mEndAddrIv = null;
    target.mEndAddrTv = null;
    target.mRouteTv = null;
    target.mFlightTv = null;
    target.mCartypeTv = null;
    target.mUserIv = null;
    target.mUserTip = null;
    target.mUserInfoTv = null;
    target.mPayinfoIv = null;
    target.mPayinfoTip = null;
    target.mPayinfoTv = null;
    target.mProtocalTv = null;
    target.mCancelBtn = null;
    target.mComplainBtn = null;
  }
}
