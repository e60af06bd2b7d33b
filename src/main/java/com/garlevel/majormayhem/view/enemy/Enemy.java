/*
 * Defines the shared behaviour of a shooting enemy as a small state machine held in currentState.
 * setCurrentState applies each change: a kill starts a coin that flies to the score, death frees
 * the enemy's hiding and spawn slots and removes it from the screen and handler lists, and any
 * other state re-rolls the firing and hiding timers. Each frame, paint picks a sprite for the
 * state, and setCollisionRectInfo picks the matching frame to build the screen-space hit box.
 * FiringBulletUpdate counts ticks up to defenceTime and then fires bursts through generateBullet,
 * which aims at the hero and queues a PistolBullet. getXPosition chooses where a repositioning
 * enemy runs or jumps to.
 */
package com.garlevel.majormayhem.view.enemy;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.majormayhem.cutomshape.SpawingPoint;
import com.garlevel.majormayhem.helper.CursorLockableInterface;
import com.garlevel.majormayhem.helper.HidingLocation;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.majormayhem.level.LevelCreator;
import com.garlevel.majormayhem.view.Cursor;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.majormayhem.view.bullet.BulletHandler;
import com.garlevel.majormayhem.view.bullet.PistolBullet;
import com.garlevel.majormayhem.view.hider.Chariot;
import com.garlevel.majormayhem.view.hider.TrainCompartment;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.LineWalker;
import com.garlevel.util.ParabolicPath;
import com.garlevel.util.Util;

/**
 * Abstract base whose subclasses supply init. currentState starts at -1, which matches no state
 * constant, so nothing is drawn and no hit box is built until a state is set.
 */
public abstract class Enemy extends CustomShape implements CursorLockableInterface {

	/**
	 * States are consecutive ints: stand 0, run 1, reveal 2, hide 3, pre-reserved 4, killed 5, die
	 * 6.
	 */
	public final static int STATE_STAND_N_SHOOT = 0;
	public final static int STATE_RUN_N_SHOOT = STATE_STAND_N_SHOOT + 1;
	public final static int STATE_REVEAL = STATE_RUN_N_SHOOT + 1;
	public final static int STATE_HIDE = STATE_REVEAL + 1;
	public final static int STATE_PRE_RESERVED = STATE_HIDE + 1;
	public final static int STATE_KILLED = STATE_PRE_RESERVED + 1;
	public final static int STATE_DIE = STATE_KILLED + 1;
	int orignalX;
	int orignalY;
	int percent;
	int damage;
	/**
	 * Random index inside a boss burst, rolled in bossStateChange as 1..totalBulletFireCounter-1.
	 */
	int jumpAfterBulletFire;
	int totalBulletFireCounter;
	/**
	 * Number of FiringBulletUpdate ticks to wait before a shooting cycle starts.
	 */
	int defenceTime;
	int bounty = 0;
	boolean isRedBulletFired = false;
	/**
	 * While true, paint draws a coin moving along scoreLine and credits bounty once the line
	 * finishes.
	 */
	boolean setCore = false;
	LineWalker scoreLine = new LineWalker();
	/**
	 * Modulus that spaces red shots apart. It must be non-zero whenever isRedBulletFired is true,
	 * because every % on it is evaluated only after that flag check.
	 */
	private int redBulletFireCount = 0;
	boolean iswaveGenerated = false;
	int healthBarX;
	int healthBarY;
	int healthBarHeight = 4;
	int characterCurrHealth = 0;
	int characterHealth = 0;
	int healthBar = 50;
	int preReservedTime = 0;
	int preReservedCounter = 0;
	boolean isHiited = false;

	/**
	 * One animation object shared by the right, left and center reveal variants; setRevealAnim and
	 * setStandAnim re-init it in place.
	 */
	GAnim revealShutAnim;
	GAnim rolledJumpAnim;
	int rightRevelAnimID;
	int leftRevelAnimID;
	int centerRevelAnimID;
	int collisionX;
	int collisionY;
	int collisionHeight;
	int collisionWidth;
	int anchorX;
	int anchorY;
	int bulletCollideX;
	int buletCollideY;
	/**
	 * Read through isIsShoot; when false, FiringBulletUpdate still advances a burst but generates
	 * no bullet.
	 */
	boolean isEnemyShutable = true;
	/**
	 * Aim point of the last shot. It carries over between calls while isgenerateBullet is true.
	 */
	int bulletX;
	int bulletY;
	int finalX;

	GTantra gTantra;
	boolean isEnemyFreeze = false;
	Effect freezeEffect;
	/**
	 * Once true, generateBullet skips aiming and reuses bulletX/bulletY. Among the methods here,
	 * only the EnemyOne branch of setStateToReveal clears it.
	 */
	boolean isgenerateBullet;
	protected boolean isfired = false;
	int multipleBulletCurrentCounter;
	int totalBulletFired;
	int multipleTotalBulletCounter;
	boolean isWalk = false;
	HidingLocation hideLocation;
	Object spawingPositionShape = null;
	boolean killedInBlast;
	AddedShape shape;
	ParabolicPath motion = new ParabolicPath();
	int currentBulletCounter = 0;
	boolean isHide = false;
	int currentState = -1;
	int hideTime = 0;
	Effect dieEffect = null;
	boolean isMoveRight = false;
	boolean isMove = false;
	boolean isShifted = false;
	boolean isCursorLocked = false;
	/**
	 * Filled from the sprite's collision rect for the current frame; generateBullet uses slots 0
	 * and 1 as the muzzle offset from the shape position.
	 */
	int[] bulletCollsionRect = new int[4];
	int bulletFireTime = 0;
	int hideTimeCounter = 0;
	ParabolicPath path = new ParabolicPath();
	boolean ismoved = false;
	/**
	 * Walker for the reveal move; paint and setCollisionRectInfo show the still frame until it is
	 * over.
	 */
	LineWalker line = new LineWalker();
	/**
	 * 0, 1 or 2; moveAnimation uses it to pick which way the first one-pixel nudge goes.
	 */
	int direction = 2;
	int drawFrame = 2;
	private int zoomPercent = 0;
	int initailZ;
	/**
	 * Public, mutable and shared by every enemy: the step used by getXPosition for runs and jumps.
	 */
	public static int MAX_RUNNING_DISTANCE = 50;
	public static int BOSS_MAX_RUNNING_DISTANCE=80;
	
