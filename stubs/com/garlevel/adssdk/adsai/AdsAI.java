// Stand-in for the maker's ad waterfall (AdsAI and its waterfall generator): no ad network is part
// of this build. Nothing loads, no ad is ever available, nothing calls back.
package com.garlevel.adssdk.adsai;

import android.app.Activity;

import com.garlevel.adssdk.AppOnAds;

public class AdsAI {
	public static class WaterfallGenerator {
		public String getLocalGeoShortcode() {
			return "";
		}
	}

	private final WaterfallGenerator waterfallGenerator = new WaterfallGenerator();

	public AdsAI(Activity activity, AppOnAds appOnAds) {
	}

	public void loadWaterfallAD() {
	}

	public boolean isAdAvailable() {
		return false;
	}

	public String showAd() {
		return null;
	}

	public String getLoadingAd() {
		return null;
	}

	public WaterfallGenerator getWaterfallGenerator() {
		return waterfallGenerator;
	}
}
