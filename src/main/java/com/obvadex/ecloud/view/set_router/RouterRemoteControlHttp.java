/*
 * Drives a router over HTTP with OkHttp and reports outcomes to one listener as small JSON strings
 * on the main thread. start() runs a chain: login, then a version query, then an Ethernet query.
 * The cookie from the login reply is passed along, and each step starts the next only on success.
 * Any failure ends the chain with an error code. The Ethernet step stores the cookie in
 * FastSetWifiWebManager, and scanAroundWiFi, checkWifiList and the one-argument setRouterConfig
 * read it from there, so they return silently until that step has run. A Wi-Fi scan is started
 * once and its results are then polled on the main-thread handler.
 */
package com.obvadex.ecloud.view.set_router;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.obvadex.ecloud.net.ECloudClient;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * httpUtils控制器
 */

public class RouterRemoteControlHttp {

    private static final String TAG = "RouterRemoteHttp";
    private static final String TAG_ROUTER_REMOTE = "ROUTER REMOTE - ";

    /**
     * Bound to the main looper, so listener calls and poll delays run on the UI thread whichever
     * OkHttp thread finished the request.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Connect, write and read are each capped at 10 s. A timeout reaches onFailure as a
     * SocketTimeoutException, and the handlers map it to code 102.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * Set through setOnRouterRemoteCallback; while it is null, results are only logged.
     */
    private OnRouterRemoteCallback mCall;

    /**
     * Used for login, which has no cookie yet.
     */
    private Request createRequest(String url, HashMap<String, Object> parameter){
        return createRequest(url, parameter, null);
    }
    /**
     * Serialises the parameter map as one JSON object and POSTs it. The Cookie header is added
     * only for a non-empty cookie, so a null cookie sends the request without one.
     */
    private Request createRequest(String url, HashMap<String, Object> parameter, String cookie){
        String p = new JSONObject(parameter).toString();
        Request.Builder builder = new Request.Builder()
                .addHeader("content-type", "application/json")
                .url(url)
                .post(RequestBody.create(MediaType.parse("Content-Type, application/json"), p));
        if(!TextUtils.isEmpty(cookie)){
            builder.addHeader("Cookie", cookie);
        }

        return builder.build();
    }

    /**
     * No body is set, so OkHttp sends a GET. The parameters travel in the query string and must
     * already be encoded; setRouterConfig passes Base64 text.
     */
    private Request createSetRouterConfigRequest(String parameter, String cookie){
        return new Request.Builder()
                .addHeader("content-type", "application/text")
                .addHeader("Cookie", cookie)
                .url("http://192.168.1.1/AutoConfigure?" + parameter)
                .build();
    }

    /**
     * Results arrive only through the listener; nothing is returned.
     */
    public void start(){
        loginRouter();
    }

    private void callback(int code, String message){
        callback(code, message, null);
    }

