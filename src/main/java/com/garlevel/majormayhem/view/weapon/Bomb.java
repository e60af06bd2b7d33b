/*
 * Animates a dropped bomb that slides along a straight line from its start point to a target, then
 * explodes there. The caller must call init before update or paint. Each update moves the bomb
 * along the LineWalker and stops the drop sound when it arrives. On the blast effect's time frame
 * 2 it plays the explosion and damages targets whose collision points fall in a full-height
 * vertical strip around bombX. Those targets are enemies, horse rider enemies, chariots and
 * on-screen horse rider bosses. checkIsBlastOver tells the owner when the explosion has finished.
 */
package com.garlevel.majormayhem.view.weapon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.majormayhem.view.enemy.Enemy;
import com.garlevel.majormayhem.view.enemy.EnemyHandler;
import com.garlevel.majormayhem.view.enemy.HorseRider;
import com.garlevel.majormayhem.view.enemy.HorseRiderEnemy;
import com.garlevel.majormayhem.view.hider.Chariot;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.util.Util;
import com.garlevel.util.LineWalker;

public class Bomb {

    /**
     * Walks the bomb from its start point to the target; once isOver is true, the bomb is in its
     * blast phase.
     */
    private LineWalker line;
    private int bombY;
    private static final int BOMB_DAMAGE = 20;
    /**
     * Distance passed to line.update each frame, taken from Constants.SCORE_MOVE_SPEED in init.
     */
    private int bombSpeed;
    private Effect bombEffect;
    private Effect bombBlastEffect;
    private int zoomPrecent;
    private int bombX;

