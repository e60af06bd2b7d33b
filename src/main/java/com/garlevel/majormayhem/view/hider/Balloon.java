/*
 * Runs one enemy balloon on a scrolling layer: while alive it bobs and drifts, fires a bullet each
 * time its timer runs out and blinks when hurt, and once health reaches zero it plays a blast,
 * floats a "+5" score and then removes itself from its layer. The runner calls update once per
 * frame with its AddedShape and then paint, and update fills the collision rectangles and zoom
 * that paint and the getters read. reset must run before the first frame, since it sets the health
 * that paintHud divides by and the fire interval.
 */
package com.garlevel.majormayhem.view.hider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.majormayhem.helper.CursorLockableInterface;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.majormayhem.view.Cursor;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.majormayhem.view.bullet.BulletHandler;
import com.garlevel.majormayhem.view.bullet.PistolBullet;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class Balloon extends CustomShape implements CursorLockableInterface {

	/**
	 * Both effects are created from the same Constants.BLASTEFFECT source; balloneEffect draws the
	 * live balloon and ballonBlastEffect plays only after health reaches zero.
	 */
	private Effect		balloneEffect, ballonBlastEffect;
	private LineWalker	scoreline			= new LineWalker();

	/**
	 * Recomputed in update from the layer's zoom distance, and used to scale both drawing and
	 * collision rectangles.
	 */
	private int			zoomPrecent;
	/**
	 * redBulletFireCounter sets how often a red bullet is fired; at 0 no shot is red.
	 */
	private int			totalBulletFire		= 0, redBulletFireCounter = 0;
	private boolean		isredBulletFire		= false;
	private boolean		isScoreSet			= false, moveUp = false;
	private boolean		isMoveRight			= false;
	private int			incremetnCounter	= 0;
	private int			defenceTime;
	private boolean		isHitted			= false, getDamage = false;
	private boolean		followHero			= false;
	private int			damageCounter		= 0;
	private int			bulletShutCounter	= 0;
	private int			LimitX, bulletY;
	/**
	 * Each array is filled by balloneEffect.getCollisionRect with a different fourth argument: 3
	 * for collsionRect (size and HUD position), 0 for collsionRect1, 1 for bulletCollsionRect
	 * (muzzle offset) and 2 for barWidthRect (health bar width).
	 */
	private int[]		collsionRect		= new int[4], collsionRect1 = new int[4], bulletCollsionRect = new int[4],
			barWidthRect	= new int[4];
	private int			damage				= 10;
	/**
	 * healthBar is static, so every balloon shares one value, which each update or reset
	 * overwrites with its own barWidthRect width.
	 */
	private static int	healthBar			= 40, healthBarHeight = 5;
	int					characterCurrHealth	= 0;
	int					characterHealth		= 0;

	/**
	 * ballonX and ballonY are world coordinates of the collision box origin; bulletX is the
	 * muzzle's screen x, with the camera subtracted.
	 */
	int					ballonX, ballonY, bulletX;
	private int			runnerManagerX		= 0;
	private int			layerID;

	private boolean		isCursorLocked;

	public Balloon() {
		try {
			balloneEffect = Constants.BLASTEFFECT.createEffect(12);
			ballonBlastEffect = Constants.BLASTEFFECT.createEffect(8);

			balloneEffect.reset();
			ballonBlastEffect.reset();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void paint(Canvas c, int x, int y, Paint p) {

		if (isCursorLocked) {
			p.setColor(Color.RED);
		}

		if (isScoreSet) {
			Constants.NUMBER_FONT.drawString(c, "+5", scoreline.getX(), scoreline.getY(), 0, p);
		}

		// While the damage flash runs, the frame index alternates between 1 and 0 as damageCounter
		// goes from even to odd, so the balloon blinks.
		if (!isIsHitted()) {
			if (getDamage) {
				if (damageCounter % 2 == 0) {
					balloneEffect.paintFrame(c, x, y, 1, 0, zoomPrecent, 0, 0, p);
				} else {
					balloneEffect.paintFrame(c, x, y, 0, 0, zoomPrecent, 0, 0, p);
				}
			} else {
				balloneEffect.paintFrame(c, x, y, 0, 0, zoomPrecent, 0, 0, p);
			}
			// Centres the bar over the collision box and places it 5 pixels above its top; with
			// collsionRect[0]=4, width 50 and healthBar 40 it starts at x+9.
			paintHud(c, x + collsionRect[0] + ((collsionRect[2] - healthBar) >> 1), y + collsionRect[1] - (5), p);

		} else {
			// After the hit, the balloon stays drawn under the blast only for the blast's first
			// four time frames.
			if (ballonBlastEffect.getTimeFrameId() < 4) {
				balloneEffect.paint(c, x, y, true, 0, zoomPrecent, 0, 0, p);
			}
			if (!ballonBlastEffect.isEffectOver()) {
				ballonBlastEffect.paint(c, x, y, false, 0, zoomPrecent, 0, 0, p);
			}

		}

	}

	private void paintHud(Canvas c, int x, int y, Paint p) {
		p.setColor(0xFF5D3C20);
		GraphicsUtil.fillRect(x, y, healthBar, healthBarHeight, c, p);

		p.setColor(Color.GREEN);
		// The multiplication happens before the integer division, so 40 * 60 / 100 gives a
		// 24-pixel green fill at 60 of 100 health.
		GraphicsUtil.fillRect(x, y, healthBar * characterCurrHealth / characterHealth, healthBarHeight, c, p);

		p.setColor(0xFF995D2E);
		GraphicsUtil.drawRect(x, y, healthBar, healthBarHeight, c, p);
	}

	@Override
	public int getHeight() {
		return Math.abs(collsionRect[3]);
	}

	@Override
	public int getWidth() {
		return Math.abs(collsionRect[2]);
	}

	public int getHeight2() {
		return Math.abs(collsionRect1[3]);
	}

	public int getWidth2() {
		return Math.abs(collsionRect1[2]);
	}

	public int getCollisionX1() {
		return Math.abs(collsionRect1[0]);
	}

	public int getCollisionY1() {
		return Math.abs(collsionRect1[1]);
	}

	/**
	 * This is a world coordinate, so getDammaged subtracts the camera x to place the score text on
	 * screen.
	 */
	public int getCollisionX() {
		return ballonX;
	}

	public int getCollisionY() {
		return ballonY;
	}

	@Override
	public void update(AddedShape addedShape) {

		// Cached so that getDammaged, which gets no AddedShape, can look up this layer's camera x.
		layerID = addedShape.getLayerId();

		// The shape is removed only after the floating "+5" has finished and the score has been
		// added, because removal further down waits for isScoreSet to clear.
		if (isScoreSet) {
			scoreline.update(Constants.SCORE_MOVE_SPEED);
			if (scoreline.isOver()) {
				// Score is only added once the floating "+5" has finished its path, and the shape
				// is removed only after that.
				BountyHunterEngine.setScore(Constants.BALLON_BLAST_COST);
				isScoreSet = false;
			}
		}
		switch (addedShape.getLayerId()) {
			case 0:
				LimitX = 60;
				break;
			case 1:
				LimitX = 120;
				break;
			case 2:
				LimitX = 140;
				LimitX = 100;

				break;
			case 3:
				LimitX = 100;
				break;
		}

		if (!isIsHitted()) {

			// bob up and down by 10 pixels
			if (!moveUp) {
				incremetnCounter++;
				addedShape.setY(addedShape.getY() - 1);

				if (incremetnCounter == 10) {
					moveUp = true;
					incremetnCounter = 0;
				}
			} else {
				incremetnCounter++;
				addedShape.setY(addedShape.getY() + 1);
				if (incremetnCounter == 10) {
					incremetnCounter = 0;
					moveUp = false;
				}
			}

			if ((Hero.getHeroState() != Constants.STATE_HERO_STAND)) {
				// Once the balloon is within LimitX of the camera's left edge, its camera offset
				// is recorded; while followHero is set, it is pinned to that offset so it scrolls
				// with the view.
				if (!followHero && (addedShape.getX() - RunnerManager.getManager().getCurrentCamX(addedShape.getLayerId()) <= LimitX)) {
					runnerManagerX = (addedShape.getX() - RunnerManager.getManager().getCurrentCamX(addedShape.getLayerId()));
				} else if (followHero) {
					addedShape.setX(runnerManagerX + RunnerManager.getManager().getCurrentCamX(addedShape.getLayerId()));
				}
			}
			if (getDamage) {
				damageCounter++;

				// The flash ends on the frame the counter passes 10, so it lasts 11 updates.
				if (damageCounter > 10) {
					damageCounter = 0;
					getDamage = false;
				}
			}

			// drift left and right within the screen while fighting
			if (BountyHunterEngine.isFight && Hero.getHeroState() == Constants.STATE_HERO_STAND) {
				// The direction turns when half the width would cross either screen edge, so the
				// balloon bounces between the edges at one pixel per frame.
				if ((addedShape.getX() - RunnerManager.getManager().getCurrentCamX(addedShape.getLayerId()) - (getWidth() >> 1)) <= 0) {
					isMoveRight = true;
				}
				if ((addedShape.getX() - RunnerManager.getManager().getCurrentCamX(addedShape.getLayerId()) + (getWidth() >> 1) >= Constants.SCREEN_WIDTH)) {
					isMoveRight = false;
				}

				if (isMoveRight) {
					addedShape.setX((addedShape.getX() + 1));
				} else {
					addedShape.setX((addedShape.getX() - 1));
				}
			}

			// Zoom entries are indexed from the far end, so layer 0 reads the last entry of
			// actualZoomDistance.
			zoomPrecent = BountyHunterEngine.getInstance().getZoomPercent(
					BountyHunterEngine.actualZoomDistance[RunnerManager.getManager().getTotalLayers() - 1 - addedShape.getLayerId()]);
			balloneEffect.getCollisionRect(3, 0, 0, collsionRect, 0);
			balloneEffect.getCollisionRect(3, 0, 3, collsionRect, zoomPrecent);

			balloneEffect.getCollisionRect(3, 0, 0, collsionRect1, zoomPrecent);

			balloneEffect.getCollisionRect(3, 0, 2, barWidthRect, zoomPrecent);

			healthBar = barWidthRect[2];

			if (bulletShutCounter < defenceTime) {
				bulletShutCounter++;
			}

			// The counter climbs to defenceTime and then resets, so with defenceTime 22 a shot
			// leaves every 22 frames.
			if (bulletShutCounter >= defenceTime) {
				totalBulletFire++;
				PistolBullet enemyBullet;
				zoomPrecent = BountyHunterEngine.getInstance().getZoomPercent(
						BountyHunterEngine.actualZoomDistance[RunnerManager.getManager().getTotalLayers() - 1 - addedShape.getLayerId()]);
				bulletShutCounter = 0;
				int enemyBulletRandomY = Util.getRandomNumber(Constants.ENEMY_BULLET_RECT_X, Constants.ENEMY_BULLET_RECT_WIDTH);

				if (Hero.getHeroState() == Constants.STATE_HERO_RUN) {

					// When the hero is running at a height other than HERO_Y_POS and not jumping,
					// the target y is shifted up by the height difference, e.g.
					// ENEMY_BULLET_RECT_Y2 - 30 for a 30-pixel difference; in other states it is
					// chosen at random within the same band.
					if ((Hero.getInstance().getHeroY() != Constants.HERO_Y_POS && Hero.getHeroState() != Constants.STATE_HERO_JUMP)) {
						bulletY = Constants.ENEMY_BULLET_RECT_Y2 - Math.abs((Constants.HERO_Y_POS - Hero.getInstance().getHeroY()));
					} else {
						bulletY = Constants.ENEMY_BULLET_RECT_Y2;
					}
				} else {

					if ((Hero.getInstance().getHeroY() != Constants.HERO_Y_POS && Hero.getHeroState() != Constants.STATE_HERO_JUMP)) {
						bulletY = Util.getRandomNumber((Constants.ENEMY_BULLET_RECT_Y2 - Math.abs((Constants.HERO_Y_POS - Hero.getInstance().getHeroY()))),
								(Constants.ENEMY_BULLET_RECT_Y - Math.abs((Constants.HERO_Y_POS - Hero.getInstance().getHeroY()))));
					} else {
						bulletY = Util.getRandomNumber(Constants.ENEMY_BULLET_RECT_Y2, Constants.ENEMY_BULLET_RECT_Y);
					}
				}

				balloneEffect.getCollisionRect(3, 0, 1, bulletCollsionRect, zoomPrecent);

				enemyBullet = new PistolBullet();

				// every redBulletFireCounter-th shot is a red bullet
				if (redBulletFireCounter > 0 && (totalBulletFire % redBulletFireCounter) == 0) {
					enemyBullet.init(
							damage,
							addedShape.getX() + bulletCollsionRect[0] - RunnerManager.getManager().getCurrentCamX(addedShape.getLayerId()),
							addedShape.getY() + bulletCollsionRect[1],
							BountyHunterEngine.actualZoomDistance[addedShape.getLayerId()],
							enemyBulletRandomY,
							bulletY, BountyHunterEngine.actualZoomDistance[3],
							Constants.BULEET_SPED1, 1, zoomPrecent, addedShape.getLayerId(),
							true, this, 3);
				} else {
					enemyBullet.init(
							damage,
							addedShape.getX() + bulletCollsionRect[0] - RunnerManager.getManager().getCurrentCamX(addedShape.getLayerId()),
							addedShape.getY() + bulletCollsionRect[1],
							BountyHunterEngine.actualZoomDistance[addedShape.getLayerId()],
							enemyBulletRandomY,
							bulletY, BountyHunterEngine.actualZoomDistance[3],
							Constants.BULEET_SPED1, 1, zoomPrecent, addedShape.getLayerId(),
							false, this, 3);
				}

				BulletHandler.getInstance().addBullet(enemyBullet);
			}
		} else if (ballonBlastEffect.isEffectOver()) {
			if (!isScoreSet) {
				RunnerManager.getManager().getOnScreenObjects(addedShape.getLayerId()).removeElement(addedShape);
			}
		}

		// These run every frame, during the blast too, so the getters keep tracking the shape.
		ballonX = addedShape.getX() + collsionRect[0];
		ballonY = addedShape.getY() + collsionRect[1];

		bulletX = addedShape.getX() + bulletCollsionRect[0] - RunnerManager.getManager().getCurrentCamX(addedShape.getLayerId());
	}

	/**
	 * @return the bulletX
	 */
	public int getBulletX() {
		return bulletX;
	}

	@Override
	public void reset() {
		followHero = false;
		damageCounter = 0;
		getDamage = false;
		characterHealth = 100;
		characterCurrHealth = 100;
		// The bar width is read at zoom 0 here; update then rescales it for the layer.
		balloneEffect.getCollisionRect(1, 0, 2, barWidthRect, 0);
		healthBar = barWidthRect[2];
		bulletShutCounter = 0;
		incremetnCounter = 0;
		moveUp = false;
		isMoveRight = false;
		isHitted = false;
		balloneEffect.reset();
		ballonBlastEffect.reset();

		// Sets the fire interval for this life of the balloon; bulletShutCounter counts up to it.
		defenceTime = Util.getRandomNumber(20, 25);

	}

	public void getDammaged(int bulletDamage) {
		// At zero or below, it plays the blast sound, starts the score line at the collision box's
		// screen x and bottom edge, releases the cursor and marks the balloon hit; above zero it
		// starts the damage flash.
		characterCurrHealth = characterCurrHealth - bulletDamage;
		if (characterCurrHealth <= 0) {
			SoundManager.getInstance().playSound(SoundManager.SOUND_BALLON_BLAST);
			scoreline.init(getCollisionX() - RunnerManager.getManager().getCurrentCamX(layerID), getCollisionY() + getHeight(),
					Constants.SCORE_DISPLAY_ICON.getWidth(), 2);
			isScoreSet = true;
			setIsCursorLocked(false);
			isHitted = true;
		} else {
			getDamage = true;
		}
	}

	public int getRedBulletFireCounter() {
		return redBulletFireCounter;
	}

	public void setRedBulletFireCounter(int redBulletFireCounter) {
		this.redBulletFireCounter = redBulletFireCounter;
	}

	public boolean isIsredBulletFire() {
		return isredBulletFire;
	}

	public void setIsredBulletFire(boolean isredBulletFire) {
		this.isredBulletFire = isredBulletFire;
	}

	@Override
	public int lockedObjectIsOf() {
		return 0;
	}

	public void setIsCursorLocked(boolean isCursorLocked) {
		this.isCursorLocked = isCursorLocked;
		// Unlocking also clears the global Cursor lock, while locking leaves Cursor unchanged.
		if (!isCursorLocked) {
			Cursor.setIsLocked(false);
		}
	}

	public boolean isIsHitted() {
		return isHitted;
	}
}
