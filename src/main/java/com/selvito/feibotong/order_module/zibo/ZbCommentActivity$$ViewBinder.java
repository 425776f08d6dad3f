/*
 * Binds the comment screen's five views into the activity's fields. bind looks up each view by id
 * in the source and casts it into its field. It also attaches a click listener to the submit
 * button that calls onViewClicked. unbind nulls the same five fields, so the activity stops
 * holding those views.
 */
package com.selvito.feibotong.order_module.zibo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class ZbCommentActivity$$ViewBinder<T extends ZbCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // inflated layout, so the layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.zb_comment_park_score, "field 'mZbCommentParkScore'");
    target.mZbCommentParkScore = finder.castView(view, R.id.zb_comment_park_score, "field 'mZbCommentParkScore'");
    view = finder.findRequiredView(source, R.id.zb_comment_park_edit, "field 'mZbCommentParkEdit'");
    target.mZbCommentParkEdit = finder.castView(view, R.id.zb_comment_park_edit, "field 'mZbCommentParkEdit'");
    view = finder.findRequiredView(source, R.id.zb_comment_service_score, "field 'mZbCommentServiceScore'");
    target.mZbCommentServiceScore = finder.castView(view, R.id.zb_comment_service_score, "field 'mZbCommentServiceScore'");
    view = finder.findRequiredView(source, R.id.zb_comment_service_edit, "field 'mZbCommentServiceEdit'");
    target.mZbCommentServiceEdit = finder.castView(view, R.id.zb_comment_service_edit, "field 'mZbCommentServiceEdit'");
    view = finder.findRequiredView(source, R.id.zb_comment_btn, "field 'mZbCommentBtn' and method 'onViewClicked'");
    target.mZbCommentBtn = finder.castView(view, R.id.zb_comment_btn, "field 'mZbCommentBtn'");
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a fast
    // double tap starts only one submit attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, in the same order.
    target.mZbCommentParkScore = null;
    target.mZbCommentParkEdit = null;
    target.mZbCommentServiceScore = null;
    target.mZbCommentServiceEdit = null;
    target.mZbCommentBtn = null;
  }
}
