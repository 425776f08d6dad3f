/*
 * Drives the invoice flow end to end under Robolectric. Finished valet orders are picked on
 * ReceiptIndexActivity and written up on WriteReceiptActivity, then found again through
 * InvoiceHistoryActivity, ReceiptDetailActivity and ReceiptHistoryOrdersActivity. The static
 * helpers read a TextView, count a list's rows, tap a list row and search a view tree by text, and
 * the tests combine them with AppDriver waits. The second test starts the write screen with no
 * orders chosen and expects it to refuse and close.
 */
package com.selvito.feibotong.order_module.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.order_module.MyOrderActivity;
import com.selvito.feibotong.order_module.MyOrdersTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {

    /**
     * Casts the view to TextView, so an id of any other view type throws ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int rows(Activity a) {
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(R.id.fapiao_recycler)).getAdapter();
        // Counts rows from the BaseQuickAdapter's data list rather than from laid-out children, so
        // rows that are off screen still count; -1 means the list has no adapter yet, which keeps
        // "not loaded" apart from an empty list of 0.
        return ad == null ? -1 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ad).getData().size();
    }

    static void tapRow(AppDriver driver, Activity a, int position) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.fapiao_recycler);
        // Robolectric does not lay views out by itself, so the list is measured and laid out at a
        // fixed 1080x1920; without this no view holder exists, findViewHolderForAdapterPosition
        // returns null and the click throws. A position that does not fit in that size also
        // returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        driver.pass(200);
    }

    static View withText(View v, String text) {
        // Depth-first search that returns the first TextView in child order whose whole text
        // equals the given text, or null when none does; the match is exact, with no trimming.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void invoiceTwoFinishedOrdersThenFindTheInvoiceInTheHistory() throws Exception {
        AppDriver driver = new AppDriver();
        String phone = "13800000020";
        driver.signIn(phone);
        // Two finished orders worth 100 and 80 for the signed-in phone give the two rows and the
        // total checked below.
        MyOrdersTest.finishedValetOrder(phone, "粤B20001", 100);
        MyOrdersTest.finishedValetOrder(phone, "粤B20002", 80);

        MyOrderActivity orders = (MyOrderActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        // The wait needs both the invoice screen and its two rows, since the rows load after the
        // screen starts.
        orders.findViewById(R.id.tv_right_operation).performClick();
        assertTrue(driver.until(() -> driver.screen(ReceiptIndexActivity.class) != null
                && rows(driver.screen(ReceiptIndexActivity.class)) == 2, 5000));
        ReceiptIndexActivity index = driver.screen(ReceiptIndexActivity.class);
        // nothing chosen: going on is refused
        index.findViewById(R.id.fapiao_next_btn).performClick();
        driver.pass(300);
        // With no row chosen, the next button starts nothing, so no write screen exists.
        assertEquals(null, driver.screen(WriteReceiptActivity.class));
        tapRow(driver, index, 0);
        tapRow(driver, index, 1);
        // Both taps select their rows: 2 orders, 100 + 80 = 180.00.
        assertEquals("2个订单共180.00元", text(index, R.id.fapiao_total_money_tv));
        index.findViewById(R.id.fapiao_next_btn).performClick();

        assertTrue(driver.until(() -> driver.screen(WriteReceiptActivity.class) != null, 5000));
        WriteReceiptActivity write = driver.screen(WriteReceiptActivity.class);
        driver.pass(500);
        // The chosen amount carries over from the index screen into the write screen.
        assertEquals("￥180.00", text(write, R.id.kaipiao_money_tv));
        write.findViewById(R.id.kaipiao_submit_btn).performClick();
        // Submitting with an empty invoice header is refused with this toast.
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        driver.pass(200);
        write.findViewById(R.id.kapiao_e_bill_ctv).performClick();
        AppDriver.type(write, R.id.kaipiao_head_edit, "示例科技有限公司");
        AppDriver.type(write, R.id.kaipiao_tax_num_edit, "91440300MA5DXXXX1X");
        AppDriver.type(write, R.id.kaipiao_email_edit, "finance@example.com");
        driver.pass(200);
        write.findViewById(R.id.kaipiao_submit_btn).performClick();
        // The submit opens a dialog; its button is found by its 确认 text in the dialog's view tree.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        // Invoiced orders leave the index list, so its rows drop to 0 once the success screen
        // opens.
        assertTrue(driver.until(() -> driver.screen(ReceiptSuccessActivity.class) != null && rows(index) == 0, 5000));

        // On the index screen, tv_right_operation opens the invoice history, which holds the one
        // invoice just made.
        index.findViewById(R.id.tv_right_operation).performClick();
        assertTrue(driver.until(() -> driver.screen(InvoiceHistoryActivity.class) != null
                && rows(driver.screen(InvoiceHistoryActivity.class)) == 1, 5000));
        tapRow(driver, driver.screen(InvoiceHistoryActivity.class), 0);
        assertTrue(driver.until(() -> driver.screen(ReceiptDetailActivity.class) != null
                && "示例科技有限公司".equals(text(driver.screen(ReceiptDetailActivity.class), R.id.rise_tv)), 5000));
        ReceiptDetailActivity detail = driver.screen(ReceiptDetailActivity.class);
        // One invoice covering both orders; tapping this row lists those 2 orders.
        assertEquals("1张发票，含2个订单", text(detail, R.id.orders_tv));
        detail.findViewById(R.id.orders_ll).performClick();
        assertTrue(driver.until(() -> driver.screen(ReceiptHistoryOrdersActivity.class) != null
                && rows(driver.screen(ReceiptHistoryOrdersActivity.class)) == 2, 5000));
    }

    @Test
    public void anInvoiceNeedsAChosenOrder() {
        AppDriver driver = new AppDriver();
        driver.signIn("13800000021");
        WriteReceiptActivity write = (WriteReceiptActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(),
                WriteReceiptActivity.class));
        // Without chosen orders the screen shows this toast and finishes at once.
        assertEquals("没有选择订单", ShadowToast.getTextOfLatestToast());
        assertTrue(write.isFinishing());
    }
}
