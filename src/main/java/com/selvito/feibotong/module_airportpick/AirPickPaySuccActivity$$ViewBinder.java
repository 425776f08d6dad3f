/*
 * Binds the payment-success screen: bind stores the amount text view on the target and attaches a
 * click listener to the go-to-trip button, and unbind clears the stored field.
 */
package com.selvito.feibotong.module_airportpick;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class AirPickPaySuccActivity$$ViewBinder<T extends AirPickPaySuccActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mMoneyTv = finder.castView(finder.findRequiredView(source, R.id.money_tv, "field 'mMoneyTv'"), R.id.money_tv, "field 'mMoneyTv'");
    View view;
    // The button is looked up only to attach the listener and is not stored, so unbind clears only
    // mMoneyTv.
    view = finder.findRequiredView(source, R.id.go_trip_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mMoneyTv = null;
  }
}
