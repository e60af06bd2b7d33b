/*
 * Drives a boss enemy through a repeating cycle of hiding behind cover, moving out to a reveal
 * point, firing volleys and hopping in place, and draws the matching frames. The per-frame update
 * method moves the shared AddedShape along the inherited path and switches state. Paint reads the
 * same flags (isHide, isStartJump, isfired, jump) to choose frames, and it also delivers the coin
 * score, so it has to run every frame too. Init must come first, because it creates the effects
 * and animations that both methods use and places the boss at its hide point in the hide state.
 */
package com.garlevel.majormayhem.view.enemy;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.majormayhem.level.LevelCreator;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.majormayhem.view.hider.Chariot;
import com.garlevel.majormayhem.view.hider.TrainCompartment;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;

/**
 * Boss enemy whose behaviour rests on the Enemy state constants STATE_HIDE, STATE_REVEAL,
 * STATE_KILLED and STATE_DIE, and on the path object that carries it between its hide and reveal
 * points.
 */
public class BossOne extends Enemy {

    /**
     * Frame 1 is the still pose shown on the first painted frame of each move and after a hop
     * lands; frame 0 is the hidden pose and the body shown early in the death effect.
     */
    private GAnim jumpStartAnim;
    /**
     * True while an in-place hop runs during the reveal state; set once currentBulletCounter
     * reaches jumpAfterBulletFire, cleared when the hop path lands or by resetJump.
     */
    private boolean jump = false;
    /**
     * Paint sets this after drawing the still start frame once, so later frames switch to
     * rolledJumpAnim; update clears it whenever a new path begins, so each move opens with the
     * still frame again.
     */
    boolean isStartJump = false;
    boolean isEndJump = false;
    boolean isJumpStop = false;

