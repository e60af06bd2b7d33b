package com.garlevel.miniframework.controls;

import com.garlevel.miniframework.Control;

/**
 * A control the game draws itself, in its own coordinates; it takes its preferred size, centred in
 * the box its layout gives it.
 */
public abstract class CustomControl extends Control {

	public CustomControl() {
		// Gets id -1, the same id as the loader's root, so findControl(-1) returns the root.
		super(-1);
	}

	public CustomControl(int id) {
		super(id);
	}

	public abstract int getPreferredWidth();

	public abstract int getPreferredHeight();
}
