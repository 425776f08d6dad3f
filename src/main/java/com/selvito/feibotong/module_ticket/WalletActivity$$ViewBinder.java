/*
 * Looks up the wallet screen's six views in a source view, casts them and stores them in the
 * activity's fields. It also routes clicks on the three layout rows to the activity's single
 * onViewClicked handler. bind must run before those fields are used, and unbind sets them all back
 * to null.
 */
package com.selvito.feibotong.module_ticket;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class WalletActivity$$ViewBinder<T extends com.selvito.feibotong.module_ticket.WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is absent from the source, and the description
    // string names the field in that error's message.
    view = finder.findRequiredView(source, R.id.balance_tv, "field 'mBalanceTv'");
    target.mBalanceTv = finder.castView(view, R.id.balance_tv, "field 'mBalanceTv'");
    // This view is both stored and given a click listener, which is why its description names the
    // method too.
    view = finder.findRequiredView(source, R.id.balance_layout, "field 'mBalanceLayout' and method 'onViewClicked'");
    target.mBalanceLayout = finder.castView(view, R.id.balance_layout, "field 'mBalanceLayout'");
    // The debouncing listener ignores repeat clicks that fire in quick succession, so one tap
    // triggers one dispatch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three rows share this handler, which tells them apart by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.feidou_tv, "field 'mFeidouTv'");
    target.mFeidouTv = finder.castView(view, R.id.feidou_tv, "field 'mFeidouTv'");
    view = finder.findRequiredView(source, R.id.feidou_layout, "field 'mFeidouLayout' and method 'onViewClicked'");
    target.mFeidouLayout = finder.castView(view, R.id.feidou_layout, "field 'mFeidouLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_tv, "field 'mCouponTv'");
    target.mCouponTv = finder.castView(view, R.id.coupon_tv, "field 'mCouponTv'");
    view = finder.findRequiredView(source, R.id.coupon_layout, "field 'mCouponLayout' and method 'onViewClicked'");
    target.mCouponLayout = finder.castView(view, R.id.coupon_layout, "field 'mCouponLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views once they are no longer
    // bound.
    target.mBalanceTv = null;
    target.mBalanceLayout = null;
    target.mFeidouTv = null;
    target.mFeidouLayout = null;
    target.mCouponTv = null;
    target.mCouponLayout = null;
  }
}
