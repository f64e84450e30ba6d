package com.obsatro.online.sdk.map;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

/**
 * Map states stored by the time they were stored; a state stored again at the same time replaces
 * the earlier one.
 */
@Dao
interface MapStateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMapState(MapState mapState);

    /**
     * Deletes nothing when no state matches the time.
     */
    @Query("DELETE FROM MapState WHERE time = :time")
    void deleteMapStates(long time);

    /**
     * @return null if no state was stored at that time
     */
    @Query("SELECT * FROM MapState WHERE time = :time")
    MapState getMapStates(long time);
}
