/*
 * Drives the home screen end to end against the control server. The first test seeds running
 * orders and a comment, books a self-parking order through the same API calls the lot screen
 * makes, then checks the order cards, the ads and the comment list, and that a tapped card opens
 * its order. The second test checks every drawer entry, first signed out and then signed in. The
 * third test checks the fly-bean gift dialog and that it is not shown again. `home` and `next`
 * hold the shared launch and intent-reading steps.
 */
package com.selvito.feibotong.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.ZiboParkingEntity;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.selvito.feibotong.module_ticket.CouponExchangeActivity;
import com.selvito.feibotong.module_ticket.FlybeanActivity;
import com.selvito.feibotong.module_ticket.WalletActivity;
import com.selvito.feibotong.module_userinfo.CarListActivityNew;
import com.selvito.feibotong.module_userinfo.SettingActivity;
import com.selvito.feibotong.module_userinfo.UserAuthActivity;
import com.selvito.feibotong.module_userinfo.UserInfoActivity2;
import com.selvito.feibotong.module_userinfo.ViolationListActivity;
import com.selvito.feibotong.order_module.MyOrderActivity;
import com.selvito.feibotong.order_module.daibo.ParkingReserveSuccessActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Starts the main screen with the given driver and lets it run 2500 ms so that the home
     * requests can finish and fill the views before any assertion.
     */
    private static MainActivityNew home(AppDriver driver) {
        MainActivityNew main = (MainActivityNew) driver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        driver.pass(2500);
        return main;
    }

    @Test
    public void homeShowsTheRunningOrdersAdsAndCommentsAndACardOpensItsOrder() throws Exception {
        // Each test uses its own phone number, so the orders, comments and gifts seeded on the
        // server stay separate from other tests.
        String phone = "13800030001";
        AppDriver driver = new AppDriver();
        driver.signIn(phone);
        AppDriver.control("order?phone=" + phone + "&kind=valet&status=5&carNumber=" + CustomerServiceTest.enc("粤B30001"));
        AppDriver.control("order?phone=" + phone + "&kind=rent&status=PAID");
        AppDriver.control("comment?usercall=" + CustomerServiceTest.enc("李女士") + "&city=" + CustomerServiceTest.enc("深圳")
                + "&content=" + CustomerServiceTest.enc("司机很准时"));
        // a self-parking order booked as the lot screen does it
        FbtApi api = FbtApiManager.getInstance().getFbtApi();
        // Takes the first lot that terminal 1 offers. The booking below sends terminal id "1", so
        // the lot and the terminal must stay in step.
        ZiboParkingEntity lot = api.getTerminalParking(1).execute().body().result.parking.get(0);
        Map<String, String> booking = new HashMap<>();
        booking.put("parkingId", String.valueOf(lot.parkingId));
        // Uses the first charge-rule key the map yields as the parking type. If the lot has no
        // charge rules, `next()` throws `NoSuchElementException`.
        booking.put("parkingType", lot.chargeRules.keySet().iterator().next());
        booking.put("carNo", "粤B30002");
        booking.put("bookingTime", "2030-01-02 10:00");
        booking.put("terminalId", "1");
        api.initOrderZibo(booking).execute();

        MainActivityNew main = home(driver);
        View page1 = main.findViewById(R.id.home_daibo_order_parent);
        List<String> cards = AppDriver.texts(page1);
        assertTrue(cards.toString(), cards.contains("T3航站楼") && cards.contains("联系司机"));
        assertTrue(cards.toString(), cards.toString().contains(lot.parkingName));
        // Two cards are expected: the seeded valet order and the self-parking order booked above.
        assertEquals(2, ((ViewGroup) page1).getChildCount());
        List<String> rent = AppDriver.texts(main.findViewById(R.id.home_rent_order_parent));
        assertTrue(rent.toString(), rent.contains("行程即将开始"));

        ViewPager banner = find(main.findViewById(R.id.home_banner), ViewPager.class);
        assertEquals(2, banner.getAdapter().getCount()); // the two home ads (type 3) on offer
        RecyclerView comments = (RecyclerView) main.findViewById(R.id.home_comnent_recycler);
        // Creates a holder for position 0 and binds it directly. The first comment's text is then
        // read from that holder, whatever rows the list has laid out.
        RecyclerView.ViewHolder first = comments.getAdapter().createViewHolder(comments, comments.getAdapter().getItemViewType(0));
        comments.getAdapter().bindViewHolder(first, 0);
        assertTrue(AppDriver.texts(first.itemView).toString(), AppDriver.texts(first.itemView).toString().contains("司机很准时"));

        ((ViewGroup) page1).getChildAt(0).performClick();
        driver.pass(1000);
        assertTrue(String.valueOf(driver.top()), driver.top() instanceof ParkingReserveSuccessActivity);
    }

    @Test
    public void eachDrawerEntryOpensItsScreenAndSignedOutItOpensLogin() {
        AppDriver out = new AppDriver();
        MainActivityNew signedOut = home(out);
        // The booking button having height shows the signed-out home still lays out the booking
        // page.
        assertTrue(signedOut.findViewById(R.id.btn_yuyue_daibo).getHeight() > 0); // the booking page has room on the home
        signedOut.findViewById(R.id.menu_wallet_tv).performClick();
        // Signed out, a drawer entry starts the login screen and not the entry's own screen.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        AppDriver driver = new AppDriver();
        driver.signIn("13800030002");
        MainActivityNew main = home(driver);
        // `getNextStartedActivity` removes one queued intent per call and returns null once the
        // queue is empty. Draining it here means each `next()` in the loop reads only the intent
        // started by that loop's click.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { /* drop earlier starts */ }
        // Each row pairs a view id to click with the activity class it must start. The loop fails
        // on the first entry that starts nothing or starts the wrong screen.
        Object[][] entries = {{R.id.drawer_head_iv, UserInfoActivity2.class}, {R.id.menu_order_tv, MyOrderActivity.class},
                {R.id.menu_wallet_tv, WalletActivity.class}, {R.id.menu_coupon_tv, CouponExchangeActivity.class},
                {R.id.menu_car_tv, CarListActivityNew.class}, {R.id.menu_violation_tv, ViolationListActivity.class},
                {R.id.menu_auth_tv, UserAuthActivity.class}, {R.id.vip_csl, VipCenterActivity.class},
                {R.id.menu_setting_tv, SettingActivity.class}, {R.id.menu_activitys_tv, H5Activity.class}};
        for (Object[] e : entries) {
            shadowOf(android.os.Looper.getMainLooper()).idle(); // the click binder lets one click through per loop turn
            main.findViewById((Integer) e[0]).performClick();
            Intent started = next();
            assertNotNull(String.valueOf(e[1]), started);
            assertEquals(((Class<?>) e[1]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void aWaitingFlyBeanGiftShowsOnceAndTakingItOpensTheFlyBeans() {
        String phone = "13800030003";
        AppDriver driver = new AppDriver();
        driver.signIn(phone);
        // Puts a 50 fly-bean gift on the server for this phone before home opens, so home finds it
        // at start-up.
        AppDriver.control("flybean?phone=" + phone + "&amount=50");
        home(driver);
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift != null && gift.isShowing());
        gift.findViewById(R.id.btn_flybean_accept).performClick();
        driver.pass(1500);
        assertTrue(String.valueOf(driver.top()), driver.top() instanceof FlybeanActivity);
        // Taking the gift stores 1 under `flybean_confirmed`. Reading -1, the default, would mean
        // nothing was stored.
        assertEquals(1, SharedPrefrenceUtils.getInt("flybean_confirmed", -1));

        // taken: the server no longer offers it, so a new sign-in's home shows no gift
        SharedPrefrenceUtils.setInt("flybean_confirmed", -1);
        Dialog before = ShadowDialog.getLatestDialog();
        home(driver);
        // Same-reference equality means no newer dialog was shown by the second home.
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Searches depth first, checking `v` itself before its children. It returns the first view of
     * `type` in child order, or null if the tree has none.
     */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
