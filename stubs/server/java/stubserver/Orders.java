// Part of the stand-in for the app's server: orders (product lists and rates, place, history, approve/cancel) and dispatches.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Orders live in table "orders" (OrderList keys, fld_order_date dd-MM-yyyy, plus fld_user_id, fld_outlet_id and
 * orderDetails = the posted cart rows). Dispatches live in "dispatches" ({fld_dispatch_order_id, fld_order_id,
 * fld_date, details:[{fld_details_id = product details id, fld_actual_dispatch_qty, fld_remark}]}); only the seed
 * makes them.
 */
final class Orders extends Area {
    static final int PAGE = 15;
    static final Map<String, String> STATUS = Map.of("0", "Pending", "1", "Approved", "2", "Partial Dispatch", "3", "Cancelled", "5", "Dispatch");

    Orders(Store db) { super(db); }

    @Override
    void register(Map<String, Endpoint> routes) {
        routes.put("getProducts", r -> ok("Categories", db.table("categories")));
        routes.put("getProductDetailRates", this::rates);
        routes.put("placeOrder", this::place);
        routes.put("getOrderList", this::list);
        routes.put("updateOrderStatus", this::updateStatus);
        routes.put("getDispatchDetails", this::dispatches);
    }

    /** ProductMaster rows of the category; each productDetails row also carries fld_product_id and fld_product_name. */
    private JsonElement rates(Req r) {
        String cat = r.s("categoryId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : db.table("products")) {
            if (!cat.isEmpty() && !s(p, "fld_category_id").equals(cat)) continue;
            JsonObject row = p.deepCopy();
            for (JsonElement d : row.getAsJsonArray("productDetails")) {
                d.getAsJsonObject().add("fld_product_id", p.get("fld_product_id"));
                d.getAsJsonObject().addProperty("fld_product_name", s(p, "fld_product_name"));
            }
            rows.add(row);
        }
        return ok(rows.isEmpty() ? "No products found" : "Products", rows);
    }

    /** Orders a user may see: a Dealer its own outlet's; others their own and their team's (as reporting manager). */
    static boolean visible(Area a, JsonObject order, String userId) {
        JsonObject u = a.user(userId);
        if (u == null) return false;
        if ("Dealer".equals(s(u, "user_type"))) return s(order, "fld_outlet_id").equals(userId);
        return s(order, "fld_user_id").equals(userId) || s(order, "fld_reporting_to_id").equals(userId)
                || a.team(userId).contains(s(order, "fld_user_id"));
    }

