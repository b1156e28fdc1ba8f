/*
 * Holds a bank account's number and type, both mapped from JSON keys. toString returns the account
 * number, or null when that is absent.
 */
package com.elnemex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankAccountDetails {

    @SerializedName("fld_acc_no")
    @Expose
    private String fldAccNo;
    @SerializedName("fld_acc_type")
    @Expose
    private String fldAccType;

    public String getFldAccNo() {
        return fldAccNo;
    }

    @Override
    public String toString() {
        return fldAccNo;
    }

    public void setFldAccNo(String fldAccNo) {
        this.fldAccNo = fldAccNo;
    }

    public String getFldAccType() {
        return fldAccType;
    }

    public void setFldAccType(String fldAccType) {
        this.fldAccType = fldAccType;
    }
}
