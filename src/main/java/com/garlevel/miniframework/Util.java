package com.garlevel.miniframework;

import com.garlevel.miniframework.controls.DummyControl;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.util.ImageLoadInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads .menuex layouts and works on loaded trees.
 */
public class Util {

	/**
	 * Reads a .menuex layout: UTF-8 text, one control a line, '#' starts a comment. A line is
	 * {@code Type id x y w h [attributes]}, indented two spaces deeper than the container it
	 * belongs to; the box is in master coordinates relative to that container and is scaled from
	 * the master size to the screen. Types: Container, Scroll (ScrollableContainer), Text,
	 * MultiText, Image, Toggle, Dummy, or the class name of a CustomControl (built with its
	 * (int id) constructor, else its no-argument one). Attributes: font=slot, icon=slot,
	 * toggled=slot (a Toggle's second icon), bg=slot, selbg=slot (image drawn while selected or
	 * pressed), art=file (an Image's icon loaded from the art set by name, where no slot holds it),
	 * button (a tap raises event 0), touch (a tap raises event 4). Slots are ResourceManager's,
	 * read now. The root is a ScrollableContainer covering the screen.
	 */
	public static ScrollableContainer loadContainer(byte[] data, int masterWidth, int masterHeight,
			int screenWidth, int screenHeight, boolean isTouchScreen) throws Exception {
		ScrollableContainer root = new ScrollableContainer(-1);
		// The root box takes the screen size unscaled.
		root.width = root.layoutWidth = screenWidth;
		root.height = root.layoutHeight = screenHeight;
		ArrayList<Container> parents = new ArrayList<Container>();
		ArrayList<int[]> origins = new ArrayList<int[]>();
		parents.add(root);
		origins.add(new int[4]);
		ResourceManager resources = ResourceManager.getInstance();
		// A CR before the newline is removed by the trailing-space strip below.
		for (String line : new String(data, "UTF-8").split("\n")) {
			// A '#' anywhere, even inside an art file name, ends the line.
			String content = line.replaceAll("#.*", "").replaceAll("\\s+$", "");
			if (content.trim().length() == 0) {
				continue;
			}
			// Only spaces count, two per level. For example, 4 spaces gives depth 2, and 3 spaces
			// gives depth 1.
			int depth = (content.length() - content.replaceAll("^ +", "").length()) / 2;
			String[] words = content.trim().split(" +");
			HashMap<String, Integer> slots = new HashMap<String, Integer>();
			ImageLoadInfo art = null;
			// Attributes start after the six fixed words.
			for (int i = 6; i < words.length; i++) {
				String[] pair = words[i].split("=");
				if (pair[0].equals("art")) {
					art = new ImageLoadInfo(pair[1], (byte) 0);
					// An art image loads now, on any line that has one, even when the type is not
					// Image.
					art.loadImage();
				} else {
					// A bare flag such as button maps to 0, and only its presence is checked.
					slots.put(pair[0], pair.length > 1 ? Integer.parseInt(pair[1]) : 0);
				}
			}
			int id = Integer.parseInt(words[1]);
			Control control;
			if (words[0].equals("Container")) {
				control = new Container(id);
			} else if (words[0].equals("Scroll")) {
				control = new ScrollableContainer(id);
			} else if (words[0].equals("Text")) {
				control = new TextControl(id);
			} else if (words[0].equals("MultiText")) {
				control = new MultilineTextControl(id);
			} else if (words[0].equals("Image")) {
				control = new ImageControl(id);
				((ImageControl) control).setIcon(art != null ? art.getImage() : resources.getImageResource(slot(slots, "icon")));
			} else if (words[0].equals("Toggle")) {
				control = new ToggleIconControl(id, resources.getImageResource(slot(slots, "icon")),
						resources.getImageResource(slot(slots, "toggled")));
			} else if (words[0].equals("Dummy")) {
				control = new DummyControl(id);
			} else {
				// Any other type must be a fully named Control subclass. An unknown name throws
				// out of the loader.
				Class<?> type = Class.forName(words[0]);
				try {
					control = (Control) type.getConstructor(int.class).newInstance(id);
				} catch (NoSuchMethodException e) {
					// In this form the line's id is not passed to the control.
					control = (Control) type.getConstructor().newInstance();
				}
			}
			if (control instanceof TextControl) {
				((TextControl) control).setFont(resources.getFontResource(slot(slots, "font")));
			}
			// An absent attribute looks up slot -1.
			control.bgImage = resources.getImageResource(slot(slots, "bg"));
			control.selectedBgImage = resources.getImageResource(slot(slots, "selbg"));
			control.target = slots.containsKey("button");
			// This runs after target is set, so touch can only add target and never clears button.
			control.setTouchSelectable(slots.containsKey("touch"));

			// A line indented more than one level below the last container fails at get(depth).
			while (parents.size() > depth + 1) {
				parents.remove(parents.size() - 1);
				origins.remove(origins.size() - 1);
			}
			Container parent = parents.get(depth);
			int[] origin = origins.get(depth);
			// origin: master x, y and screen x, y of the parent's top-left corner
			int masterX = origin[0] + Integer.parseInt(words[2]);
			int masterY = origin[1] + Integer.parseInt(words[3]);
			// masterWidth and masterHeight must not be 0. Each edge is scaled from absolute master
			// coordinates, so adjacent boxes share edges. For example, at 320/480, master 0-50 and
			// 50-100 give 0-33 and 33-66.
			int screenX = masterX * screenWidth / masterWidth;
			int screenY = masterY * screenHeight / masterHeight;
			// The scaled position is then made relative to the parent's screen corner.
			control.x = control.layoutX = screenX - origin[2];
			control.y = control.layoutY = screenY - origin[3];
			// Width is the scaled right edge minus the scaled left edge, not the scaled width.
			control.width = control.layoutWidth = (masterX + Integer.parseInt(words[4])) * screenWidth / masterWidth - screenX;
			control.height = control.layoutHeight = (masterY + Integer.parseInt(words[5])) * screenHeight / masterHeight - screenY;
			control.parent = parent;
			parent.children.add(control);
			if (control instanceof Container) {
				parents.add((Container) control);
				origins.add(new int[] { masterX, masterY, screenX, screenY });
			}
		}
		return root;
	}

