/*
 * Runs a boss enemy that hides behind hider objects, rolls out to fire bursts, stands to shoot and
 * runs along a walk area to reach other hiding spots. init picks the starting hiding location,
 * creates every animation and effect, and must run before paint or update. update is the state
 * machine: it moves the shape along the straight `line` or the arcing `path` and switches states.
 * paint reads the same flags (isfired, isDistanceCover, isStartAnim, isEndAnim, isHide, isMove) to
 * choose frames, so both methods must change in step. Moving between spots frees the old
 * HidingLocation's occupied flag and sets the new one's.
 */
package com.garlevel.majormayhem.view.enemy;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.majormayhem.helper.HidingLocation;
import com.garlevel.majormayhem.level.LevelCreator;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.majormayhem.view.hider.Chariot;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject14;
import com.garlevel.majormayhem.view.hider.TrainCompartment;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;

public class BossOnTrain extends Enemy {

	/**
	 * Used for both the hit flash and the death animation; created in init from blast effect 11.
	 */
	Effect bloodeffect;
	/**
	 * Looping run animation, drawn while the boss travels along `line` between the two blur
	 * animations.
	 */
	private GAnim movingEffect;
	/**
	 * Set once blurEffect2 finishes and cleared by CheckIsHidable. It is only checked after
	 * isStartAnim is true, so the end blur never counts before the start blur.
	 */
	private boolean isEndAnim;
	private boolean isStartAnim;
	/**
	 * The two blur animations swap ids 20 and 22 depending on which way the boss runs;
	 * CheckIsHidable and moveBoss rebuild them for the new direction.
	 */
	private GAnim blurEffect1;
	private GAnim blurEffect2;
	/**
	 * Target x of a run to a far hider, 40 pixels short of its hide point on the near side.
	 * Example: the current reveal x is 100 and the new hide x is 300, so diff is -200 and the
	 * target is 260.
	 */
	int coveredDistance;
	/**
	 * No burst can start while this is true; resetJump is its only writer here.
	 */
	private boolean jump = false;
	
	public void resetJump(){
		jump = false;
	}

	/**
	 * False only while a CheckIsHidable run to a far hider is under way; it turns true again after
	 * the run ends and the end blur is over.
	 */
	boolean isDistanceCover = true;

	public BossOnTrain() {
		
		
	}

