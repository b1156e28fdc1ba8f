/*
 * One product line within a dispatch, holding ordered and actually dispatched quantities as ints.
 * Being Serializable, it can travel in a Bundle or an Intent extra.
 */
package com.elnemex.model;

import java.io.Serializable;

public class DispatchDetailList implements Serializable {
    String fld_order_id, fld_product_name, fld_details_id, fld_remark;
    /**
     * Both quantities default to 0 when their keys are missing.
     */
    int fld_product_qty, fld_actual_dispatch_qty;

    public String getFld_remark() {
        return fld_remark;
    }

    public String getFld_details_id() {
        return fld_details_id;
    }

    public String getFld_order_id() {
        return fld_order_id;
    }

    public String getFld_product_name() {
        return fld_product_name;
    }

    public int getFld_product_qty() {
        return fld_product_qty;
    }

    public int getFld_actual_dispatch_qty() {
        return fld_actual_dispatch_qty;
    }
}
