/*
 * SplashScreen types its title, then starts MainNavigationActivity and finishes itself after 2000
 * ms. The test steps the main looper's clock: at 1900 ms the full title is shown and nothing has
 * started, and 100 ms later the next activity is started and the splash is finishing.
 */
package com.syrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syrelin.Activity.MainNavigationActivity;
import com.syrelin.Activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Does not extend AppTest, so Firebase values are not cleared and AsyncTasks are not held back.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void typesTitleThenOpensMainNavigationAfter2000ms() {
        // Only create() runs, so all the timing checked below comes from work scheduled during
        // onCreate.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals("Swift Programming", ((TextView) splash.findViewById(R.id.txt)).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainNavigationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
