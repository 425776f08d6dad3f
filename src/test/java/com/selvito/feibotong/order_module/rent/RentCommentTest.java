/*
 * Rates a rent order through RentCommentActivity and checks three refusals in order: no score,
 * order not finished, order already rated. The order comes from OwnerOrderTest.bookAsRenter, and
 * AppDriver.control moves its status forward between attempts.
 */
package com.selvito.feibotong.order_module.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.order_module.rent.owner.OwnerOrderTest;

import io.lorbeza.properratingbar.ProperRatingBarWithText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RentCommentTest {

    /**
     * Starts the comment screen for the given order id, with a fixed brand name and an empty car
     * photo extra.
     */
    static Activity commentScreen(AppDriver d, String id) {
        return d.start(new Intent(RuntimeEnvironment.getApplication(), RentCommentActivity.class)
                .putExtra("id", id).putExtra("brandName", "丰田 凯美瑞").putExtra("carPhoto", ""));
    }

    @Test
    public void aFinishedRentIsRatedOnceAndAnUnratedOrUnfinishedOneIsRefused() throws Exception {
        AppDriver d = new AppDriver();
        String id = OwnerOrderTest.bookAsRenter(d, "13800002111");

        Activity early = commentScreen(d, id);
        ((ProperRatingBarWithText) early.findViewById(R.id.score_rb)).setRating(0);
        early.findViewById(R.id.subimt_btn).performClick();
        // A zero score is refused with this toast.
        assertEquals("请评分", ShadowToast.getTextOfLatestToast());
        d.pass(100);
        ((ProperRatingBarWithText) early.findViewById(R.id.score_rb)).setRating(4);
        early.findViewById(R.id.subimt_btn).performClick();
        // With a score the submit goes through and is refused because the order is not finished;
        // the screen stays open for the next try.
        assertTrue(d.until(() -> "订单未完成，不能评价".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(early.isFinishing());

        // ACCEPTED is set before FINISH, so the order steps through both statuses.
        AppDriver.control("rent/status?id=" + id + "&status=ACCEPTED");
        AppDriver.control("rent/status?id=" + id + "&status=FINISH");
        AppDriver.type(early, R.id.comment_edit, "车很干净");
        d.pass(100);
        early.findViewById(R.id.subimt_btn).performClick();
        // On success the screen closes and shows the success toast.
        assertTrue(d.until(early::isFinishing, 5000));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // A new screen for the same order is refused as already rated, even with a score of 5.
        Activity again = commentScreen(d, id);
        ((ProperRatingBarWithText) again.findViewById(R.id.score_rb)).setRating(5);
        again.findViewById(R.id.subimt_btn).performClick();
        assertTrue(d.until(() -> "订单已评价".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
