/*
 * Wires ZbPaymentActivity to its inflated layout. bind looks up each view the activity needs by
 * resource id inside source, casts it to the type of the matching field and stores it on the
 * target. It also hooks the coupon row, both payment rows, both radio buttons and the pay button
 * to the activity's single onViewClicked handler. unbind later clears the same twenty fields. bind
 * has to run after the layout exists and before the activity reads any of these fields.
 */
package com.selvito.feibotong.order_module.zibo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

/**
 * The type parameter lets one binder serve ZbPaymentActivity or any subclass, because it only
 * touches fields and a method declared on ZbPaymentActivity.
 */
public class ZbPaymentActivity$$ViewBinder<T extends ZbPaymentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, using the quoted description in its message, when the id is
        // absent from source, so a layout missing any of these ids stops binding at that view.
        // castView then converts the view to the field's declared type, here a TextView, inferred
        // from the assignment.
        target.mTitleTv = finder.castView((View)finder.findRequiredView(source, R.id.tv_parking_running_title, "field 'mTitleTv'"), R.id.tv_parking_running_title, "field 'mTitleTv'");
        // The panel field is a plain View, so the result is stored without a castView step.
        target.mOrderContentPanel = (View)finder.findRequiredView(source, R.id.order_content_pannel, "field 'mOrderContentPanel'");
        target.mPaymentCarnumberTv = finder.castView((View)finder.findRequiredView(source, R.id.payment_carnumber_tv, "field 'mPaymentCarnumberTv'"), R.id.payment_carnumber_tv, "field 'mPaymentCarnumberTv'");
        target.mPaymentCarBrandTv = finder.castView((View)finder.findRequiredView(source, R.id.payment_carbrand_tv, "field 'mPaymentCarBrandTv'"), R.id.payment_carbrand_tv, "field 'mPaymentCarBrandTv'");
        target.tvParkStartTime = finder.castView((View)finder.findRequiredView(source, R.id.tv_parking_finished_time, "field 'tvParkStartTime'"), R.id.tv_parking_finished_time, "field 'tvParkStartTime'");
        target.tvPickEndTime = finder.castView((View)finder.findRequiredView(source, R.id.tv_pick_end_time, "field 'tvPickEndTime'"), R.id.tv_pick_end_time, "field 'tvPickEndTime'");
        // One lookup serves both the field and the click listener, and the description names both
        // uses so a missing id reports each of them.
        View view = (View)finder.findRequiredView(source, R.id.rl_select_coupon, "field 'mRlSelectCoupon' and method 'onViewClicked'");
        target.mRlSelectCoupon = (RelativeLayout)finder.castView(view, R.id.rl_select_coupon, "field 'mRlSelectCoupon'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each click is forwarded with the clicked view, and onViewClicked tells the
                // sources apart by id. The debouncing base class drops a click that arrives before
                // the main thread has run the task it posted after the previous click, so a quick
                // double tap counts once.
                target.onViewClicked(p0);
            }
        });
        target.tvClickToChooseCoupon = finder.castView((View)finder.findRequiredView(source, R.id.coupon_park_tv, "field 'tvClickToChooseCoupon'"), R.id.coupon_park_tv, "field 'tvClickToChooseCoupon'");
        // The view variable is reused for every view that also gets a listener. The radio button
        // and the row around it for each payment method both reach the same handler.
        view = (View)finder.findRequiredView(source, R.id.rb_wechatpay, "field 'rbWechatpay' and method 'onViewClicked'");
        target.rbWechatpay = (RadioButton)finder.castView(view, R.id.rb_wechatpay, "field 'rbWechatpay'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay' and method 'onViewClicked'");
        target.rbAlipay = (RadioButton)finder.castView(view, R.id.rb_alipay, "field 'rbAlipay'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The fee rule row is bound without a listener, unlike the payment rows that follow.
        target.rlFeeRule = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_fee_rule, "field 'rlFeeRule'"), R.id.rl_fee_rule, "field 'rlFeeRule'");
        target.mTvTotalFee = finder.castView((View)finder.findRequiredView(source, R.id.tv_total_fee, "field 'mTvTotalFee'"), R.id.tv_total_fee, "field 'mTvTotalFee'");
        target.llPayContainer = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_pay_container, "field 'llPayContainer'"), R.id.ll_pay_container, "field 'llPayContainer'");
        view = (View)finder.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWechatPay' and method 'onViewClicked'");
        target.rlWechatPay = (RelativeLayout)finder.castView(view, R.id.rl_wechat_pay, "field 'rlWechatPay'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
        target.rlAlipay = (RelativeLayout)finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scrollview = (ScrollView)finder.castView((View)finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
        target.llBottomContainer = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_bottom_container, "field 'llBottomContainer'"), R.id.ll_bottom_container, "field 'llBottomContainer'");
        // The pay button goes through the same debounced forwarding, so a fast double tap sends
        // one click and starts one payment request.
        view = (View)finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onViewClicked'");
        target.mPayBtn = (Button)finder.castView(view, R.id.pay_btn, "field 'mPayBtn'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPayStartTimeTip = finder.castView((View)finder.findRequiredView(source, R.id.pay_start_time_tip, "field 'mPayStartTimeTip'"), R.id.pay_start_time_tip, "field 'mPayStartTimeTip'");
        target.mPayEndTimeTip = finder.castView((View)finder.findRequiredView(source, R.id.pay_end_time_tip, "field 'mPayEndTimeTip'"), R.id.pay_end_time_tip, "field 'mPayEndTimeTip'");
    }

    /**
     * Sets every field that bind filled back to null, so the activity no longer refers to those
     * views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mTitleTv = null;
        target.mOrderContentPanel = null;
        target.mPaymentCarnumberTv = null;
        target.mPaymentCarBrandTv = null;
        target.tvParkStartTime = null;
        target.tvPickEndTime = null;
        target.mRlSelectCoupon = null;
        target.tvClickToChooseCoupon = null;
        target.rbWechatpay = null;
        target.rbAlipay = null;
        target.rlFeeRule = null;
        target.mTvTotalFee = null;
        target.llPayContainer = null;
        target.rlWechatPay = null;
        target.rlAlipay = null;
        target.scrollview = null;
        target.llBottomContainer = null;
        target.mPayBtn = null;
        target.mPayStartTimeTip = null;
        target.mPayEndTimeTip = null;
    }
}