	private static int slot(HashMap<String, Integer> slots, String name) {
		return slots.containsKey(name) ? slots.get(name) : -1;
	}

	/** The control with that id in the tree (the container itself included), or null. */
	public static Control findControl(Container container, int id) {
		// Depth-first, with each child checked before its subtree, so with repeated ids the first
		// match wins.
		if (container.getId() == id) {
			return container;
		}
		for (Control child : container.children) {
			if (child.getId() == id) {
				return child;
			}
			if (child instanceof Container) {
				Control found = findControl((Container) child, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Lays the tree out again: custom controls take their current preferred sizes. */
	public static void reallignContainer(Container container) {
		container.layout();
	}

	/** Readies a shown tree for its next display: nothing pressed, the start animation from its beginning. */
	public static void prepareDisplay(Container container) {
		container.prepareDisplay();
	}

	/** Focuses the control in every container on its way up; event 1 names it. */
	public static void selectControl(Control control) {
		Control child = control;
		while (child.parent != null) {
			// Only the innermost call raises event 1. Outer containers change focus silently.
			child.parent.selectChild(child.parent.getChildrenIndex(child), child == control);
			child = child.parent;
		}
	}

	/** Whether (px, py) lies in the rectangle, edges included. */
	public static boolean isInRect(int x, int y, int w, int h, int px, int py) {
		// Both edges are included, so the area is w + 1 by h + 1 pixels.
		return px >= x && px <= x + w && py >= y && py <= y + h;
	}
}
