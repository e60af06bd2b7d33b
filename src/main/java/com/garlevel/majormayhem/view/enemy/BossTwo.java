/*
 * Runs a boss enemy that hides behind cover, comes out to fire bullet bursts, then jumps to
 * another hiding spot or drops to an open stand point to keep shooting. init places it at its
 * hiding location, or at an open stand point when there is none, and sets the first state. update
 * is the per-frame state machine that moves the shape along path until path.hasFall, and sets the
 * collision rect and health bar position. paint draws the animation for the same state and flags,
 * so isMove, isfired and isHide must mean the same thing in both.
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
import com.garlevel.majormayhem.helper.HidingLocation;
import com.garlevel.majormayhem.level.LevelCreator;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.majormayhem.view.hider.Chariot;
import com.garlevel.majormayhem.view.hider.TrainCompartment;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;

public class BossTwo extends Enemy{
	
	
	
	int coveredDistance;
	
	/**
	 * Used both as the short hit flash while isHiited is set and as the death animation in
	 * STATE_KILLED; update rewinds it once a hit flash is over.
	 */
	Effect bloodeffect;
	boolean isDistanceCover = true;
	private GAnim blurEffect1,blurEffect2;
	
	
	
	private boolean jump = false;
	
	@Override
	public void init(AddedShape shape, GTantra gTantra, int rightStandAnim,
			int rightRunAnim, int leftStandAnim, int leftRunAnim,
			int characterHealth, int damage, boolean isWaveGenerated, int bounty) {
		
		try {
			// Freeze overlay that paint draws above the head while isEnemyFreeze is set; a failure
			// is only printed, and the field keeps its previous value.
			freezeEffect = Constants.BLASTEFFECT.createEffect(24);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		this.bounty = bounty;
		setIswaveGenerated(isWaveGenerated);

		// Full health bar width in pixels, taken from frame 0; paintHealthBar scales the green
		// fill against it.
		healthBar = gTantra.getFrameWidth(0);

		this.leftRevelAnimID = leftStandAnim;
		this.rightRevelAnimID = rightRunAnim;
		this.centerRevelAnimID = rightStandAnim;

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
		
		blurEffect1 = new GAnim(this.gTantra, 20);
		blurEffect2 = new GAnim(this.gTantra, 22);
		
		// revealShutAnim is the firing animation and rolledJumpAnim the movement animation; paint
		// and setBossRect choose between them by isfired, isMove and path progress.
		revealShutAnim = new GAnim(this.gTantra, rightStandAnim);
		rolledJumpAnim = new GAnim(this.gTantra, leftRunAnim);

		hideLocation = LevelCreator.getInstance().getHiderLocation(shape);

		percent = 0;
		this.shape = shape;

		initailZ = BountyHunterEngine.getInstance().getZ(this.shape.getY());

		if (getHideLocation() != null) {
			if (getHideLocation().getHiderShapeObject() instanceof AddedShape) {
				orignalY = ((AddedShape) getHideLocation()
						.getHiderShapeObject()).getY()
						+ ((AddedShape) getHideLocation()
								.getHiderShapeObject()).getShape().getHeight()
						- 5;
			} else if (getHideLocation().getHiderShapeObject() instanceof TrainCompartment) {
				orignalY = ((TrainCompartment) getHideLocation()
						.getHiderShapeObject()).getCompartmentY() - 5;
			} else if (getHideLocation().getHiderShapeObject() instanceof Chariot) {
				orignalY = ((Chariot) getHideLocation().getHiderShapeObject())
						.getCharroitCurrentY()-5;
			}
			// Marks the location occupied, links this shape to it and pins the shape to the hide
			// point, which is the hide coordinates plus the relative offset.
			getHideLocation().setIsOccupied(true);
			direction = getHideLocation().getDirection();
			getHideLocation().setEnemy(shape);
			shape.setX(getHideLocation().getHideX()
					+ getHideLocation().getRelativeX());
			shape.setY(getHideLocation().getHideY()
					+ getHideLocation().getRelativeY());
			isHide = true;
			setCurrentState(STATE_HIDE);
			setBossRect(0, this.gTantra);
			orignalX = getXPosition(shape.getX());
		} else {
			// Without cover the boss stands at its own position, with orignalY at the shape's
			// bottom edge, and starts shooting at once.
			orignalX = shape.getX();
			orignalY = shape.getY() + shape.getShape().getHeight();
			isHide = true;
			setStandAnim();
			setCurrentState(STATE_STAND_N_SHOOT);
		}
		// hideTime is set to 0 after the random draw, so the STATE_HIDE check hideTimeCounter >=
		// hideTime passes on the first hidden update unless hideTime is changed elsewhere.
		hideTime = 0;

	}
	
	
	/**
	 * Draws a dark background of width healthBar, a green fill for remaining health and an outline
	 * on top. The fill multiplies before dividing, so integer math keeps precision: healthBar 100,
	 * current 40, max 160 gives 100*40/160 = 25 px. characterHealth must not be zero.
	 */
	public void paintHealthBar(Canvas canvas, int healthBarX, int healthBarY, Paint paint) {

		paint.setColor(0xFF5D3C20);
		GraphicsUtil.fillRect(healthBarX, healthBarY, healthBar, healthBarHeight, canvas, paint);

		paint.setColor(0xFF00FF00);
		GraphicsUtil.fillRect(healthBarX, healthBarY, healthBar * characterCurrHealth / characterHealth, healthBarHeight, canvas, paint);

		paint.setColor(0xFF995D2E);
		GraphicsUtil.drawRect(healthBarX, healthBarY, healthBar, healthBarHeight, canvas, paint);

		}
	
	

	
	@Override
	public void paint(final Canvas canvas, int drawX, int drawY, final Paint paint) {
		
		if(getCurrentState() != STATE_DIE && getCurrentState() != STATE_KILLED){
			// Hidden once the boss is dying or killed; drawn two walk steps above the stored
			// healthBarY, e.g. WALK_SPEED 4 lifts it 8 px.
			paintHealthBar(canvas, healthBarX, healthBarY - (Constants.WALK_SPEED<<1), paint);	
		}
		
		
		
		switch(currentState){
			

		// Moving shows the jump animation, firing shows the shoot animation, otherwise the static
		// drawFrame; update sets the collision rect from the same three cases.
		case STATE_STAND_N_SHOOT:
			
			if(isMove){
				rolledJumpAnim.render(canvas, drawX, drawY, 0, true);
			}else if(isfired){
					revealShutAnim.render(canvas, drawX, drawY, 0, false);
			}else{
				gTantra.DrawFrame(canvas, drawFrame, drawX, drawY, 0);
			}
			
			break;
			
			case STATE_REVEAL:
				// Until the reveal path lands the boss is shown jumping out; afterwards it shows
				// the shoot animation or its stand frame.
				if(!path.hasFall()){
					rolledJumpAnim.render(canvas, drawX, drawY, 0, true);
				}else{
					if(isfired){
						revealShutAnim.render(canvas, drawX, drawY, 0, false);
					}else{
						gTantra.DrawFrame(canvas, drawFrame, drawX, drawY, 0);
					}
				}
				break;
					
			case STATE_KILLED:
				
				if(!bloodeffect.isEffectOver()){
					// The body is drawn only for the effect's first time frames (id up to 2), so
					// the boss vanishes while the rest plays; nothing is drawn once the effect is
					// over.
					if(bloodeffect.getTimeFrameId()<=2){
						gTantra.DrawFrame(canvas, 0, drawX, drawY, 0);
					}
					
				bloodeffect.paint(canvas, drawX,drawY-(getHeight()>>1), false, 0, 0, 0, 0, paint);
					
				}
				break;
				
			case STATE_HIDE:
				
				
				// isHide false means the boss is still travelling to its hide point.
				if(!isHide){
					if(isMove){
						gTantra.DrawFrame(canvas, 0, drawX, drawY, 0);
					}else{
						rolledJumpAnim.render(canvas, drawX, drawY, 0, false);
					}
					
				}else{
					gTantra.DrawFrame(canvas, 0, drawX, drawY, 0);
				}
			break;
		}
		
		
		
		// The hit flash is drawn over any state, half the collision height above drawY.
		if(isHiited){
			
			bloodeffect.paint(canvas, drawX, drawY-(getHeight()>>1), false, paint);
			
		}
		
		
		// The coin moves one step along scoreLine per paint; the bounty goes to setScore only when
		// the line ends, and STATE_KILLED waits for setCore to clear.
		if(setCore){
			
				GraphicsUtil.drawBitmap(canvas, Constants.COIN_IMAGE.getImage(), scoreLine.getX(),scoreLine.getY(), 0, paint);
				scoreLine.update(Constants.SCORE_MOVE_SPEED);
			if(scoreLine.isOver()){
				
				BountyHunterEngine.setScore(bounty);
				setCore = false;
			}
			
		}
		
		
		
		if(isEnemyFreeze){
			freezeEffect.paint(canvas, drawX, drawY - getHeight(), true, paint);
		}
		
		
		
		
	}

	
	@Override
	public void update(AddedShape shape) {
		
		// Nothing updates, not even the hit flash, unless the hero is in STATE_HERO_STAND.
		if(Hero.getHeroState() != Constants.STATE_HERO_STAND){
			
			return;
			
		}
		
		if(isHiited){
			
			// The hit flash stays until the blood effect finishes, then the effect is rewound for
			// reuse.
			if(bloodeffect.isEffectOver()){
			
			bloodeffect.reset();
			isHiited = false;
			
			}
		
			
		}
		
			
		// No updates happen when no enemies are queued. A boss without a hide location stays in
		// state 0, which handles the missing location.
		if (EnemyHandler.getInstance().isVectorEmpty()
				|| (Hero.getHeroState() != Constants.STATE_HERO_STAND && Hero.getHeroState() != Constants.STATE_HERO_STAND_RIGHT 
				&& !(!BountyHunterEngine.isInStandMode && Hero.getHeroState() == Constants.STATE_HERO_RUN))) {

			return;
		}
		
		
		
			
		switch (getCurrentState()) {
		
		case STATE_STAND_N_SHOOT:
			
			// The collision rect follows what paint draws; the health bar position is refreshed
			// from it except while firing, when it keeps its last value.
			if(isMove){
				
				setBossRect( rolledJumpAnim, gTantra);
				healthBarX = getCollisionX();
				healthBarY = getCollisionY();
								
			}else if(isfired){
				setBossRect(revealShutAnim, gTantra);
			}else{
				setBossRect(drawFrame, gTantra);
				healthBarX = getCollisionX();
				healthBarY = getCollisionY();
			}
			
			
			
			if(isMove){
				
				// On arrival the shape is snapped to the path end and the move flags are cleared,
				// so the next update enters the firing branch.
				if(path.hasFall()){
					isWalk = false;
					isMove = false;
					shape.setX(path.getX());
					shape.setY(path.getY());
					
				}else{
					path.update(Constants.WALK_SPEED);
					shape.setX(path.getX());
					shape.setY(path.getY());	
				}
				
			}else{
				
				
				// After more than defenceTime updates isfired starts the shoot animation; while
				// its cycle is 1, each update fires one bullet until currentBulletCounter reaches
				// totalBulletFireCounter. If the animation ends first, the wait restarts. With
				// defenceTime 30, isfired is set on update 31.
				bulletFireTime++;
				if (bulletFireTime > (defenceTime) && !isfired) {
					isfired = true;
				} else if (currentBulletCounter < totalBulletFireCounter &&  isfired && bulletFireTime > defenceTime && (revealShutAnim.getAnimationCurrentCycle() == 1)) {
					totalBulletFired++;
					currentBulletCounter++;
					gTantra.getCollisionRect(revealShutAnim.getCurrentFrame(), bulletCollsionRect, 0);
					generateBullet(shape.getX(), shape.getY(), shape.getLayerId());
				} else if (currentBulletCounter < totalBulletFireCounter && isfired && revealShutAnim.isAnimationOver()) {
					
					revealShutAnim.reset();
					isfired = false;
					bulletFireTime = 0;
				}
				
				// After a full burst the boss keeps shooting in place if it has no hiding
				// location; otherwise it arcs back to its hide point with ENEMY_JUMP_HEIGHT and
				// lands in STATE_HIDE.
				if (currentBulletCounter == totalBulletFireCounter &&  revealShutAnim.isAnimationOver()) {
					bulletFireTime = 0;
					revealShutAnim.reset();
					isfired = false;
					if(getHideLocation() == null){
						isfired = false;
						setStandAnim();
						setCurrentState(STATE_STAND_N_SHOOT);
					}else{
						rolledJumpAnim.reset();
						getHideLocation().setIsOccupied(true);
						direction = getHideLocation().getDirection();
						getHideLocation().setEnemy(shape);
						isWalk = false;
						path.ballInit(shape.getX(), shape.getY(), getHideLocation().getHideX() + getHideLocation().getRelativeX(),
								getHideLocation().getHideY() + getHideLocation().getRelativeY(), Constants.ENEMY_JUMP_HEIGHT);
						setCurrentState(STATE_HIDE);
						isfired = false;
					}
					
				}
				
				
				
				}
			
			break;

		
		case STATE_KILLED:
			
			// Death completes only after both the blood effect and the coin animation end, so the
			// bounty is paid before STATE_DIE.
			if(bloodeffect.isEffectOver() && !setCore){
				setCurrentState(STATE_DIE);
			}
			break;

		case STATE_REVEAL:
				
				if(!path.hasFall()){
					setBossRect( rolledJumpAnim, gTantra);
					healthBarX = getCollisionX();
					healthBarY = getCollisionY();
					path.update(Constants.WALK_SPEED);
					shape.setX(path.getX());
					shape.setY(path.getY());
				}
				
				
				if(path.hasFall()){
					
					if(revealShutAnim.isAnimRendering()){
						setBossRect(revealShutAnim, gTantra);
					}else{
						setBossRect(drawFrame, gTantra);
						healthBarX = getCollisionX();
						healthBarY = getCollisionY();
					}
					
					// Once landed, the shape is held at the reveal point on every update.
					shape.setX(hideLocation.getRelativeX() + hideLocation.getRevealX());
					shape.setY(hideLocation.getRelativeY() + hideLocation.getRevealY());
					
					if(isIsShifted()){
						isShifted = false;
					}
					
					// Here the wait counter advances only while not firing.
					if(!isfired){
						bulletFireTime++;
					}
					if (!jump && bulletFireTime > defenceTime && !isfired && !revealShutAnim.isAnimRendering()) {
						isfired = true;
					} else if (currentBulletCounter < totalBulletFireCounter &&  isfired && bulletFireTime > defenceTime && (revealShutAnim.getAnimationCurrentCycle() == 1)) {
						totalBulletFired++;
						currentBulletCounter++;
						gTantra.getCollisionRect(revealShutAnim.getCurrentFrame(), bulletCollsionRect, 0);
						generateBullet(shape.getX(), shape.getY(), shape.getLayerId());
					} else if (currentBulletCounter < totalBulletFireCounter && isfired && revealShutAnim.isAnimationOver()) {
						
						revealShutAnim.reset();
						isfired = false;
						bulletFireTime = 0;
					}
					
					if (currentBulletCounter == totalBulletFireCounter &&  revealShutAnim.isAnimationOver()) {
						bulletFireTime = 0;
						revealShutAnim.reset();
						isfired = false;
						
						
						
						// After the burst a new hiding location is looked up. If one exists,
						// CheckIsHidable picks a direct jump or a move via a stand point;
						// otherwise the boss frees its cover and goes to its stand point to shoot
						// in the open.
						HidingLocation hiderLocation = LevelCreator.getInstance().getHiderLocation(shape);
						if(hiderLocation != null){
							
							hideLocation.setIsOccupied(false);
							
							rolledJumpAnim.reset();
							revealShutAnim.reset();
							path.ballInit(shape.getX(),shape.getY(),  hiderLocation.getRelativeX() +  hiderLocation.getHideX(), 
									 hiderLocation.getRelativeY() + hiderLocation.getHideY(), 0);
							isHide = false;
							bulletFireTime = 0;
							
							CheckIsHidable(shape,hiderLocation);
							
							
						}else{
							getHideLocation().setIsOccupied(false);
							isMove = true;
							
							// If the boss is level with its hide point, it goes on a path of
							// height 0; otherwise it jumps on an arc.
							if(shape.getY() == getHideLocation().getHideY() + getHideLocation().getRelativeY()){
								orignalX = getXPosition(this.shape.getX());
								isWalk = true;
								path.ballInit(shape.getX(), shape.getY(), orignalX, orignalY, 0);
							}else{
								orignalX = getXPosition(this.shape.getX());
								isWalk = false;
								path.ballInit(shape.getX(), shape.getY(), orignalX, orignalY, Constants.ENEMY_JUMP_HEIGHT);
							}
							shape.setX(path.getX());
							shape.setY(path.getY());
							
							isHide = false;
							isfired  = false;
							setStandAnim();
							setCurrentState(STATE_STAND_N_SHOOT);
							
						}
						bulletFireTime = 0;
						
					}
				}
				
			break;

		case STATE_HIDE:
			
			if (!isHide) {
				setBossRect( rolledJumpAnim, gTantra);
				healthBarX = getCollisionX();
				healthBarY = getCollisionY();
				
				if(!path.hasFall()){
					path.update(Constants.WALK_SPEED);
					shape.setX(path.getX());
					shape.setY(path.getY());
				}
				
				// On landing, orignalX and orignalY are reset to the path start and the hider's
				// bottom edge for the next exit; the cast requires an AddedShape hider.
				if(path.hasFall()){
					isWalk = false;
					orignalX = path.getiInitialX();
					orignalY = ((AddedShape) getHideLocation().getHiderShapeObject()).getY()
							+ ((AddedShape) getHideLocation().getHiderShapeObject()).getShape().getHeight();
					isHide = true;
					isfired = false;
				}
				
			} else {
				
				// While hidden the rect uses frame 0 and the shape is pinned to the hide point;
				// after hideTime updates the reveal starts.
				setBossRect(0, gTantra);
				
				healthBarX = getCollisionX();
				healthBarY = getCollisionY();
				shape.setX(hideLocation.getRelativeX() + hideLocation.getHideX());
				shape.setY(hideLocation.getRelativeY() + hideLocation.getHideY());
				hideTimeCounter++;
				
				if (hideTimeCounter >= hideTime) {
					
					setRevealAnim();
					rolledJumpAnim.reset();
					hideTimeCounter = 0;
					isShifted = true;
					setCurrentState(STATE_REVEAL);
					
				}
			}
			break;

		default:
			break;
		}
		
	}

	// Jumps straight to a nearby hiding location, otherwise runs towards a distant one.
	private void CheckIsHidable(AddedShape shape,HidingLocation location) {
	
		// Compares the hide-point X of both locations: current 300 and new 420 give 120, and below
		// BOSS_MAX_RUNNING_DISTANCE the boss takes a height-0 path straight into the new cover.
		if(Math.abs(getHideLocation().getRelativeX() + getHideLocation().getHideX() - (location.getRelativeX() + location.getHideX()))< BOSS_MAX_RUNNING_DISTANCE){
			
			hideLocation.setIsOccupied(false);
			rolledJumpAnim.reset();
			revealShutAnim.reset();
			path.ballInit(shape.getX(),shape.getY(),  location.getRelativeX() +  location.getHideX(), 
					 location.getRelativeY() + location.getHideY(), 0);
			setHideLocation(location);
			hideLocation.setIsOccupied(true);
			isHide = false;
			setCurrentState(STATE_HIDE);
			bulletFireTime = 0;
			
		}else{
			
			// A negative value means the new hide point lies right of the current reveal point. It
			// then becomes the current relative X plus hider width plus JUMP_DISTANCE, else
			// relative X minus JUMP_DISTANCE.
			coveredDistance = getHideLocation().getRelativeX() + getHideLocation().getRevealX()- (location.getRelativeX() + location.getHideX());
			
			
			if(coveredDistance<0){
			
				coveredDistance = hideLocation.getRelativeX() +((AddedShape)hideLocation.getHiderShapeObject()).getShape().getWidth()+ Constants.JUMP_DISTANCE;
				
			}else{
				coveredDistance = hideLocation.getRelativeX() - Constants.JUMP_DISTANCE;
			
			}
			
			isMove = true;
			isfired = false;
			isDistanceCover = false;
			hideLocation.setIsOccupied(false);
			rolledJumpAnim.reset();
			revealShutAnim.reset();
			
			blurEffect1.reset();	
			blurEffect2.reset();
			
			// Both burst counters are zeroed, so after landing no bullet fires; once the shoot
			// animation ends, the full-burst check in STATE_STAND_N_SHOOT sends the boss into its
			// new cover.
			totalBulletFireCounter = 0;
			currentBulletCounter = 0;
			
			// hideLocation is switched before orignalY is read, so the landing Y is the new
			// hider's bottom edge; the arc height here is a fixed 50.
			setHideLocation(location);
			orignalX = getXPosition(shape.getX());
			orignalY = ((AddedShape) hideLocation.getHiderShapeObject()).getY() + ((AddedShape) hideLocation.getHiderShapeObject()).getShape().getHeight() ;
			path.ballInit(shape.getX(),shape.getY(),  orignalX, 
					orignalY, 50);
			hideLocation.setIsOccupied(true);
			isHide = false;
			isWalk = false;
			setStandAnim();
			setCurrentState(STATE_STAND_N_SHOOT);
			bulletFireTime = 0;
		}
		
	}
	
	
	/**
	 * Reports the collision box size; paint offsets the blood and freeze effects by this height.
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
	public void reset() {
		
	}

	
}
