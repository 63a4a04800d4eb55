/*
 * Collects the settings for quickly configuring a remote router and renders them as JSON strings
 * or parameters. initRouterVersionInfo checks the router's model and firmware against the product
 * list held by FastSetNetworkModelManager. Only on SUPPORT does it create the shared
 * RouterNetworkConfig and version info that the other methods read. The setWanInfo overloads and
 * setWiFiInfo then fill that config, and getParams, getWiFiConfig and initRouterEtherInfo turn the
 * state into output; a cookie is kept alongside for callers.
 */
package com.obvadex.ecloud.manager;

import android.text.TextUtils;
import android.util.Log;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.fast_set_network.FastDeployNetworkProductM;
import com.obvadex.ecloud.entity.router.fast_set_network.RemoteRouterResult;
import com.obvadex.ecloud.entity.router.fast_set_network.RouterNetworkConfig;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.utils.CommonUtils;

import org.json.JSONObject;

public class FastSetNetworkManager {
    private static FastSetNetworkManager instance;

    private RouterNetworkConfig mRouterNetworkConfig;
    private RemoteRouterResult.VersionInfo mVersionInfo;
    private String mCookie;

    private FastSetNetworkManager() {
    }

    public static FastSetNetworkManager getInstance() {
        if (instance == null) {
            instance = new FastSetNetworkManager();
        }
        return instance;
    }

    public enum RouterSetState {
        MODEL_NO_SUPPORT, VERSION_NO_SUPPORT, SUPPORT
    }

    public RouterSetState initRouterVersionInfo(RemoteRouterResult remoteRouterResult) {
        // Missing version info and an unknown model both give MODEL_NO_SUPPORT. The model lookup
        // also returns null while the product list has not loaded, so an early call reports
        // MODEL_NO_SUPPORT as well. On any non-SUPPORT return, fields from a previous call are
        // kept.
        if (!remoteRouterResult.existVersionInfo()) {
            return RouterSetState.MODEL_NO_SUPPORT;
        }
        FastDeployNetworkProductM fastDeployNetworkProductM = FastSetNetworkModelManager.getInstance().getProductModel(remoteRouterResult.getRouterModel());
        if (fastDeployNetworkProductM == null) {
            return RouterSetState.MODEL_NO_SUPPORT;
        }
        // Gives VERSION_NO_SUPPORT when CommonUtils.compareVersion rejects the router version
        // against the product's trimmed min_version.
        if (!CommonUtils.compareVersion(remoteRouterResult.getRouterVersion(), fastDeployNetworkProductM.min_version.trim())) {
            return RouterSetState.VERSION_NO_SUPPORT;
        }
        // From here on mRouterNetworkConfig and mVersionInfo are set. The setters, getParams and
        // initRouterEtherInfo dereference them without a null check, so they need a prior SUPPORT
        // result.
        mRouterNetworkConfig = new RouterNetworkConfig(fastDeployNetworkProductM);
        mVersionInfo = remoteRouterResult.getVersionInfo();
        return RouterSetState.SUPPORT;
    }

    /**
     * @return 网口信息 JSON，缺少 MAC 或 WAN 信息时为 null
     */
    public String initRouterEtherInfo(RemoteRouterResult remoteRouterResult) {
        if (!remoteRouterResult.existMac() || !remoteRouterResult.existWan()) {
            return null;
        }
        // connection is 1 when the WAN IP is non-empty and 0 otherwise; a router with MAC and WAN
        // data but an empty WAN IP yields "connection": 0. wifi_repeater comes from
        // isSupportRelay.
        return "{\"connection\": " + (TextUtils.isEmpty(remoteRouterResult.getWanIp()) ? 0 : 1) + ", \"wifi_repeater\":" + isSupportRelay(remoteRouterResult.existWiFi()) + ",\"model\":\"" + mVersionInfo.modelname + "\",\"mac\":\"" + remoteRouterResult.getMac() + "\"}";
    }

    /**
     * 动态拨号，不需要参数
     */
    public void setWanInfo(int internet) {
        // Only code 1 is accepted here; any other value leaves the config untouched.
        if (internet != 1) {
            return;
        }
        mRouterNetworkConfig.internet = internet;
    }

    /**
     * 静态IP和PPPOE拨号
     */
    public void setWanInfo(int internet, String username, String password) {
        if (internet != 0 && internet != 2) {
            return;
        }
        mRouterNetworkConfig.internet = internet;
        // For code 0 the two strings are stored as ipMask and gateway, and for code 2 as username
        // and passwd.
        switch (internet) {
            case 0:
                mRouterNetworkConfig.ipMask = username;
                mRouterNetworkConfig.gateway = password;
                break;
            case 2:
                mRouterNetworkConfig.username = username;
                mRouterNetworkConfig.passwd = password;
                break;
        }
    }

