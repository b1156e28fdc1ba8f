package com.elnemex.model;

/**
 * One packing of a product with its rate, as sent inside ProductMaster.productDetails; the
 * farmer form also builds it from a product id and name alone. quantity (cases), totalQuantity
 * (units) and totalAmount are the order screen's own state for the row and are not sent by the
 * server.
 */
public class ProductDetails {
    long fld_product_details_id;
    String fld_product_id, fld_product_name, fld_packing, fld_unit, fld_mrp;
    float fld_rate_with_gst;
    int fld_units_per_case;

    int quantity, totalQuantity;
    float totalAmount;

    public ProductDetails() {
    }

    public ProductDetails(String fld_product_id, String fld_product_name) {
        this.fld_product_id = fld_product_id;
        this.fld_product_name = fld_product_name;
    }

    public long getFld_product_details_id() {
        return fld_product_details_id;
    }

    public String getFld_product_id() {
        return fld_product_id;
    }

    public String getFld_product_name() {
        return fld_product_name;
    }

    public String getFld_packing() {
        return fld_packing;
    }

    public String getFld_unit() {
        return fld_unit;
    }

    public String getFld_mrp() {
        return fld_mrp;
    }

    public float getFld_rate_with_gst() {
        return fld_rate_with_gst;
    }

    public int getFld_units_per_case() {
        return fld_units_per_case;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }
}
