/*
 * Copies the nine views of the order-paid layout into the @Bind fields of an
 * OrderPaySuccessFragment and clears them again. ButterKnife.bind(this, view) in the fragment's
 * initView reaches bind, with the inflated root as source, and ButterKnife.unbind in onDestroyView
 * reaches unbind. The fragment's initData and initEvent dereference these fields, so bind has to
 * have run before either of them.
 */
package com.selvito.feibotong.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.CircleImageView;

import io.lorbeza.properratingbar.ProperRatingBar;

public class OrderPaySuccessFragment$$ViewBinder<T extends OrderPaySuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the id under source and then casts it to the field's type. findRequiredView
    // fails with the quoted field description if the layout lacks the id, and castView fails the
    // same way if the view is not of the field's type. A layout edit therefore breaks binding at
    // once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.rb_service_score, "field 'rbServiceScore'");
    target.rbServiceScore = finder.castView(view, R.id.rb_service_score, "field 'rbServiceScore'");
    view = finder.findRequiredView(source, R.id.tv_picking_driver_name, "field 'tvPickingDriverName'");
    target.tvPickingDriverName = finder.castView(view, R.id.tv_picking_driver_name, "field 'tvPickingDriverName'");
    view = finder.findRequiredView(source, R.id.rb_parking_score, "field 'rbParkingScore'");
    target.rbParkingScore = finder.castView(view, R.id.rb_parking_score, "field 'rbParkingScore'");
    view = finder.findRequiredView(source, R.id.tv_parking_driver_name, "field 'tvParkingDriverName'");
    target.tvParkingDriverName = finder.castView(view, R.id.tv_parking_driver_name, "field 'tvParkingDriverName'");
    view = finder.findRequiredView(source, R.id.rb_picking_score, "field 'rbPickingScore'");
    target.rbPickingScore = finder.castView(view, R.id.rb_picking_score, "field 'rbPickingScore'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment'");
    target.btnComment = finder.castView(view, R.id.btn_comment, "field 'btnComment'");
    view = finder.findRequiredView(source, R.id.civ_parkdriver_avatar, "field 'civParkdriverAvatar'");
    target.civParkdriverAvatar = finder.castView(view, R.id.civ_parkdriver_avatar, "field 'civParkdriverAvatar'");
    view = finder.findRequiredView(source, R.id.civ_pickdriver_avatar, "field 'civPickdriverAvatar'");
    target.civPickdriverAvatar = finder.castView(view, R.id.civ_pickdriver_avatar, "field 'civPickdriverAvatar'");
  }

  /**
   * Drops every view reference, so a fragment kept after its view is destroyed holds none of the
   * old views. Reading any of these fields afterwards yields null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.rbServiceScore = null;
    target.tvPickingDriverName = null;
    target.rbParkingScore = null;
    target.tvParkingDriverName = null;
    target.rbPickingScore = null;
    target.etComment = null;
    target.btnComment = null;
    target.civParkdriverAvatar = null;
    target.civPickdriverAvatar = null;
  }
}
