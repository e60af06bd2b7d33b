// Stand-in for the maker's return-to-game reminder alarms: no notification alarms are set in this build.
package com.garlevel.adssdk;

import android.content.Context;

public class RemindersAlerts {
	public static void resetAlarm(boolean on, Context context, String tag) {
	}
}
