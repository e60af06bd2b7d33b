/*
 * Draws one bitmap centred in the box. The loader sets it from an art file or an icon slot, and
 * paint draws nothing while it is null.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;

/**
 * One bitmap, centred in the control's box.
 */
public class ImageControl extends Control {

	protected Bitmap icon;

	public ImageControl(int id) {
		super(id);
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (icon != null) {
			// The size difference is halved with a shift, so an icon larger than the box gets a
			// negative offset and overhangs both sides equally.
			canvas.drawBitmap(icon, (width - icon.getWidth()) >> 1, (height - icon.getHeight()) >> 1, paint);
		}
	}

	@Override
	public int getClassCode() {
		return 1002;
	}
}
