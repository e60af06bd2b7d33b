// Stand-in for Google Mobile Ads' FullScreenContentCallback: no ad SDK is part of this build; never called.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
	public void onAdClicked() {
	}

	public void onAdDismissedFullScreenContent() {
	}

	public void onAdFailedToShowFullScreenContent(AdError adError) {
	}

	public void onAdImpression() {
	}

	public void onAdShowedFullScreenContent() {
	}
}
