/*
 * Builds the request maps for the router's local API, which RouterRemoteClient passes through
 * IKHttp.covert before sending. Login sends username and passwd fields. Every other request names
 * a func_name and an action, and most add a nested param map whose TYPE lists one or more
 * comma-separated sections to return. Each method builds a new HashMap on every call.
 */
package com.obvadex.ecloud.network.remote;

import java.util.HashMap;

public class RouterRemoteConfig {

    public static final String INITIAL_USERNAME = "admin";
    /**
     * Sent unchanged as the passwd login field.
     */
    public static final String INITIAL_PASSWORD = "211ff15622db977c2dbe610751ab8ef0";

    public static HashMap<String, Object> getLoginParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", INITIAL_USERNAME);
        params.put("passwd", INITIAL_PASSWORD);
        return params;
    }

    public static HashMap<String, Object> getVersionInfoParams() {
        HashMap<String, Object> all = new HashMap<>();
        all.put("func_name", "sysstat");
        all.put("action", "show");
        HashMap<String, Object> params = new HashMap<>();
        params.put("TYPE", "verinfo");
        all.put("param", params);
        return all;
    }

    public static HashMap<String, Object> getEtherInfoParams() {
        HashMap<String, Object> all = new HashMap<>();
        all.put("func_name", "lan");
        all.put("action", "show");
        HashMap<String, Object> params = new HashMap<>();
        // Asks for two sections in one request, and the whole reply goes to initRouterEtherInfo.
        params.put("TYPE", "ether_info,snapshoot");
        all.put("param", params);
        return all;
    }

    public static HashMap<String, Object> getScanAroundParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("func_name", "wan");
        // Only starts the scan and has no param map. Results are read with
        // getScanAroundResultParams.
        params.put("action", "scan_ssid_start");
        return params;
    }

    public static HashMap<String, Object> getScanAroundResultParams() {
        HashMap<String, Object> all = new HashMap<>();
        all.put("func_name", "wan");
        all.put("action", "show");
        HashMap<String, Object> params = new HashMap<>();
        // Asks for status and data together, so one reply shows both whether the scan is complete
        // and its result list.
        params.put("TYPE", "scan_ssid_status,scan_ssid_data");
        all.put("param", params);
        return all;
    }

    public static HashMap<String, Object> getSetFinishParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("func_name", "guide");
        // Sent right before each config push.
        params.put("action", "set_ignore");
        return params;
    }

}
