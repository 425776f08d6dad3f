/*
 * Binds the comment-success screen's views onto its activity. bind looks up five required views by
 * resource id in the given source and casts each one to its field's type. unbind clears the same
 * five fields, so the activity stops holding those views.
 */
package com.selvito.feibotong.module_userinfo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class CommentSuccessActivity$$ViewBinder<T extends CommentSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the quoted field, if the id is not found in the source. Every
   * id here must therefore exist in the inflated layout. castView then converts the view to the
   * declared field type (Button, TextView or LinearLayout).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.btnBackHome = finder.castView((View) finder.findRequiredView(source, R.id.btn_activity_comment_success_back_home, "field 'btnBackHome'"), R.id.btn_activity_comment_success_back_home, "field 'btnBackHome'");
    target.btnViewComment = finder.castView((View) finder.findRequiredView(source, R.id.btn_activity_comment_success_view_comment, "field 'btnViewComment'"), R.id.btn_activity_comment_success_view_comment, "field 'btnViewComment'");
    target.tvShareTips = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_comment_share_tips, "field 'tvShareTips'"), R.id.tv_activity_comment_share_tips, "field 'tvShareTips'");
    target.tvAwordFlybean = finder.castView((View) finder.findRequiredView(source, R.id.tv_aword_flybean, "field 'tvAwordFlybean'"), R.id.tv_aword_flybean, "field 'tvAwordFlybean'");
    target.llLowScoreLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_low_score_layout, "field 'llLowScoreLayout'"), R.id.ll_low_score_layout, "field 'llLowScoreLayout'");
  }

  /**
   * Only the field references are nulled. Nothing is done to the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnBackHome = null;
    target.btnViewComment = null;
    target.tvShareTips = null;
    target.tvAwordFlybean = null;
    target.llLowScoreLayout = null;
  }
}
