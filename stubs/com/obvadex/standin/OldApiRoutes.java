// Stand-in for the cloud's old API (net.Constant URLs, sent by net.ECloudClient to the stored domain): the answer
// shape {"code":0,"message":"success",...} with the caller's clientId parameter as session (errors code -1), the
// old login/logout (Home/*) and the bound router list (Router/routerList).
package com.obvadex.standin;

import static com.obvadex.standin.CloudStandIn.TOKENS;
import static com.obvadex.standin.CloudStandIn.db;
import static com.obvadex.standin.CloudStandIn.find;
import static com.obvadex.standin.CloudStandIn.open;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OldApiRoutes {

    static final int OLD_OK = 0;
    static final int OLD_FAIL = -1;
    private static final int ROUTE_PAGE = 15;

    private OldApiRoutes() {
    }

    static void register() {
        oldOpen("Home/login", OldApiRoutes::login);
        old("Home/logOut", r -> {
            TOKENS.remove(r.str("clientId"));
            return null;
        });
        old("Router/routerList", OldApiRoutes::routerList);
    }

    /**
     * An old-API endpoint that needs a session: the clientId parameter must be a live client id (from either
     * login); the handler's object is merged into the answer beside code and message.
     */
    static void old(String path, CloudStandIn.Handler h) {
        open("api/" + path, session(h));
    }

    static CloudStandIn.Handler session(CloudStandIn.Handler h) {
        return r -> {
            String user = TOKENS.get(r.str("clientId"));
            if (user == null) return answer(OLD_FAIL, "登录状态已失效，请重新登录", null);
            r.user = find(db.getAsJsonArray("users"), "id", user);
            return call(h, r);
        };
    }

    /** An old-API endpoint open to everyone. */
    static void oldOpen(String path, CloudStandIn.Handler h) {
        open("api/" + path, r -> call(h, r));
    }

    private static CloudStandIn.Raw call(CloudStandIn.Handler h, CloudStandIn.Req r) throws Exception {
        try {
            return answer(OLD_OK, "success", (JsonObject) h.handle(r));
        } catch (CloudStandIn.Fail f) {
            return answer(OLD_FAIL, f.getMessage(), null);
        }
    }

    private static CloudStandIn.Raw answer(int code, String message, JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (body != null) body.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        if (!o.has("data")) o.add("data", JsonNull.INSTANCE);
        return new CloudStandIn.Raw("application/json; charset=utf-8", CloudStandIn.expand(CloudStandIn.GSON.toJson(o)));
    }

    static JsonObject data(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** account (mobile or e-mail) + pwd → LoginBean.Data with a new client id. */
    private static JsonObject login(CloudStandIn.Req r) {
        String account = r.need("account").trim();
        JsonObject user = find(db.getAsJsonArray("users"), "mobile", account);
        if (user == null) user = find(db.getAsJsonArray("users"), "email", account);
        if (user == null || !r.need("pwd").equals(user.get("password").getAsString())) {
            throw new CloudStandIn.Fail(OLD_FAIL, "账号或密码错误");
        }
        String clientId = CloudStandIn.newToken();
        TOKENS.put(clientId, user.get("id").getAsString());
        JsonObject d = new JsonObject();
        d.addProperty("is_wk", "NO");
        d.addProperty("clientId", clientId);
        d.add("user_id", user.get("id"));
        d.add("account_code", user.get("account_code"));
        d.add("email", user.get("email"));
        d.add("mobile", user.get("mobile"));
        return data(d);
    }

    /**
     * The caller's routers as RouteBean: status filter (all / online / offline / sub = not owned), keyword on
     * remark, gwid or model, ordered by orderField/orderType, pages of 15 counted from 0.
     */
    private static JsonObject routerList(CloudStandIn.Req r) {
        String status = r.str("status");
        String keyword = r.str("keyword").toLowerCase(Locale.ROOT);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("networks")) {
            JsonObject n = e.getAsJsonObject();
            if (!n.get("user_id").getAsString().equals(r.user.get("id").getAsString())) continue;
            boolean online = n.get("status").getAsInt() == 1;
            boolean sub = !"1".equals(n.get("is_owner").getAsString());
            if (status.equals("online") && !online || status.equals("offline") && online || status.equals("sub") && !sub) continue;
            if (!keyword.isEmpty() && !(n.get("remark").getAsString() + " " + n.get("gwid").getAsString() + " "
                    + n.get("model").getAsString()).toLowerCase(Locale.ROOT).contains(keyword)) continue;
            list.add(routeBean(n, sub));
        }
        String field = r.str("orderField").isEmpty() ? "status" : r.str("orderField");
        Comparator<JsonObject> by = Comparator.comparing(o -> o.has(field) ? o.get(field).getAsString() : "");
        list.sort("desc".equals(r.str("orderType")) ? by.reversed() : by);
        int from = Math.min(list.size(), Math.max(0, r.num("page", 0)) * ROUTE_PAGE);
        JsonArray page = new JsonArray();
        list.subList(from, Math.min(list.size(), from + ROUTE_PAGE)).forEach(page::add);
        return data(page);
    }

    private static JsonObject routeBean(JsonObject n, boolean sub) {
        String gwid = n.get("gwid").getAsString();
        JsonObject b = new JsonObject();
        b.addProperty("gwid", gwid);
        b.add("remark", n.get("remark"));
        b.add("status", n.get("status"));
        b.add("sys_version", n.get("system_version"));
        b.add("system_version", n.get("system_version"));
        JsonObject router = find(db.getAsJsonObject("old_router").getAsJsonArray("routers"), "gwid", gwid);
        b.add("firmware", router != null ? router.get("firmware") : n.get("model"));
        b.addProperty("is_enterprise", n.get("is_enterprise").getAsInt());
        b.add("is_upgrade", n.get("is_upgrade"));
        b.addProperty("upgrade", n.get("is_upgrade").getAsInt() == 1);
        b.addProperty("issubuser", sub ? 1 : 0);
        b.addProperty("runtime", seconds(n.get("runtime").getAsString()));
        b.add("img_path", n.get("router_image"));
        int[] aps = count("aps", gwid);
        JsonObject apStat = new JsonObject();
        apStat.addProperty("total", aps[0]);
        apStat.addProperty("online", aps[1]);
        b.add("ap_stat", apStat);
        b.addProperty("ap_count", aps[0]);
        int[] switches = count("switches", gwid);
        b.addProperty("switch_total", switches[0]);
        b.addProperty("switch_online", switches[1]);
        int[] terminals = count("terminals", gwid);
        b.addProperty("device_total", terminals[0]);
        b.addProperty("device_online", terminals[1]);
        int[] cameras = count("cameras", gwid);
        b.addProperty("camera_total", cameras[0]);
        b.addProperty("camera_online", cameras[1]);
        b.add("router_manage", rights(sub));
        return b;
    }

    /** The owner may do everything; a shared (sub) router allows what data "router_rights.shared_rights" lists. */
    private static JsonObject rights(boolean sub) {
        JsonArray shared = db.getAsJsonObject("router_rights").getAsJsonArray("shared_rights");
        JsonObject m = new JsonObject();
        for (JsonElement right : db.getAsJsonObject("router_rights").getAsJsonArray("rights")) {
            m.addProperty(right.getAsString(), !sub || shared.contains(right) ? 1 : 0);
        }
        return m;
    }

    /** [total, online] of a collection's items on the router. */
    private static int[] count(String collection, String gwid) {
        int[] c = new int[2];
        for (JsonElement e : db.getAsJsonArray(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (!gwid.equals(o.get("gwid").getAsString())) continue;
            c[0]++;
            if (o.get("status").getAsInt() == 1) c[1]++;
        }
        return c;
    }

    /** "12天3小时" → seconds. */
    static long seconds(String text) {
        long s = 0;
        Matcher m = Pattern.compile("(\\d+)(天|小时|分钟|秒)").matcher(text);
        while (m.find()) {
            long v = Long.parseLong(m.group(1));
            switch (m.group(2)) {
                case "天": s += v * 86400; break;
                case "小时": s += v * 3600; break;
                case "分钟": s += v * 60; break;
                default: s += v;
            }
        }
        return s;
    }
}
