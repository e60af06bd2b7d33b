/*
 * Abstract base for level elements that can be drawn, collided with and loaded from a binary
 * stream. Each instance takes a sequential id from a static counter when constructed. deserilize
 * reads the shared fields in a fixed order, and ShapeGroup calls it before reading its own data.
 * checkRelativeCollision and paintUi are final and forward to the abstract checkCollision and
 * paint.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.util.CustomSerilizable;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

public abstract class Shape implements CustomSerilizable{
	public static final int LINE_TYPE = 0;
	public static final int CIRCLE_TYPE = 1;
	public static final int IMAGE_TYPE = 2;
	public static final int GROUP_TYPE = 4;
	public static final int RECTANGLE_TYPE = 5;
	public static final int CUSTOM_TYPE_MAX = 10;
	/**
	 * Shared across all subclasses. Each constructor takes the current value and then increments
	 * it, so ids run 0, 1, 2 in construction order. deserilize and setId later replace an id
	 * without touching this counter.
	 */
	public static int idGenerator = 0;
	
	public int speed;
	int id;
	
    /**
    * Free text value that serves no purpose on its own; it can be used to store a temporary
    * property of the shape
    */    
	String userData;
	
	private boolean isVisible = true;
	protected boolean isRescaled = false;


	private int zOrder = 0;
	
	public boolean isCollidable = true;
	protected abstract AddedShape checkCollision(int xMin, int yMin, int viewWidth, int viewHeight, AddedShape container);
	
	public abstract void paint(Canvas canvas, int offsetX, int offsetY, Paint paint);
	public abstract int getHeight(); 
	public abstract int getWidth();

	public Shape() {
		id = idGenerator++;
	}
	
	public void rescale(int difX, int difY){	
	}
	
	public void update(AddedShape container){
		
	}
	
	/**
	 * The field order must match the stream. It reads a 2-byte id, a 1-byte speed and a 1-byte
	 * z-order, each unsigned little-endian through Util.read, so the id ranges from 0 to 65535 and
	 * the other two from 0 to 255. Then come a length-prefixed string and a one-byte flag that is
	 * true only when it equals 1.
	 */
	public void deserilize(InputStream is)throws Exception{
		id = Util.read(is, 2);
		speed = Util.read(is, 1);
		setzOrder(Util.read(is, 1));
		userData=Util.readString(is);
		isCollidable = Util.readBool(is);
	}
    /**
     * Picks a display name by runtime class, testing the classes in the order shown; any other
     * subclass gets "unknown".
     */
    public String getType() {
		if(this instanceof LineShape)
			return "Line";
		else if(this instanceof  CircleShape)
			return "Cricle";
		else if(this instanceof ImageShape) 
			return "Image";
		else if(this instanceof CustomShape) 
			return "Custom";
		else if(this instanceof ShapeGroup) 
			return "Group";
		else if(this instanceof RectangleShape) 
			return "Rectangle";
		else return "unknown";
    }
	
     public int getId() {
     	return id;
     }
     
     public void setId(int id) {
     	this.id = id;
     }        
    
    public int getSpeed() {
		return speed;
	}
	public void setSpeed(int speed) {
		this.speed = speed;
	}
	public void setUserData(String userData){
		this.userData = userData;
	}
	
	public String getUserData(){
		return userData;
	}
	public void setIsCollidable(boolean isCollidable) {
		this.isCollidable = isCollidable;
	}
	public boolean isIsCollidable() {
		return isCollidable;
	}
	public boolean isIsVisible() {
		return isVisible;
	}
	public void setIsVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	/**
	 * Passes arguments straight through in the same positions.
	 */
	public final AddedShape checkRelativeCollision(int xMin, int yMin, int viewWidth, int viewHeight, AddedShape addedShape){
			return checkCollision(xMin, yMin, viewWidth, viewHeight, addedShape);
	}
	final public void paintUi(Canvas canvas, int offsetX, int offsetY, Paint paint){
		paint(canvas, offsetX,  offsetY, paint);
	}
	/**
	 * @param zOrder the zOrder to set
	 */
	public void setzOrder(int zOrder) {
		this.zOrder = zOrder;
	}
	/**
	 * @return the zOrder
	 */
	public int getzOrder() {
		return zOrder;
	}

}
