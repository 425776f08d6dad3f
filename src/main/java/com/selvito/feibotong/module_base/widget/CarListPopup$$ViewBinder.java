/*
 * Binds CarListPopup's list and add button from its content view by id, failing if either id is
 * missing, and casts them to ListView and Button. Unbind nulls both fields.
 */
package com.selvito.feibotong.module_base.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class CarListPopup$$ViewBinder<T extends CarListPopup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_car_list_popup, "field 'lvCarListPopup'");
    target.lvCarListPopup = finder.castView(view, R.id.lv_car_list_popup, "field 'lvCarListPopup'");
    view = finder.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar'");
    target.btnAddCar = finder.castView(view, R.id.btn_add_car, "field 'btnAddCar'");
  }

  @Override public void unbind(T target) {
    target.lvCarListPopup = null;
    target.btnAddCar = null;
  }
}