	int tempY;
	/**
	 * Shared kill counter cycling through 1..8. It selects the rotation of each death effect, so
	 * consecutive kills burst at different angles.
	 */
	private static int KilledEnemyCounter;
	
	
	boolean isJumpRight = false;
	boolean isJumpLeft = false;
	

	public boolean isIsShoot() {
		return isEnemyShutable;
	}
	/**
	 * Also picks anchorX and anchorY as 0 or 1 from the parity of a random number, so the two
	 * values come out roughly evenly.
	 */
	public void setZoomPercent(int percent) {
		anchorX = (Util.getRandomNumber(1, 100) % 2 == 0) ? 1 : 0;
		anchorY = (Util.getRandomNumber(1, 100) % 2 == 0) ? 1 : 0;
		zoomPercent = percent;
		
	}

	/**
	 * The x and y arguments position most sprites. Pre-reserved, die and -1 draw no body, but the
	 * coin and freeze overlays are drawn in every state.
	 */
	@Override
	public void paint(Canvas canvas, int x, int y, Paint paint) {

		switch (getCurrentState()) {
		case STATE_RUN_N_SHOOT:
			if (isWalk) {
				if (this.isfired) {
					revealShutAnim.render(canvas, x, y, 0, false);

				} else {
					// Skips the still frame while the shared reveal animation is still rendering,
					// so two body images are never stacked.
					if (!revealShutAnim.isAnimRendering()) {
						gTantra.DrawFrame(canvas, drawFrame, x, y, 0);
					}
				}

			} else {

				// A roll during run-and-shoot is drawn at the motion path's own coordinates, not
				// at the passed x and y.
				rolledJumpAnim.render(canvas, motion.getX(), motion.getY(), 0, true);
			}
			break;
		case STATE_STAND_N_SHOOT:
			if (isMove) {
				if (isWalk) {

					gTantra.DrawFrame(canvas, 0, x, y, 0);
				} else {

					rolledJumpAnim.render(canvas, x, y, 0, true);
				}
			} else {
				// The shooting animation replaces the still frame for as long as isfired is set.
				if (this.isfired) {
					revealShutAnim.render(canvas, x, y, 0, false);

				} else {
					if (!this.isfired) {
						gTantra.DrawFrame(canvas, drawFrame, x, y, 0);
					}
				}
			}
			;
			break;
		case STATE_REVEAL:
			if (!line.isOver()) {
				gTantra.DrawFrame(canvas, drawFrame, x, y, 0);
			} else {
				if (this.isfired) {
					revealShutAnim.render(canvas, x, y, 0, false);
				} else {
					gTantra.DrawFrame(canvas, drawFrame, x, y, 0);
				}
			}
			break;
		case STATE_HIDE: {
			if (!isHide) {
				if (isWalk) {
					gTantra.DrawFrame(canvas, drawFrame, x, y, 0);
				} else {
					rolledJumpAnim.render(canvas, x, y, 0, true);
				}
			} else {
				gTantra.DrawFrame(canvas, drawFrame, x, y, 0);
			}
		}
			break;
		case STATE_KILLED: {
			// Short-circuit: when killed in a blast, dieEffect is never touched, so it only has to
			// exist for ordinary kills. The body frame is shown only during the effect's first
			// three time frames (ids up to 2), after which only the effect remains.
			if (!isKilledInBlast() && !dieEffect.isEffectOver()) {
				if (dieEffect.getTimeFrameId() <= 2) {
					if (direction == 0) {
						gTantra.DrawFrame(canvas, drawFrame, x, y, 0);
					} else if (direction == 1) {
						gTantra.DrawFrame(canvas, drawFrame, x, y, 0);
					} else {
						gTantra.DrawFrame(canvas, drawFrame, x, y, 0);
					}
					
				}
				// Centered half a sprite height above y and rotated by getAngle; zoomPercent comes
				// from setZoomPercent.
				dieEffect.paint(canvas, x, y - (getHeight() >> 1), false, getAngle(), zoomPercent, 0, 0, paint);
			}
		}
			break;
		}
		// The coin advances by SCORE_MOVE_SPEED on every paint call, so score credit depends on
		// paint running after the kill. setCore is cleared in the same step so bounty is added
		// only once.
		if (setCore) {
			GraphicsUtil.drawBitmap(canvas, Constants.COIN_IMAGE.getImage(), scoreLine.getX(), scoreLine.getY(), 0, paint);
			scoreLine.update(Constants.SCORE_MOVE_SPEED);
			if (scoreLine.isOver()) {
				BountyHunterEngine.setScore(bounty);
				setCore = false;
			}

		}

		// Drawn a full sprite height above y; freezeEffect must exist whenever isEnemyFreeze is
		// set.
		if (isEnemyFreeze) {
			freezeEffect.paint(canvas, x, y - getHeight(), true, paint);
		}


	}

	/**
	 * Called from setCurrentState after the new state is stored, so the test below sees the new
	 * state. Outside reveal, run and stand the previous burst length is kept. The jump index is
	 * rolled only when the burst exceeds 2: with a burst of 3 it falls in 1..2.
	 */
	private void bossStateChange() {
		if (currentState == STATE_REVEAL || currentState == STATE_RUN_N_SHOOT || currentState == STATE_STAND_N_SHOOT) {
			totalBulletFireCounter = Util.getRandomNumber(3, 10);
		}
		if (totalBulletFireCounter > 2) {
			jumpAfterBulletFire = Util.getRandomNumber(1, totalBulletFireCounter - 1);
		}
		currentBulletCounter = 0;
		hideTime = Util.getRandomNumber(10, 20);
		bulletFireTime = 0;
		hideTimeCounter = 0;
		defenceTime = Util.getRandomNumber(5, 7);
	}

