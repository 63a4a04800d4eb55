/*
 * Route table of the cloud stand-in (CloudStandIn): start path, login, home tab network list and
 * device lists, messages, alarms, after-sales, web pages and files. The other endpoints are in classes
 * of their own (NetworkAdminRoutes, OldRouterRoutes, ToolRoutes, ForumRoutes, AccountRoutes, OldApiRoutes),
 * whose register() is called from register() here.
 */
package com.obvadex.standin;

import static com.obvadex.standin.CloudStandIn.BAD_REQUEST;
import static com.obvadex.standin.CloudStandIn.NOT_FOUND;
import static com.obvadex.standin.CloudStandIn.SMS;
import static com.obvadex.standin.CloudStandIn.TOKENS;
import static com.obvadex.standin.CloudStandIn.UNAVAILABLE;
import static com.obvadex.standin.CloudStandIn.WRONG_SECRET;
import static com.obvadex.standin.CloudStandIn.api;
import static com.obvadex.standin.CloudStandIn.db;
import static com.obvadex.standin.CloudStandIn.find;
import static com.obvadex.standin.CloudStandIn.open;
import static com.obvadex.standin.CloudStandIn.openApi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvadex.standin.CloudStandIn.Fail;
import com.obvadex.standin.CloudStandIn.Handler;
import com.obvadex.standin.CloudStandIn.Raw;
import com.obvadex.standin.CloudStandIn.Req;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

