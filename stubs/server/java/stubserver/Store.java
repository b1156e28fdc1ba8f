// Part of the stand-in for the app's server: seed loading and the in-memory store of everything the app sends.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tables of JSON rows (seeded arrays of seed.json plus what the app sends), seeded single objects, and
 * uploaded files kept in memory. Nothing is written to disk. Ids made at run time start at 1000 per table.
 */
public final class Store {
    final Path dataDir;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, JsonElement> objects = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();

    Store(Path dataDir) {
        this.dataDir = dataDir;
        reset();
    }

    /** Forgets what the app sent: the tables as the seed gives them (tests start each case from here). */
    public synchronized void reset() {
        tables.clear();
        objects.clear();
        uploads.clear();
        counters.clear();
        try {
            JsonObject seed = JsonParser.parseString(Files.readString(dataDir.resolve("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Entry<String, JsonElement> e : seed.entrySet()) {
                JsonElement v = resolve(e.getValue());
                if (v.isJsonArray() && allObjects(v.getAsJsonArray())) {
                    List<JsonObject> rows = table(e.getKey());
                    for (JsonElement row : v.getAsJsonArray()) rows.add(row.getAsJsonObject());
                } else {
                    objects.put(e.getKey(), v);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read " + dataDir.resolve("seed.json"), e);
        }
    }

    /** -Dstubserver.data, else ./stubs/server, else the working directory (whichever holds seed.json). */
    static Path locateData() {
        String p = System.getProperty("stubserver.data");
        if (p != null && !p.isBlank()) return Path.of(p);
        for (String c : new String[]{"stubs/server", "."}) {
            if (Files.isRegularFile(Path.of(c, "seed.json"))) return Path.of(c);
        }
        throw new IllegalStateException("seed.json not found: run from the project root or set -Dstubserver.data=<folder>");
    }

    /** The rows of a table (created empty when new); callers add to or change it directly. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A seeded single value (organization, updatedDates, ...), or null. */
    public JsonElement object(String name) {
        return objects.get(name);
    }

    /** First row of the table whose key equals value (compared as strings), or null. */
    public JsonObject find(String table, String key, String value) {
        for (JsonObject o : table(table)) if (Area.s(o, key).equals(value)) return o;
        return null;
    }

    public List<JsonObject> all(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) if (Area.s(o, key).equals(value)) out.add(o);
        return out;
    }

    /** Next run-time id of a table: 1000, 1001, ... */
    public String nextId(String table) {
        return String.valueOf(counters.merge(table, 1000, (a, b) -> a + 1));
    }

    /** Keeps an uploaded file under uploads/&lt;folder&gt;/&lt;name&gt; (memory only) and returns that sub-path. */
    public String saveUpload(String folder, String name, byte[] data) {
        String sub = folder + "/" + name.replaceAll("[\\\\/]", "_");
        uploads.put(sub, data);
        return sub;
    }

    /** An uploaded file, else a file under &lt;data&gt;/uploads/, else null. */
    public byte[] upload(String sub) {
        byte[] mem = uploads.get(sub);
        if (mem != null) return mem;
        Path root = dataDir.resolve("uploads").toAbsolutePath().normalize();
        Path f = root.resolve(sub).normalize();
        try {
            return f.startsWith(root) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
        } catch (IOException e) {
            return null;
        }
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        if (p.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static boolean allObjects(JsonArray a) {
        for (JsonElement e : a) if (!e.isJsonObject()) return false;
        return true;
    }

    private static final Pattern DATE_TOKEN = Pattern.compile("@(today|dmy)([+-]\\d+)?");

    /** Replaces the date tokens of seed.json (see its _readme) by real dates, relative to today. */
    private static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) out.add(m.getKey(), resolve(m.getValue()));
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(resolve(x));
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@")) {
            String s = e.getAsString();
            LocalDate today = LocalDate.now();
            int fy = today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1;
            switch (s) {
                case "@year": return new JsonPrimitive(String.valueOf(today.getYear()));
                case "@fyStart": return new JsonPrimitive(String.valueOf(fy));
                case "@fyEnd": return new JsonPrimitive(String.valueOf(fy + 1));
                default:
            }
            Matcher m = DATE_TOKEN.matcher(s);
            if (m.matches()) {
                LocalDate d = today.plusDays(m.group(2) == null ? 0 : Integer.parseInt(m.group(2)));
                return new JsonPrimitive(m.group(1).equals("today") ? Area.ymd(d) : Area.dmy(d));
            }
        }
        return e;
    }
}