    @Override
    public void paint(Canvas canvas, int x, int y, Paint paint) {

        // Switches on the raw currentState field, while update reads it through getCurrentState.
        switch (currentState) {
            case STATE_REVEAL:
                // During a hop the boss rolls until the path lands, then holds the start pose
                // until update clears jump.
                if (jump) {

                    
                    if (!isStartJump) {
                        
                        gTantra.DrawFrame(canvas, jumpStartAnim.getFrameAtIndex(1), x, y, 0);
                         isStartJump = true;
                    } else {
                        if (isStartJump && !path.hasFall()) {
                            rolledJumpAnim.render(canvas, x, y, 0, true);

                        } else {
                            gTantra.DrawFrame(canvas, jumpStartAnim.getFrameAtIndex(1), x, y, 0);

                        }
                        
                    
                    }
                
                } else {
                    // Without a hop, the boss is either still travelling to the reveal point or
                    // standing there in its firing pose.
                    if (!path.hasFall()) {
                        
                        if (!isStartJump) {

                            gTantra.DrawFrame(canvas, jumpStartAnim.getFrameAtIndex(1), x, y, 0);
                            isStartJump = true;
                        } else {
                            if (isStartJump && !path.hasFall()) {
                                rolledJumpAnim.render(canvas, x, y, 0, true);
                            }
                        }
                        
                    } else {
                        // While firing, the gun effect and the reveal animation play; between
                        // volleys only frame 0 of each is held.
                        if (isfired) {
                            gunEffect.paint(canvas, x, y, jump, paint);
                            revealShutAnim.render(canvas, x, y, 0, false);
                        } else {
                            gunEffect.paintFrame(canvas, x, y, 0, paint);
                            gTantra.DrawFrame(canvas, revealShutAnim.getFrameAtIndex(0), x, y, 0);
                        }
                    }
                }
                break;
            case STATE_HIDE:
                // When isHide is false, the boss is travelling back to cover along the path.
                if(!isHide){
                    
                    if (!isStartJump) {

                            gTantra.DrawFrame(canvas, jumpStartAnim.getFrameAtIndex(1), x, y, 0);
                            isStartJump = true;
                        } else {
                            if (isStartJump && !path.hasFall()) {
                                rolledJumpAnim.render(canvas, x, y, 0, true);
                            } else {
                                gTantra.DrawFrame(canvas, jumpStartAnim.getFrameAtIndex(1), x, y, 0);

                            }
                        }
                }else{
                    gTantra.DrawFrame(canvas, jumpStartAnim.getFrameAtIndex(0), x, y, 0);
                    
                }
               
                break;
            case STATE_KILLED:
                // The body is drawn only while the blood effect's time frame is 2 or less, so it
                // vanishes part way through the effect.
                if (!bloodeffect.isEffectOver() ) {

                    if(bloodeffect.getTimeFrameId() <= 2)
                        gTantra.DrawFrame(canvas, jumpStartAnim.getFrameAtIndex(0), x, y, 0);
                    bloodeffect.paint(canvas, x, y - (getHeight()>>1), false,0, 0, 0, 0, paint);
                }
                break;
        }


        // A hit flash is drawn on top in any state; update resets isHiited once the effect is
        // over.
        if (isHiited && !bloodeffect.isEffectOver() ) {
            bloodeffect.paint(canvas, x, y - (getHeight()>>1), false, paint);

        }
        // The coin moves by SCORE_MOVE_SPEED along scoreLine on each paint, and the bounty is
        // added once when it arrives. Clearing setCore here is what lets update move a killed boss
        // on to STATE_DIE.
        if (setCore) {

            GraphicsUtil.drawBitmap(canvas, Constants.COIN_IMAGE.getImage(), scoreLine.getX(), scoreLine.getY(), 0, paint);
            scoreLine.update(Constants.SCORE_MOVE_SPEED);

            if (scoreLine.isOver()) {
                BountyHunterEngine.setScore(bounty);
                setCore = false;
            }
        }

        // While the hero runs and the boss hides, the collision box is reset from paint as well as
        // from update. The health bar sits 2 × WALK_SPEED above the collision origin.
        if (getCurrentState() != STATE_DIE && getCurrentState() != STATE_KILLED){
        if(Hero.getHeroState() == Constants.STATE_HERO_RUN && getCurrentState() == STATE_HIDE){
        
                setBossRect(0, gTantra);
             
        }  
        paintHealthBar(canvas, getCollisionX(), getCollisionY() - (Constants.WALK_SPEED <<1), paint);
        }
        if (isEnemyFreeze) {
            freezeEffect.paint(canvas, x, y - getHeight(), true, paint);
        }

    }

 

    /**
     * Draws a background bar healthBar wide, with a green part scaled by integer division. For
     * example, healthBar 40 and health 30 of 60 gives a 20 pixel fill. A total health of zero
     * skips drawing, so the division never sees a zero divisor.
     */
    public void paintHealthBar(Canvas canvas, int x, int y, Paint paint) {

        if (characterHealth > 0) {
            paint.setColor(0xFF5D3C20);
               GraphicsUtil.fillRect(x, y, healthBar, healthBarHeight, canvas, paint);
            paint.setColor(0xFF00FF00);
           GraphicsUtil.fillRect(x, y, (healthBar * characterCurrHealth) / characterHealth, healthBarHeight, canvas, paint);
            paint.setColor(0xFF995D2E);
            GraphicsUtil.drawRect(x, y, healthBar, healthBarHeight, canvas, paint);
        }
    }

