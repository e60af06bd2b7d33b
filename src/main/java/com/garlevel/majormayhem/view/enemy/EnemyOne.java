/*
 * Runs one enemy as a per-frame state machine that waits, hides behind an assigned hide location,
 * reveals to fire bursts, runs and stands while shooting, and finally dies. init fills health,
 * damage, animations and the red-bullet threshold, then chooses the starting state by whether a
 * hide location is set. update is expected once per frame: it moves the on-screen shape along the
 * shared line, path or motion helpers, calls FiringBulletUpdate while shots remain, and resets the
 * shared firing fields when a burst ends. isEnemyHide and getWalkTargetX scan on-screen shapes
 * with a fixed set of ids, which stand as cover, to decide when to move and where to walk,
 * flipping isMoveRight as they go.
 */
package com.garlevel.majormayhem.view.enemy;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.majormayhem.level.RedBulletHandler;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.util.Util;

public class EnemyOne extends Enemy {

    /**
     * Builds the death effect once per enemy; an exception from createEffect is only printed, so
     * construction still completes.
     */
    public EnemyOne() {
        try {
            dieEffect = Constants.BLASTEFFECT.createEffect(11);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called each frame; every state change below takes effect on the next call, so each
     * transition costs at least one frame.
     */
    @Override
    public void update(AddedShape onScrShape) {

        // Only for enemies not spawned by a wave: once totalBulletFireCounter exceeds the
        // red-bullet count chosen in init, isRedBulletFired is set, and nothing in this class
        // clears it again. With a count of 2, a total of 3 sets it and a total of 2 does not.
        if (iswaveGenerated == false && isRedBulletFired == false) {

            if (totalBulletFireCounter > getRedBulletFireCount()) {
                isRedBulletFired = true;
            }
        }
        // The state machine advances only while the enemy handler still holds enemies and the hero
        // is standing (facing either way) or running outside stand mode; otherwise every state
        // freezes for this frame, though the collision rectangle is still refreshed at the end.
        if (EnemyHandler.getInstance().isVectorEmpty() == false) {

            if (Hero.getHeroState() == Constants.STATE_HERO_STAND || Hero.getHeroState() == Constants.STATE_HERO_STAND_RIGHT || (!BountyHunterEngine.isInStandMode && Hero.getHeroState() == Constants.STATE_HERO_RUN)) {
                switch (getCurrentState()) {

                // Counts frames until preReservedTime, then starts hiding; with preReservedTime 30
                // the switch happens on the 30th counted frame.
                case STATE_PRE_RESERVED: {
                    preReservedCounter = preReservedCounter + 1;
                    if (preReservedCounter >= preReservedTime) {
                        setCurrentState(STATE_HIDE);

                    }

                }

                break;

                // While isHide is false the enemy is travelling to its hide spot, on the straight
                // line when isWalk is set and on the jump path otherwise; once hidden it stays
                // pinned and counts hideTime.
                case STATE_HIDE: {
                    if (isHide == false) {
                        if (isWalk) {

                            line.update(Constants.WALK_SPEED);

                            onScrShape.setX(line.getX());
                            onScrShape.setY(line.getY());
                            if (line.isOver()) {
                                isWalk = false;
                                // The travel start point is saved so that, after the burst,
                                // STATE_STAND_N_SHOOT can send the enemy back there.
                                orignalX = line.getInitialX();
                                orignalY = line.getInitialY();

                                isHide = true;
                                isfired = false;

                            }
                        } else {
                            path.update(Constants.WALK_SPEED);

                            onScrShape.setX(path.getX());
                            onScrShape.setY(path.getY());
                            // Arrival on the path is detected only when both isFalling and hasFall
                            // are true.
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
                    } else if (isHide) {

                        // The position is rewritten every hidden frame from the hide location's
                        // relative origin plus its hide offset, so the enemy follows that origin
                        // if it moves.
                        onScrShape.setX(hideLocation.getRelativeX() + hideLocation.getHideX());
                        onScrShape.setY(hideLocation.getRelativeY() + hideLocation.getHideY());

                        hideTimeCounter = hideTimeCounter + 1;

                        // After hideTime frames a line is laid from the current spot to the reveal
                        // point, and the counter is cleared so the next hide waits the full time
                        // again.
                        if (hideTimeCounter >= hideTime) {
                            line.init(onScrShape.getX(), onScrShape.getY(), getHideLocation().getRevealX() + getHideLocation().getRelativeX(), getHideLocation().getRevealY() + getHideLocation().getRelativeY());
                            hideTimeCounter = 0;
                            setRevealAnim();
                            isShifted = true;
                            setCurrentState(STATE_REVEAL);
                        }
                    }

                }

                break;

                case STATE_REVEAL: {

                    // The reveal walk steps only while the line is unfinished; the separate check
                    // below then snaps the shape to the exact reveal coordinates.
                    if (!line.isOver()) {
                        line.update(Constants.WALK_SPEED);

                        onScrShape.setX(line.getX());
                        onScrShape.setY(line.getY());
                    }
                    if (line.isOver()) {

                        onScrShape.setX(hideLocation.getRelativeX() + hideLocation.getRevealX());
                        onScrShape.setY(hideLocation.getRelativeY() + hideLocation.getRevealY());

                        if (isIsShifted()) {

                            isShifted = false;
                        }

                        // FiringBulletUpdate is called only while currentBulletCounter is below
                        // totalBulletFireCounter.
                        if (currentBulletCounter < totalBulletFireCounter) {

                            FiringBulletUpdate(onScrShape);
                        }

                        // After a shot, the reveal/shut animation must finish first: with shots
                        // left only the per-shot fields are cleared, and when the counter has
                        // reached the total the whole burst is reset and the enemy leaves the hide
                        // location.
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
                                    // Freeing the location lets another enemy claim it, since init
                                    // marks an assigned location occupied.
                                    getHideLocation().setIsOccupied(false);

                                    // isMove makes STATE_STAND_N_SHOOT finish the trip back to
                                    // orignalX/orignalY before it fires again.
                                    isMove = true;

                                    // The Y was just set to the reveal point, so this compares
                                    // reveal Y with hide Y: a reveal on the same row walks back on
                                    // a line, and any vertical offset uses a jump path of
                                    // ENEMY_JUMP_HEIGHT.
                                    if (onScrShape.getY() == getHideLocation().getHideY() + getHideLocation().getRelativeY()) {
                                        isWalk = true;
                                        line.init(onScrShape.getX(), onScrShape.getY(), orignalX, orignalY);
                                    } else {
                                        isWalk = false;
                                        // The shape is placed at the new path's current point in
                                        // the same frame the path is set up.
                                        path.ballInit(onScrShape.getX(), onScrShape.getY(), orignalX, orignalY, Constants.ENEMY_JUMP_HEIGHT);
                                        onScrShape.setX(path.getX());
                                        onScrShape.setY(path.getY());
                                    }

                                    isHide = false;
                                    isfired = false;
                                    setStandAnim();
                                    setCurrentState(STATE_STAND_N_SHOOT);
                                    bulletFireTime = 0;
                                }
                            }
                        }

                    }

                }

                break;

                // With isWalk false the motion helper is stepped by 5 each frame until it lands;
                // finalX was stored in init as a screen x, so adding the current camera x turns it
                // back into layer coordinates. With finalX 280 and camera x 320, x becomes 600.
                case STATE_RUN_N_SHOOT: {
                    if (!isWalk) {

                        motion.update(5);
                        if (motion.isFalling()) {

                            if (motion.hasFall()) {

                                onScrShape.setX(finalX + RunnerManager.getManager().getCurrentCamX(onScrShape.getLayerId()));

                                isWalk = true;
                            }
                        }
                    } else {
                        if (!line.isOver()) {
                            line.update(Constants.WALK_SPEED);

                            onScrShape.setX(line.getX());
                        }

                    }

                    // A finished walk segment that leaves the enemy overlapping cover drops the
                    // current burst and starts a new segment toward getWalkTargetX; without
                    // overlap the line stays finished and the enemy fires where it stands.
                    if (line.isOver() && isEnemyHide()) {
                        bulletFireTime = 0;
                        currentBulletCounter = 0;
                        isgenerateBullet = false;
                        multipleBulletCurrentCounter = 0;
                        revealShutAnim.reset();
                        isfired = false;
                        revealShutAnim.reset();

                        // getWalkTargetX returns the next x to walk to and may flip the walk
                        // direction as a side effect.
                        line.init(onScrShape.getX(), onScrShape.getY(), getWalkTargetX(onScrShape), onScrShape.getY());
                        // Wave enemies always keep running; other enemies stand and shoot while
                        // the hero runs and run otherwise.
                        isWalk = true;
                        setStandAnim();
                        if (iswaveGenerated == false) {
                            if (Hero.getHeroState() == Constants.STATE_HERO_RUN) {
                                setCurrentState(STATE_STAND_N_SHOOT);
                            } else {
                                setCurrentState(STATE_RUN_N_SHOOT);
                            }
                        } else {
                            setCurrentState(STATE_RUN_N_SHOOT);
                        }

                    }

                    // Firing here runs each frame alongside the movement above, so the enemy can
                    // shoot while walking.
                    if (currentBulletCounter < totalBulletFireCounter) {

                        FiringBulletUpdate(onScrShape);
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
                        // A finished burst switches to STATE_STAND_N_SHOOT with no new line laid,
                        // so the enemy stops at its current spot.
                        if (currentBulletCounter == totalBulletFireCounter) {
                            if (revealShutAnim.isAnimationOver()) {

                                bulletFireTime = 0;
                                currentBulletCounter = 0;
                                isgenerateBullet = false;
                                multipleBulletCurrentCounter = 0;
                                revealShutAnim.reset();
                                revealShutAnim.reset();
                                isfired = false;

                                setStandAnim();
                                setCurrentState(STATE_STAND_N_SHOOT);
                            }

                        }
                    }

                }

                break;

                case STATE_STAND_N_SHOOT: {
                    // isMove is set only after leaving a hide location; the enemy walks or jumps
                    // back to where it started, then stands and fires.
                    if (isMove && isWalk) {
                        line.update(Constants.WALK_SPEED);
                        onScrShape.setX(line.getX());
                        onScrShape.setY(line.getY());
                        if (line.isOver()) {
                            isMove = false;
                        }
                    } else if (isMove) {
                        // The position is read before path.update, so the shape trails the path by
                        // one step; on landing it is snapped to orignalX/orignalY exactly.
                        onScrShape.setX(path.getX());
                        onScrShape.setY(path.getY());
                        path.update(Constants.WALK_SPEED);
                        if (path.isFalling()) {

                            if (path.hasFall()) {
                                isMove = false;

                                onScrShape.setX(orignalX);
                                onScrShape.setY(orignalY);
                            }
                        }
                    } else {
                        // Once settled, overlapping cover cancels the burst and starts a new walk
                        // segment, with the same choice of next state as in STATE_RUN_N_SHOOT.
                        if (isEnemyHide()) {

                            bulletFireTime = 0;
                            currentBulletCounter = 0;
                            isgenerateBullet = false;
                            multipleBulletCurrentCounter = 0;
                            revealShutAnim.reset();
                            isfired = false;
                            revealShutAnim.reset();

                            line.init(onScrShape.getX(), onScrShape.getY(), getWalkTargetX(onScrShape), onScrShape.getY());
                            isWalk = true;
                            setStandAnim();
                            if (iswaveGenerated == false) {
                                if (Hero.getHeroState() == Constants.STATE_HERO_RUN) {
                                    setCurrentState(STATE_STAND_N_SHOOT);
                                } else {
                                    setCurrentState(STATE_RUN_N_SHOOT);
                                }
                            } else {
                                setCurrentState(STATE_RUN_N_SHOOT);
                            }
                        } else {
                            // Not covered, the enemy fires until the burst is complete and then
                            // lays a new walk line; if the next state is STATE_STAND_N_SHOOT
                            // again, that line is followed only when isMove is true, so the enemy
                            // keeps its place and fires again.
                            if (currentBulletCounter < totalBulletFireCounter) {

                                FiringBulletUpdate(onScrShape);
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
                                        isfired = false;
                                        revealShutAnim.reset();

                                        line.init(onScrShape.getX(), onScrShape.getY(), getWalkTargetX(onScrShape), onScrShape.getY());
                                        isWalk = true;
                                        setStandAnim();
                                        if (iswaveGenerated == false) {
                                            if (Hero.getHeroState() == Constants.STATE_HERO_RUN) {
                                                setCurrentState(STATE_STAND_N_SHOOT);
                                            } else {
                                                setCurrentState(STATE_RUN_N_SHOOT);
                                            }
                                        } else {
                                            setCurrentState(STATE_RUN_N_SHOOT);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }

                break;

                // A blast kill rides the path until it lands, any other kill waits for the death
                // effect to end; in both cases STATE_DIE is set only while setCore is false,
                // otherwise the enemy stays in STATE_KILLED.
                case STATE_KILLED: {
                    if (isKilledInBlast()) {
                        path.update(Constants.WALK_SPEED);
                        if (path.hasFall()) {
                            if (!setCore) {
                                setCurrentState(STATE_DIE);
                            }
                        }
                    } else {
                        if (dieEffect.isEffectOver()) {
                            if (!setCore) {
                                setCurrentState(STATE_DIE);
                            }
                        }
                    }
                }
                break;

                }
            }
        }
        // Refreshed on every call, including frames where the state machine was skipped.
        setCollisionRectInfo();
    }

    /**
     * Returns true on the first shape, in a layer with a higher id than the enemy's own, whose id
     * is in the cover set and whose rectangle overlaps the enemy's collision box. The enemy uses
     * its own x with collisionY and the collision size, while the cover's x has its layer camera x
     * subtracted. With no such shape the result is false.
     */
    public boolean isEnemyHide() {

        for (int layerId = this.shape.getLayerId() + 1; layerId < RunnerManager.getManager().getTotalLayers(); layerId++) {
            for (int index = 0; index < RunnerManager.getManager().getOnScreenObjects(layerId).size(); index++) {

                AddedShape shape = (AddedShape) RunnerManager.getManager().getOnScreenObjects(layerId).elementAt(index);

                if (shape.getShape().getId() == 64 || shape.getShape().getId() == 65 || shape.getShape().getId() == 66 || shape.getShape().getId() == 67 || shape.getShape().getId() == 68
                        || shape.getShape().getId() == 69 || shape.getShape().getId() == 70 || shape.getShape().getId() == 71 || shape.getShape().getId() == 72 || shape.getShape().getId() == 73
                        || shape.getShape().getId() == 87 || shape.getShape().getId() == 1 || shape.getShape().getId() == 32 || shape.getShape().getId() == 33) {

                    if (Util.isRectCollision(this.shape.getX(), collisionY, getWidth(), getHeight(), shape.getX() - RunnerManager.getManager().getCurrentCamX(shape.getLayerId()), shape.getY(),
                            shape.getShape().getWidth(), shape.getShape().getHeight(), this.shape.getLayerId())) {
                        return true;
                    }

                }
            }
        }

        return false;
    }

    /**
     * Returns the next walk target in layer coordinates and may flip isMoveRight. First every
     * cover shape from the enemy's own layer upward is tested against the collision box shifted
     * MAX_RUNNING_DISTANCE in the current direction; a hit reverses the direction, and later
     * covers are tested with the new one, so it can flip more than once in a call.
     */
    private int getWalkTargetX(AddedShape shape) {
        for (int layerId = shape.getLayerId(); layerId < RunnerManager.getManager().getTotalLayers(); layerId++) {
            for (int index = 0; index < RunnerManager.getManager().getOnScreenObjects(layerId).size(); index++) {

                AddedShape coverShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects(layerId).elementAt(index);

                if (coverShape.getShape().getId() == 64 || coverShape.getShape().getId() == 65 || coverShape.getShape().getId() == 66 || coverShape.getShape().getId() == 67 || coverShape.getShape().getId() == 68
                        || coverShape.getShape().getId() == 69 || coverShape.getShape().getId() == 70 || coverShape.getShape().getId() == 71 || coverShape.getShape().getId() == 72 || coverShape.getShape().getId() == 73
                        || coverShape.getShape().getId() == 87 || coverShape.getShape().getId() == 1 || coverShape.getShape().getId() == 32 || coverShape.getShape().getId() == 33) {

                    // The shifted box keeps collisionY and the collision size, so only the x
                    // position changes between the two tests.
                    if (isMoveRight) {

                        if (Util.isRectCollision(shape.getX() + MAX_RUNNING_DISTANCE, collisionY, getWidth(), getHeight(), coverShape.getX() - RunnerManager.getManager().getCurrentCamX(coverShape.getLayerId()),
                                coverShape.getY(), coverShape.getShape().getWidth(), coverShape.getShape().getHeight(), shape.getLayerId())) {

                            isMoveRight = false;
                        }

                    } else if (!isMoveRight) {

                        if (Util.isRectCollision(shape.getX() - MAX_RUNNING_DISTANCE, collisionY, getWidth(), getHeight(), coverShape.getX() - RunnerManager.getManager().getCurrentCamX(coverShape.getLayerId()),
                                coverShape.getY(), coverShape.getShape().getWidth(), coverShape.getShape().getHeight(), shape.getLayerId())) {
                            isMoveRight = true;

                        }

                    }

                }
            }
        }

        // Moving right, the target's screen x is checked against the screen width: past it, the
        // enemy turns left; inside it, the target is x plus MAX_RUNNING_DISTANCE. At screen x 300,
        // with a distance of 80 and a width of 360, the test uses 380, so the enemy turns and the
        // target is x minus 80.
        if (isMoveRight) {

            if (shape.getX() - RunnerManager.getManager().getCurrentCamX(shape.getLayerId()) + MAX_RUNNING_DISTANCE > Constants.SCREEN_WIDTH) {
                isMoveRight = false;
                return shape.getX() - MAX_RUNNING_DISTANCE;
            } else if (shape.getX() - RunnerManager.getManager().getCurrentCamX(shape.getLayerId()) + MAX_RUNNING_DISTANCE < Constants.SCREEN_WIDTH) {
                return shape.getX() + MAX_RUNNING_DISTANCE;
            }

        } else if (!isMoveRight) {
            // Moving left, the limit is the hero's centre, HERO_X_POS plus half the hero width, so
            // the enemy turns right rather than walk past the hero.
            if (shape.getX() - RunnerManager.getManager().getCurrentCamX(shape.getLayerId()) - MAX_RUNNING_DISTANCE < Constants.HERO_X_POS
                    + (Hero.getInstance().getHeroWidth() >> 1)) {
                isMoveRight = true;
                return shape.getX() + MAX_RUNNING_DISTANCE;
            } else if (shape.getX() - RunnerManager.getManager().getCurrentCamX(shape.getLayerId()) - MAX_RUNNING_DISTANCE > Constants.HERO_X_POS
                    + (Hero.getInstance().getHeroWidth() >> 1)) {
                return shape.getX() - MAX_RUNNING_DISTANCE;
            }

        }

        // Reached only when the shifted screen x lands exactly on a limit, so the target is the
        // current x and the next segment does not move.
        return shape.getX();
    }

    /**
     * The cover tests above use this collision height rather than a sprite size.
     */
    @Override
    public int getHeight() {
        return collisionHeight;
    }

    /**
     * The cover tests above use this collision width rather than a sprite size.
     */
    @Override
    public int getWidth() {
        return collisionWidth;
    }

    @Override
    public void reset() {

    }

    /**
     * Sets up an enemy for spawning; the hide location, if any, must already be assigned before
     * this call for the enemy to start hidden.
     */
    @Override
    public void init(AddedShape onScrShape, GTantra gTantra, int revealAnimId, int rightRevelCrocAnimId, int leftRevelCrocAnimId, int rolledJumpAnimId, int characterHealth, int damage,
            boolean isWavedGenerated, int bounty) {
        this.bounty = bounty;
        setIswaveGenerated(isWavedGenerated);
        try {
            // Only non-wave enemies get a red-bullet threshold, taken from frequencyArray at the
            // index chosen for the current level; any exception falls back to the first entry of
            // that array.
            if (isIswaveGenerated() == false) {

                setRedBulletFireCount(RedBulletHandler.frequencyArray[RedBulletHandler.getInstance().getRedBulletFrequencyAtRunTime(
                        BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).levelGenerator.getCurrentLevel())]);
            }
        } catch (Exception e) {
            setRedBulletFireCount(RedBulletHandler.frequencyArray[0]);
            e.printStackTrace();
        }
        try {

            // A failure to build the freeze effect is only printed, and init carries on.
            freezeEffect = Constants.BLASTEFFECT.createEffect(24);

        } catch (Exception e) {
            e.printStackTrace();
        }

        leftRevelAnimID = leftRevelCrocAnimId;

        totalBulletFired = 0;
        rightRevelAnimID = rightRevelCrocAnimId;
        centerRevelAnimID = revealAnimId;
        this.gTantra = gTantra;

        isShifted = false;

        isWalk = true;
        this.damage = damage;
        // Current and maximum health start equal.
        this.characterCurrHealth = characterHealth;
        this.characterHealth = characterHealth;
        percent = 0;

        this.shape = onScrShape;

        defenceTime = com.garlevel.util.Util.getRandomNumber(10, 20);

        // The spawn point is saved before any hide placement, so orignalX/orignalY hold where the
        // enemy appeared.
        orignalX = onScrShape.getX();
        orignalY = onScrShape.getY();

        // initailZ is derived from the spawn y, before the shape may be moved to its hide spot.
        initailZ = BountyHunterEngine.getInstance().getZ(onScrShape.getY());

        revealShutAnim = new GAnim(gTantra, revealAnimId);
        rolledJumpAnim = new GAnim(gTantra, rolledJumpAnimId);

        // With a hide location the enemy claims it, takes its facing, is registered on it, is
        // placed at the hide offset, and waits in STATE_PRE_RESERVED; isHide true makes STATE_HIDE
        // go straight to the hide timer.
        if (getHideLocation() != null) {

            getHideLocation().setIsOccupied(true);
            direction = getHideLocation().getDirection();
            getHideLocation().setEnemy(onScrShape);
            onScrShape.setX(hideLocation.getRelativeX() + hideLocation.getHideX());
            onScrShape.setY(hideLocation.getRelativeY() + hideLocation.getHideY());

            isHide = true;
            setCurrentState(STATE_PRE_RESERVED);

        } else {
            // finalX is the screen x one run distance to the right. If it reaches the screen width
            // the first walk goes left, otherwise right; with screen x 300, a distance of 80 and a
            // width of 360 it is 380, so the enemy walks left.
            finalX = onScrShape.getX() - RunnerManager.getManager().getCurrentCamX(onScrShape.getLayerId()) + MAX_RUNNING_DISTANCE;

            if (finalX >= Constants.SCREEN_WIDTH) {
                line.init(onScrShape.getX(), onScrShape.getY(), onScrShape.getX() - MAX_RUNNING_DISTANCE, onScrShape.getY());
                isMoveRight = false;
            } else {
                line.init(onScrShape.getX(), onScrShape.getY(), onScrShape.getX() + MAX_RUNNING_DISTANCE, onScrShape.getY());
                isMoveRight = true;
            }

            setStandAnim();
            // Wave enemies start running; others start standing and shooting, with the walk line
            // already laid.
            if (iswaveGenerated == false) {
                setCurrentState(STATE_STAND_N_SHOOT);
            } else {
                setCurrentState(STATE_RUN_N_SHOOT);
            }

        }

    }

}
