/*
 * Connects nine views of the order comment layout to the matching fields of an
 * OrderDetailCommentFragment and later releases them. bind finds each view by resource id in
 * source and casts it to the field's declared type, reusing one local for every lookup. unbind
 * nulls the same nine fields, so the fragment keeps no references to a discarded view hierarchy.
 */
package com.selvito.feibotong.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class OrderDetailCommentFragment$$ViewBinder<T extends com.selvito.feibotong.ui.fragment.OrderDetailCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when the id is missing from
    // the layout or the view has another type. A layout change therefore fails here instead of as
    // a later null dereference.
    view = finder.findRequiredView(source, R.id.rb_service_score, "field 'rbServiceScore'");
    target.rbServiceScore = finder.castView(view, R.id.rb_service_score, "field 'rbServiceScore'");
    view = finder.findRequiredView(source, R.id.rb_parkdriver_score, "field 'rbParkdriverScore'");
    target.rbParkdriverScore = finder.castView(view, R.id.rb_parkdriver_score, "field 'rbParkdriverScore'");
    // Field names need not match ids: rbReturningDriverScore comes from rb_returndriver_score, and
    // llReply below comes from ll_response.
    view = finder.findRequiredView(source, R.id.rb_returndriver_score, "field 'rbReturningDriverScore'");
    target.rbReturningDriverScore = finder.castView(view, R.id.rb_returndriver_score, "field 'rbReturningDriverScore'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_comment_response, "field 'tvCommentResponse'");
    target.tvCommentResponse = finder.castView(view, R.id.tv_comment_response, "field 'tvCommentResponse'");
    view = finder.findRequiredView(source, R.id.ll_response, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.ll_response, "field 'llReply'");
    view = finder.findRequiredView(source, R.id.ll_empty_comment_layout, "field 'llEmptyCommentLayout'");
    target.llEmptyCommentLayout = finder.castView(view, R.id.ll_empty_comment_layout, "field 'llEmptyCommentLayout'");
    view = finder.findRequiredView(source, R.id.ll_comment_layout, "field 'llCommentLayout'");
    target.llCommentLayout = finder.castView(view, R.id.ll_comment_layout, "field 'llCommentLayout'");
    view = finder.findRequiredView(source, R.id.btn_goto_comment, "field 'btnGotoComment'");
    target.btnGotoComment = finder.castView(view, R.id.btn_goto_comment, "field 'btnGotoComment'");
  }

  @Override public void unbind(T target) {
    target.rbServiceScore = null;
    target.rbParkdriverScore = null;
    target.rbReturningDriverScore = null;
    target.tvComment = null;
    target.tvCommentResponse = null;
    target.llReply = null;
    target.llEmptyCommentLayout = null;
    target.llCommentLayout = null;
    target.btnGotoComment = null;
  }
}
