/*
 * Checks start-up across three launches. The first launch shows the guide and skipping it reaches
 * home; a later launch goes from splash to home on its own; and a splash closed early opens
 * nothing after it.
 */
package com.selvito.feibotong.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchShowsTheGuideThenTheNextStartReachesTheMainScreen() {
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.pass(3000);
        Activity guide = driver.top();
        assertTrue(String.valueOf(guide), guide instanceof GuideActivity);
        // Skipping the guide lets the first launch reach home.
        guide.findViewById(R.id.guide_skip_tv).performClick();
        driver.pass(1000);
        assertTrue(driver.top() instanceof MainActivityNew);

        AppDriver next = new AppDriver();
        next.launch();
        next.pass(3000);
        assertTrue(next.top() instanceof MainActivityNew);
        // The first screen this launch opened must be the splash, so home was reached through it
        // and not started directly.
        assertEquals(SplashActivity.class, next.screens.get(0).getClass());

        AppDriver leaving = new AppDriver(); // the user backs out of the splash: nothing opens after it
        leaving.launch();
        leaving.closeAll();
        leaving.pass(3000);
        assertEquals(null, leaving.screen(MainActivityNew.class));
    }
}
