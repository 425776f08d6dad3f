/*
 * Robolectric tests that drive the app through the rent flow against a backend set up by control
 * calls. The first test follows one user from a booked valet order to booking a car, paying with a
 * coupon and getting the deposit back after a fine. The second checks how a special offer and the
 * gearbox filter change the car list. Each test signs in its own phone number, so their orders and
 * coupons stay apart. The static helpers read a control reply, read view text, click views by text
 * and open the coupon picker.
 */
package com.selvito.feibotong.order_module.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_main.MainActivityNew;
import com.selvito.feibotong.module_ticket.SelRentCouponActivity;
import com.selvito.feibotong.order_module.MyOrdersTest;
import com.selvito.feibotong.order_module.daibo.ParkingReserveSuccessActivity;
import com.selvito.feibotong.order_module.rent.owner.OwnerOrderTest;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RentBookTest {

    /**
     * Reads the "made" object of a control call's JSON reply and returns one field as a string; if
     * either is absent, Gson returns null and the call throws.
     */
    static String made(String json, String field) {
        return new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("made").get(field).getAsString();
    }

    /**
     * Casts the found view to TextView, so an id that is missing or points at another view type
     * throws instead of returning an empty string.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Searches depth-first and clicks every TextView whose characters match exactly, not just the
     * first one; a view that matches nothing is left alone.
     */
    static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    @Test
    public void aCarBookedForTheValetTripIsPaidWithACouponOnlyOnceThePaymentWentThroughAndEndsWithTheDepositRefunded()
            throws Exception {
        AppDriver d = new AppDriver();
        String phone = "13800002101";
        d.signIn(phone);
        // The serial number ties this valet order to the rent screen; it is checked against the
        // rent screen's intent below.
        String serial = made(AppDriver.control("order?phone=" + phone + "&kind=valet"), "serialnumber");
        // the booked valet order's card on the home screen opens its order screen, which offers the rent banner once
        Activity home = d.start(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        ViewGroup card = (ViewGroup) home.findViewById(R.id.home_daibo_order_parent);
        // The result of each until call is asserted, so a condition that never holds fails here
        // rather than in a later lookup.
        assertTrue(d.until(() -> card.getChildCount() > 0, 5000));
        card.getChildAt(0).performClick();
        assertTrue(d.until(() -> d.screen(ParkingReserveSuccessActivity.class) != null, 5000));
        Activity valet = d.screen(ParkingReserveSuccessActivity.class);
        View content = valet.findViewById(R.id.content_ll);
        assertTrue(d.until(() -> AppDriver.texts(content).contains("换享车"), 5000));
        MyOrdersTest.pull(valet.findViewById(R.id.pull_to_refresh));
        d.pass(1500);
        // After a pull-to-refresh and a fixed wait, the banner must appear exactly once, so a
        // refresh that adds a second copy fails the test.
        assertEquals(1, Collections.frequency(AppDriver.texts(content), "换享车"));
        AppDriver.clickText(content, "换享车");
        assertTrue(d.until(() -> d.screen(RentIndexActivity.class) != null, 5000));
        Activity index = d.screen(RentIndexActivity.class);
        assertEquals(serial, index.getIntent().getStringExtra("serialnumber"));
        ViewGroup cars = (ViewGroup) index.findViewById(R.id.cars_parent_ll);
        // This wait is not asserted; if it times out, the brand and price checks below fail
        // instead.
        d.until(() -> cars.getChildCount() > 0 && cars.getChildAt(0).findViewById(R.id.item_brand_tv) != null, 5000);
        assertEquals("T3航站楼", text(index, R.id.location_tv));
        assertEquals(1, cars.getChildCount()); // the middle class with an automatic gearbox
        View car = cars.getChildAt(0);
        assertEquals("丰田 凯美瑞", text(car, R.id.item_brand_tv));
        assertEquals("¥200 - ¥260/天", text(car, R.id.item_price_tv));

        // the car's info names each fee beside its amount
        car.performClick();
        PopupWindow info = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> fees = AppDriver.texts(info.getContentView());
        // Gives 2 days at 200 to 260 a day, which makes the ¥400.00 - ¥520.00 estimate;
        // indexOfSubList must be above 0, so at least one text has to come before this run.
        assertTrue(fees.toString(), Collections.indexOfSubList(fees, Arrays.asList("预估租金", "¥400.00 - ¥520.00", "服务费", "30.00",
                "基础保障费", "100.00", "租车押金", "免押金", "违章押金", "¥2000")) > 0);
        info.dismiss();
        // the start time's picker, opened and cancelled, leaves the booked time the one shown
        String start = text(index, R.id.start_time_tv);
        index.findViewById(R.id.start_time_tv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancel).performClick();
        car.findViewById(R.id.item_appoint_stv).performClick();
        // Confirms the booking dialog that the appoint button opened.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertTrue(d.until(() -> d.screen(RentDetailFromHomeActivity.class) != null, 5000));
        assertEquals("预订成功", ShadowToast.getTextOfLatestToast());
        Activity waiting = d.screen(RentDetailFromHomeActivity.class);
        d.pass(500);
        assertEquals("正在为您联系车主", text(waiting, R.id.status_tv));
        // The detail screen's intent carries the booked order; its startTime, formatted, must
        // match the time shown before booking.
        RentDetailEntity booked = (RentDetailEntity) waiting.getIntent().getSerializableExtra("detail");
        assertEquals(start, HTimeUtil.getTimeShow(booked.startTime));
        String id = booked.id;
        // the rent order now running from that valet order hides the banner
        MyOrdersTest.pull(valet.findViewById(R.id.pull_to_refresh));
        assertTrue(d.until(() -> !AppDriver.texts(content).contains("换享车"), 5000));

        // The order is accepted through a control call, which moves it from waiting for an owner
        // to waiting for payment.
        AppDriver.control("rent/status?id=" + id + "&status=ACCEPTED");
        // the business gives the renter two rent coupons
        AppDriver.control("rent/coupon?phone=" + phone + "&title=" + URLEncoder.encode("租车立减券", "UTF-8") + "&type=MONEY&value=50");
        AppDriver.control("rent/coupon?phone=" + phone + "&title=" + URLEncoder.encode("租车八折券", "UTF-8") + "&type=DISCOUNT&value=8");
        // Fetches the detail again and routes on its new status, which must lead to the wait-pay
        // screen.
        RentHelper.getOrderDetail(waiting, id, e -> RentHelper.goOrderDetail(waiting, e));
        assertTrue(d.until(() -> d.screen(RentDetailWaitPayActivity.class) != null, 5000));
        Activity waitPay = d.screen(RentDetailWaitPayActivity.class);
        d.pass(500);
        // 2 days at 200 + service 30 + insurance 2 x 50, plus the 2000 deposit
        assertEquals("支付金额（¥2530.00）", text(waitPay, R.id.pay_btn));
        waitPay.findViewById(R.id.protocal_cb).performClick();
        waitPay.findViewById(R.id.pay_btn).performClick();
        assertTrue(d.until(() -> d.screen(RentPaymentActivity.class) != null, 5000));
        Activity pay = d.screen(RentPaymentActivity.class);
        d.until(() -> text(pay, R.id.rent_pay_btn).contains("¥"), 5000);
        // the coupon worth most is offered: 8折 takes 106 off the 530 of rent, not off the deposit
        assertEquals("租车八折券 -¥106.00", text(pay, R.id.rent_pay_coupon_tv));
        // Gives 2530 − 106 = 2424.
        assertEquals("确认支付（¥2424.00）", text(pay, R.id.rent_pay_btn));
        // the picker lists both; the 50 yuan one picked takes 50 off the 2530
        ListView coupons = coupons(d, pay, 2);
        // Position 1 is the discount coupon and position 0 the money coupon, in the order the
        // picker lists them.
        assertTrue(AppDriver.texts(coupons.getAdapter().getView(1, null, coupons)).contains("8折"));
        // the offered coupon carries the picker's mark
        assertTrue(coupons.getAdapter().getView(1, null, coupons).findViewById(R.id.item_selected_iv).getVisibility() == View.VISIBLE);
        assertEquals("50元", AppDriver.texts(coupons.getAdapter().getView(0, null, coupons)).get(1));
        coupons.performItemClick(coupons.getAdapter().getView(0, null, coupons), 0, 0);
        // Gives 2530 − 50 = 2480; the button text is awaited because the fee is fetched again
        // after the pick.
        assertTrue(d.until(() -> text(pay, R.id.rent_pay_btn).equals("确认支付（¥2480.00）"), 5000));
        assertEquals("租车立减券 -¥50.00", text(pay, R.id.rent_pay_coupon_tv));
        // paid by Alipay (PayReq, the WeChat request, fails bytecode verification under Robolectric); with no Alipay
        // app, the order still waits for payment
        pay.findViewById(R.id.rent_pay_alipay_rb).performClick();
        pay.findViewById(R.id.rent_pay_btn).performClick();
        d.pass(1500);
        RentHelper.getOrderDetail(waitPay, id, e -> RentHelper.goOrderDetail(waitPay, e));
        // A fixed wait, because the absence of the next screen cannot be awaited.
        d.pass(1000);
        assertTrue(d.screen(RentDetailWaitGetCarActivity.class) == null);

        // Only this control call marks the rent order as paid, so the refetch after it must reach
        // the wait-for-car screen.
        AppDriver.control("paid?kind=rent&id=" + id);
        RentHelper.getOrderDetail(waitPay, id, e -> RentHelper.goOrderDetail(waitPay, e));
        assertTrue(d.until(() -> d.screen(RentDetailWaitGetCarActivity.class) != null, 5000));
        View paid = d.screen(RentDetailWaitGetCarActivity.class).findViewById(R.id.fee_total_htv);
        assertTrue(d.until(() -> AppDriver.texts(paid).equals(Arrays.asList("实付金额", "¥2480.00")), 5000));
        // tapped, the total opens its breakdown, each amount beside its words
        paid.performClick();
        PopupWindow breakdown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The total of 530 is 400 + 30 + 100; less the 50 coupon that leaves 480, and with the
        // 2000 deposit it makes the ¥2480.00 paid.
        assertEquals(Arrays.asList("租金", "400.00", "服务费", "30.00", "基础保障费", "100.00", "违章押金", "¥2000", "费用合计", "¥530",
                "优惠券抵扣", "-¥50", "实付金额", "¥2480.00"), AppDriver.texts(breakdown.getContentView()));
        breakdown.dismiss();
        // the used coupon is gone from the picker
        ListView left = coupons(d, pay, 1);
        assertEquals("租车八折券", AppDriver.texts(left.getAdapter().getView(0, null, left)).get(0));

        // a 200 yuan fine, unpaid when the rent ends, is taken from the 2000 deposit
        AppDriver.control("rent/violation?id=" + id + "&reason=" + URLEncoder.encode("闯红灯", "UTF-8") + "&money=200&score=6");
        // Finishing with the 200 fine still unpaid takes it from the deposit, leaving 2000 − 200 =
        // 1800 to refund.
        AppDriver.control("rent/status?id=" + id + "&status=FINISH");
        // Row 0 of the list is taken to be this order's row.
        RecyclerView rows = OwnerOrderTest.rentOrders(d, id);
        List<String> row = AppDriver.texts(rows.getChildAt(0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("¥2480.00", "¥200.00", "¥1800.00")));
        rows.getChildAt(0).performClick();
        assertTrue(d.until(() -> d.screen(RentDetailFinishedActivity.class) != null, 5000));
        Activity done = d.screen(RentDetailFinishedActivity.class);
        // The finished screen loads its fees asynchronously, so the violation row is awaited
        // before its exact texts are compared.
        assertTrue(d.until(() -> AppDriver.texts(done.findViewById(R.id.violation_fee_htv)).contains("¥200"), 5000));
        assertEquals(Arrays.asList("违章扣费", "¥200"), AppDriver.texts(done.findViewById(R.id.violation_fee_htv)));
        assertEquals(Arrays.asList("违章退款", "¥1800"), AppDriver.texts(done.findViewById(R.id.refund_status_htv)));
    }

    @Test
    public void aSpecialOfferKeepsItsCardBesideTheModelsRowAndLosesItWithAFilterThatFindsNoCar() {
        AppDriver d = new AppDriver();
        String phone = "13800002102";
        d.signIn(phone);
        String serial = made(AppDriver.control("order?phone=" + phone + "&kind=valet"), "serialnumber");
        // Model 504 is the only SMALL model in the catalogue; it is offered at 99 a day.
        AppDriver.control("rent/special?brandTypeId=504&price=99");
        Activity index = d.start(new Intent(RuntimeEnvironment.getApplication(), RentIndexActivity.class)
                .putExtra("serialnumber", serial));
        ViewGroup cars = (ViewGroup) index.findViewById(R.id.cars_parent_ll);
        assertTrue(d.until(() -> cars.getChildCount() > 0 && cars.getChildAt(0).findViewById(R.id.item_brand_tv) != null, 5000));
        index.findViewById(R.id.small_ctv).performClick();
        View hot = index.findViewById(R.id.hot_layout);
        // the small class lists the offered model's row after its offer
        assertTrue(d.until(() -> hot.getVisibility() == View.VISIBLE, 5000));
        assertEquals("¥99.00/天", text(index, R.id.hot_price_tv));
        // The offer sits in hot_layout, so the list holds one row: the model's own.
        assertEquals(1, cars.getChildCount());
        // with a manual gearbox no small car is left, and neither is the offer
        index.findViewById(R.id.gear_tv).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) ((ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0))
                .getChildAt(2)).getChildAt(0)).setValue(2);
        clickText(picker, "确定");
        // A first child without a brand view means the list shows no car row any more.
        assertTrue(d.until(() -> cars.getChildAt(0).findViewById(R.id.item_brand_tv) == null, 5000));
        assertEquals(View.GONE, hot.getVisibility());
    }

    /** Opens the payment's coupon picker once it lists that many coupons; returns its list. */
    static ListView coupons(AppDriver d, Activity pay, int count) {
        // Each call clicks the coupon row again, so every call opens a new picker on top of the
        // payment screen.
        pay.findViewById(R.id.rent_pay_coupon_rl).performClick();
        // Waits until the picker is the top screen and its list holds exactly count coupons, so a
        // picker still loading or showing a stale list is not returned.
        assertTrue(d.until(() -> d.top() instanceof SelRentCouponActivity
                && ((ListView) d.top().findViewById(R.id.lv_coupon)).getCount() == count, 5000));
        return (ListView) d.top().findViewById(R.id.lv_coupon);
    }
}
