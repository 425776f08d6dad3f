/*
 * Connects the comment screen's fields to the views in its inflated layout. bind looks up eighteen
 * ids under the given source and stores each cast view in the matching field of the target, and
 * unbind clears the same eighteen fields. CommentActivityNew calls bind through ButterKnife.bind
 * right after it inflates its layout, and calls unbind in onDestroy. The fields are therefore only
 * non-null between those two calls.
 */
package com.selvito.feibotong.module_userinfo;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.selvito.feibotong.module_base.widget.NoTouchConstraintLayout;
import com.selvito.feibotong.module_base.widget.NoTouchLineaLayout;

import io.lorbeza.properratingbar.ProperRatingBarWithText;

public class CommentActivityNew$$ViewBinder<T extends CommentActivityNew> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is set in two steps. findRequiredView fails when the id is absent under source, and
   * the quoted field name goes into the error text. castView then checks the view against the
   * field's declared type before it is assigned. The pairs are independent of each other, but
   * every id must exist in the layout, or binding stops at the first one that is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_service_score, "field 'rbServiceScore'");
    target.rbServiceScore = (ProperRatingBarWithText) finder.castView(view, R.id.rb_service_score, "field 'rbServiceScore'");
    view = finder.findRequiredView(source, R.id.civ_parkdriver_avatar, "field 'civParkdriverAvatar'");
    target.civParkdriverAvatar = (CircleImageView) finder.castView(view, R.id.civ_parkdriver_avatar, "field 'civParkdriverAvatar'");
    view = finder.findRequiredView(source, R.id.tv_parking_driver_name, "field 'tvParkingDriverName'");
    target.tvParkingDriverName = (TextView) finder.castView(view, R.id.tv_parking_driver_name, "field 'tvParkingDriverName'");
    view = finder.findRequiredView(source, R.id.rb_parking_score, "field 'rbParkingScore'");
    target.rbParkingScore = (ProperRatingBarWithText) finder.castView(view, R.id.rb_parking_score, "field 'rbParkingScore'");
    view = finder.findRequiredView(source, R.id.civ_pickdriver_avatar, "field 'civPickdriverAvatar'");
    target.civPickdriverAvatar = (CircleImageView) finder.castView(view, R.id.civ_pickdriver_avatar, "field 'civPickdriverAvatar'");
    view = finder.findRequiredView(source, R.id.tv_picking_driver_name, "field 'tvPickingDriverName'");
    target.tvPickingDriverName = (TextView) finder.castView(view, R.id.tv_picking_driver_name, "field 'tvPickingDriverName'");
    view = finder.findRequiredView(source, R.id.rb_picking_score, "field 'rbPickingScore'");
    target.rbPickingScore = (ProperRatingBarWithText) finder.castView(view, R.id.rb_picking_score, "field 'rbPickingScore'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = (EditText) finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment'");
    target.btnComment = (Button) finder.castView(view, R.id.btn_comment, "field 'btnComment'");
    view = finder.findRequiredView(source, R.id.tv_activity_comment_share_tips, "field 'tvShareTips'");
    target.tvShareTips = (TextView) finder.castView(view, R.id.tv_activity_comment_share_tips, "field 'tvShareTips'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.change1_tv, "field 'mChange1Tv'");
    target.mChange1Tv = (TextView) finder.castView(view, R.id.change1_tv, "field 'mChange1Tv'");
    view = finder.findRequiredView(source, R.id.change2_tv, "field 'mChange2Tv'");
    target.mChange2Tv = (TextView) finder.castView(view, R.id.change2_tv, "field 'mChange2Tv'");
    view = finder.findRequiredView(source, R.id.viewpager2, "field 'mViewpager2'");
    target.mViewpager2 = (ViewPager) finder.castView(view, R.id.viewpager2, "field 'mViewpager2'");
    // The score layout and the outer layout are both NoTouchLineaLayout, so
    // showSelParkingGiftLayout can turn off touch on them once an earlier parking rating is
    // loaded.
    view = finder.findRequiredView(source, R.id.parking_score_layout, "field 'mParkingScoreLayout'");
    target.mParkingScoreLayout = (NoTouchLineaLayout) finder.castView(view, R.id.parking_score_layout, "field 'mParkingScoreLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_outer_layout, "field 'mViewpagerOuterLayout'");
    target.mViewpagerOuterLayout = (NoTouchLineaLayout) finder.castView(view, R.id.viewpager_outer_layout, "field 'mViewpagerOuterLayout'");
    view = finder.findRequiredView(source, R.id.parking_gift_layout, "field 'mParkingGiftLayout'");
    target.mParkingGiftLayout = (NoTouchConstraintLayout) finder.castView(view, R.id.parking_gift_layout, "field 'mParkingGiftLayout'");
    // The picking gift layout is bound as a plain View, so no cast is needed. setUpGiftLayout
    // reaches its gift toggles through findViewById rather than through typed fields.
    view = finder.findRequiredView(source, R.id.picking_gift_layout, "field 'mPickingGiftLayout'");
    target.mPickingGiftLayout = view;
  }

  /**
   * Clears all eighteen fields bound above, so the activity stops holding the views after it is
   * destroyed. Any code that reads these fields later sees null.
   */
  @Override public void unbind(T target) {
    target.rbServiceScore = null;
    target.civParkdriverAvatar = null;
    target.tvParkingDriverName = null;
    target.rbParkingScore = null;
    target.civPickdriverAvatar = null;
    target.tvPickingDriverName = null;
    target.rbPickingScore = null;
    target.etComment = null;
    target.btnComment = null;
    target.tvShareTips = null;
    target.mViewpager = null;
    target.mChange1Tv = null;
    target.mChange2Tv = null;
    target.mViewpager2 = null;
    target.mParkingScoreLayout = null;
    target.mViewpagerOuterLayout = null;
    target.mParkingGiftLayout = null;
    target.mPickingGiftLayout = null;
  }
}
