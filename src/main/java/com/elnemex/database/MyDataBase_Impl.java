package com.elnemex.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elnemex.database.location.LocationDao;
import com.elnemex.database.location.LocationDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of MyDataBase (schema version 1), kept by hand like LocationDao_Impl:
 * creates tbl_location, tbl_location2 and tbl_gps_info with the columns the entities map, checks
 * them on open, and hands out the one LocationDao_Impl. The identity hash is the MD5 of the three
 * CREATE TABLE statements; it must change whenever they do.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyDataBase_Impl extends MyDataBase {
    private volatile LocationDao _locationDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` TEXT, `provider` TEXT, `address` TEXT, `time` INTEGER NOT NULL, `distance` TEXT, `isMockLocation` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_location2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` TEXT, `provider` TEXT, `address` TEXT, `time` INTEGER NOT NULL, `distance` TEXT, `dailyTranId` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_gps_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` TEXT, `time` TEXT, `reason` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1de01526cd1865bca9db7589f8005acf')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `tbl_location`");
                _db.execSQL("DROP TABLE IF EXISTS `tbl_location2`");
                _db.execSQL("DROP TABLE IF EXISTS `tbl_gps_info`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsTblLocation = new HashMap<String, TableInfo.Column>(9);
                _columnsTblLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblLocation.put("accuracy", new TableInfo.Column("accuracy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblLocation.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblLocation.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblLocation.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblLocation.put("distance", new TableInfo.Column("distance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblLocation.put("isMockLocation", new TableInfo.Column("isMockLocation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTblLocation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTblLocation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTblLocation = new TableInfo("tbl_location", _columnsTblLocation, _foreignKeysTblLocation, _indicesTblLocation);
                final TableInfo _existingTblLocation = TableInfo.read(_db, "tbl_location");
                if (! _infoTblLocation.equals(_existingTblLocation)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_location(com.elnemex.database.location.MyLocation).\n"
                            + " Expected:\n" + _infoTblLocation + "\n"
                            + " Found:\n" + _existingTblLocation);
                }
                final HashMap<String, TableInfo.Column> _columnsTblLocation2 = new HashMap<String, TableInfo.Column>(9);
                _columnsTblLocation2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblLocation2.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblLocation2.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblLocation2.put("accuracy", new TableInfo.Column("accuracy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblLocation2.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblLocation2.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblLocation2.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblLocation2.put("distance", new TableInfo.Column("distance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblLocation2.put("dailyTranId", new TableInfo.Column("dailyTranId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTblLocation2 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTblLocation2 = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTblLocation2 = new TableInfo("tbl_location2", _columnsTblLocation2, _foreignKeysTblLocation2, _indicesTblLocation2);
                final TableInfo _existingTblLocation2 = TableInfo.read(_db, "tbl_location2");
                if (! _infoTblLocation2.equals(_existingTblLocation2)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_location2(com.elnemex.database.location.MyLocation1).\n"
                            + " Expected:\n" + _infoTblLocation2 + "\n"
                            + " Found:\n" + _existingTblLocation2);
                }
                final HashMap<String, TableInfo.Column> _columnsTblGpsInfo = new HashMap<String, TableInfo.Column>(4);
                _columnsTblGpsInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblGpsInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblGpsInfo.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblGpsInfo.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTblGpsInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTblGpsInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTblGpsInfo = new TableInfo("tbl_gps_info", _columnsTblGpsInfo, _foreignKeysTblGpsInfo, _indicesTblGpsInfo);
                final TableInfo _existingTblGpsInfo = TableInfo.read(_db, "tbl_gps_info");
                if (! _infoTblGpsInfo.equals(_existingTblGpsInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_gps_info(com.elnemex.database.gps.GpsInfo).\n"
                            + " Expected:\n" + _infoTblGpsInfo + "\n"
                            + " Found:\n" + _existingTblGpsInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1de01526cd1865bca9db7589f8005acf", "1de01526cd1865bca9db7589f8005acf");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_location", "tbl_location2", "tbl_gps_info");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tbl_location`");
            _db.execSQL("DELETE FROM `tbl_location2`");
            _db.execSQL("DELETE FROM `tbl_gps_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LocationDao.class, LocationDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public LocationDao dao() {
        if (_locationDao != null) {
            return _locationDao;
        } else {
            synchronized(this) {
                if(_locationDao == null) {
                    _locationDao = new LocationDao_Impl(this);
                }
                return _locationDao;
            }
        }
    }
}
