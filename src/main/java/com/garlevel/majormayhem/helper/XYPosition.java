/*
 * Holds a pair of integer coordinates that the constructor sets and nothing changes afterwards.
 */
package com.garlevel.majormayhem.helper;

/**
 * A screen point.
 */
public class XYPosition {

	private int x;
	private int y;

	public XYPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
