/*
 * Maps TblStockProducts objects to rows of TBL_STOCK_PRODUCTS for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, the bindValues overloads copy an entity's thirteen
 * fields into statement parameters, and the readEntity and readKey methods turn cursor rows back
 * into objects. All of them rely on one shared column order given by the Properties ordinals: the
 * parameter index is the ordinal plus one, and the cursor column is offset plus ordinal. The Long
 * stockId is the key, and after an insert the row id assigned by SQLite is written back into the
 * entity. Null fields travel as SQL NULL in both directions.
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
 * DAO for table "TBL_STOCK_PRODUCTS".
*/
public class TblStockProductsDao extends AbstractDao<TblStockProducts, Long> {

    /**
     * Holds the same name as the quoted literal in createTable and dropTable. Those SQL strings
     * repeat the name instead of using this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "TBL_STOCK_PRODUCTS";

    /**
     * Properties of entity TblStockProducts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinals 0 to 12 fix each column's position, and StockId is the only property flagged as
         * primary key. Changing an ordinal without the matching bind index, cursor position and
         * CREATE TABLE order would shift every value after it into the wrong field.
         */
        public final static Property StockId = new Property(0, Long.class, "stockId", true, "STOCK_ID");
        public final static Property ProductId = new Property(1, Integer.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductDetailsId = new Property(2, Integer.class, "productDetailsId", false, "PRODUCT_DETAILS_ID");
        public final static Property CategoryId = new Property(3, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ProductName = new Property(4, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property OpeningStock = new Property(5, Float.class, "openingStock", false, "OPENING_STOCK");
        public final static Property ClosingStock = new Property(6, Float.class, "closingStock", false, "CLOSING_STOCK");
        public final static Property ClosingStockCases = new Property(7, Float.class, "closingStockCases", false, "CLOSING_STOCK_CASES");
        public final static Property ClosingStockUnits = new Property(8, Float.class, "closingStockUnits", false, "CLOSING_STOCK_UNITS");
        public final static Property UnitsPerCase = new Property(9, Float.class, "unitsPerCase", false, "UNITS_PER_CASE");
        public final static Property StockDate = new Property(10, String.class, "stockDate", false, "STOCK_DATE");
        public final static Property IsStockInserted = new Property(11, String.class, "isStockInserted", false, "IS_STOCK_INSERTED");
        public final static Property TotalDispatchQty = new Property(12, String.class, "totalDispatchQty", false, "TOTAL_DISPATCH_QTY");
    }


    public TblStockProductsDao(DaoConfig config) {
        super(config);
    }
    
    public TblStockProductsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated creation into a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STOCK_ID is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns one when a
        // row is inserted with it NULL. The Float quantities become REAL columns, and the date,
        // flag and dispatch fields become TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"TBL_STOCK_PRODUCTS\" (" +
                "\"STOCK_ID\" INTEGER PRIMARY KEY ," + // 0: stockId
                "\"PRODUCT_ID\" INTEGER," + // 1: productId
                "\"PRODUCT_DETAILS_ID\" INTEGER," + // 2: productDetailsId
                "\"CATEGORY_ID\" INTEGER," + // 3: categoryId
                "\"PRODUCT_NAME\" TEXT," + // 4: productName
                "\"OPENING_STOCK\" REAL," + // 5: openingStock
                "\"CLOSING_STOCK\" REAL," + // 6: closingStock
                "\"CLOSING_STOCK_CASES\" REAL," + // 7: closingStockCases
                "\"CLOSING_STOCK_UNITS\" REAL," + // 8: closingStockUnits
                "\"UNITS_PER_CASE\" REAL," + // 9: unitsPerCase
                "\"STOCK_DATE\" TEXT," + // 10: stockDate
                "\"IS_STOCK_INSERTED\" TEXT," + // 11: isStockInserted
                "\"TOTAL_DISPATCH_QTY\" TEXT);"); // 12: totalDispatchQty
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TBL_STOCK_PRODUCTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TblStockProducts entity) {
        // A statement keeps its earlier bindings across uses. Clearing first makes any field
        // skipped below as null go in as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long stockId = entity.getStockId();
        if (stockId != null) {
            // A null stockId leaves parameter 1 as NULL, which lets SQLite choose the key for a
            // new row.
            stmt.bindLong(1, stockId);
        }
 
        Integer productId = entity.getProductId();
        if (productId != null) {
            // The Integer ids are widened to long for bindLong, and every int value fits
            // unchanged.
            stmt.bindLong(2, productId);
        }
 
        Integer productDetailsId = entity.getProductDetailsId();
        if (productDetailsId != null) {
            stmt.bindLong(3, productDetailsId);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(4, categoryId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(5, productName);
        }
 
        Float openingStock = entity.getOpeningStock();
        if (openingStock != null) {
            // Float is widened to double for bindDouble. For example, 1.1f is stored as
            // 1.100000023841858, and getFloat later narrows it back to 1.1f.
            stmt.bindDouble(6, openingStock);
        }
 
        Float closingStock = entity.getClosingStock();
        if (closingStock != null) {
            stmt.bindDouble(7, closingStock);
        }
 
        Float closingStockCases = entity.getClosingStockCases();
        if (closingStockCases != null) {
            stmt.bindDouble(8, closingStockCases);
        }
 
        Float closingStockUnits = entity.getClosingStockUnits();
        if (closingStockUnits != null) {
            stmt.bindDouble(9, closingStockUnits);
        }
 
        Float unitsPerCase = entity.getUnitsPerCase();
        if (unitsPerCase != null) {
            stmt.bindDouble(10, unitsPerCase);
        }
 
        String stockDate = entity.getStockDate();
        if (stockDate != null) {
            // Text fields use bindString, so the value is stored exactly as the caller wrote it,
            // with no date conversion.
            stmt.bindString(11, stockDate);
        }
 
        String isStockInserted = entity.getIsStockInserted();
        if (isStockInserted != null) {
            stmt.bindString(12, isStockInserted);
        }
 
        String totalDispatchQty = entity.getTotalDispatchQty();
        if (totalDispatchQty != null) {
            stmt.bindString(13, totalDispatchQty);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but against Android's SQLiteStatement
     * directly. The two must stay identical in index and type whenever a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TblStockProducts entity) {
        stmt.clearBindings();
 
        Long stockId = entity.getStockId();
        if (stockId != null) {
            stmt.bindLong(1, stockId);
        }
 
        Integer productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(2, productId);
        }
 
        Integer productDetailsId = entity.getProductDetailsId();
        if (productDetailsId != null) {
            stmt.bindLong(3, productDetailsId);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(4, categoryId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(5, productName);
        }
 
        Float openingStock = entity.getOpeningStock();
        if (openingStock != null) {
            stmt.bindDouble(6, openingStock);
        }
 
        Float closingStock = entity.getClosingStock();
        if (closingStock != null) {
            stmt.bindDouble(7, closingStock);
        }
 
        Float closingStockCases = entity.getClosingStockCases();
        if (closingStockCases != null) {
            stmt.bindDouble(8, closingStockCases);
        }
 
        Float closingStockUnits = entity.getClosingStockUnits();
        if (closingStockUnits != null) {
            stmt.bindDouble(9, closingStockUnits);
        }
 
        Float unitsPerCase = entity.getUnitsPerCase();
        if (unitsPerCase != null) {
            stmt.bindDouble(10, unitsPerCase);
        }
 
        String stockDate = entity.getStockDate();
        if (stockDate != null) {
            stmt.bindString(11, stockDate);
        }
 
        String isStockInserted = entity.getIsStockInserted();
        if (isStockInserted != null) {
            stmt.bindString(12, isStockInserted);
        }
 
        String totalDispatchQty = entity.getTotalDispatchQty();
        if (totalDispatchQty != null) {
            stmt.bindString(13, totalDispatchQty);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first column, which sits at offset itself. A NULL there
        // gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TblStockProducts readEntity(Cursor cursor, int offset) {
        // Builds the entity through the thirteen-argument constructor, whose parameters follow the
        // column order, so stockDate (offset+10) comes before isStockInserted (offset+11). Each
        // column is checked with isNull first because the primitive cursor getters cannot return
        // null. Example: with offset 0, productName comes from column 4, and with offset 5 it
        // comes from column 9.
        TblStockProducts entity = new TblStockProducts(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // stockId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // productId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // productDetailsId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // categoryId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productName
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // openingStock
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // closingStock
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // closingStockCases
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // closingStockUnits
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // unitsPerCase
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // stockDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // isStockInserted
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // totalDispatchQty
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TblStockProducts entity, int offset) {
        // Refills an existing object from the row, its key included, using the same positions as
        // the constructor path above.
        entity.setStockId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setProductDetailsId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCategoryId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setProductName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOpeningStock(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setClosingStock(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setClosingStockCases(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setClosingStockUnits(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setUnitsPerCase(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setStockDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsStockInserted(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTotalDispatchQty(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TblStockProducts entity, long rowId) {
        // rowId is SQLite's row id for the new row, and because STOCK_ID is INTEGER PRIMARY KEY it
        // equals the stored key. Copying it into the entity keeps the object and the row in
        // agreement: an entity inserted with a null stockId holds 42 afterwards if SQLite assigned
        // row 42.
        entity.setStockId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TblStockProducts entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getStockId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TblStockProducts entity) {
        // Unlike getKey, this has no null check, so entity must be non-null. It returns true once
        // a key is set, for example after an insert has written the row id back.
        return entity.getStockId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares these entities updatable, which fits the setters used by the
        // readEntity overload that refills an existing object.
        return true;
    }
    
}
