package com.obsatro.online.sdk.map;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored map state and the time it was stored, which is also its key.
 */
@Entity
class MapState {

    /**
     * Because the key is the time, storing a second state at the same time replaces the first.
     */
    @PrimaryKey
    private final long time;

    private final String state;

    MapState(long time, String state) {
        this.time = time;
        this.state = state;
    }

    long getTime() {
        return time;
    }

    String getState() {
        return state;
    }
}
