/*
 * Binds the eleven layout views that OrderDetailReturningFragment reads into its package-visible
 * fields, and clears them again. bind looks up each id in source and casts the view to the type of
 * the field it is assigned to. unbind sets those same fields to null. A new @Bind field in the
 * fragment therefore needs a matching line in both methods.
 */
package com.selvito.feibotong.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.CircleImageView;

import io.lorbeza.properratingbar.ProperRatingBar;

public class OrderDetailReturningFragment$$ViewBinder<T extends OrderDetailReturningFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view handed to ButterKnife.bind. Each quoted field string appears
   * only in the error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null. A layout without this id stops binding
    // here, so civPickDriverAvatar is never left null.
    view = finder.findRequiredView(source, R.id.civ_pickdriver_avatar, "field 'civPickDriverAvatar'");
    target.civPickDriverAvatar = finder.castView(view, R.id.civ_pickdriver_avatar, "field 'civPickDriverAvatar'");
    view = finder.findRequiredView(source, R.id.tv_pickdriver_name, "field 'tvPickdriverName'");
    target.tvPickdriverName = finder.castView(view, R.id.tv_pickdriver_name, "field 'tvPickdriverName'");
    view = finder.findRequiredView(source, R.id.tv_pickdriver_empno, "field 'tvPickdriverEmpno'");
    target.tvPickdriverEmpno = finder.castView(view, R.id.tv_pickdriver_empno, "field 'tvPickdriverEmpno'");
    view = finder.findRequiredView(source, R.id.tv_pick_end_time, "field 'tvPickEndTime'");
    target.tvPickEndTime = finder.castView(view, R.id.tv_pick_end_time, "field 'tvPickEndTime'");
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime'");
    target.tvServiceTime = finder.castView(view, R.id.tv_service_time, "field 'tvServiceTime'");
    view = finder.findRequiredView(source, R.id.tv_total_fee, "field 'tvTotalFee'");
    target.tvTotalFee = finder.castView(view, R.id.tv_total_fee, "field 'tvTotalFee'");
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
    target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
    view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'tvRealPay'");
    target.tvRealPay = finder.castView(view, R.id.tv_real_pay, "field 'tvRealPay'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
    // castView takes its target type from the assignment, here ProperRatingBar, so the layout must
    // declare this id with that class.
    view = finder.findRequiredView(source, R.id.rb_returning_driver_score, "field 'rbReturningDriverScore'");
    target.rbReturningDriverScore = finder.castView(view, R.id.rb_returning_driver_score, "field 'rbReturningDriverScore'");
  }

  /**
   * Nulling the fields drops the fragment's references to the old view tree. After this the fields
   * must not be read until bind runs again.
   */
  @Override public void unbind(T target) {
    target.civPickDriverAvatar = null;
    target.tvPickdriverName = null;
    target.tvPickdriverEmpno = null;
    target.tvPickEndTime = null;
    target.tvServiceTime = null;
    target.tvTotalFee = null;
    target.tvRule = null;
    target.tvRealPay = null;
    target.tvPayType = null;
    target.tvPayTime = null;
    target.rbReturningDriverScore = null;
  }
}
