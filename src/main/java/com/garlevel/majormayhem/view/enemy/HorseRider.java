/*
 * A horse-mounted enemy that rides in from the left along a straight line, shoots at the hero
 * between random pauses and, once hit, rides off to the right under a death effect. init sets
 * random timers, animations, effects and a LineWalker path. update, called each frame with the
 * runner's AddedShape, scrolls the hidden shape until it reaches the camera, then advances the
 * walk and shot timers and spawns PistolBullets through generateBullet. paint draws horse, rider
 * or shooting pose and effects, using the seat and dust offsets that update reads from the horse
 * frame, so update should run before paint. BossHitted clears isAlive, which switches both update
 * and paint to their death branches.
 */
package com.garlevel.majormayhem.view.enemy;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.majormayhem.helper.CursorLockableInterface;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.majormayhem.view.Cursor;
import com.garlevel.majormayhem.view.bullet.BulletHandler;
import com.garlevel.majormayhem.view.bullet.PistolBullet;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.LineWalker;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.Util;

public class HorseRider extends CustomShape implements CursorLockableInterface {

    private int currentX;
    private int currentY;

    GAnim            horseRideAnim;

    private boolean  isRedBulletFired      = false;

    GAnim            rideShutAnim;
    GAnim            riderEnemy;

    Effect           dustEffect1;
    private boolean  isCursorLocked;
    private int      jumpCounter;
    private int      totalJump;
    private int      moveTime;
    private int      shutTime;
    private GTantra  tantra;
    int              layerID               = 0;
    int              zoomPercent;
    

    int              damage;
    boolean          isBossObject          = false;
    private int      currentBulletShutCounter = 0;

    private int      bulletX;
    private int      bulletY;
    private boolean  isBulletFired         = false;
    private boolean  isAlive               = true;
    private int      whinningTime;
    private int      whinningCounter;
    private boolean  isPlayed              = false;
    private int      redbulletFiringFrequency;
    private int      shutCounter           = 0;

    private int      movetCounter          = 0;
    private int      finalX;
    private int      finalY;
    private int      diffChange;
    private int      bulletCollision[]     = new int[4];

    private int      sitingCollsionRect[]  = new int[4];
    private int      dustCollsionRect[]  = new int[4];
    int              direction             = 0;

    private LineWalker walkCycle = new LineWalker();
    Effect dieEffect = null;
    boolean isHiited = false;
    ProjectileMotion        path = new ProjectileMotion();
    
