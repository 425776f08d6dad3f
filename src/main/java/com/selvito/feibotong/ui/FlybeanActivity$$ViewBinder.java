/*
 * Looks up the three views that FlybeanActivity declares with @Bind in the inflated layout, casts
 * each one to its field's type and stores it on the activity. unbind sets those same fields back
 * to null.
 */
package com.selvito.feibotong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class FlybeanActivity$$ViewBinder<T extends FlybeanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required, so a layout missing one of these views makes bind fail and name the
   * quoted field. The layout and the fields must change together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fly_bean, "field 'tvFlyBean'");
    target.tvFlyBean = finder.castView(view, R.id.tv_fly_bean, "field 'tvFlyBean'");
    view = finder.findRequiredView(source, R.id.tv_fly_bean_rule, "field 'tvFlyBeanRule'");
    target.tvFlyBeanRule = finder.castView(view, R.id.tv_fly_bean_rule, "field 'tvFlyBeanRule'");
    view = finder.findRequiredView(source, R.id.rv_fly_bean, "field 'rvFlyBean'");
    target.rvFlyBean = finder.castView(view, R.id.rv_fly_bean, "field 'rvFlyBean'");
  }

  @Override public void unbind(T target) {
    target.tvFlyBean = null;
    target.tvFlyBeanRule = null;
    target.rvFlyBean = null;
  }
}
