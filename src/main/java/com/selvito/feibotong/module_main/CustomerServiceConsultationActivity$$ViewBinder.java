/*
 * Connects the nine view fields of CustomerServiceConsultationActivity to views in an inflated
 * layout, and later releases them. bind looks each view up by resource id in source through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on target. unbind sets
 * the same nine fields back to null, so the fields hold views only between the two calls.
 */
package com.selvito.feibotong.module_main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.ScrollViewExtend;

public class CustomerServiceConsultationActivity$$ViewBinder<T extends CustomerServiceConsultationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails when the id is absent from source, and
   * castView fails when the view's type does not fit the field. The quoted field name is what
   * those errors report. The id home_swipe is stored in mHomeSwipe, the only field whose name
   * differs from its id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_data_list, "field 'rv_data_list'");
    target.rv_data_list = finder.castView(view, R.id.rv_data_list, "field 'rv_data_list'");
    view = finder.findRequiredView(source, R.id.ll_order, "field 'll_order'");
    target.ll_order = finder.castView(view, R.id.ll_order, "field 'll_order'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view = finder.findRequiredView(source, R.id.et_problem, "field 'et_problem'");
    target.et_problem = finder.castView(view, R.id.et_problem, "field 'et_problem'");
    view = finder.findRequiredView(source, R.id.home_swipe, "field 'mHomeSwipe'");
    target.mHomeSwipe = finder.castView(view, R.id.home_swipe, "field 'mHomeSwipe'");
  }

  /**
   * Clears every field that bind set, so the target stops holding references to the views of the
   * released layout.
   */
  @Override
  public void unbind(T target) {
    target.rv_data_list = null;
    target.ll_order = null;
    target.tv_address = null;
    target.tv_time = null;
    target.tv_status = null;
    target.swipe_target = null;
    target.btn_confirm = null;
    target.et_problem = null;
    target.mHomeSwipe = null;
  }
}