final class CloudRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private CloudRoutes() {
    }

    static void register() {
        // start path
        open("hosts.txt", r -> new Raw("text/plain; charset=utf-8", String.join("\n", strings(db.getAsJsonArray("hosts"))) + "\n"));
        openApi("app/ad", CloudRoutes::ad);
        openApi("app/close_ad", r -> {
            db.getAsJsonArray("closed_ads").add(who(r) + "|" + r.need("id"));
            return null;
        });
        openApi("app/config", r -> {
            JsonObject config = db.getAsJsonObject("app_config").deepCopy();
            config.addProperty("system_timestamp", System.currentTimeMillis() / 1000);
            return config;
        });
        openApi("app/version", CloudRoutes::version);
        openApi("app/tracking", r -> null);
        openApi("business/router_list", r -> db.getAsJsonArray("tools"));
        openApi("fast-deploy-network/products", r -> db.getAsJsonArray("fast_deploy_products"));
        openApi("product/image", r -> "{base}img/product-" + r.need("firmware") + ".png");

        // account
        openApi("sms/code", CloudRoutes::sendCode);
        openApi("mailcode/code", CloudRoutes::sendCode);
        openApi("sms/verify", r -> {
            checkCode(r.need("phone"), r.need("code"));
            return null;
        });
        openApi("login", CloudRoutes::login);
        api("logout", r -> {
            TOKENS.remove(r.token);
            return null;
        });
        api("user/me", r -> userView(r.user, r.token, "v3"));
        api("user/config", r -> r.user.getAsJsonObject("config"));
        api("user/app/config", r -> {
            JsonObject config = r.user.getAsJsonObject("config");
            for (String key : r.p.keySet()) {
                if (!config.has(key)) throw new Fail(BAD_REQUEST, "未知设置 " + key);
                config.addProperty(key, r.num(key, 0));
            }
            return null;
        });
        api("user/message/stats", r -> {
            JsonObject stats = new JsonObject();
            stats.addProperty("alarm_unread_total", count(alarms(r), o -> "NO".equals(o.get("is_read").getAsString())));
            stats.addProperty("message_unread_total", count(mine(r, "messages"), o -> "NO".equals(o.get("is_read").getAsString())));
            return stats;
        });
        api("dealer/info", r -> r.user.getAsJsonObject("dealer"));

        // home tab: networks
        api("network/index", CloudRoutes::networks);
        api("network/rename", r -> {
            String remark = r.need("remark");
            if (remark.length() > 64) throw new Fail(BAD_REQUEST, "名称过长");
            network(r, r.need("gwid")).addProperty("remark", remark);
            return null;
        });
        api("network/card_info", r -> {
            JsonObject n = network(r, r.need("gwid"));
            JsonObject card = new JsonObject();
            for (String key : new String[]{"gwid", "cpu_temp", "up_speed", "down_speed"}) card.add(key, n.get(key));
            JsonArray tags = new JsonArray();
            tags.add(n.get("model"));
            tags.add(n.get("system_version"));
            card.add("tags", tags);
            card.add("menus", NetworkAdminRoutes.menu(r, n));
            return card;
        });
        api("pre_bind/index", r -> {
            List<JsonObject> items = mine(r, "pending_networks");
            items.sort(byField("id", r.str("sort_order")));
            return listData(null, items, r.num("page", 1), r.num("per_page", 15));
        });
        api("pre_bind/rename", r -> {
            String name = r.need("name");
            JsonObject pending = item(mine(r, "pending_networks"), "id", r.need("id"));
            pending.addProperty("name", name);
            pending.addProperty("remark", name);
            return null;
        });
        api("pre_bind/delete", r -> {
            db.getAsJsonArray("pending_networks").remove(item(mine(r, "pending_networks"), "id", r.need("id")));
            return null;
        });

        // home tab: devices of one network
        api("ap/index", r -> devices(r, "aps", o -> true));
        api("switch/index", r -> devices(r, "switches", o -> true));
        api("camera/list", r -> devices(r, "cameras", o -> r.str("flag").isEmpty() || r.str("flag").equals(o.get("flag").getAsString())));
        api("terminal/list", r -> {
            JsonObject list = (JsonObject) devices(r, "terminals", o -> true);
            JsonArray items = new JsonArray();
            for (JsonObject t : objects(list.getAsJsonArray("items"))) {
                JsonObject item = t.deepCopy();
                item.add("is_online", t.get("status"));
                item.add("upload", t.get("up_rate"));
                item.add("download", t.get("down_rate"));
                item.addProperty("timestamp", "");
                items.add(item);
            }
            list.add("items", items);
            return list;
        });
        api("periphery/device", r -> devices(r, "peripherals", o -> true));
        api("ap/comment/update", rename("aps", "id", "id", "comment", "comment", "tagname"));
        api("ap/delete", delete("aps", "id", "id"));
        api("switch/rename", rename("switches", "id", "id", "name", "name"));
        api("switch/uninstall", delete("switches", "switch_id", "id"));
        api("switch_v2/edit", rename("switches", "swid", "swid", "name", "remark"));
        api("switch_v2/uninstall", delete("switches", "swid", "swid"));
        api("camera/rename", rename("cameras", "camera_id", "camera_id", "comment", "comment"));
        api("camera/delete", delete("cameras", "camera_id", "camera_id"));
        api("terminal/rename", rename("terminals", "mac", "mac", "comment", "comment", "termname"));
        api("periphery/delete", delete("peripherals", "ids", "id"));

        // messages, alarms, after-sales
        api("message/index", r -> {
            List<JsonObject> items = filter(mine(r, "messages"), readFilter(r.str("is_read")));
            items.sort(byField("timestamp", "desc"));
            JsonObject data = new JsonObject();
            data.addProperty("total", items.size());
            JsonArray shown = new JsonArray();
            for (JsonElement e : page(items, r.num("page", 1), r.num("per_page", 15))) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("timestamp", new SimpleDateFormat("yy/MM/dd HH:mm", Locale.ROOT)
                        .format(new Date(m.get("timestamp").getAsLong() * 1000L)));
                shown.add(m);
            }
            data.add("data", shown);
            return data;
        });
        api("message/read_all", r -> {
            mine(r, "messages").forEach(o -> o.addProperty("is_read", "YES"));
            return null;
        });
        OldApiRoutes.old("for_mobile/message/read_all", r -> {
            mine(r, "messages").forEach(o -> o.addProperty("is_read", "YES"));
            return null;
        });
        api("alarm/index", r -> {
            String level = r.str("level");
            String keyword = r.str("keyword");
            List<JsonObject> items = filter(alarms(r), readFilter(r.str("is_read"))
                    .and(o -> level.isEmpty() || level.equalsIgnoreCase("ALL") || level.equalsIgnoreCase(o.get("level").getAsString()))
                    .and(o -> matches(o, keyword)));
            items.sort(byField("created_at", "desc"));
            return page(items, r.num("page", 1), r.num("length", 15));
        });
        api("alarm/readAll", r -> {
            alarms(r).forEach(o -> o.addProperty("is_read", "YES"));
            return null;
        });
        api("alarm/delete", r -> {
            List<String> ids = ids(r, "id");
            alarms(r).stream().filter(o -> ids.contains(o.get("id").getAsString())).forEach(db.getAsJsonArray("alarms")::remove);
            return null;
        });
        api("alarm/delete_read", r -> {
            alarms(r).stream().filter(o -> "YES".equals(o.get("is_read").getAsString())).forEach(db.getAsJsonArray("alarms")::remove);
            return null;
        });
        api("afterSales/index", r -> {
            String status = r.str("saleStatus");
            String keyword = r.str("keyword");
            List<JsonObject> items = filter(mine(r, "after_sales"),
                    o -> (status.isEmpty() || Arrays.asList(status.split(",")).contains(o.get("status").getAsString())) && matches(o, keyword));
            items.sort(byField(r.str("prop").isEmpty() ? "created_at" : r.str("prop"), r.str("order")));
            JsonObject data = new JsonObject();
            data.addProperty("sumCount", items.size());
            data.add("afterSales", page(items, r.num("page", 1), r.num("size", 10)));
            return data;
        });
        api("afterSales/delete", r -> {
            List<String> ids = ids(r, "id");
            mine(r, "after_sales").stream().filter(o -> ids.contains(o.get("id").getAsString())).forEach(db.getAsJsonArray("after_sales")::remove);
            return null;
        });

        // web pages and files
        for (JsonObject page : objects(db.getAsJsonArray("web_pages"))) {
            String path = page.get("path").getAsString();
            open(path, r -> page(path));
        }
        open("img/*", r -> image(r.path));
        AccountRoutes.register();
        NetworkAdminRoutes.register();
        ForumRoutes.register();
        OldRouterRoutes.register();
        OldApiRoutes.register();
        ToolRoutes.register();
    }

    private static Object ad(Req r) {
        String type = r.str("type");
        JsonObject data = new JsonObject();
        for (JsonObject ad : objects(db.getAsJsonArray("ads"))) {
            if (ad.get("type").getAsString().equals(type) && !closed(r, ad.get("id").getAsString())) {
                data.add("ad", ad);
                break;
            }
        }
        return data;
    }

    private static boolean closed(Req r, String id) {
        return strings(db.getAsJsonArray("closed_ads")).contains(who(r) + "|" + id);
    }

    private static String who(Req r) {
        return r.user == null ? "guest" : r.user.get("id").getAsString();
    }

    private static Object version(Req r) {
        JsonObject latest = db.getAsJsonObject("app_version");
        String asked = r.need("version");
        boolean newer = compareVersions(latest.get("version").getAsString(), asked) > 0;
        JsonObject data = new JsonObject();
        data.addProperty("canUpdate", newer ? 1 : 0);
        data.addProperty("forceUpdate", newer && compareVersions(asked, latest.get("min_version").getAsString()) < 0 ? 1 : 0);
        data.addProperty("lastVersion", latest.get("version").getAsString());
        data.addProperty("downloadLink", ToolRoutes.tlsHost() + "/app/ecloud-" + latest.get("version").getAsString() + ".apk");
        JsonObject msg = new JsonObject();
        msg.add("add", latest.get("add"));
        msg.add("better", latest.get("better"));
        data.add("upgradeMsg", msg);
        data.add("webUrl", latest.get("web_url"));
        data.add("Tel", latest.get("tel"));
        data.add("companyName", latest.get("company"));
        return data;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? leadingInt(x[i]) : 0, i < y.length ? leadingInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int leadingInt(String s) {
        String digits = s.replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static Object sendCode(Req r) {
        String mobile = r.need("mobile").replaceAll("\\s", "");
        if (!mobile.matches("1\\d{10}")) throw new Fail(BAD_REQUEST, "手机号格式不正确");
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        SMS.put(mobile, code);
        // This stub does not send the code by SMS or by mail, unlike a real verification service.
        // It prints the code to standard output, and the sms/verify or code login routes then
        // check it against SMS.
        System.out.println("[cloud stand-in] SMS code for " + mobile + " (" + r.str("type") + "): " + code);
        return null;
    }

    private static void checkCode(String mobile, String code) {
        if (!code.equals(SMS.get(mobile))) throw new Fail(WRONG_SECRET, "验证码错误");
    }

    private static Object login(Req r) {
        String name = r.need("username").replaceAll("\\s", "");
        JsonObject user = find(db.getAsJsonArray("users"), "mobile", name);
        if (user == null) user = find(db.getAsJsonArray("users"), "email", name);
        switch (r.str("method")) {
            case "password":
                String password = r.need("password");
                if (user == null || !password.equals(user.get("password").getAsString())) {
                    throw new Fail(WRONG_SECRET, "账号或密码错误");
                }
                break;
            case "code":
                checkCode(name, r.need("code"));
                // a number whose SMS code was verified gets its account (the login screen says it is created then)
                if (user == null) user = newUser(name, "", "", name);
                SMS.remove(name);
                break;
            case "oneClick":
                throw new Fail(UNAVAILABLE, "一键登录不可用");
            default:
                throw new Fail(BAD_REQUEST, "不支持的登录方式");
        }
        if ("1".equals(r.str("is_account_add")) && r.user != null) AccountRoutes.addAccount(r.user, user);
        String token = CloudStandIn.newToken();
        TOKENS.put(token, user.get("id").getAsString());
        return userView(user, token, r.version);
    }

    /** A new account with the next free id, its config and dealer copied from the first user's; added to the users. */
    static JsonObject newUser(String mobile, String email, String password, String username) {
        JsonArray users = db.getAsJsonArray("users");
        long id = 10001;
        for (JsonElement u : users) id = Math.max(id, u.getAsJsonObject().get("id").getAsLong() + 1);
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("cloud_account_id", id);
        user.addProperty("mobile", mobile);
        user.addProperty("email", email.isEmpty() ? mobile : email); // the login name the app shows: the number it was made from
        user.addProperty("password", password);
        user.addProperty("username", username);
        user.addProperty("account_code", "EC" + id);
        user.addProperty("engineer_role", 0);
        user.add("config", users.get(0).getAsJsonObject().getAsJsonObject("config").deepCopy());
        user.add("dealer", users.get(0).getAsJsonObject().getAsJsonObject("dealer").deepCopy());
        users.add(user);
        return user;
    }

    /** The user as the app reads it; v4 names the client id "clientId", v3 "client_id". */
    private static JsonObject userView(JsonObject user, String token, String version) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.remove("config");
        view.remove("dealer");
        view.add("user_id", user.get("id"));
        view.addProperty("v4".equals(version) ? "clientId" : "client_id", token);
        view.addProperty("router_count", count(mine(user, "networks"), o -> true));
        return view;
    }

    private static Object networks(Req r) {
        String keyword = r.str("keyword");
        List<JsonObject> all = filter(mine(r, "networks"), o -> matches(o, keyword));
        String status = r.str("status");
        List<JsonObject> items = filter(all, o -> status.isEmpty() || status.equals("-1")
                || status.equals(o.get("status").getAsInt() == 1 ? "1" : "0"));
        items.sort(Comparator.comparing((JsonObject o) -> !"1".equals(o.get("is_pinned").getAsString()))
                .thenComparing(byField("id", r.str("sort_order"))));
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject n : items) {
            JsonObject item = n.deepCopy();
            if (!"1".equals(r.str("check_upgrade"))) item.addProperty("is_upgrade", 0);
            item.add("card_items", cardItems(n.get("gwid").getAsString()));
            shown.add(item);
        }
        JsonArray tabs = new JsonArray();
        tabs.add(tab("在线", "status", "1", count(all, o -> o.get("status").getAsInt() == 1)));
        tabs.add(tab("离线", "status", "0", count(all, o -> o.get("status").getAsInt() != 1)));
        return listData(tabs, shown, r.num("page", 1), r.num("per_page", 15));
    }

    private static JsonArray cardItems(String gwid) {
        JsonArray items = new JsonArray();
        String[][] kinds = {{"ap", "AP", "aps"}, {"switch", "交换机", "switches"}, {"terminal", "终端", "terminals"}, {"camera", "摄像头", "cameras"}};
        for (String[] kind : kinds) {
            List<JsonObject> devices = filter(objects(db.getAsJsonArray(kind[2])), o -> gwid.equals(o.get("gwid").getAsString()));
            JsonObject item = new JsonObject();
            item.addProperty("type", kind[0]);
            item.addProperty("name", kind[1]);
            item.addProperty("icon", "{base}img/" + kind[0] + ".png");
            item.addProperty("total", devices.size());
            item.addProperty("online", count(devices, o -> o.get("status").getAsInt() == 1));
            items.add(item);
        }
        return items;
    }

    private static Object devices(Req r, String collection, Predicate<JsonObject> kind) {
        String gwid = r.need("gwid");
        network(r, gwid);
        String keyword = r.str("keyword");
        List<JsonObject> all = filter(objects(db.getAsJsonArray(collection)),
                kind.and(o -> gwid.equals(o.get("gwid").getAsString())).and(o -> matches(o, keyword)));
        String status = r.str("status");
        List<JsonObject> items = filter(all, o -> status.isEmpty() || status.equals("-1")
                || status.equals(o.get("status").getAsString()));
        JsonArray tabs = new JsonArray();
        tabs.add(tab("全部", "status", "", all.size()));
        tabs.add(tab("在线", "status", "1", count(all, o -> o.get("status").getAsInt() == 1)));
        tabs.add(tab("离线", "status", "0", count(all, o -> o.get("status").getAsInt() != 1)));
        return listData(tabs, items, r.num("page", 1), r.num("per_page", 15));
    }

    /** Sets field to the first non-empty name parameter on the device whose idField equals idParam. */
    private static Handler rename(String collection, String idParam, String idField, String field, String... nameParams) {
        return r -> {
            JsonObject device = device(r, collection, idField, r.need(idParam));
            String name = Arrays.stream(nameParams).map(r::str).filter(s -> !s.isEmpty()).findFirst()
                    .orElseThrow(() -> new Fail(BAD_REQUEST, "名称不能为空"));
            device.addProperty(field, name);
            return null;
        };
    }

    private static Handler delete(String collection, String idParam, String idField) {
        return r -> {
            for (String id : ids(r, idParam)) db.getAsJsonArray(collection).remove(device(r, collection, idField, id));
            return null;
        };
    }

    private static JsonObject device(Req r, String collection, String idField, String id) {
        String gwid = r.need("gwid");
        network(r, gwid);
        JsonObject device = null;
        for (JsonObject o : objects(db.getAsJsonArray(collection))) {
            if (gwid.equals(o.get("gwid").getAsString()) && id.equals(o.get(idField).getAsString())) device = o;
        }
        if (device == null) throw new Fail(NOT_FOUND, "设备不存在");
        return device;
    }

    /** The caller's network with this gwid. */
    private static JsonObject network(Req r, String gwid) {
        return item(mine(r, "networks"), "gwid", gwid);
    }

    private static JsonObject item(List<JsonObject> items, String field, String value) {
        for (JsonObject o : items) if (value.equals(o.get(field).getAsString())) return o;
        throw new Fail(NOT_FOUND, "记录不存在");
    }

    /** Alarms of the caller's networks. */
    private static List<JsonObject> alarms(Req r) {
        List<String> gwids = new ArrayList<>();
        mine(r, "networks").forEach(n -> gwids.add(n.get("gwid").getAsString()));
        return filter(objects(db.getAsJsonArray("alarms")), o -> gwids.contains(o.get("gwid").getAsString()));
    }

    private static List<JsonObject> mine(Req r, String collection) {
        return mine(r.user, collection);
    }

    private static List<JsonObject> mine(JsonObject user, String collection) {
        String id = user.get("id").getAsString();
        return filter(objects(db.getAsJsonArray(collection)), o -> id.equals(o.get("user_id").getAsString()));
    }

    private static Predicate<JsonObject> readFilter(String isRead) {
        return o -> isRead.isEmpty() || isRead.equalsIgnoreCase("ALL") || isRead.equalsIgnoreCase(o.get("is_read").getAsString());
    }

    /** True when the keyword is empty or some text field contains it. */
    private static boolean matches(JsonObject o, String keyword) {
        if (keyword.isEmpty()) return true;
        String k = keyword.toLowerCase(Locale.ROOT);
        for (var e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsString().toLowerCase(Locale.ROOT).contains(k)) return true;
        }
        return false;
    }

    private static List<String> ids(Req r, String name) {
        JsonElement e = r.p.get(name);
        List<String> ids = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> ids.add(x.getAsString()));
        } else {
            for (String s : r.need(name).split(",")) if (!s.trim().isEmpty()) ids.add(s.trim());
        }
        return ids;
    }

    private static JsonObject tab(String name, String field, String value, int count) {
        JsonObject tab = new JsonObject();
        tab.addProperty("name", name);
        tab.addProperty("field", field);
        tab.addProperty("value", value);
        tab.addProperty("count", count);
        return tab;
    }

    /** {"meta": {"tabs": [...]}, "items": [one page], "total": "n"} */
    private static JsonObject listData(JsonArray tabs, List<JsonObject> items, int page, int perPage) {
        JsonObject data = new JsonObject();
        if (tabs != null) {
            JsonObject meta = new JsonObject();
            meta.add("tabs", tabs);
            data.add("meta", meta);
        }
        data.add("items", page(items, page, perPage));
        data.addProperty("total", String.valueOf(items.size()));
        return data;
    }

    private static JsonArray page(List<JsonObject> items, int page, int perPage) {
        JsonArray out = new JsonArray();
        int from = Math.max(page - 1, 0) * Math.max(perPage, 1);
        for (int i = from; i < Math.min(items.size(), from + Math.max(perPage, 1)); i++) out.add(items.get(i));
        return out;
    }

    private static Comparator<JsonObject> byField(String field, String order) {
        Comparator<JsonObject> c = Comparator.comparing((JsonObject o) -> o.has(field) ? o.get(field).getAsString() : "",
                Comparator.comparing((String s) -> s.matches("\\d+") ? String.format(Locale.ROOT, "%20s", s) : s));
        return "desc".equalsIgnoreCase(order) ? c.reversed() : c;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsString()));
        return list;
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (p.test(o)) out.add(o);
        return out;
    }

    private static int count(List<JsonObject> list, Predicate<JsonObject> p) {
        return filter(list, p).size();
    }

    /** One plain page per web route of data.json; path "" holds the #/ routes, picked by the hash. */
    private static Raw page(String path) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>ECloud</title></head><body>\n");
        for (JsonObject p : objects(db.getAsJsonArray("web_pages"))) {
            if (!p.get("path").getAsString().equals(path)) continue;
            String route = p.get("route").getAsString();
            html.append("<section data-route=\"").append(escape(route)).append("\"")
                    .append(route.isEmpty() ? "" : " hidden").append("><h1>")
                    .append(escape(p.get("title").getAsString())).append("</h1><p>").append(escape(p.get("text").getAsString()))
                    .append("</p></section>\n");
        }
        html.append("<p id=\"query\"></p><script>\n"
                + "function show(){var h=location.hash.split('?');var q=document.getElementById('query');q.textContent=h[1]||'';\n"
                + "document.querySelectorAll('section').forEach(function(s){var r=s.getAttribute('data-route');"
                + "s.hidden=r!==h[0];});document.title=(document.querySelector('section:not([hidden]) h1')||{}).textContent||'ECloud';}\n"
                + "window.addEventListener('hashchange',show);show();\n</script></body></html>\n");
        return new Raw("text/html; charset=utf-8", html.toString());
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** An uploaded picture's bytes, otherwise a plain square whose colour follows the file name. */
    static Raw image(String path) throws IOException {
        if (CloudStandIn.UPLOADS.containsKey(path)) return new Raw(200, "image/png", CloudStandIn.UPLOADS.get(path));
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw(200, "image/png", out.toByteArray());
    }
}
