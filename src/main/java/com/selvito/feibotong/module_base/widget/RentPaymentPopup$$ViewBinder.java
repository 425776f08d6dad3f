/*
 * Connects RentPaymentPopup's eleven view fields to its inflated payment layout and releases them
 * on unbind. bind finds each required id in the source, casts it to the field type and assigns it.
 * Only the close icon gets a click listener, and it calls the target's no-argument onViewClicked.
 * unbind sets the same eleven fields back to null.
 */
package com.selvito.feibotong.module_base.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperTextView;
import com.selvito.feibotong.R;

public class RentPaymentPopup$$ViewBinder<T extends RentPaymentPopup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single lookup variable is shared, so the close listener has to be attached before the
    // variable is reassigned.
    View view;
    // A missing id makes findRequiredView fail with an error quoting this description, which names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.close_iv, "field 'mCloseIv' and method 'onViewClicked'");
    target.mCloseIv = finder.castView(view, R.id.close_iv, "field 'mCloseIv'");
    // The debounced listener ignores a second tap that arrives before the first is processed, so a
    // burst of taps does not request dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no View, unlike the car popup's, because close is the only clickable
        // id here.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rent_fee_stv, "field 'mRentFeeStv'");
    target.mRentFeeStv = finder.castView(view, R.id.rent_fee_stv, "field 'mRentFeeStv'");
    view = finder.findRequiredView(source, R.id.servie_fee_stv, "field 'mServieFeeStv'");
    target.mServieFeeStv = finder.castView(view, R.id.servie_fee_stv, "field 'mServieFeeStv'");
    view = finder.findRequiredView(source, R.id.insure_fee_stv, "field 'mInsureFeeStv'");
    target.mInsureFeeStv = finder.castView(view, R.id.insure_fee_stv, "field 'mInsureFeeStv'");
    view = finder.findRequiredView(source, R.id.super_insure_fee_stv, "field 'mSuperInsureFeeStv'");
    target.mSuperInsureFeeStv = finder.castView(view, R.id.super_insure_fee_stv, "field 'mSuperInsureFeeStv'");
    view = finder.findRequiredView(source, R.id.violation_foregift_stv, "field 'mViolationForegiftStv'");
    target.mViolationForegiftStv = finder.castView(view, R.id.violation_foregift_stv, "field 'mViolationForegiftStv'");
    view = finder.findRequiredView(source, R.id.total_fee_stv, "field 'mTotalFeeStv'");
    target.mTotalFeeStv = finder.castView(view, R.id.total_fee_stv, "field 'mTotalFeeStv'");
    view = finder.findRequiredView(source, R.id.coupon_stv, "field 'mCouponStv'");
    target.mCouponStv = finder.castView(view, R.id.coupon_stv, "field 'mCouponStv'");
    view = finder.findRequiredView(source, R.id.flybean_stv, "field 'mFlybeanStv'");
    target.mFlybeanStv = finder.castView(view, R.id.flybean_stv, "field 'mFlybeanStv'");
    view = finder.findRequiredView(source, R.id.balance_stv, "field 'mBalanceStv'");
    target.mBalanceStv = finder.castView(view, R.id.balance_stv, "field 'mBalanceStv'");
    view = finder.findRequiredView(source, R.id.realfee_stv, "field 'mRealfeeStv'");
    target.mRealfeeStv = finder.castView(view, R.id.realfee_stv, "field 'mRealfeeStv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references means the popup no longer holds these views after unbinding.
    target.mCloseIv = null;
    target.mRentFeeStv = null;
    target.mServieFeeStv = null;
    target.mInsureFeeStv = null;
    target.mSuperInsureFeeStv = null;
    target.mViolationForegiftStv = null;
    target.mTotalFeeStv = null;
    target.mCouponStv = null;
    target.mFlybeanStv = null;
    target.mBalanceStv = null;
    target.mRealfeeStv = null;
  }
}
