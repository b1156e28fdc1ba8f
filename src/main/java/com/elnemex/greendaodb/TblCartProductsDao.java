/*
 * Maps TblCartProducts objects to rows of the TBL_CART_PRODUCTS table for the greenDAO base class
 * AbstractDao. The Properties ordinals, the column order in createTable and the bind positions all
 * follow one layout: index i is column i of a read and parameter i+1 of a write. bindValues writes
 * entity fields into a statement, and readKey and both readEntity methods read cursor columns
 * back. updateKeyAfterInsert, getKey and hasKey let the base class track rows by the
 * productDetailsId key. A change to one field must be made in every one of these places.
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
 * Long is the key type, matching productDetailsId and the INTEGER PRIMARY KEY column.
 */
public class TblCartProductsDao extends AbstractDao<TblCartProducts, Long> {

    public static final String TABLENAME = "TBL_CART_PRODUCTS";

    /**
     * Each Property carries the column index used by readEntity, the Java type, the field name, a
     * flag that is true only for the primary key, and the column name; these can be used to build
     * queries.
     */
    public static class Properties {
        public final static Property ProductDetailsId = new Property(0, Long.class, "productDetailsId", true, "PRODUCT_DETAILS_ID");
        public final static Property ProductId = new Property(1, Long.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductName = new Property(2, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property CategoryId = new Property(3, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ProductImage = new Property(4, String.class, "productImage", false, "PRODUCT_IMAGE");
        public final static Property ProductDescription = new Property(5, String.class, "productDescription", false, "PRODUCT_DESCRIPTION");
        public final static Property PackingSize = new Property(6, String.class, "packingSize", false, "PACKING_SIZE");
        public final static Property Mrp = new Property(7, Float.class, "mrp", false, "MRP");
        public final static Property TotalAmount = new Property(8, Float.class, "totalAmount", false, "TOTAL_AMOUNT");
        public final static Property CaseQuantity = new Property(9, Integer.class, "caseQuantity", false, "CASE_QUANTITY");
        public final static Property UnitsPerCase = new Property(10, Integer.class, "unitsPerCase", false, "UNITS_PER_CASE");
        public final static Property Quantity = new Property(11, Integer.class, "quantity", false, "QUANTITY");
        public final static Property IsQuantitySelected = new Property(12, Boolean.class, "isQuantitySelected", false, "IS_QUANTITY_SELECTED");
    }


    /**
     * Builds a DAO with no session, so it is not registered anywhere; DaoSession uses the
     * two-argument form.
     */
    public TblCartProductsDao(DaoConfig config) {
        super(config);
    }
    
    public TblCartProductsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement is a no-op when the table is already there, instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, an INTEGER PRIMARY KEY column is the rowid, so inserting a row with this
        // column left NULL makes SQLite assign the key. Column order here must stay in step with
        // the Properties ordinals and the bind positions.
        db.execSQL("CREATE TABLE " + constraint + "\"TBL_CART_PRODUCTS\" (" +
                "\"PRODUCT_DETAILS_ID\" INTEGER PRIMARY KEY ," + // 0: productDetailsId
                "\"PRODUCT_ID\" INTEGER," + // 1: productId
                "\"PRODUCT_NAME\" TEXT," + // 2: productName
                "\"CATEGORY_ID\" INTEGER," + // 3: categoryId
                "\"PRODUCT_IMAGE\" TEXT," + // 4: productImage
                "\"PRODUCT_DESCRIPTION\" TEXT," + // 5: productDescription
                "\"PACKING_SIZE\" TEXT," + // 6: packingSize
                "\"MRP\" REAL," + // 7: mrp
                "\"TOTAL_AMOUNT\" REAL," + // 8: totalAmount
                "\"CASE_QUANTITY\" INTEGER," + // 9: caseQuantity
                "\"UNITS_PER_CASE\" INTEGER," + // 10: unitsPerCase
                "\"QUANTITY\" INTEGER," + // 11: quantity
                "\"IS_QUANTITY_SELECTED\" INTEGER);"); // 12: isQuantitySelected
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails inside execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TBL_CART_PRODUCTS\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TblCartProducts entity) {
        // Statements can be reused for several entities, and unbound SQLite parameters read as
        // NULL. Clearing first makes each null field below become NULL, instead of keeping the
        // value bound for the previous entity.
        stmt.clearBindings();
 
        Long productDetailsId = entity.getProductDetailsId();
        if (productDetailsId != null) {
            // A null key is left unbound, so on insert SQLite assigns the row id, which
            // updateKeyAfterInsert then copies back.
            stmt.bindLong(1, productDetailsId);
        }
 
        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(2, productId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(3, productName);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            // Integer fields are widened to long for bindLong; the column is INTEGER.
            stmt.bindLong(4, categoryId);
        }
 
        String productImage = entity.getProductImage();
        if (productImage != null) {
            stmt.bindString(5, productImage);
        }
 
        String productDescription = entity.getProductDescription();
        if (productDescription != null) {
            stmt.bindString(6, productDescription);
        }
 
        String packingSize = entity.getPackingSize();
        if (packingSize != null) {
            stmt.bindString(7, packingSize);
        }
 
        Float mrp = entity.getMrp();
        if (mrp != null) {
            // The Float is widened to double for binding, so the stored REAL keeps the float's
            // exact binary value; for example 0.1f is stored as 0.10000000149011612.
            stmt.bindDouble(8, mrp);
        }
 
        Float totalAmount = entity.getTotalAmount();
        if (totalAmount != null) {
            stmt.bindDouble(9, totalAmount);
        }
 
        Integer caseQuantity = entity.getCaseQuantity();
        if (caseQuantity != null) {
            stmt.bindLong(10, caseQuantity);
        }
 
        Integer unitsPerCase = entity.getUnitsPerCase();
        if (unitsPerCase != null) {
            stmt.bindLong(11, unitsPerCase);
        }
 
        Integer quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindLong(12, quantity);
        }
 
        Boolean isQuantitySelected = entity.getIsQuantitySelected();
        if (isQuantitySelected != null) {
            // Booleans have no SQL type here, so true is stored as 1 and false as 0 in an INTEGER
            // column.
            stmt.bindLong(13, isQuantitySelected ? 1L: 0L);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TblCartProducts entity) {
        // Same binding as the DatabaseStatement overload above, for a plain Android
        // SQLiteStatement; the two must be kept identical.
        stmt.clearBindings();
 
        Long productDetailsId = entity.getProductDetailsId();
        if (productDetailsId != null) {
            stmt.bindLong(1, productDetailsId);
        }
 
        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(2, productId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(3, productName);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(4, categoryId);
        }
 
        String productImage = entity.getProductImage();
        if (productImage != null) {
            stmt.bindString(5, productImage);
        }
 
        String productDescription = entity.getProductDescription();
        if (productDescription != null) {
            stmt.bindString(6, productDescription);
        }
 
        String packingSize = entity.getPackingSize();
        if (packingSize != null) {
            stmt.bindString(7, packingSize);
        }
 
        Float mrp = entity.getMrp();
        if (mrp != null) {
            stmt.bindDouble(8, mrp);
        }
 
        Float totalAmount = entity.getTotalAmount();
        if (totalAmount != null) {
            stmt.bindDouble(9, totalAmount);
        }
 
        Integer caseQuantity = entity.getCaseQuantity();
        if (caseQuantity != null) {
            stmt.bindLong(10, caseQuantity);
        }
 
        Integer unitsPerCase = entity.getUnitsPerCase();
        if (unitsPerCase != null) {
            stmt.bindLong(11, unitsPerCase);
        }
 
        Integer quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindLong(12, quantity);
        }
 
        Boolean isQuantitySelected = entity.getIsQuantitySelected();
        if (isQuantitySelected != null) {
            stmt.bindLong(13, isQuantitySelected ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, and the key is the first
        // of them; a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * @inheritdoc
     */
    @Override
    public TblCartProducts readEntity(Cursor cursor, int offset) {
        // Every column is read at offset plus its index. For example, with offset 3 the key is
        // read at 3 and productName at 5. A NULL column becomes a null field. REAL values come
        // back through getFloat, narrowing them to float. The flag is true for any non-zero stored
        // value.
        TblCartProducts entity = new TblCartProducts(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // productDetailsId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // productId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // categoryId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productImage
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // productDescription
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // packingSize
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // mrp
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // totalAmount
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // caseQuantity
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // unitsPerCase
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // quantity
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0 // isQuantitySelected
        );
        // The new entity goes back to the base class with no further checks on its fields.
        return entity;
    }
     
    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, TblCartProducts entity, int offset) {
        // Uses the same mapping as the other readEntity but overwrites the fields of an existing
        // object. Columns that are NULL set the matching field to null rather than leaving it as
        // it was.
        entity.setProductDetailsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProductName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setProductImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPackingSize(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMrp(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setTotalAmount(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setCaseQuantity(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setUnitsPerCase(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setQuantity(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setIsQuantitySelected(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
     }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(TblCartProducts entity, long rowId) {
        // Writes the row id SQLite assigned into the entity, so an entity inserted with a null key
        // holds it afterwards; if SQLite assigned 7, productDetailsId becomes 7 and hasKey turns
        // true.
        entity.setProductDetailsId(rowId);
        return rowId;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(TblCartProducts entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getProductDetailsId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TblCartProducts entity) {
        // Unlike getKey, there is no null check here, so a null entity throws a
        // NullPointerException.
        return entity.getProductDetailsId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true for every entity, telling the base class that entities of this type may be
        // written to; updateKeyAfterInsert and the second readEntity both change fields of
        // existing objects.
        return true;
    }
    
}
