/*
 * Implements LocationDao on top of a RoomDatabase. The constructor builds one reusable adapter or
 * shared statement per write operation, and each entity adapter binds MyLocation or MyLocation1
 * getters to numbered SQL parameters. Every write runs inside a transaction that is committed only
 * if setTransactionSuccessful is reached, so an exception rolls the write back. Reads acquire a
 * RoomSQLiteQuery, run it through DBUtil.query, map columns by name onto new entity objects, then
 * close the cursor and release the query in finally. getLocation instead returns LiveData that
 * re-runs its query whenever tbl_location is invalidated.
 */
package com.elnemex.database.location;

import androidx.room.util.CursorUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDao_Impl implements LocationDao {
    // The database every method runs against; the adapters and shared statements below are bound
    // to it, and all transactions are opened on it.
    private final androidx.room.RoomDatabase __db;

    // Insert adapter for tbl_location used by the single-entity insertLocation; its SQL comes from
    // createQuery and bind fills the parameters from one entity.
    private final androidx.room.EntityInsertionAdapter<MyLocation> __insertionAdapterOfMyLocation;

    // Insert adapter for tbl_location2, used only by the list overload of insertLocation, which
    // binds and executes it once per list element.
    private final androidx.room.EntityInsertionAdapter<MyLocation1> __insertionAdapterOfMyLocation1;

    // Delete adapter that matches tbl_location rows by id alone.
    private final androidx.room.EntityDeletionOrUpdateAdapter<MyLocation> __deletionAdapterOfMyLocation;

    // Update adapter that rewrites every column of the tbl_location row whose id matches the
    // entity's id.
    private final androidx.room.EntityDeletionOrUpdateAdapter<MyLocation> __updateAdapterOfMyLocation;

    // Parameterless DELETE for tbl_location; removeAllLocations acquires it and must release it
    // again so the shared statement can be reused.
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfRemoveAllLocations;

    // Parameterless DELETE for tbl_location2, paired with removeAllLocation in the same acquire
    // and release pattern.
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfRemoveAllLocation;

    // Builds all four entity adapters and both shared statements once, so each DAO call reuses
    // them instead of preparing new SQL each time.
    public LocationDao_Impl(@org.jetbrains.annotations.NotNull()
    androidx.room.RoomDatabase __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfMyLocation = new androidx.room.EntityInsertionAdapter<MyLocation>(__db) {
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column, so a
                // new entity carrying id 0 is not stored with key 0. OR ABORT makes a duplicate
                // key fail the statement with an exception instead of overwriting the existing
                // row.
                return "INSERT OR ABORT INTO `tbl_location` (`id`,`latitude`,`longitude`,`accuracy`,`provider`,`address`,`time`,`distance`,`isMockLocation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @java.lang.Override()
            public void bind(@org.jetbrains.annotations.NotNull()
            androidx.sqlite.db.SupportSQLiteStatement stmt, @org.jetbrains.annotations.NotNull()
            MyLocation value) {
                // Parameter numbers follow the column list in createQuery: 1 id, 2 latitude, 3
                // longitude, 4 accuracy, 5 provider, 6 address, 7 time, 8 distance, 9
                // isMockLocation. Changing one side without the other writes values into the wrong
                // columns.
                stmt.bindLong(1, value.getId());
                stmt.bindDouble(2, value.getLatitude());
                stmt.bindDouble(3, value.getLongitude());
                // Each String column is checked and bound with bindNull when it is null, because
                // bindString does not accept a null value.
                if (value.getAccuracy() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAccuracy());
                }
                if (value.getProvider() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getProvider());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAddress());
                }
                // time is bound directly as a long, so it has no null branch, unlike the text
                // columns around it.
                stmt.bindLong(7, value.getTime());
                if (value.getDistance() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDistance());
                }
                // isMockLocation is stored as an integer column; fetch methods read it back with
                // getInt.
                stmt.bindLong(9, value.getIsMockLocation());
            }
        };
        this.__insertionAdapterOfMyLocation1 = new androidx.room.EntityInsertionAdapter<MyLocation1>(__db) {
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public String createQuery() {
                // OR REPLACE means that when a row with the same id already exists in
                // tbl_location2, that row is removed and the new values are stored, so sending an
                // entity again overwrites it. An id of 0 again becomes NULL through nullif.
                return "INSERT OR REPLACE INTO `tbl_location2` (`id`,`latitude`,`longitude`,`accuracy`,`provider`,`address`,`time`,`distance`,`dailyTranId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @java.lang.Override()
            public void bind(@org.jetbrains.annotations.NotNull()
            androidx.sqlite.db.SupportSQLiteStatement stmt, @org.jetbrains.annotations.NotNull()
            MyLocation1 value) {
                // Same slot order as the tbl_location insert, except that slot 9 carries
                // dailyTranId instead of isMockLocation.
                stmt.bindLong(1, value.getId());
                stmt.bindDouble(2, value.getLatitude());
                stmt.bindDouble(3, value.getLongitude());
                if (value.getAccuracy() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAccuracy());
                }
                if (value.getProvider() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getProvider());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAddress());
                }
                stmt.bindLong(7, value.getTime());
                if (value.getDistance() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDistance());
                }
                // dailyTranId is nullable text, handled like the other string columns.
                if (value.getDailyTranId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDailyTranId());
                }
            }
        };
        this.__deletionAdapterOfMyLocation = new androidx.room.EntityDeletionOrUpdateAdapter<MyLocation>(__db) {
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public String createQuery() {
                // Only the id identifies the row; every other field of the passed entity is
                // ignored, so an entity with outdated coordinates still deletes the row that holds
                // its id.
                return "DELETE FROM `tbl_location` WHERE `id` = ?";
            }

            @java.lang.Override()
            public void bind(@org.jetbrains.annotations.NotNull()
            androidx.sqlite.db.SupportSQLiteStatement stmt, @org.jetbrains.annotations.NotNull()
            MyLocation value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfMyLocation = new androidx.room.EntityDeletionOrUpdateAdapter<MyLocation>(__db) {
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public String createQuery() {
                // id appears both in SET and in WHERE, and bind gives slots 1 and 10 the same
                // getId value, so this update never changes a row's key. OR ABORT makes a
                // constraint clash throw instead of being skipped.
                return "UPDATE OR ABORT `tbl_location` SET `id` = ?,`latitude` = ?,`longitude` = ?,`accuracy` = ?,`provider` = ?,`address` = ?,`time` = ?,`distance` = ?,`isMockLocation` = ? WHERE `id` = ?";
            }

            @java.lang.Override()
            public void bind(@org.jetbrains.annotations.NotNull()
            androidx.sqlite.db.SupportSQLiteStatement stmt, @org.jetbrains.annotations.NotNull()
            MyLocation value) {
                stmt.bindLong(1, value.getId());
                stmt.bindDouble(2, value.getLatitude());
                stmt.bindDouble(3, value.getLongitude());
                if (value.getAccuracy() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAccuracy());
                }
                if (value.getProvider() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getProvider());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAddress());
                }
                stmt.bindLong(7, value.getTime());
                if (value.getDistance() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDistance());
                }
                stmt.bindLong(9, value.getIsMockLocation());
                // Slot 10 feeds the WHERE clause; an entity whose id matches no row updates
                // nothing and raises no error.
                stmt.bindLong(10, value.getId());
            }
        };
        // Shared statement holding the fixed DELETE for tbl_location; it has no parameters, so
        // nothing is bound before execution.
        this.__preparedStmtOfRemoveAllLocations = new androidx.room.SharedSQLiteStatement(__db) {
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public String createQuery() {
                String _query = "DELETE FROM tbl_location";
                return _query;
            }
        };
        // Same shared-statement pattern, applied to tbl_location2.
        this.__preparedStmtOfRemoveAllLocation = new androidx.room.SharedSQLiteStatement(__db) {
            @java.lang.Override()
            @org.jetbrains.annotations.NotNull()
            public String createQuery() {
                String _query = "DELETE FROM tbl_location2";
                return _query;
            }
        };
    }

    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.Long insertLocation(@org.jetbrains.annotations.NotNull()
    MyLocation myLocation) {
        // Room's check that this blocking call is not made from within a suspending transaction;
        // it throws if it is.
        __db.assertNotSuspendingTransaction();
        // endTransaction commits only if setTransactionSuccessful ran first. If the insert throws,
        // for example on a duplicate id under OR ABORT, the finally block ends the transaction
        // without that flag and the insert is rolled back.
        __db.beginTransaction();
        try {
            // insertAndReturnId executes the bound INSERT and returns the row id SQLite reports
            // for the inserted row.
            java.lang.Long _result = __insertionAdapterOfMyLocation.insertAndReturnId(myLocation);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @java.lang.Override()
    public void insertLocation(@org.jetbrains.annotations.NotNull()
    java.util.List<com.elnemex.database.location.MyLocation1> myLocation) {
        __db.assertNotSuspendingTransaction();
        // The whole list shares one transaction: a failure on any element rolls back the elements
        // already inserted, and an empty list commits nothing.
        __db.beginTransaction();
        try {
            // Elements are inserted in list order under OR REPLACE, so a later element replaces an
            // earlier one with the same nonzero id; for example, two entities with id 5 leave one
            // row holding the second entity's values.
            __insertionAdapterOfMyLocation1.insert(myLocation);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @java.lang.Override()
    public void deleteLocation(@org.jetbrains.annotations.NotNull()
    MyLocation myLocation) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds and runs the delete for this entity; the number of deleted rows is not
            // returned, so deleting an id that is absent passes silently.
            __deletionAdapterOfMyLocation.handle(myLocation);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @java.lang.Override()
    public void updateLocation(@org.jetbrains.annotations.NotNull()
    MyLocation myLocation) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // As with delete, the affected-row count from handle is discarded, so callers cannot
            // tell whether a row matched.
            __updateAdapterOfMyLocation.handle(myLocation);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @java.lang.Override()
    public void removeAllLocations() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in finally, after
        // endTransaction, so it returns to the shared slot even when the delete throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllLocations.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete removes every row of tbl_location; its row count is ignored, and
            // an already empty table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRemoveAllLocations.release(_stmt);
        }
    }

    @java.lang.Override()
    public void removeAllLocation() {
        __db.assertNotSuspendingTransaction();
        // Same acquire, transaction and release order as removeAllLocations, here clearing
        // tbl_location2.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllLocation.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing after endTransaction keeps the compiled statement available to the next
            // caller of removeAllLocation.
            __preparedStmtOfRemoveAllLocation.release(_stmt);
        }
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.util.List<MyLocation> fetchAllLocation() {
        final java.lang.String _sql = "select * from tbl_location";
        // The query has no placeholders, so it is acquired with an argument count of 0.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // DBUtil.query runs the SELECT on the database and returns a cursor over the result; this
        // method must close that cursor itself.
        final android.database.Cursor _cursor = 
                androidx.room.util.DBUtil.query(__db, _statement, false, null)
        ;
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if the result lacks a column, so tbl_location must keep all nine of these
            // names.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfIsMockLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isMockLocation");
            // The list is presized from the cursor's row count; an empty table yields an empty
            // list, never null.
            final java.util.List<MyLocation> _result = new java.util.ArrayList<MyLocation>(_cursor.getCount());
            // moveToNext starts before the first row and returns false after the last, so each row
            // becomes one new MyLocation in table order.
            while (_cursor.moveToNext()) {
                final MyLocation _item;
                _item = new MyLocation();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final String _tmpAccuracy;
                // The isNull check preserves a stored NULL as a Java null for each text field,
                // mirroring the bindNull branches used when writing.
                if (_cursor.isNull(_cursorIndexOfAccuracy)) {
                    _tmpAccuracy = null;
                } else {
                    _tmpAccuracy = _cursor.getString(_cursorIndexOfAccuracy);
                }
                _item.setAccuracy(_tmpAccuracy);
                final String _tmpProvider;
                if (_cursor.isNull(_cursorIndexOfProvider)) {
                    _tmpProvider = null;
                } else {
                    _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
                }
                _item.setProvider(_tmpProvider);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmpDistance;
                if (_cursor.isNull(_cursorIndexOfDistance)) {
                    _tmpDistance = null;
                } else {
                    _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                }
                _item.setDistance(_tmpDistance);
                final int _tmpIsMockLocation;
                // isMockLocation is read back with getInt, matching the integer value written by
                // bindLong.
                _tmpIsMockLocation = _cursor.getInt(_cursorIndexOfIsMockLocation);
                _item.setIsMockLocation(_tmpIsMockLocation);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if the mapping throws, so neither
            // outlives this call.
            _cursor.close();
            _statement.release();
        }
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public androidx.lifecycle.LiveData<MyLocation> getLocation(final int id) {
        final java.lang.String _sql = "SELECT * FROM tbl_location WHERE id =?";
        // One placeholder for the id, so the query is acquired with an argument count of 1.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound once here; the same bound query is reused each time the LiveData
        // re-runs.
        _statement.bindLong(_argIndex, id);
        // createLiveData watches tbl_location: any change to that table re-runs call() on a
        // background executor, and the new result is posted to observers. The false argument means
        // the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new java.lang.String[] {"tbl_location"}, false, new java.util.concurrent.Callable<MyLocation>() {
            @java.lang.Override()
            @org.jetbrains.annotations.Nullable()
            public MyLocation call() throws java.lang.Exception {
                // The cursor is opened fresh on every re-run, while the bound query is shared
                // across runs.
                final android.database.Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfAccuracy = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
                    final int _cursorIndexOfProvider = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
                    final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int _cursorIndexOfIsMockLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isMockLocation");
                    final MyLocation _result;
                    // Only the first row is read; when no row has this id, whether it never
                    // existed or was deleted, observers receive null.
                    if(_cursor.moveToFirst()) {
                        _result = new MyLocation();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _result.setLatitude(_tmpLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        _result.setLongitude(_tmpLongitude);
                        final java.lang.String _tmpAccuracy;
                        if (_cursor.isNull(_cursorIndexOfAccuracy)) {
                            _tmpAccuracy = null;
                        } else {
                            _tmpAccuracy = _cursor.getString(_cursorIndexOfAccuracy);
                        }
                        _result.setAccuracy(_tmpAccuracy);
                        final java.lang.String _tmpProvider;
                        if (_cursor.isNull(_cursorIndexOfProvider)) {
                            _tmpProvider = null;
                        } else {
                            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
                        }
                        _result.setProvider(_tmpProvider);
                        final java.lang.String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        _result.setAddress(_tmpAddress);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        _result.setTime(_tmpTime);
                        final java.lang.String _tmpDistance;
                        if (_cursor.isNull(_cursorIndexOfDistance)) {
                            _tmpDistance = null;
                        } else {
                            _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                        }
                        _result.setDistance(_tmpDistance);
                        final int _tmpIsMockLocation;
                        _tmpIsMockLocation = _cursor.getInt(_cursorIndexOfIsMockLocation);
                        _result.setIsMockLocation(_tmpIsMockLocation);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run, but the query is kept, because later
                    // invalidations need it again.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is released only when the Callable is garbage-collected, since it has
                // to stay bound for as long as the LiveData may re-run.
                _statement.release();
            }
        });
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.util.List<MyLocation1> getTable1LocData() {
        // Reads tbl_location but maps the rows into MyLocation1. isMockLocation is not read, and
        // dailyTranId is never set on these items.
        final java.lang.String _sql = "SELECT * FROM tbl_location";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Only the eight columns that MyLocation1 shares with tbl_location are resolved; each
            // must exist, or getColumnIndexOrThrow throws.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfAccuracy = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfProvider = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
            final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            // An empty tbl_location gives an empty list.
            final java.util.List<MyLocation1> _result = new java.util.ArrayList<MyLocation1>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MyLocation1 _item;
                _item = new MyLocation1();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final String _tmpAccuracy;
                if (_cursor.isNull(_cursorIndexOfAccuracy)) {
                    _tmpAccuracy = null;
                } else {
                    _tmpAccuracy = _cursor.getString(_cursorIndexOfAccuracy);
                }
                _item.setAccuracy(_tmpAccuracy);
                final String _tmpProvider;
                if (_cursor.isNull(_cursorIndexOfProvider)) {
                    _tmpProvider = null;
                } else {
                    _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
                }
                _item.setProvider(_tmpProvider);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmpDistance;
                if (_cursor.isNull(_cursorIndexOfDistance)) {
                    _tmpDistance = null;
                } else {
                    _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                }
                _item.setDistance(_tmpDistance);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.util.List<MyLocation1> getLocData() {
        // Full read of tbl_location2, including dailyTranId, in table order.
        final java.lang.String _sql = "SELECT * FROM tbl_location2";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfAccuracy = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfProvider = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
            final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            // dailyTranId exists only in tbl_location2, which is why this method resolves a ninth
            // column that getTable1LocData does not.
            final int _cursorIndexOfDailyTranId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dailyTranId");
            // Presized from the row count; an empty tbl_location2 returns an empty list.
            final java.util.List<MyLocation1> _result = new java.util.ArrayList<MyLocation1>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MyLocation1 _item;
                _item = new MyLocation1();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final String _tmpAccuracy;
                if (_cursor.isNull(_cursorIndexOfAccuracy)) {
                    _tmpAccuracy = null;
                } else {
                    _tmpAccuracy = _cursor.getString(_cursorIndexOfAccuracy);
                }
                _item.setAccuracy(_tmpAccuracy);
                final String _tmpProvider;
                if (_cursor.isNull(_cursorIndexOfProvider)) {
                    _tmpProvider = null;
                } else {
                    _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
                }
                _item.setProvider(_tmpProvider);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmpDistance;
                if (_cursor.isNull(_cursorIndexOfDistance)) {
                    _tmpDistance = null;
                } else {
                    _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                }
                _item.setDistance(_tmpDistance);
                final String _tmpDailyTranId;
                if (_cursor.isNull(_cursorIndexOfDailyTranId)) {
                    _tmpDailyTranId = null;
                } else {
                    _tmpDailyTranId = _cursor.getString(_cursorIndexOfDailyTranId);
                }
                _item.setDailyTranId(_tmpDailyTranId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.String getDailyTranID() {
        // The query selects dailyTranId from every row, but only the first row is used. With no
        // ORDER BY, which row's value is returned when tbl_location2 holds several rows is left to
        // SQLite.
        final java.lang.String _sql = "SELECT dailyTranId FROM tbl_location2";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final java.lang.String _result;
            // null is returned both when the table is empty and when the first row's dailyTranId
            // is NULL, so a null result does not tell callers which case occurred.
            if(_cursor.moveToFirst()) {
                // Index 0 is used directly because dailyTranId is the only selected column.
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public MyLocation getLastLocation() {
        // Descending id order with LIMIT 1 yields the row with the highest id; for example, with
        // ids 3, 7 and 5 stored, row 7 is returned.
        final java.lang.String _sql = "SELECT * FROM tbl_location ORDER BY id DESC LIMIT 1";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfAccuracy = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfProvider = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
            final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            // All nine tbl_location columns are resolved, so the result carries isMockLocation as
            // fetchAllLocation does.
            final int _cursorIndexOfIsMockLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isMockLocation");
            final MyLocation _result;
            // moveToFirst fails only when tbl_location is empty, and in that case the method
            // returns null.
            if(_cursor.moveToFirst()) {
                _result = new MyLocation();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _result.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _result.setLongitude(_tmpLongitude);
                final java.lang.String _tmpAccuracy;
                if (_cursor.isNull(_cursorIndexOfAccuracy)) {
                    _tmpAccuracy = null;
                } else {
                    _tmpAccuracy = _cursor.getString(_cursorIndexOfAccuracy);
                }
                _result.setAccuracy(_tmpAccuracy);
                final java.lang.String _tmpProvider;
                if (_cursor.isNull(_cursorIndexOfProvider)) {
                    _tmpProvider = null;
                } else {
                    _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
                }
                _result.setProvider(_tmpProvider);
                final java.lang.String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _result.setAddress(_tmpAddress);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
                final java.lang.String _tmpDistance;
                if (_cursor.isNull(_cursorIndexOfDistance)) {
                    _tmpDistance = null;
                } else {
                    _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                }
                _result.setDistance(_tmpDistance);
                final int _tmpIsMockLocation;
                _tmpIsMockLocation = _cursor.getInt(_cursorIndexOfIsMockLocation);
                _result.setIsMockLocation(_tmpIsMockLocation);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Cursor and query are freed in finally, even when the mapping throws.
            _statement.release();
        }
    }

    // Returns an empty list, because every column here maps straight to int, long, double or
    // String, so no type converters are required.
    @org.jetbrains.annotations.NotNull()
    public static java.util.List<java.lang.Class<?>> getRequiredConverters() {
        return java.util.Collections.emptyList();
    }
}
