/*
 * Maps TblLocationMaster objects to rows of the TBL_LOCATION_MASTER SQLite table for greenDAO's
 * AbstractDao. AbstractDao calls the methods here to create the table, to bind an entity's seven
 * values into statements and to turn cursor rows back into entities. Each column has one fixed
 * position, and four places share it: the Properties ordinals, the CREATE TABLE column order, the
 * 1-based bind indices (ordinal plus one) and the cursor positions (offset plus ordinal). Adding
 * or reordering a column therefore means changing all four together. The key is an Integer id, and
 * null fields are stored as SQL NULL and read back as null.
 */
package com.elnemex.greendaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TBL_LOCATION_MASTER".
*/
public class TblLocationMasterDao extends AbstractDao<TblLocationMaster, Integer> {

    /**
     * Holds the same name as the quoted literal in createTable and dropTable. Those SQL strings
     * repeat the name instead of using this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "TBL_LOCATION_MASTER";

    /**
     * Properties of entity TblLocationMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Each Property gives the ordinal, the Java type, the field name, the primary-key flag and
         * the column name. The ordinal is the column's position for the bind and read methods
         * below, and Id is the only property flagged as primary key.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
        public final static Property Latitude = new Property(1, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Date = new Property(3, Long.class, "date", false, "DATE");
        public final static Property LocationDiffByHaversine = new Property(4, Double.class, "locationDiffByHaversine", false, "LOCATION_DIFF_BY_HAVERSINE");
        public final static Property LocationDiffByInverse = new Property(5, Double.class, "locationDiffByInverse", false, "LOCATION_DIFF_BY_INVERSE");
        public final static Property LocationDiffByAndroid = new Property(6, Double.class, "locationDiffByAndroid", false, "LOCATION_DIFF_BY_ANDROID");
    }


    public TblLocationMasterDao(DaoConfig config) {
        super(config);
    }
    
    public TblLocationMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, which SQLite uses as the rowid, so a row inserted with ID
        // left NULL gets an id from SQLite. DATE is an INTEGER column holding the Long date.
        db.execSQL("CREATE TABLE " + constraint + "\"TBL_LOCATION_MASTER\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LATITUDE\" REAL," + // 1: latitude
                "\"LONGITUDE\" REAL," + // 2: longitude
                "\"DATE\" INTEGER," + // 3: date
                "\"LOCATION_DIFF_BY_HAVERSINE\" REAL," + // 4: locationDiffByHaversine
                "\"LOCATION_DIFF_BY_INVERSE\" REAL," + // 5: locationDiffByInverse
                "\"LOCATION_DIFF_BY_ANDROID\" REAL);"); // 6: locationDiffByAndroid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TBL_LOCATION_MASTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TblLocationMaster entity) {
        // A statement keeps its earlier bindings across uses. Clearing first makes any field
        // skipped below as null go in as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, so property ordinal 0 goes to parameter 1, and so on up to
            // ordinal 6 at parameter 7.
            stmt.bindLong(1, id);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(2, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(3, longitude);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date);
        }
 
        Double locationDiffByHaversine = entity.getLocationDiffByHaversine();
        if (locationDiffByHaversine != null) {
            stmt.bindDouble(5, locationDiffByHaversine);
        }
 
        Double locationDiffByInverse = entity.getLocationDiffByInverse();
        if (locationDiffByInverse != null) {
            stmt.bindDouble(6, locationDiffByInverse);
        }
 
        Double locationDiffByAndroid = entity.getLocationDiffByAndroid();
        if (locationDiffByAndroid != null) {
            stmt.bindDouble(7, locationDiffByAndroid);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but against Android's SQLiteStatement
     * directly. Both overloads must be kept in step when a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TblLocationMaster entity) {
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(2, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(3, longitude);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date);
        }
 
        Double locationDiffByHaversine = entity.getLocationDiffByHaversine();
        if (locationDiffByHaversine != null) {
            stmt.bindDouble(5, locationDiffByHaversine);
        }
 
        Double locationDiffByInverse = entity.getLocationDiffByInverse();
        if (locationDiffByInverse != null) {
            stmt.bindDouble(6, locationDiffByInverse);
        }
 
        Double locationDiffByAndroid = entity.getLocationDiffByAndroid();
        if (locationDiffByAndroid != null) {
            stmt.bindDouble(7, locationDiffByAndroid);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns begin in the row, so
        // with offset 3 the id comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TblLocationMaster readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the seven columns starting at offset. Each column is checked
        // with isNull first because the primitive cursor getters cannot return null. Example: with
        // offset 2, latitude comes from column 3 and locationDiffByAndroid from column 8.
        TblLocationMaster entity = new TblLocationMaster(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // latitude
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // longitude
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // date
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // locationDiffByHaversine
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // locationDiffByInverse
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6) // locationDiffByAndroid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TblLocationMaster entity, int offset) {
        // Overwrites every field of an existing entity from the row, the id included, using the
        // same column positions as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setLatitude(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLocationDiffByHaversine(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setLocationDiffByInverse(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setLocationDiffByAndroid(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Integer updateKeyAfterInsert(TblLocationMaster entity, long rowId) {
        // Returns the id already on the entity and ignores rowId, leaving the entity unchanged. An
        // entity inserted with a null id therefore still holds null here.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(TblLocationMaster entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TblLocationMaster entity) {
        // Unlike getKey, this has no null check, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares these entities updatable, which fits the setters used by the
        // readEntity overload that refills an existing object.
        return true;
    }
    
}
