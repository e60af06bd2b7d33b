package com.garlevel.miniframework;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A container whose children may be wider than it: it clips them and scrolls horizontally, by
 * dragging or by keys 2 (previous child) and 3 (next child). scrolledX is 0 at the left end and
 * equals a child's x when that child sits at the left edge.
 */
public class ScrollableContainer extends Container {

	/** True while a scroller slides to a child (after a key or the end of a drag). */
	public static boolean isBringingToCenter;
	/**
	 * paint slides scrolledX toward targetX. Equal values mean the scroller is at rest.
	 */
	private int scrolledX, targetX;
	private boolean singleSelectable;

	public ScrollableContainer(int id) {
		super(id);
	}

	/** A single-selectable scroller comes to rest with one child at its left edge. */
	public void setSingleSelectable(boolean singleSelectable) {
		this.singleSelectable = singleSelectable;
	}

	@Override
	public int getScrolledX() {
		return scrolledX;
	}

	/** Scrolls at once, clamped to the ends. */
	public void setScrolledX(int scrolledX) {
		this.scrolledX = targetX = clamp(scrolledX);
		// A direct scroll cancels any slide in progress.
		isBringingToCenter = false;
	}

	private int clamp(int scrolledX) {
		// The range is 0 to totalWidth - width. For example, 300 wide content in a 200 box gives 0
		// to 100. Narrower content stays at 0.
		return Math.max(0, Math.min(scrolledX, getTotalWidth() - width));
	}

	public int getTotalWidth() {
		int totalWidth = 0;
		for (Control child : children) {
			// This is the furthest right edge in unscrolled coordinates, or 0 with no children.
			totalWidth = Math.max(totalWidth, child.x + child.width);
		}
		return totalWidth;
	}

	/** Focuses the child and slides it to the left edge (as far as the ends allow). */
	@Override
	public void selectChild(int index, boolean raiseEvent) {
		targetX = clamp(getChild(index).x);
		super.selectChild(index, raiseEvent);
	}

	public void keyPressed(int keyCode, int gameAction) {
		if ((keyCode == 2 || keyCode == 3) && !children.isEmpty()) {
			// Clamped at both ends, so key 2 on the first child selects it again and raises event
			// 1 again.
			int index = Math.max(0, Math.min(selectedIndex + (keyCode == 3 ? 1 : -1), children.size() - 1));
			selectChild(index, true);
		}
	}

	public void keyReleased(int keyCode, int gameAction) {
	}

	/** After a drag: a single-selectable scroller slides to the child nearest its left edge. */
	void snap() {
		if (!singleSelectable || children.isEmpty()) {
			return;
		}
		int nearest = 0;
		for (int i = 1; i < children.size(); i++) {
			// On a tie the earlier child is kept.
			if (Math.abs(children.get(i).x - scrolledX) < Math.abs(children.get(nearest).x - scrolledX)) {
				nearest = i;
			}
		}
		selectChild(nearest, true);
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (scrolledX != targetX) {
			// Each frame moves a third of the remaining distance, then the rest at once when that
			// rounds to 0. For example, 0 to 30 goes 10, 16, 20, 23, 25, 26, 27, 28, 30.
			int step = (targetX - scrolledX) / 3;
			scrolledX += step != 0 ? step : targetX - scrolledX;
			// This flag is static and shared by every scroller.
			isBringingToCenter = scrolledX != targetX;
		}
		canvas.clipRect(0, 0, width, height);
		super.paint(canvas, paint);
	}

	@Override
	void layout() {
		super.layout();
		// Sizes may have changed, so both positions are clamped to the new ends.
		scrolledX = clamp(scrolledX);
		targetX = clamp(targetX);
	}

	@Override
	public void cleanup() {
		isBringingToCenter = false;
		super.cleanup();
	}

	@Override
	public int getClassCode() {
		return 1004;
	}
}