	/**
	 * Re-rolls timing on every non-terminal state change of a regular enemy. EnemyOne, Three, Four
	 * and Five get bursts of 3..5, while other shapes get 3..7.
	 */
	public void stateShifted() {
		preReservedTime = 30;
		if (!(shape.getShape() instanceof EnemyThree) && !(shape.getShape() instanceof EnemyFour) && !(shape.getShape() instanceof EnemyOne)
				&& !(shape.getShape() instanceof EnemyFive))
			totalBulletFireCounter = Util.getRandomNumber(3, 7);
		else
			totalBulletFireCounter = Util.getRandomNumber(3, 5);

		defenceTime = Util.getRandomNumber(10, 20);

		// In reveal, the fire counter starts already at defenceTime, so the next
		// FiringBulletUpdate begins shooting with no wait.
		if (currentState == STATE_REVEAL) {
			bulletFireTime = defenceTime;
		} else {
			bulletFireTime = 0;
		}
		// Non-wave enemies override the values above: no pre-reserved wait, a short defence of
		// 1..5 ticks and a burst of 3..7 regardless of type.
		if (!iswaveGenerated) {
			preReservedTime = 0;
			defenceTime = Util.getRandomNumber(1, 5);
			totalBulletFireCounter = Util.getRandomNumber(3, 7);
		}
		preReservedCounter = 0;
		currentBulletCounter = 0;
		hideTime = Util.getRandomNumber(5, 15);
		hideTimeCounter = 0;
		// Enemies riding a chariot wait and hide for a fixed 5 ticks.
		if(getHideLocation() != null && getHideLocation().getHiderShapeObject() instanceof Chariot){
			preReservedTime = 5;
			hideTime = 5;
		}

	}

	public int getCurrentState() {
		return currentState;
	}

	/**
	 * Counter 1 gives 90 degrees, 2 gives 180, and so on up to 7; a counter of 8 or 0 gives 0.
	 */
	private int getAngle() {
		
		switch (KilledEnemyCounter) {
		case 1:
			return 90;
		case 2:
			return 180;
		case 3:
			return 270;
		case 4:
			return 45;
		case 5:
			return 135;
		case 6:
			return 230;
		case 7:
			return 315;
		default:
			return 0;
		}
	}
	/**
	 * Ignored while frozen, even a kill. EnemyHitted therefore unfreezes before it sets
	 * STATE_KILLED.
	 */
	public void setCurrentState(int currentState) {
		if (isEnemyFreeze) {
			return;
		}

		this.currentState = currentState;
		if (currentState == STATE_KILLED) {
			BountyHunterEngine.totalEnemy++;
			if (this instanceof BossOne || this instanceof BossTwo || this instanceof BossOnTrain) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_BOSS_DIE);
			}

			// Starts the coin flight that paint drives; the bounty is credited only when that
			// flight ends.
			setCore = true;
													
