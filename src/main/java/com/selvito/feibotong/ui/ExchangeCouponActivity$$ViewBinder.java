package com.selvito.feibotong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.ClearEditText;
import com.selvito.feibotong.widget.IMMListenerScrollView;

/**
 * Binds the views of ExchangeCouponActivity; the click listener is set by the activity itself, so
 * none is wired here, and every id must exist in the layout.
 */
public class ExchangeCouponActivity$$ViewBinder<T extends ExchangeCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_exchange_code, "field 'etExchangeCode'");
    target.etExchangeCode = finder.castView(view, R.id.et_exchange_code, "field 'etExchangeCode'");
    view = finder.findRequiredView(source, R.id.btn_exchange_coupon, "field 'btnExchangeCoupon'");
    target.btnExchangeCoupon = finder.castView(view, R.id.btn_exchange_coupon, "field 'btnExchangeCoupon'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_exchange_container, "field 'llExchangeContainer'");
    target.llExchangeContainer = finder.castView(view, R.id.ll_exchange_container, "field 'llExchangeContainer'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
  }

  /**
   * Clears the bound fields so the views are not kept after unbinding; itemCoupon and rootView are
   * not bound here and are left alone.
   */
  @Override public void unbind(T target) {
    target.etExchangeCode = null;
    target.btnExchangeCoupon = null;
    target.scrollView = null;
    target.llExchangeContainer = null;
    target.llContainer = null;
  }
}
