package com.garlevel.util;

/**
 * The angle constants and sine table Utility.sin and Utility.cos read: angles in degrees, a
 * quarter-turn table of sines in 16-bit fixed point (65536 = 1).
 */
public class MathUtility {

	/** Power of two above a full turn, for the mask in Utility. */
	public static final int kMath_BinAnglePrecision = 512;
	/**
	 * Angles are plain degrees; a full turn is 360.
	 */
	public static final int kMath_BinAngle90 = 90;
	public static final int kMath_BinAngle180 = 180;
	public static final int kMath_BinAngle270 = 270;
	public static final int kMath_BinAngle360 = 360;

	/** sin of 0..90 degrees. */
	public static final int[] Table_Sin_Cos = new int[kMath_BinAngle90 + 1];

	static {
		for (int i = 0; i <= kMath_BinAngle90; i++) {
			// For example, 30 degrees gives 0.5 * 65536 = 32768, and 90 degrees gives 65536.
			Table_Sin_Cos[i] = (int) Math.round(Math.sin(Math.toRadians(i)) * 65536);
		}
	}
}
