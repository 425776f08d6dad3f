/*
 * Copies views out of an inflated coupon row into a CouponViewHolder and clears them again. bind
 * looks up each of the six ids in source, casts the result to the field's declared type and stores
 * it on the target. The quoted text only labels the field in the error raised when a required id
 * is absent. unbind sets the same six fields back to null so the holder no longer keeps the row's
 * views.
 */
package com.selvito.feibotong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class FaPiaoListAdapter$CouponViewHolder$$ViewBinder<T extends FaPiaoListAdapter.CouponViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mItemTicketBg is declared as a plain View, so it is stored without the castView step the
    // other fields use.
    view = finder.findRequiredView(source, R.id.item_ticket_bg, "field 'mItemTicketBg'");
    target.mItemTicketBg = view;
    view = finder.findRequiredView(source, R.id.item_showname_tv, "field 'mShowNameTv'");
    target.mShowNameTv = finder.castView(view, R.id.item_showname_tv, "field 'mShowNameTv'");
    view = finder.findRequiredView(source, R.id.item_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.item_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.item_rules_parent, "field 'mRulesParent'");
    target.mRulesParent = finder.castView(view, R.id.item_rules_parent, "field 'mRulesParent'");
    view = finder.findRequiredView(source, R.id.item_other_parent_ll, "field 'mOtherParentLl'");
    target.mOtherParentLl = finder.castView(view, R.id.item_other_parent_ll, "field 'mOtherParentLl'");
    view = finder.findRequiredView(source, R.id.item_selected_iv, "field 'mSelectedIv'");
    target.mSelectedIv = finder.castView(view, R.id.item_selected_iv, "field 'mSelectedIv'");
  }

  @Override
  public void unbind(T target) {
    target.mItemTicketBg = null;
    target.mShowNameTv = null;
    target.mContentTv = null;
    target.mRulesParent = null;
    target.mOtherParentLl = null;
    target.mSelectedIv = null;
  }
}
