/*
 * Copies fourteen views out of an inflated comment screen into the matching fields of a
 * CommentActivity, then clears them again. `bind` runs once per screen, pairing every field with
 * one layout id. `unbind` later nulls the same fourteen fields. Those two lists must stay in step
 * when a view is added or removed.
 */
package com.selvito.feibotong.module_userinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * Typed on `T extends CommentActivity`, so it writes only package-visible fields declared on that
 * activity.
 */
public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view takes two steps. `findRequiredView` looks the id up under `source` and fails when it
   * is absent, so a layout missing any of these ids breaks binding. `castView` then converts the
   * view to the field's declared type. The quoted text only names the field in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_service_score, "field 'rbServiceScore'");
    target.rbServiceScore = finder.castView(view, R.id.rb_service_score, "field 'rbServiceScore'");
    view = finder.findRequiredView(source, R.id.civ_parkdriver_avatar, "field 'civParkdriverAvatar'");
    target.civParkdriverAvatar = finder.castView(view, R.id.civ_parkdriver_avatar, "field 'civParkdriverAvatar'");
    view = finder.findRequiredView(source, R.id.tv_parking_driver_name, "field 'tvParkingDriverName'");
    target.tvParkingDriverName = finder.castView(view, R.id.tv_parking_driver_name, "field 'tvParkingDriverName'");
    view = finder.findRequiredView(source, R.id.rb_parking_score, "field 'rbParkingScore'");
    target.rbParkingScore = finder.castView(view, R.id.rb_parking_score, "field 'rbParkingScore'");
    view = finder.findRequiredView(source, R.id.civ_pickdriver_avatar, "field 'civPickdriverAvatar'");
    target.civPickdriverAvatar = finder.castView(view, R.id.civ_pickdriver_avatar, "field 'civPickdriverAvatar'");
    view = finder.findRequiredView(source, R.id.tv_picking_driver_name, "field 'tvPickingDriverName'");
    target.tvPickingDriverName = finder.castView(view, R.id.tv_picking_driver_name, "field 'tvPickingDriverName'");
    view = finder.findRequiredView(source, R.id.rb_picking_score, "field 'rbPickingScore'");
    target.rbPickingScore = finder.castView(view, R.id.rb_picking_score, "field 'rbPickingScore'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment'");
    target.btnComment = finder.castView(view, R.id.btn_comment, "field 'btnComment'");
    view = finder.findRequiredView(source, R.id.tv_activity_comment_share_tips, "field 'tvShareTips'");
    target.tvShareTips = finder.castView(view, R.id.tv_activity_comment_share_tips, "field 'tvShareTips'");
    // Both ViewPagers and both change buttons are bound here too. The activity later fills the
    // pagers with tag pages and uses the buttons to step through them.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.change1_tv, "field 'mChange1Tv'");
    target.mChange1Tv = finder.castView(view, R.id.change1_tv, "field 'mChange1Tv'");
    view = finder.findRequiredView(source, R.id.change2_tv, "field 'mChange2Tv'");
    target.mChange2Tv = finder.castView(view, R.id.change2_tv, "field 'mChange2Tv'");
    view = finder.findRequiredView(source, R.id.viewpager2, "field 'mViewpager2'");
    target.mViewpager2 = finder.castView(view, R.id.viewpager2, "field 'mViewpager2'");
  }

  /**
   * Releases the view references so the activity no longer holds the view tree. Any field read
   * after this call is null.
   */
  @Override public void unbind(T target) {
    target.rbServiceScore = null;
    target.civParkdriverAvatar = null;
    target.tvParkingDriverName = null;
    target.rbParkingScore = null;
    target.civPickdriverAvatar = null;
    target.tvPickingDriverName = null;
    target.rbPickingScore = null;
    target.etComment = null;
    target.btnComment = null;
    target.tvShareTips = null;
    target.mViewpager = null;
    target.mChange1Tv = null;
    target.mChange2Tv = null;
    target.mViewpager2 = null;
  }
}
