/*
 * Walks a parking refund claim on a finished valet order, starting from the orders list. The form
 * first refuses a submit with no amount, then one with no voucher photo. It then accepts an amount
 * of 30 with a gallery photo. The business refuses the claim through AppDriver.control. After a
 * pull-to-refresh, the row and the details screen show the refusal, its reason and the amount.
 * Resubmitting from the details refills the form with 30.0 and closes both screens. It reuses
 * MyOrdersTest's order and list helpers and UserAuthTest's toast and photo helpers.
 */
package com.selvito.feibotong.order_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_userinfo.UserAuthTest;
import com.selvito.feibotong.order_module.daibo.ValetSteps;
import com.selvito.feibotong.order_module.fragment.OrderParkFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParkingRefundTest {

    /** The valet order's row in the orders list, as it is bound now. */
    static View row(MyOrderActivity orders) {
        ListView list = (ListView) MyOrdersTest.tab(orders, OrderParkFragment.class).findViewById(R.id.lv_order_history);
        // Binds a fresh view for position 0, so the row's texts follow the adapter's current data;
        // the user has only this one valet order.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void aRefundNeedsAFeeWithItsVoucherPhotoAndARefusedOneIsSentAgainFromItsDetails() throws Exception {
        AppDriver d = new AppDriver();
        d.signIn("13800000018");
        String serial = MyOrdersTest.finishedValetOrder("13800000018", "粤B30001", 130);
        MyOrderActivity orders = (MyOrderActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        assertTrue(d.until(() -> MyOrdersTest.tab(orders, OrderParkFragment.class) != null
                && MyOrdersTest.rows((ListView) MyOrdersTest.tab(orders, OrderParkFragment.class).findViewById(R.id.lv_order_history)) == 1, 5000));
        AppDriver.clickText(row(orders), "停车退费");
        assertTrue(d.until(() -> d.screen(ParkingRefundActivity.class) != null, 3000));
        ParkingRefundActivity refund = d.screen(ParkingRefundActivity.class);

        // A submit with nothing filled in is refused on the amount first; the photo check only
        // follows once an amount is set.
        refund.findViewById(R.id.btn_submit).performClick();
        d.pass(200);
        assertEquals("请至少填写一个票据金额", UserAuthTest.toast());
        AppDriver.type(refund, R.id.et_order_taking_money, "30");
        refund.findViewById(R.id.btn_submit).performClick();
        d.pass(200);
        assertEquals("请拍摄接车凭证", UserAuthTest.toast());

        // the parking ticket's photo, picked from the gallery and uploaded
        UserAuthTest.pickPhoto(d, refund, refund.findViewById(R.id.iv_order_taking_voucher), "ticket.jpg");
        // Waits for the photo's delete control to show and the loading dialog to close, which
        // together mark the end of the upload.
        assertTrue(d.until(() -> refund.findViewById(R.id.tv_delete_taking_img).getVisibility() == View.VISIBLE
                && !refund.getLoadingDialog().isShowing(), 10000));
        refund.findViewById(R.id.btn_submit).performClick();
        // A successful submit closes the form.
        assertTrue(d.until(refund::isFinishing, 5000));
        assertTrue(d.until(() -> AppDriver.texts(row(orders)).contains("已提交"), 5000));

        // refused by the business: the details tell why and send the same claim again
        AppDriver.control("refund?serialnumber=" + serial + "&status=-1&reason=" + java.net.URLEncoder.encode("票据模糊", "UTF-8"));
        MyOrdersTest.pull(MyOrdersTest.tab(orders, OrderParkFragment.class).findViewById(R.id.pull_to_refresh));
        assertTrue(d.until(() -> AppDriver.texts(row(orders)).contains("退款拒绝"), 5000));
        AppDriver.clickText(row(orders), "退款拒绝");
        assertTrue(d.until(() -> d.screen(ParkingRefundDetailsActivity.class) != null
                && "票据模糊".equals(ValetSteps.text(d.screen(ParkingRefundDetailsActivity.class), R.id.tv_refund_reason)), 5000));
        ParkingRefundDetailsActivity details = d.screen(ParkingRefundDetailsActivity.class);
        assertEquals("退款已拒绝", ValetSteps.text(details, R.id.tv_progress));
        assertEquals("30.0元", ValetSteps.text(details, R.id.tv_order_taking_money));
        // ll_pick is hidden on the details screen of a refused claim.
        assertEquals(View.GONE, details.findViewById(R.id.ll_pick).getVisibility());

        details.findViewById(R.id.btn_submit).performClick();
        d.pass(500);
        ParkingRefundActivity again = (ParkingRefundActivity) d.top();
        // The form opened from the details comes filled with the claimed amount, shown as 30.0.
        assertEquals("30.0", ValetSteps.text(again, R.id.et_order_taking_money));
        again.findViewById(R.id.btn_submit).performClick();
        // Resubmitting must close both the new form and the details screen behind it.
        assertTrue(d.until(() -> again.isFinishing() && details.isFinishing(), 5000));
        assertTrue(d.until(() -> AppDriver.texts(row(orders)).contains("已提交"), 5000));
    }
}
