/*
 * Marks a 20 by 20 invisible point in a level that holds a free or occupied flag and a hider set
 * number. init reads that number from the shape's comma-separated user data and keeps only the
 * first field as the new user data. reset clears the occupied flag but leaves the hider set.
 */
package com.garlevel.majormayhem.cutomshape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;

import java.util.Vector;

public class SpawingPoint extends CustomShape {
	private boolean isOccupied =false;
	@Override
	public void paint(Canvas g, int x, int y, Paint paint) {

	}

	@Override
	public void reset() {
		isOccupied=false;
	}

	@Override
	public int getHeight() {
		return 20;
	}

	@Override
	public int getWidth() {
		return 20;
	}

	public boolean isIsOccupied() {
		return isOccupied;
	}

	public void setIsOccupied(boolean isOccupied) {
		this.isOccupied = isOccupied;
	}
	
	
	private int hiderSet;
	
	public int getHiderSet() {
		return hiderSet;
	}

	public void setHiderSet(int hiderSet) {
		this.hiderSet = hiderSet;
	}

	/**
	 * Splits on every comma, keeping empty fields. "a,b,c" gives [a, b, c], "a," gives [a, ""],
	 * and text with no comma gives a one-element vector.
	 */
	private Vector split(String original) {
		Vector nodes = new Vector();
		// Parse nodes into vector
		int index = original.indexOf(",");
		while (index >= 0) {
			nodes.addElement(original.substring(0, index));
			original = original.substring(index + 1);
			index = original.indexOf(",");
		}
		// Get the last node
		nodes.addElement(original);

		return nodes;
	}

	public void init(AddedShape addedShape) {
		// Shapes with id 77 keep their user data untouched. For any other shape, "abc,3" becomes
		// user data "abc" and hider set 3. Data with no comma fails at elementAt(1), and a
		// non-numeric second field fails in parseInt.
		if(addedShape.getShape().getId()!=77){
		Vector vec = split(addedShape.getUserData());
		String dyanmicParms=(String)vec.elementAt(0);
		addedShape.setUserData(dyanmicParms);
		setHiderSet(Integer.parseInt((String)vec.elementAt(1)));
		}
	}
}
