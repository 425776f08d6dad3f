/*
 * Wires the popup's views to its fields. bind looks up each id in the inflated source view, casts
 * it to the field's declared type and stores it on the target. unbind clears those same thirteen
 * fields. The cancel and confirm views also get debouncing click listeners that forward to the
 * target's onViewClicked, which tells them apart by view id. bind must run before any of these
 * fields is used, because the popup's setup reads them right after binding.
 */
package com.selvito.feibotong.module_base.widget;

import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;
import com.xw.repo.BubbleSeekBar;

public class RentTripSettingPopup$$ViewBinder<T extends RentTripSettingPopup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a missing id fails with the quoted field description
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.price_tip, "field 'mPriceTip'");
    target.mPriceTip = finder.castView(view, R.id.price_tip, "field 'mPriceTip'");
    view = finder.findRequiredView(source, R.id.price_edit, "field 'mPriceEdit'");
    target.mPriceEdit = finder.castView(view, R.id.price_edit, "field 'mPriceEdit'");
    view = finder.findRequiredView(source, R.id.edit_tip, "field 'mEditTip'");
    target.mEditTip = finder.castView(view, R.id.edit_tip, "field 'mEditTip'");
    view = finder.findRequiredView(source, R.id.income_tip, "field 'mIncomeTip'");
    target.mIncomeTip = finder.castView(view, R.id.income_tip, "field 'mIncomeTip'");
    view = finder.findRequiredView(source, R.id.income_tv, "field 'mIncomeTv'");
    target.mIncomeTv = finder.castView(view, R.id.income_tv, "field 'mIncomeTv'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    // The dividers are declared as plain View, so the found view is stored as is, without a cast.
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.price_seekbar, "field 'mPriceSeekbar'");
    target.mPriceSeekbar = finder.castView(view, R.id.price_seekbar, "field 'mPriceSeekbar'");
    view = finder.findRequiredView(source, R.id.def_price_tv, "field 'mDefPriceTv'");
    target.mDefPriceTv = finder.castView(view, R.id.def_price_tv, "field 'mDefPriceTv'");
    view = finder.findRequiredView(source, R.id.def_price_layout, "field 'mDefPriceLayout'");
    target.mDefPriceLayout = finder.castView(view, R.id.def_price_layout, "field 'mDefPriceLayout'");
    view = finder.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
    target.mDivider2 = view;
    view = finder.findRequiredView(source, R.id.guideline, "field 'mGuideline'");
    target.mGuideline = finder.castView(view, R.id.guideline, "field 'mGuideline'");
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'onViewClicked'");
    target.mCancelTv = finder.castView(view, R.id.cancel_tv, "field 'mCancelTv'");
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = finder.castView(view, R.id.sure_tv, "field 'mSureTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // their views.
    target.mPriceTip = null;
    target.mPriceEdit = null;
    target.mEditTip = null;
    target.mIncomeTip = null;
    target.mIncomeTv = null;
    target.mDivider = null;
    target.mPriceSeekbar = null;
    target.mDefPriceTv = null;
    target.mDefPriceLayout = null;
    target.mDivider2 = null;
    target.mGuideline = null;
    target.mCancelTv = null;
    target.mSureTv = null;
  }
}
