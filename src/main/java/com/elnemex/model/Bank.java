/*
 * Holds one bank entry with its display name and its id, and toString returns the name so that
 * text renderings show it.
 */
package com.elnemex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bank {
    /**
     * Has no annotation, so Gson reads it from the JSON key of the same name.
     */
    String fld_bank_name;
    @SerializedName("fld_bank_id")
    @Expose
    private String fldBankId;

    public String getFld_bank_name() {
        return fld_bank_name;
    }

    @Override
    public String toString() {
        return fld_bank_name;
    }

    public String getFldBankId() {
        return fldBankId;
    }

    public void setFldBankId(String fldBankId) {
        this.fldBankId = fldBankId;
    }
}
