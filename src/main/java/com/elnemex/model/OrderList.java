package com.elnemex.model;

import com.elnemex.greendaodb.TblCartProducts;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One order of the order history (getOrderList). Serializable, because the order is handed to the
 * details screen as a Serializable argument. The totals come as text from the server;
 * orderDetails holds the cart rows that were sent with placeOrder.
 */
public class OrderList implements Serializable {

    String fld_order_id, fld_order_no, fld_order_date, fld_outlet_name;
    String fld_total_qty, fld_total_case_qty, fld_grand_total;
    String fld_adm_name, fld_reporting_to_id, fld_status;
    ArrayList<TblCartProducts> orderDetails;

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

    public String getFld_total_qty() {
        return fld_total_qty;
    }

    public String getFld_total_case_qty() {
        return fld_total_case_qty;
    }

    public String getFld_grand_total() {
        return fld_grand_total;
    }

    public String getFld_adm_name() {
        return fld_adm_name;
    }

    public String getFld_reporting_to_id() {
        return fld_reporting_to_id;
    }

    public String getFld_status() {
        return fld_status;
    }

    public ArrayList<TblCartProducts> getOrderDetails() {
        return orderDetails;
    }
}
