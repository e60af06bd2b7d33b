/*
 * Drives an auto-aim cursor that wanders inside a fixed rectangle, picks a random on-screen
 * target, glides onto it and stays locked on it for a while. update() is a per-frame state machine
 * over three states held in static fields: wandering (neither isLocked nor updateCursor set),
 * approaching (updateCursor set, the LineWalker heading to a target) and locked (isLocked set, the
 * cursor snapped to the target each frame). getRandom() draws candidates from the onscreenEnemy
 * pool, which it refills only when the pool is empty, from the enemy handler, the engine's chariot
 * and horse rider lists and the runner layers. setCursorPostion(), setIsCursorLocked(),
 * isEnemyAlive() and the size getters each branch on the target's type. Position and state are
 * static and shared with the single instance from getInstance().
 */
package com.garlevel.majormayhem.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.majormayhem.cutomshape.Hostage;
import com.garlevel.majormayhem.cutomshape.OilTank;
import com.garlevel.majormayhem.view.creatures.Pig;
import com.garlevel.majormayhem.view.enemy.Enemy;
import com.garlevel.majormayhem.view.enemy.EnemyHandler;
import com.garlevel.majormayhem.view.enemy.HorseRiderEnemy;
import com.garlevel.majormayhem.view.hider.Balloon;
import com.garlevel.majormayhem.view.hider.Chariot;
import com.garlevel.majormayhem.view.hider.TrainCompartment;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

import java.util.Vector;

public class Cursor {

	/**
	 * Lazily created single instance; the static fields below are read and written both through it
	 * and through the static methods.
	 */
	private static Cursor cursor;

	/**
	 * Drawn at the cursor while locked on any target other than a balloon; the constructor
	 * replaces this initial Effect with one from Constants.BLASTEFFECT.
	 */
	private Effect cursorEffect1 = new Effect();

	/**
	 * Drawn while locked on an AddedShape whose shape is a Balloon.
	 */
	private Effect cursorEffect3 = new Effect();
	/**
	 * Drawn whenever the cursor is not locked, both while wandering and while approaching a
	 * target.
	 */
	private Effect cursorEffect2 = new Effect();
	/**
	 * Cursor position in screen coordinates, static so other classes read it through the static
	 * getters without an instance.
	 */
	private static int cursorX;
	private static int cursorY;
	/**
	 * Steps the cursor along a straight line; the random wander walks and the approach to a chosen
	 * target share it, so initializing it for one replaces the other.
	 */
	LineWalker lineWalker = new LineWalker();
	/**
	 * Current target: an AddedShape holding an enemy, hostage, oil tank, balloon or pig shape, a
	 * HorseRiderEnemy or a Chariot; set when an approach starts and kept through the lock until
	 * setIsLocked(false) clears it.
	 */
	private Object enemyObj;

	public static int getCursorX() {
		return cursorX;
	}

	public static void setCursorX(int cursorX) {
		Cursor.cursorX = cursorX;
	}

	public static int getCursorY() {
		return cursorY;
	}

	public static void setCursorY(int cursorY) {
		Cursor.cursorY = cursorY;
	}

	/**
	 * True while the cursor sits on enemyObj; together with updateCursor it selects the branch
	 * update() runs.
	 */
	private static boolean isLocked;
	/**
	 * True while the cursor glides toward a chosen target; clearing it through the setter also
	 * clears isMove.
	 */
	private static boolean updateCursor;
	/**
	 * True while a wander walk is in progress; false makes the next wandering frame start a fresh
	 * walk from the current position.
	 */
	private static boolean isMove;
	/**
	 * Frames counted toward the next pick; getRandom() runs whenever it is a multiple of 5.
	 */
	private static int blinkCounter;

	private static Vector clostID = new Vector();
	private static Vector clostEnemy = new Vector();
	/**
	 * Frames spent locked; reaching 25 releases the lock. It is reset only in
	 * checkForEnemyStatus(), so a lock ended through setIsLocked(false) elsewhere leaves its count
	 * for the next lock.
	 */
	private static int lockCounter = 0;
	// index of the last picked target; picking the same index again skips it
	private static int randomNo = -1;
	/**
	 * Pool of candidate targets, refilled by getRandom() only when empty; entries leave through
	 * invalid or repeated picks, through setIsLocked(false) dropping the released target, and
	 * through removeEnemy().
	 */
	private static Vector onscreenEnemy = new Vector();
	/**
	 * Set by update() when any runner layer holds a hostage, pig, balloon or oil tank, so those
	 * shapes alone can start target picking.
	 */
	private static boolean otherEnemyPreset;
	/**
	 * Pool index chosen by the latest getRandom() call.
	 */
	int randomEnemy;

