/*
 * Connects the annotated view fields of a GetCarNowPopup to views inside an inflated layout. bind
 * looks up each id in source, casts the view to the field's type and assigns it; unbind sets the
 * same six fields back to null. ButterKnife.bind(target, view) calls bind, so the fields can be
 * used only after that call.
 */
package com.selvito.feibotong.module_base.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class GetCarNowPopup$$ViewBinder<T extends com.selvito.feibotong.module_base.widget.GetCarNowPopup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so the layout must contain all
    // six ids.
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
    view = finder.findRequiredView(source, R.id.sure_btn, "field 'mSureBtn'");
    target.mSureBtn = finder.castView(view, R.id.sure_btn, "field 'mSureBtn'");
    view = finder.findRequiredView(source, R.id.reason_canceled_tv, "field 'mReasonCanceledTv'");
    target.mReasonCanceledTv = finder.castView(view, R.id.reason_canceled_tv, "field 'mReasonCanceledTv'");
    view = finder.findRequiredView(source, R.id.reason_other_tv, "field 'mReasonOtherTv'");
    target.mReasonOtherTv = finder.castView(view, R.id.reason_other_tv, "field 'mReasonOtherTv'");
    view = finder.findRequiredView(source, R.id.reason_canceled_rl, "field 'mReasonCanceledRl'");
    target.mReasonCanceledRl = finder.castView(view, R.id.reason_canceled_rl, "field 'mReasonCanceledRl'");
    view = finder.findRequiredView(source, R.id.reason_other_rl, "field 'mReasonOtherRl'");
    target.mReasonOtherRl = finder.castView(view, R.id.reason_other_rl, "field 'mReasonOtherRl'");
  }

  @Override
  public void unbind(T target) {
    // Drops every view reference, so the popup must not touch these fields after unbinding.
    target.mCancelBtn = null;
    target.mSureBtn = null;
    target.mReasonCanceledTv = null;
    target.mReasonOtherTv = null;
    target.mReasonCanceledRl = null;
    target.mReasonOtherRl = null;
  }
}
