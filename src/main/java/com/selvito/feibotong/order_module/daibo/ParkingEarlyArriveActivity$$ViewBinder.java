/*
 * Connects the eight @Bind fields of ParkingEarlyArriveActivity to views in its inflated layout
 * and clears them again. bind looks up each id under source through the finder, which throws with
 * the quoted field description when a required view is missing, and then casts the view to the
 * field's declared type. unbind nulls exactly the same fields, so the activity stops holding
 * references to those views.
 */
package com.selvito.feibotong.order_module.daibo;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ParkingEarlyArriveActivity$$ViewBinder<T extends ParkingEarlyArriveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root passed to ButterKnife.bind. The fields are filled one by one in this order,
   * so a missing id ends binding at that field and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.early_arrive_head_iv, "field 'mEarlyArriveHeadIv'");
    target.mEarlyArriveHeadIv = finder.castView(view, R.id.early_arrive_head_iv, "field 'mEarlyArriveHeadIv'");
    view = finder.findRequiredView(source, R.id.early_animation_iv, "field 'mEarlyAnimationIv'");
    target.mEarlyAnimationIv = finder.castView(view, R.id.early_animation_iv, "field 'mEarlyAnimationIv'");
    view = finder.findRequiredView(source, R.id.early_animation_rl, "field 'mEarlyAnimationRl'");
    target.mEarlyAnimationRl = finder.castView(view, R.id.early_animation_rl, "field 'mEarlyAnimationRl'");
    view = finder.findRequiredView(source, R.id.early_arrive_tips_tv, "field 'mEarlyArriveTipsTv'");
    target.mEarlyArriveTipsTv = finder.castView(view, R.id.early_arrive_tips_tv, "field 'mEarlyArriveTipsTv'");
    view = finder.findRequiredView(source, R.id.early_arrive_fee_iv, "field 'mEarlyArriveFeeIv'");
    target.mEarlyArriveFeeIv = finder.castView(view, R.id.early_arrive_fee_iv, "field 'mEarlyArriveFeeIv'");
    view = finder.findRequiredView(source, R.id.early_arrive_fee_tv, "field 'mEarlyArriveFeeTv'");
    target.mEarlyArriveFeeTv = finder.castView(view, R.id.early_arrive_fee_tv, "field 'mEarlyArriveFeeTv'");
    view = finder.findRequiredView(source, R.id.early_arrive_fee_rl, "field 'mEarlyArriveFeeRl'");
    target.mEarlyArriveFeeRl = finder.castView(view, R.id.early_arrive_fee_rl, "field 'mEarlyArriveFeeRl'");
    view = finder.findRequiredView(source, R.id.order_content_pannel, "field 'mOrderContentPannel'");
    target.mOrderContentPannel = finder.castView(view, R.id.order_content_pannel, "field 'mOrderContentPannel'");
  }

  /**
   * Must mirror bind field for field. A new binding added above needs its matching null reset
   * here, or that view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.mEarlyArriveHeadIv = null;
    target.mEarlyAnimationIv = null;
    target.mEarlyAnimationRl = null;
    target.mEarlyArriveTipsTv = null;
    target.mEarlyArriveFeeIv = null;
    target.mEarlyArriveFeeTv = null;
    target.mEarlyArriveFeeRl = null;
    target.mOrderContentPannel = null;
  }
}
