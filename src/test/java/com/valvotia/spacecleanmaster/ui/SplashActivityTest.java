/*
 * Checks that the splash screen starts MainActivity and finishes itself once 1.5 seconds of
 * main-looper time have passed, and not before. The test moves looper time forward in two steps
 * that fall on either side of that limit.
 */
package com.valvotia.spacecleanmaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void opensMainAfterOneAndAHalfSeconds() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // After 1400 ms the splash must still be running, which shows it does not switch early.
        // The next 100 ms bring the total to exactly 1500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        // Only the intent that the shadow recorded is read here. MainActivity itself is never
        // launched.
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
