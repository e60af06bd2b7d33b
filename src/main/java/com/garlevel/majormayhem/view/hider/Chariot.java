/*
 * Runs a chariot enemy that drives along a straight LineWalker path from x 0 to (finalX, finalY),
 * carrying a rider who fires at the player on a timer and dropping hidden enemies into its hiding
 * locations one at a time. init must run before update and paint, since it builds the animations,
 * effects and walk path they read. update moves the chariot and rider, spawns enemies and handles
 * firing and death; paint draws the current state. When the rider is dead and no enemies are left
 * to spawn or alive, update drives the chariot off the left edge and removes it from the engine's
 * chariotVect.
 */
package com.garlevel.majormayhem.view.hider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.majormayhem.helper.CursorLockableInterface;
import com.garlevel.majormayhem.helper.HidingLocation;
import com.garlevel.majormayhem.helper.HidingLocationPoints;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.majormayhem.view.Cursor;
import com.garlevel.majormayhem.view.bullet.BulletHandler;
import com.garlevel.majormayhem.view.bullet.PistolBullet;
import com.garlevel.majormayhem.view.enemy.Enemy;
import com.garlevel.majormayhem.view.enemy.EnemyHandler;
import com.garlevel.majormayhem.view.enemy.EnemyTwo;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

import java.util.Vector;

public class Chariot implements CursorLockableInterface {
    private int ID = -1;
    private int charoitCurrentX;
    private int charroitCurrentY;

    private int finalX;

    private int finalY;
    int damage;

    GAnim chariotAnim;

    /**
     * HidingLocation entries; createEnemy picks a random one for each spawn, and update shifts the
     * occupied ones by the chariot's movement.
     */
    private Vector hideLoctionVector = new Vector();

    /**
     * Frames the rider waits between volleys; init picks it with Util.getRandomNumber(30, 50).
     */
    private int shutTime;

    private int shutCounter = 0;
    private int moveTime;

    private int movetCounter = 0;

    private boolean isRedBulletFired = false;
    /**
     * Used as a modulus in generateBullet, so it must be nonzero whenever isRedBulletFired is
     * true.
     */
    private int redBulletFiredFrequency;
    private boolean isBulletFired = false;
    /**
     * Rect 0 of the rider's shooting frame; its x offset gives the muzzle position used when a
     * bullet is created.
     */
    private int[] bulletCollision = new int[4];

    private boolean ChariotRiderKill = false;

    private boolean isAlive = true;

    /**
     * Rect 0 of the chariot frame; its x and y offsets place the rider on the chariot.
     */
    private int[] sittingCollision = new int[4];

    GAnim riderEnemy;
    GAnim rideShutAnim;
    int direction = 0;
    Effect dustEffect;
    Effect dustEffect2;
    Effect dustEffect3;
    /**
     * dustRect, dustRect1 and dustRect2 hold chariot frame rects 1, 2 and 3 and anchor the three
     * dust effects; update refreshes them every frame.
     */
    private int[] dustRect = new int[4];
    private int[] dustRect1 = new int[4];
    private int[] dustRect2 = new int[4];
    private int[] hideRect1 = new int[4];
    private int[] hideRect2 = new int[4];
    private LineWalker walkCycle = new LineWalker();
    Effect dieEffect = null;

    /**
     * Static, so every chariot shares one id sequence for the enemies it spawns, starting at
     * 20000.
     */
    private static int ctr = 20000;

    /**
     * Rider draw position, recomputed in update from the chariot position plus sittingCollision.
     */
    int enemyX;
    int enemyY;

    private int totalBulletFired;
    /**
     * Horizontal distance the chariot moved in the last update. Occupied hiding spots and their
     * enemies are shifted by this amount so they ride along.
     */
    private int prevX;

    private boolean isCursorLocked;

    /**
     * Number of enemies still left to spawn; update decrements it after each spawn.
     */
    private int TotalEnemy = 0;

    LineWalker scoreLine = new LineWalker();
    /**
     * True while the coin icon is flying along scoreLine after the rider is killed.
     */
    boolean setSore;
    Effect freezeEffect;
    private boolean isEnemyFreeze = false;