	/**
	 * Creates the instance on first call, so Constants.BLASTEFFECT must be loaded before then for
	 * the constructor's effect lookups.
	 */
	public static Cursor getInstance() {
		if (cursor == null) {
			cursor = new Cursor();
		}
		return cursor;
	}

	private Cursor() {
		cursorEffect1 = Constants.BLASTEFFECT.getEffect(0);

		cursorEffect2 = Constants.BLASTEFFECT.getEffect(1);
		cursorEffect3 = Constants.BLASTEFFECT.getEffect(22);

	}

	/**
	 * Places the cursor at half the screen width and a quarter of its height, e.g. (240, 80) on a
	 * 480 by 320 screen, and empties the pool; isLocked is cleared directly rather than through
	 * setIsLocked(), so enemyObj and updateCursor keep their values.
	 */
	public void init() {
		setCursorX(Constants.SCREEN_WIDTH >> 1);
		setCursorY(Constants.SCREEN_HEIGHT >> 2);
		onscreenEnemy.removeAllElements();
		isLocked = false;
		cursorEffect1.reset();
		cursorEffect2.reset();
	}

	/**
	 * Returns to the wandering state where the cursor stands: setUpdateCursor(false) also clears
	 * isMove, and the pool, target and flags are cleared directly.
	 */
	public void reset() {
		setUpdateCursor(false);
		onscreenEnemy.removeAllElements();
		cursorEffect1.reset();
		cursorEffect2.reset();
		isLocked = false;
		enemyObj = null;
		otherEnemyPreset = false;

	}

	/**
	 * Chooses the effect from the state: locked on a balloon, locked on anything else, or not
	 * locked.
	 */
	public void paint(Canvas canvas, Paint paint) {
		if (isLocked) {
			if (getEnemyObj() instanceof AddedShape
					&& (((AddedShape) getEnemyObj()).getShape() instanceof Balloon)) {
				cursorEffect3.paint(canvas, getCursorX(), getCursorY(), true,
						paint);
			} else {
				cursorEffect1.paint(canvas, getCursorX(), getCursorY(), true,
						paint);
			}

		} else {
			cursorEffect2.paint(canvas, getCursorX(), getCursorY(), true, paint);
		}

	}

