/*
 * Stand-in for the cloud service's account, e-mail registration, password reset, account revoke and
 * real-name endpoints (part P6), and the old API's after-sale detail, config and WeChat pay order
 * (net.Constant afterSales/*, see P7Routes), on CloudStandIn. Data: data.json "users" (a "balance" warns
 * before revoke), "after_sales" and the "p6" key.
 */
package com.obvadex.standin;

import static com.obvadex.standin.CloudStandIn.BAD_REQUEST;
import static com.obvadex.standin.CloudStandIn.NOT_FOUND;
import static com.obvadex.standin.CloudStandIn.SMS;
import static com.obvadex.standin.CloudStandIn.TOKENS;
import static com.obvadex.standin.CloudStandIn.WRONG_SECRET;
import static com.obvadex.standin.CloudStandIn.api;
import static com.obvadex.standin.CloudStandIn.db;
import static com.obvadex.standin.CloudStandIn.find;
import static com.obvadex.standin.CloudStandIn.openApi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvadex.standin.CloudStandIn.Fail;
import com.obvadex.standin.CloudStandIn.Req;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

final class P6Routes {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** RevokeAccountActivity: 3001 (money left) asks before going on to the SMS step; 3002 (routers left) refuses. */
    private static final int HAS_MONEY = 3001;
    private static final int HAS_ROUTER = 3002;

    private P6Routes() {
    }

