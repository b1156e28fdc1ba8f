// Part of the stand-in for the app's server: base of the per-area handler classes, with JSON, date and distance helpers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/** One area of endpoints. Each subclass registers its endpoint names; handlers run one at a time (store lock). */
abstract class Area {
    interface Endpoint {
        JsonElement handle(Req r) throws Exception;
    }

    final Store db;

    Area(Store db) { this.db = db; }

    abstract void register(Map<String, Endpoint> routes);

    // ---- envelopes -------------------------------------------------------------------------------------------

    /** BaseRetroResponse: {"status":true,"message":..,"result":..}. */
    static JsonObject ok(String message, Object result) {
        return o("status", true, "message", message, "result", el(result));
    }

    /** BaseRetroResponse failure: {"status":false,"message":..} (no result). */
    static JsonObject fail(String message) {
        return o("status", false, "message", message);
    }

    /** Volley-style raw object {"status":"..."}. */
    static JsonObject st(String status) {
        return o("status", status);
    }

    // ---- JSON helpers ----------------------------------------------------------------------------------------

    /** Object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject out = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) out.add((String) kv[i], el(kv[i + 1]));
        }
        return out;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object x : c) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** A value as a string ("" when missing or null). */
    static String s(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A value as a number (0 when missing or not a number). */
    static double n(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** Copies every request field into a row under the same name. */
    static JsonObject fieldsOf(Req r) {
        JsonObject o = new JsonObject();
        r.fields.forEach(o::addProperty);
        return o;
    }

    /** Parses a JSON array the app posts as text; null when it is not one. */
    static JsonArray array(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean like(String hay, String needle) {
        return needle.isEmpty() || hay.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** Whole numbers without ".0", others with up to 2 decimals. */
    static String qty(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : money(v);
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    // ---- dates -------------------------------------------------------------------------------------------------

    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    static String ymd(LocalDate d) { return d.format(YMD); }

    static String dmy(LocalDate d) { return d.format(DMY); }

    static String time() { return LocalTime.now().withNano(0).toString(); }

    /** Reads yyyy-MM-dd, dd-MM-yyyy or dd/MM/yyyy, with anything after the first 10 characters ignored; null if none. */
    static LocalDate date(String s) {
        if (s == null) return null;
        s = s.trim();
        if (s.length() < 10) return null;
        String d = s.substring(0, 10).replace('/', '-');
        try {
            return Character.isDigit(d.charAt(4)) ? LocalDate.parse(d, DMY) : LocalDate.parse(d, YMD);
        } catch (RuntimeException e) {
            try {
                return LocalDate.parse(d, YMD);
            } catch (RuntimeException e2) {
                return null;
            }
        }
    }

    /** Is d inside [from, to]? A null bound is open. */
    static boolean between(LocalDate d, LocalDate from, LocalDate to) {
        if (d == null) return from == null && to == null;
        return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    // ---- distance, images, users -----------------------------------------------------------------------------

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0088, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static String coord(String s) {
        return String.format(Locale.US, "%.8f", num(s));
    }

    /** Stores a Base64 image the app posts (Volley forms) and returns its file name, or "" if there is none. */
    String saveBase64(String folder, String base, String b64) {
        if (b64 == null || b64.isBlank()) return "";
        try {
            byte[] data = Base64.getMimeDecoder().decode(b64.trim());
            String name = base + ".jpg";
            db.saveUpload(folder, name, data);
            return name;
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** Stores the multipart files of one field under a folder; returns their sub-paths. */
    JsonArray saveFiles(Req r, String field, String folder, String prefix) {
        JsonArray out = new JsonArray();
        for (Req.Upload u : r.files(field)) {
            String name = u.filename().isBlank() ? prefix + db.nextId("upload") + ".jpg" : prefix + u.filename();
            out.add(db.saveUpload(folder, name, u.data()));
        }
        return out;
    }

    JsonObject user(String id) {
        return db.find("users", "user_id", id);
    }

    String userName(String id) {
        JsonObject u = user(id);
        return u == null ? "" : s(u, "user_name");
    }

    /** Ids of the users who report to this user (one level). */
    java.util.Set<String> team(String id) {
        java.util.Set<String> out = new java.util.HashSet<>();
        for (JsonObject u : db.table("users")) if (!id.isEmpty() && s(u, "reporting_to").equals(id)) out.add(s(u, "user_id"));
        return out;
    }

    JsonObject dealer(String id) {
        return db.find("dealers", "fld_outlet_id", id);
    }

    /** A product pack (productDetails row) with its product's id, name and category copied in, or null. */
    JsonObject pack(String productDetailsId) {
        for (JsonObject p : db.table("products")) {
            for (JsonElement d : p.getAsJsonArray("productDetails")) {
                JsonObject pd = d.getAsJsonObject();
                if (s(pd, "fld_product_details_id").equals(productDetailsId)) {
                    JsonObject out = pd.deepCopy();
                    out.addProperty("fld_product_id", p.get("fld_product_id").getAsLong());
                    out.addProperty("fld_product_name", s(p, "fld_product_name"));
                    out.addProperty("fld_category_id", s(p, "fld_category_id"));
                    return out;
                }
            }
        }
        return null;
    }
}
