// Stand-in for the maker's house-ad dialog and its ad model: no house-ad service is part of this
// build. The ad never loads, so the dialog is never shown.
package com.garlevel.adssdk.housead;

import android.content.Context;

import com.garlevel.adssdk.HouseAdDialogBox;

public class HouseAdDialog extends HouseAdDialogBox {
	public static class HouseAd {
		public int getStartFrom() {
			return 0;
		}

		public boolean isAdLoaded() {
			return false;
		}

		public boolean isShowOneTime() {
			return false;
		}

		public boolean isAdOver() {
			return false;
		}

		public boolean isAlternate() {
			return false;
		}

		public boolean actualAdLoaded() {
			return false;
		}

		public void houseAdShown() {
		}

		public void loadAd() {
		}
	}

	private final HouseAd houseAd = new HouseAd();

	public HouseAdDialog(Context context) {
		super(context);
	}

	public HouseAd getHouseAd() {
		return houseAd;
	}
}
