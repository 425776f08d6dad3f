/*
 * Binds the park row's name, indoor rule, outdoor rule and selection checkmark to the holder
 * fields, and nulls all four on unbind. Each lookup uses findRequiredView, so the row layout must
 * contain every one of these ids or binding fails, naming the quoted field.
 */
package com.selvito.feibotong.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ParkListPopupAdapter$ViewHolder$$ViewBinder<T extends ParkListPopupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_name_tv, "field 'item_name_tv'");
        target.item_name_tv = finder.castView(view, R.id.item_name_tv, "field 'item_name_tv'");
        view = finder.findRequiredView(source, R.id.item_rule_tv_in, "field 'item_rule_tv_in'");
        target.item_rule_tv_in = finder.castView(view, R.id.item_rule_tv_in, "field 'item_rule_tv_in'");
        view = finder.findRequiredView(source, R.id.item_rule_tv_out, "field 'item_rule_tv_out'");
        target.item_rule_tv_out = finder.castView(view, R.id.item_rule_tv_out, "field 'item_rule_tv_out'");
        view = finder.findRequiredView(source, R.id.item_sel_ctv, "field 'item_sel_ctv'");
        // The view is cast to the field's type, CheckedTextView, so the view with this id must be
        // one.
        target.item_sel_ctv = finder.castView(view, R.id.item_sel_ctv, "field 'item_sel_ctv'");
    }

    @Override
    public void unbind(T target) {
        target.item_name_tv = null;
        target.item_rule_tv_in = null;
        target.item_rule_tv_out = null;
        target.item_sel_ctv = null;
    }
}
