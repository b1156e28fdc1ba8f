/*
 * Dispatch header for one order, holding its identifiers, date, outlet, status, quantity totals
 * and a nested list of DispatchDetailList lines. The three quantities are stored independently,
 * and nothing here derives the remaining amount from the others. Only the status and the remaining
 * quantity have setters, so callers can update them after loading.
 */
package com.elnemex.model;

import java.util.ArrayList;

public class DispatchList {
    String fld_dispatch_order_id, fld_order_id, fld_order_no, fld_order_date, fld_outlet_name,fld_status;

    int fld_total_qty, fld_total_dispatch_qty,fld_remaining_dispatch_qty;
    /**
     * May be null when the JSON omits the list. Its elements are Serializable, but this class does
     * not implement Serializable.
     */
    ArrayList<DispatchDetailList> dispatchDetails;

    public String getFld_status() {
        return fld_status;
    }

    public void setFld_status(String fld_status) {
        this.fld_status = fld_status;
    }

    public int getFld_remaining_dispatch_qty() {
        return fld_remaining_dispatch_qty;
    }

    public void setFld_remaining_dispatch_qty(int fld_remaining_dispatch_qty) {
        this.fld_remaining_dispatch_qty = fld_remaining_dispatch_qty;
    }

    public int getFld_total_qty() {
        return fld_total_qty;
    }

    public int getFld_total_dispatch_qty() {
        return fld_total_dispatch_qty;
    }

    public ArrayList<DispatchDetailList> getDispatchDetails() {
        return dispatchDetails;
    }

    public String getFld_dispatch_order_id() {
        return fld_dispatch_order_id;
    }

    public String getFld_order_id() {
        return fld_order_id;
    }

    public String getFld_order_no() {
        return fld_order_no;
    }

    public String getFld_order_date() {
        return fld_order_date;
    }

    public String getFld_outlet_name() {
        return fld_outlet_name;
    }
}
