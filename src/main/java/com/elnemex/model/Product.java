package com.elnemex.model;

/**
 * Product packing with the dealer's last closing stock, as getProductStock and the stock
 * categories send it. The stock figures are floats because the stock table keeps them as Float.
 */
public class Product {
    int fld_product_id, fld_product_details_id;
    String fld_product_name, fld_packing, fld_unit;
    float fld_closing_stock, fld_closing_stock_units, fld_closing_stock_cases, fld_units_per_case;
    String fld_total_dispatch_qty, fld_stock_date;

    public int getFld_product_id() {
        return fld_product_id;
    }

    public int getFld_product_details_id() {
        return fld_product_details_id;
    }

    public String getFld_product_name() {
        return fld_product_name;
    }

    public String getFld_packing() {
        return fld_packing;
    }

    public String getFld_unit() {
        return fld_unit;
    }

    public float getFld_closing_stock() {
        return fld_closing_stock;
    }

    public float getFld_closing_stock_units() {
        return fld_closing_stock_units;
    }

    public float getFld_closing_stock_cases() {
        return fld_closing_stock_cases;
    }

    public float getFld_units_per_case() {
        return fld_units_per_case;
    }

    public String getFld_total_dispatch_qty() {
        return fld_total_dispatch_qty;
    }

    public String getFld_stock_date() {
        return fld_stock_date;
    }
}
