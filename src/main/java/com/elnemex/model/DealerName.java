/*
 * Dealer or outlet record whose fields map from JSON keys through @SerializedName. Only the
 * address, code and mobile number have setters; the other fields change only through
 * deserialization.
 */
package com.elnemex.model;

import com.google.gson.annotations.SerializedName;

public class DealerName {
    @SerializedName("fld_outlet_name")
    String fld_outlet_name;
    @SerializedName("fld_outlet_state")
    String fld_outlet_state;
    @SerializedName("fld_code")
    String fld_code;
    @SerializedName("fld_outlet_person")
    String fld_outlet_person;
    /**
     * The key "fld_outlet_id" is stored in outlet_id, so renaming this field keeps the mapping as
     * long as the annotation stays.
     */
    @SerializedName("fld_outlet_id")
    String outlet_id;
    @SerializedName("fld_outletper_mobile")
    String fld_outletper_mobile;
    @SerializedName("fld_registration_type")
    String fld_registration_type;
    @SerializedName("fld_outlet_address")
    String fld_outlet_address;

    public String getFld_outlet_address() {
        return fld_outlet_address;
    }

    public void setFld_outlet_address(String fld_outlet_address) {
        this.fld_outlet_address = fld_outlet_address;
    }

    public String getFld_code() {
        return fld_code;
    }

    public void setFld_code(String fld_code) {
        this.fld_code = fld_code;
    }

    public String getFld_outletper_mobile() {
        return fld_outletper_mobile;
    }

    public void setFld_outletper_mobile(String fld_outletper_mobile) {
        this.fld_outletper_mobile = fld_outletper_mobile;
    }

    public String getFld_registration_type() {
        return fld_registration_type;
    }


    public String getFld_outlet_state() {
        return fld_outlet_state;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getFld_outlet_person() {
        return fld_outlet_person;
    }

    public String getFld_outlet_name() {
        return fld_outlet_name;
    }

    @Override
    public String toString() {
        // Builds "name ( person )", so outlet "A" with person "B" reads "A ( B )", and a null
        // person prints as "A ( null )".
        return fld_outlet_name + " ( " + fld_outlet_person + " )";
    }
}
