// Stand-in for Google Play Games' Games.Leaderboards: no Play Games SDK is part of this build.
// The game calls it only when signed in, and sign-in always fails (AppOnBillingActivity).
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final class Leaderboards {
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		}

		/**
		 * Empty Intent, unlike the SDK's.
		 */
		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent();
		}
	}
}