    public void init(int ID, int finalX, int finalY, int totalEnemy) {
        try {
            setEnemyFreeze(false);
            // The freeze effect has its own try block, so a failure there only prints a stack
            // trace and the rest of init still runs.
            try {
                freezeEffect = Constants.BLASTEFFECT.createEffect(24);
            } catch (Exception e) {
                e.printStackTrace();
            }
            damage = 10;
            TotalEnemy = totalEnemy;
            this.ID = ID;
            dieEffect = Constants.BLASTEFFECT.createEffect(11);
            dustEffect = Constants.BLASTEFFECT.createEffect(15);
            dustEffect2 = Constants.BLASTEFFECT.createEffect(14);
            dustEffect3 = Constants.BLASTEFFECT.createEffect(14);
            dieEffect.reset();
            dustEffect2.reset();
            dustEffect.reset();
            moveTime = Util.getRandomNumber(30, 70);
            shutTime = Util.getRandomNumber(30, 50);
            movetCounter = 0;
            shutCounter = 0;
            isBulletFired = false;
            chariotAnim = new GAnim(BountyHunterEngine.getInstance().enemyTantra, 6);
            riderEnemy = new GAnim(BountyHunterEngine.getInstance().enemyTantra, 7);
            rideShutAnim = new GAnim(BountyHunterEngine.getInstance().enemyTantra, 8);
            // The chariot starts at x 0 on row finalY. The walk path below is therefore a
            // horizontal run from (0, finalY) to (finalX, finalY).
            setCharoitCurrentX(0);
            this.finalX = finalX;
            this.finalY = finalY;
            charroitCurrentY = finalY;
            HidingLocationPoints.getHidingLocation(-3, this);
            // Seeds the per-frame offset so the first update shifts occupied spots by one move
            // step before the walker reports the real displacement.
            prevX = Constants.CHAROIT_MOVE_SPEED;

            walkCycle.init(getCharoitCurrentX(), getCharroitCurrentY(), finalX, finalY);
            // The chariot sound loops until update stops it, once the dead chariot has left the
            // screen.
            SoundManager.getInstance().playSound(SoundManager.SOUND_CHARIOIT, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills chariot frame rects 4 and 5 in black, offset by the chariot position. The rects are
     * read again on every call, so they follow the current animation frame.
     */
    public void paintBackRect(Canvas canvas, Paint paint) {

        BountyHunterEngine.getInstance().enemyTantra.getCollisionRect(chariotAnim.getCurrentFrame(), hideRect1, 4);
        BountyHunterEngine.getInstance().enemyTantra.getCollisionRect(chariotAnim.getCurrentFrame(), hideRect2, 5);
        paint.setColor(Color.BLACK);
        GraphicsUtil.fillRect(getCharoitCurrentX() + hideRect1[0], getCharroitCurrentY() + hideRect1[1], hideRect1[2], hideRect1[3], canvas, paint);
        GraphicsUtil.fillRect(getCharoitCurrentX() + hideRect2[0], getCharroitCurrentY() + hideRect2[1], hideRect2[2], hideRect2[3], canvas, paint);
    }

    public void paint(Canvas canvas, Paint paint) {
        chariotAnim.render(canvas, getCharoitCurrentX(), getCharroitCurrentY(), 0, true);

        // Dust offsets come from the rects that update fills, so until the first update they are
        // all zero.
        dustEffect.paint(canvas, getCharoitCurrentX() + dustRect[0], getCharroitCurrentY() + dustRect[1], true, paint);
        dustEffect2.paint(canvas, getCharoitCurrentX() + dustRect1[0], getCharroitCurrentY() + dustRect1[1], true, paint);
        dustEffect3.paint(canvas, getCharoitCurrentX() + dustRect2[0], getCharroitCurrentY() + dustRect2[1], true, paint);
        if (isChariotRiderKill()) {
            if (!dieEffect.isEffectOver()) {

                // The death blast is centred on the rider's collision box. The rider body is still
                // drawn during the effect's first three time frames (ids 0 to 2) and hidden after
                // that.
                dieEffect.paint(canvas, getEnemyCollisonX() + (getEnemyWidth() >> 1), getEnemyCollsionY() + (getEnemyHeight() >> 1), false, 0, -40, 0, 0, paint);
                if (dieEffect.getTimeFrameId() <= 2)
                    riderEnemy.render(canvas, enemyX, enemyY, 0, true);
            }
        } else {
            // While a volley is in progress the shooting animation plays once; at other times the
            // idle rider loops.
            if (isBulletFired && !rideShutAnim.isAnimationOver()) {
                rideShutAnim.render(canvas, enemyX, enemyY, 0, false);
            } else {
                riderEnemy.render(canvas, enemyX, enemyY, 0, true);
            }
        }

        if (setSore) {
            // The coin moves along scoreLine at SCORE_MOVE_SPEED per frame. The score is added
            // only once, when the path finishes, and the flag is then cleared.
            GraphicsUtil.drawBitmap(canvas, Constants.COIN_IMAGE.getImage(), scoreLine.getX(), scoreLine.getY(), 0, paint);
            scoreLine.update(Constants.SCORE_MOVE_SPEED);

            if (scoreLine.isOver()) {
                BountyHunterEngine.setScore(Constants.ENEMY_KILLED_COST);
                setSore = false;
            }
        }

        if (isEnemyFreeze) {
            freezeEffect.paint(canvas, enemyX, getEnemyCollsionY(), true, paint);
        }

    }

    public int getEnemyHeight() {
        return BountyHunterEngine.getInstance().enemyTantra.getFrameHeight(riderEnemy.getCurrentFrame());
    }

    public int getEnemyWidth() {
        return BountyHunterEngine.getInstance().enemyTantra.getFrameWidth(riderEnemy.getCurrentFrame());
    }

    public int getEnemyCollisonX() {
        return enemyX + BountyHunterEngine.getInstance().enemyTantra.getFrameMinimumX(riderEnemy.getCurrentFrame());
    }

    public int getEnemyCollsionY() {
        // enemyY marks the rider's bottom edge, so the top is one frame height above it; for
        // example enemyY 300 and height 80 give 220.
        return enemyY - getEnemyHeight();
    }

    public int getHeight() {
        return BountyHunterEngine.getInstance().enemyTantra.getFrameHeight(chariotAnim.getCurrentFrame());
    }

    public int getWidth() {
        return BountyHunterEngine.getInstance().enemyTantra.getFrameWidth(chariotAnim.getCurrentFrame());
    }

    public void update() {
        BountyHunterEngine.getInstance().enemyTantra.getCollisionRect(chariotAnim.getCurrentFrame(), dustRect, 1);
        BountyHunterEngine.getInstance().enemyTantra.getCollisionRect(chariotAnim.getCurrentFrame(), dustRect1, 2);
        BountyHunterEngine.getInstance().enemyTantra.getCollisionRect(chariotAnim.getCurrentFrame(), dustRect2, 3);

        // Spawning waits until the chariot has stopped and is on screen, and happens only while
        // EnemyHandler is empty, so one hidden enemy is live at a time. For example, a TotalEnemy
        // of 3 produces three spawns, each after the previous enemy is gone.
        if (walkCycle.isOver() && getChariotCollisionX() > 0) {
            if (TotalEnemy > 0 && EnemyHandler.getInstance().isVectorEmpty()) {
                createEnemy();
                TotalEnemy--;
            }
        }
        // The chariot counts as dead only when three things hold: the rider is killed, no spawns
        // remain, and no spawned enemy is still alive.
        if (isIsAlive() && isChariotRiderKill() && TotalEnemy <= 0) {
            if (EnemyHandler.getInstance().isVectorEmpty()) {
                isAlive = false;
            }
        }

        // occupied hiding spots move along with the chariot; those pushed off screen are dropped
        for (int i = 0; i < getHideLoctionVector().size(); i++) {
            HidingLocation hide = (HidingLocation) getHideLoctionVector().elementAt(i);
            if (hide.isIsOccupied()) {
                hide.setRelativeX(hide.getRelativeX() + prevX);
                hide.setRelativeY(hide.getRelativeY());
                hide.getEnemy().setX(hide.getEnemy().getX() + prevX);

                // A spot is dropped once either its hide x or its reveal x, measured from the
                // chariot, reaches the right edge of the screen. Returning right after the removal
                // keeps the loop index from skipping an element. It also means at most one spot is
                // removed per frame and the rest of update is skipped for that frame.
                if (getCharoitCurrentX() + hide.getHideX() >= Constants.SCREEN_WIDTH) {
                    EnemyHandler.getInstance().removeEnemyObject(hide.getEnemy());
                    getHideLoctionVector().removeElementAt(i);
                    return;
                } else if (getCharoitCurrentX() + hide.getRevealX() >= Constants.SCREEN_WIDTH) {
                    EnemyHandler.getInstance().removeEnemyObject(hide.getEnemy());
                    getHideLoctionVector().removeElementAt(i);
                    return;
                }
            }
        }
        if (isIsAlive()) {

            BountyHunterEngine.getInstance().enemyTantra.getCollisionRect(chariotAnim.getCurrentFrame(), sittingCollision, 0);
            // The rider starts shooting only after the chariot has moved past x 0.
            if (getCharoitCurrentX() > 0) {
                if (!isBulletFired && !isEnemyFreeze) {

                    // With shutTime 40, a volley starts on the 40th frame after the counter was
                    // last reset; a freeze pauses the count.
                    shutCounter++;
                    if (shutCounter >= shutTime) {
                        isBulletFired = true;
                    }
                } else if (isBulletFired && !isChariotRiderKill()) {
                    BountyHunterEngine.getInstance().enemyTantra.getCollisionRect(rideShutAnim.getCurrentFrame(), bulletCollision, 0);
                    // The bullet is spawned while the shooting animation reports cycle 2. It
                    // starts at the muzzle x offset and the rider's bottom y.
                    if (rideShutAnim.getAnimationCurrentCycle() == 2) {
                        generateBullet(enemyX + bulletCollision[0], enemyY, 2);
                    }
                    // Once the shooting animation ends, it is rewound and the wait counter
                    // restarts from zero, which begins the next firing cycle.
                    if (rideShutAnim.isAnimationOver()) {
                        rideShutAnim.reset();
                        isBulletFired = false;
                        shutCounter = 0;
                    }
                }
            }

            if (!walkCycle.isOver()) {
                walkCycle.update(Constants.CHAROIT_MOVE_SPEED);
                // The displacement is taken before the position is overwritten. For example,
                // moving from x 100 to 104 gives prevX 4.
                prevX = walkCycle.getX() - charoitCurrentX;
                setCharoitCurrentX(walkCycle.getX());
                setCharroitCurrentY(walkCycle.getY());
            } else if (walkCycle.isOver()) {
                // After arrival the chariot is pinned to the final point, so prevX becomes 0 once
                // the chariot is settled and hiding spots stop shifting.
                prevX = getFinalX() - charoitCurrentX;
                setCharoitCurrentX(finalX);
                setCharroitCurrentY(finalY);
                ++movetCounter;
                if (movetCounter >= moveTime) {
                    movetCounter = 0;
                }
            }
            enemyX = getCharoitCurrentX() + sittingCollision[0];
            enemyY = getCharroitCurrentY() + sittingCollision[1];
        } else {

            // The chariot stays in place until the death effect ends. It then retreats left at
            // twice WALK_SPEED per frame and removes itself once its right edge is past x 0.
            if (dieEffect.isEffectOver()) {
                setCharoitCurrentX(getCharoitCurrentX() - (Constants.WALK_SPEED << 1));
                if (getCharoitCurrentX() + getWidth() < 0) {
                    SoundManager.getInstance().stopSound(SoundManager.SOUND_CHARIOIT);
                    BountyHunterEngine.getInstance().chariotVect.removeElement(this);
                }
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

    /**
     * Aims each bullet at a random x between ENEMY_BULLET_RECT_X and ENEMY_BULLET_RECT_WIDTH at
     * the hero's row, with depth taken from the engine's getZ for the start y and the screen
     * bottom.
     */
    private void generateBullet(int x, int y, int ID) {
        {
            totalBulletFired++;
            int endX = Util.getRandomNumber(Constants.ENEMY_BULLET_RECT_X, Constants.ENEMY_BULLET_RECT_WIDTH);
            int endY = Constants.HERO_Y_POS;
            int startZ = BountyHunterEngine.getInstance().getZ(y);
            int endZ = BountyHunterEngine.getInstance().getZ(Constants.SCREEN_HEIGHT);

            PistolBullet bullet = new PistolBullet();

            // With red bullets on and a frequency of 3, the 3rd, 6th, 9th and later bullets are
            // red, counted by totalBulletFired.
            if (isRedBulletFired && totalBulletFired % getRedBulletFiredFrequency() == 0) {
                bullet.init(damage, x, y, startZ, endX, endY, endZ, Constants.BULEET_SPED1, 1, 0, BountyHunterEngine.getInstance().getLayerID(endY), true, this, 3);
            } else {
                bullet.init(damage, x, y, startZ, endX, endY, endZ, Constants.BULEET_SPED1, 1, 0, BountyHunterEngine.getInstance().getLayerID(endY), false, this, 3);
            }

            BulletHandler.getInstance().addBullet(bullet);

        }

    }

    /**
     * Spawns one hidden EnemyTwo at a randomly chosen hiding location. The enemy is placed at the
     * chariot's collision x and current y, on layer 2, and the chosen spot is marked occupied.
     * hideLoctionVector needs at least one entry, because elementAt is called with the random
     * index.
     */
    private void createEnemy() {
        Vector spots = new Vector();
        for (int i = 0; i < getHideLoctionVector().size(); i++) {

            spots.addElement(getHideLoctionVector().elementAt(i));

        }

        int num = Util.getRandomNumber(0, spots.size());

        HidingLocation hide = (HidingLocation) spots.elementAt(num);
        // The spot's relative x is anchored to the chariot's collision edge. update then moves it
        // by prevX each frame.
        hide.setRelativeX(getChariotCollisionX());

        AddedShape enemy = new AddedShape();

        enemy.setShape(new EnemyTwo());
        enemy.getShape().setId(12);
        enemy.setUserData("hide");
        enemy.setAdditionalX(0);
        enemy.setAdditionalY(0);
        enemy.setX(getChariotCollisionX());
        enemy.setY(getCharroitCurrentY());
        enemy.setIsVisible(true);
        enemy.getShape().setIsCollidable(true);
        enemy.getShape().setzOrder(-1);
        enemy.getShape().setIsVisible(true);
        enemy.setLayerId(2);
        ((Enemy) (enemy.getShape())).setHideLocation(hide);

        if (hide != null) {
            hide.setIsOccupied(true);
        }

        ((Enemy) (enemy.getShape())).setSpawingPositionShape(this);

        enemy.setId(ctr++);
        ((Enemy) (enemy.getShape())).init(enemy, BountyHunterEngine.getInstance().enemyTantra, 0, 2, 1, 4, Constants.ENEMY_HEALTH, Constants.ENEMY_BULLET_DAMAGE, true, 1);
        EnemyHandler.getInstance().addEnemy(enemy);

        spots.removeElementAt(num);

    }

    public Vector getHideLoctionVector() {
        return hideLoctionVector;
    }

    public void setHideLoctionVector(Vector hideLoctionVector) {
        this.hideLoctionVector = hideLoctionVector;
    }

    public int getCharoitCurrentX() {
        return charoitCurrentX;
    }

    public void setCharoitCurrentX(int charoitCurrentX) {
        this.charoitCurrentX = charoitCurrentX;
    }

    public int getCharroitCurrentY() {
        return charroitCurrentY;
    }

    public void setCharroitCurrentY(int charroitCurrentY) {
        this.charroitCurrentY = charroitCurrentY;
    }

    /**
     * Chariot position plus the current frame's minimum x, which is the left edge of the drawn
     * sprite.
     */
    public int getChariotCollisionX() {
        return charoitCurrentX + BountyHunterEngine.getInstance().enemyTantra.getFrameMinimumX(chariotAnim.getCurrentFrame());
    }

    public int getChariotCollisionY() {
        return charroitCurrentY + BountyHunterEngine.getInstance().enemyTantra.getFrameMinimumY(chariotAnim.getCurrentFrame());
    }

    public int getChariotWidth() {
        return BountyHunterEngine.getInstance().enemyTantra.getFrameWidth(chariotAnim.getCurrentFrame());
    }

    public int getChariotHeight() {
        return BountyHunterEngine.getInstance().enemyTantra.getFrameHeight(chariotAnim.getCurrentFrame());
    }

    public boolean isIsRedBulletFired() {
        return isRedBulletFired;
    }

    public void setIsRedBulletFired(boolean isRedBulletFired) {
        this.isRedBulletFired = isRedBulletFired;
    }

    public int getRedBulletFiredFrequency() {
        return redBulletFiredFrequency;
    }

    public void setRedBulletFiredFrequency(int redBulletFiredFrequency) {
        this.redBulletFiredFrequency = redBulletFiredFrequency;
    }

    public boolean isIsAlive() {
        return isAlive;
    }

    /**
     * Unlocking also clears the global Cursor lock; locking only stores the flag.
     */
    public void setIsCursorLocked(boolean isCursorLocked) {
        this.isCursorLocked = isCursorLocked;
        if (!isCursorLocked) {

            Cursor.setIsLocked(false);
        }
    }

    @Override
    public int lockedObjectIsOf() {
        return 0;
    }

    public boolean isChariotRiderKill() {
        return ChariotRiderKill;
    }

    /**
     * Setting true counts the kill in the engine total, plays the death sound, ends any freeze,
     * starts the coin flight from the rider's collision corner and releases the cursor. Setting
     * false only stores the flag.
     */
    public void setChariotRiderKill(boolean chariotRiderKill) {
        this.ChariotRiderKill = chariotRiderKill;

        if (chariotRiderKill) {

            BountyHunterEngine.totalEnemy++;

            SoundManager.getInstance().playSound(SoundManager.SOUND_ENEMY_DIE);
            setEnemyFreeze(false);

            setSore = true;
            scoreLine.init(getEnemyCollisonX(), getEnemyCollsionY(), Constants.SCORE_DISPLAY_ICON.getWidth(), 2);
            setIsCursorLocked(false);
        }
    }

    public boolean isEnemyFreeze() {
        return isEnemyFreeze;
    }

    public void setEnemyFreeze(boolean isEnemyFreeze) {
        this.isEnemyFreeze = isEnemyFreeze;
    }

}
