/*
 * Checks the web page screen H5Activity: that a home-screen entry opens it at the address its
 * caller passes, and that its back button's result depends on the FROM_SPLASH extra. Screens are
 * driven through AppDriver, with pass letting the main looper run so any activity the page starts
 * is added to the driver's screens.
 */
package com.selvito.feibotong.module_base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_main.HomeTest;
import com.selvito.feibotong.module_main.MainActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H5Test {

    @Test
    public void aPageOpensWithTheAddressItsCallerPasses() {
        AppDriver driver = new AppDriver();
        driver.signIn("13800033001");
        Activity main = driver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        driver.pass(1500);
        // The activities menu entry should open H5Activity on top; the expected address is what
        // Robolectric's WebView shadow last loaded.
        main.findViewById(R.id.menu_activitys_tv).performClick();
        driver.pass(800);
        Activity page = driver.top();
        assertTrue(String.valueOf(page), page instanceof H5Activity);
        // Takes the first WebView found in the page's view tree.
        WebView web = HomeTest.find(page.getWindow().getDecorView(), WebView.class);
        assertEquals("http://static.valet-service.example/pick_free/home/#/my/activity/index", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backFromAPageTheSplashOpenedGoesHomeAndFromAnyOtherPageJustCloses() {
        AppDriver driver = new AppDriver();
        Intent fromSplash = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra(H5Activity.URL, "https://act.example/a").putExtra(H5Activity.FROM_SPLASH, true);
        Activity ad = driver.start(fromSplash);
        ad.findViewById(R.id.iv_back).performClick();
        driver.pass(500);
        // With FROM_SPLASH set, back both finishes the page and starts the home screen.
        assertTrue(ad.isFinishing());
        assertTrue(String.valueOf(driver.screens), driver.top() instanceof MainActivityNew);

        // A new driver keeps the home screen started above out of this case's screens list, so the
        // null check below sees only what this page starts.
        AppDriver other = new AppDriver();
        Activity page = other.start(new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra(H5Activity.URL, "https://act.example/b"));
        page.findViewById(R.id.iv_back).performClick();
        other.pass(500);
        assertTrue(page.isFinishing());
        // Without the flag, back only closes the page and no home screen is started.
        assertTrue(other.screen(MainActivityNew.class) == null);
    }
}
