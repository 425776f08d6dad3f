package com.selvito.feibotong.order_module.rent.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.req.rent.RentBookReq;
import com.selvito.feibotong.bean.resp.rent.RentOwnerCarsResp;
import com.selvito.feibotong.bean.resp.rent.RentOwnerDatasResp;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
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

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A renter books a middle-class car for two days from tomorrow; returns the order id. */
    public static String bookAsRenter(AppDriver d, String phone) throws Exception {
        d.signIn(phone);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long day = 24 * 3600_000L, start = (System.currentTimeMillis() / 3600_000L + 24) * 3600_000L;
        RentBookReq req = new RentBookReq();
        req.terminalId = "3";
        req.brandTypeId = "102";
        req.gearbox = "AUTO";
        req.serialNumber = "";
        req.startTime = f.format(new Date(start));
        req.endTime = f.format(new Date(start + 2 * day));
        return FbtApiManager.getInstance().getFbtApi().rent_book("v1.0.0", req).execute().body().result.id;
    }

    /** Adds the owner's car through the car screen as the upload screen opens it for a car of the user's. */
    static void shareCar(AppDriver d, String plate) {
        RentOwnerDatasResp.RentOwnerDatasEntity data = new RentOwnerDatasResp.RentOwnerDatasEntity();
        data.carInfo = new RentOwnerCarsResp.OwnerCarEntity();
        data.carInfo.plateNo = plate;
        data.carInfo.brandTypeId = "102";
        data.carInfo.carBrandName = "丰田 凯美瑞";
        Activity car = d.start(new Intent(RuntimeEnvironment.getApplication(), OwnerCarDetailActivity.class)
                .putExtra("ownerData", data));
        AppDriver.type(car, R.id.owner_car_year_edit, "2018");
        car.findViewById(R.id.owner_car_save_btn).performClick();
        d.until(car::isFinishing, 5000);
    }

    @Test
    public void anOwnerSharesACarAcceptsTheOrderOfferedToItAndSeesWhatItEarns() throws Exception {
        AppDriver d = new AppDriver();
        String id = bookAsRenter(d, "13800002201");
        d.signIn("13800002202");
        OwnerSharedCarListActivity list = (OwnerSharedCarListActivity) d.start(
                new Intent(RuntimeEnvironment.getApplication(), OwnerSharedCarListActivity.class));
        d.pass(500);
        assertEquals(0, ((ListView) list.findViewById(R.id.owner_cars_lv)).getAdapter().getCount());
        shareCar(d, "粤B66666");
        ListView cars = (ListView) list.findViewById(R.id.owner_cars_lv);
        assertTrue(d.until(() -> cars.getAdapter().getCount() == 1, 5000));
        assertEquals("粤B66666", ((RentOwnerCarsResp.OwnerCarEntity) cars.getAdapter().getItem(0)).plateNo);

        String carId = AppDriver.field(AppDriver.control("rent/offer?id=" + id + "&plateNo=%E7%B2%A4B66666"), "carId");
        RentHelper.getOwnerOrderStatus(list, id, carId, e -> RentHelper.goOwnerOrderStatus(list, e.ownerStatus, id, carId, e));
        assertTrue(d.until(() -> d.screen(OwnerNewOrderActivity.class) != null, 5000));
        Activity offer = d.screen(OwnerNewOrderActivity.class);
        assertEquals("丰田 凯美瑞 粤B66666", text(offer, R.id.owner_order_car_tv));
        assertEquals("¥200.00/天", text(offer, R.id.owner_order_price_tv));
        assertEquals("¥320.00", text(offer, R.id.owner_order_income_tv)); // 2 days x 200, 80% to the owner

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
        shareCar(d, "粤B77777");
        String carId = AppDriver.field(AppDriver.control("rent/offer?id=" + id + "&plateNo=%E7%B2%A4B77777"), "carId");
        assertEquals(200, FbtApiManager.getInstance().getFbtApi().rent_order_accept("v1.0.0", id, carId).execute().body().errorCode);
        AppDriver.control("rent/status?id=" + id + "&status=RENT");
        AppDriver.control("rent/trip?id=" + id + "&mileage=12.5&minutes=30&fuel=1.2&alarms=1");
        AppDriver.control("rent/trip?id=" + id + "&mileage=7.5&minutes=20&fuel=0.8");

        Activity detail = d.start(new Intent(RuntimeEnvironment.getApplication(), OwnerRentDetailActivity.class).putExtra("id", id));
        d.until(() -> text(detail, R.id.obd_mile_tv).endsWith("KM"), 5000);
        assertEquals(ShadowToast.getTextOfLatestToast() + " " + AppDriver.texts(detail.getWindow().getDecorView()),
                "20.0KM", text(detail, R.id.obd_mile_tv));
        assertEquals("2.00L", text(detail, R.id.obd_oil_tv));
        assertEquals("1次", text(detail, R.id.obd_exception_tv));

        detail.findViewById(R.id.obd_trade_tv).performClick();
        assertTrue(d.until(() -> d.screen(OBDTripListActivity.class) != null, 3000));
        android.support.v7.widget.RecyclerView trips = (android.support.v7.widget.RecyclerView)
                d.screen(OBDTripListActivity.class).findViewById(R.id.obd_recycler);
        assertTrue(d.until(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) trips.getAdapter()).getData().size() == 2, 5000));
    }
}
