package com.elnemex.model;

/**
 * Person category spinner item of the farmer form; id "0" is the "Select Person Category" entry.
 */
public class PersonCategory {
    private String fld_category_id, fld_category_name;

    public PersonCategory(String fld_category_id, String fld_category_name) {
        this.fld_category_id = fld_category_id;
        this.fld_category_name = fld_category_name;
    }

    public String getFld_category_id() {
        return fld_category_id;
    }

    @Override
    public String toString() {
        return fld_category_name;
    }
}
