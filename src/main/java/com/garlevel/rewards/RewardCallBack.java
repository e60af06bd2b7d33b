package com.garlevel.rewards;

/**
 * Told by RewardEngine.checkReward whether today's daily reward is due.
 */
public interface RewardCallBack {
	/**
	 * day is the streak length, always 1 or more.
	 */
	void showReward(int day);

	/**
	 * Called when today was already reported.
	 */
	void nothingRetured();
}
