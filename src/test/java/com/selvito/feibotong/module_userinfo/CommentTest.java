/*
 * Covers rating a finished valet order. One test makes a full comment that earns fly beans and
 * appears in the comment list and the order detail. Others check the refusals for a missing
 * overall score or an unpaid order, and a share that the share app cancels. The last rates the
 * parking driver and follows a chosen gift into tip payment. The helpers build a paid order, open
 * the comment screen the way payment does and wait for its share info, and tap rating-bar stars
 * found by their child tag.
 */
package com.selvito.feibotong.module_userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.bean.event.RefreshDaiboOrderEvent;
import com.selvito.feibotong.order_module.OrderDetailActivityNew;
import com.selvito.feibotong.order_module.daibo.ParkingReserveSuccessActivity;
import com.selvito.feibotong.order_module.daibo.PaymentTest;
import com.selvito.feibotong.order_module.daibo.TipFeePaymentActivity;
import com.selvito.feibotong.order_module.daibo.ValetSteps;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /** A valet order paid by WeChat (the payment asked for, then marked through by the business). */
    static String paidOrder(String phone) throws Exception {
        // The API's pay call asks for a WeChat payment without its response being inspected; the
        // control call then marks the order paid on the backend.
        String sn = PaymentTest.orderAwaitingPayment(phone);
        Map<String, String> form = new HashMap<>();
        form.put("serialnumber", sn);
        form.put("paymenttype", "wechat");
        FbtApiManager.getInstance().getFbtApi().pay(form).execute();
        AppDriver.control("paid?kind=valet&id=" + sn);
        return sn;
    }

    /** The comment screen as the payment screen opens it. */
    static CommentActivityNew open(AppDriver d, String sn) {
        // The wait holds until the 驾驶平稳 tag shows and the hint contains 20, the fly beans from the
        // share info, so callers act only after both have loaded.
        CommentActivityNew c = (CommentActivityNew) d.start(new Intent(RuntimeEnvironment.getApplication(), CommentActivityNew.class)
                .putExtra("serialnumber", sn).putExtra("from_payment_fragment", true));
        d.until(() -> AppDriver.texts(c.findViewById(android.R.id.content)).contains("驾驶平稳")
                && String.valueOf(((TextView) c.findViewById(R.id.et_comment)).getHint()).contains("20"), 5000);
        return c;
    }

    /** Taps the n-th star (from 1) of a rating bar. */
    static void rate(View bar, int stars) {
        // Star n carries child tag n−1, so asking for 5 stars taps the child tagged 4.
        View tick = tick(bar, stars - 1);
        tick.performClick();
    }

    private static View tick(View v, int index) {
        // Depth-first search, parent before children: it returns the first view whose tag under
        // prb_child_tag_id equals index, or null if none matches.
        Object tag = v.getTag(R.id.prb_child_tag_id);
        if (tag instanceof Integer && (Integer) tag == index) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = tick(((ViewGroup) v).getChildAt(i), index);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void aRatedCommentEarnsFlyBeansAndShowsInTheCommentList() throws Exception {
        AppDriver d = new AppDriver();
        d.signIn("13800001101");
        String sn = paidOrder("13800001101");
        CommentActivityNew c = open(d, sn);
        // the share info fills the hint with the fly beans to earn and both drivers' names
        assertTrue(String.valueOf(((TextView) c.findViewById(R.id.et_comment)).getHint()).contains("20"));
        // Both driver names are a fixed prefix plus the serial's last four characters; a serial
        // ending in 1234 gives 接车司机1234 and 送车司机1234.
        String tail = sn.substring(sn.length() - 4);
        assertEquals("接车司机" + tail, ((TextView) c.findViewById(R.id.tv_parking_driver_name)).getText().toString());
        assertEquals("送车司机" + tail, ((TextView) c.findViewById(R.id.tv_picking_driver_name)).getText().toString());
        rate(c.findViewById(R.id.rb_service_score), 5);
        rate(c.findViewById(R.id.rb_parking_score), 4);
        rate(c.findViewById(R.id.rb_picking_score), 5);
        AppDriver.type(c, R.id.et_comment, "司机很准时，车子完好无损，下次还用");
        c.findViewById(R.id.btn_comment).performClick();
        assertTrue(d.until(() -> d.screen(CommentSuccessActivity.class) != null, 5000));
        Activity ok = d.screen(CommentSuccessActivity.class);
        // The 20 earned beans must appear on the success screen and as feidou in the user's
        // backend record.
        assertTrue(AppDriver.texts(ok.findViewById(android.R.id.content)).contains("恭喜获得20飞豆"));
        assertEquals("20", AppDriver.field(AppDriver.control("user?phone=13800001101"), "feidou"));

        ok.findViewById(R.id.btn_activity_comment_success_view_comment).performClick();
        assertTrue(d.until(() -> d.screen(CommentListActivity.class) != null, 3000));
        Activity list = d.screen(CommentListActivity.class);
        assertTrue(d.until(() -> AppDriver.texts(list.findViewById(android.R.id.content))
                .contains("司机很准时，车子完好无损，下次还用"), 5000));

        // the order's detail shows it under 我的评价, with no button to comment again
        Activity detail = d.start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivityNew.class).putExtra("serialnumber", sn));
        // The detail pages load asynchronously, so the adapter is awaited. Page index 2 must show
        // the comment and no 现在评价 button.
        ViewPager pages = (ViewPager) detail.findViewById(R.id.vp_order_detail);
        assertTrue(d.until(() -> pages.getAdapter() != null, 5000));
        pages.setCurrentItem(2);
        d.pass(300);
        java.util.List<String> mine = AppDriver.texts(pages);
        // The page's texts serve as the failure message, so a failing run shows what was listed.
        assertTrue(mine.toString(), mine.contains("司机很准时，车子完好无损，下次还用") && !mine.contains("现在评价"));
    }

    @Test
    public void aCommentWithoutAnOverallScoreOrOnAnUnpaidOrderIsRefused() throws Exception {
        AppDriver d = new AppDriver();
        d.signIn("13800001102");
        String sn = paidOrder("13800001102");
        CommentActivityNew c = open(d, sn);
        // The overall service bar is left unrated. The screen refuses at once with a toast, which
        // is why no wait comes before the assertion.
        rate(c.findViewById(R.id.rb_parking_score), 4);
        rate(c.findViewById(R.id.rb_picking_score), 5);
        c.findViewById(R.id.btn_comment).performClick();
        assertEquals("请给整体服务评分！", ShadowToast.getTextOfLatestToast());
        d.pass(500);
        assertNull(d.screen(CommentSuccessActivity.class));

        // A second, never-paid order opens the same screen. With all three scores given, the
        // refusal arrives later as a toast, so the test waits for it before asserting.
        String unpaid = PaymentTest.orderAwaitingPayment("13800001102");
        CommentActivityNew c2 = open(d, unpaid);
        rate(c2.findViewById(R.id.rb_service_score), 5);
        rate(c2.findViewById(R.id.rb_parking_score), 5);
        rate(c2.findViewById(R.id.rb_picking_score), 5);
        c2.findViewById(R.id.btn_comment).performClick();
        d.until(() -> "订单未完成，暂不能评价".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("订单未完成，暂不能评价", ShadowToast.getTextOfLatestToast());
        assertNull(d.screen(CommentSuccessActivity.class));
    }

    @Test
    public void sharingTheCommentThatTheShareAppCancelsLeavesTheShareTipShown() throws Exception {
        AppDriver d = new AppDriver();
        d.signIn("13800003301");
        String sn = paidOrder("13800003301");
        CommentActivityNew c = open(d, sn);
        // The share tip shows before any share, and the logo saved as share.png must be 72 px wide
        // once the file exists.
        assertEquals(View.VISIBLE, c.findViewById(R.id.tv_activity_comment_share_tips).getVisibility());
        // the share logo is saved as the picture that the share sends
        File saved = new File(c.getExternalFilesDir(null), "share.png");
        assertTrue(d.until(saved::exists, 5000));
        assertEquals(72, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        // The right-hand action opens the share chooser, and its WeChat entry leads to the share
        // that the app cancels. Afterwards the chooser is closed, the tip is still visible, and
        // the backend record keeps shared at 0.
        c.findViewById(R.id.tv_right_operation).performClick();
        View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        chooser.findViewById(R.id.share_wx_tv).performClick();
        d.pass(1000);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, c.findViewById(R.id.tv_activity_comment_share_tips).getVisibility());
        assertEquals(0, FbtApiManager.getInstance().getFbtApi().getCommentShareInfo(sn).execute().body().record.shared);
    }

    @Test
    public void theParkingDriverIsRatedOnceTheCarIsParkedAndAChosenGiftGoesToPayment() {
        AppDriver d = new AppDriver();
        // ValetSteps books the order and advances it with moveTo(…, 15). After that, the top
        // screen must show a visible 接车评价 button.
        ParkingReserveSuccessActivity booked = ValetSteps.book(d, "13800001103");
        String sn = ValetSteps.serial(booked);
        ValetSteps.moveTo(d, sn, 15);
        Activity parked = d.top();
        assertTrue(d.until(() -> "接车评价".equals(ValetSteps.text(parked, R.id.orderinfo_1_btn))
                && parked.findViewById(R.id.orderinfo_1_btn).isShown(), 5000));
        parked.findViewById(R.id.orderinfo_1_btn).performClick();
        assertTrue(d.until(() -> d.screen(CommentParkingDriverActivity.class) != null, 3000));
        CommentParkingDriverActivity rating = d.screen(CommentParkingDriverActivity.class);
        // The gift prices load after the screen opens, and the wait ends when the first gift shows
        // a ￥ price.
        d.until(() -> ValetSteps.text(rating, R.id.gift_1_ctv).startsWith("￥"), 5000);

        // Submitting with no score is refused at once. A 5-star rating makes the gift row visible,
        // and choosing the ￥2.00 gift makes submit open tip payment for that amount and finish the
        // rating screen.
        rating.findViewById(R.id.comment_btn).performClick();
        assertEquals("请给接车司机评分！", ShadowToast.getTextOfLatestToast());
        rate(rating.findViewById(R.id.score), 5);
        assertEquals(View.VISIBLE, rating.findViewById(R.id.gift_cls).getVisibility());
        assertEquals("￥2.00\n送瓶水给TA", ValetSteps.text(rating, R.id.gift_1_ctv));
        rating.findViewById(R.id.gift_1_ctv).performClick();
        rating.findViewById(R.id.comment_btn).performClick();
        assertTrue(d.until(() -> d.screen(TipFeePaymentActivity.class) != null, 5000));
        assertTrue(rating.isFinishing());
        Activity pay = d.screen(TipFeePaymentActivity.class);
        d.until(() -> "去支付（¥2.00）".equals(ValetSteps.text(pay, R.id.tipfee_pay_btn)), 5000);
        assertEquals("去支付（¥2.00）", ValetSteps.text(pay, R.id.tipfee_pay_btn));

        // rated: the parked screen no longer offers it
        pay.finish();
        // Posting the refresh event makes the parked screen reload the order, after which it no
        // longer shows the rating button.
        d.back();
        EventBus.getDefault().post(new RefreshDaiboOrderEvent(null));
        assertTrue(d.until(() -> !parked.findViewById(R.id.orderinfo_1_btn).isShown(), 5000));
        d.settle(); // the refresh's rent check dismisses the loading dialog when it lands: not in the next test
    }
}
