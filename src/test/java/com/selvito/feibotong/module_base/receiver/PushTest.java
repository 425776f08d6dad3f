/*
 * Exercises the app's push handling by broadcasting JPush intents whose extra holds a JSON
 * payload, then checking which screen or dialog the app shows. Each test signs in through
 * AppDriver and opens the home screen first; after each broadcast, pass lets the main looper run
 * so any activity the app starts is picked up by the driver. The first test walks a table of
 * opened-notification payloads, each paired with the screen it should bring to the top. The second
 * shows that a received level-up notice only raises a dialog, whose button then opens the VIP
 * centre.
 */
package com.selvito.feibotong.module_base.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.selvito.feibotong.module_main.MainActivityNew;
import com.selvito.feibotong.module_main.VipCenterActivity;
import com.selvito.feibotong.module_map.ShareLocActivityNew;
import com.selvito.feibotong.module_ticket.AllCouponActivityNew;
import com.selvito.feibotong.module_userinfo.UserAuthActivity;
import com.selvito.feibotong.order_module.daibo.ParkingReserveSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Limited to the app's own package, with the payload under JPushInterface.EXTRA_EXTRA where
     * the receiver reads it.
     */
    private static void push(String action, String extra) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra));
    }

    private static Activity signedInHome(AppDriver driver, String phone) {
        driver.signIn(phone);
        Activity main = driver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        // Lets the home screen's startup requests land before any push arrives.
        driver.pass(1500);
        return main;
    }

    @Test
    public void eachOpenedNotificationOpensTheScreenItRoutesTo() {
        String phone = "13800033401";
        AppDriver driver = new AppDriver();
        signedInHome(driver, phone);
        // Creates a valet order with status 5 for this phone on the test backend, so the payloads
        // below can name a real serial number read from the reply's made.serialnumber.
        String made = AppDriver.control("order?phone=" + phone + "&kind=valet&status=5");
        String serial = new JsonParser().parse(made).getAsJsonObject().getAsJsonObject("made").get("serialnumber").getAsString();

        // Each row pairs a payload with the screen class expected on top after it is opened; rows
        // run in order and each new screen stacks over the last.
        Object[][] routes = {
                {"{\"msg_type\":35,\"serialnumber\":\"" + serial + "\"}", ParkingReserveSuccessActivity.class},
                {"{\"msg_type\":99,\"serialnumber\":\"" + serial + "\"}", ShareLocActivityNew.class},
                {"{\"msg_type\":78}", AllCouponActivityNew.class},
                {"{\"msg_type\":68,\"data\":{\"level\":20}}", VipCenterActivity.class},
                {"{\"msg_type\":200,\"messageChanel\":\"AUTH\",\"orderId\":\"R1\"}", UserAuthActivity.class},
                {"{\"msg_type\":40,\"url\":\"https://check.example/report?a=1\",\"carProblemIds\":\"3\",\"checkOrderId\":\"C9\","
                        + "\"reportContent\":\"ok\"}", H5Activity.class}};
        for (Object[] r : routes) {
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, (String) r[0]);
            driver.pass(1200);
            // The payload is the assertion message, so a failure names the route that broke.
            assertEquals((String) r[0], ((Class<?>) r[1]).getName(), driver.top().getClass().getName());
        }
        // The msg_type 99 route hands the serial to ShareLocActivityNew under the extra
        // "serialNumber".
        assertEquals(serial, driver.screen(ShareLocActivityNew.class).getIntent().getStringExtra("serialNumber"));
        // The last row's screen is still on top; its url keeps its own a=1 and gains
        // carProblemIds, checkOrderId and reportContent as further query parameters.
        assertEquals("https://check.example/report?a=1&carProblemIds=3&checkOrderId=C9&reportContent=ok",
                driver.top().getIntent().getStringExtra(H5Activity.URL));
    }

    @Test
    public void aReceivedLevelUpShowsTheUpgradeDialogWhichOpensTheCentre() {
        AppDriver driver = new AppDriver();
        signedInHome(driver, "13800033402");
        // Sent before the real notice, so a screen it wrongly opened would fail the top-screen
        // check below.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{}"); // a custom message without msg_type is ignored
        driver.pass(300);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"msg_type\":68,\"data\":{\"level\":40,\"levelDesc\":\"黄金会员\"}}");
        driver.pass(800);
        Dialog up = ShadowDialog.getLatestDialog();
        assertTrue(up != null && up.isShowing());
        assertTrue(driver.top() instanceof MainActivityNew); // only a dialog: nothing opens by itself
        // The dialog's go-detail view is the only step that leads to the VIP centre.
        up.findViewById(com.selvito.feibotong.R.id.vip_update_godetail_tv).performClick();
        driver.pass(800);
        assertTrue(String.valueOf(driver.top()), driver.top() instanceof VipCenterActivity);
    }
}
