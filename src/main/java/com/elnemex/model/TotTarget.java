/*
 * Combines Gson-annotated target and achieved quantities and a percentage with two unannotated
 * amount Strings. Every field has a getter and setter.
 */
package com.elnemex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotTarget {


    /**
     * The quantities are boxed Integers, so a missing key leaves null rather than 0. Unboxing a
     * null getter result into an int throws NullPointerException.
     */
    @SerializedName("totTargetQty")
    @Expose
    private Integer totTargetQty;
    @SerializedName("totAchiveQty")
    @Expose
    private Integer totAchiveQty;
    /**
     * The JSON key is "tatPercentage", and the field and accessors use that same spelling; the
     * value is a boxed Double, so it can be null.
     */
    @SerializedName("tatPercentage")
    @Expose
    private Double tatPercentage;


    String totTargetAmt;
    String totAchiveAmt;

    public Double getTatPercentage() {
        return tatPercentage;
    }

    public void setTatPercentage(Double tatPercentage) {
        this.tatPercentage = tatPercentage;
    }

    public Integer getTotTargetQty() {
        return totTargetQty;
    }

    public void setTotTargetQty(Integer totTargetQty) {
        this.totTargetQty = totTargetQty;
    }

    public Integer getTotAchiveQty() {
        return totAchiveQty;
    }

    public void setTotAchiveQty(Integer totAchiveQty) {
        this.totAchiveQty = totAchiveQty;
    }

    public String getTotTargetAmt() {
        return totTargetAmt;
    }

    public void setTotTargetAmt(String totTargetAmt) {
        this.totTargetAmt = totTargetAmt;
    }

    public String getTotAchiveAmt() {
        return totAchiveAmt;
    }

    public void setTotAchiveAmt(String totAchiveAmt) {
        this.totAchiveAmt = totAchiveAmt;
    }
}
