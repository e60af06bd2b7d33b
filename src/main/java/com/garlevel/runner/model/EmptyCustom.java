/*
 * Draws nothing and reports a 1 by 1 size, so collision tests cover a 1 by 1 box at its position.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

public class EmptyCustom extends CustomShape
{

    @Override
    public int getHeight()
    {
        return 1;
    }

    @Override
    public int getWidth()
    {
        return 1;
    }

    @Override
    public void paint(Canvas canvas, int x, int y, Paint paint)
    {

    }

	@Override
	public void reset() {
		
	}

}
