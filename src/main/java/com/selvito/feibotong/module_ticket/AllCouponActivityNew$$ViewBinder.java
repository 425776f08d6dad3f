/*
 * Connects the coupon list screen's views to AllCouponActivityNew's fields and clears them again.
 * bind looks up each of the five views by resource id in the given source and casts it to the
 * field's type. unbind nulls the same five fields so the activity no longer holds them. bind must
 * run before the activity reads any of these fields.
 */
package com.selvito.feibotong.module_ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.yalantis.taurus.PullToRefreshView;

public class AllCouponActivityNew$$ViewBinder<T extends com.selvito.feibotong.module_ticket.AllCouponActivityNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails instead of returning null when the id is missing from the layout, so
    // a layout without one of these views fails here at bind time; the quoted text names the field
    // in that error.
    target.lvCoupon = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_coupon, "field 'lvCoupon'"), R.id.lv_coupon, "field 'lvCoupon'");
    target.ivListEmpty = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_list_empty, "field 'ivListEmpty'"), R.id.iv_list_empty, "field 'ivListEmpty'");
    target.llEmptyLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_layout, "field 'llEmptyLayout'"), R.id.ll_empty_layout, "field 'llEmptyLayout'");
    target.pullToRefresh = (PullToRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'"), R.id.pull_to_refresh, "field 'pullToRefresh'");
    target.mTicketExchangeIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ticket_exchange_iv, "field 'mTicketExchangeIv'"), R.id.ticket_exchange_iv, "field 'mTicketExchangeIv'");
  }

  @Override
  public void unbind(T target) {
    target.lvCoupon = null;
    target.ivListEmpty = null;
    target.llEmptyLayout = null;
    target.pullToRefresh = null;
    target.mTicketExchangeIv = null;
  }
}
