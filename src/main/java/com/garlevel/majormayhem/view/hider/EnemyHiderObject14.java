/*
 * Draws a hider from frame 1 of the train sprite set. update copies that frame's collision rects
 * 0–4 into hiderrect and rect 5 into walkRect. It also moves the collision point to the
 * compartment's position plus the frame's minimum offset. paint fills the hiderrect areas black at
 * the draw point, then draws frame 1 over them.
 */
package com.garlevel.majormayhem.view.hider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.model.AddedShape;

public class EnemyHiderObject14 extends EnemyHiderObject {
    
    /**
     * Five rows of x, y, width and height offsets from the draw point; they stay zero until the
     * first update.
     */
    int hiderrect[][] = new int[5][4];
    
    int[] walkRect = new int[4];
    
    public EnemyHiderObject14() {
        // Until update runs, the collision point is only the frame's own minimum offset, with no
        // compartment position added.
        collsionX = BountyHunterEngine.getInstance().trainTantra.getFrameMinimumX(1);
        collisionY = BountyHunterEngine.getInstance().trainTantra.getFrameMinimumY(1);
    }
    
    @Override
    public void paint(Canvas canvas, int x, int y, Paint paint) {
        for (int i = 0; i < hiderrect.length; i++) {
            paint.setColor(Color.BLACK);
            GraphicsUtil.fillRect(x + hiderrect[i][0], y + hiderrect[i][1], hiderrect[i][2], hiderrect[i][3], canvas, paint);
        }

        BountyHunterEngine.getInstance().trainTantra.DrawFrame(canvas, 1, x, y, 0);
    }
    
    @Override
    public int getHeight() {
        return BountyHunterEngine.getInstance().trainTantra.getFrameHeight(1);
    }
    
    @Override
    public int getWidth() {
        return BountyHunterEngine.getInstance().trainTantra.getFrameWidth(1);
    }
    
    @Override
    public void reset() {
    }

    @Override
    public void update(AddedShape trainCompartment) {

        for (int i = 0; i < hiderrect.length; i++) {
            BountyHunterEngine.getInstance().trainTantra.getCollisionRect(1, hiderrect[i], i);
        }
        
        BountyHunterEngine.getInstance().trainTantra.getCollisionRect(1, walkRect, 5);
        
        collsionX = trainCompartment.getX() + BountyHunterEngine.getInstance().trainTantra.getFrameMinimumX(1);
        collisionY = trainCompartment.getY() + BountyHunterEngine.getInstance().trainTantra.getFrameMinimumY(1);
    }
    
    public int[] getWalkRect() {
        return walkRect;
    }

}
