/*
 * Covers the car owner's side of rent orders and provides helpers that other tests reuse.
 * bookAsRenter signs a renter in and books through the API directly; shareCar walks the owner
 * screens that add a shared car; rentOrders opens the 换享车 tab of the order list once the order
 * shows. The tests link an owner's car to a booking with AppDriver.control, then check the offer
 * screen and its income, the OBD trip figures of a rented car, and the links from the home screen
 * and a valet-parked order to the owner's rent detail.
 */
package com.selvito.feibotong.order_module.rent.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.req.rent.RentBookReq;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_main.MainActivityNew;
import com.selvito.feibotong.order_module.MyOrderActivity;
import com.selvito.feibotong.order_module.MyOrdersTest;
import com.selvito.feibotong.order_module.daibo.ParkingSuccessActivity;
import com.selvito.feibotong.order_module.daibo.PaymentTest;
import com.selvito.feibotong.order_module.daibo.ValetSteps;
import com.selvito.feibotong.order_module.fragment.OrderRentFragment;
import com.selvito.feibotong.order_module.rent.RentDetailWaitReturnActivity;
import com.selvito.feibotong.order_module.rent.RentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class OwnerOrderTest {

    /**
     * Casts the view to TextView, so any other view type throws.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A renter books a middle-class car for two days from tomorrow; returns the order id. */
    public static String bookAsRenter(AppDriver d, String phone) throws Exception {
        // The renter stays signed in afterwards, so callers sign in another phone for the owner's
        // part.
        d.signIn(phone);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // start rounds now down to a whole hour counted from the epoch and adds 24 hours: at 10:37
        // it is 10:00 the next day; the end is two days later.
        long day = 24 * 3600_000L, start = (System.currentTimeMillis() / 3600_000L + 24) * 3600_000L;
        RentBookReq req = new RentBookReq();
        req.terminalId = "3";
        req.brandTypeId = "601"; // 丰田 凯美瑞
        req.gearbox = "AUTO";
        req.serialNumber = "";
        req.startTime = f.format(new Date(start));
        req.endTime = f.format(new Date(start + 2 * day));
        // Runs the booking synchronously through execute() and takes the order id from the result
        // in the response body.
        return FbtApiManager.getInstance().getFbtApi().rent_book("v1.0.0", req).execute().body().result.id;
    }

    /**
     * Shares a car from the shared-car list as its owner does: 添加车辆, car info, a car entered by hand (the user has
     * none of their own), its plate, 丰田 凯美瑞 picked as its model, saved.
     */
    static void shareCar(AppDriver d, Activity list, String plate) {
        // The add button opens OwnerUploadDataActivity; its car-info row opens a popup whose
        // add-car button leads to OwnerCarDetailActivity.
        ValetSteps.tap(d, list, R.id.owner_cars_add_btn);
        assertTrue(d.until(() -> d.top() instanceof OwnerUploadDataActivity, 5000));
        ValetSteps.tap(d, d.top(), R.id.carinfo_stv);
        assertTrue(d.until(() -> ValetSteps.popup() != null && ValetSteps.popup().isShowing(), 5000));
        ValetSteps.popup().getContentView().findViewById(R.id.btn_add_car).performClick();
        assertTrue(d.until(() -> d.top() instanceof OwnerCarDetailActivity, 5000));
        Activity car = d.top();
        AppDriver.type(car, R.id.owner_car_plate_edit, plate);
        car.findViewById(R.id.owner_car_brand_rl).performClick();
        ValetSteps.pickModel(d, "丰田", "凯美瑞");
        car.findViewById(R.id.owner_car_save_btn).performClick();
        // Saving closes the car screen; the test fails if it is not closing within 5 s.
        assertTrue(d.until(car::isFinishing, 5000));
    }

    /** Opens 我的订单 on its 换享车 tab once it lists the order; returns the tab's rows. */
    public static RecyclerView rentOrders(AppDriver d, String id) {
        // Page 2 of the view pager is the rent tab.
        MyOrderActivity orders = (MyOrderActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The tab's fragment may not exist yet and its list loads later, so the wait needs both
        // the fragment and the order id among its texts.
        assertTrue(d.until(() -> MyOrdersTest.tab(orders, OrderRentFragment.class) != null
                && AppDriver.texts(MyOrdersTest.tab(orders, OrderRentFragment.class)).toString().contains(id), 5000));
        return (RecyclerView) MyOrdersTest.tab(orders, OrderRentFragment.class).findViewById(R.id.recycler);
    }

    @Test
    public void anOwnerSharesACarAcceptsTheOrderOfferedToItAndSeesWhatItEarns() throws Exception {
        AppDriver d = new AppDriver();
        String id = bookAsRenter(d, "13800002201");
        d.signIn("13800002202");
        OwnerSharedCarListActivity list = (OwnerSharedCarListActivity) d.start(
                new Intent(RuntimeEnvironment.getApplication(), OwnerSharedCarListActivity.class));
        d.pass(500);
        // The newly signed-in owner starts with no shared cars.
        assertEquals(0, ((ListView) list.findViewById(R.id.owner_cars_lv)).getAdapter().getCount());
        shareCar(d, list, "粤B66666");
        ListView cars = (ListView) list.findViewById(R.id.owner_cars_lv);
        assertTrue(d.until(() -> cars.getAdapter().getCount() == 1, 5000));
        // A row shows the plate, then the picked model.
        assertEquals("[粤B66666, 丰田 凯美瑞]", AppDriver.texts(cars.getAdapter().getView(0, null, cars)).toString());
        // the car's detail: its row, then its car info
        cars.performItemClick(cars.getAdapter().getView(0, null, cars), 0, 0);
        // The row click opens another OwnerUploadDataActivity, told apart from the one d.screen
        // returns, whose car-info row reads 已完成 once the saved car is loaded.
        assertTrue(d.until(() -> d.top() instanceof OwnerUploadDataActivity && d.top() != d.screen(OwnerUploadDataActivity.class)
                && AppDriver.texts(d.top().findViewById(R.id.carinfo_stv)).contains("已完成"), 5000));
        ValetSteps.tap(d, d.top(), R.id.carinfo_stv);
        assertTrue(d.until(() -> d.top() instanceof OwnerCarDetailActivity, 5000));
        assertEquals("丰田 凯美瑞", text(d.top(), R.id.owner_car_brand_tv));

        // The control call offers the renter's order to this car, found by its plate, and its
        // response carries the carId the owner screens need.
        String carId = AppDriver.field(AppDriver.control("rent/offer?id=" + id + "&plateNo=%E7%B2%A4B66666"), "carId");
        // Fetches the order's owner status and routes on it as RentRulesTest checks; a new offer
        // is expected to open OwnerNewOrderActivity.
        RentHelper.getOwnerOrderStatus(list, id, carId, e -> RentHelper.goOwnerOrderStatus(list, e.ownerStatus, id, carId, e));
        assertTrue(d.until(() -> d.screen(OwnerNewOrderActivity.class) != null, 5000));
        Activity offer = d.screen(OwnerNewOrderActivity.class);
        assertEquals("丰田 凯美瑞 粤B66666", text(offer, R.id.owner_order_car_tv));
        assertEquals("¥200.00/天", text(offer, R.id.owner_order_price_tv));
        assertEquals("¥320.00", text(offer, R.id.owner_order_income_tv)); // 2 days x 200, 80% to the owner

        // Accepting opens the success screen, shows the 已接单 toast and closes the offer screen.
        offer.findViewById(R.id.owner_order_right_btn).performClick();
        assertTrue(d.until(() -> d.screen(OwnerAcceptSuccActivity.class) != null, 5000));
        assertEquals("已接单", ShadowToast.getTextOfLatestToast());
        assertTrue(offer.isFinishing());
    }

    @Test
    public void theOwnerOfTheRentedCarSeesTheTripsItsObdBoxReported() throws Exception {
        AppDriver d = new AppDriver();
        String id = bookAsRenter(d, "13800002203");
        d.signIn("13800002204");
        shareCar(d, d.start(new Intent(RuntimeEnvironment.getApplication(), OwnerSharedCarListActivity.class)), "粤B77777");
        String carId = AppDriver.field(AppDriver.control("rent/offer?id=" + id + "&plateNo=%E7%B2%A4B77777"), "carId");
        // Here the owner accepts through the API rather than the screen, and errorCode 200 is the
        // expected result.
        assertEquals(200, FbtApiManager.getInstance().getFbtApi().rent_order_accept("v1.0.0", id, carId).execute().body().errorCode);
        // The order is moved to RENT before the trips are reported for it.
        AppDriver.control("rent/status?id=" + id + "&status=RENT");
        AppDriver.control("rent/trip?id=" + id + "&mileage=12.5&minutes=30&fuel=1.2&alarms=1");
        // Two trips give 12.5 + 7.5 = 20.0 km and 1.2 + 0.8 = 2.00 L of fuel; the second passes no
        // alarms, so the count stays at 1.
        AppDriver.control("rent/trip?id=" + id + "&mileage=7.5&minutes=20&fuel=0.8");

        // 我的订单 → 换享车: the owner's row opens the owner's screen of the order
        rentOrders(d, id).getChildAt(0).performClick();
        assertTrue(d.until(() -> d.screen(OwnerRentDetailActivity.class) != null, 5000));
        Activity detail = d.screen(OwnerRentDetailActivity.class);
        assertEquals(id, detail.getIntent().getStringExtra("id"));
        // The wait's result is not checked; the assertion below carries the latest toast and all
        // screen texts as its message.
        d.until(() -> text(detail, R.id.obd_mile_tv).endsWith("KM"), 5000);
        assertEquals(ShadowToast.getTextOfLatestToast() + " " + AppDriver.texts(detail.getWindow().getDecorView()),
                "20.0KM", text(detail, R.id.obd_mile_tv));
        assertEquals("2.00L", text(detail, R.id.obd_oil_tv));
        assertEquals("1次", text(detail, R.id.obd_exception_tv));

        // where the car is now: the time of the box's last report, as a date and time
        detail.findViewById(R.id.obd_loc_tv).performClick();
        assertTrue(d.until(() -> d.screen(OBDTripCurrentActivity.class) != null, 3000));
        Activity now = d.screen(OBDTripCurrentActivity.class);
        // The last report's time must read as yyyy-MM-dd HH:mm:ss.
        assertTrue(d.until(() -> text(now, R.id.obd_cur_time_tv).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"), 5000));

        detail.findViewById(R.id.obd_trade_tv).performClick();
        assertTrue(d.until(() -> d.screen(OBDTripListActivity.class) != null, 3000));
        android.support.v7.widget.RecyclerView trips = (android.support.v7.widget.RecyclerView)
                d.screen(OBDTripListActivity.class).findViewById(R.id.obd_recycler);
        // Both reported trips are listed.
        assertTrue(d.until(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) trips.getAdapter()).getData().size() == 2, 5000));

        // the renter's row of the same order still opens the renter's screen
        d.signIn("13800002203");
        // With the order in RENT, the renter's row opens the wait-for-return screen.
        rentOrders(d, id).getChildAt(0).performClick();
        assertTrue(d.until(() -> d.screen(RentDetailWaitReturnActivity.class) != null, 5000));
        d.settle();
        // the rented car has no driver yet: the service line can still be called
        d.screen(RentDetailWaitReturnActivity.class).findViewById(R.id.cancel_btn).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The cancel button starts a dial intent; a null intent is compared as null, so a missing
        // launch fails the assertion instead of throwing.
        assertEquals("tel:400-000-0000", dial == null ? null : dial.getDataString());
    }

    @Test
    public void anOwnerWhoseValetOrderIsParkedFindsTheRentOrderOfThatCar() throws Exception {
        AppDriver d = new AppDriver();
        String id = bookAsRenter(d, "13800002205");
        d.signIn("13800002206");
        // Books a valet order for the owner's phone and sets it to status 15 through control; the
        // shared car below gets the valet car's plate, so both orders concern the same car.
        String sn = PaymentTest.booked("13800002206", "1"); // the car 粤B02206
        AppDriver.control("valet/status?serialnumber=" + sn + "&status=15");
        shareCar(d, d.start(new Intent(RuntimeEnvironment.getApplication(), OwnerSharedCarListActivity.class)), "粤B02206");
        String carId = AppDriver.field(AppDriver.control("rent/offer?id=" + id + "&plateNo=%E7%B2%A4B02206"), "carId");
        assertEquals(200, FbtApiManager.getInstance().getFbtApi().rent_order_accept("v1.0.0", id, carId).execute().body().errorCode);

        // the home card of the parked order
        Activity home = d.start(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        // The home card's text appears only once its data loads, so the click waits for it.
        assertTrue(d.until(() -> AppDriver.texts(home.getWindow().getDecorView()).contains("查看换享车单"), 5000));
        ValetSteps.clickText(home.getWindow().getDecorView(), "查看换享车单");
        assertTrue(d.until(() -> d.screen(OwnerRentDetailActivity.class) != null, 3000));
        assertEquals(id, d.screen(OwnerRentDetailActivity.class).getIntent().getStringExtra("id"));
        d.back();

        // the parked order's screen
        Activity parked = d.start(new Intent(RuntimeEnvironment.getApplication(), ParkingSuccessActivity.class)
                .putExtra("serialnumber", sn));
        // The exchange button shows only after the parked order loads, so the wait needs it shown
        // before the click.
        assertTrue(d.until(() -> parked.findViewById(R.id.orderinfo_exchange_btn).isShown(), 5000));
        parked.findViewById(R.id.orderinfo_exchange_btn).performClick();
        assertTrue(d.until(() -> d.top() instanceof OwnerRentDetailActivity, 3000));
        assertEquals(id, d.top().getIntent().getStringExtra("id"));
    }
}
