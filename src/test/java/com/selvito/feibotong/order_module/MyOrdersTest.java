/*
 * Tests the orders screen's valet, self-parking and rent tabs, and holds helpers that other order
 * tests reuse. finishedValetOrder makes a finished valet order through AppDriver.control, and tab
 * finds a tab's fragment view. rows counts list rows without footers, scrollToEnd and pull imitate
 * a user's scroll and pull-to-refresh, and withinReach checks that a view is on screen. The tests
 * cover paging and refresh order, the detail screen's fee rows and photos, and a rent order
 * opening its status screen.
 */
package com.selvito.feibotong.order_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.google.gson.JsonParser;
import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.order_module.fragment.OrderParkFragment;
import com.selvito.feibotong.order_module.fragment.OrderRentFragment;
import com.selvito.feibotong.order_module.fragment.OrderSelfParkFragment;
import com.selvito.feibotong.order_module.rent.RentDetailFinishedActivity;
import com.selvito.feibotong.order_module.zibo.SelfParkBookTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /**
     * A valet order of the user, moved on by the business until it is returned and paid, at that fee (null: as the
     * stand-in bills it); returns its number.
     */
    public static String finishedValetOrder(String phone, String car, Integer fee) throws Exception {
        // The car number is URL-encoded because it holds non-ASCII characters; the reply's "made"
        // object carries the order's serialnumber.
        String made = AppDriver.control("order?phone=" + phone + "&kind=valet&carNumber=" + java.net.URLEncoder.encode(car, "UTF-8"));
        String serial = new JsonParser().parse(made).getAsJsonObject().getAsJsonObject("made").get("serialnumber").getAsString();
        // A null fee leaves the fee parameter out, so the backend bills the order itself;
        // otherwise the given fee is sent.
        AppDriver.control("valet/finish?serialnumber=" + serial + (fee == null ? "" : "&fee=" + fee));
        return serial;
    }

    /**
     * Returns the view of the first attached fragment of the given type, or null until that
     * fragment is added, so callers poll it inside until.
     */
    public static View tab(MyOrderActivity orders, Class<? extends Fragment> type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    static int rows(ListView list) {
        // Gives -1 while no adapter is set, which never equals a wanted count; otherwise it gives
        // the adapter count less footer views, so a footer row is not counted as an order.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Scrolls the list to its last row as a person would, ending with the list at rest. */
    static void scrollToEnd(AppDriver driver, ListView list) throws Exception {
        // setSelection jumps to the last adapter item, footer included, without firing scroll
        // events, which is why the idle state is sent by hand below.
        list.setSelection(list.getAdapter().getCount() - 1);
        driver.pass(200);
        // Reads AbsListView's private mOnScrollListener by reflection and calls it with
        // SCROLL_STATE_IDLE, as the end of a real scroll would; the test expects the next page to
        // load from this call.
        java.lang.reflect.Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        ((AbsListView.OnScrollListener) f.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Pulls the view down and lets go, as to refresh. */
    public static void pull(View v) {
        // All events share down time t, and each event time follows its y value, so the gesture
        // spans 1000 ms.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves down from y=60 to y=900 in steps of 120 (60, 180, …, 900: eight moves), then
        // releases at 900.
        for (int y = 60; y <= 900; y += 120) v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    @Test
    public void theValetAndSelfParkingTabsListTheOrdersPageByPage() throws Exception {
        AppDriver driver = new AppDriver();
        String phone = "13800000015";
        SelfParkBookTest.book(driver, phone);
        // Makes twelve finished orders, cars 粤B10010 to 粤B10021 with fees 100 to 111, which is two
        // more than the ten rows expected on the first page.
        for (int i = 0; i < 12; i++) finishedValetOrder(phone, "粤B100" + (10 + i), 100 + i);

        MyOrderActivity orders = (MyOrderActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        driver.until(() -> tab(orders, OrderParkFragment.class) != null
                && rows((ListView) tab(orders, OrderParkFragment.class).findViewById(R.id.lv_order_history)) == 10, 5000);
        ListView valet = (ListView) tab(orders, OrderParkFragment.class).findViewById(R.id.lv_order_history);
        assertEquals(10, rows(valet));
        // the empty list's note stays out of sight while there are rows
        assertFalse(AppDriver.texts(tab(orders, OrderParkFragment.class)).contains(UiText.get(R.string.empty_order_history)));
        scrollToEnd(driver, valet);
        // until returns whether the condition held before the timeout; the second page brings the
        // total to 12.
        assertTrue(driver.until(() -> rows(valet) == 12, 5000));
        // A further scroll at the end finds no more orders: the count stays at 12 and the no-more
        // toast shows.
        scrollToEnd(driver, valet);
        driver.pass(1000);
        assertEquals(12, rows(valet));
        assertEquals(UiText.get(R.string.addmore_empty_tips), ShadowToast.getTextOfLatestToast());

        // a new order shows after pulling the list down, newest first
        finishedValetOrder(phone, "粤B10099", 150);
        // Returns the list to its top before pulling.
        valet.setSelection(0);
        driver.pass(200);
        pull(tab(orders, OrderParkFragment.class).findViewById(R.id.pull_to_refresh));
        // The refresh reloads only the first page, so the count drops back to ten.
        assertTrue(driver.until(() -> rows(valet) == 10, 5000));
        // getView(0, null, valet) binds a fresh row for position 0, so the check does not depend
        // on which rows happen to be laid out.
        assertTrue(AppDriver.texts(valet.getAdapter().getView(0, null, valet)).contains("粤B10099"));
        // a finished order's row shows what it came to
        assertTrue(AppDriver.texts(valet.getAdapter().getView(0, null, valet)).contains("150.00元"));

        ListView self = (ListView) tab(orders, OrderSelfParkFragment.class).findViewById(R.id.lv_order_history);
        // The order booked by SelfParkBookTest.book at the start is the single row of the
        // self-parking tab.
        driver.until(() -> rows(self) == 1, 5000);
        assertTrue(AppDriver.texts(self.getAdapter().getView(0, null, self)).contains("示例停车场A"));
    }

    /** Whether the view lies in the window, once the page holding it is scrolled to it. */
    static boolean withinReach(View v) {
        // Adds up getTop of the view and each ancestor, stopping at the direct child of the
        // nearest ScrollView, which gives the view's offset inside the scrolled content.
        int top = 0;
        View p = v;
        for (; p.getParent() instanceof View && !(p.getParent() instanceof ScrollView); p = (View) p.getParent()) top += p.getTop();
        // Scrolls that ScrollView so the view's top sits at the top of the page; with no
        // ScrollView among the ancestors, nothing scrolls.
        if (p.getParent() instanceof ScrollView) ((ScrollView) p.getParent()).scrollTo(0, top);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // True only if the view's top in window coordinates is at or below 0 and its bottom fits
        // within the root view's height.
        return at[1] >= 0 && at[1] + v.getHeight() <= v.getRootView().getHeight();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFinishedValetOrderOpensItsDetailWithTheParkedCarsPhotos() throws Exception {
        AppDriver driver = new AppDriver();
        driver.signIn("13800000016");
        // finished as billed: a day at the terminal's 40 yuan and the 50 yuan service fee
        finishedValetOrder("13800000016", "粤B20001", null);
        MyOrderActivity orders = (MyOrderActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        driver.until(() -> tab(orders, OrderParkFragment.class) != null
                && rows((ListView) tab(orders, OrderParkFragment.class).findViewById(R.id.lv_order_history)) == 1, 5000);
        ListView valet = (ListView) tab(orders, OrderParkFragment.class).findViewById(R.id.lv_order_history);
        // Clicks the first row through performItemClick with a freshly bound view, as a tap on it
        // would.
        valet.performItemClick(valet.getAdapter().getView(0, null, valet), 0, 0);
        assertTrue(driver.until(() -> driver.screen(OrderDetailActivityNew.class) != null
                && AppDriver.texts(driver.screen(OrderDetailActivityNew.class).getWindow().getDecorView()).contains("粤B20001"), 5000));

        View detail = driver.screen(OrderDetailActivityNew.class).getWindow().getDecorView();
        java.util.List<String> shown = AppDriver.texts(detail);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("接车信息", "送车信息", "我的评价", "¥90.00元")));
        // taken and handed back in the same minute: the span's two ends read alike
        String[] span = shown.stream().filter(t -> t.contains(" 至 ")).findFirst().get().split(" 至 ");
        assertEquals(span[0], span[1]);
        // on a phone the parking driver is within reach, and the terminal's row says what it is
        assertTrue(withinReach(detail.findViewById(R.id.tv_parkdriver_name)));
        assertTrue(AppDriver.texts((View) detail.findViewById(R.id.tv_airportname).getParent()).contains("接车地点"));
        // each fee shown on the returning page sits in one row with its words
        int shownFees = 0;
        for (int id : new int[] {R.id.park_fee_tv, R.id.parking_service_fee_tv, R.id.highway_fee_tv, R.id.wash_fee_tv,
                R.id.oil_service_fee_tv, R.id.totalfee_tv}) {
            View fee = detail.findViewById(id);
            if (!fee.isShown()) continue;
            shownFees++;
            assertEquals(2, AppDriver.texts((View) fee.getParent()).size());
        }
        assertEquals(3, shownFees);
        assertEquals(java.util.Arrays.asList("停车费（1天）", "￥40.00"), AppDriver.texts((View) detail.findViewById(R.id.park_fee_tv).getParent()));
        assertEquals(java.util.Arrays.asList("合计", "¥90.00元"), AppDriver.texts((View) detail.findViewById(R.id.totalfee_tv).getParent()));
        ViewPager photos = (ViewPager) detail.findViewById(R.id.hvp);
        // The detail page holds two photos; tapping the first opens the full-screen pager, which
        // must hold the same two.
        assertEquals(2, photos.getAdapter().getCount());
        photos.getChildAt(0).performClick();
        assertTrue(driver.until(() -> driver.screen(ImagePagerActivity.class) != null, 5000));
        ViewPager full = (ViewPager)
                driver.screen(ImagePagerActivity.class).findViewById(R.id.image_pager_vp);
        assertEquals(2, full.getAdapter().getCount());
    }

    @Test
    public void theRentTabListsTheRentOrdersAndOneOpensTheScreenOfItsStatus() throws Exception {
        AppDriver driver = new AppDriver();
        driver.signIn("13800000019");
        String made = AppDriver.control("order?phone=13800000019&kind=rent&status=FINISH");
        String id = new JsonParser().parse(made).getAsJsonObject().getAsJsonObject("made").get("id").getAsString();
        MyOrderActivity orders = (MyOrderActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertTrue(driver.until(() -> tab(orders, OrderRentFragment.class) != null
                && AppDriver.texts(tab(orders, OrderRentFragment.class)).contains("订单号：" + id), 5000));
        RecyclerView rents = (RecyclerView)
                tab(orders, OrderRentFragment.class).findViewById(R.id.recycler);
        // The first laid-out row is the order just made; an order made with status FINISH is
        // expected to open RentDetailFinishedActivity.
        rents.getChildAt(0).performClick();
        assertTrue(driver.until(() -> driver.screen(RentDetailFinishedActivity.class) != null, 5000));
    }

    /**
     * Resolves a string resource through the Robolectric application, so expected texts follow the
     * app's own resources.
     */
    static final class UiText {
        static String get(int id) {
            return RuntimeEnvironment.getApplication().getString(id);
        }
    }
}
