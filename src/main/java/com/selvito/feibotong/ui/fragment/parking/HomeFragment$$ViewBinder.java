/*
 * Binds the six view fields of the home fragment to views inside an inflated layout, and later
 * clears them. bind finds each required id in the source and casts it to the field type. unbind
 * nulls the same fields. The fragment calls ButterKnife.bind on its inflated root view, and that
 * call reaches this class.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class HomeFragment$$ViewBinder<T extends com.selvito.feibotong.ui.fragment.parking.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The reserve button field tvReserveParking is bound to the id confirm_btn. Changing that id
    // means editing this pair of lines and the field's @Bind annotation together.
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'tvReserveParking'");
    target.tvReserveParking = finder.castView(view, R.id.confirm_btn, "field 'tvReserveParking'");
    view = finder.findRequiredView(source, R.id.iv_reserve_out_ring, "field 'ivReserveOutRing'");
    target.ivReserveOutRing = finder.castView(view, R.id.iv_reserve_out_ring, "field 'ivReserveOutRing'");
    view = finder.findRequiredView(source, R.id.iv_home_ad, "field 'ivHomeAd'");
    target.ivHomeAd = finder.castView(view, R.id.iv_home_ad, "field 'ivHomeAd'");
    view = finder.findRequiredView(source, R.id.tv_enter_comment, "field 'tvEnterComment'");
    target.tvEnterComment = finder.castView(view, R.id.tv_enter_comment, "field 'tvEnterComment'");
    view = finder.findRequiredView(source, R.id.iv_user_center, "field 'ivChildUserCenter'");
    target.ivChildUserCenter = finder.castView(view, R.id.iv_user_center, "field 'ivChildUserCenter'");
    view = finder.findRequiredView(source, R.id.ll_fragment_home_comment, "field 'llFragmentHomeComment'");
    target.llFragmentHomeComment = finder.castView(view, R.id.ll_fragment_home_comment, "field 'llFragmentHomeComment'");
  }

  /**
   * Nulls the same six fields that bind sets. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvReserveParking = null;
    target.ivReserveOutRing = null;
    target.ivHomeAd = null;
    target.tvEnterComment = null;
    target.ivChildUserCenter = null;
    target.llFragmentHomeComment = null;
  }
}