    public void setWanInfo(int internet, int channel, String wifi_ssid, String wifi_psk) {
        if (internet != 3) {
            return;
        }
        mRouterNetworkConfig.internet = internet;
        mRouterNetworkConfig.channel = channel;
        mRouterNetworkConfig.wifi_ssid = wifi_ssid;
        mRouterNetworkConfig.wifi_psk = wifi_psk;
    }

    public void setWiFiInfo(JSONObject jsonObject) {
        // optString yields an empty string for a missing key, so absent keys fail the check below.
        String cloud_comment = jsonObject.optString("cloud_comment");
        String router_pwd = jsonObject.optString("router_pwd");
        String ssid1_2g = jsonObject.optString("ssid1_2g");
        String ssid1_key_2g = jsonObject.optString("ssid1_key_2g");
        String ssid1_5g = jsonObject.optString("ssid1_5g");
        String ssid1_key_5g = jsonObject.optString("ssid1_key_5g");
        String ac_enabled = jsonObject.optString("ac_enabled");

        // All-or-nothing: if any of the five required values is empty, nothing is copied. The two
        // SSID keys are not checked and may be empty.
        if (TextUtils.isEmpty(cloud_comment) || TextUtils.isEmpty(router_pwd) || TextUtils.isEmpty(ssid1_2g) || TextUtils.isEmpty(ssid1_5g) || TextUtils.isEmpty(ac_enabled)) {
            return;
        }
        mRouterNetworkConfig.deviceName = cloud_comment;
        mRouterNetworkConfig.webPwd = router_pwd;
        mRouterNetworkConfig.ssid1_2G = ssid1_2g;
        mRouterNetworkConfig.ssid1_5G = ssid1_5g;
        mRouterNetworkConfig.ssid1_key_2G = ssid1_key_2g;
        mRouterNetworkConfig.ssid1_key_5G = ssid1_key_5g;
        mRouterNetworkConfig.ac_enabled = ac_enabled;
    }

    /**
     * @return 是否支持中继模式，1 支持，0 不支持
     */
    public int isSupportRelay(boolean isSupportWiFi) {
        boolean support = false;
        // Returns 0 before a SUPPORT result from initRouterVersionInfo, because the model and
        // version it compares are not yet set.
        if (mRouterNetworkConfig == null || mRouterNetworkConfig.getRouterModel() == null || mVersionInfo == null)
            return 0;
        Log.i("RouterRemoteHttp", IKBaseApplication.context.getString(R.string.string_是否支持中继模式_是否支持wifi_) + isSupportWiFi + "\n" + "support_relay=" + (mRouterNetworkConfig.getRouterModel().support_relay == 1) + IKBaseApplication.context.getString(R.string.string__n路由版本_) + mVersionInfo.version.trim() + IKBaseApplication.context.getString(R.string.string__n支持中继模式最低版本_) + mRouterNetworkConfig.getRouterModel().support_relay_min_version.trim());

        // A result of 1 needs all three conditions: the router reports WiFi, the model's
        // support_relay is 1, and the router version passes compareVersion against
        // support_relay_min_version.
        if (isSupportWiFi && mRouterNetworkConfig.getRouterModel().support_relay == 1 && CommonUtils.compareVersion(mVersionInfo.version.trim(), mRouterNetworkConfig.getRouterModel().support_relay_min_version.trim())) {
            support = true;
        }
        return support ? 1 : 0;
    }

    public String getWiFiConfig() {
        // Returns an empty string before any config exists. String.valueOf turns an unset field
        // into the text "null", which is then quoted, so an unset device name gives
        // "cloud_comment":"null".
        if (mRouterNetworkConfig == null) return "";
        // 值经过转义，避免名称或密码中的引号破坏 JSON
        return "{\"cloud_comment\":" + JSONObject.quote(String.valueOf(mRouterNetworkConfig.deviceName)) + ",\"router_pwd\":" + JSONObject.quote(String.valueOf(mRouterNetworkConfig.webPwd)) + ",\"ssid1_2g\":" + JSONObject.quote(String.valueOf(mRouterNetworkConfig.ssid1_2G)) + ",\"ssid1_key_2g\":" + JSONObject.quote(String.valueOf(mRouterNetworkConfig.ssid1_key_2G)) + ",\"ssid1_5g\":" + JSONObject.quote(String.valueOf(mRouterNetworkConfig.ssid1_5G)) + ",\"ssid1_key_5g\":" + JSONObject.quote(String.valueOf(mRouterNetworkConfig.ssid1_key_5G)) + ",\"ac_enabled\":" + JSONObject.quote(String.valueOf(mRouterNetworkConfig.ac_enabled)) + "}";

    }

    public void setCookie(String cookie) {
        mCookie = cookie;
    }

    public String getCookie() {
        return mCookie;
    }

    public String getRouterName() {
        // Empty until initRouterVersionInfo succeeds.
        return mVersionInfo == null ? "" : mVersionInfo.modelname;
    }

    public String getParams() {
        return mRouterNetworkConfig.getSetParams();
    }
}
