/*
 * Base for a projectile that moves from a start point to a target point, with depth, and reports
 * hits to collision listeners. init must run before a subclass's update or paint. It fixes the
 * endpoints, may move the target onto a runner layer, and prepares the LineWalkerWithZ path, the
 * slope theta and the current position, which subclasses then advance. BulletHandler reads isObjOf
 * to decide which list holds each bullet. getZoompercentageForRing turns the bullet's current
 * depth band into a zoom value.
 */
package com.garlevel.majormayhem.view.bullet;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.majormayhem.helper.YPositionar;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.util.Util;
import com.garlevel.util.LineWalkerWithZ;
import com.garlevel.util.ParabolicUtil;

public abstract class Bullet implements YPositionar {

	int initialX, initialY, initialZ;
	int finalX, finalY, finalZ;
	int updateSpeed;
	LineWalkerWithZ line;
	int theta;
	int bulletDamge;
	int currentBulletX;
	int currentBulletY;
	boolean isBulletCollidable;
    boolean isRedBulletShuable = false;
	Effect bulletBlastEffect, ringEffect, bulletEffect, bulletBlastEffect2;
	BulletCollisionListener enemyListener;
	BulletCollisionListener heroListener;
	/**
	 * Set by init when the target lies on a runner layer's on-screen shape; targetLayerID then
	 * holds that layer.
	 */
	boolean  addCurrentCamx = false;
	int  targetLayerID;
	int zPercent = 100;
	/**
	 * 0 puts the bullet in BulletHandler's player list and any other value puts it in the enemy
	 * list; 0 also enables the run-state target search in init.
	 */
	int isObjOf = 0;
	boolean isdestroy = false, isfire = false;
	Object shooter;
	int MAX_ZOOM = -70;
	
	int bullet_z_Order = 0;
	
	/**
	 * heroListener defaults to the Hero singleton; setHeroListener can replace it.
	 */
	public Bullet(){
		heroListener = Hero.getInstance();
	}
	
	public void init(int damage ,int initialX,int initialY,int initialZ, int finalX, int finalY, int finalZ, int updateSpeed, int isObjOf,int targetLayerId, boolean canCollide, Object shooterObj, int bullet_z_Order){
		this.bullet_z_Order = bullet_z_Order;
		this.shooter = shooterObj;
		this.isBulletCollidable = canCollide;
		// Outside survival mode and before level 3, a hero at 10 health or less gets bullets that
		// cannot collide, even when canCollide was passed as true.
		if(canCollide){
			if (!BountyHunterCanvas.isInServivalMode
					&& BountyHunterCanvas.getInstance(
							BountyHunterMidlet.getInstance()).levelGenerator
							.getCurrentLevel() < 3) {
				if (Hero.getInstance().getCharacterCurrHealth() <= 10) {
					this.isBulletCollidable = !isBulletCollidable;
				}
			}
		}
		this.targetLayerID = targetLayerId;
		this.bulletDamge = damage;
		this.isObjOf = isObjOf;
		this.line = new LineWalkerWithZ();
		
		this.initialX = initialX;
		this.initialY = initialY;
		this.initialZ = initialZ;
		
		this.finalX = finalX;
		this.finalY = finalY;
		// Only while the hero runs, and only for isObjOf 0, every layer's on-screen shapes are
		// scanned. A target inside a shape's screen rectangle (world x minus that layer's camera
		// x), or inside it once shifted back by the layer's speed, retargets the bullet to that
		// layer. For example, a shape at x 500 with camera 300 and width 50 spans screen x 200 to
		// 250, so finalX 220 matches.
		if(Hero.getHeroState() == Constants.STATE_HERO_RUN && this.isObjOf == 0){
			
			for(int i =0;i<RunnerManager.getManager().getTotalLayers();i++){
				for(int j = 0;j<RunnerManager.getManager().getOnScreenObjects(i).size();j++){
					AddedShape shapeObj = (AddedShape) RunnerManager.getManager().getOnScreenObjects(i).elementAt(j);
					if(Util.isInRect(shapeObj.getX() - RunnerManager.getManager().getCurrentCamX(i), shapeObj.getY(), shapeObj.getShape().getWidth(), shapeObj.getShape().getHeight(), this.finalX, this.finalY) || 
					   Util.isInRect(shapeObj.getX() - RunnerManager.getManager().getCurrentCamX(i), shapeObj.getY(), shapeObj.getShape().getWidth(), shapeObj.getShape().getHeight(), this.finalX - RunnerManager.getManager().getLayerSpeed(i), this.finalY)){
						addCurrentCamx = true;
						this.targetLayerID = i;
						break;
					}
				}
				// The inner break leaves only the shape loop; this stops the layer loop so the
				// first matching layer wins.
				if(addCurrentCamx){
					break;
				}
					
			}
		}
		this.finalZ = finalZ;
		this.updateSpeed = updateSpeed;
		// The slope and the walker both use the endpoints after any retargeting, and the bullet
		// starts at the initial point.
		theta = ParabolicUtil.getSlope(this.initialX,  this.initialY,  this.finalX, this.finalY);
		line.init(this.initialX, this.initialY,this.initialZ, this.finalX, this.finalY,this.finalZ);
		currentBulletX = this.initialX;
		currentBulletY = this.initialY;
	}
	
