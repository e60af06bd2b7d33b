/*
 * Runs a hostage on a runner layer through standing, rescued and killed states. setIsMove(true)
 * starts the rescue: a thank-you banner, a coin that flies along scroeLine before the rescue score
 * is applied, then a run left until the hostage passes the layer camera's left edge and is
 * removed. setIsAlive(false) on a standing hostage starts the kill path: sound, help alert, a
 * flying penalty of half the score, the death effect, then removal. paint and update share these
 * flags, and reset must run first because it creates the animations and effects.
 */
package com.garlevel.majormayhem.cutomshape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.GameTextIds;
import com.garlevel.localization.LocalizedText;
import com.garlevel.majormayhem.helper.CursorLockableInterface;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.majormayhem.view.Cursor;
import com.garlevel.majormayhem.view.GameHelp;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.LineWalker;

public class Hostage extends CustomShape implements CursorLockableInterface {

	private boolean ishelpDisplay = false;
	int textY;
	int zoomPercent;
	private boolean isAlive = true;
	private boolean isMove = false;
	GAnim hostageStand;
	GAnim hostageRun;

	int currentX, currentY;

	/**
	 * Index 3 of this box is added into the banner's offset above the hostage.
	 */
	private int[] cursorInfo = new int[4];

	Effect cursorEffect;
	LineWalker line = new LineWalker();

	private int helpCounter = 0;

	private boolean isValueSet = false;

	private boolean setReverse = false;

	private int score;

	private LineWalker scroeLine = new LineWalker();
	private boolean isSetScore;

	private int layerID;

	/**
	 * Number of updates the banner holds still before sliding back out: 20 for the first banner, 5
	 * after a rescue.
	 */
	private int helpTotalCount = 20;

	Effect dieEffect;

	private boolean isCursorLocked;

