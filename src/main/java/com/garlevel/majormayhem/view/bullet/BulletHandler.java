/*
 * Singleton that holds live bullets in two Vectors, split by each bullet's isObjOf, and drives
 * them once per frame. addBullet and removeBullet choose the list by that flag, update advances
 * the bullets, and paint draws them. init empties both lists.
 */
package com.garlevel.majormayhem.view.bullet;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class BulletHandler {

	private Vector enemy_Bullet_Vector = new Vector();
	private Vector bullet_Vector = new Vector();

	private static BulletHandler instance;

	private BulletHandler() {
	}

	public void init() {
		enemy_Bullet_Vector.removeAllElements();
		bullet_Vector.removeAllElements();
	}

	public static BulletHandler getInstance() {
		if (instance == null) {
			instance = new BulletHandler();
		}
		return instance;
	}

	public void paint(Canvas canvas, Paint paint) {

		// Player-side bullets are drawn first, so enemy bullets appear on top of them.
		for (int i = 0; i < bullet_Vector.size(); i++) {
			((Bullet) bullet_Vector.elementAt(i)).paint(canvas, paint);
		}
		for (int i = 0; i < enemy_Bullet_Vector.size(); i++) {
			((Bullet) enemy_Bullet_Vector.elementAt(i)).paint(canvas, paint);
		}


	}

	/**
	 * Only PistolBullet instances are advanced here; bullets of other subclasses stay listed and
	 * painted but are not updated by this loop.
	 */
	public void update() {

		if (!enemy_Bullet_Vector.isEmpty()) {
			for (int i = 0; i < getEnemy_Bullet_Vector().size(); i++) {
				Bullet bullet = (Bullet) getEnemy_Bullet_Vector().elementAt(i);
				if (bullet instanceof PistolBullet) {

					bullet.update();
				}
			}
		}

		if (!bullet_Vector.isEmpty()) {
			for (int i = 0; i < getBullet_Vector().size(); i++) {
				Bullet bullet = (Bullet) getBullet_Vector().elementAt(i);
				if (bullet instanceof PistolBullet ) {
					bullet.update();
				}
			}
		}
	}
	
	public void checkCollsionWithBullet(){
		
	}
	
	/**
	 * isObjOf 0 goes to the player list and any other value to the enemy list. removeBullet uses
	 * the same rule, so the flag must not change between the two calls.
	 */
	public void addBullet(Bullet bulletObj){
		if(bulletObj.isObjOf == 0)
			getBullet_Vector().addElement(bulletObj);
		else 
			getEnemy_Bullet_Vector().addElement(bulletObj);
	}
	
	public void removeBullet(Bullet bulletObj){
		if(bulletObj.isObjOf == 0)
			getBullet_Vector().removeElement(bulletObj);
		else 
			getEnemy_Bullet_Vector().removeElement(bulletObj);
	}

	public Vector getBullet_Vector() {
		return bullet_Vector;
	}

	public void setBullet_Vector(Vector bullet_Vector) {
		this.bullet_Vector = bullet_Vector;
	}

	public Vector getEnemy_Bullet_Vector() {
		return enemy_Bullet_Vector;
	}

	public void setEnemy_Bullet_Vector(Vector enemy_Bullet_Vector) {
		this.enemy_Bullet_Vector = enemy_Bullet_Vector;
	}

}
