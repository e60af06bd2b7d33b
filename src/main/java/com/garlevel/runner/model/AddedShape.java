/*
 * Places a shared Shape in a level, holding its position, drawing offsets, id, user data, layer id
 * and flags, and passes painting, updating and rescaling to that shape. deserilize reads the
 * record from a stream and looks the shape up by id through RunnerManager. It also records a reset
 * position that reset() later restores, and rescale and changeY keep that position in step with
 * the current one.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.util.CustomSerilizable;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

public class AddedShape implements CustomSerilizable{
	int x,y;
	private int id;
	Shape shape;
	ShapeGroup parent;
	private int additionalX;
	private int additionalY;
	private String userData;
	private int designCamX;
	private int resetX;
	private int resetY;
	private boolean collisionOccured=false;
	private boolean isJointInfoThere;
	private int jointInfo;
	private int layerId;
	private int actualX;
	private boolean isVisible=true;
	
	public void reset()
	{
	    x = resetX;
	    y = resetY;
	}
	
	public void setLayerId(int layerId) {
		this.layerId = layerId;
	}
	
	public int getLayerId() {
		return layerId;
	}
	
	/**
	 * The copy shares the same Shape object. Reset position, layer id, design camera x, actual x
	 * and joint info keep their defaults.
	 */
	public AddedShape clone(){
		 AddedShape newshape=new AddedShape();
		 newshape.x=x;
		 newshape.y=y;
		 newshape.shape=shape;
		 newshape.userData=userData;
		 newshape.setId(id);
		 newshape.additionalX=additionalX;
		 newshape.additionalY=additionalY;
		 newshape.parent=parent;
		 newshape.collisionOccured=collisionOccured;
		 newshape.isVisible=isVisible;
		 
		 return newshape;
	}

	public boolean isIsVisible() {
		return isVisible;
	}
	
	public void setIsVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}
	
	public boolean isCollisionOccured() {
		return collisionOccured;
	}

	public void setCollisionOccured(boolean collisionOccured) {
		this.collisionOccured = collisionOccured;
	}

	public void setParent(ShapeGroup parent) {
		this.parent = parent;
	}
	
	public ShapeGroup getParent() {
		return parent;
	}
	
	public void setX(int x) {
		this.x = x;
	}
	
	public void setY(int y) {
		this.y = y;
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	public void paint(Canvas canvas, int shiftUp, Paint paint) {
		// Draws at position plus offsets, moved up by shiftUp.
		shape.paintUi(canvas, x + additionalX, y + additionalY - shiftUp, paint);
	}

	/**
	 * A placement with no shape is skipped rather than failing.
	 */
	public void update(){
		if(shape==null){
			return;
		}
		shape.update(this);
	}
	
	public void setUserData(String userData) {
		this.userData = userData;
	}
	
	public String getUserData() {
		return userData;
	}
	
	public void setAdditionalX(int additionalX) {
		this.additionalX = additionalX;
	}
	
	public void setAdditionalY(int additionalY) {
		this.additionalY = additionalY;
	}

	public Shape getShape() {
		return shape;
	}

	public void setShape(Shape shape) {
		this.shape = shape;
	}
	
	public int getDesignCamX(){
		return designCamX;
	}

	/**
	 * Stream order: x, y, actual x and design camera x (4 signed bytes each), shape id and own id
	 * (2 bytes each), a string, then optional joint data.
	 */
	public void deserilize(InputStream inputStream) throws Exception {
		resetX=x=Util.bytesToIntWithSign(inputStream, 4);
		resetY=y=Util.bytesToIntWithSign(inputStream, 4);
		actualX = Util.bytesToIntWithSign(inputStream, 4);
		designCamX = Util.bytesToIntWithSign(inputStream, 4);
		int shapeId=Util.read(inputStream, 2);
		// The x read first is replaced, so both current and reset x come from actual x.
		resetX=x=actualX;
		shape= RunnerManager.getManager().findShape(shapeId);
		setId(Util.read(inputStream, 2));
		userData=Util.readString(inputStream);
		// The 1-byte flag and 2-byte joint value are read only when this flag is set, so it must
		// match the stream or later records misalign.
		if (RunnerManager.isJointInfoPresent) {
			int n = Util.read(inputStream, 1);
			if (n == 1) {
				isJointInfoThere = true;
			} else {
				isJointInfoThere = false;
			}
			jointInfo = Util.read(inputStream, 2);
		}
	}

	public int getAdditionalX() {
		return additionalX;
	}

	public int getAdditionalY() {
		return additionalY;
	}

	public int getId() {
		return id;
	}

	/**
	 * Current and reset positions, actualX and designCamX are all scaled, then the shape.
	 * getShape() must not be null here.
	 */
	public void rescale(int xScale, int yScale) {
		resetX=x=RunnerManager.getScaleValue(x, xScale);
		resetY=y=RunnerManager.getScaleValue(y, yScale);
		actualX = RunnerManager.getScaleValue(actualX, xScale);
		designCamX = RunnerManager.getScaleValue(designCamX, xScale);
		getShape().rescale(xScale,yScale);
	}
	
	public void changeY(int y) {
		this.y = y;
		resetY = y;
	}

	public int getJointInfo() {
		return jointInfo;
	}

	public boolean isJointInfoThere() {
		return isJointInfoThere;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	
}
