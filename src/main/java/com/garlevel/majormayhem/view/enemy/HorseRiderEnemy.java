/*
 * Drives a horse-mounted enemy that rides in from off the left edge, stops at a target spot, waits
 * out a pause, fires pistol bullets at the hero and shuffles left or right; a boss also jumps
 * along a projectile arc. The game loop calls update to advance timers, movement and death, and
 * paint to draw the horse with the rider layered on it plus effects; paint also moves the bounty
 * coin and credits the score. Rider and muzzle positions are offsets read from collision
 * rectangles of the current horse and rider frames. The static isBossDie and Constants.shutPause
 * are shared by every rider.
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
import com.garlevel.majormayhem.helper.CursorLockableInterface;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.majormayhem.view.Cursor;
import com.garlevel.majormayhem.view.bullet.BulletHandler;
import com.garlevel.majormayhem.view.bullet.PistolBullet;
import com.garlevel.util.LineWalker;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.Util;

public class HorseRiderEnemy implements CursorLockableInterface{
	/**
	 * Set when a kill starts the coin flight on scoreLine; paint clears it once the coin arrives
	 * and the bounty is credited.
	 */
	boolean setSore;
	/**
	 * Coin path used only for a dead boss after it leaves the screen; update moves it and credits
	 * the boss reward, separately from scoreLine below.
	 */
	private LineWalker scoreline = new LineWalker();
	private boolean isRedBulletFired = false;
	private boolean isScoreSet = false;
	
	private int ID = -1;
	boolean isBossObject = false;
	private int shutTime;
	private int currentBulletShutCounter = 0;
	private boolean isBulletFired = false;
	private boolean isAlive = true;
	private boolean isPlayed = false;
	private int shutCounter = 0;
	
	private int movetCounter = 0;
	
	private int redbulletFiringFrequency;
	/**
	 * Rectangle 0 of the current shooting frame, giving the muzzle offset relative to the rider's
	 * seat.
	 */
	private int[]bulletCollision = new int[4];
	
	int direction = 0;
	
	private static int DIRECTION_RIGHT = 1;
	/**
	 * Never assigned, so it holds the int default 0, which keeps it distinct from
	 * DIRECTION_RIGHT's 1.
	 */
	private static int DIRECTION_LEFT;
	/**
	 * Pixels per shuffle step chosen in MoveHorse.
	 */
	private static int MAX_MOVE_DISTANCE = 60;
	
	private LineWalker walkCycle = new LineWalker();
	Effect dieEffect = null; 
	private int currentX;
	private int currentY;
	
	boolean isHiited = false;
	private int finalX;
	private int finalY;
	int bounty;
	GAnim horseRideAnim;
	GAnim rideShutAnim;
	GAnim jumpAnim;
	private int moveTime;
	private int jumpCounter;
	private int totalJump;
	GAnim riderEnemy;
	/**
	 * Rectangle 0 of the current horse frame; its first two entries are the rider's seat offset
	 * from the horse origin, refreshed by update while alive.
	 */
	private  int[] sitingCollsionRect = new int[4];
	/**
	 * Rectangle 1 of the current horse frame, the offset at which the dust effect is painted.
	 */
	private int[] dustCollsionRect= new int[4];
	private int whinningTime;
	private int whinningCounter;
	Effect dustEffect1;
	private GTantra tantra;
	private int bulletX;
	int damage;
	ProjectileMotion path = new ProjectileMotion();
	/**
	 * Static and overwritten by every init with the width of frame 0 of that rider's tantra, so
	 * the last rider set up decides the bar width for all.
	 */
	public static int healthBar = 50;
	public static int healthBarHeight = 5;
	int characterCurrHealth = 0;
	int characterHealth = 0;
	LineWalker scoreLine = new LineWalker();
	/**
	 * Static: once a dead boss has left the screen, every rider's update takes the exit branch
	 * until the next init clears it.
	 */
	private static boolean isBossDie;
	boolean isJump = false;
	private int bulletY;
	private int redbulletFireCounter;
	private int layerID;
	Effect freezeEffect;
	
	
	/**
	 * Draws a new idle length after a walk ends and spaces the jumps evenly across it; e.g.
	 * moveTime 60 with totalJump 3 gives jumpCounter 20.
	 */
	private void changeMoveTime(){
		moveTime =  Util.getRandomNumber(30,70);
		totalJump = Util.getRandomNumber(2,4);
		jumpCounter = moveTime/totalJump;
		movetCounter = 0;
		isJump = false;
	}
	
	
	/**
	 * Bosses get a short random pause; other riders take the shared Constants.shutPause, which
	 * then steps by 30 and wraps once past 100, so starting from 30 successive calls hand out 30,
	 * 60, 90, 30 and riders fire out of step.
	 */
	private void resetIdleTime() {
		if(isBossObject){
			shutTime = Util.getRandomNumber(5, 15);
		}else{
			shutTime =  Constants.shutPause;
			Constants.shutPause += 30;
			if(Constants.shutPause > 100){
				Constants.shutPause = 30;
			}
		}
		
	}

	/**
	 * Must run before update or paint, which use the animations and effects built here. The whole
	 * body sits in a try, so an exception is printed and leaves only the fields assigned up to
	 * that point.
	 */
	public void init(boolean isBossObject,int id,int finalX,int finalY,int layerID,GTantra tantra,int bulletAnimId,int riderEnemyId,int jumpAnimId,int health,int damage,int bounty) {
		try {
		setEnemyFreeze(false);
		// Clears the shared boss-death flag so a new rider does not start in the exit branch.
		isBossDie = false;
		try{
			freezeEffect = Constants.BLASTEFFECT.createEffect(24);	
		}catch (Exception e) {
			e.printStackTrace();
		}
		isPlayed = false;
		whinningTime = Util.getRandomNumber(30,60);
		whinningCounter = 0;
		this.damage = 10;
		this.tantra = tantra;
		totalJump = Util.getRandomNumber(1,3);
		moveTime = Util.getRandomNumber(30,70);
		if(isBossObject){
			shutTime = Util.getRandomNumber(5, 15);
		}else{
			shutTime =  Constants.shutPause;
			Constants.shutPause += 30;
			if(Constants.shutPause > 100){
				Constants.shutPause = 30;
			}
		}
		this.bounty = bounty;
		jumpCounter = moveTime/totalJump;
		this.isBossObject = isBossObject;
		healthBar = this.tantra.getFrameWidth(0);
		characterHealth = health;
		characterCurrHealth = health;
		this.damage = damage;
		setLayerID(layerID);
		ID = id;
		dustEffect1 = Constants.BLASTEFFECT.createEffect(15);
		dieEffect = Constants.BLASTEFFECT.createEffect(11);
		dieEffect.reset();
		movetCounter = 0;
		shutCounter = 0;
		// Scale for the dust effect, taken from the engine for this row's Y.
		zoomPercent = BountyHunterEngine.getInstance().getZoomPercent(finalY);
		isBulletFired = false;
			// Non-boss riders on layers 0 and 1 use horse animation 5; other layers and every boss
			// use 9.
			if(!isBossObject){
			   if(getLayerID() == 0 || getLayerID() == 1){
				 horseRideAnim =  new GAnim( BountyHunterEngine.getInstance().enemyTantra,5);  
			   }else{
				 horseRideAnim =  new GAnim( BountyHunterEngine.getInstance().enemyTantra,9);
			   }
		 } else{
			horseRideAnim =  new GAnim( BountyHunterEngine.getInstance().enemyTantra,9);
		 }
		jumpAnim = new GAnim(this.tantra,jumpAnimId);
		riderEnemy = new GAnim(this.tantra,riderEnemyId);
		rideShutAnim = new GAnim(this.tantra,bulletAnimId);
		
		// Starts at minus half the target X, e.g. finalX 200 starts at -100, so the rider walks in
		// from off the left edge.
		currentX = -(finalX >>1);
		
		this.finalX = finalX;
		this.finalY = finalY;
		
		currentY =  finalY;
		
		// The running sound loops from here and is stopped only where update removes the rider.
		SoundManager.getInstance().playSound(SoundManager.SOUND_HORSE_RUNNING, true);
		
		walkCycle.init(currentX, currentY, finalX, finalY);
		}catch (Exception e) {
      e.printStackTrace();
		}
	}
	
	
	/**
	 * Draws the horse first and the rider over it at the seat offset. While dead, the rider stays
	 * visible only during the die effect's first time frames (up to 2). While alive, a jump swaps
	 * in jumpAnim at the arc's Y, and the shooting animation replaces the sitting rider until it
	 * finishes.
	 */
	public void paint(Canvas canvas, Paint paint) 
   {
		if(isBossObject){
			if(isScoreSet){
				GraphicsUtil.drawBitmap(canvas,Constants.COIN_IMAGE.getImage() ,scoreline.getX() , scoreline.getY(),
						0,paint);
			}
		}
		horseRideAnim.render(canvas,currentX,currentY,0,true);
		if (!isIsAlive()) {
			if(dieEffect.isEffectOver() == false){
		        dieEffect.paint(canvas,getEnemyCollisonX() + (getEnemyWidth()  >>1),getEnemyCollsionY() +(getEnemyHeight() >>1),false,0, -40,0,0,paint);
		        if(dieEffect.getTimeFrameId() <= 2){
		        	riderEnemy.render(canvas, (currentX + sitingCollsionRect[0]), (currentY + sitingCollsionRect[1]), 0,true);	
				}
			}
		}else{
			   if(isJump){
				   jumpAnim.render(canvas,currentX,path.getY(),0,true);
			   }else{
				   if(isBulletFired && !rideShutAnim.isAnimationOver()){
					   rideShutAnim.render(canvas, (currentX + sitingCollsionRect[0]), (currentY + sitingCollsionRect[1]), 0,false);
				   }else if(!isJump){
					   riderEnemy.render(canvas,(currentX + sitingCollsionRect[0]),(currentY + sitingCollsionRect[1]), 0, true);
				   }
			   }
			   dustEffect1.paint(canvas, (currentX +  dustCollsionRect[0]), (currentY +  dustCollsionRect[1]), true, 0, zoomPercent,0,0,paint);
	           if(isHiited && !dieEffect.isEffectOver()){
	        	  dieEffect.paint(canvas,getEnemyCollisonX() + (getEnemyWidth()  >>1),getEnemyCollsionY() +(getEnemyHeight() >>1),false,0, -40,0,0,paint);
	             }
               if(isBossObject){
	         		paintHealthBar(canvas,getEnemyCollisonX(),getEnemyCollsionY()-(Constants.WALK_SPEED << 1),paint);
	          }
		}
		// The coin is advanced here rather than in update, so the bounty reaches the score only
		// while paint keeps running; clearing setSore credits it once.
		if(setSore){
			GraphicsUtil.drawBitmap(canvas,Constants.COIN_IMAGE.getImage() ,scoreLine.getX() , scoreLine.getY(),
					0,paint);
	      scoreLine.update(Constants.SCORE_MOVE_SPEED);
	      if(scoreLine.isOver()){
	         BountyHunterEngine.setScore(bounty);	
	         setSore = false;
	      }
		}
		if (isEnemyFreeze) {
			freezeEffect.paint(canvas, currentX +sitingCollsionRect[0], getEnemyCollsionY(), true, paint);
		}
   }
	
	/**
	 * Fills the full bar, then the share matching current health, then outlines it; with healthBar
	 * 50 and 30 of 100 health the filled part is 50*30/100 = 15 pixels. characterHealth must be
	 * nonzero.
	 */
	public void paintHealthBar(Canvas c,int x,int y,Paint p){
   	 p.setColor(0xff5D3C20);
   	 GraphicsUtil.fillRect(x, y, healthBar, healthBarHeight, c, p);
   	 p.setColor(0xff00ff00);
   	 GraphicsUtil.fillRect(x, y, (healthBar*characterCurrHealth)/characterHealth,healthBarHeight, c, p);
   	 p.setColor(0xff995D2E);
   	 GraphicsUtil.drawRect(x, y, healthBar,healthBarHeight, c, p);
      }
	
	public int getEnemyHeight(){
		return tantra.getFrameHeight(riderEnemy.getCurrentFrame());
	}
	
	public int getEnemyWidth(){
		return tantra.getFrameWidth(riderEnemy.getCurrentFrame());
	}
	
    /**
     * Left edge of the rider's hit box: horse X plus seat offset plus the rider frame's minimum X.
     */
    public int getEnemyCollisonX(){
		return currentX + sitingCollsionRect[0] + tantra.getFrameMinimumX(riderEnemy.getCurrentFrame());
	}
	
	/**
	 * During a jump the arc's Y takes the place of currentY plus the seat offset.
	 */
	public int getEnemyCollsionY(){
		if(isJump){
			return  path.getY() + tantra.getFrameMinimumY(riderEnemy.getCurrentFrame());
		}else{
			return currentY + sitingCollsionRect[1] + tantra.getFrameMinimumY(riderEnemy.getCurrentFrame());
		}
	}
    
	public int getHeight(){
		return BountyHunterEngine.getInstance().enemyTantra.getFrameHeight(horseRideAnim.getCurrentFrame());
	}
	
	public int getWidth(){
		return BountyHunterEngine.getInstance().enemyTantra.getFrameWidth(horseRideAnim.getCurrentFrame());
	}
	private boolean isEnemyFreeze = false;
	/**
	 * Per tick: boss coin flight, dust offset, end of the hit flash, then either the alive logic
	 * (fire, walk, idle, jump) or the death exit.
	 */
	public void update()  
	{
	 if(isScoreSet){
		scoreline.update(Constants.SCORE_MOVE_SPEED);
		if(scoreline.isOver()){
			  if(!isBossObject){
			    BountyHunterEngine.setScore(1);
			   }else{
				BountyHunterCanvas.getInstance( BountyHunterMidlet.getInstance());
			    BountyHunterEngine.setScore(new Integer(BountyHunterCanvas.rewardOnBoss));
			  }
			isScoreSet = false;
		}
	  }
	 if(horseRideAnim != null){
		 BountyHunterEngine.getInstance().enemyTantra.getCollisionRect(horseRideAnim.getCurrentFrame(),dustCollsionRect,1);
	 }
	 // Once the hit flash has played out it is reset for the next hit; while isHiited is set a
	 // boss cannot start a jump.
	 if(isHiited && dieEffect.isEffectOver()){
		dieEffect.reset();
	    isHiited = false;	
	 }
     if(isIsAlive() && !isBossDie){
	  
        BountyHunterEngine.getInstance().enemyTantra.getCollisionRect(horseRideAnim.getCurrentFrame(),sitingCollsionRect,0);
      	// Only riders past X 0 count down to fire.
      	if(currentX > 0){
    	if(!isJump && !isBulletFired && !isEnemyFreeze){
			if(shutCounter < shutTime){
				shutCounter++;
			} if(shutCounter >= shutTime){
				isBulletFired = true;
			}
		}else if(isBulletFired){
    		  tantra.getCollisionRect(rideShutAnim.getCurrentFrame(),bulletCollision,0);
    	// Each update while the shooting animation reports cycle 2 spawns a bullet at the muzzle;
    	// currentBulletShutCounter counts these for the red-bullet rhythm.
    	if(!isJump && rideShutAnim.getAnimationCurrentCycle() == 2){
    			   currentBulletShutCounter++;
    			   generateBullet(currentX + sitingCollsionRect[0] + (bulletCollision[0]),(currentY + sitingCollsionRect[1] + bulletCollision[1]),2);
    		   }
    		   // Firing ends only when the animation finishes, and the pause counter restarts
    		   // then.
    		   if(rideShutAnim.isAnimationOver()){
    			   rideShutAnim.reset();
    			   isBulletFired = false;
    			   shutCounter = 0;
    		   }
    	   }
      	}
    	// The whinny plays once: whinningCounter grows only while walking, so with whinningTime 45
    	// it sounds on the 45th walking update.
    	if(!isPlayed && whinningCounter != 0){
    		if(whinningCounter%whinningTime == 0){
    			isPlayed = true;
    			SoundManager.getInstance().playSound(SoundManager.SOUND_HORSE_WHINNING);
    		  }
    	   }
          // Walks toward finalX/finalY; when the walk completes, new idle and jump timings are
          // drawn.
          if(!walkCycle.isOver()){
				whinningCounter++;
				walkCycle.update(Constants.WALK_SPEED);
				currentX = walkCycle.getX();
				currentY = walkCycle.getY();
		      if(walkCycle.isOver()){
				 changeMoveTime();
			    } 
		   }  else if(walkCycle.isOver()){
			 // Pins the rider to the target while idle so the next move starts from it.
			 currentX = finalX;
			 currentY = finalY;
             movetCounter++;
		    // Boss only: jumps when movetCounter hits jumpCounter, e.g. 20, 40, 60 for moveTime 60
		    // and totalJump 3; the next jump tick is added only while still within moveTime.
		    if(!isJump && movetCounter == jumpCounter && isBossObject &&  !isHiited){
			   isJump = true;
			   path.initFromHeight(finalX, finalY - getEnemyHeight(), 50, 90);
			   path.setUpdateSpeed(90);
			   path.update();
			   if(movetCounter <= moveTime){
			   jumpCounter = jumpCounter + moveTime/totalJump;
			   }
			 }
		  // When idle time is used up and no jump is in progress, a new shuffle is picked;
		  // movetCounter restarts even if MoveHorse found no free spot, which begins another idle
		  // period.
		  if(!isJump &&  movetCounter >= moveTime){
			  MoveHorse();
		      movetCounter = 0;
		        }
		   }
		  if(isJump){
		    path.update();
			// Lands after the arc's top once Y has come back down to the launch height.
			if(path.isOnHalf() && path.getY() >= currentY - getEnemyHeight()){
			   isJump = false;
		         }
		   }
        }else{
    	  // Dead: waits for the die effect, then slides left at walk speed until fully off screen.
    	  // A non-boss is removed there; a boss starts its coin flight and sets the shared
    	  // isBossDie instead.
    	  if(!isBossDie){
    		if(dieEffect.isEffectOver()){	  
    		   currentX -= Constants.WALK_SPEED;
			   if((currentX +  getWidth())< 0){
				if(isBossObject){
				   isScoreSet = true;
				   scoreline.init(getEnemyCollisonX(),getEnemyCollsionY(),Constants.SCORE_DISPLAY_ICON.getWidth(),2);
				   isBossDie = true;
				}else{
				  SoundManager.getInstance().stopSound(SoundManager.SOUND_HORSE_RUNNING);
				  BountyHunterEngine.getInstance().horseRiderEnemyVect.removeElement(this);	
				}
			  }
    		}
		}else if(isBossDie){	 
				// Boss exit: slides 5 pixels per update; once off screen it calls loadInGameAd,
				// removes the rider and switches the engine to the win state.
				currentX -= 5;
				if((currentX +  getWidth())< 0){
					
					BountyHunterEngine.getInstance().loadInGameAd();   //Show ad on boss die
					
					SoundManager.getInstance().stopSound(SoundManager.SOUND_HORSE_RUNNING);
					BountyHunterEngine.getInstance().horseRiderEnemyVect.removeElement(this);	
					BountyHunterEngine.setEngineState(Constants.ENGINE_STATE_GAME_WIN);
				}
		 }
	   }
	}

	/**
	 * Chooses left or right by the parity of a random number, then checks the 60-pixel step plus
	 * the rider's width against other riders and the screen: rightwards must stay inside
	 * SCREEN_WIDTH, leftwards must stay past HERO_X_POS. A blocked side falls back to the other;
	 * if both are blocked no walk starts and the rider stays put.
	 */
	private void MoveHorse() {
		
		  direction = Util.getRandomNumber(0, 100);
		 
		 if((direction % 2) == 0){
			direction = DIRECTION_LEFT;
		 }else{
			direction = DIRECTION_RIGHT;
		 }
		 if(direction == DIRECTION_RIGHT){
			 if(isPostionOccupy(currentX + MAX_MOVE_DISTANCE + getWidth()) || (currentX + MAX_MOVE_DISTANCE + getWidth()  >= Constants.SCREEN_WIDTH)){
				 direction = DIRECTION_LEFT;
				 
				 if(isPostionOccupy(currentX - MAX_MOVE_DISTANCE - getWidth()) || (currentX - MAX_MOVE_DISTANCE - getWidth()  < Constants.HERO_X_POS)){
					 
				 }else{
					 finalX = currentX-MAX_MOVE_DISTANCE;
					 walkCycle.init(currentX, currentY, finalX, finalY);
				 }
			 }else{
				 finalX = currentX+MAX_MOVE_DISTANCE;
				 walkCycle.init(currentX, currentY, finalX, finalY); 
			 }
		 }else{
			 if(isPostionOccupy(currentX - MAX_MOVE_DISTANCE - getWidth()) || (currentX - MAX_MOVE_DISTANCE - getWidth()  <= Constants.HERO_X_POS)){
				 direction = DIRECTION_RIGHT;
				 
				 if(isPostionOccupy(currentX + MAX_MOVE_DISTANCE + getWidth()) || (currentX + MAX_MOVE_DISTANCE + getWidth()  > Constants.SCREEN_WIDTH)){
					 
				 }else{
					 finalX = currentX+MAX_MOVE_DISTANCE;
					 walkCycle.init(currentX, currentY, finalX, finalY);
				 }
			 }else{
				 finalX = currentX-MAX_MOVE_DISTANCE;
				 walkCycle.init(currentX, currentY, finalX,finalY); 
			 }
		 }
		
		
		
	}
	
	/**
	 * Reports a clash only when another rider's currentX equals position exactly and that rider is
	 * on a different Y; riders sharing this Y, or with the same ID, never block.
	 */
	private boolean isPostionOccupy(int position){
		for(int i = 0; i < BountyHunterEngine.getInstance().horseRiderEnemyVect.size();i++){
			HorseRiderEnemy enemy = (HorseRiderEnemy) BountyHunterEngine.getInstance().horseRiderEnemyVect.elementAt(i);
			if(this.ID == enemy.ID){
				continue;
			}
			if(position == enemy.currentX && currentY != enemy.currentY){
				return true;
			}
		}
		return false;
	}

	public int getFinalX(){
		return finalX;
	}
	
	public void setFinalX(int finalX){
		this.finalX = finalX;
	}
	
	public int getFinalY(){
		return finalY;
	}
	
	public void setFinalY(int finalY){
		this.finalY = finalY;
	}
	
	int zoomPercent; 
	/**
	 * Aims at a random point in the hero's bullet area, or, with red bullets on, at X 0 between
	 * the two red Y limits. With red bullets on, every redbulletFiringFrequency-th shot passes
	 * true to init, e.g. frequency 3 flags shots 3, 6, 9; the frequency is read only then and must
	 * be nonzero.
	 */
	private void generateBullet(int x, int y,int bulletId) {
			 
		if(!isIsRedBulletFired()){
			bulletX = Util.getRandomNumber(Constants.ENEMY_BULLET_RECT_X, Constants.ENEMY_BULLET_RECT_WIDTH);
			bulletY = Util.getRandomNumber((Constants.HERO_Y_POS - Constants.ENEMY_BULLET_RECT_HEIGHT), Constants.ENEMY_BULLET_RECT_HEIGHT);
		}else{
			bulletX = 0;
			bulletY = Util.getRandomNumber(Constants.ENEMY_BULLET_RECT_Y2, Constants.ENEMY_BULLET_RECT_Y);
	        }
	    // Bullet depth, the screen bottom's depth and the bullet's layer all come from the
	    // engine's mapping of Y.
	    int bulletZ = BountyHunterEngine.getInstance().getZ(y); 
		int maxZ = BountyHunterEngine.getInstance().getZ(Constants.SCREEN_HEIGHT);
		PistolBullet bullet = new PistolBullet();
		if(isRedBulletFired && (currentBulletShutCounter % redbulletFiringFrequency) == 0){
		    bullet.init(damage,x,y,bulletZ,bulletX,bulletY,maxZ, Constants.BULEET_SPED1, 1,0,BountyHunterEngine.getInstance().getLayerID(bulletY),true,this,3);
		}else{
		    bullet.init(damage,x,y,bulletZ,bulletX,bulletY,maxZ, Constants.BULEET_SPED1, 1, 0, BountyHunterEngine.getInstance().getLayerID(bulletY),false, this,3);	
		}
		BulletHandler.getInstance().addBullet(bullet);
		// Each spawned bullet draws a fresh pause for the next volley.
		resetIdleTime();
	}
	
	/**
	 * Applies to every rider, boss or not. Damage is subtracted; at zero or below the kill is
	 * counted, the coin flight starts, the cursor lock is released and freeze cleared; otherwise
	 * the hit flash is raised. The two branches differ only in the death sound.
	 */
	public void BossHitted(int dammage) {
		  if(isBossObject){
      	 if((characterCurrHealth -= dammage) <= 0) {
      		BountyHunterEngine.totalEnemy ++;
      		setSore = true;
	    	scoreLine.init(getEnemyCollisonX(),getEnemyCollsionY(),Constants.SCORE_DISPLAY_ICON.getWidth(),2);
             SoundManager.getInstance().playSound(SoundManager.SOUND_BOSS_DIE);
      		 setIsCursorLocked(false);
      		 isAlive = false;	 
      		 setEnemyFreeze(false);
      	}else{
      		isHiited = true;
      	 }	
		}else{
			   	 if((characterCurrHealth -= dammage) <= 0) {
			   		BountyHunterEngine.totalEnemy  ++ ;
			   		SoundManager.getInstance().playSound(SoundManager.SOUND_ENEMY_DIE);
			   		setEnemyFreeze(false);
			   		setSore = true;
			    	scoreLine.init(getEnemyCollisonX(),getEnemyCollsionY(),Constants.SCORE_DISPLAY_ICON.getWidth(),2);
			   		 setIsCursorLocked(false);
			   		 isAlive = false;	  
			   	}else{
			   		isHiited = true;
			   	 }
			  }
	 }

	public boolean isIsRedBulletFired() {
		return isRedBulletFired;
	}

	public void setIsRedBulletFired(boolean isRedBulletFired) {
		this.isRedBulletFired = isRedBulletFired;
	}

	public int getRedbulletFiringFrequency() {
		return redbulletFiringFrequency;
	}

	public void setRedbulletFiringFrequency(int redbulletFiringFrequency) {
		this.redbulletFiringFrequency = redbulletFiringFrequency;
	}

	public boolean isIsAlive() {
		return isAlive;
	}

	private boolean isCursorLocked;
	/**
	 * Only unlocking reaches the global Cursor; locking is just recorded here.
	 */
	public void setIsCursorLocked(boolean isLocked){
		this.isCursorLocked = isLocked;	
		if(isCursorLocked == false){
		  Cursor.setIsLocked(false);
		}
	}
	
	public boolean isEnemyFreeze() {
		return isEnemyFreeze;
	}

	public void setEnemyFreeze(boolean enemyFreeze) {
		this.isEnemyFreeze = enemyFreeze;
	}

	public int getLayerID() {
		return layerID;
	}

	public void setLayerID(int layerID) {
		this.layerID = layerID;
	}

	@Override
	public int lockedObjectIsOf() {
		return 0;
	}



}
