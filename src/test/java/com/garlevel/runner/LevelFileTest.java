/*
 * Drives RunnerManager through whole levels by calling update once per frame and collecting every
 * AddedShape the listener reports as entering the screen. One test streams the shipped level.bin
 * to its finish shape. One builds a tiny level file byte by byte to check gaps and negative
 * coordinates. One loads a quick-play segment and watches the level generator move on. The
 * singleton manager, the canvas and the Constants screen size are set up before each test.
 */
package com.garlevel.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GTantra;
import com.garlevel.majormayhem.cutomshape.SpawingPoint;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The shipped level file, streamed by RunnerManager in master units (no port scaling). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LevelFileTest {

    /**
     * One speed for each of the four layers the level files hold, passed to update; the last
     * layer's is fixed at 20 and the others come from Constants.
     */
    private static final int[] PERCENTS = { Constants.LAYER1_SPEED, Constants.LAYER2_SPEED, Constants.LAYER3_SPEED, 20 };

    private final List<AddedShape> entered = new ArrayList<AddedShape>();
    private boolean levelOver;
    private byte[] data;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        Resources.init(context);
        BountyHunterCanvas.getInstance(context);
        // A 320x240 screen, the same size that scroll passes to update.
        Constants.SCREEN_WIDTH = 320;
        Constants.SCREEN_HEIGHT = 240;
        Constants.HIDER_IMAGE2.loadImage();
        // Read once here and wrapped in a new stream in each test, so every load reads the file
        // from its start.
        data = GTantra.getFileByteData("/level.bin", context);
        RunnerManager.getManager().setListener(new RunnerListener() {
            public void shapeEnteredInScreen(AddedShape shape) {
                entered.add(shape);
            }

            public void shapeRemovedFromScreen(AddedShape shape) {
            }

            public void shapeCollisionOcurrent(AddedShape shape) {
            }

            public void levelOver() {
                levelOver = true;
            }
        });
    }

    private void scroll() {
        RunnerManager.getManager().update(PERCENTS, 0, 320, 240, 0, 0, 0, 0);
    }

    /**
     * Linear search for the first entered shape with this shape id; null until one has entered,
     * which the scroll loops use as their stop condition.
     */
    private AddedShape enteredWithId(int shapeId) {
        for (AddedShape shape : entered) {
            if (shape.getShape().getId() == shapeId) {
                return shape;
            }
        }
        return null;
    }

    @Test
    public void storyLevelStreamsItsFightsUpToTheFinish() throws Exception {
        RunnerManager manager = RunnerManager.getManager();
        manager.loadLevel(0, new ByteArrayInputStream(data));
        assertEquals(4, manager.getTotalLayers());

        // Scrolls until the finish shape enters, failing if the level ends first or the layer-3
        // camera reaches the level length without it.
        while (enteredWithId(Constants.FINISH_SHAPE_ID) == null) {
            assertFalse("level over before the finish, camera " + manager.getCurrentCamX(3), levelOver);
            assertTrue(manager.getCurrentCamX(3) < Constants.LEVEL_LENGTH[0]);
            scroll();
        }
        assertEquals(Constants.LEVEL_LENGTH[0], enteredWithId(Constants.FINISH_SHAPE_ID).getX());
        for (int id : new int[] { 9, 18, 77, 78, 87 }) {
            assertTrue("shape " + id, enteredWithId(id) != null);
        }
        // the hidden-type spawn point names the hider placement it sends its enemy to
        AddedShape spawn = enteredWithId(78);
        ((SpawingPoint) spawn.getShape()).init(spawn);
        // The spawn point's user data is the placement id of shape 87, written as text.
        assertEquals(String.valueOf(enteredWithId(87).getId()), spawn.getUserData());
        assertEquals(1, ((SpawingPoint) spawn.getShape()).getHiderSet());
    }

    /**
     * Writes the low bytes of value, least significant first; out.write keeps only the low 8 bits
     * of each shift, so write(out, 0x1234, 2) gives 0x34 then 0x12.
     */
    private static void write(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i));
        }
    }

    /** A one-level file: layers 0-2 empty, layer 3 a circle (shape 7, radius 10) at each x, y. */
    private static byte[] levelOfCircles(int... xy) {
        ByteArrayOutputStream layer = new ByteArrayOutputStream();
        write(layer, 3, 1);
        // Layer index 3, then the placement count in two bytes; two x, y pairs give 2.
        write(layer, xy.length / 2, 2);
        for (int i = 0; i < xy.length; i += 2) {
            // Each placement is four 4-byte values: x, y, x again and 0.
            for (int v : new int[] { xy[i], xy[i + 1], xy[i], 0 }) {
                // Sign and magnitude rather than two's complement: -5 is written as 5 with the top
                // bit set, 0x80000005.
                write(layer, Math.abs(v) | (v < 0 ? 0x80000000 : 0), 4); // top bit is the sign
            }
            write(layer, 7, 2);
            // i runs 0, 2, 4 and so on, so each placement gets a distinct id.
            write(layer, i, 3); // placement id, no user data
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // no joints; one shape: circle, id 7, speed 0, z 0, no user data, not collidable, radius 10
        for (int b : new int[] { 0, 1, 0, 1, 7, 0, 0, 0, 0, 0, 10, 0, 1, 0 }) {
            file.write(b);
        }
        // Length of everything that follows: the 8, 2 and 9 header bytes written below, 19 in all,
        // plus the layer block.
        write(file, 19 + layer.size(), 4);
        for (int b : new int[] { 0, 4, 3, 0, 3, 0, 3, 0 }) { // no ref lines, four layers
            file.write(b);
        }
        write(file, layer.size(), 2);
        for (int b : new int[] { 0, 0, 0, 1, 0, 0, 2, 0, 0 }) {
            file.write(b);
        }
        file.write(layer.toByteArray(), 0, layer.size());
        return file.toByteArray();
    }

    @Test
    public void aGapBetweenShapesDoesNotEndTheLevelAndANegativePlaceKeepsItsSign() throws Exception {
        RunnerManager manager = RunnerManager.getManager();
        // Circles at (0, 100) and (700, -5). The 700 units of empty track between them must not
        // end the level, and the second y must read back as -5.
        manager.loadLevel(0, new ByteArrayInputStream(levelOfCircles(0, 100, 700, -5)));
        while (entered.size() < 2) {
            assertFalse("level over at camera " + manager.getCurrentCamX(3), levelOver);
            assertTrue(manager.getCurrentCamX(3) < 700);
            scroll();
        }
        assertEquals(-5, entered.get(1).getY());
    }

    @Test
    public void survivalSegmentHidesItsEndAndMovesToAnotherSegment() throws Exception {
        RunnerManager manager = RunnerManager.getManager();
        manager.loadQuickPlayLevel(new ByteArrayInputStream(data), Constants.FINISH_SHAPE_ID);
        BountyHunterCanvas canvas = BountyHunterCanvas.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(0, canvas.levelGenerator.getCurrentLevel());

        int frames = 0;
        // Capped at 1000 frames, so a generator that never advances fails the test instead of
        // looping forever.
        while (canvas.levelGenerator.getCurrentLevel() == 0) {
            assertTrue(++frames < 1000);
            scroll();
        }
        assertFalse(levelOver);
        AddedShape end = enteredWithId(Constants.FINISH_SHAPE_ID);
        // The segment's finish shape has entered but stays hidden. The generator has moved to one
        // of the listed levels, and layer 3 still holds objects, so play goes on.
        assertFalse(end.isIsVisible());
        assertTrue(Arrays.asList(1, 2, 3, 6, 7, 8, 11, 12, 13, 16, 17, 18, 21, 22, 23)
                .contains(canvas.levelGenerator.getCurrentLevel()));
        assertNotEquals(0, manager.getOnScreenObjects(3).size());
    }
}
