/*
 * Pairs a product id with a product name, both Strings, set once in the constructor.
 */
package com.elnemex.model;

public class ServiceCallProduct {

    String fld_product_id;
    String fld_product_name;

    public ServiceCallProduct(String fld_product_id, String fld_product_name) {
        this.fld_product_id = fld_product_id;
        this.fld_product_name = fld_product_name;
    }


    public String getFld_product_id() {
        return fld_product_id;
    }

    public String getFld_product_name() {
        return fld_product_name;
    }


    /**
     * Returns "" rather than null when the name is missing, so callers always receive a non-null
     * String.
     */
    @Override
    public String toString() {
        if (fld_product_name==null){
            return "";
        }else {
            return fld_product_name;

        }

    }


}
