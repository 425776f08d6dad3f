/*
 * Copies each view of the pre-allocation layout into the matching field of the activity, and
 * clears those fields again later. bind looks up every id in the source as a required view and
 * casts it to the field's declared type. unbind sets the same eight fields back to null.
 */
package com.selvito.feibotong.order_module.daibo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.CountdownView;

public class PickingPreAllocateActivity$$ViewBinder<T extends PickingPreAllocateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing one of these ids fails at that point, before any
   * later field is set. The quoted string only names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_content_pannel, "field 'mOrderContnetPanel'");
    target.mOrderContnetPanel = finder.castView(view, R.id.order_content_pannel, "field 'mOrderContnetPanel'");
    view = finder.findRequiredView(source, R.id.iv_pre_allocate, "field 'ivPreAllocate'");
    target.ivPreAllocate = finder.castView(view, R.id.iv_pre_allocate, "field 'ivPreAllocate'");
    view = finder.findRequiredView(source, R.id.iv_pre_allocate_out_ring, "field 'ivPreAllocateOutRing'");
    target.ivPreAllocateOutRing = finder.castView(view, R.id.iv_pre_allocate_out_ring, "field 'ivPreAllocateOutRing'");
    view = finder.findRequiredView(source, R.id.pre_allocate_tips_tv, "field 'mPreAllocateTipsTv'");
    target.mPreAllocateTipsTv = finder.castView(view, R.id.pre_allocate_tips_tv, "field 'mPreAllocateTipsTv'");
    view = finder.findRequiredView(source, R.id.pre_allocate_fee_rl, "field 'mPreAllocateFeeRl'");
    // This field and the fee icon below get no cast because both are declared as plain View.
    target.mPreAllocateFeeRl = view;
    view = finder.findRequiredView(source, R.id.pre_allocate_fee_iv, "field 'mPreAllocateFeeIv'");
    target.mPreAllocateFeeIv = view;
    view = finder.findRequiredView(source, R.id.pre_allocate_fee_tv, "field 'mPreAllcoateFeeTv'");
    target.mPreAllcoateFeeTv = finder.castView(view, R.id.pre_allocate_fee_tv, "field 'mPreAllcoateFeeTv'");
    view = finder.findRequiredView(source, R.id.countdown_view_touzhu, "field 'countdown_view_touzhu'");
    target.countdown_view_touzhu = finder.castView(view, R.id.countdown_view_touzhu, "field 'countdown_view_touzhu'");
  }

  /**
   * Drops the references so the activity no longer holds the views. It covers exactly the fields
   * that bind assigns.
   */
  @Override public void unbind(T target) {
    target.mOrderContnetPanel = null;
    target.ivPreAllocate = null;
    target.ivPreAllocateOutRing = null;
    target.mPreAllocateTipsTv = null;
    target.mPreAllocateFeeRl = null;
    target.mPreAllocateFeeIv = null;
    target.mPreAllcoateFeeTv = null;
    target.countdown_view_touzhu = null;
  }
}
