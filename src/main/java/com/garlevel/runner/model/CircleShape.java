/*
 * Draws a circle as a filled red arc and tests it against a rectangle with a center-and-radius
 * check. The radius is the one field read after the base Shape data.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

/**
 * Used to display circle or oval shapes.
 * 
 */
public class CircleShape extends Shape{
	public void update() {
		
	}
	private int radius;

	@Override
	public void deserilize(InputStream inputStream) throws Exception {
		super.deserilize(inputStream);
		radius = Util.read(inputStream, 2);
	}
	
	@Override
	public void paint(Canvas canvas, int x, int y,Paint paint) {
		paint.setColor(Color.RED);
		// The box is radius<<1 on each side, so radius 15 fills a 30 by 30 box from x,y.
		GraphicsUtil.fillArc(canvas, x, y, radius<<1, radius<<1, 0, 360, paint);
	}
	
	public void setRadius(int radius) {
		this.radius=radius; 
	}
	
	public int getWidth() {
		return  radius<<1 ;
	}
	
	public int getHeight() {
		return radius<<1;
	}

	@Override
	public AddedShape checkCollision(int xMin, int yMin, int viewWidth, int viewHeight, AddedShape addedShape) {
		// The center is the top-left plus radius, so a shape at 100,50 with radius 10 is tested at
		// 110,60.
		if (Util.circleToRectangle(addedShape.getX()+radius + addedShape.getAdditionalX(), addedShape.getY()+radius + addedShape.getAdditionalY(), radius, xMin, yMin, viewWidth, viewHeight, addedShape.getLayerId())) {
			return addedShape;
		}
		return null;
	}
	
}
