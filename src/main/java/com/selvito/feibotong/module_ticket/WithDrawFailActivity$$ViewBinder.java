/*
 * Finds the result text and the failure-reason text in the inflated failure layout by id, casts
 * them and stores them on the activity. It then sets a debounced click listener on the back button
 * that calls onViewClicked(). The back button has no field, so unbind only clears the two text
 * fields.
 */
package com.selvito.feibotong.module_ticket;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class WithDrawFailActivity$$ViewBinder<T extends WithDrawFailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mResultTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.result_tv, "field 'mResultTv'"), R.id.result_tv, "field 'mResultTv'");
        target.mFailReasonTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fail_reason_tv, "field 'mFailReasonTv'"), R.id.fail_reason_tv, "field 'mFailReasonTv'");
        View view = (View) finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mResultTv = null;
        target.mFailReasonTv = null;
    }
}
