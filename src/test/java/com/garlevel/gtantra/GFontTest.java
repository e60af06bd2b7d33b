/*
 * Robolectric tests of GFont on an 800x480 landscape mdpi screen. Each test loads a font file
 * together with the string of characters its glyphs stand for. It then compares the font's
 * measurements with where drawing actually puts ink, using inked to find the bounding box of the
 * non-transparent pixels.
 */
package com.garlevel.gtantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.util.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GFontTest {

    /**
     * Resources.init runs before the GFont is built from the asset bytes and the character strip.
     */
    private static GFont font(String file, String strip) {
        Context context = RuntimeEnvironment.getApplication();
        Resources.init(context);
        return new GFont(GTantra.getFileByteData(file, context), strip, true);
    }

    /** Bounds {minX, minY, maxX, maxY} of the non-transparent pixels, or null. */
    private static int[] inked(Bitmap b, int x0, int y0, int x1, int y1) {
        // The box is created only when the first inked pixel is found, so a region with no ink
        // returns null. The tests use that null to assert that a band is empty. The loops exclude
        // x1 and y1.
        int[] box = null;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                if (b.getPixel(x, y) != 0) {
                    if (box == null) {
                        box = new int[] {x, y, x, y};
                    }
                    box[0] = Math.min(box[0], x);
                    box[1] = Math.min(box[1], y);
                    box[2] = Math.max(box[2], x);
                    box[3] = Math.max(box[3], y);
                }
            }
        }
        return box;
    }

    @Test
    public void measuresAndDrawsAStringFromItsTopLeftCorner() {
        GFont font = font("/game_font_en.GT", " ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        int height = font.getFontHeight();
        // Only loose bounds are checked on the height.
        assertTrue(height > 15 && height < 40);
        int width = font.getStringWidth("TAP TO PLAY");
        // The whole string also holds "TO" and two spaces, so it must be wider than its first and
        // last words put together.
        assertTrue(width > font.getStringWidth("TAP") + font.getStringWidth("PLAY"));

        Bitmap bitmap = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        // The string is drawn with its top-left corner at (50, 20).
        font.drawString(new Canvas(bitmap), "TAP TO PLAY", 50, 20, 0, new Paint());
        int[] box = inked(bitmap, 0, 0, 400, 100);
        // A few pixels of slack are allowed around the anchor and around the measured width,
        // because a glyph's ink need not fill its cell.
        assertTrue(box[0] >= 48 && box[0] <= 54);
        assertTrue(box[1] >= 18 && box[3] <= 20 + height);
        assertTrue(box[2] <= 50 + width + 2 && box[2] > 50 + width - 6);
        // Scans the middle row of the ink box for at least one fully opaque white pixel.
        boolean white = false;
        for (int x = box[0]; x <= box[2]; x++) {
            white |= bitmap.getPixel(x, (box[1] + box[3]) / 2) == 0xFFFFFFFF;
        }
        assertTrue(white);
    }

    @Test
    public void drawPageWrapsAndCentresTheLinesInTheBox() {
        GFont font = font("/game_font_en.GT", " ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        int height = font.getFontHeight();
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // The box is only the width of "TWO " plus 4 px, so "ONE TWO" cannot fit on one line and
        // must wrap into two.
        font.drawPage(new Canvas(bitmap), "ONE TWO", 0, 0, font.getStringWidth("TWO ") + 4, 200, 272, new Paint());
        // Two lines centred in a 200 px box. For example, a height of 30 gives a top of (200 - 60)
        // / 2 = 70.
        int top = (200 - 2 * height) / 2;
        // Nothing is drawn above the first line or below the second, apart from a 2 px margin.
        assertEquals(null, inked(bitmap, 0, 0, 400, top - 2));
        int[] first = inked(bitmap, 0, top, 400, top + height);
        int[] second = inked(bitmap, 0, top + height + 2, 400, top + 2 * height);
        assertTrue(first != null && second != null);
        assertEquals(null, inked(bitmap, 0, top + 2 * height + 2, 400, 200));
    }

    @Test
    public void moduleIsTheGlyphOfItsStripCharacter() {
        // In the digit font, module 1 is the glyph of '1', the strip's character at index 1. Its
        // bitmap is as wide as the measured string "1" and as tall as the font, and it holds ink.
        GFont font = font("/font_CopprplGold_No.GT", "0123456789");
        Bitmap one = font.getgTantra().getModule(1);
        assertEquals(font.getStringWidth("1"), one.getWidth());
        assertEquals(font.getFontHeight(), one.getHeight());
        assertTrue(inked(one, 0, 0, one.getWidth(), one.getHeight()) != null);
    }
}
