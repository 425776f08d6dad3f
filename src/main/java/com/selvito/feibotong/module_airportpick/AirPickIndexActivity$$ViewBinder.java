/*
 * Connects the airport-pickup screen's views to its activity. bind looks up each view the activity
 * needs inside the given source, casts it to the field's declared type and stores it on the
 * target. For the clickable views it also installs a listener that forwards to the target's single
 * onViewClicked handler. unbind later clears the same fields. The activity's click switch depends
 * on the ids wired here, so an id added on one side must be added on the other. bind has to run
 * before any field is read.
 */
package com.selvito.feibotong.module_airportpick;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Typed to the activity or a subclass, so the field assignments and onViewClicked calls compile
 * against the activity's members; one binder serves any target of that type.
 */
public class AirPickIndexActivity$$ViewBinder<T extends com.selvito.feibotong.module_airportpick.AirPickIndexActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run top to bottom in a fixed order. The first id missing from the layout makes
   * findRequiredView fail, and the description string passed with it names the field or method
   * that needed the view, so the error points at it. Nothing after that point gets assigned.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Clickable views are kept in these locals so the same found instance can be cast into its
    // field and given a listener without a second lookup.
    View startAddressView;
    View endAddressView;
    View timeView;
    View service1NameView;
    View service2NameView;
    View service1CslView;
    View service2CslView;
    View totalMoneyView;
    View arrowLeftView;
    View arrowRightView;

    // Plain field binding: find the required view, then castView checks it against the field type
    // before the assignment; for example, airpick_start_iv must be an AppCompatImageView.
    target.mAirpickStartIv = (AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.airpick_start_iv, "field 'mAirpickStartIv'"), R.id.airpick_start_iv, "field 'mAirpickStartIv'");
    // A view that is both a field and a click target gets a description naming both, so a missing
    // airpick_start_address_tv is reported against the field and onViewClicked together.
    startAddressView = (View) finder.findRequiredView(source, R.id.airpick_start_address_tv, "field 'mAirpickStartAddressTv' and method 'onViewClicked'");
    target.mAirpickStartAddressTv = (AppCompatTextView) finder.castView(startAddressView, R.id.airpick_start_address_tv, "field 'mAirpickStartAddressTv'");
    // DebouncingOnClickListener filters rapid repeat clicks and calls doClick once. Here doClick
    // only hands the view to onViewClicked, which branches on its id.
    startAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAirpickStartFlightTv = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.airpick_start_flight_tv, "field 'mAirpickStartFlightTv'"), R.id.airpick_start_flight_tv, "field 'mAirpickStartFlightTv'");
    endAddressView = (View) finder.findRequiredView(source, R.id.airpick_end_address_tv, "field 'mAirpickEndAddressTv' and method 'onViewClicked'");
    target.mAirpickEndAddressTv = (AppCompatTextView) finder.castView(endAddressView, R.id.airpick_end_address_tv, "field 'mAirpickEndAddressTv'");
    endAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    timeView = (View) finder.findRequiredView(source, R.id.airpick_time_tv, "field 'mAirpickTimeTv' and method 'onViewClicked'");
    target.mAirpickTimeTv = (AppCompatTextView) finder.castView(timeView, R.id.airpick_time_tv, "field 'mAirpickTimeTv'");
    timeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The banner gets no click listener; the activity handles its page changes itself.
    target.mAirpickBanner = (MZBannerView) finder.castView((View) finder.findRequiredView(source, R.id.airpick_banner, "field 'mAirpickBanner'"), R.id.airpick_banner, "field 'mAirpickBanner'");
    service1NameView = (View) finder.findRequiredView(source, R.id.airpick_service_1_name_tv, "field 'mService1NameTv' and method 'onViewClicked'");
    target.mService1NameTv = (TextView) finder.castView(service1NameView, R.id.airpick_service_1_name_tv, "field 'mService1NameTv'");
    service1NameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    service2NameView = (View) finder.findRequiredView(source, R.id.airpick_service_2_name_tv, "field 'mService2NameTv' and method 'onViewClicked'");
    target.mService2NameTv = (TextView) finder.castView(service2NameView, R.id.airpick_service_2_name_tv, "field 'mService2NameTv'");
    service2NameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checked text view, money label and detail label of each service row are bound as fields
    // only. Clicks on a row land on its layout, which is bound as airpick_service_1_csl or
    // airpick_service_2_csl below.
    target.mAirpickService1Ctv = (AppCompatCheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.airpick_service_1_ctv, "field 'mAirpickService1Ctv'"), R.id.airpick_service_1_ctv, "field 'mAirpickService1Ctv'");
    target.mAirpickService1MoneyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.airpick_service_1_money_tv, "field 'mAirpickService1MoneyTv'"), R.id.airpick_service_1_money_tv, "field 'mAirpickService1MoneyTv'");
    target.mAirpickService1DetailTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.airpick_service_1_detail_tv, "field 'mAirpickService1DetailTv'"), R.id.airpick_service_1_detail_tv, "field 'mAirpickService1DetailTv'");
    service1CslView = (View) finder.findRequiredView(source, R.id.airpick_service_1_csl, "field 'mAirpickService1Csl' and method 'onViewClicked'");
    target.mAirpickService1Csl = (ConstraintLayout) finder.castView(service1CslView, R.id.airpick_service_1_csl, "field 'mAirpickService1Csl'");
    service1CslView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The dividers need no castView because their fields are declared as plain View; the same
    // holds for the service outer container.
    target.mAirpickDivider3 = (View) finder.findRequiredView(source, R.id.airpick_divider3, "field 'mAirpickDivider3'");
    target.mAirpickDivider4 = (View) finder.findRequiredView(source, R.id.airpick_divider4, "field 'mAirpickDivider4'");
    target.mAirpickService2Ctv = (AppCompatCheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.airpick_service_2_ctv, "field 'mAirpickService2Ctv'"), R.id.airpick_service_2_ctv, "field 'mAirpickService2Ctv'");
    target.mAirpickService2MoneyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.airpick_service_2_money_tv, "field 'mAirpickService2MoneyTv'"), R.id.airpick_service_2_money_tv, "field 'mAirpickService2MoneyTv'");
    service2CslView = (View) finder.findRequiredView(source, R.id.airpick_service_2_csl, "field 'mAirpickService2Csl' and method 'onViewClicked'");
    target.mAirpickService2Csl = (ConstraintLayout) finder.castView(service2CslView, R.id.airpick_service_2_csl, "field 'mAirpickService2Csl'");
    service2CslView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAirpickService2DetailTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.airpick_service_2_detail_tv, "field 'mAirpickService2DetailTv'"), R.id.airpick_service_2_detail_tv, "field 'mAirpickService2DetailTv'");
    // The total money label is clickable too; the activity opens a fee breakdown popup from it.
    totalMoneyView = (View) finder.findRequiredView(source, R.id.airpick_total_money_tv, "field 'mAirpickTotalMoneyTv' and method 'onViewClicked'");
    target.mAirpickTotalMoneyTv = (TextView) finder.castView(totalMoneyView, R.id.airpick_total_money_tv, "field 'mAirpickTotalMoneyTv'");
    totalMoneyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAirpickTotalMoneyTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.airpick_total_money_tip, "field 'mAirpickTotalMoneyTip'"), R.id.airpick_total_money_tip, "field 'mAirpickTotalMoneyTip'");
    target.mAirpickMoneyCsl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.airpick_money_csl, "field 'mAirpickMoneyCsl'"), R.id.airpick_money_csl, "field 'mAirpickMoneyCsl'");
    target.mAirpickServiceOuter = (View) finder.findRequiredView(source, R.id.airpick_service_outer, "field 'mAirpickServiceOuter'");
    // Both car arrow images get listeners, and the activity tells left from right only by the view
    // id it receives in onViewClicked.
    arrowLeftView = (View) finder.findRequiredView(source, R.id.car_arrow_left_iv, "field 'mCarArrowLeftIv' and method 'onViewClicked'");
    target.mCarArrowLeftIv = (ImageView) finder.castView(arrowLeftView, R.id.car_arrow_left_iv, "field 'mCarArrowLeftIv'");
    arrowLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    arrowRightView = (View) finder.findRequiredView(source, R.id.car_arrow_right_iv, "field 'mCarArrowRightIv' and method 'onViewClicked'");
    target.mCarArrowRightIv = (ImageView) finder.castView(arrowRightView, R.id.car_arrow_right_iv, "field 'mCarArrowRightIv'");
    arrowRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    ((View) finder.findRequiredView(source, R.id.airpick_explain_tv, "method 'onViewClicked'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      // The explain view and the submit button are wired for clicks only. The target keeps no
      // field for either, so unbind has nothing to clear for them.
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    ((View) finder.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every field that bind assigned, in the same order, so the target no longer holds the
   * views. Listeners set on those views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mAirpickStartIv = null;
    target.mAirpickStartAddressTv = null;
    target.mAirpickStartFlightTv = null;
    target.mAirpickEndAddressTv = null;
    target.mAirpickTimeTv = null;
    target.mAirpickBanner = null;
    target.mService1NameTv = null;
    target.mService2NameTv = null;
    target.mAirpickService1Ctv = null;
    target.mAirpickService1MoneyTv = null;
    target.mAirpickService1DetailTv = null;
    target.mAirpickService1Csl = null;
    target.mAirpickDivider3 = null;
    target.mAirpickDivider4 = null;
    target.mAirpickService2Ctv = null;
    target.mAirpickService2MoneyTv = null;
    target.mAirpickService2Csl = null;
    target.mAirpickService2DetailTv = null;
    target.mAirpickTotalMoneyTv = null;
    target.mAirpickTotalMoneyTip = null;
    target.mAirpickMoneyCsl = null;
    target.mAirpickServiceOuter = null;
    target.mCarArrowLeftIv = null;
    target.mCarArrowRightIv = null;
  }
}
