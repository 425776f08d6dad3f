/*
 * Connects each view-bound field of an OilPopup to its view in the inflated layout, and clears
 * those fields again. bind looks up every id with findRequiredView, so a layout missing any of the
 * thirteen ids fails at bind time rather than later. It then casts each view to the field's
 * declared type, and the string passed with each call names the field in the error message. unbind
 * sets the same thirteen fields back to null.
 */
package com.selvito.feibotong.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * T may be OilPopup or a subclass; the fields are assigned directly, so they must not be private
 * in OilPopup.
 */
public class OilPopup$$ViewBinder<T extends OilPopup> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind in OilPopup.initView, and each lookup
   * searches that view for its id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure'");
    target.tvEnsure = finder.castView(view, R.id.tv_ensure, "field 'tvEnsure'");
    view = finder.findRequiredView(source, R.id.type_rg, "field 'type_rg'");
    target.type_rg = finder.castView(view, R.id.type_rg, "field 'type_rg'");
    view = finder.findRequiredView(source, R.id.type1_rb, "field 'type1_rb'");
    target.type1_rb = finder.castView(view, R.id.type1_rb, "field 'type1_rb'");
    view = finder.findRequiredView(source, R.id.type2_rb, "field 'type2_rb'");
    target.type2_rb = finder.castView(view, R.id.type2_rb, "field 'type2_rb'");
    view = finder.findRequiredView(source, R.id.label_rg, "field 'label_rg'");
    target.label_rg = finder.castView(view, R.id.label_rg, "field 'label_rg'");
    view = finder.findRequiredView(source, R.id.label1_rb, "field 'label1_rb'");
    target.label1_rb = finder.castView(view, R.id.label1_rb, "field 'label1_rb'");
    view = finder.findRequiredView(source, R.id.label2_rb, "field 'label2_rb'");
    target.label2_rb = finder.castView(view, R.id.label2_rb, "field 'label2_rb'");
    view = finder.findRequiredView(source, R.id.label3_rb, "field 'label3_rb'");
    target.label3_rb = finder.castView(view, R.id.label3_rb, "field 'label3_rb'");
    view = finder.findRequiredView(source, R.id.fee_rg, "field 'fee_rg'");
    target.fee_rg = finder.castView(view, R.id.fee_rg, "field 'fee_rg'");
    view = finder.findRequiredView(source, R.id.fee1_rb, "field 'fee1_rb'");
    target.fee1_rb = finder.castView(view, R.id.fee1_rb, "field 'fee1_rb'");
    view = finder.findRequiredView(source, R.id.fee2_rb, "field 'fee2_rb'");
    target.fee2_rb = finder.castView(view, R.id.fee2_rb, "field 'fee2_rb'");
    view = finder.findRequiredView(source, R.id.fee3_rb, "field 'fee3_rb'");
    target.fee3_rb = finder.castView(view, R.id.fee3_rb, "field 'fee3_rb'");
  }

  /**
   * Releases the same fields that bind set, so any access to them after unbind meets null.
   */
  @Override public void unbind(T target) {
    target.tvCancel = null;
    target.tvEnsure = null;
    target.type_rg = null;
    target.type1_rb = null;
    target.type2_rb = null;
    target.label_rg = null;
    target.label1_rb = null;
    target.label2_rb = null;
    target.label3_rb = null;
    target.fee_rg = null;
    target.fee1_rb = null;
    target.fee2_rb = null;
    target.fee3_rb = null;
  }
}
