package com.obsatro.online.sdk.map;

import android.content.Context;

import androidx.room.Room;

import com.obsatro.online.sdk.common.util.Contextable;

import timber.log.Timber;

class RoomMapDatabase implements Contextable, MapDatabase {

    public static final String DB_NAME = "mapDb";

    private Context context;

    public RoomMapDatabase(Context context) {
        this.context = context;
    }

    /**
     * Builds a new Room database object on every call; each public method goes through here, so
     * nothing is cached between calls. Queries may run on the main thread, and a schema version
     * change drops the stored map states.
     */
    private MapStateDao getMapStateDao() {
        MapStateDatabase db = Room.databaseBuilder(getContext(),
                MapStateDatabase.class, DB_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();

        return db.mapStateDao();
    }

    @Override
    public void insertMapState(MapState mapState) {
        Timber.v("insertMapState(mapState = " + mapState + ")");
        MapStateDao mapStateDao = getMapStateDao();

        mapStateDao.insertMapState(mapState);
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