	public void update() {
		// Wander step: with no walk running, pick a random point in the CURSOR_RANGE rectangle and
		// start a walk to it; otherwise advance by WALK_SPEED and end the walk on arrival. A walk
		// started here is stepped by the block below in the same frame.
		if (isIsLocked() == false && isUpdateCursor() == false) {
			if (isMove == false) {
				int x = Util.getRandomNumber(Constants.CURSOR_RANGE_X,
						Constants.CURSOR_RANGE_X + Constants.CURSOR_RANGE_WIDTH);
				int y = Util.getRandomNumber(Constants.CURSOR_RANGE_Y,
						Constants.CURSOR_RANGE_Y + Constants.CURSOR_RANGE_HEIGHT);

				lineWalker.init(getCursorX(), getCursorY(), x, y);
				isMove = true;
			} else {
				lineWalker.update(Constants.WALK_SPEED);
				setCursorX(lineWalker.getX());
				setCursorY(lineWalker.getY());
				if (lineWalker.isOver()) {
					isMove = false;
				}
			}
		}
		// Wandering: look for targets and perhaps pick one, then step the walk again.
		if (isIsLocked() == false && isUpdateCursor() == false) {
			otherEnemyPreset = false;
			// The break leaves only the current layer's loop; later layers are still scanned after
			// the flag is set.
			for (int j = 0; j < RunnerManager.getManager().getTotalLayers(); j++) {
				for (int i = 0; i < RunnerManager.getManager()
						.getOnScreenObjects(j).size(); i++) {
					AddedShape addedShape = ((AddedShape) RunnerManager
							.getManager().getOnScreenObjects(j).elementAt(i));
					if (addedShape.getShape().getId()==Constants.HOSTAGE_ID
							|| addedShape.getShape().getId()==Constants.PIG_ID|| 
							addedShape.getShape().getId()==Constants.BALLON_ID|| 
							addedShape.getShape().getId()==Constants.OIL_TANK_ID
					) {
						otherEnemyPreset = true;
						break;
					}
				}
			}

			// Picking happens only when a target can exist: enemies in the handler, an entering
			// chariot, horse rider or train, or one of the shapes found above.
			if (EnemyHandler.getInstance().isVectorEmpty() == false
					|| BountyHunterEngine.isIsCharoitEnter()
					|| BountyHunterEngine.isIsHorseRiderEnter()
					|| BountyHunterEngine.isIstrainEnter()
					|| otherEnemyPreset) {
				// While the hero runs the counter is forced to 5, so getRandom() runs every frame;
				// otherwise it runs every fifth frame, e.g. after setIsLocked(false) resets it to
				// 0 it counts 1 to 5 and picks on the fifth.
				if (Hero.getHeroState() == Constants.STATE_HERO_RUN) {
					blinkCounter = 5;
				} else {
					blinkCounter++;
				}

				if (blinkCounter % 5 == 0) {
					getRandom();
				}

			}
			// getRandom() may have just aimed lineWalker at a target and set updateCursor; when
			// isMove is already true this step then moves toward that target.
			if (isMove == false) {
				int x = Util.getRandomNumber(Constants.CURSOR_RANGE_X,
						Constants.CURSOR_RANGE_X + Constants.CURSOR_RANGE_WIDTH);
				int y = Util.getRandomNumber(Constants.CURSOR_RANGE_Y,
						Constants.CURSOR_RANGE_Y + Constants.CURSOR_RANGE_HEIGHT);

				lineWalker.init(getCursorX(), getCursorY(), x, y);
				isMove = true;

			} else {
				lineWalker.update(Constants.WALK_SPEED);
				setCursorX(lineWalker.getX());
				setCursorY(lineWalker.getY());
				if (lineWalker.isOver()) {
					isMove = false;
				}

			}
		} else if (isUpdateCursor() == true && isIsLocked() == false) {
			// Approaching: move along the walk set by getRandom() with a fixed step of 50 rather
			// than WALK_SPEED.
			if (lineWalker.isOver() == false) {
				lineWalker.update(50);

				setCursorX(lineWalker.getX());
				setCursorY(lineWalker.getY());
			}
			// On arrival a target still set becomes locked: setUpdateCursor(false) leaves this
			// branch, the cursor snaps onto the target and the target is told it is locked. With
			// no target, setIsLocked(false) drops back to wandering.
			if (lineWalker.isOver() == true && isUpdateCursor() == true) {
				if (getEnemyObj() != null) {
					setUpdateCursor(false);
					setCursorPostion();
					setIsCursorLocked(true);
					setIsLocked(true);
				} else if (getEnemyObj() == null) {
					setIsLocked(false);
					setEnemyObj(null);

				}
			}
		} else if (isIsLocked() == true && isUpdateCursor() == false) {
			// Locked: follow the target every frame and release after 25 frames or once the target
			// is gone.
			lockCounter++;

			setCursorPostion();
			checkForEnemyStatus();
		}

	}

	/**
	 * Releases the lock when lockCounter reaches 25 or isEnemyAlive() reports the target gone; the
	 * target is told it is unlocked before setIsLocked(false) clears enemyObj, because
	 * setIsCursorLocked() branches on enemyObj.
	 */
	private void checkForEnemyStatus() {
		if (lockCounter >= 25 || isEnemyAlive()) {
			lockCounter = 0;
			setIsCursorLocked(false);
			setIsLocked(false);
			setEnemyObj(null);
			clostID.removeAllElements();
			clostEnemy.removeAllElements();

		}
	}
	/**
	 * Drops a shape from the candidate pool so later picks skip it; a shape not in the pool is
	 * ignored.
	 */
	public static void removeEnemy(AddedShape enemyShape){
		if(onscreenEnemy.contains(enemyShape)){
			onscreenEnemy.removeElement(enemyShape);
		}
		
	}

