/*
 * Wires the car-plate edit screen's views to its activity. bind finds the province label, plate
 * input and new-energy checkbox by id in the source view and stores them on the target's fields.
 * It also sends clicks on the province label and the confirm button through a debouncing listener
 * to the target's onViewClicked. unbind clears the three fields, and bind must run before the
 * target reads them.
 */
package com.selvito.feibotong.ui;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.ClearEditText;

public class EditCarNumberActivity$$ViewBinder<T extends EditCarNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, and it appears in the error raised
    // when no view with this id is present.
    view = finder.findRequiredView(source, R.id.tv_province, "field 'mTvProvince' and method 'onViewClicked'");
    target.mTvProvince = finder.castView(view, R.id.tv_province, "field 'mTvProvince'");
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // delivered, so quick repeated taps don't open several pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_carnumner, "field 'mEtCarnumner'");
    target.mEtCarnumner = finder.castView(view, R.id.et_carnumner, "field 'mEtCarnumner'");
    view = finder.findRequiredView(source, R.id.new_cb, "field 'mNewCb'");
    target.mNewCb = finder.castView(view, R.id.new_cb, "field 'mNewCb'");
    // The confirm button is only looked up to attach the listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvProvince = null;
    target.mEtCarnumner = null;
    target.mNewCb = null;
  }
}
