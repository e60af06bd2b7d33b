/*
 * Static hider that draws HIDER_IMAGE3 at the given point and reports that image's size. reset is
 * empty, and with no update override here, per-frame behaviour comes from EnemyHiderObject.
 */
package com.garlevel.majormayhem.view.hider;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GraphicsUtil;

public class EnemyHiderObject3 extends EnemyHiderObject {

    @Override
    public void paint(Canvas canvas, int x, int y, Paint paint) {
        GraphicsUtil.drawBitmap(canvas, Constants.HIDER_IMAGE3.getImage(), x, y, 0);
    }
    
    @Override
    public int getHeight() {
        return Constants.HIDER_IMAGE3.getHeight();
    }
    
    @Override
    public int getWidth() {
    	return Constants.HIDER_IMAGE3.getWidth();
    }
    
	@Override
	public void reset() {
	}

}
