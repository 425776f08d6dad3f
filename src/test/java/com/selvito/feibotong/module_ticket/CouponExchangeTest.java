/*
 * Checks coupon-code exchange. A code put on the server with `issue` is exchanged from the
 * exchange screen, which then opens the coupon list and finishes. A blank, unknown or already used
 * code is refused with a toast and the screen stays open. `enc` URL-encodes values for the control
 * queries.
 */
package com.selvito.feibotong.module_ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponExchangeTest {

    /**
     * Registers `code` on the server; `query` must already be URL-encoded, for example through
     * `enc`.
     */
    static void issue(String code, String query) throws Exception {
        AppDriver.control("coupon/code?code=" + code + "&" + query);
    }

    /**
     * Encodes `s` as UTF-8 URL form, so the coupon names in the control queries survive the query
     * string.
     */
    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    @Test
    public void anIssuedCodeExchangedShowsInTheCouponList() throws Exception {
        AppDriver d = new AppDriver();
        d.signIn("13800001701");
        issue("FLY17A", "kind=B_PARKING&days=2&name=" + enc("两天停车券"));
        Activity exchange = d.start(new Intent(RuntimeEnvironment.getApplication(), CouponExchangeActivity.class));
        // Typed with surrounding spaces, an inner space and lower case, this must still match
        // `FLY17A` for the list to open.
        AppDriver.type(exchange, R.id.coupon_edit, " fly 17a ");
        exchange.findViewById(R.id.exchange_btn).performClick();
        assertTrue(d.until(() -> d.screen(AllCouponActivityNew.class) != null, 5000));
        AllCouponActivityNew list = d.screen(AllCouponActivityNew.class);
        d.until(() -> AppDriver.texts(list.findViewById(R.id.lv_coupon)).contains("两天停车券"), 5000);
        // A successful exchange finishes the exchange screen.
        assertTrue(exchange.isFinishing());
        // `days=2` shows in the list as the two-day text.
        assertTrue(AppDriver.texts(list.findViewById(R.id.lv_coupon)).contains("2天"));
    }

    @Test
    public void anEmptyUnknownOrAlreadyExchangedCodeIsRefused() throws Exception {
        AppDriver d = new AppDriver();
        d.signIn("13800001702");
        Activity exchange = d.start(new Intent(RuntimeEnvironment.getApplication(), CouponExchangeActivity.class));
        // Spaces only count as empty: the toast is the empty-code one, not the unknown-code one.
        AppDriver.type(exchange, R.id.coupon_edit, "  ");
        exchange.findViewById(R.id.exchange_btn).performClick();
        assertEquals("兑换码不能为空", ShadowToast.getTextOfLatestToast());
        d.pass(500);

        AppDriver.type(exchange, R.id.coupon_edit, "NOSUCH1");
        exchange.findViewById(R.id.exchange_btn).performClick();
        d.until(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        assertFalse(exchange.isFinishing());
        assertNull(d.screen(AllCouponActivityNew.class));
        d.pass(500);

        // A second code of another kind, with a money value instead of days, exchanged once before
        // the repeat attempt.
        issue("FLY17B", "kind=D_WASH&money=30");
        AppDriver.type(exchange, R.id.coupon_edit, "FLY17B");
        exchange.findViewById(R.id.exchange_btn).performClick();
        assertTrue(d.until(() -> d.screen(AllCouponActivityNew.class) != null, 5000));
        // The first exchange screen finished on success, so a new one is opened for the repeat
        // attempt.
        Activity exchange2 = d.start(new Intent(RuntimeEnvironment.getApplication(), CouponExchangeActivity.class));
        AppDriver.type(exchange2, R.id.coupon_edit, "FLY17B");
        exchange2.findViewById(R.id.exchange_btn).performClick();
        d.until(() -> "您已兑换过该兑换码".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("您已兑换过该兑换码", ShadowToast.getTextOfLatestToast());
        assertFalse(exchange2.isFinishing());
    }
}
