/*
 * Connects the views of AddOrEditCarActivity to its annotated fields. bind looks up each id in the
 * given source through the finder; findRequiredView fails when an id is absent, and castView casts
 * the found view to the field's type, while the two row containers stay plain View. unbind clears
 * all six fields so the activity no longer holds the views.
 */
package com.selvito.feibotong.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class AddOrEditCarActivity$$ViewBinder<T extends com.selvito.feibotong.ui.AddOrEditCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_select_carnum, "field 'rlSelectCarNum'");
    target.rlSelectCarNum = view;
    view = finder.findRequiredView(source, R.id.tv_carnumber, "field 'tvCarnumber'");
    target.tvCarnumber = finder.castView(view, R.id.tv_carnumber, "field 'tvCarnumber'");
    view = finder.findRequiredView(source, R.id.rl_select_brand, "field 'rlSelectBrand'");
    target.rlSelectBrand = view;
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_color, "field 'tvColor'");
    target.tvColor = finder.castView(view, R.id.tv_color, "field 'tvColor'");
    view = finder.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar'");
    target.btnAddCar = finder.castView(view, R.id.btn_add_car, "field 'btnAddCar'");
  }

  @Override
  public void unbind(T target) {
    target.rlSelectCarNum = null;
    target.tvCarnumber = null;
    target.rlSelectBrand = null;
    target.tvBrand = null;
    target.tvColor = null;
    target.btnAddCar = null;
  }
}
