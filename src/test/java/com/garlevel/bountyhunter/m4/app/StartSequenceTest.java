/*
 * Checks the launch chain with Robolectric's paused main looper, whose idleFor moves the clock
 * forward. The launcher activity starts WelcomeActivity and finishes. WelcomeActivity runs a
 * countdown that starts the game activity, named by class string, between 2.5 and 3.5 seconds in,
 * then finishes. A click on its clickable view starts the game at once, and neither a second click
 * nor the end of the countdown starts it again.
 */
package com.garlevel.bountyhunter.m4.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartSequenceTest {

    /**
     * Takes the next intent this activity started, or null if there is none left.
     */
    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void launcherSkipsUnpackAndCountdownStartsTheGameNamedByPstart() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent welcome = started(start);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue(start.isFinishing());

        WelcomeActivity countdown = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        // Nothing starts by 2.5 seconds; it has started by 3.5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(started(countdown));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("com.garlevel.bountyhunter.BountyHunterMidlet", started(countdown).getComponent().getClassName());
        assertTrue(countdown.isFinishing());
    }

    @Test
    public void tapSkipsTheCountdown() {
        WelcomeActivity countdown = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View counter = find((ViewGroup) countdown.getWindow().getDecorView());
        counter.performClick();
        assertEquals("com.garlevel.bountyhunter.BountyHunterMidlet", started(countdown).getComponent().getClassName());
        // neither a second tap nor the countdown's end starts the game again
        counter.performClick();
        // 4000 ms runs past the point where the countdown would have ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(started(countdown));
    }

    /**
     * Depth-first search that returns the first view with a click listener; a group holding one is
     * searched a second time to return it, and gives the same view.
     */
    private static View find(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v.hasOnClickListeners()) {
                return v;
            }
            if (v instanceof ViewGroup && find((ViewGroup) v) != null) {
                return find((ViewGroup) v);
            }
        }
        return null;
    }
}
