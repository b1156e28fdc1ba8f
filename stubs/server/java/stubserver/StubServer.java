// Part of the stand-in for the app's server: entry point, HTTP listener, routing and the request log.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers POST /app/mobileapi/Mobile_app_for_businessplus_new/&lt;endpoint&gt; and GET /app/uploads/&lt;path&gt;.
 * Data folder (seed.json, uploads/): system property {@code stubserver.data} if set, else {@code stubs/server}
 * under the working directory, else the working directory itself. Run: {@code java -cp gson.jar:classes
 * stubserver.StubServer [port]} (default 8080, 0 = any free port).
 */
public final class StubServer {
    static final String API = "/app/mobileapi/Mobile_app_for_businessplus_new/";
    static final String UPLOADS = "/app/uploads/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Store store;
    private final Map<String, Area.Endpoint> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        store = new Store(Store.locateData());
        for (Area a : List.of(new Account(store), new Attendance(store), new Masters(store), new Dealers(store),
                new Farmers(store), new Orders(store), new Stock(store), new Money(store), new Info(store))) {
            a.register(routes);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    /** The in-memory data, for tests that want to look at what the app sent. */
    public Store store() { return store; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on " + s.url() + " (data " + s.store.dataDir.toAbsolutePath() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 404;
        byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
        String type = "text/plain; charset=utf-8";
        String note = "";
        try {
            if (path.startsWith(API)) {
                String name = path.substring(API.length());
                Area.Endpoint ep = routes.get(name);
                if (ep == null) {
                    body = "{\"status\":false,\"message\":\"Unknown endpoint\"}".getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=utf-8";
                } else {
                    Req req = Req.parse(ex);
                    JsonElement out;
                    synchronized (store) {
                        out = ep.handle(req);
                    }
                    code = 200;
                    body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=utf-8";
                    note = summary(out);
                }
            } else if (path.startsWith(UPLOADS)) {
                byte[] data;
                synchronized (store) {
                    data = store.upload(path.substring(UPLOADS.length()));
                }
                if (data != null) {
                    code = 200;
                    body = data;
                    type = Store.contentType(path);
                }
            }
        } catch (Exception e) {
            code = 500;
            body = ("{\"status\":false,\"message\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
            note = e.toString();
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + code + (note.isEmpty() ? "" : "  " + note));
    }

    /** A few words about the answer for the log line: its status/message, or its size. */
    private static String summary(JsonElement out) {
        if (out.isJsonArray()) return "[" + out.getAsJsonArray().size() + " rows]";
        if (!out.isJsonObject()) return "";
        var o = out.getAsJsonObject();
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"status", "response", "message"}) {
            if (o.has(k) && o.get(k).isJsonPrimitive()) sb.append(k).append('=').append(o.get(k).getAsString()).append(' ');
        }
        if (o.has("result") && o.get("result").isJsonArray()) sb.append("[").append(o.getAsJsonArray("result").size()).append(" rows]");
        String s = sb.toString().trim();
        return s.length() > 120 ? s.substring(0, 120) + "..." : s;
    }
}
