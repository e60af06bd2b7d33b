package com.garlevel.majormayhem.level;

/**
 * The red-bullet table. A red-bullet shooter makes every n-th shot a red bullet, n taken from
 * frequencyArray; the getters give, for a level (0-29, the block index in survival), how many
 * enemies shoot red bullets and which frequencyArray entry they use. Levels of the same boss
 * share a row; later bosses have more shooters and fire red bullets more often, and from the
 * third wave of a fight (wave index 2 on) one more enemy shoots them, a step more often.
 */
public class RedBulletHandler {

	/** Shots between two red bullets; used as a modulo divisor, so every entry is above 0. */
	public static int[] frequencyArray = { 6, 5, 4, 3 };

	/** Per boss: shooters in a fight, on the train, with the horse riders, with chariots, then the frequencyArray index. */
	private static final int[][] bossTable = {
		{ 1, 1, 1, 1, 0 },
		{ 1, 1, 1, 1, 0 },
		{ 1, 2, 1, 1, 1 },
		{ 2, 2, 2, 1, 1 },
		{ 2, 2, 2, 2, 2 },
		{ 2, 3, 2, 2, 2 },
	};

	private static RedBulletHandler redBulletHandler;

	public static RedBulletHandler getInstance() {
		if (redBulletHandler == null) {
			redBulletHandler = new RedBulletHandler();
		}
		return redBulletHandler;
	}

	private int[] getRow(int level) {
		// Five levels share a row, and levels 25 and up all use the last row. For example, level
		// 12 gives 12 / 5 = 2, so row 2. A negative level gives a negative index and throws.
		return bossTable[Math.min(level / 5, bossTable.length - 1)];
	}

	public int getTotalRedBulletShooter(int level, int shoot, int wave) {
		// From wave index 2 on there is one shooter more. For example, level 17 at wave 2 gives 2
		// + 1 = 3.
		return getRow(level)[0] + (wave >= 2 ? 1 : 0);
	}

	public int getTotalRedBulletShooterForTrain(int level) {
		return getRow(level)[1];
	}

	public int getTotalRedBulletShooterForHorse(int level) {
		return getRow(level)[2];
	}

	public int getTotalRedBulletShooterForChariot(int level) {
		return getRow(level)[3];
	}

	public int getBulletFiringFrequency(int level, int shoot, int wave) {
		// From wave 2 the index moves one step toward more frequent red bullets, capped at the
		// last entry. For example, level 20 at wave 2 gives index min(2 + 1, 3) = 3, which is
		// every 3rd shot.
		return Math.min(getRow(level)[4] + (wave >= 2 ? 1 : 0), frequencyArray.length - 1);
	}

	public int getBulletFiringFrequencyForTrain(int level) {
		return getRow(level)[4];
	}

	public int getBulletFiringFrequencyForChariot(int level) {
		return getRow(level)[4];
	}

	public int getBulletFiringFrequencyForHorse(int level) {
		return getRow(level)[4];
	}

	public int getRedBulletFrequencyAtRunTime(int level) {
		return getRow(level)[4];
	}
}
