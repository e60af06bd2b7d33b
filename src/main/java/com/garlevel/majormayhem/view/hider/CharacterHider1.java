/*
 * Draws HIDER_IMAGE1 as a fixed piece of cover, sized from that image. It reports a collision by
 * testing the given rectangle against the image bounds placed at the shape's position plus its
 * additional offsets, for its layer.
 */
package com.garlevel.majormayhem.view.hider;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.util.Util;

public class CharacterHider1 extends CustomShape {

	@Override
	public void paint(Canvas c, int x, int y, Paint p) {
		GraphicsUtil.drawBitmap(c, Constants.HIDER_IMAGE1.getImage(), x, y, 0);
	}

	@Override
	public int getHeight() {
		return Constants.HIDER_IMAGE1.getHeight();
	}

	@Override
	public int getWidth() {
		return Constants.HIDER_IMAGE1.getWidth();
	}

	@Override
	public void reset() {
	}
	@Override
	public AddedShape checkCollision(int x,int y,int width,int height, AddedShape addedShape) {
		// It returns the shape itself when the rectangles overlap and null when they do not.
		if (Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY(),
				getWidth(), getHeight(), x, y, width, height, addedShape.getLayerId())) {
			return addedShape;
		} else
			return null;
	}
}
