/*
 * Connects each view field of a PaymentFragment to the widget with the matching resource id in an
 * inflated layout, and clears those fields again. bind looks each id up through the ButterKnife
 * finder, which fails when the view is absent, then casts it to the field's declared type. unbind
 * sets every one of those fields back to null. The fragment reaches bind through ButterKnife.bind
 * in initView and reaches unbind through ButterKnife.unbind in onDestroyView.
 */
package com.selvito.feibotong.ui.fragment.picking;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * The bound T lets this binder fill the fields declared on PaymentFragment for an instance of
 * PaymentFragment or any of its subclasses.
 */
public class PaymentFragment$$ViewBinder<T extends PaymentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind. Each quoted description names the field in
   * the error message, so a layout lacking any of these ids stops binding with an exception rather
   * than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of steps first requires the view and then casts it to the field's type. A widget
    // of the wrong class therefore fails here, and the error names the field.
    view = finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo'");
    target.tvCarInfo = finder.castView(view, R.id.tv_car_info, "field 'tvCarInfo'");
    // The field tvParkStartTime takes the view whose id is tv_parking_finished_time. The id and
    // the field name differ, and they must stay in step with the @Bind annotation on the fragment.
    view = finder.findRequiredView(source, R.id.tv_parking_finished_time, "field 'tvParkStartTime'");
    target.tvParkStartTime = finder.castView(view, R.id.tv_parking_finished_time, "field 'tvParkStartTime'");
    view = finder.findRequiredView(source, R.id.tv_pick_end_time, "field 'tvPickEndTime'");
    target.tvPickEndTime = finder.castView(view, R.id.tv_pick_end_time, "field 'tvPickEndTime'");
    view = finder.findRequiredView(source, R.id.tv_total_time, "field 'tvTotalTime'");
    target.tvTotalTime = finder.castView(view, R.id.tv_total_time, "field 'tvTotalTime'");
    view = finder.findRequiredView(source, R.id.tv_total_fee, "field 'tvTotalFee'");
    target.tvTotalFee = finder.castView(view, R.id.tv_total_fee, "field 'tvTotalFee'");
    view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'tvRealPay'");
    target.tvRealPay = finder.castView(view, R.id.tv_real_pay, "field 'tvRealPay'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.tv_click_to_choose_coupon, "field 'tvClickToChooseCoupon'");
    target.tvClickToChooseCoupon = finder.castView(view, R.id.tv_click_to_choose_coupon, "field 'tvClickToChooseCoupon'");
    view = finder.findRequiredView(source, R.id.rb_wechatpay, "field 'rbWechatpay'");
    target.rbWechatpay = finder.castView(view, R.id.rb_wechatpay, "field 'rbWechatpay'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay'");
    target.rbAlipay = finder.castView(view, R.id.rb_alipay, "field 'rbAlipay'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.rl_fee_rule, "field 'rlFeeRule'");
    target.rlFeeRule = finder.castView(view, R.id.rl_fee_rule, "field 'rlFeeRule'");
    view = finder.findRequiredView(source, R.id.ll_pay_container, "field 'llPayContainer'");
    target.llPayContainer = finder.castView(view, R.id.ll_pay_container, "field 'llPayContainer'");
    view = finder.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWechatPay'");
    target.rlWechatPay = finder.castView(view, R.id.rl_wechat_pay, "field 'rlWechatPay'");
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay'");
    target.rlAlipay = finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'");
    view = finder.findRequiredView(source, R.id.rl_select_coupon, "field 'rlSelectCoupon'");
    target.rlSelectCoupon = finder.castView(view, R.id.rl_select_coupon, "field 'rlSelectCoupon'");
    view = finder.findRequiredView(source, R.id.tv_park_service_fee, "field 'tvParkServiceFee'");
    target.tvParkServiceFee = finder.castView(view, R.id.tv_park_service_fee, "field 'tvParkServiceFee'");
    view = finder.findRequiredView(source, R.id.tv_flybean, "field 'tvFlybean'");
    target.tvFlybean = finder.castView(view, R.id.tv_flybean, "field 'tvFlybean'");
    view = finder.findRequiredView(source, R.id.rl_select_flybean, "field 'rlSelectFlybean'");
    target.rlSelectFlybean = finder.castView(view, R.id.rl_select_flybean, "field 'rlSelectFlybean'");
    view = finder.findRequiredView(source, R.id.cb_flybean, "field 'cbFlybean'");
    target.cbFlybean = finder.castView(view, R.id.cb_flybean, "field 'cbFlybean'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.otherfees_tv, "field 'otherfees_tv'");
    target.otherfees_tv = finder.castView(view, R.id.otherfees_tv, "field 'otherfees_tv'");
    // discountinfo_view is declared as a plain View, so the found view is assigned without a cast.
    // The same holds for paymentMiddleLayout and paymentOperationLayout below.
    target.discountinfo_view = finder.findRequiredView(source, R.id.discountinfo_view, "field 'discountinfo_view'");
    view = finder.findRequiredView(source, R.id.discountinfo_tv, "field 'discountinfo_tv'");
    target.discountinfo_tv = finder.castView(view, R.id.discountinfo_tv, "field 'discountinfo_tv'");
    view = finder.findRequiredView(source, R.id.discountinfo_iv, "field 'discountinfo_iv'");
    target.discountinfo_iv = finder.castView(view, R.id.discountinfo_iv, "field 'discountinfo_iv'");
    target.paymentMiddleLayout = finder.findRequiredView(source, R.id.payment_middle_ll, "field 'paymentMiddleLayout'");
    view = finder.findRequiredView(source, R.id.ll_bottom_container, "field 'llBottomContainer'");
    target.llBottomContainer = finder.castView(view, R.id.ll_bottom_container, "field 'llBottomContainer'");
    target.paymentOperationLayout = finder.findRequiredView(source, R.id.payment_operation_rl, "field 'paymentOperationLayout'");
  }

  /**
   * Clears every field that bind sets, so the fragment holds no views once its layout is gone. A
   * field added to bind also needs a line here.
   */
  @Override public void unbind(T target) {
    target.tvCarInfo = null;
    target.tvParkStartTime = null;
    target.tvPickEndTime = null;
    target.tvTotalTime = null;
    target.tvTotalFee = null;
    target.tvRealPay = null;
    target.tvCoupon = null;
    target.tvClickToChooseCoupon = null;
    target.rbWechatpay = null;
    target.rbAlipay = null;
    target.btnPay = null;
    target.rlFeeRule = null;
    target.llPayContainer = null;
    target.rlWechatPay = null;
    target.rlAlipay = null;
    target.rlSelectCoupon = null;
    target.tvParkServiceFee = null;
    target.tvFlybean = null;
    target.rlSelectFlybean = null;
    target.cbFlybean = null;
    target.scrollview = null;
    target.otherfees_tv = null;
    target.discountinfo_view = null;
    target.discountinfo_tv = null;
    target.discountinfo_iv = null;
    target.paymentMiddleLayout = null;
    target.llBottomContainer = null;
    target.paymentOperationLayout = null;
  }
}
