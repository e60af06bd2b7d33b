/*
 * Shows a timed banner that slides in, holds, and slides back out, drawn as a filled box with
 * text. The text must be set with setHelpText before initXY, because initXY compares it with the
 * mission-number string and the boss-level string to choose the slide sound and the animation.
 * Ordinary text rides the single walker `line`. The boss-level text keeps the box still while a
 * boss sprite slides in from the right and `lineforJane` times an entry from the left. After 30
 * held updates the walkers are reversed, and when they finish the banner switches itself off and
 * drops its text.
 */
package com.garlevel.majormayhem.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.GameTextIds;
import com.garlevel.localization.LocalizedText;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

public class DisplayMessage {

	private static DisplayMessage instance;

	private boolean isHelpDispaly = false;
	private int displayCounter = 0;
	private String helpText = null;
	private int width;
	private int height;
	/**
	 * finalY is stored already lifted by half the box height, so the box ends centred on the y
	 * passed to initXY.
	 */
	private int finalX, finalY, initialX, initialY;
	private boolean isReverse = false;
	/**
	 * Carries the box position for every text; for the boss-level text initXY pins it at the final
	 * point so it does not move.
	 */
	LineWalker line = new LineWalker();
	/**
	 * Runs from just off the left edge to bosslevelX and back; paint reads only whether it has
	 * finished, to time the boss label and the end of the banner.
	 */
	LineWalker lineforJane = new LineWalker();
	LineWalker lineforBoss = new LineWalker();
	private int heroWidth, heroHeight, bossWidth, bossHeight;
	/**
	 * Indexed by BountyHunterCanvas.getCurrentBoss() to give the bossTatra frame that is both
	 * measured and drawn.
	 */
	private int[] bossArray = { 6, 3, 0, 5, 4, 1 };
	private int bosslevelX;
	private int currentLevel;

	private DisplayMessage() {

	}

