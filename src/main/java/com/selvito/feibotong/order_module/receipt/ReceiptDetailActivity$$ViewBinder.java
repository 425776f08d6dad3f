/*
 * Finds fifteen views by id under the source and stores them in ReceiptDetailActivity's fields.
 * unbind sets the same fifteen fields back to null.
 */
package com.selvito.feibotong.order_module.receipt;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ReceiptDetailActivity$$ViewBinder<T extends com.selvito.feibotong.order_module.receipt.ReceiptDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field description if the id is absent. Each
    // castView fails if the view is not the field's declared type. Either way, a mismatch between
    // the layout and the activity shows up at bind time.
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.address_detail_tv, "field 'mAddressDetailTv'");
    target.mAddressDetailTv = finder.castView(view, R.id.address_detail_tv, "field 'mAddressDetailTv'");
    view = finder.findRequiredView(source, R.id.address_detail_ll, "field 'mAddressDetailLl'");
    target.mAddressDetailLl = finder.castView(view, R.id.address_detail_ll, "field 'mAddressDetailLl'");
    view = finder.findRequiredView(source, R.id.userinfo_divicer, "field 'mUserinfoDivicer'");
    // The divider field is a plain View, so the found view is assigned directly with no cast.
    target.mUserinfoDivicer = view;
    view = finder.findRequiredView(source, R.id.userinfo_tv, "field 'mUserinfoTv'");
    target.mUserinfoTv = finder.castView(view, R.id.userinfo_tv, "field 'mUserinfoTv'");
    view = finder.findRequiredView(source, R.id.userinfo_ll, "field 'mUserinfoLl'");
    target.mUserinfoLl = finder.castView(view, R.id.userinfo_ll, "field 'mUserinfoLl'");
    view = finder.findRequiredView(source, R.id.rise_tv, "field 'mRiseTv'");
    target.mRiseTv = finder.castView(view, R.id.rise_tv, "field 'mRiseTv'");
    view = finder.findRequiredView(source, R.id.tax_num_tv, "field 'mTaxNumTv'");
    target.mTaxNumTv = finder.castView(view, R.id.tax_num_tv, "field 'mTaxNumTv'");
    view = finder.findRequiredView(source, R.id.invoice_tv, "field 'mInvoiceTv'");
    target.mInvoiceTv = finder.castView(view, R.id.invoice_tv, "field 'mInvoiceTv'");
    view = finder.findRequiredView(source, R.id.realfee_tv, "field 'mRealfeeTv'");
    target.mRealfeeTv = finder.castView(view, R.id.realfee_tv, "field 'mRealfeeTv'");
    view = finder.findRequiredView(source, R.id.create_time_tv, "field 'mCreateTimeTv'");
    target.mCreateTimeTv = finder.castView(view, R.id.create_time_tv, "field 'mCreateTimeTv'");
    view = finder.findRequiredView(source, R.id.orders_tv, "field 'mOrdersTv'");
    target.mOrdersTv = finder.castView(view, R.id.orders_tv, "field 'mOrdersTv'");
    view = finder.findRequiredView(source, R.id.orders_ll, "field 'mOrdersLl'");
    target.mOrdersLl = finder.castView(view, R.id.orders_ll, "field 'mOrdersLl'");
    view = finder.findRequiredView(source, R.id.address_tip, "field 'mAddressTip'");
    target.mAddressTip = finder.castView(view, R.id.address_tip, "field 'mAddressTip'");
    // The tip label bound here has its text rewritten by setDetailInfo when the invoice is not
    // type "1".
    view = finder.findRequiredView(source, R.id.userinfo_tip, "field 'mUserinfoTip'");
    target.mUserinfoTip = finder.castView(view, R.id.userinfo_tip, "field 'mUserinfoTip'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, every one of these fields is null, so any later use of them would hit null
    // references.
    target.mStatusTv = null;
    target.mAddressDetailTv = null;
    target.mAddressDetailLl = null;
    target.mUserinfoDivicer = null;
    target.mUserinfoTv = null;
    target.mUserinfoLl = null;
    target.mRiseTv = null;
    target.mTaxNumTv = null;
    target.mInvoiceTv = null;
    target.mRealfeeTv = null;
    target.mCreateTimeTv = null;
    target.mOrdersTv = null;
    target.mOrdersLl = null;
    target.mAddressTip = null;
    target.mUserinfoTip = null;
  }
}
