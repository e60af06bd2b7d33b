/*
 * Stun power-up that freezes enemies on reset and unfreezes them when its timer ends. reset
 * centres an expanding circle on screen, sets a duration of BOSS_STUN_POWER_CNT in a boss fight or
 * STUN_POWER_CNT otherwise, reveals regular enemies and freezes those not dead, and freezes live
 * horse-rider enemies, chariots whose rider is alive and on-screen horse riders. update grows the
 * circle until it passes twice the screen width, then counts ticks; when the count reaches the
 * duration it marks itself over and clears the freeze on the same groups.
 */
package com.garlevel.majormayhem.powerups;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.majormayhem.view.enemy.Enemy;
import com.garlevel.majormayhem.view.enemy.EnemyHandler;
import com.garlevel.majormayhem.view.enemy.HorseRider;
import com.garlevel.majormayhem.view.enemy.HorseRiderEnemy;
import com.garlevel.majormayhem.view.hider.Chariot;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;

public class Stun extends Powerup {

	private boolean stuningPaint = false;
	/**
	 * Tick counts that start only after the circle effect ends, so the whole stun lasts longer by
	 * the circle's growth time.
	 */
	private static int STUN_POWER_CNT = 80;
	private static int BOSS_STUN_POWER_CNT = 30;
	private int stunning_Counter = 0;
	private int stun_Counter = 0;
	/**
	 * This field, not an inherited one, is what paint and reset use for x; y comes from the
	 * superclass.
	 */
	private int x ;
	private int yt;
	int circleDimation;

	@Override
	public void paint(Canvas c, Paint paint) {
		if (stuningPaint) {
			GraphicsUtil.drawCircleEffect(c,x,y,circleDimation, 0, 360);
		}
	}

	@Override
	public void update() {
		if (stuningPaint) {
			// Radius grows by ARROW_SPEED*4 per tick; e.g. ARROW_SPEED 5 on an 800-wide screen
			// passes 1600 after 81 ticks, when painting stops.
			circleDimation += Constants.ARROW_SPEED << 2;
			if (circleDimation > (Constants.SCREEN_WIDTH << 1)) {
				stuningPaint = false;
			}
		}
		// The countdown runs only once the circle is gone, so with a duration of 80 the freeze
		// ends 80 updates after the circle finishes.
		if(stuningPaint==false){
		if (stun_Counter < stunning_Counter) {
			stun_Counter++;
		} 
		}
		// Stays true on every later update, so the unfreeze loops repeat each tick while update
		// keeps being called.
		if (stun_Counter >= stunning_Counter) {
			setPowerOver(true);
			for (int i = 0; i < EnemyHandler.getInstance().getEnemyVector().size(); i++) {
				Enemy enemy = (Enemy)((AddedShape) EnemyHandler.getInstance().getEnemyVector().elementAt(i)).getShape();
				enemy.setEnemyFreeze(false);
			}
			if (BountyHunterEngine.isIsHorseRiderEnter()) {
				for (int i = 0; i < BountyHunterEngine.getInstance().horseRiderEnemyVect.size(); i++) {
					HorseRiderEnemy enemy = (HorseRiderEnemy)BountyHunterEngine.getInstance(). horseRiderEnemyVect.elementAt(i);
					enemy.setEnemyFreeze(false);
				}
			}
			
			/*
			 *  unfreeze the running charoit
			 */
			if (BountyHunterEngine.isIsCharoitEnter()) {
				for (int i = 0; i < BountyHunterEngine.getInstance().chariotVect.size(); i++) {
					Chariot chariot = (Chariot)BountyHunterEngine.getInstance().chariotVect.elementAt(i);
					chariot.setEnemyFreeze(false);
				}
			}
			
			
			// Horse riders that live as runner shapes in any layer are found by shape id and
			// unfrozen as well.
			for (int layers = 0; layers < RunnerManager.getManager().getTotalLayers(); layers++) {
				for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects(layers).size(); i++) {
					AddedShape enemy = (AddedShape) RunnerManager.getManager().getOnScreenObjects(layers).elementAt(i);
					// shape id 120 is the horse rider
					if (enemy.getShape().getId() == Constants.HORSE_RIDER_ID) {
						((HorseRider) enemy.getShape()).setEnemyFreeze(false);
					}
				}
			}

		}
	}

	@Override
	public void reset() {
		circleDimation = 0;
		x = Constants.SCREEN_WIDTH >>1;
		y = Constants.SCREEN_HEIGHT >>1;
		// Duration for this stun, chosen by whether a boss fight is running.
		if(BountyHunterEngine.isBossFight){
			stunning_Counter = BOSS_STUN_POWER_CNT;
		}else{
			stunning_Counter = STUN_POWER_CNT;	
		}
		for (int i = 0; i < EnemyHandler.getInstance().getEnemyVector().size(); i++) {
			AddedShape enemyShape = (AddedShape) EnemyHandler.getInstance().getEnemyVector().elementAt(i);
			Enemy enemy = (Enemy)enemyShape.getShape();
			// Every enemy is revealed, but only those not in STATE_DIE or STATE_KILLED are frozen.
			enemy.setStateToReveal();
			if(enemy.getCurrentState()!=Enemy.STATE_DIE && enemy.getCurrentState()!=Enemy.STATE_KILLED)
			enemy.setEnemyFreeze(true);
		}
		
		
		// Horse-rider enemies and chariots are only touched while the engine reports them as
		// having entered.
		if (BountyHunterEngine.isIsHorseRiderEnter()) {
			for (int i = 0; i < BountyHunterEngine.getInstance().horseRiderEnemyVect.size(); i++) {
				HorseRiderEnemy enemy = (HorseRiderEnemy)BountyHunterEngine.getInstance(). horseRiderEnemyVect.elementAt(i);
				if(enemy.isIsAlive())
				enemy.setEnemyFreeze(true);
			}
		}
		
		/*
		 *  freez the running charoit
		 */
		if (BountyHunterEngine.isIsCharoitEnter()) {
			for (int i = 0; i < BountyHunterEngine.getInstance().chariotVect.size(); i++) {
				Chariot chariot = (Chariot)BountyHunterEngine.getInstance().chariotVect.elementAt(i);
				if(!chariot.isChariotRiderKill())
				chariot.setEnemyFreeze(true);
			}
		}
		
		for (int layers = 0; layers < RunnerManager.getManager().getTotalLayers(); layers++) {
			for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects(layers).size(); i++) {
				AddedShape enemy = (AddedShape) RunnerManager.getManager().getOnScreenObjects(layers).elementAt(i);
				if (enemy.getShape().getId() == Constants.HORSE_RIDER_ID) {
					HorseRider horseRider = ((HorseRider) enemy.getShape());
					if(horseRider.isIsAlive())
					horseRider.setEnemyFreeze(true);
				}
			}
		}
		
		// Clearing the counter and starting the circle last restarts the whole effect if reset is
		// called again.
		setPowerOver(false);
		stun_Counter = 0;
		stuningPaint = true;
	}

}
