package com.garlevel.adssdk.videoads;

/**
 * Receives the results of RewardedVideoAd.
 */
public interface RewardedVideoAdListener {
	void rewardCoins();

	void adAvailable();
}
