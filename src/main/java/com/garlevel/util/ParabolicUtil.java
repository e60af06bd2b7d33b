package com.garlevel.util;

public class ParabolicUtil {

	/**
	 * The direction from (x1, y1) to (x2, y2) in whole degrees, in screen terms: 0 to the right,
	 * 90 down, -90 up, as Canvas.rotate turns.
	 */
	public static int getSlope(int x1, int y1, int x2, int y2) {
		// Ranges -180..180; equal points give 0. (0,0) to (0,10) gives 90.
		return (int) Math.round(Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)));
	}
}
