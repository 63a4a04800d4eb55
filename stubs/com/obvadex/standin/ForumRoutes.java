/*
 * Stand-in for the community forum's API (source/api/api.php, selected by "type") and the cloud's
 * search endpoints (api/v3 search/index, search/config), and the old info hall's zx_*.php calls (its data,
 * zx_class.php, and the forum binding check, zx_bind_yun_account.php),
 * on CloudStandIn.
 * Data: data.json forum_accounts, forum_classes, forum_posts, forum_comments and the "forum" key
 * (topics, likes, favorites, emoji, admins, search config, products, plans, information).
 */
package com.obvadex.standin;

import static com.obvadex.standin.CloudStandIn.BAD_REQUEST;
import static com.obvadex.standin.CloudStandIn.FORUM_SESSIONS;
import static com.obvadex.standin.CloudStandIn.NOT_FOUND;
import static com.obvadex.standin.CloudStandIn.TOKENS;
import static com.obvadex.standin.CloudStandIn.WRONG_SECRET;
import static com.obvadex.standin.CloudStandIn.api;
import static com.obvadex.standin.CloudStandIn.bbs;
import static com.obvadex.standin.CloudStandIn.db;
import static com.obvadex.standin.CloudStandIn.find;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvadex.standin.CloudStandIn.Fail;
import com.obvadex.standin.CloudStandIn.Req;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ForumRoutes {

    /** Forum answer for a refused action (bad signature, no rights, wrong account). */
    static final int REFUSED = 403;
    /** The old forum binding check's answer for a user with no forum account. */
    private static final int NOT_BOUND = 201;

    private ForumRoutes() {
    }

    static void register() {
        // accounts
        bbs("check_bind", r -> accountsOf(r.need("user_id")));
        bbs("user_login", r -> {
            JsonObject a = account(o -> r.need("username").equals(text(o, "username")) || r.need("username").equals(text(o, "email")));
            if (a == null || !r.need("password").equals(text(a, "password"))) throw new Fail(WRONG_SECRET, "账号或密码错误");
            a.addProperty("user_id", cloudUser(r));
            if (r.str("user_id").isEmpty() && TOKENS.containsKey(r.str("clientId"))) FORUM_SESSIONS.put(r.str("clientId"), text(a, "uid"));
            return publicAccount(a);
        });
        bbs("reg_user", r -> {
            String name = r.need("username");
            // the old screen registers a name alone, for the user of its session
            boolean old = r.str("user_id").isEmpty() && TOKENS.containsKey(r.str("clientId"));
            if (!old && r.need("password").length() < 6) throw new Fail(BAD_REQUEST, "密码至少 6 位");
            if (account(o -> name.equals(text(o, "username")) || name.equals(text(o, "email"))) != null) throw new Fail(REFUSED, "该账号已注册");
            JsonObject a = new JsonObject();
            a.addProperty("user_id", cloudUser(r));
            a.addProperty("uid", String.valueOf(nextId(db.getAsJsonArray("forum_accounts"), "uid")));
            a.addProperty("username", name);
            a.addProperty("password", r.str("password"));
            a.addProperty("email", r.str("email"));
            a.addProperty("head_img", "{base}img/avatar-new.png");
            a.addProperty("date", java.time.LocalDate.now().toString());
            a.addProperty("grouptitle", "注册会员");
            db.getAsJsonArray("forum_accounts").add(a);
            if (old) FORUM_SESSIONS.put(r.str("clientId"), text(a, "uid"));
            JsonObject answer = publicAccount(a);
            answer.add("avatar", a.get("head_img"));
            return answer;
        });

        // boards, lists, posts
        bbs("get_forum_class", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : objects(db.getAsJsonArray("forum_classes"))) {
                JsonObject o = c.deepCopy();
                o.addProperty("icon_normal", text(c, "icon"));
                o.addProperty("icon_selected", text(c, "icon"));
                JsonArray topics = new JsonArray();
                for (JsonObject t : objects(forum().getAsJsonArray("topics"))) if (text(t, "fid").equals(text(c, "fid"))) topics.add(t);
                o.add("threadclass", topics);
                list.add(o);
            }
            return list;
        });
        bbs("get_forum_list", r -> {
            String fid = r.str("fid");
            String typeid = r.str("typeid");
            List<JsonObject> posts = filter(objects(db.getAsJsonArray("forum_posts")),
                    p -> (fid.isEmpty() || "0".equals(fid) || fid.equals(text(p, "fid"))) && (typeid.isEmpty() || typeid.equals(text(p, "typeid"))));
            order(posts, r.str("order"));
            JsonObject data = new JsonObject();
            data.add("top", items(filter(posts, p -> num(p, "top") == 1), r.str("uid")));
            data.add("list", items(page(filter(posts, p -> num(p, "top") != 1), r), r.str("uid")));
            return data;
        });
        bbs("get_user_theard", r -> userList(r, p -> text(p, "authorid").equals(r.str("uid"))));
        bbs("get_user_replies", r -> userList(r, p -> !filter(comments(text(p, "tid")), c -> text(c, "authorid").equals(r.str("uid"))).isEmpty()));
        bbs("get_user_favorite", r -> userList(r, p -> marked("forum_favorites", r.str("uid"), text(p, "tid"))));
        bbs("search_theard", r -> {
            String word = r.need("word").toLowerCase(Locale.ROOT);
            List<JsonObject> posts = filter(objects(db.getAsJsonArray("forum_posts")),
                    p -> (text(p, "subject") + text(p, "message")).toLowerCase(Locale.ROOT).contains(word));
            order(posts, r.str("order"));
            return items(page(posts, r), r.str("uid"));
        });
        bbs("get_thread", r -> {
            JsonObject post = post(r.need("tid"));
            post.addProperty("views", String.valueOf(num(post, "views") + 1));
            JsonObject d = item(post, forumUser(r));
            JsonObject author = account(o -> text(o, "uid").equals(text(post, "authorid")));
            d.addProperty("user_id", author == null ? "" : text(author, "user_id"));
            JsonArray message = new JsonArray();
            message.add(part(0, "text", text(post, "message")));
            for (JsonElement img : post.getAsJsonArray("images")) message.add(part(1, "imgUrl", img.getAsString()));
            d.add("message", message);
            d.add("message_links", new JsonArray());
            JsonArray list = new JsonArray();
            list.add(d);
            return list;
        });
        bbs("get_thread_replies", r -> {
            List<JsonObject> list = filter(comments(r.need("tid")), c -> text(c, "rpid").isEmpty()
                    && (r.str("authorid").isEmpty() || r.str("authorid").equals(text(c, "authorid"))));
            String uid = forumUser(r);
            String sort = r.str("sort") + r.str("sortname");
            Comparator<JsonObject> byTime = Comparator.comparingLong(c -> num(c, "dateline"));
            list.sort(sort.contains("support") || sort.contains("hot") ? Comparator.comparingLong((JsonObject c) -> -likes(c)) : sort.contains("desc") ? byTime.reversed() : byTime);
            JsonArray out = new JsonArray();
            for (JsonObject c : page(list, r)) {
                JsonObject o = comment(c, uid);
                List<JsonObject> group = filter(objects(db.getAsJsonArray("forum_comments")), g -> text(g, "rpid").equals(text(c, "pid")));
                JsonArray first = new JsonArray();
                for (JsonObject g : group.subList(0, Math.min(2, group.size()))) first.add(comment(g, uid));
                o.add("reply_group", first);
                o.addProperty("reply_group_count", String.valueOf(group.size()));
                out.add(o);
            }
            return out;
        });
        bbs("get_thread_replie_group", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : page(filter(objects(db.getAsJsonArray("forum_comments")), g -> text(g, "rpid").equals(r.need("pid"))), r)) {
                out.add(comment(c, r.str("uid")));
            }
            return out;
        });

        // writing
        bbs("replies_thread", r -> {
            // the old client sends msg and the reply it answers (comment, a reply's JSON), for the forum user of its session
            boolean old = r.str("authorid").isEmpty();
            String uid = old ? forumUser(r) : r.need("authorid");
            JsonObject author = forumAccount(uid);
            String content = r.need(old ? "msg" : "content");
            String tid = r.need("tid");
            if (!old) checkSign(r, r.need("timestamp") + uid + r.str("content") + tid);
            JsonObject post = post(tid);
            JsonObject c = new JsonObject();
            c.addProperty("pid", nextId(db.getAsJsonArray("forum_comments"), "pid"));
            c.addProperty("tid", Long.parseLong(tid));
            String rpid = !old ? r.str("rpid") : r.str("comment").isEmpty() ? "" : text(JsonParser.parseString(r.str("comment")).getAsJsonObject(), "pid");
            c.addProperty("rpid", rpid.isEmpty() || rpid.equals(text(post, "pid")) || rpid.equals("0") ? "" : rpid);
            c.addProperty("author", text(author, "username"));
            c.addProperty("authorid", uid);
            c.addProperty("avatar", text(author, "head_img"));
            message(c, content);
            c.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            c.addProperty("support", 0);
            db.getAsJsonArray("forum_comments").add(c);
            JsonObject data = new JsonObject();
            data.addProperty("tid", tid);
            data.addProperty("pid", text(c, "pid"));
            return data;
        });
        bbs("post_thread", r -> {
            String uid = r.need("authorid");
            JsonObject author = forumAccount(uid);
            String fid = r.need("fid");
            String subject = r.need("subject");
            String content = r.need("content");
            checkSign(r, r.need("timestamp") + subject + uid + content + fid);
            JsonObject board = find(db.getAsJsonArray("forum_classes"), "fid", fid);
            if (board == null) throw new Fail(NOT_FOUND, "版块不存在");
            JsonObject topic = r.str("typeid").isEmpty() ? null : find(forum().getAsJsonArray("topics"), "typeid", r.str("typeid"));
            JsonArray posts = db.getAsJsonArray("forum_posts");
            JsonObject p = new JsonObject();
            p.addProperty("tid", nextId(posts, "tid"));
            p.addProperty("fid", Long.parseLong(fid));
            p.addProperty("pid", Math.max(nextId(posts, "pid"), nextId(db.getAsJsonArray("forum_comments"), "pid")));
            p.addProperty("typeid", topic == null ? "" : text(topic, "typeid"));
            p.addProperty("typename", topic == null ? "" : text(topic, "name"));
            p.addProperty("subject", subject);
            p.addProperty("author", text(author, "username"));
            p.addProperty("authorid", uid);
            p.addProperty("avatar", text(author, "head_img"));
            p.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            p.addProperty("views", "0");
            p.addProperty("support", 0);
            p.addProperty("grouptitle", text(author, "grouptitle"));
            message(p, content);
            posts.add(p);
            return new JsonArray();
        });
        bbs("uploadImg", r -> {
            String link = "img/forum-upload-" + r.need("file");
            CloudStandIn.UPLOADS.put(link, r.files.get("file"));
            return "https://" + ToolRoutes.tlsHost() + "/" + link;
        });
        bbs("support_thread", r -> {
            String uid = forumUser(r);
            forumAccount(uid);
            // the old client (no uid) sends the liked post's or reply's pid as fid
            String key = r.need("tid") + "|" + (r.str("uid").isEmpty() ? r.need("fid") : r.str("pid"));
            toggle("forum_likes", uid, key);
            return null;
        });
        bbs("favorite", r -> favorite(r, true));
        bbs("unfavorite", r -> favorite(r, false));
        bbs("manage_thread", r -> {
            String uid = r.need("uid");
            if (!strings(forum().getAsJsonArray("admins")).contains(uid)) throw new Fail(REFUSED, "没有管理权限");
            JsonObject post = post(r.need("tid"));
            switch (r.need("ac")) {
                case "DEL":
                    db.getAsJsonArray("forum_posts").remove(post);
                    break;
                case "MOV":
                    String to = r.need("fid");
                    if (find(db.getAsJsonArray("forum_classes"), "fid", to) == null) throw new Fail(NOT_FOUND, "版块不存在");
                    post.addProperty("fid", Long.parseLong(to));
                    break;
                case "DOWN":
                    post.addProperty("top", 0);
                    break;
                default:
                    throw new Fail(BAD_REQUEST, "未知操作");
            }
            return null;
        });

        // messages
        bbs("get_user_notice", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("newprompt", received(r.need("uid")).size());
            o.addProperty("hotreply", receivedLikes(r.str("uid")).size());
            return o;
        });
        bbs("get_user_notification", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : page(received(r.need("uid")), r)) {
                JsonObject post = post(text(c, "tid"));
                JsonObject m = new JsonObject();
                m.addProperty("tid", text(c, "tid"));
                m.addProperty("pid", text(c, "pid"));
                m.addProperty("apid", text(post, "pid"));
                m.addProperty("author", text(c, "author"));
                m.addProperty("authorIcon", text(c, "avatar"));
                m.addProperty("dateline", text(c, "dateline"));
                m.addProperty("message", text(c, "message"));
                m.addProperty("source_message", text(post, "subject"));
                m.addProperty("isAttitude", marked("forum_likes", r.str("uid"), text(c, "tid") + "|" + text(c, "pid")) ? 1 : 0);
                out.add(m);
            }
            return out;
        });
        bbs("get_user_receive_hotreply", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject like : page(receivedLikes(r.need("uid")), r)) {
                String[] key = text(like, "key").split("\\|", -1);
                JsonObject post = post(key[0]);
                JsonObject liker = account(o -> text(o, "uid").equals(text(like, "uid")));
                JsonObject m = new JsonObject();
                m.addProperty("tid", key[0]);
                m.addProperty("pid", key[1]);
                m.addProperty("author", liker == null ? "" : text(liker, "username"));
                m.addProperty("authorIcon", liker == null ? "" : text(liker, "head_img"));
                m.addProperty("dateline", text(like, "dateline"));
                m.addProperty("likemessage", text(post, "subject"));
                out.add(m);
            }
            return out;
        });

        // emoji
        bbs("get_emoji", r -> forum().getAsJsonArray("emoji"));
        bbs("get_recommend_emoji", r -> {
            for (JsonObject group : objects(forum().getAsJsonArray("emoji"))) if ("推荐".equals(text(group, "type"))) return group;
            throw new Fail(NOT_FOUND, "没有推荐表情");
        });
        bbs("get_user_emoji", r -> {
            forumAccount(r.need("uid"));
            JsonObject customize = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject e : filter(objects(forum().getAsJsonArray("user_emoji")), e -> text(e, "uid").equals(r.str("uid")))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("url", text(e, "url"));
                list.add(bean);
            }
            customize.add("list", list);
            JsonObject data = new JsonObject();
            data.add("customize", customize);
            return data;
        });
        bbs("update_user_emoji", r -> {
            forumAccount(r.need("uid"));
            String url = r.need("url");
            JsonArray all = forum().getAsJsonArray("user_emoji");
            List<JsonObject> mine = filter(objects(all), e -> text(e, "uid").equals(r.str("uid")) && text(e, "url").equals(url));
            if ("del".equals(r.str("ac"))) {
                mine.forEach(all::remove);
            } else if (mine.isEmpty()) {
                JsonObject e = new JsonObject();
                e.addProperty("uid", r.str("uid"));
                e.addProperty("url", url);
                all.add(e);
            }
            return null;
        });

        // search
        api("search/config", r -> forum().getAsJsonObject("search_config"));
        api("search/index", ForumRoutes::search);

        // old info hall (net.Constant zx_*.php on the forum host, sent by ECloudClient)
        zx("zx_class.php", r -> {
            JsonObject o = new JsonObject();
            o.add("class_type", information().getAsJsonArray("classes").deepCopy());
            o.add("data", articles(a -> true, 0, Integer.MAX_VALUE));
            JsonArray banners = new JsonArray();
            for (JsonObject b : objects(information().getAsJsonArray("banners"))) {
                JsonObject bean = b.has("tid") ? article(find(information().getAsJsonArray("articles"), "tid", text(b, "tid"))) : b.deepCopy();
                bean.addProperty("XBannerUrl", text(bean, "images"));
                banners.add(bean);
            }
            JsonObject banner = new JsonObject();
            banner.add("data", banners);
            o.add("banner", banner);
            return o;
        });
        zx("zx_adv.php", r -> {
            String category = r.need("category");
            Predicate<JsonObject> in = "recommend".equals(category) ? a -> num(a, "recommend") == 1
                    : "全部资讯".equals(category) ? a -> true : a -> category.equals(text(a, "cname"));
            JsonObject o = new JsonObject();
            o.add("data", articles(in, Math.max(0, r.num("page", 0)), 10));
            return o;
        });
        zx("zx_admin_count.php", r -> {
            if (r.str("title").isEmpty() && r.str("timeD").isEmpty()) throw new Fail(BAD_REQUEST, "缺少参数 title");
            JsonObject visit = new JsonObject();
            visit.addProperty("title", r.str("title"));
            visit.addProperty("time", r.str("time").isEmpty() ? r.str("timeD") : r.str("time"));
            information().getAsJsonArray("visits").add(visit);
            return new JsonObject();
        });
        // the old forum binding check (zx_bind_yun_account.php): the user's forum accounts as the forum answers
        // (200; none bound: 201), and action=bind, which binds the forum account named ltName, as the old API (0)
        CloudStandIn.open("zx_bind_yun_account.php", r -> {
            JsonObject o = new JsonObject();
            if ("bind".equals(r.str("action"))) {
                String name = r.need("ltName");
                JsonObject a = account(x -> name.equals(text(x, "username")) || name.equals(text(x, "email")));
                if (a == null) throw new Fail(NOT_FOUND, "论坛账号不存在");
                a.addProperty("user_id", r.need("userId"));
                o.addProperty("code", 0);
            } else {
                JsonArray list = accountsOf(r.need("userId"));
                o.addProperty("code", list.isEmpty() ? NOT_BOUND : CloudStandIn.OK_BBS);
                o.add("data", list);
            }
            o.addProperty("message", "success");
            return new CloudStandIn.Raw("application/json; charset=utf-8", CloudStandIn.expand(CloudStandIn.GSON.toJson(o)));
        });
    }

    /** An old-API call on the forum host: {"code":0,"message":"success", ...the handler's fields}, a Fail as code -1. */
    private static void zx(String path, CloudStandIn.Handler h) {
        CloudStandIn.open(path, r -> {
            JsonObject o = new JsonObject();
            try {
                JsonObject fields = (JsonObject) h.handle(r);
                o.addProperty("code", 0);
                o.addProperty("message", "success");
                fields.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            } catch (Fail f) {
                o.addProperty("code", -1);
                o.addProperty("message", f.getMessage());
            }
            return new CloudStandIn.Raw("application/json; charset=utf-8", CloudStandIn.expand(CloudStandIn.GSON.toJson(o)));
        });
    }

    private static JsonObject information() {
        return forum().getAsJsonObject("information");
    }

    /** Articles newest first, one page of the given length counted from 0. */
    private static JsonArray articles(Predicate<JsonObject> p, int page, int length) {
        List<JsonObject> list = filter(objects(information().getAsJsonArray("articles")), p);
        list.sort(Comparator.comparing((JsonObject a) -> text(a, "date")).reversed());
        JsonArray out = new JsonArray();
        long from = (long) page * length;
        for (int i = (int) Math.min(from, list.size()); i < list.size() && i < from + length; i++) out.add(article(list.get(i)));
        return out;
    }

    private static JsonObject article(JsonObject a) {
        JsonObject bean = a.deepCopy();
        bean.addProperty("is_recommend", num(a, "recommend"));
        bean.addProperty("is_collection", 0);
        bean.remove("recommend");
        return bean;
    }

    private static Object search(Req r) {
        String type = r.need("type");
        String keyword = r.str("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        switch (type) {
            case "network":
                found = mine(r, "networks");
                break;
            case "device":
            case "ap":
            case "switch":
            case "camera":
                Set<String> gwids = gwids(r);
                for (String[] kind : DEVICE_KINDS) {
                    if (!type.equals("device") && !type.equals(kind[0])) continue;
                    for (JsonObject d : objects(db.getAsJsonArray(kind[1]))) {
                        JsonObject row = d.has("gwid") && gwids.contains(text(d, "gwid")) ? device(kind[0], d, keyword) : null;
                        if (row != null && (keyword.isEmpty() || row.has("hit_field_name"))) found.add(row);
                    }
                }
                break;
            case "app":
                found = objects(db.getAsJsonArray("tools"));
                break;
            case "product":
                found = objects(forum().getAsJsonArray("products"));
                break;
            case "plan":
                found = objects(forum().getAsJsonArray("plans"));
                break;
            case "bbs":
            case "bbs_bbs":
                found = objects(db.getAsJsonArray("forum_posts"));
                break;
            case "alarm":
                Set<String> mineGw = gwids(r);
                found = filter(objects(db.getAsJsonArray("alarms")), a -> mineGw.contains(text(a, "gwid")));
                break;
            case "aftersale":
                found = mine(r, "after_sales");
                break;
            default:
                throw new Fail(BAD_REQUEST, "未知搜索类型 " + type);
        }
        List<JsonObject> hits = filter(found, o -> matches(o, keyword));
        int perPage = Math.max(1, r.num("per_page", 20));
        int from = Math.max(0, r.num("page", 1) - 1) * perPage;
        JsonArray data = new JsonArray();
        for (JsonObject o : hits.subList(Math.min(from, hits.size()), Math.min(from + perPage, hits.size()))) {
            JsonObject item = type.startsWith("bbs") ? item(o, "") : o.deepCopy();
            if (!type.equals("device")) item.addProperty("type", type);
            // the app reads a plan's contact as JSON text
            if (item.has("contact_info") && item.get("contact_info").isJsonObject()) item.addProperty("contact_info", item.get("contact_info").toString());
            data.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("type", type);
        result.addProperty("total", hits.size());
        result.add("data", data);
        if (type.equals("device")) {
            JsonArray category = new JsonArray();
            for (String[] kind : DEVICE_KINDS) {
                JsonObject c = new JsonObject();
                c.addProperty("type", kind[0]);
                c.addProperty("name", kind[2]);
                c.addProperty("total", filter(hits, h -> kind[0].equals(text(h, "type"))).size());
                category.add(c);
            }
            result.add("category", category);
        }
        return result;
    }

    /** Device kinds of the search: type, data.json collection, tab name. */
    private static final String[][] DEVICE_KINDS = {{"ap", "aps", "无线AP"}, {"switch", "switches", "交换机"}, {"camera", "cameras", "摄像头"}};

    /** The names the search shows for the device fields a keyword can hit. */
    private static final Map<String, String> DEVICE_FIELDS = Map.of("comment", "备注", "tagname", "标签", "name", "名称",
            "mac", "MAC地址", "ip_addr", "IP地址", "ap_model", "型号", "device", "型号", "vendor", "厂商", "swid", "设备编号");

    /** A device as a search row: its kind as type, its network as unique_id, the fields a tap opens it with in extra, the field the keyword hit by its shown name. */
    private static JsonObject device(String kind, JsonObject d, String keyword) {
        JsonObject o = new JsonObject();
        o.addProperty("type", kind);
        o.addProperty("unique_id", text(d, "gwid"));
        o.addProperty("comment", text(d, d.has("comment") ? "comment" : "name"));
        o.addProperty("model", text(d, d.has("ap_model") ? "ap_model" : d.has("device") ? "device" : "vendor"));
        o.addProperty("image", text(d, d.has("image_url") ? "image_url" : "icon"));
        o.addProperty("status", text(d, "status"));
        JsonObject extra = new JsonObject();
        for (String f : new String[]{"mac", "ip_addr", "swid", "camera_id", "exchange_protocol"}) extra.addProperty(f, text(d, f));
        o.add("extra", extra);
        for (var e : d.entrySet()) {
            if (!keyword.isEmpty() && DEVICE_FIELDS.containsKey(e.getKey()) && e.getValue().getAsString().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                o.addProperty("hit_field_name", DEVICE_FIELDS.get(e.getKey()));
                o.addProperty("hit_field_value", e.getValue().getAsString());
                break;
            }
        }
        return o;
    }

    private static Set<String> gwids(Req r) {
        Set<String> set = new HashSet<>();
        mine(r, "networks").forEach(n -> set.add(text(n, "gwid")));
        return set;
    }

    private static List<JsonObject> mine(Req r, String collection) {
        String id = text(r.user, "id");
        return filter(objects(db.getAsJsonArray(collection)), o -> id.equals(text(o, "user_id")));
    }

    private static boolean matches(JsonObject o, String keyword) {
        if (keyword.isEmpty()) return true;
        String k = keyword.toLowerCase(Locale.ROOT);
        for (var e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsString().toLowerCase(Locale.ROOT).contains(k)) return true;
        }
        return false;
    }

    private static JsonObject forum() {
        return db.getAsJsonObject("forum");
    }

    /** The cloud user a forum call is for: its user_id, or the user of the old client's session (clientId). */
    private static String cloudUser(Req r) {
        String session = r.str("user_id").isEmpty() ? TOKENS.get(r.str("clientId")) : null;
        return session != null ? session : r.need("user_id");
    }

    /** The forum uid a call is for: its uid, or for the old client (no uid) the account its session last registered or logged in to, else the one its user is bound to; "" for none. */
    private static String forumUser(Req r) {
        String user = r.str("uid").isEmpty() ? TOKENS.get(r.str("clientId")) : null;
        JsonObject bound = user == null ? null : account(o -> user.equals(text(o, "user_id")));
        return bound == null ? r.str("uid") : FORUM_SESSIONS.getOrDefault(r.str("clientId"), text(bound, "uid"));
    }

    private static JsonArray accountsOf(String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject a : objects(db.getAsJsonArray("forum_accounts"))) if (userId.equals(text(a, "user_id"))) list.add(publicAccount(a));
        return list;
    }

    private static JsonObject publicAccount(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("password");
        o.addProperty("groupid", strings(forum().getAsJsonArray("admins")).contains(text(a, "uid")) ? "1" : "0");
        return o;
    }

    private static JsonObject account(Predicate<JsonObject> p) {
        for (JsonObject a : objects(db.getAsJsonArray("forum_accounts"))) if (p.test(a)) return a;
        return null;
    }

    /** The forum account acting in a write; refused when the uid is no known account. */
    private static JsonObject forumAccount(String uid) {
        JsonObject a = account(o -> uid.equals(text(o, "uid")));
        if (a == null) throw new Fail(REFUSED, "请先登录社区账号");
        return a;
    }

    private static void checkSign(Req r, String signed) {
        String md5;
        try {
            md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        if (!md5.equals(r.str("sign"))) throw new Fail(REFUSED, "签名错误");
    }

    /** A post's or comment's text, its pictures ([img]link[/img]) taken out into images. */
    private static void message(JsonObject o, String content) {
        JsonArray images = new JsonArray();
        Matcher img = Pattern.compile("\\[img](.*?)\\[/img]").matcher(content);
        while (img.find()) images.add(img.group(1));
        o.addProperty("message", img.replaceAll("").trim());
        o.add("images", images);
    }

    private static JsonObject post(String tid) {
        JsonObject p = find(db.getAsJsonArray("forum_posts"), "tid", tid);
        if (p == null) throw new Fail(NOT_FOUND, "帖子不存在或已删除");
        return p;
    }

    private static List<JsonObject> comments(String tid) {
        return filter(objects(db.getAsJsonArray("forum_comments")), c -> tid.equals(text(c, "tid")));
    }

    private static Object userList(Req r, Predicate<JsonObject> p) {
        r.need("uid");
        List<JsonObject> posts = filter(objects(db.getAsJsonArray("forum_posts")), p);
        order(posts, "");
        JsonObject data = new JsonObject();
        data.add("top", new JsonArray());
        data.add("list", items(page(posts, r), r.str("uid")));
        return data;
    }

    private static void order(List<JsonObject> posts, String order) {
        if (order.startsWith("replies")) {
            posts.sort(Comparator.comparingInt((JsonObject p) -> -comments(text(p, "tid")).size()));
        } else {
            posts.sort(Comparator.comparingLong((JsonObject p) -> -num(p, "dateline")));
        }
    }

    /** A post as a list row, with its live counts and the caller's like and favorite. */
    private static JsonObject item(JsonObject post, String uid) {
        JsonObject o = post.deepCopy();
        String tid = text(post, "tid");
        o.addProperty("pid", text(post, "pid"));
        o.addProperty("fid", text(post, "fid"));
        o.addProperty("replies", String.valueOf(comments(tid).size()));
        // the old forum's lists show the time of the last post or reply
        long last = num(post, "dateline");
        for (JsonObject c : comments(tid)) last = Math.max(last, num(c, "dateline"));
        o.addProperty("lastpost", LocalDateTime.ofInstant(Instant.ofEpochSecond(last), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        o.addProperty("support", likes(post));
        o.addProperty("isAttitude", marked("forum_likes", uid, tid + "|" + text(post, "pid")) ? 1 : 0);
        o.addProperty("favorite", count("forum_favorites", tid));
        o.addProperty("isfavorite", marked("forum_favorites", uid, tid) ? 1 : 0);
        JsonObject board = find(db.getAsJsonArray("forum_classes"), "fid", text(post, "fid"));
        o.addProperty("forum_name", board == null ? "" : text(board, "name"));
        return o;
    }

    private static JsonArray items(List<JsonObject> posts, String uid) {
        JsonArray a = new JsonArray();
        for (JsonObject p : posts) a.add(item(p, uid));
        return a;
    }

    private static JsonObject comment(JsonObject c, String uid) {
        JsonObject o = c.deepCopy();
        o.addProperty("pid", text(c, "pid"));
        o.addProperty("tid", text(c, "tid"));
        o.addProperty("support", likes(c));
        o.addProperty("isAttitude", marked("forum_likes", uid, text(c, "tid") + "|" + text(c, "pid")) ? 1 : 0);
        return o;
    }

    private static JsonObject part(int type, String field, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty(field, value);
        return o;
    }

    /** Stored support count plus the likes given here. */
    private static long likes(JsonObject postOrComment) {
        return num(postOrComment, "support") + count("forum_likes", text(postOrComment, "tid") + "|" + text(postOrComment, "pid"));
    }

    /** Comments by others on the posts of this forum account. */
    private static List<JsonObject> received(String uid) {
        List<JsonObject> list = filter(objects(db.getAsJsonArray("forum_comments")),
                c -> !uid.equals(text(c, "authorid")) && uid.equals(text(post(text(c, "tid")), "authorid")));
        list.sort(Comparator.comparingLong((JsonObject c) -> -num(c, "dateline")));
        return list;
    }

    /** Likes by others on the posts and comments of this forum account. */
    private static List<JsonObject> receivedLikes(String uid) {
        return filter(objects(forum().getAsJsonArray("forum_likes")), l -> {
            if (uid.equals(text(l, "uid"))) return false;
            String[] key = text(l, "key").split("\\|", -1);
            JsonObject p = find(db.getAsJsonArray("forum_posts"), "tid", key[0]);
            JsonObject c = find(db.getAsJsonArray("forum_comments"), "pid", key[1]);
            return (p != null && key[1].equals(text(p, "pid")) && uid.equals(text(p, "authorid"))) || (c != null && uid.equals(text(c, "authorid")));
        });
    }

    private static Object favorite(Req r, boolean on) {
        forumAccount(r.need("uid"));
        String tid = r.need("tid");
        post(tid);
        if (marked("forum_favorites", r.str("uid"), tid) != on) toggle("forum_favorites", r.str("uid"), tid);
        return null;
    }

    private static boolean marked(String collection, String uid, String key) {
        return !uid.isEmpty() && !filter(objects(forum().getAsJsonArray(collection)), m -> uid.equals(text(m, "uid")) && key.equals(text(m, "key"))).isEmpty();
    }

    private static int count(String collection, String key) {
        return filter(objects(forum().getAsJsonArray(collection)), m -> key.equals(text(m, "key"))).size();
    }

    private static void toggle(String collection, String uid, String key) {
        JsonArray all = forum().getAsJsonArray(collection);
        List<JsonObject> mine = filter(objects(all), m -> uid.equals(text(m, "uid")) && key.equals(text(m, "key")));
        if (!mine.isEmpty()) {
            mine.forEach(all::remove);
            return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("uid", uid);
        m.addProperty("key", key);
        m.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        all.add(m);
    }

    /** Forum lists page from 0; length rows a page. */
    private static List<JsonObject> page(List<JsonObject> list, Req r) {
        int length = Math.max(1, r.num("length", 15));
        int from = Math.max(0, r.num("page", 0)) * length;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + length, list.size())));
    }

    static long nextId(JsonArray array, String field) {
        long max = 0;
        for (JsonObject o : objects(array)) max = Math.max(max, num(o, field));
        return max + 1;
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String field) {
        try {
            return Long.parseLong(text(o, field).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsString());
        return list;
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (p.test(o)) out.add(o);
        return out;
    }
}
