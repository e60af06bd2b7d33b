/*
 * Wraps a blast effect as a runner shape whose size follows the effect. reset creates the effect,
 * update copies the current time frame's collision rectangle, and width and height read that
 * rectangle.
 */
package com.garlevel.majormayhem.cutomshape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.util.Util;

public class Fire extends CustomShape {

	Effect fireEffect;

	/**
	 * Index 2 is returned as the width and index 3 as the height; both stay 0 until the first
	 * update.
	 */
	int[] collsionRect = new int[4];

	@Override
	public void paint(Canvas c, int x, int y, Paint p) {
	    fireEffect.paint(c, x, y, true, p);
	}

	@Override
	public int getHeight() {
		return collsionRect[3];
	}

	@Override
	public int getWidth() {
		return collsionRect[2];
	}

	@Override
	public void update(AddedShape shape) {
		fireEffect.getCollisionRect(1, fireEffect.getTimeFrameId(), 0, collsionRect, 0);
	}

	@Override
	public void reset() {
		try {
			fireEffect = Constants.BLASTEFFECT.createEffect(18);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public AddedShape checkCollision(int x1, int y1, int w1, int h1,
			AddedShape shape) {
		// The shape's y is taken as its bottom edge, so the tested box's top is y minus the
		// height.
		if (Util.isRectCollision(shape.getX(), shape.getY()
				- shape.getShape().getHeight(), shape.getShape().getWidth(),
				getHeight(), x1, y1, w1, h1, shape.getLayerId())) {
			return shape;

		}

		return null;

	}

}