	/**
	 * Tries to aim at one random pool entry. A valid on-screen target starts an approach:
	 * updateCursor set, walker aimed at it, blinkCounter 0, randomNo set to its index. An invalid
	 * one is removed and nothing is aimed this call, so the pool drains until it is empty and
	 * refilled.
	 */
	private void getRandom() {
		// Refill order: handler enemies, chariots, horse riders, then runner-layer hostages, pigs,
		// balloons and oil tanks.
		if (onscreenEnemy.isEmpty()) {
			int noOfEnemy = EnemyHandler.getInstance().TotalEnemyOnScreen();
			for (int index = 0; index < noOfEnemy; index++) {
				onscreenEnemy.addElement(EnemyHandler.getInstance()
						.getEnemyAddedShapeAtIndex(index));
			}
			for (int j = 0; j < BountyHunterEngine.getInstance().chariotVect
					.size(); j++) {
				onscreenEnemy.addElement(BountyHunterEngine.getInstance().chariotVect
						.elementAt(j));
			}
			for (int i = 0; i < BountyHunterEngine.getInstance().horseRiderEnemyVect
					.size(); i++) {
				onscreenEnemy.addElement(BountyHunterEngine.getInstance().horseRiderEnemyVect
						.elementAt(i));
			}

			// A horse rider already in the pool is not added a second time.
			for (int i = 0; i < BountyHunterEngine.getInstance().horseRiderEnemyVect
					.size(); i++) {
				if (!onscreenEnemy.contains(BountyHunterEngine.getInstance().horseRiderEnemyVect
						.elementAt(i))) {
					onscreenEnemy.addElement(BountyHunterEngine.getInstance().horseRiderEnemyVect
							.elementAt(i));
				}
			}
			// Layer shapes are stored as AddedShape entries in layer space; the checks below
			// subtract that layer's camera X to get a screen X.
			for (int j = 0; j < RunnerManager.getManager().getTotalLayers(); j++) {
				for (int i = 0; i < RunnerManager.getManager()
						.getOnScreenObjects(j).size(); i++) {
					AddedShape addedShape = ((AddedShape) RunnerManager
							.getManager().getOnScreenObjects(j).elementAt(i));
					if (addedShape.getShape().getId()==Constants.HOSTAGE_ID
							|| addedShape.getShape().getId()==Constants.PIG_ID|| 
							addedShape.getShape().getId()==Constants.BALLON_ID|| 
							addedShape.getShape().getId()==Constants.OIL_TANK_ID
						) {

						onscreenEnemy.addElement(addedShape);

					}
				}
			}
		} 
		if (onscreenEnemy.isEmpty() == false) {

			// A single entry is taken directly; otherwise Util.getRandomNumber picks an index
			// between 0 and the pool size.
			if (onscreenEnemy.size() == 1) {
				randomEnemy = 0;
			} else {
				randomEnemy = Util.getRandomNumber(0, onscreenEnemy.size());
			}
			Object object = onscreenEnemy.elementAt(randomEnemy);
			if (object instanceof AddedShape) {

				AddedShape addedShape = (AddedShape) object;
				if (addedShape.getShape() instanceof Enemy) {
					Enemy enemy = (Enemy) addedShape.getShape();
					// An Enemy qualifies only while shootable and not killed, hidden, pre-reserved
					// or shifted, with its collision X greater than 0 and at most SCREEN_WIDTH;
					// Enemy coordinates are used without a camera offset.
					if (enemy.isIsShoot()
							&& enemy.getCurrentState() != Enemy.STATE_KILLED
							&& enemy.getCurrentState() != Enemy.STATE_HIDE
							&& enemy.getCurrentState() != Enemy.STATE_PRE_RESERVED
							&& !enemy.isIsShifted() && (enemy.getCollisionX() > 0 && enemy.getCollisionX() <= Constants.SCREEN_WIDTH)) {
						// Same index as the previous pick: the entry is removed and the call ends
						// without a target, e.g. a pool of 3 with randomNo 1 drawing 1 shrinks to
						// 2. The check is by index, so after removals it can match a different
						// object.
						if (randomEnemy == randomNo) {
							randomNo = -1;
							onscreenEnemy.removeElementAt(randomEnemy);
							return;
						}
						setUpdateCursor(true);
						lineWalker.init(getCursorX(), getCursorY(),
								enemy.getCollisionX(), enemy.getCollisionY());
						setEnemyObj(object);
						blinkCounter = 0;
						randomNo = randomEnemy;
					} else {
						randomNo = -1;
						onscreenEnemy.removeElementAt(randomEnemy);
					}

				} else if (addedShape.getShape() instanceof Hostage) {
					Hostage hostage = (Hostage) addedShape.getShape();

					// Hostage screen X is its collision X minus the camera X of its own layer,
					// e.g. 900 minus 600 gives 300, which must be greater than 0 and at most
					// SCREEN_WIDTH.
					if (hostage.isIsAlive()
							&& (hostage.getCollisionX() - RunnerManager
									.getManager().getCurrentCamX(
											addedShape.getLayerId())) > 0
							&& (hostage.getCollisionX() - RunnerManager
									.getManager().getCurrentCamX(
											addedShape.getLayerId())) <= Constants.SCREEN_WIDTH) {
						if (randomEnemy == randomNo) {
							randomNo = -1;
							onscreenEnemy.removeElementAt(randomEnemy);
							return;
						}
						setUpdateCursor(true);
						lineWalker.init(
								getCursorX(),
								getCursorY(),
								(hostage.getCollisionX() - RunnerManager
										.getManager().getCurrentCamX(
												addedShape.getLayerId())),
								hostage.getCollisionY());
						setEnemyObj(object);
						blinkCounter = 0;
						randomNo = randomEnemy;

					} else {

						randomNo = -1;
						onscreenEnemy.removeElementAt(randomEnemy);

					}

				} else if (addedShape.getShape() instanceof OilTank) {

					OilTank oilTank = (OilTank) addedShape.getShape();
					// Oil tanks and balloons use the AddedShape's own X and Y rather than a
					// collision box.
					if (oilTank.isTankBlast() == false
							&& (addedShape.getX() - RunnerManager.getManager()
									.getCurrentCamX(addedShape.getLayerId())) > 0
							&& (addedShape.getX() - RunnerManager.getManager()
									.getCurrentCamX(addedShape.getLayerId())) <= Constants.SCREEN_WIDTH) {
						if (randomEnemy == randomNo) {
							randomNo = -1;
							onscreenEnemy.removeElementAt(randomEnemy);
							return;
						}
						setUpdateCursor(true);
						lineWalker
								.init(getCursorX(),
										getCursorY(),
										(addedShape.getX() - RunnerManager
												.getManager()
												.getCurrentCamX(
														addedShape.getLayerId())),
										addedShape.getY());
						setEnemyObj(object);
						blinkCounter = 0;
						randomNo = randomEnemy;

					} else {
						randomNo = -1;
						onscreenEnemy.removeElementAt(randomEnemy);

					}

				} else if (addedShape.getShape() instanceof Balloon) {

					Balloon balloon = (Balloon) addedShape.getShape();
					if (balloon.isIsHitted() == false
							&& (addedShape.getX() - RunnerManager.getManager()
									.getCurrentCamX(addedShape.getLayerId())) > 0
							&& (addedShape.getX() - RunnerManager.getManager()
									.getCurrentCamX(addedShape.getLayerId())) <= Constants.SCREEN_WIDTH) {
						if (randomEnemy == randomNo) {
							randomNo = -1;
							onscreenEnemy.removeElementAt(randomEnemy);
							return;
						}
						setUpdateCursor(true);
						lineWalker
								.init(getCursorX(),
										getCursorY(),
										(addedShape.getX() - RunnerManager
												.getManager()
												.getCurrentCamX(
														addedShape.getLayerId())),
										addedShape.getY());
						setEnemyObj(object);
						blinkCounter = 0;
						randomNo = randomEnemy;

					} else {
						randomNo = -1;
						onscreenEnemy.removeElementAt(randomEnemy);

					}

				}else if (addedShape.getShape() instanceof Pig) {
					// A pig is aimed at only when no target is set and skips the repeat-index
					// check; with a target set it is removed without touching randomNo.
					if ( getEnemyObj() == null) {
						Pig pig = (Pig) addedShape.getShape();
						if (pig.isIsPigHitted() == false&&pig!=null) {
							setUpdateCursor(true);
							lineWalker.init(getCursorX(), getCursorY(), (pig
									.getCollisionX() - RunnerManager
									.getManager().getCurrentCamX(
											addedShape.getLayerId())),
									pig.getCollisionY());
							setEnemyObj(object);
							blinkCounter = 0;
							randomNo = randomEnemy;

						} else {
							randomNo = -1;
							onscreenEnemy.removeElementAt(randomEnemy);

						}
					} else {
						onscreenEnemy.removeElementAt(randomEnemy);
					}

				}
			} else {
				// Entries that are not AddedShape are the engine's horse riders and chariots;
				// their collision coordinates are used without a camera offset.
				if (object instanceof HorseRiderEnemy) {
					HorseRiderEnemy enemy = (HorseRiderEnemy) object;
					if (enemy.isIsAlive()) {
						if (randomEnemy == randomNo) {
							randomNo = -1;
							onscreenEnemy.removeElementAt(randomEnemy);
							return;
						}
						setUpdateCursor(true);

						lineWalker.init(getCursorX(), getCursorY(),
								enemy.getEnemyCollisonX(),
								enemy.getEnemyCollsionY());
						setEnemyObj(object);
						blinkCounter = 0;
						randomNo = randomEnemy;

					} else {
						randomNo = -1;
						onscreenEnemy.removeElementAt(randomEnemy);

					}

				} else if (object instanceof Chariot) {
					Chariot enemy = (Chariot) object;
					// A chariot also needs its rider not killed.
					if (enemy.isIsAlive() && !enemy.isChariotRiderKill()) {
						if (randomEnemy == randomNo) {
							randomNo = -1;
							onscreenEnemy.removeElementAt(randomEnemy);
							return;
						}
						setUpdateCursor(true);

						lineWalker.init(getCursorX(), getCursorY(),
								enemy.getEnemyCollisonX(),
								enemy.getEnemyCollsionY());
						setEnemyObj(object);
						blinkCounter = 0;
						randomNo = randomEnemy;

					} else {
						randomNo = -1;
						onscreenEnemy.removeElementAt(randomEnemy);

					}

				}
			}
		}
	}

