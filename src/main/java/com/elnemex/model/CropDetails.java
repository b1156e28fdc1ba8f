/*
 * Crop entry created with an id and a name, while acreage and irrigation id are set afterwards
 * through setters. toString returns the crop name.
 */
package com.elnemex.model;

public class CropDetails {
    String fld_crop_id;

    /**
     * acer and fld_irrigation_id stay null until their setters are called, because the constructor
     * sets only the id and the name.
     */
    String fld_crop_name, acer,fld_irrigation_id;

    public String getAcer() {
        return acer;
    }

    public void setAcer(String acer) {
        this.acer = acer;
    }

    public CropDetails(String fld_crop_id, String fld_crop_name) {
        this.fld_crop_id = fld_crop_id;
        this.fld_crop_name = fld_crop_name;
    }

    public String getFld_crop_id() {
        return fld_crop_id;
    }

    public String getFld_crop_name() {
        return fld_crop_name;
    }

    public String getFld_irrigation_id() {
        return fld_irrigation_id;
    }

    public void setFld_irrigation_id(String fld_irrigation_id) {
        this.fld_irrigation_id = fld_irrigation_id;
    }

    @Override
    public String toString() {
        return fld_crop_name;
    }


}
