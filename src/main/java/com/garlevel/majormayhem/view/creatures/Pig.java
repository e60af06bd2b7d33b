/*
 * Runner-layer creature that runs until shot, then plays a death animation with blood and flies an
 * icon frame toward the HUD icon; on arrival it heals the hero and removes itself from its layer.
 * getDamaged switches it to the hit state. update, called each frame with the owning AddedShape,
 * drives the fly-off path and the removal. paint chooses what to draw from the same state. It also
 * reports collision offsets from the running animation and releases the cursor lock when hit.
 */
package com.garlevel.majormayhem.view.creatures;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.majormayhem.helper.CursorLockableInterface;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.majormayhem.view.Cursor;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.LineWalker;

public class Pig extends CustomShape implements CursorLockableInterface {

	int collisionX, collisionY;
	GAnim pigRunAnim;
	GAnim pigKilledAnim;
	private boolean isPigHitted = false;
	Effect bloodEffect;
	int zoomPercent;
	private int counter = 0;
	private boolean isCursorLocked;

	public Pig() {

		// If the effect cannot be created, the exception is printed and bloodEffect stays null.
		try {
			bloodEffect = Constants.BLASTEFFECT.createEffect(11);
			bloodEffect.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pigRunAnim = new GAnim(BountyHunterEngine.getInstance().pigTantra, 1);
		pigKilledAnim = new GAnim(BountyHunterEngine.getInstance().pigTantra, 0);

	}
	/**
	 * Path from the pig's screen position to the HUD icon, walked after the death animation ends.
	 */
	private LineWalker line = new LineWalker();
	@Override
	public void paint(Canvas canvas, int x, int y, Paint paint) {

		if (isIsPigHitted() == true) {
			if(!pigKilledAnim.isAnimationOver()){
				pigKilledAnim.render(canvas, x, y, 0, false);
				if (!bloodEffect.isEffectOver()) {
					bloodEffect.paint(canvas, x, y, false, 0, zoomPercent, 0, 0, paint);
				}
			}
			
			// Once the death animation is over, frame 6 is drawn at the walker's point until the
			// walk finishes.
			if(pigKilledAnim.isAnimationOver() && !line.isOver()){
				BountyHunterEngine.getInstance().pigTantra.DrawFrame(canvas,6, line.getX(), line.getY(), 0);
			}
			 
			
		} else {

			pigRunAnim.render(canvas, x, y, 0, true);
		}
	}

	@Override
	public void update(AddedShape shape) {
		zoomPercent = BountyHunterEngine.getInstance().getZoomPercent(shape.getY());
		if (isIsPigHitted() == true) {
			
		}
		// While the death animation plays, the path is re-initialised every frame from the pig's
		// current screen position (layer camera subtracted). The walk therefore starts from where
		// the pig is when the animation ends, aiming at half the HUD icon's width and its height.
		if(pigKilledAnim.isAnimRendering() && !pigKilledAnim.isAnimationOver()){
			line.init(shape.getX() - RunnerManager.getManager().getCurrentCamX(shape.getLayerId()), shape.getY(), Constants.HUD_ICON.getWidth()>>1, Constants.HUD_ICON.getHeight());
		}else if(isIsPigHitted() == true && pigKilledAnim.isAnimationOver()){
			// At the end of the walk, the hero gains 10 health if below HERO_HEALTH and the shape
			// is removed from its layer's on-screen list; until then the walker advances by
			// ARROW_SPEED.
			if(line.isOver()){
				if(Hero.getInstance().getCharacterCurrHealth() < Constants.HERO_HEALTH){
					Hero.getInstance().setCharacterCurrHealth(Hero.getInstance().getCharacterCurrHealth() + 10);
				}
				RunnerManager.getManager().getOnScreenObjects(shape.getLayerId()).removeElement(shape);	
			}else{
				line.update(Constants.ARROW_SPEED);
			}
		}
		
		// The collision origin is the shape position plus the current running frame's minimum
		// offsets.
		collisionX = shape.getX() + pigRunAnim.getCurrentFrameMinimumX();
		collisionY = shape.getY() + pigRunAnim.getCurrentFrameMinimumY();
	}

	public int getCollisionX() {
		return collisionX;
	}

	public int getCollisionY() {
		return collisionY;
	}

	@Override
	public int getHeight() {
		return BountyHunterEngine.getInstance().pigTantra.getFrameHeight(pigRunAnim.getCurrentFrame());
	}

	@Override
	public int getWidth() {
		return BountyHunterEngine.getInstance().pigTantra.getFrameWidth(pigRunAnim.getCurrentFrame());
	}

	public void getDamaged() {
		SoundManager.getInstance().playSound(SoundManager.SOUND_PIG_DIE);
		setIsCursorLocked(false);
		isPigHitted = true;
	}

	@Override
	public void reset() {
		pigKilledAnim.reset();
		pigRunAnim.reset();
	}

	public boolean isIsPigHitted() {
		return isPigHitted;
	}

	/**
	 * Unlocking also clears the global Cursor lock; locking only sets the local flag.
	 */
	public void setIsCursorLocked(boolean isLocked) {
		isCursorLocked = isLocked;
		if(!isLocked){
			Cursor.setIsLocked(false);
		}
		
	}

	@Override
	public int lockedObjectIsOf() {
		return 0;
	}

}
