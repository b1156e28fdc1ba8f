/*
 * One daily transaction row from JSON: id, date, time, in/out status and expense status, all
 * Strings with getters and setters. getInPunchTime turns the date and time into a Date through
 * DateTimeUtils.
 */
package com.elnemex.model;

import com.google.gson.annotations.SerializedName;
import com.elnemex.utils.DateTimeUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable, so it can travel as an Intent extra; every field is a String, which keeps
 * serialization possible.
 */
public class ModelDailyTrans implements Serializable {

    @SerializedName("fld_daily_tran_id")
    private String fldDailyTranId;
    @SerializedName("fld_date")
    private String fldDate;
    @SerializedName("fld_time")
    private String fldTime;
    @SerializedName("fld_in_out_status")
    private String fldInOutStatus;

    public String getFld_expense_status() {
        return fld_expense_status;
    }

    public void setFld_expense_status(String fld_expense_status) {
        this.fld_expense_status = fld_expense_status;
    }

    @SerializedName("fld_expense_status")
    private String fld_expense_status;

    public String getFldDailyTranId() {
        return fldDailyTranId;
    }

    public void setFldDailyTranId(String fldDailyTranId) {
        this.fldDailyTranId = fldDailyTranId;
    }

    public String getFldDate() {
        return fldDate;
    }

    public void setFldDate(String fldDate) {
        this.fldDate = fldDate;
    }

    public String getFldTime() {
        return fldTime;
    }

    public void setFldTime(String fldTime) {
        this.fldTime = fldTime;
    }

    public String getFldInOutStatus() {
        return fldInOutStatus;
    }

    public void setFldInOutStatus(String fldInOutStatus) {
        this.fldInOutStatus = fldInOutStatus;
    }

    /**
     * Joins fldDate and fldTime with one space and parses them with yyyy-MM-dd hh:mm:ss a, so the
     * time must use a 12-hour clock with seconds and an AM/PM marker.
     */
    public Date getInPunchTime() {
        return DateTimeUtils.getDateFromString("yyyy-MM-dd hh:mm:ss a", fldDate + " " + fldTime);
    }
}