			// Chariot and train riders are initialised from the raw shape x. All others subtract
			// the layer camera to turn world x into screen x: x 900 with camera 600 starts the
			// coin at 300.
			if( getHideLocation() != null && getHideLocation().getHiderShapeObject()  instanceof Chariot ) {
				scoreLine.init(shape.getX(), shape.getY(), Constants.SCORE_DISPLAY_ICON.getWidth(), 2);	
			} else if( getHideLocation() != null && getHideLocation().getHiderShapeObject()  instanceof TrainCompartment ){
				scoreLine.init(shape.getX(), shape.getY(), Constants.SCORE_DISPLAY_ICON.getWidth(), 2);
			}else {
				scoreLine.init(shape.getX() - RunnerManager.getManager().getCurrentCamX(shape.getLayerId()), shape.getY(), Constants.SCORE_DISPLAY_ICON.getWidth(), 2);
			}
			// Wraps before incrementing, so the counter runs 1..8 and then back to 1.
			if(KilledEnemyCounter==8){
				KilledEnemyCounter=0;
			}
			KilledEnemyCounter++;
			
		} else if (currentState == STATE_DIE) {

			if (getHideLocation() != null) {
				getHideLocation().setIsOccupied(false);
			}

			if (spawingPositionShape != null) {
				// Only AddedShape spawn points are marked free, and the cast assumes their inner
				// shape is a SpawingPoint. Any other kind of spawn object is simply dropped.
				if (spawingPositionShape instanceof AddedShape) {
					((SpawingPoint) ((AddedShape) spawingPositionShape).getShape()).setIsOccupied(false);
					setSpawingPositionShape(null);
				} else {
					setSpawingPositionShape(null);
				}
			}
			if (RunnerManager.getManager().getOnScreenObjects(shape.getLayerId()).contains(shape)) {
				RunnerManager.getManager().getOnScreenObjects(shape.getLayerId()).removeElement(shape);
			}

			// -1 takes the last branch below, so the timers are re-rolled one more time before the
			// enemy is removed.
			setCurrentState(-1);

			BountyHunterEngine.KilledEnemCounter++;
			EnemyHandler.getInstance().removeEnemyObject(shape);
			Cursor.removeEnemy(shape);
			setIsCursorLocked(false);
			// Killing any of the three boss types loads the in-game ad and switches the engine to
			// the win state.
			if (this instanceof BossOne || this instanceof BossTwo || this instanceof BossOnTrain) {
				BountyHunterEngine.getInstance().loadInGameAd();
				BountyHunterEngine.setEngineState(Constants.ENGINE_STATE_GAME_WIN);
			}
		} else {
			if (this instanceof BossOne || this instanceof BossTwo || this instanceof BossOnTrain) {
				bossStateChange();
			} else {
				stateShifted();
			}

		}

	}

	public boolean isIsCursorLocked() {
		return isCursorLocked;
	}

	/**
	 * Unlocking also clears the global Cursor lock; locking leaves Cursor untouched.
	 */
	public void setIsCursorLocked(boolean isCursorLocked) {
		this.isCursorLocked = isCursorLocked;
		if (!this.isCursorLocked) {
			Cursor.setIsLocked(false);
		}
	}

	public int getCurrentZ() {
		return initailZ;
	}

	public void setCurrentZ(int currentZ) {
		this.initailZ = currentZ;
	}

	public int getCollisionX() {
		return collisionX;
	}

	public void setCollisionX(int collisionX) {
		this.collisionX = collisionX;
	}

	public int getCollisionY() {
		return collisionY;
	}

	public void setCollisionY(int collisionY) {
		this.collisionY = collisionY;
	}

	public int getCollisionWidth() {
		return collisionWidth;
	}

	public void setCollisionWidth(int collisionWidth) {
		this.collisionWidth = collisionWidth;
	}

	public int getCollisionHeight() {
		return collisionHeight;
	}

	public void setCollisionHeight(int collisionHeight) {
		this.collisionHeight = collisionHeight;
	}

	/**
	 * Mirrors the frame choice in paint so the hit box matches the sprite on screen. It must run
	 * every frame in stand-and-shoot, because that is where a finished shooting animation is reset
	 * and isfired cleared. Killed, die and -1 leave the previous rectangle unchanged.
	 */
	protected void setCollisionRectInfo() {

		switch (getCurrentState()) {
		case STATE_RUN_N_SHOOT:
			if (!revealShutAnim.isAnimRendering()) {
				setRect(drawFrame);
			}
			if (this.isfired) {
				setRect(revealShutAnim);
			}
			break;
		case STATE_STAND_N_SHOOT:
			if (isMove) {
				setRect(rolledJumpAnim);
			} else {
				if (this.isfired) {
					setRect(revealShutAnim);
					// Ends the shooting cycle once the animation finishes, so the next
					// FiringBulletUpdate starts counting toward defenceTime again.
					if (revealShutAnim.isAnimationOver()) {
						revealShutAnim.reset();
						isfired = false;
					}

				} else {
					if (!this.isfired) {
						
							setRect(drawFrame);
						
						
					}
				}
			}
			break;
		case STATE_REVEAL:
			if (!line.isOver()) {
					setRect(drawFrame);
			} else {
				if (this.isfired) {
					setRect(revealShutAnim);
				} else {
					setRect(drawFrame);
				}
			}
			
			break;
		case STATE_HIDE: {

			if (!isHide) {

				setRect(rolledJumpAnim);
			} else {
				setRect(drawFrame);
			}
		}
			break;
		case STATE_PRE_RESERVED:
			// The pre-reserved box always uses frame 0.
			setRect(0);
			break;
		}

	}

	/**
	 * Turns world x into screen x by subtracting the layer camera: shape x 500, camera 300 and
	 * frame minimum x -20 give collisionX 180. It also refreshes bulletCollsionRect for the muzzle
	 * offset.
	 */
	private void setRect(GAnim gAnim) {
		gTantra.getCollisionRect(gAnim.getCurrentFrame(), bulletCollsionRect, 0);
		collisionX = ((shape.getX() - RunnerManager.getManager().getCurrentCamX(shape.getLayerId())) + gAnim.getCurrentFrameMinimumX());
		collisionY = (shape.getY() + gAnim.getCurrentFrameMinimumY());
		collisionHeight = gTantra.getFrameHeight(gAnim.getCurrentFrame());
		collisionWidth = gTantra.getFrameWidth(gAnim.getCurrentFrame());
	}

	private void setRect(int drawFrame) {
		
		gTantra.getCollisionRect(drawFrame, bulletCollsionRect, 0);
		collisionX = ((shape.getX() - RunnerManager.getManager().getCurrentCamX(shape.getLayerId())) + gTantra.getFrameMinimumX(drawFrame));
		collisionY = (shape.getY() + gTantra.getFrameMinimumY(drawFrame));
		collisionHeight = gTantra.getFrameHeight(drawFrame);
		collisionWidth = gTantra.getFrameWidth(drawFrame);
	}

	/**
	 * Same box as setRect, but built with the caller's sprite source and without refreshing
	 * bulletCollsionRect.
	 */
	void setBossRect(GAnim gAnim, GTantra gTantra) {

		collisionX = ((shape.getX() - RunnerManager.getManager().getCurrentCamX(shape.getLayerId())) + gAnim.getCurrentFrameMinimumX());
		collisionY = (shape.getY() + gAnim.getCurrentFrameMinimumY());
		collisionHeight = gTantra.getFrameHeight(gAnim.getCurrentFrame());
		collisionWidth = gTantra.getFrameWidth(gAnim.getCurrentFrame());
	}

	void setBossRect(int drawFrame, GTantra gTantra) {

		collisionX = ((shape.getX() - RunnerManager.getManager().getCurrentCamX(shape.getLayerId())) + gTantra.getFrameMinimumX(drawFrame));
		collisionY = (shape.getY() + gTantra.getFrameMinimumY(drawFrame));
		collisionHeight = gTantra.getFrameHeight(drawFrame);
		collisionWidth = gTantra.getFrameWidth(drawFrame);
	}

	/**
	 * x and y are the shooter's position. In chariot, train and horse-rider sections x is used as
	 * a screen coordinate; otherwise it is world x and the camera is subtracted.
	 */
	public void generateBullet(int x, int y, int layerId) {
		int bulletSourceY = y + bulletCollsionRect[1];
		
		// In vehicle sections, only shooters at negative x are suppressed. Elsewhere nobody fires
		// from left of half the hero's x while the hero runs or slides.
		if(BountyHunterEngine.isIsCharoitEnter() || BountyHunterEngine.isIstrainEnter() || BountyHunterEngine.isIsHorseRiderEnter()){
			if(x < 0){
				return;
			}
		}else if ( x < (Constants.HERO_X_POS >> 1)&&(Hero.getHeroState()==Constants.STATE_HERO_RUN || Hero.getHeroState()==Constants.STATE_HERO_SLIDE)) {
			return;
		}
		int bulletSourceX;
		if( BountyHunterEngine.isIsCharoitEnter() || BountyHunterEngine.isIstrainEnter() || BountyHunterEngine.isIsHorseRiderEnter()){
			bulletSourceX = x;
		}else{
			bulletSourceX = x + bulletCollsionRect[0]-RunnerManager.getManager().getCurrentCamX(layerId);
		}
		// No shot is made from a muzzle left of the hero's x.
		if(bulletSourceX < Constants.HERO_X_POS){
			return;
		}
		int sourceZ = BountyHunterEngine.getInstance().getZ(bulletSourceY);
		// The aim is computed only for the first shot of a cycle; later shots reuse bulletX and
		// bulletY.
		if(!isgenerateBullet) {


			if (Hero.getHeroState() == Constants.STATE_HERO_RUN) {
				bulletX = Constants.HERO_X_POS;

				// Corrects for a raised hero who is not jumping. With HERO_Y_POS 300 and heroY
				// 280, the aim moves 20 above ENEMY_BULLET_RECT_Y2.
				if (Hero.getInstance().getHeroY() != Constants.HERO_Y_POS && Hero.getHeroState() != Constants.STATE_HERO_JUMP) {
					bulletY = Constants.ENEMY_BULLET_RECT_Y2 - Math.abs(Constants.HERO_Y_POS - Hero.getInstance().getHeroY());
				} else {
					bulletY = Constants.ENEMY_BULLET_RECT_Y2;
				}

			} else if (BountyHunterEngine.isBossFight) {

				bulletX = Constants.HERO_X_POS;
				bulletY = Util.getRandomNumber(Constants.ENEMY_BULLET_RECT_Y2, Constants.ENEMY_BULLET_RECT_Y);
				// In a boss fight, side fights aim within a different vertical band.
				if (Hero.getInstance().isSideFight) {
					bulletY = Util.getRandomNumber(Constants.ENEMY_BULLET_RECT_Y3, Constants.ENEMY_BULLET_RECT_Y2);
				}
				
			} else {

				if (!isRedBulletFired) {

					if (Hero.getInstance().shape != null) {

						if(Hero.getInstance().getHeroY() != Constants.HERO_Y_POS && Hero.getHeroState() != Constants.STATE_HERO_JUMP){
							
							// A shooter whose hit box lies lower than the hero's top aims at the
							// fixed line. Otherwise it picks a random y within the hero shape's
							// height.
							if (getCollisionY() > Hero.getInstance().shape.getY()) {
								tempY  = Constants.ENEMY_BULLET_RECT_Y - Math.abs(Constants.HERO_Y_POS - Hero.getInstance().getHeroY());

							} else {
								tempY  = Util.getRandomNumber(Hero.getInstance().shape.getY(),Hero.getInstance().shape.getY() + Hero.getInstance().shape.getShape().getHeight());
							}
							
							
						}else{
							if (getCollisionY() > Hero.getInstance().shape.getY()) {
								tempY = Constants.ENEMY_BULLET_RECT_Y;

							} else {
								tempY = Util.getRandomNumber(Hero.getInstance().shape.getY(),Hero.getInstance().shape.getY() + Hero.getInstance().shape.getShape().getHeight());
							}
						}
					}else {
						// Without a hero shape, the hero's collision y is used for the same
						// above/below test.
						if(Hero.getInstance().getHeroY() != Constants.HERO_Y_POS && Hero.getHeroState() != Constants.STATE_HERO_JUMP){
							
							if (getCollisionY() > Hero.getInstance().getCollisionY()) {
								tempY = Util.getRandomNumber((Constants.ENEMY_BULLET_RECT_Y - Math.abs(Constants.HERO_Y_POS - Hero.getInstance().getHeroY())), (Constants.ENEMY_BULLET_RECT_Y1	- Math.abs(Constants.HERO_Y_POS - Hero.getInstance().getHeroY())));

							} else {
								tempY = (Constants.ENEMY_BULLET_RECT_Y	- Math.abs(Constants.HERO_Y_POS - Hero.getInstance().getHeroY()));
							}
						}else{
							if (getCollisionY() > Hero.getInstance().getCollisionY()) {
								tempY = Util.getRandomNumber(Constants.ENEMY_BULLET_RECT_Y, Constants.ENEMY_BULLET_RECT_Y1);

							} else {
								tempY = Constants.ENEMY_BULLET_RECT_Y;
							}
						}
							
					}

					// Normal shots scatter over x from 1 to HERO_X_POS, while red-capable shooters
					// always aim at HERO_X_POS.
					bulletX = Util.getRandomNumber(1, Constants.HERO_X_POS);
					bulletY = tempY;

				} else {

					bulletX = Constants.HERO_X_POS;

					if (Hero.getInstance().getHeroY() != Constants.HERO_Y_POS && Hero.getHeroState() != Constants.STATE_HERO_JUMP) {
						bulletY = Util.getRandomNumber((Constants.ENEMY_BULLET_RECT_Y2 - Math.abs(Constants.HERO_Y_POS - Hero.getInstance().getHeroY())),
								Constants.ENEMY_BULLET_RECT_Y - Math.abs(Constants.HERO_Y_POS - Hero.getInstance().getHeroY()));
					} else {
						bulletY = Util.getRandomNumber(Constants.ENEMY_BULLET_RECT_Y2, Constants.ENEMY_BULLET_RECT_Y);

					}

				}
			}
		}
			
		// The target depth comes from the screen bottom plus VIRTUAL_DIST; the source depth comes
		// from the muzzle y.
		int z = BountyHunterEngine.getInstance().getZ(Constants.SCREEN_HEIGHT) + Constants.VIRTUAL_DIST;
		PistolBullet pistolBullet = new PistolBullet();

		if (!iswaveGenerated) {
			// A shot is red when totalBulletFired is a non-zero multiple of the red count: with
			// count 3, shots 3, 6 and 9 are red. Only blue shots play the fire sound.
			if (isIsRedBulletFired() && totalBulletFired % getRedBulletFireCount() == 0 && totalBulletFired != 0) {
				pistolBullet.init(damage, bulletSourceX, bulletSourceY, sourceZ, bulletX, bulletY, z, Constants.ENEMY_BULEET_SPED1, 1, 0, BountyHunterEngine.getInstance().getLayerID(bulletY), true, shape, 3);
				BulletHandler.getInstance().addBullet(pistolBullet);
			} else {
				pistolBullet.init(damage, bulletSourceX, bulletSourceY, sourceZ, bulletX, bulletY, z, Constants.ENEMY_BULEET_SPED1, 1, 0, BountyHunterEngine.getInstance().getLayerID(bulletY), false, shape, 3);
				BulletHandler.getInstance().addBullet(pistolBullet);
				SoundManager.getInstance().playSound(SoundManager.SOUND_ENEMY_BLUE_BULLET_FIRE);

			}
		} else {

			// For wave enemies, a red count of 1 also allows shot 0, so every shot is red; any
			// other count still skips shot 0.
			if (isIsRedBulletFired() && totalBulletFired % getRedBulletFireCount() == 0 && (getRedBulletFireCount() == 1 || (getRedBulletFireCount() != 1 && totalBulletFired != 0))) {
				pistolBullet.init(damage, bulletSourceX, bulletSourceY, sourceZ, bulletX, bulletY, z, Constants.ENEMY_BULEET_SPED1, 1, 0, BountyHunterEngine.getInstance().getLayerID(bulletY), true, shape, 3);
				BulletHandler.getInstance().addBullet(pistolBullet);
			} else {
				pistolBullet.init(damage, bulletSourceX, bulletSourceY, sourceZ, bulletX, bulletY, z, Constants.ENEMY_BULEET_SPED1, 1, 0, BountyHunterEngine.getInstance().getLayerID(bulletY), false, shape, 3);
				BulletHandler.getInstance().addBullet(pistolBullet);
				SoundManager.getInstance().playSound(SoundManager.SOUND_ENEMY_BLUE_BULLET_FIRE);

			}
		}

	}
	public HidingLocation getHideLocation() {
		return hideLocation;
	}
	public void setHideLocation(HidingLocation hideLocation) {
		this.hideLocation = hideLocation;
	}

	public boolean isIsShifted() {
		return isShifted;
	}
	public Object getSpawingPositionShape() {
		return spawingPositionShape;
	}
	/**
	 * Tries a target to the right, then to the left, then beside the hider, and finally defaults
	 * to MAX_RUNNING_DISTANCE left. Both jump flags start true and are cleared only when an
	 * obstacle is found. For AddedShape spawns startX is turned into screen x, but the value
	 * returned is in world x.
	 */
	protected int getXPosition(int startX) {
		isJumpRight = true;
		isJumpLeft = true;
		if (spawingPositionShape instanceof AddedShape) {
			startX -= RunnerManager.getManager().getCurrentCamX(shape.getLayerId());
		}
		// Right is tried only if the landing point stays short of the screen width minus 1.5
		// sprite widths. With width 800 and sprite 40, startX+50 must be below 740.
		if (((startX + MAX_RUNNING_DISTANCE) < Constants.SCREEN_WIDTH - getWidth() - (getWidth() >> 1))) {

			// Scans on-screen objects in this layer and every higher one. A listed shape lying to
			// the right and in front (a higher layer, or a higher zOrder) blocks the move if it
			// contains the landing point (startX+distance, collisionY).
			if (spawingPositionShape instanceof AddedShape) {
				for (int layerId = shape.getLayerId(); layerId < RunnerManager.getManager().getTotalLayers(); layerId++) {
					for (int index = 0; index < RunnerManager.getManager().getOnScreenObjects(layerId).size(); index++) {
						AddedShape shapeTemp = (AddedShape) RunnerManager.getManager().getOnScreenObjects(layerId).elementAt(index);
						if ((shapeTemp.getShape().getId() == 64 || shapeTemp.getShape().getId() == 65
								|| shapeTemp.getShape().getId() == 66 || shapeTemp.getShape().getId() == 67
								|| shapeTemp.getShape().getId() == 68 || shapeTemp.getShape().getId() == 69
								|| shapeTemp.getShape().getId() == 70 || shapeTemp.getShape().getId() == 71
								|| shapeTemp.getShape().getId() == 72 || shapeTemp.getShape().getId() == 73 || shapeTemp.getShape().getId() == 87 
								|| shapeTemp.getShape().getId() == 1|| shapeTemp.getShape().getId() == 32
								|| shapeTemp.getShape().getId() == 33 || shapeTemp.getShape().getId() == 108  || shapeTemp.getShape().getId() == 109
								|| shapeTemp.getShape().getId() == 110|| shapeTemp.getShape().getId() ==111 ||shapeTemp.getShape().getId() ==112
								|| shapeTemp.getShape().getId() == 113 || shapeTemp.getShape().getId() == 114|| shapeTemp.getShape().getId() == 115
								|| shapeTemp.getShape().getId() == 116 || shapeTemp.getShape().getId() == 117|| shapeTemp.getShape().getId() == 118
								|| shapeTemp.getShape().getId() == 119)
								&& shapeTemp.getX() - RunnerManager.getManager().getCurrentCamX(shapeTemp.getLayerId()) > startX
								&& ((shapeTemp.getLayerId() >= shape.getLayerId() && shapeTemp.getShape().getzOrder() > shape.getShape().getzOrder()) || shapeTemp.getLayerId() > shape.getLayerId())) {

							if (com.garlevel.runner.util.Util.isInRect(shapeTemp.getX() - RunnerManager.getManager().getCurrentCamX(shapeTemp.getLayerId()), shapeTemp.getY(), shapeTemp.getShape().getWidth(),
									shapeTemp.getShape().getHeight(), startX + MAX_RUNNING_DISTANCE, getCollisionY())) {
								isJumpRight = false;
								break;
							}
						}

					}
					if (!isJumpRight) {

						break;
					}
				}

				if (isJumpRight) {
					return shape.getX() + MAX_RUNNING_DISTANCE;
				}
			} else if (spawingPositionShape instanceof TrainCompartment) {
				return ((TrainCompartment) spawingPositionShape).getCompartmentX() + MAX_RUNNING_DISTANCE;
			} else if (spawingPositionShape instanceof Chariot) {
				return ((Chariot) spawingPositionShape).getCharoitCurrentX() + MAX_RUNNING_DISTANCE;
			}

		}
		// The left move needs a landing x above 0. It tests a full rectangle overlap of the
		// enemy's size against a shorter list of ids, and same-layer objects block only on an
		// exact layer match.
		if ((startX - MAX_RUNNING_DISTANCE) > 0) {

			if (spawingPositionShape instanceof AddedShape) {
				for (int layerId = shape.getLayerId(); layerId < RunnerManager.getManager().getTotalLayers(); layerId++) {
					for (int index = 0; index < RunnerManager.getManager().getOnScreenObjects(layerId).size(); index++) {
						AddedShape shapeTemp = (AddedShape) RunnerManager.getManager().getOnScreenObjects(layerId).elementAt(index);
						if ((shapeTemp.getShape().getId() == 64 || shapeTemp.getShape().getId() == 65
								|| shapeTemp.getShape().getId() == 66 || shapeTemp.getShape().getId() == 67
								|| shapeTemp.getShape().getId() == 68 || shapeTemp.getShape().getId() == 69
								|| shapeTemp.getShape().getId() == 70 || shapeTemp.getShape().getId() == 71
								|| shapeTemp.getShape().getId() == 72	|| shapeTemp.getShape().getId() == 73 || shapeTemp.getShape().getId() == 87 
								|| shapeTemp.getShape().getId() == 1|| shapeTemp.getShape().getId() == 32 || shapeTemp.getShape().getId() == 33)

								&& shapeTemp.getX() - RunnerManager.getManager().getCurrentCamX(shapeTemp.getLayerId()) < startX
								&& ((shapeTemp.getLayerId() == shape.getLayerId() && shapeTemp.getShape().getzOrder() > shape.getShape().getzOrder()) || shapeTemp.getLayerId() > shape.getLayerId())) {
							if (com.garlevel.runner.util.Util.isRectCollision(shapeTemp.getX() - RunnerManager.getManager().getCurrentCamX(shapeTemp.getLayerId()), shapeTemp.getY(), shapeTemp.getShape().getWidth(), shapeTemp.getShape().getHeight(),
									startX - MAX_RUNNING_DISTANCE, getCollisionY(), getWidth(), getHeight(), layerId)) {
								isJumpLeft = false;
								break;
							}
						}

					}
					if (!isJumpLeft) {
						break;
					}
				}

				if (isJumpLeft) {

					return shape.getX() - MAX_RUNNING_DISTANCE;
				}
			} else if (spawingPositionShape instanceof TrainCompartment) {
				return ((TrainCompartment) spawingPositionShape).getCompartmentX() - MAX_RUNNING_DISTANCE;
			} else if (spawingPositionShape instanceof Chariot) {
				return ((Chariot) spawingPositionShape).getCharoitCurrentX() - MAX_RUNNING_DISTANCE;
			}

		}

		// Fallback beside the hider: half a run to its right if that stays on screen, else half a
		// run to its left if that stays right of the hero. The cast assumes the hider is an
		// AddedShape.
		if (getHideLocation() != null) {
			AddedShape hiderShape = (AddedShape) getHideLocation().getHiderShapeObject();
			if ((hiderShape.getX() - RunnerManager.getManager().getCurrentCamX(hiderShape.getLayerId()) + hiderShape.getShape().getWidth() + (MAX_RUNNING_DISTANCE >> 1)) < Constants.SCREEN_WIDTH) {
				return (hiderShape.getX() + hiderShape.getShape().getWidth() + (MAX_RUNNING_DISTANCE >> 1));
			} else if (hiderShape.getX() - RunnerManager.getManager().getCurrentCamX(hiderShape.getLayerId()) - MAX_RUNNING_DISTANCE > Constants.HERO_X_POS) {
				return (hiderShape.getX() - (MAX_RUNNING_DISTANCE >> 1));
			}

		}

		return shape.getX() - MAX_RUNNING_DISTANCE;
	}

	@Override
	public int lockedObjectIsOf() {
		return 0;
	}
	/**
	 * Direction 0 picks the right variant, 1 the left and 2 the center; any other value leaves the
	 * animation as it was. drawFrame takes the first frame after the reset so the still frame
	 * matches the animation start.
	 */
	public void setRevealAnim() {

		switch (hideLocation.getDirection()) {
		case 0:
			revealShutAnim.reInit(rightRevelAnimID);
			revealShutAnim.reset();
			drawFrame = revealShutAnim.getCurrentFrame();
			break;
			
		case 1:
			revealShutAnim.reInit(leftRevelAnimID);
			revealShutAnim.reset();
			drawFrame = revealShutAnim.getCurrentFrame();
			break;
		case 2:
			revealShutAnim.reInit(centerRevelAnimID);
			revealShutAnim.reset();
			drawFrame = revealShutAnim.getCurrentFrame();
			break;
		}

	}

	public void setStandAnim() {
		
			revealShutAnim.reInit(centerRevelAnimID);
			revealShutAnim.reset();
			drawFrame = revealShutAnim.getCurrentFrame();
		

	}

	/**
	 * Subclasses must set shape, gTantra, the animations and health before paint, firing or hit
	 * handling runs.
	 */
	public abstract void init(AddedShape shape, GTantra gTantra, int centerRevelAnimID, int rightRevelAnimID, int leftRevelAnimID, int rolledJumpAnimID, int characterHealth, int damage, boolean isWaveGenerated,
			 int bounty);

	/**
	 * Health 10 hit for 4 leaves 6 and sets isHiited; a further hit of 6 reaches 0 and kills. The
	 * five regular types play the die sound on death, while bosses play it on non-lethal hits.
	 */
	public void EnemyHitted(int healthValue) {
		if(isEnemyFreeze){
			setEnemyFreeze(false);
		}
		characterCurrHealth = characterCurrHealth - healthValue;
		if (characterCurrHealth <= 0) {
			if( shape.getShape() instanceof EnemyOne || shape.getShape()  instanceof EnemyFive || shape.getShape() instanceof EnemyTwo || shape.getShape() instanceof EnemyThree
					|| shape.getShape() instanceof EnemyFour ) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_ENEMY_DIE);
			}
			setCurrentState(STATE_KILLED);
		} else {
			if( this instanceof BossOne || this instanceof BossTwo || this instanceof BossOnTrain) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_ENEMY_DIE);
			}
			isHiited = true;
		}

	}

	public void setSpawingPositionShape(Object spawingPositionShape) {
		this.spawingPositionShape = spawingPositionShape;
	}
	public boolean isKilledInBlast() {
		return killedInBlast;
	}
	/**
	 * Only stores the flag; paint then skips the body and the die effect for a killed enemy.
	 */
	public void setKilledInBlast(boolean killedInBlast) {
		
		
		this.killedInBlast = killedInBlast;
		if (killedInBlast) {
			if (this instanceof BossOne || this instanceof BossTwo || this instanceof BossOnTrain) {
				// Do nothing
			} else {

			}
		}
	}
	/**
	 * Called once per tick with the shooter's shape. It counts up to defenceTime, then starts the
	 * shooting animation with a burst of 1 to 3. Bullets are released only on animation cycles 2,
	 * 4 and 6.
	 */
	void FiringBulletUpdate(AddedShape shapeTemp) {

		if (bulletFireTime < defenceTime && isfired == false) {

			bulletFireTime++;

		}
		if (bulletFireTime >= defenceTime && isfired == false) {
			isfired = true;
			revealShutAnim.reset();

			multipleTotalBulletCounter = Util.getRandomNumber(1, 3);

			if (multipleTotalBulletCounter == 3 || multipleTotalBulletCounter == 4) {

				multipleTotalBulletCounter = 3;

			} else if (multipleTotalBulletCounter == 2) {
				multipleTotalBulletCounter = 2;

			} else if (multipleTotalBulletCounter == 1) {

				multipleTotalBulletCounter = 1;
			}

		} else if (isfired == true) {

			if (multipleBulletCurrentCounter <= multipleTotalBulletCounter) {
				if (revealShutAnim.getAnimationCurrentCycle() == 2 || revealShutAnim.getAnimationCurrentCycle() == 4 || revealShutAnim.getAnimationCurrentCycle() == 6) {
					multipleBulletCurrentCounter++;
					if (isIsShoot() && multipleBulletCurrentCounter <= multipleTotalBulletCounter) {
						// When the next shot is due red, both burst counters are zeroed. The next
						// qualifying cycle then pushes the current counter to 1, above 0, so the
						// red shot ends the burst.
						if (isIsRedBulletFired() && totalBulletFired % getRedBulletFireCount() == 0 && totalBulletFired != 0) {

							multipleBulletCurrentCounter = 0;
							multipleTotalBulletCounter = 0;
						}

						// Red-capable shooters fire only on cycle 2, at most one shot per
						// animation cycle; others can fire on all three cycles.
						if (isIsRedBulletFired() && revealShutAnim.getAnimationCurrentCycle() == 2) {
							generateBullet(shapeTemp.getX(), shapeTemp.getY(), shapeTemp.getLayerId());
							bulletFireTime = 0;

						} else if (!isIsRedBulletFired()) {

							generateBullet(shapeTemp.getX(), shapeTemp.getY(), shapeTemp.getLayerId());
							bulletFireTime = 0;
						}
						isgenerateBullet = true;

					}
					// A burst counts as complete once the current counter passes the total. In a
					// boss fight every qualifying cycle counts, so totalBulletFired advances
					// faster there.
					if (multipleBulletCurrentCounter > multipleTotalBulletCounter || BountyHunterEngine.isBossFight) {
						totalBulletFired++;
						currentBulletCounter++;
						bulletFireTime = 0;

					}
				}
			}

		}

	}
	/**
	 * Nudges x by one pixel and back on alternate calls, a net change of zero: x 100 becomes 99
	 * and then 100 again for direction 0 or 2. Direction 1 moves right first.
	 */
	void moveAnimation() {

		if (!ismoved) {
			switch (direction) {
			case 0:
				shape.setX(shape.getX() - 1);
				break;
			case 1:
				shape.setX(shape.getX() + 1);
				break;
			case 2:
				shape.setX(shape.getX() - 1);
				break;
			}
			ismoved = true;
		} else {
			switch (direction) {
			case 0:
				shape.setX(shape.getX() + 1);
				break;
			case 1:
				shape.setX(shape.getX() - 1);
				break;
			case 2:
				shape.setX(shape.getX() + 1);
				break;
			}
			ismoved = false;
		}

	}
	public boolean isIsRedBulletFired() {
		return isRedBulletFired;
	}
	public void setIsRedBulletFired(boolean isRedBulletFired) {
		this.isRedBulletFired = isRedBulletFired;
	}
	public int getRedBulletFireCount() {
		return redBulletFireCount;
	}
	public void setRedBulletFireCount(int redBulletFireCount) {
		this.redBulletFireCount = redBulletFireCount;
	}
	/**
	 * For non-EnemyOne enemies, a zero time switches to hide first. The assignments follow that
	 * call so they overwrite the values that stateShifted rolled.
	 */
	public void setPreReservedTime(int preReservedTime) {
		if(!(this instanceof EnemyOne) && preReservedTime == 0) {
			setCurrentState(STATE_HIDE);
		}
		this.preReservedTime = preReservedTime;
		preReservedCounter = 0;
		hideTime = 0;
	}
	public boolean isIswaveGenerated() {
		return iswaveGenerated;
	}
	public void setIswaveGenerated(boolean iswaveGenerated) {
		this.iswaveGenerated = iswaveGenerated;
	}
	/**
	 * Global flag shared by all enemies, separate from each enemy's isEnemyFreeze.
	 */
	private static boolean enemyFrezzed;
	public static boolean isEnemyFrezzed() {
		return enemyFrezzed;
	}
	public static void setEnemyFrezzed(boolean enemyFrezzed) {
		Enemy.enemyFrezzed = enemyFrezzed;
	}
	/**
	 * Non-EnemyOne enemies fetch their hider lazily and dereference it in setRevealAnim, so
	 * getHiderLocation must supply one. The body is moved first and the hit box rebuilt last, so
	 * the box uses the new position and frame.
	 */
	public void setStateToReveal(){

		if (hideLocation == null && (!(shape.getShape() instanceof EnemyOne))) {
			hideLocation = LevelCreator.getInstance().getHiderLocation(shape);
		}
		
		if (!(shape.getShape() instanceof EnemyOne)) {
			if (getCurrentState() == STATE_REVEAL || getCurrentState() == STATE_HIDE || getCurrentState() == STATE_PRE_RESERVED) {
				shape.setX(hideLocation.getRelativeX() + hideLocation.getRevealX());
				shape.setY(hideLocation.getRelativeY() + hideLocation.getRevealY());
			}
			hideTimeCounter = 0;
			setRevealAnim();
			isShifted = false;
			isfired = false;
			if (shape.getShape() instanceof BossOne) {
				((BossOne) shape.getShape()).resetJump();
			}
			if (shape.getShape() instanceof BossOnTrain) {
				((BossOnTrain) shape.getShape()).resetJump();
			}
			// Re-entering reveal runs stateShifted or bossStateChange, which presets the fire
			// counter so shooting can start at once.
			if ((getCurrentState() == STATE_REVEAL || getCurrentState() == STATE_HIDE || getCurrentState() == STATE_PRE_RESERVED)) {
				setCurrentState(STATE_REVEAL);
			}
			setCollisionRectInfo();
		} else if (shape.getShape() instanceof EnemyOne) {
			if (((EnemyOne) shape.getShape()).isEnemyHide()) {
				// getXPosition also resets the jump flags as a side effect before the firing
				// counters are cleared below.
				shape.setX(getXPosition(shape.getX()));
			}

			bulletFireTime = 0;
			currentBulletCounter = 0;
			isgenerateBullet = false;
			multipleBulletCurrentCounter = 0;
			revealShutAnim.reset();
			isfired = false;
			revealShutAnim.reset();
			isWalk = true;
			setStandAnim();
			// Only a hidden EnemyOne switches to stand-and-shoot; a visible one keeps its state
			// but still gets fresh counters.
			if (((EnemyOne) shape.getShape()).isEnemyHide()) {
				setCurrentState(STATE_STAND_N_SHOOT);
			}
			setCollisionRectInfo();
		}
	}
	public boolean isEnemyFreeze() {
		return isEnemyFreeze;
	}
	/**
	 * While true, setCurrentState is ignored and paint draws freezeEffect over the enemy;
	 * EnemyHitted clears it on any hit.
	 */
	public void setEnemyFreeze(boolean isEnemyFreeze) {
		this.isEnemyFreeze = isEnemyFreeze;
	}

}
