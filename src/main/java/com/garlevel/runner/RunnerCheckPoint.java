/*
 * Holds a snapshot of run state for a checkpoint: camera position, an int array, per-slot vectors
 * of stored items, the next shape to come, and counters for hearts, coins, removed shapes and the
 * hero's vertical position. Values are only stored and returned here; nothing is computed. The
 * item vectors must be set through setItemsStored before insertOnScreenObjects runs, since that
 * method appends into them.
 */
package com.garlevel.runner;

import com.garlevel.runner.model.AddedShape;

import java.util.Vector;

public class RunnerCheckPoint {
	private int camX;
	private int camY;
	private int checkPointsBytes[]= new int[4];
	private Vector [] itemsStored;    // storing all  the available item on the screen 
	private AddedShape nextObject;   // for storing the next checkPoint
	private int shaperemoved;
	
	private int availableheart;  // available heart in the checkpoint
	private int colleactedCoin;   // store the colleacted coin
	private int HeroY;

	public int[] getCheckPointsBytes() {
		return checkPointsBytes;
	}
	public  int  getCamY(){
		return camY;
	}
	public void setCamY(int camY){
		this.camY=camY;
	}
	public void setCamX(int camX){
		this.camX=camX;
	}
	public  int  getCamX(){
		return camX;
	}
	/**
	 * Appends slot by slot, so two slots holding 3 and 0 items add 3 elements to itemsStored[0]
	 * and none to itemsStored[1]. Existing elements stay, and the element objects are shared, not
	 * copied.
	 */
	public void insertOnScreenObjects(Vector[] onScreenObjects){
		for (int index = 0; index < onScreenObjects.length; index++) {
			for (int j = 0; j < onScreenObjects[index].size(); j++) {
				itemsStored[index].addElement(onScreenObjects[index].elementAt(j));
			}
			
		}
	}
	public void setCheckPointsBytes(int[] checkPointsBytes) {
		this.checkPointsBytes = checkPointsBytes;
	}
	public Vector[] getItemsStored() {
		return itemsStored;
	}
	public void setItemsStored(Vector[] items) {
		itemsStored=new Vector[items.length];
		// The caller's array itself is kept, so later changes to it show here.
		this.itemsStored = items;
	}
	public AddedShape getNextObject() {
		return nextObject;
	}
	public void setNextObject(AddedShape nextObjectToCome) {
		this.nextObject = nextObjectToCome;
	}
	public int getShaperemoved() {
		return shaperemoved;
	}

	public void setShaperemoved(int shaperemoved) {
		this.shaperemoved = shaperemoved;
	}
	public int getAvailableheart() {
		return availableheart;
	}
	public void setAvailableheart(int availableheart) {
		this.availableheart = availableheart;
	}
	public int getColleactedCoin() {
		return colleactedCoin;
	}
	public void setColleactedCoin(int colleactedCoins) {
		this.colleactedCoin = colleactedCoins;
	}
	public int getHeroY() {
		return HeroY;
	}
	public void setHeroY(int heroY) {
		HeroY = heroY;
	}
	
	
	
	
	
}
