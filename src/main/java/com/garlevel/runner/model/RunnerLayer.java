package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * This class refers the Layers in the level. Based on the z order of the objects decided the layer. 
 * Used for depth rendering of the objects. The reason for this is Objects can be correctly collided and rendered on the screen.
 * The Hero collision should be checked with the objects on the same layer. This will happens only when you create the same multiple layers.
 * 
 */
public class RunnerLayer {

	/**
	 * Shapes are painted in insertion order, so later entries are drawn on top.
	 */
	private Vector levelData  = new Vector();
		
	private boolean visible=true;
	
	public RunnerLayer() {}
	
	public void paint(Canvas canvas, int shiftUp, Paint paint) {
		// A hidden layer skips painting only; its shapes stay in levelData.
		if (!visible) {
			return;
		}
		for (int i = 0; i < levelData.size(); i++) {
			((AddedShape)levelData.elementAt(i)).paint(canvas, shiftUp, paint);
		}
	}
	
	public void addAddedShape(AddedShape shape) {
		levelData.addElement(shape);
	}
	
	public Vector getLevelData() {
		return levelData;
	}
}
