/*
 * Runs the three in-game power-ups, stun, air strike and health pack, from a vertical strip of
 * icons at the left edge of the screen. update() runs once per tick: it checks which power-ups the
 * current score can pay for, advances cooldowns and the blink, moves live Powerup effects on, and
 * sets up the level 3 stun tutorial. paintPowerUps() draws those effects and then the strip, and
 * pointerReleased() turns a tap on an icon into a charge and a new effect. loadResources() has to
 * run before reset(), init(), painting or updating, because they all index the arrays it builds.
 */
package com.garlevel.majormayhem.powerups;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.GameTextIds;
import com.garlevel.localization.LocalizedText;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.majormayhem.level.LevelCreator;
import com.garlevel.majormayhem.view.DisplayMessage;
import com.garlevel.majormayhem.view.GameHelp;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.majormayhem.view.enemy.Enemy;
import com.garlevel.majormayhem.view.enemy.EnemyHandler;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

import java.util.Vector;

/**
 * One shared instance, from getInstance(). Each power-up is identified by its index, 0 to 2, which
 * selects its slot in every per-power array and its row in the strip.
 */
public class PowerUpsManager {

 	
	/**
	 * Cooldown lengths are counted in update() ticks, and they only advance once the strip has
	 * finished sliding in.
	 */
	private static final int STUN_COOLDOWN_TIMER = 100;
	private static final int STUN_POWER_ID = 0;
	
	

	private static final int AIR_STRIKE_COOLDOWN_TIMER = 150;
	private static final int AIR_STRIKE_POWER_ID = 1;
	
	
	private static final int HEALTH_COOLDOWN_TIMER = 20;
	private static final int HEALTHPACK_POWER_ID = 2;
 
	
	
	/**
	 * Costs are in score points: checkforActivatedPower() compares them with the score, and each
	 * use subtracts its cost through updateScore.
	 */
	public static final int AIR_STRIKE_POWER_COST = 150;
	 
	 public static final int SHOUT_POWER_COST = 150;
	 
	 public static final int HEALTH_PACK_POWER_COST = 250;
	
	/**
	 * Created lazily by getInstance() and kept for the life of the process.
	 */
	private static PowerUpsManager manager;
	
    /**
     * Indexed by power ID and built in loadResources(), so it is null before that call and after
     * unloadResources().
     */
    Bitmap[] powerUpsBitmap ;
    Bitmap[] powerUpsDeactiveBitmap;
	/**
	 * The cost drawn under row i as text; loadResources() fills it.
	 */
	int[] powerupsCost;
	/**
	 * The strip's current left edge. It slides from off-screen towards powerupFinalX, and once the
	 * slide is done each pass overwrites it per icon to center the icon and its cost box on each
	 * other.
	 */
	private int powerupStartX;
	   /**
	    * Becomes true when the slide-in reaches its final x. Cooldowns only count and the tutorial
	    * only runs while it is set, and setIsmove(false) clears it.
	    */
	   public boolean isUseNewX=false;
	 
 

	/**
	 * Registers a live effect; update() advances it and paint draws it until its isPowerOver()
	 * reports true.
	 */
	public void addpowerUps(Powerup powerup) {
		powerUpsVact.addElement(powerup);
	}

 
	/**
	 * Top of row 0. Row i starts at powerStartY + i * (icon width + powerUpsIconGap).
	 */
	private int powerStartY;
	private int[] powerupCoolDownTimer;
	/**
	 * Counts up to powerupCoolDownTimer[i]. A power is ready only when the two values are equal,
	 * and using it resets the count to 0.
	 */
	private int[] powerupCoolDownTimerCnt;
	private int powerupFinalX;
	/**
	 * These are copied into powerupCoolDownTimerCnt by value in loadResources(), so setting them
	 * to 0 later does not touch the array.
	 */
	private static int stunCoolDownCounter;
	private static int airStrikeCoolDownCounter;
	private static int healthCoolDownCounter;
	
	/**
	 * Affordability flags that checkforActivatedPower() recomputes from the score on every update.
	 * A false flag draws the dimmed icon, and a tap shows the no-coins message instead.
	 */
	private boolean isAirStrikePowerActivated = false;
	private boolean isShoutPowerActivated = false;
	private boolean isHealthPackPowerActivated = false;
	
	private int powerUpsIconGap;
	private boolean ismove = false;
 
	/**
	 * The row highlighted after a tap, shown while isPowerInactive is true.
	 */
	private int clickedPowerID;
	private boolean isPowerInactive = false;
	/**
	 * Ticks since the last tap. The selection overlay is drawn on even counts, and the blink stops
	 * at 10.
	 */
	private int powerBlinkCounter = 0;
    /**
     * Holds the live Powerup effects in the order they were started.
     */
    private Vector powerUpsVact = new Vector();

	private PowerUpsManager() {
	}

