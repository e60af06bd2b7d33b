/*
 * An image control with two bitmaps and a flag that chooses between them. When a tap completes,
 * Container calls tapped, which flips the flag and returns event id 2 for the EventManager, so the
 * next paint shows the other icon.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A two-state icon: a tap flips it and raises event 2. While toggle-selected it shows its second
 * icon.
 */
public class ToggleIconControl extends ImageControl {

	private Bitmap toggledIcon;
	private boolean isToggleSelected;

	public ToggleIconControl(int id, Bitmap icon, Bitmap toggledIcon) {
		super(id);
		// Assigned directly instead of through setIcon; the loader passes the icon and toggled
		// slots here.
		this.icon = icon;
		this.toggledIcon = toggledIcon;
	}

	/**
	 * Sets the state without raising an event.
	 */
	public void setIsToggleSelected(boolean isToggleSelected) {
		this.isToggleSelected = isToggleSelected;
	}

	@Override
	protected int tapped() {
		isToggleSelected = !isToggleSelected;
		return 2;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		Bitmap shown = isToggleSelected ? toggledIcon : icon;
		if (shown != null) {
			canvas.drawBitmap(shown, (width - shown.getWidth()) >> 1, (height - shown.getHeight()) >> 1, paint);
		}
	}

	@Override
	public int getClassCode() {
		return 1006;
	}
}
