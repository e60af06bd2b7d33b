/*
 * Draws and moves a plane shape that stays hidden until the camera reaches its x, then flies right
 * by a fixed step on each update until it has left the screen. The constructor builds three
 * effects from the shared blast effect source. paint can draw a bomb or a bomb blast under the
 * plane. update reveals, moves and removes the shape and refreshes the collision rectangle that
 * getWidth and getHeight read. The engine sound starts when the plane is revealed, and removal
 * stops it along with both bomb sounds.
 */
package com.garlevel.majormayhem.cutomshape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.effectengine.Effect;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.LineWalkerWithZ;

public class Plane extends CustomShape {

	private LineWalkerWithZ line = new LineWalkerWithZ();
	
	private Effect planeEffect;
	private Effect bombBlastEffect;
	private Effect bombEffect; 
	/**
	 * update fills this through getCollisionRect; getWidth reads index 2 and getHeight index 3,
	 * both as absolute values.
	 */
	private int collsionRect[] = new int[4];
	private int zoomPrecent;
	private int bombX;
	private int bombY;

	private boolean isBombBlast = false;
	private int ctr = 0;
	int bombSpeed;

	public Plane() {

		try {
			planeEffect = Constants.BLASTEFFECT
					.createEffect(13);
			
			bombBlastEffect = Constants.BLASTEFFECT
					.createEffect(9);
			
			bombEffect = Constants.BLASTEFFECT
					.createEffect(21);
			
			
			// Each effect is reset right after it is built. If a creation throws, the fields not
			// yet assigned stay null and the exception is only printed.
			bombBlastEffect.reset();
			planeEffect.reset();
			bombEffect.reset();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paint) {
	
		
		// While the line walker is still running, the bomb sprite is drawn, and once it is over,
		// the blast is drawn instead. The plane is drawn after both, so it sits on top.
		if (isBombBlast) {
			if (!line.isOver()){
				bombEffect.paint(g, bombX, bombY, true, 0, zoomPrecent, 0, 0, paint);
			}
			else {
				bombBlastEffect.paint(g, bombX, bombY, false, paint);
			}
		}
		planeEffect.paint(g, x, y , true, 0, zoomPrecent, 0, 0, paint);
		
		
	}


	

	@Override
	public int getHeight() {
		return  Math.abs(collsionRect[3]);
	}

	@Override
	public int getWidth() {
		return Math.abs(collsionRect[2]);
	}
	
	@Override
	public void update(AddedShape addedShape) {
		// The plane is revealed once its x minus the layer's camera x reaches zero or below, that
		// is, once it reaches the screen's left edge.
		if(!addedShape.getShape().isIsVisible()
				&& addedShape.getX() - RunnerManager.getManager().getCurrentCamX(addedShape.getLayerId()) <= 0){
			addedShape.getShape().setIsVisible(true);
			SoundManager.getInstance().playSound(SoundManager.SOUND_AEROPLANE_RUNNING,true);
		}else if(addedShape.getShape().isIsVisible()){
		
			addedShape.setX(addedShape.getX() + Constants.PLANE_SPEED);
			
			
			zoomPrecent = -50;
			
			
			// The rectangle is refreshed from the current frame at the same -50 zoom that paint
			// uses, so the size follows the animation.
			planeEffect .getCollisionRect(2, planeEffect.getTimeFrameId(), 0, collsionRect, zoomPrecent);
			
			
			
			
			// The plane is removed only after it has passed the right edge by its own width. For
			// example, with a screen 480 wide and a width of 60, removal happens once its screen x
			// exceeds 540.
			if(addedShape.getX() - RunnerManager.getManager().getCurrentCamX(addedShape.getLayerId())   - getWidth() > Constants.SCREEN_WIDTH){
				SoundManager.getInstance().stopSound(SoundManager.SOUND_BOMB_EXPLOSION);
				SoundManager.getInstance().stopSound(SoundManager.SOUND_BOMB_DROP);
				SoundManager.getInstance().stopSound(SoundManager.SOUND_AEROPLANE_RUNNING);
				RunnerManager.getManager().getOnScreenObjects(addedShape.getLayerId()).removeElement(addedShape);
			}
			
		}

	}
	



	@Override
	public void reset() {
		isBombBlast = false;
		bombSpeed = Constants.SCORE_MOVE_SPEED;
		
		ctr = 0;
		
		
		
	}

}
