/*
 * Draws a bitmap found by the shape's user data key and tests rectangle collisions using the
 * bitmap's size. When no bitmap is found, it paints a red placeholder box with a note. In that
 * case it reports 20 by 20 for size and collision.
 */
package com.garlevel.runner.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.runner.util.Util;
import com.garlevel.util.Resources;

import java.io.InputStream;

public class ImageShape extends Shape {
	private Bitmap image;
	
	@Override
	public void paint(Canvas canvas, int x, int y,Paint paint) {
		if (image==null) {
			paint.setColor(Color.RED);
			GraphicsUtil.fillRect(x, y, getWidth(), getHeight(), canvas, paint);
			canvas.drawText("Image is null", x, y, paint);			
		}else{
			GraphicsUtil.drawBitmap(canvas, image, x, y,0,paint);	
		}			
	}
	
	@Override
	public void deserilize(InputStream inputStream) throws Exception {
		super.deserilize(inputStream);
		// The key is userData as filled by the base deserilize, so this must follow
		// super.deserilize.
		setImage(Resources.getInstance().getImageFromKey(userData));
	}
	
	/**
	 * You can set the image you wanted to set. 
	 * @param image
	 */
	public void setImage(Bitmap image) {
		this.image=image;
	}
	
	public Bitmap getImage() {
		return image;
	}
	
	public int getWidth() {
		if (image==null) {
			return 20;
		}
		return image.getWidth();
	}
	
	public int getHeight() {
		if (image==null) {
			return 20;
		}
		return image.getHeight();
	}

	@Override
	public AddedShape checkCollision(int xMin, int yMin, int viewWidth, int viewHeight, AddedShape addedShape) {
		// shapes 34 and 35 collide with the hero's legs instead of the given view rectangle
		if(addedShape.getShape().getId()==34|| addedShape.getShape().getId()==35){
			// Skipped while the hero is jumping. The hero box starts at hero x plus legs-rect
			// element 0 plus half the hero width, and at hero y plus element 1. Elements 2 and 3
			// give its size. The view rectangle arguments are ignored on this path.
			if(Hero.getHeroState()!=Constants.STATE_HERO_JUMP && Util.isRectCollision(addedShape.getX()+addedShape.getAdditionalX(), addedShape.getY()+addedShape.getAdditionalY(),
					getWidth(),getHeight(),
					Hero.getInstance().getHeroX()+Hero.getInstance().charaterLegsCollisionRect[0]+(Hero.getInstance().getHeroWidth()>>1),
					Hero.getInstance().getHeroY()+Hero.getInstance().charaterLegsCollisionRect[1],
					Hero.getInstance().charaterLegsCollisionRect[2],
					Hero.getInstance().charaterLegsCollisionRect[3],
					addedShape.getLayerId())){
				return addedShape;
			}
		}else{
			if (Util.isRectCollision(addedShape.getX()+addedShape.getAdditionalX(), addedShape.getY()+addedShape.getAdditionalY(),getWidth(), getHeight(), xMin, yMin, viewWidth, viewHeight, addedShape.getLayerId())) {
				return addedShape;
			}
		}
		return null;
	}
}
