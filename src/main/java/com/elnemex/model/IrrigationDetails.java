/*
 * Id and name pair for an irrigation option; toString returns the name, so a list or spinner built
 * on it shows that name.
 */
package com.elnemex.model;

public class IrrigationDetails {
    String fld_id;
    String fld_irrigation_name;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    int position;

    /**
     * The second argument fills fld_irrigation_name; position is not set here and stays 0 until
     * setPosition is called.
     */
    public IrrigationDetails( String fld_id, String category_name) {
        this.fld_id = fld_id;
        this.fld_irrigation_name = category_name;
    }


    public String getFld_id() {
        return fld_id;
    }

    public String getFld_irrigation_name() {
        return fld_irrigation_name;
    }

    public void setFld_id(String fld_id) {
        this.fld_id = fld_id;
    }

    public void setFld_irrigation_name(String fld_irrigation_name) {
        this.fld_irrigation_name = fld_irrigation_name;
    }

    @Override
    public String toString() {
        return  fld_irrigation_name;
    }
}
