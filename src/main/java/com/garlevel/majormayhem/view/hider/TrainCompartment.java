/*
 * One train carriage that owns hiding spots and carries hidden enemies along. reset places it from
 * its slot index, reloads its spots and spawns enemies. Each update refreshes its five black hide
 * rects, moves it by TRAIN_SPEED and tops enemies back up to the target. It then drags the spots
 * and their occupants along, releasing a spot once its reveal point reaches the right screen edge.
 */
package com.garlevel.majormayhem.view.hider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.majormayhem.helper.HidingLocation;
import com.garlevel.majormayhem.helper.HidingLocationPoints;
import com.garlevel.majormayhem.view.enemy.Enemy;
import com.garlevel.majormayhem.view.enemy.EnemyHandler;
import com.garlevel.majormayhem.view.enemy.EnemyTwo;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;

import java.util.Vector;

public class TrainCompartment {
    /**
     * Shared by all carriages and incremented for each spawned enemy, so every enemy added here
     * gets a distinct id counting up from 2000.
     */
    private static int ctr = 2000;

	private int compartmentX;
	private int compartmentY;
	private int collisionX;
	private int collisionY;
    private Vector hideLoctionVector = new Vector();
	private GAnim trainAnim;
    /**
     * Five x, y, width and height rects relative to the carriage, refilled from collision rects
     * 0–4 of the current frame in each update and painted black by paintHiderRect.
     */
    private int hideRect[][] = new int[5][4];
	int ID;
	private int enemySpawnPercent;

	/**
	 * Train passes 0 or 1; 1 selects animation 1 and spot set -2, any other value animation 0 and
	 * spot set -1.
	 */
	public TrainCompartment(int id) {
		this.ID = id;
		if (id == 1) {
			trainAnim = new GAnim(BountyHunterEngine.getInstance().trainTantra, 1);
		} else {
		trainAnim = new GAnim(BountyHunterEngine.getInstance().trainTantra, 0);
		}
	}

	public void reset(int x, int y, int enemySpawn) {
		
		hideLoctionVector.removeAllElements();
		// x is the negative slot from Train, so carriage i sits i+1 of its own widths left, less
		// frame 6's width minus PLANE_SPEED; e.g. width 200, frame-6 width 300 and PLANE_SPEED 5
		// put slot -1 at -200 - 295 = -495.
		setCompartmentX(x * BountyHunterEngine.getInstance().trainTantra.getFrameWidth(trainAnim.getCurrentFrame())
				- (BountyHunterEngine.getInstance().trainTantra.getFrameWidth(6) - Constants.PLANE_SPEED));

		setCompartmentY(y);
		collisionX = getCompartmentX() + trainAnim.getCurrentFrameMinimumX();
		collisionY = getCompartmentY() + trainAnim.getCurrentFrameMinimumY();
        trainAnim.reset();
        // createEnemy sizes its target from hideLoctionVector, so this spot lookup, made after the
        // vector is cleared, has to come before it.
        if (ID == 1) {
        	HidingLocationPoints.getHidingLocation(-2, this);
        } else {
		HidingLocationPoints.getHidingLocation(-1, this);
        }
		
		enemySpawnPercent = enemySpawn;
		createEnemy();
		
		EnemyHandler.getInstance().init();
	}

	public void paint(Canvas canvas, Paint paint) {
		// Clipped to the compartment's frame band; restore pops the save made by setClip.
		GraphicsUtil.setClip(canvas, 0, getCompartmentY() + trainAnim.getCurrentFrameMinimumY(),
				Constants.SCREEN_WIDTH, trainAnim.getCurrentFrameHeight());
		trainAnim.render(canvas, getCompartmentX(), getCompartmentY(), 0, true);
		canvas.restore();
	}

	public void paintHiderRect(Canvas canvas, Paint paint) {
		paint.setColor(Color.BLACK);
		for (int i = 0; i < hideRect.length; i++) {
			GraphicsUtil.fillRect(getCompartmentX() + hideRect[i][0], getCompartmentY() + hideRect[i][1], hideRect[i][2], hideRect[i][3], canvas, paint);
		}
	}
	public void update() {
		for (int i = 0; i < hideRect.length; i++) {
			BountyHunterEngine.getInstance().trainTantra.getCollisionRect(trainAnim.getCurrentFrame(), hideRect[i], i);
		}
		setCompartmentX(getCompartmentX() + Constants.TRAIN_SPEED);
		// Called every frame, so spots that come free are filled again up to the target.
		createEnemy();
		collisionX = getCompartmentX() + trainAnim.getCurrentFrameMinimumX();
		collisionY = getCompartmentY() + trainAnim.getCurrentFrameMinimumY();
		for ( int i = 0; i < getHideLoctionVector().size(); i++ ) {
			HidingLocation hidingLocation = (HidingLocation) getHideLoctionVector().elementAt(i);
			// Spots follow the moving collision x, so their relative x is refreshed every frame.
			hidingLocation.setRelativeX(collisionX);

			if (hidingLocation.isIsOccupied()) {
                // An occupied spot's enemy gets the same TRAIN_SPEED shift, keeping it lined up
                // with its spot.
                hidingLocation.getEnemy().setX(hidingLocation.getEnemy().getX() + Constants.TRAIN_SPEED);
                
                if (getCollisionX() + hidingLocation.getRevealX() >= Constants.SCREEN_WIDTH) {
                	EnemyHandler.getInstance().removeEnemyObject(hidingLocation.getEnemy());
    				((HidingLocation) getHideLoctionVector().elementAt(i)).setIsOccupied(false);
    				// Removing at i shifts later spots down, so the loop stops here; at most one
    				// spot is released per update, and any others wait for later calls.
    				getHideLoctionVector().removeElementAt(i);
    				break;
                }
			}
		}
	}
	
