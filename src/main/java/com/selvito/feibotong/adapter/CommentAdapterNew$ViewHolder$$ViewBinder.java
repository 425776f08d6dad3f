/*
 * Assigns the ten view fields of CommentAdapterNew.ViewHolder from an inflated comment row, and
 * releases them. The holder's constructor calls ButterKnife.bind, which locates this binder by
 * name and runs bind with the row view as source. unbind nulls each field. Because every view is
 * required, a layout missing any of these ids makes the holder's construction fail.
 */
package com.selvito.feibotong.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class CommentAdapterNew$ViewHolder$$ViewBinder<T extends CommentAdapterNew.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fetches the view by id from source and fails with the quoted
   * field description if it is missing. castView then converts it to the field's type, failing
   * likewise if the view has another class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_user_avatar, "field 'civUserAvatar'");
    target.civUserAvatar = finder.castView(view, R.id.civ_user_avatar, "field 'civUserAvatar'");
    // The id ends in _comment while the field name does not, so a rename on one side must be
    // mirrored here.
    view = finder.findRequiredView(source, R.id.tv_usercall_comment, "field 'tvUsercall'");
    target.tvUsercall = finder.castView(view, R.id.tv_usercall_comment, "field 'tvUsercall'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.rb_servicescore, "field 'rbServicescore'");
    target.rbServicescore = finder.castView(view, R.id.rb_servicescore, "field 'rbServicescore'");
    view = finder.findRequiredView(source, R.id.ll_user_container, "field 'llUserContainer'");
    target.llUserContainer = finder.castView(view, R.id.ll_user_container, "field 'llUserContainer'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_responsecontent, "field 'tvResponsecontent'");
    target.tvResponsecontent = finder.castView(view, R.id.tv_responsecontent, "field 'tvResponsecontent'");
    view = finder.findRequiredView(source, R.id.tv_commenttime, "field 'tvCommenttime'");
    target.tvCommenttime = finder.castView(view, R.id.tv_commenttime, "field 'tvCommenttime'");
    view = finder.findRequiredView(source, R.id.tv_responsetime, "field 'tvResponsetime'");
    target.tvResponsetime = finder.castView(view, R.id.tv_responsetime, "field 'tvResponsetime'");
    view = finder.findRequiredView(source, R.id.ll_response, "field 'llResponse'");
    target.llResponse = finder.castView(view, R.id.ll_response, "field 'llResponse'");
  }

  /**
   * Once called, every field of the holder is null and must not be read until bind runs again.
   */
  @Override public void unbind(T target) {
    target.civUserAvatar = null;
    target.tvUsercall = null;
    target.tvCity = null;
    target.rbServicescore = null;
    target.llUserContainer = null;
    target.tvContent = null;
    target.tvResponsecontent = null;
    target.tvCommenttime = null;
    target.tvResponsetime = null;
    target.llResponse = null;
  }
}
