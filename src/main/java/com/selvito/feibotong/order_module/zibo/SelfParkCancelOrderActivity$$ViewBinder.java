/*
 * Fills SelfParkCancelOrderActivity's eight view fields from their layout ids and wires the cancel
 * button to onViewClicked; unbind clears those fields again. Each findRequiredView call fails when
 * its id is absent, and the string names the field in the error message.
 */
package com.selvito.feibotong.order_module.zibo;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class SelfParkCancelOrderActivity$$ViewBinder<T extends SelfParkCancelOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the type of the target field.
    view = finder.findRequiredView(source, R.id.reason_1_radio, "field 'mReason1Radio'");
    target.mReason1Radio = finder.castView(view, R.id.reason_1_radio, "field 'mReason1Radio'");
    view = finder.findRequiredView(source, R.id.reason_2_radio, "field 'mReason2Radio'");
    target.mReason2Radio = finder.castView(view, R.id.reason_2_radio, "field 'mReason2Radio'");
    view = finder.findRequiredView(source, R.id.reason_3_radio, "field 'mReason3Radio'");
    target.mReason3Radio = finder.castView(view, R.id.reason_3_radio, "field 'mReason3Radio'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radio_group, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.reason_edit, "field 'mReasonEdit'");
    target.mReasonEdit = finder.castView(view, R.id.reason_edit, "field 'mReasonEdit'");
    view = finder.findRequiredView(source, R.id.reason_edit_input, "field 'mReasonEditInput'");
    target.mReasonEditInput = finder.castView(view, R.id.reason_edit_input, "field 'mReasonEditInput'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on cancel reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.reason_ll, "field 'mReasonLl'");
    target.mReasonLl = finder.castView(view, R.id.reason_ll, "field 'mReasonLl'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the activity no longer holds its views. The click listener set in
    // bind is not removed here.
    target.mReason1Radio = null;
    target.mReason2Radio = null;
    target.mReason3Radio = null;
    target.mRadioGroup = null;
    target.mReasonEdit = null;
    target.mReasonEditInput = null;
    target.mCancelBtn = null;
    target.mReasonLl = null;
  }
}
