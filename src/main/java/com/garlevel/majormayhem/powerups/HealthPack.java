/*
 * Power-up whose paint, reset and update do nothing, so it never draws, moves or marks itself
 * over.
 */
package com.garlevel.majormayhem.powerups;

import android.graphics.Canvas;
import android.graphics.Paint;

public class HealthPack extends Powerup {

	@Override
	public void paint(Canvas c, Paint paint) {
	
		
	}

	@Override
	public void reset() {
	
		
	}

	@Override
	public void update() {
	
		
	}

}
