/*
 * Connects the three views of the park-picking popup to SelParkPopup's fields: bind looks up each
 * id in the inflated source view and casts it to the field's type, and unbind sets the same three
 * fields back to null. SelParkPopup calls bind before it touches any of them.
 */
package com.selvito.feibotong.module_base.widget;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class SelParkPopup$$ViewBinder<T extends SelParkPopup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.popup_park_list, "field 'popup_park_list'");
    target.popup_park_list = finder.castView(view, R.id.popup_park_list, "field 'popup_park_list'");
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv'");
    target.cancel_tv = finder.castView(view, R.id.cancel_tv, "field 'cancel_tv'");
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'sure_tv'");
    target.sure_tv = finder.castView(view, R.id.sure_tv, "field 'sure_tv'");
  }

  @Override public void unbind(T target) {
    target.popup_park_list = null;
    target.cancel_tv = null;
    target.sure_tv = null;
  }
}
