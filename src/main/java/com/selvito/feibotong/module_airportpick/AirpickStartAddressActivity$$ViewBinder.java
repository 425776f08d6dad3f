/*
 * Binds the activity's flight-date label, flight-number field and result list from the layout to
 * the target's fields, and sends taps on the date label to the target's click handler. bind must
 * run before those fields are read; unbind sets the three fields back to null so the target no
 * longer holds the views.
 */
package com.selvito.feibotong.module_airportpick;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class AirpickStartAddressActivity$$ViewBinder<T extends AirpickStartAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the layout has no view with this id, so a layout
        // change shows up at once.
        view = finder.findRequiredView(source, R.id.flight_date_tv, "field 'mFlightDateTv' and method 'onViewClicked'");
        target.mFlightDateTv = finder.castView(view, R.id.flight_date_tv, "field 'mFlightDateTv'");
        // The debouncing listener drops rapid repeated taps, so one quick double tap opens only
        // one date picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mFlightnoEdit = finder.castView(finder.findRequiredView(source, R.id.flightno_edit, "field 'mFlightnoEdit'"), R.id.flightno_edit, "field 'mFlightnoEdit'");
        target.mRecycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'"), R.id.recycler, "field 'mRecycler'");
    }

    @Override
    public void unbind(T target) {
        target.mFlightDateTv = null;
        target.mFlightnoEdit = null;
        target.mRecycler = null;
    }
}
