/*
 * Callback that receives a bullet's damage, owner flag and position to test for a hit.
 */
package com.garlevel.majormayhem.view.bullet;

public interface BulletCollisionListener {
	void checkBulletCollsion(int bulletDamge, Object bullet, int bulletPositionX, int bulletPositionY, int isObjOf);
}
