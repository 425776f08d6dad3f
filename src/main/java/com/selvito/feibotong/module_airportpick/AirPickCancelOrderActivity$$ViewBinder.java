/*
 * Connects the cancel-order screen's view fields and its button click to the inflated layout. bind
 * looks up each required view by id in source, casts it to the field's type, stores it on the
 * target and wires the cancel button to onViewClicked. unbind sets the same fields back to null.
 * bind must run before the activity reads any of these fields.
 */
package com.selvito.feibotong.module_airportpick;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

/**
 * T is bounded to AirPickCancelOrderActivity, so the binder can assign the activity's
 * package-visible fields directly.
 */
public class AirPickCancelOrderActivity$$ViewBinder<T extends AirPickCancelOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused because the cancel button needs both a field assignment and a click
    // listener.
    View view;
    // findRequiredView fails with an exception when the id is absent from source; the description
    // string names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
    // DebouncingOnClickListener filters rapid repeat taps, so one tap reaches onViewClicked once;
    // target is final so this listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each reason radio is looked up and cast in one step; a view with this id but of another type
    // makes castView fail instead of storing a wrong object.
    target.mReason1Radio = finder.castView(finder.findRequiredView(source, R.id.reason_1_radio, "field 'mReason1Radio'"), R.id.reason_1_radio, "field 'mReason1Radio'");
    target.mReason2Radio = finder.castView(finder.findRequiredView(source, R.id.reason_2_radio, "field 'mReason2Radio'"), R.id.reason_2_radio, "field 'mReason2Radio'");
    target.mReason3Radio = finder.castView(finder.findRequiredView(source, R.id.reason_3_radio, "field 'mReason3Radio'"), R.id.reason_3_radio, "field 'mReason3Radio'");
    target.mReason4Radio = finder.castView(finder.findRequiredView(source, R.id.reason_4_radio, "field 'mReason4Radio'"), R.id.reason_4_radio, "field 'mReason4Radio'");
    target.mReason5Radio = finder.castView(finder.findRequiredView(source, R.id.reason_5_radio, "field 'mReason5Radio'"), R.id.reason_5_radio, "field 'mReason5Radio'");
    target.mReason6Radio = finder.castView(finder.findRequiredView(source, R.id.reason_6_radio, "field 'mReason6Radio'"), R.id.reason_6_radio, "field 'mReason6Radio'");
    target.mReason7Radio = finder.castView(finder.findRequiredView(source, R.id.reason_7_radio, "field 'mReason7Radio'"), R.id.reason_7_radio, "field 'mReason7Radio'");
    target.mReason8Radio = finder.castView(finder.findRequiredView(source, R.id.reason_8_radio, "field 'mReason8Radio'"), R.id.reason_8_radio, "field 'mReason8Radio'");
    // The activity reads the checked reason from this group, not from the individual radio fields.
    target.mRadioGroup = finder.castView(finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'"), R.id.radio_group, "field 'mRadioGroup'");
    target.mReasonLl = finder.castView(finder.findRequiredView(source, R.id.reason_ll, "field 'mReasonLl'"), R.id.reason_ll, "field 'mReasonLl'");
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are cleared; the listener set in bind stays attached to the
    // button view.
    target.mCancelBtn = null;
    target.mReason1Radio = null;
    target.mReason2Radio = null;
    target.mReason3Radio = null;
    target.mReason4Radio = null;
    target.mReason5Radio = null;
    target.mReason6Radio = null;
    target.mReason7Radio = null;
    target.mReason8Radio = null;
    target.mRadioGroup = null;
    target.mReasonLl = null;
  }
}
