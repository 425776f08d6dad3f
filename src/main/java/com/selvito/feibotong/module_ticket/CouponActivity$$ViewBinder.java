/*
 * Connects the five views of the coupon screen to the matching fields of a CouponActivity, and
 * later clears them. bind looks up each view by its resource id in the given source and casts it
 * to the field's type. unbind sets the same five fields back to null, so the fields hold views
 * only between the two calls.
 */
package com.selvito.feibotong.module_ticket;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.yalantis.taurus.PullToRefreshView;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is not found in the
    // source. Every one of these ids must therefore exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ll_empty_layout, "field 'llEmptyLayout'");
    target.llEmptyLayout = finder.castView(view, R.id.ll_empty_layout, "field 'llEmptyLayout'");
    view = finder.findRequiredView(source, R.id.lv_coupon, "field 'lvCoupon'");
    target.lvCoupon = finder.castView(view, R.id.lv_coupon, "field 'lvCoupon'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
    view = finder.findRequiredView(source, R.id.selected_tip_tv, "field 'mSelectedTipTv'");
    target.mSelectedTipTv = finder.castView(view, R.id.selected_tip_tv, "field 'mSelectedTipTv'");
    view = finder.findRequiredView(source, R.id.sure_btn, "field 'mSureBtn'");
    target.mSureBtn = finder.castView(view, R.id.sure_btn, "field 'mSureBtn'");
  }

  @Override public void unbind(T target) {
    target.llEmptyLayout = null;
    target.lvCoupon = null;
    target.pullToRefresh = null;
    target.mSelectedTipTv = null;
    target.mSureBtn = null;
  }
}
