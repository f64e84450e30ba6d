package com.obsatro.online.sdk.map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RoomMapDatabaseTest {

    @Test
    public void storesReadsAndDeletesMapStatesByTime() {
        RoomMapDatabase database = new RoomMapDatabase(RuntimeEnvironment.getApplication());
        database.insertMapState(new MapState(100L, "first"));
        database.insertMapState(new MapState(200L, "second"));

        assertEquals("first", database.getMapStates(100L).getState());
        assertNull(database.getMapStates(150L));

        database.deleteMapStates(100L);

        assertNull(database.getMapStates(100L));
        assertEquals("second", database.getMapStates(200L).getState());
    }
}