	@Override
	public void paint(Canvas c, int x, int y, Paint p) {
		if (isSetScore) {
			if (!scroeLine.isOver()) {
				if (isAlive) {
					GraphicsUtil.drawBitmap(c, Constants.COIN_IMAGE.getImage(),
							scroeLine.getX(), scroeLine.getY(), 0, p);
				} else {
					// Shows the penalty that update takes: 50% of the current score.
					int score = BountyHunterEngine.getScore() * 50 / 100;
					Constants.NUMBER_FONT.drawString(c, ("-" + Math.abs(score)),
							scroeLine.getX(), scroeLine.getY(), 0, p);
				}
			}

		}
		if (isIsAlive()) {
			if (isIshelpDisplay()) {
				p.setColor(0xFFFFC353);
				GraphicsUtil.fillRect(0, textY, Constants.SCREEN_WIDTH,Constants.GAME_FONT.getFontHeight(), c, p,200);
				p.setColor(0xFF000000);
				GraphicsUtil.drawRect(0, textY, Constants.SCREEN_WIDTH,Constants.GAME_FONT.getFontHeight(), c, p);
				p.setAlpha(255);
				if (!isMove) {

					// The text is centred: with a 480-wide screen and a 100-wide string it starts
					// at x 190.
					Constants.GAME_FONT.drawString(
							c,
							LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_SAVE_ME),(((Constants.SCREEN_WIDTH)
									- Constants.GAME_FONT.getStringWidth(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_SAVE_ME))) >> 1),
									textY, 0, p);
				} else {

					Constants.GAME_FONT.drawString(
							c,
							LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_THANK_YOU),(((Constants.SCREEN_WIDTH)
									- Constants.GAME_FONT.getStringWidth(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_THANK_YOU))) >> 1),
									textY, 0, p);
				}
				cursorEffect.paint(c, x, y - getHeight(), true, p);
			}

		}
		if (!isIsAlive()) {
			if (null != dieEffect) {
				if (!dieEffect.isEffectOver()) {
					dieEffect.paint(c, x, y, false, 0, zoomPercent, 0, 0, p);

                    // The hostage frame stays drawn under the first two time frames, 0 and 1, of
                    // the death effect.
                    if (dieEffect.getTimeFrameId() < 2){
                    	BountyHunterEngine.getInstance().hostageTantra.DrawFrame(c, 0, x, y, 0);
                    }

				}
			}

		} else if (isIsMove()) {
			hostageRun.render(c, x, y, 0, true);
		} else {
			hostageStand.render(c, x, y, 0, true);
		}

	}

	public int getCollisionX() {
		return currentX;
	}

	public int getCollisionY() {
		return currentY;
	}

	@Override
	public void update(AddedShape shape) {
		layerID = shape.getLayerId();
		// The score is applied once, when the flight along scroeLine ends; clearing isSetScore
		// stops any repeat.
		if (isSetScore) {
			if (!scroeLine.isOver()) {
				scroeLine.update(Constants.SCORE_MOVE_SPEED);

			} else {
				if (isAlive) {
					BountyHunterEngine.setScore(Constants.HOSTAGE_RESCUE_COST);
				} else {
					// Integer division rounds the penalty down, so a score of 101 loses 50.
					int score = BountyHunterEngine.getScore() * 50 / 100;
					BountyHunterEngine.updateScore(-score);
				}

				isSetScore = false;
			}
		}

		if (isIsAlive()) {
			if (isIshelpDisplay()) {

				// On a banner's first update, textY is placed above the hostage, clearing its
				// frame, the cursor box and one font line, and the slide is set to run from y -20
				// down to that spot.
				if (!isValueSet && !setReverse) {
					isValueSet = true;
					textY = shape.getY()
							- (getHeight() + cursorInfo[3] + Constants.GAME_FONT
									.getFontHeight()) ;
					line.init(0, -20, 0, textY);
				}
				if (!line.isOver()) {
					line.update(Constants.ARROW_SPEED);
					textY = line.getY();
				}

				// Once arrived, the banner is pinned to textY, which follows the hostage's y;
				// after helpTotalCount + 1 held updates (21 with the default 20) the slide is
				// reversed back to -20.
				if (line.isOver() && !setReverse) {

					textY = shape.getY()
							- (getHeight() + cursorInfo[3] + Constants.GAME_FONT
									.getFontHeight());
					
					++helpCounter;
					if (helpCounter > helpTotalCount) {
						if (line.isOver()) {
							isValueSet = false;
							line.init(0, textY, 0, -20);
							setReverse = true;

						}
					}
				}
				// When the reverse slide ends the banner is hidden and setReverse is cleared, so a
				// later banner can start over.
				if (setReverse && line.isOver()) {
					setIshelpDisplay(false);
					setReverse = false;
				}
			}

		}

		// A rescued hostage starts walking only after the banner is gone and the score has been
		// applied; it is removed once its x minus the layer's camera x drops below 0.
		if (isIsMove() && isIsAlive() && !isIshelpDisplay() && !isSetScore) {

			currentX = shape.getX() + hostageRun.getCurrentFrameMinimumX();
			currentY = shape.getY() + hostageRun.getCurrentFrameMinimumY();

			shape.setX(shape.getX() - Constants.WALK_SPEED);
			if ((shape.getX() - RunnerManager.getManager().getCurrentCamX(
					shape.getLayerId())) < 0) {

				RunnerManager
						.getManager()
						.getOnScreenObjects(shape.getLayerId())
						.removeElement(shape);

			}
		} else if (!isIsAlive() && dieEffect.isEffectOver() && !isSetScore) {
			// A killed hostage is removed only after its death effect has finished and its penalty
			// has been applied.
			RunnerManager.getManager()
					.getOnScreenObjects(shape.getLayerId())
					.removeElement(shape);

		}

		// The collision point also seeds scroeLine's start when a rescue or kill begins.
		if (!isIsMove()) {
			currentX = shape.getX() + hostageStand.getCurrentFrameMinimumX();
			currentY = shape.getY() + hostageStand.getCurrentFrameMinimumY();

		}
	}

	@Override
	public int getHeight() {
		return BountyHunterEngine.getInstance().hostageTantra
				.getFrameHeight(0);
	}

	@Override
	public int getWidth() {
		return BountyHunterEngine.getInstance().hostageTantra.getFrameWidth(0);
	}

	@Override
	public void reset() {
		helpTotalCount = 20;

		hostageStand = new GAnim(BountyHunterEngine.getInstance().hostageTantra, 1);
		hostageRun = new GAnim(BountyHunterEngine.getInstance().hostageTantra, 0);

		try {

			cursorEffect = Constants.WIN_STAR_EFFECT.createEffect(2);
			// The cursor's collision box is read once here, from the effect's current time frame,
			// before the effect is reset.
			cursorEffect.getCollisionRect(1, cursorEffect.getTimeFrameId(), 0,
					cursorInfo, 0);
			cursorEffect.reset();
			dieEffect = Constants.BLASTEFFECT.createEffect(11);
			dieEffect.reset();

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	public boolean isIshelpDisplay() {
		return ishelpDisplay;
	}

	public void setIshelpDisplay(boolean ishelpDisplay) {
		this.ishelpDisplay = ishelpDisplay;
	}

	public boolean isIsAlive() {
		return isAlive;
	}

	public void setIsAlive(boolean isAlive) {
		this.isAlive = isAlive;
		// A hostage that is already running gets no kill sound, alert or penalty.
		if (!isAlive && !isMove) {
			SoundManager.getInstance().stopSound(SoundManager.SOUND_HOSTAGE_SAVE_ME);
			SoundManager.getInstance().playSound(SoundManager.SOUND_HOSTAGE_KILL);

			this.isSetScore = true;
			// scroeLine starts at the hostage's screen position, its layer x minus that layer's
			// camera x.
			this.scroeLine.init(currentX
					- RunnerManager.getManager().getCurrentCamX(layerID),
					currentY, Constants.SCORE_DISPLAY_ICON.getWidth(), 2);

			this.setIsCursorLocked(false);
			GameHelp.getInstance().setHelpText(
					LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_KILLED_HOSTAGE_ALERT));
			GameHelp.getInstance().initXY(0,Constants.SCREEN_HEIGHT >> 2);
			GameHelp.getInstance().setIsHelpDispaly(true);

		}

	}

	public void setIsCursorLocked(boolean isCursorLocked) {
		this.isCursorLocked = isCursorLocked;
		if (!isCursorLocked) {
			Cursor.setIsLocked(false);
		}
	}

	public boolean isIsMove() {
		return isMove;
	}

	public void setIsMove(boolean isMove) {
		this.isMove = isMove;
		if (isMove) {

			this.scroeLine
					.init(currentX
							- RunnerManager.getManager().getCurrentCamX(
									layerID), currentY,
							Constants.SCORE_DISPLAY_ICON.getWidth(), 2);
			isSetScore = true;
			// Clearing the banner flags makes the next update slide a fresh banner in, showing the
			// thank-you text because isMove is now true, held for only 5 updates.
			helpTotalCount = 5;
			this.setIshelpDisplay(true);
			helpCounter = 0;
			setReverse = false;
			isValueSet = false;
		}
	}

	@Override
	public int lockedObjectIsOf() {
		return 0;
	}

}
