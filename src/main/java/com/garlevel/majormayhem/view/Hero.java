/*
 * Controls the player character as one shared instance. load builds its effects and animations,
 * and must run first. reset then places the hero off-screen in walk-in state 1. update and paint
 * are then called repeatedly, while touches arrive through pointerPress, pointerDragged and
 * pointerRelease. update picks the pose for the current state, copies that frame's bounds into the
 * collision fields, and handles falling, landing, obstacles and reload; paint draws the same pose
 * with its effect, the shadow and the hit overlay. A touch sets a target and a shoot animation,
 * and frameChanged spawns the bullet when that animation reaches a set frame. Hits lower health
 * and, at zero, move the hero and the engine into a die, revive or lose state.
 */
package com.garlevel.majormayhem.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.camera.CameraLockable;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.GameTextIds;
import com.garlevel.localization.LocalizedText;
import com.garlevel.majormayhem.helper.BoxUtil;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.majormayhem.helper.YPositionar;
import com.garlevel.majormayhem.powerups.PowerUpsManager;
import com.garlevel.majormayhem.view.bullet.BulletCollisionListener;
import com.garlevel.majormayhem.view.bullet.BulletHandler;
import com.garlevel.majormayhem.view.bullet.PistolBullet;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.util.Util;
import com.garlevel.util.ParabolicUtil;
import com.garlevel.util.ProjectileMotion;

import java.util.Vector;

/**
 * Implements the camera, Y positioning, bullet collision and animation listener interfaces, so the
 * camera, bullet handler and each GAnim can all call back into this one hero object.
 */
public class Hero implements CameraLockable, YPositionar, BulletCollisionListener, GAnimListener {
    /**
     * Magazine size. After the magazine empties, update adds one round per call until
     * remainingBullet equals this value, so an empty magazine takes ten update calls to refill.
     */
    private static final int TOTAL_BULLET = 10;
    /**
     * Number of run-shoot frame changes in one shot cycle. frameChanged fires on the first of
     * them, and update ends or restarts the cycle once currentFrame reaches this count.
     */
    private static final int MAX_RUNNING_FRAME = 3;
    /**
     * Shared through getHeroState and setHeroState. It starts at -1, which matches no case in
     * update or paint, until reset sets it to the walk-in state 1.
     */
    private static int heroState = -1;
    private static int heroPriviousState;
    public static final int TOTAL_DIVIDER = 5;
    /**
     * Width of one aiming column in pixels, computed again before each shot. Standing shots use
     * SCREEN_WIDTH / 5; running, blocked and airborne shots use SCREEN_WIDTH / 3.
     */
    private static int part;
    /**
     * When set, the jump state draws and collides with heroJump_Frame. paint clears it right after
     * drawing that frame, so it lasts for one paint unless it is set again.
     */
    public static boolean isOnTop = false;
    /**
     * True while a shot animation is active. setIsBulletFired also rewinds the idle animations
     * when it clears this flag; writing the field directly skips that rewind.
     */
    public static boolean isBulletFired = false;
    private int heroWidth;
    private int heroHeight;
    private int heroX;
    private int heroY;
    private int collisionX;
    private int collisionY;
    private GAnim heroStandAnim;
    private GAnim headDown;
    private GAnim StandUp;

    private GAnim heroRunAnim;
    private GAnim heroRunShutAnim;
    private GAnim heroRunShutAnim1; // 1
    private GAnim heroRunShutAnim2; // 2
    private GAnim heroRunShutAnim3; // 3
    private GAnim heroShutAnim; // 7-11 down to up
    private GAnim heroShutAnim1; // 7 down
    private GAnim heroShutAnim2; // 8
    private GAnim heroShutAnim3; // 9
    private GAnim heroShutAnim4; // 10
    private GAnim heroShutAnim5; // 11 up
    private GAnim heroJumpUpAnim;
    private GAnim heroJumpDownAnim;
    private GAnim stopRun;
    private GAnim positionToRun;
    private GAnim slideDown;
    private GAnim slide;
    private GAnim standRight;
    
    private boolean isJumpPress = false;
    /**
     * Indexed by BountyHunterCanvas.getCurrentBoss() to pick which bossTatra frame width sizes the
     * boss-level message box during the walk-in.
     */
    private int[] bossArray = new int[] { 6, 3, 0, 5, 4, 1 };
    private int[] blinkRectAlpha = new int[] { 200, 150, 100, 50, 0, 0, 0, 50, 100, 150, 200 };

    private int blinkCounter;

    int[][] runAnimationFrame;
    private boolean isHudBlink = false;

    Effect shadowEffect;

    /**
     * frame drawn while the hero is on top of a jump
     */
    private int heroJump_Frame = 70;
    /**
     * Maps a run-shoot animation cycle to a frame of the run loop, so the run resumes at the
     * matching step. For example, cycle 2 maps to frame 14.
     */
    private int[] runFrame = new int[] { 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23 };
    Effect bulletShuEffect;
    Effect standRightEffect;
    Effect standUpEffect;
    Effect hitBulletEffect;

    private Effect standShutEffect;
    private Effect runPositionEffect;
    private Effect resetEffect;
    private Effect jumpUpEffect;
    private Effect jumpDownEffect;
    private Effect jumpOnTopEffect;
    private Effect slideDownEffect;
    private Effect slideEffect;
    private Effect runEffect;
    private Effect standEffect;
    private Effect runShutEffect;
    private Effect runShutEffect1;
    private Effect runShutEffect2;
    private Effect standShutEffect1;
    private Effect standShutEffect2;
    private Effect standShutEffect3;
    private Effect standShutEffect4;
    Effect headDownEffect;

    private boolean isPaint = false;
    /**
     * whether the pointer is pressed
     */
    private boolean isPointerpressed = false;
    /**
     * damage dealt per bullet hit
     */
    private int damage = 10;
    /**
     * current health
     */
    private int characterCurrHealth = 0;
    /**
     * health
     */
    private int characterHealth = 0;
    public boolean isSideFight = false;
    public boolean secondJump = false;
    public boolean secondSlide = false;
    private boolean isFreeFall = false;

    private Vector runFireVect = new Vector();

    /**
     * total heart for health
     */
    private int totalHeart = 3;
    /**
     * Trajectory for jumps and falls. While the hero is in the jump state, getHeroY returns this
     * motion's Y rather than heroY.
     */
    ProjectileMotion motion = new ProjectileMotion();

    /**
     * Y written into heroY when a fall or jump lands on a platform. reset, and a landing at ground
     * level, set it to HERO_Y_POS.
     */
    public static int heroCurrentY;

    public AddedShape shape = null;
    /**
     * Alpha for the blood overlay, one entry for each paint after a hit. It fades in, stays fully
     * opaque for two paints, then fades out. Its length of 13 also sets how long update waits
     * before ending the hit state.
     */
    private int[] alphaArray = new int[] { 0, 0, 50, 100, 150, 200, 255, 255, 200, 150, 100, 50, 0 };

    /**
     * Collision rect index 1 of the current shooting frame. Its first two values offset the muzzle
     * flash and the bullet start from the hero position.
     */
    private int[] gunCollisionRect = new int[4];
    /**
     * Collision rect index 0 of the current pose. It is refreshed on every update and on every
     * state change.
     */
    public int[] charaterLegsCollisionRect = new int[4];

    private boolean showLevel = false;
    private static boolean isHittedByEnemy = false;
    /**
     * Frame counter shared by two effects. The revive blink counts it up to 12, and the blood
     * overlay steps it through alphaArray; each of them resets it to 0.
     */
    private static int collideCtr = 0;
    /**
     * The frame index last given to setCollisonDimentions. The die state draws this frame, so the
     * body keeps the last pose shown.
     */
    private int lastFrame;

    /**
     * True while the magazine refills. Every shooting path checks it and either returns or ends
     * the current shot.
     */
    private boolean bulletLoading = false;
    private boolean isShadowCollide = false;

    /**
     * Target of the current shot, as received by the pointer methods. Bullets fly toward it, and
     * the muzzle flash is rotated by the slope from the hero to this point.
     */
    private static int destinationX;
    private static int destinationY;
    private static int remainingBullet;
    /**
     * Counts frame changes of the run-shoot animation in frameChanged. A bullet leaves when it
     * becomes 1, and update sets it back to 0 after MAX_RUNNING_FRAME changes.
     */
    private static int currentFrame;
    /**
     * The single instance, created lazily by getInstance.
     */
    private static Hero mayhem;
    private int finalZ;
    private int shadowY;
    /**
     * Engine depth of the starting Y, taken in reset. It is the start depth of every bullet the
     * hero fires.
     */
    private int intialZ;

    /**
     * Hit point and zoom percent for the hit effect. checkBulletCollsion stores all three;
     * getDamaged stores only the point.
     */
    int zpercent;
    int bulletColideX;
    int bulletColideY;

    private static boolean isIsBulletFired() {
        return isBulletFired;
    }

    /**
     * When the flag is cleared, the idle animations of the current state are rewound so the pose
     * does not resume mid-loop. With isSideFight set, the stand state rewinds its side-fight
     * poses; otherwise it rewinds its idle loop and the run-position transition. The run state
     * rewinds its run loop. Setting the flag to true does nothing more.
     */
    public static void setIsBulletFired(boolean isBulletFired) {
        Hero.isBulletFired = isBulletFired;
        if (!isBulletFired) {
            if (getHeroState() == Constants.STATE_HERO_STAND) {
                if (Hero.getInstance().isSideFight) {
                    Hero.getInstance().headDownEffect.reset();
                    Hero.getInstance().headDown.reset();
                    Hero.getInstance().standUpEffect.reset();
                    Hero.getInstance().StandUp.reset();
                    Hero.getInstance().standRightEffect.reset();
                    Hero.getInstance().standRight.reset();
                } else {
                    Hero.getInstance().standEffect.reset();
                    Hero.getInstance().heroStandAnim.reset();
                    Hero.getInstance().runPositionEffect.reset();
                    Hero.getInstance().positionToRun.reset();
                }
            } else if (getHeroState() == Constants.STATE_HERO_RUN) {
                Hero.getInstance().heroRunAnim.reset();
                Hero.getInstance().runEffect.reset();
            }
        }

    }

