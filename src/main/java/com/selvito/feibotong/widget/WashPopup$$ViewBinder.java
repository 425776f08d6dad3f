/*
 * Looks up six required views in a source view and stores them in a WashPopup's two option rows,
 * their two labels and two check icons; unbind sets the same fields back to null.
 */
package com.selvito.feibotong.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class WashPopup$$ViewBinder<T extends com.selvito.feibotong.widget.WashPopup> extends Object implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when an id is absent from the source view,
    // so each id must exist in the inflated layout; castView then converts the view to the field's
    // type.
    view = finder.findRequiredView(source, R.id.rl_wash_type_0, "field 'rlWashType0'");
    target.rlWashType0 = finder.castView(view, R.id.rl_wash_type_0, "field 'rlWashType0'");
    view = finder.findRequiredView(source, R.id.rl_wash_type_1, "field 'rlWashType1'");
    target.rlWashType1 = finder.castView(view, R.id.rl_wash_type_1, "field 'rlWashType1'");
    view = finder.findRequiredView(source, R.id.type0_tv, "field 'type0_tv'");
    target.type0_tv = finder.castView(view, R.id.type0_tv, "field 'type0_tv'");
    view = finder.findRequiredView(source, R.id.type0_iv, "field 'type0_iv'");
    target.type0_iv = finder.castView(view, R.id.type0_iv, "field 'type0_iv'");
    view = finder.findRequiredView(source, R.id.type1_tv, "field 'type1_tv'");
    target.type1_tv = finder.castView(view, R.id.type1_tv, "field 'type1_tv'");
    view = finder.findRequiredView(source, R.id.type1_iv, "field 'type1_iv'");
    target.type1_iv = finder.castView(view, R.id.type1_iv, "field 'type1_iv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing drops the popup's references to the bound views.
    target.rlWashType0 = null;
    target.rlWashType1 = null;
    target.type0_tv = null;
    target.type0_iv = null;
    target.type1_tv = null;
    target.type1_iv = null;
  }
}
