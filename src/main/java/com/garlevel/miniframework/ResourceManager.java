package com.garlevel.miniframework;

import android.graphics.Bitmap;

import com.garlevel.gtantra.GFont;

import java.util.HashMap;

/**
 * Numbered font and image slots a layout refers to. Controls copy what a slot holds while the
 * layout loads, so the slots may be cleared or reused afterwards.
 */
public class ResourceManager {

	private static ResourceManager resourceManager;
	private HashMap<Integer, GFont> fonts = new HashMap<Integer, GFont>();
	private HashMap<Integer, Bitmap> images = new HashMap<Integer, Bitmap>();

	private ResourceManager() {
	}

	public static ResourceManager getInstance() {
		// Created on first use and shared after that.
		if (resourceManager == null) {
			resourceManager = new ResourceManager();
		}
		return resourceManager;
	}

	public void setFontResource(int slot, GFont font) {
		fonts.put(slot, font);
	}

	public void setImageResource(int slot, Bitmap image) {
		images.put(slot, image);
	}

	GFont getFontResource(int slot) {
		// Returns null for slot -1 or any unset slot, so a missing attribute leaves the control
		// with no font or image.
		return fonts.get(slot);
	}

	Bitmap getImageResource(int slot) {
		return images.get(slot);
	}

	/**
	 * Already loaded controls keep what they copied. Only later loads see the cleared slots.
	 */
	public void clear() {
		fonts.clear();
		images.clear();
	}
}
