/*
 * Binds the reserve button of a ParkingFragment from the inflated layout and clears it on unbind.
 * ButterKnife's findRequiredView fails when the id is absent, and castView fails when the view is
 * not a Button; the quoted field text names the field in those failure messages.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class ParkingFragment$$ViewBinder<T extends ParkingFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.btn_reserve_parking, "field 'btnReserveParking'");
        target.btnReserveParking = (Button)finder.castView(view, R.id.btn_reserve_parking, "field 'btnReserveParking'");
    }

    @Override public void unbind(T target) {
        target.btnReserveParking = null;
    }
}