	@Override
	public void paint(Canvas canvas, int x, int y, Paint paint) {
		
		switch (currentState) {
		case STATE_STAND_N_SHOOT:
			// While firing, the shoot animation plays once; otherwise its first frame is held as
			// the standing pose.
			if(isfired){
				revealShutAnim.render(canvas, x, y, 0, false);
			}else{
				gTantra.DrawFrame(canvas, revealShutAnim.getFrameAtIndex(0), x, y, 0);
			}
			break;
		case STATE_RUN_N_SHOOT:
			
			if (isfired) {
				revealShutAnim.render(canvas, x, y, 0, false);
			}
			else{
				
				// A run to a far hider is drawn in phases: the start blur over the standing frame,
				// then the looping run animation until `line` ends, then the end blur, then the
				// standing frame again.
				if(!isDistanceCover){
					if(!isStartAnim){
						gTantra.DrawFrame(canvas, revealShutAnim.getFrameAtIndex(0), x, y, 0);
						blurEffect1.render(canvas, x, y, 0, false);
					}else if(line.isOver() && !isEndAnim){
						gTantra.DrawFrame(canvas, revealShutAnim.getFrameAtIndex(0), x, y, 0);
						blurEffect2.render(canvas, x, y, 0, false);
					}else if(!line.isOver()){
						movingEffect.render(canvas, x, y, 0, true);
					}else{
						gTantra.DrawFrame(canvas, revealShutAnim.getFrameAtIndex(0), x, y, 0);
					}
					
				}else{
					gTantra.DrawFrame(canvas, revealShutAnim.getFrameAtIndex(0), x, y, 0);
				}
			}
			break;
		case STATE_REVEAL:
			// The roll-jump loops while the path is still in the air; after landing, the boss
			// shoots or holds its standing frame.
			if(!path.hasFall()){
			rolledJumpAnim.render(canvas, x, y, 0, true);
			}
			else if(isfired)
			{
				revealShutAnim.render(canvas, x, y, 0, false);
			}else{
				gTantra.DrawFrame(canvas, revealShutAnim.getFrameAtIndex(0), x, y, 0);
			}
			break;
		case STATE_HIDE:
			if(!isHide)
			{
				if (isMove) {
					gTantra.DrawFrame(canvas, revealShutAnim.getFrameAtIndex(0), x,
							y, 0);

				} else {
					rolledJumpAnim.render(canvas, x, y, 0, false);

				}
				
			}else{
				gTantra.DrawFrame(canvas, revealShutAnim.getFrameAtIndex(0), x, y, 0);
			}
			break;
		case STATE_KILLED:
			// While the blood effect's time frame id is 2 or less, the body is still drawn under
			// the blood.
			if (!bloodeffect.isEffectOver()) {
				
				if(bloodeffect.getTimeFrameId() <= 2){
					gTantra.DrawFrame(canvas, revealShutAnim.getFrameAtIndex(0), x,
							y, 0);
				}
				bloodeffect.paint(canvas, x, y - (getHeight() >> 1), false, 0, 0, 0, 0, paint);
				
			}
			break;
		}
		
		// The hit flash is drawn on top of any state; update clears isHiited once the effect ends.
		if (isHiited) {
			bloodeffect.paint(canvas, x, y - (getHeight() >> 1), false, paint);
		}

		// The coin moves along scoreLine on each paint. The bounty is added only when the line
		// ends, and clearing setCore lets update move the boss from KILLED to DIE.
		if (setCore) {
			GraphicsUtil.drawBitmap(canvas, (Constants.COIN_IMAGE).getImage(), scoreLine
					.getX(), scoreLine.getY(), 0, paint);
			scoreLine.update(Constants.SCORE_MOVE_SPEED);
			if (scoreLine.isOver()) {
				BountyHunterEngine.setScore(bounty);
				setCore = false;
			}
		}
		if (getCurrentState() != STATE_DIE && getCurrentState() != STATE_KILLED) {
			// The bar sits at the top-left corner of the collision box, half the width left of x
			// and one full height above y.
			paintHealthBar(canvas, x - (getWidth() >> 1), y - getHeight(), paint);
		}
		if(isEnemyFreeze){
			freezeEffect.paint(canvas, x, y - getHeight(), true, paint);
		}
		
		
	}

	/**
	 * Draws a dark background at full width, a green fill in proportion to the health, then an
	 * outline. Example: healthBar 60, current health 30, maximum 120 gives 60*30/120 = 15 pixels;
	 * multiplying before dividing keeps the integer result from dropping to zero.
	 */
	public void paintHealthBar(Canvas canvas, int x, int y, Paint paint) {

		paint.setColor(0xFF5D3C20);
		GraphicsUtil.fillRect((x), (y), (healthBar), healthBarHeight, canvas, paint);
		paint.setColor(Color.GREEN);
		GraphicsUtil.fillRect((x), (y), (healthBar * characterCurrHealth / characterHealth),
				healthBarHeight, canvas, paint);
		paint.setColor(0xFF995D2E);
		GraphicsUtil.drawRect((x), (y), (healthBar), healthBarHeight, canvas, paint);

	}

