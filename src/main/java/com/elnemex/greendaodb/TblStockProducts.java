/*
 * Holds one stock row for a product as plain fields with getters and setters, and
 * TblStockProductsDao copies it to and from TBL_STOCK_PRODUCTS. Every field is a boxed type or a
 * String, so any of them can be null, which the DAO stores as SQL NULL. The quantities are Float,
 * while stockDate, isStockInserted and totalDispatchQty are kept as text. No parsing or checking
 * of those values happens here.
 */
package com.elnemex.greendaodb;

public class TblStockProducts
{
    /**
     * Primary key. On a new object it can be left null, and TblStockProductsDao fills it with the
     * SQLite row id after insert.
     */
    private Long stockId;

    private Integer productId;

    private Integer productDetailsId;

    private Integer categoryId;

    private String productName;

    /**
     * Quantities are Float. The table stores them as REAL and reads them back through
     * Cursor.getFloat, so they keep only float precision.
     */
    private Float openingStock;

    private Float closingStock;

    private Float closingStockCases;

    private Float closingStockUnits;

    private Float unitsPerCase;

    /**
     * Text rather than a boolean, and this class enforces no format for its value.
     */
    private String isStockInserted;

    private String stockDate;

    private String totalDispatchQty;

    /**
     * Leaves every field null.
     */
    public TblStockProducts()
    {
    }

    /**
     * Sets only the key and leaves the other twelve fields null.
     */
    public TblStockProducts(Long stockId)
    {
        this.stockId = stockId;
    }

    /**
     * Arguments follow the table's column order, which puts stockDate before isStockInserted,
     * unlike the field declarations. TblStockProductsDao.readEntity passes columns 10 and 11 in
     * this order, so swapping these two parameters would exchange those two text values.
     */
    public TblStockProducts(Long stockId, Integer productId,
            Integer productDetailsId, Integer categoryId, String productName,
            Float openingStock, Float closingStock, Float closingStockCases,
            Float closingStockUnits, Float unitsPerCase, String stockDate,
            String isStockInserted, String totalDispatchQty)
    {
        this.stockId = stockId;
        this.productId = productId;
        this.productDetailsId = productDetailsId;
        this.categoryId = categoryId;
        this.productName = productName;
        this.openingStock = openingStock;
        this.closingStock = closingStock;
        this.closingStockCases = closingStockCases;
        this.closingStockUnits = closingStockUnits;
        this.unitsPerCase = unitsPerCase;
        this.stockDate = stockDate;
        this.isStockInserted = isStockInserted;
        this.totalDispatchQty = totalDispatchQty;
    }

    public Long getStockId() {
        return stockId;
    }

    public void setStockId(Long stockId) {
        this.stockId = stockId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getProductDetailsId() {
        return productDetailsId;
    }

    public void setProductDetailsId(Integer productDetailsId) {
        this.productDetailsId = productDetailsId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Float getOpeningStock() {
        return openingStock;
    }

    public void setOpeningStock(Float openingStock) {
        this.openingStock = openingStock;
    }

    public Float getClosingStock() {
        return closingStock;
    }

    public void setClosingStock(Float closingStock) {
        this.closingStock = closingStock;
    }

    public Float getClosingStockCases() {
        return closingStockCases;
    }

    public void setClosingStockCases(Float closingStockCases) {
        this.closingStockCases = closingStockCases;
    }

    public Float getClosingStockUnits() {
        return closingStockUnits;
    }

    public void setClosingStockUnits(Float closingStockUnits) {
        this.closingStockUnits = closingStockUnits;
    }

    public Float getUnitsPerCase() {
        return unitsPerCase;
    }

    public void setUnitsPerCase(Float unitsPerCase) {
        this.unitsPerCase = unitsPerCase;
    }

    public String getStockDate() {
        return stockDate;
    }

    public void setStockDate(String stockDate) {
        this.stockDate = stockDate;
    }

    public String getIsStockInserted() {
        return isStockInserted;
    }

    public void setIsStockInserted(String isStockInserted) {
        this.isStockInserted = isStockInserted;
    }

    public String getTotalDispatchQty() {
        return totalDispatchQty;
    }

    public void setTotalDispatchQty(String totalDispatchQty) {
        this.totalDispatchQty = totalDispatchQty;
    }
}
