/*
 * Finds rv_wash in the inflated popup layout and assigns it to the popup's field, failing if that
 * view is absent; unbind clears the field again.
 */
package com.selvito.feibotong.module_base.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class WashPopup$$ViewBinder<T extends WashPopup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_wash, "field 'rv_wash'");
    target.rv_wash = finder.castView(view, R.id.rv_wash, "field 'rv_wash'");
  }

  @Override
  public void unbind(T target) {
    target.rv_wash = null;
  }
}
