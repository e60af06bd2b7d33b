/*
 * Tests the fixed-point motion helpers. ProjectileMotion rises to a given height and falls back,
 * or falls from rest. ParabolicPath restarts a throw. The sine and cosine table is 14-bit, with
 * 16384 standing for 1.
 */
package com.garlevel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProjectileMotionTest {

    @Test
    public void jumpRisesToItsHeightThenFallsPastTheStart() {
        ProjectileMotion motion = new ProjectileMotion();
        // Starts at (0, 400) with a height of 120 at 90 degrees; screen y grows downward, so the
        // peak should be near y 280.
        motion.initFromHeight(0, 400, 120, 90);
        motion.setUpdateSpeed(120);
        int top = 400;
        int updates = 0;
        // isOnHalf turns true once the rise is over, which at update speed 120 takes between 4 and
        // 14 updates.
        while (!motion.isOnHalf()) {
            motion.update();
            top = Math.min(top, motion.getY());
            updates++;
        }
        assertTrue(updates > 3 && updates < 15);
        assertTrue(Math.abs(top - 280) <= 4);
        // The fall carries on below the start height, and isOnHalf stays true.
        while (motion.getY() <= 400) {
            motion.update();
        }
        assertTrue(motion.isOnHalf());
    }

    @Test
    public void fallFromStandstillGoesDownAtOnce() {
        ProjectileMotion motion = new ProjectileMotion();
        // A height of 0 gives no rise, so the first update is already on the falling half and y
        // only grows.
        motion.initFromHeight(0, 300, 0, 90);
        motion.setUpdateSpeed(100);
        motion.update();
        assertTrue(motion.isOnHalf());
        int y = motion.getY();
        motion.update();
        assertTrue(motion.getY() > y && y >= 300);
    }

    @Test
    public void aNewThrowStartsOnTheGroundAfterAnInterruptedOne() {
        ParabolicPath path = new ParabolicPath();
        path.ballInit(100, 200, 300, 200, 30);
        path.update(2);
        assertTrue(path.getY() < 200);
        // Starting the same throw again mid-flight puts y back on the ground at 200.
        path.ballInit(100, 200, 300, 200, 30);
        assertEquals(200, path.getY());
    }

    @Test
    public void sineAndCosineAre14BitOverTheWholeTurn() {
        assertEquals(16384, ProjectileMotion.sin(90));
        assertEquals(-16384, ProjectileMotion.sin(270));
        assertEquals(-16384, ProjectileMotion.cos(180));
        // sin 30 is one half: 16384 / 2 = 8192.
        assertEquals(8192, ProjectileMotion.sin(30));
        assertEquals(ProjectileMotion.cos(60), ProjectileMotion.cos(60 + 360));
        assertFalse(ProjectileMotion.cos(100) > 0);
    }
}
