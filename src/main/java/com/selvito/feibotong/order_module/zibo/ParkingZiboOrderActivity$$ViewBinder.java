/*
 * Connects the ParkingZiboOrderActivity layout to the activity's fields and click handler. bind
 * looks up each view by id in source, casts it to the field's declared type and stores it on the
 * target, and gives selected views click listeners that all forward to target.onViewClicked, which
 * branches on the view's id. unbind clears the same fields so the activity stops holding those
 * views. The ButterKnife.bind call in the activity's initView runs bind with the inflated root, so
 * the fields are set before any other code reads them.
 */
package com.selvito.feibotong.order_module.zibo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvito.feibotong.R;

public class ParkingZiboOrderActivity$$ViewBinder<T extends ParkingZiboOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if source has no view with this id, and the quoted description
        // goes into the error message. A layout missing any of these ids therefore fails at bind
        // time rather than leaving a null field. castView converts to the type Java infers from
        // the field being assigned.
        target.mZbAddressTv = finder.castView((View) finder.findRequiredView(source, R.id.zb_address_tv, "field 'mZbAddressTv'"), R.id.zb_address_tv, "field 'mZbAddressTv'");
        target.mZbParkTv = finder.castView((View) finder.findRequiredView(source, R.id.zb_park_tv, "field 'mZbParkTv'"), R.id.zb_park_tv, "field 'mZbParkTv'");
        target.mZbIndoorRadio = finder.castView((View) finder.findRequiredView(source, R.id.zb_indoor_radio, "field 'mZbIndoorRadio'"), R.id.zb_indoor_radio, "field 'mZbIndoorRadio'");
        target.mZbOutdoorRadio = finder.castView((View) finder.findRequiredView(source, R.id.zb_outdoor_radio, "field 'mZbOutdoorRadio'"), R.id.zb_outdoor_radio, "field 'mZbOutdoorRadio'");
        target.mZbParkGroup = finder.castView((View) finder.findRequiredView(source, R.id.zb_park_group, "field 'mZbParkGroup'"), R.id.zb_park_group, "field 'mZbParkGroup'");
        target.mZbParkPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.zb_park_price_tv, "field 'mZbParkPriceTv'"), R.id.zb_park_price_tv, "field 'mZbParkPriceTv'");
        target.mZbTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.zb_time_tv, "field 'mZbTimeTv'"), R.id.zb_time_tv, "field 'mZbTimeTv'");
        target.mZbCarinfoTv = finder.castView((View) finder.findRequiredView(source, R.id.zb_carinfo_tv, "field 'mZbCarinfoTv'"), R.id.zb_carinfo_tv, "field 'mZbCarinfoTv'");
        // One local is reused for each view that needs both a field and a listener, or a listener
        // only.
        View view;
        // The description names both the field and the handler, so a missing view reports both of
        // its uses.
        view = (View) finder.findRequiredView(source, R.id.zb_seat_1_tv, "field 'mZbSeat1Tv' and method 'onViewClicked'");
        target.mZbSeat1Tv = finder.castView(view, R.id.zb_seat_1_tv, "field 'mZbSeat1Tv'");
        // DebouncingOnClickListener drops a click that follows another too quickly. doClick hands
        // the view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.zb_seat_2_tv, "field 'mZbSeat2Tv' and method 'onViewClicked'");
        target.mZbSeat2Tv = finder.castView(view, R.id.zb_seat_2_tv, "field 'mZbSeat2Tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.zb_seat_3_tv, "field 'mZbSeat3Tv' and method 'onViewClicked'");
        target.mZbSeat3Tv = finder.castView(view, R.id.zb_seat_3_tv, "field 'mZbSeat3Tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.zb_seat_4_tv, "field 'mZbSeat4Tv' and method 'onViewClicked'");
        target.mZbSeat4Tv = finder.castView(view, R.id.zb_seat_4_tv, "field 'mZbSeat4Tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onViewClicked(p0);
            }
        });
        // The agreement checkbox is bound as a field only, with no listener. Its checked state is
        // read when the order is submitted.
        target.mProtocalCb = finder.castView((View) finder.findRequiredView(source, R.id.protocal_cb, "field 'mProtocalCb'"), R.id.protocal_cb, "field 'mProtocalCb'");
        view = (View) finder.findRequiredView(source, R.id.protocal_tv, "field 'mProtocalTv' and method 'onViewClicked'");
        target.mProtocalTv = finder.castView(view, R.id.protocal_tv, "field 'mProtocalTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onViewClicked(p0);
            }
        });
        // The row containers, the submit button and the service icon get listeners but no fields,
        // so unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.zb_parkinfo_rl, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.zb_time_rl, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.zb_carinfo_rl, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.zb_address_rl, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.zb_submit_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.zb_service_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onViewClicked(p0);
            }
        });
    }

    /**
     * Sets the fourteen fields assigned in bind back to null. The click listeners stay attached to
     * the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mZbAddressTv = null;
        target.mZbParkTv = null;
        target.mZbIndoorRadio = null;
        target.mZbOutdoorRadio = null;
        target.mZbParkGroup = null;
        target.mZbParkPriceTv = null;
        target.mZbTimeTv = null;
        target.mZbCarinfoTv = null;
        target.mZbSeat1Tv = null;
        target.mZbSeat2Tv = null;
        target.mZbSeat3Tv = null;
        target.mZbSeat4Tv = null;
        target.mProtocalCb = null;
        target.mProtocalTv = null;
    }
}
