/*
 * Connects each of the fragment's sixteen view fields to its view in an inflated layout, and later
 * clears them. bind looks up every id in source through the Finder, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same sixteen fields back to null. The
 * fragment calls ButterKnife.bind right after inflating its layout and ButterKnife.unbind from
 * onDestroyView, so the fields hold views only between those two calls.
 */
package com.selvito.feibotong.ui.fragment.picking;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * The bound T lets one binder serve the fragment or a subclass of it, since only fields declared
 * on the fragment are touched.
 */
public class PickingSuccessFragment$$ViewBinder<T extends com.selvito.feibotong.ui.fragment.picking.PickingSuccessFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * A single local view is reused for every lookup, and each find and cast pair must use the
     * same id. The quoted description names the field in the finder's error message when a
     * required id is absent from the layout or its view has another type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo'");
        target.tvCarInfo = finder.castView(view, R.id.tv_car_info, "field 'tvCarInfo'");
        // tvParkStartTime takes the view with id tv_parking_finished_time; the fragment writes the
        // parking start time into it.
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
        view = finder.findRequiredView(source, R.id.iv_right_arrow, "field 'ivRightArrow'");
        target.ivRightArrow = finder.castView(view, R.id.iv_right_arrow, "field 'ivRightArrow'");
        view = finder.findRequiredView(source, R.id.rb_wechatpay, "field 'rbWechatpay'");
        target.rbWechatpay = finder.castView(view, R.id.rb_wechatpay, "field 'rbWechatpay'");
        view = finder.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay'");
        target.rbAlipay = finder.castView(view, R.id.rb_alipay, "field 'rbAlipay'");
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
        target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
        view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
        target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
        view = finder.findRequiredView(source, R.id.ll_pay_container, "field 'llPayContainer'");
        target.llPayContainer = finder.castView(view, R.id.ll_pay_container, "field 'llPayContainer'");
        view = finder.findRequiredView(source, R.id.ll_wechat_pay, "field 'llWechatPay'");
        target.llWechatPay = finder.castView(view, R.id.ll_wechat_pay, "field 'llWechatPay'");
        view = finder.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay'");
        target.llAlipay = finder.castView(view, R.id.ll_alipay, "field 'llAlipay'");
        view = finder.findRequiredView(source, R.id.rl_select_coupon, "field 'rlSelectCoupon'");
        target.rlSelectCoupon = finder.castView(view, R.id.rl_select_coupon, "field 'rlSelectCoupon'");
    }

    /**
     * Clearing the references lets the destroyed view hierarchy be released while the fragment
     * object itself lives on; reading any of these fields after this point gives null until the
     * next bind.
     */
    @Override
    public void unbind(T target) {
        target.tvCarInfo = null;
        target.tvParkStartTime = null;
        target.tvPickEndTime = null;
        target.tvTotalTime = null;
        target.tvTotalFee = null;
        target.tvRealPay = null;
        target.tvCoupon = null;
        target.ivRightArrow = null;
        target.rbWechatpay = null;
        target.rbAlipay = null;
        target.btnPay = null;
        target.tvRule = null;
        target.llPayContainer = null;
        target.llWechatPay = null;
        target.llAlipay = null;
        target.rlSelectCoupon = null;
    }
}
