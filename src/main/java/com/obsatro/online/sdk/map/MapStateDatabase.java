package com.obsatro.online.sdk.map;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * Room database of the stored map states.
 */
@Database(entities = {MapState.class}, version = 1, exportSchema = false)
abstract class MapStateDatabase extends RoomDatabase {

    // Changing MapState's columns requires a higher version and a migration, or Room fails to open
    // an existing database.
    abstract MapStateDao mapStateDao();
}
