// Stand-in for the app's own HTTP backend, which cannot be had: the JDK's HTTP server on a loopback
// port, an in-memory store (Store), JSON in the shapes the app parses. Each area of the app has its
// own file of routes (PriceApi, ...), registered in start(). Content that only the backend's operators
// create comes from seed.json beside this file; every answer is computed from the store.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Server {
    /** One endpoint: takes the request, answers a Map, List or String (written as it is). */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** What the app sent: query and form fields together, and uploaded files by part name. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<byte[]>> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String get(String key) {
            return params.get(key);
        }

        public String get(String key, String defValue) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? defValue : value;
        }

        public int getInt(String key, int defValue) {
            try {
                return Integer.parseInt(get(key, String.valueOf(defValue)).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }

        public int fileCount() {
            int n = 0;
            for (List<byte[]> list : files.values()) n += list.size();
            return n;
        }
    }

    private static final Gson GSON = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    public final Store store;
    /** Every request in arrival order, for tests to read what reached the server. */
    public final List<Request> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private HttpServer http;

    public Server() {
        store = Store.seeded();
    }

    public void route(String path, Route route) {
        routes.put(normalize(path), route);
    }

    /** Starts on a free loopback port; returns the base URL, ending in "/". */
    public String start() throws IOException {
        CommonApi.register(this);
        PriceApi.register(this);
        AccountApi.register(this);
        StudyApi.register(this);
        MallApi.register(this);
        InfoApi.register(this);
        VideoApi.register(this);
        QaApi.register(this);
        MineApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Collapses repeated slashes and drops one or two leading "mobile/" prefixes. */
    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        for (int i = 0; i < 2 && p.startsWith("mobile/"); i++) p = p.substring("mobile/".length());
        return p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        // The raw target: a path that starts with "//" (base URL ending in "/" plus a path starting
        // with "/") would otherwise be read as a host name followed by the rest of the path.
        String target = exchange.getRequestURI().getRawSchemeSpecificPart();
        if (exchange.getRequestURI().getScheme() != null) target = exchange.getRequestURI().getRawPath();
        int query = target.indexOf('?');
        Request request = new Request(normalize(URLDecoder.decode(query < 0 ? target : target.substring(0, query), StandardCharsets.UTF_8)));
        try {
            parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
            } else if (body.length > 0 && type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), request.params);
            } else if (body.length > 0 && type != null && type.startsWith("application/json")) {
                // a JSON object body (the assistant's chat host): its top-level fields as params
                for (Map.Entry<String, com.google.gson.JsonElement> field : com.google.gson.JsonParser
                        .parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    request.params.put(field.getKey(), field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : field.getValue().toString());
                }
            }
            synchronized (this) {
                requests.add(request);
                Route route = routes.get(request.path);
                byte[] file = store.files.get(request.path);
                if (route == null && file != null) {
                    exchange.sendResponseHeaders(200, file.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(file);
                    }
                    return;
                }
                if (route == null) {
                    send(exchange, 404, "{\"status\":404,\"message\":\"no such endpoint\"}");
                    return;
                }
                Object answer = route.handle(request);
                send(exchange, 200, answer instanceof String ? (String) answer : GSON.toJson(answer));
            }
        } catch (Exception e) {
            send(exchange, 500, "{\"status\":500,\"message\":\"" + e + "\"}");
        }
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            int n = headers.indexOf("name=\"");
            if (n < 0) continue;
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=\"")) {
                request.files.computeIfAbsent(name, k -> new ArrayList<>()).add(bytes);
            } else {
                request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
