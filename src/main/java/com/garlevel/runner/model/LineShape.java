/*
 * A line between two end points relative to the shape's position, drawn in red and tested with a
 * line-to-rectangle check.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

/**
 * A line between two points.
 * 
 */
public class LineShape extends Shape{
	
	int x1,y1,x2,y2;
	
	@Override
	public void paint(Canvas canvas, int x, int y,Paint paint) {
		paint.setColor(Color.RED);
		GraphicsUtil.drawLine(x1+x, y1+y, x2+x, y2+y, canvas, paint);
		
	}
	
	@Override
	public void deserilize(InputStream inputStream) throws Exception {
		super.deserilize(inputStream);
		// Each value is 4 bytes, read in the order x1, x2, y1, y2 rather than point by point.
		x1 = Util.read(inputStream, 4);
		x2 = Util.read(inputStream, 4);
		y1 = Util.read(inputStream, 4);
		y2 = Util.read(inputStream, 4);
	}
	
	public void setCoordinate(int x1,int y1,int x2,int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
	
	public int getWidth() {
		// Size is the largest end coordinate from the origin, not the span, so points (10,5) and
		// (30,40) give 30 by 40.
		return Math.max(x1, x2);
	}
	
	public int getHeight() {
		return Math.max(y1, y2);
	}

	@Override
	public AddedShape checkCollision(int xMin, int yMin, int viewWidth, int viewHeight, AddedShape addedShape) {
		// Both ends are shifted by the shape position plus offsets before the test.
		if (Util.lineToRectangle(x1 + addedShape.getX()+addedShape.getAdditionalX(), y1+ addedShape.getY()+addedShape.getAdditionalY(), x2 + addedShape.getX()+addedShape.getAdditionalX(), y2+ addedShape.getY()+addedShape.getAdditionalY(), xMin, yMin, viewWidth, viewHeight, addedShape.getLayerId())) {
			return addedShape;
		}
		return null;
	}

	public void update(){

	}
}
