/*
 * Wires the views of RentCarDetailActivity's inflated layout into the activity's fields and sends
 * taps on four views to its one onViewClicked handler. bind looks up each id under the given
 * source through the Finder, which throws with the quoted description when a required view is
 * missing. It then casts the view to the field's type and assigns it. unbind later nulls the same
 * fifteen fields. bind has to run before the activity reads any bound field, and the click
 * listeners stay on the views after unbind because only fields are cleared.
 */
package com.selvito.feibotong.order_module.rent;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class RentCarDetailActivity$$ViewBinder<T extends RentCarDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs an id with a description naming the field or method, so a failed lookup or
   * cast reports which member of the activity could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView takes its target type from the field being assigned, so a layout whose view at this
    // id has a different widget class fails here rather than later in the activity.
    view = finder.findRequiredView(source, R.id.car_banner_iv, "field 'car_banner_iv'");
    target.car_banner_iv = finder.castView(view, R.id.car_banner_iv, "field 'car_banner_iv'");
    view = finder.findRequiredView(source, R.id.car_iv, "field 'mCarIv'");
    target.mCarIv = finder.castView(view, R.id.car_iv, "field 'mCarIv'");
    view = finder.findRequiredView(source, R.id.car_brand_tv, "field 'mCarBrandTv'");
    target.mCarBrandTv = finder.castView(view, R.id.car_brand_tv, "field 'mCarBrandTv'");
    view = finder.findRequiredView(source, R.id.car_no_tv, "field 'mCarNoTv'");
    target.mCarNoTv = finder.castView(view, R.id.car_no_tv, "field 'mCarNoTv'");
    view = finder.findRequiredView(source, R.id.car_price_tv, "field 'mCarPriceTv'");
    target.mCarPriceTv = finder.castView(view, R.id.car_price_tv, "field 'mCarPriceTv'");
    view = finder.findRequiredView(source, R.id.car_geartype_tv, "field 'mCarGeartypeTv'");
    target.mCarGeartypeTv = finder.castView(view, R.id.car_geartype_tv, "field 'mCarGeartypeTv'");
    view = finder.findRequiredView(source, R.id.owner_head_iv, "field 'mOwnerHeadIv'");
    target.mOwnerHeadIv = finder.castView(view, R.id.owner_head_iv, "field 'mOwnerHeadIv'");
    view = finder.findRequiredView(source, R.id.owner_name_tv, "field 'mOwnerNameTv'");
    target.mOwnerNameTv = finder.castView(view, R.id.owner_name_tv, "field 'mOwnerNameTv'");
    view = finder.findRequiredView(source, R.id.owner_info_rl, "field 'mOwnerInfoRl'");
    target.mOwnerInfoRl = finder.castView(view, R.id.owner_info_rl, "field 'mOwnerInfoRl'");
    view = finder.findRequiredView(source, R.id.rent_car_owner_info, "field 'mRentCarOwnerInfo'");
    target.mRentCarOwnerInfo = finder.castView(view, R.id.rent_car_owner_info, "field 'mRentCarOwnerInfo'");
    view = finder.findRequiredView(source, R.id.tips_parent, "field 'mTipsParent'");
    target.mTipsParent = finder.castView(view, R.id.tips_parent, "field 'mTipsParent'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    // This view is both a bound field and a click target, so it is cast and assigned first and
    // then gets its listener.
    view = finder.findRequiredView(source, R.id.tip_5_tv, "field 'mTip5Tv' and method 'onViewClicked'");
    target.mTip5Tv = finder.castView(view, R.id.tip_5_tv, "field 'mTip5Tv'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap runs the
    // handler once; the handler receives the tapped view, which onViewClicked switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_title_tv, "field 'mCommentTitleTv'");
    target.mCommentTitleTv = finder.castView(view, R.id.comment_title_tv, "field 'mCommentTitleTv'");
    view = finder.findRequiredView(source, R.id.bottom_divider, "field 'mBottomDivider'");
    // The divider field is a plain View, so the found view is assigned without a cast.
    target.mBottomDivider = view;
    // The three rule buttons are click targets only, with no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.rule_btn_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rule_btn_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rule_btn_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field set in bind so the activity drops its references to the view tree; the
   * views themselves and their listeners are not touched.
   */
  @Override public void unbind(T target) {
    target.car_banner_iv = null;
    target.mCarIv = null;
    target.mCarBrandTv = null;
    target.mCarNoTv = null;
    target.mCarPriceTv = null;
    target.mCarGeartypeTv = null;
    target.mOwnerHeadIv = null;
    target.mOwnerNameTv = null;
    target.mOwnerInfoRl = null;
    target.mRentCarOwnerInfo = null;
    target.mTipsParent = null;
    target.mRecycler = null;
    target.mTip5Tv = null;
    target.mCommentTitleTv = null;
    target.mBottomDivider = null;
  }
}