    /**
     * The first call also binds the camera, because the constructor locks the camera onto the new
     * hero.
     */
    public static Hero getInstance() {
        if (mayhem == null) {
            mayhem = new Hero();
        }
        return mayhem;
    }

    private Hero() {
        // Locks the camera onto this hero through the CameraLockable getters below.
        Constants.camera.lockObject(this);
    }

    /**
     * Must run before reset, update or paint, which use these objects without null checks. Effects
     * come by fixed id from the character and blast effect sets, and animations come from the
     * engine's heroTantra. An exception is printed and leaves every object after the failing one
     * null.
     */
    public void load() {
        // Default column width, until the first touch sets its own.
        part = Constants.SCREEN_WIDTH / TOTAL_DIVIDER;
        try {
            shadowEffect = Constants.CHARACTER_EFFECT.createEffect(19);
            runShutEffect1 = Constants.CHARACTER_EFFECT.createEffect(1);
            runShutEffect1.reset();
            runShutEffect2 = Constants.CHARACTER_EFFECT.createEffect(2);
            runShutEffect2.reset();
            
            standShutEffect1 = Constants.CHARACTER_EFFECT.createEffect(5);
            standShutEffect1.reset();
            standShutEffect2 = Constants.CHARACTER_EFFECT.createEffect(6);
            standShutEffect2.reset();
            standShutEffect3 = Constants.CHARACTER_EFFECT.createEffect(7);
            standShutEffect3.reset();
            standShutEffect4 = Constants.CHARACTER_EFFECT.createEffect(8);
            standShutEffect4.reset();
            runPositionEffect = Constants.CHARACTER_EFFECT.createEffect(4);
            runPositionEffect.reset();
            resetEffect = Constants.CHARACTER_EFFECT.createEffect(3);
            resetEffect.reset();
            runEffect = Constants.CHARACTER_EFFECT.createEffect(0);
            runEffect.reset();

            standEffect = Constants.CHARACTER_EFFECT.createEffect(9);
            standEffect.reset();
            jumpUpEffect = Constants.CHARACTER_EFFECT.createEffect(10);
            jumpUpEffect.reset();
            jumpDownEffect = Constants.CHARACTER_EFFECT.createEffect(14);
            jumpDownEffect.reset();
            jumpOnTopEffect = Constants.CHARACTER_EFFECT.createEffect(13);
            jumpOnTopEffect.reset();

            slideEffect = Constants.CHARACTER_EFFECT.createEffect(12);
            slideEffect.reset();

            slideDownEffect = Constants.CHARACTER_EFFECT.createEffect(11);
            slideDownEffect.reset();
            standRightEffect = Constants.CHARACTER_EFFECT.createEffect(16);
            standRightEffect.reset();
            headDownEffect = Constants.CHARACTER_EFFECT.createEffect(17);
            headDownEffect.reset();
            standUpEffect = Constants.CHARACTER_EFFECT.createEffect(18);
            standUpEffect.reset();
            heroStandAnim = new GAnim(BountyHunterEngine.getInstance().heroTantra, 13);
            heroRunAnim = new GAnim(BountyHunterEngine.getInstance().heroTantra, 0);

            heroRunShutAnim1 = new GAnim(BountyHunterEngine.getInstance().heroTantra, 1); // 1
            heroRunShutAnim2 = new GAnim(BountyHunterEngine.getInstance().heroTantra, 2); // 2
            heroRunShutAnim3 = new GAnim(BountyHunterEngine.getInstance().heroTantra, 3); // 3

            heroShutAnim1 = new GAnim(BountyHunterEngine.getInstance().heroTantra, 7); // 7
                                                                                       // down
            heroShutAnim2 = new GAnim(BountyHunterEngine.getInstance().heroTantra, 8); // 8
            heroShutAnim3 = new GAnim(BountyHunterEngine.getInstance().heroTantra, 9); // 9
            heroShutAnim4 = new GAnim(BountyHunterEngine.getInstance().heroTantra, 10); // 10
            bulletShuEffect = Constants.BLASTEFFECT.createEffect(7);
            heroShutAnim5 = new GAnim(BountyHunterEngine.getInstance().heroTantra, 11); // 11
                                                                                        // up
            heroJumpUpAnim = new GAnim(BountyHunterEngine.getInstance().heroTantra, 14);
            heroJumpDownAnim = new GAnim(BountyHunterEngine.getInstance().heroTantra, 21);
            stopRun = new GAnim(BountyHunterEngine.getInstance().heroTantra, 4);
            positionToRun = new GAnim(BountyHunterEngine.getInstance().heroTantra, 6);
            hitBulletEffect = Constants.BLASTEFFECT.createEffect(11);
            slideDown = new GAnim(BountyHunterEngine.getInstance().heroTantra, 16);
            slide = new GAnim(BountyHunterEngine.getInstance().heroTantra, 17);
            standRight = new GAnim(BountyHunterEngine.getInstance().heroTantra, 22);
           headDown = new GAnim(BountyHunterEngine.getInstance().heroTantra, 23);
           StandUp = new GAnim(BountyHunterEngine.getInstance().heroTantra, 24);
           
            runAnimationFrame = new int[][] { { 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39 },
                    { 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51 },
                    { 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63 } };

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears firing, reload and hit state and rewinds the main animations. Unlike reset, it keeps
     * health, hearts, position and the current state.
     */
    public void resetAfterRevive() {
        setHudBlink(false);
        blinkCounter = 0;
        // Refills the magazine at once, with no gradual reload.
        remainingBullet = TOTAL_BULLET;
        bulletLoading = false;
        isHittedByEnemy = false;
        isJumpPress = false;
        setIsBulletFired(false);
        collideCtr = 0;
        hitBulletEffect.reset();
        heroShutAnim1.reset();
        heroRunAnim.reset();
        runEffect.reset();
        heroStandAnim.reset();
        standEffect.reset();
        heroShutAnim2.reset();
        heroShutAnim3.reset();
        heroShutAnim4.reset();
        heroShutAnim5.reset();
        heroJumpUpAnim.reset();
        heroJumpDownAnim.reset();
        runPositionEffect.reset();
        positionToRun.reset();
        resetEffect.reset();
        bulletShuEffect.reset();
    }

    /**
     * Prepares a fresh level: health from HERO_HEALTH, a full magazine, ground-level Y, and X
     * placed left of the screen edge. The walk-in state 1 then brings the hero into view.
     */
    public void reset() {
        setHudBlink(false);
        blinkCounter = 0;
        runFireVect.removeAllElements();
        isSideFight = false;
        isJumpPress = false;
        remainingBullet = TOTAL_BULLET;
        bulletLoading = false;
        isHittedByEnemy = false;
        collideCtr = 0;
        characterHealth = Constants.HERO_HEALTH;
        setCharacterCurrHealth(characterHealth);
        heroCurrentY = Constants.HERO_Y_POS;

        setIsBulletFired(false);
        collideCtr = 0;
        hitBulletEffect.reset();
        heroShutAnim1.reset();
        heroRunAnim.reset();
        runEffect.reset();
        heroStandAnim.reset();
        standEffect.reset();
        heroShutAnim2.reset();
        heroShutAnim3.reset();
        heroShutAnim4.reset();
        heroShutAnim5.reset();
        heroJumpUpAnim.reset();
        heroJumpDownAnim.reset();

        runPositionEffect.reset();
        positionToRun.reset();
        resetEffect.reset();
        bulletShuEffect.reset();
        stopRun.reset();
        secondJump = false;
        secondSlide = false;
        setFreeFall(false);
        shadowY = Constants.HERO_Y_POS;
        isShadowCollide = false;
        // Overrides the heart count that setCharacterCurrHealth derived from health above.
        totalHeart = 3;
        if (!runFireVect.isEmpty()) {
            runFireVect.removeAllElements();
        }
        showLevel = false;
        currentFrame = 0;
        // Moves the hero left by the width of frame 0, so the whole sprite starts hidden before
        // the walk-in.
        setHeroX(-BountyHunterEngine.getInstance().heroTantra.getFrameWidth(0));
        setHeroY(Constants.HERO_Y_POS);
        // Fills the leg rect and collision bounds from positionToRun's current frame, so they hold
        // valid values before the first update.
        BountyHunterEngine.getInstance().heroTantra.getCollisionRect(positionToRun.getCurrentFrame(), charaterLegsCollisionRect,
                0);
        setCollisonDimentions(positionToRun);
        // The start depth for bullets is fixed here from the ground-level Y.
        intialZ = BountyHunterEngine.getInstance().getZ(getHeroY());
        // Enters the walk-in state, which update's case 1 advances.
        setHeroState(1);

    }

    /**
     * Draws the shadow, then the pose for the current state with its matching effect, then the hit
     * overlay. It also advances the counters for the revive blink and the blood fade, so each call
     * moves those effects one step.
     */
    public void paint(Canvas g, Paint paint) {

        // After a revive, the hero is hidden on every even count: counts 1, 3, … 11 draw and 2, 4,
        // … 10 skip. At 12 the flag clears and the counter goes back to 0, so that frame is
        // skipped too.
        if (BountyHunterEngine.isFromRevivedState) {
            if(collideCtr < 12) {
                collideCtr++;
            }
            if (collideCtr >= 12) {
                BountyHunterEngine.isFromRevivedState = false;
                collideCtr = 0;
            }
            if (collideCtr % 2 == 0) {
                return;
            }
        }

        // No shadow is drawn for a dead hero. A jumping hero's shadow is scaled by the engine's
        // zoom percent for the current height; otherwise it is drawn at the shadowY found by
        // update.
        if (getHeroState() != Constants.STATE_HERO_DIE && getHeroState() != Constants.STATE_HERO_JUMP) {

            shadowEffect.setBgColor(0x9f4f2819);
            shadowEffect.paint(g, getHeroX() - Constants.camera.getCamX(), shadowY, true, paint);
        } else if (getHeroState() == Constants.STATE_HERO_JUMP) {

            shadowEffect.setBgColor(0x9f4f2819);
            int zPercentage = BountyHunterEngine.getInstance().getZoomPercent(getHeroY());
            shadowEffect.paint(g, getHeroX() - Constants.camera.getCamX(), shadowY, true, 0, zPercentage, 0, 0, paint);
        }
        // On a won and completed level, stopRun plays once and the idle loop then repeats,
        // whatever heroState is.
        if (BountyHunterEngine.getEngineState() == Constants.ENGINE_STATE_GAME_WIN
                && BountyHunterEngine.getInstance().isLevelComplete()) {
            if (!stopRun.isAnimationOver()) {
                resetEffect.paint(g, getHeroX() - Constants.camera.getCamX(), getHeroY() - Constants.camera.getCamY(), false,
                        paint);
                stopRun.render(g, getHeroX() - Constants.camera.getCamX(), getHeroY() - Constants.camera.getCamY(), 0, false);
            } else {
                standEffect.paint(g, getHeroX() - Constants.camera.getCamX(), getHeroY() - Constants.camera.getCamY(), true,
                        paint);
                heroStandAnim.render(g, getHeroX() - Constants.camera.getCamX(), getHeroY() - Constants.camera.getCamY(), 0,
                        true);
            }
        } else {
            switch (Hero.heroState) {
                case Constants.STATE_HERO_RUN:
                    // isPaint decides whether positionToRun plays first. It is true after a stand,
                    // so the transition plays. It is false after a landing, the walk-in or a
                    // run-to-run change, so the run loop starts at once.
                    if (!isIsBulletFired()) {
                        if (!positionToRun.isAnimationOver() && isPaint) {
                            runPositionEffect.paint(g, getHeroX() - Constants.camera.getCamX(), getHeroY()
                                    - Constants.camera.getCamY(), false, paint);
                            positionToRun.render(g, getHeroX() - Constants.camera.getCamX(), getHeroY()
                                    - Constants.camera.getCamY(), 0, false);
                        } else {

                            runEffect.paint(g, getHeroX() - Constants.camera.getCamX(), getHeroY() - Constants.camera.getCamY(),
                                    true, paint);
                            heroRunAnim.render(g, getHeroX() - Constants.camera.getCamX(), getHeroY() - Constants.camera.getCamY(),
                                    0, true);
                        }
                    } else {
                        // The flash and shoot effect are drawn only while the burst count is below
                        // MAX_RUNNING_FRAME. The flash sits at the gun rect, rotated by the slope
                        // from the hero to the target, and is held back during a reload.
                        if (currentFrame < MAX_RUNNING_FRAME) {
                            BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroRunShutAnim.getCurrentFrame(),
                                    gunCollisionRect, 1);
                            if (!bulletLoading) {
                                bulletShuEffect.paint(g, getHeroX() - Constants.camera.getCamX() + gunCollisionRect[0], getHeroY()
                                        - Constants.camera.getCamY() + gunCollisionRect[1], false,
                                        ParabolicUtil.getSlope(getHeroX(), getHeroY(), destinationX, destinationY), 0, 0, 0,
                                        paint);

                            }
                            if (heroRunShutAnim.getAnimId() != 3) {
                                runShutEffect.paintFrame(g, getHeroX() - Constants.camera.getCamX(), getHeroY()
                                        - Constants.camera.getCamY(), heroRunShutAnim.getAnimationCurrentCycle(), paint);
                            }
                        }
                        heroRunShutAnim.render(g, getHeroX() - Constants.camera.getCamX(), getHeroY() - Constants.camera.getCamY(),
                                0, true);

                    }

                    break;
                // A blocked hero uses the same run or run-shoot poses as the run state. Here,
                // though, the muzzle flash is not held back during a reload.
                case Constants.STATE_HERO_STAND_RIGHT:
                    if (!isIsBulletFired()) {
                        runEffect.paint(g, getHeroX() - Constants.camera.getCamX(), getHeroY() - Constants.camera.getCamY(), true,
                                paint);
                        heroRunAnim.render(g, getHeroX() - Constants.camera.getCamX(), getHeroY() - Constants.camera.getCamY(), 0,
                                true);

                    } else {
                        if (currentFrame < MAX_RUNNING_FRAME) {
                            BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroRunShutAnim.getCurrentFrame(),
                                    gunCollisionRect, 1);
                            bulletShuEffect.paint(g, getHeroX() - Constants.camera.getCamX() + gunCollisionRect[0], getHeroY()
                                    - Constants.camera.getCamY() + gunCollisionRect[1], false,
                                    ParabolicUtil.getSlope(getHeroX(), getHeroY(), destinationX, destinationY), 0, 0, 0, paint);
                            if (heroRunShutAnim.getAnimId() != 3) {
                                runShutEffect.paintFrame(g, getHeroX() - Constants.camera.getCamX(), getHeroY()
                                        - Constants.camera.getCamY(), heroRunShutAnim.getAnimationCurrentCycle(), paint);
                            }
                        }
                        heroRunShutAnim.render(g, getHeroX() - Constants.camera.getCamX(), getHeroY() - Constants.camera.getCamY(),
                                0, true);

                    }
                    break;
                // The walk-in is drawn at screen X without the camera offset; only Y is made
                // relative to the camera.
                case 1:
                    runEffect.paint(g, getHeroX(), getHeroY() - Constants.camera.getCamY(), true, paint);
                    heroRunAnim.render(g, getHeroX(), getHeroY() - Constants.camera.getCamY(), 0, true);
                    break;
                case Constants.STATE_HERO_STAND:
                    if (!isIsBulletFired()) {
                        // In a boss side fight the idle pose is headDown. Otherwise stopRun plays
                        // once after running, and then the idle loop follows.
                        if (BountyHunterEngine.isBossFight && isSideFight) {
                            
                            headDownEffect.paint(g, getHeroX() - Constants.camera.getCamX(),
                                    getHeroY() - Constants.camera.getCamY(), false, paint);
                            headDown.render(g, getHeroX() - Constants.camera.getCamX(),
                                    getHeroY() - Constants.camera.getCamY(), 0, false);
                            
                        } else if (!stopRun.isAnimationOver()) {
                            
                            resetEffect.paint(g, getHeroX() - Constants.camera.getCamX(),
                                    getHeroY() - Constants.camera.getCamY(), false, paint);
                            stopRun.render(g, getHeroX() - Constants.camera.getCamX(),
                                    getHeroY() - Constants.camera.getCamY(), 0, false);
                        } else if (stopRun.isAnimationOver()) {
                            heroStandAnim.render(g, getHeroX() - Constants.camera.getCamX(), getHeroY()
                                    - Constants.camera.getCamY(), 0, true);
                            standEffect.paint(g, getHeroX() - Constants.camera.getCamX(), getHeroY()
                                    - Constants.camera.getCamY(), true, paint);
                        }
                    } else {
                        // A side-fight shot plays StandUp once, then standRight for this shot and
                        // each later one.
                        if (BountyHunterEngine.isBossFight && isSideFight) {
                            if(!StandUp.isAnimationOver()) {
                                standUpEffect.paint(g, getHeroX() - Constants.camera.getCamX(),
                                        getHeroY() - Constants.camera.getCamY(), false, paint);
                                StandUp.render(g, getHeroX() - Constants.camera.getCamX(),
                                        getHeroY() - Constants.camera.getCamY(), 0, false);
                            } else {
                                standRightEffect.paint(g, getHeroX() - Constants.camera.getCamX(),
                                        getHeroY() - Constants.camera.getCamY(), false, paint);
                                standRight.render(g, getHeroX() - Constants.camera.getCamX(),
                                        getHeroY() - Constants.camera.getCamY(), 0, false);
                                
                            }
                            
                        } else {
                            // The flash starts at cycle 1, the same cycle at which frameChanged
                            // spawns the bullet. It is held back during a reload.
                            if (heroShutAnim != null && !heroShutAnim.isAnimationOver()) {

                                if (!bulletLoading && heroShutAnim.getAnimationCurrentCycle() >= 1) {
                                    bulletShuEffect.paint(g, getHeroX() - Constants.camera.getCamX() + gunCollisionRect[0],
                                            getHeroY() - Constants.camera.getCamY() + gunCollisionRect[1], false,
                                            ParabolicUtil.getSlope(getHeroX(), getHeroY(), destinationX, destinationY), 0, 0, 0,
                                            paint);

                                }
                                // The stand shoot effect is not drawn over animation id 11.
                                if (heroShutAnim.getAnimId() != 11) {
                                    standShutEffect.paint(g, getHeroX() - Constants.camera.getCamX(), getHeroY()
                                            - Constants.camera.getCamY(), false, paint);
                                }
                                heroShutAnim.render(g, getHeroX() - Constants.camera.getCamX(), getHeroY()
                                        - Constants.camera.getCamY(), 0, false);

                            } else if (heroShutAnim.isAnimationOver() && !stopRun.isAnimationOver()) {
                                resetEffect.paint(g, getHeroX() - Constants.camera.getCamX(), getHeroY() - Constants.camera.getCamY(),
                                        false, paint);
                                stopRun.render(g, getHeroX() - Constants.camera.getCamX(), getHeroY() - Constants.camera.getCamY(),
                                        0, false);
                            }
                        }
                    }
                    
                    break;
                // Jump poses are drawn at raw hero coordinates without the camera offset. A free
                // fall reuses the current run frame, and the top frame shows for one paint.
                // Otherwise motion's half flag chooses between the rising and falling animations.
                case Constants.STATE_HERO_JUMP:
                    if (isFreeFall()) {
                        runEffect.paintFrame(g, getHeroX(), getHeroY(), heroRunAnim.getAnimationCurrentCycle(), paint);
                        BountyHunterEngine.getInstance().heroTantra.DrawFrame(g, heroRunAnim.getCurrentFrame(), getHeroX(),
                                getHeroY(), 0);
                    } else if (isOnTop && !isFreeFall()) {
                        jumpOnTopEffect.paint(g, getHeroX(), getHeroY(), false, paint);
                        BountyHunterEngine.getInstance().heroTantra.DrawFrame(g, heroJump_Frame, getHeroX(), getHeroY(), 0);
                        isOnTop = false;
                    } else if (!motion.isOnHalf()) {
                        jumpUpEffect.paint(g, getHeroX(), getHeroY(), false, paint);
                        heroJumpUpAnim.render(g, getHeroX(), getHeroY(), 0, false);
                    } else if (motion.isOnHalf()) {
                        jumpDownEffect.paint(g, getHeroX(), getHeroY(), false, paint);
                        heroJumpDownAnim.render(g, getHeroX(), getHeroY(), 0, false);
                    }
                    break;
                // The body is drawn with lastFrame at the engine's final_Rip_Y. While the engine
                // is in the revive state, or has just left it, the canvas's yellow tint paint is
                // used instead.
                case Constants.STATE_HERO_DIE:
                    if (BountyHunterEngine.getEngineState() != Constants.ENGINE_STATE_REVIVE
                            && BountyHunterEngine.getEnginePreviousState() != Constants.ENGINE_STATE_REVIVE) {
                        BountyHunterEngine.getInstance().heroTantra.DrawFrame(g, lastFrame, getHeroX() - Constants.camera.getCamX(),
                                BountyHunterEngine.getInstance().final_Rip_Y - Constants.camera.getCamY(), 0);
                    } else {
                        BountyHunterEngine.getInstance().heroTantra.DrawFrameTest(g, lastFrame,
                                getHeroX() - Constants.camera.getCamX(), BountyHunterEngine.getInstance().final_Rip_Y
                                        - Constants.camera.getCamY(), 0, BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).getPaintYellowTint());
                    }
                    break;
                default:
                    break;
            }
            // The four corner blood images share the alpha for the current count, with the
            // right-side copies drawn through drawRegion. Alpha returns to 255 before the hit
            // effect, so that effect and later drawing are not faded.
            if (isHittedByEnemy) {
                if (collideCtr < alphaArray.length) {
                    paint.setAlpha(alphaArray[collideCtr]);
                }

                GraphicsUtil.drawBitmap(g, Constants.BLOOD1_IMG.getImage(), 0, 0, 0, paint);
                GraphicsUtil.drawBitmap(g, Constants.BLOOD2_IMG.getImage(), 0, Constants.BLOOD1_IMG.getHeight(), 0, paint);
                GraphicsUtil.drawRegion(g, Constants.BLOOD2_IMG.getImage(), Constants.SCREEN_WIDTH - Constants.BLOOD1_IMG.getWidth(), 0,
                        2, 0, paint);
                GraphicsUtil.drawRegion(g, Constants.BLOOD1_IMG.getImage(), Constants.SCREEN_WIDTH - Constants.BLOOD1_IMG.getWidth(),
                        Constants.SCREEN_HEIGHT - Constants.BLOOD1_IMG.getHeight(), 2, 0, paint);
                paint.setAlpha(255);
                if (!hitBulletEffect.isEffectOver()) {
                    hitBulletEffect.paint(g, bulletColideX, bulletColideY, false, 0, zpercent, 0, 0, paint);
                }

                // Advances once per paint until it reaches 13. update treats that as the end of
                // the overlay.
                if (collideCtr < alphaArray.length) {
                    collideCtr++;
                }
            }
        }

    }

    /**
     * Turns a frame's local bounds into world collision values. Collision X and Y are the hero
     * position plus the frame's minimum X and Y. For example, hero X 100 with a frame minimum X of
     * -20 gives collision X 80. The frame is also stored as lastFrame for the die pose.
     */
    private void setCollisonDimentions(int frameID) {
        lastFrame = frameID;
        setCollisionX(getHeroX() + BountyHunterEngine.getInstance().heroTantra.getFrameMinimumX(frameID));
        setCollisionY(getHeroY() + BountyHunterEngine.getInstance().heroTantra.getFrameMinimumY(frameID));
        setHeroWidth(BountyHunterEngine.getInstance().heroTantra.getFrameWidth(frameID));
        setHeroHeight(BountyHunterEngine.getInstance().heroTantra.getFrameHeight(frameID));
    }

    /**
     * Same as the int overload, but reads the frame from the animation's current frame.
     */
    private void setCollisonDimentions(GAnim currentAnim) {
        lastFrame = currentAnim.getCurrentFrame();
        setCollisionX(getHeroX() + BountyHunterEngine.getInstance().heroTantra.getFrameMinimumX(currentAnim.getCurrentFrame()));
        setCollisionY(getHeroY() + BountyHunterEngine.getInstance().heroTantra.getFrameMinimumY(currentAnim.getCurrentFrame()));
        setHeroWidth(BountyHunterEngine.getInstance().heroTantra.getFrameWidth(currentAnim.getCurrentFrame()));
        setHeroHeight(BountyHunterEngine.getInstance().heroTantra.getFrameHeight(currentAnim.getCurrentFrame()));
    }

    /**
     * Performs one step in this order: shadow height, reload, hit recovery, fall detection, the
     * state switch, and finally the wall check. The collision bounds and leg rect are refreshed
     * for the pose paint will draw, so BoxUtil checks use the shape of this frame.
     */
    public void update() {
        isShadowCollide = false;
        // Looks for a platform on layer 3 at the hero's X and the current shadow height. The first
        // match moves the shadow to that platform's top plus WALK_SPEED; if none matches, it drops
        // back to the ground level HERO_Y_POS.
        for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects(3).size(); i++) {
            AddedShape shape = (AddedShape) RunnerManager.getManager().getOnScreenObjects(3).elementAt(i);
            if (RunnerManager.getManager().isPlatformShape(shape.getShape())) {
                if (Util
                        .isInRect(
                                shape.getX() - RunnerManager.getManager().getCurrentCamX(3),
                                shape.getY(), shape.getShape().getWidth(), shape.getShape().getHeight(), getHeroX(),
                                shadowY)) {
                    isShadowCollide = true;
                    shadowY = shape.getY() + Constants.WALK_SPEED;
                    break;
                }
            }

        }
        if (!isShadowCollide) {
            shadowY = Constants.HERO_Y_POS;
        }

        // An empty magazine ends firing and starts the reload. isBulletFired is cleared directly
        // here, so the rewind in setIsBulletFired does not run.
        if (!bulletLoading && remainingBullet <= 0) {
            isPointerpressed = false;
            isBulletFired = false;
            if (heroShutAnim != null) {
                heroShutAnim.reset();
                standShutEffect.reset();
            }
            bulletLoading = true;
            if (isSideFight) {
                standRightEffect.reset();
                standRight.reset();
            }
            
        }
        // Adds one round per update. Starting from 0, the first step runs in the same update that
        // began the reload, and the tenth step reaches TOTAL_BULLET and ends it.
        if (bulletLoading) {

            if (++remainingBullet == TOTAL_BULLET) {
                remainingBullet = TOTAL_BULLET;
                bulletLoading = false;
            }
        }

        // The hit state ends only when the hit effect is over and paint has stepped through all of
        // alphaArray.
        if (isHittedByEnemy) {
            if (hitBulletEffect.isEffectOver() && collideCtr >= alphaArray.length) {

                isHittedByEnemy = false;
                hitBulletEffect.reset();
                collideCtr = 0;
            }

        }

        // Starts a fall when the hero is above ground level with nothing beneath. The motion
        // begins at the current point with zero height and is marked as past its half, so it only
        // descends.
        if (getHeroState() != Constants.STATE_HERO_JUMP && !isFreeFall()
                && !BoxUtil.isCollisionAtBottom(getHeroX(), getCollisionY(), this, 3)
                && getHeroY() != Constants.HERO_Y_POS) {
            motion.initFromHeight(getHeroX(), getHeroY(), 0, 90);
            motion.setUpdateSpeed(120);
            motion.setIsOnHalf(true);
            setFreeFall(true);
            setHeroState(Constants.STATE_HERO_JUMP);
        }

        switch (Hero.heroState) {
            case Constants.STATE_HERO_RUN:
                // Without a shot, the hero uses positionToRun while that transition plays, then
                // the run loop, for its bounds and leg rect.
                if (!isIsBulletFired()) {
                    if (!positionToRun.isAnimationOver() && isPaint) {
                        setCollisonDimentions(positionToRun);
                        BountyHunterEngine.getInstance().heroTantra.getCollisionRect(positionToRun.getCurrentFrame(),
                                charaterLegsCollisionRect, 0);
                    } else {
                        setCollisonDimentions(heroRunAnim);
                        BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroRunAnim.getCurrentFrame(),
                                charaterLegsCollisionRect, 0);
                    }

                    // A wall on the right stops the run. The check after the switch does the same
                    // for the other states.
                    if (BoxUtil.isCollisionAtRight(getCollisionX(), getCollisionY(), this, 3)) {
                        setHeroState(Constants.STATE_HERO_STAND_RIGHT);
                    }
                    if (!BoxUtil.isCollisionAtBottom(getHeroX(), getCollisionY(), this, 3)
                            && getHeroY() != Constants.HERO_Y_POS) {
                        motion.initFromHeight(getHeroX(), getHeroY(), 0, 90);
                        motion.setUpdateSpeed(120);
                        motion.setIsOnHalf(true);
                        setFreeFall(true);
                        setHeroState(Constants.STATE_HERO_JUMP);
                    }
                } else {
                    // A reload that starts during a run burst ends the burst at once and returns
                    // to the plain run loop.
                    if (bulletLoading) {
                        isPointerpressed = false;
                        currentFrame = 0;
                        runFireVect.removeAllElements();
                        setIsBulletFired(false);
                        setHeroState(Constants.STATE_HERO_RUN);
                        break;
                    }
                    setCollisonDimentions(heroRunShutAnim);
                    if (!BoxUtil.isCollisionAtBottom(getCollisionX(), getCollisionY(), this, 3)
                            && getHeroY() != Constants.HERO_Y_POS) {
                        motion.initFromHeight(getHeroX(), getHeroY(), 0, 90);
                        motion.setUpdateSpeed(100);
                        motion.setIsOnHalf(true);
                        setFreeFall(true);
                        setHeroState(Constants.STATE_HERO_JUMP);
                    }
                    // When a burst of MAX_RUNNING_FRAME frame changes completes, a released
                    // pointer returns to the run loop. A held pointer sets the count back to 0, so
                    // another bullet leaves on the next frame change.
                    if (currentFrame >= MAX_RUNNING_FRAME || !isPointerpressed && bulletLoading) {
                        if (!isPointerpressed) {
                            // runFrame picks the run frame that matches the shoot pose, so the
                            // legs continue in step.
                            heroRunAnim.setCurrentFrame(runFrame[heroRunShutAnim.getAnimationCurrentCycle()]);
                            runEffect.setTimeFrameId(heroRunAnim.getAnimationCurrentCycle());
                            currentFrame = 0;
                            runFireVect.removeAllElements();
                            setIsBulletFired(false);
                            // A run-to-run change keeps isPaint false in setHeroState, so
                            // positionToRun is skipped.
                            setHeroState(Constants.STATE_HERO_RUN);

                        } else {
                            currentFrame = 0;
                        }

                    }

                }
                break;
            case Constants.STATE_HERO_STAND_RIGHT:
                if (!isIsBulletFired()) {
                    setCollisonDimentions(heroRunAnim);
                    BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroRunAnim.getCurrentFrame(),
                            charaterLegsCollisionRect, 0);
                } else {
                    setCollisonDimentions(heroRunShutAnim);
                    if (!BoxUtil.isCollisionAtBottom(getCollisionX(), getCollisionY(), this, 3)
                            && getHeroY() != Constants.HERO_Y_POS) {
                        motion.initFromHeight(getHeroX(), getHeroY(), 0, 90);
                        motion.setUpdateSpeed(100);
                        motion.setIsOnHalf(true);
                        setFreeFall(true);
                        setHeroState(Constants.STATE_HERO_JUMP);
                    }
                    // Each burst of MAX_RUNNING_FRAME frame changes ends if the pointer is up, or
                    // restarts if it is held.
                    if (currentFrame >= MAX_RUNNING_FRAME) {
                        if (!isPointerpressed) {
                            currentFrame = 0;
                            runFireVect.removeAllElements();
                            setIsBulletFired(false);
                            setHeroState(Constants.STATE_HERO_STAND_RIGHT);
                        } else if (isPointerpressed) {
                            currentFrame = 0;
                        }
                    }

                    // A reload cancels the blocked-state shot.
                    if (bulletLoading) {
                        isPointerpressed = false;
                        currentFrame = 0;
                        runFireVect.removeAllElements();
                        setIsBulletFired(false);
                        setHeroState(Constants.STATE_HERO_STAND_RIGHT);
                        break;
                    }
                }
                break;
            case Constants.STATE_HERO_STAND:

                if (!isIsBulletFired()) {
                    if (BountyHunterEngine.isBossFight && isSideFight) {
                        BountyHunterEngine.getInstance().heroTantra.getCollisionRect(headDown.getCurrentFrame(),
                                charaterLegsCollisionRect, 0);
                        setCollisonDimentions(headDown);
                    } else if (!stopRun.isAnimationOver()) {
                        setCollisonDimentions(stopRun);                        
                        BountyHunterEngine.getInstance().heroTantra.getCollisionRect(stopRun.getCurrentFrame(),
                                charaterLegsCollisionRect, 0);
                    } else {
                        setCollisonDimentions(heroStandAnim);
                        BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroStandAnim.getCurrentFrame(),
                                charaterLegsCollisionRect, 0);
                    }
                } else {
                    // A reload cancels the stand shot and returns to idle.
                    if (bulletLoading) {
                        isPointerpressed = false;
                        currentFrame = 0;
                        setIsBulletFired(false);
                        setHeroState(Constants.STATE_HERO_STAND);
                        break;
                    } else if (BountyHunterEngine.isBossFight && isSideFight) {
                        if(!StandUp.isAnimationOver()) {
                            setCollisonDimentions(StandUp);
                            BountyHunterEngine.getInstance().heroTantra.getCollisionRect(StandUp.getCurrentFrame(),
                                    charaterLegsCollisionRect, 0);
                        } else {
                            setCollisonDimentions(standRight);
                            BountyHunterEngine.getInstance().heroTantra.getCollisionRect(standRight.getCurrentFrame(),
                                    charaterLegsCollisionRect, 0);
                            BountyHunterEngine.getInstance().heroTantra.getCollisionRect(standRight.getCurrentFrame(),
                                    gunCollisionRect, 1);
                        }
                        
                        // When a side-fight shot finishes, a held pointer aims another one at
                        // destinationX. A released pointer rewinds the side-fight poses and
                        // returns to idle.
                        if (standRight.isAnimationOver() || !isPointerpressed && bulletLoading) {
                            if (isPointerpressed) {
                                addStandShootAnim(destinationX);
                                standRight.reset();
                                standRightEffect.reset();
                            } else {
                                standUpEffect.reset();
                                StandUp.reset();
                                standRightEffect.reset();
                                standRight.reset();
                                setIsBulletFired(false);
                                setHeroState(Constants.STATE_HERO_STAND);
                                break;
                            }
                        }
                    } else {
                        if (heroShutAnim != null && !heroShutAnim.isAnimationOver()) {
                            setCollisonDimentions(heroShutAnim);
                            BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroShutAnim.getCurrentFrame(),
                                    charaterLegsCollisionRect, 0);
                            BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroShutAnim.getCurrentFrame(),
                                    gunCollisionRect, 1);
                        } else if (!stopRun.isAnimationOver()) {
                            setCollisonDimentions(stopRun);
                            BountyHunterEngine.getInstance().heroTantra.getCollisionRect(stopRun.getCurrentFrame(),
                                    charaterLegsCollisionRect, 0);
                        }

                        // When the stand shot is over, or the pointer is released, a held pointer
                        // starts a new shot at destinationX. A released pointer waits for stopRun
                        // to finish, then rewinds and returns to idle.
                        if (heroShutAnim != null && (heroShutAnim.isAnimationOver() || !isPointerpressed)) {
                            if (isPointerpressed) {
                                standShutEffect.reset();
                                bulletShuEffect.reset();
                                addStandShootAnim(destinationX);
                                heroShutAnim.reset();
                            } else {
                                if (stopRun.isAnimationOver()) {
                                    standShutEffect.reset();
                                    bulletShuEffect.reset();
                                    heroShutAnim.reset();
                                    setIsBulletFired(false);
                                    setHeroState(Constants.STATE_HERO_STAND);
                                }
                            }
                        }
                    }
                }
                break;
            // Advances the trajectory. frameChanged skips run-shoot frames during a jump, so a
            // pending shot spawns here instead. The bullet starts from the hero X and the middle
            // of the collision box, uses the layer from getTargetLayerID, and the flag is then
            // cleared, so each touch in the air fires once.
            case Constants.STATE_HERO_JUMP:
                motion.update();
                if (isBulletFired) {
                    remainingBullet--;
                    PistolBullet bullet = new PistolBullet();
                    finalZ = BountyHunterEngine.getInstance().getZ(destinationY);
                    BountyHunterEngine.setShutBulletCounter(BountyHunterEngine.getShutBulletCounter() + 1);
                    bullet.init(damage, getHeroX(), getCollisionY() + (getHeight() >> 1), intialZ, destinationX, destinationY,
                            finalZ, Constants.BULEET_SPED2, 0, 100, getTargetLayerID(destinationX, destinationY), true, this,
                            1);
                    BulletHandler.getInstance().addBullet(bullet);
                    SoundManager.getInstance().playSound(SoundManager.SOUND_HERO_BULLET_FIRE);
                    setIsBulletFired(false);
                }
                if (isFreeFall()) {
                    BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroRunAnim.getCurrentFrame(),
                            charaterLegsCollisionRect, 0);
                    setCollisonDimentions(heroRunAnim.getCurrentFrame());
                } else if (!motion.isOnHalf()) {
                    setCollisonDimentions(heroJumpUpAnim);
                    BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroJumpUpAnim.getCurrentFrame(),
                            charaterLegsCollisionRect, 0);

                } else {
                    if (isOnTop) {
                        setCollisonDimentions(heroJump_Frame);
                        BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroJump_Frame, charaterLegsCollisionRect, 0);

                    } else if (motion.isOnHalf()) {
                        setCollisonDimentions(heroJumpDownAnim);
                        BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroJumpDownAnim.getCurrentFrame(),
                                charaterLegsCollisionRect, 0);
                    }

                }
                // Only a descending motion can land. Touching a platform sets Y to heroCurrentY,
                // and passing below HERO_Y_POS snaps Y back to the ground. Either way the jump
                // animations rewind, and the hero runs, or stands if the engine's stopUpdate is
                // set.
                if (motion.isOnHalf()
                        && BoxUtil.isCollisionAtBottom(getCollisionX(), getCollisionY(), this, 3)) {
                    setHeroY(heroCurrentY);
                    setFreeFall(false);
                    jumpDownEffect.reset();
                    jumpOnTopEffect.reset();
                    jumpUpEffect.reset();
                    heroJumpDownAnim.reset();
                    heroJumpUpAnim.reset();
                    jumpUpEffect.reset();
                    if (BountyHunterEngine.stopUpdate) {
                        setHeroState(Constants.STATE_HERO_STAND);
                    } else {
                        setHeroState(Constants.STATE_HERO_RUN);
                    }

                } else if (motion.isOnHalf() && motion.getY() > Constants.HERO_Y_POS) {
                    setFreeFall(false);
                    jumpDownEffect.reset();
                    jumpOnTopEffect.reset();
                    jumpUpEffect.reset();
                    heroJumpDownAnim.reset();
                    setHeroY(Constants.HERO_Y_POS);
                    heroCurrentY = Constants.HERO_Y_POS;
                    heroJumpUpAnim.reset();
                    jumpUpEffect.reset();
                    if (BountyHunterEngine.stopUpdate) {
                        setHeroState(Constants.STATE_HERO_STAND);
                    } else {
                        setHeroState(Constants.STATE_HERO_RUN);
                    }
                }
                break;
            // The walk-in moves the hero right by WALK_SPEED on each update.
            case 1:
                setHeroX(getHeroX() + Constants.WALK_SPEED);
                // The start message shows once per reset, on the first update at or left of half
                // of HERO_X_POS.
                if (!BountyHunterCanvas.isInServivalMode && !showLevel && getHeroX() <= Constants.HERO_X_POS >> 1) {
                    showLevel = true;
                    // Missions are shown counting from 1, and every fifth one (5, 10 and so on)
                    // gets the boss-level text.
                    int currentLevel = BountyHunterCanvas.getCurrentMission() + 1;
                    if (currentLevel % 5 == 0) {
                        DisplayMessage.getInstance().setHelpText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL));

                        // The box height is the boss frame width plus two font heights, halved.
                        // For example, a width of 100 and a font height of 20 give 140, which
                        // passes 70.
                        int remainingHeight = BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).bossTatra
                                .getFrameWidth(bossArray[BountyHunterCanvas.getCurrentBoss()]) + (Constants.GAME_FONT.getFontHeight() << 1);
                        DisplayMessage.getInstance().initXY(0, Constants.SCREEN_HEIGHT >> 1, 0, 0, Constants.SCREEN_WIDTH,
                                remainingHeight >> 1);
                    } else {
                        DisplayMessage.getInstance().setHelpText(
                                LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_MISSION) + " " + (currentLevel));
                        DisplayMessage.getInstance().initXY(0, Constants.SCREEN_HEIGHT >> 1, 0, 0, Constants.SCREEN_WIDTH,
                                Constants.GAME_FONT.getFontHeight() << 1);

                    }
                    DisplayMessage.getInstance().setIsHelpDispaly(true);
                } else if (BountyHunterCanvas.isInServivalMode && !showLevel && getHeroX() <= Constants.HERO_X_POS >> 1) {

                    DisplayMessage.getInstance().setHelpText(
                            LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BEAT_HIGHSCORE) + " "
                                    + BountyHunterCanvas.noOfEnemiesKilled);
                    DisplayMessage.getInstance().initXY(0, Constants.SCREEN_HEIGHT >> 1, 0, 0, Constants.SCREEN_WIDTH,
                            Constants.GAME_FONT.getFontHeight() << 1);
                    showLevel = true;
                    DisplayMessage.getInstance().setIsHelpDispaly(true);

                }

                // Once the hero reaches HERO_X_POS, X is clamped there, the power-ups start and
                // running begins.
                if (getHeroX() >= Constants.HERO_X_POS) {
                    setHeroX(Constants.HERO_X_POS);
                    PowerUpsManager.getInstance().init();
                    setHeroState(Constants.STATE_HERO_RUN);
                }
                break;
            default:
                break;
        }

        // A wall at the hero's right, checked from the top of the pose, blocks every state except
        // jumping and the blocked state itself.
        if (getHeroState() != Constants.STATE_HERO_STAND_RIGHT && getHeroState() != Constants.STATE_HERO_JUMP) {
            if (BoxUtil.isCollisionAtRight(getCollisionX(), getHeroY() - getHeroHeight(), this, 3)) {
                setHeroState(Constants.STATE_HERO_STAND_RIGHT);
            }
        }

    }

    /**
     * Sends a touch to jump or to shoot. The jump button's hit box reaches past the button by a
     * quarter of its width on the left and a quarter of its height on top. For example, an 80 by
     * 60 button on an 800 by 480 screen gives a box starting at x 700 and y 405 that is 120 wide
     * and 100 high.
     */
    public void pointerPress(int x, int y) {
        if (getHeroState() == 1) {
            if (BountyHunterEngine.stopUpdate) {
                if (getHeroState() == Constants.STATE_HERO_JUMP) {
                    return;
                }
            }
        }

        // Set for every touch, including a jump. update keeps firing while it stays true.
        isPointerpressed = true;
        if (com.garlevel.util.Util.isInRect(Constants.SCREEN_WIDTH
                - (Constants.JUMP_BUTTON.getWidth() + (Constants.JUMP_BUTTON.getWidth() >> 2)), Constants.SCREEN_HEIGHT
                - (Constants.JUMP_BUTTON.getHeight() + (Constants.JUMP_BUTTON.getHeight() >> 2)),
                Constants.JUMP_BUTTON.getWidth() + (Constants.JUMP_BUTTON.getWidth() >> 1),
                Constants.JUMP_BUTTON.getHeight() + (Constants.JUMP_BUTTON.getWidth() >> 1), x, y)) {

            // A jump is only allowed while running or blocked. The touch then ends without firing.
            if ((getHeroState() == Constants.STATE_HERO_RUN || getHeroState() == Constants.STATE_HERO_STAND_RIGHT)) {
                isJumpPress = true;
                motion.initFromHeight(getHeroX(), getHeroY(), Constants.HERO_JUMP_HEIGHT, 90);
                motion.setUpdateSpeed(Constants.HERO_JUMP_SPEED);
                setHeroState(Constants.STATE_HERO_JUMP);
                return;
            }
        }

        // Touches with Y greater than BULLET_Y_RANGE never fire.
        if (y > Constants.BULLET_Y_RANGE) {
            return;
        }
        if (getHeroState() == Constants.STATE_HERO_STAND) {
            if (bulletLoading) {
                return;
            }
            // The first touch rewinds the side-fight poses and starts a stand shot. A touch during
            // a shot only moves the target; the loop in update aims the next shot there.
            if (!isIsBulletFired()) {              
                headDownEffect.reset();
                StandUp.reset();
                standUpEffect.reset();
                headDown.reset();
                part = Constants.SCREEN_WIDTH / TOTAL_DIVIDER;
                Hero.destinationX = x;
                Hero.destinationY = y;
                addStandShootAnim(x);
            } else {
                if (bulletLoading) {
                    return;
                }
                part = Constants.SCREEN_WIDTH / TOTAL_DIVIDER;
                Hero.destinationX = x;
                Hero.destinationY = y;
            }
        } else if (getHeroState() == Constants.STATE_HERO_RUN || getHeroState() == Constants.STATE_HERO_STAND_RIGHT
                || (getHeroState() == Constants.STATE_HERO_JUMP && !(com.garlevel.util.Util.isInRect(Constants.SCREEN_WIDTH
                        - (Constants.JUMP_BUTTON.getWidth() + (Constants.JUMP_BUTTON.getWidth() >> 2)),
                        Constants.SCREEN_HEIGHT - (Constants.JUMP_BUTTON.getHeight() + (Constants.JUMP_BUTTON.getHeight() >> 2)),
                        Constants.JUMP_BUTTON.getWidth() + (Constants.JUMP_BUTTON.getWidth() >> 1),
                        Constants.JUMP_BUTTON.getHeight() + (Constants.JUMP_BUTTON.getWidth() >> 1), x, y)))) {
            // Touches while running, blocked or airborne (outside the jump button) use three
            // aiming columns. A touch during a burst only moves the target.
            if (bulletLoading) {
                return;
            }
            if (!isIsBulletFired()) {
                part = Constants.SCREEN_WIDTH / 3;
                Hero.destinationX = x;
                Hero.destinationY = y;

                addRunShootFrame(x);

            } else {
                part = Constants.SCREEN_WIDTH / 3;
                Hero.destinationX = x;
                Hero.destinationY = y;
            }
        }
    }

    /**
     * Releasing ends held fire: update sees the flag cleared at the end of the current burst or
     * shot. During the walk-in the flag is left unchanged.
     */
    public void pointerRelease(int x, int y) {
        if (Hero.getInstance().isJumpPress()) {
            Hero.getInstance().setJumpPress(false);
        }

        if (getHeroState() == 1) {
            return;
        }
        isPointerpressed = false;
    }

    /**
     * Dragging keeps fire held and moves the target. While running or blocked, each move also
     * picks the run-shoot pose again for the new X. While standing, it only moves the target when
     * the point has changed.
     */
    public void pointerDragged(int x, int y) {
        if (getHeroState() == 1) {
            return;
        }
        isPointerpressed = true;

        if (getHeroState() == Constants.STATE_HERO_RUN || getHeroState() == Constants.STATE_HERO_STAND_RIGHT) {
            if (isIsBulletFired()) {
                if (bulletLoading) {
                    return;
                }
                part = Constants.SCREEN_WIDTH / 3;
                Hero.destinationX = x;
                Hero.destinationY = y;
                addRunShootFrame(x);

            }
        }

        if (getHeroState() == Constants.STATE_HERO_STAND) {
            if (isIsBulletFired()) {
                if (Hero.destinationX != x || Hero.destinationY != y) {
                    if (bulletLoading) {
                        return;
                    }
                    part = Constants.SCREEN_WIDTH / TOTAL_DIVIDER;
                    Hero.destinationX = x;
                    Hero.destinationY = y;
                }
            }
        }
    }

    public void keyPress(int keyCode, int gameAction) {
    }

    public void keyRelease(int keyCode, int gameAction) {
        if (getHeroState() == 1) {
            return;
        }

    }

    public static int getHeroState() {
        return heroState;
    }

    /**
     * Every state change goes through here. The checks below read the outgoing state, which is
     * still in Hero.heroState, and rewind that state's animations so a later return starts fresh.
     */
    public static void setHeroState(int heroState) {
        // The previous state is updated only when the new state differs from the one already
        // recorded. For example, RUN to JUMP records RUN; landing back in RUN leaves RUN recorded,
        // since it equals the stored value.
        if (heroState != getHeroPriviousState()) {
            setHeroPriviousState(Hero.heroState);
        }

        if (Hero.heroState == Constants.STATE_HERO_RUN) {
            setIsBulletFired(false);
            getInstance().resetEffect.reset();
            getInstance().stopRun.reset();
            getInstance().bulletShuEffect.reset();
            getInstance().heroRunAnim.reset();
            getInstance().runEffect.reset();
            getInstance().runPositionEffect.reset();
            getInstance().positionToRun.reset();
        }
        if (Hero.heroState == Constants.STATE_HERO_STAND) {
            getInstance().standEffect.reset();
            getInstance().heroStandAnim.reset();
            getInstance().runPositionEffect.reset();
            getInstance().positionToRun.reset();
            setIsBulletFired(false);
        }

        // isPaint is false after leaving the walk-in, a jump or a slide, or on a run-to-run
        // change; it is true otherwise. The run state plays positionToRun only while isPaint is
        // true.
        if (Hero.heroState == 1 || Hero.heroState == Constants.STATE_HERO_JUMP
                || (Hero.heroState == Constants.STATE_HERO_RUN && heroState == Constants.STATE_HERO_RUN)
                || Hero.heroState == Constants.STATE_HERO_SLIDE) {
            getInstance().isPaint = false;
        } else {
            getInstance().isPaint = true;
        }
        if (Hero.heroState == Constants.STATE_HERO_STAND && heroState == Constants.STATE_HERO_STAND) {
            getInstance().standEffect.reset();
            getInstance().heroStandAnim.reset();
        }

        // Collision data is refreshed at once for the new state, so checks made before the next
        // update already use the new pose.
        Hero.heroState = heroState;
        getInstance().setDimentionOnState();
    }

    /**
     * Uses the same pose choice as update's switch, but without its transitions or firing.
     */
    private void setDimentionOnState() {
        switch (Hero.heroState) {
            case Constants.STATE_HERO_RUN:
                if (!isIsBulletFired()) {
                    if (!positionToRun.isAnimationOver() && isPaint) {
                        setCollisonDimentions(positionToRun);
                        BountyHunterEngine.getInstance().heroTantra.getCollisionRect(positionToRun.getCurrentFrame(),
                                charaterLegsCollisionRect, 0);
                    } else {
                        setCollisonDimentions(heroRunAnim);
                        BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroRunAnim.getCurrentFrame(),
                                charaterLegsCollisionRect, 0);
                    }
                } else {
                    setCollisonDimentions(heroRunShutAnim);

                }
                break;
            case Constants.STATE_HERO_STAND_RIGHT:
                if (!isIsBulletFired()) {
                    setCollisonDimentions(heroRunAnim);
                    BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroRunAnim.getCurrentFrame(),
                            charaterLegsCollisionRect, 0);
                } else {
                    setCollisonDimentions(heroRunShutAnim);
                }
                break;
            case Constants.STATE_HERO_STAND:
                if (!isIsBulletFired()) {
                    if (BountyHunterEngine.isBossFight && isSideFight) {
                        BountyHunterEngine.getInstance().heroTantra.getCollisionRect(headDown.getCurrentFrame(),
                                charaterLegsCollisionRect, 0);
                        setCollisonDimentions(headDown);
                    } else if (!stopRun.isAnimationOver()) {
                        setCollisonDimentions(stopRun);
                        BountyHunterEngine.getInstance().heroTantra.getCollisionRect(stopRun.getCurrentFrame(),
                                charaterLegsCollisionRect, 0);
                    } else {
                        setCollisonDimentions(heroStandAnim);
                        BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroStandAnim.getCurrentFrame(),
                                charaterLegsCollisionRect, 0);
                    }
                } else {
                    if (BountyHunterEngine.isBossFight && isSideFight) {
                        
                        if(!StandUp.isAnimationOver()) {
                            setCollisonDimentions(StandUp);
                            BountyHunterEngine.getInstance().heroTantra.getCollisionRect(StandUp.getCurrentFrame(),
                                    charaterLegsCollisionRect, 0);
                        }else {
                            setCollisonDimentions(standRight);
                            BountyHunterEngine.getInstance().heroTantra.getCollisionRect(standRight.getCurrentFrame(),
                                    charaterLegsCollisionRect, 0);
                        }
                    } else
                    if (heroShutAnim != null && !heroShutAnim.isAnimationOver()) {
                        setCollisonDimentions(heroShutAnim);
                        BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroShutAnim.getCurrentFrame(),
                                charaterLegsCollisionRect, 0);
                    } else if (!stopRun.isAnimationOver()) {
                        setCollisonDimentions(stopRun);
                        BountyHunterEngine.getInstance().heroTantra.getCollisionRect(stopRun.getCurrentFrame(),
                                charaterLegsCollisionRect, 0);
                    }
                }
                break;
            case Constants.STATE_HERO_JUMP:

                if (isFreeFall()) {
                    BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroRunAnim.getCurrentFrame(),
                            charaterLegsCollisionRect, 0);
                    setCollisonDimentions(heroRunAnim.getCurrentFrame());
                } else if (!motion.isOnHalf()) {
                    setCollisonDimentions(heroJumpUpAnim);
                    BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroJumpUpAnim.getCurrentFrame(),
                            charaterLegsCollisionRect, 0);

                } else {
                    if (isOnTop == true) {

                        setCollisonDimentions(heroJump_Frame);
                        BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroJump_Frame, charaterLegsCollisionRect, 0);

                    } else if (motion.isOnHalf()) {
                        setCollisonDimentions(heroJumpDownAnim);
                        BountyHunterEngine.getInstance().heroTantra.getCollisionRect(heroJumpDownAnim.getCurrentFrame(),
                                charaterLegsCollisionRect, 0);
                    }

                }

                break;
            default:
                break;
        }
    }

    public int getHeroX() {
        return heroX;
    }

    public void setHeroX(int heroX) {
        this.heroX = heroX;
    }

    /**
     * During a jump the trajectory is the source of truth, so heroY is only updated again on
     * landing.
     */
    public int getHeroY() {
        if (heroState == Constants.STATE_HERO_JUMP) {
            return motion.getY();
        }
        return heroY;
    }

    public void setHeroY(int heroY) {
        this.heroY = heroY;
    }

    @Override
    public int getX() {
        return getHeroX();
    }

    @Override
    public int getY() {
        return getHeroY();
    }

    /**
     * Width and height come from the last frame given to setCollisonDimentions.
     */
    @Override
    public int getWidth() {
        return getHeroWidth();
    }

    @Override
    public int getHeight() {
        return getHeroHeight();
    }

    @Override
    public int lockedObjectIsOf() {
        return Constants.OBJECT_IS_ON_HERO;
    }

    public int getHeroWidth() {
        return heroWidth;
    }

    public void setHeroWidth(int heroWidth) {
        this.heroWidth = heroWidth;
    }

    public int getHeroHeight() {
        return heroHeight;
    }

    public void setHeroHeight(int heroHeight) {
        this.heroHeight = heroHeight;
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

    @Override
    public void animationOver(GAnim anim) {
    }

    /**
     * Spawns bullets as the listened animations advance. Stand shots wait for cycle 1 of their
     * animation, and run shots use the currentFrame count.
     */
    @Override
    public void frameChanged(GAnim anim) {
        // Stand shoot animations 7 to 11 and side-fight pose 22 fire once per play, when they
        // reach cycle 1, unless a reload is under way.
        if ((anim.getAnimId() == 7 || anim.getAnimId() == 8 || anim.getAnimId() == 9 || anim.getAnimId() == 10
                || anim.getAnimId() == 11 || anim.getAnimId() == 22) && !bulletLoading) {
            if (isIsBulletFired()) {
                if (anim.getAnimationCurrentCycle() == 1) {
                    SoundManager.getInstance().playSound(SoundManager.SOUND_HERO_BULLET_FIRE);
                    remainingBullet--;
                    PistolBullet bullet = new PistolBullet();
                    finalZ = BountyHunterEngine.getInstance().getZ(destinationY);
                    BountyHunterEngine.setShutBulletCounter(BountyHunterEngine.getShutBulletCounter() + 1);
                    
                    // In a boss side fight the bullet uses layer 0 and end depth 0, rather than
                    // the depth and layer of the target Y.
                    if (BountyHunterEngine.isBossFight && isSideFight) {
                        
                        bullet.init(damage, getHeroX() + gunCollisionRect[0], getHeroY() + gunCollisionRect[1], intialZ,
                                destinationX, destinationY, 0, Constants.BULEET_SPED1, 0, 100, 0, true, this, 1);
                    } else {
                    bullet.init(damage, getHeroX() + gunCollisionRect[0], getHeroY() + gunCollisionRect[1], intialZ,
                            destinationX, destinationY, finalZ, Constants.BULEET_SPED1, 0, 100, BountyHunterEngine
                                    .getInstance().getLayerID(destinationY), true, this, 1);
                    }
                    BulletHandler.getInstance().addBullet(bullet);
                }
            }
        }
        // Outside a jump, run-shoot animations 1 to 3 fire on the first of every MAX_RUNNING_FRAME
        // frame changes. update sets currentFrame back to 0 to restart the count.
        if ((anim.getAnimId() == 1 || anim.getAnimId() == 2 || anim.getAnimId() == 3) && !bulletLoading) {
            if (isIsBulletFired()) {
                if (getHeroState() != Constants.STATE_HERO_JUMP) {
                    currentFrame++;
                    if (currentFrame == 1) {
                        remainingBullet--;
                        PistolBullet bullet = new PistolBullet();
                        finalZ = BountyHunterEngine.getInstance().getZ(destinationY);

                        SoundManager.getInstance().playSound(SoundManager.SOUND_HERO_BULLET_FIRE);
                        BountyHunterEngine.setShutBulletCounter(BountyHunterEngine.getShutBulletCounter() + 1);
                        bullet.init(damage, getHeroX() + gunCollisionRect[0], getHeroY() + gunCollisionRect[1], intialZ,
                                destinationX, destinationY, finalZ, Constants.BULEET_SPED2, 0, 100, getTargetLayerID(destinationX,
                                        destinationY), true, this, 1);
                        BulletHandler.getInstance().addBullet(bullet);
                    }
                }

            }
        }

    }

    /**
     * Chooses one of five stand poses by the touched column. For example, with a width of 800,
     * part is 160; x 500 falls in (480, 640], so heroShutAnim2 and standShutEffect2 are used.
     * Touches past 4 × part take the last pose.
     */
    private void addStandShootAnim(int pointerX) {
        if (bulletLoading) {
            return;
        }
        resetEffect.reset();
        stopRun.reset();
        heroShutAnim1.reset();
        heroShutAnim2.reset();
        heroShutAnim3.reset();
        heroShutAnim4.reset();
        heroShutAnim5.reset();

        // pick the standing shoot animation by the screen column that was touched
        if (pointerX <= part) {

            // The two leftmost columns share standShutEffect4.
            standShutEffect = standShutEffect4;
            heroShutAnim = heroShutAnim5; // 11 up

        } else if (pointerX > part && pointerX <= (part << 1)) {
            standShutEffect = standShutEffect4;
            heroShutAnim = heroShutAnim4; // 10
        } else if (pointerX > (part << 1) && pointerX <= (3 * part)) {
            standShutEffect = standShutEffect3;
            heroShutAnim = heroShutAnim3; // 9
        } else if (pointerX > (3 * part) && pointerX <= (4 * part)) {
            standShutEffect = standShutEffect2;
            heroShutAnim = heroShutAnim2; // 8

        } else {
            standShutEffect = standShutEffect1;
            heroShutAnim = heroShutAnim1; // 7 down

        }
        if (standShutEffect != null) {
            standShutEffect.reset();
        }
        standRightEffect.reset();
        standRight.reset();
        // The listeners let frameChanged see each frame of these animations. The flag is set last,
        // so update and paint take the shooting branch from their next call.
        standRight.setAnimListener(this);
        heroShutAnim.setAnimListener(this);
        heroShutAnim.reset();
        bulletShuEffect.reset();
        stopRun.reset();
        resetEffect.reset();
        setIsBulletFired(true);

    }

    /**
     * Chooses a run-shoot pose by the touched column. For example, with a width of 900, part is
     * 300; x 450 falls in (300, 600], so heroRunShutAnim2 is used. X above 3 × part, which
     * rounding can leave at the right edge, uses heroRunShutAnim3 with runShutEffect1.
     */
    private void addRunShootFrame(int x) {
        if (bulletLoading) {
            return;
        }
        if (x <= part) {

            heroRunShutAnim = heroRunShutAnim3; // 3

        } else if (x > part && x <= (part << 1)) {
            runShutEffect = runShutEffect2;
            heroRunShutAnim = heroRunShutAnim2; // 2

        } else if (x > (part << 1) && x <= (part * 3)) {
            runShutEffect = runShutEffect1;
            heroRunShutAnim = heroRunShutAnim1; // 1

        } else {
            runShutEffect = runShutEffect1;
            heroRunShutAnim = heroRunShutAnim3; // 3
        }
        currentFrame = 0;
        heroRunShutAnim.setAnimListener(this);
        bulletShuEffect.reset();
        heroRunAnim.reset();
        runEffect.reset();
        // In the air the pose starts at its first frame. On the ground it continues the run's
        // cycle, or the current shot's cycle.
        if (getHeroState() == Constants.STATE_HERO_JUMP) {
            heroRunShutAnim.setCurrentFrame(0);
        } else {
            if (!isIsBulletFired()) {
                heroRunShutAnim.setCurrentFrame(heroRunAnim.getAnimationCurrentCycle());
            } else {
                heroRunShutAnim.setCurrentFrame(heroRunShutAnim.getAnimationCurrentCycle());
            }
        }
        setIsBulletFired(true);

    }

    /**
     * Returns true in four cases: a side-fight shot while standRight is rendering; a held shot
     * while the stand shoot animation renders; or, after release, while that animation is still at
     * cycle 2 or below. Returns false from cycle 3 onward, or when nothing is rendering.
     */
    public boolean isBulletCollideToHero() {
        if(BountyHunterEngine.isBossFight && isSideFight && isBulletFired && standRight.isAnimRendering()) {
            return true;
        }
        if (heroShutAnim != null) {
            if (isBulletFired && isPointerpressed && heroShutAnim.isAnimRendering()) {

                return true;
            } else if (!isPointerpressed && heroShutAnim.isAnimRendering()
                    && heroShutAnim.getAnimationCurrentCycle() > 2) {
                return false;
            } else if (!isPointerpressed && heroShutAnim.isAnimRendering()
                    && heroShutAnim.getAnimationCurrentCycle() <= 2) {
                return true;
            } else if (!heroShutAnim.isAnimRendering()) {

            }
        }
        return false;
    }

    /**
     * Stores the hit point and zoom for the hit effect, restarts the blood overlay, subtracts the
     * bullet's power and checks for death.
     */
    @Override
    public void checkBulletCollsion(int bulletPower, Object dmgFromSource, int bulletColideX, int bulletColideY, int zpercent) {
        this.bulletColideX = bulletColideX;
        this.bulletColideY = bulletColideY;
        isHittedByEnemy = true;
        collideCtr = 0;
        setCharacterCurrHealth(getCharacterCurrHealth() - bulletPower);
        this.zpercent = zpercent;
        setHeroDieState();
    }

    /**
     * Damaged from enemy
     * 
     * @param bulletColideY
     */
    public void getDamaged(int bulletColideY) {
        isHittedByEnemy = true;
        collideCtr = 0;
        this.bulletColideX = getHeroX();
        this.bulletColideY = bulletColideY;
        setCharacterCurrHealth(characterCurrHealth - damage);
        setHeroDieState();

    }

    /**
     * At zero health or below, finds where to lay the body, enters the die state and moves the
     * engine on. Survival mode, or a death in fire, leads to the lose state with an ad load.
     * Otherwise the revive count is increased and saved before the revive state.
     */
    private void setHeroDieState() {
        if (getCharacterCurrHealth() <= 0) {

            // Searches on-screen platforms layer by layer for one that overlaps a ripRect-sized
            // box standing on the ground line at HERO_X_POS. The search stops as soon as
            // final_Rip_Y is set, or immediately if it was already non-zero.
            for (int i = 0; i < RunnerManager.getManager().getTotalLayers() && BountyHunterEngine.getInstance().final_Rip_Y == 0; i++) {
                for (int j = 0; j < RunnerManager.getManager().getOnScreenObjects(i).size(); j++) {
                    AddedShape shape = (AddedShape) RunnerManager.getManager().getOnScreenObjects(i).elementAt(j);
                    if (RunnerManager.getManager().isPlatformShape(shape.getShape())) {
                        if (com.garlevel.util.Util.isRectCollision(
                                shape.getX() - RunnerManager.getManager().getCurrentCamX(i), shape.getY(),
                                shape.getShape().getWidth(), shape.getShape().getHeight(), Constants.HERO_X_POS,
                                Constants.HERO_Y_POS - BountyHunterEngine.ripRect[3], BountyHunterEngine.ripRect[2],
                                BountyHunterEngine.ripRect[3])) {
                            // The body rests 5 below that platform's top Y.
                            BountyHunterEngine.getInstance().final_Rip_Y = shape.getY() + 5;
                            break;
                        }
                    }
                    if (BountyHunterEngine.getInstance().final_Rip_Y != 0) {
                        break;
                    }
                }
            }
            // With no platform found, the body lies at ground level.
            if (BountyHunterEngine.getInstance().final_Rip_Y == 0) {
                BountyHunterEngine.getInstance().final_Rip_Y = Constants.HERO_Y_POS;
            }
            setHeroState(Constants.STATE_HERO_DIE);

            if (BountyHunterCanvas.isInServivalMode) {
                BountyHunterEngine.getInstance().loadInGameAd();
                BountyHunterEngine.setEngineState(Constants.ENGINE_STATE_GAME_LOSE);

            } else if (!BountyHunterEngine.isDieInFire) {
                BountyHunterCanvas.heroReviveCounter++;
                BountyHunterMidlet.getInstance().saveRMS();
                BountyHunterEngine.setEngineState(Constants.ENGINE_STATE_REVIVE);
            } else {
                BountyHunterEngine.getInstance().loadInGameAd();
                BountyHunterEngine.setEngineState(Constants.ENGINE_STATE_GAME_LOSE);

            }

        } else {
            // A hit the hero survives clears isDieInFire and plays the injured sound.
            if (BountyHunterEngine.isDieInFire) {
                BountyHunterEngine.isDieInFire = false;
            }
            SoundManager.getInstance().playSound(SoundManager.SOUND_HERO_INJURED);
        }

    }

    /**
     * Returns the first layer whose on-screen shape contains the point. With no match, it uses the
     * Y bands: from BGLAYER_8_Y down gives 3, the bands above give 2, 1 and 0, and anything above
     * BGLAYER_5_Y is passed to the engine's getLayerID.
     */
    private int getTargetLayerID(int collisionX, int collisionY) {
        for (int i = 0; i < RunnerManager.getManager().getTotalLayers(); i++) {
            for (int j = 0; j < RunnerManager.getManager().getOnScreenObjects(i).size(); j++) {
                AddedShape shape = (AddedShape) RunnerManager.getManager().getOnScreenObjects(i).elementAt(j);
                if (com.garlevel.util.Util.isInRect(
                        shape.getX() - RunnerManager.getManager().getCurrentCamX(i), shape.getY(),
                        shape.getShape().getWidth(), shape.getShape().getHeight(), collisionX, collisionY)) {
                    return i;
                }
            }
        }

        if (collisionY >= Constants.BGLAYER_8_Y) {
            return 3;
        } else if (collisionY < Constants.BGLAYER_8_Y && collisionY >= Constants.BGLAYER_7_Y) {
            return 2;
        } else if (collisionY < Constants.BGLAYER_7_Y && collisionY >= Constants.BGLAYER_6_Y) {
            return 1;
        } else if (collisionY < Constants.BGLAYER_6_Y && collisionY >= Constants.BGLAYER_5_Y) {
            return 0;
        } else {
            return BountyHunterEngine.getInstance().getLayerID(collisionY);

        }
    }

    public int getCharacterCurrHealth() {
        return characterCurrHealth;
    }

    public int getCharacterHealth() {
        return characterHealth;
    }

    /**
     * totalHeart is health divided by 10 with integer truncation. For example, 25 gives 2, 9 gives
     * 0 and -15 gives -1. It is recomputed even when the health write is skipped in the game-win
     * state.
     */
    public void setCharacterCurrHealth(int characterCurrHealth) {
        if (BountyHunterEngine.getEngineState() != Constants.ENGINE_STATE_GAME_WIN) {
            this.characterCurrHealth = characterCurrHealth;
        }
        totalHeart = this.characterCurrHealth / 10;
    }

    public boolean isFreeFall() {
        return isFreeFall;
    }

    public void setFreeFall(boolean isFreeFall) {
        this.isFreeFall = isFreeFall;
    }

    public boolean isHudBlink() {
        return isHudBlink;
    }

    public void setHudBlink(boolean isHudBlink) {
        this.isHudBlink = isHudBlink;
    }

    public static int getHeroPriviousState() {
        return heroPriviousState;
    }

    public static void setHeroPriviousState(int heroPriviousState) {
        Hero.heroPriviousState = heroPriviousState;
    }

    public int getTotalHeart() {
        return totalHeart;
    }

    public void setTotalHeart(int totalHeart) {
        this.totalHeart = totalHeart;
    }

    public boolean isJumpPress() {
        return isJumpPress;
    }

    public void setJumpPress(boolean isJumpPress) {
        this.isJumpPress = isJumpPress;
    }

    /**
     * These interface methods return fixed values: alignment 0, object position 2, tile 0, and
     * never locked.
     */
    @Override
    public int getAllignment() {
        return 0;
    }

    @Override
    public int getObjectPositionY() {
        return 2;
    }

    @Override
    public int getObjectTileID() {
        return 0;
    }

    @Override
    public boolean isLoacked() {
        return false;
    }
}
