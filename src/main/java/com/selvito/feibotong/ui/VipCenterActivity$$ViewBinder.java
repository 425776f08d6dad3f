/*
 * Binds the six views of the member-centre layout to VipCenterActivity's fields through
 * ButterKnife, and nulls them again in unbind. Each lookup is required, so a missing id fails at
 * bind time.
 */
package com.selvito.feibotong.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * The bound on T gives direct access to VipCenterActivity's package-visible fields.
 */
public class VipCenterActivity$$ViewBinder<T extends VipCenterActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_my_vip_level, "field 'ivMyVipLevel'");
		target.ivMyVipLevel = (ImageView) finder.castView(view, R.id.iv_my_vip_level, "field 'ivMyVipLevel'");
		view = finder.findRequiredView(source, R.id.iv_home_shadow, "field 'ivHomeShadow'");
		target.ivHomeShadow = (ImageView) finder.castView(view, R.id.iv_home_shadow, "field 'ivHomeShadow'");
		view = finder.findRequiredView(source, R.id.iv_super_vip, "field 'ivSuperVip'");
		target.ivSuperVip = (ImageView) finder.castView(view, R.id.iv_super_vip, "field 'ivSuperVip'");
		view = finder.findRequiredView(source, R.id.et_level_up_super_vip, "field 'etLevelUpSuperVip'");
		target.etLevelUpSuperVip = (EditText) finder.castView(view, R.id.et_level_up_super_vip, "field 'etLevelUpSuperVip'");
		view = finder.findRequiredView(source, R.id.btn_levelup, "field 'btnLevelup'");
		// The btn_levelup view is cast to TextView, so any TextView subclass in the layout
		// satisfies it.
		target.btnLevelup = (TextView) finder.castView(view, R.id.btn_levelup, "field 'btnLevelup'");
		view = finder.findRequiredView(source, R.id.ll_super_vip, "field 'llSuperVip'");
		target.llSuperVip = (LinearLayout) finder.castView(view, R.id.ll_super_vip, "field 'llSuperVip'");
	}

	/**
	 * Nulls the same six fields that bind assigned.
	 */
	@Override
	public void unbind(T target) {
		target.ivMyVipLevel = null;
		target.ivHomeShadow = null;
		target.ivSuperVip = null;
		target.etLevelUpSuperVip = null;
		target.btnLevelup = null;
		target.llSuperVip = null;
	}
}
