/*
 * Air-strike power-up whose plane effect moves right by PLANE_SPEED each update and, once past the
 * hero and still on screen, drops a bomb every blastTimer ticks. Bombs are updated and painted
 * each frame and removed when their blast is over. Once no bombs remain and the plane has left the
 * screen, it stops the bomb sounds, keeps the plane sound only while another AirStrike is still on
 * screen, and marks itself over.
 */
package com.garlevel.majormayhem.powerups;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.majormayhem.view.weapon.Bomb;
import com.garlevel.util.Util;

import java.util.Vector;

public class AirStrike extends Powerup {
	/**
	 * Static, so it is shared by all air strikes and recomputed by whichever one finishes.
	 */
	private static boolean isAirStrikePreset =false;
	private Vector bombVector = new Vector();
	private int[] collsionRect = new int[4];
	private int ctr = 0;
	private int blastTimer = 0;
	private Effect planeEffect;
	private int zoomPrecent;

	public AirStrike() {
		try {
			isAirStrikePreset =false;
			planeEffect = Constants.BLASTEFFECT.createEffect(13);
			planeEffect.reset();
			// Ticks between drops, taken from Util.getRandomNumber(4, 8) once per plane.
			blastTimer = Util.getRandomNumber(4, 8);
			ctr = 0;

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	public void paint(Canvas c, Paint paint) {
			for (int i = 0; i < bombVector.size(); i++) {
				((Bomb) bombVector.elementAt(i)).paint(c, paint);
			}
		planeEffect.paint(c, getX(), getY(), true,0, zoomPrecent, 0, 0, paint);
	}

	public int getHeight() {
		return Math.abs(collsionRect[3]);
	}

	public int getWidth() {
		return Math.abs(collsionRect[2]);

	}

	@Override
	public void reset() {
		setPowerOver(false);
	}

	@Override
	public void update() {
		if (getX() > Constants.HERO_X_POS) {
			ctr++;
		}
		// ctr only counts while the plane is past the hero: with blastTimer 5 a bomb drops on the
		// fifth such tick and ctr restarts at 0. Each bomb gets the plane position and a random y
		// between MIN_PLANEY and MAX_PLANEY.
		if(ctr!=0 && ctr % blastTimer == 0 && getX()<Constants.SCREEN_WIDTH){
			int randomYPos = Util.getRandomNumber(Constants.MIN_PLANEY, Constants.MAX_PLANEY);
			ctr=0;
			SoundManager.getInstance().playSound(SoundManager.SOUND_BOMB_DROP, true);
			Bomb bomb = new Bomb();
			zoomPrecent = -30;
			bomb.init(x, y, x, randomYPos, zoomPrecent);
			bombVector.addElement(bomb);
		}
		for (int i = 0; i < bombVector.size(); i++) {
			((Bomb) bombVector.elementAt(i)).update();
		}
		for (int i = 0; i < bombVector.size(); i++) {
			if (((Bomb) bombVector.elementAt(i)).checkIsBlastOver()) {
				bombVector.removeElementAt(i);
			}
		}

		setX(getX() + Constants.PLANE_SPEED);
		zoomPrecent = -30;
		// Refreshes collsionRect from the current frame at the same -30 zoom, which getWidth and
		// getHeight read.
		planeEffect.getCollisionRect(2, planeEffect.getTimeFrameId(), 0, collsionRect, zoomPrecent);
		// x - getWidth() > SCREEN_WIDTH holds once the plane, by its collision width, has gone
		// past the right edge.
		if (bombVector.isEmpty() && x-getWidth()>Constants.SCREEN_WIDTH) {
			SoundManager.getInstance().stopSound(SoundManager.SOUND_BOMB_EXPLOSION);
			SoundManager.getInstance().stopSound(SoundManager.SOUND_BOMB_DROP);

			isAirStrikePreset = false;
			for (int i = 0; i < PowerUpsManager.getInstance().getPowerUpsVact().size(); i++) {
				Powerup powerup = (Powerup) PowerUpsManager.getInstance().getPowerUpsVact().elementAt(i);
				// Another air strike still on screen sets the flag, so the plane sound keeps
				// playing for it.
				if (powerup instanceof AirStrike && (powerup.getX()-getWidth())<Constants.SCREEN_WIDTH) {
					isAirStrikePreset = true;
					break;
				}
			}
			if(isAirStrikePreset==false){
				SoundManager.getInstance().stopSound(SoundManager.SOUND_AEROPLANE_RUNNING);
			}
			setPowerOver(true);
		}
	}

}