	@Override
	public void update(AddedShape shape) {
	
		// Nothing below runs unless the hero is in STATE_HERO_STAND, so the boss freezes during
		// any other hero state.
		if(Hero.getHeroState() == Constants.STATE_HERO_STAND){
			if (isHiited == true) {
				if (bloodeffect.isEffectOver()) {
					// Resetting the effect lets the next hit play it from the start.
					bloodeffect.reset();
					isHiited = false;
				}
			}
			
			// Every state step needs a hiding location and a non-empty enemy vector.
			if (hideLocation != null) {
				if (!EnemyHandler.getInstance().isVectorEmpty()) {
					if (Hero.getHeroState() == Constants.STATE_HERO_STAND||Hero.getHeroState() == Constants.STATE_HERO_STAND_RIGHT
							|| (!BountyHunterEngine.isInStandMode && Hero.getHeroState() == Constants.STATE_HERO_RUN)) {
						switch (getCurrentState()) {
						case STATE_RUN_N_SHOOT:
							
							if(!isStartAnim){
								
								if(blurEffect1.isAnimationOver()){
									isStartAnim = true;
									
								}
							}else if(!isEndAnim){
								if(blurEffect2.isAnimationOver()){
									isEndAnim = true;
								}
							}
							// A run to a far hider goes at twice the walk speed. When the line
							// ends, the boss waits for the end blur, then rolls into the new hide
							// point and enters HIDE.
							if(!isDistanceCover){
								if(isWalk){
									if(!line.isOver()){
										line.update(Constants.WALK_SPEED << 1);
										shape.setX(line.getX());
										shape.setY(line.getY());
									}else if(isEndAnim){
										isDistanceCover = true;
										isWalk = false;
										path.ballInit(shape.getX(), shape.getY(), getHideLocation().getRelativeX() + hideLocation.getHideX(), hideLocation.getRelativeY() + hideLocation.getHideY(), 0);
										setCurrentState(STATE_HIDE);
									}
								}
						}else{
							if (isWalk) {
									if (!line.isOver()) {
										line.update(Constants.WALK_SPEED);
										shape.setX(line.getX());
										shape.setY(line.getY());
									}else{
										isWalk = false;
									}
							}
							// Without a far-hider run, the boss walks out any remaining line and
							// then looks for a hider at its current position to move to.
							HidingLocation hiderLocation = LevelCreator.getInstance().getHiderLocation(shape);
							
							if(hiderLocation != null){
								CheckIsHidable(shape, hiderLocation);
							}else{
								// no hiding spot here: release the current one and run along the walk area
								hideLocation.setIsOccupied(false);
								int pos = moveBoss(shape.getX());
								// moveBoss returns 0 or -1 when there is no room to run.
								if(pos > 0){
									// Runs are horizontal; the line keeps the current y.
									line.init(shape.getX(), shape.getY(), pos, shape.getY());
									isWalk = true;
								}
							}
						}
							break;
						case STATE_REVEAL:
							// In mid-air the collision rect follows the roll-jump frames. Once the
							// path has fallen, the shape snaps to the reveal point.
							if (!path.hasFall()) {
								setBossRect(rolledJumpAnim, gTantra);
								path.update(Constants.WALK_SPEED);
								shape.setX(path.getX());
								shape.setY(path.getY());
							}
							if (path.hasFall()) {
								
								if(revealShutAnim.isAnimRendering()){
									setBossRect(revealShutAnim, gTantra);
								}else{
									setBossRect(0, gTantra);
								}
								shape.setX(hideLocation.getRelativeX() +  hideLocation.getRevealX());
								shape.setY(hideLocation.getRelativeY() + hideLocation.getRevealY());

								if (isIsShifted()) {
									isShifted = false;
								}
								// bulletFireTime counts frames until it passes defenceTime.
								// Example: with defenceTime 8, a burst starts after 9 frames.
								if (!isfired) {
									bulletFireTime++;
								}

								if (!jump && bulletFireTime > defenceTime && !isfired) {
									isfired = true;

								} else {
									if (currentBulletCounter < totalBulletFireCounter
											&& isfired) {
										// Fires one bullet per frame while the shoot animation
										// reports cycle 1, taking the bullet rect from the current
										// frame first. When the animation ends, the timer and the
										// animation reset so the next burst waits defenceTime
										// again.
										if (bulletFireTime > defenceTime
												&& revealShutAnim
														.getAnimationCurrentCycle() == 1) {
											totalBulletFired++;
											currentBulletCounter++;
											gTantra.getCollisionRect(
													revealShutAnim.getCurrentFrame(),
													bulletCollsionRect, 0);
											generateBullet(shape.getX(), shape.getY(), shape
													.getLayerId());
										} else if (revealShutAnim.isAnimationOver()) {

											bulletFireTime = 0;
											revealShutAnim.reset();
											isfired = false;
										}
									}
								}
								// After a full burst, the boss leaves its spot and starts standing
								// and shooting with fresh counters.
								if (currentBulletCounter == totalBulletFireCounter
										&& revealShutAnim.isAnimationOver()) {
									hideLocation.setIsOccupied(false);
									rolledJumpAnim.reset();
									isfired = false;
									revealShutAnim.reset();
									isHide = false;

									setStandAnim();
									bulletFireTime = 0;
									currentBulletCounter = 0;
									setCurrentState(STATE_STAND_N_SHOOT);
								}
							}
							break;
						case STATE_HIDE: 
							// Rolls along the path into the hide point. On landing it records the
							// path's start as orignalX/orignalY and counts as hidden.
							if(!isHide){
								setBossRect(rolledJumpAnim, gTantra);
								if(!path.hasFall()){
									path.update(Constants.WALK_SPEED);
									shape.setX(path.getX());
									shape.setY(path.getY());
								}
								if(path.hasFall()){
									isWalk = false;
									orignalX = path.getiInitialX();
									orignalY = path.getiInitialY();
									isHide = true;
									isfired = false;
								}
								
								
							}else if(isHide){
								setBossRect(0, gTantra);
								shape.setX((hideLocation.getRelativeX() + hideLocation.getHideX()));
								shape.setY((hideLocation.getRelativeY() + hideLocation.getHideY()));
								
								// hideTime comes from Util.getRandomNumber(5, 20) in init. When
								// the counter reaches it, a path back to the reveal point starts;
								// isShifted marks the new reveal, and REVEAL clears it.
								hideTimeCounter ++;
								if(hideTimeCounter >= hideTime){
									setRevealAnim();
									rolledJumpAnim.reset();
									path.ballInit(shape.getX(), shape.getY(), getHideLocation().getRevealX() + getHideLocation().getRelativeX(), getHideLocation().getRevealY() + getHideLocation().getRelativeY(), 0);
									hideTimeCounter = 0;
									isShifted = true;
									setCurrentState(STATE_REVEAL);
								}
							}
							break;
						case STATE_STAND_N_SHOOT:
							// isMove slides the boss along `line` at half the walk speed before it
							// can shoot.
							if(isMove){
								line.update(Constants.WALK_SPEED >> 1);
								shape.setX(line.getX());
								shape.setY(line.getY());
								if(line.isOver()){
									isMove = false;
								}
							}else{
								if (!isfired) {
									bulletFireTime++;
								}

								if (!jump && bulletFireTime > defenceTime && !isfired) {
									isfired = true;
								}
								
								if (currentBulletCounter < totalBulletFireCounter && isfired) {
									// Same burst logic as REVEAL.
									if (bulletFireTime >= defenceTime
											&& revealShutAnim.getAnimationCurrentCycle() == 1) {
										totalBulletFired++;
										currentBulletCounter++;
										gTantra.getCollisionRect(
												revealShutAnim.getCurrentFrame(),
												bulletCollsionRect, 0);
										generateBullet(shape.getX(), shape.getY(), shape
												.getLayerId());
									} else if(revealShutAnim.isAnimationOver()){
										bulletFireTime = 0;
										revealShutAnim.reset();
										isfired = false;
									}
								}
								
								// Once the burst count is reached, and before the last animation
								// ends, the boss tries to run. With no room, it tries a hider at
								// its position; otherwise it resets its animations and runs to the
								// moveBoss target in RUN_N_SHOOT.
								if(currentBulletCounter >= totalBulletFireCounter && isfired){
									
									int pos = moveBoss(shape.getX());
								
									// 0 or -1 means no run is possible.
									if(pos <= 0){
										HidingLocation hiderLocation = LevelCreator.getInstance().getHiderLocation(shape);
										
										if(hiderLocation != null){
											CheckIsHidable(shape, hiderLocation);
										}
									}else{
										isfired = false;
										rolledJumpAnim.reset();
										revealShutAnim.reset();
										blurEffect1.reset();
										blurEffect2.reset();
										line.init(shape.getX(), shape.getY(), pos, shape.getY());
										isWalk = true;
										setStandAnim();
										setCurrentState(STATE_RUN_N_SHOOT);
									}
								}
							}
							
							
							break;
						case STATE_KILLED:
							// Death completes only after both the blood effect and the flying coin
							// are done.
							if (bloodeffect.isEffectOver()) {
								if (!setCore) {
									setCurrentState(STATE_DIE);
								}

							}
							break;

						}
					}
				}
			}
		}
	}