    /** result = the new order number. */
    private JsonElement place(Req r) {
        String userId = r.s("userId");
        JsonObject u = user(userId), d = dealer(r.s("dealerId"));
        if (u == null) return fail("Invalid user");
        if (d == null) return fail("Please select a dealer");
        JsonArray rows = array(r.fields.getOrDefault("productsJson", ""));
        if (rows == null || rows.isEmpty()) return fail("Please add products to the order");
        double qty = 0, cases = 0, total = 0;
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (pack(s(row, "productDetailsId")) == null) return fail("Unknown product " + s(row, "productName"));
            if (n(row, "quantity") <= 0 && n(row, "caseQuantity") <= 0) return fail("Please enter a quantity for " + s(row, "productName"));
            qty += n(row, "quantity");
            cases += n(row, "caseQuantity");
            total += n(row, "totalAmount");
        }
        String id = db.nextId("orders");
        boolean byDealer = "Dealer".equals(s(u, "user_type"));
        JsonObject order = o("fld_order_id", id, "fld_order_no", "ORD-" + id, "fld_order_date", dmy(LocalDate.now()), "fld_order_time", time(),
                "fld_user_id", userId, "fld_outlet_id", s(d, "fld_outlet_id"), "fld_outlet_name", s(d, "fld_outlet_name"),
                "fld_adm_name", s(u, "user_name"), "fld_reporting_to_id", byDealer ? s(d, "fld_user_id") : s(u, "reporting_to"),
                "fld_status", "0", "fld_remark", "", "fld_working_id", r.s("workingId"), "fld_place_working", r.s("placeWorking"),
                "fld_total_qty", qty(qty), "fld_total_case_qty", qty(cases), "fld_grand_total", money(total), "orderDetails", rows.deepCopy());
        db.table("orders").add(order);
        return ok("Order placed successfully. Order No: ORD-" + id, "ORD-" + id);
    }

    static Comparator<JsonObject> newestFirst(String dateKey, String idKey) {
        return Comparator.<JsonObject, LocalDate>comparing(o -> date(s(o, dateKey)), Comparator.nullsFirst(Comparator.naturalOrder()))
                .thenComparingDouble(o -> n(o, idKey)).reversed();
    }

    /** Filters: status (absent = all), searchText (order no, dealer, employee), fromDate/toDate (dd-MM-yyyy); 15 per startLimit. */
    private JsonElement list(Req r) {
        String empId = r.s("empId"), status = r.s("status"), q = r.s("searchText");
        if (user(empId) == null) return fail("Invalid user");
        LocalDate from = date(r.s("fromDate")), to = date(r.s("toDate"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : db.table("orders")) {
            if (!visible(this, o, empId)) continue;
            if (!status.isEmpty() && !s(o, "fld_status").equals(status)) continue;
            if (!(like(s(o, "fld_order_no"), q) || like(s(o, "fld_outlet_name"), q) || like(s(o, "fld_adm_name"), q))) continue;
            if (!between(date(s(o, "fld_order_date")), from, to)) continue;
            rows.add(o);
        }
        rows.sort(newestFirst("fld_order_date", "fld_order_id"));
        int start = (int) Math.max(0, r.d("startLimit", 0));
        List<JsonObject> page = rows.subList(Math.min(start, rows.size()), Math.min(start + PAGE, rows.size()));
        return ok(page.isEmpty() ? "No Orders found" : rows.size() + " orders", page);
    }

    /** status "1" approve / "3" cancel (with a remark), only by the order's reporting manager (reportingToId) and only while Pending. */
    private JsonElement updateStatus(Req r) {
        JsonObject o = db.find("orders", "fld_order_id", r.s("orderId"));
        if (o == null) return fail("Order not found");
        String rep = r.s("reportingToId"), status = r.s("status");
        if (rep.isEmpty() || !rep.equals(s(o, "fld_reporting_to_id"))) return fail("Only the reporting manager can change this order");
        if (!status.equals("1") && !status.equals("3")) return fail("Invalid status");
        if (status.equals("3") && r.s("strRemark").isEmpty()) return fail("Please enter a remark to cancel the order");
        if (!s(o, "fld_status").equals("0")) return fail("Order is already " + STATUS.getOrDefault(s(o, "fld_status"), s(o, "fld_status")));
        o.addProperty("fld_status", status);
        if (!r.s("strRemark").isEmpty()) o.addProperty("fld_remark", r.s("strRemark"));
        o.addProperty("fld_status_by", rep);
        o.addProperty("fld_status_date", dmy(LocalDate.now()));
        return ok(status.equals("1") ? "Order approved successfully" : "Order cancelled successfully", "success");
    }

    /** Sum of the quantities of a dispatch row. */
    static double dispatched(JsonObject dispatch) {
        double sum = 0;
        for (JsonElement e : dispatch.getAsJsonArray("details")) sum += n(e.getAsJsonObject(), "fld_actual_dispatch_qty");
        return sum;
    }

    /**
     * One DispatchList row per dispatch of a visible order (newest first), filtered by the order's status, searchText and the order date.
     * fld_total_dispatch_qty = what this dispatch sent; fld_remaining_dispatch_qty = what was still to send before it
     * (ordered - all earlier dispatches of that order), so the app's Pending (remaining - sent) is what is left after it.
     */
    private JsonElement dispatches(Req r) {
        String userId = r.s("userId"), status = r.s("status"), q = r.s("searchText");
        if (user(userId) == null) return fail("Invalid user");
        LocalDate from = date(r.s("fromDate")), to = date(r.s("toDate"));
        List<JsonObject> rows = new ArrayList<>();
        Map<String, Double> cumulative = new java.util.HashMap<>();
        for (JsonObject dsp : db.table("dispatches")) {
            JsonObject o = db.find("orders", "fld_order_id", s(dsp, "fld_order_id"));
            if (o == null) continue;
            double now = dispatched(dsp), before = cumulative.merge(s(o, "fld_order_id"), now, Double::sum) - now;
            if (!visible(this, o, userId)) continue;
            if (!status.isEmpty() && !s(o, "fld_status").equals(status)) continue;
            if (!(like(s(o, "fld_order_no"), q) || like(s(o, "fld_outlet_name"), q))) continue;
            if (!between(date(s(o, "fld_order_date")), from, to)) continue;
            JsonArray details = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("orderDetails")) {
                JsonObject line = e.getAsJsonObject();
                String pd = s(line, "productDetailsId");
                double sent = 0;
                String remark = "";
                for (JsonElement x : dsp.getAsJsonArray("details")) {
                    if (s(x.getAsJsonObject(), "fld_details_id").equals(pd)) {
                        sent += n(x.getAsJsonObject(), "fld_actual_dispatch_qty");
                        remark = s(x.getAsJsonObject(), "fld_remark");
                    }
                }
                details.add(o("fld_order_id", s(o, "fld_order_id"), "fld_product_name", s(line, "productName"), "fld_details_id", pd,
                        "fld_remark", remark, "fld_product_qty", (int) n(line, "quantity"), "fld_actual_dispatch_qty", (int) sent));
            }
            int total = (int) n(o, "fld_total_qty");
            rows.add(o("fld_dispatch_order_id", s(dsp, "fld_dispatch_order_id"), "fld_order_id", s(o, "fld_order_id"),
                    "fld_order_no", s(o, "fld_order_no"), "fld_order_date", s(o, "fld_order_date"), "fld_dispatch_date", s(dsp, "fld_date"),
                    "fld_outlet_name", s(o, "fld_outlet_name"), "fld_status", s(o, "fld_status"), "fld_total_qty", total,
                    "fld_total_dispatch_qty", (int) now, "fld_remaining_dispatch_qty", Math.max(0, total - (int) before), "dispatchDetails", details));
        }
        rows.sort(newestFirst("fld_dispatch_date", "fld_dispatch_order_id"));
        return ok(rows.isEmpty() ? "No dispatch found" : rows.size() + " dispatches", rows);
    }
}
