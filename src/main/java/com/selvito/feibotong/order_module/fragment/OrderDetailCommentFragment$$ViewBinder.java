/*
 * Connects the 22 view fields of OrderDetailCommentFragment to views in an inflated layout, and
 * later clears them. bind resolves each field from its layout id through the Finder, against the
 * source view it is given, and unbind sets the same fields back to null. ButterKnife.bind in the
 * fragment's initView leads to bind, and ButterKnife.unbind in its onDestroyView leads to unbind,
 * so the fields are non-null only between those two calls.
 */
package com.selvito.feibotong.order_module.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.lorbeza.properratingbar.ProperRatingBar;

/**
 * The type bound lets bind and unbind write the fragment's package-private view fields directly
 * from the same package, and it also accepts subclasses of the fragment.
 */
public class OrderDetailCommentFragment$$ViewBinder<T extends com.selvito.feibotong.order_module.fragment.OrderDetailCommentFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required. findRequiredView fails with the quoted field description in its
   * message if the id is absent from source, so a layout lacking any of these ids fails at bind
   * time rather than later with a null field. castView then casts to the field's declared type,
   * for example ProperRatingBar for parking_score, and fails naming that field if the view has
   * another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {


    // The parking group (score, tags, three gift items, tip layout, section layout) is mirrored by
    // the returning group below, from picking_score to comment_picking_layout. Each lookup reads
    // one id from the same source and does not depend on the others.
    target.mParkingScore = finder.castView((View) finder.findRequiredView(source, R.id.parking_score, "field 'mParkingScore'"), R.id.parking_score, "field 'mParkingScore'");
    target.mParkingTaglayout = finder.castView((View) finder.findRequiredView(source, R.id.parking_taglayout, "field 'mParkingTaglayout'"), R.id.parking_taglayout, "field 'mParkingTaglayout'");
    target.mGift1Ctv = finder.castView((View) finder.findRequiredView(source, R.id.gift_1_ctv, "field 'mGift1Ctv'"), R.id.gift_1_ctv, "field 'mGift1Ctv'");
    target.mGift2Ctv = finder.castView((View) finder.findRequiredView(source, R.id.gift_2_ctv, "field 'mGift2Ctv'"), R.id.gift_2_ctv, "field 'mGift2Ctv'");
    target.mGift3Ctv = finder.castView((View) finder.findRequiredView(source, R.id.gift_3_ctv, "field 'mGift3Ctv'"), R.id.gift_3_ctv, "field 'mGift3Ctv'");
    target.mParkingTipfeeLayout = finder.castView((View) finder.findRequiredView(source, R.id.parking_tipfee_layout, "field 'mParkingTipfeeLayout'"), R.id.parking_tipfee_layout, "field 'mParkingTipfeeLayout'");
    target.mCommentParkingLayout = finder.castView((View) finder.findRequiredView(source, R.id.comment_parking_layout, "field 'mCommentParkingLayout'"), R.id.comment_parking_layout, "field 'mCommentParkingLayout'");
    target.mPickingScore = finder.castView((View) finder.findRequiredView(source, R.id.picking_score, "field 'mPickingScore'"), R.id.picking_score, "field 'mPickingScore'");
    target.mPickpingTaglayout = finder.castView((View) finder.findRequiredView(source, R.id.pickping_taglayout, "field 'mPickpingTaglayout'"), R.id.pickping_taglayout, "field 'mPickpingTaglayout'");
    target.mGift4Ctv = finder.castView((View) finder.findRequiredView(source, R.id.gift_4_ctv, "field 'mGift4Ctv'"), R.id.gift_4_ctv, "field 'mGift4Ctv'");
    target.mGift5Ctv = finder.castView((View) finder.findRequiredView(source, R.id.gift_5_ctv, "field 'mGift5Ctv'"), R.id.gift_5_ctv, "field 'mGift5Ctv'");
    target.mGift6Ctv = finder.castView((View) finder.findRequiredView(source, R.id.gift_6_ctv, "field 'mGift6Ctv'"), R.id.gift_6_ctv, "field 'mGift6Ctv'");
    target.mPickingTipfeeLayout = finder.castView((View) finder.findRequiredView(source, R.id.picking_tipfee_layout, "field 'mPickingTipfeeLayout'"), R.id.picking_tipfee_layout, "field 'mPickingTipfeeLayout'");
    target.mCommentPickingLayout = finder.castView((View) finder.findRequiredView(source, R.id.comment_picking_layout, "field 'mCommentPickingLayout'"), R.id.comment_picking_layout, "field 'mCommentPickingLayout'");
    target.mCommentDriverLayout = finder.castView((View) finder.findRequiredView(source, R.id.comment_driver_layout, "field 'mCommentDriverLayout'"), R.id.comment_driver_layout, "field 'mCommentDriverLayout'");
    target.mSeviceScore = finder.castView((View) finder.findRequiredView(source, R.id.sevice_score, "field 'mSeviceScore'"), R.id.sevice_score, "field 'mSeviceScore'");
    target.mCommentContentTv = finder.castView((View) finder.findRequiredView(source, R.id.comment_content_tv, "field 'mCommentContentTv'"), R.id.comment_content_tv, "field 'mCommentContentTv'");
    target.mCommentServiceLayout = finder.castView((View) finder.findRequiredView(source, R.id.comment_service_layout, "field 'mCommentServiceLayout'"), R.id.comment_service_layout, "field 'mCommentServiceLayout'");
    target.mGoCommentBtn = finder.castView((View) finder.findRequiredView(source, R.id.go_comment_btn, "field 'mGoCommentBtn'"), R.id.go_comment_btn, "field 'mGoCommentBtn'");
    target.mCommentEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.comment_empty_layout, "field 'mCommentEmptyLayout'"), R.id.comment_empty_layout, "field 'mCommentEmptyLayout'");
    target.mCommentEmptyTipTv = finder.castView((View) finder.findRequiredView(source, R.id.comment_empty_tip_tv, "field 'mCommentEmptyTipTv'"), R.id.comment_empty_tip_tv, "field 'mCommentEmptyTipTv'");
    // mDivider1 is declared as a plain View, so the found view is assigned without a cast.
    target.mDivider1 = finder.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
  }

  /**
   * Clears exactly the fields that bind set, so the fragment keeps no references into the
   * destroyed view hierarchy. After this call, any use of these fields, such as in the click
   * handler, sees null.
   */
  @Override public void unbind(T target) {

    target.mParkingScore = null;
    target.mParkingTaglayout = null;
    target.mGift1Ctv = null;
    target.mGift2Ctv = null;
    target.mGift3Ctv = null;
    target.mParkingTipfeeLayout = null;
    target.mCommentParkingLayout = null;
    target.mPickingScore = null;
    target.mPickpingTaglayout = null;
    target.mGift4Ctv = null;
    target.mGift5Ctv = null;
    target.mGift6Ctv = null;
    target.mPickingTipfeeLayout = null;
    target.mCommentPickingLayout = null;
    target.mCommentDriverLayout = null;
    target.mSeviceScore = null;
    target.mCommentContentTv = null;
    target.mCommentServiceLayout = null;
    target.mGoCommentBtn = null;
    target.mCommentEmptyLayout = null;
    target.mCommentEmptyTipTv = null;
    target.mDivider1 = null;
  }
}