    static void register() {
        // stored accounts of one person: a group of user ids in p6.account_groups
        api("account/index", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : group(r.user)) {
                JsonObject u = user(id.getAsString());
                if (u == null) continue;
                JsonObject item = new JsonObject();
                item.add("id", u.get("id"));
                item.addProperty("email", accountName(u));
                item.addProperty("active", u == r.user ? 1 : 0);
                list.add(item);
            }
            return list;
        });
        api("account/change", r -> {
            JsonObject target = member(r, r.need("email"));
            TOKENS.remove(r.token);
            String token = CloudStandIn.newToken();
            TOKENS.put(token, target.get("id").getAsString());
            return userView(target, token);
        });
        api("account/delete", r -> {
            JsonObject target = member(r, r.need("email"));
            if (target == r.user) throw new Fail(BAD_REQUEST, "不能删除当前登录的账号");
            JsonArray group = group(r.user);
            for (int i = group.size() - 1; i >= 0; i--) {
                if (group.get(i).getAsString().equals(target.get("id").getAsString())) group.remove(i);
            }
            return null;
        });

        // e-mail registration and password
        openApi("auth/register/email/code", r -> {
            String email = email(r);
            SMS.put(email, code());
            System.out.println("[cloud stand-in] e-mail code for " + email + ": " + SMS.get(email));
            return null;
        });
        openApi("auth/register/email", r -> {
            String email = email(r);
            if (!r.need("email_code").equals(SMS.get(email))) throw new Fail(WRONG_SECRET, "验证码错误");
            String password = r.need("password");
            if (!password.equals(r.str("password_confirmation"))) throw new Fail(BAD_REQUEST, "两次密码输入不一致");
            if (find(db.getAsJsonArray("users"), "email", email) != null) throw new Fail(BAD_REQUEST, "该邮箱已注册");
            SMS.remove(email);
            JsonArray users = db.getAsJsonArray("users");
            long id = 10001;
            for (JsonElement u : users) id = Math.max(id, u.getAsJsonObject().get("id").getAsLong() + 1);
            JsonObject user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("cloud_account_id", id);
            user.addProperty("mobile", "");
            user.addProperty("email", email);
            user.addProperty("password", password);
            user.addProperty("username", email);
            user.addProperty("account_code", "EC" + id);
            user.addProperty("engineer_role", 0);
            user.add("config", db.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("config").deepCopy());
            user.add("dealer", db.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("dealer").deepCopy());
            users.add(user);
            String token = CloudStandIn.newToken();
            TOKENS.put(token, String.valueOf(id));
            return userView(user, token);
        });
        openApi("auth/email/forget", r -> {
            String email = email(r);
            if (find(db.getAsJsonArray("users"), "email", email) == null) throw new Fail(NOT_FOUND, "该邮箱未注册");
            System.out.println("[cloud stand-in] password reset mail to " + email);
            return null;
        });
        api("auth/reset_password", r -> {
            checkCode(r.user, r.need("code"));
            String password = r.need("new_password");
            if (password.length() < 6) throw new Fail(BAD_REQUEST, "密码至少6位");
            r.user.addProperty("password", password);
            return null;
        });

        // account revoke: refused while the account still holds networks, a warning while it holds a balance;
        // the SMS code decides
        api("auth/revoke/check", r -> {
            refuseWithNetworks(r.user);
            if (r.user.has("balance") && Double.parseDouble(r.user.get("balance").getAsString()) > 0) {
                throw new Fail(HAS_MONEY, "账号余额还有" + r.user.get("balance").getAsString() + "元，注销后将无法找回，是否继续？");
            }
            return null;
        });
        api("auth/revoke", r -> {
            refuseWithNetworks(r.user);
            checkCode(r.user, r.need("code"));
            db.getAsJsonArray("users").remove(r.user);
            TOKENS.values().removeIf(id -> id.equals(r.user.get("id").getAsString()));
            return null;
        });

        // real-name verification: one record per user in p6.real_name
        api("real_name/notify", r -> authentication(r.user));
        api("real_name/detail", r -> authentication(r.user));
        api("real_name/expire_verify", r -> {
            if (authentication(r.user).get("stage").getAsInt() == 3) throw new Fail(BAD_REQUEST, "实名认证已过期，请重新认证");
            return null;
        });
        api("real_name/create", r -> {
            JsonObject real = realRecord(r.user);
            real.addProperty("auth_type", "enterprise");
            real.addProperty("step", r.str("stage"));
            return null;
        });
        api("real_name/certified_ent", r -> {
            JsonObject real = realRecord(r.user);
            JsonObject commit = new JsonObject();
            for (String key : new String[]{"real_name", "id_card", "enterprise_name", "number"}) commit.addProperty(key, r.need(key));
            real.addProperty("auth_type", "enterprise");
            real.add("commit_json", commit);
            real.addProperty("stage", 0);
            return null;
        });
        api("real_name/get_certifyId", r -> {
            JsonObject real = realRecord(r.user);
            JsonObject commit = new JsonObject();
            commit.addProperty("real_name", r.need("real_name"));
            commit.addProperty("id_card", r.need("id_card"));
            real.addProperty("auth_type", r.need("auth_type"));
            real.add("commit_json", commit);
            real.addProperty("certify_id", CloudStandIn.newToken());
            JsonObject data = new JsonObject();
            data.add("CertifyId", real.get("certify_id"));
            data.add("id", r.user.get("id"));
            return data;
        });
        api("real_name/fail_commit", r -> {
            JsonObject real = realRecord(r.user);
            real.addProperty("fail_count", (real.has("fail_count") ? real.get("fail_count").getAsInt() : 0) + 1);
            return null;
        });
        api("real_name/create_qrcode", r -> {
            JsonObject real = realRecord(r.user);
            int id = RANDOM.nextInt(90000) + 10000;
            real.addProperty("qrcode_id", id);
            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            data.addProperty("qrcode", "#/real-name/scan?id=" + id);
            return data;
        });
        api("real_name/delete_qrcode", r -> {
            JsonObject real = realRecord(r.user);
            if (!real.has("qrcode_id") || !real.get("qrcode_id").getAsString().equals(r.need("id"))) {
                throw new Fail(NOT_FOUND, "二维码不存在");
            }
            real.remove("qrcode_id");
            return null;
        });

        // old after-sale screens: the record, the dictionaries, and a WeChat pay order that stays unpaid
        // until WeChat reports back (the key api/afterSales/pay is the live v3 pay's too)
        P7Routes.old("afterSales/info", r -> P7Routes.data(afterSale(r.user, r.need("afterSaleId"))));
        P7Routes.old("afterSales/config", r -> P7Routes.data(p6().get("after_sale_config")));
        P7Routes.old("afterSales/pay", r -> {
            JsonObject sale = afterSale(r.user, r.need("bizId"));
            JsonObject check = sale.getAsJsonObject("technicalDetection");
            if (!"2".equals(sale.get("status").getAsString()) || check == null
                    || Double.parseDouble(check.get("money").getAsString()) <= 0) {
                throw new Fail(BAD_REQUEST, "该服务单无需支付");
            }
            JsonObject wechat = p6().getAsJsonObject("wechat_pay");
            JsonObject order = new JsonObject();
            order.add("appid", wechat.get("appid"));
            order.add("partnerid", wechat.get("partnerid"));
            order.addProperty("prepayid", "wx" + CloudStandIn.newToken().substring(0, 28));
            order.addProperty("package", "Sign=WXPay");
            order.addProperty("noncestr", CloudStandIn.newToken().substring(0, 16));
            order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (String key : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
                signed.append(key).append('=').append(order.get(key).getAsString()).append('&');
            }
            order.addProperty("sign", md5(signed.toString()));
            sale.add("prepay_id", order.get("prepayid"));
            sale.addProperty("pay_status", "unpaid");
            return order;
        });
    }

    private static JsonObject afterSale(JsonObject user, String id) {
        JsonObject sale = find(db.getAsJsonArray("after_sales"), "id", id);
        if (sale == null || !sale.get("user_id").getAsString().equals(user.get("id").getAsString())) {
            throw new Fail(NOT_FOUND, "服务单不存在");
        }
        return sale;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format(Locale.ROOT, "%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject p6() {
        return db.getAsJsonObject("p6");
    }

    private static JsonObject user(String id) {
        return find(db.getAsJsonArray("users"), "id", id);
    }

    private static String accountName(JsonObject user) {
        String email = user.has("email") ? user.get("email").getAsString() : "";
        return email.isEmpty() ? user.get("mobile").getAsString() : email;
    }

    /** The account group of this user; a user in none gets a group of its own. */
    private static JsonArray group(JsonObject user) {
        JsonArray groups = p6().getAsJsonArray("account_groups");
        for (JsonElement g : groups) {
            for (JsonElement id : g.getAsJsonArray()) {
                if (id.getAsString().equals(user.get("id").getAsString())) return g.getAsJsonArray();
            }
        }
        JsonArray own = new JsonArray();
        own.add(user.get("id"));
        groups.add(own);
        return own;
    }

    /** A login with is_account_add=1: the account joins the caller's group (and leaves any other). */
    static void addAccount(JsonObject caller, JsonObject added) {
        String id = added.get("id").getAsString();
        if (id.equals(caller.get("id").getAsString())) return;
        for (JsonElement g : p6().getAsJsonArray("account_groups")) {
            JsonArray group = g.getAsJsonArray();
            for (int i = group.size() - 1; i >= 0; i--) {
                if (group.get(i).getAsString().equals(id)) group.remove(i);
            }
        }
        group(caller).add(added.get("id"));
    }

    private static JsonObject member(Req r, String name) {
        for (JsonElement id : group(r.user)) {
            JsonObject u = user(id.getAsString());
            if (u != null && accountName(u).equals(name)) return u;
        }
        throw new Fail(NOT_FOUND, "账号不存在");
    }

    private static JsonObject userView(JsonObject user, String token) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.remove("config");
        view.remove("dealer");
        view.add("user_id", user.get("id"));
        view.addProperty("client_id", token);
        return view;
    }

    private static String email(Req r) {
        String email = r.need("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(BAD_REQUEST, "请输入有效邮箱");
        return email;
    }

    private static String code() {
        return String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
    }

    /** The last code sent to the user's phone (sms/code) or e-mail. */
    private static void checkCode(JsonObject user, String code) {
        String to = user.get("mobile").getAsString().isEmpty() ? user.get("email").getAsString() : user.get("mobile").getAsString();
        if (!code.equals(SMS.get(to))) throw new Fail(WRONG_SECRET, "验证码错误");
        SMS.remove(to);
    }

    private static void refuseWithNetworks(JsonObject user) {
        for (JsonElement n : db.getAsJsonArray("networks")) {
            if (n.getAsJsonObject().get("user_id").getAsString().equals(user.get("id").getAsString())) {
                throw new Fail(HAS_ROUTER, "账号下还有网络，请先删除或移交网络后再注销");
            }
        }
    }

    private static JsonObject realRecord(JsonObject user) {
        JsonArray all = p6().getAsJsonArray("real_name");
        JsonObject real = find(all, "user_id", user.get("id").getAsString());
        if (real == null) {
            real = new JsonObject();
            real.addProperty("user_id", user.get("id").getAsString());
            real.addProperty("stage", -1);
            all.add(real);
        }
        return real;
    }

    /** AuthenticationBean: stage -1 none, 0 in review, 1 verified, 3 expired; config from p6.real_name_config. */
    private static JsonObject authentication(JsonObject user) {
        JsonObject real = realRecord(user);
        int stage = real.get("stage").getAsInt();
        JsonObject data = new JsonObject();
        data.addProperty("business_status", 1);
        data.addProperty("stage", stage);
        data.addProperty("is_real", stage == 1 ? 1 : 0);
        data.addProperty("is_display", 1);
        data.addProperty("headerPopup", stage == -1 ? "1" : "0");
        data.add("config", p6().getAsJsonObject("real_name_config"));
        JsonObject notice = new JsonObject();
        String[] text = stage == -1 ? new String[]{"未实名", "根据相关规定，请完成实名认证", "去认证"}
                : stage == 0 ? new String[]{"审核中", "实名认证资料审核中", "查看"}
                : stage == 3 ? new String[]{"已过期", "实名认证已过期，请重新认证", "重新认证"}
                : new String[]{"已实名", "已完成实名认证", "查看"};
        notice.addProperty("notice", text[0]);
        notice.addProperty("message", text[1]);
        notice.addProperty("button", text[2]);
        notice.addProperty("bottom", "");
        data.add("notice", notice);
        JsonObject rb = new JsonObject();
        rb.addProperty("stage", stage);
        rb.addProperty("auth_type", real.has("auth_type") ? real.get("auth_type").getAsString() : "");
        rb.addProperty("user_id", user.get("id").getAsInt());
        rb.addProperty("is_real", stage == 1 ? "1" : "0");
        if (real.has("commit_json")) rb.add("commit_json", real.get("commit_json"));
        data.add("real", rb);
        data.add("end_time", real.has("end_time") ? real.get("end_time") : null);
        data.add("remarks", new JsonArray());
        return data;
    }
}
