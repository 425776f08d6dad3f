/*
 * Binds the seven login-screen views declared in LoginActivity: two text inputs, three buttons,
 * the missing-SMS link and the voice-code row. bind finds each view by id and casts it to the
 * field's declared type, and unbind nulls all seven.
 */
package com.selvito.feibotong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout lacking any of these ids makes bind fail and name the
    // field, instead of leaving a null for LoginActivity.initEvent to use.
    view = finder.findRequiredView(source, R.id.et_phoneno, "field 'etPhoneno'");
    target.etPhoneno = finder.castView(view, R.id.et_phoneno, "field 'etPhoneno'");
    view = finder.findRequiredView(source, R.id.et_smscode, "field 'etSmscode'");
    target.etSmscode = finder.castView(view, R.id.et_smscode, "field 'etSmscode'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_unreceive, "field 'tvUnreceiveSmscode'");
    target.tvUnreceiveSmscode = finder.castView(view, R.id.tv_unreceive, "field 'tvUnreceiveSmscode'");
    // ll_soundcode is cast to LinearLayout, so changing its type in the layout without changing
    // the field fails at this cast.
    view = finder.findRequiredView(source, R.id.ll_soundcode, "field 'llSoundSmscode'");
    target.llSoundSmscode = finder.castView(view, R.id.ll_soundcode, "field 'llSoundSmscode'");
    view = finder.findRequiredView(source, R.id.btn_get_soundcode, "field 'btnGetSoundcode'");
    target.btnGetSoundcode = finder.castView(view, R.id.btn_get_soundcode, "field 'btnGetSoundcode'");
  }

  @Override public void unbind(T target) {
    target.etPhoneno = null;
    target.etSmscode = null;
    target.btnGetCode = null;
    target.btnLogin = null;
    target.tvUnreceiveSmscode = null;
    target.llSoundSmscode = null;
    target.btnGetSoundcode = null;
  }
}
