/*
 * Binds the seven views of the allocate-driver layout into a ParkingAllocateDriverFragment and
 * nulls them on unbind. Each field takes the view of the id it is paired with, whatever its name:
 * tv_parking_carinfo fills tvArriveAirportTime, tv_parking_finished_time fills tvAirport,
 * tv_car_info fills tvCarNumber and tv_driver_empno fills tvDriverPhone. When changing the layout,
 * follow the id rather than the field name.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ParkingAllocateDriverFragment$$ViewBinder<T extends ParkingAllocateDriverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing, and castView
    // fails if the view is not the field's type. Both the layout ids and the field types must
    // match.
    view = finder.findRequiredView(source, R.id.tv_parking_carinfo, "field 'tvArriveAirportTime'");
    target.tvArriveAirportTime = finder.castView(view, R.id.tv_parking_carinfo, "field 'tvArriveAirportTime'");
    view = finder.findRequiredView(source, R.id.tv_parking_finished_time, "field 'tvAirport'");
    target.tvAirport = finder.castView(view, R.id.tv_parking_finished_time, "field 'tvAirport'");
    view = finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarNumber'");
    target.tvCarNumber = finder.castView(view, R.id.tv_car_info, "field 'tvCarNumber'");
    view = finder.findRequiredView(source, R.id.tv_parkdriver_name, "field 'tvDriverName'");
    target.tvDriverName = finder.castView(view, R.id.tv_parkdriver_name, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.tv_driver_empno, "field 'tvDriverPhone'");
    target.tvDriverPhone = finder.castView(view, R.id.tv_driver_empno, "field 'tvDriverPhone'");
    view = finder.findRequiredView(source, R.id.iv_contact_driver, "field 'ivContactDriver'");
    target.ivContactDriver = finder.castView(view, R.id.iv_contact_driver, "field 'ivContactDriver'");
    view = finder.findRequiredView(source, R.id.tv_parking_securecode, "field 'tvParkingPassword'");
    target.tvParkingPassword = finder.castView(view, R.id.tv_parking_securecode, "field 'tvParkingPassword'");
  }

  @Override public void unbind(T target) {
    target.tvArriveAirportTime = null;
    target.tvAirport = null;
    target.tvCarNumber = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.ivContactDriver = null;
    target.tvParkingPassword = null;
  }
}
