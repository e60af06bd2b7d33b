package com.garlevel.majormayhem.level;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RedBulletHandlerTest {

    /** Enemy and EnemyHandler divide by the chosen frequencyArray entry, on every level and wave. */
    @Test
    public void everyFrequencyIsAPositiveDivisorAndShootersNeverRunOut() {
        RedBulletHandler handler = RedBulletHandler.getInstance();
        for (int level = 0; level < 30; level++) {
            for (int wave = 0; wave < 4; wave++) {
                assertTrue(RedBulletHandler.frequencyArray[handler.getBulletFiringFrequency(level, 1, wave)] > 0);
                assertTrue(handler.getTotalRedBulletShooter(level, 1, wave) >= handler.getTotalRedBulletShooter(level, 1, 0));
            }
            for (int index : new int[] { handler.getBulletFiringFrequencyForTrain(level), handler.getBulletFiringFrequencyForChariot(level),
                    handler.getBulletFiringFrequencyForHorse(level), handler.getRedBulletFrequencyAtRunTime(level) }) {
                assertTrue(RedBulletHandler.frequencyArray[index] > 0);
            }
            assertTrue(handler.getTotalRedBulletShooter(level, 1, 0) > 0);
            assertTrue(handler.getTotalRedBulletShooterForTrain(level) > 0);
            assertTrue(handler.getTotalRedBulletShooterForHorse(level) > 0);
            assertTrue(handler.getTotalRedBulletShooterForChariot(level) > 0);
        }
    }
}
