/*
 * Row state for one crop entry: crop id, acre, an id, product used and product id, an optional new
 * crop name, three int positions for crop, irrigation and product, and lists of crop and product
 * ids. The constructor fills nine of these, while fld_product_name, cropIds and productIds stay
 * null until their setters run. Everything is read and changed through plain getters and setters,
 * with no check that ids and positions match.
 */
package com.elnemex.model;

import java.util.ArrayList;

public class ModelCropDetails {
    String newCrop;

    public ArrayList<String> getProductIds() {
        return productIds;
    }

    public void setProductIds(ArrayList<String> productIds) {
        this.productIds = productIds;
    }

    /**
     * The list setters store the caller's list itself, so later changes made by the caller show up
     * here.
     */
    ArrayList<String> productIds;

    public String getFld_crop_id() {
        return fld_crop_id;
    }

    public void setFld_crop_id(String fld_crop_id) {
        this.fld_crop_id = fld_crop_id;
    }

    String fld_crop_id;
    public ArrayList<String> getCropIds() {
        return cropIds;
    }

    public void setCropIds(ArrayList<String> cropIds) {
        this.cropIds = cropIds;
    }

    ArrayList<String> cropIds;

    public String getNewCrop() {
        return newCrop;
    }

    public void setNewCrop(String newCrop) {
        this.newCrop = newCrop;
    }

    public String getFld_product_name() {
        return fld_product_name;
    }

    public void setFld_product_name(String fld_product_name) {
        this.fld_product_name = fld_product_name;
    }


    public int getSelectedProductPosition() {
        return selectedProductPosition;
    }

    public void setSelectedProductPosition(int selectedProductPosition) {
        this.selectedProductPosition = selectedProductPosition;
    }


    public void setFld_product_used(String fld_product_used) {
        this.fld_product_used = fld_product_used;
    }

    public void setFld_product_id(String fld_product_id) {
        this.fld_product_id = fld_product_id;
    }

    String fld_product_name;
    String fld_product_used;
    String fld_product_id;

    /**
     * The positions are plain ints with no range check; the constructor sets all three.
     */
    int selectedProductPosition;


    public String getFld_product_used() {
        return fld_product_used;
    }

    public String getFld_product_id() {
        return fld_product_id;
    }




    public String getFld_acre() {
        return fld_acre;
    }

    public void setFld_acre(String fld_acre) {
        this.fld_acre = fld_acre;
    }

    public String getFld_id() {
        return fld_id;
    }

    public void setFld_id(String fld_id) {
        this.fld_id = fld_id;
    }

    public int getSelectedCropPosition() {
        return selectedCropPosition;
    }

    public void setSelectedCropPosition(int selectedCropPosition) {
        this.selectedCropPosition = selectedCropPosition;
    }

    public int getSelectedIrrigationPosition() {
        return selectedIrrigationPosition;
    }

    public void setSelectedIrrigationPosition(int selectedIrrigationPosition) {
        this.selectedIrrigationPosition = selectedIrrigationPosition;
    }
    /**
     * Argument order differs from field order: product used comes before product id,
     * selectedProductPosition is eighth and newCrop is last. Swapping two String arguments still
     * compiles, so it goes unnoticed.
     */
    public ModelCropDetails(String fld_crop_id, String fld_acre, String fld_id, int selectedCropPosition,
                            int selectedIrrigationPosition, String fld_product_used,String fld_product_id,int selectedProductPosition, String newCrop) {
        this.fld_crop_id = fld_crop_id;
        this.fld_acre = fld_acre;
        this.fld_id = fld_id;
        this.selectedCropPosition = selectedCropPosition;
        this.selectedIrrigationPosition = selectedIrrigationPosition;
        this.selectedProductPosition = selectedProductPosition;
        this.fld_product_used=fld_product_used;
        this.fld_product_id=fld_product_id;
        this.newCrop=newCrop;
    }

    /**
     * Declared at the end of the class, yet set by the constructor like the fields above.
     */
    String fld_acre, fld_id;
    int selectedCropPosition, selectedIrrigationPosition;

}
