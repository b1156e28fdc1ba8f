package com.elnemex.model;

/**
 * Product category of the order screen; the id arrives as text and is parsed where a number is
 * needed.
 */
public class ProductCategory {
    String fld_category_id, fld_category_name;

    public String getFld_category_id() {
        return fld_category_id;
    }

    public String getFld_category_name() {
        return fld_category_name;
    }
}