	public static boolean isIsLocked() {
		return isLocked;
	}

	/**
	 * Clearing the lock returns to wandering: updateCursor and with it isMove are cleared, the
	 * current target leaves the pool so it is not picked again, enemyObj is cleared and
	 * blinkCounter restarts. Setting it true changes nothing else.
	 */
	public static void setIsLocked(boolean isLockedGiven) {
		isLocked = isLockedGiven;

		if (isLocked == false) {
			setUpdateCursor(false);
			clostID.removeAllElements();
			clostEnemy.removeAllElements();
			onscreenEnemy.removeElement(Cursor.getInstance().enemyObj);
			Cursor.getInstance().enemyObj = null;
			blinkCounter = 0;
		}
	}

	public static boolean isUpdateCursor() {
		return updateCursor;
	}

	public static void setUpdateCursor(boolean updateCursorGiven) {
		updateCursor = updateCursorGiven;
		if (updateCursor == false) {
			isMove = false;

		}
	}

	public Object getEnemyObj() {
		return enemyObj;
	}

	public void setEnemyObj(Object enemyObj) {
		this.enemyObj = enemyObj;
	}

	/**
	 * Snaps the cursor onto the current target, on lock and every locked frame. An Enemy that is
	 * no longer shootable leaves the cursor where it is.
	 */
	private void setCursorPostion() {
		if (getEnemyObj() instanceof AddedShape) {
			if (((AddedShape) getEnemyObj()).getShape() instanceof Enemy) {

				Enemy enemy = (Enemy) ((AddedShape) getEnemyObj()).getShape();
				if (enemy.isIsShoot() == true
						&& enemy.getCurrentState() != Enemy.STATE_KILLED
						&& enemy.getCurrentState() != Enemy.STATE_HIDE
						&& enemy.getCurrentState() != Enemy.STATE_PRE_RESERVED
						&& !enemy.isIsShifted()) {

					if (enemy.getHideLocation() != null) {

						// The hider sets the aim point: inside a train compartment, the box centre
						// pushed ahead by TRAIN_SPEED, e.g. collision X 100 and width 40 give 120
						// plus TRAIN_SPEED; inside a chariot, the plain centre; otherwise the
						// collision X and Y as they are.
						if (enemy.getHideLocation().getHiderShapeObject() instanceof AddedShape) {
							setCursorX(enemy.getCollisionX());
							setCursorY(enemy.getCollisionY());
						} else if (enemy.getHideLocation().getHiderShapeObject() instanceof TrainCompartment) {
							setCursorX(enemy.getCollisionX()
									+ (enemy.getCollisionWidth() >> 1)+Constants.TRAIN_SPEED);
							setCursorY(enemy.getCollisionY()
									+ (enemy.getCollisionHeight() >> 1));

						} else if (enemy.getHideLocation().getHiderShapeObject() instanceof Chariot) {
							setCursorX(enemy.getCollisionX()
									+ (enemy.getCollisionWidth() >> 1));
							setCursorY(enemy.getCollisionY()
									+ (enemy.getCollisionHeight() >> 1));

						} else {
							setCursorX(enemy.getCollisionX());
							setCursorY(enemy.getCollisionY());

						}
					} else {
						setCursorX(enemy.getCollisionX());
						setCursorY(enemy.getCollisionY());

					}

				}
			} else if (((AddedShape) getEnemyObj()).getShape() instanceof Hostage) {
				Hostage hostage = (Hostage) ((AddedShape) getEnemyObj())
						.getShape();
				setCursorX((hostage.getCollisionX() - RunnerManager
						.getManager().getCurrentCamX(
								((AddedShape) getEnemyObj()).getLayerId())));
				setCursorY(hostage.getCollisionY());

			} else if (((AddedShape) getEnemyObj()).getShape() instanceof OilTank) {

				setCursorX((((AddedShape) getEnemyObj()).getX() - RunnerManager
						.getManager().getCurrentCamX(
								((AddedShape) getEnemyObj()).getLayerId())));
				setCursorY(((AddedShape) getEnemyObj()).getY());

			} else if (((AddedShape) getEnemyObj()).getShape() instanceof Balloon) {

				setCursorX((((AddedShape) getEnemyObj()).getX() - RunnerManager
						.getManager().getCurrentCamX(
								((AddedShape) getEnemyObj()).getLayerId())));
				setCursorY(((AddedShape) getEnemyObj()).getY() );

			}else if (((AddedShape) getEnemyObj()).getShape() instanceof Pig) {
				Pig pig =(Pig) ((AddedShape) getEnemyObj()).getShape();

				setCursorX((pig.getCollisionX() - RunnerManager
						.getManager().getCurrentCamX(
								((AddedShape) getEnemyObj()).getLayerId())));
				setCursorY(pig.getCollisionY() );

			}
		} else if (getEnemyObj() instanceof HorseRiderEnemy) {

			// Horse riders and chariots are aimed at their centre, the collision point plus half
			// the width and height. A chariot uses its chariot collision Y here, not the enemy
			// collision Y used when it was picked.
			HorseRiderEnemy enemy = (HorseRiderEnemy) getEnemyObj();
			setCursorX(enemy.getEnemyCollisonX()
					+ (enemy.getEnemyWidth() >> 1));
			setCursorY(enemy.getEnemyCollsionY()
					+ (enemy.getEnemyHeight() >> 1));

		} else if (getEnemyObj() instanceof Chariot) {

			Chariot enemy = (Chariot) getEnemyObj();
			setCursorX(enemy.getEnemyCollisonX()
					+ (enemy.getEnemyWidth() >> 1));
			setCursorY(enemy.getChariotCollisionY()
					+ (enemy.getEnemyHeight() >> 1));

		}
	}

