/*
 * Finds the required car_iv view in the popup's content and casts it into mCarIv, then clears that
 * field again on unbind.
 */
package com.selvito.feibotong.module_base.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class RentCarImgPopup$$ViewBinder<T extends RentCarImgPopup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_iv, "field 'mCarIv'");
    target.mCarIv = finder.castView(view, R.id.car_iv, "field 'mCarIv'");
  }

  @Override
  public void unbind(T target) {
    target.mCarIv = null;
  }
}
