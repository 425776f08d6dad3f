/*
 * Connects UserInfoActivity2's seven view fields to the views of its inflated layout and releases
 * them again. bind looks up each id in the given source through the finder and casts the view to
 * the field's type. unbind sets every one of those fields back to null, so the activity no longer
 * holds references to the views.
 */
package com.selvito.feibotong.module_userinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class UserInfoActivity2$$ViewBinder<T extends UserInfoActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field
    // description goes into its message. A layout missing any of these seven ids therefore cannot
    // be bound.
    view = finder.findRequiredView(source, R.id.userinfo_head_iv, "field 'mUserinfoHeadIv'");
    target.mUserinfoHeadIv = finder.castView(view, R.id.userinfo_head_iv, "field 'mUserinfoHeadIv'");
    view = finder.findRequiredView(source, R.id.userinfo_phone_tv, "field 'mUserinfoPhoneTv'");
    target.mUserinfoPhoneTv = finder.castView(view, R.id.userinfo_phone_tv, "field 'mUserinfoPhoneTv'");
    view = finder.findRequiredView(source, R.id.userinfo_name_edit, "field 'mUserinfoNameEdit'");
    target.mUserinfoNameEdit = finder.castView(view, R.id.userinfo_name_edit, "field 'mUserinfoNameEdit'");
    view = finder.findRequiredView(source, R.id.userinfo_male_radio, "field 'mMaleRadio'");
    target.mMaleRadio = finder.castView(view, R.id.userinfo_male_radio, "field 'mMaleRadio'");
    view = finder.findRequiredView(source, R.id.userinfo_female_radio, "field 'mFemaleRadio'");
    target.mFemaleRadio = finder.castView(view, R.id.userinfo_female_radio, "field 'mFemaleRadio'");
    view = finder.findRequiredView(source, R.id.userinfo_sex_group, "field 'mUserinfoSexGroup'");
    target.mUserinfoSexGroup = finder.castView(view, R.id.userinfo_sex_group, "field 'mUserinfoSexGroup'");
    view = finder.findRequiredView(source, R.id.userinfo_save_btn, "field 'mUserinfoSaveBtn'");
    target.mUserinfoSaveBtn = finder.castView(view, R.id.userinfo_save_btn, "field 'mUserinfoSaveBtn'");
  }

  @Override public void unbind(T target) {
    target.mUserinfoHeadIv = null;
    target.mUserinfoPhoneTv = null;
    target.mUserinfoNameEdit = null;
    target.mMaleRadio = null;
    target.mFemaleRadio = null;
    target.mUserinfoSexGroup = null;
    target.mUserinfoSaveBtn = null;
  }
}
