/*
 * A control that paints nothing and names itself by its id. It reports a fixed class code and has
 * a setter for the inherited grayscale flag.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;

public class DummyControl extends Control {

	public DummyControl() {
		super(-1);
	}

	/**
	 * An id of -1 is used by the no-argument constructor.
	 */
	public DummyControl(int id) {
		super(id);
	}

	/**
	 * The body is empty, so painting leaves the canvas unchanged.
	 */
	@Override
	public void paint(Canvas canvas, Paint paint) {

	}
	
	
	public String toString() {
		
		return "DummyControl-" + getId();
	}
	
	public void setGrayScale(boolean isgreyScale){
    	this.isgreyScale = isgreyScale;
    }


	@Override
	public int getClassCode() {
		return 1003;
	}

}
