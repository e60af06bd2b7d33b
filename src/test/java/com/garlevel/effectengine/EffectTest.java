/*
 * Robolectric tests, drawn with native graphics, for the effects built from the winEffect asset.
 * They check how a created effect steps through its time frames, what it tells its listener, when
 * it ends or keeps going, how zoom scales its collision rectangle, and how zoom and angle change
 * what it draws. Each test loads its own group and paints onto a new bitmap, so only pixels and
 * counters from that test are checked.
 */
package com.garlevel.effectengine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectTest {

    /**
     * Reads the asset's bytes through GTantra.getFileByteData and parses them with
     * EffectUtil.loadEffect. Each test calls this for itself, so no test depends on effect state
     * left by another.
     */
    private static EffectGroup winEffect() {
        return EffectUtil.loadEffect(GTantra.getFileByteData("/winEffect.effect", RuntimeEnvironment.getApplication()));
    }

    @Test
    public void wonStarPlaysOutOnceAndKeepsItsLastTimeFrame() {
        Effect star = winEffect().createEffect(0);
        // Slot 0 counts effectTimeFrameChanged calls and slot 1 counts effectOver calls. An array
        // is used because the anonymous listener can only capture a final local.
        final int[] changes = new int[2];
        star.setListener(new EffectListener() {
            public void effectOver() {
                changes[1]++;
            }

            public void effectTimeFrameChanged(int index) {
                changes[0]++;
            }
        });
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // five time frames of two paints each
        for (int i = 0; i < 9; i++) {
            star.paint(canvas, 50, 50, false, paint);
        }
        // Frames 0 to 3 use eight paints, so the ninth paint is the first paint of frame 4 and the
        // effect is not over yet.
        assertFalse(star.isEffectOver());
        assertEquals(4, star.getTimeFrameId());
        // The tenth paint finishes frame 4 and ends the effect.
        star.paint(canvas, 50, 50, false, paint);
        assertTrue(star.isEffectOver());
        // Four frame changes (0→1, 1→2, 2→3, 3→4) and a single effectOver call.
        assertArrayEquals(new int[] {4, 1}, changes);

        // The bitmap is cleared so the pixel checks below see only what a paint after the end
        // draws.
        bitmap.eraseColor(0);
        star.paint(canvas, 50, 50, false, paint);
        // Painting after the end stays on frame 4 and still draws it: a pixel near the centre is
        // inked while (9, 50) stays clear.
        assertEquals(4, star.getTimeFrameId());
        assertEquals(0xFFFFD700, bitmap.getPixel(11, 11));
        assertEquals(0, bitmap.getPixel(9, 50));

        // reset puts the effect back on frame 0 and clears its over state.
        star.reset();
        assertFalse(star.isEffectOver());
        assertEquals(0, star.getTimeFrameId());
    }

    @Test
    public void createdEffectsPlayApartAndLoopingOnesNeverEnd() {
        EffectGroup group = winEffect();
        // Two effects are created from the same group index so the test can show they advance
        // separately.
        Effect first = group.createEffect(2);
        Effect second = group.createEffect(2);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            first.paint(canvas, 0, 0, true, new Paint());
        }
        // Three paints move only the painted effect to frame 1. The other effect is still on frame
        // 0.
        assertEquals(1, first.getTimeFrameId());
        assertEquals(0, second.getTimeFrameId());
        for (int i = 0; i < 30; i++) {
            first.paint(canvas, 0, 0, true, new Paint());
        }
        // After 33 paints in total, effect 2 still reports that it is not over.
        assertFalse(first.isEffectOver());
    }

    @Test
    public void collisionRectScalesWithZoom() {
        Effect pointer = winEffect().createEffect(2);
        int[] rect = new int[4];
        pointer.getCollisionRect(1, 1, 0, rect, 0);
        // Four values are written into rect for a zoom of 0.
        assertArrayEquals(new int[] {-10, -40, 20, 30}, rect);
        pointer.getCollisionRect(1, 1, 0, rect, -50);
        // A zoom of -50 halves every value, for example -40 becomes -20 and 30 becomes 15.
        assertArrayEquals(new int[] {-5, -20, 10, 15}, rect);
    }

    @Test
    public void zoomAndAngleScaleAndTurnTheDrawing() {
        Effect notWon = winEffect().createEffect(1);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // The effect is drawn centred on (100, 100) with an angle of 45 and a zoom of -50.
        notWon.paint(new Canvas(bitmap), 100, 100, false, 45, -50, 0, 0, new Paint());
        // a 40x40 square turned 45 degrees reaches about 28 px from its centre along the axes
        assertEquals(0xFF707070, bitmap.getPixel(100, 73));
        // (126, 100) is 26 px right of the centre, which is still inside a turned corner.
        assertEquals(0xFF707070, bitmap.getPixel(126, 100));
        // (119, 81) lies on a diagonal about 27 px from the centre, beyond the 20 px that the
        // square's edge reaches in that direction, so it stays clear.
        assertEquals(0, bitmap.getPixel(119, 81));
    }
}
