/*
 * Holds one hiding spot: the hider reference and offsets are fixed at construction, while the base
 * point, the occupancy flag and the occupying enemy each change through their own setter. The flag
 * and the enemy are set separately, so nothing here keeps them in step.
 */
package com.garlevel.majormayhem.helper;

import com.garlevel.runner.model.AddedShape;

/**
 * One hiding spot of a hider object (an AddedShape, a TrainCompartment or a Chariot). The hide
 * and reveal points are offsets from the relative (base) point; direction 0, 1 or 2 picks the
 * right, left or centre reveal.
 */
public class HidingLocation {

	/**
	 * Typed as Object because it holds one of several hider types; callers check the type before
	 * casting.
	 */
	private Object hiderShapeObject;
	private int hiderShapeObjectID;
	private int direction;
	private int hideX;
	private int hideY;
	private int revealX;
	private int revealY;
	private int relativeX;
	private int relativeY;
	private int hidingSet;
	private boolean isOccupied;
	/**
	 * Null until setEnemy is called.
	 */
	private AddedShape enemy;

	public HidingLocation(Object hiderShapeObject, int hiderShapeObjectID, int direction, int hideX, int hideY, int revealX, int revealY,
			int relativeX, int relativeY, int hidingSet) {
		this.hiderShapeObject = hiderShapeObject;
		this.hiderShapeObjectID = hiderShapeObjectID;
		this.direction = direction;
		this.hideX = hideX;
		this.hideY = hideY;
		this.revealX = revealX;
		this.revealY = revealY;
		this.relativeX = relativeX;
		this.relativeY = relativeY;
		this.hidingSet = hidingSet;
	}

	public Object getHiderShapeObject() {
		return hiderShapeObject;
	}

	public int getHiderShapeObjectID() {
		return hiderShapeObjectID;
	}

	public int getDirection() {
		return direction;
	}

	public int getHideX() {
		return hideX;
	}

	public int getHideY() {
		return hideY;
	}

	public int getRevealX() {
		return revealX;
	}

	public int getRevealY() {
		return revealY;
	}

	public int getRelativeX() {
		return relativeX;
	}

	/**
	 * Only the base point moves; the hide and reveal offsets stay, so both absolute points shift
	 * with it.
	 */
	public void setRelativeX(int relativeX) {
		this.relativeX = relativeX;
	}

	public int getRelativeY() {
		return relativeY;
	}

	public void setRelativeY(int relativeY) {
		this.relativeY = relativeY;
	}

	public int getHidingSet() {
		return hidingSet;
	}

	public boolean isIsOccupied() {
		return isOccupied;
	}

	public void setIsOccupied(boolean isOccupied) {
		this.isOccupied = isOccupied;
	}

	public AddedShape getEnemy() {
		return enemy;
	}

	public void setEnemy(AddedShape enemy) {
		this.enemy = enemy;
	}
}
