/*
 * One category with its id, its name and its nested lists of products and subcategories. toString
 * returns the name, and either list may be null when the JSON omits it.
 */
package com.elnemex.model;

import java.util.ArrayList;

public class Category {
    ArrayList<Product> products;
    int fld_category_id;
    ArrayList<Subcategory> subcategories;
    String fld_category_name;
    public ArrayList<Product> getProducts() {
        return products;
    }

    public ArrayList<Subcategory> getSubcategories() {
        return subcategories;
    }

    public int getFld_category_id() {
        return fld_category_id;
    }

    public String getFld_category_name() {
        return fld_category_name;
    }

    @Override
    public String toString() {
        return fld_category_name;
    }

}
