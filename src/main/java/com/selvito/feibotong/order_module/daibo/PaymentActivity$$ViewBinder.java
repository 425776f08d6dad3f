/*
 * Binds the payment screen's layout views to a PaymentActivity's fields and clears them again.
 * bind looks up each view by resource id inside source through the Finder, casts it to the field's
 * type and assigns it. unbind sets every one of those fields back to null. The two methods must
 * stay in step: a field added to bind but not to unbind keeps its view after unbinding. The
 * description string passed with each lookup is what appears in the exception when a view is
 * missing or has the wrong type.
 */
package com.selvito.feibotong.order_module.daibo;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * The type parameter lets this binder serve PaymentActivity or any subclass of it. Fields are
 * assigned directly rather than through setters, so they must stay non-private and this class must
 * stay in the activity's package.
 */
public class PaymentActivity$$ViewBinder<T extends com.selvito.feibotong.order_module.daibo.PaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, here the inflated rootView handed to ButterKnife.bind
   * in initOrderContentLayout. Every lookup is required, so a missing id throws at that point and
   * leaves the fields after it unassigned. One local variable is reused for all lookups.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order of lookups only decides which missing view is reported first when several ids are
    // absent. wash_title_tv is looked up near the end even though its field is declared earlier.
    view = finder.findRequiredView(source, R.id.order_content_pannel, "field 'mOrderContentPanel'");
    // Fields typed as plain View need no checked cast, so the found view is assigned as is.
    // discountinfo_view and paymentMiddleLayout are handled the same way.
    target.mOrderContentPanel = (View) view;
    view = finder.findRequiredView(source, R.id.payment_carnumber_tv, "field 'mPaymentCarnumberTv'");
    // castView converts the view to the field's declared type, a TextView here. If the layout
    // holds another kind of view under this id, the error names mPaymentCarnumberTv instead of
    // appearing as a bare ClassCastException.
    target.mPaymentCarnumberTv = finder.castView(view, R.id.payment_carnumber_tv, "field 'mPaymentCarnumberTv'");
    view = finder.findRequiredView(source, R.id.payment_carbrand_tv, "field 'mPaymentCarBrandTv'");
    target.mPaymentCarBrandTv = finder.castView(view, R.id.payment_carbrand_tv, "field 'mPaymentCarBrandTv'");
    view = finder.findRequiredView(source, R.id.tv_total_fee, "field 'tvTotalFee'");
    target.tvTotalFee = finder.castView(view, R.id.tv_total_fee, "field 'tvTotalFee'");
    view = finder.findRequiredView(source, R.id.coupon_park_tv, "field 'mCouponParkTv'");
    target.mCouponParkTv = finder.castView(view, R.id.coupon_park_tv, "field 'mCouponParkTv'");
    view = finder.findRequiredView(source, R.id.rb_wechatpay, "field 'rbWechatpay'");
    // Both payment radio buttons must be RadioButton in the layout. The activity checks and
    // unchecks them by hand in onClick.
    target.rbWechatpay = finder.castView(view, R.id.rb_wechatpay, "field 'rbWechatpay'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay'");
    target.rbAlipay = finder.castView(view, R.id.rb_alipay, "field 'rbAlipay'");
    view = finder.findRequiredView(source, R.id.ll_pay_container, "field 'llPayContainer'");
    target.llPayContainer = finder.castView(view, R.id.ll_pay_container, "field 'llPayContainer'");
    view = finder.findRequiredView(source, R.id.rl_balance_pay, "field 'rlBalancePay'");
    target.rlBalancePay = finder.castView(view, R.id.rl_balance_pay, "field 'rlBalancePay'");
    view = finder.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWechatPay'");
    target.rlWechatPay = finder.castView(view, R.id.rl_wechat_pay, "field 'rlWechatPay'");
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay'");
    target.rlAlipay = finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'");
    view = finder.findRequiredView(source, R.id.rl_select_coupon, "field 'rlSelectCoupon'");
    target.rlSelectCoupon = finder.castView(view, R.id.rl_select_coupon, "field 'rlSelectCoupon'");
    view = finder.findRequiredView(source, R.id.parking_service_fee_layout, "field 'parkingServiceFeeLayout'");
    // The four fee rows are bound as ViewGroup, so any container type in the layout satisfies the
    // cast. The activity only toggles their visibility.
    target.parkingServiceFeeLayout = finder.castView(view, R.id.parking_service_fee_layout, "field 'parkingServiceFeeLayout'");
    view = finder.findRequiredView(source, R.id.highway_fee_layout, "field 'highWayFeeLayout'");
    target.highWayFeeLayout = finder.castView(view, R.id.highway_fee_layout, "field 'highWayFeeLayout'");
    view = finder.findRequiredView(source, R.id.wash_fee_layout, "field 'washFeeLayout'");
    target.washFeeLayout = finder.castView(view, R.id.wash_fee_layout, "field 'washFeeLayout'");
    view = finder.findRequiredView(source, R.id.oil_service_fee_layout, "field 'oilServiceFeeLayout'");
    target.oilServiceFeeLayout = finder.castView(view, R.id.oil_service_fee_layout, "field 'oilServiceFeeLayout'");
    view = finder.findRequiredView(source, R.id.parking_service_fee_tv, "field 'parkingServiceFeeTv'");
    target.parkingServiceFeeTv = finder.castView(view, R.id.parking_service_fee_tv, "field 'parkingServiceFeeTv'");
    view = finder.findRequiredView(source, R.id.park_fee_title_tv, "field 'parkFeeTitleTv'");
    target.parkFeeTitleTv = finder.castView(view, R.id.park_fee_title_tv, "field 'parkFeeTitleTv'");
    view = finder.findRequiredView(source, R.id.park_fee_tv, "field 'parkingFeeTv'");
    target.parkingFeeTv = finder.castView(view, R.id.park_fee_tv, "field 'parkingFeeTv'");
    view = finder.findRequiredView(source, R.id.park_time_range_tv, "field 'parkTimeRangeTv'");
    target.parkTimeRangeTv = finder.castView(view, R.id.park_time_range_tv, "field 'parkTimeRangeTv'");
    view = finder.findRequiredView(source, R.id.highway_fee_tv, "field 'highwayFeeTv'");
    target.highwayFeeTv = finder.castView(view, R.id.highway_fee_tv, "field 'highwayFeeTv'");
    view = finder.findRequiredView(source, R.id.wash_fee_tv, "field 'washFeeTv'");
    target.washFeeTv = finder.castView(view, R.id.wash_fee_tv, "field 'washFeeTv'");
    view = finder.findRequiredView(source, R.id.wash_title_tv, "field 'washTitleTv'");
    target.washTitleTv = finder.castView(view, R.id.wash_title_tv, "field 'washTitleTv'");
    view = finder.findRequiredView(source, R.id.oil_service_fee_tv, "field 'oilServiceFeetv'");
    target.oilServiceFeetv = finder.castView(view, R.id.oil_service_fee_tv, "field 'oilServiceFeetv'");
    view = finder.findRequiredView(source, R.id.tv_flybean, "field 'tvFlybean'");
    target.tvFlybean = finder.castView(view, R.id.tv_flybean, "field 'tvFlybean'");
    view = finder.findRequiredView(source, R.id.rl_select_flybean, "field 'rlSelectFlybean'");
    target.rlSelectFlybean = finder.castView(view, R.id.rl_select_flybean, "field 'rlSelectFlybean'");
    view = finder.findRequiredView(source, R.id.cb_flybean, "field 'cbFlybean'");
    // cb_flybean must be a CheckBox. The activity reads isChecked to build the usefeidou request
    // parameter.
    target.cbFlybean = finder.castView(view, R.id.cb_flybean, "field 'cbFlybean'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    // The ScrollView is kept so showHidePayLayout can scroll it to the bottom when the payment
    // rows appear.
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.discountinfo_view, "field 'discountinfo_view'");
    target.discountinfo_view = (View) view;
    view = finder.findRequiredView(source, R.id.discountinfo_tv, "field 'discountinfo_tv'");
    target.discountinfo_tv = finder.castView(view, R.id.discountinfo_tv, "field 'discountinfo_tv'");
    view = finder.findRequiredView(source, R.id.payment_middle_ll, "field 'paymentMiddleLayout'");
    target.paymentMiddleLayout = (View) view;
    view = finder.findRequiredView(source, R.id.ll_bottom_container, "field 'llBottomContainer'");
    target.llBottomContainer = finder.castView(view, R.id.ll_bottom_container, "field 'llBottomContainer'");
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn'");
    target.mPayBtn = finder.castView(view, R.id.pay_btn, "field 'mPayBtn'");
    view = finder.findRequiredView(source, R.id.rule_tv, "field 'mRuleTv'");
    target.mRuleTv = finder.castView(view, R.id.rule_tv, "field 'mRuleTv'");
    view = finder.findRequiredView(source, R.id.tv_total_discount, "field 'mTotalDiscountTv'");
    target.mTotalDiscountTv = finder.castView(view, R.id.tv_total_discount, "field 'mTotalDiscountTv'");
    view = finder.findRequiredView(source, R.id.balancepay_switch, "field 'mBalancePaySwitch'");
    // balancepay_switch must be a SwitchCompat or a subclass, because the activity attaches an
    // OnCheckedChangeListener to it and reads isChecked for the useBalance parameter.
    target.mBalancePaySwitch = finder.castView(view, R.id.balancepay_switch, "field 'mBalancePaySwitch'");
    view = finder.findRequiredView(source, R.id.balance_real_tv, "field 'mBalanceRealTv'");
    target.mBalanceRealTv = finder.castView(view, R.id.balance_real_tv, "field 'mBalanceRealTv'");
    view = finder.findRequiredView(source, R.id.tv_total_discount_tip, "field 'mTvTotalDiscountTip'");
    target.mTvTotalDiscountTip = finder.castView(view, R.id.tv_total_discount_tip, "field 'mTvTotalDiscountTip'");
  }

  /**
   * Drops every reference that bind assigned, so the activity no longer holds the view tree. After
   * this call each bound field is null, and any activity code that touches one will throw
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mOrderContentPanel = null;
    target.mPaymentCarnumberTv = null;
    target.mPaymentCarBrandTv = null;
    target.tvTotalFee = null;
    target.mCouponParkTv = null;
    target.rbWechatpay = null;
    target.rbAlipay = null;
    target.llPayContainer = null;
    target.rlBalancePay = null;
    target.rlWechatPay = null;
    target.rlAlipay = null;
    target.rlSelectCoupon = null;
    target.parkingServiceFeeLayout = null;
    target.highWayFeeLayout = null;
    target.washFeeLayout = null;
    target.oilServiceFeeLayout = null;
    target.parkingServiceFeeTv = null;
    target.parkFeeTitleTv = null;
    target.parkingFeeTv = null;
    target.parkTimeRangeTv = null;
    target.highwayFeeTv = null;
    target.washFeeTv = null;
    target.washTitleTv = null;
    target.oilServiceFeetv = null;
    target.tvFlybean = null;
    target.rlSelectFlybean = null;
    target.cbFlybean = null;
    target.scrollview = null;
    target.discountinfo_view = null;
    target.discountinfo_tv = null;
    target.paymentMiddleLayout = null;
    target.llBottomContainer = null;
    target.mPayBtn = null;
    target.mRuleTv = null;
    target.mTotalDiscountTv = null;
    target.mBalancePaySwitch = null;
    target.mBalanceRealTv = null;
    // This is the last field bind assigns. Any new binding needs a matching null assignment in
    // this method.
    target.mTvTotalDiscountTip = null;
  }
}
