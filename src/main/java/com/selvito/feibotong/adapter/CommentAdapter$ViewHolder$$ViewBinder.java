/*
 * Fills the ten widget fields of CommentAdapter.ViewHolder from one comment row, and clears them
 * again. ButterKnife.bind(this, view) in the holder's constructor finds this binder by its class
 * name and calls bind with the row view as source. unbind sets every field back to null. Every
 * lookup is required, so the inflated layout must contain all ten ids, or binding fails as soon as
 * a row is created.
 */
package com.selvito.feibotong.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up under source and fails, naming
   * the quoted field, if the id is absent. castView then casts the view to the field's declared
   * type and fails the same way on a type mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_user_avatar, "field 'civUserAvatar'");
    target.civUserAvatar = finder.castView(view, R.id.civ_user_avatar, "field 'civUserAvatar'");
    // The layout id carries a _comment suffix that the field name lacks, so renaming either side
    // alone does not update this lookup.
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
   * After this the holder no longer references the row's views, and reading any field gives null.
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
