/*
 * Connects the six view-bound fields of a SexPopup to views in its inflated layout, using
 * findRequiredView so a missing id fails at bind time, and casts each view to the field's declared
 * type. unbind sets the same six fields back to null.
 */
package com.selvito.feibotong.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * The fields are written directly, so they must not be private in SexPopup.
 */
public class SexPopup$$ViewBinder<T extends SexPopup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_sex_male, "field 'rlSexMale'");
    target.rlSexMale = finder.castView(view, R.id.rl_sex_male, "field 'rlSexMale'");
    view = finder.findRequiredView(source, R.id.iv_sex_male, "field 'ivSexMale'");
    target.ivSexMale = finder.castView(view, R.id.iv_sex_male, "field 'ivSexMale'");
    view = finder.findRequiredView(source, R.id.tv_sex_male, "field 'tvSexMale'");
    target.tvSexMale = finder.castView(view, R.id.tv_sex_male, "field 'tvSexMale'");
    view = finder.findRequiredView(source, R.id.rl_sex_female, "field 'rlSexFemale'");
    target.rlSexFemale = finder.castView(view, R.id.rl_sex_female, "field 'rlSexFemale'");
    view = finder.findRequiredView(source, R.id.tv_sex_female, "field 'tvSexFemale'");
    target.tvSexFemale = finder.castView(view, R.id.tv_sex_female, "field 'tvSexFemale'");
    view = finder.findRequiredView(source, R.id.iv_sex_female, "field 'ivSexFemale'");
    target.ivSexFemale = finder.castView(view, R.id.iv_sex_female, "field 'ivSexFemale'");
  }

  /**
   * After this, any use of these fields meets null.
   */
  @Override public void unbind(T target) {
    target.rlSexMale = null;
    target.ivSexMale = null;
    target.tvSexMale = null;
    target.rlSexFemale = null;
    target.tvSexFemale = null;
    target.ivSexFemale = null;
  }
}
