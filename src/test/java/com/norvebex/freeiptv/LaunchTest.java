/*
 * Checks the start path. Setting up the splash finishes it and starts ErrorAppsActivity, while
 * running its SplashTask by hand leads to ActivityHome. The error screen shows its interstitial
 * exactly once.
 */
package com.norvebex.freeiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashChecksThePackageThenItsTaskOpensHome() throws Exception {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(ErrorAppsActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // SplashTask is an inner class, so it is made through splash.new. get waits for the
        // background part, and idle runs the start that the task posts to the main thread.
        splash.new SplashTask().execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityHome.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorScreenShowsItsInterstitialOnceLoaded() {
        Robolectric.buildActivity(ErrorAppsActivity.class).setup();
        // InterstitialAd here posts its load result to the main looper and logs under this tag
        // when shown, so one entry means the ad was shown once.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
