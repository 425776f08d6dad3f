/*
 * Connects the activity's layout to its view fields and its click handling. bind looks up each
 * required view id in the source, casts it to the type of the matching field on the target and
 * stores it there. It attaches a debounced click listener to six of the views, and each one
 * forwards to the target's single onViewClicked method, which switches on the view id. unbind
 * clears the same fields again, so bind has to run before any field is read, and unbind should run
 * only once the views are no longer used.
 */
package com.selvito.feibotong.order_module;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class ParkSelServiceActivity$$ViewBinder<T extends ParkSelServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root passed to ButterKnife.bind, which here is the inflated rootView, and finder
   * does the lookups inside it. findRequiredView throws when an id is absent, using the quoted
   * description to name the field, so binding stops at that view and later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_iv, "field 'timeIv'");
    target.timeIv = finder.castView(view, R.id.time_iv, "field 'timeIv'");
    view = finder.findRequiredView(source, R.id.time1_tv, "field 'time1Tv'");
    target.time1Tv = finder.castView(view, R.id.time1_tv, "field 'time1Tv'");
    view = finder.findRequiredView(source, R.id.time_word_tv, "field 'timeWordTv'");
    target.timeWordTv = finder.castView(view, R.id.time_word_tv, "field 'timeWordTv'");
    // The description names both the field and onViewClicked because a missing time2_tv view would
    // break the field and the click handler.
    view = finder.findRequiredView(source, R.id.time2_tv, "field 'time2Tv' and method 'onViewClicked'");
    target.time2Tv = finder.castView(view, R.id.time2_tv, "field 'time2Tv'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap on the return-info text calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_outer, "field 'timeOuter'");
    target.timeOuter = finder.castView(view, R.id.time_outer, "field 'timeOuter'");
    view = finder.findRequiredView(source, R.id.oil_title_tv, "field 'oilTitleTv'");
    target.oilTitleTv = finder.castView(view, R.id.oil_title_tv, "field 'oilTitleTv'");
    view = finder.findRequiredView(source, R.id.wash_title_tv, "field 'washTitleTv'");
    target.washTitleTv = finder.castView(view, R.id.wash_title_tv, "field 'washTitleTv'");
    view = finder.findRequiredView(source, R.id.wash_type_tv, "field 'mWashTypeTv' and method 'onViewClicked'");
    target.mWashTypeTv = finder.castView(view, R.id.wash_type_tv, "field 'mWashTypeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wash_clear_iv, "field 'mWashClearIv' and method 'onViewClicked'");
    target.mWashClearIv = finder.castView(view, R.id.wash_clear_iv, "field 'mWashClearIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wash_divider, "field 'mWashDivider'");
    // The divider fields are declared as plain View, so the found view is stored without castView.
    target.mWashDivider = view;
    view = finder.findRequiredView(source, R.id.washtips_parent, "field 'mWashtipsParent'");
    target.mWashtipsParent = finder.castView(view, R.id.washtips_parent, "field 'mWashtipsParent'");
    view = finder.findRequiredView(source, R.id.cheap_tv, "field 'mCheapTv'");
    target.mCheapTv = finder.castView(view, R.id.cheap_tv, "field 'mCheapTv'");
    view = finder.findRequiredView(source, R.id.oil_type_tv, "field 'mOilTypeTv' and method 'onViewClicked'");
    target.mOilTypeTv = finder.castView(view, R.id.oil_type_tv, "field 'mOilTypeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.oil_divider, "field 'mOilDivider'");
    target.mOilDivider = view;
    view = finder.findRequiredView(source, R.id.remark_tip, "field 'mRemarkTip'");
    target.mRemarkTip = finder.castView(view, R.id.remark_tip, "field 'mRemarkTip'");
    view = finder.findRequiredView(source, R.id.remark_et, "field 'mRemarkEt'");
    target.mRemarkEt = finder.castView(view, R.id.remark_et, "field 'mRemarkEt'");
    view = finder.findRequiredView(source, R.id.oiltips_parent, "field 'mOiltipsParent'");
    target.mOiltipsParent = finder.castView(view, R.id.oiltips_parent, "field 'mOiltipsParent'");
    // The debounced listener on the submit button keeps a double press from calling onViewClicked,
    // and so initOrder, twice back to back.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wash_fee_tv, "field 'mWashFeeTv'");
    target.mWashFeeTv = finder.castView(view, R.id.wash_fee_tv, "field 'mWashFeeTv'");
    view = finder.findRequiredView(source, R.id.oil_fee_tv, "field 'mOilFeeTv'");
    target.mOilFeeTv = finder.castView(view, R.id.oil_fee_tv, "field 'mOilFeeTv'");
    view = finder.findRequiredView(source, R.id.oil_clear_iv, "field 'mOilClearIv' and method 'onViewClicked'");
    target.mOilClearIv = finder.castView(view, R.id.oil_clear_iv, "field 'mOilClearIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wash_outer, "field 'mWashOuter'");
    target.mWashOuter = finder.castView(view, R.id.wash_outer, "field 'mWashOuter'");
    view = finder.findRequiredView(source, R.id.oil_outer, "field 'mOilOuter'");
    target.mOilOuter = finder.castView(view, R.id.oil_outer, "field 'mOilOuter'");
    // The field keeps its declared name mBototmBg; the binder and the activity have to use the
    // same spelling.
    view = finder.findRequiredView(source, R.id.bottom_bg, "field 'mBototmBg'");
    target.mBototmBg = finder.castView(view, R.id.bottom_bg, "field 'mBototmBg'");
  }

  /**
   * Nulls every field that bind set. The click listeners stay on the views and still point at the
   * target until the views themselves are discarded.
   */
  @Override public void unbind(T target) {
    target.timeIv = null;
    target.time1Tv = null;
    target.timeWordTv = null;
    target.time2Tv = null;
    target.timeOuter = null;
    target.oilTitleTv = null;
    target.washTitleTv = null;
    target.mWashTypeTv = null;
    target.mWashClearIv = null;
    target.mWashDivider = null;
    target.mWashtipsParent = null;
    target.mCheapTv = null;
    target.mOilTypeTv = null;
    target.mOilDivider = null;
    target.mRemarkTip = null;
    target.mRemarkEt = null;
    target.mOiltipsParent = null;
    target.mSubmitBtn = null;
    target.mWashFeeTv = null;
    target.mOilFeeTv = null;
    target.mOilClearIv = null;
    target.mWashOuter = null;
    target.mOilOuter = null;
    target.mBototmBg = null;
  }
}
