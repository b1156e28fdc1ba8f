/*
 * Read-only record of a purchase detail row from JSON: details id, actually dispatched quantity
 * and date, all kept as Strings, so callers parse the quantity themselves.
 */
package com.elnemex.model;

import com.google.gson.annotations.SerializedName;

public class ModelPurchaseQty {
    @SerializedName("fld_details_id")
    String detailsId;
    @SerializedName("fld_actual_dispatch_qty")
    String actualDispatchQty;
    @SerializedName("fld_date")
    String date;

    public String getDetailsId() {
        return detailsId;
    }

    public String getActualDispatchQty() {
        return actualDispatchQty;
    }

    public String getDate() {
        return date;
    }
}
