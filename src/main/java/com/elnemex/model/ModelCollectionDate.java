/*
 * Describes one monthly collection period read from JSON: an admin name, start and end month names
 * and numbers, start and end years, and a season, each mapped by @SerializedName. Every field has
 * a getter and a setter, and toString joins the range into one label.
 */
package com.elnemex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelCollectionDate {

    @SerializedName("fld_adm_name")
    @Expose
    private String fldAdmName;
    @SerializedName("fld_from_year")
    @Expose
    private String fldFromYear;
    @SerializedName("fld_monthly_collection_id")
    @Expose
    private String fldMonthlyCollectionId;
    @SerializedName("fld_season")
    @Expose
    private String fldSeason;
    @SerializedName("fld_to_year")
    @Expose
    private String fldToYear;
    @SerializedName("fromMonth")
    @Expose
    private String fromMonth;
    /**
     * Month numbers are kept as Strings beside the month names, and nothing keeps the two in step.
     */
    @SerializedName("fromMonthNo")
    @Expose
    private String fromMonthNo;
    @SerializedName("toMonth")
    @Expose
    private String toMonth;
    @SerializedName("toMonthNo")
    @Expose
    private String toMonthNo;

    public String getFromMonth() {
        return fromMonth;
    }

    public void setFromMonth(String fromMonth) {
        this.fromMonth = fromMonth;
    }

    public String getToMonth() {
        return toMonth;
    }

    public void setToMonth(String toMonth) {
        this.toMonth = toMonth;
    }

    public String getFldMonthlyCollectionId() {
        return fldMonthlyCollectionId;
    }

    public void setFldMonthlyCollectionId(String fldMonthlyCollectionId) {
        this.fldMonthlyCollectionId = fldMonthlyCollectionId;
    }

    public String getFldFromYear() {
        return fldFromYear;
    }

    public void setFldFromYear(String fldFromYear) {
        this.fldFromYear = fldFromYear;
    }

    public String getFldToYear() {
        return fldToYear;
    }

    public void setFldToYear(String fldToYear) {
        this.fldToYear = fldToYear;
    }

    public String getFromMonthNo() {
        return fromMonthNo;
    }

    public void setFromMonthNo(String fromMonthNo) {
        this.fromMonthNo = fromMonthNo;
    }

    public String getToMonthNo() {
        return toMonthNo;
    }

    public void setToMonthNo(String toMonthNo) {
        this.toMonthNo = toMonthNo;
    }

    public String getFldAdmName() {
        return fldAdmName;
    }

    public void setFldAdmName(String fldAdmName) {
        this.fldAdmName = fldAdmName;
    }

    public String getFldSeason() {
        return fldSeason;
    }

    public void setFldSeason(String fldSeason) {
        this.fldSeason = fldSeason;
    }

    /**
     * Builds fromMonth (fldFromYear) - toMonth (fldToYear) fldSeason; for example, fields A, B, C,
     * D and E give "A (B) - C (D) E". A null field prints as the word null, and the month numbers
     * and admin name do not appear.
     */
    @Override
    public String toString() {
        return fromMonth + " (" + fldFromYear + ") - " + toMonth + " (" + fldToYear + ") " + fldSeason;
    }
}
