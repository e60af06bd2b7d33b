/*
 * An enemy driven frame by frame through a state machine: a pre-reserved wait, hiding, stepping
 * out to fire, standing in the open to fire, and being killed. Each update advances the state only
 * while the enemy handler reports a non-empty vector and the hero is standing, or running while
 * the engine is not in stand mode. Moves use `line` for a straight walk when the target shares the
 * shape's Y, and `path` for a jump arc otherwise. After each full burst, the enemy asks
 * LevelCreator for a hiding location near the shape. It then moves there, returns to its own hide
 * point for certain hider IDs, or walks back to orignalX/orignalY and fires in the open. `init`
 * must run before `update`, and it claims any hide location that was already assigned.
 */
package com.garlevel.majormayhem.view.enemy;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.majormayhem.cutomshape.SpawingPoint;
import com.garlevel.majormayhem.helper.HidingLocation;
import com.garlevel.majormayhem.level.LevelCreator;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.majormayhem.view.hider.TrainCompartment;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;

public class EnemyThree extends Enemy {
	/**
	 * Id of the shape last passed to update.
	 */
	int shapeid;

	/**
	 * Builds the blast effect that plays on death; if creating it fails, the error is printed and
	 * construction still completes.
	 */
	public EnemyThree() {
		try {
			dieEffect = Constants.BLASTEFFECT.createEffect(11);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void update(AddedShape shape) {

		shapeid = shape.getId();
		// While this gate is closed, the enemy neither moves nor fires, but its collision
		// rectangle is still refreshed below.
		if (!EnemyHandler.getInstance().isVectorEmpty() && (Hero.getHeroState() == Constants.STATE_HERO_STAND ||
				Hero.getHeroState() == Constants.STATE_HERO_STAND_RIGHT ||
				(!BountyHunterEngine.isInStandMode && Hero.getHeroState() == Constants.STATE_HERO_RUN))) {

			switch (getCurrentState()) {
			// waiting before heading to the hiding spot
			case STATE_PRE_RESERVED:
				// One tick per update; with preReservedTime 10 and the counter starting at 0, the
				// switch to hiding happens on the tenth update.
				preReservedCounter++;

				if (preReservedCounter >= preReservedTime) {
					setCurrentState(STATE_HIDE);
				}

				break;

			// going to or staying in the hiding spot
			case STATE_HIDE:
				// Not yet hidden: the enemy either walks along `line` or jumps along `path`, and
				// arriving sets isHide.
				if (!isHide) {
					if (isWalk) {
						line.update(Constants.WALK_SPEED);
						shape.setX(line.getX());
						shape.setY(line.getY());

						if (line.isOver()) {
							isWalk = false;
							isHide = true;
						}
					} else {
						path.update(Constants.WALK_SPEED);
						shape.setX(path.getX());
						shape.setY(path.getY());

						// A jump counts as arrived only once the path is falling and has finished
						// its fall.
						if (path.isFalling()) {
							if (path.hasFall()) {
								isWalk = false;
								isHide = true;
							}
						}
					}

				} else if (isHide) {
					// Recomputed every frame from the location's relative origin, so the hidden
					// enemy follows any change in that origin.
					shape.setX(hideLocation.getRelativeX() + hideLocation.getHideX());
					shape.setY(hideLocation.getRelativeY() + hideLocation.getHideY());

					hideTimeCounter++;

					// When hide time runs out, the line runs from the hide point to the reveal
					// point, and isShifted marks the step out.
					if (hideTimeCounter >= hideTime) {
						line.init(
								shape.getX(),
								shape.getY(),
								getHideLocation().getRelativeX() + getHideLocation().getRevealX(),
								getHideLocation().getRelativeY() + getHideLocation().getRevealY());

						hideTimeCounter = 0;

						setRevealAnim();
						isShifted = true;
						isfired = false;
						setCurrentState(STATE_REVEAL);
					}
				}

				break;
			// revealed from the hiding spot and firing
			case STATE_REVEAL:
				// Steps toward the reveal point until the line is over, then is snapped to the
				// exact reveal coordinates.
				if (!line.isOver()) {
					line.update(Constants.WALK_SPEED);
					shape.setX(line.getX());
					shape.setY(line.getY());
				}

				if (line.isOver()) {

					shape.setX(hideLocation.getRelativeX() + hideLocation.getRevealX());
					shape.setY(hideLocation.getRelativeY() + hideLocation.getRevealY());

					if (isIsShifted()) {
						isShifted = false;
					}

					// Bullets advance only while the burst has shots left; isfired is checked
					// after the call.
					if (currentBulletCounter < totalBulletFireCounter) {
						FiringBulletUpdate(shape);
					}
					if (isfired) {

						// A shot finished mid-burst: the fire timers and the reveal animation are
						// reset for the next shot, while currentBulletCounter is kept.
						if (currentBulletCounter < totalBulletFireCounter && revealShutAnim.isAnimationOver()) {
							bulletFireTime = 0;
							isgenerateBullet = false;
							this.multipleBulletCurrentCounter = 0;
							this.revealShutAnim.reset();
							isfired = false;

						}

						// Burst complete: the counter goes back to 0 and the enemy picks where to
						// go next.
						if (currentBulletCounter == totalBulletFireCounter && revealShutAnim.isAnimationOver()) {
							bulletFireTime = 0;
							currentBulletCounter = 0;
							isgenerateBullet = false;
							this.multipleBulletCurrentCounter = 0;
							this.revealShutAnim.reset();
							isfired = false;

							this.revealShutAnim.reset();

							// Looks up a hiding location for the shape's current position.
							HidingLocation hideLocLocal = LevelCreator.getInstance().getHiderLocation(shape);

							// With no new location and a current hider ID of 68, 69 or 72, the
							// enemy walks straight back to its own hide point; this test reads
							// getHideLocation() without a null check.
							if (hideLocLocal == null &&
									 (getHideLocation().getHiderShapeObjectID() == 68 || getHideLocation()
										 .getHiderShapeObjectID() == 69
										 || getHideLocation().getHiderShapeObjectID() == 72)) {

								isHide = false;
								isfired = false;
								isWalk = true;
								line.init(shape.getX(), shape.getY(),
										getHideLocation().getHideX() + getHideLocation().getRelativeX(), getHideLocation().getHideY() + getHideLocation().getRelativeY());
								setCurrentState(STATE_HIDE);

							} else if (hideLocLocal != null) {

								// Releases the old location before claiming the new one and
								// recording this shape as its occupant.
								if (getHideLocation() != null) {
									getHideLocation().setIsOccupied(false);
								}
								setHideLocation(hideLocLocal);
								getHideLocation().setIsOccupied(true);
								getHideLocation().setEnemy(shape);
								direction = getHideLocation().getDirection();

								// Same Y as the target hide point means a straight walk; otherwise
								// a jump arc of ENEMY_JUMP_HEIGHT.
								if (shape.getY() == getHideLocation().getHideY() + getHideLocation().getRelativeY()) {
									isWalk = true;
									line.init(shape.getX(), shape.getY(),
											getHideLocation().getHideX() + getHideLocation().getRelativeX(), getHideLocation().getHideY() + getHideLocation().getRelativeY());
								} else {

									isWalk = false;
									path.ballInit(shape.getX(), shape.getY(),
											getHideLocation().getHideX() + getHideLocation().getRelativeX(), getHideLocation().getHideY() + getHideLocation().getRelativeY(), Constants.ENEMY_JUMP_HEIGHT);
								}
								isHide = false;
								isfired = false;
								setCurrentState(STATE_HIDE);
							} else {

								// No location at all: the current location and the spawn point are
								// released, and the enemy heads back to its original spot to stand
								// and shoot.
								if (getHideLocation() != null) {
									getHideLocation().setIsOccupied(false);
									((SpawingPoint) (((AddedShape) getSpawingPositionShape()).getShape())).setIsOccupied(false);
								}

								isMove = true;
								// orignalX is recomputed from the current x, while orignalY keeps
								// the value from init.
								orignalX = getXPosition(shape.getX());

								if (shape.getY() == getHideLocation().getHideY() + getHideLocation().getRelativeY()) {
									isWalk = true;
									line.init(
											shape.getX(),
											shape.getY(),
											orignalX, orignalY);

								} else {
									isWalk = false;

									path.ballInit(shape.getX(), shape.getY(),
											orignalX, orignalY, Constants.ENEMY_JUMP_HEIGHT);
									// In the jump case the shape is placed at the path's first
									// position straight away.
									shape.setX(path.getX());
									shape.setY(path.getY());
								}
								isHide = false;
								isfired = false;
								setStandAnim();
								setCurrentState(STATE_STAND_N_SHOOT);
							}
							bulletFireTime = 0;
						}
					}

				}
				break;
			// out in the open: moving back to the original spot, then firing
			case STATE_STAND_N_SHOOT:
				// While isMove is set, the enemy first travels to orignalX/orignalY, then is
				// snapped exactly there and isMove clears.
				if (isMove) {

					if (!isWalk) {
						path.update(Constants.WALK_SPEED);
						shape.setX(path.getX());
						shape.setY(path.getY());

						if (path.hasFall()) {
							isWalk = false;
							isMove = false;
							shape.setX(orignalX);
							shape.setY(orignalY);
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
				} else {

					// Once in place, it fires bursts in the open using the same per-shot and
					// end-of-burst resets as the reveal state.
					if (currentBulletCounter < totalBulletFireCounter) {
						FiringBulletUpdate(shape);
					}
					if (isfired) {

						if (currentBulletCounter < totalBulletFireCounter && revealShutAnim.isAnimationOver()) {
							bulletFireTime = 0;
							isgenerateBullet = false;
							this.multipleBulletCurrentCounter = 0;
							this.revealShutAnim.reset();
							isfired = false;
						}

						if (currentBulletCounter == totalBulletFireCounter && revealShutAnim.isAnimationOver()) {
							bulletFireTime = 0;
							currentBulletCounter = 0;
							isgenerateBullet = false;
							this.multipleBulletCurrentCounter = 0;
							this.revealShutAnim.reset();
							isfired = false;

							this.revealShutAnim.reset();

							HidingLocation hideLocLocal = LevelCreator.getInstance().getHiderLocation(shape);

							// No hiding location: any held location and spawn point are released,
							// and the enemy stays in stand-and-shoot for another burst.
							if (hideLocLocal == null) {
								if (getHideLocation() != null) {
									getHideLocation().setIsOccupied(false);
									((SpawingPoint) (((AddedShape) getSpawingPositionShape()).getShape())).setIsOccupied(false);
								}

								isfired = false;
								setStandAnim();
								setCurrentState(STATE_STAND_N_SHOOT);
							} else {

								if (getHideLocation() != null) {
									getHideLocation().setIsOccupied(false);
									((SpawingPoint) (((AddedShape) getSpawingPositionShape()).getShape())).setIsOccupied(false);
								}

								setHideLocation(hideLocLocal);
								getHideLocation().setIsOccupied(true);
								direction = getHideLocation().getDirection();
								getHideLocation().setEnemy(shape);

								// A location was found: the enemy walks there if the Y matches and
								// jumps otherwise.
								if (shape.getY() == getHideLocation().getHideY() + getHideLocation().getRelativeY()) {
									isWalk = true;
									line.init(shape.getX(), shape.getY(),
											getHideLocation().getHideX() + getHideLocation().getRelativeX(), getHideLocation().getHideY() + getHideLocation().getRelativeY());
								} else {
									isWalk = false;

									path.ballInit(shape.getX(), shape.getY(),
											getHideLocation().getHideX() + getHideLocation().getRelativeX(), getHideLocation().getHideY() + getHideLocation().getRelativeY(), Constants.ENEMY_JUMP_HEIGHT);
								}
								setCurrentState(STATE_HIDE);
								isfired = false;
							}
						}
					}
				}
				break;

			// killed
			case STATE_KILLED:

				// Killed in a blast: the body follows `path` until it lands. Otherwise it waits
				// for the die effect. In both cases setCore holds back STATE_DIE.
				if (isKilledInBlast()) {
					path.update(Constants.WALK_SPEED);

					if (path.hasFall() && !setCore) {
						setCurrentState(STATE_DIE);
					}

				} else {

					if (dieEffect.isEffectOver()) {
						if (!setCore) {
							setCurrentState(STATE_DIE);
						}
					}
				}

				break;
			}
		}

		// Runs on every update, including when the gate above is closed.
		setCollisionRectInfo();
	}

	/**
	 * Reports the collision box size rather than a sprite size, as getWidth does.
	 */
	@Override
	public int getHeight() {

		return collisionHeight;
	}

	/**
	 * Marks the given object killed, which needs it to be an Enemy or the cast fails, and stores
	 * the hit point on this instance.
	 */
	public void checkBulletCollsion(Object obj, int x, int y) {
		((Enemy) obj).setCurrentState(STATE_KILLED);

		this.bulletCollideX = x;
		this.buletCollideY = y;
	}

	@Override
	public int getWidth() {

		return collisionWidth;
	}

	/**
	 * Resets stats and animations for a fresh spawn. With a hide location already assigned, it
	 * claims it and starts hidden in STATE_PRE_RESERVED; otherwise it starts in stand-and-shoot.
	 */
	@Override
	public void init(AddedShape shape, GTantra gTantra, int centerRevelAnimID, int rightRevelAnimID, int leftRevelAnimID, int rolledJumpId, int life, int damage, boolean isWaveGenrated, int bounty) {

		this.bounty = bounty;
		setIswaveGenerated(isWaveGenrated);

		this.leftRevelAnimID = leftRevelAnimID;
		this.rightRevelAnimID = rightRevelAnimID;
		this.centerRevelAnimID = centerRevelAnimID;

		this.shape = shape;

		this.gTantra = gTantra;

		isShifted = false;

		isWalk = false;

		totalBulletFired = 0;

		// A new random defence time from Util.getRandomNumber(15, 30) on every init.
		defenceTime = Util.getRandomNumber(15, 30);

		try {
			freezeEffect = Constants.BLASTEFFECT.createEffect(24);
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.damage = damage;

		this.characterCurrHealth = life;
		this.characterHealth = life;
		initailZ = BountyHunterEngine.getInstance().getZ(this.shape.getY());
		revealShutAnim = new GAnim(this.gTantra, centerRevelAnimID);
		rolledJumpAnim = new GAnim(this.gTantra, rolledJumpId);

		if (getHideLocation() != null) {
			if (getHideLocation().getHiderShapeObject() instanceof AddedShape) {
				// For an AddedShape hider, orignalY sits 5 above its bottom edge: a y of 100 and a
				// height of 40 give 135.
				orignalY = ((AddedShape) getHideLocation().getHiderShapeObject()).getY() + (((AddedShape) getHideLocation().getHiderShapeObject()).getShape().getHeight() - 5);
			} else if (getHideLocation().getHiderShapeObject() instanceof TrainCompartment) {
				// For a TrainCompartment, orignalY is the compartment Y minus its height: 300 and
				// 80 give 220.
				orignalY = (((TrainCompartment) getHideLocation().getHiderShapeObject()).getCompartmentY() - ((TrainCompartment) getHideLocation().getHiderShapeObject()).getHeight());
			}
			getHideLocation().setIsOccupied(true);
			direction = getHideLocation().getDirection();
			getHideLocation().setEnemy(shape);
			shape.setX(getHideLocation().getRelativeX() + getHideLocation().getHideX());
			shape.setY(getHideLocation().getRelativeY() + getHideLocation().getHideY());

			isHide = true;
			setCurrentState(STATE_PRE_RESERVED);
			setCollisionRectInfo();
			// orignalX is derived from the hidden x, after the shape has been placed at the hide
			// point.
			orignalX = getXPosition(shape.getX());
		} else {
			setStandAnim();
			setCurrentState(STATE_STAND_N_SHOOT);
		}

	}

	/**
	 * Does nothing; state is set up again by init.
	 */
	@Override
	public void reset() {

	}

}
