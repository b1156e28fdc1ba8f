// Part of the stand-in for the app's server: account and app bootstrap (login, organization, settings, mobile info, exceptions).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

final class Account extends Area {
    Account(Store db) { super(db); }

    @Override
    void register(Map<String, Endpoint> routes) {
        routes.put("user_login", this::login);
        routes.put("getOrganizationDetails", r -> db.object("organization"));
        routes.put("getUpdatedDate", r -> db.object("updatedDates"));
        routes.put("updateMobileInfo", this::mobileInfo);
        routes.put("getSoftwareParameterField", r -> ok("Software parameters", db.table("softwareParameter")));
        routes.put("saveExpeption", this::saveException);
    }

    /** UserDataModel, no envelope: status success / invalid_user / deactive_user. */
    private JsonElement login(Req r) {
        JsonObject u = db.find("users", "username", r.s("username"));
        if (u == null || !s(u, "password").equals(r.fields.getOrDefault("password", ""))) return st("invalid_user");
        if (u.has("active") && !u.get("active").getAsBoolean()) return st("deactive_user");
        String id = s(u, "user_id");
        JsonObject log = o("user_id", id, "mobileInfo", r.s("mobileInfo"), "macAddress", r.s("macAddress"),
                "fld_date", ymd(LocalDate.now()), "fld_time", time());
        db.table("logins").add(log);
        JsonObject out = o("status", "success", "user_id", id, "user_name", s(u, "user_name"),
                "user_type", s(u, "user_type"), "user_email", s(u, "user_email"), "assignedStates", s(u, "assignedStates"));
        if (!"Dealer".equals(s(u, "user_type"))) {
            JsonObject lastFix = Attendance.lastFix(db, id);
            out.addProperty("minLocationRadius", (int) n(u, "minLocationRadius"));
            out.addProperty("minLocationCheckCount", (int) n(u, "minLocationCheckCount"));
            out.addProperty("locationTryTimeout", (int) n(u, "locationTryTimeout"));
            out.addProperty("lastLatitude", lastFix != null ? n(lastFix, "latitude") : n(u, "lastLatitude"));
            out.addProperty("lastLongitude", lastFix != null ? n(lastFix, "longitude") : n(u, "lastLongitude"));
            out.addProperty("inPunch", "1".equals(Attendance.punchState(db, id)));
            for (String k : new String[]{"haltAtDaRate", "daRate", "daKm", "shopInOutDistance", "payoutRate"}) out.addProperty(k, s(u, k));
        }
        return out;
    }

    /**
     * The app only checks that the body contains "success". It also sends before anyone logs in (userId ""), and keeps
     * resending at each start until it is told success, so only an unknown non-empty user id is an error.
     */
    private JsonElement mobileInfo(Req r) {
        if (!r.s("userId").isEmpty() && user(r.s("userId")) == null) return st("error");
        JsonObject row = fieldsOf(r);
        row.addProperty("fld_date", ymd(LocalDate.now()));
        db.table("mobileInfo").add(row);
        return o("status", "success", "message", "Mobile info updated");
    }

    private JsonElement saveException(Req r) {
        JsonObject row = fieldsOf(r);
        row.addProperty("id", db.nextId("exceptions"));
        db.table("exceptions").add(row);
        return ok("Exception saved", s(row, "id"));
    }
}
