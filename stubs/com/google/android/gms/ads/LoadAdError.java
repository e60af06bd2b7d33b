// Stand-in for Google Mobile Ads' LoadAdError: no ad SDK is part of this build; never created.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
	public LoadAdError(int code, String message, String domain) {
		super(code, message, domain);
	}
}
