/*
 * Fills the nine view fields of a coupon row holder from a row view, then clears them again. bind
 * looks up each view by its id with findRequiredView and converts it to the field's declared type
 * with castView. unbind sets the same nine fields to null so the holder stops holding the row's
 * views.
 */
package com.selvito.feibotong.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class CouponAdapterDbNew$CouponViewHolder$$ViewBinder<T extends CouponAdapterDbNew.CouponViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found and then cast; the quoted field name is the label the finder uses when it
   * reports a failed lookup or cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the finder's required lookup, so a row layout without item_ticket_bg
    // fails here rather than leaving mItemTicketBg null.
    view = finder.findRequiredView(source, R.id.item_ticket_bg, "field 'mItemTicketBg'");
    // castView converts the view to the field's type, here a ViewGroup, so a different view type
    // under this id fails at bind time instead of later.
    target.mItemTicketBg = finder.castView(view, R.id.item_ticket_bg, "field 'mItemTicketBg'");
    view = finder.findRequiredView(source, R.id.item_showname_tv, "field 'mShowNameTv'");
    target.mShowNameTv = finder.castView(view, R.id.item_showname_tv, "field 'mShowNameTv'");
    view = finder.findRequiredView(source, R.id.item_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.item_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.item_selected_ctv, "field 'mSelectedCtv'");
    target.mSelectedCtv = finder.castView(view, R.id.item_selected_ctv, "field 'mSelectedCtv'");
    view = finder.findRequiredView(source, R.id.cannot_reason_tv, "field 'mCannotReasonTv'");
    target.mCannotReasonTv = finder.castView(view, R.id.cannot_reason_tv, "field 'mCannotReasonTv'");
    view = finder.findRequiredView(source, R.id.rule_layout, "field 'mRuleLayout'");
    target.mRuleLayout = finder.castView(view, R.id.rule_layout, "field 'mRuleLayout'");
    view = finder.findRequiredView(source, R.id.rule_tv, "field 'mRuleTv'");
    target.mRuleTv = finder.castView(view, R.id.rule_tv, "field 'mRuleTv'");
    view = finder.findRequiredView(source, R.id.endtime_layout, "field 'mEndtimeLayout'");
    target.mEndtimeLayout = finder.castView(view, R.id.endtime_layout, "field 'mEndtimeLayout'");
    view = finder.findRequiredView(source, R.id.endtime_tv, "field 'mEndtimeTv'");
    target.mEndtimeTv = finder.castView(view, R.id.endtime_tv, "field 'mEndtimeTv'");
  }

  /**
   * Clears exactly the nine fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.mItemTicketBg = null;
    target.mShowNameTv = null;
    target.mContentTv = null;
    target.mSelectedCtv = null;
    target.mCannotReasonTv = null;
    target.mRuleLayout = null;
    target.mRuleTv = null;
    target.mEndtimeLayout = null;
    target.mEndtimeTv = null;
  }
}