	/**
	 * Puts the manager back to a hidden, idle strip for a new level: cooldowns at 0, no effects,
	 * no blink, no tutorial target, and no slide. It needs loadResources() to have run first.
	 */
	public void reset() {

		for (int i = 0; i < powerupCoolDownTimer.length; i++) {

			powerupCoolDownTimerCnt[i] = 0;

		}
		isPowerInactive = false;
		clickedPowerID = 0;
		powerBlinkCounter=0;
		powerIDHelp=-1;
		// Drops every running effect, so a stun or air strike still in progress ends here.
		powerUpsVact.removeAllElements();
		// The strip starts two icon widths left of the screen, so it stays hidden until init()
		// moves it in.
		if (powerUpsBitmap[0] != null) {
			powerupStartX = -(powerUpsBitmap[0].getWidth() << 1);
		}

		powerupFinalX = 0;
		// The strip begins a quarter of the pause button's height below that button.
		powerStartY = Constants.PAUSE_BUTTON.getHeight() + ((Constants.PAUSE_BUTTON.getHeight()) >> 2);
		powerUpsIconGap = Constants.GAME_FONT.getFontHeight();

		// Also clears isUseNewX, which freezes the cooldown counters until the next slide-in has
		// finished.
		setIsmove(false);
 		isUseNewX=false;
	}

	/**
	 * Used for Level Up to show powerusps icon movement Level Up methods
	 */
	public void init() {

		// Unlike reset(), this starts the slide-in and plays the slide sound, and it leaves
		// running effects in place. It expects loadResources() to have run, since it reads
		// powerUpsBitmap[0] with no null check.
		for (int i = 0; i < powerupCoolDownTimer.length; i++) {

			powerupCoolDownTimerCnt[i] = 0;
		}
		powerIDHelp=-1;
		SoundManager.getInstance().playSound(SoundManager.SOUND_POWERUP_MENU_SLIDE);
		setIsmove(true);
		powerupStartX = -(powerUpsBitmap[0].getWidth() << 1);
		powerupFinalX = 0;

		powerStartY = Constants.PAUSE_BUTTON.getHeight() + (Constants.PAUSE_BUTTON.getHeight() >> 2);
		powerUpsIconGap = Constants.GAME_FONT.getFontHeight();
	}

	/**
	 * Lazy singleton with no locking, so the first call should come from the game thread.
	 */
	public static PowerUpsManager getInstance() {
		if (manager == null) {
			manager = new PowerUpsManager();
		}
		return manager;

	}

	/**
	 * Effects are drawn first, so the icon strip stays on top of them.
	 */
	public void paintPowerUps(Canvas g, Paint paint) {
		for (int i = 0; i < powerUpsVact.size(); i++) {
			((Powerup) powerUpsVact.elementAt(i)).paint(g, paint);
		}
		paintPowerupIcon(g, paint);
 
 	}

	/**
	 * Used to show the Powerups Icon
	 */

