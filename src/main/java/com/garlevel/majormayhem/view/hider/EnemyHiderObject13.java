/*
 * Static cover shape whose update and reset do nothing; paint draws BOSS_BASE_IMG at the given
 * screen coordinates, and the size it reports is that image's width and height.
 */
package com.garlevel.majormayhem.view.hider;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.model.AddedShape;

public class EnemyHiderObject13 extends EnemyHiderObject{

	
	
	public void update(AddedShape addedshape) {
		 
		
		
	}

	 
	public void reset() {
		 
		
	}
	
	
	public void paint(Canvas canvas, int screenX, int screenY,Paint paint) {
		
		GraphicsUtil.drawBitmap(canvas, Constants.BOSS_BASE_IMG.getImage(), screenX, screenY, 0);
	}

	 
	public int getHeight() {
		 
		return Constants.BOSS_BASE_IMG.getHeight();
	}

	 
	public int getWidth() {
		 
		return Constants.BOSS_BASE_IMG.getWidth();
	}

}
