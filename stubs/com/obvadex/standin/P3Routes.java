// Stand-in for the cloud's old router API (net.Constant "Router/*", "Client/*", "router_mode/*", "server_code/*", "ARP/*"):
// router details and settings (P3), in the old answer shape of P7Routes.old.
package com.obvadex.standin;

import static com.obvadex.standin.CloudStandIn.db;
import static com.obvadex.standin.CloudStandIn.find;
import static com.obvadex.standin.P7Routes.data;
import static com.obvadex.standin.P7Routes.old;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class P3Routes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private P3Routes() {
    }

    static void register() {
        old("Router/sysStat", r -> {
            JsonObject router = router(r);
            JsonObject sysstat = new JsonObject();
            JsonObject verinfo = new JsonObject();
            verinfo.addProperty("version", network(r).get("system_version").getAsString());
            verinfo.addProperty("is_enterprise", network(r).get("is_enterprise").getAsInt());
            sysstat.add("verinfo", verinfo);
            sysstat.add("cpu", router.get("cpu"));
            JsonObject memory = new JsonObject();
            memory.add("used", router.get("memory_used"));
            sysstat.add("memory", memory);
            sysstat.add("cputemp", router.get("cputemp"));
            JsonObject stream = new JsonObject();
            stream.add("upload", router.get("upload"));
            stream.add("download", router.get("download"));
            sysstat.add("stream", stream);
            int online = 0;
            int count = 0;
            for (JsonObject ap : ofRouter(db.getAsJsonArray("aps"), r)) {
                count++;
                if (ap.get("status").getAsInt() == 1) online++;
            }
            JsonObject ac = new JsonObject();
            ac.addProperty("ap_online", online);
            ac.addProperty("ap_count", String.valueOf(count));
            JsonObject d = new JsonObject();
            d.add("sysstat", sysstat);
            d.add("ac_status", ac);
            return data(d);
        });
        old("Client/clientList", P3Routes::clientList);
        old("Router/getWanList", r -> {
            JsonObject o = data(router(r).get("wan"));
            o.add("stream_ctl", router(r).get("stream_ctl"));
            return o;
        });
        old("Router/getInterfaceCount", r -> {
            JsonObject d = new JsonObject();
            d.add("lan", router(r).get("lan_count"));
            d.add("wan", router(r).get("wan_count"));
            return data(d);
        });
        old("ARP/getArpInterface", r -> {
            JsonObject o = new JsonObject();
            o.add("interfaces", router(r).get("interfaces"));
            return o;
        });
        old("Router/upgrade", r -> {
            JsonObject router = router(r);
            String current = network(r).get("system_version").getAsString();
            if (!"show".equals(r.str("action")) || compareVersions(router.get("new_version").getAsString(), current) <= 0) return data(null);
            JsonObject d = new JsonObject();
            d.add("new_system_ver", router.get("new_version"));
            d.add("update_content", router.get("upgrade_notes"));
            return data(d);
        });
        old("router_mode/conf", r -> {
            JsonObject mode = router(r).getAsJsonObject("mode").deepCopy();
            mode.addProperty("gwid", r.need("gwid"));
            mode.add("firmware", p3().get("wifi_set_firmware"));
            return data(mode);
        });
        old("router_mode/setting", r -> {
            JsonObject bean = JsonParser.parseString(r.need("bean")).getAsJsonObject();
            JsonObject mode = router(r).getAsJsonObject("mode");
            for (String key : new ArrayList<>(mode.keySet())) {
                if (bean.has(key) && !key.equals("id")) mode.add(key, bean.get(key));
            }
            return data(null);
        });
        // "api/v3/get_router_business": the server files v3 paths under their name without the version.
        old("get_router_business", r -> data(router(r).get("business")));
        old("Router/routerServerCode", r -> {
            JsonElement code = router(r).get("server_code");
            boolean live = code != null && code.isJsonObject() && code.getAsJsonObject().get("time").getAsLong() > System.currentTimeMillis() / 1000;
            return data(live ? code : null);
        });
        old("server_code/created_server_code", r -> {
            JsonObject code = new JsonObject();
            code.addProperty("code", 100000 + RANDOM.nextInt(900000));
            code.addProperty("time", System.currentTimeMillis() / 1000 + 24 * 3600);
            router(r).add("server_code", code);
            return data(code);
        });
        old("server_code/termination_server_code", r -> {
            router(r).remove("server_code");
            return data(null);
        });
        arp();
        old("Ap/apList", P3Routes::apList);
        old("Router/macControl", P3Routes::macControl);
    }

    /**
     * Access control (MAC black/white list): show (acl_mac 0 black / 1 white, 20 rules a page from 0, keyword on MAC
     * or comment), setting (aclMode), up/down/del (ids "1,2"), add (addParams: JSON list), batch_time_add (one time
     * and week for several clients), edit (editParams).
     */
    private static JsonObject macControl(CloudStandIn.Req r) {
        JsonObject control = router(r).getAsJsonObject("mac_control");
        JsonArray rules = control.getAsJsonArray("rules");
        switch (r.need("action")) {
            case "show": {
                String keyword = r.str("keyword").toLowerCase(Locale.ROOT);
                JsonArray page = new JsonArray();
                int skip = Math.max(0, r.num("page", 0)) * 20;
                for (JsonElement e : rules) {
                    JsonObject rule = e.getAsJsonObject();
                    if (!(rule.get("mac").getAsString() + rule.get("comment").getAsString()).toLowerCase(Locale.ROOT).contains(keyword)) continue;
                    if (skip-- > 0) continue;
                    if (page.size() < 20) page.add(rule);
                }
                JsonObject o = data(page);
                o.add("acl_mac", control.get("acl_mac"));
                o.add("support_time_range", control.get("support_time_range"));
                o.add("support_batch_add", control.get("support_batch_add"));
                return o;
            }
            case "setting": {
                int mode = r.num("aclMode", -1);
                if (mode != 0 && mode != 1) throw new CloudStandIn.Fail(-1, "参数错误");
                control.addProperty("acl_mac", mode);
                return data(null);
            }
            case "up":
            case "down":
            case "del":
                for (String id : r.need("id").split(",")) {
                    JsonObject rule = find(rules, "id", id.trim());
                    if (rule == null) throw new CloudStandIn.Fail(-1, "规则不存在");
                    if (r.str("action").equals("del")) rules.remove(rule);
                    else rule.addProperty("enabled", r.str("action").equals("up") ? "yes" : "no");
                }
                return data(null);
            case "add":
                for (JsonElement e : JsonParser.parseString(r.need("addParams")).getAsJsonArray()) {
                    addRule(control, e.getAsJsonObject());
                }
                return data(null);
            case "batch_time_add": {
                JsonObject batch = JsonParser.parseString(r.need("addParams")).getAsJsonObject();
                for (JsonElement e : batch.getAsJsonArray("clients")) {
                    JsonObject rule = e.getAsJsonObject();
                    rule.add("time", batch.get("time"));
                    rule.add("week", batch.get("week"));
                    addRule(control, rule);
                }
                return data(null);
            }
            case "edit": {
                JsonObject edit = JsonParser.parseString(r.need("editParams")).getAsJsonObject();
                JsonObject rule = find(rules, "id", edit.get("id").getAsString());
                if (rule == null) throw new CloudStandIn.Fail(-1, "规则不存在");
                edit.entrySet().forEach(e -> rule.add(e.getKey(), e.getValue()));
                return data(null);
            }
            default:
                throw new CloudStandIn.Fail(-1, "不支持的操作");
        }
    }

    private static void addRule(JsonObject control, JsonObject rule) {
        String mac = rule.get("mac").getAsString();
        if (!mac.matches("(?i)([0-9a-f]{2}:){5}[0-9a-f]{2}")) throw new CloudStandIn.Fail(-1, "MAC地址格式错误");
        if (find(control.getAsJsonArray("rules"), "mac", mac) != null) throw new CloudStandIn.Fail(-1, "MAC地址已存在");
        int id = control.get("next_id").getAsInt();
        control.addProperty("next_id", id + 1);
        rule.addProperty("id", id);
        if (!rule.has("enabled")) rule.addProperty("enabled", "yes");
        if (!rule.has("comment")) rule.addProperty("comment", "");
        control.getAsJsonArray("rules").add(rule);
    }

    /**
     * The router's APs as ApTwoBean with the counts: filterOption 1 online / 2 offline / else all, keyword on name, MAC
     * or IP, ordered by IP (order asc/desc), a page of pageSize (none or below 1: all) from page 0.
     */
    private static JsonObject apList(CloudStandIn.Req r) {
        router(r);
        List<JsonObject> aps = ofRouter(db.getAsJsonArray("aps"), r);
        int connected = 0;
        List<JsonObject> list = new ArrayList<>();
        String keyword = r.str("keyword").toLowerCase(Locale.ROOT);
        int filter = r.num("filterOption", 0);
        for (JsonObject ap : aps) {
            boolean online = ap.get("status").getAsInt() == 1;
            if (online) connected++;
            if (filter == 1 && !online || filter == 2 && online) continue;
            if (!(ap.get("comment").getAsString() + ap.get("mac").getAsString() + ap.get("ip_addr").getAsString()).toLowerCase(Locale.ROOT).contains(keyword)) continue;
            JsonObject b = new JsonObject();
            b.addProperty("id", ap.get("id").getAsString());
            b.add("name", ap.get("comment"));
            b.add("mac", ap.get("mac"));
            b.add("ip_addr", ap.get("ip_addr"));
            b.addProperty("ip_addr_int", ipToLong(ap.get("ip_addr").getAsString()));
            b.add("ap_model", ap.get("ap_model"));
            b.addProperty("online", online ? 1 : 0);
            b.add("connected", ap.get("online_total"));
            b.add("img_path", ap.get("image_url"));
            list.add(b);
        }
        Comparator<JsonObject> byIp = Comparator.comparingLong(b -> b.get("ip_addr_int").getAsLong());
        list.sort("desc".equals(r.str("order")) ? byIp.reversed() : byIp);
        int size = r.num("pageSize", 0) < 1 ? Math.max(1, list.size()) : r.num("pageSize", 0);
        int from = Math.min(list.size(), Math.max(0, r.num("page", 0)) * size);
        JsonArray page = new JsonArray();
        list.subList(from, Math.min(list.size(), from + size)).forEach(page::add);
        JsonObject num = new JsonObject();
        num.addProperty("total", aps.size());
        num.addProperty("connected", connected);
        num.addProperty("not_connected", aps.size() - connected);
        JsonObject o = data(new JsonObject());
        o.getAsJsonObject("data").add("data", page);
        o.add("num", num);
        return o;
    }

    /** ARP: the two global switches and the static IP/MAC bindings (ManageArp show/add/edit/del), kept per router. */
    private static void arp() {
        old("ARP/getGlobalSetting", r -> {
            JsonObject arp = router(r).getAsJsonObject("arp");
            JsonObject d = new JsonObject();
            d.add("arp_filter", arp.get("arp_filter"));
            d.add("dhcpd_arp", arp.get("dhcpd_arp"));
            return data(d);
        });
        old("ARP/setArpFilter", r -> {
            router(r).getAsJsonObject("arp").addProperty("arp_filter", onOff(r));
            return data(null);
        });
        old("ARP/setDHCPDArp", r -> {
            router(r).getAsJsonObject("arp").addProperty("dhcpd_arp", onOff(r));
            return data(null);
        });
        old("ARP/ManageArp", r -> {
            JsonArray binds = router(r).getAsJsonObject("arp").getAsJsonArray("binds");
            switch (r.need("action")) {
                case "show":
                    return data(arpPage(binds, r));
                case "add":
                    for (JsonElement e : JsonParser.parseString("[" + r.need("arpJson").replaceAll("^\\[|\\]$", "") + "]").getAsJsonArray()) {
                        JsonObject bind = e.getAsJsonObject();
                        if (find(binds, "ip_addr", bind.get("ip_addr").getAsString()) != null) throw new CloudStandIn.Fail(-1, "IP地址已绑定");
                        binds.add(bind);
                    }
                    return data(null);
                case "edit": {
                    JsonObject bind = JsonParser.parseString(r.need("netJson")).getAsJsonObject();
                    String key = bind.has("old_ip_addr") ? bind.remove("old_ip_addr").getAsString() : bind.get("ip_addr").getAsString();
                    JsonObject old = find(binds, "ip_addr", key);
                    if (old == null) throw new CloudStandIn.Fail(-1, "绑定不存在");
                    binds.remove(old);
                    binds.add(bind);
                    return data(null);
                }
                case "del":
                    for (JsonElement e : JsonParser.parseString("[" + r.need("arpJson").replaceAll("^\\[|\\]$", "") + "]").getAsJsonArray()) {
                        JsonObject old = find(binds, "ip_addr", e.getAsJsonObject().get("ip_addr").getAsString());
                        if (old != null) binds.remove(old);
                    }
                    return data(null);
                default:
                    throw new CloudStandIn.Fail(-1, "不支持的操作");
            }
        });
    }

    private static int onOff(CloudStandIn.Req r) {
        int status = r.num("status", -1);
        if (status != 0 && status != 1) throw new CloudStandIn.Fail(-1, "参数错误");
        return status;
    }

    /** One page (pager from 0, 20 rows) of ArpBindBean, keyword on IP, MAC or comment; online when a terminal has that MAC. */
    private static JsonArray arpPage(JsonArray binds, CloudStandIn.Req r) {
        String keyword = r.str("keyword");
        List<JsonObject> online = ofRouter(db.getAsJsonArray("terminals"), r);
        JsonArray page = new JsonArray();
        int skip = r.num("pager", 0) * 20;
        for (JsonElement e : binds) {
            JsonObject b = e.getAsJsonObject();
            if (!keyword.isEmpty() && !(b.get("ip_addr").getAsString() + b.get("mac").getAsString() + b.get("comment").getAsString()).contains(keyword)) continue;
            if (skip-- > 0) continue;
            if (page.size() == 20) break;
            JsonObject bean = new JsonObject();
            bean.add("ip_addr", b.get("ip_addr"));
            bean.add("mac", b.get("mac"));
            bean.add("comment", b.get("comment"));
            bean.add("interfaces", b.get("interface"));
            bean.addProperty("bind_type", b.get("bind_type").getAsInt() == 1 ? "static" : "normal");
            bean.addProperty("bind_state", "yes");
            boolean on = false;
            for (JsonObject t : online) on |= t.get("mac").getAsString().equalsIgnoreCase(b.get("mac").getAsString()) && t.get("status").getAsInt() == 1;
            bean.addProperty("online_status", on ? 1 : 0);
            page.add(bean);
        }
        return page;
    }

    /** The router's terminals, filtered by keyword, sorted by the asked order, one page (page counts from 0). */
    private static JsonObject clientList(CloudStandIn.Req r) {
        List<JsonObject> list = new ArrayList<>();
        String keyword = r.str("keyword");
        router(r);
        for (JsonObject t : ofRouter(db.getAsJsonArray("terminals"), r)) {
            if (!keyword.isEmpty() && !(t.get("comment").getAsString() + t.get("hostname").getAsString()
                    + t.get("ip_addr").getAsString() + t.get("mac").getAsString()).toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                continue;
            }
            list.add(terminal(t));
        }
        String orders = r.str("terminalOrders");
        if (!orders.isEmpty()) {
            JsonArray o = JsonParser.parseString(orders).getAsJsonArray();
            String field = o.get(0).getAsString().toLowerCase(Locale.ROOT);
            Comparator<JsonObject> by = Comparator.comparingDouble(t -> t.has(field) ? t.get(field).getAsDouble() : 0);
            list.sort(o.size() > 1 && o.get(1).getAsString().equals("DESC") ? by.reversed() : by);
        }
        int length = r.num("length", 10);
        int from = Math.min(list.size(), r.num("page", 0) * length);
        JsonArray page = new JsonArray();
        list.subList(from, Math.min(list.size(), from + length)).forEach(page::add);
        JsonObject d = new JsonObject();
        d.add("data", page);
        d.addProperty("total", list.size());
        return data(d);
    }

    private static JsonObject terminal(JsonObject t) {
        JsonObject b = new JsonObject();
        b.add("id", t.get("id"));
        b.add("hostname", t.get("hostname"));
        b.add("comment", t.get("comment"));
        b.add("ip_addr", t.get("ip_addr"));
        b.addProperty("ip_addr_int", ipToLong(t.get("ip_addr").getAsString()));
        b.add("mac", t.get("mac"));
        b.add("client_type", t.get("client_type"));
        b.add("client_device", t.get("client_device"));
        b.add("uptime", t.get("uptime"));
        b.addProperty("network_status", t.get("status").getAsInt() == 1);
        b.addProperty("upload", rate(t.get("up_rate").getAsString()));
        b.addProperty("download", rate(t.get("down_rate").getAsString()));
        return b;
    }

    /** "230KB/s" → bytes per second. */
    private static long rate(String text) {
        String t = text.toUpperCase(Locale.ROOT).replace("/S", "");
        long unit = t.endsWith("GB") ? 1L << 30 : t.endsWith("MB") ? 1L << 20 : t.endsWith("KB") ? 1L << 10 : 1;
        return Math.round(Double.parseDouble(t.replaceAll("[A-Z]", "")) * unit);
    }

    private static long ipToLong(String ip) {
        long v = 0;
        for (String part : ip.split("\\.")) v = v * 256 + Integer.parseInt(part);
        return v;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static JsonObject p3() {
        return db.getAsJsonObject("p3");
    }

    /** The caller's network with the request's gwid; someone else's or an unknown one fails. */
    private static JsonObject network(CloudStandIn.Req r) {
        JsonObject n = find(db.getAsJsonArray("networks"), "gwid", r.need("gwid"));
        if (n == null || !n.get("user_id").getAsString().equals(r.user.get("id").getAsString())) {
            throw new CloudStandIn.Fail(-1, "路由器不存在");
        }
        return n;
    }

    private static JsonObject router(CloudStandIn.Req r) {
        network(r);
        JsonObject router = find(p3().getAsJsonArray("routers"), "gwid", r.need("gwid"));
        if (router == null) throw new CloudStandIn.Fail(-1, "远控路由失败，请稍后尝试");
        return router;
    }

    private static List<JsonObject> ofRouter(JsonArray items, CloudStandIn.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("gwid").getAsString().equals(r.str("gwid"))) list.add(e.getAsJsonObject());
        }
        return list;
    }
}
