/*
 * Wires MainActivityNew's layout to its fields and click handling. bind looks up each view by id
 * in source, casts it into the matching field on target, and gives the drawer head image and the
 * nine menu and VIP ids a listener that forwards to target.onViewClicked. unbind clears the seven
 * view fields. bind must run before any of these fields is read; a missing id or a view of the
 * wrong type makes the lookup or the cast fail instead of leaving the field null.
 */
package com.selvito.feibotong.module_main;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.CircleImageView;

/**
 * Generic over T so that any MainActivityNew subtype can be bound by the same code; ButterKnife
 * finds this class through the $$ViewBinder suffix on the target's class name.
 */
public class MainActivityNew$$ViewBinder<T extends com.selvito.feibotong.module_main.MainActivityNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call applies to the view
    // found just before it, and the order of each lookup and its listener must stay paired.
    View view;
    // The quoted description is used only to build the error message when the view is missing or
    // cannot be cast.
    view = finder.findRequiredView(source, R.id.fl_main_content, "field 'flMainContent'");
    target.flMainContent = finder.castView(view, R.id.fl_main_content, "field 'flMainContent'");
    // The head image is both a field and a click source, so the same looked-up view is cast into
    // the field and also given a listener.
    view = finder.findRequiredView(source, R.id.drawer_head_iv, "field 'mDrawerHeadIv' and method 'onViewClicked'");
    target.mDrawerHeadIv = finder.castView(view, R.id.drawer_head_iv, "field 'mDrawerHeadIv'");
    // After one click, DebouncingOnClickListener ignores further clicks until a re-enable it posts
    // to the main thread has run, so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.modify_iv, "field 'mModifyIv'");
    target.mModifyIv = finder.castView(view, R.id.modify_iv, "field 'mModifyIv'");
    view = finder.findRequiredView(source, R.id.drawer_name_tv, "field 'mDrawerNameTv'");
    target.mDrawerNameTv = finder.castView(view, R.id.drawer_name_tv, "field 'mDrawerNameTv'");
    view = finder.findRequiredView(source, R.id.drawer_sex_tv, "field 'mDrawerSexTv'");
    target.mDrawerSexTv = finder.castView(view, R.id.drawer_sex_tv, "field 'mDrawerSexTv'");
    view = finder.findRequiredView(source, R.id.drawer_vip_tv, "field 'mDrawerVipTv'");
    target.mDrawerVipTv = finder.castView(view, R.id.drawer_vip_tv, "field 'mDrawerVipTv'");
    view = finder.findRequiredView(source, R.id.drawer, "field 'mDrawer'");
    target.mDrawer = finder.castView(view, R.id.drawer, "field 'mDrawer'");
    // These ids have no field; the view is looked up only to attach the listener, and the lookup
    // still fails if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.menu_setting_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_auth_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_csl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_order_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_wallet_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_coupon_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_car_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_violation_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_activitys_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_test, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the seven fields are cleared; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.flMainContent = null;
    target.mDrawerHeadIv = null;
    target.mModifyIv = null;
    target.mDrawerNameTv = null;
    target.mDrawerSexTv = null;
    target.mDrawerVipTv = null;
    target.mDrawer = null;
  }
}
