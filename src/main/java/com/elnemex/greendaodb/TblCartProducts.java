/*
 * Holds one cart row in memory: a Long key, product details, two Float amounts, three Integer
 * counts and a Boolean flag. TblCartProductsDao moves these fields to and from the
 * TBL_CART_PRODUCTS table. On write it reads them through the getters, and on read it fills them
 * through the full constructor or the setters. Every field is a boxed type, so any of them can be
 * null, and null stands for SQL NULL in the table. The class implements Serializable, and every
 * field type it holds is Serializable too.
 */
package com.elnemex.greendaodb;

public class TblCartProducts implements java.io.Serializable {

    /**
     * Row key; it is null until the entity is first inserted, when the DAO's updateKeyAfterInsert
     * writes the assigned row id here.
     */
    private Long productDetailsId;
    private Long productId;
    private String productName;
    private Integer categoryId;
    private String productImage;
    private String productDescription;
    private String packingSize;
    private Float mrp;
    private Float totalAmount;
    private Integer caseQuantity;
    private Integer unitsPerCase;
    private Integer quantity;
    /**
     * Stored as INTEGER 1 or 0 by the DAO and read back as true for any non-zero value.
     */
    private Boolean isQuantitySelected;

    /**
     * Leaves every field null, including the key, so an insert of a new instance lets the database
     * pick the key.
     */
    public TblCartProducts() {
    }

    public TblCartProducts(Long productDetailsId) {
        this.productDetailsId = productDetailsId;
    }

    /**
     * The parameter order matches column indexes 0 to 12 in TblCartProductsDao, which relies on it
     * when it builds an entity from a cursor row.
     */
    public TblCartProducts(Long productDetailsId, Long productId, String productName, Integer categoryId, String productImage, String productDescription, String packingSize, Float mrp, Float totalAmount, Integer caseQuantity, Integer unitsPerCase, Integer quantity, Boolean isQuantitySelected) {
        this.productDetailsId = productDetailsId;
        this.productId = productId;
        this.productName = productName;
        this.categoryId = categoryId;
        this.productImage = productImage;
        this.productDescription = productDescription;
        this.packingSize = packingSize;
        this.mrp = mrp;
        this.totalAmount = totalAmount;
        this.caseQuantity = caseQuantity;
        this.unitsPerCase = unitsPerCase;
        this.quantity = quantity;
        this.isQuantitySelected = isQuantitySelected;
    }

    public Long getProductDetailsId() {
        return productDetailsId;
    }

    /**
     * TblCartProductsDao's getKey and hasKey read this field, so changing it changes which key the
     * DAO sees for this entity.
     */
    public void setProductDetailsId(Long productDetailsId) {
        this.productDetailsId = productDetailsId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getPackingSize() {
        return packingSize;
    }

    public void setPackingSize(String packingSize) {
        this.packingSize = packingSize;
    }

    public Float getMrp() {
        return mrp;
    }

    public void setMrp(Float mrp) {
        this.mrp = mrp;
    }

    public Float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getCaseQuantity() {
        return caseQuantity;
    }

    public void setCaseQuantity(Integer caseQuantity) {
        this.caseQuantity = caseQuantity;
    }

    public Integer getUnitsPerCase() {
        return unitsPerCase;
    }

    public void setUnitsPerCase(Integer unitsPerCase) {
        this.unitsPerCase = unitsPerCase;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Boolean getIsQuantitySelected() {
        return isQuantitySelected;
    }

    public void setIsQuantitySelected(Boolean isQuantitySelected) {
        this.isQuantitySelected = isQuantitySelected;
    }

}
