package com.garlevel.miniframework;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * An ordered list of child controls, drawn in order, with an optional background colour. The
 * container a screen holds (the root) also takes the pointer and sends every event of its tree to
 * its EventManager.
 */
public class Container extends Control {

	/** Finger travel, in pixels, after which a press on a scrollable area becomes a drag. */
	private static final int DRAG_SLOP = 10;

	/** The fade-in a container shows when it is displayed. */
	public static class StartAnimation {
		private static final int FRAMES = 6;
		int frame;

		public boolean isAnimationOver() {
			return frame >= FRAMES;
		}
	}

	ArrayList<Control> children = new ArrayList<Control>();
	/**
	 * -1 means no child is focused yet. A scroller's first key press from here lands on index 0
	 * either way.
	 */
	int selectedIndex = -1;
	private int bgColor;
	private boolean clickable = true;
	private EventManager eventManager;
	StartAnimation startAnimation = new StartAnimation();
	private Control pressedControl;
	private ScrollableContainer dragScroller;
	private int pressX, dragStartX;
	private boolean dragging;

	public Container(int id) {
		super(id);
	}

	public Control getChild(int index) {
		return children.get(index);
	}

	public int getChildrenIndex(Control child) {
		return children.indexOf(child);
	}

	/** Moves the focus to a child; with raiseEvent, event 1 tells the EventManager. */
	public void selectChild(int index, boolean raiseEvent) {
		selectedIndex = index;
		if (raiseEvent) {
			// Events always go to the root's EventManager, so only the root needs one.
			getRoot().dispatch(new Event(1, getChild(index)));
		}
	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public int getScrolledX() {
		// A plain container never scrolls. Children are drawn and hit-tested shifted left by this
		// value.
		return 0;
	}

	/** An unclickable container, and everything inside it, raises no event. */
	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	@Override
	boolean isEnabled() {
		return selectable && clickable;
	}

	public StartAnimation getStartAnimation() {
		// This is always the root's animation, so every container in a tree reports the same fade.
		return getRoot().startAnimation;
	}

	public void setEventManager(EventManager eventManager) {
		this.eventManager = eventManager;
	}

	Container getRoot() {
		Container root = this;
		while (root.parent != null) {
			root = root.parent;
		}
		return root;
	}

	void dispatch(Event event) {
		if (eventManager != null) {
			eventManager.event(event);
		}
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// Colour 0 means no background. The paint's colour is restored so children draw with the
		// caller's colour.
		if (bgColor != 0) {
			int color = paint.getColor();
			paint.setColor(bgColor);
			canvas.drawRect(0, 0, width, height, paint);
			paint.setColor(color);
		}
		int scrolledX = getScrolledX();
		for (int i = 0; i < children.size(); i++) {
			Control child = children.get(i);
			if (child.isVisible()) {
				// Each child draws in its own coordinates. save/restore undoes the translate
				// before the next child.
				canvas.save();
				canvas.translate(child.x - scrolledX, child.y);
				child.paintControl(canvas, paint);
				canvas.restore();
			}
		}
	}

	/** Draws the tree; while the start animation runs it fades in, and at its end each shown control raises event 5. */
	public void paintUI(Canvas canvas, Paint paint) {
		// Alpha is reset first, so the layer alpha alone sets the fade.
		paint.setAlpha(255);
		boolean animating = !startAnimation.isAnimationOver();
		if (animating) {
			startAnimation.frame++;
			// Alpha rises a sixth per frame: frame 1 gives 42, frame 3 gives 127 and frame 6 gives
			// 255.
			canvas.saveLayerAlpha(x, y, x + width, y + height, 255 * startAnimation.frame / StartAnimation.FRAMES);
		} else {
			canvas.save();
		}
		canvas.translate(x, y);
		paintControl(canvas, paint);
		canvas.restore();
		// This is true only on the frame the fade ends, so event 5 is raised once per display.
		if (animating && startAnimation.isAnimationOver()) {
			ArrayList<Control> shown = new ArrayList<Control>();
			// Collected before dispatching, so a handler that changes children does not disturb
			// the walk over them.
			collectShown(shown);
			for (Control control : shown) {
				dispatch(new Event(5, control));
			}
		}
	}

	private void collectShown(ArrayList<Control> shown) {
		for (Control child : children) {
			if (child.isVisible()) {
				shown.add(child);
				if (child instanceof Container) {
					((Container) child).collectShown(shown);
				}
			}
		}
	}

	/** The deepest enabled, visible target under the point (in this container's coordinates). */
	Control findTarget(int px, int py) {
		int scrolledX = getScrolledX();
		// Last child first, because it is drawn on top.
		for (int i = children.size() - 1; i >= 0; i--) {
			Control child = children.get(i);
			if (!child.isVisible() || !child.isEnabled()) {
				continue;
			}
			// Converts into the child's coordinates, adding back this container's scroll.
			int cx = px - child.x + scrolledX, cy = py - child.y;
			boolean inside = cx >= 0 && cy >= 0 && cx < child.width && cy < child.height;
			// A plain container is searched even outside its box, since its children may extend
			// past it. A scroller clips its children, so it is searched only inside.
			if (child instanceof Container && (inside || !(child instanceof ScrollableContainer))) {
				Control found = ((Container) child).findTarget(cx, cy);
				if (found != null) {
					return found;
				}
			}
			// Only controls marked target can be the source of a tap.
			if (inside && child.target) {
				return child;
			}
		}
		return null;
	}

	/** The deepest scrollable container under the point that has something to scroll. */
	ScrollableContainer findScroller(int px, int py) {
		if (px < 0 || py < 0 || px >= width || py >= height) {
			return null;
		}
		int scrolledX = getScrolledX();
		for (Control child : children) {
			if (child instanceof Container && child.isVisible()) {
				ScrollableContainer found = ((Container) child).findScroller(px - child.x + scrolledX, py - child.y);
				if (found != null) {
					return found;
				}
			}
		}
		// Checked after the children, so the deepest scroller wins. Content no wider than the box
		// leaves the drag to an enclosing scroller.
		if (this instanceof ScrollableContainer && ((ScrollableContainer) this).getTotalWidth() > width) {
			return (ScrollableContainer) this;
		}
		return null;
	}

	public void pointerPressed(int px, int py) {
		// Pointer coordinates are in the root's parent space.
		pressedControl = findTarget(px - x, py - y);
		if (pressedControl != null) {
			pressedControl.pressed = true;
		}
		dragScroller = findScroller(px - x, py - y);
		if (dragScroller != null) {
			// A drag scrolls relative to where the scroller stood at the press.
			dragStartX = dragScroller.getScrolledX();
		}
		pressX = px;
		dragging = false;
	}

	public void pointerDragged(int px, int py) {
		if (dragScroller == null) {
			return;
		}
		// Within DRAG_SLOP pixels the gesture may still be a tap. Past it the press is cancelled,
		// so the release raises no event.
		if (!dragging && Math.abs(px - pressX) > DRAG_SLOP) {
			dragging = true;
			if (pressedControl != null) {
				pressedControl.pressed = false;
				pressedControl = null;
			}
		}
		if (dragging) {
			// For example, pressed at 100 and now at 160 with start 40 gives 40 - 60, which clamps
			// to 0.
			dragScroller.setScrolledX(dragStartX - (px - pressX));
		}
	}

	/** Raises the tap's one event last, so a handler may clean this container up. */
	public void pointerReleased(int px, int py) {
		Control source = pressedControl;
		pressedControl = null;
		if (source != null) {
			source.pressed = false;
		}
		ScrollableContainer scroller = dragScroller;
		dragScroller = null;
		if (dragging) {
			dragging = false;
			// A drag ends with a snap and never raises a tap event.
			scroller.snap();
			return;
		}
		// The tap counts only if the release lands on the control that was pressed.
		if (source != null && source == findTarget(px - x, py - y)) {
			dispatch(new Event(source.tapped(), source));
		}
	}

	void prepareDisplay() {
		for (Control child : children) {
			child.pressed = false;
			if (child instanceof Container) {
				((Container) child).prepareDisplay();
			}
		}
		pressedControl = null;
		dragScroller = null;
		dragging = false;
		// frame is incremented before drawing, so the next paintUI shows frame 1.
		startAnimation.frame = 0;
	}

	@Override
	void layout() {
		super.layout();
		for (Control child : children) {
			child.layout();
		}
	}

	@Override
	public void cleanup() {
		for (Control child : children) {
			child.cleanup();
		}
		children.clear();
		eventManager = null;
		pressedControl = null;
		dragScroller = null;
		super.cleanup();
	}

	@Override
	public int getClassCode() {
		return 1000;
	}
}
