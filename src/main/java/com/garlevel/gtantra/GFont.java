package com.garlevel.gtantra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.garlevel.util.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A font over a character strip, drawn from TrueType data (the font .GT files are TrueType
 * fonts): white letters with a dark outline, sized for the chosen art set. Module i of
 * getgTantra() is the glyph of strip character i.
 */
public class GFont {

	/** Extra advance in pixels between glyphs, for every font. */
	public static int EXTRA_SPACE_WIDTH = 0;

	private static final int TOP_LEFT = 0;
	private static final int H_CENTER = 16;
	private static final int V_CENTER = 256;

	private String charStrip;
	private Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
	private GTantra gTantra;

	/**
	 * The flag is accepted as the callers pass it (always true) and changes nothing.
	 */
	public GFont(byte[] data, String charStrip, boolean b) {
		this.charStrip = charStrip;
		Typeface typeface;
		try {
			// The typeface is built from a file, so the bytes go through a temp file that is
			// deleted once loaded.
			File file = File.createTempFile("gfont", ".ttf");
			FileOutputStream out = new FileOutputStream(file);
			out.write(data);
			out.close();
			typeface = Typeface.createFromFile(file);
			file.delete();
		} catch (IOException e) {
			// A failed write surfaces as an unchecked exception from the constructor.
			throw new RuntimeException(e);
		}
		fill.setTypeface(typeface);
		// Text size is a twentieth of the art height: 720 gives 36 px.
		fill.setTextSize(Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION / 20);
		fill.setColor(0xFFFFFFFF);
		// outline copies the typeface and size from fill, so this must follow their setup.
		outline.set(fill);
		outline.setColor(0xFF000000);
		outline.setStyle(Paint.Style.STROKE);
		// At least 2 px, else a tenth of the text size: 36 gives 3.6.
		outline.setStrokeWidth(Math.max(2, fill.getTextSize() / 10));
	}

	private void applySpacing() {
		// Letter spacing is in ems, so pixels are divided by the text size: 4 px at 36 gives about
		// 0.11. It runs on each measure and draw, so a change to EXTRA_SPACE_WIDTH takes effect at
		// once.
		float spacing = EXTRA_SPACE_WIDTH / fill.getTextSize();
		fill.setLetterSpacing(spacing);
		outline.setLetterSpacing(spacing);
	}

	public int getFontHeight() {
		Paint.FontMetricsInt fm = fill.getFontMetricsInt();
		return fm.descent - fm.ascent;
	}

	public int getStringWidth(String s) {
		applySpacing();
		return (int) Math.ceil(fill.measureText(s));
	}

	/**
	 * Draws s with its top-left corner at (x, y); the callers pass anchor 0. The paint gives only
	 * its alpha.
	 */
	public void drawString(Canvas c, String s, int x, int y, int anchor, Paint p) {
		applySpacing();
		// drawText takes a baseline. The ascent is negative, so subtracting it moves down and puts
		// the top of the text at y.
		int baseline = y - fill.getFontMetricsInt().ascent;
		fill.setAlpha(p.getAlpha());
		outline.setAlpha(p.getAlpha());
		// The outline goes first so the fill covers the inner half of its stroke.
		c.drawText(s, x, baseline, outline);
		c.drawText(s, x, baseline, fill);
	}

	/**
	 * Wraps s at spaces and line breaks to the box width and draws the lines in the box; anchor
	 * bit 16 centres each line across the box, bit 256 centres the block down the box.
	 */
	public void drawPage(Canvas c, String s, int x, int y, int w, int h, int anchor, Paint p) {
		Vector lines = new Vector();
		String[] paragraphs = s.split("\n");
		for (int i = 0; i < paragraphs.length; i++) {
			String[] words = paragraphs[i].split(" ");
			String line = "";
			for (int j = 0; j < words.length; j++) {
				String next = line.length() == 0 ? words[j] : line + " " + words[j];
				// A single word wider than w still gets a line of its own and is never split.
				if (line.length() > 0 && getStringWidth(next) > w) {
					lines.addElement(line);
					next = words[j];
				}
				line = next;
			}
			lines.addElement(line);
		}
		int lineY = y;
		if ((anchor & V_CENTER) != 0) {
			// A block taller than the box starts above y.
			lineY += (h - lines.size() * getFontHeight()) >> 1;
		}
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			int lineX = x;
			if ((anchor & H_CENTER) != 0) {
				lineX += (w - getStringWidth(line)) >> 1;
			}
			drawString(c, line, lineX, lineY, TOP_LEFT, p);
			lineY += getFontHeight();
		}
	}

	/**
	 * Thai vowel and tone marks need nothing here: the TrueType shaping already places them over
	 * the character before them.
	 */
	public void setVowels(int[] codePoints) {
	}

	/** The character strip, in glyph order. */
	public String getMap_char_arry() {
		return charStrip;
	}

	/**
	 * A tantra whose module i is a bitmap of strip character i, made on first use.
	 */
	public GTantra getgTantra() {
		if (gTantra == null) {
			gTantra = new GTantra();
			gTantra.modules = new Bitmap[charStrip.length()];
			Paint paint = new Paint();
			for (int i = 0; i < gTantra.modules.length; i++) {
				// One module per char, so a character outside the 16-bit range takes two modules.
				String glyph = charStrip.substring(i, i + 1);
				// Width at least 1, since createBitmap throws on a width of 0.
				gTantra.modules[i] = Bitmap.createBitmap(Math.max(1, getStringWidth(glyph)), getFontHeight(),
						Bitmap.Config.ARGB_8888);
				// A new Paint has alpha 255, so the glyphs are drawn opaque.
				drawString(new Canvas(gTantra.modules[i]), glyph, 0, 0, TOP_LEFT, paint);
			}
		}
		return gTantra;
	}
}
