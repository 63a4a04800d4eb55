/*
 * Builds request parameters for the router's local control interface, each call returning a fresh
 * HashMap that callers may extend. The login map carries the fixed username and password under the
 * keys the router expects. Action maps carry func_name and action and, for queries, a param
 * JSONObject whose TYPE names the comma-separated reply sections wanted.
 */
package com.obvadex.ecloud.view.set_router;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterRemoteConfig {

    public static final String ROUTER_REMOTE_AUTO_CONFIGURE = "http://192.168.1.1/AutoConfigure?";//本地路由链接

    public static final String ROUTER_REMOTE_ACTION_LOGIN = "http://local.router.example/Action/login";//登录链接
    public static final String ROUTER_REMOTE_ACTION_CALL = "http://local.router.example/Action/call";//动作链接

    private static final String ROUTER_DOMAIN = "http://local.router.example/";//域名
    private static final String INITIAL_USERNAME = "admin";//登录用户名
    private static final String INITIAL_PASSWORD = "211ff15622db977c2dbe610751ab8ef0";//登录密码

    private static final String USERNAME = "username";//拼装登录用户名
    private static final String PASSWORD = "passwd";//拼装登录密码

    /**
     * Keys come from USERNAME and PASSWORD, and values from the fixed initial credentials.
     */
    public static HashMap<String, Object> getLoginParams() {
        HashMap<String, Object> loginParams = new HashMap<>();
        loginParams.put(USERNAME, INITIAL_USERNAME);
        loginParams.put(PASSWORD, INITIAL_PASSWORD);
        return loginParams;
    }

    public static HashMap<String, Object> getVersionInfoParams() {
        HashMap<String, Object> versionInfoParams = new HashMap<>();
        versionInfoParams.put("func_name", "sysstat");
        versionInfoParams.put("action", "show");
        JSONObject object = new JSONObject();
        // JSONObject.put with a non-null key and a String value does not throw JSONException, so
        // this catch only satisfies the checked exception.
        try {
            // The verinfo object in the reply is what initRouterVersionInfo parses.
            object.put("TYPE", "verinfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        versionInfoParams.put("param", object);
        return versionInfoParams;
    }

    public static HashMap<String, Object> getEtherInfoParams() {
        HashMap<String, Object> etherInfoParams = new HashMap<>();
        etherInfoParams.put("func_name", "lan");
        etherInfoParams.put("action", "show");
        JSONObject object = new JSONObject();
        try {
            // Asks for two sections at once; initRouterEtherInfo then reads ether_info and
            // snapshoot_wan from the reply.
            object.put("TYPE", "ether_info,snapshoot");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        etherInfoParams.put("param", object);
        return etherInfoParams;
    }

    public static HashMap<String, Object> getCheckWifiParams() {
        HashMap<String, Object> checkWifiParams = new HashMap<>();
        checkWifiParams.put("func_name", "wifi");
        checkWifiParams.put("action", "show");
        JSONObject object = new JSONObject();
        try {
            object.put("TYPE", "data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        checkWifiParams.put("param", object);
        return checkWifiParams;
    }

    /**
     * Starts a scan and carries no param; results are fetched separately with
     * getScanAroundResultParams.
     */
    public static HashMap<String, Object> getScanAroundParams() {
        HashMap<String, Object> scanAroundParams = new HashMap<>();
        scanAroundParams.put("func_name", "wan");
        scanAroundParams.put("action", "scan_ssid_start");
        return scanAroundParams;
    }

    public static HashMap<String, Object> getScanAroundResultParams() {
        HashMap<String, Object> scanAroundResultParams = new HashMap<>();
        scanAroundResultParams.put("func_name", "wan");
        scanAroundResultParams.put("action", "show");
        JSONObject object = new JSONObject();
        try {
            // Requests both the scan status and the scan data in one reply.
            object.put("TYPE", "scan_ssid_status,scan_ssid_data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        scanAroundResultParams.put("param", object);
        return scanAroundResultParams;
    }

    /**
     * Like the scan start, this sends only func_name and action, with no param object.
     */
    public static HashMap<String, Object> getSetFinishParams() {
        HashMap<String, Object> setFinishParams = new HashMap<>();
        setFinishParams.put("func_name", "guide");
        setFinishParams.put("action", "set_ignore");
        return setFinishParams;
    }

}
