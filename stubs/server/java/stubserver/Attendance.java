// Part of the stand-in for the app's server: attendance and tracking (punch in/out/pin, status, vehicles, locations, GPS log).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Punches live in table "punches" (one row per add_in_out_details, id = fld_daily_tran_id, fld_in_out_status
 * "1" in, "2" out, "3" pin). The punch state of a user is the status of his last IN or OUT row of today ("0" when none);
 * pins do not change it. Every add_in_out_details, dealer/farmer registration and visit remark makes a new
 * daily-transaction id (counter "dailyTran"), which the app then sends with addLocation.
 */
final class Attendance extends Area {
    Attendance(Store db) { super(db); }

    @Override
    void register(Map<String, Endpoint> routes) {
        routes.put("getLastTransactionInOutStatus", this::lastStatus);
        routes.put("add_in_out_details", this::punch);
        routes.put("getVehicleType_inout", this::vehicles);
        routes.put("addLocation", r -> saveList(r, "strAllLocations", "locations"));
        routes.put("addGpsInfo", r -> saveList(r, "strAllGpsInfo", "gpsInfo"));
        routes.put("addShopInOut", this::shopInOut);
    }

    /** Last IN (1) or OUT (2) punch of the user today, or null (a new day starts at "0"). */
    static JsonObject lastPunch(Store db, String userId) {
        List<JsonObject> rows = db.table("punches");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject p = rows.get(i);
            String st = s(p, "fld_in_out_status");
            if (s(p, "user_id").equals(userId) && (st.equals("1") || st.equals("2")) && LocalDate.now().equals(date(s(p, "fld_date")))) return p;
        }
        return null;
    }

    /** "0" no punch yet, "1" punched in, "2" punched out. */
    static String punchState(Store db, String userId) {
        JsonObject p = lastPunch(db, userId);
        return p == null ? "0" : s(p, "fld_in_out_status");
    }

    /** Last punch or pin with a non-zero position, or null. */
    static JsonObject lastFix(Store db, String userId) {
        List<JsonObject> rows = db.table("punches");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject p = rows.get(i);
            if (s(p, "user_id").equals(userId) && n(p, "latitude") != 0) return p;
        }
        return null;
    }

    private JsonElement lastStatus(Req r) {
        String userId = r.s("userId");
        if (user(userId) == null) return fail("Invalid user");
        JsonObject p = lastPunch(db, userId);
        JsonObject res = p == null
                ? o("fld_daily_tran_id", "0", "fld_date", "", "fld_time", "", "fld_in_out_status", "0")
                : o("fld_daily_tran_id", s(p, "fld_daily_tran_id"), "fld_date", s(p, "fld_date"), "fld_time", s(p, "fld_time"),
                    "fld_in_out_status", s(p, "fld_in_out_status"));
        res.addProperty("fld_expense_status", expensePending(userId) ? "Yes" : "No");
        return ok(p == null ? "No transaction found" : "Last transaction", res);
    }

    /** True when the user punched out on one of the last 3 days and has no expense for that day yet. */
    private boolean expensePending(String userId) {
        LocalDate today = LocalDate.now();
        for (JsonObject p : db.all("punches", "user_id", userId)) {
            LocalDate d = date(s(p, "fld_date"));
            if (!s(p, "fld_in_out_status").equals("2") || d == null || d.isBefore(today.minusDays(2))) continue;
            boolean filed = false;
            for (JsonObject e : db.all("expenses", "user_id", userId)) if (d.equals(date(s(e, "expenses_date")))) filed = true;
            if (!filed) return true;
        }
        return false;
    }

    /**
     * in_out_status "1" IN, "2" OUT, "3" pin. A "2" while not punched in counts as an IN. A second IN while in, and a pin while out, are refused.
     */
    private JsonElement punch(Req r) {
        String userId = r.s("user_id");
        if (user(userId) == null) return fail("Invalid user");
        String asked = r.s("in_out_status"), state = punchState(db, userId), status;
        switch (asked) {
            case "1" -> status = "1";
            case "2" -> status = state.equals("1") ? "2" : "1";
            case "3" -> status = "3";
            default -> { return fail("Invalid in_out_status"); }
        }
        if (status.equals("1") && state.equals("1")) return fail("You are already punched in");
        if (status.equals("3") && !state.equals("1")) return fail("Please punch in first");
        JsonObject p = fieldsOf(r);
        String id = db.nextId("dailyTran");
        LocalDate today = LocalDate.now();
        p.addProperty("fld_daily_tran_id", id);
        p.addProperty("fld_in_out_status", status);
        p.addProperty("fld_date", ymd(today));
        p.addProperty("fld_time", time());
        if (p.get("starting_kilometer") == null || s(p, "starting_kilometer").isBlank()) p.addProperty("starting_kilometer", "0");
        if (status.equals("2")) {
            JsonObject in = lastPunch(db, userId);
            if (s(p, "vehicleTypeId").isBlank() && in != null) p.addProperty("vehicleTypeId", s(in, "vehicleTypeId"));
            if (in != null && num(s(p, "starting_kilometer")) == 0) p.addProperty("starting_kilometer", s(in, "starting_kilometer"));
        }
        JsonArray images = new JsonArray();
        for (String field : new String[]{"closingKmImage", "startingKmImage"}) images.addAll(saveFiles(r, field, "selfie", ""));
        p.add("images", images);
        db.table("punches").add(p);
        String msg = switch (status) {
            case "1" -> "Punched In Successfully";
            case "2" -> "Punched Out Successfully";
            default -> "Location pinned successfully";
        };
        return ok(msg, "success-" + id);
    }

    /**
     * Placeholder row first, then the seeded vehicles. vehicle_type_id (every row) = the type chosen at the
     * user's IN punch of lastDate, else of his last punch day before it ("0" if none). fld_vehicle_type_id_admin is
     * set (to its own id) on one row only: the type chosen on lastDate, else the user's default vehicle_type_id of
     * the seed; "0" on the others. The chosen type's row carries fld_starting_km (from the IN punch) and
     * fld_closing_km (from a later OUT punch of that day).
     */
    private JsonElement vehicles(Req r) {
        String userId = r.s("userId");
        JsonObject u = user(userId);
        if (u == null) return fail("Invalid user");
        LocalDate day = date(r.s("lastDate"));
        if (day == null) day = LocalDate.now();
        // The readings are those of lastDate, or else of the user's last punch day before it (the day whose
        // expense the expense screen files then).
        LocalDate punchDay = null;
        for (JsonObject p : db.all("punches", "user_id", userId)) {
            LocalDate d = date(s(p, "fld_date"));
            if (s(p, "fld_in_out_status").equals("1") && d != null && !d.isAfter(day) && (punchDay == null || d.isAfter(punchDay))) punchDay = d;
        }
        JsonObject in = null, out = null;
        for (JsonObject p : db.all("punches", "user_id", userId)) {
            if (punchDay == null || !punchDay.equals(date(s(p, "fld_date")))) continue;
            if (s(p, "fld_in_out_status").equals("1")) { in = p; out = null; }
            if (s(p, "fld_in_out_status").equals("2") && in != null) out = p;
        }
        String chosen = in == null || s(in, "vehicleTypeId").isBlank() ? "0" : s(in, "vehicleTypeId");
        String admin = !chosen.equals("0") && day.equals(punchDay) ? chosen : s(u, "vehicle_type_id");
        List<JsonObject> rows = new ArrayList<>();
        rows.add(o("fld_vehicle_type_id", "0", "vehicle_type_id", chosen, "fld_vehicle_type_id_admin", "0",
                "fld_vehicle_type", "Select Vehicle Type", "fld_vehicle", "Select Vehicle Type", "fld_opening_closing_km", "0",
                "fld_vehicle_rate_admin", "0", "fld_vehicle_da", "0", "fld_vehicle_haltda", "0", "travellingType", ""));
        for (JsonObject v : db.table("vehicles")) {
            JsonObject row = v.deepCopy();
            String id = s(v, "fld_vehicle_type_id");
            row.addProperty("fld_vehicle", s(v, "fld_vehicle_type"));
            row.addProperty("vehicle_type_id", chosen);
            row.addProperty("fld_vehicle_type_id_admin", id.equals(admin) ? admin : "0");
            if (id.equals(chosen) && in != null) {
                row.addProperty("fld_starting_km", s(in, "starting_kilometer"));
                if (out != null) row.addProperty("fld_closing_km", s(out, "closing_kilometer"));
            }
            rows.add(row);
        }
        return ok("Vehicle types", rows);
    }

    /** addLocation / addGpsInfo: a JSON array posted as text, kept row by row with the user and transaction id. */
    private JsonElement saveList(Req r, String field, String table) {
        String userId = r.s("userId");
        if (user(userId) == null) return fail("Invalid user");
        JsonArray rows = array(r.fields.getOrDefault(field, ""));
        if (rows == null) return fail(field + " is not a JSON array");
        for (JsonElement e : rows) {
            JsonObject row = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : o("value", e);
            row.addProperty("userId", userId);
            // Rows re-sent from the app's retry table carry their own transaction id (the request then says "0").
            if (r.has("dailyTranId") && s(row, "dailyTranId").isBlank()) row.addProperty("dailyTranId", r.s("dailyTranId"));
            row.addProperty("receivedAt", ymd(LocalDate.now()) + " " + time());
            db.table(table).add(row);
        }
        return ok(rows.size() + " rows saved", String.valueOf(rows.size()));
    }

    private JsonElement shopInOut(Req r) {
        if (user(r.s("userId")) == null) return fail("Invalid user");
        JsonObject row = fieldsOf(r);
        row.addProperty("fld_date", ymd(LocalDate.now()));
        row.addProperty("fld_time", time());
        db.table("shopInOut").add(row);
        return ok("Shop in/out saved", "success");
    }
}
