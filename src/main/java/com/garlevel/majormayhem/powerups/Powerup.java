package com.garlevel.majormayhem.powerups;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Base of the power-ups PowerUpsManager runs: a position, and a flag the power-up sets when it
 * is over so the manager drops it.
 */
public abstract class Powerup {

	protected int x;
	protected int y;
	/**
	 * Set by the power-up itself when its effect ends.
	 */
	private boolean powerOver;

	/**
	 * This leaves powerOver as it was, so a reused instance must clear it separately.
	 */
	public void init(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public boolean isPowerOver() {
		return powerOver;
	}

	public void setPowerOver(boolean powerOver) {
		this.powerOver = powerOver;
	}

	public abstract void paint(Canvas c, Paint paint);

	public abstract void update();

	public abstract void reset();
}
