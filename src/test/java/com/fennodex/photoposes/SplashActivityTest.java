package com.fennodex.photoposes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fennodex.photoposes.activity.MainActivity;
import com.fennodex.photoposes.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Offline, the push topic subscription never completes; the splash goes on all the same. */
    @Test
    public void opensMainAfterItsDelayAndFinishes() throws Exception {
        // Robolectric creates no manifest providers, so they are set up before the splash is
        // built.
        Platform.startProviders();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long start = System.currentTimeMillis();
        // Peeking leaves the intent queued, so getNextStartedActivity below still returns it.
        Platform.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
