package com.garlevel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * The art set for the screen and the loaded images by name. Each set is a folder of the assets
 * holding the same file names, drawn for its design size: lres 320x240, mres 480x320, hres
 * 800x480, xres 1280x800, xhres 1920x1080, xlarges the screen itself.
 */
public class Resources {

	/** Design size of the chosen art set. */
	public static int ACTUL_IMAGE_WIDTH_RESOLUTION;
	public static int ACTUL_IMAGE_HEIGHT_RESOLUTION;

	private static final String[] DIRECTORIES = { "lres", "mres", "hres", "xres", "xhres" };
	private static final int[][] DESIGN_SIZES = { { 320, 240 }, { 480, 320 }, { 800, 480 }, { 1280, 800 }, { 1920, 1080 } };

	private static Resources resources;
	/**
	 * Set by init; createImage and loadResizeImage need init to have run first.
	 */
	private static Context context;
	private static String resDirectory;
	private static int screenWidth;
	private static int screenHeight;

	/**
	 * Name to Bitmap; images stay until setImage drops them.
	 */
	private Hashtable images = new Hashtable();

	/**
	 * Takes the screen as landscape and picks the smallest art set whose design height covers the
	 * screen height.
	 */
	public static void init(Context ctx) {
		context = ctx;
		DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
		// The larger side is always taken as the width, whatever the current rotation.
		screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
		screenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
		// Screens taller than 1080 use xlarges, with the screen itself as the design size, so
		// scaled loads keep their drawn size.
		resDirectory = "xlarges";
		ACTUL_IMAGE_WIDTH_RESOLUTION = screenWidth;
		ACTUL_IMAGE_HEIGHT_RESOLUTION = screenHeight;
		for (int i = 0; i < DIRECTORIES.length; i++) {
			// Only the height decides. An 854x480 screen gets hres (800x480); a 1024x600 screen
			// gets xres.
			if (screenHeight <= DESIGN_SIZES[i][1]) {
				resDirectory = DIRECTORIES[i];
				ACTUL_IMAGE_WIDTH_RESOLUTION = DESIGN_SIZES[i][0];
				ACTUL_IMAGE_HEIGHT_RESOLUTION = DESIGN_SIZES[i][1];
				break;
			}
		}
	}

	public static Resources getInstance() {
		if (resources == null) {
			resources = new Resources();
		}
		return resources;
	}

	public static String getResDirectory() {
		return resDirectory;
	}

	public Bitmap getImage(String name) {
		return (Bitmap) images.get(name);
	}

	/** Keeps the image under name; null drops it. */
	public void setImage(String name, Bitmap image) {
		if (image == null) {
			images.remove(name);
		} else {
			images.put(name, image);
		}
	}

	/**
	 * The image of a level shape: the file named by key in the art set, loaded once.
	 */
	public Bitmap getImageFromKey(String key) {
		if (getImage(key) == null) {
			// A file that fails to load stores nothing, so each later call tries to load it again.
			setImage(key, loadResizeImage(key, -1, -1));
		}
		return getImage(key);
	}

	/**
	 * Loads an image of the art set, as drawn ("/en.png" or "en.png").
	 */
	public static Bitmap createImage(String path) throws IOException {
		if (path.startsWith("/")) {
			// Asset paths are relative to the assets root, so a leading slash is dropped.
			path = path.substring(1);
		}
		InputStream is = context.getAssets().open(resDirectory + "/" + path);
		Bitmap image = BitmapFactory.decodeStream(is);
		is.close();
		return image;
	}

	/**
	 * Loads an image of the art set and scales it by screen size / w across and screen height / h
	 * down, w and h being the design size of the set; -1 leaves that axis as drawn. Null if the
	 * file cannot be read.
	 */
	public static Bitmap loadResizeImage(String name, int w, int h) {
		Bitmap image;
		try {
			image = createImage(name);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		// Integer scaling truncates. A 100-wide image, an 854-wide screen and w 800 give 106. w
		// and h must not be 0.
		int newWidth = w == -1 ? image.getWidth() : image.getWidth() * screenWidth / w;
		int newHeight = h == -1 ? image.getHeight() : image.getHeight() * screenHeight / h;
		// Returns the decoded bitmap itself when neither axis changes.
		if (newWidth == image.getWidth() && newHeight == image.getHeight()) {
			return image;
		}
		return Bitmap.createScaledBitmap(image, newWidth, newHeight, true);
	}
}
