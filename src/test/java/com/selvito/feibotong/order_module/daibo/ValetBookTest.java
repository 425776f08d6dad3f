/*
 * Exercises the valet booking form end to end. One test fills in the car, time, return and
 * outbound flights, checks the day-based price estimate, picks a wash on the services screen and
 * reads the finished order back. The other tests check that a form with no car, or with a time
 * under two hours away, is refused; that the status routing in Hutil opens the right screen for
 * sample statuses; that a railway return can be saved; that deleting the only car empties the
 * form's car row; and that a railway-start order opens its return editor. Each test that signs in
 * uses a phone number no other test here uses.
 */
package com.selvito.feibotong.order_module.daibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.widget.picker.DatePickerPopup;
import com.selvito.feibotong.module_main.MainActivityNew;
import com.selvito.feibotong.module_userinfo.CarListActivityNew;
import com.selvito.feibotong.order_module.GoFlightActivity;
import com.selvito.feibotong.order_module.ParkSelServiceActivity;
import com.selvito.feibotong.order_module.ReturnFlightActivity4;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ValetBookTest {

    /** Picks the day (item of the flight-date picker) and confirms the flight the look-up found. */
    private static void flight(AppDriver d, Activity screen, int dateRow, int day, int numberEdit, String number, int submit) {
        // The date row opens a picker popup. setCurrentItem takes a position in the day wheel, not
        // a date, and the save button hands the choice back to the screen.
        screen.findViewById(dateRow).performClick();
        View picker = ValetSteps.popup().getContentView();
        ((com.byl.datepicker.wheelview.WheelView) picker.findViewById(R.id.month_day)).setCurrentItem(day);
        picker.findViewById(R.id.tv_save_date).performClick();
        AppDriver.type(screen, numberEdit, number);
        d.pass(200);
        // Submitting starts the flight look-up. The wait gives its result time to appear in a new
        // popup, and ValetSteps.popup returns that latest popup rather than the date picker.
        screen.findViewById(submit).performClick();
        d.pass(1000);
        ValetSteps.popup().getContentView().findViewById(R.id.submit_btn).performClick();
        d.pass(500);
        // Going back returns the test to the booking form, so the next clicks reach the form and
        // not the flight screen.
        d.back();
    }

    @Test
    public void bookWithCarFlightsPriceAndAWash() {
        AppDriver d = new AppDriver();
        ParkingOrderActivity form = ValetSteps.openForm(d, "13800001001");
        assertEquals("T1航站楼", ValetSteps.text(form, R.id.address_tv));
        ValetSteps.addCar(d, form);
        assertEquals("粤B12345 红色速腾", ValetSteps.text(form, R.id.car_tv));
        // A click toggles the checkbox. A fresh form starts unchecked here, which is why book() in
        // ValetSteps checks isChecked before clicking.
        form.findViewById(R.id.protocal_cb).performClick();
        // With day item 1, pickTime sets the hour_min wheel; it sets hour_min_2 only for day item
        // 0.
        ValetSteps.pickTime(d, form, 1, 0); // tomorrow

        form.findViewById(R.id.return_info_rl).performClick();
        d.pass(1000);
        Activity back = d.screen(ReturnFlightActivity4.class);
        back.findViewById(R.id.flight_radio).performClick();
        // The return flight takes day item 5 and the outbound flight day item 0. Each screen is
        // opened from its own row on the form and returns to it before the next one is opened.
        flight(d, back, R.id.flight_date_rl, 5, R.id.flight_number_edit, "ZH9102", R.id.submit_btn);
        form.findViewById(R.id.go_info_rl).performClick();
        d.pass(500);
        flight(d, d.screen(GoFlightActivity.class), R.id.go_flight_date_rl, 0, R.id.go_flight_number_edit, "ZH9101",
                R.id.go_flight_submit_btn);
        assertTrue(ValetSteps.text(form, R.id.return_tv).endsWith("ZH9102"));
        assertTrue(ValetSteps.text(form, R.id.go_tv).endsWith("ZH9101"));
        // every started day at 60 yuan from the booking to the end of the return day (3 to 5 days)
        d.until(() -> form.findViewById(R.id.money_tv).isShown(), 3000);
        String price = ValetSteps.text(form, R.id.money_tv);
        // The price is for whole started days. For example, 3 days give 3 × 60 = 180 and 5 days
        // give 300. The assertion message carries the full text if none of the three totals
        // matches.
        assertTrue(price, price.matches("预估费用合计(180|240|300)\\.00元"));

        form.findViewById(R.id.submit_btn).performClick();
        // The wait is 15000 ms, far longer than elsewhere, because submitting has to create the
        // order before the services screen appears.
        assertTrue(d.until(() -> d.screen(ParkSelServiceActivity.class) != null, 15000));
        d.settle(); // the services screen's offers have loaded
        Activity services = d.screen(ParkSelServiceActivity.class);
        services.findViewById(R.id.wash_type_tv).performClick();
        d.pass(300);
        // Picking this wash type from the popup sets the wash fee to 60. The fee row then has to
        // read exactly that before the services are submitted.
        ValetSteps.popupText(d, "精洗");
        assertEquals("洗车费(60)元", ValetSteps.text(services, R.id.wash_fee_tv));
        services.findViewById(R.id.submit_btn).performClick();
        // The order screen can be on top before it has loaded the order, so the wait also needs
        // the status text to be non-empty.
        d.until(() -> d.screen(ParkingReserveSuccessActivity.class) != null
                && ValetSteps.text(d.screen(ParkingReserveSuccessActivity.class), R.id.orderinfo_status_tv).length() > 0, 5000);

        ParkingReserveSuccessActivity order = d.screen(ParkingReserveSuccessActivity.class);
        assertEquals("预订成功", ValetSteps.text(order, R.id.orderinfo_status_tv));
        assertEquals("速腾 红色 粤B12345", ValetSteps.text(order, R.id.orderinfo_car_tv));
        assertTrue(ValetSteps.text(order, R.id.orderinfo_returntime_tv).endsWith("ZH9102"));
        // The extra-services list fills in after the status does, so the wash name is polled for
        // before it is asserted.
        d.until(() -> AppDriver.texts(order.findViewById(R.id.com_moreservice_root)).contains("精洗"), 3000);
        assertTrue(AppDriver.texts(order.findViewById(R.id.com_moreservice_root)).contains("精洗"));
    }

    @Test
    public void noCarOrATimeTooSoonIsRefused() throws Exception {
        AppDriver d = new AppDriver();
        ParkingOrderActivity form = ValetSteps.openForm(d, "13800001002");
        form.findViewById(R.id.protocal_cb).performClick();
        ValetSteps.pickTime(d, form, 1, 0);
        // With no car added, submitting stops at this toast before the time is checked.
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("请添加车辆信息", ShadowToast.getTextOfLatestToast());

        ValetSteps.addCar(d, form);
        // the user lingered: the time picked is now only an hour away
        form.findViewById(R.id.time_rl).performClick();
        // Instead of turning the wheels, the picker's private listener is read by reflection and
        // called with now plus 3600 × 1000 ms, which is one hour ahead. The popup is then
        // dismissed by hand because its save button was never pressed.
        DatePickerPopup picker = (DatePickerPopup) ValetSteps.popup();
        java.lang.reflect.Field f = DatePickerPopup.class.getDeclaredField("onSelectDateListener");
        f.setAccessible(true);
        ((DatePickerPopup.OnSelectDateListener) f.get(picker)).onSelectDate(new Date(System.currentTimeMillis() + 3600 * 1000L));
        picker.dismiss();
        d.pass(200);
        form.findViewById(R.id.submit_btn).performClick();
        // One hour is under the two-hour minimum, so submitting is refused with this toast and no
        // services screen opens.
        assertEquals("只能预约两个小时之后的时间", ShadowToast.getTextOfLatestToast());
        d.pass(500);
        assertEquals(null, d.screen(ParkSelServiceActivity.class));
    }

    @Test
    public void eachStatusRangeOpensItsScreen() {
        Activity home = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        // The two arrays are parallel: statuses[i] must open screens[i]. Neighbouring samples
        // share a screen: 0 and 9 open the reservation screen, 25 and 34 the return-dispatch
        // screen, and 38 and -1 fall back to the home screen.
        int[] statuses = {0, 9, 10, 15, 20, 25, 34, 36, 38, -1};
        Class<?>[] screens = {ParkingReserveSuccessActivity.class, ParkingReserveSuccessActivity.class,
                ParkingDrivingActivity.class, ParkingSuccessActivity.class, PickingPreAllocateActivity.class,
                PickingAllocateActivity.class, PickingAllocateActivity.class, PaymentActivity.class,
                MainActivityNew.class, MainActivityNew.class};
        for (int i = 0; i < statuses.length; i++) {
            Hutil.goActByOrderStatus(home, statuses[i], "DB1");
            // getNextStartedActivity removes the intent it returns from Robolectric's queue. Each
            // pass of the loop therefore sees only the intent its own goActByOrderStatus call
            // started.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("status " + statuses[i], screens[i].getName(), next.getComponent().getClassName());
            // The serial number travels as the "serialnumber" extra for every status, including
            // those that lead home.
            assertEquals("DB1", next.getStringExtra("serialnumber"));
        }
    }

    @Test
    public void aRailwayReturnIsTakenWhileAFlightNumberStaysTyped() {
        AppDriver d = new AppDriver();
        ParkingOrderActivity form = ValetSteps.openForm(d, "13800001005");
        ValetSteps.pickTime(d, form, 1, 0);
        form.findViewById(R.id.return_info_rl).performClick();
        d.pass(1000);
        Activity back = d.screen(ReturnFlightActivity4.class);
        // A flight number is typed first, and then the railway option is chosen. Submitting must
        // take the railway details even though the flight field still holds text.
        back.findViewById(R.id.flight_radio).performClick();
        AppDriver.type(back, R.id.flight_number_edit, "CZ3002");
        back.findViewById(R.id.railway_radio).performClick();
        back.findViewById(R.id.railway_address_rl).performClick();
        // tv_ensure accepts the station the popup shows without changing it.
        ValetSteps.popup().getContentView().findViewById(R.id.tv_ensure).performClick();
        d.pass(200);
        back.findViewById(R.id.railway_date_rl).performClick();
        View picker = ValetSteps.popup().getContentView();
        ((com.byl.datepicker.wheelview.WheelView) picker.findViewById(R.id.month_day)).setCurrentItem(2);
        picker.findViewById(R.id.tv_save_date).performClick();
        d.pass(200);
        back.findViewById(R.id.submit_btn).performClick();
        d.pass(1000);
        // The return screen finishing after submit means the railway return was accepted, and the
        // form's return row is then filled in.
        assertTrue(back.isFinishing());
        assertTrue(ValetSteps.text(form, R.id.return_tv).length() > 0);
    }

    @Test
    public void theLastCarDeletedFromTheCarListLeavesTheFormWithoutACar() {
        AppDriver d = new AppDriver();
        // Booking first leaves the account with one saved car. The reopened form loads that car,
        // which is waited for before the car list is opened.
        ValetSteps.book(d, "13800001006");
        ParkingOrderActivity form = ValetSteps.openForm(d, "13800001006");
        assertTrue(d.until(() -> ValetSteps.text(form, R.id.car_tv).length() > 0, 5000));
        Activity list = d.start(new Intent(RuntimeEnvironment.getApplication(), CarListActivityNew.class));
        d.pass(1000);
        // The steps are: the title bar's right action, the first car row, the confirm button, then
        // the confirm button of the dialog. Tapping through ValetSteps.tap leaves time between
        // clicks for the view binder.
        ValetSteps.tap(d, list, R.id.tv_right_operation);
        ((ViewGroup) list.findViewById(R.id.carlist_cars_parent_ll)).getChildAt(0).performClick();
        ValetSteps.tap(d, list, R.id.carlist_sure_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit_btn).performClick();
        // The form was never reopened, so its car row can only empty by reacting to the deletion
        // of the only car.
        assertTrue(d.until(() -> ValetSteps.text(form, R.id.car_tv).isEmpty(), 5000));
    }

    @Test
    public void theReturnInfoOfAnOrderFromARailwayStationOpens() throws Exception {
        AppDriver d = new AppDriver();
        d.signIn("13800001004");
        // The order is created through PaymentTest's helper for the station the trailing comment
        // names, not through the form, and the order screen is opened directly with its serial
        // number.
        String sn = PaymentTest.booked("13800001004", "3"); // 示例火车站
        Activity order = d.start(new Intent(RuntimeEnvironment.getApplication(), ParkingReserveSuccessActivity.class)
                .putExtra("serialnumber", sn));
        assertTrue(d.until(() -> "未填写返程信息".equals(ValetSteps.text(order, R.id.orderinfo_returntime_tv)), 5000));
        order.findViewById(R.id.orderinfo_returntime_tv).performClick();
        assertTrue(d.until(() -> d.screen(ReturnFlightActivity4.class) != null, 3000));
        Activity back = d.screen(ReturnFlightActivity4.class);
        // The return screen is told by the startIsRailway extra that the order starts from a
        // railway station. Its submit button must be visible for the return info to be entered.
        assertTrue(back.getIntent().getBooleanExtra("startIsRailway", false));
        assertTrue(back.findViewById(R.id.submit_btn).isShown());
    }
}
