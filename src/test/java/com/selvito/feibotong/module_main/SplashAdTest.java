/*
 * Checks the splash ad over three launches, each with a new driver. The first launch fetches and
 * stores the ad, the second shows it and uses the skip button, and the third taps the ad.
 * `webView` finds the page's web view so the loaded link can be checked.
 */
package com.selvito.feibotong.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.webview.H5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void theAdStoredAtOneStartShowsAtTheNextWhereSkipOpensHomeAndATapOpensItsPage() {
        // A type 1 ad with a 3-second show time and a link that the third launch checks.
        AppDriver.control("ad?type=1&name=" + CustomerServiceTest.enc("春季停车优惠") + "&linkurl=https://act.example/spring&showtime=3");
        AppDriver first = new AppDriver();
        first.launch();
        first.pass(3000);
        // A first launch may land on the guide, so skipping it lets this start reach home.
        if (first.top() instanceof GuideActivity) first.top().findViewById(R.id.guide_skip_tv).performClick();
        first.pass(500);

        AppDriver second = new AppDriver();
        final Activity splash = second.launch();
        // Polls for up to 5000 ms until the splash container holds the ad fragment.
        assertTrue(second.until(() -> splash.getFragmentManager().findFragmentById(R.id.fl_splash_container)
                instanceof AdvertiseFragmentNew, 5000));
        assertTrue(second.top() instanceof SplashActivity);
        splash.findViewById(R.id.tv_enter_main).performClick();
        second.pass(500);
        assertTrue(String.valueOf(second.top()), second.top() instanceof MainActivityNew);

        AppDriver third = new AppDriver();
        final Activity splash3 = third.launch();
        third.until(() -> splash3.getFragmentManager().findFragmentById(R.id.fl_splash_container) != null, 5000);
        // Taps the ad background instead of the skip button.
        splash3.findViewById(R.id.rl_ad_bg).performClick();
        third.pass(500);
        assertTrue(String.valueOf(third.top()), third.top() instanceof H5Activity);
        assertEquals("https://act.example/spring", shadowOf(webView(third.top().getWindow().getDecorView())).getLastLoadedUrl());
        third.pass(3000); // the countdown ends: the tap already left, so home does not open as well
        assertTrue(third.screen(MainActivityNew.class) == null);
    }

    /**
     * Searches depth first from `v`, checking `v` itself before its children, and returns the
     * first `WebView` or null.
     */
    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