    public Bomb() {
	try {
	    bombBlastEffect = Constants.BLASTEFFECT.createEffect(9);
	    bombEffect = Constants.BLASTEFFECT.createEffect(21);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	bombBlastEffect.reset();
	bombEffect.reset();
	line = new LineWalker();
    }

    /**
     * (bombX, bombY) is the start of the path and (x, y) its target; zoomPrecent only scales the
     * falling effect when drawn.
     */
    public void init(int bombX, int bombY, int x, int y, int zoomPrecent) {
	this.bombX = bombX;
	this.bombSpeed = Constants.SCORE_MOVE_SPEED;
	this.bombY = bombY;
	this.zoomPrecent = zoomPrecent;
	line.init(bombX, bombY, x, y);
    }

    /**
     * Draws the falling effect while the path is unfinished, and the blast effect at the bomb's
     * last position afterwards.
     */
    public void paint(Canvas canvas, Paint paint) {
	if (!line.isOver()) {
	    bombEffect.paint(canvas, bombX, bombY, true, 0, zoomPrecent, 0, 0, paint);
	} else {
	    bombBlastEffect.paint(canvas, bombX, bombY, false, paint);
	}
    }

    public void update() {
	if (!line.isOver()) {
	    // The position is read before the walker advances, so on the step that finishes the path
	    // bombX and bombY keep the previous point, and the blast is drawn there.
	    bombX = line.getX();
	    bombY = line.getY();
	    line.update(bombSpeed);
	    if (line.isOver()) {
		SoundManager.getInstance().stopSound(SoundManager.SOUND_BOMB_DROP);
	    }
	}
	// Camera vibration reset and explosion sound are tied to blast frame 2, the same frame that
	// applies damage below.
	if (line.isOver() && !bombBlastEffect.isEffectOver()) {
	    if (bombBlastEffect.getTimeFrameId() == 2) {
		Constants.camera.resetVibrate();
		SoundManager.getInstance().playSound(SoundManager.SOUND_BOMB_EXPLOSION);
	    }
	}
	// blast damage is applied on the effect's third time frame
	if (bombBlastEffect.getTimeFrameId() == 2) {

	    //for enemy
	    for (int i = 0; i < EnemyHandler.getInstance().getEnemyVector().size(); i++) {
		AddedShape shape = (AddedShape) EnemyHandler.getInstance().getEnemyVector().elementAt(i);
		Enemy enemy = (Enemy) shape.getShape();
		// The test strip spans bombX minus CIRCLE_RADIUS to bombX plus CIRCLE_RADIUS, for example
		// 150 to 250 when bombX is 200 and the radius is 50. It covers the full screen height, so
		// only horizontal distance decides a hit.
		if (com.garlevel.runner.util.Util.isInRectforXY(bombX - Constants.CIRCLE_RADIUS, 0, Constants.CIRCLE_RADIUS << 1, Constants.SCREEN_HEIGHT, enemy.getCollisionX(), enemy.getCollisionY(), shape.getLayerId())) {
		    // Enemies already killed or dying are skipped; the blast flag is set before the damage
		    // call.
		    if ((enemy.getCurrentState() != Enemy.STATE_KILLED)
			    && (enemy.getCurrentState() != Enemy.STATE_DIE)) {
			enemy.setKilledInBlast(true);
			enemy.EnemyHitted(BOMB_DAMAGE);

		    }
		}
	    }

	    //for horse rider enemy
	    if (BountyHunterEngine.isIsHorseRiderEnter()) {
		for (int i = 0; i < BountyHunterEngine.getInstance().horseRiderEnemyVect.size(); i++) {
		    HorseRiderEnemy enemy = (HorseRiderEnemy) BountyHunterEngine.getInstance().horseRiderEnemyVect.elementAt(i);

		    if (com.garlevel.runner.util.Util.isInRectforXY(bombX - Constants.CIRCLE_RADIUS, 0, Constants.CIRCLE_RADIUS << 1, Constants.SCREEN_HEIGHT, enemy.getEnemyCollisonX(), enemy.getEnemyCollsionY(), enemy.getLayerID())) {
			// Only riders still alive take damage.
			if (enemy.isIsAlive()) {
			    enemy.BossHitted(BOMB_DAMAGE);
			}

		    }
		}
	    }
	    //chariot
	    if (BountyHunterEngine.isIsCharoitEnter()) {
		for (int j = 0; j < BountyHunterEngine.getInstance().chariotVect.size(); j++) {
		    Chariot chairot = (Chariot) BountyHunterEngine.getInstance().chariotVect.elementAt(j);
		    // The chariot strip is twice as wide as the others, centred on the blast, and its x is
		    // shifted by the layer-2 camera offset before the test.
		    if (com.garlevel.runner.util.Util.isInRectforXY(bombX - (Constants.CIRCLE_RADIUS << 1), 0, Constants.CIRCLE_RADIUS << 2, Constants.SCREEN_HEIGHT, chairot.getEnemyCollisonX() - RunnerManager.getManager().getCurrentCamX(2), chairot.getEnemyCollsionY(), 2)) {
			// Chariots take no damage here; a hit only sets their rider-kill flag.
			if (!chairot.isChariotRiderKill()) {
			    chairot.setChariotRiderKill(true);
			}
		    }
		}
	    }

	    // FOR BOSS
	    for (int i = 0; i < RunnerManager.getManager().getTotalLayers(); i++) {
		for (int j = 0; j < RunnerManager.getManager().getOnScreenObjects(i).size(); j++) {
		    AddedShape shape = (AddedShape) RunnerManager.getManager().getOnScreenObjects(i).elementAt(j);
		    if (shape.getShape().getId() == Constants.HORSE_RIDER_ID) {
			HorseRider horseRider = (HorseRider) shape.getShape();
			if (com.garlevel.runner.util.Util.isInRectforXY(bombX - Constants.CIRCLE_RADIUS, 0, Constants.CIRCLE_RADIUS << 1, Constants.SCREEN_HEIGHT, horseRider.getEnemyCollisonX(), horseRider.getEnemyCollsionY(), shape.getLayerId())) {
			    if (horseRider.isIsAlive()) {
				horseRider.BossHitted(BOMB_DAMAGE);
				// Returning ends the call after the first live boss hit, so any other bosses are
				// not damaged in this call.
				return;
			    }
			}
		    }
		}

	    }
	}

    }

    /**
     * Becomes true once the blast effect has played through, regardless of the path state.
     */
    public boolean checkIsBlastOver() {
	if (bombBlastEffect.isEffectOver()) {
	    return true;
	}
	return false;
    }

}
