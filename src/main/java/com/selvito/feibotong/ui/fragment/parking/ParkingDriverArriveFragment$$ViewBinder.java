/*
 * Binds the eight views of the driver-arrived layout into a ParkingDriverArriveFragment and nulls
 * them again on unbind. Each field takes the view of the id it is paired with rather than its
 * name. For example, tv_driver_empno fills tvDriverPhone, tv_parking_carinfo fills
 * tvArriveAirportTime and tv_car_info fills tvCarNumber.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ParkingDriverArriveFragment$$ViewBinder<T extends ParkingDriverArriveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type fails binding with the quoted field description.
    // Every id listed here must therefore exist in fragment_parking_driver_arrive, the layout the
    // fragment inflates.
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
    view = finder.findRequiredView(source, R.id.btn_contact_driver, "field 'btnContactDriver'");
    target.btnContactDriver = finder.castView(view, R.id.btn_contact_driver, "field 'btnContactDriver'");
    view = finder.findRequiredView(source, R.id.tv_parking_securecode, "field 'tvParkingPassword'");
    target.tvParkingPassword = finder.castView(view, R.id.tv_parking_securecode, "field 'tvParkingPassword'");
    view = finder.findRequiredView(source, R.id.btn_contact_service, "field 'btnContactService'");
    target.btnContactService = finder.castView(view, R.id.btn_contact_service, "field 'btnContactService'");
  }

  /**
   * Clears all eight fields so the fragment keeps no views once its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.tvArriveAirportTime = null;
    target.tvAirport = null;
    target.tvCarNumber = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.btnContactDriver = null;
    target.tvParkingPassword = null;
    target.btnContactService = null;
  }
}
