/*
 * Tests the daily reward streak. Each check runs RewardEngine.checkReward against the shared
 * GlobalStorage and records which callback fired. daysPass rewinds the stored rewardLastDay, so
 * the next check sees days gone by without waiting.
 */
package com.garlevel.rewards;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.garlevel.util.GlobalStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardEngineTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final StringBuilder calls = new StringBuilder();
    /**
     * Records each callback as a word, so a whole run can be compared as one string; a streak day
     * shows as "dayN".
     */
    private final RewardCallBack callBack = new RewardCallBack() {
        @Override
        public void showReward(int day) {
            calls.append("day").append(day).append(' ');
        }

        @Override
        public void nothingRetured() {
            calls.append("nothing ");
        }
    };

    @Before
    public void freshStorage() {
        // Runs init on the shared singleton before each test, because every test reads and writes
        // the same GlobalStorage instance.
        GlobalStorage.getInstance().init(context, true);
    }

    /** Moves the stored last reward day back, as if the last check ran that many days ago. */
    private void daysPass(int days) {
        GlobalStorage storage = GlobalStorage.getInstance();
        // Needs an earlier check to have stored rewardLastDay as a Long; before any check the
        // value is null and unboxing it throws.
        storage.addValue("rewardLastDay", (Long) storage.getValue("rewardLastDay") - days);
    }

    private void check() {
        new RewardEngine().checkReward(context, callBack, true);
    }

    @Test
    public void streakCountsConsecutiveDaysAndRestartsAfterAGap() {
        check();
        daysPass(1);
        check();
        daysPass(1);
        check();
        daysPass(2);
        check();
        // One-day steps grow the streak 1, 2, 3, and a two-day step starts it again at day 1.
        assertEquals("day1 day2 day3 day1 ", calls.toString());
    }
}
