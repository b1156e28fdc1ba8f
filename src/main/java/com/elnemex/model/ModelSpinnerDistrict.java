/*
 * District entry with no setters that also carries its list of talukas; toString returns the
 * district name.
 */
package com.elnemex.model;

import java.util.ArrayList;

public class ModelSpinnerDistrict {
    private String district_id, district_name;
    private ArrayList<ModelSpinnerTaluka> talukaList;
    /**
     * Keeps the passed list itself rather than a copy, so later changes to it show here.
     */
    public ModelSpinnerDistrict(String p_id, String p_name, ArrayList<ModelSpinnerTaluka> p_taluka) {
        this.district_id = p_id;
        this.district_name = p_name;
        this.talukaList = p_taluka;
    }

    public ArrayList<ModelSpinnerTaluka> getTalukaList() {
        return talukaList;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    @Override
    public String toString() {
        return district_name;
    }
}
