/*
 * Finds the success screen's result text, divider, amount row and withdrawal-type row in the
 * inflated layout by id and stores them on the activity. The divider is kept as a plain View, so
 * it is stored without a cast. No click listeners are set here, and unbind clears the same four
 * fields.
 */
package com.selvito.feibotong.module_ticket;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.selvito.feibotong.R;

public class WithDrawResultActivity$$ViewBinder<T extends WithDrawResultActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mResultTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.result_tv, "field 'mResultTv'"), R.id.result_tv, "field 'mResultTv'");
        target.mDivider = (View) finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mMoneyStv = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.money_stv, "field 'mMoneyStv'"), R.id.money_stv, "field 'mMoneyStv'");
        target.mWithdrawTypeStv = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.withdraw_type_stv, "field 'mWithdrawTypeStv'"), R.id.withdraw_type_stv, "field 'mWithdrawTypeStv'");
    }

    @Override
    public void unbind(T target) {
        target.mResultTv = null;
        target.mDivider = null;
        target.mMoneyStv = null;
        target.mWithdrawTypeStv = null;
    }
}
