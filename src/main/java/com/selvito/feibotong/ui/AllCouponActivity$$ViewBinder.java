/*
 * Fills the four view fields of AllCouponActivity from the inflated layout and clears them again;
 * bind looks up each view by its resource id and casts it to the field's type, and unbind sets all
 * four back to null.
 */
package com.selvito.feibotong.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.yalantis.taurus.PullToRefreshView;

public class AllCouponActivity$$ViewBinder<T extends AllCouponActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids fails here, with the quoted
   * field name in the message, before the activity uses the fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_coupon, "field 'lvCoupon'");
    target.lvCoupon = finder.castView(view, R.id.lv_coupon, "field 'lvCoupon'");
    view = finder.findRequiredView(source, R.id.iv_list_empty, "field 'ivListEmpty'");
    target.ivListEmpty = finder.castView(view, R.id.iv_list_empty, "field 'ivListEmpty'");
    view = finder.findRequiredView(source, R.id.ll_empty_layout, "field 'llEmptyLayout'");
    target.llEmptyLayout = finder.castView(view, R.id.ll_empty_layout, "field 'llEmptyLayout'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
  }

  @Override public void unbind(T target) {
    target.lvCoupon = null;
    target.ivListEmpty = null;
    target.llEmptyLayout = null;
    target.pullToRefresh = null;
  }
}
