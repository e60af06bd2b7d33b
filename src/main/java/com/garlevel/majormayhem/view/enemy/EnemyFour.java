/*
 * Drives an enemy like EnemyFive, but after each burst at the reveal point it returns to its
 * open-ground spot instead of going straight back into hiding. In STATE_STAND_N_SHOOT, isMove
 * marks the return trip; once it lands, firing resumes. After a full burst in the open, an enemy
 * that holds a hiding location frees it and arcs back to its hide point. init also picks a
 * defenceTime and handles only AddedShape and TrainCompartment hiders.
 */
package com.garlevel.majormayhem.view.enemy;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.majormayhem.view.hider.TrainCompartment;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;

public class EnemyFour extends Enemy {

	public EnemyFour() {
		
		// A failure while creating the die effect is only printed, and construction continues.
		try {
			dieEffect = Constants.BLASTEFFECT.createEffect(11);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void update(AddedShape shape) {
		if (!EnemyHandler.getInstance().isVectorEmpty()
				&& (Hero.getHeroState() == Constants.STATE_HERO_STAND || Hero.getHeroState() == Constants.STATE_HERO_STAND_RIGHT
						|| (!BountyHunterEngine.isInStandMode && Hero.getHeroState() == Constants.STATE_HERO_RUN))) {
			switch (getCurrentState()) {

			/*
			 * Moving back to the original position, or standing and firing
			 */
			case STATE_STAND_N_SHOOT:
				// While isMove is set, the enemy travels to orignalX/Y: on an arc when isWalk is
				// false, on a line otherwise. It snaps there on arrival and clears isMove, so
				// firing starts on the next frame.
				if (isMove){
					if (!isWalk) {

						path.update(Constants.WALK_SPEED);
						shape.setX(path.getX());
						shape.setY(path.getY());
						if (path.isFalling()) {
							if (path.hasFall()) {
								isWalk = false;
								isMove = false;
								shape.setX(orignalX);
								shape.setY(orignalY);
							}
						}

					} else {
						line.update(Constants.WALK_SPEED);
						shape.setX(line.getX());
						shape.setY(line.getY());
						if (line.isOver()) {
							isWalk = false;
							isMove = false;
							shape.setX(orignalX);
							shape.setY(orignalY);
						}
					}
				}else{
					// Same burst counting as the reveal state: shots continue while
					// currentBulletCounter is below totalBulletFireCounter.
					if (currentBulletCounter < totalBulletFireCounter) {
						FiringBulletUpdate(shape);
					}
					if (isfired) {
						if (currentBulletCounter < totalBulletFireCounter) {
							if (revealShutAnim.isAnimationOver()) {
								bulletFireTime = 0;
								isgenerateBullet = false;
								multipleBulletCurrentCounter = 0;
								revealShutAnim.reset();
								isfired = false;

							}
						}
						// Full burst: the count goes back to 0, and an enemy with a hiding
						// location jumps to its hide point with ENEMY_JUMP_HEIGHT.
						if (currentBulletCounter == totalBulletFireCounter) {
							if (revealShutAnim.isAnimationOver()) {
								bulletFireTime = 0;
								currentBulletCounter = 0;
								isgenerateBullet = false;
								multipleBulletCurrentCounter = 0;
								revealShutAnim.reset();
								revealShutAnim.reset();
								isfired =false;
								// An enemy with no hiding place stays in the open and fires again.
								if (getHideLocation() != null) {
									hideLocation.setIsOccupied(false);
									path.ballInit(shape.getX(), shape.getY(), hideLocation.getRelativeX() + hideLocation.getHideX(),
											hideLocation.getRelativeY() + hideLocation.getHideY(), Constants.ENEMY_JUMP_HEIGHT);
									setCurrentState(STATE_HIDE);
								}
							}
						}
					}
					// This second check clears isfired once the animation ends, even when neither
					// counter branch above applied.
					if (isfired){
						if (revealShutAnim.isAnimationOver()) {
							revealShutAnim.reset();
							isfired = false;
						}
					}
				}
				break;

			/*
			 * Waiting at the hiding location before starting to hide
			 */
			case STATE_PRE_RESERVED:
				preReservedCounter++;
				if (preReservedCounter >= preReservedTime) {
					setCurrentState(STATE_HIDE);
				}
				break;

			/*
			 * Moving to the hiding location, then staying hidden
			 */
			case STATE_HIDE:
				// Travelling leg to the hide point. Unlike EnemyFive, arrival leaves orignalX/Y
				// untouched.
				if (!isHide) {
					if (!isWalk) {

						path.update(Constants.WALK_SPEED);
						shape.setX(path.getX());
						shape.setY(path.getY());
						if (path.isFalling()) {
							if (path.hasFall()) {
								isWalk = false;
								isHide = true;
							}
						}

					} else {
						line.update(Constants.WALK_SPEED);
						shape.setX(line.getX());
						shape.setY(line.getY());
						if (line.isOver()) {
							isWalk = false;
							isHide = true;
						}
					}
				}

				else if (isHide) {

					// Pinned to the hide point while the hide timer counts up.
					shape.setX(hideLocation.getRelativeX() + hideLocation.getHideX());
					shape.setY(hideLocation.getRelativeY() + hideLocation.getHideY());
					hideTimeCounter++;
					// When the timer reaches hideTime, the reveal animation is set, isfired is
					// cleared and a line is set toward the reveal point.
					if (hideTimeCounter >= hideTime) {
						setRevealAnim();
						isShifted = true;
						isfired = false;
						line.init(shape.getX(), shape.getY(), hideLocation.getRelativeX() + hideLocation.getRevealX(),
								hideLocation.getRelativeY() + hideLocation.getRevealY());
						setCurrentState(STATE_REVEAL);

					}
				}
				break;

			/*
			 * From hiding location this will appear on shoot-location
			 */
			case STATE_REVEAL:
				if (!line.isOver()) {
					line.update(Constants.WALK_SPEED);
					shape.setX(line.getX());
					shape.setY(line.getY());
				}
				if (line.isOver()) {
					// Snaps to the exact reveal point once the line is finished.
					shape.setX(hideLocation.getRelativeX() + hideLocation.getRevealX());
					shape.setY(hideLocation.getRelativeY() + hideLocation.getRevealY());
					if (isIsShifted()) {
						isShifted = false;
					}
					if (currentBulletCounter < totalBulletFireCounter) {
						FiringBulletUpdate(shape);
					}
					if (isfired) {
						if (currentBulletCounter < totalBulletFireCounter) {
							if (revealShutAnim.isAnimationOver()) {
								bulletFireTime = 0;
								isgenerateBullet = false;
								multipleBulletCurrentCounter = 0;
								revealShutAnim.reset();
								isfired = false;

							}
						}
						if (currentBulletCounter == totalBulletFireCounter) {
							if (revealShutAnim.isAnimationOver()) {
								bulletFireTime = 0;
								currentBulletCounter = 0;
								isgenerateBullet = false;
								multipleBulletCurrentCounter = 0;
								revealShutAnim.reset();
								revealShutAnim.reset();
								isfired = false;
								// orignalX is recalculated from the current reveal X, while
								// orignalY keeps its init value; together they are the return
								// target.
								isMove = true;
								orignalX = getXPosition(shape.getX());
								// Same Y as the hide point means a straight walk. Otherwise an arc
								// of ENEMY_JUMP_HEIGHT is used, and the shape is set at the arc's
								// start straight away.
								if (shape.getY() == hideLocation.getRelativeY() + hideLocation.getHideY()) {
									isWalk = true;
									line.init(shape.getX(), shape.getY(), orignalX, orignalY);
								} else {
									isWalk = false;
									path.ballInit(shape.getX(), shape.getY(), orignalX, orignalY, Constants.ENEMY_JUMP_HEIGHT);
									shape.setX(path.getX());
									shape.setY(path.getY());
								}
								isHide = false;
								// The state goes back to STATE_STAND_N_SHOOT with isMove set, so
								// the return trip runs before any firing.
								setStandAnim();
								setCurrentState(STATE_STAND_N_SHOOT);
								bulletFireTime = 0;

							}
						}
					}

				}
				break;

			case STATE_KILLED:
				// A blast kill waits for the arc to land; any other kill waits for the die effect.
				// setCore must be false in both cases.
				if (isKilledInBlast()) {
					path.update(Constants.WALK_SPEED);
					if (path.hasFall() && !setCore) {
						setCurrentState(STATE_DIE);
					}
				} else {
					if (dieEffect.isEffectOver() && !setCore) {
						setCurrentState(STATE_DIE);
					}
				}
				break;
			}
			
		}
		setCollisionRectInfo();
		

	}

	@Override
	public int getHeight() {

		return collisionHeight;
	}

	@Override
	public int getWidth() {

		return collisionWidth;
	}

	/**
	 * Marks the object passed in as killed, which must be an Enemy or the cast throws, and stores
	 * the hit point on this instance.
	 */
	public void checkBulletCollsion(Object object, int bulletCollideX, int buletCollideY) {
		((Enemy) object).setCurrentState(STATE_KILLED);
		this.bulletCollideX = bulletCollideX;
		this.buletCollideY = buletCollideY;
	}

	@Override
	public void reset() {}

	@Override
	public void init(AddedShape shape, GTantra gTantra, int centerRevelAnim, int rightRevelAnim, int lefttRevelAnim,
			int rolledAnimId, int characterHealth, int damage, boolean iswaveGenerated, int bounty) {
		this.bounty = bounty;
		try {
			freezeEffect = Constants.BLASTEFFECT.createEffect(24);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setIswaveGenerated(iswaveGenerated);
		
		leftRevelAnimID = lefttRevelAnim;
		totalBulletFired =0;
		rightRevelAnimID = rightRevelAnim;
		centerRevelAnimID = centerRevelAnim;
		this.shape = shape;
		this.gTantra = gTantra;
		this.damage = damage;
		this.characterCurrHealth = characterHealth;
		this.characterHealth = characterHealth;
		// defenceTime is drawn again from Util.getRandomNumber(5, 15) on each init.
		defenceTime = Util.getRandomNumber(5, 15);
		
		revealShutAnim = new GAnim(this.gTantra, centerRevelAnimID);
		rolledJumpAnim = new GAnim(this.gTantra, rolledAnimId);

		if (getHideLocation() != null) {

			// orignalY is the AddedShape's bottom edge minus 5, or the compartment's Y minus its
			// height. Other hider types leave it unchanged.
			if (getHideLocation().getHiderShapeObject() instanceof AddedShape) {
				orignalY = ((AddedShape) getHideLocation().getHiderShapeObject()).getY()
						+ ((AddedShape) getHideLocation().getHiderShapeObject()).getShape().getHeight() - 5;
			} else if (getHideLocation().getHiderShapeObject() instanceof TrainCompartment) {
				orignalY = ((TrainCompartment) getHideLocation().getHiderShapeObject()).getCompartmentY()
						- ((TrainCompartment) getHideLocation().getHiderShapeObject()).getHeight();
			}
			else {
				System.out.println("hider Object  is null ");
			}
			getHideLocation().setIsOccupied(true);
			direction = (getHideLocation().getDirection());
			getHideLocation().setEnemy(shape);
			// Placed at the hide point, which is the relative offset plus the hide offset.
			shape.setX(hideLocation.getRelativeX() + hideLocation.getHideX());
			shape.setY(hideLocation.getRelativeY() + hideLocation.getHideY());
			isHide = true;
			setCurrentState(STATE_PRE_RESERVED);
			setCollisionRectInfo();
			// orignalX is taken from the hide X, since the shape was placed first.
			orignalX = getXPosition(shape.getX());
		} else {
			/*
			 * Now the Enemy is attacking from open location/ground
			 */
			setStandAnim();
			setCurrentState(STATE_STAND_N_SHOOT);
		}
	}
}
