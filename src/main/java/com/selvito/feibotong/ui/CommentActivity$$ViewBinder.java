/*
 * Finds the comment screen's eleven views by id inside a root and stores each on the matching
 * CommentActivity field. These are three rating bars, two driver avatars, two driver names, the
 * comment box, the submit button, the share icon and the share tip. findRequiredView throws when
 * an id is missing, and castView converts each view to its field's declared type, so the layout
 * ids and the field types have to agree. unbind nulls the same eleven fields so the activity stops
 * referring to its views.
 */
package com.selvito.feibotong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.CircleImageView;

import io.lorbeza.properratingbar.ProperRatingBarWithText;

public class CommentActivity$$ViewBinder<T extends com.selvito.feibotong.ui.CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The service, parking and picking scores each come from a ProperRatingBarWithText.
    // CommentActivity reads their ratings when the user submits.
    view = finder.findRequiredView(source, R.id.rb_service_score, "field 'rbServiceScore'");
    target.rbServiceScore = finder.castView(view, R.id.rb_service_score, "field 'rbServiceScore'");
    // The avatars are CircleImageView instances, and CommentActivity fills them later from the
    // share-info response.
    view = finder.findRequiredView(source, R.id.civ_parkdriver_avatar, "field 'civParkdriverAvatar'");
    target.civParkdriverAvatar = finder.castView(view, R.id.civ_parkdriver_avatar, "field 'civParkdriverAvatar'");
    view = finder.findRequiredView(source, R.id.tv_parking_driver_name, "field 'tvParkingDriverName'");
    target.tvParkingDriverName = finder.castView(view, R.id.tv_parking_driver_name, "field 'tvParkingDriverName'");
    view = finder.findRequiredView(source, R.id.rb_parking_score, "field 'rbParkingScore'");
    target.rbParkingScore = finder.castView(view, R.id.rb_parking_score, "field 'rbParkingScore'");
    view = finder.findRequiredView(source, R.id.civ_pickdriver_avatar, "field 'civPickdriverAvatar'");
    target.civPickdriverAvatar = finder.castView(view, R.id.civ_pickdriver_avatar, "field 'civPickdriverAvatar'");
    view = finder.findRequiredView(source, R.id.tv_picking_driver_name, "field 'tvPickingDriverName'");
    target.tvPickingDriverName = finder.castView(view, R.id.tv_picking_driver_name, "field 'tvPickingDriverName'");
    view = finder.findRequiredView(source, R.id.rb_picking_score, "field 'rbPickingScore'");
    target.rbPickingScore = finder.castView(view, R.id.rb_picking_score, "field 'rbPickingScore'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment'");
    target.btnComment = finder.castView(view, R.id.btn_comment, "field 'btnComment'");
    // The share icon and its tip text are bound here. CommentActivity hides the tip once a share
    // succeeds or the order is already marked shared.
    view = finder.findRequiredView(source, R.id.iv_activity_comment_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_activity_comment_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tv_activity_comment_share_tips, "field 'tvShareTips'");
    target.tvShareTips = finder.castView(view, R.id.tv_activity_comment_share_tips, "field 'tvShareTips'");
  }

  /**
   * CommentActivity.onDestroy calls ButterKnife.unbind, which reaches this method and releases
   * every view reference bound above.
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
    target.ivShare = null;
    target.tvShareTips = null;
  }
}
