package com.obsatro.online.sdk.map;

import android.content.Context;

import androidx.room.Room;

import com.obsatro.online.sdk.common.util.Contextable;

import timber.log.Timber;

class RoomMapDatabase implements Contextable, MapDatabase {

    public static final String DB_NAME = "mapDb";

    private Context context;

    private MapStateDatabase database;

    public RoomMapDatabase(Context context) {
        this.context = context;
    }

    /**
     * Builds the Room database object on the first call and keeps it, so each public method uses
     * the same one connection. Queries may run on the main thread, and a schema version change
     * drops the stored map states.
     */
    private MapStateDao getMapStateDao() {
        if (database == null) {
            database = Room.databaseBuilder(getContext(),
                    MapStateDatabase.class, DB_NAME)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }

        return database.mapStateDao();
    }

    @Override
    public void insertMapState(MapState mapState) {
        Timber.v("insertMapState(mapState = " + mapState + ")");
        getMapStateDao().insertMapState(mapState);
    }

    @Override
    public void deleteMapStates(long time) {
        Timber.v("deleteMapStates()");
        getMapStateDao().deleteMapStates(time);
    }

    @Override
    public MapState getMapStates(long time) {
        return getMapStateDao().getMapStates(time);
    }

    @Override
    public Context getContext() {
        return context;
    }

}
