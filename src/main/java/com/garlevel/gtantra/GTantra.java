package com.garlevel.gtantra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * A sprite set: frames (a box around a pivot, drawn as one solid rect, with numbered collision
 * rects), animations (one frame id per step) and, for a font, modules (one glyph bitmap per
 * character of the strip). Load reads the UTF-8 text .GT format, one record a line:
 * "F minX minY w h AARRGGBB" a frame, "C x y w h" a collision rect of the last frame,
 * "A f0 f1 ..." an animation; "#" starts a comment line.
 */
public class GTantra {

	/**
	 * Shared by every tantra; each draw sets its colour, alpha and filter first.
	 */
	private static final Paint framePaint = new Paint();

	/** Per frame {minX, minY, width, height, argb}. */
	private int[][] frames = new int[0][];
	/** Per frame its collision rects {x, y, w, h}, relative to the pivot. */
	private int[][][] collisionRects = new int[0][][];
	private int[][] animations = new int[0][];
	/** Glyph bitmaps of a font, filled by GFont. */
	Bitmap[] modules = new Bitmap[0];

	/**
	 * Reads an asset; the path may start with "/" or not.
	 */
	public static byte[] getFileByteData(String path, Context context) {
		if (path.startsWith("/")) {
			// Asset paths are relative to the assets root, so a leading slash would not be found.
			path = path.substring(1);
		}
		try {
			InputStream is = context.getAssets().open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = is.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			is.close();
			return out.toByteArray();
		} catch (IOException e) {
			// A missing asset becomes an unchecked exception that names the path.
			throw new RuntimeException("cannot read asset " + path, e);
		}
	}

	/**
	 * The flag is accepted as the callers pass it (always true) and changes nothing.
	 */
	public void Load(byte[] data, boolean b) {
		Vector frameList = new Vector();
		Vector rectList = new Vector();
		Vector animList = new Vector();
		String[] lines = new String(data, java.nio.charset.StandardCharsets.UTF_8).split("\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] p = line.split("\\s+");
			if (p[0].equals("F")) {
				frameList.addElement(new int[] { Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]),
						Integer.parseInt(p[4]), (int) Long.parseLong(p[5], 16) });
				// One rect list per frame, so list i belongs to frame i. A C line before any F
				// throws NoSuchElementException.
				rectList.addElement(new Vector());
			} else if (p[0].equals("C")) {
				((Vector) rectList.lastElement()).addElement(new int[] { Integer.parseInt(p[1]), Integer.parseInt(p[2]),
						Integer.parseInt(p[3]), Integer.parseInt(p[4]) });
			} else if (p[0].equals("A")) {
				int[] steps = new int[p.length - 1];
				for (int s = 0; s < steps.length; s++) {
					// Frame ids are not checked here; they are looked up when drawn, so an A line
					// may come before its frames.
					steps[s] = Integer.parseInt(p[s + 1]);
				}
				animList.addElement(steps);
			}
		}
		// Replaces all earlier frames, rects and animations; modules stay.
		frames = new int[frameList.size()][];
		frameList.copyInto(frames);
		collisionRects = new int[rectList.size()][][];
		for (int i = 0; i < collisionRects.length; i++) {
			Vector rects = (Vector) rectList.elementAt(i);
			collisionRects[i] = new int[rects.size()][];
			rects.copyInto(collisionRects[i]);
		}
		animations = new int[animList.size()][];
		animList.copyInto(animations);
	}

	/**
	 * Draws the frame with its pivot at (x, y); flags (always 0) are not used.
	 */
	public void DrawFrame(Canvas c, int frameId, int x, int y, int flags) {
		// Cleared on each call, because DrawFrameTest leaves its filter in the shared paint.
		framePaint.setColorFilter(null);
		drawFrame(c, frameId, x, y, framePaint, 255);
	}

	/**
	 * Draws the frame as DrawFrame does, through the colour filter and alpha of the given paint.
	 */
	public void DrawFrameTest(Canvas c, int frameId, int x, int y, int flags, Paint p) {
		framePaint.setColorFilter(p.getColorFilter());
		drawFrame(c, frameId, x, y, framePaint, p.getAlpha());
	}

	private void drawFrame(Canvas c, int frameId, int x, int y, Paint paint, int alpha) {
		int[] f = frames[frameId];
		paint.setColor(f[4]);
		// The frame alpha is scaled by the given alpha: 255 with 128 gives 128.
		paint.setAlpha((f[4] >>> 24) * alpha / 255);
		// minX and minY place the box from the pivot: minX -10 and width 20 centre it on x.
		c.drawRect(x + f[0], y + f[1], x + f[0] + f[2], y + f[1] + f[3], paint);
	}

	public int getFrameWidth(int frameId) {
		return frames[frameId][2];
	}

	public int getFrameHeight(int frameId) {
		return frames[frameId][3];
	}

	public int getFrameMinimumX(int frameId) {
		return frames[frameId][0];
	}

	public int getFrameMinimumY(int frameId) {
		return frames[frameId][1];
	}

	/**
	 * Copies collision rect number index of the frame into out as {x, y, w, h}.
	 */
	public void getCollisionRect(int frameId, int[] out, int index) {
		// out needs at least 4 slots.
		System.arraycopy(collisionRects[frameId][index], 0, out, 0, 4);
	}

	public Bitmap getModule(int moduleIdx) {
		return modules[moduleIdx];
	}

	int[] getAnimation(int animId) {
		return animations[animId];
	}
}
