package com.garlevel.rewards;

import android.content.Context;

import com.garlevel.util.GlobalStorage;

import java.util.Calendar;

/**
 * Daily login streak kept in GlobalStorage: the first check of a calendar day reports the count of
 * consecutive days (1 after a missed day), every later check that day reports nothing.
 */
public class RewardEngine {
	private static final String LAST_DAY = "rewardLastDay";
	private static final String STREAK = "rewardStreak";
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/**
	 * The flag (callers pass true) changes nothing here.
	 */
	public void checkReward(Context context, RewardCallBack callBack, boolean flag) {
		Calendar now = Calendar.getInstance();
		// Adding the zone and DST offsets before dividing makes the day number turn at local
		// midnight.
		long today = (now.getTimeInMillis() + now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET)) / DAY_MILLIS;
		GlobalStorage storage = GlobalStorage.getInstance();
		Long lastDay = (Long) storage.getValue(LAST_DAY);
		Integer streak = (Integer) storage.getValue(STREAK);
		if (lastDay != null && lastDay.longValue() == today) {
			callBack.nothingRetured();
			return;
		}
		int day = 1;
		// Only yesterday continues the streak. A gap, or a clock set back, restarts at 1.
		if (lastDay != null && streak != null && lastDay.longValue() == today - 1) {
			day = streak.intValue() + 1;
		}
		// Both values are stored before the callback, so a check made inside showReward reports
		// nothing.
		storage.addValue(STREAK, Integer.valueOf(day));
		storage.addValue(LAST_DAY, Long.valueOf(today));
		callBack.showReward(day);
	}
}
