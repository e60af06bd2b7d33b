/*
 * Runs an in-game help prompt, either as a rounded text box or, in forced mode, as a pointer image
 * alone. A caller sets the text and mode, then initXY positions it. For the enemy-shoot and
 * red-bullet texts, the box becomes a half-width bubble above the given point with a bobbing
 * pointer below it. Each paint adds to displayCounter, and the pointer handlers ignore input until
 * five frames have been painted. Dismissal goes through reset, which hides the prompt and sets the
 * engine to play, or to pause when BountyHunterCanvas.ishideNotifyCalled is set.
 */
package com.garlevel.majormayhem.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.GameTextIds;
import com.garlevel.localization.LocalizedText;
import com.garlevel.majormayhem.powerups.PowerUpsManager;
import com.garlevel.majormayhem.view.enemy.Enemy;
import com.garlevel.majormayhem.view.enemy.EnemyHandler;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;

public class GameHelp {

	private static GameHelp instance;

	private boolean isHelpDispaly = false;
	private boolean isForseHelp = false;
	private int displayCounter = 0;
	private String helpText = null;
	private int width;
	private int height;
	private int helpX;
	private int helpY;
	/**
	 * Keeps the point passed to initXY before clamping; paint uses orignialX to place the pointer
	 * under the target rather than under the shifted box.
	 */
	private int orignialX;
	private int orignialY;
	/**
	 * Set by the caller to the enemy the enemy-shoot prompt refers to; a tap dismisses that prompt
	 * only when it lands on the enemy with this shape's id.
	 */
	private AddedShape loackedShape = null;
	private int[] rectArr;
	Effect helpIndicator;

	/**
	 * If creating the effect throws, the exception is printed and helpIndicator stays null.
	 */
	private GameHelp() {
		rectArr = new int[4];
		try {
			helpIndicator = Constants.WIN_STAR_EFFECT.createEffect(2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * helpText and isForseHelp must already be set, because both decide whether the box is
	 * narrowed and raised.
	 */
	public void initXY(int x, int y) {
		helpIndicator.reset();
		helpIndicator.getCollisionRect(1, 0, 0, rectArr, 0);
		this.helpX = x;
		this.orignialX = this.helpX;
		this.helpY = y;
		this.orignialY = this.helpY;
		width = Constants.SCREEN_WIDTH;
		height = Constants.GAME_FONT.getFontHeight() << 1;
		if (!isForseHelp) {
			if (getHelpText() != null && (Util.equalsIgnoreCase(getHelpText(), LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_ENEMY_SHOOT_HELP_TOUCHSCREEN)) || Util.equalsIgnoreCase(getHelpText(), LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_JUMPFOR_REDBULLET_HELP)))) {
				width = Constants.SCREEN_WIDTH >> 1;
				// Pulls a half-width box left by its overflow so it fits on screen. For example,
				// with a 480 screen and x=300: 300+240 = 540, so helpX becomes 300-60 = 240.
				// Negative x is then clamped to 0.
				if (helpX + (Constants.SCREEN_WIDTH >> 1) > Constants.SCREEN_WIDTH) {
					helpX = helpX - Math.abs((helpX + (Constants.SCREEN_WIDTH >> 1)) - Constants.SCREEN_WIDTH);
				}
				if (helpX < 0) {
					helpX = 0;
				}
				// Lifts the box above the target by its two-line height plus the pointer image and
				// a WALK_SPEED gap, leaving room for the pointer that paint draws under it.
				this.helpY = y - ((Constants.GAME_FONT.getFontHeight() << 1) + Constants.HELP_INDICATOR.getHeight() + Constants.WALK_SPEED);

			}
		}

	}

	public static GameHelp getInstance() {
		if (instance == null) {
			instance = new GameHelp();
		}
		return instance;
	}

	public boolean isIsHelpDispaly() {
		return isHelpDispaly;
	}

	public void setIsHelpDispaly(boolean isHelpDispaly) {
		this.isHelpDispaly = isHelpDispaly;
	}

	public void update() {

	}

	/**
	 * Shared by getMoveX and reset; reset zeroes counter each time it is called.
	 */
	private boolean isMoveBack = false;
	private int counter = 0;

	// Bounces the indicator offset back and forth between 0 and 3.
	public int getMoveX() {
		// Starting from 0, successive calls return 1, 2, 3, 3, 2, 1, 0, 0, 1, and so on; the value
		// repeats once at each end because the turn happens on the call that reaches the limit.
		if (isMoveBack == false) {
			if (counter == 3) {
				isMoveBack = true;
				return counter;
			}
			return ++counter;
		}

		else {
			if (counter == 0) {
				isMoveBack = false;
				return counter;
			}
			return --counter;
		}

	}

	public void paint(Canvas canvas, Paint paint) {
		if (getHelpText() == null || !isHelpDispaly) {
			return;
		}

		if (isForseHelp) {
			// The static Effect.isUpdating flag is true only for the duration of this draw and is
			// cleared straight after.
			Effect.isUpdating = true;
			GraphicsUtil.drawBitmap(canvas,Constants.HELP_INDICATOR.getImage(),helpX + getMoveX(),helpY,0,paint);
			Effect.isUpdating = false;
		} else {
			paint.setColor(-3962583);
			GraphicsUtil.fillRoundRect(helpX, helpY, width, height, 5, 5, canvas, paint, 200);
			paint.setColor(Color.BLACK);
			paint.setAlpha(255);
			GraphicsUtil.drawRoundRect(helpX, helpY, width, height, 5, 5, canvas, paint);

			paint.setAlpha(255);
			Constants.GAME_FONT.drawPage(canvas, getHelpText(), helpX, helpY, width, height, 272, paint);

			if (Util.equalsIgnoreCase(getHelpText(), LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_ENEMY_SHOOT_HELP_TOUCHSCREEN)) || Util.equalsIgnoreCase(getHelpText(), LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_JUMPFOR_REDBULLET_HELP))) {
				Bitmap bitmap = Constants.HELP_INDICATOR.getImage();

				// The pointer is placed a quarter screen right of the original target, less
				// PLANE_SPEED, one WALK_SPEED below the box, and bobs vertically with getMoveX.
				int destX = orignialX + (Constants.SCREEN_WIDTH >> 2) - Constants.PLANE_SPEED;
				int destY = helpY + height + Constants.WALK_SPEED;

				GraphicsUtil.drawRegion(canvas, bitmap, destX, destY + getMoveX(), 4, 1, paint);
			} else {
				if (!Util.equalsIgnoreCase(getHelpText(), LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_JUMPFOR_REDBULLET_HELP))) {
					paint.setColor(-3962583);
					// Draws a one-line strip centred near the bottom of the screen. Its width is
					// the continue-prompt text width plus one WALK_SPEED on each side, and it
					// starts two font heights above the bottom.
					GraphicsUtil.fillRoundRect((((Constants.SCREEN_WIDTH - Constants.GAME_FONT.getStringWidth(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_Press_Fire_to_continue)))) >> 1) - Constants.WALK_SPEED,
							Constants.SCREEN_HEIGHT - (Constants.GAME_FONT.getFontHeight() << 1), Constants.GAME_FONT.getStringWidth(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_Press_Fire_to_continue)) + (Constants.WALK_SPEED << 1), Constants.GAME_FONT.getFontHeight(), 5, 5, canvas, paint, 255);
					paint.setAlpha(255);
					paint.setColor(Color.BLACK);