    /**
     * Builds the reply by hand: code as a number, message quoted or the literal null, and data
     * appended raw, so data must already be JSON text. Example: code 301, message "x", data "[]"
     * gives {"code": 301, "message": "x", "data": []}.
     */
    private void callback(int code, String message, String data){
        final StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"code\": ");
        sb.append(code);
        sb.append(", \"message\": ");
        sb.append(TextUtils.isEmpty(message) ? "null" : "\"" + message + "\"");
        if(!TextUtils.isEmpty(data)) {
            sb.append(", \"data\": ");
            sb.append(data);
        }
        sb.append("}");
        Log.i(TAG, TAG_ROUTER_REMOTE + "Unified exception handling. ResultData: " + sb.toString() + ".");
        // Logging happens before this check, so results still show in the log when no listener is
        // set.
        if(mCall == null) return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCall.callback(sb.toString());
            }
        });
    }

    /**
     * 登录
     */
    private void loginRouter(){

        Log.i(TAG, TAG_ROUTER_REMOTE + "Login started");
        // This local Call named mCall hides the listener field here; callback() still reads the
        // field.
        Call mCall = okHttpClient.newCall(createRequest("http://router.example/Action/login", RouterRemoteConfig.getLoginParams()));
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A timeout may arrive directly or wrapped as the cause; both give 102, and other
                // I/O errors give this step's own code.
                if(e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException){
                    callback(102, "网络连接超时");
                    Log.i(TAG, TAG_ROUTER_REMOTE + "Login connect timeout!");
                }else{
                    callback(131, "远控登录连接错误");
                    Log.i(TAG, TAG_ROUTER_REMOTE + "Login connect error!");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read before the body is consumed. It stays null when the header is absent, and
                // later requests then go out without a Cookie header.
                String cookie = response.header("Set-Cookie");
                String responseString = response.body().string();
                Log.i(TAG, TAG_ROUTER_REMOTE + "Login response data: " + responseString + ".");
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("Result");
                    // The router signals success with a Result that is a multiple of 10000: 0 and
                    // 10000 pass, 10003 fails. A missing Result reads as 0 through optInt and so
                    // counts as success.
                    if (code % 10000 != 0) {
                        Log.i(TAG, TAG_ROUTER_REMOTE + "Login failed! Http code: " + code + ".");
                        callback(331, "远控登录失败");
                        return;
                    }

                    // The version step runs only after a successful login, with the same cookie.
                    loadVersionInfo(cookie);
                } catch (JSONException e) {
                    Log.i(TAG, TAG_ROUTER_REMOTE + "Login data parsing failed!");
                    callback(331, "远控登录失败");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取路由器版本信息
     */
    private void loadVersionInfo(String cookie){
        Log.i(TAG, TAG_ROUTER_REMOTE + "Load router version info started");
        Call mCall = okHttpClient.newCall(createRequest("http://router.example/Action/call", RouterRemoteConfig.getVersionInfoParams(), cookie));
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException){
                    callback(102, "网络连接超时");
                    Log.i(TAG, TAG_ROUTER_REMOTE + "Load version info connect timeout!");
                }else{
                    callback(132, "获取路由版本信息连接错误");
                    Log.i(TAG, TAG_ROUTER_REMOTE + "Load version info connect error!");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("Result");
                    if (code % 10000 != 0) {
                        Log.i(TAG, TAG_ROUTER_REMOTE + "Load router version info failed! Http code: " + code + ".");
                        callback(332, "获取版本信息失败");
                        return;
                    }

                    // optJSONObject gives null when Data is missing or is not an object, and that
                    // is reported as failure 332.
                    JSONObject result = jsonObject.optJSONObject("Data");

                    if (result == null) {
                        Log.i(TAG, TAG_ROUTER_REMOTE + "Load router version info failed! Result->Data is NULL.");
                        callback(332, "获取版本信息失败");
                        return;
                    }

                    // The manager judges support from the version data. Only the two unsupported
                    // states stop the chain; any other state goes on to the Ethernet query.
                    FastSetWifiWebManager.RouterSetState state = FastSetWifiWebManager.getInstance().initRouterVersionInfo(result);
                    switch (state){
                        case MODEL_NO_SUPPORT:
                            Log.i(TAG, TAG_ROUTER_REMOTE + "Router model no support.");
                            callback(335, "路由型号不支持");
                            break;
                        case VERSION_NO_SUPPORT:
                            Log.i(TAG, TAG_ROUTER_REMOTE + "Router version no support.");
                            callback(336, "路由版本不支持");
                            break;
                        default:
                            FastSetWifiWebManager.getInstance().setWanInfo(1);
                            loadRouterEtherInfo(cookie);
                            break;
                    }
                } catch (JSONException e) {
                    Log.i(TAG, TAG_ROUTER_REMOTE + "Load router version info parsing failed!");
                    callback(332, "获取版本信息失败");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取路由以太网口信息
     */
    public void loadRouterEtherInfo(String cookie){
        // The cookie is stored before the request is sent, so scan and config calls can use it
        // even if this step then fails. Being public, this method can also be called directly with
        // a known cookie, skipping login and the version check.
        FastSetWifiWebManager.getInstance().setCookie(cookie);
        Log.i(TAG, TAG_ROUTER_REMOTE + "Load router ether info started");
        Call mCall = okHttpClient.newCall(createRequest("http://router.example/Action/call", RouterRemoteConfig.getEtherInfoParams(), cookie));
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException){
                    callback(102, "网络连接超时");
                    Log.i(TAG, TAG_ROUTER_REMOTE + "Load ether info connect timeout!");
                }else{
                    callback(133, "获取以太网信息连接错误");
                    Log.i(TAG, TAG_ROUTER_REMOTE + "Load ether info connect error!");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("Result");
                    if (code % 10000 != 0) {
                        Log.i(TAG, TAG_ROUTER_REMOTE + "Load router ether info failed! Http code: " + code + ".");
                        callback(333, "获取以太网信息失败");
                        return;
                    }

                    JSONObject result = jsonObject.optJSONObject("Data");

                    if (result == null) {
                        Log.i(TAG, TAG_ROUTER_REMOTE + "Load router ether info failed! Result->Data is NULL.");
                        callback(333, "获取以太网信息失败");
                        return;
                    }

                    // The manager parses the Ethernet data; false ends the chain with 333.
                    if (!FastSetWifiWebManager.getInstance().initRouterEtherInfo(result)) {
                        Log.i(TAG, TAG_ROUTER_REMOTE + "Load router ether info failed! Result->Data parsing failed!");
                        callback(333, "获取以太网信息失败");
                        return;
                    }

                    // The success payload is built by hand. connection is 1 when the manager holds
                    // a non-empty WAN IP and 0 otherwise. wifi_repeater is appended unquoted.
                    // model comes from the version step, and model and mac are quoted.
                    String data = "{\"connection\": " + (TextUtils.isEmpty(FastSetWifiWebManager.getInstance().getRouterWanIp()) ? 0 : 1) +
                            ", \"wifi_repeater\":" + FastSetWifiWebManager.getInstance().isSupportRelay() +
                            ",\"model\":\"" + FastSetWifiWebManager.getInstance().getVerinfoBean().modelname +
                            "\",\"mac\":\"" + FastSetWifiWebManager.getInstance().getRouterMac() +
                            "\"}";
                    callback(200, null, data);
                } catch (JSONException e) {
                    Log.i(TAG, TAG_ROUTER_REMOTE + "Load router ether info parsing failed!");
                    callback(333, "获取以太网信息失败");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the model name held by the manager from the version step, so it must run after that
     * step succeeded. Results go to the same listener as the login chain.
     */
    public void loadRouterImage(){
        ECloudClient.getInstance().loadDeviceImgPath(FastSetWifiWebManager.getInstance().getVerinfoBean().modelname, "router").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException){
                    callback(102, "网络连接超时");
                    Log.i(TAG, TAG_ROUTER_REMOTE + "Load Router image connect timeout!");
                }else{
                    callback(133, "获取以太网信息连接错误");
                    Log.i(TAG, TAG_ROUTER_REMOTE + "Load Router image connect error!");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    // Unlike the router's Result convention, this service signals success only
                    // with a code of exactly 0.
                    if (code != 0) {
                        Log.i(TAG, TAG_ROUTER_REMOTE + "Load Router image failed! Http code: " + code + ".");
                        callback(301, "失败");
                        return;
                    }else{
                        Log.i(TAG, TAG_ROUTER_REMOTE + "Load Router imasge failed success.");
                    }

                    // optString gives an empty string when data is absent. The path is stored in
                    // the manager and sent to the listener as a quoted JSON string.
                    String result = jsonObject.optString("data");

                    FastSetWifiWebManager.getInstance().setDeviceImagePath(result);
                    callback(200, null, "\"" + result + "\"");
                } catch (JSONException e) {
                    Log.i(TAG, TAG_ROUTER_REMOTE + "Load Router image failed parsing failed!");
                    callback(301, "失败");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * At most 15 polls, each sent 2000 ms after it is scheduled, so a scan waits at least about 30
     * s of delays before giving up.
     */
    private static final int MAX_LOAD_WIFI_COUNT = 15;
    private static final long CHECK_WIFI_RESULT_DELAY = 2000;

    /**
     * mScanning blocks a second scan while one is running; onScanWiFiReset clears it when a scan
     * ends in success or failure. loadWiFiListCount counts polls for the current scan.
     */
    private boolean mScanning;
    private long lastCheckWiFiResultTime;
    private int loadWiFiListCount;

    /**
     * 扫描周围Wi-Fi
     */
    public void scanAroundWiFi(){
        // Needs the cookie stored by loadRouterEtherInfo. With no cookie, or while a scan is
        // running, it returns without any callback.
        String cookie = FastSetWifiWebManager.getInstance().getCookie();

        if(TextUtils.isEmpty(cookie)) return;
        if(mScanning) return;
        mScanning = true;
        // The poll count restarts with each new scan.
        loadWiFiListCount = 0;
        okHttpClient.newCall(createRequest("http://router.example/Action/call", RouterRemoteConfig.getScanAroundParams(), cookie)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onScanWiFiReset();
                if(e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException){
                    callback(102, "网络连接超时");
                    Log.i(TAG, TAG_ROUTER_REMOTE + "Scan around Wi-Fi connect timeout!");
                }else{
                    callback(133, "获取以太网信息连接错误");
                    Log.i(TAG, TAG_ROUTER_REMOTE + "Scan around Wi-Fi connect error!");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                Log.i(TAG, TAG_ROUTER_REMOTE + "    ----   " + responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("Result");
                    if (code % 10000 != 0) {
                        Log.i(TAG, TAG_ROUTER_REMOTE + "Scan around Wi-Fi failed! Http code: " + code + ".");
                        // Scan failures send 301 with "[]" as data, so the listener always
                        // receives an array in the data field.
                        onScanWifiFailed();
                        return;
                    }
                    Log.i(TAG, TAG_ROUTER_REMOTE + "Scan around Wi-Fi success.");
                    // This request only starts the scan on the router; the list itself is fetched
                    // by polling.
                    startCheckWifiList();

                } catch (JSONException e) {
                    Log.i(TAG, TAG_ROUTER_REMOTE + "Scan around Wi-Fi parsing failed!");
                    onScanWifiFailed();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * State is reset before the result is posted, so the listener can start a new scan from inside
     * its callback.
     */
    private void onScanWifiFailed() {
        onScanWiFiReset();
        callback(301, "失败", "[]");
    }

    /**
     * The count starts at 0 for each scan, so polls 1 to 15 are scheduled. A call made when the
     * count is already 15 reports failure instead.
     */
    private void startCheckWifiList() {
        if(loadWiFiListCount >= MAX_LOAD_WIFI_COUNT) {
            onScanWifiFailed();
            return;
        }
        loadWiFiListCount ++;
        if(lastCheckWiFiResultTime != 0 && System.currentTimeMillis() - lastCheckWiFiResultTime < CHECK_WIFI_RESULT_DELAY) {
            System.currentTimeMillis();
        }
        // Each poll waits 2000 ms on the main handler, then records its time and sends the
        // request.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lastCheckWiFiResultTime = System.currentTimeMillis();
                checkWifiList();
            }
        }, CHECK_WIFI_RESULT_DELAY);
    }

    private void onScanWiFiReset() {
        mScanning = false;
        loadWiFiListCount = 0;
    }

    /**
     * Handles one poll. A missing Data, a non-zero scan_status or a missing scan_ssid_data means
     * the scan is still running, so another poll is scheduled. An error Result, an I/O failure or
     * an unparsable reply ends the scan with failure.
     */
    private void checkWifiList() {
        String cookie = FastSetWifiWebManager.getInstance().getCookie();
        if(TextUtils.isEmpty(cookie)) return;
        Call mCall = okHttpClient.newCall(createRequest("http://router.example/Action/call", RouterRemoteConfig.getScanAroundResultParams(), cookie));
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, TAG_ROUTER_REMOTE + "Check Wi-Fi list connect error!");
                onScanWifiFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                Log.i(TAG, responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("Result");
                    if (code % 10000 != 0) {
                        Log.i(TAG, TAG_ROUTER_REMOTE + "Check Wi-Fi list failed! Http code: " + code + ".");
                        onScanWifiFailed();
                        return;
                    }

                    JSONObject result = jsonObject.optJSONObject("Data");

                    if (result == null) {
                        Log.i(TAG, TAG_ROUTER_REMOTE + "Check Wi-Fi list failed! Result->Data is NULL.");
                        startCheckWifiList();
                        return;
                    }

                    final int status = result.optInt("scan_status");
                    final JSONArray wifiList = result.optJSONArray("scan_ssid_data");

                    // Only status 0 together with an array counts as finished. An empty array
                    // passes this check and is reported as success.
                    if (status != 0 || wifiList == null) {
                        Log.i(TAG, TAG_ROUTER_REMOTE + "Check Wi-Fi list failed! Result->Data->scan_ssid_data is NULL or length by zero.");
                        startCheckWifiList();
                        return;
                    }

                    Log.i(TAG, TAG_ROUTER_REMOTE + "Check Wi-Fi list success.\nResult for list:" + wifiList.toString());
                    // The list is passed raw as data, and then the scan state is cleared.
                    callback(200, null, wifiList.toString());
                    onScanWiFiReset();
                } catch (JSONException e) {
                    Log.i(TAG, TAG_ROUTER_REMOTE + "Check Wi-Fi list parsing failed!");
                    onScanWifiFailed();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置路由器配置
     */
    public void setRouterConfig(String cookie, final String config){
        // The config text is sent Base64-encoded in the query string. Success needs the trimmed
        // body to equal "Successfully"; any other reply, including an empty one, gives 301. Called
        // directly, this overload skips the finishing request.
        Log.i(TAG, TAG_ROUTER_REMOTE + "Start set router config.");
        // getBytes() encodes the text with the platform's default charset.
        final String p = Base64.encodeToString(config.getBytes(), Base64.DEFAULT);
        Call mCall = okHttpClient.newCall(createSetRouterConfigRequest(p, cookie));
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, TAG_ROUTER_REMOTE + "Set router config connect error!");
                callback(301, "下发配置异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                Log.i(TAG, responseString);
                if(!TextUtils.isEmpty(responseString) && responseString.trim().equals("Successfully")) {
                    callback(200, "下发配置成功");
                }else {
                    callback(301, "下发配置失败");
                }
            }
        });
    }

    /**
     * Needs a non-empty config and a stored cookie; otherwise it returns without any callback. It
     * sends the finishing request first, then the config.
     */
    public void setRouterConfig(final String config) {
        final String cookie = FastSetWifiWebManager.getInstance().getCookie();
        if(TextUtils.isEmpty(config) || TextUtils.isEmpty(cookie)) return;

        setFinish(cookie, config);
    }

    /**
     * The outcome of the finishing request is ignored: both a failure and a response go on to send
     * the config.
     */
    private void setFinish(final String cookie, final String params) {
        Log.i(TAG, TAG_ROUTER_REMOTE + "Set finish started");
        Call mCall = okHttpClient.newCall(createRequest("http://router.example/Action/call", RouterRemoteConfig.getSetFinishParams(), cookie));
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, TAG_ROUTER_REMOTE + "Set finish failure!");
                setRouterConfig(cookie, params);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i(TAG, TAG_ROUTER_REMOTE + "Set finish response!");
                // The body is not read, so the response is closed to release its connection.
                response.close();
                setRouterConfig(cookie, params);
            }
        });
    }

    public void setOnRouterRemoteCallback(OnRouterRemoteCallback call){ mCall = call; }

    /**
     * Implementations receive the JSON text built by callback(), always on the main thread.
     */
    public interface OnRouterRemoteCallback {
        void callback(String response);
    }
}
