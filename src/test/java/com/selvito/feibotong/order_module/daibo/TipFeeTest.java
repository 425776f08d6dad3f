/*
 * Drives a booked valet order from its early pick-up request into the speed-up tip payment screen,
 * and checks that the tip amount matches on the fee row, the pay screen and its pay button. A
 * payment that cannot start leaves the fee row on offer. Only after the tip is reported paid
 * through the driver and the order refresh event is posted does the early-arrival screen hide the
 * fee row and show its reminder.
 */
package com.selvito.feibotong.order_module.daibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.RefreshDaiboOrderEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TipFeeTest {

    @Test
    public void aSpeedUpTipStaysUnpaidUntilThePaymentGoesThrough() {
        AppDriver d = new AppDriver();
        ParkingReserveSuccessActivity booked = ValetSteps.book(d, "13800001201");
        String sn = ValetSteps.serial(booked);
        booked.findViewById(R.id.orderinfo_1_btn).performClick(); // 提前接车
        ValetSteps.confirm(d);
        ParkingEarlyArriveActivity early = d.screen(ParkingEarlyArriveActivity.class);
        d.until(() -> early.findViewById(R.id.early_arrive_fee_rl).isShown(), 3000);
        assertEquals("加速派遣(￥10.00)", ValetSteps.text(early, R.id.early_arrive_fee_tv));

        early.findViewById(R.id.early_arrive_fee_rl).performClick();
        d.until(() -> d.screen(TipFeePaymentActivity.class) != null, 3000);
        Activity pay = d.screen(TipFeePaymentActivity.class);
        d.pass(1000);
        assertEquals("提前接车", ValetSteps.text(pay, R.id.tipfee_title_tv));
        assertEquals("￥10.00", ValetSteps.text(pay, R.id.tip_gift_1_tv));
        assertEquals("去支付（¥10.00）", ValetSteps.text(pay, R.id.tipfee_pay_btn));
        pay.findViewById(R.id.tipfee_pay_btn).performClick();
        // The pay click here ends in the toast saying the payment app is not installed. The pay
        // screen must still be open afterwards, so no payment has happened yet.
        d.until(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        pay.onBackPressed();
        d.back();
        assertEquals(View.VISIBLE, early.findViewById(R.id.early_arrive_fee_rl).getVisibility());

        // The refresh event makes the open order screens reload the order. The 1500 ms pass gives
        // that reload time before the fee row is checked again.
        AppDriver.control("paid?kind=tip&id=" + sn + ":1");
        EventBus.getDefault().post(new RefreshDaiboOrderEvent(null));
        d.pass(1500);
        assertEquals(View.GONE, early.findViewById(R.id.early_arrive_fee_rl).getVisibility());
        assertEquals("请提前到达，以免耽误行程", ValetSteps.text(early, R.id.early_arrive_tips_tv));
    }
}
