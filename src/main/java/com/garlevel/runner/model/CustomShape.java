package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.util.Util;

/**
 * The User defined shapes like the object with the Slabs and attached properties like rigid body information is defined here.
 * Reason Custom shape is defined is that the some shapes like the groups handling are little bit different than other objects. 
 * 
 */
public abstract class CustomShape extends Shape 
{

    private int classId;

    public abstract void reset();

    public abstract int getHeight();

    public abstract int getWidth();

    public abstract void paint(Canvas canvas, int x, int y, Paint paint);

    @Override
    public AddedShape checkCollision(int xMin, int yMin, int viewWidth,
            int viewHeight, AddedShape addedShape) {

        // Tests the width by height box at the placement position plus offsets against the view
        // rectangle on the same layer.
        if (Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(),
                addedShape.getY() + addedShape.getAdditionalY(), getWidth(),
                getHeight(), xMin, yMin, viewWidth, viewHeight, addedShape
                        .getLayerId())) {
            return addedShape;
        }
        return null; 
    }

    public void setClassId(int classId)
    {
        this.classId = classId;
    }

    public int getClassId()
    {
        return classId;
    }
}
