/*
 * Checks sign-in. Signing in with the code the server sent stores the server's token and shows the
 * user's name in the drawer; an empty phone or a wrong code leaves the user signed out, and each
 * failure shows a toast.
 */
package com.selvito.feibotong.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void signInWithTheCodesThePhoneGotShowsTheUserInTheDrawer() {
        AppDriver driver = new AppDriver();
        String phone = "13812345678";
        driver.signIn(phone);
        assertTrue(BusinessUtils.isLogin());
        // The stored token must equal the one the server holds for this phone, and the name
        // checked below comes from the same user record.
        assertEquals(AppDriver.field(AppDriver.control("user?phone=" + phone), "token"), SharedPrefrenceUtils.getString("token"));

        Activity main = driver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        driver.pass(1000);
        assertEquals(AppDriver.field(AppDriver.control("user?phone=" + phone), "name"),
                ((TextView) main.findViewById(R.id.drawer_name_tv)).getText().toString());
    }

    @Test
    public void anEmptyPhoneOrAWrongSmsCodeIsRefused() {
        AppDriver driver = new AppDriver();
        Activity login = driver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // With the phone field left empty, the send-code tap is refused with a toast.
        login.findViewById(R.id.code_send_tv).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        AppDriver.type(login, R.id.phone_edit, "13812345679");
        // Uses a code that the test expects the server to reject for this phone.
        AppDriver.type(login, R.id.code_edit, "000000");
        login.findViewById(R.id.login_outer).performClick();
        driver.pass(1500);
        // After the refused code nobody is signed in, and the latest toast mentions the code.
        assertFalse(BusinessUtils.isLogin());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.getTextOfLatestToast().contains("验证码"));
    }
}