	/**
	 * Passes the lock flag to the target object of whichever type enemyObj holds; does nothing
	 * when enemyObj is null.
	 */
	private void setIsCursorLocked(boolean isLocked) {
		if (getEnemyObj() instanceof AddedShape) {
			if (((AddedShape) getEnemyObj()).getShape() instanceof Enemy) {

				Enemy enemy = (Enemy) ((AddedShape) getEnemyObj()).getShape();
				enemy.setIsCursorLocked(isLocked);
			} else if (((AddedShape) getEnemyObj()).getShape() instanceof Hostage) {
				Hostage hostage = (Hostage) ((AddedShape) getEnemyObj())
						.getShape();
				hostage.setIsCursorLocked(isLocked);

			} else if (((AddedShape) getEnemyObj()).getShape() instanceof OilTank) {
				OilTank oilTank = (OilTank) ((AddedShape) getEnemyObj())
						.getShape();
				oilTank.setIsCursorLocked(isLocked);

			} else if (((AddedShape) getEnemyObj()).getShape() instanceof Balloon) {
				Balloon balloon = (Balloon) ((AddedShape) getEnemyObj())
						.getShape();
				balloon.setIsCursorLocked(isLocked);

			}else if (((AddedShape) getEnemyObj()).getShape() instanceof Pig) {
				Pig pig = (Pig) ((AddedShape) getEnemyObj())
						.getShape();
				pig.setIsCursorLocked(isLocked);

			}
		} else if (getEnemyObj() instanceof HorseRiderEnemy) {

			HorseRiderEnemy enemy = (HorseRiderEnemy) getEnemyObj();
			enemy.setIsCursorLocked(isLocked);

		} else if (getEnemyObj() instanceof Chariot) {

			Chariot enemy = (Chariot) getEnemyObj();
			enemy.setIsCursorLocked(isLocked);

		}
	}

