/*
 * Carries one product line whose name, package name, id, rate and discount are fixed by the
 * constructor. Quantity, amount and extra discount are filled in later through setters. Every
 * value except the id is a String, so any arithmetic on rate, discount or amount needs parsing
 * first.
 */
package com.elnemex.model;

public class ProductSave {

    public ProductSave(String productName,String productPackageName,long productId,String productRate,String productDiscount) {
        this.productName = productName;
        this.productPackageName=productPackageName;
        this.productId = productId;
        this.productRate=productRate;
        this.productDiscount=productDiscount;
    }

    String productName;

    public void setProductExtraDiscount(String productExtraDiscount) {
        this.productExtraDiscount = productExtraDiscount;
    }

    /**
     * Quantity, amount and extra discount have setters but no getters in this class, so they can
     * be read only through the package-private fields.
     */
    String productQty;
    String productAmount;

    String productExtraDiscount;

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    public String getProductDiscount() {
        return productDiscount;
    }

    String productDiscount;
    public String getProductRate() {
        return productRate;
    }

    String productRate;


    /**
     * Set only by the constructor and has no getter here.
     */
    long productId;

    public void setProductQty(String productQty) {
        this.productQty = productQty;
    }

    public String getProductName() {
        return productName;
    }

    String productPackageName;

    public String getProductPackageName() {
        return productPackageName;
    }
}
