/*
 * Binds six views of a CommentSuccessActivity to its fields: two buttons, the share image, two
 * text views and the low-score layout. Each view is found by resource id as a required view and
 * cast to its field's type, with the field description given for the finder's error message.
 * unbind sets all six fields back to null. The spelling "aword" in one resource id and field name
 * must match the layout and the activity exactly, or the lookup and assignment will not line up.
 */
package com.selvito.feibotong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class CommentSuccessActivity$$ViewBinder<T extends CommentSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_activity_comment_success_back_home, "field 'btnBackHome'");
    target.btnBackHome = (Button) finder.castView(view, R.id.btn_activity_comment_success_back_home, "field 'btnBackHome'");
    view = (View) finder.findRequiredView(source, R.id.btn_activity_comment_success_view_comment, "field 'btnViewComment'");
    target.btnViewComment = (Button) finder.castView(view, R.id.btn_activity_comment_success_view_comment, "field 'btnViewComment'");
    view = (View) finder.findRequiredView(source, R.id.iv_activity_comment_success_share, "field 'ivShare'");
    target.ivShare = (ImageView) finder.castView(view, R.id.iv_activity_comment_success_share, "field 'ivShare'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_comment_share_tips, "field 'tvShareTips'");
    target.tvShareTips = (TextView) finder.castView(view, R.id.tv_activity_comment_share_tips, "field 'tvShareTips'");
    view = (View) finder.findRequiredView(source, R.id.tv_aword_flybean, "field 'tvAwordFlybean'");
    target.tvAwordFlybean = (TextView) finder.castView(view, R.id.tv_aword_flybean, "field 'tvAwordFlybean'");
    view = (View) finder.findRequiredView(source, R.id.ll_low_score_layout, "field 'llLowScoreLayout'");
    target.llLowScoreLayout = (LinearLayout) finder.castView(view, R.id.ll_low_score_layout, "field 'llLowScoreLayout'");
  }

  /**
   * Clears only the fields set in bind; after this, the activity must not touch these views until
   * it is bound again.
   */
  @Override
  public void unbind(T target) {
    target.btnBackHome = null;
    target.btnViewComment = null;
    target.ivShare = null;
    target.tvShareTips = null;
    target.tvAwordFlybean = null;
    target.llLowScoreLayout = null;
  }
}
