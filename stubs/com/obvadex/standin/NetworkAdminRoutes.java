/*
 * Cloud stand-in (CloudStandIn) endpoints: router function menu, reboot and remote login, pin,
 * network handover (handover/list: the offers to the caller), share codes
 * and hosting, scan and bind, deploy of a pending network (admin-password check, deploy, retry), app control,
 * one-key gateway login, whole-network upgrade, push registration.
 * Data: the "network_admin" key of data.json.
 */
package com.obvadex.standin;

import static com.obvadex.standin.CloudStandIn.BAD_REQUEST;
import static com.obvadex.standin.CloudStandIn.NOT_FOUND;
import static com.obvadex.standin.CloudStandIn.api;
import static com.obvadex.standin.CloudStandIn.db;
import static com.obvadex.standin.CloudStandIn.expand;
import static com.obvadex.standin.CloudStandIn.find;
import static com.obvadex.standin.CloudStandIn.open;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvadex.standin.CloudStandIn.Fail;
import com.obvadex.standin.CloudStandIn.Raw;
import com.obvadex.standin.CloudStandIn.Req;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class NetworkAdminRoutes {

    private static final int OFFLINE = 4005;
    /** How long a handover offer waits for the receiver. */
    private static final long HANDOVER_HOURS = 24;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int SCAN_DEVICE = 4000;
    private static final int SCAN_WEB = 6000;
    private static final int SCAN_UNKNOWN = 2023;
    private static final int REVERIFY = 4105;
    private static final int PASSWORD_ERROR = 2;
    private static final int CONNECTION_ERROR = 3;

    private NetworkAdminRoutes() {
    }

    static void register() {
        // router details: function menu, reboot, remote login
        api("network/menu", r -> menu(r, network(r, r.need("gwid"))));
        api("network/menu/detail", r -> menu(r, network(r, r.need("gwid"))));
        api("router/reboot", r -> {
            JsonObject n = online(r, r.need("gwid"));
            n.addProperty("runtime", "0分钟");
            return null;
        });
        api("router/remoteLogin", r -> {
            String gwid = online(r, r.need("gwid")).get("gwid").getAsString();
            return new Raw(302, "text/plain", new byte[0]).header("Location", expand("{base}router/" + gwid + "/"));
        });
        open("router/*", r -> new Raw("text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>路由器管理</title></head><body><h1>"
                        + r.path.replaceAll("[^A-Za-z0-9/]", "") + "</h1></body></html>"));

        // pin
        api("network/pin", r -> pin(r, "1"));
        api("network/unpin", r -> pin(r, "0"));

        // handover of a network to another account
        api("handover/submit", r -> {
            JsonObject n = owned(r, r.need("gwid"));
            JsonObject to = account(r.need("target_account"));
            if (to == null) throw new Fail(NOT_FOUND, "目标账号不存在");
            if (to.get("id").getAsString().equals(r.user.get("id").getAsString())) throw new Fail(BAD_REQUEST, "不能交接给自己");
            JsonObject h = new JsonObject();
            h.addProperty("id", String.valueOf(seq("handover")));
            h.addProperty("gwid", n.get("gwid").getAsString());
            h.addProperty("from_uid", r.user.get("id").getAsString());
            h.addProperty("to_uid", to.get("id").getAsString());
            JsonObject toUser = new JsonObject();
            toUser.add("id", to.get("id"));
            toUser.add("email", to.get("email"));
            h.add("to_user", toUser);
            h.addProperty("from_user", r.user.get("mobile").getAsString());
            h.addProperty("router_remark", n.get("remark").getAsString());
            h.addProperty("router_images", n.get("image").getAsString());
            h.addProperty("status", "0");
            h.addProperty("created_at", now());
            networkAdmin().getAsJsonArray("handovers").add(h);
            n.add("has_handover", h);
            return h;
        });
        api("handover/cancel", r -> {
            JsonObject h = handover(r.need("handover_id"));
            if (!h.get("from_uid").getAsString().equals(r.user.get("id").getAsString())) throw new Fail(NOT_FOUND, "交接不存在");
            networkAdmin().getAsJsonArray("handovers").remove(h);
            JsonObject n = find(db.getAsJsonArray("networks"), "gwid", h.get("gwid").getAsString());
            if (n != null) n.add("has_handover", null);
            return null;
        });
        api("handover/list", r -> {
            JsonArray offers = new JsonArray();
            for (JsonObject h : objects(networkAdmin().getAsJsonArray("handovers"))) {
                if (!h.get("to_uid").getAsString().equals(r.user.get("id").getAsString())) continue;
                JsonObject offer = h.deepCopy();
                offer.addProperty("is_popup", h.has("is_popup") ? "1" : "0");
                long hours = Duration.between(LocalDateTime.parse(h.get("created_at").getAsString(), TIME), LocalDateTime.now()).toHours();
                offer.addProperty("countdown", String.valueOf(Math.max(0, HANDOVER_HOURS - hours)));
                h.addProperty("is_popup", "1");
                offers.add(offer);
            }
            return offers;
        });
        api("handover/receive", r -> {
            JsonObject h = handover(r.need("handover_id"));
            if (!h.get("to_uid").getAsString().equals(r.user.get("id").getAsString())) throw new Fail(NOT_FOUND, "交接不存在");
            networkAdmin().getAsJsonArray("handovers").remove(h);
            JsonObject n = find(db.getAsJsonArray("networks"), "gwid", h.get("gwid").getAsString());
            n.addProperty("user_id", r.user.get("id").getAsString());
            n.add("has_handover", null);
            return null;
        });
        api("handover/subscription", r -> {
            JsonObject n = network(r, r.need("gwid"));
            JsonObject b = new JsonObject();
            b.addProperty("gwid", n.get("gwid").getAsString());
            JsonArray subs = new JsonArray();
            for (JsonObject s : objects(networkAdmin().getAsJsonArray("subscriptions"))) {
                if (s.get("gwid").getAsString().equals(n.get("gwid").getAsString())) subs.add(s.get("name"));
            }
            b.add("subscription", subs);
            return b;
        });

        // share codes ("爱口令") and hosting
        api("shareCode/info", r -> shareView(r, shareCode(r.need("code"))));
        api("network/EntrustPerm/receive", r -> {
            JsonObject code = shareCode(r.need("code"));
            JsonObject n = find(db.getAsJsonArray("networks"), "gwid", code.get("gwid").getAsString());
            if (n.get("user_id").getAsString().equals(r.user.get("id").getAsString())) throw new Fail(BAD_REQUEST, "该网络已在您的账号下");
            n.addProperty("user_id", r.user.get("id").getAsString());
            n.addProperty("is_owner", "0");
            networkAdmin().getAsJsonArray("share_codes").remove(code);
            return shareView(r, code);
        });

        // scan and bind: the scan screen reads a device to bind (SCAN_DEVICE) or a page (SCAN_WEB) from the data,
        // and shows the message of SCAN_UNKNOWN
        api("user/scan", r -> {
            String content = r.need("content");
            for (JsonObject d : objects(networkAdmin().getAsJsonArray("unbound"))) {
                if (content.contains(d.get("sn").getAsString())) {
                    JsonObject s = new JsonObject();
                    s.add("type", d.get("type"));
                    s.add("code", d.get("id"));
                    for (String k : new String[]{"sn", "mac", "model", "image"}) s.add(k, d.get(k));
                    return coded(SCAN_DEVICE, "success", s);
                }
            }
            if (content.startsWith("http://") || content.startsWith("https://")) {
                JsonObject s = new JsonObject();
                s.addProperty("type", "web");
                s.addProperty("code", content);
                return coded(SCAN_WEB, "success", s);
            }
            return coded(SCAN_UNKNOWN, "无法识别的二维码", null);
        });
        api("router/bind", r -> {
            JsonObject d = unbound(r.need("gwid"), "router");
            JsonObject n = new JsonObject();
            n.addProperty("id", String.valueOf(seq("network")));
            n.addProperty("user_id", r.user.get("id").getAsString());
            n.addProperty("gwid", d.get("id").getAsString());
            n.addProperty("remark", r.str("remark").isEmpty() ? d.get("model").getAsString() : r.str("remark"));
            for (String k : new String[]{"sn", "mac", "model", "image"}) n.add(k, d.get(k));
            n.add("name", d.get("model"));
            n.add("router_image", d.get("image"));
            n.addProperty("device_type", "router");
            n.addProperty("system_version", d.get("version").getAsString());
            n.addProperty("is_pinned", "0");
            n.addProperty("is_owner", "1");
            n.addProperty("status", 1);
            n.addProperty("is_upgrade", 0);
            n.addProperty("cpu_temp", 40);
            for (String k : new String[]{"runtime", "up_speed", "down_speed", "ssid", "router_ip", "enc", "waiting_time"}) n.addProperty(k, "");
            n.add("has_handover", null);
            n.add("extra", new JsonObject());
            db.getAsJsonArray("networks").add(n);
            networkAdmin().getAsJsonArray("unbound").remove(d);
            return n.get("gwid").getAsString();
        });
        // the routers a switch can be bound to (SwitchBindActivity's list): the caller's own, online ones when
        // "status" is 1, matching "keyword" in name or gwid
        api("router/list", r -> {
            JsonArray routers = new JsonArray();
            String keyword = r.str("keyword");
            for (JsonObject n : objects(db.getAsJsonArray("networks"))) {
                if (!n.get("user_id").getAsString().equals(r.user.get("id").getAsString())) continue;
                if ("1".equals(r.str("exclude_manager")) && !"1".equals(n.get("is_owner").getAsString())) continue;
                if ("1".equals(r.str("status")) && n.get("status").getAsInt() != 1) continue;
                if (!n.get("remark").getAsString().contains(keyword) && !n.get("gwid").getAsString().contains(keyword)) continue;
                JsonObject router = new JsonObject();
                router.add("gwid", n.get("gwid"));
                router.add("remark", n.get("remark"));
                router.add("product_image", n.get("image"));
                routers.add(router);
            }
            return routers;
        });
        api("switch_v2/bind", r -> {
            JsonObject d = unbound(r.need("swid"), "switch");
            online(r, r.need("gwid"));
            JsonObject s = new JsonObject();
            s.addProperty("id", seq("switch"));
            s.addProperty("swid", d.get("id").getAsString());
            s.addProperty("gwid", r.need("gwid"));
            s.addProperty("name", r.str("remark").isEmpty() ? d.get("model").getAsString() : r.str("remark"));
            s.add("device", d.get("model"));
            s.add("mac", d.get("mac"));
            s.addProperty("status", 1);
            s.addProperty("exchange_protocol", "mqtt");
            s.add("image_url", d.get("image"));
            db.getAsJsonArray("switches").add(s);
            networkAdmin().getAsJsonArray("unbound").remove(d);
            return s.get("swid").getAsString();
        });

        // pending networks (pre_bind/index, rename, delete: CloudRoutes): the device's admin password (data
        // "network_admin.pending_devices") is checked, the deploy saves it and the deployed network joins the caller's networks;
        // a retry deploys with the saved one, or asks for it again when the device's has changed
        api("pre_bind/verify_password_only", r -> {
            checkAdmin(r, pendingDevice(pending(r)));
            return null;
        });
        api("pre_bind/verify_password", r -> {
            JsonObject p = pending(r);
            JsonObject d = pendingDevice(p);
            checkAdmin(r, d);
            d.addProperty("saved_passwd", md5(r.need("password")));
            return deploy(r, p, d);
        });
        api("pre_bind/retry", r -> {
            JsonObject p = pending(r);
            JsonObject d = pendingDevice(p);
            int status = p.get("status").getAsInt();
            if (status != PASSWORD_ERROR && status != CONNECTION_ERROR) throw new Fail(BAD_REQUEST, "该网络无需重试");
            if (!d.get("saved_passwd").getAsString().equals(d.get("admin_passwd").getAsString())) {
                p.addProperty("status", PASSWORD_ERROR);
                throw new Fail(REVERIFY, "管理员密码异常，请重新验证");
            }
            return deploy(r, p, d);
        });

        // app control
        api("router/acl/app/info", r -> appControl(network(r, r.need("gwid"))));
        api("router/acl/app/mode", r -> {
            JsonObject n = online(r, r.need("gwid"));
            int mode = r.num("mode", -1);
            if (mode != 0 && mode != 1) throw new Fail(BAD_REQUEST, "模式无效");
            n.addProperty("parental_mode", mode);
            return appControl(n);
        });

        // one-key (secret-free) login to the gateway's admin page
        api("router/oneKeyLogin/config", r -> {
            JsonObject n = network(r, r.need("gwid"));
            List<JsonObject> grants = grants(n);
            JsonObject c = new JsonObject();
            c.addProperty("is_owner", n.get("is_owner").getAsString());
            c.addProperty("is_open", grants.stream().anyMatch(g -> g.get("client_id").getAsString().equals(r.token)) ? "1" : "0");
            c.addProperty("has_other_device", grants.stream().anyMatch(g -> !g.get("client_id").getAsString().equals(r.token)) ? "1" : "0");
            c.addProperty("show_banner", grants.isEmpty() ? "1" : "0");
            return c;
        });
        api("router/oneKeyLogin/deviceList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : grants(network(r, r.need("gwid")))) {
                JsonObject v = g.deepCopy();
                v.addProperty("is_self", g.get("client_id").getAsString().equals(r.token) ? "1" : "0");
                list.add(v);
            }
            return list;
        });
        api("router/oneKeyLogin/auth", r -> {
            JsonObject n = online(r, r.need("gwid"));
            JsonObject local = networkAdmin().getAsJsonObject("gateway_admin");
            if (!r.need("username").equals(local.get("username").getAsString())
                    || !md5(r.need("password")).equals(local.get("passwd").getAsString())) {
                throw new Fail(CloudStandIn.WRONG_SECRET, "路由器账号或密码错误");
            }
            grants(n).stream().filter(g -> g.get("client_id").getAsString().equals(r.token))
                    .forEach(networkAdmin().getAsJsonArray("one_key_logins")::remove);
            JsonObject g = new JsonObject();
            g.addProperty("gwid", n.get("gwid").getAsString());
            g.addProperty("client_id", r.token);
            g.addProperty("user_id", r.user.get("id").getAsString());
            g.addProperty("email", r.user.get("email").getAsString());
            g.addProperty("device_model", r.headers.getFirst("User-Agent") == null ? "Android" : r.headers.getFirst("User-Agent"));
            g.addProperty("is_open", "1");
            networkAdmin().getAsJsonArray("one_key_logins").add(g);
            return null;
        });
        api("router/oneKeyLogin/delete", r -> {
            String clientId = r.need("client_id");
            JsonObject g = grants(network(r, r.need("gwid"))).stream()
                    .filter(o -> o.get("client_id").getAsString().equals(clientId)).findFirst()
                    .orElseThrow(() -> new Fail(NOT_FOUND, "记录不存在"));
            networkAdmin().getAsJsonArray("one_key_logins").remove(g);
            return null;
        });

        // whole-network upgrade
        api("network/upgrade", r -> "POST".equals(r.method) ? startUpgrade(r) : upgradeList(r));
        api("router/upgrade/log", r -> {
            JsonObject n = network(r, r.need("gwid"));
            return n.has("upgrade_log") ? n.get("upgrade_log").getAsString() : "";
        });
        api("router/system/backup/create", r -> {
            owned(r, r.need("gwid")).addProperty("backup_at", now());
            return null;
        });

        // push
        api("jpush/save_registration_id", r -> {
            r.user.addProperty("registration_id", r.need("registration_id"));
            return null;
        });
    }

    /** An answer under another code than success that still carries data. */
    private static Raw coded(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return new Raw("application/json; charset=utf-8", expand(CloudStandIn.GSON.toJson(o)));
    }

    private static JsonObject networkAdmin() {
        return db.getAsJsonObject("network_admin");
    }

    private static int seq(String kind) {
        JsonObject seq = networkAdmin().getAsJsonObject("next_id");
        int id = seq.get(kind).getAsInt();
        seq.addProperty(kind, id + 1);
        return id;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static JsonObject network(Req r, String gwid) {
        JsonObject n = find(db.getAsJsonArray("networks"), "gwid", gwid);
        if (n == null || !n.get("user_id").getAsString().equals(r.user.get("id").getAsString())) throw new Fail(NOT_FOUND, "网络不存在");
        return n;
    }

    private static JsonObject online(Req r, String gwid) {
        JsonObject n = network(r, gwid);
        if (n.get("status").getAsInt() != 1) throw new Fail(OFFLINE, "设备离线");
        return n;
    }

    private static JsonObject owned(Req r, String gwid) {
        JsonObject n = network(r, gwid);
        if (!"1".equals(n.get("is_owner").getAsString())) throw new Fail(BAD_REQUEST, "托管权限不足");
        return n;
    }

    private static JsonObject account(String name) {
        JsonObject u = find(db.getAsJsonArray("users"), "mobile", name);
        return u != null ? u : find(db.getAsJsonArray("users"), "email", name);
    }

    /** Menu items of data "network_admin.menu"; on an offline network the router commands only explain why. */
    static JsonArray menu(Req r, JsonObject n) {
        JsonArray items = new JsonArray();
        boolean up = n.get("status").getAsInt() == 1;
        for (JsonObject m : objects(networkAdmin().getAsJsonArray("menu"))) {
            if (m.has("owner_only") && !"1".equals(n.get("is_owner").getAsString())) continue;
            JsonObject item = m.deepCopy();
            item.remove("owner_only");
            boolean needsRouter = item.remove("needs_online") != null;
            item.addProperty("message", needsRouter && !up ? "设备离线，暂不可用" : "");
            if (item.has("link")) item.addProperty("link", item.get("link").getAsString().replace("{gwid}", n.get("gwid").getAsString()));
            items.add(item);
        }
        return items;
    }

    private static Object pin(Req r, String pinned) {
        JsonObject n = network(r, r.need("gwid"));
        if (pinned.equals(n.get("is_pinned").getAsString())) throw new Fail(BAD_REQUEST, "1".equals(pinned) ? "已置顶" : "未置顶");
        n.addProperty("is_pinned", pinned);
        return null;
    }

    private static JsonObject handover(String id) {
        JsonObject h = find(networkAdmin().getAsJsonArray("handovers"), "id", id);
        if (h == null) throw new Fail(NOT_FOUND, "交接不存在");
        return h;
    }

    private static JsonObject shareCode(String code) {
        JsonObject c = find(networkAdmin().getAsJsonArray("share_codes"), "code", code);
        if (c == null) throw new Fail(NOT_FOUND, "爱口令无效或已过期");
        return c;
    }

    /** What the code shares; trusteeship: the caller already manages that network. */
    private static JsonObject shareView(Req r, JsonObject code) {
        JsonObject n = find(db.getAsJsonArray("networks"), "gwid", code.get("gwid").getAsString());
        JsonObject owner = find(db.getAsJsonArray("users"), "id", n.get("user_id").getAsString());
        JsonObject params = new JsonObject();
        params.add("remark", n.get("remark"));
        params.add("image", n.get("image"));
        params.add("email", owner == null ? null : owner.get("email"));
        params.addProperty("trusteeship", n.get("user_id").getAsString().equals(r.user.get("id").getAsString()));
        JsonObject v = new JsonObject();
        v.add("gwid", n.get("gwid"));
        v.add("type", code.get("type"));
        v.add("params", params);
        return v;
    }

    private static JsonObject unbound(String id, String type) {
        JsonObject d = find(networkAdmin().getAsJsonArray("unbound"), "id", id);
        if (d == null || !type.equals(d.get("type").getAsString())) throw new Fail(NOT_FOUND, "设备不存在或已绑定");
        return d;
    }

    private static JsonObject pending(Req r) {
        JsonObject p = find(db.getAsJsonArray("pending_networks"), "id", r.need("id"));
        if (p == null || !p.get("user_id").getAsString().equals(r.user.get("id").getAsString())) throw new Fail(NOT_FOUND, "网络不存在");
        if (r.p.has("mac") && !r.str("mac").equals(p.get("mac").getAsString())
                || r.p.has("sn") && !r.str("sn").equals(p.get("sn").getAsString())) throw new Fail(BAD_REQUEST, "设备信息不匹配");
        return p;
    }

    private static JsonObject pendingDevice(JsonObject p) {
        JsonObject d = find(networkAdmin().getAsJsonArray("pending_devices"), "sn", p.get("sn").getAsString());
        if (d == null) throw new Fail(NOT_FOUND, "设备不存在");
        return d;
    }

    private static void checkAdmin(Req r, JsonObject d) throws Exception {
        if (!"admin".equals(r.need("username")) || !md5(r.need("password")).equals(d.get("admin_passwd").getAsString())) {
            throw new Fail(CloudStandIn.WRONG_SECRET, "管理员密码错误");
        }
    }

    /** The pending network leaves the list and joins the caller's networks, online with the device's Wi-Fi. */
    private static JsonObject deploy(Req r, JsonObject p, JsonObject d) {
        JsonObject wifi = d.getAsJsonObject("wifi");
        JsonObject n = new JsonObject();
        n.addProperty("id", String.valueOf(seq("network")));
        n.addProperty("user_id", r.user.get("id").getAsString());
        n.addProperty("gwid", "gw" + p.get("mac").getAsString().replace(":", ""));
        for (String k : new String[]{"sn", "mac", "model", "image", "remark", "name"}) n.add(k, p.get(k));
        n.add("router_image", p.get("image"));
        n.addProperty("device_type", "router");
        n.add("system_version", d.get("system_version"));
        n.addProperty("is_pinned", "0");
        n.addProperty("is_owner", "1");
        n.addProperty("status", 1);
        n.addProperty("is_upgrade", 0);
        n.addProperty("cpu_temp", 40);
        for (String k : new String[]{"runtime", "up_speed", "down_speed", "router_ip", "waiting_time"}) n.addProperty(k, "");
        for (String k : new String[]{"ssid", "key", "enc"}) n.add(k, wifi.get(k));
        n.add("has_handover", null);
        n.add("extra", p.has("extra") ? p.get("extra").deepCopy() : new JsonObject());
        db.getAsJsonArray("networks").add(n);
        db.getAsJsonArray("pending_networks").remove(p);
        return n;
    }

    private static JsonObject appControl(JsonObject n) {
        JsonObject a = new JsonObject();
        a.addProperty("parental_mode", n.has("parental_mode") ? n.get("parental_mode").getAsInt() : 1);
        return a;
    }

    private static List<JsonObject> grants(JsonObject n) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : objects(networkAdmin().getAsJsonArray("one_key_logins"))) {
            if (g.get("gwid").getAsString().equals(n.get("gwid").getAsString())) list.add(g);
        }
        return list;
    }

    /**
     * The network's router and APs with the firmware they could move to (data "network_admin.firmware"). upgrade.status:
     * -1 can upgrade, 0 up to date or done, router 1 downloading / 2 upgrading, AP 4 upgrading, 5 failed.
     * Each look at a running task moves it one step on; task_status 0 no task, 1 running, 2 finished.
     */
    private static JsonObject upgradeList(Req r) {
        JsonObject n = network(r, r.need("gwid"));
        JsonObject data = new JsonObject();
        data.addProperty("gwid", n.get("gwid").getAsString());
        JsonArray list = new JsonArray();
        JsonObject task = n.has("upgrade_task") ? n.getAsJsonObject("upgrade_task") : null;
        for (JsonObject d : upgradable(n)) {
            if (d.has("upgrade_step")) advance(d, task);
            list.add(upgradeRow(n, d));
        }
        data.add("list", list);
        int status = task == null ? 0 : task.getAsJsonArray("doing").isEmpty() ? 2 : 1;
        data.addProperty("task_status", status);
        if (task != null) data.add("task", task);
        return data;
    }

    private static List<JsonObject> upgradable(JsonObject n) {
        List<JsonObject> devices = new ArrayList<>();
        devices.add(n);
        for (JsonObject ap : objects(db.getAsJsonArray("aps"))) {
            if (n.get("gwid").getAsString().equals(ap.get("gwid").getAsString())) devices.add(ap);
        }
        return devices;
    }

    private static boolean isRouter(JsonObject d) {
        return d.has("system_version");
    }

    private static String identity(JsonObject d) {
        return d.get(isRouter(d) ? "gwid" : "mac").getAsString();
    }

    private static String version(JsonObject d) {
        return isRouter(d) ? d.get("system_version").getAsString() : d.has("version") ? d.get("version").getAsString() : "1.0.0";
    }

    private static String newVersion(JsonObject d) {
        JsonElement latest = networkAdmin().getAsJsonObject("firmware").get(d.get(isRouter(d) ? "model" : "ap_model").getAsString());
        return latest != null && CloudRoutes.compareVersions(latest.getAsString(), version(d)) > 0 ? latest.getAsString() : "";
    }

    private static JsonObject upgradeRow(JsonObject n, JsonObject d) {
        JsonObject row = new JsonObject();
        row.addProperty("type", isRouter(d) ? "router" : "ap");
        row.addProperty("gwid", n.get("gwid").getAsString());
        row.addProperty("identity", identity(d));
        row.addProperty("version", version(d));
        row.addProperty("new_version", newVersion(d));
        JsonObject extra = new JsonObject();
        extra.add("comment", d.get(isRouter(d) ? "remark" : "comment"));
        extra.add("status", d.get("status"));
        extra.add("image", d.get(isRouter(d) ? "image" : "image_url"));
        extra.add("firmware", d.get(isRouter(d) ? "model" : "ap_model"));
        row.add("extra", extra);
        JsonObject upgrade = new JsonObject();
        int step = d.has("upgrade_step") ? d.get("upgrade_step").getAsInt() : 0;
        upgrade.addProperty("status", step > 0 ? (isRouter(d) ? step : 4) : newVersion(d).isEmpty() ? 0 : -1);
        upgrade.addProperty("progress", step * 50);
        upgrade.addProperty("message", "");
        row.add("upgrade", upgrade);
        return row;
    }

    /** One step of a running upgrade; at the end the device runs the new firmware. */
    private static void advance(JsonObject d, JsonObject task) {
        int step = d.get("upgrade_step").getAsInt() + 1;
        if (step <= 2) {
            d.addProperty("upgrade_step", step);
            return;
        }
        String target = d.remove("upgrade_to").getAsString();
        d.remove("upgrade_step");
        d.addProperty(isRouter(d) ? "system_version" : "version", target);
        JsonObject ref = ref(d);
        task.getAsJsonArray("doing").remove(ref);
        task.getAsJsonArray("success").add(ref);
    }

    private static JsonObject ref(JsonObject d) {
        JsonObject ref = new JsonObject();
        ref.addProperty("identity", identity(d));
        ref.addProperty("type", isRouter(d) ? "router" : "ap");
        return ref;
    }

    /** Starts the chosen rows (data [{identity}]) that are online and have newer firmware; the others fail. */
    private static Object startUpgrade(Req r) {
        JsonObject n = network(r, r.need("gwid"));
        JsonElement chosen = r.p.get("data");
        if (chosen == null || !chosen.isJsonArray() || chosen.getAsJsonArray().isEmpty()) throw new Fail(BAD_REQUEST, "请先选择设备");
        List<String> ids = new ArrayList<>();
        chosen.getAsJsonArray().forEach(e -> ids.add(e.getAsJsonObject().get("identity").getAsString()));
        JsonObject task = new JsonObject();
        task.add("doing", new JsonArray());
        task.add("success", new JsonArray());
        task.add("fail", new JsonArray());
        for (JsonObject d : upgradable(n)) {
            if (!ids.contains(identity(d)) || d.has("upgrade_step")) continue;
            if (newVersion(d).isEmpty() || d.get("status").getAsInt() != 1) {
                task.getAsJsonArray("fail").add(ref(d));
                continue;
            }
            d.addProperty("upgrade_to", newVersion(d));
            d.addProperty("upgrade_step", 1);
            d.addProperty("upgrade_log", now() + " 开始升级到 " + newVersion(d));
            task.getAsJsonArray("doing").add(ref(d));
        }
        n.add("upgrade_task", task);
        return task;
    }

    private static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }
}
