/*
 * Taluka id and name pair with no setters; toString returns the name, which is what a spinner
 * built on it displays.
 */
package com.elnemex.model;

public class ModelSpinnerTaluka {
    private String taluka_id, taluka_name;
    public ModelSpinnerTaluka(String p_id, String name) {
        this.taluka_id = p_id;
        this.taluka_name = name;
    }

    public String getTaluka_id() {
        return taluka_id;
    }

    public String getTaluka_name() {
        return taluka_name;
    }

    @Override
    public String toString() {
        return taluka_name;
    }
}