	private void paintPowerupIcon(Canvas canvas, Paint paint) {
		// The slide moves WALK_SPEED pixels per frame and clamps at powerupFinalX. For example,
		// with a 40 px icon and a speed of 8 it starts at -80 and arrives after 10 frames.
		if (isIsmove()) {
			powerupStartX += Constants.WALK_SPEED;
			if (powerupStartX >= powerupFinalX) {
				isUseNewX=true;
				powerupStartX = powerupFinalX;
			}
		}

	
		// First pass draws each icon in one of three looks: dimmed when the power can't be paid
		// for, partly filled while it cools down, or fully opaque when it is ready.
		for (int i = 0; i < 3; i++) {
			// After the slide, an icon narrower than the cost box is centered over it. With a 40
			// px icon and a 60 px box the icon is drawn at x = 10; an icon at least as wide as the
			// box stays at 0.
			if(isUseNewX && powerUpsBitmap[i].getWidth()<Constants.POWERUP_COST_IMG.getWidth()){
				powerupStartX=Math.abs(powerUpsBitmap[i].getWidth()-Constants.POWERUP_COST_IMG.getWidth())>>1;
			}else if(isUseNewX)
				powerupStartX=0;
		
			switch (i) {
			case STUN_POWER_ID:
				if (!isShoutPowerActivated) {

					// Rows step by the icon's width, not its height, which assumes square icons.
					paintDeActivatePowerUpsIcon(i,powerupStartX, powerStartY
							+ (i * powerUpsBitmap[i].getWidth())
							+ (i * powerUpsIconGap), canvas, paint);

				} else if (powerupCoolDownTimerCnt[i] < powerupCoolDownTimer[i]) {

					paintCoolDown(canvas, i, powerupStartX, powerStartY
							+ (i * powerUpsBitmap[i].getWidth())
							+ (i * powerUpsIconGap), paint);

				} else {
					paint.setAlpha(255);
					GraphicsUtil.drawBitmap(canvas, powerUpsBitmap[i], powerupStartX, powerStartY
							+ (i * powerUpsBitmap[i].getWidth())
							+ (i * powerUpsIconGap), 0, paint);
				}
				break;
			case AIR_STRIKE_POWER_ID:

				if (!isAirStrikePowerActivated) {

					paintDeActivatePowerUpsIcon(i,powerupStartX, powerStartY
							+ (i * powerUpsBitmap[i].getWidth())
							+ (i * powerUpsIconGap), canvas, paint);

				} else if (powerupCoolDownTimerCnt[i] < powerupCoolDownTimer[i]) {

					paintCoolDown(canvas, i, powerupStartX, powerStartY
							+ (i * powerUpsBitmap[i].getWidth())
							+ (i * powerUpsIconGap), paint);

				} else {
					paint.setAlpha(255);
					GraphicsUtil.drawBitmap(canvas, powerUpsBitmap[i], powerupStartX, powerStartY
							+ (i * powerUpsBitmap[i].getWidth())
							+ (i * powerUpsIconGap), 0, paint);
				}
				break;
			case HEALTHPACK_POWER_ID:
				if (!isHealthPackPowerActivated) {
					paintDeActivatePowerUpsIcon(i,powerupStartX, powerStartY
							+ (i * powerUpsBitmap[i].getWidth())
							+ (i * powerUpsIconGap), canvas, paint);
				} else if (powerupCoolDownTimerCnt[HEALTHPACK_POWER_ID] < powerupCoolDownTimer[HEALTHPACK_POWER_ID]) {

					paintCoolDown(canvas, i, powerupStartX, powerStartY
							+ (i * powerUpsBitmap[i].getWidth())
							+ (i * powerUpsIconGap), paint);

				} else {
					paint.setAlpha(255);
					GraphicsUtil.drawBitmap(canvas, powerUpsBitmap[i], powerupStartX, powerStartY
							+ (i * powerUpsBitmap[i].getWidth())
							+ (i * powerUpsIconGap), 0, paint);
				}
				break;
			}

			
			// Blink overlay for the tapped row. update() raises the counter each tick, so the
			// overlay appears on counts 0, 2, 4, 6 and 8.
			if (isPowerInactive && (  (powerBlinkCounter%2) == 0)
					&& clickedPowerID == i) {
				GraphicsUtil.drawBitmap(canvas,
						Constants.POWERUP_SELECTION_IMG.getImage(),
						powerupStartX,
						powerStartY + (i * powerUpsBitmap[i].getWidth())
								+ (i * powerUpsIconGap), 0, paint);
				 
			}

		}
		

 
		// Second pass draws the cost box under each icon. This time the box is centered under an
		// icon wider than itself: a 60 px icon over a 40 px box puts the box at x = 10. Its y is
		// the icon's bottom less WALK_SPEED, so the box overlaps the icon slightly.
		for (int i = 0; i < 3; i++) {
			if(isUseNewX && powerUpsBitmap[i].getWidth()>Constants.POWERUP_COST_IMG.getWidth()){
				powerupStartX=Math.abs(powerUpsBitmap[i].getWidth()-Constants.POWERUP_COST_IMG.getWidth())>>1;
			}else if(isUseNewX)
				powerupStartX=0;
			//global coordinate
			int y=powerStartY+ (i * powerUpsBitmap[i].getWidth())+ (i * powerUpsIconGap)+ powerUpsBitmap[i].getWidth()-Constants.WALK_SPEED;
			
			
			switch (i) {
			case STUN_POWER_ID:
				if (!isShoutPowerActivated) {
					paintDeActivatedRect(i, powerupStartX, y, canvas, paint);
				} else {
					paintActivatedRect(i, powerupStartX, y, canvas, paint);
				}
				break;
			case AIR_STRIKE_POWER_ID:
				if (!isAirStrikePowerActivated) {
					paintDeActivatedRect(i, powerupStartX, y, canvas, paint);
				} else {
					paintActivatedRect(i, powerupStartX, y, canvas, paint);
				}
				break;
			case HEALTHPACK_POWER_ID:
				if (!isHealthPackPowerActivated) {
					paintDeActivatedRect(i, powerupStartX, y, canvas, paint);
				} else {
					paintActivatedRect(i, powerupStartX, y, canvas, paint);
				}
				break;
			}
			paint.setAlpha(255);
		}
		// Third pass draws the coin and the cost number, together centered inside the cost box and
		// vertically centered against it.
		for (int i = 0; i < 3; i++) {
			if(isUseNewX && powerUpsBitmap[i].getWidth()>Constants.POWERUP_COST_IMG.getWidth()){
				powerupStartX=Math.abs(powerUpsBitmap[i].getWidth()-Constants.POWERUP_COST_IMG.getWidth())>>1;
			}else if(isUseNewX)
				powerupStartX=0;
			//global coordinate
			int y=powerStartY
					+ (i * powerUpsBitmap[i].getWidth())
					+ (i * powerUpsIconGap)
					+ powerUpsBitmap[i].getWidth()-Constants.WALK_SPEED+((Constants.POWERUP_COST_IMG.getHeight()-Constants.COIN_IMAGE.getHeight())>>1);
			
			
			// Horizontal offset that centers coin plus text in the box. For a 60 px box, a 16 px
			// coin and a 24 px wide "150": (60 - 40) >> 1 = 10.
			int x=(Constants.POWERUP_COST_IMG.getWidth() - (Constants.COIN_IMAGE.getWidth() + Constants.GAME_FONT.getStringWidth(new Integer(powerupsCost[i]).toString()) ) ) >> 1;
			
			
			
			switch (i) {
			case STUN_POWER_ID:
				if (!isShoutPowerActivated) {
					paintDeActivatedCoin(i,powerupStartX+x,y,canvas,paint);
				} else {
					paintActivatedCoin(i,powerupStartX+x,y,canvas,paint);
				}
				break;
			case AIR_STRIKE_POWER_ID:
				if (!isAirStrikePowerActivated) {
					paintDeActivatedCoin(i,powerupStartX+x,y,canvas,paint);
				} else {
					paintActivatedCoin(i,powerupStartX+x,y,canvas,paint);
				}
				break;
			case HEALTHPACK_POWER_ID:
				if (!isHealthPackPowerActivated) {
					paintDeActivatedCoin(i,powerupStartX+x,y,canvas,paint);
				} else {
					paintActivatedCoin(i,powerupStartX+x,y,canvas,paint);
				}
				break;
			}
			
		// The number's y is recomputed so the font is centered in the box. The "lres" directory
		// uses a fixed 2 px lift, and the others lift by WALK_SPEED.
		paint.setAlpha(255);
		
		
		
		
		
		//global coordinate
		if (Util.equalsIgnoreCase("lres", Resources.getResDirectory())) {
			y=  -2+ powerStartY	+ (i * powerUpsBitmap[i].getWidth())	+ (i * powerUpsIconGap)	+ powerUpsBitmap[i].getWidth() + ((Constants.POWERUP_COST_IMG.getHeight()-Constants.GAME_FONT.getFontHeight())>>1);
		}else{
			y=  -Constants.WALK_SPEED+ powerStartY	+ (i * powerUpsBitmap[i].getWidth())	+ (i * powerUpsIconGap)	+ powerUpsBitmap[i].getWidth() + ((Constants.POWERUP_COST_IMG.getHeight()-Constants.GAME_FONT.getFontHeight())>>1);
		}
		// The text starts just right of the coin, at the same x offset.
		Constants.GAME_FONT.drawString(canvas, new Integer(powerupsCost[i]).toString(), (powerupStartX + 
			x + Constants.COIN_IMAGE.getWidth()) , y , 0, paint);
 			
		}
		
	
		
	}

