/*
 * Checks the membership centre. One paid valet order sets the user's score, which decides the
 * shown level, the amount still missing for the next level and the pager page. Tapping a level
 * shows that level's rights. When no one is signed in, opening the centre sends the user to login
 * with a toast.
 */
package com.selvito.feibotong.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipCenterTest {

    @Test
    public void theCentreShowsTheLevelWhatIsMissingAndTheRightsOfEachLevel() {
        AppDriver driver = new AppDriver();
        String phone = "13800032801";
        driver.signIn(phone);
        // Creates a valet order for this phone; the reply's `made.serialnumber` identifies it for
        // the finish call below.
        String order = AppDriver.control("order?phone=" + phone + "&kind=valet&status=30");
        String serial = new com.google.gson.JsonParser().parse(order).getAsJsonObject().getAsJsonObject("made").get("serialnumber").getAsString();
        // The 1200 fee becomes the score. 1200.00 plus the 3800.00 still missing in the expected
        // text puts the next level at 5000.00.
        AppDriver.control("valet/finish?serialnumber=" + serial + "&fee=1200"); // paid: silver from 1000
        VipCenterActivity vip = (VipCenterActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), VipCenterActivity.class));
        driver.pass(1500);
        assertEquals("1200.00", ((TextView) vip.findViewById(R.id.vip_score_tv)).getText().toString());
        assertEquals("还差3800.00元升级为黄金会员", ((TextView) vip.findViewById(R.id.vip_score_desc_tv)).getText().toString());
        ViewPager pager = (ViewPager) vip.findViewById(R.id.vip_viewpager);
        assertEquals(1, pager.getCurrentItem()); // the silver page

        // Tapping the grade-4 label moves the pager to that level's rights.
        vip.findViewById(R.id.vip_grade_4_tv).performClick();
        driver.pass(300);
        List<String> rights = AppDriver.texts(vip.findViewById(R.id.vip_viewpager));
        assertTrue(rights.toString(), rights.contains("节假日优先派车"));
    }

    @Test
    public void withNoOneSignedInACallThatNeedsLoginOpensTheLoginScreen() {
        AppDriver driver = new AppDriver();
        driver.start(new Intent(RuntimeEnvironment.getApplication(), VipCenterActivity.class));
        driver.pass(1500);
        // The call that needs login fails, so the centre hands over to the login screen.
        assertTrue(String.valueOf(driver.top()), driver.top() instanceof LoginActivity);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