    public HorseRider() {
	try {
	    // Created once here and drawn whenever isEnemyFreeze is true; a failure is only logged,
	    // leaving freezeEffect null.
	    freezeEffect = Constants.BLASTEFFECT.createEffect(24);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
    
    Effect freezeEffect;

    /**
     * Draws a new random pause before the next burst; generateBullet calls it after each shot so
     * gaps vary.
     */
    private void resetIdleTime() {
	shutTime = Util.getRandomNumber(5, 15);
    }

    /**
     * Must run before update or paint, since the tantra, animations and effects they use are
     * assigned here.
     */
    public void init(boolean isBoss, int diffY, int finalX, int finalY, int laerId, GTantra tantra, int rideshutAnimId,
	    int riderAnimId, int max, int fr, int _damage) {
	try {

	    isPlayed = false;
	    whinningTime = Util.getRandomNumber(30, 40);
	    whinningCounter = 0;
	    this.tantra = tantra;
	    totalJump = Util.getRandomNumber(1, 3);
	    moveTime = Util.getRandomNumber(30, 70);
	    shutTime = Util.getRandomNumber(5, 15);

	    // Integer division gives the tick of the first boss jump, e.g. moveTime 60 and totalJump 3
	    // give 20.
	    jumpCounter = moveTime / totalJump;

	    isBossObject = isBoss;
	    layerID = laerId;
	    dustEffect1 = Constants.BLASTEFFECT.createEffect(15);
	    dieEffect = Constants.BLASTEFFECT.createEffect(11);
	    dieEffect.reset();

	    // Looping running sound; update stops it when the horse finishes its walk or leaves the
	    // screen.
	    SoundManager.getInstance().playSound(SoundManager.SOUND_HORSE_RUNNING, true);

	    movetCounter = 0;
	    shutCounter = 0;
	    zoomPercent = BountyHunterEngine.getInstance().getZoomPercent(finalY);

	    isBulletFired = false;

	    // Non-boss riders on layers 0 and 1 use horse animation 5; every other rider, and every
	    // boss, uses 9.
	    if (!isBoss) {
		if (layerID != 0 && layerID != 1) {
		    horseRideAnim = new GAnim(BountyHunterEngine.getInstance().enemyTantra, 9);
		} else {
		    horseRideAnim = new GAnim(BountyHunterEngine.getInstance().enemyTantra, 5);
		}
	    } else {
		horseRideAnim = new GAnim(BountyHunterEngine.getInstance().enemyTantra, 9);
	    }

	    riderEnemy = new GAnim(this.tantra, riderAnimId);
	    rideShutAnim = new GAnim(this.tantra, rideshutAnimId);
	    int startX;

	    // getWidth reads horseRideAnim, so this must follow its creation; the horse starts one
	    // frame width off the left edge.
	    startX = -getWidth();

	    currentX = startX;
	    this.finalX = finalX;
	    this.finalY = finalY;
	    currentY = finalY;

	    damage = 10;

	    // Horizontal path at finalY ending one width past the right edge, so the horse exits
	    // fully.
	    walkCycle.init(startX, finalY, Constants.SCREEN_WIDTH + getWidth(), finalY);

	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public int getEnemyHeight() {
	return tantra.getFrameHeight(riderEnemy.getCurrentFrame());
    }

    public int getEnemyWidth() {
	return tantra.getFrameWidth(riderEnemy.getCurrentFrame());
    }

    /**
     * Screen X of the rider box: horse position, plus the seat offset from horse rect 0, plus the
     * rider frame's minimum X.
     */
    public int getEnemyCollisonX() {
	return currentX + sitingCollsionRect[0] + tantra.getFrameMinimumX(riderEnemy.getCurrentFrame());
    }

    public int getEnemyCollsionY() {
	return currentY + sitingCollsionRect[1] + tantra.getFrameMinimumY(riderEnemy.getCurrentFrame());
    }

    @Override
    public int getHeight() {
	return BountyHunterEngine.getInstance().enemyTantra.getFrameHeight(horseRideAnim.getCurrentFrame());
    }

    @Override
    public int getWidth() {
	return BountyHunterEngine.getInstance().enemyTantra.getFrameWidth(horseRideAnim.getCurrentFrame());
    }

    @Override
    public void update(AddedShape shape) {
	// While hidden the shape scrolls left by PLANE_SPEED each tick; once its camera-relative x is
	// 0 or less it becomes visible, shifts left one width and restarts the walk from its on-screen
	// position.
	if (!shape.getShape().isIsVisible()) {
	    shape.setX(shape.getX() - Constants.PLANE_SPEED);
	}

	if (!shape.getShape().isIsVisible()
		&& shape.getX() - RunnerManager.getManager().getCurrentCamX(shape.getLayerId()) <= 0) {
	    SoundManager.getInstance().playSound(SoundManager.SOUND_HORSE_RUNNING, true);
	    shape.getShape().setIsVisible(true);
	    shape.setX(shape.getX() - getWidth());
	    walkCycle.init(shape.getX() - RunnerManager.getManager().getCurrentCamX(layerID), currentY,
		    Constants.SCREEN_WIDTH + getWidth(), finalY);
	}

	// No logic runs for hidden shapes or once the horse is wholly past the right edge.
	if (!shape.isIsVisible() || currentX - getWidth() >= Constants.SCREEN_WIDTH) {
	    return;
	}
	whinningCounter++;
	if (!isPlayed) {
	    // Whinny plays once, on the first tick that is a multiple of whinningTime, e.g. tick 35
	    // when whinningTime is 35.
	    if (whinningCounter != 0 && whinningCounter % whinningTime == 0) {
		isPlayed = true;
		SoundManager.getInstance().playSound(SoundManager.SOUND_HORSE_WHINNING);
	    }
	}

	// Rect 1 of the horse frame anchors the dust effect; rect 0, read below, anchors the rider
	// seat.
	if (horseRideAnim != null) {
	    BountyHunterEngine.getInstance().enemyTantra.getCollisionRect(horseRideAnim.getCurrentFrame(), dustCollsionRect,
		    1);
	}

	if (isIsAlive()) {

	    BountyHunterEngine.getInstance().enemyTantra.getCollisionRect(horseRideAnim.getCurrentFrame(),
		    sitingCollsionRect, 0);

	    // Shooting only happens while on screen; when frozen and not firing, neither branch runs,
	    // so the pause countdown holds.
	    if (currentX > 0) {
		if (isBulletFired || isEnemyFreeze()) {
		    if (isBulletFired) {
			tantra.getCollisionRect(rideShutAnim.getCurrentFrame(), bulletCollision, 0);
			// A bullet is spawned on each tick the shooting animation reports cycle 2, from the
			// muzzle point given by rect 0 of the shooting frame.
			if (rideShutAnim.getAnimationCurrentCycle() == 2) {
			    currentBulletShutCounter++;
			    generateBullet(currentX + sitingCollsionRect[0] + bulletCollision[0],
				    currentY + sitingCollsionRect[1] + bulletCollision[1], 2);
			}
			// Finishing the shooting animation rewinds it and restarts the pause countdown.
			if (rideShutAnim.isAnimationOver()) {
			    rideShutAnim.reset();
			    isBulletFired = false;
			    shutCounter = 0;
			}
		    }
		} else {
		    shutCounter++;
		    if (shutCounter >= shutTime) {
			isBulletFired = true;
		    }
		}
	    }

	    int prevX = currentX;
	    if (!walkCycle.isOver()) {
		// Moves at twice WALK_SPEED; diffChange keeps this tick's absolute x step for
		// getDiffChange.
		walkCycle.update(Constants.WALK_SPEED << 1);

		diffChange = Math.abs(prevX - walkCycle.getX());
		currentX = walkCycle.getX();
		currentY = walkCycle.getY();
		// Reaching the end of the path stops the sound and removes the shape from its layer's
		// on-screen list.
		if (walkCycle.isOver()) {
		    SoundManager.getInstance().stopSound(SoundManager.SOUND_HORSE_RUNNING);
		    RunnerManager.getManager().getOnScreenObjects(shape.getLayerId()).removeElement(shape);
		    return;
		}
	    } else {
		// Reached only when the walk was already over at the start of the tick; the rider is
		// pinned to finalX/finalY.
		if (walkCycle.isOver()) {
		    currentX = finalX;
		    currentY = finalY;
			
		    movetCounter++;

		    // A boss not yet hit starts a projectile path from above its head; jumpCounter then
		    // moves one interval on while still within moveTime.
		    if (movetCounter == jumpCounter) {
			if (isBossObject && !isHiited) {
			    path.initFromHeight(currentX, currentY - getEnemyHeight(), 50, 90);
			    path.setUpdateSpeed(90);
			    path.update();

			    if (movetCounter <= moveTime) {
				jumpCounter += moveTime / totalJump;
			    }
			}
		    }

		    // movetCounter wraps to 0 at moveTime, but jumpCounter is not reset.
		    if (movetCounter >= moveTime) {
			movetCounter = 0;
		    }

		}
	    }
	} else {
	    // A dead rider moves right by WALK_SPEED per tick and is removed once wholly past the
	    // right edge.
	    currentX += Constants.WALK_SPEED;
	    if (currentX - getWidth() >= Constants.SCREEN_WIDTH) {
		SoundManager.getInstance().stopSound(SoundManager.SOUND_HORSE_RUNNING);
		RunnerManager.getManager().getOnScreenObjects(shape.getLayerId()).removeElement(shape);
	    }
	}
    }

    public int getFinalX() {
	return finalX;
    }

    public void setFinalX(int finalX) {
	this.finalX = finalX;
    }

    public int getFinalY() {
	return finalY;
    }

    public void setFinalY(int finalY) {
	this.finalY = finalY;
    }

    private void generateBullet(int x, int y, int newBulletNumber) {

	// The target x is random within the enemy bullet range, or 0 in red-bullet mode; the target y
	// is always the hero's row.
	if (!isIsRedBulletFired()) {
	    bulletX = Util.getRandomNumber(Constants.ENEMY_BULLET_RECT_X, Constants.ENEMY_BULLET_RECT_WIDTH);
	    bulletY = Constants.HERO_Y_POS;

	} else {
	    bulletX = 0;
	    bulletY = Constants.HERO_Y_POS;
	}
	// Depth of the spawn point, and the depth at the bottom of the screen as the bullet's limit.
	int bulletZ = BountyHunterEngine.getInstance().getZ(y);
	int maxZ = BountyHunterEngine.getInstance().getZ(Constants.SCREEN_HEIGHT);

	PistolBullet pistolBullet = new PistolBullet();

	// In red mode every redbulletFiringFrequency-th shot is flagged, e.g. frequency 3 flags shots
	// 3, 6 and 9; the frequency must be nonzero while red mode is on.
	if (isRedBulletFired && currentBulletShutCounter % redbulletFiringFrequency == 0) {
	    pistolBullet.init(damage, x, y, bulletZ, bulletX, bulletY, maxZ, Constants.BULEET_SPED1, 1, 0, BountyHunterEngine
		    .getInstance().getLayerID(bulletY), true, this, 3);
	} else {
	    pistolBullet.init(damage, x, y, bulletZ, bulletX, bulletY, maxZ, Constants.BULEET_SPED1, 1, 0, BountyHunterEngine
		    .getInstance().getLayerID(bulletY), false, this, 3);
	}

	BulletHandler.getInstance().addBullet(pistolBullet);
	resetIdleTime();

    }

    public boolean isIsRedBulletFired() {
	return isRedBulletFired;
    }

    public void setIsRedBulletFired(boolean isRedBulletFired) {
	this.isRedBulletFired = isRedBulletFired;
    }

    public int getRedbulletFiringFrequency() {
	return redbulletFiringFrequency;
    }

    public void setRedbulletFiringFrequency(int redbulletFiringFrequency) {
	this.redbulletFiringFrequency = redbulletFiringFrequency;
    }

    public boolean isIsAlive() {
	return isAlive;
    }

    /**
     * Unlocking also releases the global Cursor lock; locking only stores the flag.
     */
    public void setIsCursorLocked(boolean isCursurLocked) {
	isCursorLocked = isCursurLocked;
	if (!isCursurLocked) {
	    Cursor.setIsLocked(false);
	}

    }

    /**
     * Counts the kill in the engine total, clears freeze and cursor lock, then sets isAlive false
     * so update and paint switch to their death branches.
     */
    public void BossHitted(int type) {
	BountyHunterEngine.totalEnemy++;
	
	SoundManager.getInstance().playSound(SoundManager.SOUND_ENEMY_DIE);
	
	setEnemyFreeze(false);
	setIsCursorLocked(false);
	isAlive = false;

    }

    @Override
    public int lockedObjectIsOf() {
	return 0;
    }

    public int getDiffChange() {
	return diffChange;
    }

    @Override
    public void paint(Canvas canvas, int width, int height, Paint paint) {
	// The horse is drawn in every state; the rider is drawn at the seat offset from horse rect 0.
	horseRideAnim.render(canvas, currentX, currentY, 0, true);
	if (isIsAlive()) {

	    // The shooting pose replaces the idle rider only while firing and before its animation
	    // ends.
	    if (isBulletFired && !rideShutAnim.isAnimationOver()) {
		rideShutAnim.render(canvas, currentX + sitingCollsionRect[0], currentY + sitingCollsionRect[1], 0, false);
	    } else {
		riderEnemy.render(canvas, currentX + sitingCollsionRect[0], currentY + sitingCollsionRect[1], 0, true);

	    }

	   
	    
	    dustEffect1.paint(canvas, currentX + dustCollsionRect[0], currentY+dustCollsionRect[1], true, 0, zoomPercent, 0, 0, paint);
	    if (isHiited) {
		dieEffect.paint(canvas, getEnemyCollisonX() + (getEnemyWidth() >> 1),
			getEnemyCollsionY() + (getEnemyHeight() >> 1), false, 0, -40, 0, 0, paint);		
	    }
	    

	} else {

	    // After death the effect is centred on the rider box, and the rider stays visible for the
	    // effect's first time frames, up to frame 2.
	    if (!dieEffect.isEffectOver()) {
		dieEffect.paint(canvas, getEnemyCollisonX() + (getEnemyWidth() >> 1),
			getEnemyCollsionY() + (getEnemyHeight() >> 1), false, 0, -40, 0, 0, paint);

		if (dieEffect.getTimeFrameId() <= 2) {
		    riderEnemy.render(canvas, currentX + sitingCollsionRect[0], currentY + sitingCollsionRect[1], 0,
			    true);
		}

	    }

	}
	
	// The freeze overlay is drawn last, over the rider, whether alive or dead.
	if(isEnemyFreeze()){
	    freezeEffect.paint(canvas, currentX+sitingCollsionRect[0], getEnemyCollsionY(), true, paint);
	}
    }

    /**
     * Only the freeze flag is cleared; timers and position keep their values.
     */
    @Override
    public void reset() {
	setEnemyFreeze(false);

    }

    private boolean isEnemyFreeze = false;

    public boolean isEnemyFreeze() {
	return isEnemyFreeze;
    }

    public void setEnemyFreeze(boolean isEnemyFreeze) {
	this.isEnemyFreeze = isEnemyFreeze;
	

    }

}
