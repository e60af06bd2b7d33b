/*
 * Static hider that draws HIDER_IMAGE11 at the given point and takes its width and height from
 * that same image. reset and update are empty, so nothing about it changes from frame to frame.
 */
package com.garlevel.majormayhem.view.hider;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.model.AddedShape;

public class EnemyHiderObject8 extends EnemyHiderObject {

    @Override
    public void paint(Canvas canvas, int x, int y, Paint paint) {
        GraphicsUtil.drawBitmap(canvas, Constants.HIDER_IMAGE11.getImage(), x, y, 0);
    }
    
    @Override
    public int getHeight() {
        return Constants.HIDER_IMAGE11.getHeight();
    }
    
    @Override
    public int getWidth() {
    	return Constants.HIDER_IMAGE11.getWidth();
    }
    
	@Override
	public void reset() {
	}

	@Override
	public void update(AddedShape addedShape) {
	}

}
