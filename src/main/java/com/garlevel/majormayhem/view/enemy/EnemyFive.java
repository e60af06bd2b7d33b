/*
 * Drives one enemy through a per-frame state machine that alternates between hiding and firing
 * bursts of shots. init loads stats and animations, then either parks the enemy at the hiding
 * location it already holds, in a pre-reserved wait, or stands it in the open to shoot. update
 * moves states only while EnemyHandler reports enemies and the hero is standing, or is running
 * outside stand mode. Movement uses two superclass helpers: line for straight walks and path for
 * arcs whose height is given to ballInit. After a full burst on open ground it asks LevelCreator
 * for a hiding spot and travels there; after a burst at a reveal point it travels back to its hide
 * point.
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

public class EnemyFive extends Enemy {

	public EnemyFive() {
		
		// If creating the effect throws, the exception is printed and construction goes on, so
		// dieEffect keeps whatever value it already had.
		try {
			dieEffect = Constants.BLASTEFFECT.createEffect(11);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Size is taken from the collision rectangle fields, not from the sprite.
	 */
	@Override
	public int getHeight() {

		return collisionHeight;
	}

	@Override
	public int getWidth() {

		return collisionWidth;
	}

	@Override
	public void init(AddedShape shape, GTantra gTantra, int centerRevelAnim, int rightRevelAnim, int lefttRevelAnim,
			int rolledAnimId, int characterHealth, int damage, boolean iswaveGenerated, int bounty) {
		this.bounty = bounty;
		try {
			// The freeze effect is made again on every init, so a reused instance gets a new one.
			freezeEffect = Constants.BLASTEFFECT.createEffect(24);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setIswaveGenerated(iswaveGenerated);
		isWalk = false;
		totalBulletFired =0;
		this.damage = damage;
		this.characterCurrHealth = characterHealth;
		this.characterHealth = characterHealth;
		leftRevelAnimID = lefttRevelAnim;
		rightRevelAnimID = rightRevelAnim;
		centerRevelAnimID = centerRevelAnim;
		this.gTantra = gTantra;
		isShifted = false;
		percent = 0;
		this.shape = shape;
		// The depth value comes from the engine's getZ for the shape's starting Y.
		initailZ = BountyHunterEngine.getInstance().getZ(shape.getY());

		revealShutAnim = new GAnim(this.gTantra, centerRevelAnimID);
		rolledJumpAnim = new GAnim(this.gTantra, rolledAnimId);

		// A hiding location set before init decides the start mode: hidden at that location, or
		// standing in the open.
		if (getHideLocation() != null) {

			if (getHideLocation().getHiderShapeObject() instanceof AddedShape) {
				// orignalY depends on the hider type. For an AddedShape it is the hider's bottom
				// edge minus 5 (Y 100, height 40 gives 135). For a TrainCompartment it is its Y
				// minus its height, and for a Chariot its current Y minus 5. Any other type leaves
				// orignalY unchanged.
				orignalY = ((AddedShape) getHideLocation().getHiderShapeObject()).getY()
						+ ((AddedShape) getHideLocation().getHiderShapeObject()).getShape().getHeight() - 5;
			} else if (getHideLocation().getHiderShapeObject() instanceof TrainCompartment) {
				orignalY = ((TrainCompartment) getHideLocation().getHiderShapeObject()).getCompartmentY()
						- ((TrainCompartment) getHideLocation().getHiderShapeObject()).getHeight();
			}
			else if (getHideLocation().getHiderShapeObject() instanceof Chariot) {
				orignalY = ((Chariot) getHideLocation().getHiderShapeObject()).getCharroitCurrentY()-5;
			} else {
				System.out.println("hider Object  is null ");
			}
			getHideLocation().setIsOccupied(true);
			direction = (getHideLocation().getDirection());
			getHideLocation().setEnemy(shape);
			// Every hide and reveal point is an offset from the location's relative X/Y, and the
			// two are added together here and throughout.
			shape.setX(getHideLocation().getHideX() + getHideLocation().getRelativeX());
			shape.setY(getHideLocation().getHideY() + getHideLocation().getRelativeY());
			isHide = true;
			setCurrentState(STATE_PRE_RESERVED);
			setCollisionRectInfo();
			// orignalX is computed only after the shape has been placed, so it comes from the hide
			// X.
			orignalX = getXPosition(shape.getX());
		} else {
			/*
			 * Now the Enemy is attacking from open location/ground
			 */
			setStandAnim();
			setCurrentState(STATE_STAND_N_SHOOT);
		}
	}

	@Override
	public void update(AddedShape shape) {
		if (!EnemyHandler.getInstance().isVectorEmpty()
				&& (Hero.getHeroState() == Constants.STATE_HERO_STAND || Hero.getHeroState() == Constants.STATE_HERO_STAND_RIGHT
						|| (!BountyHunterEngine.isInStandMode && Hero.getHeroState() == Constants.STATE_HERO_RUN))) {

			switch (getCurrentState()) {

			/*
			 * Standing in the open and firing
			 */
			case STATE_STAND_N_SHOOT:
				// FiringBulletUpdate is called only while currentBulletCounter is below
				// totalBulletFireCounter, so the burst stops at that total.
				if (currentBulletCounter < totalBulletFireCounter) {
					FiringBulletUpdate(shape);
				}
				if (isfired) {
					// Mid-burst: once the shoot animation ends, the per-shot flags are cleared for
					// the next shot and the burst count is kept.
					if (currentBulletCounter < totalBulletFireCounter) {
						if (revealShutAnim.isAnimationOver()) {
							bulletFireTime = 0;
							isgenerateBullet = false;
							multipleBulletCurrentCounter = 0;
							revealShutAnim.reset();
							isfired = false;

						}
					}
					// Burst complete: the count goes back to 0 before a hiding spot is searched,
					// so staying in the open starts a new burst.
					if (currentBulletCounter == totalBulletFireCounter) {
						if (revealShutAnim.isAnimationOver()) {
							bulletFireTime = 0;
							currentBulletCounter = 0;
							isgenerateBullet = false;
							multipleBulletCurrentCounter = 0;
							revealShutAnim.reset();
							revealShutAnim.reset();
							isfired = false;
							if (hideLocation != null) {
								hideLocation.setIsOccupied(false);
							}

							/* Find the nearest location to hide */
							HidingLocation tempLocation = LevelCreator.getInstance().getHiderLocation(shape);
							if (tempLocation != null) {
								if (getHideLocation() != null) {
									getHideLocation().setIsOccupied(false);
								}
								setHideLocation(tempLocation);
								getHideLocation().setIsOccupied(true);
								direction = (getHideLocation().getDirection());
								getHideLocation().setEnemy(shape);
								// If the enemy's Y already equals the target hide Y, it walks a
								// straight line; otherwise it jumps an arc of ENEMY_JUMP_HEIGHT.
								if (shape.getY() == getHideLocation().getRelativeY() + getHideLocation().getHideY()) {
									isWalk = true;
									line.init(shape.getX(), shape.getY(),
											getHideLocation().getRelativeX() + getHideLocation().getHideX(),
											getHideLocation().getRelativeY() + getHideLocation().getHideY());
								} else {
									path.ballInit(shape.getX(), shape.getY(),
											getHideLocation().getRelativeX() + getHideLocation().getHideX(),
											getHideLocation().getRelativeY() + getHideLocation().getHideY(),
											Constants.ENEMY_JUMP_HEIGHT);
								}

								setCurrentState(STATE_HIDE);
							} else {
								if (getHideLocation() != null) {
									getHideLocation().setIsOccupied(false);
								}
								setStandAnim();
								setCurrentState(STATE_STAND_N_SHOOT);
							}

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
				// Travelling leg. On arrival, orignalX/Y take the leg's initial point, which is
				// where the trip started.
				if (!isHide) {
					if (isWalk) {
						line.update(Constants.WALK_SPEED);
						shape.setX(line.getX());
						shape.setY(line.getY());
						if (line.isOver()) {
							isWalk = false;
							orignalX = line.getInitialX();
							orignalY = line.getInitialY();
							isHide = true;
							isfired = false;
						}

					} else {

						path.update(Constants.WALK_SPEED);
						shape.setX(path.getX());
						shape.setY(path.getY());
						// An arc counts as finished only once it is falling and hasFall reports
						// landing.
						if (path.isFalling()) {
							if (path.hasFall()) {
								isWalk = false;
								orignalX = path.getiInitialX();
								orignalY = path.getiInitialY();
								isHide = true;
								isfired = false;
							}
						}

					}

				}
				else if (isHide) {

					// While hidden, the shape is pinned to the hide point every frame.
					shape.setX(hideLocation.getRelativeX() + hideLocation.getHideX());
					shape.setY(hideLocation.getRelativeY() + hideLocation.getHideY());

					hideTimeCounter++;

					/*
					 * Appear from hide place
					 */
					if (hideTimeCounter >= hideTime) {
						line.init(shape.getX(), shape.getY(),
								getHideLocation().getRevealX() + getHideLocation().getRelativeX(),
								getHideLocation().getRevealY() + getHideLocation().getRelativeY());
						hideTimeCounter = 0;
						setRevealAnim();
						isShifted = true;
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
				// Once the walk ends, the shape snaps exactly to the reveal point before any
				// shooting, so rounding in the line cannot leave it off target.
				if (line.isOver()) {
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
								isgenerateBullet = false;
								multipleBulletCurrentCounter = 0;
								revealShutAnim.reset();
								isfired = false;
								// The return leg starts where the enemy stands, and the jump height
								// is 0 when the Y values differ.
								if ((getHideLocation().getRelativeY() + getHideLocation().getRevealY())== (getHideLocation().getRelativeY() + getHideLocation().getHideY())){
									isWalk = true;
									line.init(shape.getX(), shape.getY(), getHideLocation().getRelativeX() + getHideLocation().getHideX(), getHideLocation().getRelativeY() + getHideLocation().getHideY());
								}else{
									path.ballInit(shape.getX(), shape.getY(), getHideLocation().getRelativeX() + getHideLocation().getHideX(), getHideLocation().getRelativeY() + getHideLocation().getHideY(),0);
								}
								// Clearing isHide makes STATE_HIDE run the travelling leg before
								// the enemy is pinned again.
								isHide = false;
								setCurrentState(STATE_HIDE);
								bulletFireTime = 0;

							}
						}
					}

				}
				break;
			case STATE_KILLED:
				// A blast kill follows the path arc until it lands; any other kill waits for the
				// die effect. In both cases setCore must be false before STATE_DIE is set.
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
		// The collision rectangle is refreshed on every call, even when the guard skips the state
		// machine.
		setCollisionRectInfo();
		
	}

	@Override
	public void reset() {
		
	}
}
