/*
 * Fills the exit and update button fields of ForceUpdateActitvity from its view and clears them in
 * unbind; the activity's click wiring depends on bind running first.
 */
package com.selvito.feibotong.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ForceUpdateActitvity$$ViewBinder<T extends ForceUpdateActitvity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required: if either is absent from the layout, bind fails and names the field.
    view = finder.findRequiredView(source, R.id.btn_activity_force_update_exit, "field 'btnExit'");
    target.btnExit = finder.castView(view, R.id.btn_activity_force_update_exit, "field 'btnExit'");
    view = finder.findRequiredView(source, R.id.btn_activity_force_update_update, "field 'btnUpdate'");
    target.btnUpdate = finder.castView(view, R.id.btn_activity_force_update_update, "field 'btnUpdate'");
  }

  @Override public void unbind(T target) {
    target.btnExit = null;
    target.btnUpdate = null;
  }
}
