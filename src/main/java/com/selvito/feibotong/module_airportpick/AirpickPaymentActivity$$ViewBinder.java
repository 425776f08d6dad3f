/*
 * Binds the airport-pickup payment screen's views to the matching fields of an
 * AirpickPaymentActivity and routes its payment-related clicks back to it. bind finds each view by
 * id inside source, casts it to the field's type and stores it in the field. Five of the views,
 * the two radio buttons, the two rows around them and the submit button, also get a click listener
 * that forwards to target.onViewClicked. unbind clears the same thirteen fields that bind set.
 */
package com.selvito.feibotong.module_airportpick;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class AirpickPaymentActivity$$ViewBinder<T extends AirpickPaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the field if the id is not in source, or if the view
   * cannot be cast to the field's type. So a layout missing any of these ids stops binding rather
   * than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.phone_tv, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.cartype_and_service_tv, "field 'mCartypeAndServiceTv'");
    target.mCartypeAndServiceTv = finder.castView(view, R.id.cartype_and_service_tv, "field 'mCartypeAndServiceTv'");
    view = finder.findRequiredView(source, R.id.server_time_tv, "field 'mServerTimeTv'");
    target.mServerTimeTv = finder.castView(view, R.id.server_time_tv, "field 'mServerTimeTv'");
    view = finder.findRequiredView(source, R.id.start_addr_tv, "field 'mStartAddrTv'");
    target.mStartAddrTv = finder.castView(view, R.id.start_addr_tv, "field 'mStartAddrTv'");
    view = finder.findRequiredView(source, R.id.end_addr_tv, "field 'mEndAddrTv'");
    target.mEndAddrTv = finder.castView(view, R.id.end_addr_tv, "field 'mEndAddrTv'");
    // The description names both the field and onViewClicked, so a missing wechatpay_rb reports
    // both uses in its error.
    view = finder.findRequiredView(source, R.id.wechatpay_rb, "field 'mWechatpayRb' and method 'onViewClicked'");
    target.mWechatpayRb = finder.castView(view, R.id.wechatpay_rb, "field 'mWechatpayRb'");
    // The listener goes on the view just found. DebouncingOnClickListener collapses rapid repeated
    // taps, so a double tap on submit does not reach onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_pay_rl, "field 'mWechatPayRl' and method 'onViewClicked'");
    target.mWechatPayRl = finder.castView(view, R.id.wechat_pay_rl, "field 'mWechatPayRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_rb, "field 'mAlipayRb' and method 'onViewClicked'");
    target.mAlipayRb = finder.castView(view, R.id.alipay_rb, "field 'mAlipayRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_rl, "field 'mAlipayRl' and method 'onViewClicked'");
    target.mAlipayRl = finder.castView(view, R.id.alipay_rl, "field 'mAlipayRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money_tv, "field 'mMoneyTv'");
    target.mMoneyTv = finder.castView(view, R.id.money_tv, "field 'mMoneyTv'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_desc_tv, "field 'mPayDescTv'");
    target.mPayDescTv = finder.castView(view, R.id.pay_desc_tv, "field 'mPayDescTv'");
  }

  /**
   * Nulls only the view fields. The click listeners stay on the views themselves and still point
   * at target.
   */
  @Override public void unbind(T target) {
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mCartypeAndServiceTv = null;
    target.mServerTimeTv = null;
    target.mStartAddrTv = null;
    target.mEndAddrTv = null;
    target.mWechatpayRb = null;
    target.mWechatPayRl = null;
    target.mAlipayRb = null;
    target.mAlipayRl = null;
    target.mMoneyTv = null;
    target.mSubmitBtn = null;
    target.mPayDescTv = null;
  }
}
