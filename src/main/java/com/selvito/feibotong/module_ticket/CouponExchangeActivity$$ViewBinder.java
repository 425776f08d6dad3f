/*
 * Binds the code input and the exchange button of a CouponExchangeActivity by resource id, and
 * routes button clicks to its onViewClicked. unbind nulls both fields but leaves the click
 * listener on the button.
 */
package com.selvito.feibotong.module_ticket;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class CouponExchangeActivity$$ViewBinder<T extends CouponExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_edit, "field 'mCouponEdit'");
    target.mCouponEdit = finder.castView(view, R.id.coupon_edit, "field 'mCouponEdit'");
    view = finder.findRequiredView(source, R.id.exchange_btn, "field 'mExchangeBtn' and method 'onViewClicked'");
    target.mExchangeBtn = finder.castView(view, R.id.exchange_btn, "field 'mExchangeBtn'");
    // DebouncingOnClickListener ignores clicks that follow the first in rapid succession, which
    // keeps a quick double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCouponEdit = null;
    target.mExchangeBtn = null;
  }
}
