/*
 * Abstract base for cover shapes that holds a vector of hiding locations and derives how many of
 * them may be used, with subclasses supplying the image, size and per-frame behaviour.
 */
package com.garlevel.majormayhem.view.hider;

import com.garlevel.runner.model.CustomShape;

import java.util.Vector;

public abstract class EnemyHiderObject extends CustomShape {

	int collsionX;
	int collisionY;
	
	private int totalHidableObject;
	
	private Vector hideLoctionVector = new Vector();
	
	boolean isHidable = true;
	
	
	/**
	 * Integer share of the current vector size, floored at 1; 5 spots at 30% give 150/100 = 1, so
	 * call it after the vector is filled.
	 */
	public void setHidePercent(int hidePercent){
		
		totalHidableObject =  (hideLoctionVector.size() * hidePercent)/100;
		if(totalHidableObject == 0){
			totalHidableObject = 1;
		}
		
		
	}

	public Vector getHideLoctionVector() {
		return hideLoctionVector;
	}

	public void setHideLoctionVector(Vector hideLoctionVector) {
		this.hideLoctionVector = hideLoctionVector;
	}

	public int getCollsionX() {
		return collsionX;
	}

	public int getCollsionY() {
		return collisionY;
	}

 

	public int getTotalHidableObject() {
		return totalHidableObject;
	}

	public boolean isIsHidable() {
		return isHidable;
	}

	public void setIsHidable(boolean isHidable) {
		this.isHidable = isHidable;
	}

	
}
