/*
 * Drives one pistol bullet through its life: init picks effect clips by owner and kind, update
 * moves it along its line and resolves hits each frame, paint draws its current phase, and the
 * blast clips call effectOver to remove it. When isObjOf is 0 the bullet is tested against
 * enemies, riders, chariots and shapes such as balloons, hostages, pigs and oil tanks, every frame
 * in a boss side fight and otherwise only at its end point; for other owners it charges and then
 * flies at the hero. The isfire, isdestroy and paintBulletOnBalst flags carry the state between
 * update and paint. A hit either removes the bullet at once or leaves isfire set and isdestroy
 * clear, so paint draws it once and the next update removes it; isfire with isdestroy set plays
 * the blast until effectOver. init must run before update or paint, since both use the effects it
 * creates.
 */
package com.garlevel.majormayhem.view.bullet;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.EffectListener;
import com.garlevel.localization.GameTextIds;
import com.garlevel.localization.LocalizedText;
import com.garlevel.majormayhem.cutomshape.Hostage;
import com.garlevel.majormayhem.cutomshape.OilTank;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.majormayhem.view.GameHelp;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.majormayhem.view.creatures.Pig;
import com.garlevel.majormayhem.view.enemy.BossOnTrain;
import com.garlevel.majormayhem.view.enemy.BossOne;
import com.garlevel.majormayhem.view.enemy.BossTwo;
import com.garlevel.majormayhem.view.enemy.Enemy;
import com.garlevel.majormayhem.view.enemy.EnemyHandler;
import com.garlevel.majormayhem.view.enemy.HorseRider;
import com.garlevel.majormayhem.view.enemy.HorseRiderEnemy;
import com.garlevel.majormayhem.view.hider.Balloon;
import com.garlevel.majormayhem.view.hider.Chariot;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.util.Util;

/**
 * Acts as its own EffectListener, so the end of either blast clip reaches effectOver and removes
 * the bullet from BulletHandler.
 */
public class PistolBullet extends Bullet implements EffectListener {
	
	/**
	 * Set once the bullet clip has been drawn after firing. For a fired bullet that is not
	 * blasting, this makes the next update remove it; during a blast it keeps the bullet clip to a
	 * single frame. init clears it.
	 */
	private boolean paintBulletOnBalst = false;
	
	public PistolBullet() {

	}