	/**
	 * A hider closer than Constants.DISTANCE, measured between hide points, is reached with a
	 * direct roll-jump into HIDE. A farther one is reached by a RUN_N_SHOOT run to
	 * coveredDistance, with the blur order chosen by direction. In both branches the old spot is
	 * freed before setHideLocation and the new one is occupied after it; if the two are the same
	 * object, it ends up occupied.
	 */
	private void CheckIsHidable(AddedShape shape, HidingLocation hiderLocation) {
		
		if(Math.abs((getHideLocation().getRelativeX() + getHideLocation().getHideX()) - ( hiderLocation.getRelativeX() +  hiderLocation.getHideX())) <  Constants.DISTANCE){
			hideLocation.setIsOccupied(false);
			rolledJumpAnim.reset();
			revealShutAnim.reset();
			
			path.ballInit(shape.getX(), shape.getY(), (hiderLocation.getRelativeX() + hiderLocation.getHideX()), (hiderLocation.getRelativeY() + hiderLocation.getHideY()), 0);
			setHideLocation(hiderLocation);
			hideLocation.setIsOccupied(true);
			isHide = false;
			setCurrentState(STATE_HIDE);
			bulletFireTime = 0;
		}else{
			// Measured from the current reveal point: a negative diff means the new hider lies to
			// the right.
			int diff =(getHideLocation().getRelativeX() + getHideLocation().getRevealX()) - (hiderLocation.getRelativeX() +  hiderLocation.getHideX());
			
			if(diff < 0){
				blurEffect1 = null;
				blurEffect2 = null;
				blurEffect1 = new GAnim(gTantra, 20);
				blurEffect2 = new GAnim(gTantra, 22);
				coveredDistance = (hiderLocation.getRelativeX() +  hiderLocation.getHideX()) - 40;
			}else{
				blurEffect1 = null;
				blurEffect2 = null;
				blurEffect1 = new GAnim(gTantra, 22);
				blurEffect2 = new GAnim(gTantra, 20);
				coveredDistance = (hiderLocation.getRelativeX() +  hiderLocation.getHideX()) + 40;
			}
			isfired = false;
			isDistanceCover = false;
			
			
			
			hideLocation.setIsOccupied(false);
			rolledJumpAnim.reset();
			revealShutAnim.reset();
			isStartAnim = false;
			isEndAnim = false;
			blurEffect1.reset();
			blurEffect2.reset();
			setHideLocation(hiderLocation);
			line.init(shape.getX(), shape.getY(), coveredDistance, shape.getY());
			hideLocation.setIsOccupied(true);
			isHide = false;
			isWalk = true;
			setStandAnim();
			setCurrentState(STATE_RUN_N_SHOOT);
			bulletFireTime = 0;
		}
	}

