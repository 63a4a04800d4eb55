/*
 * Stand-in for the cloud service's account, e-mail registration, password reset, account revoke and
 * real-name endpoints, the old API's after-sale detail, config, list, application and WeChat pay
 * order (net.Constant afterSales/*, CustomerService/orders, see OldApiRoutes), the old apply form's models, device
 * guarantee and contacts (afterSales/products, afterSales/getGuarantee, contacts/*), the old contractor application
 * (engineer-contractor/apply, kept on its user as "contractor"), the live client's WeChat pay orders for
 * after-sales and business orders, the old sign-in points and exchange (getSignInfo, signDetails,
 * getExchangeDetails, sign/*), business and star income (BusinessIncome/*, Business/checkStarInfo, Data/index,
 * business/star/*) and phone registration (Home/verifyMobile, Home/register), on CloudStandIn. Data: data.json
 * "users" (a "balance" warns before revoke and is the star screen's withdrawable money), "after_sales",
 * "networks" and the "account_services" key (its sign, business_income with days counted back from today,
 * star_routers, after_sale_guarantee, contacts, city_data).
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
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvadex.standin.CloudStandIn.Fail;
import com.obvadex.standin.CloudStandIn.Req;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** RevokeAccountActivity: 3001 (money left) asks before going on to the SMS step; 3002 (routers left) refuses. */
    private static final int HAS_MONEY = 3001;
    private static final int HAS_ROUTER = 3002;

    private AccountRoutes() {
    }

    static void register() {
        // stored accounts of one person: a group of user ids in account_services.account_groups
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
            // The code is only printed to this console and kept in SMS for auth/register/email to
            // compare. Unlike the service, which mails it to the address, nothing is sent here.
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
            JsonObject user = CloudRoutes.newUser("", email, password, email);
            String token = CloudStandIn.newToken();
            TOKENS.put(token, user.get("id").getAsString());
            return userView(user, token);
        });
        openApi("auth/email/forget", r -> {
            String email = email(r);
            if (find(db.getAsJsonArray("users"), "email", email) == null) throw new Fail(NOT_FOUND, "该邮箱未注册");
            // This only logs a console line. No reset mail goes out and no reset code is stored,
            // where the service would send the mail this line names.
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

        // real-name verification: one record per user in account_services.real_name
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
        // until WeChat reports back; api/afterSales/pay is the live v3 pay's key too: the old client sends its
        // session and bizId, the live one (AppPaymentManager, after a page's openPay) the page's {"id"}
        OldApiRoutes.old("afterSales/info", r -> OldApiRoutes.data(afterSale(r.user, r.need("afterSaleId"))));
        OldApiRoutes.old("afterSales/config", r -> OldApiRoutes.data(accountServices().get("after_sale_config")));
        OldApiRoutes.old("CustomerService/orders", r -> {
            String search = r.str("search").trim().toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonElement e : newestFirst(db.getAsJsonArray("after_sales"))) {
                JsonObject sale = e.getAsJsonObject();
                String text = String.join(" ", sale.get("after_sale_number").getAsString(), sale.get("sn").getAsString(),
                        sale.get("mac").getAsString(), sale.get("model").getAsString()).toLowerCase(Locale.ROOT);
                if (mine(sale, r.user) && text.contains(search)) found.add(sale);
            }
            JsonObject list = new JsonObject();
            list.add("afterSales", page(found, r.num("page", 0)));
            return OldApiRoutes.data(list);
        });
        OldApiRoutes.old("afterSales/apply", r -> {
            JsonObject body = JsonParser.parseString(r.need("body")).getAsJsonObject();
            JsonObject other = body.getAsJsonObject("otherInfo");
            JsonArray products = body.getAsJsonArray("products");
            if (other == null || products == null || products.isEmpty()) throw new Fail(BAD_REQUEST, "请添加产品信息");
            JsonObject config = accountServices().getAsJsonObject("after_sale_config");
            JsonArray numbers = new JsonArray();
            for (JsonElement e : products) {
                JsonObject product = e.getAsJsonObject();
                JsonArray kind = product.getAsJsonArray("selectedProducts");
                JsonObject sale = new JsonObject();
                long id = 0;
                int today = 0;
                String day = "AS" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
                for (JsonElement s : db.getAsJsonArray("after_sales")) {
                    id = Math.max(id, s.getAsJsonObject().get("id").getAsLong());
                    if (s.getAsJsonObject().get("after_sale_number").getAsString().startsWith(day)) today++;
                }
                sale.addProperty("id", String.valueOf(id + 1));
                sale.addProperty("user_id", r.user.get("id").getAsString());
                sale.addProperty("repair_method", text(product, "repair_method"));
                sale.addProperty("category", label(config.getAsJsonArray("categories"), kind == null || kind.isEmpty() ? "" : kind.get(0).getAsString()));
                sale.addProperty("model", kind == null || kind.size() < 2 ? "" : kind.get(1).getAsString());
                sale.addProperty("problem_type", label(config.getAsJsonArray("problem_type"), text(product, "trouble_type")));
                sale.addProperty("remark", text(product, "description"));
                sale.addProperty("mac", text(product, "mac"));
                sale.addProperty("sn", "");
                sale.addProperty("image", "");
                sale.addProperty("contacts", text(other, "contact"));
                sale.addProperty("phone", text(other, "mobile"));
                sale.addProperty("address", text(other, "address"));
                sale.addProperty("express_name", text(other, "express_name"));
                sale.addProperty("courier_number", text(other, "express_no"));
                sale.addProperty("created_at", now());
                sale.addProperty("updated_at", now());
                sale.addProperty("after_sale_number", day + String.format(Locale.ROOT, "%03d", today + 1));
                sale.addProperty("status", "0");
                db.getAsJsonArray("after_sales").add(sale);
                numbers.add(sale.get("after_sale_number"));
            }
            return OldApiRoutes.data(numbers);
        });
        // the apply form's model picker: each category with the models of the stand-in's devices of that kind
        OldApiRoutes.old("afterSales/products", r -> {
            JsonArray kinds = new JsonArray();
            for (JsonElement c : accountServices().getAsJsonObject("after_sale_config").getAsJsonArray("categories")) {
                JsonArray models = new JsonArray();
                for (JsonObject product : products()) {
                    JsonObject model = new JsonObject();
                    model.add("value", product.get("productModel"));
                    if (product.get("productType").equals(c.getAsJsonObject().get("label")) && !models.contains(model)) models.add(model);
                }
                JsonObject kind = new JsonObject();
                kind.add("value", c.getAsJsonObject().get("label"));
                kind.add("children", models);
                kinds.add(kind);
            }
            return OldApiRoutes.data(kinds);
        });
        // a device by its SN or MAC: its kind, model, warranty and whether it is still repaired (supportRepair 1:
        // stopped, as the form reads it); no "extra" for a device the stand-in doesn't know
        OldApiRoutes.old("afterSales/getGuarantee", r -> {
            JsonObject rules = accountServices().getAsJsonObject("after_sale_guarantee");
            JsonObject answer = new JsonObject();
            answer.add("repair_method", rules.get("repair_method"));
            String code = plain(r.need("code"));
            for (JsonObject product : products()) {
                String sn = product.get("sn").getAsString();
                String mac = product.get("mac").getAsString();
                if (!code.equals(plain(sn)) && !code.equals(plain(mac))) continue;
                JsonObject until = rules.getAsJsonObject("warranty_until");
                String date = until.has(sn) ? until.get(sn).getAsString() : text(until, mac);
                JsonObject extra = new JsonObject();
                extra.add("productType", product.get("productType"));
                extra.add("productModel", product.get("productModel"));
                extra.addProperty("supportRepair", rules.getAsJsonArray("repair_stopped").contains(product.get("productModel")) ? 1 : 0);
                extra.addProperty("isWarranty", !date.isEmpty() && !LocalDate.parse(date).isBefore(LocalDate.now()) ? 1 : 0);
                answer.add("extra", extra);
                break;
            }
            return answer;
        });
        OldApiRoutes.old("contacts/index", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : accountServices().getAsJsonArray("contacts")) {
                if (mine(e.getAsJsonObject(), r.user)) mine.add(e);
            }
            return OldApiRoutes.data(mine);
        });
        OldApiRoutes.old("contacts/store", r -> {
            JsonObject form = JsonParser.parseString(r.need("bean")).getAsJsonObject();
            JsonArray contacts = accountServices().getAsJsonArray("contacts");
            JsonObject contact = new JsonObject();
            contact.addProperty("id", ForumRoutes.nextId(contacts, "id"));
            contact.add("user_id", r.user.get("id"));
            contacts.add(fillContact(contact, form));
            return OldApiRoutes.data(contact);
        });
        OldApiRoutes.old("contacts/update", r -> {
            JsonObject form = JsonParser.parseString(r.need("bean")).getAsJsonObject();
            return OldApiRoutes.data(fillContact(myContact(r.user, text(form, "id")), form));
        });
        OldApiRoutes.old("contacts/delete", r -> {
            accountServices().getAsJsonArray("contacts").remove(myContact(r.user, r.need("contactId")));
            return OldApiRoutes.data(null);
        });
        OldApiRoutes.old("contacts/city-data", r -> OldApiRoutes.data(accountServices().get("city_data")));
        // the old contractor form (view.assist): the caller's application, answered with code 200 as its readers read
        CloudStandIn.open("api/engineer-contractor/apply", r -> {
            JsonObject user = user(String.valueOf(TOKENS.get(r.str("clientId"))));
            if (user == null) return contractorAnswer(CloudStandIn.NOT_LOGGED_IN, "登录状态已失效，请重新登录", null);
            if (!"POST".equals(r.method)) {
                return user.has("contractor") ? contractorAnswer(200, "success", user.get("contractor"))
                        : contractorAnswer(NOT_FOUND, "尚未申请", null);
            }
            JsonObject form = JsonParser.parseString(r.need("bean")).getAsJsonObject();
            String code = text(form, "invitation_code");
            JsonObject inviter = code.isEmpty() ? null : find(db.getAsJsonArray("users"), "account_code", code);
            if (!code.isEmpty() && inviter == null) return contractorAnswer(BAD_REQUEST, "邀请码不存在", null);
            if (text(form, "name").isEmpty()) return contractorAnswer(BAD_REQUEST, "公司名称不能为空", null);
            JsonObject apply = new JsonObject();
            apply.add("id", user.get("id"));
            apply.add("mobile", user.get("mobile"));
            apply.addProperty("name", text(form, "name"));
            apply.addProperty("invitation_code", code);
            apply.addProperty("role", form.has("role") ? form.get("role").getAsInt() : 0);
            apply.addProperty("status", inviter == null ? 0 : 3);
            apply.addProperty("staff_title", inviter == null ? "官方工作人员" : inviter.get("nickname").getAsString());
            apply.addProperty("qr_code", "{base}img/wechat-" + (inviter == null ? "official" : inviter.get("id").getAsString()) + ".png");
            user.add("contractor", apply);
            JsonObject staff = new JsonObject();
            staff.add("qr_code", apply.get("qr_code"));
            staff.add("staff_title", apply.get("staff_title"));
            return contractorAnswer(200, "success", staff);
        });
        CloudStandIn.Handler oldPay = OldApiRoutes.session(r -> afterSalePay(r.user, r.need("bizId")));
        CloudStandIn.open("api/afterSales/pay", r -> {
            if (r.version.isEmpty()) return oldPay.handle(r);
            if (r.user == null) throw new Fail(CloudStandIn.NOT_LOGGED_IN, "登录状态已失效，请重新登录");
            return afterSalePay(r.user, r.need("id"));
        });
        // live business orders paid from a page (AppPaymentManager: order_no, pay_type "wx"); they stay unpaid
        api("business/business_pay", r -> {
            JsonObject order = find(accountServices().getAsJsonArray("business_orders"), "order_no", r.need("order_no"));
            if (order == null || !order.get("user_id").getAsString().equals(r.user.get("id").getAsString())) {
                throw new Fail(NOT_FOUND, "订单不存在");
            }
            if (!"unpaid".equals(order.get("pay_status").getAsString())) throw new Fail(BAD_REQUEST, "订单已支付");
            if (!"wx".equals(r.need("pay_type"))) throw new Fail(BAD_REQUEST, "不支持的支付方式");
            JsonObject wechat = wechatOrder();
            order.add("prepay_id", wechat.get("prepayid"));
            return wechat;
        });

        oldSignIn();
        oldBusinessIncome();
        oldRegister();
    }

    private static JsonObject afterSalePay(JsonObject user, String id) {
        JsonObject sale = afterSale(user, id);
        JsonObject check = sale.getAsJsonObject("technicalDetection");
        if (!"2".equals(sale.get("status").getAsString()) || check == null
                || Double.parseDouble(check.get("money").getAsString()) <= 0) {
            throw new Fail(BAD_REQUEST, "该服务单无需支付");
        }
        JsonObject order = wechatOrder();
        sale.add("prepay_id", order.get("prepayid"));
        sale.addProperty("pay_status", "unpaid");
        return order;
    }

    /** A signed WeChat pay request (appid, partnerid, prepayid, package, noncestr, timestamp, sign). */
    private static JsonObject wechatOrder() {
        JsonObject wechat = accountServices().getAsJsonObject("wechat_pay");
        JsonObject order = new JsonObject();
        order.add("appid", wechat.get("appid"));
        order.add("partnerid", wechat.get("partnerid"));
        // The prepayid is cut from a fresh local token instead of being obtained from WeChat Pay's
        // order API. So WeChat itself holds no order under this id.
        order.addProperty("prepayid", "wx" + CloudStandIn.newToken().substring(0, 28));
        order.addProperty("package", "Sign=WXPay");
        order.addProperty("noncestr", CloudStandIn.newToken().substring(0, 16));
        order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (String key : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
            signed.append(key).append('=').append(order.get(key).getAsString()).append('&');
        }
        order.addProperty("sign", md5(signed.toString()));
        return order;
    }

    /** Old sign-in: the day's sign and its streak (rewards by day in account_services.sign.rewards), points history, goods exchange. */
    private static void oldSignIn() {
        OldApiRoutes.old("getSignInfo", r -> {
            JsonObject sign = signRecord(r.user);
            String today = LocalDate.now().toString();
            boolean signs = "1".equals(r.str("type")) && !today.equals(sign.get("last_sign").getAsString());
            if (signs) {
                boolean streak = LocalDate.now().minusDays(1).toString().equals(sign.get("last_sign").getAsString());
                int days = streak ? sign.get("days").getAsInt() % 7 + 1 : 1;
                int reward = signData().getAsJsonArray("rewards").get(days - 1).getAsInt();
                sign.addProperty("days", days);
                sign.addProperty("last_sign", today);
                pointsChange(r.user, sign, "签到", 0, reward);
            }
            JsonObject d = new JsonObject();
            d.addProperty("sign_status", signs);
            d.addProperty("is_sign", today.equals(sign.get("last_sign").getAsString()));
            d.add("point", sign.get("point"));
            d.add("days", sign.get("days"));
            d.addProperty("has_free", !today.equals(sign.get("free_draw").getAsString()));
            JsonArray history = new JsonArray();
            for (int i = 1; i <= 7; i++) history.add(i <= sign.get("days").getAsInt() ? 1 : 0);
            d.add("history", history);
            return OldApiRoutes.data(d);
        });
        // num: -1 every change, 0 points earned, 1 points spent
        OldApiRoutes.old("signDetails", r -> {
            int type = r.num("num", -1);
            JsonArray mine = new JsonArray();
            for (JsonElement e : signData().getAsJsonArray("details")) {
                JsonObject o = e.getAsJsonObject();
                if (mine(o, r.user) && (type == -1 || o.get("type").getAsInt() == type)) mine.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("point", signRecord(r.user).get("point"));
            d.add("details", page(newestFirst(mine), r.num("page", 0)));
            return OldApiRoutes.data(d);
        });
        OldApiRoutes.old("getExchangeDetails", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : signData().getAsJsonArray("exchanges")) {
                if (mine(e.getAsJsonObject(), r.user)) mine.add(e);
            }
            return OldApiRoutes.data(page(newestFirst(mine), r.num("page", 0)));
        });
        OldApiRoutes.old("sign/kindExchange", r -> {
            exchange(r, r.need("goodsId"), false);
            return null;
        });
        OldApiRoutes.old("sign/exchange", r -> {
            JsonObject record = exchange(r, r.need("goodsId"), true);
            record.addProperty("receiver", r.need("name"));
            record.addProperty("mobile", r.need("mobile"));
            record.addProperty("address", r.need("address"));
            return null;
        });
    }

    /** The goods (by name, as the shop page names them) for the caller's points; a physical one is sent to an address. */
    private static JsonObject exchange(Req r, String name, boolean physical) {
        JsonObject goods = find(signData().getAsJsonArray("goods"), "name", name);
        if (goods == null) throw new Fail(NOT_FOUND, "商品不存在");
        if (goods.has("physical") && goods.get("physical").getAsBoolean() != physical) {
            throw new Fail(BAD_REQUEST, physical ? "虚拟商品无需填写收货地址" : "实物商品请填写收货地址");
        }
        JsonObject sign = signRecord(r.user);
        int cost = goods.get("point").getAsInt();
        if (sign.get("point").getAsInt() < cost) throw new Fail(BAD_REQUEST, "积分不足");
        pointsChange(r.user, sign, "兑换" + name, 1, cost);
        JsonObject record = new JsonObject();
        record.add("user_id", r.user.get("id"));
        record.addProperty("name", name);
        record.addProperty("sign", cost);
        record.addProperty("created_at", now());
        signData().getAsJsonArray("exchanges").add(record);
        return record;
    }

    private static void pointsChange(JsonObject user, JsonObject sign, String way, int type, int points) {
        sign.addProperty("point", sign.get("point").getAsInt() + (type == 0 ? points : -points));
        JsonObject detail = new JsonObject();
        detail.add("user_id", user.get("id"));
        detail.addProperty("way", way);
        detail.addProperty("type", type);
        detail.addProperty("opera_point", points);
        detail.addProperty("created_at", now());
        signData().getAsJsonArray("details").add(detail);
    }

    private static JsonObject signData() {
        return accountServices().getAsJsonObject("sign");
    }

    /** The caller's points and streak; a user without one starts at 0. */
    private static JsonObject signRecord(JsonObject user) {
        JsonArray users = signData().getAsJsonArray("users");
        JsonObject sign = find(users, "user_id", user.get("id").getAsString());
        if (sign == null) {
            sign = new JsonObject();
            sign.addProperty("user_id", user.get("id").getAsString());
            sign.addProperty("point", 0);
            sign.addProperty("days", 0);
            sign.addProperty("last_sign", "");
            sign.addProperty("free_draw", "");
            users.add(sign);
        }
        return sign;
    }

    /** Income of the caller's businesses (account_services.business_income, each "days_ago" from today) and the star business's routers. */
    private static void oldBusinessIncome() {
        OldApiRoutes.old("BusinessIncome/totalMoney", r -> {
            JsonObject d = new JsonObject();
            JsonObject detail = new JsonObject();
            double[] all = new double[2];
            for (String business : new String[]{"wechat", "success", "star", "red_packet"}) {
                double[] sum = income(r.user, business, null);
                JsonObject b = new JsonObject();
                b.addProperty("total", sum[0]);
                b.addProperty("yesterday", sum[1]);
                detail.add(business, b);
                all[0] += sum[0];
                all[1] += sum[1];
            }
            d.addProperty("total", round(all[0]));
            d.addProperty("yesterday", round(all[1]));
            d.add("business_detail", detail);
            return OldApiRoutes.data(d);
        });
        // the my-business screen's other loads: the star check, the businesses' totals (bus_stat), URL security and the bandwidth business
        OldApiRoutes.old("Business/checkStarInfo", r -> {
            JsonObject d = new JsonObject();
            d.add("no", new JsonArray());
            d.addProperty("estimate", money(income(r.user, "star", null)[1]));
            return OldApiRoutes.data(d);
        });
        OldApiRoutes.old("Data/index", r -> {
            JsonObject stat = new JsonObject();
            for (String business : new String[]{"miner", "red_packet", "star", "success", "wechat"}) {
                stat.addProperty(business, income(r.user, business, null)[0]);
            }
            JsonObject d = new JsonObject();
            d.add("user_id", r.user.get("id"));
            d.add("email", r.user.get("email"));
            d.add("bus_stat", stat);
            return OldApiRoutes.data(d);
        });
        // URL security: none of the stand-in's routers has it on
        OldApiRoutes.old("Business/cloudSecurity", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("stop_yes_router", 0);
            d.addProperty("differ_day", 0);
            return OldApiRoutes.data(d);
        });
        OldApiRoutes.old("BusinessIncome/twinkleBandwidth", r -> {
            List<JsonObject> twinkle = incomeOf(r.user, "twinkle", null);
            JsonObject d = new JsonObject();
            d.addProperty("twinkle_count", twinkle.stream().map(o -> o.get("gwid").getAsString()).distinct().count());
            d.addProperty("twinkle_not_mobile", income(r.user, "twinkle", null)[0]);
            d.addProperty("twinkle_mobile", 0);
            d.addProperty("search_year", String.valueOf(LocalDate.now().getYear()));
            return OldApiRoutes.data(d);
        });
        OldApiRoutes.old("business/star/income", r -> {
            double[] sum = income(r.user, "star", null);
            JsonArray history = new JsonArray();
            for (int ago = 7; ago >= 1; ago--) {
                double day = 0;
                for (JsonObject o : incomeOf(r.user, "star", null)) if (o.get("days_ago").getAsInt() == ago) day += o.get("value").getAsDouble();
                JsonObject h = new JsonObject();
                h.addProperty("date", LocalDate.now().minusDays(ago).format(DateTimeFormatter.ofPattern("MM-dd")));
                h.addProperty("value", money(day));
                history.add(h);
            }
            JsonObject d = new JsonObject();
            d.addProperty("yesterdayIncome", money(sum[1]));
            d.addProperty("totalIncome", money(sum[0]));
            d.addProperty("user_money", r.user.has("balance") ? r.user.get("balance").getAsString() : "0.00");
            d.addProperty("hasHistoryIncome", incomeOf(r.user, "star", null).isEmpty() ? 0 : 1);
            d.add("historyIncome", history);
            return OldApiRoutes.data(d);
        });
        // the income of the opened routers; the app sends the router (gwid) as startTime and the order as endTime
        OldApiRoutes.old("business/star/incomeList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject router : starRouters(r.user)) {
                if (router.get("status").getAsInt() != 1) continue;
                if (!r.str("startTime").isEmpty() && !r.str("startTime").equals(router.get("gwid").getAsString())) continue;
                list.add(router);
            }
            Comparator<JsonObject> byMoney = Comparator.comparingDouble(o -> o.get("money").getAsDouble());
            list.sort("asc".equals(r.str("endTime")) ? byMoney : byMoney.reversed());
            return starPage(r, list);
        });
        // pageSize carries the status filter (1 opened, 2 not opened, other values every router) and type the router
        OldApiRoutes.old("business/star/routerList", r -> {
            String key = r.str("key").toLowerCase(Locale.ROOT);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject router : starRouters(r.user)) {
                int status = r.num("pageSize", 0);
                if ((status == 1 || status == 2) && router.get("status").getAsInt() != status) continue;
                if (!r.str("type").isEmpty() && !r.str("type").equals(router.get("gwid").getAsString())) continue;
                if (!key.isEmpty() && !(router.get("remark").getAsString() + " " + router.get("gwid").getAsString()).toLowerCase(Locale.ROOT).contains(key)) continue;
                list.add(router);
            }
            return starPage(r, list);
        });
    }

    /** StarBusinessResult.Data: every router of the caller and the opened ones counted, and one page of 15 of the list. */
    private static JsonObject starPage(Req r, List<JsonObject> list) {
        int open = 0;
        List<JsonObject> all = starRouters(r.user);
        for (JsonObject o : all) if (o.get("status").getAsInt() == 1) open++;
        JsonArray rows = new JsonArray();
        list.forEach(rows::add);
        JsonObject d = new JsonObject();
        d.addProperty("total", all.size());
        d.addProperty("open", open);
        d.add("list", page(rows, r.num("page", 0)));
        return OldApiRoutes.data(d);
    }

    /** StarBusinessModel of each of the caller's routers: account_services.star_routers says its star status (2, not opened, when absent). */
    private static List<JsonObject> starRouters(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("networks")) {
            JsonObject n = e.getAsJsonObject();
            if (!n.get("user_id").getAsString().equals(user.get("id").getAsString())) continue;
            String gwid = n.get("gwid").getAsString();
            JsonObject star = find(accountServices().getAsJsonArray("star_routers"), "gwid", gwid);
            JsonObject m = new JsonObject();
            m.addProperty("gwid", gwid);
            m.add("remark", n.get("remark"));
            m.add("img_path", n.get("router_image"));
            m.add("online_status", n.get("status"));
            m.addProperty("status", star == null ? 2 : star.get("status").getAsInt());
            for (String f : new String[]{"agree", "application_close", "opera", "reason"}) {
                if (star != null && star.has(f)) m.add(f, star.get(f));
            }
            double[] sum = income(user, "star", gwid);
            double today = 0;
            for (JsonObject o : incomeOf(user, "star", gwid)) if (o.get("days_ago").getAsInt() == 0) today += o.get("value").getAsDouble();
            m.addProperty("money", sum[0]);
            m.addProperty("predict_money", round(today));
            m.addProperty("adjust_money", 0);
            list.add(m);
        }
        return list;
    }

    private static List<JsonObject> incomeOf(JsonObject user, String business, String gwid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : accountServices().getAsJsonArray("business_income")) {
            JsonObject o = e.getAsJsonObject();
            if (mine(o, user) && o.get("business").getAsString().equals(business)
                    && (gwid == null || gwid.equals(o.get("gwid").getAsString()))) list.add(o);
        }
        return list;
    }

    /** [settled total, yesterday's]; today's income (days_ago 0) is still an estimate. */
    private static double[] income(JsonObject user, String business, String gwid) {
        double[] sum = new double[2];
        for (JsonObject o : incomeOf(user, business, gwid)) {
            int ago = o.get("days_ago").getAsInt();
            if (ago > 0) sum[0] += o.get("value").getAsDouble();
            if (ago == 1) sum[1] += o.get("value").getAsDouble();
        }
        sum[0] = round(sum[0]);
        sum[1] = round(sum[1]);
        return sum;
    }

    /** Old phone registration: an SMS code of 4 digits to a phone not yet registered, then the account. */
    private static void oldRegister() {
        OldApiRoutes.oldOpen("Home/verifyMobile", r -> {
            String phone = r.need("phone");
            if (find(db.getAsJsonArray("users"), "mobile", phone) != null) throw new Fail(BAD_REQUEST, "该手机号已注册");
            SMS.put(phone, String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10_000)));
            // The four-digit code is printed to this console and kept in SMS rather than texted to
            // the phone, unlike the service.
            System.out.println("[cloud stand-in] SMS code for " + phone + " (register): " + SMS.get(phone));
            return null;
        });
        OldApiRoutes.oldOpen("Home/register", r -> {
            String phone = r.need("phone");
            String account = r.str("account").trim();
            if (!r.need("code").equals(SMS.get(phone))) throw new Fail(WRONG_SECRET, "验证码错误");
            if (!r.need("pwd").equals(r.str("pwdConf"))) throw new Fail(BAD_REQUEST, "两次密码输入不一致");
            JsonArray users = db.getAsJsonArray("users");
            if (find(users, "mobile", phone) != null) throw new Fail(BAD_REQUEST, "该手机号已注册");
            if (!account.isEmpty() && find(users, "email", account) != null) throw new Fail(BAD_REQUEST, "该邮箱已注册");
            SMS.remove(phone);
            CloudRoutes.newUser(phone, account, r.need("pwd"), account.isEmpty() ? phone : account);
            return null;
        });
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** The value of the dictionary entry with this label, "0" for none. */
    private static String label(JsonArray dictionary, String label) {
        JsonObject entry = find(dictionary, "label", label);
        return entry == null ? "0" : entry.get("value").getAsString();
    }

    private static CloudStandIn.Raw contractorAnswer(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return new CloudStandIn.Raw("application/json; charset=utf-8", CloudStandIn.expand(CloudStandIn.GSON.toJson(o)));
    }

    /** The stand-in's routers (bound and waiting) and APs as after-sale products: productType (a category label), productModel, sn, mac. */
    private static List<JsonObject> products() {
        List<JsonObject> all = new ArrayList<>();
        for (String[] kind : new String[][]{{"networks", "model", "路由器"}, {"pending_networks", "model", "路由器"}, {"aps", "ap_model", "无线AP"}}) {
            for (JsonElement e : db.getAsJsonArray(kind[0])) {
                JsonObject device = e.getAsJsonObject();
                JsonObject product = new JsonObject();
                product.addProperty("productType", kind[2]);
                product.add("productModel", device.get(kind[1]));
                product.addProperty("sn", text(device, "sn"));
                product.addProperty("mac", text(device, "mac"));
                all.add(product);
            }
        }
        return all;
    }

    /** An SN or MAC as typed or scanned, without case or separators. */
    private static String plain(String code) {
        return code.replaceAll("[:\\-\\s]", "").toLowerCase(Locale.ROOT);
    }

    private static JsonObject fillContact(JsonObject contact, JsonObject form) {
        for (String field : new String[]{"name", "phone", "province", "city", "county", "address"}) {
            if (text(form, field).trim().isEmpty()) throw new Fail(BAD_REQUEST, "请填写完整的联系人信息");
            contact.addProperty(field, text(form, field).trim());
        }
        return contact;
    }

    private static JsonObject myContact(JsonObject user, String id) {
        for (JsonElement e : accountServices().getAsJsonArray("contacts")) {
            JsonObject contact = e.getAsJsonObject();
            if (contact.get("id").getAsString().equals(id) && mine(contact, user)) return contact;
        }
        throw new Fail(NOT_FOUND, "地址不存在");
    }

    private static boolean mine(JsonObject o, JsonObject user) {
        return o.get("user_id").getAsString().equals(user.get("id").getAsString());
    }

    private static JsonArray newestFirst(JsonArray list) {
        List<JsonObject> sorted = new ArrayList<>();
        list.forEach(e -> sorted.add(e.getAsJsonObject()));
        sorted.sort(Comparator.comparing((JsonObject o) -> o.get("created_at").getAsString()).reversed());
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return out;
    }

    /** Page (counted from 0) of 15. */
    private static JsonArray page(JsonArray list, int page) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, page) * 15; i < list.size() && out.size() < 15; i++) out.add(list.get(i));
        return out;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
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

    private static JsonObject accountServices() {
        return db.getAsJsonObject("account_services");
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
        JsonArray groups = accountServices().getAsJsonArray("account_groups");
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
        for (JsonElement g : accountServices().getAsJsonArray("account_groups")) {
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
        JsonArray all = accountServices().getAsJsonArray("real_name");
        JsonObject real = find(all, "user_id", user.get("id").getAsString());
        if (real == null) {
            real = new JsonObject();
            real.addProperty("user_id", user.get("id").getAsString());
            real.addProperty("stage", -1);
            all.add(real);
        }
        return real;
    }

    /** AuthenticationBean: stage -1 none, 0 in review, 1 verified, 3 expired; config from account_services.real_name_config. */
    private static JsonObject authentication(JsonObject user) {
        JsonObject real = realRecord(user);
        int stage = real.get("stage").getAsInt();
        JsonObject data = new JsonObject();
        data.addProperty("business_status", 1);
        data.addProperty("stage", stage);
        data.addProperty("is_real", stage == 1 ? 1 : 0);
        data.addProperty("is_display", 1);
        data.addProperty("headerPopup", stage == -1 ? "1" : "0");
        data.add("config", accountServices().getAsJsonObject("real_name_config"));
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
