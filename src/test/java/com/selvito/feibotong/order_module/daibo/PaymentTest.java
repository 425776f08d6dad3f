/*
 * Tests the valet payment screen. It checks the bill's total, the coupons offered and applied, the
 * confirmation asked when a day coupon exceeds the parked days, and what follows a payment. Orders
 * are made through the app's own API via FbtApiManager and moved to status 35 through
 * AppDriver.control. status reads an order's status back, so the tests show that a press with no
 * payment app leaves 35 and a payment reaches 38. Coupons are set up with exchange, which creates
 * a code on the backend and redeems it through the API.
 */
package com.selvito.feibotong.order_module.daibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.CreateDaiboOrderResp;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.widget.bottomsheet.CouponBottomSheetFragment2;
import com.selvito.feibotong.module_userinfo.CommentActivityNew;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /** A valet order booked as the booking screen does, moved on by the drivers until the car is handed back (35). */
    public static String orderAwaitingPayment(String phone) throws Exception {
        // "1" is the terminal id sent with the booking.
        String sn = booked(phone, "1");
        AppDriver.control("valet/status?serialnumber=" + sn + "&status=15");
        AppDriver.control("valet/status?serialnumber=" + sn + "&status=35");
        return sn;
    }

    /** A valet order booked through the API at the terminal, an hour ahead; returns its serial number. */
    public static String booked(String phone, String terminalId) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("terminalid", terminalId);
        // The plate takes the phone number from index 6 on, so each phone gives its own plate:
        // 13800000901 gives 粤B00901.
        form.put("carno", "粤B" + phone.substring(6));
        form.put("carBrand", "大众");
        form.put("carColor", "白色");
        // The booking time is 3600000 ms (one hour) from now, formatted to the minute.
        form.put("bookingtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 3600000)));
        // execute() runs the Retrofit call synchronously on the test thread, and body() is the
        // parsed reply.
        CreateDaiboOrderResp created = FbtApiManager.getInstance().getFbtApi().initOrder(form).execute().body();
        return created.record.serialnumber;
    }

    public static int status(String sn) throws Exception {
        return FbtApiManager.getInstance().getFbtApi().getRunningOrder(sn).execute().body().record.status;
    }

    /**
     * Creates the code on the backend with the kind and value in query, then redeems it through
     * the API, failing the test unless resultCode is 200.
     */
    static void exchange(String code, String query) throws Exception {
        AppDriver.control("coupon/code?code=" + code + "&" + query);
        assertEquals(200, FbtApiManager.getInstance().getFbtApi().couponExchange(code).execute().body().resultCode);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static PaymentActivity open(AppDriver d, String sn) {
        PaymentActivity pay = (PaymentActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("serialnumber", sn));
        // The pay button reads 确认支付 when nothing is left to pay, or 去支付 followed by the amount;
        // waiting for either form means the bill has loaded.
        d.until(() -> text(pay, R.id.pay_btn).matches("确认支付|去支付 \\(.*"), 5000);
        return pay;
    }

    @Test
    public void aBillPaidByWeChatOpensTheCommentScreenOnlyOnceThePaymentWentThrough() throws Exception {
        AppDriver d = new AppDriver();
        d.signIn("13800000901");
        String sn = orderAwaitingPayment("13800000901");
        PaymentActivity pay = open(d, sn);
        assertEquals("去支付 (¥110.00)", text(pay, R.id.pay_btn)); // one day at 60 + service 50
        assertEquals("暂无可用券", text(pay, R.id.coupon_park_tv));

        pay.findViewById(R.id.pay_btn).performClick();
        // The toast reports the payment app as missing, so the press ends there: the status stays
        // 35 and no comment screen opens.
        d.until(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(35, status(sn));
        assertNull(d.screen(CommentActivityNew.class));

        // Marks the order paid on the backend, which moves it to 38; the comment screen still
        // waits for the app's payment result.
        AppDriver.control("paid?kind=valet&id=" + sn);
        assertEquals(38, status(sn));
        // Delivers result code 0 from the payment app; only after this does the comment screen
        // open with the serial number, and the payment screen finishes.
        d.wechatPayResult(0);
        assertTrue(d.until(() -> d.screen(CommentActivityNew.class) != null, 5000));
        assertEquals(sn, d.screen(CommentActivityNew.class).getIntent().getStringExtra("serialnumber"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void onlyCouponsThatFitTheBillAreOfferedAndACoveredBillNeedsNoPaymentApp() throws Exception {
        AppDriver d = new AppDriver();
        d.signIn("13800000902");
        exchange("PAY9A", "kind=B_PARKING&days=3&name=" + URLEncoder.encode("三天停车券", "UTF-8"));
        exchange("PAY9B", "kind=C_PARKING_SERVICE&money=20&name=" + URLEncoder.encode("代泊券", "UTF-8"));
        exchange("PAY9C", "kind=D_WASH&money=30&name=" + URLEncoder.encode("洗车券", "UTF-8"));
        String sn = orderAwaitingPayment("13800000902");
        PaymentActivity pay = open(d, sn);
        // the best fitting coupons are applied: parking (60) and service (20); the wash coupon fits no fee
        assertEquals("三天停车券、代泊券，优惠80.00元", text(pay, R.id.coupon_park_tv));
        // 110 less the 80 of coupons leaves 30 to pay.
        assertEquals("去支付 (¥30.00)", text(pay, R.id.pay_btn));

        // Opens the coupon sheet, which is expected to list only coupons that fit a fee on this
        // bill.
        pay.findViewById(R.id.rl_select_coupon).performClick();
        d.until(() -> sheet(pay) != null && sheet(pay).getView() != null
                && AppDriver.texts(sheet(pay).getView()).contains("代泊券"), 5000);
        List<String> offered = AppDriver.texts(sheet(pay).getView());
        assertTrue(offered.toString(), offered.contains("三天停车券"));
        assertFalse(offered.toString(), offered.contains("洗车券"));
        // Cancel closes the sheet without changing the applied coupons.
        sheet(pay).getView().findViewById(R.id.cancel_btn).performClick();
        d.pass(300);

        // the 3-day coupon covers more days than the car was parked: the app asks first
        pay.findViewById(R.id.pay_btn).performClick();
        d.until(() -> ShadowDialog.getLatestDialog() != null && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView()).contains("已选择的优惠券超过您的实际停车天数，请确认是否使用该优惠券"), 5000);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(dialog).contains("已选择的优惠券超过您的实际停车天数，请确认是否使用该优惠券"));
        // Dismissing the dialog leaves the order unpaid at status 35.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(35, status(sn));

        // a rebate coupon covering parking and service: nothing is left to pay, no payment app is needed
        exchange("PAY9D", "kind=A_REBATE&money=200&name=" + URLEncoder.encode("全额抵扣券", "UTF-8"));
        // A second order for the same user; its bill is fully covered, so pressing 确认支付 pays
        // without the app and reaches 38 and the comment screen.
        String sn2 = orderAwaitingPayment("13800000902");
        PaymentActivity pay2 = open(d, sn2);
        assertEquals("确认支付", text(pay2, R.id.pay_btn));
        pay2.findViewById(R.id.pay_btn).performClick();
        assertTrue(d.until(() -> d.screen(CommentActivityNew.class) != null, 5000));
        assertEquals(38, status(sn2));
    }

    /**
     * Returns the coupon bottom sheet if it is among the attached fragments, otherwise null; the
     * fragment list is checked for null before it is scanned.
     */
    static DialogFragment sheet(FragmentActivity a) {
        List<Fragment> shown = a.getSupportFragmentManager().getFragments();
        if (shown != null) for (Fragment f : shown) if (f instanceof CouponBottomSheetFragment2) return (DialogFragment) f;
        return null;
    }
}