	/**
	 * Returns the run target inside the walk rect of the hider shape, where rect[0] is the left
	 * offset from getRelativeX and rect[2] is the width. Running right is tried first, then left.
	 * Example: with relative x 100, rect[0] 20, rect[2] 300 (area 120..420) and a running distance
	 * of 150, x 200 gives 350 and x 350 gives 200. The casts throw ClassCastException if the hider
	 * is not an AddedShape holding an EnemyHiderObject14.
	 */
	private int moveBoss(int x){
		int rect [] = ((EnemyHiderObject14)((AddedShape)hideLocation.getHiderShapeObject()).getShape()).getWalkRect();
		
			if(x + BOSS_MAX_RUNNING_DISTANCE <  hideLocation.getRelativeX() +rect[0] + rect[2]){
				blurEffect1 = new GAnim(gTantra, 22);
				blurEffect2 = new GAnim(gTantra, 20);
				if(x < hideLocation.getRelativeX() +rect[0]){
					return -1;
				}else{
					return x + BOSS_MAX_RUNNING_DISTANCE;
				}
			}else if(x - BOSS_MAX_RUNNING_DISTANCE >  hideLocation.getRelativeX() +rect[0]){
				blurEffect1 = new GAnim(gTantra, 20);
				blurEffect2 = new GAnim(gTantra, 22);
				if(x > hideLocation.getRelativeX() +rect[0] + rect[2]){
					return 0;
				}else{
					return x - BOSS_MAX_RUNNING_DISTANCE;
				}
			}else{
				return 0;
			}
		
		
	}

