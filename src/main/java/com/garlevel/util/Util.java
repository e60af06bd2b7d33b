/*
 * Static helpers for random integers, point-in-rectangle, point-in-circle and
 * line-against-rectangle tests, bitmap scaling, and percentage scaling of values. Thin wrappers
 * store byte arrays under a path key in the GlobalStorage instance. The geometry helpers keep no
 * state, and getRandomNumber draws from the shared public Random.
 */
package com.garlevel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

import java.util.Random;

public class Util {
	
	public static Random random = new Random();
	/**
	 * For end > start the result lies in [start, end), and equal bounds return 0, not start. With
	 * end < start the remainder keeps the sign of the dividend, so start 10 and end 5 give 10..14.
	 */
	public static int getRandomNumber(int start, int end) {
		int num = 0;
		if (end == start) {
			num = 0;
		} else {
			num = Math.abs(random.nextInt());
			num %= (end - start);
			num = Math.abs(num);
			num += start;
		}
		return num;
	}
	public static boolean isInCircle(int x, int y, int radius, int x1, int y1) {

		int dx = x - x1;
		int dy = y - y1;
		int x2y2 = dx * dx + dy * dy;

		// Utility.sqrt rounds down, so any squared distance below (radius + 1)^2 passes: with
		// radius 5, a squared distance of 35 floors to 5 and is accepted.
		return Utility.sqrt(x2y2) <= radius;

	}
	/**
	 * Tests only the corners of the second rectangle, in the order top-left, top-right,
	 * bottom-right, bottom-left. A second rectangle that encloses the first has no corner inside
	 * it and yields false.
	 */
	public static boolean isRectCollision(int x, int y, int w, int h, int x1, int y1, int width1, int height1) {
		if (isInRect(x, y, w, h, x1, y1)) {
			return true;
		}
		x1 = x1 + width1;
		if (isInRect(x, y, w, h, x1, y1)) {
			return true;
		}
		y1 = y1 + height1;
		if (isInRect(x, y, w, h, x1, y1)) {
			return true;
		}
		x1 = x1 - width1;
		if (isInRect(x, y, w, h, x1, y1)) {
			return true;
		}
		
		
		return false;
	}
	
	/**
	 * Both edges are inclusive, so the tested area spans w + 1 by h + 1 points.
	 */
	public static boolean isInRect(int x, int y, int w, int h, int x1, int y1) {
		if (x1 >= x && x1 <= (x + w)) {
			if (y1 >= y && y1 <= (y + h)) {
				return true;
			}
		}
		return false;
	}
	
	
	public static Bitmap resizeImageWithTransperency(Bitmap image, int newwidth, int newheight) {
		int width = image.getWidth();
		int height = image.getHeight();
		float scaleWidth = (float) newwidth / width;
		float scaleHeight = (float) newheight / height;
		// At scale 1 the input instance itself is returned rather than a new bitmap.
		if (scaleWidth == 1 && scaleHeight == 1) {
			return image;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// Filtering is off, so pixels are sampled without smoothing.
		Bitmap resizedBitmap = Bitmap.createBitmap(image, 0, 0, width, height, matrix, false);
		return resizedBitmap;
	}
	 
	public static void deleteRMS(String path) {
		// Any exception from the removal is swallowed, which lets updateRecord call this before
		// every add.
		try {
			GlobalStorage.getInstance().remove(path);
		} catch (Exception e) {
			
		}
	}
	
	public static void updateRecord(String path, byte[] data) {
		deleteRMS(path);
		GlobalStorage.getInstance().addValue(path, data);
	}
	
	public static byte[] getRmsData(String path) {
		// The cast throws ClassCastException if the stored value is not a byte array.
		return (byte[]) GlobalStorage.getInstance().getValue(path);
	}
	
	
	public static void portArray(int[] array, int score) {
		for (int i = 0; i < array.length; i++) {
			array[i] = getScaleValue(array[i], score);
		}
	}
	
	
	/**
	 * Changes a value by deviation percent with integer truncation: 200 with 10 gives 220, and
	 * with -10 gives 180.
	 */
	public static int getScaleValue(int num, int deviation) {
		int res = 0;
		if (deviation < 0) {
			deviation = Math.abs(deviation);
			res = num - ((Math.abs(num) * deviation) / 100);
		} else {
			res = num + ((deviation * num) / 100);
		}
		return res;
	}
	
	
	/**
	 * First rejects segments whose two endpoints lie beyond the same side. It then evaluates the
	 * line's implicit function at all four corners: corners on both sides, or any corner exactly
	 * on the line, count as an intersection.
	 */
	public static boolean lineToRectangle(int x1, int y1, int x2, int y2, int x, int y, int width, int height) {

		int xMax = x + width;
		int yMax = y + height;

		if (x1 > xMax && x2 > xMax) {
			return false;
		}

		if (x1 < x && x2 < x) {
			return false;
		}
		if (y1 > yMax && y2 > yMax) {
			return false;
		}

		if (y1 < y && y2 < y) {
			return false;
		}

		// Get fx of line for each point of rectangle
		int fxLT = getFx(x1, y1, x2, y2, x, y);
		int fxRT = getFx(x1, y1, x2, y2, xMax, y);
		int fxLB = getFx(x1, y1, x2, y2, x, yMax);
		int fxRB = getFx(x1, y1, x2, y2, xMax, yMax);

		// If all the fx's same sign means line not intersecting the rectangle
		boolean res = !(fxLT < 0 && fxRT < 0 && fxLB < 0 && fxRB < 0);
		res = res && !(fxLT > 0 && fxRT > 0 && fxLB > 0 && fxRB > 0);
		return res;
	}

	public static int getFx(int x1, int y1, int x2, int y2, int x, int y) {
		// The result is zero on the line through (x1,y1) and (x2,y2), and its sign gives the side:
		// for the line (0,0)-(10,0), the point (5,3) gives -30.
		return ((y2 - y1) * x) + ((x1 - x2) * y) + ((x2 * y1) - (x1 * y2));
	}
	public static boolean equalsIgnoreCase(String s1, String s2) {
		// Null on either side gives false, even when both are null.
		if (s1 == null || s2 == null) {
			return false;
		}
		s1 = s1.toLowerCase();
		s2 = s2.toLowerCase();
		return s1.equals(s2);
	}

	public static int getDensity(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int density = metrics.densityDpi;
		// Maps the screen density into three buckets: up to 120 gives 120, up to 160 gives 160,
		// and anything higher gives 240.
		if (density <= 120) {
			return 120;
		} else if (density <= 160 && density > 120) {
			return 160;
		}
		return 240;
	}
}
