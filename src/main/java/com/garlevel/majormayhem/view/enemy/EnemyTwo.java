/*
 * An enemy driven by a per-frame state machine, like EnemyThree, but it moves only along `path`
 * jump arcs. While hidden, it waits for hideTime, then steps out along `line` to the reveal point.
 * Once revealed, it keeps firing from there in repeated bursts. Relocation happens only from
 * stand-and-shoot, where each finished burst sends it to a newly found hiding location or keeps it
 * firing in the open. `init` starts enemies hidden in train compartments or chariots straight in
 * STATE_HIDE with a short hide time, and other hidden enemies in STATE_PRE_RESERVED.
 */
package com.garlevel.majormayhem.view.enemy;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.majormayhem.helper.HidingLocation;
import com.garlevel.majormayhem.level.LevelCreator;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.majormayhem.view.hider.Chariot;
import com.garlevel.majormayhem.view.hider.TrainCompartment;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;

public class EnemyTwo extends Enemy {

	/**
	 * Builds the death blast effect; if creating it fails, the error is printed and construction
	 * still continues.
	 */
	public EnemyTwo() {
		try {
			dieEffect = Constants.BLASTEFFECT.createEffect(11);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void update(AddedShape shape) {

		// Frames outside this gate skip all movement and firing; only the collision rectangle is
		// refreshed.
		if (!EnemyHandler.getInstance().isVectorEmpty() && (Hero.getHeroState() == Constants.STATE_HERO_STAND ||
				Hero.getHeroState() == Constants.STATE_HERO_STAND_RIGHT ||
				(!BountyHunterEngine.isInStandMode && Hero.getHeroState() == Constants.STATE_HERO_RUN))) {
			switch (getCurrentState()) {
			// waiting before heading to the hiding spot
			case STATE_PRE_RESERVED:
				preReservedCounter++;

				// Strict comparison: with preReservedTime 10 and the counter starting at 0, hiding
				// begins on the eleventh update.
				if (preReservedCounter > preReservedTime) {
					setCurrentState(STATE_HIDE);
				}
				break;

			// jumping to or staying in the hiding spot
			case STATE_HIDE:
				if (!isHide) {
					// Heading to a hide spot always uses the jump arc; on landing, the arc's start
					// point becomes orignalX/orignalY.
					path.update(Constants.WALK_SPEED);
					shape.setX(path.getX());
					shape.setY(path.getY());
					if (path.isFalling()) {
						if (path.hasFall()) {
							orignalX = path.getiInitialX();
							orignalY = path.getiInitialY();
							isHide = true;

						}
					}
				} else if (isHide) {
					hideTimeCounter++;

					// The enemy is snapped to the hide point only when hide time runs out, and the
					// reveal line starts from there.
					if (hideTimeCounter >= hideTime) {

						shape.setX(getHideLocation().getRelativeX() + getHideLocation().getHideX());
						shape.setY(getHideLocation().getRelativeY() + getHideLocation().getHideY());
						line.init(
								shape.getX(),
								shape.getY(),
								getHideLocation().getRelativeX() + getHideLocation().getRevealX(),
								getHideLocation().getRelativeY() + getHideLocation().getRevealY());

						hideTimeCounter = 0;

						setRevealAnim();
						isShifted = true;
						setCurrentState(STATE_REVEAL);
					}
				}

				break;
			// revealed from the hiding spot and firing
			case STATE_REVEAL:
				if (!line.isOver()) {
					line.update(Constants.WALK_SPEED);
					shape.setX(line.getX());
					shape.setY(line.getY());
				}

				if (line.isOver()) {
					// Once the line is over, the enemy is pinned to the reveal point each frame.
					shape.setX(getHideLocation().getRelativeX() + getHideLocation().getRevealX());
					shape.setY(getHideLocation().getRelativeY() + getHideLocation().getRevealY());
					if (isIsShifted()) {
						isShifted = false;
					}

					if (currentBulletCounter < totalBulletFireCounter) {
						FiringBulletUpdate(shape);
					}
					if (isfired) {

						// A shot finished mid-burst: the timers and the animation are reset, and
						// the counter is kept.
						if (currentBulletCounter < totalBulletFireCounter && revealShutAnim.isAnimationOver()) {
							bulletFireTime = 0;
							isgenerateBullet = false;
							this.multipleBulletCurrentCounter = 0;
							this.revealShutAnim.reset();
							isfired = false;

						}

						// Burst complete: the counters reset and the state stays STATE_REVEAL, so
						// the enemy keeps firing from the reveal point.
						if (currentBulletCounter == totalBulletFireCounter && revealShutAnim.isAnimationOver()) {
							bulletFireTime = 0;
							currentBulletCounter = 0;
							isgenerateBullet = false;
							this.multipleBulletCurrentCounter = 0;
							this.revealShutAnim.reset();
							isfired = false;

							setCurrentState(STATE_REVEAL);
						}
					}
				}

				break;

			// out in the open and firing
			case STATE_STAND_N_SHOOT:

				// Stand-and-shoot uses the same burst bookkeeping as the reveal state.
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

						isfired = false;
						// The current location is released before searching, so the search result
						// can be that same location.
						if (getHideLocation() != null) {
							hideLocation.setIsOccupied(false);
						}

						HidingLocation hideLocLocal = LevelCreator.getInstance().getHiderLocation(shape);

						// A new location always means a jump arc to its hide point, even at the
						// same Y.
						if (hideLocLocal != null) {

							if (getHideLocation() != null) {
								getHideLocation().setIsOccupied(false);
							}

							setHideLocation(hideLocLocal);
							getHideLocation().setIsOccupied(true);
							direction = getHideLocation().getDirection();
							getHideLocation().setEnemy(shape);
							path.ballInit(shape.getX(), shape.getY(),
									getHideLocation().getRelativeX() + getHideLocation().getHideX(), getHideLocation().getRelativeY() + getHideLocation().getHideY(), Constants.ENEMY_JUMP_HEIGHT);
							setCurrentState(STATE_HIDE);
						} else {
							if (getHideLocation() != null) {
								getHideLocation().setIsOccupied(false);
							}
							// No location: the burst counters reset and the enemy keeps standing
							// and shooting.
							bulletFireTime = 0;
							currentBulletCounter = 0;
							setStandAnim();
							setCurrentState(STATE_STAND_N_SHOOT);
						}
					}
				}

				break;

			// killed
			case STATE_KILLED:

				// Same death handling as EnemyThree: the blast fall or the die effect must finish,
				// and setCore blocks STATE_DIE.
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

		// Runs every update whatever the state or gate.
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
	 * Kills the passed object, which must be an Enemy, and records the hit point on this instance.
	 */
	public void checkBulletCollsion(Object obj, int x, int y) {
		((Enemy) obj).setCurrentState(STATE_KILLED);

		this.bulletCollideX = x;
		this.buletCollideY = y;
	}

	/**
	 * Sets stats, effects and animations, and places the enemy at its hide point or in the open;
	 * it must run before update.
	 */
	@Override
	public void init(AddedShape shape, GTantra gTantra, int centerRevelAnimID, int rightRevelAnimID, int leftRevelAnimID, int rollJumpAnimID, int life, int damage, boolean isWaveGenrated, int bounty) {
		this.bounty = bounty;
		setIswaveGenerated(isWaveGenrated);
		isShifted = false;
		totalBulletFired = 0;
		try {
			freezeEffect = Constants.BLASTEFFECT.createEffect(24);

		} catch (Exception e) {
			e.printStackTrace();
		}

		this.damage = damage;

		this.characterCurrHealth = life;
		this.characterHealth = life;

		this.leftRevelAnimID = leftRevelAnimID;
		this.rightRevelAnimID = rightRevelAnimID;
		this.centerRevelAnimID = centerRevelAnimID;

		this.gTantra = gTantra;
		defenceTime = Util.getRandomNumber(15, 25);
		this.shape = shape;
		initailZ = BountyHunterEngine.getInstance().getZ(this.shape.getY());
		revealShutAnim = new GAnim(this.gTantra, centerRevelAnimID);
		rolledJumpAnim = new GAnim(this.gTantra, rollJumpAnimID);

		if (getHideLocation() != null) {
			if (getHideLocation().getHiderShapeObject() instanceof AddedShape) {
				// orignalY depends on the hider type. An AddedShape gives 5 above its bottom, a
				// TrainCompartment gives its Y minus 5, and a Chariot gives its current Y minus 5,
				// so 250 gives 245.
				orignalY = ((AddedShape) getHideLocation().getHiderShapeObject()).getY() + (((AddedShape) getHideLocation().getHiderShapeObject()).getShape().getHeight() - 5);
			} else if (getHideLocation().getHiderShapeObject() instanceof TrainCompartment) {
				orignalY = (((TrainCompartment) getHideLocation().getHiderShapeObject()).getCompartmentY() - 5);
			} else if (getHideLocation().getHiderShapeObject() instanceof Chariot) {
				orignalY = (((Chariot) getHideLocation().getHiderShapeObject()).getCharroitCurrentY() - 5);
			}
			getHideLocation().setIsOccupied(true);
			direction = getHideLocation().getDirection();
			getHideLocation().setEnemy(shape);
			shape.setX(getHideLocation().getRelativeX() + getHideLocation().getHideX());
			shape.setY(getHideLocation().getRelativeY() + getHideLocation().getHideY());

			isHide = true;
			// Hiders in a train compartment or chariot skip the pre-reserved wait and hide only
			// briefly, with hideTime from Util.getRandomNumber(3, 5).
			if (getHideLocation().getHiderShapeObject() instanceof TrainCompartment || getHideLocation().getHiderShapeObject() instanceof Chariot) {
				setCurrentState(STATE_HIDE);
				hideTime = Util.getRandomNumber(3, 5);
			} else {
				setCurrentState(STATE_PRE_RESERVED);
			}
			setCollisionRectInfo();
			orignalX = getXPosition(shape.getX());
		} else {
			// Without a hide location, the collision box and orignalX are still set before
			// stand-and-shoot starts.
			setCollisionRectInfo();
			orignalX = getXPosition(shape.getX());
			setStandAnim();
			setCurrentState(STATE_STAND_N_SHOOT);
		}

	}

	/**
	 * Empty; init sets all the state.
	 */
	@Override
	public void reset() {

	}

}
