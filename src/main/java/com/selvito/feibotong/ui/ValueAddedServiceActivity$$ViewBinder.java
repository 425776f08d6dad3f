/*
 * Binds the views of the value-added service layout to the matching fields of
 * ValueAddedServiceActivity, and clears them again. It is reached through ButterKnife.bind, which
 * the activity calls in initView with the inflated root view as the source. For each of the
 * thirteen fields, bind finds the view by id and casts it to the field's widget type. unbind sets
 * the same thirteen fields back to null.
 */
package com.selvito.feibotong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * T is bounded by ValueAddedServiceActivity so that its package-visible view fields can be
 * assigned directly from this class in the same package.
 */
public class ValueAddedServiceActivity$$ViewBinder<T extends ValueAddedServiceActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		// One local variable is reused for every lookup; it only carries each found view into the
		// cast that follows it.
		View view;
		// findRequiredView throws if the id is absent from the source, and the quoted text names
		// the field in that error. Every binding here is therefore mandatory, and a layout without
		// one of these ids fails at bind time rather than later.
		view = finder.findRequiredView(source, R.id.tv_airport, "field 'tvAirport'");
		target.tvAirport = (TextView) finder.castView(view, R.id.tv_airport, "field 'tvAirport'");
		view = finder.findRequiredView(source, R.id.tv_wash_car_fee, "field 'tvWashCarFee'");
		target.tvWashCarFee = (TextView) finder.castView(view, R.id.tv_wash_car_fee, "field 'tvWashCarFee'");
		view = finder.findRequiredView(source, R.id.cb_wash, "field 'cbWash'");
		target.cbWash = (CheckBox) finder.castView(view, R.id.cb_wash, "field 'cbWash'");
		view = finder.findRequiredView(source, R.id.ll_wash_car, "field 'llWashCar'");
		target.llWashCar = (LinearLayout) finder.castView(view, R.id.ll_wash_car, "field 'llWashCar'");
		view = finder.findRequiredView(source, R.id.tv_refuel, "field 'tvRefuel'");
		target.tvRefuel = (TextView) finder.castView(view, R.id.tv_refuel, "field 'tvRefuel'");
		view = finder.findRequiredView(source, R.id.ll_refuel, "field 'llRefuel'");
		target.llRefuel = (LinearLayout) finder.castView(view, R.id.ll_refuel, "field 'llRefuel'");
		// The id tv_confirm is bound to the field tvReserveParking and cast to Button. The error
		// text names the field, not the id, so a failure here points at tvReserveParking.
		view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvReserveParking'");
		target.tvReserveParking = (Button) finder.castView(view, R.id.tv_confirm, "field 'tvReserveParking'");
		view = finder.findRequiredView(source, R.id.ll_refuel_tips_container, "field 'llRefuelTipsContainer'");
		target.llRefuelTipsContainer = (LinearLayout) finder.castView(view, R.id.ll_refuel_tips_container, "field 'llRefuelTipsContainer'");
		view = finder.findRequiredView(source, R.id.tv_refuel_info, "field 'tvRefuelInfo'");
		target.tvRefuelInfo = (TextView) finder.castView(view, R.id.tv_refuel_info, "field 'tvRefuelInfo'");
		view = finder.findRequiredView(source, R.id.rl_refuel_container, "field 'rlRefuelContainer'");
		target.rlRefuelContainer = (RelativeLayout) finder.castView(view, R.id.rl_refuel_container, "field 'rlRefuelContainer'");
		view = finder.findRequiredView(source, R.id.iv_clear_refuel, "field 'ivClearRefuel'");
		target.ivClearRefuel = (ImageView) finder.castView(view, R.id.iv_clear_refuel, "field 'ivClearRefuel'");
		view = finder.findRequiredView(source, R.id.tv_refuel_hint, "field 'tvRefuelHint'");
		target.tvRefuelHint = (TextView) finder.castView(view, R.id.tv_refuel_hint, "field 'tvRefuelHint'");
		view = finder.findRequiredView(source, R.id.et_extra_info, "field 'etUserRemark'");
		target.etUserRemark = (EditText) finder.castView(view, R.id.et_extra_info, "field 'etUserRemark'");
	}

	/**
	 * Clears each field that bind set, in the same order, so the activity holds no reference to
	 * these views after unbinding.
	 */
	@Override
	public void unbind(T target) {
		target.tvAirport = null;
		target.tvWashCarFee = null;
		target.cbWash = null;
		target.llWashCar = null;
		target.tvRefuel = null;
		target.llRefuel = null;
		target.tvReserveParking = null;
		target.llRefuelTipsContainer = null;
		target.tvRefuelInfo = null;
		target.rlRefuelContainer = null;
		target.ivClearRefuel = null;
		target.tvRefuelHint = null;
		target.etUserRemark = null;
	}
}