					GraphicsUtil.drawRoundRect((((Constants.SCREEN_WIDTH - Constants.GAME_FONT.getStringWidth(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_Press_Fire_to_continue)))) >> 1) - Constants.WALK_SPEED, Constants.SCREEN_HEIGHT - (Constants.GAME_FONT.getFontHeight() << 1),
							Constants.GAME_FONT.getStringWidth(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_Press_Fire_to_continue)) + (Constants.WALK_SPEED << 1), Constants.GAME_FONT.getFontHeight(), 5, 5, canvas, paint);
					Constants.GAME_FONT.drawPage(canvas, LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_Press_Fire_to_continue), (Constants.SCREEN_WIDTH - Constants.GAME_FONT.getStringWidth(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_Press_Fire_to_continue))) >> 1,
							Constants.SCREEN_HEIGHT - (Constants.GAME_FONT.getFontHeight() << 1), Constants.GAME_FONT.getStringWidth(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_Press_Fire_to_continue)), Constants.GAME_FONT.getFontHeight(), 272, paint);
				}
			}
		}
		// Counts painted frames only; the early return above means a hidden prompt does not count.
		displayCounter += 1;
	}

	public String getHelpText() {
		return helpText;
	}

	public void setHelpText(String helpText) {
		this.helpText = helpText;
	}

	/**
	 * In forced mode, releases inside the power-up area go to PowerUpsManager. Otherwise, after
	 * five painted frames, a release dismisses any prompt except the two pointing prompts, which
	 * close only through pointerPressed.
	 */
	public void pointerReleased(int x, int y) {
		if (isForseHelp()) {
			if (PowerUpsManager.getInstance().isInrect(x, y)) {
				PowerUpsManager.getInstance().pointerReleased(x, y);
			}

		} else {
			if (isIsHelpDispaly() && displayCounter >= 5) {
				if (!Util.equalsIgnoreCase(getHelpText(), LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_ENEMY_SHOOT_HELP_TOUCHSCREEN)) && !Util.equalsIgnoreCase(getHelpText(), LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_JUMPFOR_REDBULLET_HELP))) {
					reset();
				}
			}
		}
	}

	public void pointerPressed(int x, int y) {
		if (!isForseHelp() && isIsHelpDispaly() && displayCounter >= 5) {
			if (Util.equalsIgnoreCase(getHelpText(), LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_ENEMY_SHOOT_HELP_TOUCHSCREEN))) {
				// Walks enemies from the highest index down and stops at the first accepted hit. A
				// tap on the locked enemy counts only while it is not hidden, killed, dying,
				// shifted or pre-reserved; it is then passed on to Hero as a real press.
				for (int i = EnemyHandler.getInstance().TotalEnemyOnScreen() - 1; i >= 0; i--) {
					Enemy enemy = (Enemy) EnemyHandler.getInstance().getEnemyAddedShapeAtIndex(i).getShape();
					if (Util.isInRect(enemy.getCollisionX(), enemy.getCollisionY(), enemy.getCollisionWidth(), enemy.getCollisionHeight(), x, y)) {
						if (getLoackedShape() != null && loackedShape.getId() == EnemyHandler.getInstance().getEnemyAddedShapeAtIndex(i).getId()) {

							if (enemy.getCurrentState() != Enemy.STATE_HIDE && enemy.getCurrentState() != Enemy.STATE_KILLED
									&& enemy.getCurrentState() != Enemy.STATE_DIE && !enemy.isIsShifted() && enemy.getCurrentState() != Enemy.STATE_PRE_RESERVED) {

								Hero.getInstance().pointerPress(x, y);
								reset();
								break;
							}
						}
					}
				}
			}
			if (Util.equalsIgnoreCase(getHelpText(), LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_JUMPFOR_REDBULLET_HELP))) {
				// The hit area is larger than the jump button and extends past the screen corner.
				// For example, with a 480x320 screen and a 64x64 button: x 400, y 240, size 96x96.
				// Its height adds half the button width, not half its height.
				if (Util.isInRect(Constants.SCREEN_WIDTH - (Constants.JUMP_BUTTON.getWidth() + (Constants.JUMP_BUTTON.getWidth() >> 2)), Constants.SCREEN_HEIGHT - (Constants.JUMP_BUTTON.getHeight() + (Constants.JUMP_BUTTON.getHeight() >> 2)),
						Constants.JUMP_BUTTON.getWidth() + (Constants.JUMP_BUTTON.getWidth() >> 1), Constants.JUMP_BUTTON.getHeight() + (Constants.JUMP_BUTTON.getWidth() >> 1), x, y)) {
					Hero.getInstance().pointerPress(x, y);
					reset();
				}

			}
		}

	}

	/**
	 * Any key goes to reset, so it dismisses the prompt under reset's own guard.
	 */
	public void keyPressed(int keyCode, int action) {
		reset();

	}

	/**
	 * Does nothing beyond zeroing counter unless the prompt is showing and has been painted at
	 * least once. helpText is left as it was.
	 */
	public void reset() {
		counter = 0;
		if (isIsHelpDispaly() && displayCounter >= 1) {
			isMoveBack = false;
			loackedShape = null;
			this.displayCounter = 0;

			helpX = 0;
			// The shift applies after the subtraction, so the three-line box is centred
			// vertically. For example, a screen height of 320 and a font height of 20 give
			// (320-60)>>1 = 130.
			helpY = Constants.SCREEN_HEIGHT - ((Constants.GAME_FONT.getFontHeight() << 1) + Constants.GAME_FONT.getFontHeight()) >> 1;
			width = Constants.SCREEN_WIDTH - helpX;
			height = Constants.GAME_FONT.getFontHeight() << 1;
			height = height + Constants.GAME_FONT.getFontHeight();

			if (BountyHunterCanvas.ishideNotifyCalled) {
				BountyHunterEngine.setEngineState(Constants.ENGINE_STATE_GAME_PAUSE);
			} else {
				BountyHunterEngine.setEngineState(Constants.ENGINE_STATE_GAME_PLAY);
			}
			this.isHelpDispaly = false;
			this.isForseHelp = false;
		}
	}

	public boolean isForseHelp() {
		return isForseHelp;
	}

	public void setForseHelp(boolean isForseHelp) {
		this.isForseHelp = isForseHelp;
	}

	public AddedShape getLoackedShape() {
		return loackedShape;
	}

	public void setLoackedShape(AddedShape loackedShape) {
		this.loackedShape = loackedShape;
	}

}
