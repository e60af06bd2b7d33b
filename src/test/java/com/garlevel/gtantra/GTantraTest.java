/*
 * Robolectric tests of GTantra and GAnim against the lara.GT asset. They cover a frame's bounding
 * box and collision rectangles as stored in the file, drawing relative to a pivot, asset lookup
 * with or without a leading slash, and how GAnim steps through an animation and calls its
 * listener.
 */
package com.garlevel.gtantra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GTantraTest {

    /**
     * Each call builds a new GTantra and loads it from the asset bytes, with true as the second
     * argument.
     */
    private static GTantra loadHero() {
        Context context = RuntimeEnvironment.getApplication();
        GTantra tantra = new GTantra();
        tantra.Load(GTantra.getFileByteData("/lara.GT", context), true);
        return tantra;
    }

    @Test
    public void heroFrameBoxAndCollisionRectsAreThoseOfTheFileAndDrawAroundThePivot() {
        GTantra hero = loadHero();
        // Frame 0 spans x from -30 to 30 and y from -150 to 0, so the point it is drawn at is its
        // bottom centre.
        assertEquals(-30, hero.getFrameMinimumX(0));
        assertEquals(-150, hero.getFrameMinimumY(0));
        assertEquals(60, hero.getFrameWidth(0));
        assertEquals(150, hero.getFrameHeight(0));
        int[] rect = new int[4];
        // Two lookups with different arguments each write four values from the file into rect.
        hero.getCollisionRect(0, rect, 1);
        assertArrayEquals(new int[] {30, -110, 6, 6}, rect);
        hero.getCollisionRect(70, rect, 0);
        assertArrayEquals(new int[] {-32, -20, 64, 20}, rect);

        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Frame 0 drawn at (100, 180) covers x 70 to 129 (100 - 30 to 100 - 30 + 59) and y 30 to
        // 179 (180 - 150 to 179).
        hero.DrawFrame(new Canvas(bitmap), 0, 100, 180, 0);
        assertEquals(0xFF3060D0, bitmap.getPixel(70, 30));
        assertEquals(0xFF3060D0, bitmap.getPixel(129, 179));
        // These pixels lie one step outside that box, to the left, above and below.
        assertEquals(0, bitmap.getPixel(69, 100));
        assertEquals(0, bitmap.getPixel(100, 29));
        assertEquals(0, bitmap.getPixel(100, 180));
    }

    @Test
    public void assetPathsWorkWithAndWithoutLeadingSlash() {
        Context context = RuntimeEnvironment.getApplication();
        // Both path forms must return byte-for-byte the same data.
        assertArrayEquals(GTantra.getFileByteData("/boss.GT", context), GTantra.getFileByteData("boss.GT", context));
    }

    @Test
    public void animStepsThroughItsSequenceAndTellsItsListener() {
        GTantra hero = loadHero();
        // GAnim over the hero's animation 4. The listener records each callback in order.
        GAnim stop = new GAnim(hero, 4);
        final List<String> calls = new ArrayList<String>();
        stop.setAnimListener(new GAnimListener() {
            public void animationOver(GAnim anim) {
                calls.add("over");
            }

            public void frameChanged(GAnim anim) {
                calls.add("step " + anim.getAnimationCurrentCycle());
            }
        });
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // Nothing has been rendered yet.
        assertFalse(stop.isAnimRendering());
        int[] frames = new int[4];
        // The frame is read before each render: the four steps show frame ids 2 to 5, and the
        // fourth render ends the animation on step 3.
        for (int i = 0; i < 4; i++) {
            assertFalse(stop.isAnimationOver());
            frames[i] = stop.getCurrentFrame();
            stop.render(canvas, 0, 0, 0, false);
        }
        assertArrayEquals(new int[] {2, 3, 4, 5}, frames);
        assertTrue(stop.isAnimationOver());
        assertTrue(stop.isAnimRendering());
        assertEquals(3, stop.getAnimationCurrentCycle());
        // A render after the end stays on the last step.
        stop.render(canvas, 0, 0, 0, false);
        assertEquals(3, stop.getAnimationCurrentCycle());
        // Three step changes and then one animationOver. The extra render adds no callback.
        assertEquals("[step 1, step 2, step 3, over]", calls.toString());

        // reset clears both the over flag and the rendering flag.
        stop.reset();
        assertFalse(stop.isAnimationOver());
        assertFalse(stop.isAnimRendering());
        // With true as the last argument, four renders of a four-step animation come back to step
        // 0 and the animation is not over.
        for (int i = 0; i < 4; i++) {
            stop.render(canvas, 0, 0, 0, true);
        }
        assertFalse(stop.isAnimationOver());
        assertEquals(0, stop.getAnimationCurrentCycle());
    }

    @Test
    public void setCurrentFrameTakesAStepOrTheFrameIdOfAStep() {
        GAnim run = new GAnim(loadHero(), 0);
        // 5 is taken as a step number.
        run.setCurrentFrame(5);
        assertEquals(5, run.getAnimationCurrentCycle());
        // The hero hands back run frame ids 12..23 (Hero.runFrame).
        run.setCurrentFrame(19);
        // 19 is taken as a frame id and found at step 19 - 12 = 7. The current frame reads back as
        // 19.
        assertEquals(7, run.getAnimationCurrentCycle());
        assertEquals(19, run.getCurrentFrame());
    }
}
