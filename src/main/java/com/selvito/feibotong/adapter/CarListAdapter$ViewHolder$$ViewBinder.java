/*
 * Binds the two TextViews of CarListAdapter.ViewHolder by looking up each id in the given source
 * and casting the view to the field's type, and sets both fields back to null on unbind.
 */
package com.selvito.feibotong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class CarListAdapter$ViewHolder$$ViewBinder<T extends CarListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the exception findRequiredView raises when the layout
    // lacks this id.
    view = finder.findRequiredView(source, R.id.tv_car_no, "field 'tvCarNo'");
    target.tvCarNo = finder.castView(view, R.id.tv_car_no, "field 'tvCarNo'");
    view = finder.findRequiredView(source, R.id.tv_car_color_and_brand, "field 'tvCarColorAndBrand'");
    target.tvCarColorAndBrand = finder.castView(view, R.id.tv_car_color_and_brand, "field 'tvCarColorAndBrand'");
  }

  @Override
  public void unbind(T target) {
    target.tvCarNo = null;
    target.tvCarColorAndBrand = null;
  }
}
