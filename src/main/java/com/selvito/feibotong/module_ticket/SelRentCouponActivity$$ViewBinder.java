/*
 * Finds the empty-state layout, the coupon ListView and the pull-to-refresh container in the
 * source by id, casts them and assigns them to a SelRentCouponActivity's fields. All three are
 * required, so binding fails if the layout lacks any of them. Unbind sets all three fields back to
 * null so the views are no longer referenced.
 */
package com.selvito.feibotong.module_ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.yalantis.taurus.PullToRefreshView;

public class SelRentCouponActivity$$ViewBinder<T extends SelRentCouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.llEmptyLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_layout, "field 'llEmptyLayout'"), R.id.ll_empty_layout, "field 'llEmptyLayout'");
        target.lvCoupon = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_coupon, "field 'lvCoupon'"), R.id.lv_coupon, "field 'lvCoupon'");
        target.pullToRefresh = (PullToRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'"), R.id.pull_to_refresh, "field 'pullToRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind.
        target.llEmptyLayout = null;
        target.lvCoupon = null;
        target.pullToRefresh = null;
    }
}
