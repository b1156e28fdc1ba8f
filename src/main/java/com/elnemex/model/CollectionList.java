/*
 * One payment collection record with amounts, dates, status and mode-specific bank details. Every
 * value is kept as a String, so any arithmetic needs parsing first. Setters exist only for the
 * general fields, while the bank and cheque fields are read-only.
 */
package com.elnemex.model;

public class CollectionList {
    /**
     * These fields are filled by field-name mapping from the JSON keys of the same names. The
     * amounts and the date stay as text exactly as received.
     */
    String fld_remark, fld_grand_total, fld_pc_user_id, fld_outlet_name, fld_pc_payment_amount, fld_status, fld_pc_payment_date,
            fld_pc_payment_mode;
    /**
     * These hold cheque, RTGS, NEFT and bank details. Nothing in this class ties them to
     * fld_pc_payment_mode, so any of them may be null for a given record.
     */
    String fld_pc_rtgs_no, fld_pc_neft_no,fld_pc_cheque_no, fld_pc_branch_name, fld_pc_bank_name, fld_pc_deposit_bank_name, fld_pc_cheque_date;

    public String getFld_remark() {
        return fld_remark;
    }

    public String getFld_pc_cheque_no() {
        return fld_pc_cheque_no;
    }

    public String getFld_pc_cheque_date() {
        return fld_pc_cheque_date;
    }

    public String getFld_pc_bank_name() {
        return fld_pc_bank_name;
    }

    public String getFld_pc_branch_name() {
        return fld_pc_branch_name;
    }

    public String getFld_pc_deposit_bank_name() {
        return fld_pc_deposit_bank_name;
    }

    public String getFld_pc_rtgs_no() {
        return fld_pc_rtgs_no;
    }

    public String getFld_pc_neft_no() {
        return fld_pc_neft_no;
    }

    public String getFld_pc_payment_mode() {
        return fld_pc_payment_mode;
    }

    public void setFld_pc_payment_mode(String fld_pc_payment_mode) {
        this.fld_pc_payment_mode = fld_pc_payment_mode;
    }

    public String getFld_pc_payment_date() {
        return fld_pc_payment_date;
    }

    public void setFld_pc_payment_date(String fld_pc_payment_date) {
        this.fld_pc_payment_date = fld_pc_payment_date;
    }

    public String getFld_status() {
        return fld_status;
    }

    public void setFld_status(String fld_status) {
        this.fld_status = fld_status;
    }

    public String getFld_grand_total() {
        return fld_grand_total;
    }

    public void setFld_grand_total(String fld_grand_total) {
        this.fld_grand_total = fld_grand_total;
    }

    public String getFld_pc_payment_amount() {
        return fld_pc_payment_amount;
    }

    public void setFld_pc_payment_amount(String fld_pc_payment_amount) {
        this.fld_pc_payment_amount = fld_pc_payment_amount;
    }

    public String getFld_outlet_name() {
        return fld_outlet_name;
    }

    public void setFld_outlet_name(String fld_outlet_name) {
        this.fld_outlet_name = fld_outlet_name;
    }

    public String getFld_pc_user_id() {
        return fld_pc_user_id;
    }

    public void setFld_pc_user_id(String fld_pc_user_id) {
        this.fld_pc_user_id = fld_pc_user_id;
    }

}