    @Override
    public void update(AddedShape shape) {
      

        // The hit flash is reset only after its effect ends and no coin is flying. A killed boss
        // is excluded because its death reuses the same blood effect.
        if (isHiited && bloodeffect.isEffectOver() && !setCore && getCurrentState() != STATE_KILLED) {
            bloodeffect.reset();
            isHiited = false;
        }
      
        // The boss acts only with a hide location and while the hero stands, or runs outside stand
        // mode. Otherwise its position, timers and counters all stay frozen.
        if (hideLocation != null && (Hero.getHeroState() == Constants.STATE_HERO_STAND || Hero.getHeroState() == Constants.STATE_HERO_STAND_RIGHT || (!BountyHunterEngine.isInStandMode
                && Hero.getHeroState() == Constants.STATE_HERO_RUN))) {
          
            switch (getCurrentState()) {

                case STATE_HIDE:
                  
                    // On the way back to cover, the boss steps WALK_SPEED along the path each
                    // update. On landing it restores the hidden flags and resets isStartJump for
                    // the next move.
                    if(!isHide){
                     
                            setBossRect(rolledJumpAnim, gTantra);
                            if (!path.hasFall()) {
                             
                                path.update(Constants.WALK_SPEED);

                                shape.setX(path.getX());
                                shape.setY(path.getY());

                            } else {

                                isWalk = false;
                                orignalX = path.getiInitialX();
                                orignalY = path.getiInitialY();
                                isHide = true;
                                isfired = false;
                                isStartJump = false;

                            }
                        }else if(isHide){
                               // While hidden, the boss stays pinned to the hide point, offset by
                               // the location's relative origin, until hideTimeCounter reaches
                               // hideTime.
                               setBossRect(0, gTantra);
                              
                            shape.setX(hideLocation.getRelativeX() + hideLocation.getHideX());
                            shape.setY(hideLocation.getRelativeY() + hideLocation.getHideY());

                            hideTimeCounter++;
                            if (hideTimeCounter >= hideTime) {
                                // Starts the reveal path from the current position to the reveal
                                // point. isShifted stays true until the reveal point is reached.
                                setRevealAnim();
                                rolledJumpAnim.reset();
                                path.ballInit(shape.getX(), shape.getY(), getHideLocation().getRevealX() + getHideLocation().getRelativeX(), getHideLocation().getRevealY() + getHideLocation().getRelativeY(), 0);
                                hideTimeCounter = 0;
                                isShifted = true;
                                setCurrentState(STATE_REVEAL);
                            }                            
                                                       
                       
                    }
                    break;
                case STATE_REVEAL:
                   
                    // The hop path advances a fixed 5 per update. On landing, bulletFireTime
                    // restarts so the defence delay runs again before the next shot.
                    if (jump) {
                       if (!path.hasFall()) {
                            path.update(5);

                            shape.setX(path.getX());
                            shape.setY(path.getY());
                        } else {
                           jump = false;
				bulletFireTime = 0;
                             
                        }
                        
                      
                        setBossRect(rolledJumpAnim, gTantra);
                        
                    } else {
                        // This branch moves the boss toward the reveal point; once the path has
                        // landed, it fires from there.
                        if (!path.hasFall()) {
 
                            setBossRect(rolledJumpAnim, gTantra);
                            path.update(Constants.WALK_SPEED);

                            shape.setX(path.getX());
                            shape.setY(path.getY());

                        } else {
                           
                            
                           gTantra.getCollisionRect(revealShutAnim.getCurrentFrame(), rect, 0);

                            // The collision box follows the reveal animation while it renders, and
                            // otherwise returns to the base frame.
                            if(revealShutAnim.isAnimRendering()){
                                setBossRect(revealShutAnim, gTantra);
                            }
                            else{
                                setBossRect(0, gTantra);
                            }
                            shape.setX(hideLocation.getRelativeX() + hideLocation.getRevealX());
                            shape.setY(hideLocation.getRelativeY() + hideLocation.getRevealY());

                            if (isIsShifted()) {
                                isShifted = false;

                            }

                            // Counts updates spent at the reveal point. With defenceTime 7, firing
                            // starts on the 8th update, provided no hop is running, no volley is
                            // active and the reveal animation is idle.
                            bulletFireTime++;

                            if (!jump && bulletFireTime > defenceTime && isfired == false && !revealShutAnim.isAnimRendering()) {

                                isfired = true;                               
                               

                            }
                        // nothing to fire: go back into hiding
                            if (isfired && totalBulletFireCounter <= 0 ) {

                                isStartJump = false;
                                isfired = false;
                                gunEffect.reset();

                                rolledJumpAnim.reset();
                                revealShutAnim.reset();

                                path.ballInit(getHideLocation().getRelativeX() + getHideLocation().getRevealX(), getHideLocation().getRelativeY() + getHideLocation().getRevealY(), getHideLocation().getRelativeX() + getHideLocation().getHideX(), getHideLocation().getRelativeY() + getHideLocation().getHideY(), 0);
                                isHide = false;
                                setCurrentState(STATE_HIDE);
                                bulletFireTime = 0;

                            } else if (currentBulletCounter < totalBulletFireCounter && isfired && revealShutAnim.getAnimationCurrentCycle() == 1) {
                                ++currentBulletCounter;

                                gTantra.getCollisionRect(revealShutAnim.getCurrentFrame(), bulletCollsionRect, 0);

                                    totalBulletFired++;
                                    generateBullet(shape.getX(), shape.getY(), shape.getLayerId());

                                

                            } else if (currentBulletCounter < totalBulletFireCounter && isfired && revealShutAnim.isAnimationOver() ) {

                                // A volley ended with bullets still left, so the effects reset and
                                // the defence delay starts over.
                                bulletFireTime = 0;
                                gunEffect.reset();
                                revealShutAnim.reset();
                                isfired = false;

                                if (!jump) {

                                    // The hop triggers only on the exact count
                                    // jumpAfterBulletFire. Start and end points are the same, so
                                    // the boss lands where it took off.
                                    if (currentBulletCounter == jumpAfterBulletFire) {
                                        isStartJump = false;
                                        rolledJumpAnim.reset();
                                        jump = true;
                                       path.ballInit(shape.getX(), shape.getY(), shape.getX(), shape.getY(), 50);

                                    }
                                }

                            } else if (currentBulletCounter >= totalBulletFireCounter && revealShutAnim.isAnimationOver()) {
                                // All bullets are spent and the animation has finished, so the
                                // boss returns to cover the same way as the branch for having
                                // nothing to fire.
                                gunEffect.reset();
                                isStartJump = false;
                                isfired = false;

                                rolledJumpAnim.reset();
                                revealShutAnim.reset();
                                path.ballInit(getHideLocation().getRelativeX() + getHideLocation().getRevealX(), getHideLocation().getRelativeY() + getHideLocation().getRevealY(), getHideLocation().getRelativeX() + getHideLocation().getHideX(), getHideLocation().getRelativeY() + getHideLocation().getHideY(), 0);
                                isHide = false;
                                setCurrentState(STATE_HIDE);
                                bulletFireTime = 0;

                            }

                        }

                    }
                    break;
               

                case STATE_KILLED:
                    // Death finishes only after both the blood effect and the coin flight have
                    // ended.
                    if (bloodeffect.isEffectOver() && !setCore) {
                        setCurrentState(STATE_DIE);

                    }
                    break;
                
            }
       }

    }