	public void initXY(int finalx, int finaly, int initialX, int initialY, int width, int height) {
		this.heroWidth = BountyHunterEngine.getInstance().heroTantra.getFrameWidth(8);
		this.heroHeight = BountyHunterEngine.getInstance().heroTantra.getFrameHeight(8);
		this.bossWidth = BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).bossTatra.getFrameWidth(bossArray[BountyHunterCanvas.getCurrentBoss()]);
		this.bossHeight = BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).bossTatra.getFrameHeight(bossArray[BountyHunterCanvas.getCurrentBoss()]);
		// Centres the group of hero width, label width and boss width on screen, then shifts it
		// right by two WALK_SPEEDs. For example, with a 480 screen, a 60 hero, a 120 label, an 80
		// boss and a WALK_SPEED of 4: (480-260+16)>>1 = 118.
		this.bosslevelX = Math.abs((Constants.SCREEN_WIDTH - (this.heroWidth + Constants.GAME_FONT.getStringWidth(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL)) + bossWidth) + (Constants.WALK_SPEED << 2)) >> 1);
		this.finalX = finalx;
		this.finalY = finaly;
		this.initialX = initialX;
		this.initialY = initialY;
		// The box spans from finalx to the right edge given as width. For example, finalx 40 and
		// width 480 give a 440-wide box.
		this.width = width - finalx;
		this.height = height;
		this.finalY = this.finalY - (this.height >> 1);
		this.displayCounter = 0;
		this.isReverse = false;
		this.line.init(initialX, initialY, this.finalX, this.finalY);
		currentLevel = BountyHunterCanvas.getCurrentMission();
		// currentLevel is zero-based, so the mission string is compared with the displayed number
		// level+1.
		if (Util.equalsIgnoreCase((LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_MISSION) + (currentLevel + 1)), this.getHelpText())
		|| Util.equalsIgnoreCase(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL), this.getHelpText())) {
			SoundManager.getInstance().playSound(SoundManager.SOUND_POWERUP_MENU_SLIDE);
		}
		// For the boss title, the boss starts one boss width past the right edge and stops just
		// after the label, and the left walker starts one hero width before x=0.
		if (Util.equalsIgnoreCase(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL), this.getHelpText())) {
			this.line.init(finalX, finalY, finalX, finalY);
			lineforBoss.init(Constants.SCREEN_WIDTH + bossWidth, finalY, bosslevelX + heroWidth + Constants.GAME_FONT.getStringWidth(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL)) + bossWidth, this.finalY);
			lineforJane.init(-heroWidth, this.finalY, bosslevelX, this.finalY);
		}
	}

	public static DisplayMessage getInstance() {
		if (instance == null) {
			instance = new DisplayMessage();
		}
		return instance;
	}

	public boolean isIsHelpDispaly() {
		return isHelpDispaly;
	}

	public void setIsHelpDispaly(boolean isHelpDispaly) {
		this.isHelpDispaly = isHelpDispaly;
		if (!isHelpDispaly) {
			setHelpText(null);
		}
	}

	/**
	 * Advances the slide by ARROW_SPEED per call and counts held frames. After 30 held frames it
	 * starts the reverse slide once, then turns the banner off when the reverse slide ends.
	 */
	public void update() {
		if (!isHelpDispaly || getHelpText() == null) {
			return;
		}
		// Hold frames are counted only after the slide-in has landed: `line` for ordinary text,
		// both boss walkers for the boss title. They are not counted during the reverse.
		if (!isReverse) {
			if (!Util.equalsIgnoreCase(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL), this.getHelpText()) && line.isOver() || Util.equalsIgnoreCase(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL), this.getHelpText()) && lineforBoss.isOver()
			&& lineforJane.isOver()) {
				displayCounter++;
			}
		}
		// isReverse stays true until the banner is hidden, so the reverse setup and its sound run
		// only once even though displayCounter stays at or above 30.
		if (getHelpText() != null && this.displayCounter >= 30) {
			if (isReverse == false) {
				if (Util.equalsIgnoreCase((LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_MISSION) + (currentLevel + 1)), this.getHelpText()) || Util.equalsIgnoreCase(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL), this.getHelpText())) {
					SoundManager.getInstance().playSound(SoundManager.SOUND_POWERUP_MENU_SLIDE);
				}
				isReverse = true;
				if (Util.equalsIgnoreCase(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL), this.getHelpText())) {
					lineforBoss.init(bosslevelX + heroWidth + Constants.GAME_FONT.getStringWidth(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL)) + bossWidth, finalY, Constants.SCREEN_WIDTH + bossWidth, this.finalY);
					lineforJane.init(bosslevelX, this.finalY, -heroWidth, this.finalY);
				} else {
					line.init(finalX, finalY, initialX, initialY);
				}
			}
		}
		// The walker that was just reversed is stepped in this same call, so the slide-out starts
		// on the frame the hold ends.
		if (!Util.equalsIgnoreCase(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL), this.getHelpText()) && !line.isOver()) {
			line.update(Constants.ARROW_SPEED);
		}
		if (Util.equalsIgnoreCase(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL), this.getHelpText())) {
			if (!lineforBoss.isOver()) {
				lineforBoss.update(Constants.ARROW_SPEED);
			}
			if (!lineforJane.isOver()) {
				lineforJane.update(Constants.ARROW_SPEED);
			}
		}

		// setIsHelpDispaly(false) also clears helpText, so any later update or paint returns at
		// once until new text is set.
		if (!Util.equalsIgnoreCase(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL), this.getHelpText()) && line.isOver() && isReverse) {
			setIsHelpDispaly(false);
		}

		if (Util.equalsIgnoreCase(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL), this.getHelpText()) && isReverse && lineforBoss.isOver() && lineforJane.isOver()) {
			setIsHelpDispaly(false);
		}
	}

	/**
	 * The box is drawn at `line`'s position in both modes; for the boss title that position stays
	 * fixed.
	 */
	public void paint(Canvas canvas, Paint paint) {
		if (getHelpText() == null || !isHelpDispaly) {
			return;
		}
		paint.setColor(-3962583);
		GraphicsUtil.fillRect(line.getX(), line.getY(), width, height, canvas, paint, 200);
		paint.setColor(Color.WHITE);
		GraphicsUtil.drawRect(line.getX(), line.getY(), width, height, canvas, paint);
		paint.setAlpha(255);
		if (!Util.equalsIgnoreCase(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL), this.getHelpText())) {

			Constants.GAME_FONT.drawPage(canvas, getHelpText(), line.getX(), line.getY(), width, height, 272, paint);
		} else if (Util.equalsIgnoreCase(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL), this.getHelpText())) {
			if (lineforBoss.isOver() && lineforJane.isOver()) {
				// With the "xhres" resource directory, the label starts half a hero width past
				// bosslevelX; with any other directory it starts a full hero width past it.
				if (Resources.getResDirectory() == "xhres") {
					Constants.GAME_FONT.drawString(canvas, LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL), bosslevelX + (heroWidth >> 1), line.getY() + Constants.GAME_FONT.getFontHeight(), 0, paint);
				} else {
					Constants.GAME_FONT.drawString(canvas, LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_BOSS_LEVEL), bosslevelX + heroWidth, line.getY() + Constants.GAME_FONT.getFontHeight(), 0, paint);
				}

			}
			// The boss frame sits one box height below `line`'s y and follows lineforBoss's x, so
			// it is drawn during both slides, not only after they land.
			BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).bossTatra.DrawFrame(canvas, bossArray[BountyHunterCanvas.getCurrentBoss()], lineforBoss.getX(), lineforBoss.getY() + height, 0);
		}
	}

	public String getHelpText() {
		return helpText;
	}

	public void setHelpText(String helpText) {
		this.helpText = helpText;
	}

	/**
	 * Does nothing unless the banner is showing. helpText is left set because the flag is cleared
	 * directly rather than through the setter. The height becomes three font heights; for example,
	 * a font height of 20 gives 60.
	 */
	public void reset() {
		if (isIsHelpDispaly()) {
			this.displayCounter = 0;
			this.isHelpDispaly = false;
			width = Constants.SCREEN_WIDTH - finalX;
			height = Constants.GAME_FONT.getFontHeight() << 1;
			height = height + Constants.GAME_FONT.getFontHeight();
		}
	}
}
