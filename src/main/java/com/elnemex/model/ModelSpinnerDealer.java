/*
 * Dealer entry holding outlet id, person, outlet name and city, with no setters; toString gives
 * the label that is displayed.
 */
package com.elnemex.model;

public class ModelSpinnerDealer {
    private String fld_outlet_id;
    private String  fld_outlet_person;
    private String  fld_outlet_name;
    private String  fld_outlet_city;
    public ModelSpinnerDealer(String p_id, String p_name, String p_outlet, String p_city) {
        this.fld_outlet_id = p_id;
        this.fld_outlet_person = p_name;
        this.fld_outlet_name = p_outlet;
        this.fld_outlet_city = p_city;
    }

    public String getFld_outlet_id() {
        return fld_outlet_id;
    }


    public String getFld_outlet_person() {
        return fld_outlet_person;
    }

    public String getFld_outlet_name() {
        return fld_outlet_name;
    }

    public String getFld_outlet_city() {
        return fld_outlet_city;
    }

    /**
     * Shows only the person when the outlet name is empty, otherwise "person (outlet)"; for
     * example, P and S give "P (S)". The outlet name must not be null, since equals is called on
     * it.
     */
    @Override
    public String toString() {
        return fld_outlet_name.equals("") ? fld_outlet_person : fld_outlet_person + " (" + fld_outlet_name + ")";
    }
}
