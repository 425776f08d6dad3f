/*
 * Binds the seven view fields of a LoginActivityNew to views found in a layout source, and later
 * clears them. bind looks up each view by its resource id and casts it to the field's declared
 * type. unbind sets the same fields back to null so the activity no longer holds references to the
 * views.
 */
package com.selvito.feibotong.module_main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class LoginActivityNew$$ViewBinder<T extends LoginActivityNew> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so each id must exist in the source. The quoted field name
   * is the label ButterKnife reports if a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phoneno, "field 'etPhoneno'");
    target.etPhoneno = (EditText) finder.castView(view, R.id.et_phoneno, "field 'etPhoneno'");
    view = finder.findRequiredView(source, R.id.et_smscode, "field 'etSmscode'");
    target.etSmscode = (EditText) finder.castView(view, R.id.et_smscode, "field 'etSmscode'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode'");
    target.btnGetCode = (Button) finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // This id is cast to Button, so the layout must declare a Button here even though the field
    // and id names suggest a text view.
    view = finder.findRequiredView(source, R.id.tv_unreceive, "field 'tvUnreceiveSmscode'");
    target.tvUnreceiveSmscode = (Button) finder.castView(view, R.id.tv_unreceive, "field 'tvUnreceiveSmscode'");
    view = finder.findRequiredView(source, R.id.ll_soundcode, "field 'llSoundSmscode'");
    target.llSoundSmscode = (LinearLayout) finder.castView(view, R.id.ll_soundcode, "field 'llSoundSmscode'");
    view = finder.findRequiredView(source, R.id.btn_get_soundcode, "field 'btnGetSoundcode'");
    target.btnGetSoundcode = (Button) finder.castView(view, R.id.btn_get_soundcode, "field 'btnGetSoundcode'");
  }

  /**
   * Nulls exactly the fields that bind assigned; a field added to bind needs a matching line here.
   */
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
