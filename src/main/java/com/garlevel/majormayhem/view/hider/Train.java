/*
 * Drives one pass of a train across the screen. reset builds the engine animation and a random row
 * of compartments left of the screen, then starts the looping rail sound. Each update moves the
 * engine right by TRAIN_SPEED, refreshes its black rects and moves every compartment. paint draws
 * the black fill, then enemies, then engine and compartments, so the train art covers enemies
 * where they overlap. When the last compartment passes the right edge, the compartments are
 * dropped, the sound stops, every enemy is removed and the engine's train flag is cleared.
 */
package com.garlevel.majormayhem.view.hider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.majormayhem.view.enemy.EnemyHandler;
import com.garlevel.util.Util;

public class Train {

	private GAnim engine;
	private TrainCompartment trainCompatrment[];
	private int trainEnginex;
	private int trainEngineY;
	private boolean istrainCover = false;
	
	private boolean isTrainEnter = false;
	
	/**
	 * Five x, y, width and height rects relative to the engine, refilled each update from
	 * collision rects 0–4 of its current frame.
	 */
	private int[][] engineRect = new int[5][4];

	public void reset(int groundY, int totalCompartment, int enemySpawningPercentage) {
		engine = new GAnim(BountyHunterEngine.getInstance().trainTantra, 2);
		isTrainEnter = false;
		istrainCover = false;
		trainCompatrment = null;
		trainCompatrment = new TrainCompartment[totalCompartment];

		for ( int i = 0; i < trainCompatrment.length; i++ ) {
			// random compartment type, 0 or 1
			int status = Util.getRandomNumber(1, 100) % 2 == 0 ? 1 : 0;
			trainCompatrment[i] = new TrainCompartment(status);
			trainCompatrment[i].reset(-(i + 1), groundY, enemySpawningPercentage);
		}

		SoundManager.getInstance().playSound(SoundManager.SOUND_RAILWAY_RUN, true);
		trainEngineY = groundY;
		// The engine starts one frame-6 width left of zero; compartment reset subtracts that same
		// width, so the compartments trail behind it.
		trainEnginex = -BountyHunterEngine.getInstance().trainTantra.getFrameWidth(6);
		isTrainEnter = true;
	}

	public void paint(Canvas canvas, Paint paint) {
		if (isTrainEnter) {
			fillRectangel(canvas, paint);
			EnemyHandler.getInstance().paint(canvas, paint);
			// The clip limits the engine render to its own frame band; setClip saves and restore
			// keeps it from reaching later drawing.
			GraphicsUtil.setClip(canvas, 0, trainEngineY + engine.getCurrentFrameMinimumY(),
					Constants.SCREEN_WIDTH, engine.getCurrentFrameHeight());
			engine.render(canvas, trainEnginex, trainEngineY, 0, true);
			canvas.restore();

			for ( int i = 0; i < trainCompatrment.length; i++ ) {
				trainCompatrment[i].paint(canvas, paint);
			}
		}
	}
	public void fillRectangel(Canvas canvas, Paint paint) {
		paint.setColor(Color.BLACK);
		for (int i = 0; i < engineRect.length; i++) {
			GraphicsUtil.fillRect(trainEnginex + engineRect[i][0], trainEngineY + engineRect[i][1], engineRect[i][2], engineRect[i][3], canvas, paint);
		}
		for ( int i = 0; i < trainCompatrment.length; i++ ) {
			trainCompatrment[i].paintHiderRect(canvas, paint);
		}
	}

	public void update() {
		
		trainEnginex += Constants.TRAIN_SPEED;
		
		for (int i = 0; i < engineRect.length; i++) {
			BountyHunterEngine.getInstance().trainTantra.getCollisionRect(engine.getCurrentFrame(), engineRect[i], i);
		}
		for ( int i = 0; i < trainCompatrment.length; i++ ) {
			trainCompatrment[i].update();
			// Each pass overwrites the flag, so only the last compartment, given the most negative
			// slot by reset, decides when the train has gone.
			if (trainCompatrment[i].getCollisionX() > Constants.SCREEN_WIDTH) {
				istrainCover = true;
			} else {
				istrainCover = false;
			}
		}
		
		if (istrainCover) {
			for (int i = 0; i < trainCompatrment.length; i++) {
				trainCompatrment[i] = null;
			}
			
			SoundManager.getInstance().stopSound(SoundManager.SOUND_RAILWAY_RUN);
			EnemyHandler.getInstance().removeAllEnemy();
			BountyHunterEngine.setIstrainEnter(false);
		}

	}
}
