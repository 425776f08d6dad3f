/*
 * Checks the violation list against fines attached to a finished rent order of the signed-in user.
 * The order is created through AppDriver.control, and its id is read from the JSON reply. Two
 * fines are added to that order: one with no status, and one marked USERPAYED with an office. The
 * list is then opened from the main menu, and the texts of its two rows are compared.
 */
package com.selvito.feibotong.module_userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_main.MainActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViolationListTest {

    @Test
    public void finesFoundOnTheUsersRentOrdersAreListedUnhandledWithTheirDeadlineAndHandledWithTheOffice() {
        AppDriver d = new AppDriver();
        String phone = "13800002701";
        d.signIn(phone);
        String made = AppDriver.control("order?phone=" + phone + "&kind=rent&status=FINISH");
        // The control reply carries the created order under "made"; its id ties both fines below
        // to this order.
        String id = new JsonParser().parse(made).getAsJsonObject().getAsJsonObject("made").get("id").getAsString();
        // No status is passed, so this fine keeps the backend's default and is expected to be the
        // unhandled row.
        AppDriver.control("rent/violation?id=" + id + "&plateNo=%E7%B2%A4B12345&reason=%E9%97%AF%E7%BA%A2%E7%81%AF"
                + "&money=200&score=6&time=2026-12-01%2010:00");
        // Passing status=USERPAYED together with a unit makes this the handled row, the one that
        // shows its office.
        AppDriver.control("rent/violation?id=" + id + "&plateNo=%E7%B2%A4B12345&reason=%E8%BF%9D%E5%81%9C&money=150&score=0"
                + "&time=2026-11-20%2009:30&status=USERPAYED&unit=%E7%A6%8F%E7%94%B0%E4%BA%A4%E8%AD%A6");

        Activity main = d.start(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        main.findViewById(R.id.menu_violation_tv).performClick();
        d.pass(1500);
        ViolationListActivity list = d.screen(ViolationListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler);
        // Two fines give two rows; the unhandled one is expected first.
        assertEquals(2, rows.getAdapter().getItemCount());

        List<String> unhandled = AppDriver.texts(rows.getChildAt(0));
        assertEquals("粤B12345", unhandled.get(0));
        assertEquals("未处理", unhandled.get(1));
        // The expected deadline is fifteen days after the time given for the first fine, at the
        // same clock time.
        assertTrue(unhandled.toString(), unhandled.contains("请于2026-12-16 10:00之前处理完违章，超时未处理，飞泊通会自行处理，并收取一定的服务费"));
        // indexOfSubList > 0 requires these label and value texts to appear together, in this
        // order, somewhere after the first text, which is the plate.
        assertTrue(unhandled.toString(), Collections.indexOfSubList(unhandled, Arrays.asList("违章行为", "闯红灯", "罚款金额", "¥200",
                "扣分", "6分")) > 0);

        List<String> handled = AppDriver.texts(rows.getChildAt(1));
        assertEquals("已处理", handled.get(1));
        // The handled row must show the office pair and must not show the deadline notice, which
        // starts with 请于.
        assertTrue(handled.toString(), Collections.indexOfSubList(handled, Arrays.asList("处理机关", "福田交警")) > 0
                && !handled.toString().contains("请于"));
    }
}