	/**
	 * Calls the base init, then creates fresh effect clips and clears every state flag, so the
	 * bullet starts unfired, not blasting and with nothing yet drawn.
	 */
	public void init(int damage, int initialX, int initialY, int initialZ, int finalX, int finalY, int finalZ, int updateSpeed, int isObjOf,
			int bulletSpeed, int targetLayerId, boolean canCollide, Object shooter, int zOrder) {
		super.init(damage, initialX, initialY, initialZ, finalX, finalY, finalZ, updateSpeed, isObjOf, targetLayerId, canCollide, shooter, zOrder);
		
		// Effect ids are chosen by owner and kind: 3 and 4 are the two blast clips, 5 is the
		// bullet clip when isObjOf is 0, 2 and 6 are the warning ring and bullet for a collidable
		// bullet of another owner, and 20 is the bullet for a non-collidable one.
		if(Constants.BLASTEFFECT!=null){
			try {
				bulletBlastEffect = Constants.BLASTEFFECT.createEffect(3);
				if(isObjOf==0){
					bulletEffect = Constants.BLASTEFFECT.createEffect(5);
				}else if(isBulletCollidable){
					ringEffect = Constants.BLASTEFFECT.createEffect(2);
					// The ring is reset so it plays from its first frame as the charging warning
					// that update waits on.
					ringEffect.reset();
					bulletEffect = Constants.BLASTEFFECT.createEffect(6);
				}else{
					bulletEffect = Constants.BLASTEFFECT.createEffect(20);
				}
				bulletBlastEffect2 = Constants.BLASTEFFECT.createEffect(4);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The bullet starts at its initial point; update later takes positions from the line.
		currentBulletX = initialX;
		currentBulletY = initialY;
	
		bulletBlastEffect.reset();
		bulletEffect.reset();
	
		bulletBlastEffect2.reset();
		// Starting scale; update recomputes zPercent from the bullet's y on the frames it moves.
		zPercent  = -100;
		// Both blast clips report to this bullet, so whichever blast finishes calls effectOver and
		// removes it.
		bulletBlastEffect.setListener(this);
		bulletBlastEffect2.setListener(this);
		isdestroy = false;
		isfire		= false;
		paintBulletOnBalst = false;
	}

	/**
	 * Draws by phase: while unfired, the bullet or the warning ring; after a hit, the bullet clip
	 * once; during a blast, the second blast clip on every frame.
	 */
	public void paint(Canvas c, Paint p) {
		if (isfire) {
			if (isdestroy) {
				// For a hero bullet the bullet clip is drawn once at the blast point, then only
				// the blast keeps playing.
				if(!paintBulletOnBalst && isObjOf == 0){
					paintBulletOnBalst = true;
					bulletEffect.paint(c, getCurrentBulletX(), getCurrentBulletY(), false, theta,zPercent,0,0,p);
				}
				bulletBlastEffect2.paint(c, getCurrentBulletX(), getCurrentBulletY(), false, 0, zPercent, 0, 0, p);
			} else {
				// Drawn once only; update then sees paintBulletOnBalst with isfire and no
				// isdestroy and removes the bullet on the next frame.
				if(!paintBulletOnBalst){
					
					bulletEffect.paint(c, getCurrentBulletX(), getCurrentBulletY(), false, theta,zPercent,0,0,p);
				
				
					
					paintBulletOnBalst = true;
				}
			
			}
		} else {
			// A charging collidable bullet of another owner shows only the warning ring at its
			// anchor point.
			if(isObjOf == 1 && isBulletCollidable && !isRedBulletShuable){
				ringEffect.paint(c, getCurrentBulletX(), getCurrentBulletY(), false, 0,0,0,0,p);
			}else if(isRedBulletShuable){
				if(!ringEffect.isEffectOver()){
					ringEffect.paintFrame(c, getCurrentBulletX(), getCurrentBulletY(), 1,theta,getZoompercentageForRing(getCurrentBulletY()),0,0,p);
				}
				bulletEffect.paint(c, getCurrentBulletX(), getCurrentBulletY(), false, theta,zPercent,0,0,p);
			
			}
				
			// Hero bullets and non-collidable bullets of other owners draw the bullet clip while
			// in flight.
			if(isObjOf == 0 || (isObjOf == 1 && !isBulletCollidable))
			bulletEffect.paint(c, getCurrentBulletX(), getCurrentBulletY(), false, theta,zPercent,0,0,p);
		
		}
	}

	public void update() {
		// A fired bullet whose single frame has already been drawn is removed here, before any
		// other work.
		if (paintBulletOnBalst && isfire && !isdestroy) {
			BulletHandler.getInstance().removeBullet(this);
		}
		
		if (isObjOf == 0) {
			if (!isfire) {
				
				// In a boss side fight hits are tested on every frame of the flight rather than
				// only at the end point.
				if (BountyHunterEngine.isBossFight && Hero.getInstance().isSideFight ) {
					for (int i = 0; i < RunnerManager.getManager()
							.getTotalLayers(); i++) {
						for (int k = 0; k < RunnerManager.getManager()
								.getOnScreenObjects(i).size(); k++) {
							AddedShape a = (AddedShape) RunnerManager
									.getManager().getOnScreenObjects(i)
									.elementAt(k);
							// Non-enemy shapes on layer 3 stop the bullet on touch screens,
							// turning it into a blast without damaging anything.
							if (a.getLayerId() == 3 && Hero.getInstance().isSideFight  && !(a.getShape() instanceof Enemy)) {
								// Shape x is moved into screen space by that layer's camera; a
								// shape at x 900 with camera 700 is tested from x 200.
								if (Util.isInRect(a.getX()
										- RunnerManager
												.getManager()
												.getCurrentCamX(
														i), a.getY(), a
										.getShape().getWidth(), a.getShape()
										.getHeight(), getCurrentBulletX(),
										getCurrentBulletY())) {
									if(BountyHunterCanvas.isTouchScreen){
										
										BountyHunterEngine.getInstance().setContinusShut(false);
										isfire = true;
										isdestroy = true;
										return;
									}
								}
							}
						}
					}
					
					// Enemies are scanned from the last index down; the first hittable one takes
					// the damage and the bullet is removed at once, so one bullet hits at most one
					// enemy.
					for (int index = EnemyHandler.getInstance().TotalEnemyOnScreen() - 1; index >= 0; index--) {
						Enemy enemy = (Enemy) EnemyHandler
								.getInstance().getEnemyAddedShapeAtIndex(index).getShape();
						// Besides the point test, lineToRectangle tests the segment from the
						// bullet's point to the line's current point, so a rect lying between the
						// two also counts. Hidden, shifted, pre-reserved, killed and dying enemies
						// are skipped.
						if ((Util.isInRect(enemy.getCollisionX(),
								enemy.getCollisionY(),
								enemy.getCollisionWidth(),
								enemy.getCollisionHeight(), getCurrentBulletX(),
								getCurrentBulletY())
								||
								Util.lineToRectangle(getCurrentBulletX(), getCurrentBulletY(), line.getX(), line.getY(),
										enemy.getCollisionX(), enemy.getCollisionY(), enemy.getCollisionWidth(), enemy.getCollisionHeight(), 0))
								&& enemy.getCurrentState() != Enemy.STATE_HIDE
								&& !enemy.isIsShifted()
								&& enemy.getCurrentState() != Enemy.STATE_PRE_RESERVED
								&& enemy.getCurrentState() != Enemy.STATE_KILLED && enemy.getCurrentState() != Enemy.STATE_DIE) {
							// A boss hit turns continuous shooting off, while a hit on any other
							// enemy keeps it on.
							if(enemy instanceof BossOne || enemy instanceof BossTwo || enemy instanceof BossOnTrain){
								BountyHunterEngine.getInstance().setContinusShut(false);
							}else{
								BountyHunterEngine.getInstance().setContinusShut(true);
							}
							

							// The enemy is given the bullet's depth scale before EnemyHitted
							// applies the damage.
							enemy.setZoomPercent(zPercent);
							
							enemy.EnemyHitted(bulletDamge);
							
							BulletHandler.getInstance().removeBullet(this);
							isfire = true;
							return;

						}
					
					}

					// Leaving the screen ends the bullet without a blast and turns continuous
					// shooting off.
					if (getCurrentBulletX() > Constants.SCREEN_WIDTH
							|| getCurrentBulletY() < 0
							|| getCurrentBulletX() < 0
							|| getCurrentBulletY() > Constants.SCREEN_HEIGHT) {
						BountyHunterEngine.getInstance().setContinusShut(false);
						BulletHandler.getInstance().removeBullet(this);
					}
				} else {

					// Outside side fights the shot resolves only once the line finishes: the
					// bullet snaps to its end point and every target is tested against that one
					// point.
					if (!isfire && line.isOver()) {
						if (line.isOver()) {
							currentBulletX = getFinalx();
							currentBulletY = getFinalY();
							// Because isfire is set here, each return below leaves isdestroy
							// clear, so a hit draws the bullet once instead of a blast.
							isfire = true;
						}
						// Horse rider collision coordinates are used as they stand, while the
						// chariot x below is first shifted by the layer 2 camera.
						if (BountyHunterEngine.isIsHorseRiderEnter()) {
							for (int j = BountyHunterEngine.getInstance().horseRiderEnemyVect
									.size() - 1; j >= 0; j--) {
								HorseRiderEnemy horseRider = (HorseRiderEnemy) BountyHunterEngine
										.getInstance().horseRiderEnemyVect
										.elementAt(j);
								if (horseRider.isIsAlive()) {
									if (Util.isInRect(
											horseRider.getEnemyCollisonX(),
											horseRider.getEnemyCollsionY(),
											horseRider.getEnemyWidth(),
											horseRider.getEnemyHeight(),
											getCurrentBulletX(),
											getCurrentBulletY())) {
										BountyHunterEngine.getInstance()
												.setContinusShut(false);
										horseRider.BossHitted(bulletDamge);
										return;
									}
								}
							}
						}
						// A chariot hit kills its rider instead of dealing damage, and keeps
						// continuous shooting on.
						if (BountyHunterEngine.isIsCharoitEnter()) {
							for (int j = BountyHunterEngine.getInstance().chariotVect
									.size() - 1; j >= 0; j--) {
								Chariot chariot = (Chariot) BountyHunterEngine
										.getInstance().chariotVect
										.elementAt(j);
								if (!chariot.isChariotRiderKill()) {
								
									if (Util.isInRect(chariot
											.getEnemyCollisonX()
											- RunnerManager
													.getManager()
													.getCurrentCamX(
															2),
											chariot.getEnemyCollsionY(),
											chariot
													.getEnemyWidth(),
											chariot
													.getEnemyHeight(),
											getCurrentBulletX(),
											getCurrentBulletY())) {
										BountyHunterEngine.getInstance()
												.setContinusShut(true);
										chariot.setChariotRiderKill(true);
										return;
									}
								}
							}
						}

						// Scans every on-screen shape on every layer; the shape id picks the cast
						// and the hit test, the first target hit ends the scan, and a target
						// already hit lets the scan go on.
						for (int i = 0; i < RunnerManager.getManager()
								.getTotalLayers(); i++) {
							for (int k = 0; k < RunnerManager.getManager()
									.getOnScreenObjects(i).size(); k++) {
								AddedShape a = (AddedShape) RunnerManager
										.getManager().getOnScreenObjects(i)
										.elementAt(k);



								// Balloons have two hit rects: the main one, and a second at
								// offset collisionX1, collisionY1 sized width2 by height2. With
								// collisionX 500, camera 300 and collisionX1 10 the second rect
								// starts at x 210.
								if (a.getShape().getId() == Constants.BALLON_ID) {
									if ((Util.isInRect(
											((Balloon) a.getShape()).getCollisionX()
											- RunnerManager.getManager().getCurrentCamX(a.getLayerId())
											,((Balloon) a.getShape()).getCollisionY(), 
											
											
											a.getShape().getWidth(), a
													.getShape().getHeight(), getCurrentBulletX(),
											getCurrentBulletY())) || Util.isInRect(
													((Balloon) a.getShape()).getCollisionX()
													- RunnerManager.getManager().getCurrentCamX(a.getLayerId())
													+((Balloon) a.getShape()).getCollisionX1()
													,((Balloon) a.getShape()).getCollisionY()
													+((Balloon) a.getShape()).getCollisionY1(), 
													
													
													((Balloon) a.getShape()).getWidth2(), ((Balloon) a
															.getShape()).getHeight2(), getCurrentBulletX(),
													getCurrentBulletY())) {
										if(!((Balloon) a.getShape()).isIsHitted()){
											BountyHunterEngine.getInstance().setContinusShut(false);
											((Balloon) a.getShape()).getDammaged(bulletDamge);
										
											return;
                                        }
									}
								}else if(a.getShape().getId() == Constants.HOSTAGE_ID)
								{
									if (Util.isInRect(
											((Hostage) a.getShape()).getCollisionX()
											- RunnerManager
											.getManager()
											.getCurrentCamX(
													a.getLayerId()),
													((Hostage) a.getShape()).getCollisionY(), 
													
													
													a.getShape().getWidth(), a
													.getShape().getHeight(), getCurrentBulletX(),
													getCurrentBulletY())) {
										// Only a living hostage that is not moving can be shot,
										// and the shot kills it.
										if(((Hostage) a.getShape()).isIsAlive() && !((Hostage)a.getShape()).isIsMove() ){
											BountyHunterEngine.getInstance().setContinusShut(false);
											((Hostage) a.getShape()).setIsAlive(false);
											return;
										}
									}
								}
								else if(a.getShape().getId() == Constants.HORSE_RIDER_ID){
									HorseRider horseRider =(HorseRider) a.getShape();
									if (horseRider.isIsAlive()) {
										if (Util.isInRect(
												horseRider.getEnemyCollisonX(),
												horseRider.getEnemyCollsionY(),
												horseRider.getEnemyWidth(),
												horseRider.getEnemyHeight(),
												getCurrentBulletX(),
												getCurrentBulletY())) {
											BountyHunterEngine.getInstance()
													.setContinusShut(false);
											horseRider.BossHitted(bulletDamge);
											return;
										}
									}
								}
								else if (a.getShape().getId() == Constants.PIG_ID) {
									if (Util.isInRect(
											((Pig) a.getShape()).getCollisionX()
											- RunnerManager
											.getManager()
											.getCurrentCamX(
													a.getLayerId()),
													((Pig) a.getShape()).getCollisionY(), 
													
													
													a.getShape().getWidth(), a
													.getShape().getHeight(), getCurrentBulletX(),
											getCurrentBulletY())) {
										if(!((Pig) a.getShape()).isIsPigHitted()){
											((Pig) a.getShape()).getDamaged();
										
											return;
                                        }
									}
									
								}
								else if (a.getShape().getId() == Constants.OIL_TANK_ID) {
									// The oil tank is tested against its AddedShape position and
									// shape size, not against a separate collision rect.
									if (Util.isInRect(
											a.getX()
											- RunnerManager
													.getManager()
													.getCurrentCamX(
															a.getLayerId()),
											a.getY(), a
													.getShape().getWidth(),
											a.getShape().getHeight(), getCurrentBulletX(),
											getCurrentBulletY())) {
										if(!((OilTank) a.getShape()).isTankBlast()){
											((OilTank) a.getShape()).tankBlast();
										
											return;
                                        }
									}
									
								}

							}
						}

						// Enemies are tested last, so a shape covering the same point takes the
						// shot first.
						for (int index = EnemyHandler.getInstance().TotalEnemyOnScreen() - 1; index >= 0; index--) {
							Enemy enemy = (Enemy) EnemyHandler
									.getInstance().getEnemyAddedShapeAtIndex(index).getShape();
							if (Util.isInRect(enemy.getCollisionX(),
									enemy.getCollisionY(),
									enemy.getCollisionWidth(),
									enemy.getCollisionHeight(), getCurrentBulletX(),
									getCurrentBulletY())
									
									&& enemy.getCurrentState() != Enemy.STATE_HIDE
									&& !enemy.isIsShifted()
									&& enemy.getCurrentState() != Enemy.STATE_PRE_RESERVED
									&& enemy.getCurrentState() != Enemy.STATE_KILLED && enemy.getCurrentState() != Enemy.STATE_DIE) {
								if(enemy instanceof BossOne || enemy instanceof BossTwo || enemy instanceof BossOnTrain){
									BountyHunterEngine.getInstance().setContinusShut(false);
								}else{
									BountyHunterEngine.getInstance().setContinusShut(true);
								}
								

								enemy.setZoomPercent(zPercent);
								enemy.EnemyHitted(bulletDamge);
								
								return;

							}
							else if (Hero.getHeroState() == Constants.STATE_HERO_RUN || Hero.getHeroState() == Constants.STATE_HERO_JUMP) {
								
							if(!BountyHunterEngine.isIstrainEnter() && !BountyHunterEngine.isIsCharoitEnter() && !BountyHunterEngine.isIsHorseRiderEnter() && (!(enemy.getCurrentState() == Enemy.STATE_HIDE)
										&& !enemy.isIsShifted()
										&& enemy.getCurrentState() != Enemy.STATE_PRE_RESERVED
										&& enemy.getCurrentState() != Enemy.STATE_KILLED && enemy.getCurrentState() != Enemy.STATE_DIE
										&& Util.isInRect(enemy.getCollisionX(),
												enemy.getCollisionY(),
												enemy.getCollisionWidth(),
												enemy.getCollisionHeight(), getFinalx(),
												getFinalY()))) {
								
								
								if(enemy instanceof BossOne || enemy instanceof BossTwo || enemy instanceof BossOnTrain){
									BountyHunterEngine.getInstance().setContinusShut(false);
								}else{
									BountyHunterEngine.getInstance().setContinusShut(true);
								}
								
								enemy.setZoomPercent(zPercent);
								enemy.EnemyHitted(bulletDamge);
								return;

							}
							
						}
						
						}

						// No target was hit: the bullet becomes a blast at its end point, and
						// effectOver removes it when the blast ends.
						isdestroy = true;
					}
				}

			}
			if (!isfire) {
			
				// The position is read from the line before it advances, so the drawn point trails
				// the line by one step.
				currentBulletX = line.getX();
				currentBulletY = line.getY();
				if (Hero.getHeroState() == Constants.STATE_HERO_RUN || Hero.getHeroState() == Constants.STATE_HERO_JUMP) {

					if (!BountyHunterEngine.isIstrainEnter()) {
						
						// While the hero runs or jumps, a bullet aimed at layers 1 to 3 has its
						// current and end x moved left by that layer's speed each frame, so the
						// shot moves with that layer's scroll; a layer speed of 4 turns x 200 into
						// 196 and end x 300 into 296.
						if(targetLayerID>0 && targetLayerID<4 && addCurrentCamx){
							currentBulletX =  currentBulletX - RunnerManager.getManager()
									.getLayerSpeed(targetLayerID);
							setFinalx(getFinalx() - RunnerManager.getManager()
								.getLayerSpeed(targetLayerID));
						}
					} else if (BountyHunterEngine.isIstrainEnter()) {
						// On a train the shift goes right by TRAIN_SPEED instead, with no layer
						// check.
						currentBulletX = currentBulletX + Constants.TRAIN_SPEED;
						setFinalx(getFinalx() + Constants.TRAIN_SPEED);
					}
				}

				line.update(updateSpeed);
			}
			if (line.isOver() && !BountyHunterEngine.isBossFight && !Hero.getInstance().isSideFight) {
				currentBulletX = getFinalx();
				currentBulletY = getFinalY();
			}
			// Depth scale is zero in boss side fights and for a y on layer 0 or 1; otherwise it is
			// the engine's zoom for that y.
			if (BountyHunterEngine.isBossFight && Hero.getInstance().isSideFight ) {
				zPercent = 0;
			} else {
				if(BountyHunterEngine.getInstance().getLayerID(
						currentBulletY) == 0
						|| BountyHunterEngine.getInstance().getLayerID(
								currentBulletY) == 1){
					zPercent = 0;
				}else{
					zPercent = BountyHunterEngine.getInstance().getZoomPercent(
							currentBulletY);
				}
				
			}
		} else {
	

			// Charging phase of a collidable bullet from another owner: it stays at the shooter's
			// anchor while the warning ring plays, and starts flying only once the ring ends.
			if (!isfire && !isRedBulletShuable && isBulletCollidable ) {
				// The anchor x follows an enemy shooter's collision x when no chariot, horse rider
				// or train is present and the enemy is not wave-generated; a balloon shooter
				// supplies its own bullet x.
				if (!BountyHunterEngine.isIsCharoitEnter() && !BountyHunterEngine.isIsHorseRiderEnter() && !BountyHunterEngine.isIstrainEnter()
						&& shooter instanceof AddedShape && !((Enemy) ((AddedShape) shooter).getShape()).isIswaveGenerated()) {
					currentBulletX =  ((Enemy) ((AddedShape) shooter).getShape()).getCollisionX();
				} else if (BountyHunterEngine.isIsCharoitEnter()) {
					currentBulletX =  initialX;
				} else if (shooter instanceof Balloon) {
					currentBulletX =  ((Balloon) shooter).getBulletX();
				}else{
					currentBulletX =  initialX;
					currentBulletY =  initialY;
				}
				currentBulletY =  initialY;
				zPercent = BountyHunterEngine.getInstance().getZoomPercent(
						currentBulletY);

				// When the ring finishes, the bullet becomes shootable and its line starts from
				// the anchored x and initialY toward the end point.
				if (ringEffect.isEffectOver()) {
					// One-time hints: a standing hero gets the red bullet alert and a running hero
					// the jump hint; each shown flag is saved with saveRMS and the engine switches
					// to its help state.
					if(!BountyHunterCanvas.isRedBulletHelpDisplay && Hero.getHeroState() == Constants.STATE_HERO_STAND){//for help display for red bullet
			    		BountyHunterCanvas.isRedBulletHelpDisplay = true;
			    		GameHelp.getInstance().setHelpText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_RED_BULLET_ALERT));
			    		GameHelp.getInstance().setIsHelpDispaly(true);
			    		GameHelp.getInstance().initXY(0, Constants.SCREEN_HEIGHT>>1);
			    		
			    		BountyHunterEngine.setEngineState(Constants.ENGINE_STATE_GAME_HELP);
			    		BountyHunterMidlet.getInstance().saveRMS();
			    	
			    	}
			    	if(!BountyHunterCanvas.isRedBulletJumpHelpDisplay && Hero.getHeroState() == Constants.STATE_HERO_RUN){//for help display for red bullet
			    		BountyHunterCanvas.isRedBulletJumpHelpDisplay = true;
			    		GameHelp.getInstance().setHelpText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_JUMPFOR_REDBULLET_HELP));
			    		GameHelp.getInstance().setIsHelpDispaly(true);
			    		// The hint sits left of the jump button by a quarter of the screen width;
			    		// with a screen 800 wide and a button 100 wide, x is 800 - 100 - 200 =
			    		// 500.
			    		GameHelp.getInstance().initXY(Constants.SCREEN_WIDTH-Constants.JUMP_BUTTON.getWidth()-(Constants.SCREEN_WIDTH>>2), Constants.SCREEN_HEIGHT-(Constants.JUMP_BUTTON.getHeight()>>1));
			    		
			    		BountyHunterEngine.setEngineState(Constants.ENGINE_STATE_GAME_HELP);
			    		BountyHunterMidlet.getInstance().saveRMS();
			    	}
					SoundManager.getInstance().playSound(SoundManager.SOUND_ENEMY_RED_BULLET_FIRE);
					ringEffect.reset();
					
					isRedBulletShuable = true;
					line.init(currentBulletX, initialY, initialZ, finalX, finalY, finalZ);
				} else {
					// If the shooter is null, or its enemy is killed or dying while the ring
					// plays, the bullet goes straight into a blast.
					if(shooter == null){
						isfire = true;
						isdestroy = true;
					}
					if(shooter instanceof AddedShape){
						if(((Enemy)((AddedShape) shooter).getShape()).getCurrentState() == Enemy.STATE_KILLED ||
								((Enemy)((AddedShape) shooter).getShape()).getCurrentState() == Enemy.STATE_DIE){
							isfire = true;
							isdestroy = true;
						}
					}
					
				}
			}
			// Flight phase: a non-collidable bullet flies from the start, a collidable one only
			// after charging.
			if ((!isfire && !isBulletCollidable) || ((isBulletCollidable && (isRedBulletShuable && !isfire)) )) {
				// The hero can be hit when standing with bullet collision on for a collidable
				// bullet, or whenever running or standing right.
				if ((isBulletCollidable && Hero.getHeroState() == Constants.STATE_HERO_STAND && Hero.getInstance()
						.isBulletCollideToHero())
						|| Hero.getHeroState() == Constants.STATE_HERO_RUN ||  Hero.getHeroState() == Constants.STATE_HERO_STAND_RIGHT ) {
					
					
					// In side fights the hero rect takes BOSS_BULLET_COLLISION_AREA as its height;
					// with a listener present, the hit passes the damage, point and scale to
					// heroListener, and the bullet is removed.
					if(Hero.getInstance().isSideFight  && com.garlevel.util.Util.isInRect(
							Hero.getInstance().getCollisionX(),
							Hero.getInstance().getCollisionY(),
							Hero.getInstance().getHeroWidth(),Constants.BOSS_BULLET_COLLISION_AREA,
							 currentBulletX, currentBulletY)){
						if(heroListener!=null ){
							isfire = true;
							
							heroListener.checkBulletCollsion(
									bulletDamge, heroListener,
									 currentBulletX, currentBulletY,zPercent);
							BulletHandler.getInstance().removeBullet(this);
						}
					}else if (!Hero.getInstance().isSideFight  && com.garlevel.util.Util.isInRect(
							Hero.getInstance().getCollisionX(),
							Hero.getInstance().getCollisionY(),
							Hero.getInstance().getHeroWidth(),Hero.getInstance().getHeroHeight(),
							 currentBulletX, currentBulletY)) {

						if (Hero.getHeroState() == Constants.STATE_HERO_RUN) {

							// While running, charaterLegsCollisionRect[3] is taken off the rect
							// height, so the bottom strip of the rect does not count; a height of
							// 120 with a value of 30 leaves 90.
							if (com.garlevel.util.Util.isInRect(
									Hero.getInstance().getCollisionX(),
									Hero.getInstance().getCollisionY(),
									Hero.getInstance().getHeroWidth(),
									Hero.getInstance().getHeroHeight()
											- Hero.getInstance().charaterLegsCollisionRect[3],
									currentBulletX, currentBulletY)) {
								// Only collidable bullets damage the hero; a non-collidable one in
								// the hero rect is left to the cover checks below.
								if (heroListener != null && isBulletCollidable) {
									isfire = true;
									heroListener.checkBulletCollsion(
											bulletDamge, heroListener,
											currentBulletX, currentBulletY,zPercent);
									BulletHandler.getInstance()
											.removeBullet(this);
								}
							}

						} else {
							if (heroListener != null && isBulletCollidable) {
								isfire = true;
								heroListener.checkBulletCollsion(bulletDamge,
										heroListener, currentBulletX,
										currentBulletY,zPercent);
								BulletHandler.getInstance().removeBullet(this);
							}
						}

					}
				}
				

				// A bullet off screen is removed without a blast.
				if (currentBulletX < 0 || currentBulletY > Constants.SCREEN_HEIGHT
						|| currentBulletX > Constants.SCREEN_WIDTH || currentBulletY < 0) {
					BulletHandler.getInstance().removeBullet(this);
				}
				// A non-collidable bullet blasts on the cover held in Hero.shape. One rect is the
				// right half of the HIDER_IMAGE1 width over the top quarter of the shape's height,
				// used when no chariot, horse rider or train is present; the other is a 5 pixel
				// strip at the right edge over a quarter of the hero's height, used when the hero
				// is not bullet-collidable. With a width of 80 the first rect starts 40 in.
				if (Hero.getInstance().shape != null &&
						!isBulletCollidable &&  ((!BountyHunterEngine
						.isIsCharoitEnter() && !BountyHunterEngine.isIsHorseRiderEnter() && !BountyHunterEngine.isIstrainEnter() && 
						com.garlevel.util.Util
						.isInRect(Hero.getInstance().shape.getX()
								- RunnerManager
										.getManager()
										.getCurrentCamX(
												Hero.getInstance().shape
														.getLayerId())
								+ (Constants.HIDER_IMAGE1.getWidth() >> 1),
								Hero.getInstance().shape.getY(), (Constants.HIDER_IMAGE1
										.getWidth() >> 1), Hero.getInstance().shape
										.getShape().getHeight() >> 2,
								 currentBulletX,  currentBulletY))
						|| com.garlevel.util.Util.isInRect(Hero.getInstance().shape.getX()
								- RunnerManager
										.getManager()
										.getCurrentCamX(
												Hero.getInstance().shape
														.getLayerId())
								+ (Constants.HIDER_IMAGE1.getWidth() - 5),
								Hero.getInstance().shape.getY(), 5,
								Hero.getInstance().getHeroHeight() >> 2,
								 currentBulletX,
								 currentBulletY)	
				&& !Hero.getInstance().isBulletCollideToHero())) {
					isfire = true;
				
					isdestroy = true;

				}
				// While the hero runs, an enemy bullet inside the full cover rect blasts there,
				// unless a chariot, horse rider or train is present.
				if (Hero.getHeroState() == Constants.STATE_HERO_RUN && Hero.getInstance().shape != null
					&&	(!isBulletCollidable || isBulletCollidable)
						&& (!BountyHunterEngine
						.isIsCharoitEnter() && !BountyHunterEngine.isIsHorseRiderEnter() && !BountyHunterEngine.isIstrainEnter()
						) &&
						com.garlevel.util.Util
						.isInRect(Hero.getInstance().shape.getX()
								- RunnerManager
								.getManager()
								.getCurrentCamX(
										Hero.getInstance().shape
												.getLayerId()),
										Hero.getInstance().shape.getY(), 
										Constants.HIDER_IMAGE1
										.getWidth(), Hero.getInstance().shape
										.getShape().getHeight(),
								 currentBulletX,  currentBulletY)) {
			
					isfire = true;
					isdestroy = true;
				}

				// A bullet still in flight after every check advances one step along its line, and
				// its scale is recomputed.
				if ((!isfire && !isBulletCollidable) || ((isBulletCollidable && (isRedBulletShuable && !isfire)) )) {
				
					currentBulletX = line.getX();
					currentBulletY = line.getY();
					line.update(updateSpeed);
					if (BountyHunterEngine.isBossFight && Hero.getInstance().isSideFight ) {
						zPercent = 0;
					} else {
						zPercent = BountyHunterEngine.getInstance()
								.getZoomPercent(currentBulletY);
					}
				}
			}
		}

	}

	/**
	 * Called when a blast clip ends; a hero bullet also turns continuous shooting off before
	 * removal. Owners other than 0 and 1 are not removed here.
	 */
	public void effectOver() {
		if(isObjOf==1){
	    BulletHandler.getInstance().removeBullet(this);
		}
	   else if(isObjOf==0){
		   BountyHunterEngine.getInstance().setContinusShut(false);
		BulletHandler.getInstance().removeBullet(this);
	   }
	}

	public void effectTimeFrameChanged(int index) {

	}

	public int getObjectTileID() {
		return 0;
	}

	public boolean isLoacked() {
		return false;
	}

	/**
	 * While the blast of a bullet whose owner is 1 plays, this reports 0 instead of
	 * bullet_z_Order.
	 */
	public int getObjectPositionY() {
		
		if(isObjOf == 1&& isfire && isdestroy){
			return 0;
		}
		return bullet_z_Order;
	}

	
}
