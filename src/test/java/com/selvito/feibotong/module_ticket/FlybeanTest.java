/*
 * Checks that fly beans granted to a signed-in user through backend control calls show up both in
 * the wallet and on the fly-bean screen. The test grants two amounts and waits for the wallet
 * total. It then opens the bean screen by clicking the wallet row and checks the total, both
 * records, and that each record is dated today.
 */
package com.selvito.feibotong.module_ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlybeanTest {

    @Test
    public void theFlyBeansGrantedShowWithTheirRecordsFromTheWallet() throws Exception {
        AppDriver d = new AppDriver();
        d.signIn("13800001901");
        // The descriptions are URL-encoded because they travel as non-ASCII text in the control
        // query string. The two grants of 50 and 30 add up to the 80 asserted below.
        AppDriver.control("flybean?phone=13800001901&amount=50&description=" + URLEncoder.encode("新用户奖励", "UTF-8"));
        AppDriver.control("flybean?phone=13800001901&amount=30&description=" + URLEncoder.encode("活动奖励", "UTF-8"));
        Activity wallet = d.start(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        d.until(() -> "80".equals(((TextView) wallet.findViewById(R.id.feidou_tv)).getText().toString()), 5000);
        wallet.findViewById(R.id.feidou_layout).performClick();
        assertTrue(d.until(() -> d.screen(FlybeanActivity.class) != null, 3000));
        Activity beans = d.screen(FlybeanActivity.class);
        assertTrue(d.until(() -> AppDriver.texts(beans.findViewById(R.id.rv_fly_bean)).contains("活动奖励"), 5000));
        assertEquals("80", ((TextView) beans.findViewById(R.id.tv_fly_bean)).getText().toString());
        assertTrue(AppDriver.texts(beans.findViewById(R.id.rv_fly_bean)).contains("新用户奖励"));
        // both records were made just now: each row shows today's date
        String today = new SimpleDateFormat("MM-dd").format(new Date()) + "今天";
        // The prefix is the month and day in MM-dd form followed by the literal 今天. Exactly two
        // rows must start with it, one per grant.
        assertEquals(2, AppDriver.texts(beans.findViewById(R.id.rv_fly_bean)).stream().filter(t -> t.startsWith(today)).count());
    }
}
