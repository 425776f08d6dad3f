/*
 * Opens the self-parking lot map, SelParkingActivity4, with a booking built the way
 * ParkingOrderActivity passes it, finds a lot's marker among the map overlays and taps it, then
 * books from the panel below. openLots, tapLot, book and title are reused by SelfParkOrderTest,
 * which starts from the SelfParkDetailActivity that book returns. The test checks the marker's
 * info window, the lot's detail page and the booked order's fields.
 */
package com.selvito.feibotong.order_module.zibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.ParkingOrderZibo;
import com.selvito.feibotong.bean.entity.ZiboParkingEntity;
import com.selvito.feibotong.module_base.utils.HTimeUtil;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelfParkBookTest {

    /** Signs in and opens the lot map as ParkingOrderActivity does for a self-parking booking from terminal 1. */
    public static SelParkingActivity4 openLots(AppDriver driver, String phone) {
        driver.signIn(phone);
        ParkingOrderZibo order = new ParkingOrderZibo();
        // The booking is three hours from now; bookingTime holds it as a server-format string and
        // bookingtimeUnix as seconds, since getTime gives milliseconds.
        Date when = new Date(System.currentTimeMillis() + 3 * 3600 * 1000L);
        order.terminalId = "1";
        order.terminalName = "T1航站楼";
        order.carNo = "京A12345";
        order.bookingTime = HTimeUtil.date2Server_YearMonthDayHM(when);
        order.bookingtimeUnix = when.getTime() / 1000L;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelParkingActivity4.class).putExtra("data", order)
                .putExtra("startIsRailway", false);
        SelParkingActivity4 lots = (SelParkingActivity4) driver.start(intent);
        // Waits until the map has at least one overlay, as the lots have then loaded; the result
        // is not asserted, so a slow load shows up later as null from tapLot.
        driver.until(() -> !((MapView) lots.findViewById(R.id.mapView)).getMap().getOverlays().isEmpty(), 5000);
        return lots;
    }

    /** Taps the lot's marker on the map; returns the marker. */
    static Marker tapLot(SelParkingActivity4 lots, int parkingId) {
        MapView map = (MapView) lots.findViewById(R.id.mapView);
        // Only markers with an extra-info bundle are checked; each one's data entry is read as a
        // ZiboParkingEntity and matched on parkingId. The first match is clicked and returned;
        // with no match nothing is clicked and null is returned.
        for (Overlay o : map.getMap().getOverlays()) {
            if (o instanceof Marker && ((Marker) o).getExtraInfo() != null
                    && ((ZiboParkingEntity) ((Marker) o).getExtraInfo().getSerializable("data")).parkingId == parkingId) {
                map.getMap().performMarkerClick((Marker) o);
                return (Marker) o;
            }
        }
        return null;
    }

    /** Books lot A (outdoor) from the map; returns the order screen the app opens. */
    public static SelfParkDetailActivity book(AppDriver driver, String phone) {
        SelParkingActivity4 lots = openLots(driver, phone);
        // Lot 101 is lot A; the outdoor option sets the space type before the button books.
        tapLot(lots, 101);
        lots.findViewById(R.id.sel_park_outdoor_radio).performClick();
        lots.findViewById(R.id.sel_park_btn).performClick();
        // The wait ends once the detail screen shows its order number, which appears only after
        // the order loads.
        driver.until(() -> driver.screen(SelfParkDetailActivity.class) != null
                && driver.screen(SelfParkDetailActivity.class).findViewById(R.id.order_num_tv).isShown(), 5000);
        return driver.screen(SelfParkDetailActivity.class);
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void bookALotFromTheMapAfterReadingItsPage() {
        AppDriver driver = new AppDriver();
        SelParkingActivity4 lots = openLots(driver, "13800000012");
        // terminal 1 is served by lots A and B; tapping A shows its prices, and its page opens from the bubble
        assertNotNull(tapLot(lots, 101));
        MapView map = (MapView) lots.findViewById(R.id.mapView);
        // The tapped marker's info window lists the outdoor price, and the panel below names the
        // lot.
        assertTrue(AppDriver.texts(map.getMap().getInfoWindow().getView()).contains("室外:20元/天"));
        assertEquals("示例停车场A", ((TextView) lots.findViewById(R.id.sel_park_name_tv)).getText().toString());
        // The bubble's detail link opens the lot's page, whose title is the lot name.
        map.getMap().getInfoWindow().getView().findViewById(R.id.info_detail_tv).performClick();
        driver.until(() -> driver.screen(ParkingDetailActivity.class) != null
                && title(driver.screen(ParkingDetailActivity.class)).equals("示例停车场A"), 5000);
        ParkingDetailActivity page = driver.screen(ParkingDetailActivity.class);
        assertEquals("距离机场3.2千米", ((TextView) page.findViewById(R.id.parking_detail_distance_tv)).getText().toString());
        // Closing the page returns to the map with lot A still selected.
        page.finish();

        lots.findViewById(R.id.sel_park_outdoor_radio).performClick();
        lots.findViewById(R.id.sel_park_btn).performClick();
        assertTrue(driver.until(() -> driver.screen(SelfParkDetailActivity.class) != null
                && driver.screen(SelfParkDetailActivity.class).findViewById(R.id.order_num_tv).isShown(), 5000));
        SelfParkDetailActivity detail = driver.screen(SelfParkDetailActivity.class);
        // Booking closes the map screen.
        assertTrue(lots.isFinishing());
        // The title reads 预订成功, and the fields repeat the lot, the outdoor type and the car number
        // set in openLots.
        assertEquals("预订成功", title(detail));
        assertEquals("示例停车场A", ((TextView) detail.findViewById(R.id.park_name_tv)).getText().toString());
        assertEquals("室外", ((TextView) detail.findViewById(R.id.park_type_tv)).getText().toString());
        assertEquals("京A12345", ((TextView) detail.findViewById(R.id.carno_tv)).getText().toString());
    }
}
