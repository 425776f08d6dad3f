/*
 * Binds the eight view fields of the update dialog fragment to views inside an inflated layout,
 * and later clears them. bind looks up each id in the source with findRequiredView, then casts the
 * view to the field's type. unbind nulls the same fields. The fragment calls ButterKnife.bind
 * after it inflates its dialog layout and ButterKnife.unbind in onDestroyView, and those calls
 * reach this class.
 */
package com.selvito.feibotong.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class UpdateDialogFragment$$ViewBinder<T extends com.selvito.feibotong.ui.fragment.UpdateDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error ButterKnife raises when the id is not found in
    // the source or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_normal_update_desc, "field 'tvNormalUpdateDesc'");
    target.tvNormalUpdateDesc = finder.castView(view, R.id.tv_normal_update_desc, "field 'tvNormalUpdateDesc'");
    view = finder.findRequiredView(source, R.id.tv_dialog_normal_update_now, "field 'tvDialogNormalUpdateNow'");
    target.tvDialogNormalUpdateNow = finder.castView(view, R.id.tv_dialog_normal_update_now, "field 'tvDialogNormalUpdateNow'");
    view = finder.findRequiredView(source, R.id.tv_dialog_normal_update_ignore, "field 'tvDialogNormalUpdateIgnore'");
    target.tvDialogNormalUpdateIgnore = finder.castView(view, R.id.tv_dialog_normal_update_ignore, "field 'tvDialogNormalUpdateIgnore'");
    view = finder.findRequiredView(source, R.id.tv_dialog_normal_update_cancel, "field 'tvDialogNormalUpdateCancel'");
    target.tvDialogNormalUpdateCancel = finder.castView(view, R.id.tv_dialog_normal_update_cancel, "field 'tvDialogNormalUpdateCancel'");
    // The field llUpdateChoiceLayout is bound to the id ll_oil_choice_layout. Renaming that id in
    // the layout means changing both this pair of lines and the @Bind annotation on the field.
    view = finder.findRequiredView(source, R.id.ll_oil_choice_layout, "field 'llUpdateChoiceLayout'");
    target.llUpdateChoiceLayout = finder.castView(view, R.id.ll_oil_choice_layout, "field 'llUpdateChoiceLayout'");
    view = finder.findRequiredView(source, R.id.ll_update_progress_layout, "field 'llUpdateProgressLayout'");
    target.llUpdateProgressLayout = finder.castView(view, R.id.ll_update_progress_layout, "field 'llUpdateProgressLayout'");
    view = finder.findRequiredView(source, R.id.tv_update_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_update_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.tv_dialog_normal_update_cancel_download, "field 'tvCancelDownload'");
    target.tvCancelDownload = finder.castView(view, R.id.tv_dialog_normal_update_cancel_download, "field 'tvCancelDownload'");
  }

  /**
   * Clears exactly the set of fields that bind fills. Any field added to bind needs a matching
   * null here, or the fragment keeps a reference to a view after teardown.
   */
  @Override public void unbind(T target) {
    target.tvNormalUpdateDesc = null;
    target.tvDialogNormalUpdateNow = null;
    target.tvDialogNormalUpdateIgnore = null;
    target.tvDialogNormalUpdateCancel = null;
    target.llUpdateChoiceLayout = null;
    target.llUpdateProgressLayout = null;
    target.tvProgress = null;
    target.tvCancelDownload = null;
  }
}
