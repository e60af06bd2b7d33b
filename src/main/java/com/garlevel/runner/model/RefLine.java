package com.garlevel.runner.model;

import com.garlevel.runner.util.CustomSerilizable;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

/**
 * A reference line of a level block: an x position and a direction. Stream layout: signed
 * 4-byte x, then a 1-byte direction.
 */
public class RefLine implements CustomSerilizable {

	private int x;
	private int direction;

	/**
	 * Keeps both fields as given; deserilize overwrites them from the stream.
	 */
	public RefLine(int x, int direction) {
		this.x = x;
		this.direction = direction;
	}

	/**
	 * Reads x before direction; swapping the two reads would misread every later element in the
	 * stream.
	 */
	public void deserilize(InputStream is) throws Exception {
		x = Util.bytesToIntWithSign(is, 4);
		direction = Util.read(is, 1);
	}

	public int getDirection() {
		return direction;
	}
}
