package com.selvito.feibotong.launch;

import android.app.Activity;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_main.GuideActivity;

import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command under Robolectric (README): starts the backend stand-in, then the launcher activity from the
 * manifest, waits as a person would, and prints the screens passed and the view tree of the screen reached.
 */
public class RunApp {

    /**
     * Nested and static so main can hand it alone to the Robolectric runner.
     */
    public static class Launch {
        @Test
        public void launch() {
            AppDriver driver = new AppDriver();
            driver.launch();
            // Gives the launch screens time to move on before the guide check.
            driver.pass(3000);
            if (driver.top() instanceof GuideActivity) {
                // first launch: the guide; a person skips it
                driver.top().findViewById(R.id.guide_skip_tv).performClick();
            }
            // The wait can be set with -Drunapp.wait and defaults to 4000 ms.
            driver.pass(Long.getLong("runapp.wait", 4000));
            for (Activity a : driver.screens) {
                System.out.println("screen: " + a.getClass().getName() + (a.isFinishing() ? " (finished)" : ""));
            }
            Activity top = driver.top();
            System.out.println("reached: " + top.getClass().getName());
            System.out.print(AppDriver.dump(top.getWindow().getDecorView()));
        }
    }

    public static void main(String[] args) throws Exception {
        standin.BackendStandIn.startOnce();
        final int[] failures = {0};
        RunNotifier notifier = new RunNotifier();
        notifier.addListener(new RunListener() {
            @Override
            public void testFailure(Failure failure) {
                failures[0]++;
                System.out.println(failure.getTrace());
            }
        });
        new RobolectricTestRunner(Launch.class).run(notifier);
        // Exits with 1 when the launch test failed, so a script can tell.
        System.exit(failures[0] == 0 ? 0 : 1);
    }
}
