/*
 * Links a speciality id to a product id and an image, all as Strings. It has only getters and no
 * constructor or setters, so each value is null unless the fields are assigned directly.
 */
package com.elnemex.model;

public class ProductSpeciality {

     String fld_product_speciality_id;
     String fld_product_id;
     String fld_image;

    public String getFld_product_speciality_id() {
        return fld_product_speciality_id;
    }

    public String getFld_product_id() {
        return fld_product_id;
    }

    public String getFld_image() {
        return fld_image;
    }
}
