/*
 * Wires the fifteen widget fields of ParkingOrderFragment to views in an inflated layout and later
 * releases them. bind must run after the fragment's layout exists and before any field is used;
 * unbind undoes it by nulling exactly the fields bind filled. Each field is set in two steps: a
 * required lookup by resource id, then a cast to the field's declared type.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * The type parameter lets subclasses of ParkingOrderFragment reuse this binder, because only
 * fields declared on ParkingOrderFragment are touched.
 */
public class ParkingOrderFragment$$ViewBinder<T extends ParkingOrderFragment>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * source is the root view passed to ButterKnife.bind; finder searches inside it. A required
	 * lookup throws instead of returning null, so a layout lacking any of these ids fails here
	 * rather than later. The quoted field name is used only in the error message.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_parking_order_protocol, "field 'tvParkingOrderProtocol'");
		target.tvParkingOrderProtocol = finder.castView(view, R.id.tv_parking_order_protocol, "field 'tvParkingOrderProtocol'");
		view = finder.findRequiredView(source, R.id.confirm_btn, "field 'btnReserveParking'");
		target.btnReserveParking = finder.castView(view, R.id.confirm_btn, "field 'btnReserveParking'");
		view = finder.findRequiredView(source, R.id.et_realname, "field 'etRealname'");
		target.etRealname = finder.castView(view, R.id.et_realname, "field 'etRealname'");
		view = finder.findRequiredView(source, R.id.tv_appoint_time, "field 'tvAppointTime'");
		target.tvAppointTime = finder.castView(view, R.id.tv_appoint_time, "field 'tvAppointTime'");

		// The checkbox with id cb_wash is stored in cbAgree; the fragment's @Bind annotation uses
		// the same id, so the two stay in step.
		view = finder.findRequiredView(source, R.id.cb_wash, "field 'cbAgree'");
		target.cbAgree = finder.castView(view, R.id.cb_wash, "field 'cbAgree'");
		view = finder.findRequiredView(source, R.id.tv_parking_order_price, "field 'tvParkingOrderPrice'");
		target.tvParkingOrderPrice = finder.castView(view, R.id.tv_parking_order_price, "field 'tvParkingOrderPrice'");
		view = finder.findRequiredView(source, R.id.tv_airport, "field 'tvAirport'");
		target.tvAirport = finder.castView(view, R.id.tv_airport, "field 'tvAirport'");
		view = finder.findRequiredView(source, R.id.ll_airport, "field 'llAirport'");
		target.llAirport = finder.castView(view, R.id.ll_airport, "field 'llAirport'");
		view = finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo'");
		target.tvCarInfo = finder.castView(view, R.id.tv_car_info, "field 'tvCarInfo'");
		view = finder.findRequiredView(source, R.id.tv_parking_order_sex, "field 'tvParkingOrderSex'");
		target.tvParkingOrderSex = finder.castView(view, R.id.tv_parking_order_sex, "field 'tvParkingOrderSex'");
		view = finder.findRequiredView(source, R.id.ll_chose_sex, "field 'llChoseSex'");
		target.llChoseSex = finder.castView(view, R.id.ll_chose_sex, "field 'llChoseSex'");
		view = finder.findRequiredView(source, R.id.ll_other_car, "field 'llOtherCar'");
		target.llOtherCar = finder.castView(view, R.id.ll_other_car, "field 'llOtherCar'");
		view = finder.findRequiredView(source, R.id.ll_appoint_time, "field 'llAppointTime'");
		target.llAppointTime = finder.castView(view, R.id.ll_appoint_time, "field 'llAppointTime'");

		// The last two fields keep their underscore names, and the id and field strings must match
		// them exactly.
		view = finder.findRequiredView(source, R.id.moreservice_tv, "field 'moreservice_tv'");
		target.moreservice_tv = finder.castView(view, R.id.moreservice_tv, "field 'moreservice_tv'");
		view = finder.findRequiredView(source, R.id.moreservice_view, "field 'moreservice_view'");
		target.moreservice_view = finder.castView(view, R.id.moreservice_view, "field 'moreservice_view'");
	}

	/**
	 * Every field set in bind is nulled here, so the fragment holds no views after its view is
	 * torn down.
	 */
	@Override public void unbind(T target) {
		target.tvParkingOrderProtocol = null;
		target.btnReserveParking = null;
		target.etRealname = null;
		target.tvAppointTime = null;
		target.cbAgree = null;
		target.tvParkingOrderPrice = null;
		target.tvAirport = null;
		target.llAirport = null;
		target.tvCarInfo = null;
		target.tvParkingOrderSex = null;
		target.llChoseSex = null;
		target.llOtherCar = null;
		target.llAppointTime = null;
		target.moreservice_tv = null;
		target.moreservice_view = null;
	}
}
