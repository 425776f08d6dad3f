/*
 * Binds the twelve views of the reservation-cancel page to a ParkingOrderCancelFragment and clears
 * them on unbind. Each step finds a required view by id and then casts it to the field's declared
 * type. Both calls fail with a message naming the field when the id is missing or the view has the
 * wrong type. One local variable is reused for every lookup, so the order of the steps has no
 * effect on the result.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ParkingOrderCancelFragment$$ViewBinder<T extends ParkingOrderCancelFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView)finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = (View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView)finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View)finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = (RelativeLayout)finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = (View)finder.findRequiredView(source, R.id.tv_reserve_parking_cancel, "field 'tvReserveParkingCancel'");
        target.tvReserveParkingCancel = (TextView)finder.castView(view, R.id.tv_reserve_parking_cancel, "field 'tvReserveParkingCancel'");
        view = (View)finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
        target.tvOrderNumber = (TextView)finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
        // Several fields do not share their view's name: tvArriveAirportTime takes
        // tv_parking_carinfo, tvAirport takes tv_parking_finished_time and tvCarno takes
        // tv_car_info. Any layout or field rename has to keep these pairs and the matching @Bind
        // ids in step.
        view = (View)finder.findRequiredView(source, R.id.tv_parking_carinfo, "field 'tvArriveAirportTime'");
        target.tvArriveAirportTime = (TextView)finder.castView(view, R.id.tv_parking_carinfo, "field 'tvArriveAirportTime'");
        view = (View)finder.findRequiredView(source, R.id.tv_parking_finished_time, "field 'tvAirport'");
        target.tvAirport = (TextView)finder.castView(view, R.id.tv_parking_finished_time, "field 'tvAirport'");
        view = (View)finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarno'");
        target.tvCarno = (TextView)finder.castView(view, R.id.tv_car_info, "field 'tvCarno'");
        view = (View)finder.findRequiredView(source, R.id.tv_return_flight, "field 'tvReturnFlight'");
        target.tvReturnFlight = (TextView)finder.castView(view, R.id.tv_return_flight, "field 'tvReturnFlight'");
        view = (View)finder.findRequiredView(source, R.id.tv_return_flight_date, "field 'tvReturnFlightDate'");
        target.tvReturnFlightDate = (TextView)finder.castView(view, R.id.tv_return_flight_date, "field 'tvReturnFlightDate'");
        view = (View)finder.findRequiredView(source, R.id.tv_cancel_time_hint, "field 'tvCancelTimeHint'");
        target.tvCancelTimeHint = (TextView)finder.castView(view, R.id.tv_cancel_time_hint, "field 'tvCancelTimeHint'");
        view = (View)finder.findRequiredView(source, R.id.tv_cancel_time, "field 'tvCancelTime'");
        target.tvCancelTime = (TextView)finder.castView(view, R.id.tv_cancel_time, "field 'tvCancelTime'");
    }

    /**
     * Sets all twelve references to null so the fragment no longer holds its destroyed views.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.tvReserveParkingCancel = null;
        target.tvOrderNumber = null;
        target.tvArriveAirportTime = null;
        target.tvAirport = null;
        target.tvCarno = null;
        target.tvReturnFlight = null;
        target.tvReturnFlightDate = null;
        target.tvCancelTimeHint = null;
        target.tvCancelTime = null;
    }
}
