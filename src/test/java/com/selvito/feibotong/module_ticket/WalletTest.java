/*
 * Drives the wallet through its screens. It covers a top-up that changes the balance only once the
 * backend marks it paid, and a withdrawal gated by the real-name ID check and a texted code. It
 * also covers the refusals for an out-of-range amount and for a missing ID check. The helpers read
 * the backend's wallet record as JSON through a control call, read a TextView's text, and find the
 * code dialog while it shows. Each test signs in with its own phone number.
 */
package com.selvito.feibotong.module_ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_userinfo.UserAuthActivity;
import com.selvito.feibotong.module_userinfo.UserAuthTest;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * The tests read charges, balance and authCode from this object. An extra wechat parameter in
     * the query is used further down to bind the account name that the withdrawal result screen
     * shows.
     */
    static JsonObject wallet(String query) {
        return new JsonParser().parse(AppDriver.control("wallet?" + query)).getAsJsonObject();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The code dialog's window, once it shows. */
    static View codeDialog(Activity a) {
        // The result is null both before a fragment with the tag input_code is added and before
        // its dialog exists, which is why callers poll it inside until.
        DialogFragment f = (DialogFragment) a.getFragmentManager().findFragmentByTag("input_code");
        return f == null || f.getDialog() == null ? null : f.getDialog().getWindow().getDecorView();
    }

    @Test
    public void aTopUpCountsOnlyOncePaidAndIsWithdrawnToWeChatAfterTheIdCheckOnlyWithTheTextedCode() throws Exception {
        AppDriver d = new AppDriver();
        String phone = "13800001801";
        d.signIn(phone);
        Activity walletScreen = d.start(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        d.until(() -> "0.00".equals(text(walletScreen, R.id.balance_tv)), 5000);
        walletScreen.findViewById(R.id.balance_layout).performClick();
        assertTrue(d.until(() -> d.screen(BalanceActivity.class) != null, 3000));
        Activity balance = d.screen(BalanceActivity.class);
        balance.findViewById(R.id.charge_btn).performClick();
        assertTrue(d.until(() -> d.screen(BalanceChargeActivity.class) != null, 3000));
        Activity charge = d.screen(BalanceChargeActivity.class);
        AppDriver.type(charge, R.id.money_edit, "100");
        charge.findViewById(R.id.charge_btn).performClick();
        // Clicking charge creates a charge record right away but does not credit it. With WeChat
        // not installed under the test, the app shows the toast asserted next, and the balance
        // stays 0.
        d.until(() -> wallet("phone=" + phone).getAsJsonArray("charges").size() == 1, 5000);
        d.pass(500);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(0.0, wallet("phone=" + phone).get("balance").getAsDouble(), 0.001);

        // The only charge is marked paid on the backend first; the app is then fed a WeChat pay
        // result code 0 (success), which opens the charge result screen.
        String chargeId = wallet("phone=" + phone).getAsJsonArray("charges").get(0).getAsJsonObject().get("id").getAsString();
        AppDriver.control("paid?kind=wallet&id=" + chargeId);
        d.wechatPayResult(0);
        assertTrue(d.until(() -> d.screen(BalanceChargeResultActivity.class) != null, 3000));
        // An index above 0 requires the four texts to appear consecutively and in this order, and
        // not as the screen's very first texts.
        assertTrue(Collections.indexOfSubList(AppDriver.texts(d.screen(BalanceChargeResultActivity.class).findViewById(android.R.id.content)),
                Arrays.asList("充值金额", "¥100", "充值方式", "微信")) > 0);
        assertEquals(100.0, wallet("phone=" + phone).get("balance").getAsDouble(), 0.001);
        wallet("phone=" + phone + "&wechat=Walker"); // the WeChat account was bound earlier
        // Every screen stacked above the balance screen is finished so that back lands on it; its
        // balance then reloads to 100.00.
        for (Activity above : d.screens.subList(d.screens.indexOf(balance) + 1, d.screens.size())) above.finish();
        d.back();
        d.until(() -> "100.00".equals(text(balance, R.id.balance_tv)), 5000);
        assertEquals("100.00", text(balance, R.id.balance_tv));

        // withdrawing asks for the ID check first; once the person passed it, the withdrawal screen opens
        UserAuthTest.cardReads(phone, "王五", "440304198506120035");
        // The card data has just been set on the backend, yet the prompt still appears because the
        // ID check itself has not been done. Confirming it with 确定 opens the auth screen.
        balance.findViewById(R.id.withdraw_btn).performClick();
        assertTrue(d.until(() -> ShadowDialog.getLatestDialog() != null && AppDriver.texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).contains("提现需要先完成实名认证,是否前往认证？"), 5000));
        AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(d.until(() -> d.screen(UserAuthActivity.class) != null, 3000));
        // only the ID card is asked for: no driving-licence slot is shown
        assertFalse(d.screen(UserAuthActivity.class).findViewById(R.id.jiashi_face1_iv).isShown());
        UserAuthTest.checkIdCard(d, d.screen(UserAuthActivity.class), "王五", "440304198506120035");
        // The wait is longer here because the ID-card steps and the face step run before the
        // withdrawal screen opens.
        assertTrue(d.until(() -> d.screen(WithDrawActivity.class) != null, 10000));
        d.dropFinished();
        Activity withdraw = d.screen(WithDrawActivity.class);
        AppDriver.type(withdraw, R.id.money_edit, "30");
        withdraw.findViewById(R.id.withdraw_btn).performClick();
        d.until(() -> codeDialog(withdraw) != null, 3000);
        codeDialog(withdraw).findViewById(R.id.code_resend_tv).performClick();
        d.until(() -> wallet("phone=" + phone).has("authCode") && !wallet("phone=" + phone).get("authCode").isJsonNull(), 5000);
        String sent = wallet("phone=" + phone).get("authCode").getAsString();
        // The typed code always differs from the sent one: 1111 if 0000 was sent, otherwise 0000.
        // Typing alone submits the code; no button is clicked. The wrong code must produce the
        // error toast and no result screen.
        AppDriver.type(codeDialog(withdraw), R.id.code_edit, sent.equals("0000") ? "1111" : "0000");
        // The wait's outcome is not asserted, so if the toast never comes, the assertEquals after
        // it reports the actual toast text.
        d.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(d.screen(WithDrawResultActivity.class));
        AppDriver.type(codeDialog(withdraw), R.id.code_edit, sent);
        assertTrue(d.until(() -> d.screen(WithDrawResultActivity.class) != null, 5000));
        assertTrue(Collections.indexOfSubList(AppDriver.texts(d.screen(WithDrawResultActivity.class).findViewById(android.R.id.content)),
                Arrays.asList("提现金额", "¥30", "提现方式", "Walker的微信零钱")) > 0);
        // 100 topped up minus 30 withdrawn leaves 70.
        assertEquals(70.0, wallet("phone=" + phone).get("balance").getAsDouble(), 0.001);

        // The balance detail screen must list both movements: 余额提现 for the withdrawal and 余额充值 for
        // the top-up.
        Activity detail = d.start(new Intent(RuntimeEnvironment.getApplication(), BalanceDetailActivity.class));
        assertTrue(d.until(() -> AppDriver.texts(detail.findViewById(android.R.id.content)).contains("余额提现"), 5000));
        assertTrue(AppDriver.texts(detail.findViewById(android.R.id.content)).contains("余额充值"));
    }

    @Test
    public void aTopUpOutOfRangeOrAWithdrawalWithoutACheckedIdCardIsRefused() {
        AppDriver d = new AppDriver();
        String phone = "13800001802";
        d.signIn(phone);
        Activity charge = d.start(new Intent(RuntimeEnvironment.getApplication(), BalanceChargeActivity.class));
        // 0.5 is refused by the charge screen with a toast, and no charge record reaches the
        // backend.
        AppDriver.type(charge, R.id.money_edit, "0.5");
        charge.findViewById(R.id.charge_btn).performClick();
        d.pass(300);
        assertEquals("请输入有效的金额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, wallet("phone=" + phone).getAsJsonArray("charges").size());

        // without a checked ID card the balance screen asks for the real-name check first
        Activity balance = d.start(new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class));
        // The pause lets the balance screen finish loading before the click. With no ID check
        // done, the prompt appears and the withdrawal screen never opens.
        d.pass(1000);
        balance.findViewById(R.id.withdraw_btn).performClick();
        assertTrue(d.until(() -> ShadowDialog.getLatestDialog() != null && AppDriver.texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).contains("提现需要先完成实名认证,是否前往认证？"), 5000));
        assertNull(d.screen(WithDrawActivity.class));
    }
}
