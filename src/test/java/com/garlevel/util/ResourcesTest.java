/*
 * Runs Resources on a Robolectric 800x480 mdpi landscape screen with native graphics, so real
 * bitmaps decode. It checks the chosen resource folder and image size, scaling of art made for a
 * 400x240 design, an image that is handed out once and dropped, and level images cached by key.
 */
package com.garlevel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ResourcesTest {

    @Test
    public void picksHresForA800x480ScreenAndLoadsAndScalesItsImages() {
        Resources.init(RuntimeEnvironment.getApplication());
        // An 800x480 screen picks the hres folder at that full resolution.
        assertEquals("hres", Resources.getResDirectory());
        assertEquals(800, Resources.ACTUL_IMAGE_WIDTH_RESOLUTION);
        assertEquals(480, Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION);

        ImageLoadInfo blood = new ImageLoadInfo("blood1.png", (byte) 3);
        blood.loadImage();
        assertEquals(60, blood.getWidth());
        assertEquals(240, blood.getHeight());

        // art drawn for a 400x240 design is doubled on this screen, one axis at a time
        Bitmap wide = Resources.loadResizeImage("blood1.png", 400, -1);
        assertEquals(120, wide.getWidth());
        assertEquals(240, wide.getHeight());
        // A 240 height on a 480 screen doubles the height from 240 to 480, and the width stays 60.
        Bitmap tall = Resources.loadResizeImage("blood1.png", -1, 240);
        assertEquals(60, tall.getWidth());
        assertEquals(480, tall.getHeight());
    }

    @Test
    public void anImageLoadedToBeClearedIsHandedOutOnceAndDropped() {
        Resources.init(RuntimeEnvironment.getApplication());
        // With the third argument true, getImage still hands out the bitmap, but isNull then
        // reports it gone.
        ImageLoadInfo once = new ImageLoadInfo("blood1.png", (byte) 0, true);
        once.loadImage();
        assertNotNull(once.getImage());
        assertTrue(once.isNull());
    }

    @Test
    public void levelImagesAreLoadedOnceByKey() throws Exception {
        Resources.init(RuntimeEnvironment.getApplication());
        Bitmap bush = Resources.getInstance().getImageFromKey("l_2_bush_2.png");
        // The second call returns the same object, so the bitmap is cached by its key; it has the
        // width that createImage gives for that file.
        assertSame(bush, Resources.getInstance().getImageFromKey("l_2_bush_2.png"));
        assertEquals(Resources.createImage("/l_2_bush_2.png").getWidth(), bush.getWidth());
    }
}
