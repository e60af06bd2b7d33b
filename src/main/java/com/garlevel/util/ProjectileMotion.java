package com.garlevel.util;

/**
 * A vertical throw under gravity, for jumps and falls: it rises from the start y to the given
 * height above it, then falls on past the start until the caller lands it. Each update moves time
 * on by the update speed in hundredths of a time unit.
 */
public class ProjectileMotion {

	/** Pixels per time unit squared. */
	private static final int GRAVITY = 3;

	private int startY;
	/** Upward speed at the start, pixels per time unit, 14-bit fixed point. */
	private long velocity;
	/** Hundredths of a time unit since the start. */
	private long time;
	/**
	 * 100 moves time on by one whole unit per update.
	 */
	private int updateSpeed = 100;
	private boolean isOnHalf;

	/**
	 * Starts a throw from y that peaks height pixels higher. Only the rise matters to the callers,
	 * so x and the angle (always 90) give no sideways motion.
	 */
	public void initFromHeight(int x, int y, int height, int angle) {
		startY = y;
		// v = sqrt(2 * g * h) makes the peak exactly h high. Height 150 gives sqrt(900) = 30,
		// stored as 30 * 16384 = 491520.
		velocity = (long) (Math.sqrt(2.0 * GRAVITY * height) * (1 << 14));
		time = 0;
		isOnHalf = false;
	}

	public void setUpdateSpeed(int updateSpeed) {
		this.updateSpeed = updateSpeed;
	}

	/** Marks the throw as falling; a fall from a standstill sets it at once. */
	public void setIsOnHalf(boolean isOnHalf) {
		this.isOnHalf = isOnHalf;
	}

	public void update() {
		time += updateSpeed;
		// Past the peak once v <= g * t, with t = time / 100. For v = 30 that is time 1000. Only
		// initFromHeight or the setter clear the flag.
		if (((velocity * 100) >> 14) <= GRAVITY * time) {
			isOnHalf = true;
		}
	}

	public int getY() {
		// y = start - v*t + g*t*t/2 with t = time/100, hence /20000. At time 1000: start - 300 +
		// 150 = start - 150.
		return startY - (int) ((velocity * time / 100) >> 14) + (int) (GRAVITY * time * time / 20000);
	}

	/** True once the throw has passed its peak. */
	public boolean isOnHalf() {
		return isOnHalf;
	}

	/** sin of an angle in degrees, 14-bit fixed point (16384 = 1). */
	public static int sin(int angle) {
		// Shifts by 2 to turn 16-bit fixed point into 14-bit: 65536 >> 2 = 16384.
		return Utility.sin(angle) >> 2;
	}

	/** cos of an angle in degrees, 14-bit fixed point. */
	public static int cos(int angle) {
		return Utility.cos(angle) >> 2;
	}
}
