// Part of the stand-in for the app's server: dealers (nearby list, register, edit, visit remarks, location fixes, dealer search).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Dealers (outlets) live in table "dealers"; visit remarks in "dealerRemarks". fld_user_id = the employee the dealer belongs to. */
final class Dealers extends Area {
    static final int PAGE = 25;

    Dealers(Store db) { super(db); }

    @Override
    void register(Map<String, Endpoint> routes) {
        routes.put("getNearByOutlets", this::nearBy);
        routes.put("pin_location", this::register);
        routes.put("update_pin_location", this::update);
        routes.put("remark_list", this::remarkList);
        routes.put("add_remark", this::addRemark);
        routes.put("addExistingDealerLocation", this::setLocation);
        routes.put("addDealerPinTroubleShootDetails", this::troubleShoot);
        routes.put("getTalukaWiseOutletForOrder", this::search);
    }

    /** Every dealer, nearest first from (latitude, longitude), filtered by searchText, 25 per page from startLimit. */
    private JsonElement nearBy(Req r) {
        if (user(r.s("user_id")) == null) return fail("Invalid user");
        double lat = r.d("latitude", 0), lon = r.d("longitude", 0);
        String q = r.s("searchText");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : db.table("dealers")) {
            if (!(like(s(d, "fld_outlet_name"), q) || like(s(d, "fld_outlet_person"), q) || like(s(d, "fld_outletper_mobile"), q))) continue;
            JsonObject row = d.deepCopy();
            double dist = km(lat, lon, n(d, "fld_latitude"), n(d, "fld_longitude"));
            row.addProperty("outletDistance", String.format(java.util.Locale.US, "%.3f", dist));
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble(x -> n(x, "outletDistance")));
        int from = (int) Math.max(0, r.d("startLimit", 0));
        List<JsonObject> page = rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size()));
        return ok(page.isEmpty() ? "No Match Record Found" : "Outlets", page);
    }

    private boolean mobileTaken(String mobile, String exceptId) {
        if (mobile.isEmpty()) return false;
        for (JsonObject d : db.table("dealers")) {
            if (s(d, "fld_outlet_id").equals(exceptId)) continue;
            if (mobile.equals(s(d, "fld_outletper_mobile")) || mobile.equals(s(d, "fld_outlet_mobile"))) return true;
        }
        return false;
    }

    private boolean nameTaken(String name, String exceptId) {
        for (JsonObject d : db.table("dealers")) {
            if (!s(d, "fld_outlet_id").equals(exceptId) && s(d, "fld_outlet_name").trim().equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    private void copyForm(Req r, JsonObject d) {
        d.addProperty("fld_outlet_name", r.s("outlet_name"));
        d.addProperty("fld_outlet_person", r.s("contact_person"));
        d.addProperty("fld_outletper_mobile", r.s("mobile_no"));
        d.addProperty("fld_outlet_mobile", r.s("mobile_no2"));
        d.addProperty("fld_outletper_email", r.s("email_id"));
        d.addProperty("fld_gst_no", r.s("gst_no"));
        d.addProperty("fld_outlet_address", r.s("address"));
        d.addProperty("fld_outlet_state", r.s("state"));
        d.addProperty("fld_outlet_district", r.s("district"));
        d.addProperty("fld_outlet_taluka", r.s("taluka"));
    }

    /** Volley: {"status":"success-<dailyTranId>" | "already_exists_dealer" | "already_exists_mobile_imei" | "error"}. */
    private JsonElement register(Req r) {
        String userId = r.s("user_id"), name = r.s("outlet_name");
        if (user(userId) == null || name.isEmpty()) return st("error");
        if (nameTaken(name, "")) return st("already_exists_dealer");
        if (mobileTaken(r.s("mobile_no"), "") || mobileTaken(r.s("mobile_no2"), "")) return st("already_exists_mobile_imei");
        String id = db.nextId("dealers");
        JsonObject d = o("fld_outlet_id", id);
        copyForm(r, d);
        d.addProperty("fld_latitude", coord(r.s("latitude")));
        d.addProperty("fld_longitude", coord(r.s("longitude")));
        JsonElement radius = db.object("defaultDealerRadius");
        d.addProperty("definedRadius", radius == null ? "0.5" : radius.getAsString());
        d.addProperty("fld_code", "D" + id);
        d.addProperty("fld_registration_type", r.s("registrationType").isEmpty() ? "NEW" : r.s("registrationType"));
        d.addProperty("fld_user_id", userId);
        d.addProperty("fld_outlet_image", saveBase64("dealer", "dealer_" + id, r.fields.get("dealerImage")));
        d.addProperty("fld_follow_up_date", r.s("followUpDate"));
        d.addProperty("fld_follow_up_type", r.s("followUpType"));
        d.addProperty("fld_created_date", ymd(LocalDate.now()));
        db.table("dealers").add(d);
        String tran = db.nextId("dailyTran");
        if (!r.s("remark").isEmpty() || !"0".equals(r.s("fld_remark_id")) && !r.s("fld_remark_id").isEmpty()) {
            db.table("dealerRemarks").add(remarkRow(id, userId, r.s("remark"), r.s("fld_remark_id"), tran));
        }
        return st("success-" + tran);
    }

    /** Volley: {"status":"success"|"error"}. The dealer keeps its position; only the form fields change. */
    private JsonElement update(Req r) {
        JsonObject d = dealer(r.s("outlet_id"));
        String name = r.s("outlet_name");
        if (d == null || user(r.s("user_id")) == null || name.isEmpty()) return st("error");
        if (nameTaken(name, s(d, "fld_outlet_id")) || mobileTaken(r.s("mobile_no"), s(d, "fld_outlet_id"))) return st("error");
        copyForm(r, d);
        if (!r.s("remark").isEmpty()) {
            db.table("dealerRemarks").add(remarkRow(s(d, "fld_outlet_id"), r.s("user_id"), r.s("remark"), r.s("remarkId"), ""));
        }
        return st("success");
    }

    private JsonObject remarkRow(String outletId, String userId, String remark, String remarkId, String tran) {
        JsonObject master = db.find("remarks", "fld_remark_id", remarkId);
        return o("id", db.nextId("dealerRemarks"), "outlet_id", outletId, "user_id", userId, "dailyTranId", tran,
                "fld_adm_name", userName(userId), "fld_outlet_name", s(dealer(outletId), "fld_outlet_name"),
                "fld_date", ymd(LocalDate.now()), "fld_time", time(), "fld_remark", remark, "fld_remark_id", remarkId,
                "fld_remark_name", master == null || remarkId.equals("0") ? "" : s(master, "fld_remark_name"));
    }

    /** Volley: {"status":"success","data":[...]} newest first, or {"status":"no_records"}. */
    private JsonElement remarkList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : db.all("dealerRemarks", "outlet_id", r.s("outlet_id"))) {
            rows.add(0, o("fld_adm_name", s(x, "fld_adm_name"), "fld_outlet_name", s(x, "fld_outlet_name"), "fld_date", s(x, "fld_date"),
                    "fld_time", s(x, "fld_time"), "fld_remark", s(x, "fld_remark"), "fld_remark_name", s(x, "fld_remark_name")));
        }
        return rows.isEmpty() ? st("no_records") : o("status", "success", "data", el(rows));
    }

    /** Volley: {"status":"success-<dailyTranId>"} or {"status":"error-0"} (always with a hyphen). */
    private JsonElement addRemark(Req r) {
        String outletId = r.s("outlet_id"), userId = r.s("user_id");
        if (dealer(outletId) == null || user(userId) == null) return st("error-0");
        String tran = db.nextId("dailyTran");
        JsonObject row = remarkRow(outletId, userId, r.s("remark"), r.s("remarkId"), tran);
        for (String k : new String[]{"latitude", "longitude", "geoAddress", "chequeNo", "chequeAmt", "bankName", "chequeDepoBankName",
                "chequeDate", "chequeDepoBankBranchName", "strBatteryInfo", "strNetworkInfo", "differenceByAndroid"}) {
            row.addProperty(k, r.s(k));
        }
        row.addProperty("image", saveBase64("dealer_visit", "visit_" + s(row, "id"), r.fields.get("dealerVisitImage")));
        db.table("dealerRemarks").add(row);
        return st("success-" + tran);
    }

    private JsonElement setLocation(Req r) {
        JsonObject d = dealer(r.s("dealerId"));
        if (d == null) return fail("Dealer not found");
        if (r.d("latitude", 0) == 0 || r.d("longitude", 0) == 0) return fail("Location not available");
        d.addProperty("fld_latitude", coord(r.s("latitude")));
        d.addProperty("fld_longitude", coord(r.s("longitude")));
        return ok("Dealer location updated successfully", "success");
    }

    private JsonElement troubleShoot(Req r) {
        if (dealer(r.s("dealerId")) == null) return fail("Dealer not found");
        JsonObject row = fieldsOf(r);
        row.addProperty("fld_date", ymd(LocalDate.now()));
        db.table("pinTroubleShoot").add(row);
        return ok("Details submitted successfully", "success");
    }

    /**
     * Dealer search (DealerName rows). userType "Admin": every dealer; a Dealer user: its own outlet; others: the
     * dealers of the user and of the users reporting to him. message is never empty (the app ignores the list otherwise).
     */
    private JsonElement search(Req r) {
        String userId = r.s("userId"), q = r.s("searchText");
        JsonObject u = user(userId);
        if (u == null) return fail("Invalid user");
        boolean admin = r.s("userType").equalsIgnoreCase("Admin");
        boolean isDealer = "Dealer".equals(s(u, "user_type"));
        Set<String> owners = team(userId);
        owners.add(userId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : db.table("dealers")) {
            String id = s(d, "fld_outlet_id");
            boolean mine = admin || (isDealer ? id.equals(userId) : owners.contains(s(d, "fld_user_id")));
            if (!mine) continue;
            if (!(like(s(d, "fld_outlet_name"), q) || like(s(d, "fld_outlet_person"), q) || like(s(d, "fld_outletper_mobile"), q)
                    || like(s(d, "fld_code"), q))) continue;
            rows.add(o("fld_outlet_id", id, "fld_outlet_name", s(d, "fld_outlet_name"), "fld_outlet_person", s(d, "fld_outlet_person"),
                    "fld_outlet_state", s(d, "fld_outlet_state").isEmpty() ? "0" : s(d, "fld_outlet_state"), "fld_code", s(d, "fld_code"),
                    "fld_outletper_mobile", s(d, "fld_outletper_mobile"), "fld_registration_type", s(d, "fld_registration_type"),
                    "fld_outlet_address", s(d, "fld_outlet_address")));
        }
        return ok(rows.isEmpty() ? "No dealer found" : rows.size() + " dealers found", rows);
    }
}