	public int getUpdateSpeed() {
		return updateSpeed;
	}

	public void setUpdateSpeed(int updateSpeed) {
		this.updateSpeed = updateSpeed;
	}

	public int getCurrentBulletX() {
		return currentBulletX;
	}

   public void setCurrentBulletX(int currentBulletX) {
		this.currentBulletX = currentBulletX;
	}

   public int getCurrentBulletY() {
		return currentBulletY;
	}

   public void setCurrentBulletY(int currentBulletY) {
		this.currentBulletY = currentBulletY;
	}

	public abstract void update();
	public abstract void paint(Canvas canvas, Paint paint);
	
	public boolean isIsdestroy() {
		return isdestroy;
	}

	public void setIsdestroy(boolean isdestroy) {
		this.isdestroy = isdestroy;
	}
	public int getFinalx() {
		return finalX;
	}

	public void setFinalx(int finalx) {
		this.finalX = finalx;
	}
	public int getFinalY() {
		return finalY;
	}

	public void setFinalY(int finalY) {
		this.finalY = finalY;
	}
	
	public boolean isIsfire() {
		return isfire;
	}

	public void setIsfire(boolean isfire) {
		this.isfire = isfire;
	}
	
	
	public void setEnemyListener(BulletCollisionListener enemyListener) {
		this.enemyListener = enemyListener;
	}

	public void setHeroListener(BulletCollisionListener heroListener) {
		this.heroListener = heroListener;
	}


	
	
	/**
	 * These are fields rather than locals, so a depth below virtualDistance[0], which matches no
	 * band, keeps the values from the previous call.
	 */
	int layerDis,layer;
	public int getZoompercentageForRing(int y){
		    int z = BountyHunterEngine.getInstance().getZ(y);
		    
		    
			// Maps the depth for y into one of five bands: exactly virtualDistance[0] is layer 4,
			// each following range up to virtualDistance[1], [2] and [3] is layer 3 down to layer
			// 1, and anything beyond virtualDistance[3] is layer 0.
			if (z == BountyHunterEngine.virtualDistance[0]) {
				layerDis = BountyHunterEngine.virtualDistance[0];
				layer = 4;
			} else if (z > BountyHunterEngine.virtualDistance[0]&& z <= BountyHunterEngine.virtualDistance[1]) {
						layerDis = BountyHunterEngine.virtualDistance[1];
						layer = 3;
			} else if (z > BountyHunterEngine.virtualDistance[1]&& z <= BountyHunterEngine.virtualDistance[2]) {
						layerDis =BountyHunterEngine.virtualDistance[2];
						layer = 2;
			} else if (z > BountyHunterEngine.virtualDistance[2]&& z <= BountyHunterEngine.virtualDistance[3]) {
						layerDis =BountyHunterEngine.virtualDistance[3];
						layer = 1;
			}
			
			if(  z > BountyHunterEngine.virtualDistance[3]){
				layerDis = BountyHunterEngine.virtualDistance[3];
				layer = 0;

			}
			
			int zoom  = 0;
			
			// A bullet at or below the top of the hero (HERO_Y_POS minus HERO_HEIGHT) returns -100
			// whatever its band.
			if(currentBulletY >= Constants.HERO_Y_POS-Constants.HERO_HEIGHT){
				return -100;
			}
			// Layer 4 uses no zoom; every other layer reads actualZoomPercentage at its own index.
			if(layer == 4){
				zoom = 0 ;
			}else if(layer == 3){
				zoom = BountyHunterEngine.actualZoomPercentage[layer];
				
			}else if(layer == 2){
				zoom = BountyHunterEngine.actualZoomPercentage[layer];
				
			}else if(layer == 1){
				zoom = BountyHunterEngine.actualZoomPercentage[layer];
				
			}else {
				zoom = BountyHunterEngine.actualZoomPercentage[layer];
				
			}
			return zoom;
	}

	
}
