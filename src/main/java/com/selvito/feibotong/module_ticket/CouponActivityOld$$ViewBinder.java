/*
 * Binds the empty layout, the coupon list and the pull-to-refresh view of a CouponActivityOld to
 * its fields by resource id, casting each view to the field's type. unbind nulls the same three
 * fields. Each id must be present in the source, since findRequiredView fails when it is not.
 */
package com.selvito.feibotong.module_ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.yalantis.taurus.PullToRefreshView;

public class CouponActivityOld$$ViewBinder<T extends CouponActivityOld> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_empty_layout, "field 'llEmptyLayout'");
    target.llEmptyLayout = finder.castView(view, R.id.ll_empty_layout, "field 'llEmptyLayout'");
    view = finder.findRequiredView(source, R.id.lv_coupon, "field 'lvCoupon'");
    target.lvCoupon = finder.castView(view, R.id.lv_coupon, "field 'lvCoupon'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
  }

  @Override public void unbind(T target) {
    target.llEmptyLayout = null;
    target.lvCoupon = null;
    target.pullToRefresh = null;
  }
}
