/*
 * Binds three views of a CommentListActivity to its fields. For each one, the finder looks up the
 * required view by resource id in the source and casts it to the field's type. The quoted field
 * description is passed along for the finder's error message. unbind sets the same three fields
 * back to null, so the activity stops holding those views.
 */
package com.selvito.feibotong.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.yalantis.taurus.PullToRefreshView;

public class CommentListActivity$$ViewBinder<T extends CommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = (ListView) finder.castView(view, R.id.lv_comment, "field 'lvComment'");
    view = (View) finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
    target.pullToRefresh = (PullToRefreshView) finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
    view = (View) finder.findRequiredView(source, R.id.ll_empty_layout, "field 'llEmptyLayout'");
    target.llEmptyLayout = (LinearLayout) finder.castView(view, R.id.ll_empty_layout, "field 'llEmptyLayout'");
  }

  /**
   * Clears exactly the fields that bind set. The activity must not use these views again until it
   * is bound again.
   */
  @Override
  public void unbind(T target) {
    target.lvComment = null;
    target.pullToRefresh = null;
    target.llEmptyLayout = null;
  }
}
