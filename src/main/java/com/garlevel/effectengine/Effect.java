package com.garlevel.effectengine;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * A timed effect: a row of time frames, each shown for a number of paints, each made of solid
 * rects and collision rects around the effect origin. paint draws the current time frame and
 * moves time on; a playback without loop keeps showing its last time frame once it is over.
 */
public class Effect {

	/** Set by callers around drawing that is no effect; the effects do not read it. */
	public static boolean isUpdating;

	/**
	 * Shared by every effect, so draw sets its colour and alpha again before each rect.
	 */
	private static final Paint rectPaint = new Paint();

	/** One time frame: its length in paints, its rects {x, y, w, h, argb} and collision rects. */
	static class TimeFrame {
		int ticks;
		Vector rects = new Vector();
		Vector collisionRects = new Vector();

		TimeFrame(int ticks) {
			this.ticks = ticks;
		}
	}

	Vector timeFrames = new Vector();
	private int timeFrameId;
	private int tick;
	private boolean effectOver;
	private int bgColor;
	private EffectListener listener;

	public Effect() {
	}

	/** A new playback sharing the time frames of effect. */
	Effect(Effect effect) {
		// The time frame list is shared, not copied. The position, the tick and the over flag
		// start fresh.
		timeFrames = effect.timeFrames;
	}

	public void paint(Canvas c, int x, int y, boolean loop, Paint p) {
		paint(c, x, y, loop, 0, 0, 0, 0, p);
	}

	/**
	 * Draws the current time frame at (x, y) turned by angle degrees and scaled by zoomPct percent
	 * (0 keeps the size, -30 draws it at 70%), then moves time on; a and b (always 0) are not used.
	 */
	public void paint(Canvas c, int x, int y, boolean loop, int angle, int zoomPct, int a, int b, Paint p) {
		if (timeFrames.isEmpty()) {
			return;
		}
		draw(c, x, y, timeFrameId, angle, zoomPct, p);
		// The time frame just drawn counts one more paint. Once over, the last time frame is drawn
		// on each paint with no listener calls.
		if (effectOver || ++tick < ((TimeFrame) timeFrames.elementAt(timeFrameId)).ticks) {
			return;
		}
		tick = 0;
		if (timeFrameId < timeFrames.size() - 1) {
			timeFrameId++;
		} else if (loop) {
			timeFrameId = 0;
		} else {
			// The end is not a time frame change, so effectTimeFrameChanged is not called for it.
			effectOver = true;
			if (listener != null) {
				listener.effectOver();
			}
			return;
		}
		if (listener != null) {
			listener.effectTimeFrameChanged(timeFrameId);
		}
	}

	/** Draws the given time frame without moving time on. */
	public void paintFrame(Canvas c, int x, int y, int timeFrame, Paint p) {
		draw(c, x, y, timeFrame, 0, 0, p);
	}

	public void paintFrame(Canvas c, int x, int y, int timeFrame, int angle, int zoomPct, int a, int b, Paint p) {
		draw(c, x, y, timeFrame, angle, zoomPct, p);
	}

	/**
	 * Draws the rects of a time frame (nothing for a time frame the effect does not have), in the
	 * background colour if one is set, with the alpha of the paint.
	 */
	private void draw(Canvas c, int x, int y, int timeFrame, int angle, int zoomPct, Paint p) {
		if (timeFrame < 0 || timeFrame >= timeFrames.size()) {
			return;
		}
		Vector rects = ((TimeFrame) timeFrames.elementAt(timeFrame)).rects;
		// zoomPct -30 gives 0.7; -100 gives 0 and draws nothing.
		float scale = (100 + zoomPct) / 100f;
		c.save();
		c.translate(x, y);
		c.rotate(angle);
		c.scale(scale, scale);
		for (int i = 0; i < rects.size(); i++) {
			int[] r = (int[]) rects.elementAt(i);
			// A bgColor of 0 means none is set, so transparent black cannot be used to override.
			int color = bgColor != 0 ? bgColor : r[4];
			rectPaint.setColor(color);
			// Rect alpha is scaled by paint alpha: 128 with a paint alpha of 128 gives 64.
			rectPaint.setAlpha((color >>> 24) * p.getAlpha() / 255);
			c.drawRect(r[0], r[1], r[0] + r[2], r[1] + r[3], rectPaint);
		}
		c.restore();
	}

	/**
	 * Copies collision rect number index of the time frame into out as {x, y, w, h}, scaled by
	 * zoomPct percent. k names the layer in the maker's format; this format has one, so k is not
	 * used.
	 */
	public void getCollisionRect(int k, int timeFrame, int index, int[] out, int zoomPct) {
		int[] r = (int[]) ((TimeFrame) timeFrames.elementAt(timeFrame)).collisionRects.elementAt(index);
		for (int i = 0; i < 4; i++) {
			// Integer scaling truncates: a 15 at -30 gives 10.
			out[i] = r[i] * (100 + zoomPct) / 100;
		}
	}

	/** True once a playback without loop has shown its last time frame, until reset. */
	public boolean isEffectOver() {
		return effectOver;
	}

	public int getTimeFrameId() {
		return timeFrameId;
	}

	/** Moves to a time frame; a number past the last one counts round from the first. */
	public void setTimeFrameId(int id) {
		// With no time frames the modulo throws ArithmeticException. A negative id stays negative,
		// and draw then shows nothing.
		timeFrameId = id % timeFrames.size();
		tick = 0;
	}

	/**
	 * The background colour and the listener are kept.
	 */
	public void reset() {
		timeFrameId = 0;
		tick = 0;
		effectOver = false;
	}

	/** Draws every rect in this colour instead of its own. */
	public void setBgColor(int argb) {
		bgColor = argb;
	}

	public void setListener(EffectListener listener) {
		this.listener = listener;
	}
}
