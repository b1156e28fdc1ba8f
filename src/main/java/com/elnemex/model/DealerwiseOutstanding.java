/*
 * Dealer outstanding row whose paid and dispatch amounts arrive as Strings. Nothing here computes
 * a balance between them.
 */
package com.elnemex.model;

public class DealerwiseOutstanding {
    String totalPaid, fld_outlet_name, fld_dealer_id, dispatchAmount;

    public String getDispatchAmount() {
        return dispatchAmount;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public String getFld_dealer_id() {
        return fld_dealer_id;
    }

    public String getFld_outlet_name() {
        return fld_outlet_name;
    }
}
