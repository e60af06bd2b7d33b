/*
 * Checks that a second init of GlobalStorage reads back each stored value with its type (String,
 * Boolean, Integer, Long and byte array) and that remove takes a key out for good.
 */
package com.garlevel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalStorageTest {

    @Test
    public void valuesKeepTheirTypeWhenTheStoreIsLoadedAgain() {
        Context context = RuntimeEnvironment.getApplication();
        GlobalStorage first = GlobalStorage.getInstance();
        first.init(context, true);
        first.addValue("premium", "true");
        first.addValue("rate", Boolean.TRUE);
        first.addValue("counter", 7);
        first.addValue("lastrewardtime", 1234567890123L);
        first.addValue("bossInfo", new byte[]{1, 2, 3});
        first.remove("bossInfo");
        // Removing bossInfo and then adding it again must leave only the new array, {4, 5}.
        first.addValue("bossInfo", new byte[]{4, 5});
        first.addValue("uid", "gone");
        first.remove("uid");

        // a new start loads the store from the file, dropping what is in memory
        GlobalStorage restarted = GlobalStorage.getInstance();
        restarted.init(context, true);
        assertEquals("true", restarted.getValue("premium"));
        assertEquals(Boolean.TRUE, restarted.getValue("rate"));
        // Compared as boxed Integer and Long, so a value read back with the other width fails
        // equals.
        assertEquals(Integer.valueOf(7), restarted.getValue("counter"));
        assertEquals(Long.valueOf(1234567890123L), restarted.getValue("lastrewardtime"));
        assertArrayEquals(new byte[]{4, 5}, (byte[]) restarted.getValue("bossInfo"));
        // A key that was added and then removed reads back as null, not as its old value.
        assertNull(restarted.getValue("uid"));
    }
}
