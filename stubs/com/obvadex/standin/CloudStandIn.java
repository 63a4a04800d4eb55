/*
 * Stand-in for the cloud service the app talks to (the api/v3 and api/v4 REST API, the forum API
 * source/api/api.php, the host lists hosts.txt and the cloud's web pages). A plain JDK HTTP server
 * on loopback; answers are computed from the request and from data.json (loaded fresh at every
 * start, changed in memory only). The router's local web interface runs beside it (RouterStandIn).
 *
 * Use: String base = CloudStandIn.start();   // "http://<loopback>:<free port>/"
 *      CloudStandIn.routerUrl();              // the router's web interface, same form
 *      CloudStandIn.stop();
 * Command line: java -cp <class path> com.obvadex.standin.CloudStandIn [port]
 * Endpoints: CloudRoutes (route table); add one with api(path, handler) or open(path, handler).
 */
package com.obvadex.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CloudStandIn {

    public static final int OK = 2000;
    public static final int OK_BBS = 200;
    public static final int NOT_LOGGED_IN = 2001;
    public static final int BAD_REQUEST = 4000;
    public static final int WRONG_SECRET = 4001;
    public static final int NOT_FOUND = 4004;
    public static final int UNAVAILABLE = 5003;

    /** Answers one request: returns the "data" of a success answer, or a Raw answer; throws Fail. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An error answer: HTTP 200 with {"code": code, "message": message}. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A non-JSON answer (web page, host list, image, router text). */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public Raw(String type, String text) {
            this(200, type, text.getBytes(StandardCharsets.UTF_8));
        }

        public Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** One request: path without the api/vN/ prefix, merged query and body parameters, caller. */
    public static final class Req {
        public String method;
        public String path;
        /** "v3", "v4", or "" outside the REST API. */
        public String version;
        public JsonObject p;
        public Headers headers;
        public String token;
        /** The logged-in user, or null. */
        public JsonObject user;
        /** The caller's address. */
        public InetAddress remote;
        /** A multipart body's file parts: part name → the file's bytes. */
        public final Map<String, byte[]> files = new HashMap<>();

        public String str(String name) {
            JsonElement e = p.get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int num(String name, int def) {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String need(String name) {
            String v = str(name).trim();
            if (v.isEmpty()) throw new Fail(BAD_REQUEST, "缺少参数 " + name);
            return v;
        }
    }

    private static final class Route {
        final boolean auth;
        final int okCode;
        final Handler handler;

        Route(boolean auth, int okCode, Handler handler) {
            this.auth = auth;
            this.okCode = okCode;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    /** client id (token) handed out by a login → user id */
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** phone number → last SMS code sent to it */
    static final Map<String, String> SMS = new ConcurrentHashMap<>();
    /** an old client's session (clientId) → the forum uid it last registered or logged in to */
    static final Map<String, String> FORUM_SESSIONS = new ConcurrentHashMap<>();
    /** an uploaded picture's link path (img/...) → its bytes */
    static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();
    static JsonObject db;
    private static HttpServer server;
    private static String base;

    private CloudStandIn() {
    }

    /** A REST endpoint under api/v3/ and api/v4/ that needs a logged-in caller. */
    public static void api(String path, Handler h) {
        ROUTES.put("api/" + path, new Route(true, OK, h));
    }

    /** A REST endpoint under api/v3/ and api/v4/ open to everyone. */
    public static void openApi(String path, Handler h) {
        ROUTES.put("api/" + path, new Route(false, OK, h));
    }

    /** A forum call: source/api/api.php with this "type". */
    public static void bbs(String type, Handler h) {
        ROUTES.put("bbs/" + type, new Route(false, OK_BBS, h));
    }

    /** Any other path (web pages, files); a path ending in "*" matches by prefix. */
    public static void open(String path, Handler h) {
        ROUTES.put(path, new Route(false, OK, h));
    }

    public static synchronized String start() {
        return start(0);
    }

    public static synchronized String start(int port) {
        if (server != null) return base;
        try {
            db = loadData();
            TOKENS.clear();
            SMS.clear();
            FORUM_SESSIONS.clear();
            UPLOADS.clear();
            CloudRoutes.register();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", CloudStandIn::serve);
            server.start();
            base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
            RouterStandIn.start(db.getAsJsonObject("router_local"));
            return base;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        RouterStandIn.stop();
        server = null;
        base = null;
    }

    public static String baseUrl() {
        return base;
    }

    public static String routerUrl() {
        return RouterStandIn.url();
    }

    /** The last SMS code "sent" to this phone number (the stand-in's SMS inbox), or null. */
    public static String smsCode(String mobile) {
        return SMS.get(mobile);
    }

    public static void main(String[] args) throws InterruptedException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("cloud stand-in: " + url);
        System.out.println("router stand-in: " + routerUrl());
        Thread.currentThread().join();
    }

    private static JsonObject loadData() throws IOException {
        String file = System.getProperty("standin.data");
        InputStream in = file != null ? null : CloudStandIn.class.getResourceAsStream("data.json");
        if (in == null) {
            File f = new File(file != null ? file : "stubs/com/obvadex/standin/data.json");
            in = Files.newInputStream(f.toPath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        Object answer;
        int okCode = OK;
        try {
            r.method = ex.getRequestMethod();
            r.headers = ex.getRequestHeaders();
            r.remote = ex.getRemoteAddress().getAddress();
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            boolean multipart = String.valueOf(r.headers.getFirst("Content-Type")).startsWith("multipart/");
            r.p = params(ex.getRequestURI().getRawQuery(), multipart ? "" : new String(body, StandardCharsets.UTF_8));
            if (multipart) parts(new String(body, StandardCharsets.ISO_8859_1), r);
            r.version = "";
            String key = path;
            if (path.matches("api/v\\d+/.*")) {
                r.version = path.substring(4, path.indexOf('/', 4));
                r.path = path.substring(path.indexOf('/', 4) + 1);
                key = "api/" + r.path;
            } else if (path.equals("source/api/api.php")) {
                r.path = path;
                key = "bbs/" + r.str("type");
            } else {
                r.path = path;
            }
            r.token = r.headers.getFirst("telrotec-client-id");
            r.user = userOf(r.token);
            Route route = find(key);
            if (route == null) {
                answer = new Raw(404, "application/json; charset=utf-8",
                        json(404, "接口不存在: " + key, JsonNull.INSTANCE).getBytes(StandardCharsets.UTF_8));
            } else if (route.auth && r.user == null) {
                answer = new Fail(NOT_LOGGED_IN, "登录状态已失效，请重新登录");
            } else {
                okCode = route.okCode;
                answer = route.handler.handle(r);
            }
        } catch (Fail f) {
            answer = f;
        } catch (Exception e) {
            e.printStackTrace();
            answer = new Raw(500, "application/json; charset=utf-8",
                    json(500, String.valueOf(e), JsonNull.INSTANCE).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw;
        if (answer instanceof Raw) {
            raw = (Raw) answer;
        } else if (answer instanceof Fail) {
            Fail f = (Fail) answer;
            raw = new Raw("application/json; charset=utf-8", json(f.code, f.getMessage(), JsonNull.INSTANCE));
        } else {
            raw = new Raw("application/json; charset=utf-8", json(okCode, "success", GSON.toJsonTree(answer)));
        }
        raw.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private static Route find(String key) {
        Route route = ROUTES.get(key);
        if (route != null) return route;
        for (Map.Entry<String, Route> e : ROUTES.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("*") && key.startsWith(k.substring(0, k.length() - 1))) return e.getValue();
        }
        return null;
    }

    /** Image and link fields in data.json say "{base}" for this server's own address. */
    private static String json(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return GSON.toJson(o).replace("{base}", base);
    }

    static String expand(String s) {
        return s.replace("{base}", base);
    }

    /** Query and body parameters; the body is a JSON object or a form (the app sends both kinds). */
    private static JsonObject params(String query, String body) {
        JsonObject p = new JsonObject();
        form(query, p);
        String b = body.trim();
        if (b.startsWith("{")) {
            JsonParser.parseString(b).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        } else {
            form(b, p);
        }
        return p;
    }

    /** A multipart body (a char per byte) by parts: a text part gives its text, a file part its file name and its bytes (r.files). */
    private static void parts(String body, Req r) {
        String boundary = r.headers.getFirst("Content-Type").replaceFirst(".*boundary=\"?([^\";]*).*", "$1");
        for (String part : ("\r\n" + body).split("\r\n--" + Pattern.quote(boundary))) {
            Matcher m = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?.*?\r\n\r\n", Pattern.DOTALL).matcher(part);
            if (!m.find()) continue;
            byte[] bytes = part.substring(m.end()).getBytes(StandardCharsets.ISO_8859_1);
            String name = utf8(m.group(1)), file = m.group(2) == null ? null : utf8(m.group(2));
            r.p.addProperty(name, file == null ? new String(bytes, StandardCharsets.UTF_8) : file);
            if (file != null) r.files.put(name, bytes);
        }
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static void form(String s, JsonObject p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            p.addProperty(k, v);
        }
    }

    private static JsonObject userOf(String token) {
        String id = token == null ? null : TOKENS.get(token);
        return id == null ? null : find(db.getAsJsonArray("users"), "id", id);
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The first object in the array whose field equals value (compared as text), or null. */
    static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }
}
