/*
 * Holds one product record: id, name, descriptive texts, Hindi and Marathi translations of the
 * contents and name, a path, a category id, an MRP, a list of ProductDetails and a selected
 * position. Each constructor fills a different subset of fields. The rest keep Java defaults
 * (null, 0) until a setter runs or the package-private field is assigned directly. toString yields
 * the name, so any code that turns the object into text shows the product name.
 */
package com.elnemex.model;

import java.util.ArrayList;

public class ProductMaster {

    long fld_product_id;
    String fld_product_name;
    String fld_product_technical_details;
    String fld_product_contents;
    String fld_product_dosage;
    String fld_product_short_details;
    String fld_product_path;
    /**
     * Starts at 0 and no constructor touches it, so only setSelectedProductPosition changes it.
     */
    int selectedProductPosition=0;
    public int getSelectedProductPosition() {
        return selectedProductPosition;
    }

    public void setSelectedProductPosition(int selectedProductPosition) {
        this.selectedProductPosition = selectedProductPosition;
    }


    public String getFld_category_id() {
        return fld_category_id;
    }

    /**
     * Neither constructor nor any setter here assigns the category id, so the getter returns null
     * unless the package-private field is written directly.
     */
    String fld_category_id;

    public float getFld_product_mrp() {
        return fld_product_mrp;
    }

    /**
     * Same as the category id: nothing in this class assigns the MRP, so it reads 0.0f until the
     * field is written directly.
     */
    float fld_product_mrp;

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object; returns
     * null if the list was never assigned.
     */
    public ArrayList<ProductDetails> getProductDetails() {
        return productDetails;
    }

    ArrayList<ProductDetails> productDetails;

    public String getFld_product_content_hindi() {
        return fld_product_content_hindi;
    }

    public void setFld_product_content_hindi(String fld_product_content_hindi) {
        this.fld_product_content_hindi = fld_product_content_hindi;
    }

    String fld_product_content_hindi;

    public String getFld_product_content_marathi() {
        return fld_product_content_marathi;
    }

    public void setFld_product_content_marathi(String fld_product_content_marathi) {
        this.fld_product_content_marathi = fld_product_content_marathi;
    }

    String fld_product_content_marathi;


    /**
     * Only id and name are set; every text field stays null, and the MRP and selected position
     * stay at 0.
     */
    public ProductMaster(long fld_product_id, String fld_product_name) {
        this.fld_product_id = fld_product_id;
        this.fld_product_name = fld_product_name;
    }


    /**
     * Argument order differs from field order: path comes before contents, and the Marathi name
     * comes before the Hindi name. All of these are Strings, so passing them in a different order
     * compiles and silently stores values in the wrong fields. The technical details, category id,
     * MRP and details list are not set here.
     */
    public ProductMaster(long fld_product_id, String fld_product_name, String fld_product_path, String fld_product_contents, String fld_product_dosage, String fld_product_short_details, String fld_product_content_hindi, String fld_product_content_marathi, String fld_product_name_marathi, String fld_product_name_hindi) {
        this.fld_product_id = fld_product_id;
        this.fld_product_name = fld_product_name;
        this.fld_product_path = fld_product_path;
        this.fld_product_contents = fld_product_contents;
        this.fld_product_dosage = fld_product_dosage;
        this.fld_product_short_details = fld_product_short_details;
        this.fld_product_content_hindi = fld_product_content_hindi;
        this.fld_product_content_marathi = fld_product_content_marathi;
        this.fld_product_name_marathi=fld_product_name_marathi;
        this.fld_product_name_hindi=fld_product_name_hindi;

    }

    String fld_product_name_marathi;
    String fld_product_name_hindi;

    /**
     * Returns the name as stored, which is null when neither constructor nor setter supplied one.
     */
    @Override
    public String toString() {
        return fld_product_name;
    }

    public long getFld_product_id() {
        return fld_product_id;
    }

    public String getFld_product_name() {
        return fld_product_name;
    }

    public void setFld_product_id(long fld_product_id) {
        this.fld_product_id = fld_product_id;
    }

    public void setFld_product_name(String fld_product_name) {
        this.fld_product_name = fld_product_name;
    }

    public String getFld_product_path() {
        return fld_product_path;
    }

    public void setFld_product_path(String fld_product_path) {
        this.fld_product_path = fld_product_path;
    }

    public String getFld_product_technical_details() {
        return fld_product_technical_details;
    }

    public void setFld_product_technical_details(String fld_product_technical_details) {
        this.fld_product_technical_details = fld_product_technical_details;
    }

    public String getFld_product_contents() {
        return fld_product_contents;
    }

    public void setFld_product_contents(String fld_product_contents) {
        this.fld_product_contents = fld_product_contents;
    }

    public String getFld_product_dosage() {
        return fld_product_dosage;
    }

    public void setFld_product_dosage(String fld_product_dosage) {
        this.fld_product_dosage = fld_product_dosage;
    }

    /**
     * Has no setter; only the ten-argument constructor assigns the short details.
     */
    public String getFld_product_short_details() {
        return fld_product_short_details;
    }

    public String getFld_product_name_marathi() {
        return fld_product_name_marathi;
    }

    public String getFld_product_name_hindi() {
        return fld_product_name_hindi;
    }
}
