/*
 * Scrolls one horizontally repeating background strip. update moves two copies of the same bitmap
 * left and leapfrogs whichever has fully left the screen to sit right behind the other. paint
 * draws both copies inside a clip band one image tall at the layer's row, shifted by the camera.
 */
package com.garlevel.majormayhem.background;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GraphicsUtil;

public class BGLayer {

	private Bitmap img;
	private int x;
	private int y;
	private int tempY;
	private int clipX, clipY, clipWidth, clipHeight;
	private int relativeSpeed;
	private int layeriD;

	private int lastX = 0;

	public BGLayer(int layeriD,Bitmap img, int y, int relativeSpeed) {
		this.layeriD=layeriD;
		this.img = img;
		this.y = y;
		lastX = img.getWidth();
		this.relativeSpeed = relativeSpeed;
	}

	public void reset() {
		y = 0;
	}

	public void paint(Canvas c, Paint p, int cameraY) {
		clipX = 0;
		clipY = y - cameraY;
		clipWidth = Constants.SCREEN_WIDTH;
		clipHeight = img.getHeight();
		// Save and restore bracket the clip, so layers painted afterwards are not cut to this
		// band.
		c.save();
		c.clipRect(clipX, clipY, clipX + clipWidth, clipY + clipHeight);
		GraphicsUtil.drawBitmap(c, img, x, y - cameraY, 0);
		if (x != 0) {
			GraphicsUtil.drawBitmap(c, img, lastX, y - cameraY, 5);
		}
		c.restore();
	}

	public void update() {

		x -= getRelativeSpeed();
		lastX -= getRelativeSpeed();

		// Wrap example with width 100 and speed 3: after 34 updates x is -102 and lastX is -2, so
		// x jumps to 98, right behind the other copy.
		if (x <= -img.getWidth())
			x = lastX + img.getWidth();
		if (lastX <= -img.getWidth())
			lastX = x + img.getWidth();

	}

	public int getRelativeSpeed() {
		return relativeSpeed;
	}

	public void setRelativeSpeed(int speed) {
		relativeSpeed = speed;
	}

	public int getTempY() {
		return tempY;
	}
}
