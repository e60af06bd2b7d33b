package com.garlevel.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.controls.CustomControl;

/**
 * A node of a layout. Its box (x, y relative to the parent, width, height) is in screen pixels and
 * comes from the layout; paint draws in the control's own coordinates.
 */
public abstract class Control {

	protected boolean isgreyScale;
	private int id;
	protected int x, y, width, height;
	/** The box the layout gave, before a custom control is fitted into it. */
	int layoutX, layoutY, layoutWidth, layoutHeight;
	Container parent;
	private boolean visible = true;
	/**
	 * pressed holds from press to release, or until a drag starts. While selected or pressed, the
	 * control shows selectedBgImage.
	 */
	boolean selected, pressed;
	boolean selectable = true;
	/** Whether a tap may pick this control as its source (a button, from the layout). */
	boolean target;
	boolean touchSelectable;
	Bitmap bgImage, selectedBgImage;

	public Control(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public int getX() {
		return x;
	}

	public Container getParent() {
		return parent;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/** A selected control draws its selected background image. */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** An unselectable control, and everything inside it, raises no event. */
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	/** A tap on a touch-selectable control raises event 4 instead of 0. */
	public void setTouchSelectable(boolean touchSelectable) {
		this.touchSelectable = touchSelectable;
		if (touchSelectable) {
			// Turning touch on also makes the control a tap target. Turning it off leaves target
			// as it was.
			target = true;
		}
	}

	public void setBgImage(Bitmap bgImage) {
		this.bgImage = bgImage;
	}

	public void setGrayScale(boolean isgreyScale) {
		this.isgreyScale = isgreyScale;
	}

	public abstract void paint(Canvas canvas, Paint paint);

	public abstract int getClassCode();

	boolean isEnabled() {
		return selectable;
	}

	/** Draws the background image (centred in the box), then the control, at the control's origin. */
	void paintControl(Canvas canvas, Paint paint) {
		Bitmap background = (selected || pressed) && selectedBgImage != null ? selectedBgImage : bgImage;
		if (background != null) {
			// A bitmap larger than the box gets negative offsets and overhangs evenly on both
			// sides.
			canvas.drawBitmap(background, (width - background.getWidth()) >> 1, (height - background.getHeight()) >> 1, paint);
		}
		paint(canvas, paint);
	}

	/** Called on a tap whose source this control is; returns the event id to raise. */
	protected int tapped() {
		return touchSelectable ? 4 : 0;
	}

	/** A custom control takes its preferred size, centred in its layout box. */
	void layout() {
		// Each call starts again from the layout box, so repeated layouts do not drift.
		width = layoutWidth;
		height = layoutHeight;
		if (this instanceof CustomControl) {
			width = ((CustomControl) this).getPreferredWidth();
			height = ((CustomControl) this).getPreferredHeight();
		}
		// For example, a box 100 wide at 20 with a preferred width of 60 gives x = 20 + 20 = 40.
		x = layoutX + ((layoutWidth - width) >> 1);
		y = layoutY + ((layoutHeight - height) >> 1);
	}

	void cleanup() {
		parent = null;
		bgImage = null;
		selectedBgImage = null;
	}
}
