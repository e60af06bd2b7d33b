/*
 * Writes the fields of a save record to a single stream in order. Plain values go through Serilize
 * and the vectors of boss and level records go through BountyHunterSerilize. The test then reads
 * them back in the same order and checks every field, and checks that the stream is fully used up.
 */
package com.garlevel.majormayhem.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.util.Serilize;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class SaveRecordTest {

    @Test
    public void saveRecordRoundTripsInWriteOrder() throws Exception {
        Vector<RmsOfBossInfo> bosses = new Vector<RmsOfBossInfo>();
        // The constructor arguments are checked below through the getters: id 0, five missions,
        // three unlocked, killed, and mission one clicked.
        bosses.addElement(new RmsOfBossInfo(0, 5, 3, true, true));
        bosses.addElement(new RmsOfBossInfo(1, 5, 1, false, false));
        Vector<RmsDataStore> levels = new Vector<RmsDataStore>();
        // Reads back as 2 hearts and 120 coins.
        levels.addElement(new RmsDataStore(2, 120));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Serilize.serialize(Integer.valueOf(4200), out);
        Serilize.serialize(Boolean.TRUE, out);
        BountyHunterSerilize.serialize(bosses, out);
        BountyHunterSerilize.serialize(levels, out);
        Serilize.serialize(Integer.valueOf(10), out);

        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        // Plain values are read with no helper. The vectors need the BountyHunterSerilize instance
        // to rebuild their record objects.
        assertEquals(Integer.valueOf(4200), Serilize.deserialize(in, null));
        assertEquals(Boolean.TRUE, Serilize.deserialize(in, null));
        Vector<?> bossesBack = (Vector<?>) BountyHunterSerilize.deserialize(in, BountyHunterSerilize.getInstance());
        Vector<?> levelsBack = (Vector<?>) BountyHunterSerilize.deserialize(in, BountyHunterSerilize.getInstance());
        assertEquals(Integer.valueOf(10), Serilize.deserialize(in, null));
        // No bytes are left over, so each read took exactly what its write produced.
        assertEquals(0, in.available());

        assertEquals(2, bossesBack.size());
        RmsOfBossInfo boss = (RmsOfBossInfo) bossesBack.elementAt(0);
        assertEquals(0, boss.getBoosID());
        assertEquals(5, boss.getTotalMission());
        assertEquals(3, boss.getUnlockedMission());
        assertTrue(boss.isBossKiled());
        assertTrue(boss.isMissionOneClicked());
        assertEquals(1, ((RmsOfBossInfo) bossesBack.elementAt(1)).getBoosID());
        RmsDataStore levelBack = (RmsDataStore) levelsBack.elementAt(0);
        assertEquals(120, levelBack.getCollectedCoin());
        assertEquals(2, levelBack.getHeart());
    }
}
