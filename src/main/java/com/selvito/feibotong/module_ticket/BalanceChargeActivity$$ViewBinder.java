/*
 * Wires the balance-charge screen's nine views into the activity's fields by resource id, and
 * clears them again. bind looks up each view with findRequiredView, which fails with the quoted
 * field description if the id is absent from the source, then casts it to the field's declared
 * type. unbind nulls the same fields so the activity stops referencing the views.
 */
package com.selvito.feibotong.module_ticket;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.selvito.feibotong.R;

public class BalanceChargeActivity$$ViewBinder<T extends com.selvito.feibotong.module_ticket.BalanceChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a castView on the same id, so a view of the wrong type fails at
    // bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.money_tip, "field 'mMoneyTip'");
    target.mMoneyTip = finder.castView(view, R.id.money_tip, "field 'mMoneyTip'");
    view = finder.findRequiredView(source, R.id.money_edit, "field 'mMoneyEdit'");
    target.mMoneyEdit = finder.castView(view, R.id.money_edit, "field 'mMoneyEdit'");
    view = finder.findRequiredView(source, R.id.money_prefix, "field 'mMoneyPrefix'");
    target.mMoneyPrefix = finder.castView(view, R.id.money_prefix, "field 'mMoneyPrefix'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    // The divider field is a plain View, so it is stored without a cast.
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.charge_tip, "field 'mChargeTip'");
    target.mChargeTip = finder.castView(view, R.id.charge_tip, "field 'mChargeTip'");
    view = finder.findRequiredView(source, R.id.paytype_tip, "field 'mPaytypeTip'");
    target.mPaytypeTip = finder.castView(view, R.id.paytype_tip, "field 'mPaytypeTip'");
    view = finder.findRequiredView(source, R.id.wx_stv, "field 'mWxStv'");
    target.mWxStv = finder.castView(view, R.id.wx_stv, "field 'mWxStv'");
    view = finder.findRequiredView(source, R.id.alipay_stv, "field 'mAlipayStv'");
    target.mAlipayStv = finder.castView(view, R.id.alipay_stv, "field 'mAlipayStv'");
    view = finder.findRequiredView(source, R.id.charge_btn, "field 'mChargeBtn'");
    target.mChargeBtn = finder.castView(view, R.id.charge_btn, "field 'mChargeBtn'");
  }

  /**
   * Must reset exactly the fields that bind sets; a field added to bind needs a matching null
   * here.
   */
  @Override public void unbind(T target) {
    target.mMoneyTip = null;
    target.mMoneyEdit = null;
    target.mMoneyPrefix = null;
    target.mDivider = null;
    target.mChargeTip = null;
    target.mPaytypeTip = null;
    target.mWxStv = null;
    target.mAlipayStv = null;
    target.mChargeBtn = null;
  }
}
