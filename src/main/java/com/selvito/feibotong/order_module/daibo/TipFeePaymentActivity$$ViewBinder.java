/*
 * Wires the tip-fee payment screen's layout views into the activity's fields and clears them
 * again. bind looks up each of the thirteen required views by resource id in the given source,
 * casts it to the field's declared type and stores it on the target. unbind sets the same thirteen
 * fields back to null, so bind must run before the activity touches any of them.
 */
package com.selvito.feibotong.order_module.daibo;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * ButterKnife.bind(this, rootView) in the activity resolves this binder for the activity's class
 * and passes rootView as the source.
 */
public class TipFeePaymentActivity$$ViewBinder<T extends com.selvito.feibotong.order_module.daibo.TipFeePaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the description string, when the id is absent from the
   * source. A layout missing any of these ids therefore fails here at bind time, not later with a
   * null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The field is typed as plain View, so the found view is stored without the castView type
    // check used for the other fields.
    target.mOrderContentPanel = (View) finder.findRequiredView(source, R.id.order_content_pannel, "field 'mOrderContentPanel'");
    // castView checks that the found view really is the field's type and reports the same field
    // description if it is not.
    target.mTipfeeTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tipfee_title_tv, "field 'mTipfeeTitleTv'"), R.id.tipfee_title_tv, "field 'mTipfeeTitleTv'");
    target.mTipGift1Tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tip_gift_1_tv, "field 'mTipGift1Tv'"), R.id.tip_gift_1_tv, "field 'mTipGift1Tv'");
    target.mTipGift2Tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tip_gift_2_tv, "field 'mTipGift2Tv'"), R.id.tip_gift_2_tv, "field 'mTipGift2Tv'");
    target.mTipGift3Tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tip_gift_3_tv, "field 'mTipGift3Tv'"), R.id.tip_gift_3_tv, "field 'mTipGift3Tv'");
    target.mRbWechatpay = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_wechatpay, "field 'mRbWechatpay'"), R.id.rb_wechatpay, "field 'mRbWechatpay'");
    target.mRbAlipay = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_alipay, "field 'mRbAlipay'"), R.id.rb_alipay, "field 'mRbAlipay'");
    target.mTipfeePayBtn = (AppCompatButton) finder.castView((View) finder.findRequiredView(source, R.id.tipfee_pay_btn, "field 'mTipfeePayBtn'"), R.id.tipfee_pay_btn, "field 'mTipfeePayBtn'");
    target.mRlWechatPay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_wechat_pay, "field 'mRlWechatPay'"), R.id.rl_wechat_pay, "field 'mRlWechatPay'");
    target.mRlAlipay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay'"), R.id.rl_alipay, "field 'mRlAlipay'");
    target.mRlBalancePay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_balance_pay, "field 'mRlBalancePay'"), R.id.rl_balance_pay, "field 'mRlBalancePay'");
    target.mBalancepaySwitch = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.balancepay_switch, "field 'mBalancepaySwitch'"), R.id.balancepay_switch, "field 'mBalancepaySwitch'");
    target.mBalanceRealTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.balance_real_tv, "field 'mBalanceRealTv'"), R.id.balance_real_tv, "field 'mBalanceRealTv'");
  }

  /**
   * Clearing every bound field lets the target drop its references to the inflated view tree. Any
   * use of these fields after unbind sees null.
   */
  @Override
  public void unbind(T target) {
    target.mOrderContentPanel = null;
    target.mTipfeeTitleTv = null;
    target.mTipGift1Tv = null;
    target.mTipGift2Tv = null;
    target.mTipGift3Tv = null;
    target.mRbWechatpay = null;
    target.mRbAlipay = null;
    target.mTipfeePayBtn = null;
    target.mRlWechatPay = null;
    target.mRlAlipay = null;
    target.mRlBalancePay = null;
    target.mBalancepaySwitch = null;
    target.mBalanceRealTv = null;
  }
}
