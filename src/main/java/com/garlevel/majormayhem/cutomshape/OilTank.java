/*
 * Models a shootable oil tank as a runner shape. tankBlast marks it exploded and frees the cursor.
 * After that, paint plays two blast effects at the tank's bottom centre, and update hurts nearby
 * enemies and horse riders during the main effect's first three time frames, then removes the tank
 * once that effect finishes. reset returns it to the intact state.
 */
package com.garlevel.majormayhem.cutomshape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.majormayhem.helper.CursorLockableInterface;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.majormayhem.view.Cursor;
import com.garlevel.majormayhem.view.enemy.Enemy;
import com.garlevel.majormayhem.view.enemy.EnemyHandler;
import com.garlevel.majormayhem.view.enemy.HorseRider;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;

public class OilTank extends CustomShape implements CursorLockableInterface {

	boolean isCursorLocked = false;
	int layer;
	private boolean tankBlast = false;

	Effect blastEffect;
	Effect blastEffect1;

	public OilTank() {

		try {
			blastEffect = Constants.BLASTEFFECT.createEffect(10);
			blastEffect1 = Constants.BLASTEFFECT.createEffect(9);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void tankBlast() {
		this.tankBlast = true;

		if (isTankBlast()) {
			this.setIsCursorLocked(false);
		}
	}

	@Override
	public void paint(Canvas c, int x, int y, Paint p) {

		if (isTankBlast()) {
			// The blast sound is tied to time frame 1 of the main effect.
			if (blastEffect.getTimeFrameId() == 1) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_OILTANK_BLAST);
			}
			// The intact tank image stays drawn during time frames 0 and 1 of the blast.
			if (blastEffect.getTimeFrameId() < 2) {
				GraphicsUtil.drawBitmap(c, Constants.OILTANK_IMG.getImage(), x, y, 0);
			}
			
			if (!blastEffect.isEffectOver()) {
				// Both effects sit at the tank's bottom centre, e.g. a 60-wide, 80-tall tank at x
				// 100 blasts from x 130, y + 80; the second effect draws only while the first is
				// running.
				blastEffect.paint(c, x + (Constants.OILTANK_IMG.getWidth() >> 1), y + Constants.OILTANK_IMG.getHeight(), false, p);
				if (!blastEffect1.isEffectOver()) {
					blastEffect1.paint(c, x + (Constants.OILTANK_IMG.getWidth() >> 1), y + Constants.OILTANK_IMG.getHeight(), false, p);
				}
			}

		} else {
			GraphicsUtil.drawBitmap(c, Constants.OILTANK_IMG.getImage(), x, y, 0);
		}

	}

	@Override
	public void update(AddedShape shape) {

		layer = shape.getLayerId();
		if (isTankBlast()) {

			// Damage is dealt only while the main effect is in time frames 0 to 2; once it ends
			// the tank leaves the on-screen list.
			if (blastEffect.isEffectOver()) {
				RunnerManager.getManager().getOnScreenObjects(shape.getLayerId()).removeElement(shape);

			} else if (blastEffect.getTimeFrameId() < 3) {
				for (int index1 = 0; index1 < EnemyHandler.getInstance().getEnemyVector().size(); index1++) {
					AddedShape enemyShape = (AddedShape) EnemyHandler.getInstance().getEnemyVector().elementAt(index1);
					Enemy enemy = (Enemy) enemyShape.getShape();

					// Positions are compared in screen x, each layer's x minus its own camera x,
					// with y used as is; the radius is CIRCLE_RADIUS << 1, so 40 becomes 80.
					if (Util.isInCircle(
							shape.getX()
									- RunnerManager.getManager().getCurrentCamX(
											shape.getLayerId()), shape.getY(), Constants.CIRCLE_RADIUS << 1,
							enemyShape.getX()
									- RunnerManager.getManager().getCurrentCamX(
											enemyShape.getLayerId()), enemyShape.getY())) {
						// Enemies already killed, dying, hidden or shifted are skipped, so later
						// updates do not reset an enemy the blast has already taken down.
						if (enemy.getCurrentState() != Enemy.STATE_KILLED
								&& enemy.getCurrentState() != Enemy.STATE_DIE
								&& enemy.getCurrentState() != Enemy.STATE_HIDE
								&& !enemy.isIsShifted()) {
							enemy.setKilledInBlast(true);
							enemy.setCurrentState(Enemy.STATE_KILLED);
						}
					}
				}

				for (int layer = 0; layer < RunnerManager.getManager().getTotalLayers(); layer++) {
					for (int index = 0; index < RunnerManager.getManager().getOnScreenObjects(layer).size(); index++) {
						AddedShape sh = (AddedShape) RunnerManager.getManager().getOnScreenObjects(layer).elementAt(index);
						// Only horse riders (id 120) take the blast's boss damage.
						if (sh.getShape().getId() == Constants.HORSE_RIDER_ID) {

							if ((((HorseRider) sh.getShape()).isIsAlive())) {
								// This runs on every update while the blast is in its first three
								// time frames, so a rider in range takes 10 per update for that
								// whole window.
								if (Util.isInCircle(
										shape.getX()
												- RunnerManager.getManager().getCurrentCamX(
														shape.getLayerId()), shape.getY(), Constants.CIRCLE_RADIUS << 1,
										sh.getX()
												- RunnerManager.getManager().getCurrentCamX(
														sh.getLayerId()), sh.getY())) {
									((HorseRider) sh.getShape()).BossHitted(10);

								}
							}

						}
					}
				}

			}

		}

	}

	@Override
	public int getHeight() {

		return Constants.OILTANK_IMG.getHeight();
	}

	@Override
	public int getWidth() {

		return Constants.OILTANK_IMG.getWidth();
	}

	@Override
	public void reset() {

		// The blast effects start over too, so a reused tank explodes again when shot.
		tankBlast = false;
		blastEffect.reset();
		blastEffect1.reset();

	}

	@Override
	public int lockedObjectIsOf() {

		return 0;
	}

	/**
	 * Clearing the lock also releases the global Cursor lock; setting it only records the flag.
	 */
	public void setIsCursorLocked(boolean isCursorLocked) {
		this.isCursorLocked = isCursorLocked;
		if (!isCursorLocked) {
			Cursor.setIsLocked(false);
		}
	}

	public boolean isTankBlast() {
		return tankBlast;
	}

}
