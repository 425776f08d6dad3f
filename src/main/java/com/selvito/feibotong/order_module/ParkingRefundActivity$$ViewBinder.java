/*
 * Connects ParkingRefundActivity's view fields to the views of a layout and routes their clicks
 * back to it. bind looks up each view by its R.id inside source, casts it to the type of the
 * matching field and stores it on target. Nine of the views also get a debounced click listener,
 * and every one of those listeners calls the same target.onViewClicked with the clicked view, so
 * that method must tell them apart by view id. unbind sets the same twenty fields back to null.
 */
package com.selvito.feibotong.order_module;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

/**
 * The bound T extends ParkingRefundActivity so bind can write the activity's package-private
 * fields directly, which works only because this class is in the same package as the activity.
 */
public class ParkingRefundActivity$$ViewBinder<T extends ParkingRefundActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required: findRequiredView throws if source has no view with that id.
     * The quoted text names the field, and for clickable views also the method, in that error.
     * Renaming a field or a layout id therefore means changing the activity, the layout and these
     * strings together.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the found view to the declared type of the field, so a layout whose
        // tv_order_number is not a TextView fails here at bind time rather than at first use.
        target.tv_order_number = finder.castView((View) 
            finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'"), R.id.tv_order_number, "field 'tv_order_number'");
        target.tv_order_taking_time = finder.castView((View) 
            finder.findRequiredView(source, R.id.tv_order_taking_time, "field 'tv_order_taking_time'"), R.id.tv_order_taking_time, "field 'tv_order_taking_time'");
        target.et_order_taking_money = finder.castView((View) 
            finder.findRequiredView(source, R.id.et_order_taking_money, "field 'et_order_taking_money'"), R.id.et_order_taking_money, "field 'et_order_taking_money'");
        // One local View is reused for each view that needs both a field and a listener, so the
        // object stored in the field is the same one that receives the click handler.
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_select_order_taking_voucher, "field 'btn_select_order_taking_voucher' and method 'onViewClicked'");
        target.btn_select_order_taking_voucher = finder.castView(view, R.id.btn_select_order_taking_voucher, "field 'btn_select_order_taking_voucher'");
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been handled on the main thread. A quick double tap therefore reaches onViewClicked
        // once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound without a listener, like this label, are only written to or shown and hidden
        // by the activity.
        target.tv_pick_time = finder.castView((View) 
            finder.findRequiredView(source, R.id.tv_pick_time, "field 'tv_pick_time'"), R.id.tv_pick_time, "field 'tv_pick_time'");
        view = (View) finder.findRequiredView(source, R.id.btn_select_pick_voucher, "field 'btn_select_pick_voucher' and method 'onViewClicked'");
        target.btn_select_pick_voucher = finder.castView(view, R.id.btn_select_pick_voucher, "field 'btn_select_pick_voucher'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.et_pick_money = finder.castView((View) 
            finder.findRequiredView(source, R.id.et_pick_money, "field 'et_pick_money'"), R.id.et_pick_money, "field 'et_pick_money'");
        view = (View) finder.findRequiredView(source, R.id.iv_order_taking_voucher, "field 'iv_order_taking_voucher' and method 'onViewClicked'");
        target.iv_order_taking_voucher = finder.castView(view, R.id.iv_order_taking_voucher, "field 'iv_order_taking_voucher'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_order_taking_tips = finder.castView((View) 
            finder.findRequiredView(source, R.id.iv_order_taking_tips, "field 'iv_order_taking_tips'"), R.id.iv_order_taking_tips, "field 'iv_order_taking_tips'");
        view = (View) finder.findRequiredView(source, R.id.iv_pick_voucher, "field 'iv_pick_voucher' and method 'onViewClicked'");
        target.iv_pick_voucher = finder.castView(view, R.id.iv_pick_voucher, "field 'iv_pick_voucher'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_pick_tips = finder.castView((View) 
            finder.findRequiredView(source, R.id.iv_pick_tips, "field 'iv_pick_tips'"), R.id.iv_pick_tips, "field 'iv_pick_tips'");
        target.ll_pick_tips = finder.castView((View) 
            finder.findRequiredView(source, R.id.ll_pick_tips, "field 'll_pick_tips'"), R.id.ll_pick_tips, "field 'll_pick_tips'");
        target.ll_order_taking_tips = finder.castView((View) 
            finder.findRequiredView(source, R.id.ll_order_taking_tips, "field 'll_order_taking_tips'"), R.id.ll_order_taking_tips, "field 'll_order_taking_tips'");
        view = (View) finder.findRequiredView(source, R.id.btn_order_taking_voucher_failed, "field 'btn_order_taking_voucher_failed' and method 'onViewClicked'");
        target.btn_order_taking_voucher_failed = finder.castView(view, R.id.btn_order_taking_voucher_failed, "field 'btn_order_taking_voucher_failed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_pick_voucher_failed, "field 'btn_pick_voucher_failed' and method 'onViewClicked'");
        target.btn_pick_voucher_failed = finder.castView(view, R.id.btn_pick_voucher_failed, "field 'btn_pick_voucher_failed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_order_taking_voucher_failed = finder.castView((View) 
            finder.findRequiredView(source, R.id.rl_order_taking_voucher_failed, "field 'rl_order_taking_voucher_failed'"), R.id.rl_order_taking_voucher_failed, "field 'rl_order_taking_voucher_failed'");
        target.rl_pick_voucher_failed = finder.castView((View) 
            finder.findRequiredView(source, R.id.rl_pick_voucher_failed, "field 'rl_pick_voucher_failed'"), R.id.rl_pick_voucher_failed, "field 'rl_pick_voucher_failed'");
        // The submit button uses the same debounced path, which matters because each accepted
        // click can start a network request in the activity.
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
        target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_delete_taking_img, "field 'tv_delete_taking_img' and method 'onViewClicked'");
        target.tv_delete_taking_img = finder.castView(view, R.id.tv_delete_taking_img, "field 'tv_delete_taking_img'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_delete_pick_img, "field 'tv_delete_pick_img' and method 'onViewClicked'");
        target.tv_delete_pick_img = finder.castView(view, R.id.tv_delete_pick_img, "field 'tv_delete_pick_img'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears all twenty fields so the activity no longer holds the views after its layout is
     * released. Any of these fields read after unbind is null.
     */
    @Override
    public void unbind(T target) {
        target.tv_order_number = null;
        target.tv_order_taking_time = null;
        target.et_order_taking_money = null;
        target.btn_select_order_taking_voucher = null;
        target.tv_pick_time = null;
        target.btn_select_pick_voucher = null;
        target.et_pick_money = null;
        target.iv_order_taking_voucher = null;
        target.iv_order_taking_tips = null;
        target.iv_pick_voucher = null;
        target.iv_pick_tips = null;
        target.ll_pick_tips = null;
        target.ll_order_taking_tips = null;
        target.btn_order_taking_voucher_failed = null;
        target.btn_pick_voucher_failed = null;
        target.rl_order_taking_voucher_failed = null;
        target.rl_pick_voucher_failed = null;
        target.btn_submit = null;
        target.tv_delete_taking_img = null;
        target.tv_delete_pick_img = null;
    }
}