	/**
	 * The power ID argument is not used; every power shares the same coin image.
	 */
	private void paintActivatedCoin(int i,int x, int y, Canvas canvas, Paint paint) {
		paint.setAlpha(255);
		GraphicsUtil.drawBitmap(canvas,Constants.COIN_IMAGE.getImage(),x,y,0,paint);
		
	}

	private void paintDeActivatedCoin(int i,int x, int y, Canvas g, Paint paint) {
		paint.setAlpha(255);
		GraphicsUtil.drawBitmap(g,Constants.COIN_DEACTIVE_IMAGE.getImage(),x, y,0,paint); 
		
	}

	private void paintActivatedRect(int i, int x, int y,
			Canvas g, Paint paint) {
		paint.setAlpha(255);
		GraphicsUtil.drawBitmap(g, Constants.POWERUP_COST_IMG.getImage(),
				x,
				y, 0, paint);
	}

	/**
	 * The alpha is set back to 255 after drawing, so the dimming doesn't leak into later draws
	 * that share this Paint.
	 */
	private void paintDeActivatedRect(int i, int x, int y,
			Canvas g, Paint paint) {
		paint.setAlpha(50);
		GraphicsUtil.drawBitmap(g, Constants.POWERUP_DEACTIVE_COST_IMG
				.getImage(), x, y , 0, paint);
		paint.setAlpha(255);
	}

	/**
	 * Draws the separate deactivated icon at alpha 75, the same alpha the cooldown look uses for
	 * its faded base.
	 */
	private void paintDeActivatePowerUpsIcon(int i, int x, int y, Canvas canvas,
			Paint paint) {
		paint.setAlpha(75);
		GraphicsUtil.drawBitmap(canvas, powerUpsDeactiveBitmap[i], x, y, 0, paint);
		paint.setAlpha(255);
	}
	
	  

	/**
	 * Draws the icon faded, then draws it again opaque inside a clip whose height is in proportion
	 * to the cooldown progress. With a 40 px icon, a count of 25 and a timer of 100, clipH is 10,
	 * so the bottom 10 px are opaque. The timer must not be zero, since it is the divisor.
	 */
	private void paintCoolDown(  Canvas canvas,int i, int x, int y, Paint paint) {
  		 
				paint.setAlpha(75);
				GraphicsUtil.drawBitmap(canvas, powerUpsBitmap[i], x, y, 0, paint);
				// the opaque part grows from the bottom as the cooldown runs
			    int clipH = (powerUpsBitmap[i].getHeight()*powerupCoolDownTimerCnt[i])/powerupCoolDownTimer[i];
 		    	GraphicsUtil.setClip(canvas, x, y+powerUpsBitmap[i].getHeight()-clipH, powerUpsBitmap[i].getWidth(), clipH);
 				paint.setAlpha(255);
				GraphicsUtil.drawBitmap(canvas,powerUpsBitmap[i]
				                         , x, y,0,paint);
				canvas.restore();
	}
 
	
	

