/*
 * Wires BalanceActivity's views to its fields and sends their clicks to onViewClicked. bind finds
 * each required view by id and casts it into its field. For the four clickable views it installs a
 * DebouncingOnClickListener that passes the clicked view to target.onViewClicked, which then
 * switches on the view's id. unbind nulls the five fields but leaves the click listeners on the
 * views.
 */
package com.selvito.feibotong.module_ticket;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class BalanceActivity$$ViewBinder<T extends com.selvito.feibotong.module_ticket.BalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mBalanceTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.balance_tip, "field 'mBalanceTip'"), R.id.balance_tip, "field 'mBalanceTip'");
    target.mBalanceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.balance_tv, "field 'mBalanceTv'"), R.id.balance_tv, "field 'mBalanceTv'");
    // One local is reused for each view that needs both a field and a click listener, so the view
    // found for the field also receives the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.detail_tv, "field 'mDetailTv' and method 'onViewClicked'");
    target.mDetailTv = (TextView) finder.castView(view, R.id.detail_tv, "field 'mDetailTv'");
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that come in quick succession,
    // so a double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.charge_btn, "field 'mChargeBtn' and method 'onViewClicked'");
    target.mChargeBtn = (AppCompatButton) finder.castView(view, R.id.charge_btn, "field 'mChargeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.withdraw_btn, "field 'mWithdrawBtn' and method 'onViewClicked'");
    target.mWithdrawBtn = (AppCompatButton) finder.castView(view, R.id.withdraw_btn, "field 'mWithdrawBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // question_tv gets only a listener and no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.question_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind still hold the target until the
    // views themselves are released.
    target.mBalanceTip = null;
    target.mBalanceTv = null;
    target.mDetailTv = null;
    target.mChargeBtn = null;
    target.mWithdrawBtn = null;
  }
}
