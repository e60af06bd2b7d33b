/*
 * Composite shape that keeps child AddedShape entries in a Vector and walks them in insertion
 * order to paint, update, reset, collide and rescale. Painting passes the group's offset to each
 * child and skips hidden children. Width and height are cached, so they read 0 until
 * calculateWidth and calculateHeight run.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.util.Util;

import java.io.InputStream;
import java.util.Vector;

public class ShapeGroup extends Shape{
	
	private Vector shapeGroup = new Vector();
	/**
	 * Latch that lets rescale scale the children at most once per instance.
	 */
	private boolean isPorted = false;
	
	int width, height;
	
	public ShapeGroup() {
		super();
	}

	public void addShape(AddedShape shape){
		// Neither class defines equals here, so this is an identity check that stops a group from
		// being added as its own child.
		if(!equals (shape.getShape())){
			shape.setParent(this);
			shapeGroup.addElement(shape);
		}
	}
	
	/**
	 * The copy keeps this id and these dimensions. Its children are cloned and added through
	 * addShape, which points their parent at the copy. Speed, z-order, user data and the rescale
	 * latch are not carried over.
	 */
	public ShapeGroup clone(){
		ShapeGroup data = new ShapeGroup();
		
		data.setId(id);
		data.width = width;
		data.height = height;
		
		for(int i = 0; i < shapeGroup.size(); i++ ){
			data.addShape(((AddedShape)shapeGroup.elementAt(i)).clone());
		}
		return data;
	}

	/**
	 * After the base fields come a 2-byte child count and that many AddedShape records. Children
	 * added here have no parent until paint sets one.
	 */
	public void deserilize(InputStream is)throws Exception{
		super.deserilize(is);
		int count = Util.read(is, 2);
		for(int i = 0; i < count; i++ ){
			AddedShape addedShape = new AddedShape();
			addedShape.deserilize(is);
			shapeGroup.addElement(addedShape);
		}
	}

	public void paint(Canvas c, int plateformX, int plateformY, Paint paint){
		AddedShape addedShape;

		if(shapeGroup.size() == 0){
			return;
		}
		
		for(int i = 0; i < shapeGroup.size(); i++ ){			
			addedShape = (AddedShape)shapeGroup.elementAt(i);
			addedShape.setParent(this);
			addedShape.setAdditionalX(plateformX);			
			addedShape.setAdditionalY(plateformY);			
			if(addedShape.getShape().isIsVisible() && addedShape.isIsVisible()){
				addedShape.paint(c, 0, paint);
			}
		}		
		
	}
	
	
	@Override
	public void update(AddedShape container) {
		AddedShape addedShape;
		
		for(int i = 0; i < shapeGroup.size(); i++ ){
			addedShape = (AddedShape)shapeGroup.elementAt(i);
			if(addedShape.getShape().isIsVisible() && addedShape.isIsVisible()){
				addedShape.update();
			}
		}
		
	
	}
	/**
	 * Width is the largest child x plus child width. Children at x 5 with width 30 and at x 40
	 * with width 10 give 50. An empty group falls back to 20, and the parameter only serves as the
	 * loop variable.
	 */
	public void calculateWidth(AddedShape addedShape) {
		if(shapeGroup.size() == 0){
			width = 20;
			return;
		}				
		
		Shape shape;
		int width = 0;
		
		width = Integer.MIN_VALUE;
		
		for(int i = 0; i < shapeGroup.size(); i++ ){
			addedShape = (AddedShape)shapeGroup.elementAt(i);
			shape = addedShape.getShape();
			if(width < (addedShape.getX() + shape.getWidth())){
				width = (addedShape.getX() + shape.getWidth());
			}			
		}		
		
		this.width = width;
	}
	public void calculateHeight(AddedShape addedShape) {
		
		if(shapeGroup.size() == 0){
			height = 10;
			return;
		}
		
		Shape shape;
		int height = 0;
		
		height = Integer.MIN_VALUE;
		
		for(int i = 0; i < shapeGroup.size(); i++ ){
			addedShape = (AddedShape)shapeGroup.elementAt(i);
			shape = addedShape.getShape();
			
			if(height < (addedShape.getY() + shape.getHeight())){
				height = (addedShape.getY() + shape.getHeight());
			}
		}
	
		this.height = height;	
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
	
	/**
	 * @return the shapeGroup
	 */
	public Vector getShapeGroup() {
		return shapeGroup;
	}

	
	public void reset(AddedShape container){
		for(int i = 0; i < shapeGroup.size(); i++ ){
			AddedShape addedShape = (AddedShape)shapeGroup.elementAt(i);
			addedShape.setCollisionOccured(false);
			addedShape.setIsVisible(true);
			if(addedShape.getShape() instanceof CustomShape){
				((CustomShape)addedShape.getShape()).reset();
			}
		}
	}

	@Override
	public AddedShape checkCollision(int xMin, int yMin, int viewWidth, int viewHeight, AddedShape addedShape1){		
		for(int i = 0; i < shapeGroup.size(); i++ ){
			
			AddedShape addedShape = (AddedShape)shapeGroup.elementAt(i);
			// Each child's shape is tested with that child's own entry as container, so nested
			// groups recurse. The first hit in Vector order wins.
			AddedShape collidedShape = addedShape.shape.checkCollision(xMin, yMin, viewWidth, viewHeight, addedShape);
			
			if(collidedShape!=null){
				
				return collidedShape;
			}
		}
		
		return null;
	}
	@Override
	public void rescale(int wFactor , int hFactor) {
		if(isPorted ){
			return;
		}
		isPorted = true;
		
		for(int i = 0; i < shapeGroup.size(); i++ ){
			((AddedShape)shapeGroup.elementAt(i)).rescale(wFactor, hFactor);
		}
	}
}