    /**
     * Cancels a hop in progress and restarts the defence delay before the next volley.
     */
    public void resetJump() {
        jump = false;
        bulletFireTime = 0;

    }


    @Override
    public void reset() {
      
    }
    /**
     * Muzzle effect drawn while firing; its variant is picked in init.
     */
    Effect gunEffect;
    /**
     * Shared by the hit flash and the death sequence.
     */
    Effect bloodeffect;

    @Override
    public void init(AddedShape shape, GTantra gTantra, int centerRevelAnimID, int rightRevelAnimID, int leftRevelAnimID, int rolledJumpAnimID, int characterHealth, int damage, boolean isWave, int bounty) {

        // Errors from effect creation are printed and not rethrown, so init goes on.
        try {
            freezeEffect = Constants.BLASTEFFECT.createEffect(24);
        } catch (Exception e) {
            e.printStackTrace();
        }
         
         this.bounty = bounty;
        
        int gunEffectId;
        // Reveal animation ids 3 and 7 use gun effect variant 0; every other id uses variant 1.
        if (centerRevelAnimID == 3 || centerRevelAnimID == 7) {
            gunEffectId = (0);
        } else {
            gunEffectId = (1);
        }

        try {
            gunEffect = Constants.BOSS_GUN_EFFECT.createEffect(gunEffectId);
            gunEffect.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        setIswaveGenerated(isWave);
        // The health bar is as wide as frame 0 of the sprite set.
        healthBar = gTantra.getFrameWidth(0);
        this.gTantra = gTantra;
        this.characterHealth = characterHealth;
        this.characterCurrHealth = characterHealth;
        this.damage = damage;
        this.hideTime = Util.getRandomNumber(5, 20);
        
        try {
            bloodeffect = Constants.BLASTEFFECT.createEffect(11);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        this.centerRevelAnimID = centerRevelAnimID;
        this.leftRevelAnimID = leftRevelAnimID;
        this.rightRevelAnimID = rightRevelAnimID;
        revealShutAnim = new GAnim(this.gTantra, centerRevelAnimID);
      
            rolledJumpAnim = new GAnim(this.gTantra, rolledJumpAnimID);
             
            // The start-pose animation is id 0 when the zero-based current level is 4, and id 4
            // otherwise.
            if(BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).levelGenerator.getCurrentLevel()+1 ==5)
                jumpStartAnim =  new GAnim(this.gTantra, 0);
             else 
                jumpStartAnim =  new GAnim(this.gTantra, 4);
        
        
        // An existing hide location is kept; otherwise LevelCreator supplies one for this shape.
        if (hideLocation == null) {
            hideLocation = LevelCreator.getInstance().getHiderLocation(shape);

        }

        this.percent = 0;
        this.shape = shape;
        // Random number of updates the boss waits at the reveal point before each volley.
        defenceTime = Util.getRandomNumber(5, 12);

        System.out.println(" hideLocation " + hideLocation);

        initailZ=BountyHunterEngine.getInstance().getZ(shape.getY());
         
        // orignalY is taken 5 pixels above the bottom edge of the cover object.
        if (getHideLocation() != null) {
            
            // Only these three hider types set orignalY; for any other type it keeps its earlier
            // value.
            if (getHideLocation().getHiderShapeObject() instanceof AddedShape) {
                orignalY = (((AddedShape) getHideLocation().getHiderShapeObject()).getY() + ((AddedShape) getHideLocation().getHiderShapeObject()).getShape().getHeight())-5;

            } else if (getHideLocation().getHiderShapeObject() instanceof TrainCompartment) {
                orignalY = (((TrainCompartment) getHideLocation().getHiderShapeObject()).getCompartmentY())-5;

            } else if (getHideLocation().getHiderShapeObject() instanceof Chariot) {
                    orignalY = (((Chariot) getHideLocation().getHiderShapeObject()).getCharroitCurrentY())-5;

            } else {
                System.out.println("hider Object  is null ");
            }

            // Claims the location, takes its facing, and places the shape at the hide point in the
            // hidden state, so update begins by counting hide time.
            getHideLocation().setIsOccupied(true);
            this.direction = getHideLocation().getDirection();
            getHideLocation().setEnemy(shape);
            shape.setX(getHideLocation().getHideX() + getHideLocation().getRelativeX());
            shape.setY(getHideLocation().getHideY() + getHideLocation().getRelativeY());

            isHide =true;
            setCurrentState(STATE_HIDE);
           setBossRect(0, gTantra);
           

            orignalX = getXPosition(shape.getX());
         
    

        } else {

            // Without a hide location the boss keeps its spawn position, and update's guard stops
            // it from ever moving.
            orignalX = shape.getX();
            orignalY = shape.getY();

            isHide = true;
            setCurrentState(STATE_HIDE);
        }
        // This overrides the random hide time set earlier. On the first hidden update,
        // hideTimeCounter 1 ≥ 0, so the boss reveals at once.
        this.hideTime = 0;

    }

    /**
     * Four-int buffer that receives the reveal frame's collision rectangle during the reveal
     * state.
     */
    private int[] rect = new int[4];

    /**
     * The collision height also offsets the blood and freeze effects in paint: half of it for
     * blood, all of it for freeze.
     */
    @Override
    public int getHeight() {

        return collisionHeight;
    }

    @Override
    public int getWidth() {

        return collisionWidth;
    }

    
 

   
  
}
