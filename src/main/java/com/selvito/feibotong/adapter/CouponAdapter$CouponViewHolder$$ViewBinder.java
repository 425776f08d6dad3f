/*
 * Fills the ten view fields of CouponAdapter.CouponViewHolder from the given source: seven
 * TextViews, two ImageViews and one RelativeLayout. It clears all ten on unbind. Each lookup uses
 * findRequiredView, so a coupon row layout that lacks any of these ids makes binding fail at the
 * first missing one, and the message carries that field's description.
 */
package com.selvito.feibotong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class CouponAdapter$CouponViewHolder$$ViewBinder<T extends CouponAdapter.CouponViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup; castView converts it to the type of the target
    // field, which is inferred from the assignment.
    View view;
    view = finder.findRequiredView(source, R.id.tv_coupon_showname, "field 'tvCouponShowname'");
    target.tvCouponShowname = finder.castView(view, R.id.tv_coupon_showname, "field 'tvCouponShowname'");
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tv_point, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.tv_coupon_comefrom, "field 'tvCouponComefrom'");
    target.tvCouponComefrom = finder.castView(view, R.id.tv_coupon_comefrom, "field 'tvCouponComefrom'");
    view = finder.findRequiredView(source, R.id.tv_coupon_endtime, "field 'tvCouponEndtime'");
    target.tvCouponEndtime = finder.castView(view, R.id.tv_coupon_endtime, "field 'tvCouponEndtime'");
    view = finder.findRequiredView(source, R.id.tv_coupon_money, "field 'tvCouponMoney'");
    target.tvCouponMoney = finder.castView(view, R.id.tv_coupon_money, "field 'tvCouponMoney'");
    // The id tv_day_yuan feeds the field tvDayOrYuan, so here the id and the field name differ.
    view = finder.findRequiredView(source, R.id.tv_day_yuan, "field 'tvDayOrYuan'");
    target.tvDayOrYuan = finder.castView(view, R.id.tv_day_yuan, "field 'tvDayOrYuan'");
    view = finder.findRequiredView(source, R.id.tv_coupon_rules, "field 'tvCouponRules'");
    target.tvCouponRules = finder.castView(view, R.id.tv_coupon_rules, "field 'tvCouponRules'");
    view = finder.findRequiredView(source, R.id.iv_used_expired, "field 'ivUsedExpired'");
    target.ivUsedExpired = finder.castView(view, R.id.iv_used_expired, "field 'ivUsedExpired'");
    // rlCouponBg is the row's background layout, whose drawable CouponAdapter swaps by coupon
    // status.
    view = finder.findRequiredView(source, R.id.rl_coupon_bg, "field 'rlCouponBg'");
    target.rlCouponBg = finder.castView(view, R.id.rl_coupon_bg, "field 'rlCouponBg'");
    view = finder.findRequiredView(source, R.id.iv_selected_coupon, "field 'ivSelectedCoupon'");
    target.ivSelectedCoupon = finder.castView(view, R.id.iv_selected_coupon, "field 'ivSelectedCoupon'");
  }

  @Override
  public void unbind(T target) {
    target.tvCouponShowname = null;
    target.tvPoint = null;
    target.tvCouponComefrom = null;
    target.tvCouponEndtime = null;
    target.tvCouponMoney = null;
    target.tvDayOrYuan = null;
    target.tvCouponRules = null;
    target.ivUsedExpired = null;
    target.rlCouponBg = null;
    target.ivSelectedCoupon = null;
  }
}
