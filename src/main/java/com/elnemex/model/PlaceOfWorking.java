package com.elnemex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Place of working (depot) assigned to an employee, mapped from JSON; toString gives the name
 * for the spinner.
 */
public class PlaceOfWorking {
    @SerializedName("fld_place_of_working_id")
    @Expose
    private String fldPlaceOfWorkingId;
    @SerializedName("fld_place_of_working_name")
    @Expose
    private String fldPlaceOfWorkingName;

    public String getFldPlaceOfWorkingId() {
        return fldPlaceOfWorkingId;
    }

    public String getFldPlaceOfWorkingName() {
        return fldPlaceOfWorkingName;
    }

    @Override
    public String toString() {
        return fldPlaceOfWorkingName;
    }
}
