/*
 * Draws a train engine from an animation over the engine's shared train sprite set, reporting the
 * size of whichever frame is current. The animation is created only in reset, so reset must run
 * before paint, getHeight or getWidth.
 */
package com.garlevel.majormayhem.cutomshape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.gtantra.GAnim;
import com.garlevel.runner.model.CustomShape;

public class TrainEngine  extends CustomShape{
	GAnim anim;
	@Override
	public void paint(Canvas g, int x, int y, Paint paint) {
		  anim.render(g, x, y, 0, true);
	}

	@Override
	public void reset() {
		anim = new GAnim(BountyHunterEngine.getInstance().trainTantra, 2);

	}

	@Override
	public int getHeight() {
		
		
		// The height and width change with the animation frame, so they are read fresh on each
		// call.
		return BountyHunterEngine.getInstance().trainTantra.getFrameHeight(anim.getCurrentFrame());
	}

	@Override
	public int getWidth() {
		
		return BountyHunterEngine.getInstance().trainTantra.getFrameWidth(anim.getCurrentFrame());
	}
}
