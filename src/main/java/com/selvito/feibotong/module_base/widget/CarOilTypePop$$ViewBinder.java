/*
 * Generated ButterKnife binder that fills the view fields of CarOilTypePop from its inflated
 * layout and clears them again. CarOilTypePop calls ButterKnife.bind with its root view, which
 * runs bind here; unbind undoes it field by field.
 */
package com.selvito.feibotong.module_base.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class CarOilTypePop$$ViewBinder<T extends CarOilTypePop> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks a view up by id in source and casts it to the field's type. The quoted text
   * names the field in the error raised when a required view is missing, so the layout must
   * contain every id listed here.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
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
  }

  /**
   * Nulls every bound field so the target no longer holds references to the layout's views after
   * unbinding.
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
  }
}
