/*
 * Stand-in for the router's local web interface (network.remote.RouterRemoteClient and the older
 * view.set_router.RouterRemoteControlHttp): POST Action/login {username, passwd} hands out a session
 * cookie; POST Action/call {func_name, action, param: {TYPE}} answers with that cookie; GET
 * AutoConfigure?<base64 setup text> applies a configuration. "Result" is a multiple of 10000 on success
 * (10000 login, 30000 call); the payload is under "Data" and "results". Started by CloudStandIn on a
 * second loopback port; its router is data.json's "router_local".
 */
package com.obvadex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class RouterStandIn {

    private static final String COOKIE = "sess_key";
    private static final Set<String> SESSIONS = ConcurrentHashMap.newKeySet();
    private static HttpServer server;
    private static JsonObject router;
    private static boolean scanned;

    private RouterStandIn() {
    }

    static void start(JsonObject data) throws IOException {
        router = data;
        scanned = false;
        SESSIONS.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", RouterStandIn::serve);
        server.start();
    }

    static void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    static String url() {
        return server == null ? null
                : "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(in);
        String body = in.toString(StandardCharsets.UTF_8).trim();
        boolean loggedIn = SESSIONS.contains(session(ex.getRequestHeaders().getFirst("Cookie")));
        String type = "application/json; charset=utf-8";
        String answer;
        int status = 200;
        try {
            switch (path) {
                case "Action/login":
                    JsonObject login = JsonParser.parseString(body).getAsJsonObject();
                    if (!text(login, "username").equals(router.get("username").getAsString())
                            || !text(login, "passwd").equals(router.get("passwd").getAsString())) {
                        answer = result(10001, "用户名或密码错误", null);
                        break;
                    }
                    String key = CloudStandIn.newToken();
                    SESSIONS.add(key);
                    ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + key + "; path=/");
                    answer = result(10000, "Success", null);
                    break;
                case "Action/call":
                    answer = loggedIn
                            ? call(JsonParser.parseString(body).getAsJsonObject())
                            : result(10014, "未登录", null);
                    break;
                case "AutoConfigure":
                    type = "text/plain; charset=utf-8";
                    answer = loggedIn ? configure(ex.getRequestURI().getRawQuery()) : "Not logged in";
                    break;
                default:
                    status = 404;
                    answer = result(404, "Not Found", null);
            }
        } catch (RuntimeException e) {
            answer = result(30001, "参数错误: " + e.getMessage(), null);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** func_name/action select the operation; TYPE lists the sections to show. */
    private static String call(JsonObject req) {
        String op = text(req, "func_name") + "/" + text(req, "action");
        JsonObject param = req.has("param") ? req.getAsJsonObject("param") : new JsonObject();
        switch (op) {
            case "wan/scan_ssid_start":
                scanned = true;
                return result(30000, "Success", null);
            case "guide/set_ignore":
                router.addProperty("guide_done", true);
                return result(30000, "Success", null);
            case "sysstat/show":
            case "lan/show":
            case "wan/show":
                JsonObject data = new JsonObject();
                for (String section : text(param, "TYPE").split(",")) {
                    switch (section.trim()) {
                        case "verinfo":
                        case "ether_info":
                            data.add(section.trim(), router.get(section.trim()));
                            break;
                        case "snapshoot":
                            data.add("snapshoot_wan", router.get("snapshoot_wan"));
                            data.add("snapshoot_lan", router.get("snapshoot_lan"));
                            break;
                        case "scan_ssid_status":
                            data.addProperty("scan_status", scanned ? 0 : 1);
                            break;
                        case "scan_ssid_data":
                            data.add("scan_ssid_data", scanned ? router.get("scan_ssid_data") : new JsonArray());
                            break;
                        default:
                            return result(30001, "未知类型 " + section, null);
                    }
                }
                return result(30000, "Success", data);
            default:
                return result(30001, "未知操作 " + op, null);
        }
    }

    /**
     * The query is the Base64 of the setup text: "[section]" lines, each followed by lines of space-separated
     * key=value pairs (a word without "=" continues the value before it). It becomes the router's "config":
     * section name to the list of its lines as objects.
     */
    private static String configure(String query) {
        try {
            String text = new String(Base64.getMimeDecoder().decode(URLDecoder.decode(query == null ? "" : query.replace("+", "%2B"),
                    StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            JsonObject config = new JsonObject();
            JsonArray section = null;
            for (String line : text.split("\n")) {
                line = line.trim();
                if (line.isEmpty()) continue;
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = new JsonArray();
                    config.add(line.substring(1, line.length() - 1), section);
                    continue;
                }
                if (section == null) return "Failed";
                JsonObject entry = new JsonObject();
                String key = null;
                for (String word : line.split(" +")) {
                    int eq = word.indexOf('=');
                    if (eq > 0) {
                        key = word.substring(0, eq);
                        entry.addProperty(key, word.substring(eq + 1));
                    } else if (key != null) {
                        entry.addProperty(key, entry.get(key).getAsString() + " " + word);
                    } else {
                        return "Failed";
                    }
                }
                section.add(entry);
            }
            if (config.size() == 0) return "Failed";
            router.add("config", config);
            return "Successfully";
        } catch (RuntimeException e) {
            return "Failed";
        }
    }

    private static String result(int code, String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", code);
        o.addProperty("ErrMsg", message);
        if (data != null) {
            o.add("Data", data);
            o.add("results", data);
        }
        return CloudStandIn.GSON.toJson(o);
    }

    private static String session(String cookie) {
        if (cookie == null) return "";
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(COOKIE)) return kv[1];
        }
        return "";
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
