/*
 * Every method builds but does not send its request: callers enqueue or execute the returned Call,
 * except articleComment, which enqueues itself. Cloud and forum calls go through request() or
 * upload(), which read the stored clientId and base domain on each call, so changes to either
 * apply to the next request. Router calls go through router() or routerCall(), which post JSON to
 * the router and carry its session cookie instead of a clientId. Parameters are name/value pairs
 * turned to text by the single set of rules in text(), so the same kind of value is encoded alike
 * everywhere.
 */
package com.obvadex.ecloud.net;

import com.google.gson.Gson;
import com.obvadex.ecloud.model.ArticleCommentBean;
import com.obvadex.ecloud.model.CloudBackupBean;
import com.obvadex.ecloud.model.CloudBackupSettingBean;
import com.obvadex.ecloud.model.ContractorRecruitmentBean;
import com.obvadex.ecloud.model.ContactsBean;
import com.obvadex.ecloud.model.FlowControlBean;
import com.obvadex.ecloud.model.ForumDetailsItemBean;
import com.obvadex.ecloud.model.HbBean;
import com.obvadex.ecloud.model.ProtocolControlBean;
import com.obvadex.ecloud.model.ReportInfo;
import com.obvadex.ecloud.model.RouterModeBean;
import com.obvadex.ecloud.model.SpeedLimitBean;
import com.obvadex.ecloud.model.result.ArticleCommentResult;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.view.main.more_than_enough.ProViewHolder;
import com.obvadex.ecloud.view.network.ap.ApListPresenter;
import com.obvadex.ecloud.view.network.route.RouteStatus;
import com.obvadex.ecloud.view.network.route.TerminalOrder;
import com.obvadex.ecloud.view.network.route.chart.ChartActivity;
import com.obvadex.ecloud.view.network.route.terminal.SpeedLimitType;
import com.obvadex.ecloud.view.network.route.terminal.control.InternetControlType;
import com.obvadex.ecloud.view.tool.fast_configure.RouteVersion;
import com.telrotec.common.network.RequestType;
import com.telrotec.common.utils.EnvironmentUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The older screens' client of the cloud, the forum and the router's local web interface. Each
 * method builds one request to a URL of {@link Constant} from its arguments and returns the Call
 * for the caller to enqueue (usually with a {@link UICallback}).
 * <p>
 * The hosts written in Constant are not used as such: every URL keeps its path and query but is
 * sent to the app's stored domain ({@link EnvironmentUtils#getBaseUrl()}), and router calls go to
 * the router address of {@link RequestType#LOCAL}. Requests carry the signed-in clientId: appended
 * where the URL ends in "clientId=", else as a parameter.
 */
public class ECloudClient {

    /**
     * Content type of the router's JSON bodies; cloud requests use form or multipart encoding
     * instead.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Parameter name of the signed-in id, used both for the URL-suffix check and as the added form
     * or query field.
     */
    private static final String CLIENT_ID = "clientId";

    /**
     * Created lazily by getInstance() and kept for the process, so every caller shares the one
     * OkHttpClient below.
     */
    private static ECloudClient instance;

    /**
     * These timeouts apply to every call here, router calls and downloads included: 15 s to
     * connect and 30 s for each read or write, counted between bytes rather than for the whole
     * transfer, so a long download does not time out while data keeps arriving.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * One Gson, thread-safe and reused, both to serialize object parameters in text() and to parse
     * the answer in articleComment.
     */
    private final Gson gson = new Gson();

    /**
     * synchronized makes the null check and the assignment one step, so two threads calling first
     * at once still get the same instance.
     */
    public static synchronized ECloudClient getInstance() {
        if (instance == null) {
            instance = new ECloudClient();
        }
        return instance;
    }

    /**
     * get and post differ only in where request() puts the pairs: the URL query or a form body.
     */
    private Call get(String url, Object... params) {
        return request(url, false, params);
    }

    private Call post(String url, Object... params) {
        return request(url, true, params);
    }

    /**
     * params are name/value pairs; a null value is left out.
     */
    private Call request(String url, boolean post, Object... params) {
        // Read on every call, so signing in or out takes effect on the next request; null means no
        // one is signed in.
        String clientId = CachePreferences.getClientId();
        // A URL ending in the bare key gets the id appended as its value; example: a URL ending
        // ?clientId= becomes ?clientId=42 for id 42, and with no id the empty value stays.
        if (url.endsWith(CLIENT_ID + "=")) {
            url += clientId == null ? "" : clientId;
        }
        // Rebase onto the stored domain after the id is appended, so the appended value is parsed
        // and encoded together with the rest of the query.
        HttpUrl.Builder address = onStoredDomain(url).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        // contains, not endsWith: a URL that already carries clientId= anywhere, filled or not,
        // gets no second copy, which is also what stops the appended case above from adding one.
        boolean hasClientId = url.contains(CLIENT_ID + "=");
        // With no id nothing is added and the request goes out without one; for a POST the id is
        // the first form field, for a GET it is appended after the URL's own query.
        if (!hasClientId && clientId != null) {
            if (post) form.add(CLIENT_ID, clientId);
            else address.addQueryParameter(CLIENT_ID, clientId);
        }
        // Pairs are read two at a time; an odd trailing name has no value and is ignored. Example:
        // ("a", 1, "b") sends only a=1.
        for (int i = 0; i + 1 < params.length; i += 2) {
            // A null value drops the whole pair, so optional filters such as a null keyword are
            // left out of the request entirely.
            if (params[i + 1] == null) continue;
            // Names must be Strings; any other type here throws ClassCastException when the call
            // is built, not when it is sent.
            String name = (String) params[i];
            String value = text(params[i + 1]);
            // Both builders append rather than replace, so a name already in the URL's query, or
            // given twice, is sent twice.
            if (post) form.add(name, value);
            else address.addQueryParameter(name, value);
        }
        Request.Builder request = new Request.Builder().url(address.build());
        // A POST always has a form body, even an empty one when there is no id and no pairs; a GET
        // never has one.
        if (post) request.post(form.build());
        return client.newCall(request.build());
    }

    private Call upload(String url, File file, Object... params) {
        // The file part comes first, named file and sent as raw bytes under the file's own name;
        // OkHttp streams it from disk when the body is written, so the file must still exist and
        // be readable when the call is sent, not just when it is built.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        String clientId = CachePreferences.getClientId();
        // Unlike request(), the URL is not checked for a trailing clientId=; the id travels only
        // as a form part, and only when someone is signed in.
        if (clientId != null) body.addFormDataPart(CLIENT_ID, clientId);
        // Same pair rules as request(): an odd trailing name is ignored and a null value skips its
        // pair.
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) body.addFormDataPart((String) params[i], text(params[i + 1]));
        }
        // Always a POST, rebased onto the stored domain like every cloud call.
        return client.newCall(new Request.Builder().url(onStoredDomain(url)).post(body.build()).build());
    }

    /**
     * The URL with the scheme, host and port of the stored domain.
     */
    private static HttpUrl onStoredDomain(String url) {
        // Both strings are parsed with HttpUrl.get, which throws IllegalArgumentException for
        // anything not an http or https URL, so a bad stored domain fails at build time for every
        // cloud call.
        HttpUrl base = HttpUrl.get(EnvironmentUtils.getBaseUrl());
        // Only scheme, host and port are taken from the base; its path is dropped. Example: a URL
        // over http on port 8080, with an https base on its default port, comes out https on port
        // 443 with the same path and query.
        return HttpUrl.get(url).newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    private String text(Object value) {
        // The order of checks decides the encoding: plain types first, Gson last for whatever is
        // left.
        if (value instanceof String) return (String) value;
        // Example: apLocation(gwid, true, mac) sends status=1, and false sends 0.
        if (value instanceof Boolean) return (Boolean) value ? "1" : "0";
        // Integers and longs print as plain digits (a long fid 12 sends 12), so long and String
        // overloads give the same text for the same number; a Double always shows a decimal point,
        // so 2.0 goes as 2.0.
        if (value instanceof Number) return value.toString();
        // An enum goes by its constant name in lower case, with Locale.ROOT so the result does not
        // depend on the device language; a constant named TIME_DESC goes as time_desc.
        if (value instanceof Enum) return ((Enum<?>) value).name().toLowerCase(Locale.ROOT);
        // org.json values are sent as their own JSON text; passed to Gson they would be serialized
        // by their fields instead.
        if (value instanceof JSONArray || value instanceof JSONObject) return value.toString();
        // Everything else becomes Gson JSON: a List of strings a and b becomes ["a","b"], a List
        // of 1 and 2 becomes [1,2], a map or bean becomes an object; Gson's default settings leave
        // null fields out.
        return gson.toJson(value);
    }

    /**
     * One call of the router's local API ("Action/call"): func_name and action pick the
     * operation, param (a JSON object, or null) carries its data.
     */
    private Call router(String cookie, String funcName, String action, String param) {
        try {
            JSONObject body = new JSONObject();
            body.put("func_name", funcName);
            body.put("action", action);
            // param is parsed, not copied as text, so it lands as a nested object; it must be JSON
            // object text, and null becomes an empty object. Example: isQ80OrQ50 sends param
            // {"TYPE":"verinfo"}.
            body.put("param", param == null ? new JSONObject() : new JSONObject(param));
            return routerCall("Action/call", cookie, body.toString());
        } catch (JSONException e) {
            // Malformed param text fails at once on the caller's thread, before any Call exists,
            // with the bad text as the message.
            throw new IllegalArgumentException(param, e);
        }
    }

    private Call routerCall(String path, String cookie, String json) {
        // Router calls skip onStoredDomain and the clientId: the address is the LOCAL domain with
        // path joined on as plain text, so any separator between them has to come from the domain
        // itself.
        Request.Builder request = new Request.Builder()
                .url(RequestType.LOCAL.getDomain() + path)
                .post(RequestBody.create(JSON, json));
        // loginRemoteControl passes null here, since it is the call that obtains the cookie.
        if (cookie != null) request.header("Cookie", cookie);
        return client.newCall(request.build());
    }

    /**
     * Logs in to the router; the answer's Set-Cookie opens the session.
     */
    public Call loginRemoteControl(String username, String password) {
        try {
            JSONObject body = new JSONObject();
            body.put("username", username);
            // org.json drops a key whose value is null, so a null username or password sends no
            // such field at all.
            body.put("passwd", password);
            return routerCall("Action/login", null, body.toString());
        } catch (JSONException e) {
            // With literal names and String values put cannot throw here; the catch only satisfies
            // the checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The router's start page; its X-Support-wifi header tells whether it can be set up here.
     */
    public Call isSet(String cookie) {
        // A plain GET of the domain root rather than an Action call, so it bypasses router(); the
        // cookie is set as given, so it must come from a successful login.
        return client.newCall(new Request.Builder().url(RequestType.LOCAL.getDomain()).header("Cookie", cookie).build());
    }

    /**
     * Takes the cookie as an argument rather than reading RouteVersion like the router calls
     * below; the version info arrives in the answer body.
     */
    public Call isQ80OrQ50(String cookie) {
        return router(cookie, "sysstat", "show", "{\"TYPE\":\"verinfo\"}");
    }

    /**
     * These router calls read the cookie from RouteVersion at the moment they are built, so it
     * must be stored there first; a Call built earlier keeps the cookie it was built with.
     */
    public Call loadWanSet() {
        return router(RouteVersion.getInstance().getCookie(), "wan", "show", null);
    }

    /**
     * The one-argument setWan edits the router directly; the two-argument setWan further down goes
     * to the cloud with a gwid instead.
     */
    public Call setWan(String json) {
        return router(RouteVersion.getInstance().getCookie(), "wan", "edit", json);
    }

    /**
     * show calls pass no param, so the router receives param {}.
     */
    public Call loadLan() {
        return router(RouteVersion.getInstance().getCookie(), "lan", "show", null);
    }

    public Call setLan(String json) {
        return router(RouteVersion.getInstance().getCookie(), "lan", "edit", json);
    }

    public Call loadWiFiSetting() {
        return router(RouteVersion.getInstance().getCookie(), "wireless", "show", null);
    }

    public Call setWiFi(String json) {
        return router(RouteVersion.getInstance().getCookie(), "wireless", "edit", json);
    }

    /**
     * The router's cloud registration: its gwid and bind code.
     */
    public Call getRegister() {
        return router(RouteVersion.getInstance().getCookie(), "cloud", "show", null);
    }

    /**
     * Ends the router's setup guide.
     */
    public Call finish() {
        return router(RouteVersion.getInstance().getCookie(), "guide", "set_ignore", null);
    }

    /**
     * A file from a full URL as given (the download links come from the server).
     */
    public Call loadApk(String url) {
        // The URL is used exactly as given: no domain rebase and no clientId, so it works for any
        // host; the 30 s read timeout applies between chunks, not to the whole file.
        return client.newCall(new Request.Builder().url(url).build());
    }

    /**
     * Posts a comment and reports the first comment of the answer, or the failure message.
     */
    public void articleComment(String tid, String content, ArticleCommentResponse response) {
        // The only method that enqueues its own call; callers get the outcome through the
        // ArticleCommentResponse instead of a Call.
        post(Constant.ARTICLE_COMMENT, "tid", tid, "content", content).enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                response.onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String json) {
                // Gson returns null for an empty body, which the check below turns into a failure
                // with an empty message.
                ArticleCommentResult result = gson.fromJson(json, ArticleCommentResult.class);
                // Success needs all four: a parsed result, its success flag, non-null data and at
                // least one item. Example: three comments in data report only the first; success
                // with an empty list still goes to onFailed with the server's message.
                if (result != null && result.isSuccess() && result.getData() != null && !result.getData().isEmpty()) {
                    response.onCommentSuccess(result.getData().get(0));
                } else {
                    response.onFailed(result == null ? "" : result.getMessage());
                }
            }
        });
    }

    public Call applyInfo(ContractorRecruitmentBean bean) {
        // The bean goes through Gson as one JSON object in a single field named bean, not as
        // separate form fields.
        return post(Constant.APPLY_INFO, "bean", bean);
    }

    public Call generatePoster() {
        // A GET with no pairs: only the clientId is added, as a query parameter unless the URL
        // already has one.
        return get(Constant.GENERATE_POSTER);
    }

    public Call updateApplyInfoPhoto(String type, File file) {
        // type travels as a multipart field next to the file; a null type is left out.
        return upload(Constant.UPDATE_APPLY_INFO_PHOTO, file, "type", type);
    }

    public Call uploadForumPic(File file) {
        // Forum uploads share the forum endpoint and pick the operation by type upload_image.
        return upload(Constant.LOAD_FORUM_LIST, file, "type", "upload_image");
    }

    public Call uploadPhoto(File file) {
        // Sends only the file and the clientId part.
        return upload(Constant.UP_LOAD_PHOTO, file);
    }

    /**
     * type 0 sets the blacklist, 1 the whitelist.
     */
    public Call setDNSList(String gwid, List<String> list, int type) {
        // Any type other than 0 picks the whitelist; the list goes as Gson JSON in one field, e.g.
        // ["x","y"].
        return post(type == 0 ? Constant.SET_DNS_BLACK_LIST : Constant.SET_DNS_WHITE_LIST, "gwid", gwid, "list", list);
    }

    public Call AddAP(String gwid, String name, String mac) {
        return post(Constant.ADD_AP, "gwid", gwid, "name", name, "mac", mac);
    }

    public Call PPPoEServer(String gwid, String action) {
        // The two overloads differ only by json; here the field is absent, not empty.
        return post(Constant.PPPOE_SERVER, "gwid", gwid, "action", action);
    }

    public Call PPPoEServer(String gwid, String action, String json) {
        return post(Constant.PPPOE_SERVER, "gwid", gwid, "action", action, "json", json);
    }

    public Call addAccount(String account, String pwd) {
        return post(Constant.ADD_ACCOUNT, "account", account, "pwd", pwd);
    }

    public Call addAccountCode(String account, String phoneCode) {
        return post(Constant.ADD_ACCOUNT_CODE, "account", account, "phoneCode", phoneCode);
    }

    public Call addApGroup(String gwid, SpeedLimitType action, String groupName) {
        // The SpeedLimitType is sent as whatever getContent() returns, so text()'s rules for the
        // object itself do not apply.
        return post(Constant.AP_GROUP, "gwid", gwid, "action", action.getContent(), "groupName", groupName);
    }

    public Call addArpBind(String gwid, String arpJson) {
        // MANAGE_ARP serves add, batch_add, del, edit and show, chosen by the action field.
        return post(Constant.MANAGE_ARP, "action", "add", "gwid", gwid, "arpJson", arpJson);
    }

    public Call addBandLan(String gwid, String data) {
        // LOAD_LAN_LIST lists by GET with only gwid and changes by POST with action add or del.
        return post(Constant.LOAD_LAN_LIST, "action", "add", "gwid", gwid, "data", data);
    }

    public Call addContacts(ContactsBean bean) {
        // Same bean-as-JSON encoding as applyInfo.
        return post(Constant.CONTACTS_ADD, "bean", bean);
    }

    public Call addSwitch(String gwid, String mac, String name) {
        return post(Constant.SWITCH_BIND, "gwid", gwid, "mac", mac, "name", name);
    }

    public Call addWakeUp(String gwid, String arg) {
        // WAKE_UP serves add, del, edit, show and the two wake actions by action; arg carries each
        // one's data as given.
        return post(Constant.WAKE_UP, "action", "add", "gwid", gwid, "arg", arg);
    }

    public Call adminDeleteForum(String fid, String id) {
        // Forum operations all post to the one forum endpoint; type picks the kind (manage_thread
        // here) and op the step.
        return post(Constant.LOAD_FORUM_LIST, "type", "manage_thread", "op", "delete", "fid", fid, "id", id);
    }

    public Call adminDeleteForum(long fid, String id) {
        // The long fid prints as digits, so this overload sends the same text as the String one
        // for the same number.
        return post(Constant.LOAD_FORUM_LIST, "type", "manage_thread", "op", "delete", "fid", fid, "id", id);
    }

    public Call adminMoveForum(long fid, long id, String mFid) {
        return post(Constant.LOAD_FORUM_LIST, "type", "manage_thread", "op", "move", "fid", fid, "id", id, "mFid", mFid);
    }

    public Call adminMoveForumDown(long fid, String topicId) {
        return post(Constant.LOAD_FORUM_LIST, "type", "manage_thread", "op", "down", "fid", fid, "topicId", topicId);
    }

    public Call afterSalesNoRepair(String bizId) {
        return post(Constant.AFTER_SALES_NO_REPAIR, "bizId", bizId);
    }

    public Call afterSalesPay(long bizId) {
        // bizId is a long here but a String in afterSalesNoRepair; both reach the server as the
        // same digit text.
        return post(Constant.AFTER_SALES_PAY, "bizId", bizId);
    }

    public Call apLocation(String gwid, boolean status, String mac) {
        // status goes as 1 or 0 through text(), not as true or false.
        return post(Constant.AP_LOCATION, "gwid", gwid, "status", status, "mac", mac);
    }

    public Call apRestart(String gwid, boolean status, String mac) {
        return post(Constant.AP_RESTART, "gwid", gwid, "status", status, "mac", mac);
    }

    public Call apUpgrade(String gwid, String id) {
        return post(Constant.AP_UPGRADE, "gwid", gwid, "id", id);
    }

    public Call applyAfterSale(String body) {
        return post(Constant.AFTER_SALE_APPLY, "body", body);
    }

    public Call bandwidthInfo(int year, int month) {
        // year and month are sent as plain numbers, so month 3 goes as 3, with no leading zero.
        return post(Constant.BANDWIDTH_INFO, "year", year, "month", month);
    }

    public Call batchAddCoupon(String gwid, String params) {
        // MANAGE_COUPON takes add, batch_add, edit and del by POST, and show by GET; params
        // carries the coupon data as given.
        return post(Constant.MANAGE_COUPON, "action", "batch_add", "gwid", gwid, "params", params);
    }

    public Call batchBindArp(String gwid, String arpJson) {
        return post(Constant.MANAGE_ARP, "action", "batch_add", "gwid", gwid, "arpJson", arpJson);
    }

    public Call batchCancelCollection(String is) {
        // LOAD_COLLECTION lists by GET with no fields and changes by POST with action cancel or
        // add.
        return post(Constant.LOAD_COLLECTION, "action", "cancel", "is", is);
    }

    public Call bindCloudAccount(String userId, String ltName) {
        // Same URL as checkBindLt: a POST with action bind binds, a GET with only userId checks.
        return post(Constant.CHECK_BIND_LT, "action", "bind", "userId", userId, "ltName", ltName);
    }

    public Call businessMoneyDetail(int time, String orderId, String timeStart, String timeEnd) {
        // A null orderId, timeStart or timeEnd is left out, so the server sees only the filters
        // given; time is an int and always sent.
        return post(Constant.BUSINESS_MONEY_DETAIL, "time", time, "orderId", orderId, "timeStart", timeStart, "timeEnd", timeEnd);
    }

    public Call cameraAuth(String gwid, int cameraId, String username, String password, String comment) {
        return post(Constant.CAMERA_AUTH, "gwid", gwid, "cameraId", cameraId, "username", username, "password", password, "comment", comment);
    }

    public Call changeAcStatus(String gwid, int acStatus) {
        return post(Constant.CHANGE_AC_STATUS, "gwid", gwid, "acStatus", acStatus);
    }

    public Call checkBindLt(String userId) {
        return get(Constant.CHECK_BIND_LT, "userId", userId);
    }

    public Call checkTelroTecModel(String gwid, String prompt) {
        return get(Constant.CHECK_TELROTEC_MODEL, "gwid", gwid, "prompt", prompt);
    }

    public Call clientOperaSpeed(String gwid, SpeedLimitType flag, SpeedLimitType func, String keyword) {
        // Five overloads share CLIENT_OPERA_SPEED, each sending flag and func by getContent() plus
        // a different mix of keyword, page, data, ids and id.
        return post(Constant.CLIENT_OPERA_SPEED, "gwid", gwid, "flag", flag.getContent(), "func", func.getContent(), "keyword", keyword);
    }

    public Call clientOperaSpeed(String gwid, SpeedLimitType flag, SpeedLimitType func, int page) {
        return post(Constant.CLIENT_OPERA_SPEED, "gwid", gwid, "flag", flag.getContent(), "func", func.getContent(), "page", page);
    }

    public Call clientOperaSpeed(String gwid, SpeedLimitType flag, SpeedLimitType func, String data, String ids, int page, String id) {
        // A null data, ids or id is dropped, while page, a primitive, is always sent, 0 included.
        return post(Constant.CLIENT_OPERA_SPEED, "gwid", gwid, "flag", flag.getContent(), "func", func.getContent(), "data", data, "ids", ids, "page", page, "id", id);
    }

    public Call clientOperaSpeed(String gwid, SpeedLimitType flag, SpeedLimitType func, SpeedLimitBean bean) {
        // Here data is the bean as Gson JSON rather than caller-built text.
        return post(Constant.CLIENT_OPERA_SPEED, "gwid", gwid, "flag", flag.getContent(), "func", func.getContent(), "data", bean);
    }

    public Call clientOperaSpeed(String gwid, String ids, SpeedLimitType flag, SpeedLimitType func) {
        // Sends no page, unlike the other overloads.
        return post(Constant.CLIENT_OPERA_SPEED, "gwid", gwid, "ids", ids, "func", func.getContent(), "flag", flag.getContent());
    }

    public Call closeBandWidth(String gwid, String entryId, String dl_bw, String ul_bw) {
        return post(Constant.CLOSE_BANDWIDTH, "gwid", gwid, "entryId", entryId, "dl_bw", dl_bw, "ul_bw", ul_bw);
    }

    public Call closeDNS(String gwid) {
        // Opening and closing DNS are separate endpoints, SET_DNS_OPEN and SET_DNS_STOP, each with
        // only gwid.
        return post(Constant.SET_DNS_STOP, "gwid", gwid);
    }

    public Call closeStar(String gwid, String c) {
        return post(Constant.CLOSE_STAR, "gwid", gwid, "c", c);
    }

    public Call closeStarNew(String gwid, String reason) {
        // closeStar and closeStarNew go to different endpoints and send the reason under different
        // names, c and reason.
        return post(Constant.CLOSE_STAR_NEW, "gwid", gwid, "reason", reason);
    }

    public Call collection(String id, String uid, int type) {
        return post(Constant.LOAD_COLLECTION, "action", "add", "id", id, "uid", uid, "type", type);
    }

    public Call createAcl(String gwid, String param) {
        // ACL create, edit, delete, up and down each have their own endpoint; param carries the
        // rule as given.
        return post(Constant.ACL_OPERA_ADD, "gwid", gwid, "param", param);
    }

    public Call createRouterServerCode(String gwid) {
        return post(Constant.CREATE_ROUTER_SERVER_CODE, "gwid", gwid);
    }

    public Call customerService(String gwid) {
        return post(Constant.LOAD_CUSTOMER_SERVICE, "gwid", gwid);
    }

    public Call delBandLan(String gwid, String data) {
        return post(Constant.LOAD_LAN_LIST, "action", "del", "gwid", gwid, "data", data);
    }

    public Call deleteARP(String gwid, String arpJson) {
        return post(Constant.MANAGE_ARP, "action", "del", "gwid", gwid, "arpJson", arpJson);
    }

    public Call deleteAccount(List<Integer> list) {
        // The id list goes as one JSON array field, e.g. ids 3 and 7 as [3,7]; the other overload
        // sends one id with a gwid.
        return post(Constant.DELETE_ACCOUNT, "list", list);
    }

    public Call deleteAccount(String gwid, String id) {
        return post(Constant.DELETE_ACCOUNT, "gwid", gwid, "id", id);
    }

    public Call deleteAcl(String gwid, String id) {
        return post(Constant.ACL_OPERA_DELETE, "gwid", gwid, "id", id);
    }

    public Call deleteAfterSale(int afterSaleId) {
        return post(Constant.AFTER_SALE_DELETE, "afterSaleId", afterSaleId);
    }

    public Call deleteAlarm(List<String> idList) {
        // The ids go as a JSON array of strings, e.g. ["1","2"], in one field.
        return post(Constant.DELETE_ALARM_MESSAGE, "idList", idList);
    }

    public Call deleteBackup(String str, int i) {
        return post(Constant.DELETE_BACK_UP, "gwid", str, "id", i);
    }

    public Call deleteCamera(String gwid, String cameraId) {
        return post(Constant.DELETE_CAMERA, "gwid", gwid, "cameraId", cameraId);
    }

    public Call deleteContacts(int contactId) {
        return post(Constant.CONTACTS_DELETE, "contactId", contactId);
    }

    public Call deleteCoupon(String gwid, String id) {
        return post(Constant.MANAGE_COUPON, "action", "del", "gwid", gwid, "id", id);
    }

    public Call deleteLan(String gwid, String data) {
        // SET_LAN deletes with action del; saveLan posts to the same URL with no action field at
        // all.
        return post(Constant.SET_LAN, "action", "del", "gwid", gwid, "data", data);
    }

    public Call deleteMessage(List<String> idList) {
        return post(Constant.DELETE_MESSAGE, "idList", idList);
    }

    public Call deleteWakeUp(String gwid, String arg) {
        return post(Constant.WAKE_UP, "action", "del", "gwid", gwid, "arg", arg);
    }

    public Call downAcl(String gwid, String param) {
        return post(Constant.ACL_OPERA_DOWN, "gwid", gwid, "param", param);
    }

    public Call editAccount(int userId) {
        return post(Constant.EDIT_ACCOUNT, "userId", userId);
    }

    public Call editAcl(String gwid, String param) {
        return post(Constant.ACL_OPERA_EDIT, "gwid", gwid, "param", param);
    }

    public Call editApConf(String gwid, String action, String data) {
        return post(Constant.AP_CONF, "gwid", gwid, "action", action, "data", data);
    }

    public Call editArpBind(String gwid, String netJson) {
        // Edits send the data as netJson, while add, batch_add and del send arpJson.
        return post(Constant.MANAGE_ARP, "action", "edit", "gwid", gwid, "netJson", netJson);
    }

    public Call editCameraRemark(String gwid, String cameraId, String remark) {
        return post(Constant.UPDATE_CAMERA_REMARK, "gwid", gwid, "cameraId", cameraId, "remark", remark);
    }

    public Call editContacts(ContactsBean bean) {
        return post(Constant.CONTACTS_UPDATE, "bean", bean);
    }

    public Call editCoupon(String gwid, String params) {
        return post(Constant.MANAGE_COUPON, "action", "edit", "gwid", gwid, "params", params);
    }

    public Call editMacControl(String gwid, String editParams) {
        // MAC_CONTROL is always posted; here the action is fixed to edit and the data goes as
        // editParams, while the macControl overloads take the action from the caller and send
        // addParams or separate fields.
        return post(Constant.MAC_CONTROL, "action", "edit", "gwid", gwid, "editParams", editParams);
    }

    public Call editNewSwitchRemark(String gwid, String swid, String remark) {
        // swid is joined onto the constant's text before request() runs, so it is not encoded as a
        // pair and lands wherever that text ends; the clientId checks then see the joined URL.
        return post(Constant.SWITCH_REMARK + swid, "gwid", gwid, "remark", remark);
    }

    public Call editRemark(String gwid, String mac, String remark) {
        // With a mac this goes to EDIT_REMARK; the overload without mac goes to
        // ROUTER_EDIT_REMARK.
        return post(Constant.EDIT_REMARK, "gwid", gwid, "mac", mac, "remark", remark);
    }

    public Call editRemark(String gwid, String remark) {
        return post(Constant.ROUTER_EDIT_REMARK, "gwid", gwid, "remark", remark);
    }

    public Call editRouter(String ids, String type) {
        // Posts to the same endpoint that loadUrlCloudSecurity reads with a GET, with ids and type
        // as given.
        return post(Constant.CLOUD_SECURITY, "ids", ids, "type", type);
    }

    public Call editSwitchRemark(String gwid, String mac, String remark) {
        return post(Constant.UPDATE_SWITCH_NAME, "gwid", gwid, "mac", mac, "remark", remark);
    }

    public Call editWakeUp(String gwid, String arg) {
        return post(Constant.WAKE_UP, "action", "edit", "gwid", gwid, "arg", arg);
    }

    public Call estimateMoney(int page) {
        return post(Constant.ESTIMATE_MONEY, "page", page);
    }

    public Call exchange(String goodsId, String name, String mobile, String address) {
        return post(Constant.EXCHANGE, "goodsId", goodsId, "name", name, "mobile", mobile, "address", address);
    }

    public Call exchangeFictitious(String goodsId) {
        return post(Constant.KIND_EXCHANGE, "goodsId", goodsId);
    }

    public Call fastBind(String account, String password, String gwid) {
        return post(Constant.FAST_BIND, "account", account, "password", password, "gwid", gwid);
    }

    public Call fastLogin(String phone, String smsCode) {
        return post(Constant.FAST_LOGIN, "phone", phone, "smsCode", smsCode);
    }

    public Call fastRegister(String phone, String smsCode, String password) {
        return post(Constant.FAST_REGISTER, "phone", phone, "smsCode", smsCode, "password", password);
    }

    public Call feedBack(String content, String id, String qId, String type) {
        // The two feedBack overloads share FEED_BACK but send different fields: content and id
        // here, icId in the other.
        return post(Constant.FEED_BACK, "content", content, "id", id, "qId", qId, "type", type);
    }

    public Call feedBack(String icId, String type, String qId) {
        return post(Constant.FEED_BACK, "icId", icId, "type", type, "qId", qId);
    }

    public Call forumFavorite(String action, long forumId) {
        // forumId is a long, sent as digits; action is passed through as given.
        return post(Constant.LOAD_FORUM_LIST, "type", "favorite_forum", "action", action, "forumId", forumId);
    }

    public Call getApplyDisk(String gwid) {
        return get(Constant.GET_APPLY_DISK, "gwid", gwid);
    }

    public Call getCameraRtsp(String gwid, String seno, long startTime) {
        // startTime is a long and goes as plain digits, with no formatting.
        return get(Constant.LOAD_CAMERA_RTSP, "gwid", gwid, "seno", seno, "startTime", startTime);
    }

    public Call getGlobalSetting(String gwid) {
        return get(Constant.GLOBAL_SETTING, "gwid", gwid);
    }

    public Call getGuarantee(String code) {
        return get(Constant.GET_GUARENTEE, "code", code);
    }

    public Call getMessageThumbsUp() {
        return get(Constant.LOAD_FORUM_LIST, "type", "get_user_support");
    }

    public Call isUpgrade(String gwid, String action) {
        // Same URL as upgrade(): this GET takes the action from the caller, while upgrade() posts
        // action upgrade.
        return get(Constant.UPGRADE_ROUTE, "gwid", gwid, "action", action);
    }

    public Call joinBandWidth(String gwid, String address, int isp, int mailing, String dl_bw, String ul_bw, String hz_count, String total, String disks) {
        // isp and mailing are ints and so always sent; each string field is dropped when null.
        return post(Constant.JOIN_BANDWIDTH, "gwid", gwid, "address", address, "isp", isp, "mailing", mailing, "dl_bw", dl_bw, "ul_bw", ul_bw, "hz_count", hz_count, "total", total, "disks", disks);
    }

    public Call joinProject(String gwid, ProViewHolder.Pro pro) {
        // pro must be non-null, since its getName() is called while building, and only the name is
        // sent.
        return post(Constant.JOIN_PROJECT, "gwid", gwid, "pro", pro.getName());
    }

    public Call loadAboutTelroTec(String clientVersion) {
        // clientVersion is joined to the constant's text rather than sent as a pair, so it is not
        // encoded, and Java string joining turns a null into the text null.
        return get(Constant.LOAD_ABOUT_TELROTEC + clientVersion);
    }

    public Call loadAcData(String gwid) {
        return get(Constant.AC_CHART_DATA, "gwid", gwid);
    }

    public Call loadAccountList() {
        return get(Constant.LOAD_ACCOUNT_LIST);
    }

    public Call loadAccountManage(String gwid, int page, String keyword) {
        // Three GET overloads share MANAGE_USER: this one searches by keyword, the next by key
        // with status, expires and ppptype filters, and the last adds action, data and ids.
        return get(Constant.MANAGE_USER, "gwid", gwid, "page", page, "keyword", keyword);
    }

    public Call loadAccountManage(String gwid, int page, String key, String status, String expires, String ppptype) {
        return get(Constant.MANAGE_USER, "gwid", gwid, "page", page, "key", key, "status", status, "expires", expires, "ppptype", ppptype);
    }

    public Call loadAccountManage(String gwid, String action, String data, String ids, int page, String status, String expires, String ppptype) {
        return get(Constant.MANAGE_USER, "gwid", gwid, "action", action, "data", data, "ids", ids, "page", page, "status", status, "expires", expires, "ppptype", ppptype);
    }

    public Call loadAclList(String gwid, int page, String keyword) {
        return get(Constant.LOAD_ACL_LIST, "gwid", gwid, "page", page, "keyword", keyword);
    }

    public Call loadAd() {
        // loadAd() requests the constant as is; loadAd(type) joins type onto it as text.
        return get(Constant.LOAD_AD);
    }

    public Call loadAd(String type) {
        return get(Constant.LOAD_AD + type);
    }

    public Call loadAfterSaleDetail(int afterSaleId) {
        return get(Constant.AFTER_SALE_INFO, "afterSaleId", afterSaleId);
    }

    public Call loadAlarmChartData(String gwid, ChartActivity.Date date) {
        // The chart range goes as date.getType(), so date must be non-null.
        return get(Constant.ALARM_CHART_DATA, "gwid", gwid, "date", date.getType());
    }

    public Call loadAlarmList(String isRead, int page) {
        // isRead is a String, so a null drops the filter while page is always sent.
        return get(Constant.LOAD_ALARM_LIST, "isRead", isRead, "page", page);
    }

    public Call loadApGroup(String gwid, int pageSize, SpeedLimitType limitType) {
        // Three GET overloads on AP_GROUP send the SpeedLimitType's content as limitType, type or
        // action respectively.
        return get(Constant.AP_GROUP, "gwid", gwid, "pageSize", pageSize, "limitType", limitType.getContent());
    }

    public Call loadApGroup(String gwid, SpeedLimitType type) {
        return get(Constant.AP_GROUP, "gwid", gwid, "type", type.getContent());
    }

    public Call loadApGroup(String gwid, SpeedLimitType action, String id) {
        return get(Constant.AP_GROUP, "gwid", gwid, "action", action.getContent(), "id", id);
    }

    public Call loadApList(int filterOption, String gwid, int pageSize, int page, String groupId, ApListPresenter.Order order, String keyword) {
        return get(Constant.LOAD_AP_LIST, "page", filterOption, "gwid", gwid, "groupId", pageSize, "filterOption", page, "keyword", groupId, "order", order == null ? null : order.getS(), "orderField", keyword);
    }

    public Call loadApList(int page, String gwid, int groupId, int filterOption) {
        // Every field here is an int, so all four are always sent, 0 included.
        return get(Constant.LOAD_AP_LIST, "page", page, "gwid", gwid, "groupId", groupId, "filterOption", filterOption);
    }

    public Call loadAppChartData(String gwid, ChartActivity.Date date) {
        return get(Constant.CLIENT_APP_CHART, "gwid", gwid, "date", date.getType());
    }

    public Call loadAppConfig() {
        return get(Constant.get_APP_CONFIG);
    }

    public Call loadAppItemRlvData(String gwid, ChartActivity.Date date) {
        return get(Constant.CLIENT_APP_TOP_CHART, "gwid", gwid, "date", date.getType());
    }

    public Call loadArpInterface(String gwid) {
        return get(Constant.ARP_INTERFACE, "gwid", gwid);
    }

    public Call loadArticleComment(String tid, int page) {
        return get(Constant.LOAD_ARTICLE_COMMENT, "tid", tid, "page", page);
    }

    public Call loadAutoMode(String str) {
        // Reads with action show by GET; setAutoMode posts the settings bean as data to the same
        // endpoint without an action.
        return get(Constant.SET_AUTO_MODE, "action", "show", "gwid", str);
    }

    public Call loadAvailability(String gwid) {
        return get(Constant.LOAD_CAMERA_AVAILABILITY, "gwid", gwid);
    }

    public Call loadCameraDetails(String gwid, int cameraId) {
        return get(Constant.LOAD_CAMERA_INFO, "gwid", gwid, "cameraId", cameraId);
    }

    public Call loadCameraList(String gwid, int status, int flag, int passwd_flag, String keyword, int page) {
        // The int filters status, flag and passwd_flag are always sent, 0 included; only a null
        // keyword is left out.
        return get(Constant.LOAD_CAMERA_LIST, "gwid", gwid, "status", status, "flag", flag, "passwd_flag", passwd_flag, "keyword", keyword, "page", page);
    }

    public Call loadCameraList(String gwid, String seno, int type) {
        // Same endpoint with seno and type instead of the filters.
        return get(Constant.LOAD_CAMERA_LIST, "gwid", gwid, "seno", seno, "type", type);
    }

    public Call loadChartData(String gwid, ChartActivity.Date date) {
        return get(Constant.LOAD_DATA, "gwid", gwid, "date", date.getType());
    }

    public Call loadCheckStarInfo() {
        return get(Constant.CHECK_STAR_INFO);
    }

    public Call loadCity() {
        return get(Constant.LOAD_CITY);
    }

    public Call loadCode(String phone) {
        return get(Constant.LOAD_CODE, "phone", phone);
    }

    public Call loadCollection() {
        return get(Constant.LOAD_COLLECTION);
    }

    public Call loadContacts() {
        return get(Constant.CONTACTS_INDEX);
    }

    public Call loadControl(String gwid) {
        // Reads flow control with only gwid; setControl posts a FlowControlBean as JSON to a
        // different endpoint.
        return get(Constant.FLOW_CONTROL, "gwid", gwid);
    }

    public Call loadDNSConfig(String gwid) {
        return get(Constant.LOAD_DNS_CONFIG, "gwid", gwid);
    }

    public Call loadDemandList() {
        return get(Constant.LOAD_DEMAND_LIST);
    }

    public Call loadDeviceImgPath(String model, String type) {
        return get(Constant.LOAD_MODEL_IMAGE_PATH, "model", model, "type", type);
    }

    public Call loadDnsBlackList(String gwid) {
        return get(Constant.LOAD_DNS_BLACK_LIST, "gwid", gwid);
    }

    public Call loadDnsWhiteList(String gwid) {
        return get(Constant.LOAD_DNS_WHITE_LIST, "gwid", gwid);
    }

    public Call loadDomainClass(String gwid, int type) {
        return get(Constant.LOAD_DOMAIN_CLASS, "gwid", gwid, "type", type);
    }

    public Call loadExchangeList(int page) {
        return get(Constant.EXCHANGE_DETAILS, "page", page);
    }

    public Call loadFileList(String str) {
        return get(Constant.LOAD_CLOUD_BACKUP_LIST, "gwid", str);
    }

    public Call loadForumData(String uid) {
        return get(Constant.E_INFORMATION_DATA, "uid", uid);
    }

    public Call loadForumDetails(long tid, long pid) {
        return get(Constant.LOAD_FORUM_LIST, "type", "get_thread", "tid", tid, "pid", pid);
    }

    public Call loadForumList(int page, int fid) {
        // The only forum-list GET without a type field; page and fid are always sent.
        return get(Constant.LOAD_FORUM_LIST, "page", page, "fid", fid);
    }

    public Call loadForumReplies(long fid, long tid, int page, String authorid, String sort) {
        // authorid and sort are left out when null.
        return get(Constant.LOAD_FORUM_LIST, "type", "get_thread_replies", "fid", fid, "tid", tid, "page", page, "authorid", authorid, "sort", sort);
    }

    public Call loadForumType() {
        return get(Constant.LOAD_FORUM_LIST, "type", "get_forum_class");
    }

    public Call loadGroup(String gwid, int flag) {
        return get(Constant.LOAD_GROUP, "gwid", gwid, "flag", flag);
    }

    public Call loadHbConf(String gwid) {
        return get(Constant.HB_CONF, "gwid", gwid);
    }

    public Call loadHomeData() {
        return get(Constant.HOME_DATA);
    }

    public Call loadInfo() {
        return get(Constant.APPLY_INFO);
    }

    public Call loadInformation(int page, String category) {
        return get(Constant.LOAD_INFORMATION, "page", page, "category", category);
    }

    public Call loadInterfaceCount(String gwid) {
        return get(Constant.INTERFACE_COUNT, "gwid", gwid);
    }

    public Call loadIp() {
        return get(Constant.LOAD_IP);
    }

    public Call loadIpGroup(String gwid) {
        return get(Constant.LOAD_IP_GROUP, "gwid", gwid);
    }

    public Call loadLanList(String gwid) {
        return get(Constant.LOAD_LAN_LIST, "gwid", gwid);
    }

    public Call loadLocalAuth(String gwid, int page) {
        return get(Constant.MANAGE_AUTH, "gwid", gwid, "page", page);
    }

    public Call loadLocalAuth(String gwid, String id) {
        return get(Constant.MANAGE_AUTH, "gwid", gwid, "id", id);
    }

    public Call loadLoginCode(String phone) {
        return get(Constant.LOAD_SMS_CODE, "phone", phone);
    }

    public Call loadMessageCount() {
        return get(Constant.LOAD_MESSAGE_COUNT);
    }

    public Call loadMessageDetails(String type, String id) {
        return get(Constant.LOAD_MESSAGE_DETAILS, "type", type, "id", id);
    }

    public Call loadMessageList(String isRead, int page) {
        return get(Constant.LOAD_MESSAGE_LIST, "isRead", isRead, "page", page);
    }

    public Call loadMineForum(String type, int page) {
        return get(Constant.LOAD_FORUM_LIST, "type", type, "page", page);
    }

    public Call loadMineForumMessage(String type, int page) {
        // loadMineForum and loadMineForumMessage build identical requests; only the type argument
        // sets what comes back.
        return get(Constant.LOAD_FORUM_LIST, "type", type, "page", page);
    }

    public Call loadModelListV2() {
        return get(Constant.MODEL_LIST_V2);
    }

    public Call loadNetworkTopology(String gwid) {
        return get(Constant.LOAD_NETWORK_TOPOLOGY, "gwid", gwid);
    }

    public Call loadOnlineClient(String gwid, String keyword, String mac, String orderField, String order, int page, int pageSize) {
        // keyword, mac, orderField and order are left out when null; page and pageSize always go.
        return get(Constant.AP_ONLINE_CLIENT, "gwid", gwid, "mac", mac, "keyword", keyword, "orderField", orderField, "order", order, "page", page, "pageSize", pageSize);
    }

    public Call loadOperaReport(String gwid) {
        // Reads with action show; editOperaReport posts the ReportInfo as data to the same
        // endpoint with no action.
        return get(Constant.OPERA_REQORT, "action", "show", "gwid", gwid);
    }

    public Call loadOrderList(int page, String search) {
        return get(Constant.LOAD_ORDER_LIST, "page", page, "search", search);
    }

    public Call loadPeripheralList(String gwid, int page, String orderBy, ApListPresenter.Order order, String name) {
        // order must be non-null since getS() is called on it while building; name and orderBy are
        // dropped when null.
        return get(Constant.PERIPHERAL_LIST, "gwid", gwid, "page", page, "orderBy", orderBy, "order", order.getS(), "name", name);
    }

    public Call loadProHB(int page) {
        return get(Constant.PRO_HB, "page", page);
    }

    public Call loadProStar(int page) {
        return get(Constant.PRO_STAR, "page", page);
    }

    public Call loadProSuccess(int page) {
        return get(Constant.PRO_SUCCESS, "page", page);
    }

    public Call loadProWechat(int page) {
        return get(Constant.PRO_WECHAT, "page", page);
    }

    public Call loadProductConfig() {
        return get(Constant.LOAD_PRODUCT_CONFIG);
    }

    public Call loadProtocolControlList(String gwid, String tag, InternetControlType type) {
        // type goes as InternetControlType's getText(); the other overload pages with key instead.
        return get(Constant.PROTOCOL_CONTROL_LIST, "gwid", gwid, "tag", tag, "type", type.getText());
    }

    public Call loadProtocolControlList(String gwid, int page, String key) {
        return get(Constant.PROTOCOL_CONTROL_LIST, "gwid", gwid, "page", page, "key", key);
    }

    public Call loadRemoteControl(String gwid) {
        // Reads with action show; saveRemoteControl posts action save with the settings and an SMS
        // code to the same endpoint.
        return get(Constant.REMOTE_CONTROL, "action", "show", "gwid", gwid);
    }

    public Call loadReply() {
        return get(Constant.LOAD_FORUM_LIST, "type", "get_user_replies");
    }

    public Call loadRevokeSmsCode() {
        return get(Constant.GET_REVOKE_SMS_CODE);
    }

    public Call loadRouterBusiness(String gwid) {
        return get(Constant.LOAD_ROUTER_BUUSINESS, "gwid", gwid);
    }

    public Call loadRouterMode(String gwid, int type) {
        return get(Constant.LOAD_ROUTER_MODE_INFO, "gwid", gwid, "type", type);
    }

    public Call loadRouterModeConf(String gwid) {
        return get(Constant.ROUTER_MODE_CONF, "gwid", gwid);
    }

    public Call loadRouterStarIncome(String gwid) {
        return get(Constant.LOAD_ROUTER_STAR_INCOME, "gwid", gwid);
    }

    public Call loadSfterSaleConfig() {
        return get(Constant.SAFTER_SALE_CONFIG);
    }

    public Call loadSignData(String type) {
        return get(Constant.GET_SIGN_INFO, "type", type);
    }

    public Call loadSignData() {
        // This overload sends no type field at all rather than an empty one.
        return get(Constant.GET_SIGN_INFO);
    }

    public Call loadSignDetails(int page, int num) {
        return get(Constant.SIGN_DETAILS, "page", page, "num", num);
    }

    public Call loadSmsCode(String mobile) {
        return get(Constant.LOAD_SMS, "mobile", mobile);
    }

    public Call loadStarConf(String gwid) {
        return get(Constant.STAR_CONF, "gwid", gwid);
    }

    public Call loadStarIncome() {
        return get(Constant.LOAD_STAR_INCOME);
    }

    public Call loadStarIncomeList(int page, String startTime, String endTime) {
        return get(Constant.LOAD_STAR_INCOME_LIST, "page", page, "startTime", startTime, "endTime", endTime);
    }

    public Call loadStarRouterLine(String gwid) {
        return get(Constant.LOAD_ROUTER_STAR_LINE_INCOME, "gwid", gwid);
    }

    public Call loadStarRouterList(int page, int pageSize, String key, String type) {
        return get(Constant.LOAD_STAR_ROUTE_LIST, "page", page, "pageSize", pageSize, "key", key, "type", type);
    }

    public Call loadSwitchInfo(String gwid, String ipAddr) {
        // Both switch-info loaders use one endpoint; this one names the switch by ipAddr,
        // loadSwitchInfoNew by swid.
        return get(Constant.LOAD_SWITCH_INFO, "gwid", gwid, "ipAddr", ipAddr);
    }

    public Call loadSwitchInfoNew(String gwid, String swid) {
        return get(Constant.LOAD_SWITCH_INFO, "gwid", gwid, "swid", swid);
    }

    public Call loadSwitchList(String gwid, String name, ApListPresenter.Order order) {
        // order must be non-null, as its getS() is called here.
        return get(Constant.SWITCH_LIST, "gwid", gwid, "name", name, "order", order.getS());
    }

    public Call loadSysStat(String gwid) {
        return get(Constant.ROUTER_SYS_STAT, "gwid", gwid);
    }

    public Call loadTerminal(String gwid, int page, int length, String keyword, TerminalOrder[] terminalOrders) {
        // terminalOrders goes through text() as one field, Gson JSON for an array; a null array
        // leaves the field out.
        return get(Constant.CLIENT_TERMINAL, "gwid", gwid, "page", page, "length", length, "keyword", keyword, "terminalOrders", terminalOrders);
    }

    public Call loadTerminalDetails(String gwid, String mac) {
        return get(Constant.TERMINAL_DETAILS, "gwid", gwid, "mac", mac);
    }

    public Call loadTerminalLog(String id, String mac, int page) {
        return get(Constant.LOAD_TERMINAL_LOG, "id", id, "mac", mac, "page", page);
    }

    public Call loadTerminalOnlineTime(String deviceId, String type, String day) {
        return get(Constant.TERMINAL_ONLINE, "deviceId", deviceId, "type", type, "day", day);
    }

    public Call loadTestSpeedServer(int page, String keyword) {
        return get(Constant.SPEED_TEST_SERVER, "page", page, "keyword", keyword);
    }

    public Call loadTop10(String gwid, int type, String dimension) {
        return get(Constant.LOAD_DOMAIN, "gwid", gwid, "type", type, "dimension", dimension);
    }

    public Call loadTrend(String gwid, int type) {
        return get(Constant.LOAD_TREND, "gwid", gwid, "type", type);
    }

    public Call loadTunnelPlayPath(String gwid, String seno, long startTime) {
        return get(Constant.LOAD_CAMERA_TUNNEL, "gwid", gwid, "seno", seno, "startTime", startTime);
    }

    public Call loadTwinkleBandwidth() {
        return get(Constant.TWINKLE_BANDWIDTH);
    }

    public Call loadTwinkleList() {
        return get(Constant.TWINKLE_LIST);
    }

    public Call loadUpdateStatus(String gwid) {
        return get(Constant.UPDATE_STATUS, "gwid", gwid);
    }

    public Call loadUpgradeData(String code, int page) {
        return get(Constant.AP_UPGRADE_LIST, "code", code, "page", page);
    }

    public Call loadUrlCloudSecurity() {
        // A GET with no fields beyond the clientId.
        return get(Constant.CLOUD_SECURITY);
    }

    public Call loadWanList(String gwid) {
        return get(Constant.LOAD_WAN_LIST, "gwid", gwid);
    }

    public Call loadWanList(String gwid, String flag) {
        // This overload adds flag, dropped when null, so passing null sends the same as the
        // one-argument loadWanList.
        return get(Constant.LOAD_WAN_LIST, "gwid", gwid, "flag", flag);
    }

    public Call login(String account, String pwd) {
        // Posted like any cloud call, so a clientId already stored is sent along with the account.
        return post(Constant.LOGIN, "account", account, "pwd", pwd);
    }

    public Call loginCloudDisplayBoard(String mPid) {
        return post(Constant.LOGIN_CLOUD_DISPLAY_BOARD, "mPid", mPid);
    }

    public Call loginLt(String name, String pwd) {
        return post(Constant.LT_LOGIN, "name", name, "pwd", pwd);
    }

    public Call loginToForum(String account, String pwd) {
        // account is sent as username and pwd as password, under type user_login on the forum
        // endpoint.
        return post(Constant.LOAD_FORUM_LIST, "type", "user_login", "username", account, "password", pwd);
    }

    public Call logout() {
        // A POST whose form holds only the clientId, or nothing when none is stored.
        return post(Constant.LOGOUT);
    }

    public Call macControl(String gwid, String action, int page, String keyword) {
        // Overloads on MAC_CONTROL: this one pages with keyword; the next sends one rule's fields
        // with aclMode and page always present; the last sends addParams.
        return post(Constant.MAC_CONTROL, "gwid", gwid, "action", action, "page", page, "keyword", keyword);
    }

    public Call macControl(String gwid, String action, String id, int page, int aclMode, String mac, String comment, String time) {
        return post(Constant.MAC_CONTROL, "gwid", gwid, "action", action, "id", id, "page", page, "aclMode", aclMode, "mac", mac, "comment", comment, "time", time);
    }

    public Call macControl(String gwid, String action, String addParams) {
        return post(Constant.MAC_CONTROL, "gwid", gwid, "action", action, "addParams", addParams);
    }

    public Call managePackage(String gwid, String action, String data, String id, int page) {
        return post(Constant.MANAGE_PACKAGE, "gwid", gwid, "action", action, "data", data, "id", id, "page", page);
    }

    public Call manual(String str) {
        return post(Constant.BACK_UP_MANUAL, "gwid", str);
    }

    public Call monitorSystem(String gwid, ChartActivity.Date date) {
        return get(Constant.MONITOR_SYSTEM, "gwid", gwid, "date", date.getType());
    }

    public Call onLoadDetails(String gwid) {
        // Fetches route info by POST rather than GET, with gwid in the form body.
        return post(Constant.LOAD_ROUTE_INFO, "gwid", gwid);
    }

    public Call openAcl(String gwid, String param) {
        return post(Constant.ACL_OPERA_UP, "gwid", gwid, "param", param);
    }

    public Call openStar(String gwid, boolean isOpenAll) {
        // isOpenAll goes as 1 or 0.
        return post(Constant.OPEN_STAR, "gwid", gwid, "isOpenAll", isOpenAll);
    }

    public Call operaBusiness(String gwid, String status, ProViewHolder.Pro pro) {
        // pro must be non-null; only its name is sent.
        return post(Constant.OPERA_BUSINESS, "gwid", gwid, "status", status, "pro", pro.getName());
    }

    public Call operaControl(String gwid, int status) {
        return post(Constant.OPERA_CONTROL, "gwid", gwid, "status", status);
    }

    public Call operaNetwork(String action, String name, String address) {
        // The two overloads share OPERA_NETWORK; this one sends action, name and address, the
        // other only ids.
        return post(Constant.OPERA_NETWORK, "action", action, "name", name, "address", address);
    }

    public Call operaNetwork(String ids) {
        return post(Constant.OPERA_NETWORK, "ids", ids);
    }

    public Call portConfigure(String gwid, String ifindex, String ip, String enabled, String poe_enabled, String poe_watchdog, String type, String typeName) {
        // Every field is a String here, so each null one is left out.
        return post(Constant.PORT_CONFIGURE, "gwid", gwid, "ifindex", ifindex, "ip", ip, "enabled", enabled, "poe_enabled", poe_enabled, "poe_watchdog", poe_watchdog, "type", type, "typeName", typeName);
    }

    public Call protocolControl(String deviceId, String mac) {
        // Also the endpoint of editBlock, which sends gwid, action and a rule as JSON instead of
        // deviceId and mac.
        return post(Constant.PROTOCOL_CONTROL, "deviceId", deviceId, "mac", mac);
    }

    public Call protocolControlAdd(String gwid, String param) {
        return post(Constant.PROTOCOL_CONTROL_ADD, "gwid", gwid, "param", param);
    }

    public Call protocolControlDelete(String gwid, String data) {
        return post(Constant.PROTOCOL_CONTROL_DEL, "gwid", gwid, "data", data);
    }

    public Call protocolControlDown(String gwid, String param) {
        return post(Constant.PROTOCOL_CONTROL_DOWN, "gwid", gwid, "param", param);
    }

    public Call protocolControlEdit(String gwid, String param) {
        return post(Constant.PROTOCOL_CONTROL_EDIT, "gwid", gwid, "param", param);
    }

    public Call protocolControlUp(String gwid, String param) {
        return post(Constant.PROTOCOL_CONTROL_UP, "gwid", gwid, "param", param);
    }

    public Call qrBindRoute(String gwid, String remark) {
        return post(Constant.QE_CODE_BIND_ROUTE, "gwid", gwid, "remark", remark);
    }

    public Call qrLogin(String key) {
        return post(Constant.QR_CODE_LOGIN, "key", key);
    }

    public Call rebootSwitch(String gwid, String ipAddr) {
        return post(Constant.REBOOT_SWITCH, "gwid", gwid, "ipAddr", ipAddr);
    }

    public Call rebootSwitchNew(String gwid, String swid) {
        return post(Constant.REBOOT_SWITCH_NEW, "gwid", gwid, "swid", swid);
    }

    public Call recordApp(String timeD) {
        // recordApp, recordCheckForum and recordTime all post to ZX_ADMIN_COUNT and are told apart
        // only by which fields they send.
        return post(Constant.ZX_ADMIN_COUNT, "timeD", timeD);
    }

    public Call recordCheckForum(String title) {
        return post(Constant.ZX_ADMIN_COUNT, "title", title);
    }

    public Call recordTime(String title, String time) {
        return post(Constant.ZX_ADMIN_COUNT, "title", title, "time", time);
    }

    public Call recovery(String str, String str2) {
        // str is sent as gwid and str2 as file_savename.
        return post(Constant.RECOVERY, "gwid", str, "file_savename", str2);
    }

    public Call register(String account, String pwd, String pwdConf, String phone, String code) {
        return post(Constant.REGISTER, "account", account, "pwd", pwd, "pwdConf", pwdConf, "phone", phone, "code", code);
    }

    public Call registerToForum(String username) {
        return post(Constant.LOAD_FORUM_LIST, "type", "reg_user", "username", username);
    }

    public Call releaseForum(int fid, String title, String content) {
        return post(Constant.LOAD_FORUM_LIST, "type", "post_thread", "fid", fid, "title", title, "content", content);
    }

    public Call renewalFeeForUser(String gwid, String data) {
        return post(Constant.RENEWAL_FEE_FOR_USER, "gwid", gwid, "data", data);
    }

    public Call restartRoute(String gwid) {
        return post(Constant.RESTART_ROUTE, "gwid", gwid);
    }

    public Call revokeApply() {
        // Sends only the clientId; submitRevoke sends a code and loadRevokeSmsCode fetches one.
        return post(Constant.REVOKE_APPLY);
    }

    public Call routerBandWidthPeak(String gwid, int year, int month) {
        // Same year and month fields as bandwidthInfo, plus gwid, on a details endpoint.
        return post(Constant.BANDWIDTH_INFO_DETAILS, "gwid", gwid, "year", year, "month", month);
    }

    public Call routerServerCode(String gwid) {
        // routerServerCode, createRouterServerCode and stopRouterServerCode each have their own
        // endpoint and send only gwid.
        return post(Constant.ROUTER_SERVER_CODE, "gwid", gwid);
    }

    public Call saveCoupon(String gwid, String params) {
        return post(Constant.MANAGE_COUPON, "action", "add", "gwid", gwid, "params", params);
    }

    public Call saveLan(String gwid, String data) {
        return post(Constant.SET_LAN, "gwid", gwid, "data", data);
    }

    public Call saveRemoteControl(String gwid, String beanStr, String smsCode) {
        return post(Constant.REMOTE_CONTROL, "action", "save", "gwid", gwid, "beanStr", beanStr, "smsCode", smsCode);
    }

    public Call saveStarConf(String gwid, String version, String set) {
        return post(Constant.SAVE_STAR_CONF, "gwid", gwid, "version", version, "set", set);
    }

    public Call saveWiFiSet(String gwid, String params) {
        // Saves by POST to SAVE_SET_WIFI; showWiFiSet reads from SHOW_SET_WIFI with only gwid.
        return post(Constant.SAVE_SET_WIFI, "gwid", gwid, "params", params);
    }

    public Call searchAgreement(String gwid, String searchText) {
        return get(Constant.AGREEMENT_SEARCH, "gwid", gwid, "searchText", searchText);
    }

    public Call searchAp(String mac, int timeout) {
        // timeout is an int and always sent; the search is by mac.
        return get(Constant.SEARCH_AP, "mac", mac, "timeout", timeout);
    }

    public Call searchForumList(int page, String keyWord) {
        // keyWord goes as word, under type search_theard.
        return get(Constant.LOAD_FORUM_LIST, "type", "search_theard", "page", page, "word", keyWord);
    }

    public Call sendForumComment(long fid, long tid, long pid, String msg, ForumDetailsItemBean comment) {
        // comment goes as Gson JSON of the bean alongside the plain msg text; a null comment is
        // left out.
        return post(Constant.LOAD_FORUM_LIST, "type", "replies_thread", "fid", fid, "tid", tid, "pid", pid, "msg", msg, "comment", comment);
    }

    public Call sendHeartbeat(String gwid) {
        return post(Constant.SEND_HEARTBEAT, "gwid", gwid);
    }

    public Call setAlarmAllRead() {
        // Marks all alarms read with only the clientId; setAlarmRead takes one id.
        return post(Constant.SET_ALARM_ALL_READ);
    }

    public Call setAlarmRead(String id) {
        return post(Constant.SET_ALARM_READ, "id", id);
    }

    public Call setArpFilter(String gwid, int status) {
        // status is an int sent as digits, unlike the boolean status of apLocation, which becomes
        // 1 or 0.
        return post(Constant.ARP_FILTER, "gwid", gwid, "status", status);
    }

    public Call setAutoMode(String str, CloudBackupSettingBean cloudBackupSettingBean) {
        return post(Constant.SET_AUTO_MODE, "gwid", str, "data", cloudBackupSettingBean);
    }

    public Call setControl(String gwid, FlowControlBean bean) {
        return post(Constant.SET_CONTROL, "gwid", gwid, "bean", bean);
    }

    public Call setDHCPDArp(String gwid, int status) {
        return post(Constant.ARP_DHCP, "gwid", gwid, "status", status);
    }

    public Call setDNSConfig(String gwid, HashMap<String, HashMap<String, Object>> setting) {
        // The nested map goes through Gson as one JSON object under setting, a map of names to
        // maps of fields becoming an object of objects.
        return post(Constant.SET_DNS_CONFIG, "gwid", gwid, "setting", setting);
    }

    public Call setIface(String gwid, String data) {
        return post(Constant.SET_IFACE, "gwid", gwid, "data", data);
    }

    public Call setMessageAllRead() {
        return post(Constant.SET_MESSAGE_ALL_READ);
    }

    public Call setMessageRead(String id) {
        return post(Constant.SET_MESSAGE_READ, "id", id);
    }

    public Call setPwd(String password) {
        return post(Constant.EDIT_PWD, "password", password);
    }

    public Call setReader(String type, String id) {
        // type is sent as notice_type, since the type field already names the forum operation
        // set_notice_read.
        return post(Constant.LOAD_FORUM_LIST, "type", "set_notice_read", "notice_type", type, "id", id);
    }

    public Call setRouterModeConf(String gwid, RouterModeBean bean) {
        return post(Constant.SET_ROUTER_MODE_CONF, "gwid", gwid, "bean", bean);
    }

    public Call setStarLine(String gwid, JSONArray jsonArray) {
        // jsonArray is sent as its own JSON text, not through Gson.
        return post(Constant.STAR_SET_LINE, "gwid", gwid, "jsonArray", jsonArray);
    }

    public Call setWan(String gwid, String data) {
        return post(Constant.SET_WAN, "gwid", gwid, "data", data);
    }

    public Call showArpList(String gwid, int pager, String keyword) {
        // Paging here is named pager, not page.
        return get(Constant.MANAGE_ARP, "action", "show", "gwid", gwid, "pager", pager, "keyword", keyword);
    }

    public Call showManageCoupon(String gwid, int page, String keywords) {
        // Search text goes as keywords, plural, unlike keyword in most lists.
        return get(Constant.MANAGE_COUPON, "action", "show", "gwid", gwid, "page", page, "keywords", keywords);
    }

    public Call showManagePackage(String gwid, int page) {
        // The overload without page sends no page field; managePackage posts changes to the same
        // endpoint.
        return get(Constant.MANAGE_PACKAGE, "action", "show", "gwid", gwid, "page", page);
    }

    public Call showManagePackage(String gwid) {
        return get(Constant.MANAGE_PACKAGE, "action", "show", "gwid", gwid);
    }

    public Call showWakeUpList(String gwid, int p) {
        // Paging here is named p.
        return get(Constant.WAKE_UP, "action", "show", "gwid", gwid, "p", p);
    }

    public Call showWiFiSet(String gwid) {
        return get(Constant.SHOW_SET_WIFI, "gwid", gwid);
    }

    public Call startDNS(String gwid) {
        return post(Constant.SET_DNS_OPEN, "gwid", gwid);
    }

    public Call startStar() {
        // Same endpoint as openStar but with no gwid or isOpenAll.
        return post(Constant.OPEN_STAR);
    }

    public Call startTerminalLog(String id) {
        return post(Constant.START_TERMINAL_LOG, "id", id);
    }

    public Call stopRouterServerCode(String gwid) {
        return post(Constant.STOP_ROUTER_SERVER_CODE, "gwid", gwid);
    }

    public Call submitRevoke(String code) {
        return post(Constant.SUBIMT_REVOKE, "code", code);
    }

    public Call systemBackup(String gwid, String action, int page) {
        // Four overloads share OPERA_BACK_UP with the caller's action; they add page, the old and
        // new names, or a single name.
        return post(Constant.OPERA_BACK_UP, "gwid", gwid, "action", action, "page", page);
    }

    public Call systemBackup(String gwid, String action, int page, String oldName, String newName) {
        return post(Constant.OPERA_BACK_UP, "gwid", gwid, "action", action, "page", page, "oldName", oldName, "newName", newName);
    }

    public Call systemBackup(String gwid, String action, String name) {
        return post(Constant.OPERA_BACK_UP, "gwid", gwid, "action", action, "name", name);
    }

    public Call systemBackup(String gwid, String action) {
        return post(Constant.OPERA_BACK_UP, "gwid", gwid, "action", action);
    }

    public Call thumbsUp(String id, int type) {
        return post(Constant.RECOMMEND, "id", id, "type", type);
    }

    public Call thumbsUpForum(long fid, long tid) {
        return post(Constant.LOAD_FORUM_LIST, "type", "support_thread", "fid", fid, "tid", tid);
    }

    public Call toBlack(String id, String mac, String comment) {
        // Carries no gwid, only id, mac and comment.
        return post(Constant.MAC_BLACK, "id", id, "mac", mac, "comment", comment);
    }

    public Call totalMoney() {
        return post(Constant.TOTAL_MONEY);
    }

    public Call totalMoneyDetail() {
        return post(Constant.TOTAL_MONEY_DETAIL);
    }

    public Call unbind(String gwid) {
        return post(Constant.UNBIND_ROUTE, "gwid", gwid);
    }

    public Call updatePortSetNew(String gwid, String swid, int port, int ifEnabled, int type, String typename) {
        // As in editNewSwitchRemark, swid is joined onto the URL text; port, ifEnabled and type
        // are ints and always sent.
        return post(Constant.PORT_CONFIG + swid, "gwid", gwid, "port", port, "ifEnabled", ifEnabled, "type", type, "typename", typename);
    }

    public Call updateTopology(String gwid) {
        return post(Constant.UPDATE_TOPOLOGY, "gwid", gwid);
    }

    public Call upgrade(String gwid) {
        return post(Constant.UPGRADE_ROUTE, "action", "upgrade", "gwid", gwid);
    }

    public Call uploadResult(String result, String pointMapLocation, String livePhotoLocation) {
        return post(Constant.UP_LOAD_RESULT, "result", result, "pointMapLocation", pointMapLocation, "livePhotoLocation", livePhotoLocation);
    }

    public Call uploadStatistics(String base64) {
        return post(Constant.STATISTICS, "base64", base64);
    }

    public Call wakeUpId(String gwid, String arg) {
        return post(Constant.WAKE_UP, "action", "wakeup_id", "gwid", gwid, "arg", arg);
    }

    public Call wakeUpMac(String gwid, String arg) {
        return post(Constant.WAKE_UP, "action", "wakeup_mac", "gwid", gwid, "arg", arg);
    }

    /**
     * orderField and orderType are sent by their names in lower case.
     */
    public Call loadRouteList(int page, RouteStatus status, String keyword, Enum<?> orderField, Enum<?> orderType) {
        // status goes through text() by its runtime type; keyword and either order argument are
        // left out when null, while page always goes.
        return get(Constant.LOAD_ROUTE_LIST, "page", page, "status", status, "keyword", keyword, "orderField", orderField, "orderType", orderType);
    }

    public Call editBlock(String gwid, String action, ProtocolControlBean.ProtoControl protoControl) {
        // action comes from the caller and the rule goes as Gson JSON under data.
        return post(Constant.PROTOCOL_CONTROL, "gwid", gwid, "action", action, "data", protoControl);
    }

    public Call downloadBackup(String gwid, CloudBackupBean bean) {
        // Posts action download with the backup entry as Gson JSON.
        return post(Constant.BACKUP_DOWNLOAD, "gwid", gwid, "action", "download", "data", bean);
    }

    public Call commentThumbsUp(String tid, String pid, int recommend) {
        // recommend is an int and always sent.
        return post(Constant.COMMENT_LIKE, "tid", tid, "pid", pid, "recommend", recommend);
    }

    public Call saveHbConf(HbBean bean) {
        // Carries no gwid; the bean goes as Gson JSON under data.
        return post(Constant.SAVE_HB_CONF, "data", bean);
    }

    public Call editOperaReport(ReportInfo reportInfo) {
        return post(Constant.OPERA_REQORT, "data", reportInfo);
    }
}
