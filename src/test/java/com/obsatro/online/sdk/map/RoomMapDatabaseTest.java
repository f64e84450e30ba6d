/*
 * Checks a store of map states keyed by a long time value. One test writes, reads and deletes
 * entries by exact time. The other counts the process's open file descriptors to make sure
 * repeated reads leave no database open. Both build the store on the Robolectric application
 * context.
 */
package com.obsatro.online.sdk.map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RoomMapDatabaseTest {

    @Test
    public void storesReadsAndDeletesMapStatesByTime() {
        RoomMapDatabase database = new RoomMapDatabase(RuntimeEnvironment.getApplication());
        database.insertMapState(new MapState(100L, "first"));
        database.insertMapState(new MapState(200L, "second"));

        assertEquals("first", database.getMapStates(100L).getState());
        // Nothing is stored at 150, so a lookup between two stored times must return null rather
        // than the nearest state.
        assertNull(database.getMapStates(150L));

        database.deleteMapStates(100L);

        assertNull(database.getMapStates(100L));
        assertEquals("second", database.getMapStates(200L).getState());
    }

    @Test
    public void callsKeepToOneOpenDatabase() {
        RoomMapDatabase database = new RoomMapDatabase(RuntimeEnvironment.getApplication());
        // This first read runs before the baseline count, so files opened once on first use are
        // not charged to the loop.
        database.getMapStates(0L);
        int openFiles = new File("/proc/self/fd").list().length;

        // At about four files for each database left open, five leaking reads out of these twenty
        // would already reach the bound of 20.
        for (long time = 1; time <= 20; time++) {
            database.getMapStates(time);
        }

        // Each database left open holds about four more open files.
        assertTrue(new File("/proc/self/fd").list().length - openFiles < 20);
    }
}
