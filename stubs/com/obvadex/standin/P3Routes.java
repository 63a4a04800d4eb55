// Stand-in for the cloud's old router API (net.Constant "Router/*", "Client/*", "router_mode/*", "router/mode/*",
// "server_code/*", "ARP/*", "wifi/*", "WebAuth/*", "BackUp/*", "Wakeup/*", "Ap/*" and v3 "customer_service"):
// router details and settings and AP management (P3), in the old answer shape of P7Routes.old.
package com.obvadex.standin;

import static com.obvadex.standin.CloudStandIn.db;
import static com.obvadex.standin.CloudStandIn.TOKENS;
import static com.obvadex.standin.CloudStandIn.find;
import static com.obvadex.standin.CloudStandIn.open;
import static com.obvadex.standin.P7Routes.data;
import static com.obvadex.standin.P7Routes.old;
import static com.obvadex.standin.P7Routes.seconds;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
        wifi();
        localAuth();
        flowControl();
        terminals();
        backups();
        wakeUp();
        topology();
        aps();
        old("router/mode/info", r -> data(router(r).get("mode")));
        open("api/customer_service", P3Routes::customerService);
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
     * The router's APs as ApTwoBean (their settings from data "p3.ap_conf", their group's SSIDs as g_ssidN) with
     * the counts: groupId (-1 or none: all, 0: in no group, else that group), filterOption 1 online / 2 offline /
     * else all, keyword on name, MAC or IP, ordered by orderField (comment, else IP; order asc/desc), 15 a page
     * from page 0.
     */
    private static JsonObject apList(CloudStandIn.Req r) {
        router(r);
        List<JsonObject> aps = ofRouter(db.getAsJsonArray("aps"), r);
        int connected = 0;
        List<JsonObject> list = new ArrayList<>();
        String keyword = r.str("keyword").toLowerCase(Locale.ROOT);
        int filter = r.num("filterOption", 0);
        int groupId = r.num("groupId", -1);
        for (JsonObject ap : aps) {
            boolean online = ap.get("status").getAsInt() == 1;
            if (online) connected++;
            JsonObject conf = apConf(ap);
            if (filter == 1 && !online || filter == 2 && online) continue;
            if (groupId >= 0 && conf.get("gid").getAsInt() != groupId) continue;
            if (!(ap.get("comment").getAsString() + ap.get("mac").getAsString() + ap.get("ip_addr").getAsString()).toLowerCase(Locale.ROOT).contains(keyword)) continue;
            JsonObject b = conf.deepCopy();
            b.addProperty("id", ap.get("id").getAsString());
            b.add("name", ap.get("comment"));
            b.add("comment", ap.get("comment"));
            b.add("mac", ap.get("mac"));
            b.add("ip_addr", ap.get("ip_addr"));
            b.addProperty("ip_addr_int", ipToLong(ap.get("ip_addr").getAsString()));
            b.add("ap_model", ap.get("ap_model"));
            b.addProperty("online", online ? 1 : 0);
            b.add("connected", ap.get("online_total"));
            b.add("img_path", ap.get("image_url"));
            if (ap.has("flicker")) b.add("flicker", ap.get("flicker"));
            JsonObject group = apGroup(r, conf.get("gid").getAsString());
            if (group != null) {
                b.add("gname", group.get("name"));
                for (Map.Entry<String, JsonElement> e : group.entrySet()) {
                    if (e.getKey().matches("ssid\\d+")) b.add("g_" + e.getKey(), e.getValue());
                }
                b.add("g_force_group_conf", group.get("g_force_group_conf"));
            }
            list.add(b);
        }
        boolean byName = "comment".equals(r.str("orderField"));
        Comparator<JsonObject> by = byName ? Comparator.comparing(b -> b.get("comment").getAsString())
                : Comparator.comparingLong(b -> b.get("ip_addr_int").getAsLong());
        list.sort("desc".equals(r.str("order")) ? by.reversed() : by);
        int from = Math.min(list.size(), Math.max(0, r.num("page", 0)) * 15);
        JsonArray page = new JsonArray();
        list.subList(from, Math.min(list.size(), from + 15)).forEach(page::add);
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

    /** Wi-Fi (SetWiFiResult): the router's one radio configuration; save merges the fields named in "params" into it. */
    private static void wifi() {
        old("wifi/show", r -> {
            JsonObject wifi = wifiOf(r);
            JsonObject d = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(wifi.get("conf"));
            d.add("data", list);
            d.add("support_5g", wifi.get("support_5g"));
            d.add("interfaces", wifi.get("interfaces"));
            return data(d);
        });
        old("wifi/opera/save", r -> {
            JsonObject conf = wifiOf(r).getAsJsonObject("conf");
            JsonObject params = JsonParser.parseString(r.need("params")).getAsJsonObject();
            if (!params.has("id") || !params.get("id").getAsString().equals(conf.get("id").getAsString())) throw new CloudStandIn.Fail(-1, "配置不存在");
            for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                if (e.getKey().equals("id")) continue;
                if (!conf.has(e.getKey())) throw new CloudStandIn.Fail(-1, "参数错误: " + e.getKey());
                if (e.getKey().matches("ssid\\d(_5g)?") && e.getValue().getAsString().length() > 32) throw new CloudStandIn.Fail(-1, "SSID 名称过长");
                conf.add(e.getKey(), e.getValue().isJsonNull() ? new JsonPrimitive("") : e.getValue());
            }
            return data(null);
        });
    }

    private static JsonObject wifiOf(CloudStandIn.Req r) {
        JsonObject router = router(r);
        if (!router.has("wifi")) throw new CloudStandIn.Fail(-1, "该设备不支持WiFi设置");
        return router.getAsJsonObject("wifi");
    }

    /**
     * Local authentication: the billing records (ManageAuth: a page of 15, or delete by id), the PPPoE server
     * (show / save / interface), the accounts (ManageUser: list with keyword and filters, add, edit, up, down, detail)
     * and the packages (ManagePackage show).
     */
    private static void localAuth() {
        old("WebAuth/ManageAuth", r -> {
            JsonObject auth = authOf(r);
            JsonArray records = auth.getAsJsonArray("records");
            if (!r.str("id").isEmpty()) {
                JsonObject record = find(records, "id", r.str("id"));
                if (record == null) throw new CloudStandIn.Fail(-1, "记录不存在");
                records.remove(record);
                return data(null);
            }
            JsonArray page = new JsonArray();
            int from = Math.max(0, r.num("page", 0)) * 15;
            int money = 0;
            for (int i = 0; i < records.size(); i++) {
                money += records.get(i).getAsJsonObject().get("feemoney").getAsInt();
                if (i >= from && page.size() < 15) page.add(records.get(i));
            }
            JsonObject o = data(page);
            o.addProperty("feemoneys", money);
            o.addProperty("user_total", auth.getAsJsonArray("users").size());
            return o;
        });
        old("WebAuth/PPPoEServer", r -> {
            JsonObject pppoe = router(r).getAsJsonObject("pppoe");
            if (pppoe == null) throw new CloudStandIn.Fail(-1, "该设备不支持PPPoE服务");
            switch (r.need("action")) {
                case "show": {
                    JsonArray list = new JsonArray();
                    list.add(pppoe.get("server"));
                    return data(list);
                }
                case "interface":
                    return data(pppoe.get("interfaces"));
                case "save": {
                    JsonObject server = pppoe.getAsJsonObject("server");
                    JsonObject json = JsonParser.parseString(r.need("json")).getAsJsonObject();
                    if (json.get("id").getAsInt() != server.get("id").getAsInt()) throw new CloudStandIn.Fail(-1, "配置不存在");
                    for (String key : new String[]{"server_ip", "dns1", "dns2"}) {
                        if (json.has(key) && !json.get(key).getAsString().matches("(\\d{1,3}\\.){3}\\d{1,3}")) throw new CloudStandIn.Fail(-1, "IP地址格式错误");
                    }
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        if (!server.has(e.getKey())) continue;
                        boolean number = server.get(e.getKey()).getAsJsonPrimitive().isNumber();
                        server.add(e.getKey(), number ? new JsonPrimitive(e.getValue().getAsInt()) : e.getValue());
                    }
                    return data(null);
                }
                default:
                    throw new CloudStandIn.Fail(-1, "不支持的操作");
            }
        });
        old("WebAuth/ManageUser", P3Routes::manageUser);
        old("WebAuth/ManagePackage", r -> {
            if (!"show".equals(r.str("action"))) throw new CloudStandIn.Fail(-1, "不支持的操作");
            return data(authOf(r).get("packages"));
        });
    }

    private static JsonObject authOf(CloudStandIn.Req r) {
        JsonObject auth = router(r).getAsJsonObject("auth");
        if (auth == null) throw new CloudStandIn.Fail(-1, "该设备未开启本地认证");
        return auth;
    }

    /**
     * Accounts (AccountManageResult): 20 a page from 0, keyword (JSON {"keyword"}) on user name, name, phone or package;
     * the LAN interfaces an account may be bound to ("any" first); enable / disable, add, edit, and a renewal's price.
     */
    private static JsonObject manageUser(CloudStandIn.Req r) {
        JsonObject auth = authOf(r);
        JsonArray users = auth.getAsJsonArray("users");
        String action = r.str("action");
        switch (action) {
            case "":
            case "show": {
                String keyword = r.str("key").isEmpty() ? "" : JsonParser.parseString(r.str("key")).getAsJsonObject().get("keyword").getAsString();
                if (keyword.isEmpty() && !r.str("keyword").isEmpty()) keyword = r.str("keyword");
                JsonArray page = new JsonArray();
                int skip = Math.max(0, r.num("page", 0)) * 20;
                int total = 0;
                for (JsonElement e : users) {
                    JsonObject u = e.getAsJsonObject();
                    String text = u.get("username").getAsString() + u.get("name").getAsString() + u.get("phone").getAsString() + u.get("packname").getAsString();
                    if (!keyword.isEmpty() && !keyword.equals("套餐check") && !text.contains(keyword)) continue;
                    if (!r.str("status").isEmpty() && !r.str("status").equals(u.get("enabled").getAsString())) continue;
                    if (!r.str("ppptype").isEmpty() && !r.str("ppptype").equals(u.get("ppptype").getAsString())) continue;
                    total++;
                    if (skip-- > 0 || page.size() == 20) continue;
                    page.add(u);
                }
                JsonObject o = data(page);
                o.addProperty("total", total);
                o.add("packages", auth.get("packages"));
                o.addProperty("version", true);
                return o;
            }
            case "interface": {
                JsonArray names = new JsonArray();
                names.add("any");
                for (JsonElement e : router(r).getAsJsonArray("interfaces")) {
                    String name = e.getAsJsonObject().get("name").getAsString();
                    if (name.startsWith("lan")) names.add(name);
                }
                return data(names);
            }
            case "up":
            case "down":
                for (String id : r.need("ids").split(",")) {
                    JsonObject u = find(users, "id", id.trim());
                    if (u == null) throw new CloudStandIn.Fail(-1, "账号不存在");
                    u.addProperty("enabled", action.equals("up") ? "yes" : "no");
                }
                return data(null);
            case "add":
            case "edit": {
                JsonObject in = JsonParser.parseString(r.need("data")).getAsJsonObject();
                String name = in.has("username") ? in.get("username").getAsString() : "";
                if (action.equals("add")) {
                    if (name.isEmpty()) throw new CloudStandIn.Fail(-1, "账号不能为空");
                    if (find(users, "username", name) != null) throw new CloudStandIn.Fail(-1, "账号已存在");
                    JsonObject u = users.get(0).getAsJsonObject().deepCopy();
                    u.entrySet().forEach(e -> u.add(e.getKey(), e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber() ? new JsonPrimitive(0) : new JsonPrimitive("")));
                    int id = auth.get("next_user").getAsInt();
                    auth.addProperty("next_user", id + 1);
                    merge(u, in);
                    u.addProperty("id", id);
                    if (u.get("enabled").getAsString().isEmpty()) u.addProperty("enabled", "yes");
                    users.add(u);
                } else {
                    JsonObject u = find(users, "id", in.get("id").getAsString());
                    if (u == null) throw new CloudStandIn.Fail(-1, "账号不存在");
                    merge(u, in);
                }
                return data(null);
            }
            case "detail": {
                JsonObject in = JsonParser.parseString(r.need("data")).getAsJsonObject();
                JsonObject pack = find(auth.getAsJsonArray("packages"), "id", in.has("packages") ? in.get("packages").getAsString() : "");
                int months = in.has("months") ? in.get("months").getAsInt() : 1;
                JsonObject o = data(null);
                o.addProperty("sum_money", pack == null ? 0 : pack.get("price").getAsInt() * months);
                return o;
            }
            default:
                throw new CloudStandIn.Fail(-1, "不支持的操作");
        }
    }

    /** Copies the fields the target already has, keeping their kind (number or text). */
    private static void merge(JsonObject target, JsonObject in) {
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!target.has(e.getKey()) || e.getValue().isJsonNull()) continue;
            JsonElement old = target.get(e.getKey());
            if (old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber() && e.getValue().isJsonPrimitive()) {
                target.addProperty(e.getKey(), new java.math.BigDecimal(e.getValue().getAsString()));
            } else if (old.isJsonPrimitive() && old.getAsJsonPrimitive().isBoolean() && e.getValue().isJsonPrimitive()) {
                target.addProperty(e.getKey(), e.getValue().getAsBoolean());
            } else {
                target.add(e.getKey(), e.getValue());
            }
        }
    }

    /** Smart flow control (FlowControlResult): the switch (stream_ctl_mode 0 off / 1 on), the priorities and the lines' bandwidths. */
    private static void flowControl() {
        old("Router/smartControl", r -> {
            JsonObject fc = flowOf(r);
            JsonObject o = new JsonObject();
            JsonObject d = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(fc.get("conf"));
            d.add("data", list);
            o.add("data", d);
            o.add("stream_ctl_mode", fc.get("stream_ctl_mode"));
            o.add("wans", fc.get("wans"));
            o.add("ifaces", fc.get("ifaces"));
            return o;
        });
        old("Router/operaControl", r -> {
            int status = onOff(r);
            flowOf(r).addProperty("stream_ctl_mode", status);
            router(r).addProperty("stream_ctl", status);
            return data(null);
        });
        old("Router/setControl", r -> {
            merge(flowOf(r).getAsJsonObject("conf"), JsonParser.parseString(r.need("bean")).getAsJsonObject());
            return data(null);
        });
        old("Router/setIface", r -> {
            JsonArray ifaces = flowOf(r).getAsJsonArray("ifaces");
            for (JsonElement e : JsonParser.parseString(r.need("data")).getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject iface = find(ifaces, "interfaces", in.get("interface").getAsString());
                if (iface == null) throw new CloudStandIn.Fail(-1, "线路不存在");
                iface.add("upload", in.get("upload"));
                iface.add("download", in.get("download"));
                iface.add("qos_switch", in.get("qos_switch"));
            }
            return data(null);
        });
    }

    private static JsonObject flowOf(CloudStandIn.Req r) {
        JsonObject fc = router(r).getAsJsonObject("flow_control");
        if (fc == null) throw new CloudStandIn.Fail(-1, "该设备不支持智能流控");
        return fc;
    }

    /**
     * One terminal's details (TerminalResult; the "mac" parameter may hold its MAC or its IP), its remark, its
     * network block (operaClientNetwork: id = gwid, comment = "yes" allowed / "no" blocked) and its log.
     */
    private static void terminals() {
        old("Client/detail", r -> {
            JsonObject t = terminalOf(r, r.need("gwid"), r.need("mac"));
            JsonObject b = terminal(t);
            JsonArray blocked = router(r).getAsJsonArray("blocked_macs");
            b.addProperty("network_status", !blocked.contains(t.get("mac")));
            b.add("manufacturer", t.get("client_device"));
            b.addProperty("timestamp", System.currentTimeMillis() / 1000 - seconds(t.get("uptime").getAsString()));
            b.addProperty("connect_num", 1);
            JsonArray list = new JsonArray();
            list.add(b);
            JsonObject d = new JsonObject();
            d.add("data", list);
            d.addProperty("total", 1);
            return data(d);
        });
        old("Client/editRemark", r -> {
            JsonObject t = terminalOf(r, r.need("gwid"), r.need("mac"));
            t.addProperty("comment", r.str("remark"));
            t.addProperty("termname", r.str("remark"));
            return data(null);
        });
        old("Client/operaClientNetwork", r -> {
            JsonObject t = terminalOf(r, r.need("id"), r.need("mac"));
            JsonArray blocked = routerOf(r, r.need("id")).getAsJsonArray("blocked_macs");
            switch (r.need("comment")) {
                case "no":
                    if (!blocked.contains(t.get("mac"))) blocked.add(t.get("mac"));
                    break;
                case "yes":
                    blocked.remove(t.get("mac"));
                    break;
                default:
                    throw new CloudStandIn.Fail(-1, "参数错误");
            }
            return data(null);
        });
        old("Client/log", r -> {
            JsonObject log = terminalLog(r);
            JsonObject d = new JsonObject();
            d.add("log_status", log.get("open"));
            d.add("data", r.num("page", 0) > 0 ? new JsonArray() : log.get("entries"));
            return data(d);
        });
        old("Client/log_switch", r -> {
            JsonObject log = terminalLog(r);
            log.addProperty("open", 1 - log.get("open").getAsInt());
            return data(null);
        });
    }

    /** The log of the terminal with this id (Client/log's "id" is the terminal's, "mac" optional). */
    private static JsonObject terminalLog(CloudStandIn.Req r) {
        JsonObject t = find(db.getAsJsonArray("terminals"), "id", r.need("id"));
        if (t == null) t = find(db.getAsJsonArray("terminals"), "mac", r.str("mac"));
        if (t == null) throw new CloudStandIn.Fail(-1, "终端不存在");
        JsonObject n = find(db.getAsJsonArray("networks"), "gwid", t.get("gwid").getAsString());
        if (n == null || !n.get("user_id").getAsString().equals(r.user.get("id").getAsString())) throw new CloudStandIn.Fail(-1, "终端不存在");
        JsonObject router = find(p3().getAsJsonArray("routers"), "gwid", t.get("gwid").getAsString());
        if (router == null) throw new CloudStandIn.Fail(-1, "远控路由失败，请稍后尝试");
        if (!router.has("terminal_logs")) router.add("terminal_logs", new JsonObject());
        JsonObject logs = router.getAsJsonObject("terminal_logs");
        String mac = t.get("mac").getAsString();
        if (!logs.has(mac)) {
            JsonObject log = new JsonObject();
            log.addProperty("open", 0);
            log.add("entries", new JsonArray());
            logs.add(mac, log);
        }
        return logs.getAsJsonObject(mac);
    }

    private static JsonObject terminalOf(CloudStandIn.Req r, String gwid, String macOrIp) {
        routerOf(r, gwid);
        for (JsonElement e : db.getAsJsonArray("terminals")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("gwid").getAsString().equals(gwid)
                    && (t.get("mac").getAsString().equalsIgnoreCase(macOrIp) || t.get("ip_addr").getAsString().equals(macOrIp))) return t;
        }
        throw new CloudStandIn.Fail(-1, "终端不存在");
    }

    /**
     * Cloud backups (CloudBackupResult) of the router: the list with the automatic-backup switch, a manual backup
     * (a new file named by date and time), delete, restore (the file must exist), download, and the automatic
     * backup setting (setAutoMode show / save).
     */
    private static void backups() {
        old("BackUp/cloudBackUpFile", r -> {
            JsonObject b = backupOf(r);
            JsonObject o = data(b.get("files"));
            o.add("open", b.get("open"));
            o.add("router_backup_count", b.get("router_backup_count"));
            return o;
        });
        old("BackUp/manual", r -> {
            JsonObject b = backupOf(r);
            if (!hasRight(r, "manual_backup")) throw new CloudStandIn.Fail(-1, "托管权限不足");
            int id = b.get("next_id").getAsInt();
            b.addProperty("next_id", id + 1);
            JsonObject file = new JsonObject();
            file.addProperty("id", id);
            file.addProperty("file_savename", r.need("gwid") + "_" + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new java.util.Date()) + ".bak");
            file.addProperty("file_size", 20480 + 256L * id);
            b.getAsJsonArray("files").add(file);
            return data(null);
        });
        old("BackUp/delCloudBackUpFile", r -> {
            JsonArray files = backupOf(r).getAsJsonArray("files");
            JsonObject file = find(files, "id", r.need("id"));
            if (file == null) throw new CloudStandIn.Fail(-1, "备份文件不存在");
            files.remove(file);
            return data(null);
        });
        old("BackUp/resetCloudBackUp", r -> {
            if (find(backupOf(r).getAsJsonArray("files"), "file_savename", r.need("file_savename")) == null) throw new CloudStandIn.Fail(-1, "备份文件不存在");
            return data(null);
        });
        old("BackUp/operaBackUp", r -> {
            if (!"download".equals(r.str("action"))) throw new CloudStandIn.Fail(-1, "不支持的操作");
            JsonObject file = JsonParser.parseString(r.need("data")).getAsJsonObject();
            if (find(backupOf(r).getAsJsonArray("files"), "id", file.get("id").getAsString()) == null) throw new CloudStandIn.Fail(-1, "备份文件不存在");
            return data(null);
        });
        old("BackUp/setAutoMode", r -> {
            JsonObject b = backupOf(r);
            if ("show".equals(r.str("action"))) return data(b.get("auto"));
            merge(b.getAsJsonObject("auto"), JsonParser.parseString(r.need("data")).getAsJsonObject());
            b.add("open", b.getAsJsonObject("auto").get("auto_statue"));
            return data(null);
        });
    }

    private static JsonObject backupOf(CloudStandIn.Req r) {
        JsonObject b = router(r).getAsJsonObject("cloud_backup");
        if (b == null) throw new CloudStandIn.Fail(-1, "未开通云备份");
        return b;
    }

    private static boolean hasRight(CloudStandIn.Req r, String right) {
        if ("1".equals(network(r).get("is_owner").getAsString())) return true;
        return db.getAsJsonObject("p7").getAsJsonArray("shared_rights").contains(new JsonPrimitive(right));
    }

    /**
     * Wake-on-LAN (Wakeup/wakeup, arg is JSON): the quick-wake list, 15 a page from 0 (show), add / edit a
     * WakeUpBean, del / wakeup_id by ids "1,2", and wakeup_mac for any valid MAC; every wake is recorded.
     */
    private static void wakeUp() {
        old("Wakeup/wakeup", r -> {
            JsonObject w = router(r).getAsJsonObject("wakeups");
            if (w == null) throw new CloudStandIn.Fail(-1, "该设备不支持网络唤醒");
            JsonArray list = w.getAsJsonArray("list");
            String action = r.need("action");
            if (action.equals("show")) {
                JsonArray page = new JsonArray();
                int from = Math.max(0, r.num("p", 0)) * 15;
                for (int i = from; i < list.size() && page.size() < 15; i++) page.add(list.get(i));
                return data(page);
            }
            JsonObject arg = JsonParser.parseString(r.need("arg")).getAsJsonObject();
            switch (action) {
                case "add":
                case "edit": {
                    String mac = arg.has("mac") ? arg.get("mac").getAsString() : "";
                    if (!mac.matches("(?i)([0-9a-f]{2}[:-]){5}[0-9a-f]{2}")) throw new CloudStandIn.Fail(-1, "MAC地址格式错误");
                    JsonObject item;
                    if (action.equals("add")) {
                        item = new JsonObject();
                        int id = w.get("next_id").getAsInt();
                        w.addProperty("next_id", id + 1);
                        item.addProperty("id", id);
                        list.add(item);
                    } else {
                        item = find(list, "id", arg.get("id").getAsString());
                        if (item == null) throw new CloudStandIn.Fail(-1, "记录不存在");
                    }
                    for (String key : new String[]{"comment", "mac", "enabled", "cycle_time", "time", "strategy"}) {
                        item.addProperty(key, arg.has(key) && !arg.get(key).isJsonNull() ? arg.get(key).getAsString() : "");
                    }
                    return data(null);
                }
                case "del":
                case "wakeup_id":
                    for (String id : arg.get("id").getAsString().split(",")) {
                        JsonObject item = find(list, "id", id.trim());
                        if (item == null) throw new CloudStandIn.Fail(-1, "记录不存在");
                        if (action.equals("del")) list.remove(item);
                        else w.getAsJsonArray("woken").add(item.get("mac"));
                    }
                    return data(null);
                case "wakeup_mac": {
                    String mac = arg.has("mac") ? arg.get("mac").getAsString() : "";
                    if (!mac.matches("(?i)([0-9a-f]{2}[:-]){5}[0-9a-f]{2}")) throw new CloudStandIn.Fail(-1, "MAC地址格式错误");
                    w.getAsJsonArray("woken").add(mac.toLowerCase(Locale.ROOT).replace('-', ':'));
                    return data(null);
                }
                default:
                    throw new CloudStandIn.Fail(-1, "不支持的操作");
            }
        });
    }

    /**
     * Topology (TopologyResult) built from the router, its WAN lines and APs. topology_init starts a re-scan that
     * topology_status reports as running (code 0) for two seconds, then as done (code 1).
     */
    private static void topology() {
        old("Router/topology", r -> {
            JsonObject router = router(r);
            JsonObject n = network(r);
            JsonObject info = new JsonObject();
            info.addProperty("deviceType", "Router");
            info.add("version", n.get("system_version"));
            info.add("mem", router.get("memory_used"));
            info.add("cpu", router.getAsJsonArray("cpu").get(0));
            info.add("gwid", n.get("gwid"));
            info.add("online", n.get("status"));
            info.add("device", n.get("model"));
            info.add("name", n.get("remark"));
            JsonArray wans = new JsonArray();
            JsonArray wanLinks = new JsonArray();
            for (JsonElement e : router.getAsJsonArray("wan")) {
                JsonObject wan = e.getAsJsonObject();
                JsonObject c = new JsonObject();
                c.add("id", wan.get("id"));
                c.add("interfaces", wan.get("interfaces"));
                c.add("comment", wan.get("comment"));
                c.add("ip_addr", wan.get("ip_addr"));
                c.add("gateway", wan.get("gateway"));
                c.addProperty("internet", wan.get("internet").getAsInt() == 1 ? "yes" : "no");
                wans.add(c);
                JsonObject link = new JsonObject();
                link.add("lmac", n.get("mac"));
                link.add("interfaces", wan.get("interfaces"));
                link.add("lifname", wan.get("interfaces"));
                link.addProperty("link", "up");
                wanLinks.add(link);
            }
            info.add("wan_config", wans);
            info.add("lan_config", new JsonArray());
            JsonArray apInfo = new JsonArray();
            JsonArray apLinks = new JsonArray();
            for (JsonObject ap : ofRouter(db.getAsJsonArray("aps"), r)) {
                JsonObject a = new JsonObject();
                a.add("device", ap.get("ap_model"));
                a.addProperty("deviceType", "Ap");
                a.add("img_path", ap.get("image_url"));
                a.addProperty("level", "1");
                a.addProperty("is_direct", "1");
                a.add("mac", ap.get("mac"));
                a.add("name", ap.get("comment"));
                a.add("manageIp", ap.get("ip_addr"));
                a.add("online", ap.get("status"));
                apInfo.add(a);
                JsonObject link = new JsonObject();
                link.add("lmac", n.get("mac"));
                link.add("rmac", ap.get("mac"));
                link.addProperty("link", ap.get("status").getAsInt());
                apLinks.add(link);
            }
            JsonObject d = new JsonObject();
            d.add("router_info", info);
            d.add("wan_link", wanLinks);
            d.add("ap_info", apInfo);
            d.add("ap_link", apLinks);
            d.add("router_link", new JsonArray());
            d.add("switch_info", new JsonArray());
            d.add("switch_link", new JsonArray());
            d.add("version", router.getAsJsonObject("topology").get("version"));
            return data(d);
        });
        old("Router/topology_init", r -> {
            JsonObject t = router(r).getAsJsonObject("topology");
            if (network(r).get("status").getAsInt() != 1) throw new CloudStandIn.Fail(-1, "设备已离线");
            t.addProperty("updating_until", System.currentTimeMillis() + 2000);
            t.addProperty("version", t.get("version").getAsInt() + 1);
            return data(null);
        });
        old("Router/topology_status", r -> {
            boolean running = router(r).getAsJsonObject("topology").get("updating_until").getAsLong() > System.currentTimeMillis();
            JsonObject o = data(null);
            o.addProperty("code", running ? 0 : 1);
            o.addProperty("message", running ? "更新中" : "更新完成");
            return o;
        });
    }

    /**
     * Customer service chat account (CustomServiceBean, answer code 2000 as the v3 API): for the caller's router
     * named by gwid or by its live service code; the caller is the live session (header) or the old one (clientId).
     */
    private static Object customerService(CloudStandIn.Req r) {
        if (r.user == null) {
            String user = TOKENS.get(r.str("clientId"));
            if (user == null) throw new CloudStandIn.Fail(CloudStandIn.NOT_LOGGED_IN, "登录状态已失效，请重新登录");
            r.user = find(db.getAsJsonArray("users"), "id", user);
        }
        String key = r.need("gwid");
        JsonObject match = null;
        for (JsonElement e : p3().getAsJsonArray("routers")) {
            JsonObject router = e.getAsJsonObject();
            JsonElement code = router.get("server_code");
            boolean byCode = code != null && code.isJsonObject() && code.getAsJsonObject().get("code").getAsString().equals(key)
                    && code.getAsJsonObject().get("time").getAsLong() > System.currentTimeMillis() / 1000;
            if (router.get("gwid").getAsString().equals(key) || byCode) match = router;
        }
        JsonObject n = match == null ? null : find(db.getAsJsonArray("networks"), "gwid", match.get("gwid").getAsString());
        if (n == null || !n.get("user_id").getAsString().equals(r.user.get("id").getAsString())) throw new CloudStandIn.Fail(CloudStandIn.NOT_FOUND, "服务码无效");
        JsonObject cs = p3().getAsJsonObject("customer_service");
        JsonObject d = new JsonObject();
        d.add("accessId", cs.get("accessId"));
        d.add("peerId", cs.get("peerId"));
        d.add("phone", r.user.get("mobile"));
        JsonObject o = new JsonObject();
        o.add("items", d);
        return o;
    }

    /**
     * APs: their configuration (Ap/apConf: edit / batch_edit the fields of ids "1,2", edit_comment, del), groups
     * (Ap/apGroup: show, add by name or JSON, edit, del), locate (flicker), reboot and their online clients.
     */
    private static void aps() {
        old("Ap/apConf", r -> {
            router(r);
            String action = r.need("action");
            String data = r.need("data");
            if (action.equals("del")) {
                String ids = data.trim().startsWith("{") ? JsonParser.parseString(data).getAsJsonObject().get("id").getAsString() : data;
                for (String id : ids.split(",")) {
                    JsonObject ap = apOf(r, id.trim());
                    if (ap.get("status").getAsInt() == 1) throw new CloudStandIn.Fail(-1, "在线AP不能删除");
                    db.getAsJsonArray("aps").remove(ap);
                }
                return data(null);
            }
            JsonObject in = JsonParser.parseString(data).getAsJsonObject();
            for (String id : in.get("id").getAsString().split(",")) {
                JsonObject ap = apOf(r, id.trim());
                JsonObject conf = apConf(ap);
                switch (action) {
                    case "edit_comment":
                        if (!in.has("comment")) throw new CloudStandIn.Fail(-1, "参数错误");
                        ap.add("comment", in.get("comment"));
                        ap.add("tagname", in.get("comment"));
                        break;
                    case "edit":
                    case "batch_edit":
                        if (in.has("gid")) {
                            int gid = in.get("gid").getAsInt();
                            if (gid != 0 && apGroup(r, String.valueOf(gid)) == null) throw new CloudStandIn.Fail(-1, "分组不存在");
                            conf.addProperty("gid", gid);
                        }
                        if (in.has("comment")) {
                            ap.add("comment", in.get("comment"));
                            ap.add("tagname", in.get("comment"));
                        }
                        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                            if (e.getKey().matches("id|gid|gname|comment|name")) continue;
                            if (e.getKey().matches("ssid\\d+") && e.getValue().getAsString().length() > 31) throw new CloudStandIn.Fail(-1, "SSID 名称长度为1~31个字符");
                            if (e.getKey().matches("key\\d+") && !e.getValue().getAsString().isEmpty() && (e.getValue().getAsString().length() < 8 || e.getValue().getAsString().length() > 64)) {
                                throw new CloudStandIn.Fail(-1, "密码长度为8~64个字符");
                            }
                            conf.add(e.getKey(), e.getValue());
                        }
                        break;
                    default:
                        throw new CloudStandIn.Fail(-1, "不支持的操作");
                }
            }
            return data(null);
        });
        old("Ap/apGroup", r -> {
            router(r);
            JsonArray groups = p3().getAsJsonArray("ap_groups");
            String action = r.str("action");
            if (action.isEmpty() || action.equals("show") || action.equals("show2")) {
                JsonArray list = new JsonArray();
                for (JsonObject g : ofRouter(groups, r)) {
                    JsonObject b = g.deepCopy();
                    b.remove("gwid");
                    int count = 0;
                    for (JsonObject ap : ofRouter(db.getAsJsonArray("aps"), r)) if (apConf(ap).get("gid").getAsInt() == g.get("id").getAsInt()) count++;
                    b.addProperty("ap_count", count);
                    b.add("gname", g.get("name"));
                    b.add("comment", g.get("name"));
                    list.add(b);
                }
                JsonObject d = new JsonObject();
                d.addProperty("total", list.size());
                d.add("data", list);
                return data(d);
            }
            switch (action) {
                case "add": {
                    String name = r.need("groupName");
                    JsonObject in = name.trim().startsWith("{") ? JsonParser.parseString(name).getAsJsonObject() : null;
                    if (in != null) name = in.get("name").getAsString();
                    for (JsonObject g : ofRouter(groups, r)) if (g.get("name").getAsString().equals(name)) throw new CloudStandIn.Fail(-1, "分组名称已存在");
                    JsonObject g = groups.get(0).getAsJsonObject().deepCopy();
                    int id = p3().get("next_ap_group").getAsInt();
                    p3().addProperty("next_ap_group", id + 1);
                    if (in != null) {
                        for (Map.Entry<String, JsonElement> e : in.entrySet()) if (g.has(e.getKey())) g.add(e.getKey(), e.getValue());
                    }
                    g.addProperty("id", id);
                    g.addProperty("gwid", r.need("gwid"));
                    g.addProperty("name", name);
                    groups.add(g);
                    JsonObject o = data(null);
                    o.addProperty("gid", id);
                    return o;
                }
                case "edit": {
                    JsonObject in = JsonParser.parseString(r.need("groupName")).getAsJsonObject();
                    JsonObject g = apGroup(r, in.get("id").getAsString());
                    if (g == null) throw new CloudStandIn.Fail(-1, "分组不存在");
                    for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                        if (!e.getKey().matches("id|gwid")) g.add(e.getKey(), e.getValue());
                    }
                    return data(null);
                }
                case "del":
                    for (String id : r.need("id").split(",")) {
                        JsonObject g = apGroup(r, id.trim());
                        if (g == null) throw new CloudStandIn.Fail(-1, "分组不存在");
                        groups.remove(g);
                        for (JsonObject ap : ofRouter(db.getAsJsonArray("aps"), r)) {
                            if (apConf(ap).get("gid").getAsString().equals(g.get("id").getAsString())) apConf(ap).addProperty("gid", 0);
                        }
                    }
                    return data(null);
                default:
                    throw new CloudStandIn.Fail(-1, "不支持的操作");
            }
        });
        old("Ap/flicker", r -> {
            apByMac(r, r.need("mac")).addProperty("flicker", "1".equals(r.str("status")) ? "on" : "off");
            return data(null);
        });
        old("Ap/reboot", r -> {
            JsonObject ap = apByMac(r, r.need("mac"));
            if (ap.get("status").getAsInt() != 1) throw new CloudStandIn.Fail(-1, "设备已离线");
            return data(null);
        });
        old("Ap/onlineClient", r -> {
            JsonObject ap = apByMac(r, r.need("mac"));
            JsonArray list = new JsonArray();
            for (JsonObject t : ofRouter(db.getAsJsonArray("terminals"), r)) {
                if ("wifi".equals(t.get("client_access").getAsString()) && t.get("status").getAsInt() == 1 && ap.get("status").getAsInt() == 1) {
                    JsonObject b = terminal(t);
                    b.add("apmac", ap.get("mac"));
                    b.add("apname", ap.get("comment"));
                    list.add(b);
                }
            }
            JsonObject o = data(list);
            o.addProperty("total", list.size());
            return o;
        });
    }

    private static JsonObject apOf(CloudStandIn.Req r, String id) {
        for (JsonObject ap : ofRouter(db.getAsJsonArray("aps"), r)) if (ap.get("id").getAsString().equals(id)) return ap;
        throw new CloudStandIn.Fail(-1, "AP不存在");
    }

    private static JsonObject apByMac(CloudStandIn.Req r, String macOrId) {
        for (JsonObject ap : ofRouter(db.getAsJsonArray("aps"), r)) {
            if (ap.get("mac").getAsString().equalsIgnoreCase(macOrId) || ap.get("id").getAsString().equals(macOrId)) return ap;
        }
        throw new CloudStandIn.Fail(-1, "AP不存在");
    }

    /** The AP's own settings (data "p3.ap_conf" by AP id), made on first use for an AP without any. */
    private static JsonObject apConf(JsonObject ap) {
        JsonObject all = p3().getAsJsonObject("ap_conf");
        String id = ap.get("id").getAsString();
        if (!all.has(id)) {
            JsonObject conf = new JsonObject();
            conf.addProperty("gid", 0);
            all.add(id, conf);
        }
        return all.getAsJsonObject(id);
    }

    private static JsonObject apGroup(CloudStandIn.Req r, String id) {
        for (JsonObject g : ofRouter(p3().getAsJsonArray("ap_groups"), r)) if (g.get("id").getAsString().equals(id)) return g;
        return null;
    }

    private static JsonObject routerOf(CloudStandIn.Req r, String gwid) {
        JsonObject n = find(db.getAsJsonArray("networks"), "gwid", gwid);
        if (n == null || !n.get("user_id").getAsString().equals(r.user.get("id").getAsString())) throw new CloudStandIn.Fail(-1, "路由器不存在");
        JsonObject router = find(p3().getAsJsonArray("routers"), "gwid", gwid);
        if (router == null) throw new CloudStandIn.Fail(-1, "远控路由失败，请稍后尝试");
        return router;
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
        b.addProperty("img_path", "{base}img/terminal-" + t.get("client_type").getAsString() + ".png");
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
