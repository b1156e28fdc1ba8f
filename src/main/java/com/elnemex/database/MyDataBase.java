package com.elnemex.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.elnemex.database.gps.GpsInfo;
import com.elnemex.database.location.LocationDao;
import com.elnemex.database.location.MyLocation;
import com.elnemex.database.location.MyLocation1;

/**
 * The app's Room database "db_location": the two location tables (through LocationDao) and the
 * GPS on/off log. Room's code for it is kept by hand in MyDataBase_Impl and LocationDao_Impl.
 */
@Database(entities = {MyLocation.class, MyLocation1.class, GpsInfo.class}, version = 1, exportSchema = false)
public abstract class MyDataBase extends RoomDatabase {

    private static MyDataBase instance;

    public abstract LocationDao dao();

    /**
     * One instance per process, built on the application context.
     */
    public static synchronized MyDataBase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), MyDataBase.class, "db_location").build();
        }
        return instance;
    }
}
