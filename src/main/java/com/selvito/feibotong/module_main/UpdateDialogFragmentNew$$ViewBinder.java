package com.selvito.feibotong.module_main;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

// Generated code from Butter Knife. Do not modify!
public class UpdateDialogFragmentNew$$ViewBinder<T extends com.selvito.feibotong.module_main.UpdateDialogFragmentNew> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each required view by id in the source and casts it to its field's type; the quoted
   * field name is used in the error raised when a view is missing.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first of ten lookups; each pair fills one of the @Bind fields declared in
    // UpdateDialogFragmentNew.
    view = finder.findRequiredView(source, R.id.update_content_rl, "field 'mUpdateContentRl'");
    target.mUpdateContentRl = finder.castView(view, R.id.update_content_rl, "field 'mUpdateContentRl'");
    view = finder.findRequiredView(source, R.id.update_desc_tv, "field 'mUpdateDescTv'");
    target.mUpdateDescTv = finder.castView(view, R.id.update_desc_tv, "field 'mUpdateDescTv'");
    view = finder.findRequiredView(source, R.id.update_exit_btn, "field 'mUpdateExitBtn'");
    target.mUpdateExitBtn = finder.castView(view, R.id.update_exit_btn, "field 'mUpdateExitBtn'");
    view = finder.findRequiredView(source, R.id.update_now_btn, "field 'mUpdateNowBtn'");
    target.mUpdateNowBtn = finder.castView(view, R.id.update_now_btn, "field 'mUpdateNowBtn'");
    view = finder.findRequiredView(source, R.id.update_force_ll, "field 'mUpdateForceLl'");
    target.mUpdateForceLl = finder.castView(view, R.id.update_force_ll, "field 'mUpdateForceLl'");
    view = finder.findRequiredView(source, R.id.update_normal_btn, "field 'mUpdateNormalBtn'");
    target.mUpdateNormalBtn = finder.castView(view, R.id.update_normal_btn, "field 'mUpdateNormalBtn'");
    view = finder.findRequiredView(source, R.id.update_normal_ll, "field 'mUpdateNormalLl'");
    target.mUpdateNormalLl = finder.castView(view, R.id.update_normal_ll, "field 'mUpdateNormalLl'");
    view = finder.findRequiredView(source, R.id.update_progressBar, "field 'mUpdateProgressBar'");
    target.mUpdateProgressBar = finder.castView(view, R.id.update_progressBar, "field 'mUpdateProgressBar'");
    view = finder.findRequiredView(source, R.id.update_progress_ll, "field 'mUpdateProgressLl'");
    target.mUpdateProgressLl = finder.castView(view, R.id.update_progress_ll, "field 'mUpdateProgressLl'");
    view = finder.findRequiredView(source, R.id.update_close_iv, "field 'mUpdateCloseIv'");
    target.mUpdateCloseIv = finder.castView(view, R.id.update_close_iv, "field 'mUpdateCloseIv'");
  }

  @Override
  public void unbind(T target) {
    // Clears all ten bound fields, so view references cannot outlive the dialog's view.
    target.mUpdateContentRl = null;
    target.mUpdateDescTv = null;
    target.mUpdateExitBtn = null;
    target.mUpdateNowBtn = null;
    target.mUpdateForceLl = null;
    target.mUpdateNormalBtn = null;
    target.mUpdateNormalLl = null;
    target.mUpdateProgressBar = null;
    target.mUpdateProgressLl = null;
    target.mUpdateCloseIv = null;
  }
}