	/**
	 * Returns true when the target is gone: killed or hidden enemy, dead hostage, blasted tank,
	 * hit balloon or pig, or dead horse rider or chariot. Any other type, or no target, gives
	 * false.
	 */
	private boolean isEnemyAlive() {
		if (enemyObj instanceof AddedShape) {
			if (((AddedShape) enemyObj).getShape() instanceof Enemy) {

				Enemy enemy = (Enemy) ((AddedShape) enemyObj).getShape();
				if (enemy == null
						|| enemy.getCurrentState() == Enemy.STATE_KILLED
						|| enemy.getCurrentState() == Enemy.STATE_HIDE) {
					return true;
				}
			} else if (((AddedShape) enemyObj).getShape() instanceof Hostage) {
				Hostage hostage = (Hostage) ((AddedShape) enemyObj).getShape();
				if (hostage == null
						|| hostage.isIsAlive()==false) {
					return true;
				}

			} else if (((AddedShape) enemyObj).getShape() instanceof OilTank) {
				OilTank oilTank = (OilTank) ((AddedShape) this.enemyObj)
						.getShape();

				if (oilTank == null || oilTank.isTankBlast()) {
					return true;
				}

			} else if (((AddedShape) enemyObj).getShape() instanceof Balloon) {

				Balloon balloon = (Balloon) ((AddedShape) this.enemyObj)
						.getShape();
				if (balloon.isIsHitted()) {
					return true;
				}

			}else if (((AddedShape) enemyObj).getShape() instanceof Pig) {

				Pig pig = (Pig) ((AddedShape) this.enemyObj)
						.getShape();
				if (pig == null|| pig.isIsPigHitted()) {
					return true;
				}

			}
		} else if (enemyObj instanceof HorseRiderEnemy) {

			HorseRiderEnemy enemy = (HorseRiderEnemy) enemyObj;
			if (enemy == null || !enemy.isIsAlive()) {
				return true;
			}

		} else if (enemyObj instanceof Chariot) {

			Chariot enemy = (Chariot) enemyObj;
			if (enemy == null || !enemy.isIsAlive()) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Collision width for an Enemy, plain width for the other shape types, enemy width for horse
	 * riders and chariots; 0 with no target.
	 */
	public int getEnemyWidth() {

		if (enemyObj instanceof AddedShape) {
			if (((AddedShape) enemyObj).getShape() instanceof Enemy) {

				Enemy enemy = (Enemy) ((AddedShape) enemyObj).getShape();
				return enemy.getCollisionWidth();
			} else if (((AddedShape) enemyObj).getShape() instanceof Hostage) {

				return ((Hostage) ((AddedShape) enemyObj).getShape())
						.getWidth();
			} else if (((AddedShape) this.enemyObj).getShape() instanceof OilTank) {
				return ((OilTank) ((AddedShape) this.enemyObj).getShape())
						.getWidth();

			} else if (((AddedShape) this.enemyObj).getShape() instanceof Balloon) {

				return ((Balloon) ((AddedShape) this.enemyObj).getShape())
						.getWidth();

			}else if (((AddedShape) this.enemyObj).getShape() instanceof Pig) {

				return ((Pig) ((AddedShape) this.enemyObj).getShape())
						.getWidth();

			}
		} else if (enemyObj instanceof HorseRiderEnemy) {

			HorseRiderEnemy enemy = (HorseRiderEnemy) enemyObj;
			return enemy.getEnemyWidth();

		} else if (enemyObj instanceof Chariot) {

			Chariot enemy = (Chariot) enemyObj;
			return enemy.getEnemyWidth();

		}
		return 0;
	}

	/**
	 * Height counterpart of getEnemyWidth(), with the same type dispatch and 0 without a target.
	 */
	public int getEnemyHeight() {

		if (enemyObj instanceof AddedShape) {
			if (((AddedShape) enemyObj).getShape() instanceof Enemy) {

				Enemy enemy = (Enemy) ((AddedShape) enemyObj).getShape();
				return enemy.getCollisionHeight();
			} else if (((AddedShape) enemyObj).getShape() instanceof Hostage) {

				return ((Hostage) ((AddedShape) enemyObj).getShape())
				.getHeight();
			}else if (((AddedShape) this.enemyObj).getShape() instanceof OilTank) {
				return ((OilTank) ((AddedShape) this.enemyObj).getShape())
						.getHeight();

			}else if (((AddedShape) this.enemyObj).getShape() instanceof Balloon) {
				return ((Balloon) ((AddedShape) this.enemyObj).getShape())
						.getHeight();

			}else if (((AddedShape) this.enemyObj).getShape() instanceof Pig) {

				return ((Pig) ((AddedShape) this.enemyObj).getShape())
						.getHeight();

			}
		} else if (enemyObj instanceof HorseRiderEnemy) {

			HorseRiderEnemy enemy = (HorseRiderEnemy) enemyObj;
			return enemy.getEnemyHeight();

		} else if (enemyObj instanceof Chariot) {

			Chariot enemy = (Chariot) enemyObj;
			return enemy.getEnemyHeight();

		}

		return 0;

	}

}
