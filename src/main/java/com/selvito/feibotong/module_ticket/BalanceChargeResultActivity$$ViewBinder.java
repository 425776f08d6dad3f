/*
 * Connects the charge-result screen's four views to the activity's fields by id, casting each to
 * its field type except the divider, which is kept as a plain View. unbind nulls the same four
 * fields, so both lists must change together when the layout does.
 */
package com.selvito.feibotong.module_ticket;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.selvito.feibotong.R;

public class BalanceChargeResultActivity$$ViewBinder<T extends com.selvito.feibotong.module_ticket.BalanceChargeResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.result_tv, "field 'mResultTv'");
    target.mResultTv = finder.castView(view, R.id.result_tv, "field 'mResultTv'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.money_stv, "field 'mMoneyStv'");
    target.mMoneyStv = finder.castView(view, R.id.money_stv, "field 'mMoneyStv'");
    view = finder.findRequiredView(source, R.id.charge_type_stv, "field 'mChargeTypeStv'");
    target.mChargeTypeStv = finder.castView(view, R.id.charge_type_stv, "field 'mChargeTypeStv'");
  }

  @Override public void unbind(T target) {
    target.mResultTv = null;
    target.mDivider = null;
    target.mMoneyStv = null;
    target.mChargeTypeStv = null;
  }
}
