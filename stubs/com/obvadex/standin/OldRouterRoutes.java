// Stand-in for the cloud's old router API (net.Constant "Router/*", "Client/*", "router_mode/*", "router/mode/*",
// "server_code/*", "ARP/*", "wifi/*", "WebAuth/*", "BackUp/*", "Wakeup/*", "Ap/*", "acl/*", "protocol_control/*",
// "RemoteControl/*", "api/cameras/*", "api/peripheral", "cloud-switch/*" and v3 "customer_service", "dnspod/*"):
// router details and settings and AP management, in the old answer shape of OldApiRoutes.old.
package com.obvadex.standin;

import static com.obvadex.standin.CloudStandIn.db;
import static com.obvadex.standin.CloudStandIn.TOKENS;
import static com.obvadex.standin.CloudStandIn.find;
import static com.obvadex.standin.CloudStandIn.open;
import static com.obvadex.standin.OldApiRoutes.data;
import static com.obvadex.standin.OldApiRoutes.old;
import static com.obvadex.standin.OldApiRoutes.seconds;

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

final class OldRouterRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private OldRouterRoutes() {
    }

    static void register() {
        old("Router/sysStat", r -> {
            JsonObject router = router(r);
            JsonObject sysstat = new JsonObject();
            JsonObject verinfo = new JsonObject();
            verinfo.addProperty("version", network(r).get("system_version").getAsString().split(" ")[0]);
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
        old("Client/clientList", OldRouterRoutes::clientList);
        old("Router/getWanList", r -> {
            JsonObject o = data(wanLines(r));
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
            String current = network(r).get("system_version").getAsString().split(" ")[0];
            if (!"show".equals(r.str("action")) || compareVersions(router.get("new_version").getAsString(), current) <= 0) return data(null);
            JsonObject d = new JsonObject();
            d.add("new_system_ver", router.get("new_version"));
            d.add("update_content", router.get("upgrade_notes"));
            return data(d);
        });
        old("router_mode/conf", r -> {
            JsonObject mode = router(r).getAsJsonObject("mode").deepCopy();
            mode.addProperty("gwid", r.need("gwid"));
            mode.add("firmware", oldRouter().get("wifi_set_firmware"));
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
        old("Ap/apList", OldRouterRoutes::apList);
        old("Router/macControl", OldRouterRoutes::macControl);
        wifi();
        localAuth();
        flowControl();
        terminals();
        backups();
        wakeUp();
        topology();
        aps();
        old("router/mode/info", r -> data(router(r).get("mode")));
        open("api/customer_service", OldRouterRoutes::customerService);
        registerRouterLinesSwitchesBackupLimits();
        registerApAddAndUpgrade();
        registerLocalAuthCouponsAndPlans();
        registerAclProtocolDns();
        registerCamerasPeripheralsChartsRemote();
        registerLanLinesExtendedIp();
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
     * The router's APs as ApTwoBean (their settings from data "old_router.ap_conf", their group's SSIDs as g_ssidN) with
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
     * (show / save with its address pools / interface) and the accounts (ManageUser: list with keyword and filters,
     * add, edit, up, down, detail).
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
                    savePools(pppoe, json);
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
        old("WebAuth/ManageUser", OldRouterRoutes::manageUser);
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
        JsonObject router = find(oldRouter().getAsJsonArray("routers"), "gwid", t.get("gwid").getAsString());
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
            JsonObject settings = oldRouter().getAsJsonObject("router_settings").getAsJsonObject(r.need("gwid"));
            o.add("router_backup_count", settings == null ? b.get("router_backup_count") : new JsonPrimitive(settings.getAsJsonArray("system_backups").size()));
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
        old("BackUp/operaBackUp", OldRouterRoutes::systemBackups);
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
        return db.getAsJsonObject("router_rights").getAsJsonArray("shared_rights").contains(new JsonPrimitive(right));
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
        for (JsonElement e : oldRouter().getAsJsonArray("routers")) {
            JsonObject router = e.getAsJsonObject();
            JsonElement code = router.get("server_code");
            boolean byCode = code != null && code.isJsonObject() && code.getAsJsonObject().get("code").getAsString().equals(key)
                    && code.getAsJsonObject().get("time").getAsLong() > System.currentTimeMillis() / 1000;
            if (router.get("gwid").getAsString().equals(key) || byCode) match = router;
        }
        JsonObject n = match == null ? null : find(db.getAsJsonArray("networks"), "gwid", match.get("gwid").getAsString());
        if (n == null || !n.get("user_id").getAsString().equals(r.user.get("id").getAsString())) throw new CloudStandIn.Fail(CloudStandIn.NOT_FOUND, "服务码无效");
        JsonObject cs = oldRouter().getAsJsonObject("customer_service");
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
            JsonArray groups = oldRouter().getAsJsonArray("ap_groups");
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
                    int id = oldRouter().get("next_ap_group").getAsInt();
                    oldRouter().addProperty("next_ap_group", id + 1);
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
                if ("wifi".equals(t.get("client_access").getAsString()) && t.get("status").getAsInt() == 1 && ap.get("status").getAsInt() == 1
                        && (t.get("comment").getAsString() + t.get("hostname").getAsString() + t.get("ip_addr").getAsString()).contains(r.str("keyword"))) {
                    JsonObject b = terminal(t);
                    b.add("apmac", ap.get("mac"));
                    b.add("apname", ap.get("comment"));
                    JsonObject radio = oldRouter().getAsJsonObject("client_radio").getAsJsonObject(t.get("mac").getAsString());
                    if (radio != null) radio.entrySet().forEach(e -> b.add(e.getKey(), e.getValue()));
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

    /** The AP's own settings (data "old_router.ap_conf" by AP id), made on first use for an AP without any. */
    private static JsonObject apConf(JsonObject ap) {
        JsonObject all = oldRouter().getAsJsonObject("ap_conf");
        String id = ap.get("id").getAsString();
        if (!all.has(id)) {
            JsonObject conf = new JsonObject();
            conf.addProperty("gid", 0);
            all.add(id, conf);
        }
        return all.getAsJsonObject(id);
    }

    private static JsonObject apGroup(CloudStandIn.Req r, String id) {
        for (JsonObject g : ofRouter(oldRouter().getAsJsonArray("ap_groups"), r)) if (g.get("id").getAsString().equals(id)) return g;
        return null;
    }

    private static JsonObject routerOf(CloudStandIn.Req r, String gwid) {
        JsonObject n = find(db.getAsJsonArray("networks"), "gwid", gwid);
        if (n == null || !n.get("user_id").getAsString().equals(r.user.get("id").getAsString())) throw new CloudStandIn.Fail(-1, "路由器不存在");
        JsonObject router = find(oldRouter().getAsJsonArray("routers"), "gwid", gwid);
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

    private static JsonObject oldRouter() {
        return db.getAsJsonObject("old_router");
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
        JsonObject router = find(oldRouter().getAsJsonArray("routers"), "gwid", r.need("gwid"));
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

    /**
     * Adding an AP (Ap/addAp: name + MAC "aa:bb:cc:dd:ee:ff", offline until it comes up) or a switch (cloud-switch/bind:
     * an unbound switch of "network_admin.unbound" by id or SN, name up to 16 characters), and the APs' firmware
     * upgrade (Ap/upgradeList: APs whose model has a newer firmware in "old_router.ap_firmware", 10 a page from 0, by
     * gateway "code"; Ap/batchUpgrade: ids "1,2" of online APs, marked on_upgrade).
     */
    private static void registerApAddAndUpgrade() {
        old("Ap/addAp", r -> {
            router(r);
            String name = r.need("name");
            String mac = r.need("mac");
            if (!mac.matches("([0-9a-f]{2}:){5}[0-9a-f]{2}")) throw new CloudStandIn.Fail(-1, "MAC地址格式错误");
            int id = 0;
            for (JsonElement e : db.getAsJsonArray("aps")) {
                JsonObject ap = e.getAsJsonObject();
                if (ap.get("mac").getAsString().equalsIgnoreCase(mac)) throw new CloudStandIn.Fail(-1, "该AP已被添加");
                id = Math.max(id, ap.get("id").getAsInt());
            }
            JsonObject ap = new JsonObject();
            ap.addProperty("id", id + 1);
            ap.addProperty("gwid", r.need("gwid"));
            ap.addProperty("comment", name);
            ap.addProperty("tagname", name);
            ap.addProperty("mac", mac);
            ap.addProperty("ip_addr", "0.0.0.0");
            ap.addProperty("ap_model", "");
            ap.addProperty("online_total", 0);
            ap.addProperty("online_time", "");
            ap.addProperty("status", 0);
            ap.addProperty("image_url", "{base}img/ap.png");
            db.getAsJsonArray("aps").add(ap);
            return data(null);
        });
        old("cloud-switch/bind", r -> {
            router(r);
            String code = r.need("mac");
            String name = r.need("name");
            if (name.length() > 16) throw new CloudStandIn.Fail(-1, "设备名称长度为1-16个字符");
            JsonObject device = null;
            for (JsonElement e : db.getAsJsonObject("network_admin").getAsJsonArray("unbound")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("type").getAsString().equals("switch") && (d.get("id").getAsString().equalsIgnoreCase(code) || d.get("sn").getAsString().equalsIgnoreCase(code))) device = d;
            }
            if (device == null) throw new CloudStandIn.Fail(-1, "设备不存在或已绑定");
            int id = 0;
            for (JsonElement e : db.getAsJsonArray("switches")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            JsonObject s = new JsonObject();
            s.addProperty("id", id + 1);
            s.add("swid", device.get("id"));
            s.addProperty("gwid", r.need("gwid"));
            s.addProperty("name", name);
            s.add("device", device.get("model"));
            s.add("mac", device.get("mac"));
            s.addProperty("ip_addr", "0.0.0.0");
            s.addProperty("status", 0);
            s.addProperty("exchange_protocol", "mqtt");
            s.addProperty("runtime_format", "");
            s.add("image_url", device.get("image"));
            db.getAsJsonArray("switches").add(s);
            db.getAsJsonObject("network_admin").getAsJsonArray("unbound").remove(device);
            return data(null);
        });
        old("Ap/upgradeList", r -> {
            r.p.add("gwid", r.p.get("code"));
            router(r);
            JsonArray list = new JsonArray();
            for (JsonObject ap : ofRouter(db.getAsJsonArray("aps"), r)) {
                JsonObject conf = apConf(ap);
                String latest = latestFirmware(ap, conf);
                if (latest == null) continue;
                JsonObject b = new JsonObject();
                b.add("id", ap.get("id"));
                b.add("mac", ap.get("mac"));
                b.add("ap_model", ap.get("ap_model"));
                b.add("img_path", ap.get("image_url"));
                b.add("version", conf.get("version"));
                b.addProperty("new_version", latest);
                b.add("firmware", conf.get("firmware"));
                b.addProperty("connected", ap.get("status").getAsInt());
                b.addProperty("on_upgrade", conf.has("on_upgrade") ? conf.get("on_upgrade").getAsInt() : 0);
                list.add(b);
            }
            JsonArray page = new JsonArray();
            for (int i = Math.max(0, r.num("page", 0)) * 10; i < list.size() && page.size() < 10; i++) page.add(list.get(i));
            return data(page);
        });
        old("Ap/batchUpgrade", r -> {
            router(r);
            for (String id : r.need("id").split(",")) {
                JsonObject ap = apOf(r, id.trim());
                if (latestFirmware(ap, apConf(ap)) == null) throw new CloudStandIn.Fail(-1, "已是最新版本");
                if (ap.get("status").getAsInt() != 1) throw new CloudStandIn.Fail(-1, ap.get("comment").getAsString() + " 已离线，无法升级");
            }
            for (String id : r.need("id").split(",")) apConf(apOf(r, id.trim())).addProperty("on_upgrade", 1);
            return data(null);
        });
    }

    /** The newer firmware for this AP's model, or null when it runs the latest (or its version is unknown). */
    private static String latestFirmware(JsonObject ap, JsonObject conf) {
        JsonElement latest = oldRouter().getAsJsonObject("ap_firmware").get(ap.get("ap_model").getAsString());
        if (latest == null || !conf.has("version")) return null;
        return compareVersions(latest.getAsString(), conf.get("version").getAsString()) > 0 ? latest.getAsString() : null;
    }

    /**
     * Coupons (WebAuth/ManageCoupon, CouponResult: 15 a page from 0, "keywords" all / used / unused / expired; add,
     * batch_add (comma-separated codes), edit, del by ids "1,2") and packages (WebAuth/ManagePackage: show, 15 a page
     * when a page is given; add, edit, del by ids; a package an account uses is not deleted), kept in the router's auth.
     */
    private static void registerLocalAuthCouponsAndPlans() {
        old("WebAuth/ManageCoupon", r -> {
            JsonObject auth = authOf(r);
            JsonArray coupons = auth.getAsJsonArray("coupons");
            String action = r.need("action");
            switch (action) {
                case "show": {
                    long now = System.currentTimeMillis() / 1000;
                    JsonArray page = new JsonArray();
                    int skip = Math.max(0, r.num("page", 0)) * 15;
                    for (JsonElement e : coupons) {
                        JsonObject c = e.getAsJsonObject();
                        boolean expired = c.get("expires").getAsLong() != 0 && now > c.get("expires").getAsLong();
                        String status = expired ? "expired" : c.get("used").getAsInt() == 0 ? "unused" : "used";
                        if (!r.str("keywords").isEmpty() && !r.str("keywords").equals("all") && !r.str("keywords").equals(status)) continue;
                        if (skip-- > 0 || page.size() == 15) continue;
                        page.add(c);
                    }
                    return data(page);
                }
                case "add":
                case "batch_add": {
                    JsonObject in = JsonParser.parseString(r.need("params")).getAsJsonObject();
                    for (String code : in.get("username").getAsString().split(",")) {
                        if (!code.matches("[a-zA-Z0-9]{1,30}")) throw new CloudStandIn.Fail(-1, "优惠码格式错误");
                        if (find(coupons, "username", code) != null) throw new CloudStandIn.Fail(-1, "优惠码已存在: " + code);
                    }
                    for (String code : in.get("username").getAsString().split(",")) {
                        JsonObject c = new JsonObject();
                        int id = auth.get("next_coupon").getAsInt();
                        auth.addProperty("next_coupon", id + 1);
                        c.addProperty("id", id);
                        c.addProperty("username", code);
                        c.addProperty("timeout", in.get("timeout").getAsLong());
                        c.addProperty("expires", in.get("expires").getAsLong());
                        c.addProperty("used", 0);
                        c.addProperty("comment", in.has("comment") ? in.get("comment").getAsString() : "");
                        coupons.add(c);
                    }
                    return data(null);
                }
                case "edit": {
                    JsonObject in = JsonParser.parseString(r.need("params")).getAsJsonObject();
                    JsonObject c = find(coupons, "id", in.get("id").getAsString());
                    if (c == null) throw new CloudStandIn.Fail(-1, "优惠码不存在");
                    JsonObject same = find(coupons, "username", in.get("username").getAsString());
                    if (same != null && same != c) throw new CloudStandIn.Fail(-1, "优惠码已存在: " + in.get("username").getAsString());
                    merge(c, in);
                    return data(null);
                }
                case "del":
                    removeIds(coupons, r.need("id"), "优惠码不存在");
                    return data(null);
                default:
                    throw new CloudStandIn.Fail(-1, "不支持的操作");
            }
        });
        old("WebAuth/ManagePackage", r -> {
            JsonObject auth = authOf(r);
            JsonArray packages = auth.getAsJsonArray("packages");
            String action = r.need("action");
            switch (action) {
                case "show": {
                    if (r.num("page", -1) < 0) return data(packages);
                    JsonArray page = new JsonArray();
                    for (int i = r.num("page", 0) * 15; i < packages.size() && page.size() < 15; i++) page.add(packages.get(i));
                    return data(page);
                }
                case "add":
                case "edit": {
                    JsonObject in = JsonParser.parseString(r.need("data")).getAsJsonObject();
                    if (!in.has("packtime") || !in.get("packtime").getAsString().matches("[1-9]\\d{0,2}[mdh]")) throw new CloudStandIn.Fail(-1, "套餐时长格式错误");
                    JsonObject same = find(packages, "packname", in.get("packname").getAsString());
                    JsonObject p = action.equals("add") ? null : find(packages, "id", in.get("id").getAsString());
                    if (same != null && same != p) throw new CloudStandIn.Fail(-1, "套餐名称已存在");
                    if (p == null) {
                        if (action.equals("edit")) throw new CloudStandIn.Fail(-1, "套餐不存在");
                        p = JsonParser.parseString("{\"packname\":\"\",\"up_speed\":0,\"down_speed\":0,\"packtime\":\"\",\"price\":0,\"comment\":\"\"}").getAsJsonObject();
                        int id = auth.get("next_package").getAsInt();
                        auth.addProperty("next_package", id + 1);
                        p.addProperty("id", id);
                        packages.add(p);
                    }
                    in.remove("id");
                    merge(p, in);
                    return data(null);
                }
                case "del":
                    for (String id : r.need("id").split(",")) {
                        for (JsonElement u : auth.getAsJsonArray("users")) {
                            if (u.getAsJsonObject().get("packages").getAsString().equals(id.trim())) throw new CloudStandIn.Fail(-1, "套餐正在被账号使用，不能删除");
                        }
                    }
                    removeIds(packages, r.need("id"), "套餐不存在");
                    return data(null);
                default:
                    throw new CloudStandIn.Fail(-1, "不支持的操作");
            }
        });
    }

    /** Removes the items with these ids ("1,2"), none if one is unknown. */
    private static void removeIds(JsonArray items, String ids, String missing) {
        List<JsonObject> gone = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject o = find(items, "id", id.trim());
            if (o == null) throw new CloudStandIn.Fail(-1, missing);
            gone.add(o);
        }
        gone.forEach(items::remove);
    }

    /** A PPPoE save's address pools: "interface" and "addr_pool" as comma lists of equal length, each a LAN and an IP range. */
    private static void savePools(JsonObject pppoe, JsonObject json) {
        if (!json.has("interface") && !json.has("addr_pool")) return;
        String[] lans = json.has("interface") ? json.get("interface").getAsString().split(",") : new String[0];
        String[] pools = json.has("addr_pool") ? json.get("addr_pool").getAsString().split(",") : new String[0];
        if (lans.length != pools.length) throw new CloudStandIn.Fail(-1, "地址池与内网线路数量不一致");
        for (int i = 0; i < pools.length; i++) {
            if (!pppoe.getAsJsonArray("interfaces").contains(new JsonPrimitive(lans[i]))) throw new CloudStandIn.Fail(-1, "内网线路不存在: " + lans[i]);
            String[] ends = pools[i].split("-");
            if (!pools[i].matches("(\\d{1,3}\\.){3}\\d{1,3}-(\\d{1,3}\\.){3}\\d{1,3}") || ipToLong(ends[1]) < ipToLong(ends[0])) throw new CloudStandIn.Fail(-1, "地址池格式错误: " + pools[i]);
        }
        pppoe.getAsJsonObject("server").addProperty("interfaces", String.join(",", lans));
        pppoe.getAsJsonObject("server").addProperty("addr_pool", String.join(",", pools));
    }

    /**
     * The router's own settings screens: its details and remark (Data/routerInfo, Router/editRemark: not empty, at
     * most 32 characters), the WAN lines' settings (Router/setWan: one default route), terminal speed limits
     * (Client/clientOperaSpeed, with ip_group's IP / MAC groups), the applications a protocol rule may name
     * (protocol_control/search in old_router.app_protocols), the switches (Router/switch by name or status; cloud-switch/info
     * with the ports of old_router.switch_ports, port-config/{swid}, command/reboot, {swid} remark; Router/port_configure,
     * the old API's port save by the switch's ip and the port's ifindex, PoE states 1 on / 2 off) and the system backups
     * (BackUp/operaBackUp), from old_router.router_settings.
     */
    private static void registerRouterLinesSwitchesBackupLimits() {
        old("Data/routerInfo", r -> {
            JsonObject n = network(r);
            JsonObject d = new JsonObject();
            for (String key : new String[]{"gwid", "remark", "system_version", "router_ip", "mac"}) d.add(key, n.get(key));
            d.addProperty("runtime", seconds(n.get("runtime").getAsString()));
            d.addProperty("client_count", ofRouter(db.getAsJsonArray("terminals"), r).size());
            return data(d);
        });
        old("Router/editRemark", r -> {
            JsonObject n = network(r);
            String remark = r.str("remark").trim();
            if (remark.isEmpty() || remark.length() > 32) throw new CloudStandIn.Fail(-1, "备注长度为1-32个字符");
            n.addProperty("remark", remark);
            return data(null);
        });
        old("Router/setWan", r -> {
            JsonObject info = JsonParser.parseString(r.need("data")).getAsJsonObject();
            JsonArray wans = router(r).getAsJsonArray("wan");
            JsonObject line = find(wans, "interfaces", info.get("name").getAsString());
            if (line == null) throw new CloudStandIn.Fail(-1, "线路不存在");
            int defaultRoute = info.get("default_route").getAsInt();
            if (defaultRoute == 1) {
                for (JsonElement e : wans) {
                    e.getAsJsonObject().addProperty("default_route", 0);
                    e.getAsJsonObject().getAsJsonObject("wan_info").addProperty("default_route", 0);
                }
            }
            merge(line.getAsJsonObject("wan_info"), info);
            line.addProperty("default_route", defaultRoute);
            return data(null);
        });
        old("Client/clientOperaSpeed", OldRouterRoutes::speedLimits);
        old("ip_group", r -> {
            router(r);
            JsonObject rules = oldRouter().getAsJsonObject("route_rules").getAsJsonObject(r.need("gwid"));
            return data(rules == null ? new JsonArray() : rules.get(r.num("flag", 0) == 1 ? "mac_group" : "ip_group"));
        });
        old("protocol_control/search", r -> {
            router(r);
            String text = r.str("searchText").trim().toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonElement e : oldRouter().getAsJsonArray("app_protocols")) {
                if (e.getAsString().toLowerCase(Locale.ROOT).contains(text)) found.add(e);
            }
            return data(found);
        });
        old("Router/switch", r -> {
            router(r);
            String field = r.str("name").equals("status") ? "status" : "name";
            List<JsonObject> switches = ofRouter(db.getAsJsonArray("switches"), r);
            switches.sort(Comparator.comparing((JsonObject s) -> s.get(field).getAsString()));
            if ("desc".equals(r.str("order"))) java.util.Collections.reverse(switches);
            JsonArray list = new JsonArray();
            for (JsonObject s : switches) list.add(switchBean(s));
            return data(list);
        });
        old("cloud-switch/info", r -> {
            JsonObject s = switchOf(r);
            JsonArray ports = oldRouter().getAsJsonObject("switch_ports").getAsJsonArray(s.get("swid").getAsString());
            if (ports == null) throw new CloudStandIn.Fail(-1, "交换机离线");
            JsonArray lists = new JsonArray();
            lists.add(ports);
            JsonObject d = new JsonObject();
            d.add("switchInfo", switchBean(s));
            d.add("portList", lists);
            return data(d);
        });
        old("cloud-switch/port-config/*", r -> {
            r.p.addProperty("swid", r.path.substring(r.path.lastIndexOf('/') + 1));
            JsonObject s = switchOf(r);
            JsonArray ports = oldRouter().getAsJsonObject("switch_ports").getAsJsonArray(s.get("swid").getAsString());
            JsonObject port = ports == null ? null : find(ports, "no", r.need("port"));
            if (port == null) throw new CloudStandIn.Fail(-1, "端口不存在");
            int type = r.num("type", 0);
            if (type < 1 || type > 9) throw new CloudStandIn.Fail(-1, "下连设备类型错误");
            port.addProperty("enabled", r.num("ifEnabled", 1) == 1 ? "up" : "down");
            if (r.num("ifEnabled", 1) != 1) port.addProperty("status", "down");
            port.addProperty("if_dev_type", type == 9 ? "" : String.valueOf(type));
            port.addProperty("if_dev_comment", type == 9 ? "" : r.str("typename"));
            return data(null);
        });
        old("Router/port_configure", r -> {
            router(r);
            JsonObject s = null;
            for (JsonObject sw : ofRouter(db.getAsJsonArray("switches"), r)) if (sw.get("ip_addr").getAsString().equals(r.need("ip"))) s = sw;
            JsonArray ports = s == null ? null : oldRouter().getAsJsonObject("switch_ports").getAsJsonArray(s.get("swid").getAsString());
            JsonObject port = ports == null ? null : find(ports, "ifindex", r.need("ifindex"));
            if (port == null) throw new CloudStandIn.Fail(-1, "端口不存在");
            int type = r.num("type", 0);
            if (type < 1 || type > 9) throw new CloudStandIn.Fail(-1, "下连设备类型错误");
            port.addProperty("enabled", r.num("enabled", 1) == 1 ? "up" : "down");
            for (String key : new String[]{"poe_enabled", "poe_watchdog"}) if (!r.str(key).isEmpty()) port.addProperty(key, r.num(key, 2));
            port.addProperty("if_dev_type", type == 9 ? "" : String.valueOf(type));
            port.addProperty("if_dev_comment", type == 9 ? "" : r.str("typeName"));
            return data(null);
        });
        old("cloud-switch/*", r -> {
            String swid = r.path.substring(r.path.indexOf("cloud-switch/") + "cloud-switch/".length());
            if (swid.contains("/")) throw new CloudStandIn.Fail(-1, "不支持的操作");
            r.p.addProperty("swid", swid);
            String remark = r.str("remark").trim();
            if (remark.isEmpty() || remark.length() > 32) throw new CloudStandIn.Fail(-1, "备注长度为1-32个字符");
            switchOf(r).addProperty("name", remark);
            return data(null);
        });
        old("cloud-switch/command/reboot", r -> {
            if (switchOf(r).get("status").getAsInt() != 1) throw new CloudStandIn.Fail(-1, "交换机离线");
            return data(null);
        });
    }

    /**
     * A terminal's internet control (InternetControlResult): its time rules (ACL, "time") and application rules
     * (protocol control, "protocol") whose source is the terminal's IP ("tag"), all or one kind ("type" all / acl / pro).
     */
    private static JsonObject terminalControls(CloudStandIn.Req r) {
        JsonObject rules = rulesOf(r, r.need("gwid"));
        String type = r.need("type");
        if (!type.equals("all") && !type.equals("acl") && !type.equals("pro")) throw new CloudStandIn.Fail(-1, "参数错误");
        JsonArray list = new JsonArray();
        for (String kind : new String[]{"acl", "pro"}) {
            if (!type.equals("all") && !type.equals(kind)) continue;
            for (JsonElement e : rules.getAsJsonObject(kind.equals("acl") ? "acl" : "protocol_control").getAsJsonArray("rules")) {
                JsonObject rule = e.getAsJsonObject();
                if (!rule.get("src_addr").getAsString().equals(r.need("tag"))) continue;
                JsonObject bean = rule.deepCopy();
                bean.addProperty("type", kind.equals("acl") ? "time" : "protocol");
                list.add(bean);
            }
        }
        return data(list);
    }

    /** The caller's switch with the request's swid (on the request's gwid). */
    private static JsonObject switchOf(CloudStandIn.Req r) {
        router(r);
        JsonObject s = find(db.getAsJsonArray("switches"), "swid", r.need("swid"));
        if (s == null || !s.get("gwid").getAsString().equals(r.need("gwid"))) throw new CloudStandIn.Fail(-1, "交换机不存在");
        return s;
    }

    private static JsonObject switchBean(JsonObject s) {
        JsonObject b = new JsonObject();
        for (String key : new String[]{"id", "swid", "name", "mac", "ip_addr", "status", "exchange_protocol", "device"}) b.add(key, s.get(key));
        b.add("model", s.get("device"));
        b.add("img_path", s.get("image_url"));
        b.add("sysuptime", s.get("runtime_format"));
        b.add("noSupportFunc", new JsonArray());
        return b;
    }

    /**
     * Terminal speed limits (SpeedLimitResult) by IP or MAC ("flag"): show (10 a page from 0, or the rules whose
     * address or remark holds "keyword"), add / edit ("data": a rule; upload and download in KB/s, not negative),
     * up / down ("id", or "ids" "1,2"; id 0 is a terminal's rule not saved yet: its switch is sent before its first
     * save) and del ("ids").
     */
    private static JsonObject speedLimits(CloudStandIn.Req r) {
        router(r);
        JsonObject settings = oldRouter().getAsJsonObject("router_settings").getAsJsonObject(r.need("gwid"));
        if (settings == null) throw new CloudStandIn.Fail(-1, "路由器不支持终端限速");
        JsonObject limits = settings.getAsJsonObject("speed_limits");
        String flag = r.need("flag");
        if (!flag.equals("ip") && !flag.equals("mac")) throw new CloudStandIn.Fail(-1, "参数错误");
        JsonArray rules = limits.getAsJsonArray(flag);
        String address = flag.equals("ip") ? "ip_addr" : "mac_addr";
        switch (r.need("func")) {
            case "show": {
                JsonArray page = new JsonArray();
                String keyword = r.str("keyword").toLowerCase(Locale.ROOT);
                int skip = keyword.isEmpty() ? Math.max(0, r.num("page", 0)) * 10 : 0;
                for (JsonElement e : rules) {
                    JsonObject rule = e.getAsJsonObject();
                    String text = rule.get(address).getAsString() + " " + (rule.has("comment") ? rule.get("comment").getAsString() : "");
                    if (!keyword.isEmpty() && !text.toLowerCase(Locale.ROOT).contains(keyword)) continue;
                    if (skip-- > 0) continue;
                    if (page.size() < 10) page.add(rule);
                }
                JsonObject d = new JsonObject();
                d.addProperty("total", rules.size());
                d.add("data", page);
                d.add("level", limits.get("level"));
                return data(d);
            }
            case "add":
            case "edit": {
                JsonObject in = JsonParser.parseString(r.need("data")).getAsJsonObject();
                if (!in.has(address) || in.get(address).getAsString().trim().isEmpty()) throw new CloudStandIn.Fail(-1, flag.equals("ip") ? "IP地址不能为空" : "MAC地址不能为空");
                if (in.get("upload").getAsLong() < 0 || in.get("download").getAsLong() < 0) throw new CloudStandIn.Fail(-1, "限速值错误");
                JsonObject rule;
                if (r.str("func").equals("add")) {
                    rule = new JsonObject();
                    int id = limits.get("next_id").getAsInt();
                    limits.addProperty("next_id", id + 1);
                    in.addProperty("id", id);
                    in.addProperty("enabled", "yes");
                    rules.add(rule);
                } else {
                    rule = find(rules, "id", in.get("id").getAsString());
                    if (rule == null) throw new CloudStandIn.Fail(-1, "规则不存在");
                }
                in.remove("select");
                in.entrySet().forEach(e -> rule.add(e.getKey(), e.getValue()));
                return data(rule.get("id"));
            }
            case "up":
            case "down":
            case "del": {
                String ids = r.str("ids").isEmpty() ? r.need("id") : r.str("ids");
                for (String id : ids.split(",")) {
                    JsonObject rule = find(rules, "id", id.trim());
                    if (rule == null && id.trim().equals("0") && !r.str("func").equals("del")) continue;
                    if (rule == null) throw new CloudStandIn.Fail(-1, "规则不存在");
                    if (r.str("func").equals("del")) rules.remove(rule);
                    else rule.addProperty("enabled", r.str("func").equals("up") ? "yes" : "no");
                }
                return data(null);
            }
            default:
                throw new CloudStandIn.Fail(-1, "不支持的操作");
        }
    }

    /**
     * The router's own (system) backups, at most 10 (SystemBackupResult): show (20 a page from 0), create (named by
     * date and time), rename (oldName to a new, unused name), restore ("name" of a backup, or default / factory),
     * del ("name": a JSON list of names); download copies a cloud backup onto the router (at most 10 there, one of the
     * same name is kept), and the cloud list counts them (router_backup_count).
     */
    private static JsonObject systemBackups(CloudStandIn.Req r) {
        JsonObject settings = oldRouter().getAsJsonObject("router_settings").getAsJsonObject(r.need("gwid"));
        if ("download".equals(r.str("action"))) {
            JsonObject file = JsonParser.parseString(r.need("data")).getAsJsonObject();
            JsonObject cloud = find(backupOf(r).getAsJsonArray("files"), "id", file.get("id").getAsString());
            if (cloud == null) throw new CloudStandIn.Fail(-1, "备份文件不存在");
            JsonArray onRouter = settings == null ? null : settings.getAsJsonArray("system_backups");
            String name = cloud.get("file_savename").getAsString();
            if (onRouter != null && find(onRouter, "name", name) == null) addSystemBackup(onRouter, name);
            return data(null);
        }
        router(r);
        if (settings == null) throw new CloudStandIn.Fail(-1, "不支持的操作");
        JsonArray backups = settings.getAsJsonArray("system_backups");
        switch (r.need("action")) {
            case "show": {
                JsonArray page = new JsonArray();
                int from = Math.max(0, r.num("page", 0)) * 20;
                for (int i = from; i < backups.size() && page.size() < 20; i++) page.add(backups.get(i));
                JsonObject d = new JsonObject();
                d.add("data", page);
                return data(d);
            }
            case "create":
                addSystemBackup(backups, new java.text.SimpleDateFormat("'backup_'yyyyMMdd_HHmmss'.bak'", Locale.ROOT).format(new java.util.Date()));
                return data(null);
            case "rename": {
                JsonObject backup = find(backups, "name", r.need("oldName"));
                if (backup == null) throw new CloudStandIn.Fail(-1, "备份文件不存在");
                String name = r.str("newName").trim();
                if (name.isEmpty()) throw new CloudStandIn.Fail(-1, "备份名称不能为空");
                if (find(backups, "name", name) != null) throw new CloudStandIn.Fail(-1, "备份名称已存在");
                backup.addProperty("name", name);
                return data(null);
            }
            case "restore": {
                String name = r.need("name");
                if (!name.equals("default") && !name.equals("factory") && find(backups, "name", name) == null) throw new CloudStandIn.Fail(-1, "备份文件不存在");
                return data(null);
            }
            case "del":
                for (JsonElement e : JsonParser.parseString(r.need("name")).getAsJsonArray()) {
                    JsonObject backup = find(backups, "name", e.getAsString());
                    if (backup == null) throw new CloudStandIn.Fail(-1, "备份文件不存在");
                    backups.remove(backup);
                }
                return data(null);
            default:
                throw new CloudStandIn.Fail(-1, "不支持的操作");
        }
    }

    private static void addSystemBackup(JsonArray backups, String name) {
        if (backups.size() >= 10) throw new CloudStandIn.Fail(-1, "系统备份已满10个，请先删除");
        JsonObject backup = new JsonObject();
        backup.addProperty("name", name);
        backup.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date()));
        backups.add(backup);
    }

    /**
     * Router/getWanList: with a "flag" (ip / mac: the lines a speed limit may name) the lines' names; else the lines,
     * each with its bandwidth from the flow control (iface_bandwidth).
     */
    private static JsonArray wanLines(CloudStandIn.Req r) {
        JsonArray lines = new JsonArray();
        JsonObject flow = router(r).getAsJsonObject("flow_control");
        for (JsonElement e : router(r).getAsJsonArray("wan")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            if (!r.str("flag").isEmpty()) {
                lines.add(line.get("interfaces"));
                continue;
            }
            JsonObject iface = flow == null ? null : find(flow.getAsJsonArray("ifaces"), "interfaces", line.get("interfaces").getAsString());
            if (iface != null) line.add("iface_bandwidth", iface);
            lines.add(line);
        }
        return lines;
    }

    /**
     * Per-router rules kept in old_router.route_rules: IP/MAC groups (group), ACL rules (acl/show 15 a page from 0, keyword on
     * address or comment; acl/opera add/edit with a rule, up/down/del with {"id":"1,2"}), custom protocol control
     * (protocol_control/list and opera/*, the same rules that block an application for a terminal), a terminal's
     * traffic by application with its block rule (Client/protocolControl: list, or action add/edit with the rule), and
     * DNS defense ("v3/dnspod/*": trend, domain classes and top 10 by time range, open/stop as the business' dns_status,
     * config switches, black and white lists of domains).
     */
    private static void registerAclProtocolDns() {
        old("group", r -> {
            JsonObject rules = rulesOf(r, r.need("gwid"));
            JsonObject d = new JsonObject();
            d.add("ip_group", rules.get("ip_group"));
            d.add("mac_group", rules.get("mac_group"));
            return data(d);
        });
        old("acl/show", r -> data(rulePage(rulesOf(r, r.need("gwid")).getAsJsonObject("acl"), r.num("page", 0), r.str("keyword"))));
        old("acl/opera/add", r -> ruleSave(rulesOf(r, r.need("gwid")).getAsJsonObject("acl"), r.need("param"), true));
        old("acl/opera/edit", r -> ruleSave(rulesOf(r, r.need("gwid")).getAsJsonObject("acl"), r.need("param"), false));
        old("acl/opera/up", r -> ruleEnable(rulesOf(r, r.need("gwid")).getAsJsonObject("acl"), r.need("param"), "yes"));
        old("acl/opera/down", r -> ruleEnable(rulesOf(r, r.need("gwid")).getAsJsonObject("acl"), r.need("param"), "no"));
        old("acl/opera/del", r -> ruleDelete(rulesOf(r, r.need("gwid")).getAsJsonObject("acl"), r.need("id")));
        old("protocol_control/list", r -> r.str("tag").isEmpty() ? data(rulePage(rulesOf(r, r.need("gwid")).getAsJsonObject("protocol_control"), r.num("page", 0), r.str("key"))) : terminalControls(r));
        old("protocol_control/opera/add", r -> ruleSave(rulesOf(r, r.need("gwid")).getAsJsonObject("protocol_control"), r.need("param"), true));
        old("protocol_control/opera/edit", r -> ruleSave(rulesOf(r, r.need("gwid")).getAsJsonObject("protocol_control"), r.need("param"), false));
        old("protocol_control/opera/up", r -> ruleEnable(rulesOf(r, r.need("gwid")).getAsJsonObject("protocol_control"), r.need("param"), "yes"));
        old("protocol_control/opera/down", r -> ruleEnable(rulesOf(r, r.need("gwid")).getAsJsonObject("protocol_control"), r.need("param"), "no"));
        old("protocol_control/opera/del", r -> ruleDelete(rulesOf(r, r.need("gwid")).getAsJsonObject("protocol_control"), r.need("data")));
        old("Client/protocolControl", r -> {
            String gwid = r.str("gwid").isEmpty() ? r.need("deviceId") : r.need("gwid");
            JsonObject protocols = rulesOf(r, gwid).getAsJsonObject("protocol_control");
            if (!r.str("action").isEmpty()) {
                String rule = r.need("data");
                if (r.str("action").equals("add")) return ruleSave(protocols, rule, true);
                if (r.str("action").equals("edit")) return ruleSave(protocols, rule, false);
                throw new CloudStandIn.Fail(-1, "不支持的操作");
            }
            String ip = terminalOf(r, gwid, r.need("mac")).get("ip_addr").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement e : rulesOf(r, gwid).getAsJsonArray("app_traffic")) {
                if (!e.getAsJsonObject().get("ip").getAsString().equals(ip)) continue;
                JsonObject app = e.getAsJsonObject().deepCopy();
                app.remove("ip");
                for (JsonElement p : protocols.getAsJsonArray("rules")) {
                    JsonObject rule = p.getAsJsonObject();
                    String src = rule.get("src_addr").getAsString();
                    if (rule.get("app_proto").getAsString().equals(app.get("app_name").getAsString()) && (src.isEmpty() || src.equals(ip))) {
                        app.add("proto_control", rule);
                    }
                }
                list.add(app);
            }
            return data(list);
        });
        old("dnspod/get_trend", r -> {
            boolean byDay = r.num("type", 0) >= 2;
            Map<String, JsonObject> points = new java.util.LinkedHashMap<>();
            int total = 0;
            int ban = 0;
            for (JsonElement e : dnsOf(r).getAsJsonArray("trend")) {
                JsonObject p = e.getAsJsonObject();
                String time = byDay ? p.get("time").getAsString().substring(0, 10) : p.get("time").getAsString();
                JsonObject point = points.computeIfAbsent(time, t -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("time", t);
                    o.addProperty("resolve", 0);
                    o.addProperty("ban", 0);
                    return o;
                });
                point.addProperty("resolve", point.get("resolve").getAsInt() + p.get("resolve").getAsInt());
                point.addProperty("ban", point.get("ban").getAsInt() + p.get("ban").getAsInt());
                total += p.get("resolve").getAsInt();
                ban += p.get("ban").getAsInt();
            }
            JsonObject d = new JsonObject();
            d.addProperty("total", total);
            d.addProperty("total_ban", ban);
            d.addProperty("ban_per", total == 0 ? 0 : ban * 100f / total);
            JsonArray statistic = new JsonArray();
            points.values().forEach(statistic::add);
            d.add("statistic", statistic);
            return data(d);
        });
        old("dnspod/get_domain_class", r -> data(dnsOf(r).get("domain_class")));
        old("dnspod/get_domain", r -> {
            JsonElement top = dnsOf(r).getAsJsonObject("top").get(r.need("dimension"));
            if (top == null) throw new CloudStandIn.Fail(-1, "统计维度不存在");
            return data(top);
        });
        old("dnspod/open", r -> dnsStatus(r, 1));
        old("dnspod/stop", r -> dnsStatus(r, 0));
        old("dnspod/get_config", r -> data(dnsOf(r).get("config")));
        old("dnspod/update_config", r -> {
            JsonArray config = dnsOf(r).getAsJsonArray("config");
            for (Map.Entry<String, JsonElement> group : JsonParser.parseString(r.need("setting")).getAsJsonObject().entrySet()) {
                JsonObject g = find(config, "value", group.getKey());
                if (g == null) throw new CloudStandIn.Fail(-1, "配置项不存在");
                for (Map.Entry<String, JsonElement> item : group.getValue().getAsJsonObject().entrySet()) {
                    JsonObject info = find(g.getAsJsonArray("info"), "label", item.getKey());
                    if (info == null) throw new CloudStandIn.Fail(-1, "配置项不存在");
                    info.addProperty("value", item.getValue().getAsInt());
                }
            }
            return data(null);
        });
        old("dnspod/get_black_list", r -> data(dnsOf(r).get("black_list")));
        old("dnspod/get_white_list", r -> data(dnsOf(r).get("white_list")));
        old("dnspod/set_black", r -> dnsList(r, "black_list"));
        old("dnspod/set_white", r -> dnsList(r, "white_list"));
    }

    private static JsonObject rulesOf(CloudStandIn.Req r, String gwid) {
        routerOf(r, gwid);
        JsonObject rules = oldRouter().getAsJsonObject("route_rules").getAsJsonObject(gwid);
        if (rules == null) throw new CloudStandIn.Fail(-1, "该设备不支持");
        return rules;
    }

    private static JsonArray rulePage(JsonObject store, int page, String keyword) {
        JsonArray list = new JsonArray();
        int skip = page * 15;
        for (JsonElement e : store.getAsJsonArray("rules")) {
            JsonObject rule = e.getAsJsonObject();
            if (!keyword.isEmpty() && !rule.get("src_addr").getAsString().contains(keyword)
                    && !rule.get("dst_addr").getAsString().contains(keyword) && !rule.get("comment").getAsString().contains(keyword)) continue;
            if (skip-- > 0) continue;
            if (list.size() == 15) break;
            list.add(rule);
        }
        return list;
    }

    private static JsonObject ruleSave(JsonObject store, String param, boolean add) {
        JsonObject rule = JsonParser.parseString(param).getAsJsonObject();
        rule.remove("select");
        for (String key : new String[]{"src_addr", "dst_addr", "comment"}) {
            if (!rule.has(key) || rule.get(key).isJsonNull()) rule.addProperty(key, "");
        }
        JsonArray rules = store.getAsJsonArray("rules");
        if (add) {
            rule.addProperty("id", store.get("next_id").getAsInt());
            store.addProperty("next_id", store.get("next_id").getAsInt() + 1);
            rules.add(rule);
            return data(null);
        }
        JsonObject old = find(rules, "id", rule.get("id").getAsString());
        if (old == null) throw new CloudStandIn.Fail(-1, "规则不存在");
        rules.set(indexOf(rules, old), rule);
        return data(null);
    }

    private static JsonObject ruleEnable(JsonObject store, String ids, String enabled) {
        for (JsonObject rule : rulesById(store, ids)) rule.addProperty("enabled", enabled);
        return data(null);
    }

    private static JsonObject ruleDelete(JsonObject store, String ids) {
        for (JsonObject rule : rulesById(store, ids)) store.getAsJsonArray("rules").remove(rule);
        return data(null);
    }

    private static List<JsonObject> rulesById(JsonObject store, String ids) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : JsonParser.parseString(ids).getAsJsonObject().get("id").getAsString().split(",")) {
            JsonObject rule = find(store.getAsJsonArray("rules"), "id", id.trim());
            if (rule == null) throw new CloudStandIn.Fail(-1, "规则不存在");
            found.add(rule);
        }
        return found;
    }

    private static int indexOf(JsonArray array, JsonObject item) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == item) return i;
        }
        return -1;
    }

    private static JsonObject dnsOf(CloudStandIn.Req r) {
        JsonObject dns = rulesOf(r, r.need("gwid")).getAsJsonObject("dnspod");
        if (dns == null) throw new CloudStandIn.Fail(-1, "未开通DNS防御");
        return dns;
    }

    private static JsonObject dnsStatus(CloudStandIn.Req r, int status) {
        dnsOf(r);
        JsonObject business = find(router(r).getAsJsonArray("business"), "name", "DNS防御");
        business.addProperty("dns_status", status);
        return data(null);
    }

    private static JsonObject dnsList(CloudStandIn.Req r, String name) {
        JsonArray list = new JsonArray();
        for (JsonElement e : JsonParser.parseString(r.need("list")).getAsJsonArray()) {
            String domain = e.getAsString().trim().toLowerCase(Locale.ROOT);
            if (!domain.matches("(\\*\\.)?([a-z0-9]([a-z0-9-]*[a-z0-9])?\\.)+[a-z]{2,}")) throw new CloudStandIn.Fail(-1, "域名格式错误：" + e.getAsString());
            list.add(domain);
        }
        dnsOf(r).add(name, list);
        return data(null);
    }

    /**
     * Cameras and NVRs (cameras/*: the top-level "cameras", each with what data "old_router_cameras.devices" says of it; a
     * list page holds 15 from page 1; auth checks the device's own login and answers whether the router has cloud
     * protection), peripherals (15 a page from 0, kinds from "old_router_peripheral_kinds"), the load trend
     * (Router/monitorSystem: "old_router_monitor" samples averaged per 5 min / hour / day) and the remote access set-up
     * (RemoteControl/*: "old_router_remote_setup"; a new SSH password needs the SMS code last sent to the owner's phone).
     */
    private static void registerCamerasPeripheralsChartsRemote() {
        java.util.function.Function<JsonObject, JsonObject> device = c -> db.getAsJsonObject("old_router_cameras")
                .getAsJsonObject("devices").getAsJsonObject(c.get("camera_id").getAsString());
        java.util.function.BiFunction<String, String, JsonObject> bySerial = (gwid, serial) -> {
            for (JsonElement e : db.getAsJsonArray("cameras")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("gwid").getAsString().equals(gwid) && device.apply(c).get("serialno").getAsString().equals(serial)) return c;
            }
            return null;
        };
        java.util.function.BiFunction<String, String, int[]> underNvr = (gwid, serial) -> {
            int[] n = new int[2];
            for (JsonElement e : db.getAsJsonArray("cameras")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("gwid").getAsString().equals(gwid) || c.get("hasBelong").getAsInt() != 1
                        || !c.getAsJsonObject("belong").get("serialno").getAsString().equals(serial)) continue;
                n[0]++;
                n[1] += c.get("status").getAsInt() == 1 ? 1 : 0;
            }
            return n;
        };
        java.util.function.Function<JsonObject, JsonObject> bean = c -> {
            JsonObject b = new JsonObject();
            for (String k : new String[]{"camera_id", "gwid", "flag", "name", "comment", "vendor", "status", "passwd_flag", "ip_addr"}) b.add(k, c.get(k));
            for (String k : new String[]{"serialno", "version", "mac", "last_time"}) b.add(k, device.apply(c).get(k));
            String gwid = c.get("gwid").getAsString();
            int[] n = underNvr.apply(gwid, device.apply(c).get("serialno").getAsString());
            b.addProperty("camera_count", n[0]);
            b.addProperty("camera_online", n[1]);
            JsonObject nvr = c.get("hasBelong").getAsInt() == 1 ? bySerial.apply(gwid, c.getAsJsonObject("belong").get("serialno").getAsString()) : null;
            b.addProperty("hasBelong", nvr == null ? 0 : 1);
            b.addProperty("hasNvrNoAuth", nvr != null && nvr.get("passwd_flag").getAsInt() != 1 ? 1 : 0);
            if (nvr != null) {
                JsonObject belong = new JsonObject();
                for (String k : new String[]{"comment", "ip_addr", "status"}) belong.add(k, nvr.get(k));
                belong.add("serialno", device.apply(nvr).get("serialno"));
                int[] m = underNvr.apply(gwid, device.apply(nvr).get("serialno").getAsString());
                belong.addProperty("camera_count", m[0]);
                belong.addProperty("camera_online", m[1]);
                b.add("belong", belong);
            }
            return b;
        };
        java.util.function.Function<CloudStandIn.Req, JsonObject> camera = r -> {
            network(r);
            JsonObject c = find(db.getAsJsonArray("cameras"), "camera_id", r.need("cameraId"));
            if (c == null || !c.get("gwid").getAsString().equals(r.need("gwid"))) throw new CloudStandIn.Fail(-1, "摄像头不存在");
            return c;
        };
        old("cameras/availability", r -> {
            network(r);
            JsonElement on = db.getAsJsonObject("old_router_cameras").getAsJsonObject("protection").get(r.need("gwid"));
            return data(new JsonPrimitive(on == null ? 0 : on.getAsInt()));
        });
        old("cameras/index", r -> {
            network(r);
            String seno = r.str("seno");
            int status = r.num("status", -1);
            int authFilter = r.num("passwd_flag", 0);
            String keyword = r.str("keyword").toLowerCase(Locale.ROOT);
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("cameras")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("gwid").getAsString().equals(r.need("gwid"))) continue;
                if (!seno.isEmpty() ? c.get("hasBelong").getAsInt() != 1 || !c.getAsJsonObject("belong").get("serialno").getAsString().equals(seno)
                        : c.get("flag").getAsInt() != r.num("flag", 0)) continue;
                if (status >= 0 && c.get("status").getAsInt() != status) continue;
                boolean authed = c.get("passwd_flag").getAsInt() == 1;
                if (authFilter == 1 && !authed || authFilter == 2 && authed) continue;
                if (!(c.get("comment").getAsString() + " " + c.get("name").getAsString() + " " + c.get("ip_addr").getAsString())
                        .toLowerCase(Locale.ROOT).contains(keyword)) continue;
                list.add(bean.apply(c));
            }
            JsonArray page = new JsonArray();
            int from = Math.max(0, (seno.isEmpty() ? r.num("page", 1) : r.num("type", 1)) - 1) * 15;
            for (int i = from; i < list.size() && page.size() < 15; i++) page.add(list.get(i));
            return data(page);
        });
        old("cameras/info", r -> data(bean.apply(camera.apply(r))));
        old("cameras/auth", r -> {
            JsonObject c = camera.apply(r);
            JsonObject d = device.apply(c);
            if (!r.str("username").equals(d.get("username").getAsString()) || !r.str("password").equals(d.get("password").getAsString())) {
                throw new CloudStandIn.Fail(-1, "鉴权失败，账号或密码错误");
            }
            c.addProperty("passwd_flag", 1);
            if (!r.str("comment").trim().isEmpty()) c.addProperty("comment", r.str("comment").trim());
            JsonElement on = db.getAsJsonObject("old_router_cameras").getAsJsonObject("protection").get(r.need("gwid"));
            JsonObject o = new JsonObject();
            o.addProperty("isAvailability", on != null && on.getAsInt() == 1);
            return data(o);
        });
        old("cameras/comment", r -> {
            camera.apply(r).addProperty("comment", r.need("remark"));
            return data(null);
        });
        old("cameras/delete", r -> {
            db.getAsJsonArray("cameras").remove(camera.apply(r));
            return data(null);
        });
        for (String kind : new String[]{"getRtsp", "tunnel"}) {
            old("cameras/" + kind, r -> {
                network(r);
                JsonObject c = bySerial.apply(r.need("gwid"), r.need("seno"));
                if (c == null || c.get("status").getAsInt() != 1) throw new CloudStandIn.Fail(-1, "device not found");
                if (c.get("passwd_flag").getAsInt() != 1) throw new CloudStandIn.Fail(-1, "未鉴权");
                long start = r.str("startTime").isEmpty() ? 0 : Long.parseLong(r.str("startTime"));
                return data(new JsonPrimitive("{base}cameras/" + kind + "/" + r.need("seno") + (start == 0 ? "/live" : "/playback?start=" + start)));
            });
        }
        old("cameras/heartbeat", r -> {
            network(r);
            return data(null);
        });
        old("peripheral", r -> {
            network(r);
            JsonObject kinds = db.getAsJsonObject("old_router_peripheral_kinds");
            String[] all = {"switches", "firewall", "ap", "server", "camera", "printer", "SmartDevices", "other"};
            int[] counts = new int[all.length];
            String name = r.str("name").toLowerCase(Locale.ROOT);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : ofRouter(db.getAsJsonArray("peripherals"), r)) {
                String kind = kinds.has(p.get("id").getAsString()) ? kinds.get(p.get("id").getAsString()).getAsString() : "other";
                counts[java.util.Arrays.asList(all).indexOf(kind)]++;
                if (!(p.get("name").getAsString() + " " + p.get("ip_addr").getAsString()).toLowerCase(Locale.ROOT).contains(name)) continue;
                JsonObject b = new JsonObject();
                for (String k : new String[]{"name", "ip_addr", "status"}) b.add(k, p.get(k));
                b.addProperty("device", kind);
                list.add(b);
            }
            Comparator<JsonObject> by = "status".equals(r.str("orderBy")) ? Comparator.comparingInt(b -> b.get("status").getAsInt())
                    : Comparator.comparing(b -> b.get("name").getAsString());
            list.sort("desc".equals(r.str("order")) ? by.reversed() : by);
            JsonArray page = new JsonArray();
            for (int i = Math.max(0, r.num("page", 0)) * 15; i < list.size() && page.size() < 15; i++) page.add(list.get(i));
            JsonObject types = new JsonObject();
            for (int i = 0; i < all.length; i++) types.addProperty(all[i], String.valueOf(counts[i]));
            JsonObject d = new JsonObject();
            d.add("deviceType", types);
            d.add("devices", page);
            return data(d);
        });
        old("Router/monitorSystem", r -> {
            network(r);
            JsonArray samples = db.getAsJsonObject("old_router_monitor").getAsJsonArray(r.need("gwid"));
            if (samples == null) throw new CloudStandIn.Fail(-1, "暂无监控数据");
            int n = r.str("date").equals("hour") ? 12 : r.str("date").equals("day") ? 24 : r.str("date").equals("month") ? 30 : 0;
            if (n == 0) throw new CloudStandIn.Fail(-1, "参数错误");
            long step = n == 12 ? 300 : n == 24 ? 3600 : 86400;
            long end = 0;
            for (JsonElement s : samples) end = Math.max(end, s.getAsJsonArray().get(0).getAsLong());
            double[][] sum = new double[n][3];
            int[] count = new int[n];
            for (JsonElement e : samples) {
                JsonArray s = e.getAsJsonArray();
                int i = n - 1 - (int) ((end - s.get(0).getAsLong()) / step);
                if (i < 0) continue;
                count[i]++;
                for (int k = 0; k < 3; k++) sum[i][k] += s.get(k + 1).getAsDouble();
            }
            java.text.SimpleDateFormat label = new java.text.SimpleDateFormat(n == 30 ? "MM-dd" : "HH:mm");
            label.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
            JsonObject d = new JsonObject();
            String[] series = {"cpu", "memory_use", "on_terminal"};
            JsonArray time = new JsonArray();
            for (int i = 0; i < n; i++) time.add(label.format(new java.util.Date((end - (n - 1 - i) * step) * 1000)));
            d.add("timestamp", time);
            for (int k = 0; k < 3; k++) {
                JsonArray values = new JsonArray();
                for (int i = 0; i < n; i++) values.add(count[i] == 0 ? 0 : Math.round(sum[i][k] / count[i] * 10) / 10.0);
                d.add(series[k], values);
            }
            return data(d);
        });
        old("RemoteControl/remoteControlSetting", r -> {
            network(r);
            JsonObject setup = db.getAsJsonObject("old_router_remote_setup").getAsJsonObject(r.need("gwid"));
            if (setup == null) throw new CloudStandIn.Fail(-1, "该设备不支持远程设置");
            String mobile = r.user.get("mobile").getAsString();
            if ("show".equals(r.str("action"))) {
                JsonObject b = setup.deepCopy();
                b.addProperty("mobile", mobile);
                return data(b);
            }
            if (!"save".equals(r.str("action"))) throw new CloudStandIn.Fail(-1, "不支持的操作");
            JsonObject asked = JsonParser.parseString(r.need("beanStr")).getAsJsonObject();
            int sshd = asked.get("sshd_port").getAsInt();
            for (String port : new String[]{"http_port", "https_port"}) {
                if (asked.get(port).getAsInt() < 0 || asked.get(port).getAsInt() > 65535) throw new CloudStandIn.Fail(-1, "访问端口范围为0-65535");
            }
            if (sshd < 10 || sshd > 600 && sshd < 800 || sshd > 65535) throw new CloudStandIn.Fail(-1, "远程维护端口范围在10～600，800～65535之间");
            if (!asked.get("sshd_passwd").getAsString().equals(setup.get("sshd_passwd").getAsString())) {
                if (!r.str("smsCode").equals(CloudStandIn.SMS.get(mobile))) throw new CloudStandIn.Fail(-1, "验证码错误");
                CloudStandIn.SMS.remove(mobile);
            }
            for (String key : new ArrayList<>(setup.keySet())) {
                if (!key.equals("id") && asked.has(key)) setup.add(key, asked.get(key));
            }
            return data(null);
        });
        old("RemoteControl/get_sms_code", r -> {
            String mobile = r.need("mobile");
            if (!mobile.equals(r.user.get("mobile").getAsString())) throw new CloudStandIn.Fail(-1, "手机号与账号不符");
            CloudStandIn.SMS.put(mobile, String.valueOf(100000 + RANDOM.nextInt(900000)));
            return data(null);
        });
        // The old quick set-up's model list (repository.ProductModelManager) reads success as code 200.
        open("api/fast-deploy-network/product", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.addProperty("message", "success");
            o.add("data", db.getAsJsonArray("fast_deploy_products"));
            return new CloudStandIn.Raw("application/json; charset=utf-8", CloudStandIn.GSON.toJson(o));
        });
    }

    /**
     * LAN lines and their extended IPs (old_router.lan_lines: the router's network cards "ethers", each on the line its
     * "interfaces" names or free as "Null", and its LAN lines). Router/getLanList: the lines (WanListResult), each with
     * all the cards, bound (status 1) while a card is on it, its address and mask the first of lan_info's ip_mask
     * ("ip/mask,ip/mask": its own, then its extended IPs); action add ({id, bandif: a card's MAC}) makes that card the
     * line's only one, del ({id}) frees its cards. Router/setLan: saves a line (lan_info's fields, bandif: its cards'
     * MACs; an address whose network overlaps another LAN's is refused); action del removes an unbound line.
     */
    private static void registerLanLinesExtendedIp() {
        old("Router/getLanList", r -> {
            JsonObject lan = lanOf(r);
            JsonArray ethers = lan.getAsJsonArray("ethers");
            if (r.str("action").isEmpty()) {
                JsonArray list = new JsonArray();
                for (JsonElement e : lan.getAsJsonArray("lines")) {
                    JsonObject line = e.getAsJsonObject().deepCopy();
                    String[] own = line.getAsJsonObject("lan_info").get("ip_mask").getAsString().split(",")[0].split("/");
                    line.addProperty("status", find(ethers, "interfaces", line.get("interfaces").getAsString()) == null ? 0 : 1);
                    line.addProperty("ip_addr", own[0]);
                    line.addProperty("netmask", own.length > 1 ? own[1] : "");
                    line.add("ether_info", ethers.deepCopy());
                    list.add(line);
                }
                return data(list);
            }
            JsonObject in = JsonParser.parseString(r.need("data")).getAsJsonObject();
            String name = lanLine(lan, in).get("interfaces").getAsString();
            if (!r.str("action").equals("add") && !r.str("action").equals("del")) throw new CloudStandIn.Fail(-1, "不支持的操作");
            JsonObject card = r.str("action").equals("add") ? lanCard(ethers, in.has("bandif") ? in.get("bandif").getAsString() : "", name) : null;
            for (JsonElement e : ethers) {
                if (e.getAsJsonObject().get("interfaces").getAsString().equals(name)) e.getAsJsonObject().addProperty("interfaces", "Null");
            }
            if (card != null) card.addProperty("interfaces", name);
            return data(null);
        });
        old("Router/setLan", r -> {
            JsonObject lan = lanOf(r);
            JsonArray ethers = lan.getAsJsonArray("ethers");
            JsonObject in = JsonParser.parseString(r.need("data")).getAsJsonObject();
            JsonObject line = lanLine(lan, in);
            String name = line.get("interfaces").getAsString();
            if (r.str("action").equals("del")) {
                if (find(ethers, "interfaces", name) != null) throw new CloudStandIn.Fail(-1, "请先解绑网卡");
                lan.getAsJsonArray("lines").remove(line);
                return data(null);
            }
            String ipMask = in.has("ip_mask") ? in.get("ip_mask").getAsString() : "";
            for (String entry : ipMask.split(",")) {
                long[] net = lanNetwork(entry);
                for (JsonElement e : lan.getAsJsonArray("lines")) {
                    if (e == line) continue;
                    for (String other : e.getAsJsonObject().getAsJsonObject("lan_info").get("ip_mask").getAsString().split(",")) {
                        long[] o = lanNetwork(other);
                        if ((net[0] & net[1] & o[1]) == (o[0] & net[1] & o[1])) throw new CloudStandIn.Fail(-1, "IP地址" + entry.split("/")[0] + "与" + e.getAsJsonObject().get("interfaces").getAsString() + "冲突");
                    }
                }
            }
            List<JsonObject> cards = new ArrayList<>();
            for (String mac : (in.has("bandif") ? in.get("bandif").getAsString() : "").split(",")) {
                if (!mac.isEmpty()) cards.add(lanCard(ethers, mac, name));
            }
            if (cards.isEmpty()) throw new CloudStandIn.Fail(-1, "请选择网卡");
            for (JsonElement e : ethers) {
                if (e.getAsJsonObject().get("interfaces").getAsString().equals(name)) e.getAsJsonObject().addProperty("interfaces", "Null");
            }
            cards.forEach(c -> c.addProperty("interfaces", name));
            JsonObject info = line.getAsJsonObject("lan_info");
            for (String key : new String[]{"comment", "mac", "duplex", "speed", "lan_visit", "bandmode", "policy", "ip_mask"}) {
                if (in.has(key)) info.add(key, in.get(key));
            }
            line.add("comment", info.get("comment"));
            return data(null);
        });
    }

    private static JsonObject lanOf(CloudStandIn.Req r) {
        router(r);
        JsonObject lan = oldRouter().getAsJsonObject("lan_lines").getAsJsonObject(r.need("gwid"));
        if (lan == null) throw new CloudStandIn.Fail(-1, "获取LAN失败");
        return lan;
    }

    private static JsonObject lanLine(JsonObject lan, JsonObject in) {
        JsonObject line = in.has("id") ? find(lan.getAsJsonArray("lines"), "id", in.get("id").getAsString()) : null;
        if (line == null) throw new CloudStandIn.Fail(-1, "线路不存在");
        return line;
    }

    /** The card with this MAC, free or on a LAN line (a WAN line's card can't be taken). */
    private static JsonObject lanCard(JsonArray ethers, String mac, String line) {
        if (mac.isEmpty()) throw new CloudStandIn.Fail(-1, "请选择网卡");
        JsonObject card = find(ethers, "mac", mac);
        if (card == null) throw new CloudStandIn.Fail(-1, "网卡不存在");
        String on = card.get("interfaces").getAsString();
        if (on.startsWith("wan")) throw new CloudStandIn.Fail(-1, "网卡" + card.get("name").getAsString() + "已被" + on + "使用");
        return card;
    }

    /** "ip/mask" as {address, mask}; anything else is refused. */
    private static long[] lanNetwork(String entry) {
        String[] parts = entry.trim().split("/");
        String quad = "((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)";
        if (parts.length != 2 || !parts[0].matches(quad) || !parts[1].matches(quad)) throw new CloudStandIn.Fail(-1, "IP地址格式错误: " + entry);
        return new long[]{ipToLong(parts[0]), ipToLong(parts[1])};
    }
}
