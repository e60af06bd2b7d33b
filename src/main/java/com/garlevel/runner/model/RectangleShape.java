/*
 * A filled black rectangle whose 2-byte width and height follow the base Shape data. It is tested
 * with a rectangle collision at the shape's position plus offsets.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

/**
 * For the display of Rectangular or square shapes.
 * 
 */
public class RectangleShape extends Shape{
	
	int width,height;
	
	@Override
	public void paint(Canvas canvas, int x, int y,Paint paint) {
		paint.setColor(Color.BLACK);
		GraphicsUtil.fillRect(x, y, width, height, canvas, paint);
		
	}
	
	@Override
	public void deserilize(InputStream inputStream) throws Exception {
		super.deserilize(inputStream);
		width = Util.read(inputStream, 2);
		height= Util.read(inputStream, 2);  
	}
	
	public void setDiamentions(int width, int height) {
		this.width=width;
		this.height=height;
	}
	
	public int getWidth() {
		return width;	
	}
	
	
	
	@Override
	public void rescale(int xScale, int yScale) {
		// isRescaled stops a second scaling. One Shape can back several placements, and each
		// placement's rescale forwards here.
		if(isRescaled)
			return;
		else
			isRescaled = true;
		
		// Both sides use the same factor, Constants.runnerYScale, so width and height keep their
		// ratio apart from rounding.
		width = RunnerManager.getScaleValue(width,Constants.runnerYScale);
		height = RunnerManager.getScaleValue(height,Constants.runnerYScale);
	}

	public int getHeight() {
		return height;
	}

	@Override
	public AddedShape checkCollision(int xMin, int yMin, int viewWidth, int viewHeight, AddedShape addedShape) {
		if (Util.isRectCollision((addedShape.getX()+addedShape.getAdditionalX()), addedShape.getY()+addedShape.getAdditionalY(), getWidth(), getHeight(), xMin, yMin, viewWidth, viewHeight, addedShape.getLayerId())) {
			return addedShape;
		}
		return null;
	}

	
	
	
}
