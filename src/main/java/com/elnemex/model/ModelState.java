package com.elnemex.model;

/**
 * State assigned to the user, read with Gson from the stored JSON list; toString gives the name
 * for the spinner.
 */
public class ModelState {
    String fld_state_id, fld_name;

    public String getFld_state_id() {
        return fld_state_id;
    }

    public String getFld_name() {
        return fld_name;
    }

    @Override
    public String toString() {
        return fld_name;
    }
}
