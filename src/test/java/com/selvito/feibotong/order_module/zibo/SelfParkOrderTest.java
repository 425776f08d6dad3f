/*
 * Follows self-parking orders after booking. The first test calls the shuttle, cancels, loads a
 * missing order and starts navigation in an installed map app; the second pays for and comments on
 * another order. Orders come from SelfParkBookTest.book, open() reloads an order by number into a
 * fresh detail screen, and AppDriver.control moves orders on between steps. dialogWith and the
 * popup lookups wait for the dialog or popup each click opens before acting on it.
 */
package com.selvito.feibotong.order_module.zibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.Hutil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelfParkOrderTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String number(SelfParkDetailActivity detail) {
        // The order number text carries an ID： prefix with a full-width colon; stripping it gives
        // the bare number that open() needs.
        return text(detail, R.id.order_num_tv).replace("ID：", "");
    }

    /** Opens the order as the order list does, once it shows. */
    static SelfParkDetailActivity open(AppDriver driver, String number) {
        // Starts the detail screen as the order list does, with the number as its serialnumber
        // extra.
        SelfParkDetailActivity d = (SelfParkDetailActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(),
                SelfParkDetailActivity.class).putExtra("serialnumber", number));
        // Waits until the number is both shown and filled in; the result is not asserted, so a
        // load failure shows up in the caller's checks.
        driver.until(() -> d.findViewById(R.id.order_num_tv).isShown() && !text(d, R.id.order_num_tv).isEmpty(), 5000);
        return d;
    }

    private static Dialog dialogWith(AppDriver driver, int id) {
        // Waits for a showing dialog that holds the given view, so an older dialog is not taken;
        // it returns whatever dialog is latest when the wait ends.
        driver.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null, 5000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void chooseTheShuttleTerminalAndCallItThenCancelTheBooking() {
        AppDriver driver = new AppDriver();
        SelfParkDetailActivity detail = SelfParkBookTest.book(driver, "13800000013");
        String number = number(detail);

        // no shuttle terminal yet: calling asks for the terminal the lot serves and the seats first
        detail.findViewById(R.id.call_btn).performClick();
        // seat_2_tv marks the terminal dialog, whose terminal is the T1 of the booking.
        Dialog terminal = dialogWith(driver, R.id.seat_2_tv);
        assertEquals("T1航站楼", ((TextView) terminal.findViewById(R.id.terminal_tv)).getText().toString());
        terminal.findViewById(R.id.seat_2_tv).performClick();
        terminal.findViewById(R.id.submit_btn).performClick();
        // Submitting opens a popup for the call type; it is kept so that the next popup can be
        // told apart.
        driver.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(), 5000);
        PopupWindow callType = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        callType.getContentView().findViewById(R.id.call_airport_rl).performClick();
        dialogWith(driver, R.id.dialog_submit_btn).findViewById(R.id.dialog_submit_btn).performClick();
        // After confirming the call to the terminal, the detail shows 2 people, the terminal and
        // the call time.
        assertTrue(driver.until(() -> "2人".equals(text(detail, R.id.seat_count_tv)), 5000));
        assertEquals("T1航站楼", text(detail, R.id.terminal_name_tv));
        assertTrue(detail.findViewById(R.id.call_time_tv).isShown());

        // the car is not in yet: the dialog says the return shuttle can't be called, and its confirm sends no call
        detail.findViewById(R.id.call_btn).performClick();
        // A second call opens a new popup, so the wait is for one other than callType.
        driver.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != callType, 5000);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.call_park_rl).performClick();
        dialogWith(driver, R.id.dialog_submit_btn).findViewById(R.id.dialog_submit_btn).performClick();
        // until returns false when its condition never holds within 2 s, so this asserts that the
        // 车辆尚未入场 toast never appears after the confirm.
        assertFalse(driver.until(() -> "车辆尚未入场".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 2000));

        detail.findViewById(R.id.order_cancel_tv).performClick();
        driver.until(() -> driver.screen(SelfParkCancelOrderActivity.class) != null, 5000);
        SelfParkCancelOrderActivity cancel = driver.screen(SelfParkCancelOrderActivity.class);
        cancel.findViewById(R.id.reason_1_radio).performClick();
        cancel.findViewById(R.id.cancel_btn).performClick();
        dialogWith(driver, R.id.dialog_submit_btn).findViewById(R.id.dialog_submit_btn).performClick();
        // A confirmed cancel closes both the cancel screen and the detail screen, and the reloaded
        // order is titled 已取消.
        assertTrue(driver.until(() -> cancel.isFinishing() && detail.isFinishing(), 5000));
        assertEquals("已取消", SelfParkBookTest.title(open(driver, number)));

        // an order that could not be loaded: 路线 does nothing
        Activity unknown = driver.start(new Intent(RuntimeEnvironment.getApplication(), SelfParkDetailActivity.class)
                .putExtra("serialnumber", "NO-SUCH"));
        // NO-SUCH matches no order, so the screen stays without order data.
        driver.pass(1000);
        unknown.findViewById(R.id.tv_right_operation).performClick();
        driver.pass(500);
        // The route action on that screen opens no route plan screen.
        assertEquals(null, driver.screen(SelfParkRoutePlanActivity.class));

        // navigation hands the route to a map app that is installed
        PackageInfo gaode = new PackageInfo();
        // Registering a package info for the map app makes the package manager report it as
        // installed, and the navigation intent is expected to target that package.
        gaode.packageName = "com.autonavi.minimap";
        gaode.applicationInfo = new ApplicationInfo();
        gaode.applicationInfo.packageName = gaode.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        // Any activity serves as context; the screen of the missing order is reused.
        Hutil.goGaodeNav(unknown, "T1航站楼", 22.6, 113.8, 0, 4);
        Intent nav = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null intent is compared as null, so a missing launch fails the assertion instead of
        // throwing.
        assertEquals("com.autonavi.minimap", nav == null ? null : nav.getPackage());
    }

    @Test
    public void payingStaysUnpaidUntilThePaymentGoesThroughThenTheOrderIsCommented() {
        AppDriver driver = new AppDriver();
        String number = number(SelfParkBookTest.book(driver, "13800000014"));
        // in two days and a bit ago: three started days at 20 yuan (outdoor)
        // the car came in two days and a bit ago: three started days at 20 yuan (outdoor)
        AppDriver.control("zibo/status?orderNumber=" + number + "&status=5&daysAgo=2");

        SelfParkDetailActivity detail = open(driver, number);
        assertEquals("已入场", SelfParkBookTest.title(detail));
        assertEquals("¥60.00", text(detail, R.id.fee_tv));
        assertTrue(detail.findViewById(R.id.fee_tv).isShown());
        // The wait is for a pay screen whose button carries the same 60.00.
        detail.findViewById(R.id.pay_btn).performClick();
        driver.until(() -> driver.screen(ZbPaymentActivity.class) != null
                && text(driver.screen(ZbPaymentActivity.class), R.id.pay_btn).contains("60.00"), 5000);
        ZbPaymentActivity pay = driver.screen(ZbPaymentActivity.class);
        pay.findViewById(R.id.rl_alipay).performClick();
        driver.pass(200);
        pay.findViewById(R.id.pay_btn).performClick();
        // 1.5 s after paying with the rl_alipay option chosen, the pay screen is still open and
        // the reloaded order still shows 60.00, as nothing counts as paid until the payment goes
        // through.
        driver.pass(1500);
        assertFalse(pay.isFinishing());
        assertEquals("¥60.00", text(open(driver, number), R.id.fee_tv));

        // The control call records the payment; the reloaded order then reads 已完成 with 60.00 as
        // its real fee.
        AppDriver.control("paid?kind=zibo&id=" + number);
        SelfParkDetailActivity done = open(driver, number);
        assertEquals("已完成", SelfParkBookTest.title(done));
        assertEquals("¥60.00", text(done, R.id.realfee_tv));
        assertTrue(done.findViewById(R.id.realfee_tv).isShown());
        // nothing left to pay: the fee-to-pay row (fee_csl) and the pay button are gone
        assertFalse(done.findViewById(R.id.fee_tv).isShown());
        assertFalse(done.findViewById(R.id.pay_btn).isShown());
        // the park's name opens its detail (type and charges) and closes it again
        assertFalse(done.findViewById(R.id.park_type_tv).isShown());
        // Each tap on the name toggles the detail block: the first shows it with the park type,
        // the second hides it.
        done.findViewById(R.id.park_name_tv).performClick();
        driver.pass(200);
        assertTrue(done.findViewById(R.id.park_detail_parent).isShown());
        assertTrue(done.findViewById(R.id.park_type_tv).isShown());
        done.findViewById(R.id.park_name_tv).performClick();
        driver.pass(200);
        assertFalse(done.findViewById(R.id.park_detail_parent).isShown());

        // the order list's "去评价" opens the comment screen; both texts are needed
        ZbCommentActivity comment = (ZbCommentActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(),
                ZbCommentActivity.class).putExtra("serialnumber", number));
        // With nothing filled in, the park comment is asked for first.
        comment.findViewById(R.id.zb_comment_btn).performClick();
        assertEquals("请输入停车场评价！", ShadowToast.getTextOfLatestToast());
        ((io.lorbeza.properratingbar.ProperRatingBarWithText) comment.findViewById(R.id.zb_comment_park_score)).setRating(4);
        ((io.lorbeza.properratingbar.ProperRatingBarWithText) comment.findViewById(R.id.zb_comment_service_score)).setRating(5);
        AppDriver.type(comment, R.id.zb_comment_park_edit, "停车场干净");
        driver.pass(200);
        // Scores and the park text are not enough: the service text is still asked for.
        comment.findViewById(R.id.zb_comment_btn).performClick();
        assertEquals("请输入接驳服务评价！", ShadowToast.getTextOfLatestToast());
        AppDriver.type(comment, R.id.zb_comment_service_edit, "接驳很准时");
        driver.pass(200);
        comment.findViewById(R.id.zb_comment_btn).performClick();
        assertTrue(driver.until(comment::isFinishing, 5000));
        // A reloaded order shows its comment section once the comment is saved.
        assertEquals(View.VISIBLE, open(driver, number).findViewById(R.id.comment_view).getVisibility());
    }
}