	@Override
	public void reset() {

	}

	@Override
	public void init(AddedShape shape, GTantra gTantra, int centerRevelAnimID, int rightRevelAnimID,
			int leftRevelAnimID, int rolledJumpAnimID,
			int characterHealth, int damage, boolean isWaveGenerated,
			int bounty) {
		try {
			freezeEffect = Constants.BLASTEFFECT.createEffect(24);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.bounty = bounty;
		setIswaveGenerated(isWaveGenerated);
		this.leftRevelAnimID = leftRevelAnimID;
		this.rightRevelAnimID = rightRevelAnimID;
		this.centerRevelAnimID = centerRevelAnimID;
		// The health bar width is the width of frame 0 of the sprite sheet.
		healthBar = gTantra.getFrameWidth(0);
		this.gTantra = gTantra;
		this.characterHealth = characterHealth;
		characterCurrHealth = characterHealth;
		this.damage = damage;
		hideTime = Util.getRandomNumber(5, 20);

		
		try {
			bloodeffect = Constants.BLASTEFFECT.createEffect(11);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The animations need this.gTantra, so it is assigned first.
		movingEffect= new GAnim(this.gTantra, 21);
		
		blurEffect1= new GAnim(this.gTantra, 22);
		blurEffect2= new GAnim(this.gTantra, 20);
		revealShutAnim = new GAnim(this.gTantra, centerRevelAnimID);
		rolledJumpAnim = new GAnim(this.gTantra, rolledJumpAnimID);

		BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).levelGenerator.getCurrentLevel();
		
		hideLocation = LevelCreator.getInstance().getHiderLocation(shape);
		percent = 0;
		this.shape = shape;
		// Frames of waiting before each burst, from Util.getRandomNumber(5, 12).
		defenceTime = Util.getRandomNumber(5, 12);

		initailZ = BountyHunterEngine.getInstance().getZ(this.shape.getY());

		// With a spot, the boss starts hidden in it (state 3). Without one, it stands at the
		// shape's position in state 0. orignalY sits 5 pixels above the hider's bottom, the
		// compartment top or the chariot's y.
		if (getHideLocation() != null) {
			if (getHideLocation().getHiderShapeObject() instanceof AddedShape) {
				orignalY = (((AddedShape) getHideLocation().getHiderShapeObject()).getY()
						+ ((AddedShape) getHideLocation().getHiderShapeObject()).getShape()
								.getHeight() - 5);
			} else if (getHideLocation().getHiderShapeObject() instanceof TrainCompartment) {
				orignalY = ((TrainCompartment) getHideLocation().getHiderShapeObject())
						.getCompartmentY() - 5;
			} else if (getHideLocation().getHiderShapeObject() instanceof Chariot) {
				orignalY = ((Chariot) getHideLocation().getHiderShapeObject())
						.getCharroitCurrentY() - 5;
			}
			getHideLocation().setIsOccupied(true);
			direction = getHideLocation().getDirection();
			getHideLocation().setEnemy(shape);
			
			// The boss starts at the hider's hide point, which is the hiding location's relative
			// position plus its hide offset.
			shape.setX((getHideLocation().getHideX() + getHideLocation().getRelativeX()));
			shape.setY((getHideLocation().getHideY() + getHideLocation().getRelativeY()));
			
			isHide = true;
			setCurrentState(STATE_HIDE);
			setBossRect(0, this.gTantra);
			orignalX = (getXPosition(shape.getX()));
		}else{
			orignalX = shape.getX();
			orignalY = shape.getY();
			isHide = true;
			setStandAnim();
			setCurrentState(STATE_STAND_N_SHOOT);
		}
	}


	@Override
	public int getHeight() {
		return collisionHeight;
	}

	@Override
	public int getWidth() {
		return collisionWidth;
	}

}
