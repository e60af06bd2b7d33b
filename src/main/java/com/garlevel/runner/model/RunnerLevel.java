package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * This is the class handles each complete level. There will multiple layers in this. There will be collision check on the each layer.
 * 
 */
public class RunnerLevel {

	/**
	 * Layers are painted in list order, so the first layer ends up at the back.
	 */
	private Vector levelLayers  = new Vector();
	
	private Vector refLines=new Vector();
	
	public void paint(Canvas canvas, int shiftUp, Paint paint) {
		for (int i = 0; i < levelLayers.size(); i++) {
			((RunnerLayer)levelLayers.elementAt(i)).paint(canvas, shiftUp, paint);
		}
	}
	
	/**
	 * Returns the live vector, so callers adding to it change the level.
	 */
	public Vector getRefLines() {
		return refLines;
	}
}
