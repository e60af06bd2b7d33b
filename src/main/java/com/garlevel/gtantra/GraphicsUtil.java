package com.garlevel.gtantra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Drawing helpers the game calls. Coordinates are the top-left corner unless told otherwise.
 */
public class GraphicsUtil {

	/** Colour of the stun ring. */
	private static final int STUN_RING_COLOR = 0x9066CCFF;
	/**
	 * Shared by every ring; each call sets the colour, style and width again.
	 */
	private static final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * The callers pass anchors 0 and 5 with top-left coordinates they worked out, so the anchor is
	 * not applied.
	 */
	public static void drawBitmap(Canvas c, Bitmap b, int x, int y, int anchor) {
		c.drawBitmap(b, x, y, null);
	}

	public static void drawBitmap(Canvas c, Bitmap b, int x, int y, int anchor, Paint p) {
		c.drawBitmap(b, x, y, p);
	}

	/**
	 * Transform 2 turns the image by 180 degrees; anchor 1 centres it horizontally on x.
	 */
	public static void drawRegion(Canvas c, Bitmap b, int x, int y, int transform, int anchor, Paint p) {
		if (anchor == 1) {
			// Half the width: 64 px wide at x 100 draws from 68.
			x -= b.getWidth() >> 1;
		}
		// save and restore keep the rotation off later draws.
		c.save();
		if (transform == 2) {
			// Turning about the image centre keeps it in the same box, after the anchor shift.
			c.rotate(180, x + b.getWidth() / 2f, y + b.getHeight() / 2f);
		}
		c.drawBitmap(b, x, y, p);
		c.restore();
	}

	public static void fillRect(float x, float y, float w, float h, Canvas c, Paint p) {
		c.drawRect(x, y, x + w, y + h, p);
	}

	/** Leaves the alpha in the paint; callers set it back. */
	public static void fillRect(int x, int y, int w, int h, Canvas c, Paint p, int alpha) {
		// The alpha stays in the paint after this call.
		p.setAlpha(alpha);
		c.drawRect(x, y, x + w, y + h, p);
	}

	public static void drawRect(float x, float y, float w, float h, Canvas c, Paint p) {
		Paint.Style style = p.getStyle();
		// The caller's style is put back afterwards, so a fill paint stays a fill paint.
		p.setStyle(Paint.Style.STROKE);
		c.drawRect(x, y, x + w, y + h, p);
		p.setStyle(style);
	}

	public static void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH, Canvas c, Paint p, int alpha) {
		p.setAlpha(alpha);
		c.drawRoundRect(new RectF(x, y, x + w, y + h), arcW, arcH, p);
	}

	public static void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH, Canvas c, Paint p) {
		Paint.Style style = p.getStyle();
		p.setStyle(Paint.Style.STROKE);
		c.drawRoundRect(new RectF(x, y, x + w, y + h), arcW, arcH, p);
		p.setStyle(style);
	}

	/** Fills with a vertical gradient from argbTop to argbBottom. */
	public static void fillGradientRect(int x, int y, int w, int h, Canvas c, Paint p, int argbTop, int argbBottom) {
		// The gradient runs from y to y + h; CLAMP holds the end colours beyond it.
		p.setShader(new LinearGradient(x, y, x, y + h, argbTop, argbBottom, Shader.TileMode.CLAMP));
		c.drawRect(x, y, x + w, y + h, p);
		// Cleared so later draws with the same paint are plain again.
		p.setShader(null);
	}

	public static void fillTriangle(Canvas c, Paint p, int x1, int y1, int x2, int y2, int x3, int y3) {
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.close();
		c.drawPath(path, p);
	}

	/** Fills the pie of the oval in the box at (x, y); angles in degrees. */
	public static void fillArc(Canvas c, int x, int y, int w, int h, int startDeg, int sweepDeg, Paint p) {
		c.drawArc(new RectF(x, y, x + w, y + h), startDeg, sweepDeg, true, p);
	}

	public static void drawLine(int x1, int y1, int x2, int y2, Canvas c, Paint p) {
		c.drawLine(x1, y1, x2, y2, p);
	}

	/** The stun ring: an arc outline of the given diameter centred on (x, y). */
	public static void drawCircleEffect(Canvas c, int x, int y, int diameter, int startDeg, int sweepDeg) {
		ringPaint.setColor(STUN_RING_COLOR);
		ringPaint.setStyle(Paint.Style.STROKE);
		// The stroke is centred on the arc, so the ring reaches 6 px past the radius.
		ringPaint.setStrokeWidth(12);
		// Diameter 100 gives a radius of 50; an odd diameter loses a pixel.
		int r = diameter >> 1;
		c.drawArc(new RectF(x - r, y - r, x + r, y + r), startDeg, sweepDeg, false, ringPaint);
	}

	/** Saves the canvas and clips it; the caller's canvas.restore() ends the clip. */
	public static void setClip(Canvas c, int x, int y, int w, int h) {
		c.save();
		// Each setClip needs a matching restore, or the saves pile up.
		c.clipRect(x, y, x + w, y + h);
	}
}
