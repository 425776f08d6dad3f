/*
 * Connects UserInfoActivity's seven view fields to the views in its layout, and clears them again.
 * bind looks up each view by resource ID in the given source, casts it to the field's type and
 * assigns it to the target. unbind sets the same seven fields back to null.
 */
package com.selvito.feibotong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.CircleImageView;

public class UserInfoActivity$$ViewBinder<T extends com.selvito.feibotong.ui.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by ID and then casts it to the field's declared type. The
   * quoted field name is the text Butter Knife puts in its error if the view is absent or has
   * another type. The lookups are independent, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_please_chose_sex, "field 'tvPleaseChoseSex'");
    target.tvPleaseChoseSex = finder.<TextView>castView(view, R.id.tv_please_chose_sex, "field 'tvPleaseChoseSex'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.<EditText>castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.<TextView>castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.<Button>castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = finder.<Button>castView(view, R.id.btn_logout, "field 'btnLogout'");
    view = finder.findRequiredView(source, R.id.rl_user_sex, "field 'rlUserSex'");
    target.rlUserSex = finder.<RelativeLayout>castView(view, R.id.rl_user_sex, "field 'rlUserSex'");
    view = finder.findRequiredView(source, R.id.civ_user_avatar, "field 'civUserAvatar'");
    target.civUserAvatar = finder.<CircleImageView>castView(view, R.id.civ_user_avatar, "field 'civUserAvatar'");
  }

  /**
   * Must null every field bound above, so the activity stops referencing the views of its layout.
   */
  @Override public void unbind(T target) {
    target.tvPleaseChoseSex = null;
    target.etUserName = null;
    target.tvUserPhone = null;
    target.btnSave = null;
    target.btnLogout = null;
    target.rlUserSex = null;
    target.civUserAvatar = null;
  }
}