	/**
	 * The affordability check comes first, so painting and taps in the same frame see flags that
	 * match the current score.
	 */
	public void update() {
		
		checkforActivatedPower();
		
		

		// Ends the tap blink ten ticks after BlinkIcon() or showHelp() started it.
		if (isPowerInactive) {
			powerBlinkCounter++;
			if (powerBlinkCounter >= 10) {
				isPowerInactive = false;
			}

		}

		for (int i = 0; i < powerUpsVact.size(); i++) {
			((Powerup) powerUpsVact.elementAt(i)).update();
		}
		
		
		// An effect is removed on the tick that reports it is over, after it has been updated that
		// tick.
		for (int i = 0; i < powerUpsVact.size(); i++) {
			if(((Powerup) powerUpsVact.elementAt(i)).isPowerOver()){
				powerUpsVact.removeElementAt(i);
			}
		}
		
	  // Cooldowns, x recentring and the tutorial all wait until the strip has slid fully into
	  // place.
	  if(isUseNewX){
		for (int i = 0; i < 3; i++) {
			// Each count stops at its timer, so the equality test in pointerReleased() marks the
			// power as ready.
			if(powerupCoolDownTimerCnt[i] < powerupCoolDownTimer[i] ){
				powerupCoolDownTimerCnt[i]++;
			}
		}

		// Unlike the paint passes, this x also allows for the coin width, and the tutorial uses it
		// to place its help bubble.
		if(isUseNewX && powerUpsBitmap[0].getWidth()<Constants.POWERUP_COST_IMG.getWidth()){
			powerupStartX=Math.abs(powerUpsBitmap[0].getWidth()-(Constants.COIN_IMAGE.getWidth()+Constants.POWERUP_COST_IMG.getWidth()))>>1;
		}else if(isUseNewX)
			powerupStartX=0;
		
		// level 3 tutorial: grant the stun power-up and point the player at it
		BountyHunterCanvas bountyHunterCanvas = BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance());
		// getCurrentLevel() is zero-based, so adding 1 gives the level number the player sees.
		int level=bountyHunterCanvas.levelGenerator.getCurrentLevel()+1;
		// The tutorial fires once: with no effect running, on level 3, before any shot, in wave 1,
		// only while the stun hasn't yet been used, and with checkForEnemy() true. An empty enemy
		// list doesn't make checkForEnemy() reset its flag, so it returns the value from the
		// previous call.
		if ((powerUpsVact.isEmpty()) && level==3 
				&& BountyHunterEngine.currentShoot==0 && LevelCreator.getCurrentWaveCounter()==1 
				&& !BountyHunterCanvas.isStunningPowerused && checkForEnemy()){
			
			boolean flag=false;
			
			
			// Also needs at least one enemy that is not dying, killed or pre-reserved, so the stun
			// has a target.
			for (int i = 0; i < EnemyHandler.getInstance().getEnemyVector().size(); i++) {
				final AddedShape addedShape = (AddedShape) EnemyHandler.getInstance().getEnemyVector().elementAt(i);
				if(((Enemy)addedShape.getShape()).getCurrentState()!=Enemy.STATE_DIE && ((Enemy)addedShape.getShape()).getCurrentState()!=Enemy.STATE_KILLED && ((Enemy)addedShape.getShape()).getCurrentState()!=Enemy.STATE_PRE_RESERVED){
					flag=true;	
					
					break;
				}
			}
			
			if(flag==false){
			return;
			}
			
			 
			
			
			// Adds 150 points when the score is below the stun cost, so the tutorial stun can be
			// paid for. A score of 100, for example, becomes 250.
			if(BountyHunterEngine.getScore()<SHOUT_POWER_COST){
			BountyHunterEngine.updateScore(SHOUT_POWER_COST);
			BountyHunterCanvas.totalCollectedBounty+= SHOUT_POWER_COST;
			}
			
			// The stun's cooldown is marked full so it can be used at once.
			powerupCoolDownTimerCnt[STUN_POWER_ID] = (powerupCoolDownTimer[STUN_POWER_ID]);
			
 			
			
			isShoutPowerActivated=true;
			// powerIDHelp limits taps to the stun row while the forced help is showing.
			powerIDHelp=STUN_POWER_ID;
			BountyHunterCanvas.isStunningPowerused = true;
			GameHelp.getInstance().setIsHelpDispaly(true);
			GameHelp.getInstance().setHelpText("use to stun Enemy" );
 			GameHelp.getInstance().setForseHelp(true);
 			// The help bubble is placed at the right edge of the stun icon, in row 0.
 			GameHelp.getInstance().initXY(powerupStartX+powerUpsBitmap[0].getWidth(), powerStartY+ (0 * powerUpsBitmap[0].getHeight())+ (0 * powerUpsIconGap));
 			BountyHunterEngine.setEngineState(Constants.ENGINE_STATE_GAME_HELP);
 			 
 			BountyHunterMidlet.getInstance().saveRMS();
			
		}
				
	  }
		
		
	}

	 
	/**
	 * Hit area for the whole strip, starting at x = 0: one and a half icon widths wide, and one
	 * and a half icon heights plus three jump-button widths tall. With 40 px icons and a 30 px
	 * button the area is 60 by 150.
	 */
	public boolean isInrect(int point_x, int point_y) {
		int y = powerStartY;
		int rect_width = (powerUpsBitmap[0]
				.getWidth()
				+ (powerUpsBitmap[0].getWidth() >> 1));
		int rect_height = ((powerUpsBitmap[0].getHeight() >> 1) * 3) + (Constants.JUMP_BUTTON
				.getWidth() * 3);
		if (com.garlevel.miniframework.Util.isInRect(0, y, rect_width, rect_height,
				point_x, point_y)) {
			return true;
		} else
			return false;
	}

	/**
	 * Starts the ten-tick selection blink on the given row.
	 */
	private void BlinkIcon(int powerID) {
		isPowerInactive = true;
		clickedPowerID = powerID;
		powerBlinkCounter=0;
	}

	/**
	 * The no-coins message is shown only if no message is already up, but notEnoughCoinsEvent() is
	 * fired on every such tap.
	 */
	private void showHelp(int powerID) {
		 
			if (!DisplayMessage.getInstance().isIsHelpDispaly()) {
				DisplayMessage.getInstance().setHelpText(
						LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_NO_COINS));
				DisplayMessage.getInstance().initXY(0, Constants.SCREEN_HEIGHT
						- (Constants.GAME_FONT.getFontHeight() >> 1),0,
						Constants.SCREEN_HEIGHT, Constants.SCREEN_WIDTH,
						Constants.GAME_FONT.getFontHeight());

				DisplayMessage.getInstance().setIsHelpDispaly(true);
			
				isPowerInactive = true;
				clickedPowerID = powerID;
				powerBlinkCounter=0;
			}BountyHunterEngine.getInstance().notEnoughCoinsEvent();
		 
	}

	/**
	 * Clears the forced tutorial help only while the engine is still in its help state.
	 */
	private void resetHelp() {
		if (BountyHunterEngine.getEngineState() == Constants.ENGINE_STATE_GAME_HELP) {
			if (GameHelp.getInstance().isForseHelp()) {
				GameHelp.getInstance().reset();
			}
		}
	}

	private static int powerID;
	/**
	 * -1 means there is no tutorial target, so no row can match it.
	 */
	private static int powerIDHelp = -1;

	/**
	 * Taps act on release. The first row whose widened box holds the point picks the power ID; if
	 * no row matches, or the tap is blocked, the ID stays -1 and no case runs.
	 */
	public void pointerReleased(int point_x, int point_y) {
		
		powerID = -1;
		
		
		for (int i = 0; i < 3; i++) {
			
			if(isUseNewX && powerUpsBitmap[i].getWidth()<Constants.POWERUP_COST_IMG.getWidth()){
				powerupStartX=Math.abs(powerUpsBitmap[i].getWidth()-Constants.POWERUP_COST_IMG.getWidth())>>1;
			}else if(isUseNewX)
				powerupStartX=0;
			
			// Each row's hit box is shifted down by an eighth of the icon height and enlarged by a
			// quarter in both directions, with sizes taken from icon 0.
			if (com.garlevel.miniframework.Util.isInRect(powerupStartX, powerStartY + (powerUpsBitmap[0].getHeight()>>3)+ (i * powerUpsBitmap[0].getHeight())+ (i * powerUpsIconGap),
					powerUpsBitmap[0].getWidth()+(powerUpsBitmap[0].getWidth()>>2), powerUpsBitmap[0].getHeight()+(powerUpsBitmap[0].getHeight()>>2), point_x, point_y)) {

				// During the forced tutorial only the row in powerIDHelp responds. Outside the
				// help state, any row responds unless forced help is still flagged, in which case
				// every tap is ignored.
				if (BountyHunterEngine.getEngineState() == Constants.ENGINE_STATE_GAME_HELP	&& GameHelp.getInstance().isForseHelp()) {
					if (powerIDHelp == i) {
						powerID = powerIDHelp;
					}
				} else {
					if (!GameHelp.getInstance().isForseHelp()) {
						powerID = i;
					}
				}

				break;
			}
		}
		switch (powerID) {
		case STUN_POWER_ID:
			// Use needs the power to be affordable and cooled down. The help state skips the
			// cooldown check, and a tap on an affordable power that is still cooling does nothing.
			if (isShoutPowerActivated && (powerupCoolDownTimer[powerID] == powerupCoolDownTimerCnt[powerID] || 
					BountyHunterEngine.getEngineState()==Constants.ENGINE_STATE_GAME_HELP )) {
				boolean flag=false;
				// A stun needs something to hit: a listed enemy, or a chariot, horse rider or
				// train on screen. With none of these the tap costs nothing and shows a message,
				// though it still saves, plays the sound and blinks.
				if(!EnemyHandler.getInstance().getEnemyVector().isEmpty() || BountyHunterEngine.getInstance().isIsCharoitEnter() || BountyHunterEngine.getInstance().isIsHorseRiderEnter() || BountyHunterEngine.getInstance().isIstrainEnter()){
					flag=true;	
				}
				
				if(flag){
				// The cost is charged and the stun effect is started in the same step, and the
				// bounty total is set to match the new score.
				powerupCoolDownTimerCnt[powerID] = 0;
				stunCoolDownCounter = 0;
				BountyHunterEngine.updateScore(-SHOUT_POWER_COST);
				BountyHunterCanvas.totalCollectedBounty= BountyHunterEngine.getScore();
				Powerup stun = new Stun();
				stun.reset();
				powerUpsVact.add(stun);
				}else{
					DisplayMessage.getInstance().setHelpText(
					LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_NO_ENEMY_STUN));
					DisplayMessage.getInstance().initXY(0, Constants.SCREEN_HEIGHT
					- (Constants.GAME_FONT.getFontHeight()), 0,
					Constants.SCREEN_HEIGHT, Constants.SCREEN_WIDTH,
					Constants.GAME_FONT.getFontHeight());
					DisplayMessage.getInstance().setIsHelpDispaly(true);
				}
				BountyHunterMidlet.getInstance().saveRMS();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
				BlinkIcon(STUN_POWER_ID);
				 
				
				if (BountyHunterEngine.getEngineState() == Constants.ENGINE_STATE_GAME_HELP) {
					if (GameHelp.getInstance().isForseHelp()) {
						resetHelp();
					}
				}

			} else if (!isShoutPowerActivated) {

				// Reached only when the stun can't be paid for.
				showHelp(STUN_POWER_ID);
			}
			break;
		case AIR_STRIKE_POWER_ID:

			// The air strike has no target check: it is charged and launched whenever it is
			// affordable and ready, or the help state allows it.
			if (isAirStrikePowerActivated
					&& ((powerupCoolDownTimer[powerID] == powerupCoolDownTimerCnt[powerID]) || BountyHunterEngine.getEngineState()==Constants.ENGINE_STATE_GAME_HELP)) {
				powerupCoolDownTimerCnt[powerID] = 0;
				 
				
				airStrikeCoolDownCounter = 0;
				BountyHunterEngine.updateScore(-AIR_STRIKE_POWER_COST);
				BountyHunterCanvas.totalCollectedBounty= BountyHunterEngine.getScore();
				BountyHunterMidlet.getInstance().saveRMS();
				 
				Powerup airStrike = new AirStrike();
				airStrike.reset();
				// The new effect is reset before init, and it is given a start point of -50 and a
				// quarter of the screen height.
				airStrike.init(-50,
						Constants.SCREEN_HEIGHT>>2
						);
				powerUpsVact.add(airStrike);
				if (BountyHunterEngine.getEngineState() == Constants.ENGINE_STATE_GAME_HELP) {
					if (GameHelp.getInstance().isForseHelp()) {
						resetHelp();
					}
				}
				SoundManager.getInstance().playSound(
						SoundManager.SOUND_MENU_BUTTON_SELECTED);
				BlinkIcon(AIR_STRIKE_POWER_ID);
			} else if (!isAirStrikePowerActivated) {
				showHelp(AIR_STRIKE_POWER_ID);
			}

			break;
		case HEALTHPACK_POWER_ID:

			// A health pack is spent only when it has cooled down and the hero is below full
			// health, and it adds 10 health; on full health only a message is shown, with no cost
			// or cooldown reset.
			if (isHealthPackPowerActivated
					&& ((powerupCoolDownTimer[powerID] == powerupCoolDownTimerCnt[powerID]) || BountyHunterEngine.getEngineState()==Constants.ENGINE_STATE_GAME_HELP)) {
				{
					
					boolean doPowerUP=false;
					
					// Health below the hero's maximum is required. The +10 is not clamped here, so
					// a hero a few points short can go past HERO_HEALTH unless the setter limits
					// it.
					if(Hero.getInstance().getCharacterCurrHealth()<Constants.HERO_HEALTH){
						doPowerUP=true;
					} 
					
					
					if(doPowerUP){
					    powerupCoolDownTimerCnt[powerID] = 0;
					    healthCoolDownCounter = 0;
					    SoundManager.getInstance().playSound(SoundManager.SOUND_HEALTH_PACK_USAGE);
						BountyHunterEngine.updateScore(-HEALTH_PACK_POWER_COST);
						Hero.getInstance().setCharacterCurrHealth(Hero.getInstance().getCharacterCurrHealth()+10);
						Hero.getInstance().setHudBlink(true);
						BountyHunterCanvas.totalCollectedBounty= BountyHunterEngine.getScore();
					}else{
						 
						DisplayMessage.getInstance().setHelpText(
								LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_HEALTH_FULL));
						DisplayMessage.getInstance().initXY(0, Constants.SCREEN_HEIGHT
								- (Constants.GAME_FONT.getFontHeight()), 0,
								Constants.SCREEN_HEIGHT, Constants.SCREEN_WIDTH,
								Constants.GAME_FONT.getFontHeight());
						DisplayMessage.getInstance().setIsHelpDispaly(true);
					}
					
				}
				// Saving, the click sound and the blink happen whether or not the pack was used.
				BountyHunterMidlet.getInstance().saveRMS();
				SoundManager.getInstance().playSound(
						SoundManager.SOUND_MENU_BUTTON_SELECTED);
				
				BlinkIcon(HEALTHPACK_POWER_ID);
				if (BountyHunterEngine.getEngineState() == Constants.ENGINE_STATE_GAME_HELP) {
					if (GameHelp.getInstance().isForseHelp()) {
						resetHelp();
					}
				}
			} else if (!isHealthPackPowerActivated) {
				showHelp(HEALTHPACK_POWER_ID);
			}
			break;
		}

	}
	
	

	/**
	 * Press and drag do nothing, since all power-up input is handled in pointerReleased().
	 */
	public void pointerDragged(int point_x, int point_y) {
	}

	public void pointerPressed(int point_x, int point_y) {
	}

	/**
	 * Returns the live vector itself, so changes a caller makes to it affect what update() and
	 * paint see.
	 */
	public Vector getPowerUpsVact() {
		return powerUpsVact;
	}

	public void setPowerUpsVact(Vector powerUpsVact) {
		this.powerUpsVact = powerUpsVact;
	}

 
	/**
	 * Works out affordability from the current score. With a score of 200, stun and air strike
	 * turn on (cost 150 each) and the health pack (250) turns off.
	 */
	private void checkforActivatedPower() {
		if (BountyHunterEngine.getScore() >= AIR_STRIKE_POWER_COST) {
			isAirStrikePowerActivated = true;
		} else {
			isAirStrikePowerActivated = false;
		}

		if (BountyHunterEngine.getScore() >= HEALTH_PACK_POWER_COST) {
			isHealthPackPowerActivated = true;
		} else {
			isHealthPackPowerActivated = false;
		}

		if (BountyHunterEngine.getScore() >= SHOUT_POWER_COST) {
			isShoutPowerActivated = true;
		} else {
			isShoutPowerActivated = false;
		}

	}

	public boolean isIsmove() {
		return ismove;
	}

	/**
	 * Turning the slide off also clears isUseNewX, which stops cooldowns and the tutorial until a
	 * new slide completes.
	 */
	public void setIsmove(boolean ismove) {
		this.ismove = ismove;
		if(ismove==false)
			isUseNewX=false;
	}

	/**
	 * Loads every strip image and builds all the per-power arrays. The counters start from the
	 * static counter values.
	 */
	public void loadResources() {
		Constants.STUN_ICON_IMG.loadImage();
		Constants.AIRSTRIKE_ICON_IMG.loadImage();
		Constants.HEALTHPACK_ICON_IMG.loadImage();

		Constants.STUN_DEACTIVATE_ICON_IMG.loadImage();
		Constants.AIRSTRIKE_DEACTIVATE_ICON_IMG.loadImage();
		Constants.HEALTHPACK_DEACTIVATE_ICON_IMG.loadImage();
		Constants.POWERUP_COST_IMG.loadImage();
		Constants.POWERUP_DEACTIVE_COST_IMG.loadImage();
        Constants.POWERUP_SELECTION_IMG.loadImage();

		powerupCoolDownTimer = new int[] { STUN_COOLDOWN_TIMER, AIR_STRIKE_COOLDOWN_TIMER,
				HEALTH_COOLDOWN_TIMER };

		powerupCoolDownTimerCnt = new int[] { stunCoolDownCounter, airStrikeCoolDownCounter,
				healthCoolDownCounter };

		powerUpsBitmap = new Bitmap[] {

				Constants.STUN_ICON_IMG.getImage(),
				Constants.AIRSTRIKE_ICON_IMG.getImage(),
				Constants.HEALTHPACK_ICON_IMG.getImage(), };

		powerUpsDeactiveBitmap = new Bitmap[] {

				Constants.STUN_DEACTIVATE_ICON_IMG.getImage(),
				Constants.AIRSTRIKE_DEACTIVATE_ICON_IMG.getImage(),
				Constants.HEALTHPACK_DEACTIVATE_ICON_IMG.getImage(), };

		// Read only for the number drawn under each row.
		powerupsCost = new int[] { AIR_STRIKE_POWER_COST, SHOUT_POWER_COST, HEALTH_PACK_POWER_COST, };

	}

	/**
	 * Releases the images and nulls the arrays, so loadResources() must run again before any
	 * reset, init, paint, update or tap.
	 */
	public void unloadResources() {
		Constants.STUN_ICON_IMG.clear();
		Constants.AIRSTRIKE_ICON_IMG.clear();
		Constants.HEALTHPACK_ICON_IMG.clear();

		Constants.STUN_DEACTIVATE_ICON_IMG.clear();
		Constants.AIRSTRIKE_DEACTIVATE_ICON_IMG.clear();
		Constants.HEALTHPACK_DEACTIVATE_ICON_IMG.clear();
		Constants.POWERUP_COST_IMG.clear();
		Constants.POWERUP_DEACTIVE_COST_IMG.clear();
		Constants.POWERUP_SELECTION_IMG.clear();
		
		 
		
		powerupCoolDownTimer=null;
		powerupCoolDownTimerCnt=null;
		powerUpsDeactiveBitmap=null;
		powerupsCost=null ;
		powerUpsBitmap=null ;

	}

	/**
	 * Kept as a field, so it keeps its last value between checkForEnemy() calls.
	 */
	boolean canShoot =false;
	/**
	 * True only if every listed enemy is revealing, standing and shooting, or running and
	 * shooting. It stops at the first enemy in any other state, and it leaves the field unchanged
	 * when the list is empty.
	 */
	private boolean checkForEnemy() {
		for (int i = 0; i < EnemyHandler.getInstance().getEnemyVector()
				.size(); i++) {
			final AddedShape addedShape = (AddedShape) EnemyHandler
					.getInstance().getEnemyVector().elementAt(i);
			if (((Enemy) addedShape.getShape()).getCurrentState() == Enemy.STATE_REVEAL
					|| ((Enemy) addedShape.getShape()).getCurrentState() == Enemy.STATE_STAND_N_SHOOT
					|| ((Enemy) addedShape.getShape()).getCurrentState() == Enemy.STATE_RUN_N_SHOOT) {
				canShoot = true;
			} else {
				canShoot = false;
				break;
			}

		}
		return canShoot;
	}
}