	public int getCompartmentX() {
		return compartmentX;
	}

	public int getWidth() {
		return BountyHunterEngine.getInstance().trainTantra.getFrameWidth(trainAnim.getCurrentFrame());
	}

	public int getHeight() {
		return BountyHunterEngine.getInstance().trainTantra.getFrameHeight(trainAnim.getCurrentFrame());
	}
	
	public void setCompartmentX(int compartmentX) {
		this.compartmentX = compartmentX;
	}

	public int getCompartmentY() {
		return compartmentY;
	}

	public void setCompartmentY(int compartmentY) {
		this.compartmentY = compartmentY;
	}

	public Vector getHideLoctionVector() {
		return hideLoctionVector;
	}

	public void setHideLoctionVector(Vector hideLoctionVector) {
		this.hideLoctionVector = hideLoctionVector;
	}

	int totalEnemyCount;
	boolean isEnemyGenerate = false;

	private void createEnemy() {

		// The target is the integer share of current spots; e.g. 7 spots at 50% gives 350/100 = 3,
		// and 3 spots at 20% gives 0, which is raised to 1 below.
		totalEnemyCount = hideLoctionVector.size() * enemySpawnPercent / 100;

		if (totalEnemyCount == 0) {
			totalEnemyCount = 1;
		}
		isEnemyGenerate = false;
		int count = 0;
		for ( int i = 0; i < hideLoctionVector.size(); i++ ) {
			if (((HidingLocation) hideLoctionVector.elementAt(i)).isIsOccupied()) {
				count++;
				isEnemyGenerate = true;
			} else {
				isEnemyGenerate = false;
			}
		}
		
		// Spawning only goes ahead while fewer spots are occupied than the target; an empty spot
		// list returns below.
		if (count >= totalEnemyCount) {
			return;
		}
		
		// Picks come from a copy, so discarding a candidate leaves the carriage's own spot list
		// intact.
		Vector vec = new Vector();
		for ( int i = 0; i < hideLoctionVector.size(); i++ ) {
			vec.addElement(hideLoctionVector.elementAt(i));
		}
		if (vec.isEmpty()) {
			return;
		}
		// Each pass uses up one attempt even when it lands on an occupied spot, so one call may
		// spawn fewer than the shortfall; later update calls make up the rest.
		for ( int i = count; i < totalEnemyCount ; i++ ) {

			int index = Util.getRandomNumber(0, vec.size());
			HidingLocation hidingLocation = ((HidingLocation) vec.elementAt(index));
			if (hidingLocation.isIsOccupied()) {
				vec.removeElementAt(index);
				continue;
			}
			AddedShape enemyObject = new AddedShape();
			enemyObject.setShape(new EnemyTwo());
			enemyObject.getShape().setId(12);
			enemyObject.setUserData("hide");
			enemyObject.setAdditionalX(0);
			enemyObject.setAdditionalY(0);
			// The enemy starts at the carriage's collision x plus the spot's hide x, on the
			// carriage's y.
			enemyObject.setX(compartmentX
							+ BountyHunterEngine.getInstance().trainTantra.getFrameMinimumX(trainAnim.getCurrentFrame()) + hidingLocation.getHideX());
			enemyObject.setY(compartmentY);
			enemyObject.setIsVisible(true);
			enemyObject.getShape().setIsCollidable(true);
			enemyObject.getShape().setzOrder(-1);
			enemyObject.getShape().setIsVisible(true);
			enemyObject.setLayerId(2);
			((Enemy) enemyObject.getShape()).setHideLocation(hidingLocation);
			if (hidingLocation != null) {
			    hidingLocation.setIsOccupied(true);	
			}
			((Enemy) enemyObject.getShape()).setSpawingPositionShape(this);
			enemyObject.setId(ctr++);
			((Enemy) enemyObject.getShape()).init(enemyObject, BountyHunterEngine.getInstance().enemyTantra, 0, 2, 1, 4, Constants.ENEMY_HEALTH, Constants.ENEMY_BULLET_DAMAGE, true, 1);
			EnemyHandler.getInstance().addEnemy(enemyObject);
			vec.removeElementAt(index);
		}
	}

	public int getCollisionX() {
		return collisionX;
	}

	public int getCollisionY() {
		return collisionY;
	}

}
