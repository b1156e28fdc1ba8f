// Part of the stand-in for the app's server: info and personal lists (leave, sales targets, schemes, testimonials, gallery, enquiry, product speciality).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Leaves live in table "leaves", enquiries in "enquiries"; targets, schemes, testimonials, gallery come from the seed. */
final class Info extends Area {
    Info(Store db) { super(db); }

    @Override
    void register(Map<String, Endpoint> routes) {
        routes.put("getLeaveDetails", this::leaves);
        routes.put("addLeaveDetails", this::addLeave);
        routes.put("getEmployeeAchievementProductWise", this::achievement);
        routes.put("getEmployeeAchievement", this::achievement);
        routes.put("getSchemes", this::schemes);
        routes.put("getFarmerTestimonial", r -> ok("Testimonials", db.table("testimonials")));
        routes.put("getGallery", r -> ok("Gallery", db.table("gallery")));
        routes.put("addEnquiry", this::enquiry);
        routes.put("getProductSpecialityImages", r -> ok("Speciality images", db.all("productSpeciality", "fld_product_id", r.s("productId"))));
    }

    private JsonElement leaves(Req r) {
        String userId = r.s("userId");
        if (user(userId) == null) return fail("Invalid user");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : db.all("leaves", "user_id", userId)) {
            rows.add(0, o("fld_leave_id", s(l, "fld_leave_id"), "fld_from_date", s(l, "fld_from_date"), "fld_to_date", s(l, "fld_to_date"),
                    "fld_leave_type", s(l, "fld_leave_type"), "fld_remark", s(l, "fld_remark"), "fld_status", s(l, "fld_status")));
        }
        return ok(rows.isEmpty() ? "No leaves found" : rows.size() + " leaves", rows);
    }

    /** fromDate/toDate dd-MM-yyyy; refused when to is before from or the days overlap a leave that is not Rejected/Cancelled. */
    private JsonElement addLeave(Req r) {
        String userId = r.s("userId");
        LocalDate from = date(r.s("fromDate")), to = date(r.s("toDate"));
        if (user(userId) == null) return fail("Invalid user");
        if (r.s("leaveType").isEmpty()) return fail("Please select the leave type");
        if (from == null || to == null) return fail("Please select the from and to dates");
        if (to.isBefore(from)) return fail("To date cannot be before from date");
        for (JsonObject l : db.all("leaves", "user_id", userId)) {
            String st = s(l, "fld_status");
            if (st.equals("Rejected") || st.equals("Cancelled")) continue;
            if (!to.isBefore(date(s(l, "fld_from_date"))) && !from.isAfter(date(s(l, "fld_to_date")))) {
                return fail("Leave already applied from " + s(l, "fld_from_date") + " to " + s(l, "fld_to_date"));
            }
        }
        db.table("leaves").add(o("fld_leave_id", db.nextId("leaves"), "user_id", userId, "fld_from_date", dmy(from), "fld_to_date", dmy(to),
                "fld_leave_type", r.s("leaveType"), "fld_remark", r.s("reason"), "fld_status", "Pending", "fld_applied_date", dmy(LocalDate.now())));
        return ok("Leave applied successfully", "success");
    }

    /**
     * Targets (amounts) of the seed for the user (rows without year/month count for every month) against the
     * totalAmount of the user's orders of that month that are not Cancelled, per product pack. targetPercentage =
     * the part still pending, in %; achievedPercentageSale = achieved / target in %.
     */
    private JsonElement achievement(Req r) {
        String empId = r.s("empId");
        if (user(empId) == null) return fail("Invalid user");
        LocalDate now = LocalDate.now();
        int month = (int) r.d("monthNo", now.getMonthValue()), year = (int) r.d("targetForYear", now.getYear());
        Map<String, double[]> byPack = new LinkedHashMap<>();
        for (JsonObject t : db.all("targets", "user_id", empId)) {
            if (t.has("year") && (int) n(t, "year") != year || t.has("month") && (int) n(t, "month") != month) continue;
            byPack.computeIfAbsent(s(t, "fld_product_details_id"), k -> new double[2])[0] += n(t, "target");
        }
        for (JsonObject o : db.all("orders", "fld_user_id", empId)) {
            LocalDate d = date(s(o, "fld_order_date"));
            if (s(o, "fld_status").equals("3") || d == null || d.getMonthValue() != month || d.getYear() != year) continue;
            for (JsonElement e : o.getAsJsonArray("orderDetails")) {
                JsonObject line = e.getAsJsonObject();
                byPack.computeIfAbsent(s(line, "productDetailsId"), k -> new double[2])[1] += n(line, "totalAmount");
            }
        }
        double target = 0, achieved = 0;
        List<JsonObject> details = new ArrayList<>();
        for (Map.Entry<String, double[]> e : byPack.entrySet()) {
            double t = e.getValue()[0], a = e.getValue()[1];
            target += t;
            achieved += a;
            JsonObject pack = pack(e.getKey());
            String name = pack == null ? e.getKey() : s(pack, "fld_product_name") + " " + s(pack, "fld_packing") + " " + s(pack, "fld_unit");
            details.add(o("fld_product_details_id", e.getKey(), "fld_product_id", pack == null ? "" : s(pack, "fld_product_id"),
                    "fld_product_name", name, "target", money(t), "achived", money(a), "achievedPercentage", money(t > 0 ? a * 100 / t : 0)));
        }
        double pct = target > 0 ? achieved * 100 / target : 0;
        return ok(String.format(Locale.US, "Target for %02d-%d", month, year), o("target", round2(target), "achievedSale", round2(achieved),
                "pendingTarget", round2(Math.max(0, target - achieved)), "targetPercentage", round2(Math.max(0, 100 - pct)),
                "achievedPercentageSale", round2(pct), "details", el(details)));
    }

    /** Seeded schemes of that year; a scheme without month/state holds for every month/state. */
    private JsonElement schemes(Req r) {
        String year = r.s("year"), month = r.s("month"), state = r.s("state");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sc : db.table("schemes")) {
            if (!s(sc, "fld_year").isEmpty() && !s(sc, "fld_year").equals(year)) continue;
            if (!s(sc, "fld_month").isEmpty() && !s(sc, "fld_month").equals(month)) continue;
            if (!s(sc, "fld_state_id").isEmpty() && !s(sc, "fld_state_id").equals(state)) continue;
            rows.add(o("fld_image", s(sc, "fld_image"), "fld_remark", s(sc, "fld_remark")));
        }
        return ok(rows.isEmpty() ? "No schemes found" : "Schemes", rows);
    }

    /** Adds an enquiry when enquiryName is given; always answers the user's enquiries, newest first. */
    private JsonElement enquiry(Req r) {
        String userId = r.s("userId"), name = r.s("enquiryName");
        if (user(userId) == null) return fail("Invalid user");
        String msg = "Enquiries";
        if (!name.isEmpty()) {
            String type = switch (r.s("enquiryType").toLowerCase(Locale.ROOT)) {
                case "cold" -> "Cold";
                case "warm" -> "Warm";
                case "hot" -> "Hot";
                default -> null;
            };
            if (type == null) return fail("Please select the enquiry type (Cold, Warm or Hot)");
            LocalDate follow = date(r.s("followUpDate"));
            if (!r.s("followUpDate").isEmpty() && follow == null) return fail("Follow-up date must be dd-MM-yyyy");
            db.table("enquiries").add(o("fld_enquiry_id", db.nextId("enquiries"), "user_id", userId, "fld_name", name,
                    "fld_mobile_no", r.s("mobileNo"), "fld_enquiry_type", type, "fld_follow_up_date", follow == null ? "" : dmy(follow),
                    "fld_remark", r.s("remark"), "fld_date", dmy(LocalDate.now())));
            msg = "Enquiry saved successfully";
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : db.all("enquiries", "user_id", userId)) {
            JsonObject row = e.deepCopy();
            row.remove("user_id");
            rows.add(0, row);
        }
        return ok(msg, rows);
    }
}
