/*
 * Binds each view field of the parking order row holder to its view in an inflated row, looking
 * each one up by resource id, and clears those fields again on unbind. bind runs first, when the
 * holder's constructor calls ButterKnife.bind, and unbind releases the same sixteen fields so the
 * holder no longer refers to the row's views.
 */
package com.selvito.feibotong.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class OrderHistoryParkAdapter$DaiboViewHolder$$ViewBinder<T extends OrderHistoryParkAdapter.DaiboViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_serial_number, "field 'tvSerialNumber'");
		target.tvSerialNumber = finder.castView(view, R.id.tv_serial_number, "field 'tvSerialNumber'");
		// The tv_parking_finished_time id fills the tvCreateTime field, and the adapter writes the
		// order's creation time into it, so the id and the field name do not match.
		view = finder.findRequiredView(source, R.id.tv_parking_finished_time, "field 'tvCreateTime'");
		target.tvCreateTime = finder.castView(view, R.id.tv_parking_finished_time, "field 'tvCreateTime'");
		view = finder.findRequiredView(source, R.id.tv_airportname, "field 'tvAirportName'");
		target.tvAirportName = finder.castView(view, R.id.tv_airportname, "field 'tvAirportName'");
		view = finder.findRequiredView(source, R.id.tv_park_start_time, "field 'tvParkStartTime'");
		target.tvParkStartTime = finder.castView(view, R.id.tv_park_start_time, "field 'tvParkStartTime'");
		view = finder.findRequiredView(source, R.id.tv_pick_end_time, "field 'tvPickEndTime'");
		target.tvPickEndTime = finder.castView(view, R.id.tv_pick_end_time, "field 'tvPickEndTime'");
		view = finder.findRequiredView(source, R.id.tv_total_fee, "field 'tvTotalFee'");
		target.tvTotalFee = finder.castView(view, R.id.tv_total_fee, "field 'tvTotalFee'");
		view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'tvRealPay'");
		target.tvRealPay = finder.castView(view, R.id.tv_real_pay, "field 'tvRealPay'");
		view = finder.findRequiredView(source, R.id.carnumber_tv, "field 'mCarNumberTv'");
		target.mCarNumberTv = finder.castView(view, R.id.carnumber_tv, "field 'mCarNumberTv'");
		view = finder.findRequiredView(source, R.id.brand_tv, "field 'mBrandTv'");
		target.mBrandTv = finder.castView(view, R.id.brand_tv, "field 'mBrandTv'");
		view = finder.findRequiredView(source, R.id.order_status_iv, "field 'mOrderStatusIv'");
		target.mOrderStatusIv = finder.castView(view, R.id.order_status_iv, "field 'mOrderStatusIv'");
		// The two fee rows are stored as plain View with no cast because the adapter only toggles
		// their visibility.
		view = finder.findRequiredView(source, R.id.realfee_ll, "field 'mRealFeeLl'");
		target.mRealFeeLl = view;
		view = finder.findRequiredView(source, R.id.totalfee_ll, "field 'mTotalfeeLl'");
		target.mTotalfeeLl = view;
		view = finder.findRequiredView(source, R.id.start_time_tip, "field 'mStartTimeTip'");
		target.mStartTimeTip = finder.castView(view, R.id.start_time_tip, "field 'mStartTimeTip'");
		view = finder.findRequiredView(source, R.id.picktime_tip, "field 'mPickTimeTip'");
		target.mPickTimeTip = finder.castView(view, R.id.picktime_tip, "field 'mPickTimeTip'");
		view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatusTv'");
		target.mStatusTv = finder.castView(view, R.id.status_tv, "field 'mStatusTv'");
		view = finder.findRequiredView(source, R.id.status_tv_tui, "field 'status_tv_tui'");
		target.status_tv_tui = finder.castView(view, R.id.status_tv_tui, "field 'status_tv_tui'");
	}

	@Override
	public void unbind(T target) {
		target.tvSerialNumber = null;
		target.tvCreateTime = null;
		target.tvAirportName = null;
		target.tvParkStartTime = null;
		target.tvPickEndTime = null;
		target.tvTotalFee = null;
		target.tvRealPay = null;
		target.mCarNumberTv = null;
		target.mBrandTv = null;
		target.mOrderStatusIv = null;
		target.mRealFeeLl = null;
		target.mTotalfeeLl = null;
		target.mStartTimeTip = null;
		target.mPickTimeTip = null;
		target.mStatusTv = null;
		target.status_tv_tui = null;
	}
}
