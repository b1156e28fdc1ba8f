/*
 * Groups a subcategory id and name with a list of Product objects and exposes them through getters
 * only.
 */
package com.elnemex.model;

import java.util.ArrayList;

public class Subcategory {

    String fld_subcategory_id;
    String fld_subcategory_name;

    /**
     * Returns the stored list itself, not a copy; null if it was never assigned.
     */
    public ArrayList<Product> getProducts() {
        return products;
    }

    ArrayList<Product> products;


    public String getFld_subcategory_id() {
        return fld_subcategory_id;
    }

    public String getFld_subcategory_name() {
        return fld_subcategory_name;
    }

    /**
     * Returns the name as stored, null included.
     */
    @Override
    public String toString() {
        return fld_subcategory_name;
    }
}
