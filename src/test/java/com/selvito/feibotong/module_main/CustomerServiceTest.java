/*
 * Drives the customer-service flow through AppDriver and the test backend: sign in, create orders
 * by control calls, open the service screen from home's message icon, then search questions,
 * browse a theme, mark an answer solved, link another order and open a message. Screen checks read
 * visible text through AppDriver.texts or dump. List rows are drawn by the list's own adapter
 * through row, and withText and near find views by text and by id around a found view.
 */
package com.selvito.feibotong.module_main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonParser;
import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentMessageResp;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_userinfo.MessageListActivity;
import com.selvito.feibotong.module_userinfo.UserAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    /**
     * Asks the backend to create a valet order with the given status for the phone and returns its
     * serial number from the reply's made.serialnumber.
     */
    private static String order(String phone, int status) {
        String made = AppDriver.control("order?phone=" + phone + "&kind=valet&status=" + status);
        return new JsonParser().parse(made).getAsJsonObject().getAsJsonObject("made").get("serialnumber").getAsString();
    }

    /**
     * Whatever screen ends on top after the message icon is clicked is returned unchecked, so
     * callers assert its type.
     */
    private static Activity service(AppDriver driver) {
        Activity main = driver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        driver.pass(2000);
        main.findViewById(R.id.home_msg_iv).performClick();
        driver.pass(1500);
        return driver.top();
    }

    /**
     * All visible texts joined by List.toString; used both as the searched string and as the
     * assertion message.
     */
    private static String page(Activity a) {
        return AppDriver.texts(a.getWindow().getDecorView()).toString();
    }

    @Test
    public void questionsBySearchAndThemeAreAnsweredAndTheAnswerCanBeMarkedSolved() throws Exception {
        String phone = "13800032901";
        AppDriver driver = new AppDriver();
        driver.signIn(phone);
        String serial = order(phone, 12); // parked
        Activity cs = service(driver);
        assertTrue(String.valueOf(cs), cs instanceof CustomerServiceActivity);
        assertTrue(page(cs), page(cs).contains("订单编号：" + serial) && page(cs).contains("代客泊车"));
        // dump leaves out only gone views, so this also matches a text in an invisible view, which
        // texts would skip.
        assertTrue(AppDriver.dump(cs.getWindow().getDecorView()).contains("如何查看停车轨迹")); // fits a parked order

        AppDriver.type(cs, R.id.et_problem, "退款");
        cs.findViewById(R.id.btn_confirm).performClick();
        driver.pass(1500);
        assertTrue(page(cs), page(cs).contains("如何申请退款"));
        AppDriver.type(cs, R.id.et_problem, "洗衣机");
        cs.findViewById(R.id.btn_confirm).performClick();
        driver.pass(1500);
        RecyclerView bubbles = (RecyclerView) cs.findViewById(R.id.rv_customer_service);
        // The last row is bound fresh through the adapter, so the check holds even if the list has
        // not laid that row out.
        View none = row(bubbles, bubbles.getAdapter().getItemCount() - 1);
        assertTrue(AppDriver.texts(none).toString(), AppDriver.texts(none).contains("抱歉，没有找到您想要的问题，您可以拨打我们的人工客服热线"));

        // Finds the tv_text view reading the theme name in the more-problems list, then the
        // nearest ll_click around it, the theme row's clickable part.
        near(withText(cs.findViewById(R.id.rv_more_problem), R.id.tv_text, "代客泊车"), R.id.ll_click).performClick();
        driver.pass(1500);
        Activity talk = driver.top();
        assertTrue(String.valueOf(talk), talk instanceof CustomerServiceConsultationActivity);
        near(withText(talk.getWindow().getDecorView(), R.id.tv_datas, "如何预约代客泊车"), R.id.rl_data).performClick();
        driver.pass(1500);
        RecyclerView chat = (RecyclerView) talk.findViewById(R.id.rv_data_list);
        View answer = row(chat, chat.getAdapter().getItemCount() - 1);
        assertTrue(AppDriver.texts(answer).toString(), AppDriver.texts(answer).contains("在首页点击预约泊车，选择航站楼、车辆和时间后提交订单即可。"));
        // Marking the answer solved should add a thank-you row at the end of the chat.
        answer.findViewById(R.id.ll_solve_click).performClick();
        driver.pass(1000);
        View thanks = row(chat, chat.getAdapter().getItemCount() - 1);
        assertTrue(AppDriver.texts(thanks).toString(), AppDriver.texts(thanks).contains("感谢您的支持，我们会越做越好的"));

        // Closing the chat and opening the same theme again checks that the first row then shows
        // the question asked before.
        talk.finish();
        near(withText(cs.findViewById(R.id.rv_more_problem), R.id.tv_text, "代客泊车"), R.id.ll_click).performClick();
        driver.pass(1500);
        RecyclerView again = (RecyclerView) driver.top().findViewById(R.id.rv_data_list);
        assertTrue(AppDriver.texts(row(again, 0)).toString(), AppDriver.texts(row(again, 0)).contains("如何预约代客泊车")); // today's question
    }

    @Test
    public void anotherOrderCanBeLinkedAndAMessageOpensItsScreenAndIsRead() throws Exception {
        String phone = "13800032902";
        AppDriver driver = new AppDriver();
        driver.signIn(phone);
        // Two orders, so there is another one to link; the older serial is the one picked below.
        String older = order(phone, 2);
        order(phone, 12);
        // The message title is URL-encoded; the backend's reply must report "ok":true.
        String sent = AppDriver.control("message?phone=" + phone + "&title=" + enc("请完成实名认证") + "&messageChanel=AUTH");
        assertTrue(sent, sent.contains("\"ok\":true"));
        Activity cs = service(driver);
        AppDriver.type(cs, R.id.et_problem, "发票");
        cs.findViewById(R.id.btn_confirm).performClick();
        driver.pass(1500);

        cs.findViewById(R.id.tv_old_customer).performClick();
        driver.pass(1500);
        Activity pick = driver.top();
        assertTrue(String.valueOf(pick), pick instanceof CustomerServiceSelectOrderActivity);
        // Ticks the row showing the older serial, then confirms with the right-hand title action,
        // which should return it to the service screen.
        near(withText(pick.getWindow().getDecorView(), R.id.tv_serial_number, older), R.id.iv_select).performClick();
        pick.findViewById(R.id.tv_right_operation).performClick();
        driver.pass(1500);
        assertTrue(page(cs), page(cs).contains("订单编号：" + older));

        cs.findViewById(R.id.home_msg_ivs).performClick();
        driver.pass(1500);
        Activity messages = driver.top();
        assertTrue(String.valueOf(messages), messages instanceof MessageListActivity);
        // With id -1 the innermost view holding the title is found; the loop then climbs to the
        // list row itself so the click reaches the row's handler.
        View row = withText(messages.getWindow().getDecorView(), -1, "请完成实名认证");
        assertNotNull(page(messages), row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        driver.pass(1500);
        assertTrue(String.valueOf(driver.top()), driver.top() instanceof UserAuthActivity);
        // A direct API call reads the messages back after the screen opened; the first must now be
        // marked read.
        RentMessageResp left = FbtApiManager.getInstance().getFbtApi().rent_messages("v1.0.0").execute().body();
        assertTrue(left.result.get(0).readFlag);
    }

    /** The view of that id (any view when -1, then the innermost) whose visible texts hold the text. */
    static View withText(View v, int id, String text) {
        // Children are searched first, so the deepest view holding the text wins and an ancestor
        // is returned only when no child matched.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), id, text);
                if (f != null) return f;
            }
        }
        // The texts are joined with ", ", so a text split over two views matches only at a view
        // holding both.
        boolean holds = AppDriver.texts(v).toString().contains(text);
        return holds && (id == -1 || v.getId() == id) ? v : null;
    }

    /** The nearest view of that id around the given view (in it or in its parents' subtrees). */
    static View near(View v, int id) {
        // Climbs from the view through its parents; findViewById searches each one's own subtree,
        // so the first hit is the match in the closest enclosing subtree.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            View f = p.findViewById(id);
            if (f != null) return f;
        }
        return null;
    }

    /** Row i of the list as the list's own adapter draws it. */
    static View row(RecyclerView list, int i) {
        RecyclerView.Adapter a = list.getAdapter();
        // The holder is made and bound outside the list's own layout, so the returned view is
        // never attached to the list.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    /**
     * UTF-8 URL encoding lets the Chinese title travel in the control call's query.
     */
    static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
