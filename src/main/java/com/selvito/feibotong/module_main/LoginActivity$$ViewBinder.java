/*
 * Binds the seven login-screen views of a LoginActivity by looking each required id up in the
 * source and casting it to the field's type, then clears them all on unbind.
 */
package com.selvito.feibotong.module_main;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is required, so a layout lacking any of these ids fails here with the quoted
    // field name in the message.
    target.mPhoneEdit = finder.castView(finder.findRequiredView(source, R.id.phone_edit, "field 'mPhoneEdit'"), R.id.phone_edit, "field 'mPhoneEdit'");
    target.mCodeSendTv = finder.castView(finder.findRequiredView(source, R.id.code_send_tv, "field 'mCodeSendTv'"), R.id.code_send_tv, "field 'mCodeSendTv'");
    target.mShowVoiceTv = finder.castView(finder.findRequiredView(source, R.id.show_voice_tv, "field 'mShowVoiceTv'"), R.id.show_voice_tv, "field 'mShowVoiceTv'");
    target.mCodeEdit = finder.castView(finder.findRequiredView(source, R.id.code_edit, "field 'mCodeEdit'"), R.id.code_edit, "field 'mCodeEdit'");
    target.mVoiceOuter = finder.castView(finder.findRequiredView(source, R.id.voice_outer, "field 'mVoiceOuter'"), R.id.voice_outer, "field 'mVoiceOuter'");
    // The field mGetVoiceTv is bound to the id get_vioce_tv, so renaming either one means changing
    // both this line and the @Bind annotation.
    target.mGetVoiceTv = finder.castView(finder.findRequiredView(source, R.id.get_vioce_tv, "field 'mGetVoiceTv'"), R.id.get_vioce_tv, "field 'mGetVoiceTv'");
    target.mLoginOuter = finder.castView(finder.findRequiredView(source, R.id.login_outer, "field 'mLoginOuter'"), R.id.login_outer, "field 'mLoginOuter'");
  }

  @Override
  public void unbind(T target) {
    // Each field is set back to null in the same order it was bound.
    target.mPhoneEdit = null;
    target.mCodeSendTv = null;
    target.mShowVoiceTv = null;
    target.mCodeEdit = null;
    target.mVoiceOuter = null;
    target.mGetVoiceTv = null;
    target.mLoginOuter = null;
  }
}
