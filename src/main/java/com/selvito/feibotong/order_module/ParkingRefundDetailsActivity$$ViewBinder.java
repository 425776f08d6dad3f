/*
 * Copies sixteen views out of the parking refund details layout into the matching fields of a
 * ParkingRefundDetailsActivity, and clears them again. bind looks up each id in source through the
 * Finder, then casts the result to the field's declared type. unbind sets every one of those
 * fields back to null. bind has to run before the activity touches any of these fields, and unbind
 * only after it stops using them.
 */
package com.selvito.feibotong.order_module;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ParkingRefundDetailsActivity$$ViewBinder<T extends ParkingRefundDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls resolves one id. findRequiredView throws an exception carrying the quoted
   * field description when the id is not in source, so a layout missing any of these views stops
   * binding at that point and the later fields stay unset. castView then casts to the target
   * field's type, which here is TextView, LinearLayout, ImageView or Button.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for every lookup, so only the field assignments keep a reference to
    // each view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
    view = finder.findRequiredView(source, R.id.tv_order_taking_time, "field 'tv_order_taking_time'");
    target.tv_order_taking_time = finder.castView(view, R.id.tv_order_taking_time, "field 'tv_order_taking_time'");
    view = finder.findRequiredView(source, R.id.tv_order_taking_money, "field 'tv_order_taking_money'");
    target.tv_order_taking_money = finder.castView(view, R.id.tv_order_taking_money, "field 'tv_order_taking_money'");
    view = finder.findRequiredView(source, R.id.tv_pick_time, "field 'tv_pick_time'");
    target.tv_pick_time = finder.castView(view, R.id.tv_pick_time, "field 'tv_pick_time'");
    view = finder.findRequiredView(source, R.id.tv_pick_money, "field 'tv_pick_money'");
    target.tv_pick_money = finder.castView(view, R.id.tv_pick_money, "field 'tv_pick_money'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
    target.tv_progress = finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    view = finder.findRequiredView(source, R.id.tv_refund_bill_money, "field 'tv_refund_bill_money'");
    target.tv_refund_bill_money = finder.castView(view, R.id.tv_refund_bill_money, "field 'tv_refund_bill_money'");
    view = finder.findRequiredView(source, R.id.tv_refund_bill_time, "field 'tv_refund_bill_time'");
    target.tv_refund_bill_time = finder.castView(view, R.id.tv_refund_bill_time, "field 'tv_refund_bill_time'");
    view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'tv_refund_reason'");
    target.tv_refund_reason = finder.castView(view, R.id.tv_refund_reason, "field 'tv_refund_reason'");
    view = finder.findRequiredView(source, R.id.ll_refund, "field 'll_refund'");
    target.ll_refund = finder.castView(view, R.id.ll_refund, "field 'll_refund'");
    view = finder.findRequiredView(source, R.id.ll_pick, "field 'll_pick'");
    target.ll_pick = finder.castView(view, R.id.ll_pick, "field 'll_pick'");
    view = finder.findRequiredView(source, R.id.ll_parking, "field 'll_parking'");
    target.ll_parking = finder.castView(view, R.id.ll_parking, "field 'll_parking'");
    view = finder.findRequiredView(source, R.id.ll_refuse_reason, "field 'll_refuse_reason'");
    target.ll_refuse_reason = finder.castView(view, R.id.ll_refuse_reason, "field 'll_refuse_reason'");
    view = finder.findRequiredView(source, R.id.iv_order_taking_voucher, "field 'iv_order_taking_voucher'");
    target.iv_order_taking_voucher = finder.castView(view, R.id.iv_order_taking_voucher, "field 'iv_order_taking_voucher'");
    view = finder.findRequiredView(source, R.id.iv_pick_voucher, "field 'iv_pick_voucher'");
    target.iv_pick_voucher = finder.castView(view, R.id.iv_pick_voucher, "field 'iv_pick_voucher'");
    // The submit button is bound like the others, although the activity only makes it visible for
    // a refused refund.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
  }

  /**
   * Drops the references taken in bind so the activity no longer holds its views. The fields must
   * not be read after this unless bind runs again.
   */
  @Override public void unbind(T target) {
    target.tv_order_number = null;
    target.tv_order_taking_time = null;
    target.tv_order_taking_money = null;
    target.tv_pick_time = null;
    target.tv_pick_money = null;
    target.tv_progress = null;
    target.tv_refund_bill_money = null;
    target.tv_refund_bill_time = null;
    target.tv_refund_reason = null;
    target.ll_refund = null;
    target.ll_pick = null;
    target.ll_parking = null;
    target.ll_refuse_reason = null;
    target.iv_order_taking_voucher = null;
    target.iv_pick_voucher = null;
    target.btn_submit = null;
  }
}
