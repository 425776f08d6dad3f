/*
 * Binds the thirteen views of the main screen layout to the matching package-visible fields of a
 * MainActivity target, then clears them again. bind takes each id in turn, looks it up in the
 * source through the Finder and casts it to the field's declared type before storing it. The
 * quoted field text is used only in the error Butter Knife raises when a view is missing or has
 * the wrong type. unbind resets the same fields to null, so the target keeps no view references
 * after unbinding.
 */
package com.selvito.feibotong.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends com.selvito.feibotong.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the field text if the id is absent from the inflated layout,
   * so every id listed here must exist in that layout. The single local view is reused for every
   * pair of calls.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_main_content, "field 'flMainContent'");
    target.flMainContent = (FrameLayout) finder.castView(view, R.id.fl_main_content, "field 'flMainContent'");
    view = finder.findRequiredView(source, R.id.left_menu_title, "field 'leftMenuTitle'");
    target.leftMenuTitle = (RelativeLayout) finder.castView(view, R.id.left_menu_title, "field 'leftMenuTitle'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = (TextView) finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.rl_my_flybean, "field 'rlMyFlybean'");
    target.rlMyFlybean = (RelativeLayout) finder.castView(view, R.id.rl_my_flybean, "field 'rlMyFlybean'");
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon'");
    target.rlCoupon = (RelativeLayout) finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    view = finder.findRequiredView(source, R.id.rl_exchange_coupon, "field 'rlExchangeCoupon'");
    target.rlExchangeCoupon = (RelativeLayout) finder.castView(view, R.id.rl_exchange_coupon, "field 'rlExchangeCoupon'");
    view = finder.findRequiredView(source, R.id.rl_service_phone, "field 'rlServicePhone'");
    target.rlServicePhone = (RelativeLayout) finder.castView(view, R.id.rl_service_phone, "field 'rlServicePhone'");
    view = finder.findRequiredView(source, R.id.rl_check_update, "field 'rlCheckUpdate'");
    target.rlCheckUpdate = (RelativeLayout) finder.castView(view, R.id.rl_check_update, "field 'rlCheckUpdate'");
    view = finder.findRequiredView(source, R.id.rl_comment_appstore, "field 'rlCommentAppStore'");
    target.rlCommentAppStore = (RelativeLayout) finder.castView(view, R.id.rl_comment_appstore, "field 'rlCommentAppStore'");
    view = finder.findRequiredView(source, R.id.civ_user_avatar, "field 'civUserAvatar'");
    target.civUserAvatar = (CircleImageView) finder.castView(view, R.id.civ_user_avatar, "field 'civUserAvatar'");
    view = finder.findRequiredView(source, R.id.iv_check_update_point, "field 'ivCheckUpdatePoint'");
    target.ivCheckUpdatePoint = (ImageView) finder.castView(view, R.id.iv_check_update_point, "field 'ivCheckUpdatePoint'");
    // The drawer is bound like any other view; MainActivity uses it to close the menu after a
    // click, to handle the back key and to return it through getDrawer.
    view = finder.findRequiredView(source, R.id.drawer, "field 'drawer'");
    target.drawer = (DrawerLayout) finder.castView(view, R.id.drawer, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = (TextView) finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
  }

  /**
   * Clears exactly the fields set in bind, so any view added to bind also needs a null assignment
   * here to stay symmetric.
   */
  @Override public void unbind(T target) {
    target.flMainContent = null;
    target.leftMenuTitle = null;
    target.tvCoupon = null;
    target.rlMyFlybean = null;
    target.rlCoupon = null;
    target.rlExchangeCoupon = null;
    target.rlServicePhone = null;
    target.rlCheckUpdate = null;
    target.rlCommentAppStore = null;
    target.civUserAvatar = null;
    target.ivCheckUpdatePoint = null;
    target.drawer = null;
    target.tvVersionName = null;
  }
}
