/*
 * Connects a home-screen fragment's fields to the views in its inflated layout. bind looks up
 * every view by its resource id in source, casts it to the field's declared type and stores it on
 * the target. unbind clears those same fields so the fragment no longer holds the views. bind has
 * to run before any code that reads these fields, and unbind has to run only after the last such
 * read.
 */
package com.selvito.feibotong.module_main;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * The type parameter lets one binder serve HomeFragmentNew or any subclass of it. The fields are
 * assigned directly, so they cannot be private.
 */
public class HomeFragmentNew$$ViewBinder<T extends com.selvito.feibotong.module_main.HomeFragmentNew> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up as a required view, so a layout that lacks any one of these ids fails
   * here rather than leaving the field null. The quoted field name is passed along so that the
   * resulting error message names the field at fault.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source holds no view with this id. castView then checks that
    // the view fits the field's type.
    view = finder.findRequiredView(source, R.id.home_swipe, "field 'mHomeSwipe'");
    target.mHomeSwipe = finder.castView(view, R.id.home_swipe, "field 'mHomeSwipe'");
    view = finder.findRequiredView(source, R.id.home_user_iv, "field 'mHomeUserIv'");
    target.mHomeUserIv = finder.castView(view, R.id.home_user_iv, "field 'mHomeUserIv'");
    view = finder.findRequiredView(source, R.id.home_msg_iv, "field 'mHomeMsgIv'");
    target.mHomeMsgIv = finder.castView(view, R.id.home_msg_iv, "field 'mHomeMsgIv'");
    view = finder.findRequiredView(source, R.id.home_banner, "field 'mHomeBanner'");
    target.mHomeBanner = finder.castView(view, R.id.home_banner, "field 'mHomeBanner'");
    view = finder.findRequiredView(source, R.id.home_banner_rl, "field 'mHomeBannerRl'");
    target.mHomeBannerRl = finder.castView(view, R.id.home_banner_rl, "field 'mHomeBannerRl'");
    view = finder.findRequiredView(source, R.id.rent_link_tv, "field 'mRentLinkTv'");
    target.mRentLinkTv = finder.castView(view, R.id.rent_link_tv, "field 'mRentLinkTv'");
    view = finder.findRequiredView(source, R.id.home_rent_go_tv, "field 'mHomeRentGoTv'");
    target.mHomeRentGoTv = finder.castView(view, R.id.home_rent_go_tv, "field 'mHomeRentGoTv'");
    view = finder.findRequiredView(source, R.id.home_comment_ll, "field 'mHomeCommentLl'");
    target.mHomeCommentLl = finder.castView(view, R.id.home_comment_ll, "field 'mHomeCommentLl'");
    view = finder.findRequiredView(source, R.id.home_msg_red_point_iv, "field 'mHomeMsgRedPointIv'");
    target.mHomeMsgRedPointIv = finder.castView(view, R.id.home_msg_red_point_iv, "field 'mHomeMsgRedPointIv'");
    // statusbar_view is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.statusbar_view, "field 'statusbar_view'");
    target.statusbar_view = view;
    view = finder.findRequiredView(source, R.id.rent_car_rl1, "field 'mRentCarRl1'");
    target.mRentCarRl1 = finder.castView(view, R.id.rent_car_rl1, "field 'mRentCarRl1'");
    view = finder.findRequiredView(source, R.id.rent_car_logo_iv1, "field 'mRentCarLogoIv1'");
    target.mRentCarLogoIv1 = finder.castView(view, R.id.rent_car_logo_iv1, "field 'mRentCarLogoIv1'");
    view = finder.findRequiredView(source, R.id.rent_car_iv1, "field 'mRentCarIv1'");
    target.mRentCarIv1 = finder.castView(view, R.id.rent_car_iv1, "field 'mRentCarIv1'");
    view = finder.findRequiredView(source, R.id.rent_car_rl2, "field 'mRentCarRl2'");
    target.mRentCarRl2 = finder.castView(view, R.id.rent_car_rl2, "field 'mRentCarRl2'");
    view = finder.findRequiredView(source, R.id.rent_car_logo_iv2, "field 'mRentCarLogoIv2'");
    target.mRentCarLogoIv2 = finder.castView(view, R.id.rent_car_logo_iv2, "field 'mRentCarLogoIv2'");
    view = finder.findRequiredView(source, R.id.rent_car_iv2, "field 'mRentCarIv2'");
    target.mRentCarIv2 = finder.castView(view, R.id.rent_car_iv2, "field 'mRentCarIv2'");
    view = finder.findRequiredView(source, R.id.rent_car_nameAndphone_tv, "field 'mRentCarNameAndPhoneTv'");
    target.mRentCarNameAndPhoneTv = finder.castView(view, R.id.rent_car_nameAndphone_tv, "field 'mRentCarNameAndPhoneTv'");
    view = finder.findRequiredView(source, R.id.rent_car_money_tv, "field 'mRentCarMoneyTv'");
    target.mRentCarMoneyTv = finder.castView(view, R.id.rent_car_money_tv, "field 'mRentCarMoneyTv'");
    view = finder.findRequiredView(source, R.id.home_bottom_iv, "field 'mHomeBottomIv'");
    target.mHomeBottomIv = finder.castView(view, R.id.home_bottom_iv, "field 'mHomeBottomIv'");
    // The id vpSlideView is bound to the field mViewPager. The field name does not follow the id
    // here, so search by id when tracing this view.
    view = finder.findRequiredView(source, R.id.vpSlideView, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vpSlideView, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  /**
   * Nulls exactly the fields that bind set. A field added to bind must also be added here, or its
   * view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.mHomeSwipe = null;
    target.mHomeUserIv = null;
    target.mHomeMsgIv = null;
    target.mHomeBanner = null;
    target.mHomeBannerRl = null;
    target.mRentLinkTv = null;
    target.mHomeRentGoTv = null;
    target.mHomeCommentLl = null;
    target.mHomeMsgRedPointIv = null;
    target.statusbar_view = null;
    target.mRentCarRl1 = null;
    target.mRentCarLogoIv1 = null;
    target.mRentCarIv1 = null;
    target.mRentCarRl2 = null;
    target.mRentCarLogoIv2 = null;
    target.mRentCarIv2 = null;
    target.mRentCarNameAndPhoneTv = null;
    target.mRentCarMoneyTv = null;
    target.mHomeBottomIv = null;
    target.mViewPager = null;
    target.tablayout = null;
    target.tv_time = null;
  }
}
