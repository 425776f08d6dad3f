/*
 * Binds the empty layout, coupon list and pull-to-refresh view of a CouponActivity to its fields.
 * Each one is found by resource id as a required view, and the finder casts it to the field's
 * type, naming the field in any error message. unbind sets the same three fields back to null, so
 * they must not be used until the activity is bound again.
 */
package com.selvito.feibotong.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.yalantis.taurus.PullToRefreshView;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_empty_layout, "field 'llEmptyLayout'");
    target.llEmptyLayout = (LinearLayout) finder.castView(view, R.id.ll_empty_layout, "field 'llEmptyLayout'");
    view = (View) finder.findRequiredView(source, R.id.lv_coupon, "field 'lvCoupon'");
    target.lvCoupon = (ListView) finder.castView(view, R.id.lv_coupon, "field 'lvCoupon'");
    view = (View) finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
    target.pullToRefresh = (PullToRefreshView) finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.llEmptyLayout = null;
    target.lvCoupon = null;
    target.pullToRefresh = null;
  }
}
