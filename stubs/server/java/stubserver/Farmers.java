// Part of the stand-in for the app's server: farmers (register, update, visit remarks, list).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Farmers live in table "farmers" (FarmerDetails keys plus user_id, latitude, longitude); visit remarks in "farmerRemarks". */
final class Farmers extends Area {
    Farmers(Store db) { super(db); }

    @Override
    void register(Map<String, Endpoint> routes) {
        routes.put("add_farmer_details", this::add);
        routes.put("update_farmer_details", this::update);
        routes.put("farmer_remark_list", this::remarkList);
        routes.put("add_remark_farmer", this::addRemark);
        routes.put("getFarmerDetails", this::list);
    }

    private boolean mobileTaken(String mobile, String exceptId) {
        if (mobile.isEmpty()) return false;
        for (JsonObject f : db.table("farmers")) {
            if (!s(f, "fld_farmer_id").equals(exceptId) && (mobile.equals(s(f, "fld_mobile_no")) || mobile.equals(s(f, "fld_mobile_no2")))) return true;
        }
        return false;
    }

    /** Same name (any case) among the farmers of the same user. */
    private boolean nameTaken(String name, String userId, String exceptId) {
        for (JsonObject f : db.all("farmers", "user_id", userId)) {
            if (!s(f, "fld_farmer_id").equals(exceptId) && s(f, "fld_farmer_name").trim().equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    /** Copies the form into the farmer row; add and update name some fields differently (see the two maps). */
    private static void copy(Req r, JsonObject f, String[][] names) {
        for (String[] m : names) f.addProperty(m[1], r.s(m[0]));
    }

    private static final String[][] COMMON = {
            {"state", "fld_state_id"}, {"district", "fld_dist_id"}, {"taluka", "fld_taluka_id"}, {"fld_total_acre", "fld_total_acre"},
            {"selectedProductId", "fld_product_id"}, {"selectedCropId", "fld_crop_id"}, {"selectedAcers", "fld_acre"},
            {"selectedIrrigationId", "fld_irrigation_id"}, {"selectedCattleId", "fld_cattle_id"}, {"selectedCattleCount", "fld_cattle_count"},
            {"currentProductUsed", "fld_current_product_used"}, {"contactPersonName", "fld_contact_person_name"},
            {"meetingLocation", "fld_meeting_location"}, {"marketNearby", "fld_market_nearby"}, {"aadhaarNo", "fld_aadhaar_no"},
            {"remark", "fld_farmer_remark"}, {"remarkId", "fld_remark_id"}};
    private static final String[][] ADD = {
            {"fld_farmer_name", "fld_farmer_name"}, {"fld_address", "fld_address"}, {"fld_category_id", "fld_category_id"},
            {"fld_mobile_no", "fld_mobile_no"}, {"fld_mobile_no2", "fld_mobile_no2"}, {"fld_email_id", "fld_email_id"}, {"fld_village", "fld_city"}};
    private static final String[][] UPDATE = {
            {"farmer_name", "fld_farmer_name"}, {"address", "fld_address"}, {"category_id", "fld_category_id"},
            {"mobile_no", "fld_mobile_no"}, {"mobile_no2", "fld_mobile_no2"}, {"email_id", "fld_email_id"}, {"village", "fld_city"}};

    /** Volley: {"status":"success-<dailyTranId>" | "already_exists_farmer" | "already_exists_mobile_no" | "error"}. */
    private JsonElement add(Req r) {
        String userId = r.s("user_id"), name = r.s("fld_farmer_name");
        if (user(userId) == null || name.isEmpty()) return st("error");
        if (nameTaken(name, userId, "")) return st("already_exists_farmer");
        if (mobileTaken(r.s("fld_mobile_no"), "") || mobileTaken(r.s("fld_mobile_no2"), "")) return st("already_exists_mobile_no");
        String id = db.nextId("farmers");
        JsonObject f = o("fld_farmer_id", id, "user_id", userId);
        copy(r, f, ADD);
        copy(r, f, COMMON);
        f.addProperty("latitude", coord(r.s("latitude")));
        f.addProperty("longitude", coord(r.s("longitude")));
        f.addProperty("fld_farmer_image", saveBase64("Farmer_image", "farmer_" + id, r.fields.get("farmerImage")));
        f.addProperty("fld_created_date", ymd(LocalDate.now()));
        db.table("farmers").add(f);
        String tran = db.nextId("dailyTran");
        if (!r.s("remark").isEmpty()) db.table("farmerRemarks").add(remarkRow(id, userId, r.s("remark"), r.s("remarkId"), tran));
        return st("success-" + tran);
    }

    /** Volley: {"status":"success"|"error"}; a duplicate mobile or name is an error. A new image replaces the old one. */
    private JsonElement update(Req r) {
        JsonObject f = db.find("farmers", "fld_farmer_id", r.s("farmerID"));
        String name = r.s("farmer_name");
        if (f == null || user(r.s("user_id")) == null || name.isEmpty()) return st("error");
        String id = s(f, "fld_farmer_id");
        if (nameTaken(name, s(f, "user_id"), id) || mobileTaken(r.s("mobile_no"), id) || mobileTaken(r.s("mobile_no2"), id)) return st("error");
        copy(r, f, UPDATE);
        copy(r, f, COMMON);
        String img = saveBase64("Farmer_image", "farmer_" + id + "_" + db.nextId("farmerImages"), r.fields.get("update_famer_image"));
        if (!img.isEmpty()) f.addProperty("fld_farmer_image", img);
        return st("success");
    }

    private JsonObject remarkRow(String farmerId, String userId, String remark, String remarkId, String tran) {
        JsonObject master = db.find("remarks", "fld_remark_id", remarkId);
        return o("id", db.nextId("farmerRemarks"), "farmer_id", farmerId, "user_id", userId, "dailyTranId", tran,
                "fld_adm_name", userName(userId), "fld_farmer_name", s(db.find("farmers", "fld_farmer_id", farmerId), "fld_farmer_name"),
                "fld_date", ymd(LocalDate.now()), "fld_time", time(), "fld_remark", remark, "fld_remark_id", remarkId,
                "fld_remark_name", master == null || remarkId.equals("0") ? "" : s(master, "fld_remark_name"));
    }

    /** Volley: {"status":"success","data":[...]} newest first, or {"status":"no_records"}. */
    private JsonElement remarkList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : db.all("farmerRemarks", "farmer_id", r.s("farmer_id"))) {
            rows.add(0, o("fld_adm_name", s(x, "fld_adm_name"), "fld_farmer_name", s(x, "fld_farmer_name"), "fld_date", s(x, "fld_date"),
                    "fld_time", s(x, "fld_time"), "fld_remark", s(x, "fld_remark"), "fld_remark_name", s(x, "fld_remark_name")));
        }
        return rows.isEmpty() ? st("no_records") : o("status", "success", "data", el(rows));
    }

    /** Volley: {"status":"success-<dailyTranId>"} or {"status":"error"}. */
    private JsonElement addRemark(Req r) {
        String farmerId = r.s("farmer_id"), userId = r.s("user_id");
        if (db.find("farmers", "fld_farmer_id", farmerId) == null || user(userId) == null) return st("error");
        String tran = db.nextId("dailyTran");
        JsonObject row = remarkRow(farmerId, userId, r.s("remark"), r.s("remarkId"), tran);
        for (String k : new String[]{"latitude", "longitude", "geoAddress", "strBatteryInfo", "strNetworkInfo", "differenceByAndroid"}) {
            row.addProperty(k, r.s(k));
        }
        row.addProperty("image", saveBase64("farmer_visit", "visit_" + s(row, "id"), r.fields.get("farmerVisitImage")));
        db.table("farmerRemarks").add(row);
        return st("success-" + tran);
    }

    /**
     * The user's farmers, filtered by searchText (name or mobile), with names of state/district/taluka/category
     * filled in; outletDistance in km from latitude/longitude when sent, else "0". Both envelopes at once.
     */
    private JsonElement list(Req r) {
        String userId = r.s("userId"), q = r.s("searchText");
        if (user(userId) == null) return o("status", false, "response", false, "message", "Invalid user", "result", el(List.of()));
        double lat = r.d("latitude", 0), lon = r.d("longitude", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : db.all("farmers", "user_id", userId)) {
            if (!(like(s(f, "fld_farmer_name"), q) || like(s(f, "fld_mobile_no"), q))) continue;
            JsonObject row = f.deepCopy();
            // The app sends these lists joined with "," but reads them back split on ", " (products on ",").
            for (String k : new String[]{"fld_crop_id", "fld_acre", "fld_irrigation_id", "fld_cattle_id", "fld_cattle_count"}) {
                row.addProperty(k, String.join(", ", s(f, k).split("\\s*,\\s*")));
            }
            row.addProperty("stateName", s(db.find("states", "fld_state_id", s(f, "fld_state_id")), "fld_name"));
            JsonObject dist = db.find("districts", "fld_dist_id", s(f, "fld_dist_id"));
            row.addProperty("fld_dist_name", s(dist, "fld_dist_name"));
            String taluka = "";
            if (dist != null) {
                for (JsonElement t : dist.getAsJsonArray("taluka")) {
                    if (s(t.getAsJsonObject(), "fld_taluka_id").equals(s(f, "fld_taluka_id"))) taluka = s(t.getAsJsonObject(), "fld_name");
                }
            }
            row.addProperty("talukaName", taluka);
            row.addProperty("fld_category_name", s(db.find("personCategories", "fld_category_id", s(f, "fld_category_id")), "fld_category_name"));
            double d = lat == 0 && lon == 0 ? 0 : km(lat, lon, n(f, "latitude"), n(f, "longitude"));
            row.addProperty("outletDistance", String.format(Locale.US, "%.3f", d));
            rows.add(row);
        }
        return o("status", true, "response", true, "message", rows.isEmpty() ? "No farmers found" : rows.size() + " farmers", "result", el(rows));
    }
}
