// Part of the stand-in for the app's server: dealer stock (products for stock, last stock, purchase quantities, add stock).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stock counts live in table "stock" (one row per dealer and product pack: dealerId, productDetailsId, closingStock,
 * closingStockCases, closingStockUnits, unitsPerCase, stockDate yyyy-MM-dd, ...), from the seed and from addStock.
 */
final class Stock extends Area {
    Stock(Store db) { super(db); }

    @Override
    void register(Map<String, Endpoint> routes) {
        routes.put("getProductsForStock", this::productsForStock);
        routes.put("getProductStock", this::productStock);
        routes.put("getDispatchPurchaseQty", this::purchaseQty);
        routes.put("addStock", this::addStock);
    }

    /** Product rows (one per pack) of a category. */
    private List<JsonObject> packs(String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : db.table("products")) {
            if (!categoryId.isEmpty() && !s(p, "fld_category_id").equals(categoryId)) continue;
            for (JsonElement e : p.getAsJsonArray("productDetails")) {
                JsonObject d = e.getAsJsonObject();
                out.add(o("fld_product_id", p.get("fld_product_id"), "fld_product_details_id", d.get("fld_product_details_id"),
                        "fld_product_name", s(p, "fld_product_name"), "fld_packing", s(d, "fld_packing"), "fld_unit", s(d, "fld_unit"),
                        "fld_units_per_case", n(d, "fld_units_per_case")));
            }
        }
        return out;
    }

    /** Category rows with int ids, their products and an empty subcategories list. */
    private JsonElement productsForStock(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : db.table("categories")) {
            rows.add(o("fld_category_id", (int) n(c, "fld_category_id"), "fld_category_name", s(c, "fld_category_name"),
                    "products", el(packs(s(c, "fld_category_id"))), "subcategories", new JsonArray()));
        }
        return ok("Categories", rows);
    }

    /** Latest stock row of a dealer for a pack (by date, then the later one), or null. */
    JsonObject lastStock(String dealerId, String productDetailsId) {
        JsonObject best = null;
        for (JsonObject st : db.all("stock", "dealerId", dealerId)) {
            if (!s(st, "productDetailsId").equals(productDetailsId)) continue;
            LocalDate d = date(s(st, "stockDate"));
            LocalDate bd = best == null ? null : date(s(best, "stockDate"));
            if (best == null || bd == null || d != null && !d.isBefore(bd)) best = st;
        }
        return best;
    }

    /** Dispatch lines of a dealer's orders for a pack, as {fld_details_id, fld_actual_dispatch_qty, fld_date} within [from, to]. */
    List<JsonObject> dispatchLines(String dealerId, String productDetailsId, LocalDate from, LocalDate to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject dsp : db.table("dispatches")) {
            JsonObject order = db.find("orders", "fld_order_id", s(dsp, "fld_order_id"));
            if (order == null || !s(order, "fld_outlet_id").equals(dealerId)) continue;
            LocalDate d = date(s(dsp, "fld_date"));
            if (!between(d, from, to)) continue;
            for (JsonElement e : dsp.getAsJsonArray("details")) {
                JsonObject line = e.getAsJsonObject();
                if (!s(line, "fld_details_id").equals(productDetailsId)) continue;
                out.add(o("fld_details_id", productDetailsId, "fld_actual_dispatch_qty", qty(n(line, "fld_actual_dispatch_qty")),
                        "fld_date", d == null ? "" : dmy(d)));
            }
        }
        return out;
    }

    /**
     * Every pack of the category with the dealer's last stock (addStock, else seed, else zeros and an empty
     * fld_stock_date "yyyy-MM-dd HH:mm:ss") and fld_total_dispatch_qty = dispatched to the dealer since that date.
     */
    private JsonElement productStock(Req r) {
        String dealerId = r.s("dealerId");
        if (dealer(dealerId) == null) return fail("Dealer not found");
        List<JsonObject> rows = packs(r.s("categoryId"));
        for (JsonObject p : rows) {
            String pd = s(p, "fld_product_details_id");
            JsonObject st = lastStock(dealerId, pd);
            LocalDate since = st == null ? null : date(s(st, "stockDate"));
            double sent = 0;
            for (JsonObject line : dispatchLines(dealerId, pd, since, null)) sent += n(line, "fld_actual_dispatch_qty");
            p.addProperty("fld_closing_stock", st == null ? 0 : n(st, "closingStock"));
            p.addProperty("fld_closing_stock_cases", st == null ? 0 : n(st, "closingStockCases"));
            p.addProperty("fld_closing_stock_units", st == null ? 0 : n(st, "closingStockUnits"));
            p.addProperty("fld_total_dispatch_qty", qty(sent));
            p.addProperty("fld_stock_date", st == null ? "" : s(st, "stockDate") + " " + (s(st, "stockTime").isEmpty() ? "00:00:00" : s(st, "stockTime")));
        }
        return ok(rows.isEmpty() ? "No products found" : "Products", rows);
    }

    private JsonElement purchaseQty(Req r) {
        String dealerId = r.s("dealerId");
        if (dealer(dealerId) == null) return fail("Dealer not found");
        List<JsonObject> rows = dispatchLines(dealerId, r.s("productDetailsId"), date(r.s("fromDate")), date(r.s("toDate")));
        return ok(rows.isEmpty() ? "No purchase found" : "Purchase quantities", rows);
    }

    /** Stores each posted TblStockProducts row as the dealer's stock of that pack, dated today. */
    private JsonElement addStock(Req r) {
        String empId = r.s("empId"), dealerId = r.s("dealerId");
        if (user(empId) == null) return fail("Invalid user");
        if (dealer(dealerId) == null) return fail("Please select a dealer");
        JsonArray rows = array(r.fields.getOrDefault("productsJson", ""));
        if (rows == null || rows.isEmpty()) return fail("Please enter stock for at least one product");
        String today = ymd(LocalDate.now()), now = time();
        for (JsonElement e : rows) {
            JsonObject in = e.getAsJsonObject();
            JsonObject st = o("dealerId", dealerId, "empId", empId, "productDetailsId", s(in, "productDetailsId"), "productId", s(in, "productId"),
                    "categoryId", s(in, "categoryId"), "productName", s(in, "productName"), "openingStock", n(in, "openingStock"),
                    "closingStock", n(in, "closingStock"), "closingStockCases", n(in, "closingStockCases"),
                    "closingStockUnits", n(in, "closingStockUnits"), "unitsPerCase", n(in, "unitsPerCase"), "stockDate", today, "stockTime", now,
                    "latitude", r.s("latitude"), "longitude", r.s("longitude"), "geoAddress", r.s("geoAddress"),
                    "digitalSignature", r.s("digitalSignature"));
            db.table("stock").add(st);
        }
        return ok("Stock added successfully for " + rows.size() + " products", "success");
    }
}
