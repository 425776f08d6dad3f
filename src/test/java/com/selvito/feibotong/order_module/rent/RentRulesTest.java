/*
 * Checks RentHelper's routing rules and two order-state behaviours. started() calls
 * RentHelper.goOrderDetail and reads back which activity it launched; the owner-side test does the
 * same for goOwnerOrderStatus and also checks the id and carId extras. countdown() opens the
 * wait-for-payment screen for an order accepted at a given time, and the last test cancels a real
 * booking twice.
 */
package com.selvito.feibotong.order_module.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentDetailEntity;
import com.selvito.feibotong.bean.resp.rent.RentPaymentInfo;
import com.selvito.feibotong.order_module.rent.owner.OwnerAcceptFailActivity;
import com.selvito.feibotong.order_module.rent.owner.OwnerAcceptSuccActivity;
import com.selvito.feibotong.order_module.rent.owner.OwnerNewOrderActivity;
import com.selvito.feibotong.order_module.rent.owner.OwnerRefusedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RentRulesTest {

    /**
     * A bare detail entity with a fixed id, the given status and no payment info.
     */
    static RentDetailEntity order(String status) {
        RentDetailEntity e = new RentDetailEntity();
        e.id = "R1";
        e.status = status;
        return e;
    }

    static String started(RentDetailEntity e) {
        Application app = RuntimeEnvironment.getApplication();
        RentHelper.goOrderDetail(app, e);
        Intent next = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call sees only the launch
        // it triggered, and null means nothing was launched. The regex drops everything up to the
        // last dot, leaving the simple class name.
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void eachRenterStatusOpensItsScreenAndACancelledOrderDependsOnWhetherItWasPaid() {
        String[][] routes = {{"INIT", "RentDetailDispatchingActivity"}, {"ACCEPTED", "RentDetailWaitPayActivity"},
                {"PAID", "RentDetailWaitGetCarActivity"}, {"ASSIGN", "RentDetailWaitGetCarActivity"},
                {"STARTSEND", "RentDetailWaitGetCarActivity"}, {"RENT", "RentDetailWaitReturnActivity"},
                {"STARTGET", "RentDetailWaitReturnActivity"}, {"RETURNED", "RentDetailSettleActivity"},
                {"FINISH", "RentDetailFinishedActivity"}, {"CANCEL", "RentDetailCanceldispatchActivity"}};
        // The status is the assertion message, so a failure names the status that routed wrongly.
        for (String[] r : routes) assertEquals(r[0], r[1], started(order(r[0])));
        RentDetailEntity paid = order("CANCEL");
        paid.paymentInfo = new RentPaymentInfo();
        // A cancelled order with payment info, here an empty RentPaymentInfo, goes to the
        // paid-cancel screen instead of the plain cancel screen.
        assertEquals("RentDetailCancelPaidActivity", started(paid));
        // An unknown status launches nothing.
        assertNull(started(order("UNKNOWN")));
    }

    @Test
    public void eachOwnerAnswerOpensItsScreenAndACancelledOrderCountsAsLost() {
        Application app = RuntimeEnvironment.getApplication();
        Object[][] routes = {{"INIT", OwnerNewOrderActivity.class}, {"SUCCESS", OwnerAcceptSuccActivity.class},
                {"FAIL", OwnerAcceptFailActivity.class}, {"REFUSE", OwnerRefusedActivity.class},
                {"CANCEL", OwnerAcceptFailActivity.class}};
        for (Object[] r : routes) {
            // The entity argument is null, and each route still opens with the id and carId
            // extras; FAIL and CANCEL share the fail screen.
            RentHelper.goOwnerOrderStatus(app, (String) r[0], "R1", "C1", null);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) r[1]).getName(), next.getComponent().getClassName());
            assertEquals("R1", next.getStringExtra("id"));
            assertEquals("C1", next.getStringExtra("carId"));
        }
    }

    static String[] countdown(AppDriver d, long acceptedAt) {
        RentDetailEntity e = order("ACCEPTED");
        // The format keeps whole minutes only, so the seconds of acceptedAt are lost before the
        // screen sees them.
        e.acceptTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(acceptedAt));
        e.rentTotalFee = "530.00";
        e.violationDeposit = "2000.00";
        Activity a = d.start(new Intent(RuntimeEnvironment.getApplication(), RentDetailWaitPayActivity.class)
                .putExtra("id", e.id).putExtra("detail", e));
        // 1200 ms lets the countdown tick at least once before its minute and second texts are
        // read.
        d.pass(1200);
        return new String[]{((TextView) a.findViewById(R.id.minutes_tv)).getText().toString(),
                ((TextView) a.findViewById(R.id.second_tv)).getText().toString()};
    }

    @Test
    public void anAcceptedOrderMustBePaidWithinAnHourOfAcceptance() {
        AppDriver d = new AppDriver();
        // acceptTime keeps whole minutes: the deadline is an hour after the start of that minute
        long before = System.currentTimeMillis(), accepted = before - 20 * 60_000L;
        String minutes = countdown(d, accepted)[0];
        // Worked example: accepted at 12:00:30 gives a deadline of 13:00:00; with before at
        // 12:20:30, most is 39 (39.5 whole minutes), and least, taken after the screen ran, is 39
        // or less, so the shown minutes must fall in that range.
        long deadline = accepted - accepted % 60_000L + 60 * 60_000L;
        long most = (deadline - before) / 60_000L, least = (deadline - System.currentTimeMillis()) / 60_000L;
        long shown = Long.parseLong(minutes);
        org.junit.Assert.assertTrue(minutes, shown >= least && shown <= most);
        // Accepted 61 minutes ago, past the hour, the countdown stands at 00:00.
        String[] late = countdown(d, System.currentTimeMillis() - 61 * 60_000L);
        assertEquals("00", late[0]);
        assertEquals("00", late[1]);
    }

    @Test
    public void aCancelledOrderLeadsBackHomeAndCannotBeCancelledAgain() throws Exception {
        AppDriver d = new AppDriver();
        String id = com.selvito.feibotong.order_module.rent.owner.OwnerOrderTest.bookAsRenter(d, "13800002102");
        com.selvito.feibotong.module_base.BaseActivityNew dispatching = (com.selvito.feibotong.module_base.BaseActivityNew)
                d.start(new Intent(RuntimeEnvironment.getApplication(), RentDetailDispatchingActivity.class).putExtra("id", id));
        d.pass(500);
        // A successful cancel from the dispatching screen returns to the main screen with a toast.
        RentHelper.onClickCancelOrder(dispatching, id, false);
        org.junit.Assert.assertTrue(d.until(() -> d.screen(com.selvito.feibotong.module_main.MainActivityNew.class) != null, 5000));
        assertEquals("取消成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The same call on the now-cancelled order is refused with the status toast.
        RentHelper.onClickCancelOrder(dispatching, id, false);
        org.junit.Assert.assertTrue(d.until(() -> "订单当前状态不能取消".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
    }
}
