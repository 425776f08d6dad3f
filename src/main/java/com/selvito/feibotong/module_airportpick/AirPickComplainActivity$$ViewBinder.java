/*
 * Connects the complaint screen's view fields and its submit-button click to the inflated layout.
 * bind looks up each required view by id in source, casts it to its field type, assigns it to the
 * target and attaches a click listener to the complain button. unbind sets every bound field back
 * to null. The activity uses the radio group and edit field only after bind has run.
 */
package com.selvito.feibotong.module_airportpick;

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

/**
 * T is bounded to AirPickComplainActivity so the binder can write its package-visible fields.
 */
public class AirPickComplainActivity$$ViewBinder<T extends AirPickComplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each reason radio goes through findRequiredView and castView, so a missing id or a view of
    // the wrong type throws during bind instead of leaving a field null or mistyped.
    target.mReason1Radio = finder.castView(finder.findRequiredView(source, R.id.reason_1_radio, "field 'mReason1Radio'"), R.id.reason_1_radio, "field 'mReason1Radio'");
    target.mReason2Radio = finder.castView(finder.findRequiredView(source, R.id.reason_2_radio, "field 'mReason2Radio'"), R.id.reason_2_radio, "field 'mReason2Radio'");
    target.mReason3Radio = finder.castView(finder.findRequiredView(source, R.id.reason_3_radio, "field 'mReason3Radio'"), R.id.reason_3_radio, "field 'mReason3Radio'");
    target.mReason4Radio = finder.castView(finder.findRequiredView(source, R.id.reason_4_radio, "field 'mReason4Radio'"), R.id.reason_4_radio, "field 'mReason4Radio'");
    target.mReason5Radio = finder.castView(finder.findRequiredView(source, R.id.reason_5_radio, "field 'mReason5Radio'"), R.id.reason_5_radio, "field 'mReason5Radio'");
    target.mReason6Radio = finder.castView(finder.findRequiredView(source, R.id.reason_6_radio, "field 'mReason6Radio'"), R.id.reason_6_radio, "field 'mReason6Radio'");
    target.mReason7Radio = finder.castView(finder.findRequiredView(source, R.id.reason_7_radio, "field 'mReason7Radio'"), R.id.reason_7_radio, "field 'mReason7Radio'");
    target.mReason8Radio = finder.castView(finder.findRequiredView(source, R.id.reason_8_radio, "field 'mReason8Radio'"), R.id.reason_8_radio, "field 'mReason8Radio'");
    // The activity reads the chosen reason only through this group's checked id.
    target.mRadioGroup = finder.castView(finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'"), R.id.radio_group, "field 'mRadioGroup'");
    // The edit text supplies the optional free-text reason; its wrapping TextInputLayout is bound
    // separately on the next line.
    target.mReasonEdit = finder.castView(finder.findRequiredView(source, R.id.reason_edit, "field 'mReasonEdit'"), R.id.reason_edit, "field 'mReasonEdit'");
    target.mReasonEditInput = finder.castView(finder.findRequiredView(source, R.id.reason_edit_input, "field 'mReasonEditInput'"), R.id.reason_edit_input, "field 'mReasonEditInput'");
    target.mReasonLl = finder.castView(finder.findRequiredView(source, R.id.reason_ll, "field 'mReasonLl'"), R.id.reason_ll, "field 'mReasonLl'");
    // Only the complain button needs a local, because it gets both a field assignment and a
    // listener.
    View view;
    view = finder.findRequiredView(source, R.id.complain_btn, "field 'mComplainBtn' and method 'onViewClicked'");
    target.mComplainBtn = finder.castView(view, R.id.complain_btn, "field 'mComplainBtn'");
    // The debouncing listener filters rapid repeat taps, so a double tap does not open two confirm
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no View argument, so the clicked view p0 is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound; the listener stays on the button
    // view.
    target.mReason1Radio = null;
    target.mReason2Radio = null;
    target.mReason3Radio = null;
    target.mReason4Radio = null;
    target.mReason5Radio = null;
    target.mReason6Radio = null;
    target.mReason7Radio = null;
    target.mReason8Radio = null;
    target.mRadioGroup = null;
    target.mReasonEdit = null;
    target.mReasonEditInput = null;
    target.mReasonLl = null;
    target.mComplainBtn = null;
  }
}
