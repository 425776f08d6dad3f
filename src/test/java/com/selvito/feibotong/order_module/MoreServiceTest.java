/*
 * Books a valet order through ValetSteps, then opens the extra-service screen from the booked
 * screen's oil and wash tiles. It first checks that each section, opened with nothing chosen,
 * hides its clear icon. It then picks a wash, clears it, picks it again, steps the fuel amount
 * through three choices and submits. After submitting, the screen must toast success and finish.
 * The booked screen's service area must then list the wash and the last fuel choice.
 */
package com.selvito.feibotong.order_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.order_module.daibo.ParkingReserveSuccessActivity;
import com.selvito.feibotong.order_module.daibo.ValetSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreServiceTest {

    @Test
    public void aWashBookedOnARunningOrderShowsOnIt() {
        AppDriver d = new AppDriver();
        ParkingReserveSuccessActivity booked = ValetSteps.book(d, "13800001301");
        // The tile appears only once the booked order has loaded, so the test waits up to 3 s
        // before clicking it.
        d.until(() -> booked.findViewById(R.id.oil_outer_csl).isShown(), 3000);
        // opened with nothing chosen: no fee row, so no clear icon
        booked.findViewById(R.id.oil_outer_csl).performClick();
        d.until(() -> d.top() instanceof MoreServiceActivity4 && d.top().findViewById(R.id.oil_layout).isShown(), 3000);
        assertFalse(d.top().findViewById(R.id.oilfee_clear_iv).isShown());
        // Finishes this copy of the screen, so the wash tile opens a fresh one with nothing
        // chosen.
        d.top().finish();
        d.back();
        booked.findViewById(R.id.wash_outer_csl).performClick();
        d.until(() -> d.top() instanceof MoreServiceActivity4 && d.top().findViewById(R.id.wash_layout).isShown(), 3000);
        Activity more = d.top();
        assertFalse(more.findViewById(R.id.washfee_clear_iv).isShown());
        // a chosen wash shows its fee; clearing it takes the fee off the screen
        ValetSteps.tap(d, more, R.id.wash_layout);
        ValetSteps.popupText(d, "普洗");
        assertTrue(more.findViewById(R.id.washfee_tv).isShown());
        ValetSteps.tap(d, more, R.id.washfee_clear_iv);
        assertFalse(more.findViewById(R.id.washfee_tv).isShown());
        ValetSteps.tap(d, more, R.id.wash_layout);
        ValetSteps.popupText(d, "普洗");
        // Each pass picks an amount and confirms it, and the label must show only that amount;
        // after the loop the fuel choice is 加满, which the booked screen is checked for at the end.
        for (String amount : new String[] {"200元", "300元", "加满"}) {
            ValetSteps.tap(d, more, R.id.oil_layout);
            ValetSteps.popupText(d, amount);
            ValetSteps.popupText(d, "确定");
            assertEquals("汽油 92# " + amount, ValetSteps.text(more, R.id.oil_tv));
        }
        more.findViewById(R.id.confirm_btn).performClick();
        d.pass(1500);
        assertTrue(ShadowToast.showedToast("提交成功"));
        assertTrue(more.isFinishing());
        d.back();
        // The booked screen updates asynchronously after the return, so the test waits for the
        // wash to appear before checking both lines.
        d.until(() -> AppDriver.texts(booked.findViewById(R.id.com_moreservice_root)).contains("普洗"), 3000);
        assertTrue(AppDriver.texts(booked.findViewById(R.id.com_moreservice_root)).contains("普洗"));
        assertTrue(AppDriver.texts(booked.findViewById(R.id.com_moreservice_root)).contains("汽油 92# 加满"));
    }
}
