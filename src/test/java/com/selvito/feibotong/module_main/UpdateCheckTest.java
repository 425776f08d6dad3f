/*
 * Checks the update dialog. An offered update can be closed, and downloading it saves an APK whose
 * MD5 matches the server's and opens the installer. A required update cannot be closed. Once no
 * offer is left, the settings check reports that the app is up to date. `dialog` finds the dialog
 * fragment, and the `@After` method clears the offer.
 */
package com.selvito.feibotong.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.service.AppDownloadService;
import com.selvito.feibotong.module_userinfo.SettingActivity;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * Returns the update fragment only once it has a dialog, and null before that, so `until` can
     * poll it until the dialog is up.
     */
    static UpdateDialogFragmentNew dialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateDialogFragmentNew && ((UpdateDialogFragmentNew) f).getDialog() != null) return (UpdateDialogFragmentNew) f;
        }
        return null;
    }

    @Test
    public void aNewerVersionOnOfferShowsTheDialogAndDownloadSavesTheCheckedApk() throws Exception {
        // The server's reply is kept so that its `filemd5` can be compared with the downloaded
        // file's digest later.
        String offer = AppDriver.control("appversion?version=9.9.9&updatetype=1&description=" + CustomerServiceTest.enc("修复若干问题"));
        AppDriver driver = new AppDriver();
        final FragmentActivity main = (FragmentActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        assertTrue(driver.until(() -> dialog(main) != null, 6000));
        UpdateDialogFragmentNew shown = dialog(main);
        assertEquals("修复若干问题", AppDriver.texts(shown.getDialog().getWindow().getDecorView()).get(0));
        assertTrue(shown.getDialog().findViewById(R.id.update_close_iv).isShown()); // an offer may be closed
        assertFalse(AppDriver.texts(shown.getDialog().getWindow().getDecorView()).contains("退出")); // and doesn't offer to quit

        shown.getDialog().findViewById(R.id.update_normal_btn).performClick();
        // The download button starts a service, not an activity, so its intent is read from the
        // started-service queue.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(download);
        Robolectric.buildIntentService(AppDownloadService.class, download).handleIntent(); // the system runs the service
        assertEquals("application/vnd.android.package-archive",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType()); // the installer opens
        driver.pass(500);
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "feibotong.apk");
        assertTrue(apk.exists());
        // `BigInteger(1, …)` reads the digest as positive, and `%032x` pads it to 32 hex digits. A
        // digest whose first byte is 0x00 would print only 30 digits without the padding and fail
        // the comparison.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(apk.toPath()))));
        // Reads `appVersion` from the offer reply and compares its `filemd5` with the file's
        // digest.
        assertEquals(AppDriver.field(new com.google.gson.JsonParser().parse(offer).getAsJsonObject().get("appVersion").toString(), "filemd5"), md5);
        // Passes if the dialog is gone or no longer showing.
        assertFalse(shown.getDialog() != null && shown.getDialog().isShowing()); // done: the dialog closes
    }

    @org.junit.After
    public void noOfferLeftForOtherTests() {
        // With no query, the control call removes the offer, so later tests start with no update
        // on the server.
        AppDriver.control("appversion");
    }

    @Test
    public void aRequiredUpdateCannotBeClosedAndAskingWithNothingNewerSaysItIsTheLatest() {
        // Offers a required update, type 2, where the first test offered type 1.
        AppDriver.control("appversion?version=9.9.9&updatetype=2");
        AppDriver driver = new AppDriver();
        final FragmentActivity main = (FragmentActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        assertTrue(driver.until(() -> dialog(main) != null, 6000));
        UpdateDialogFragmentNew forced = dialog(main);
        assertFalse(forced.getDialog().findViewById(R.id.update_close_iv).isShown());
        assertTrue(forced.getDialog().findViewById(R.id.update_now_btn).isShown());
        assertTrue(AppDriver.texts(forced.getDialog().getWindow().getDecorView()).contains("退出"));
        assertFalse(forced.isCancelable());
        // Sends a key press to the dialog; the dialog must still be showing once the driver has
        // settled.
        forced.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        driver.settle();
        assertTrue(forced.getDialog() != null && forced.getDialog().isShowing());

        // Removes the offer before the settings check, so the check finds nothing newer.
        AppDriver.control("appversion");
        driver.signIn("13800033101");
        Activity settings = driver.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.setting_version_rl).performClick();
        driver.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 4000);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
