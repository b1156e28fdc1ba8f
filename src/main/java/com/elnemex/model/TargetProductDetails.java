/*
 * Per-product target row mapped by Gson, with every value held as a String. Target, achieved
 * amount and percentage therefore need parsing before any arithmetic. Each field has a getter and
 * setter.
 */
package com.elnemex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TargetProductDetails {

    @SerializedName("fld_product_details_id")
    @Expose
    private String fldProductDetailsId;

    @SerializedName("fld_product_id")
    @Expose
    private String fldProductId;
    @SerializedName("fld_product_name")
    @Expose
    private String fldProductName;

    /**
     * A String, so a numeric target arrives as text, and a JSON number is converted to its text
     * form when Gson reads it.
     */
    @SerializedName("target")
    @Expose
    private String target;
    @SerializedName("achived")
    @Expose
    private String achived;
    @SerializedName("achievedPercentage")
    @Expose
    private String achievedPercentage;


    public String getFldProductId() {
        return fldProductId;
    }

    public void setFldProductId(String fldProductId) {
        this.fldProductId = fldProductId;
    }

    public String getFldProductName() {
        return fldProductName;
    }

    public void setFldProductName(String fldProductName) {
        this.fldProductName = fldProductName;
    }

    public String getFldProductDetailsId() {
        return fldProductDetailsId;
    }

    public void setFldProductDetailsId(String fldProductDetailsId) {
        this.fldProductDetailsId = fldProductDetailsId;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getAchieved() {
        return achived;
    }

    public void setAchieved(String achieved) {
        this.achived = achieved;
    }

    public String getAchievedPercentage() {
        return achievedPercentage;
    }

    public void setAchievedPercentage(String achievedPercentage) {
        this.achievedPercentage = achievedPercentage;
    }

}
