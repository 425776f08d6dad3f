/*
 * Walks the settings screen opened from the main menu: the version check's up-to-date toast, the
 * about page in the web view with its title, and logging out. After logout it checks that the
 * login flag, token, name and sex are gone and that a file put in the cache directory is deleted.
 * It also checks that the drawer name is blank and that the car menu then opens the login screen.
 */
package com.selvito.feibotong.module_userinfo;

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
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.selvito.feibotong.module_main.LoginActivity;
import com.selvito.feibotong.module_main.MainActivityNew;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void settingsCheckTheVersionOpenTheAboutPageAndLogOut() throws Exception {
        AppDriver d = new AppDriver();
        d.signIn("13800000321");
        Activity main = d.start(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        d.pass(500);
        main.findViewById(R.id.menu_setting_tv).performClick();
        d.pass(500);
        Activity setting = d.screen(SettingActivity.class);

        setting.findViewById(R.id.setting_version_rl).performClick();
        assertTrue(d.until(() -> "已是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 3000));

        setting.findViewById(R.id.setting_about_rl).performClick();
        d.pass(300);
        Activity about = d.top();
        assertTrue(String.valueOf(about), about instanceof H5Activity);
        // The about entry opens H5Activity with its TITLE extra set to 关于我们. Finishing it and
        // going back returns to settings for the logout step.
        assertEquals("关于我们", about.getIntent().getStringExtra(H5Activity.TITLE));
        about.finish();
        d.back();

        // logging out clears the stored user and the cache
        File cached = new File(setting.getCacheDir(), "page.cache");
        // A one-byte file is written into the cache first, so its absence after logout shows that
        // the cache directory was cleared.
        Files.write(cached.toPath(), new byte[]{1});
        setting.findViewById(R.id.setting_exit_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit_btn).performClick();
        d.pass(300);
        d.back();
        assertFalse(BusinessUtils.isLogin());
        assertEquals("", SharedPrefrenceUtils.getString("token"));
        assertEquals("", SharedPrefrenceUtils.getString("user_name"));
        // With -1 as the default, the check passes only if nothing is stored under user_sex_int or
        // -1 itself was stored.
        assertEquals(-1, SharedPrefrenceUtils.getInt("user_sex_int", -1));
        assertFalse(cached.exists());
        assertEquals("", ((TextView) main.findViewById(R.id.drawer_name_tv)).getText().toString());
        main.findViewById(R.id.menu_car_tv).performClick();
        d.pass(300);
        assertTrue(String.valueOf(d.top()), d.top() instanceof LoginActivity);
    }
}
