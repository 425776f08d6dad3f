/*
 * Binds the four views of the image-code dialog by required id lookup and casting, and nulls them
 * on unbind.
 */
package com.selvito.feibotong.module_main;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class LoginVerficationDialogFragment$$ViewBinder<T extends LoginVerficationDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // A layout missing any of these ids fails at bind time with the quoted field name.
    target.mVagueTv = finder.castView(finder.findRequiredView(source, R.id.login_verification_vague_tv, "field 'mVagueTv'"), R.id.login_verification_vague_tv, "field 'mVagueTv'");
    target.mCodeIv = finder.castView(finder.findRequiredView(source, R.id.login_verification_code_iv, "field 'mCodeIv'"), R.id.login_verification_code_iv, "field 'mCodeIv'");
    target.mSubmitBtn = finder.castView(finder.findRequiredView(source, R.id.login_verification_submit_btn, "field 'mSubmitBtn'"), R.id.login_verification_submit_btn, "field 'mSubmitBtn'");
    target.mCodeEdit = finder.castView(finder.findRequiredView(source, R.id.login_verification_edit, "field 'mCodeEdit'"), R.id.login_verification_edit, "field 'mCodeEdit'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's null checks on mCodeEdit and mCodeIv depend on these fields being cleared
    // here.
    target.mVagueTv = null;
    target.mCodeIv = null;
    target.mSubmitBtn = null;
    target.mCodeEdit = null;
  }
}
