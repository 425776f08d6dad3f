/*
 * Follows one booked valet order through the statuses the business moves it to, checking after
 * each move that the screen on top shows the expected status, driver and parking texts. Each
 * status change goes through ValetSteps.moveTo, which reports the status, posts the refresh event
 * and calls dropFinished, so d.top() is the screen opened for the new status. The other tests
 * cancel a reservation and reopen it, and change the return flight of a booked order.
 */
package com.selvito.feibotong.order_module.daibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_main.MainActivityNew;
import com.selvito.feibotong.order_module.ReturnFlightActivity4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ValetFollowTest {

    @Test
    public void eachStatusTheOrderMovesToShowsItsScreen() {
        AppDriver d = new AppDriver();
        ParkingReserveSuccessActivity booked = ValetSteps.book(d, "13800001101");
        String sn = ValetSteps.serial(booked);
        // While the order is only reserved, no driver is assigned, so the driver block is hidden.
        assertEquals(View.GONE, booked.findViewById(R.id.driverinfo_root).getVisibility());

        // early at the terminal: the early pick-up is asked for and its waiting screen opens
        assertEquals("提前接车", ValetSteps.text(booked, R.id.orderinfo_1_btn));
        booked.findViewById(R.id.orderinfo_1_btn).performClick();
        ValetSteps.confirm(d);
        Activity early = d.screen(ParkingEarlyArriveActivity.class);
        assertNotNull(early);
        // Pressing back and then d.back() leaves the early-arrival screen, so the status checks
        // that follow read the order screen.
        early.onBackPressed();
        d.back();

        // At status 5 the order screen stays open and reloads in place: it shows the driver search
        // and the pick-up driver's name.
        ValetSteps.moveTo(d, sn, 5);
        assertEquals("正在为您分配司机", ValetSteps.text(booked, R.id.orderinfo_status_tv));
        assertTrue(ValetSteps.text(booked, R.id.driverinfo_name_tv).startsWith("接车司机"));

        // Status 10 opens a new screen rather than updating the order screen, so the driving
        // screen is read from d.top().
        ValetSteps.moveTo(d, sn, 10);
        Activity driving = d.top();
        assertTrue(driving instanceof ParkingDrivingActivity);
        assertEquals("正在停往车库", ValetSteps.text(driving, R.id.orderinfo_status_tv));

        ValetSteps.moveTo(d, sn, 15);
        Activity parked = d.top();
        assertTrue(parked instanceof ParkingSuccessActivity);
        assertEquals("车已停妥", ValetSteps.text(parked, R.id.orderinfo_status_tv));
        assertTrue(ValetSteps.text(parked, R.id.orderinfo_tip_tv).contains("车位 B2-"));

        // back early: "get my car now" (two confirmations) puts the order to temporary dispatch
        parked.findViewById(R.id.orderinfo_2_btn).performClick();
        ValetSteps.confirm(d);
        ValetSteps.confirm(d);
        // The two confirmations finish the parked screen. Dropping finished screens lets d.top()
        // return the dispatch screen opened in its place.
        d.dropFinished();
        assertTrue(d.top() instanceof PickingPreAllocateActivity);

        ValetSteps.moveTo(d, sn, 25);
        Activity returning = d.top();
        assertTrue(returning instanceof PickingAllocateActivity);
        assertEquals("送车司机已确认", ValetSteps.text(returning, R.id.orderinfo_status_tv));
        assertTrue(ValetSteps.text(returning, R.id.driverinfo_name_tv).startsWith("送车司机"));
        // The hand-over code is shown as exactly four characters.
        assertEquals(4, ValetSteps.text(returning, R.id.password_tv).length());
        assertFalse(ShadowToast.showedToast("订单不存在")); // no screen's check of a linked rent order failed
    }

    @Test
    public void aReservationIsCancelled() {
        AppDriver d = new AppDriver();
        ParkingReserveSuccessActivity booked = ValetSteps.book(d, "13800001102");
        // On a reserved order, the second button cancels it once the dialog is confirmed, and the
        // screen finishes.
        booked.findViewById(R.id.orderinfo_2_btn).performClick();
        ValetSteps.confirm(d);
        assertTrue(ShadowToast.showedToast("订单已取消"));
        assertTrue(booked.isFinishing());
        // opened again (as from a notification), the cancelled order leads home
        d.start(new Intent(RuntimeEnvironment.getApplication(), ParkingReserveSuccessActivity.class)
                .putExtra("serialnumber", ValetSteps.serial(booked)));
        // The reopened screen loads the cancelled order and moves on. After the 1500 ms pass the
        // home screen is on top.
        d.pass(1500);
        assertTrue(d.top() instanceof MainActivityNew);
    }

    @Test
    public void theReturnFlightOfABookedOrderIsChanged() {
        AppDriver d = new AppDriver();
        ParkingReserveSuccessActivity booked = ValetSteps.book(d, "13800001103");
        assertEquals("未填写返程信息", ValetSteps.text(booked, R.id.orderinfo_returntime_tv));
        booked.findViewById(R.id.orderinfo_returntime_tv).performClick();
        d.pass(1000);
        Activity back = d.screen(ReturnFlightActivity4.class);
        back.findViewById(R.id.flight_radio).performClick();
        back.findViewById(R.id.flight_date_rl).performClick();
        View picker = ValetSteps.popup().getContentView();
        ((com.byl.datepicker.wheelview.WheelView) picker.findViewById(R.id.month_day)).setCurrentItem(3);
        picker.findViewById(R.id.tv_save_date).performClick();
        AppDriver.type(back, R.id.flight_number_edit, "CZ3002");
        d.pass(200);
        back.findViewById(R.id.submit_btn).performClick();
        d.pass(1000);
        // The latest popup now holds the look-up result, and its submit button confirms that
        // flight and finishes the return screen.
        ValetSteps.popup().getContentView().findViewById(R.id.submit_btn).performClick();
        d.pass(1000);
        assertTrue(back.isFinishing());
        d.back();
        d.pass(1000);
        // After going back, the order screen has reloaded and its return row ends with the new
        // flight number.
        assertTrue(ValetSteps.text(booked, R.id.orderinfo_returntime_tv).endsWith("CZ3002"));
    }
}
