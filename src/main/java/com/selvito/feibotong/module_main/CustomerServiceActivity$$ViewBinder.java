/*
 * Binds the views of an inflated layout into the matching package-private fields of a
 * CustomerServiceActivity and clears them again later. bind looks up each id in the given source,
 * fails with the quoted field text if that id is absent, and casts the view to the field's
 * declared type. unbind sets the same sixteen fields back to null, so after it runs no field still
 * holds a view.
 */
package com.selvito.feibotong.module_main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.ScrollViewExtend;

public class CustomerServiceActivity$$ViewBinder<T extends CustomerServiceActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The source is whatever was handed to ButterKnife.bind; initView passes the freshly inflated
     * root view, so ids are looked up in that tree, not in the activity's window. Every lookup is
     * required, so a layout missing any of these ids stops binding at that point. castView infers
     * its target type from the assignment, so a view whose class does not match the field's type
     * fails at that call rather than later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_customer_service, "field 'rv_customer_service'");
        target.rv_customer_service = finder.castView(view, R.id.rv_customer_service, "field 'rv_customer_service'");
        view = finder.findRequiredView(source, R.id.rv_more_problem, "field 'rv_more_problem'");
        target.rv_more_problem = finder.castView(view, R.id.rv_more_problem, "field 'rv_more_problem'");
        view = finder.findRequiredView(source, R.id.tv_new_customer, "field 'tv_new_customer'");
        target.tv_new_customer = finder.castView(view, R.id.tv_new_customer, "field 'tv_new_customer'");
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
        target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
        view = finder.findRequiredView(source, R.id.tv_order_address, "field 'tv_order_address'");
        target.tv_order_address = finder.castView(view, R.id.tv_order_address, "field 'tv_order_address'");
        view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'");
        target.tv_order_time = finder.castView(view, R.id.tv_order_time, "field 'tv_order_time'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
        view = finder.findRequiredView(source, R.id.tv_old_customer, "field 'tv_old_customer'");
        target.tv_old_customer = finder.castView(view, R.id.tv_old_customer, "field 'tv_old_customer'");
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
        target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
        view = finder.findRequiredView(source, R.id.et_problem, "field 'et_problem'");
        target.et_problem = finder.castView(view, R.id.et_problem, "field 'et_problem'");
        // This is the one pair where the layout id and the field name differ: the view with id
        // swipe_target lands in the field scrollview. The description text therefore names the
        // field, which is what a binding failure reports.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.swipe_target, "field 'scrollview'");
        view = finder.findRequiredView(source, R.id.rl_old_customer, "field 'rl_old_customer'");
        target.rl_old_customer = finder.castView(view, R.id.rl_old_customer, "field 'rl_old_customer'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
        view = finder.findRequiredView(source, R.id.ll_height, "field 'll_height'");
        target.ll_height = finder.castView(view, R.id.ll_height, "field 'll_height'");
        view = finder.findRequiredView(source, R.id.tv_new_rep, "field 'tv_new_rep'");
        target.tv_new_rep = finder.castView(view, R.id.tv_new_rep, "field 'tv_new_rep'");
        view = finder.findRequiredView(source, R.id.tv_order_problem, "field 'tv_order_problem'");
        target.tv_order_problem = finder.castView(view, R.id.tv_order_problem, "field 'tv_order_problem'");
    }

    /**
     * Nulling every bound field releases the activity's references to the view tree. Any code that
     * touches these fields after unbind sees null, so callbacks that may arrive late must not rely
     * on them.
     */
    @Override
    public void unbind(T target) {
        target.rv_customer_service = null;
        target.rv_more_problem = null;
        target.tv_new_customer = null;
        target.tv_order_number = null;
        target.tv_order_address = null;
        target.tv_order_time = null;
        target.tv_status = null;
        target.tv_old_customer = null;
        target.btn_confirm = null;
        target.et_problem = null;
        target.scrollview = null;
        target.rl_old_customer = null;
        target.ll_bottom = null;
        target.ll_height = null;
        target.tv_new_rep = null;
        target.tv_order_problem = null;
    }
}
