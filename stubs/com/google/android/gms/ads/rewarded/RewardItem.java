// Stand-in for Google Mobile Ads' RewardItem: no ad SDK is part of this build.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
