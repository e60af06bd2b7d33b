/*
 * Holds the ad, alert, reward and service settings that the ads package shares as static fields.
 * Most of them are final constants. The few non-final ones, such as DEFAULT_ALERT_ON, are
 * reassigned at run time, so the value written here is only their starting default.
 */
package com.garlevel.adssdk;

public class AdsConstants {

	public static final boolean CONSIDER_REWARDS_IN_ALERTS = true;
	public static final String VANGULE_APP_ID = "com.garlevel.bountyhunter";

	/**
	 * These products are 300,000 and 600,000. They are not final, so other code may reassign them
	 * at run time.
	 */
	public static int VIDEO_ADS_TIMING_ON_EXIT = 5 * 60 * 1000;
	public static int VIDEO_ADS_TIMING_GENERAL = 10 * 60 * 1000;
	
	/**
	 * This is the starting value only. AppOnAdActivity overwrites it from the saved ALARMON
	 * preference, and the result decides whether the first reminder is scheduled.
	 */
	public static boolean DEFAULT_ALERT_ON = true;
	public static boolean PLAY_SOUND_ON_1ST_ALERT = true;
	public static boolean PLAY_SOUND_ON_XST_ALERT = true;
	/**
	 * There are six messages, and the last five contain an xx token. DAILY_XP_REWARDS below also
	 * has six entries.
	 */
	public static final String[] REWARD_BASED_ALERTS_TEXT = {
		"You daily reward awaits you.", 
		"Please come and collect your xx reward.", 
		"Hurry! You have received xx reward. Come and collect.",
		"Daily reward of xx is waiting for you!",
		"Collect your xx reward and get going!",
		"Congrats! You have received xx reward!"
	};
	
	
	public static final String[] NON_REWARD_BASED_ALERTS_TEXT = {
		"Get ready to center your attack to defeat powerful bosses.", 
		"Deadly enemies are on your way! Let's kill them now!", 
		"Get bounties of powerful enemies and become popular worldwide!",
		"You are on the mission to collect bounties of forces of evil. Start mission now!",
	};
	
	/**
	 * A day of milliseconds is 86,400,000, so 3 days gives 259,200,000 and 5 days gives
	 * 432,000,000. Both fit below the int limit of 2,147,483,647, but a span of 25 or more days
	 * written this way would overflow.
	 */
	public static final int SECOND_ALARM_TIME_DIFFRENCE = 3 * 24 * 60 * 60 * 1000;
	public static final int THIRD_ALARM_TIME_DIFFRENCE = 5 * 24 * 60 * 60 * 1000;
	public static final int FIRST_TIME_ALARM_DIFFRENCE = 24 * 60 * 60 * 1000;

	public static final String CURRENCY_NAME = "XP";


	public static final int LEADER_BOARD_APP_ID = 6944;
	public static final String LEADER_BOARD_APP_KEY = "YOUR_LEADER_BOARD_APP_KEY";
	public static final int LEADER_BOARD_ID = 10762;

	// =====================================================================================
	// Time in Millis.
	public static final int EXTRA_TIME_ON_FIRST = 10 * 60 * 1000;

	/**
	 * Unlike the neighbouring times, this one is not final, so it can be reassigned at run time.
	 * 20 * 1000 gives 20,000.
	 */
	public static int MIDDLE_AD_TIME_DELAY = 20 * 1000;

	public static final int MAX_TIME_OUT_CANCALABLE = 12 * 1000;

	// ===================================================================================
	// MoPub keys for Ads.
	public static final String MOPUB_ID = "YOUR_MOPUB_ID";
	public static final String ADMOB_BANER_KEY = "YOUR_ADMOB_BANNER_KEY";

	// =======================================================================================
	// Facebook ID for adds.
	public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";

	// ========================================================================================
	// fb
	public static final int FB_CURRENCY_VALUE = 50;


	//========================================================================================
	// AdColony
	public static final String AD_COLONY_APP_ID = "YOUR_AD_COLONY_APP_ID";
	public static final String AD_COLONY_REWARDED_ZONE_ID = "YOUR_AD_COLONY_REWARDED_ZONE_ID";
	public static final String AD_COLONY_NON_REWARDED_ZONE_ID = "YOUR_AD_COLONY_NON_REWARDED_ZONE_ID";

	//================================================================================================
	//Flurry key
	public static final String FLURRY_KEY = "YOUR_FLURRY_KEY";

	// =================================================================================================

	public static final String[] DAILY_XP_REWARDS = {"10 XP", "50 XP", "100 XP", "150 XP", "250 XP", "50 XP",};
	public static final String IN_APP_PURCHASE_PUBLIC_KEY = "YOUR_IN_APP_PURCHASE_PUBLIC_KEY";

}
