/*
 * Holds the state of one quick network-setup run in a single shared instance. It parses the
 * router's version and Ethernet replies into fields and checks the model and firmware against
 * ProductModelManager. It collects the device name, password, WAN mode and Wi-Fi settings into a
 * FastSetWifiBean, which getParams, getWiFiConfig and getRecordBean turn into output.
 * initRouterVersionInfo must succeed before any setter that reads getVerinfoBean().modelname.
 * setDeviceInfo or a WAN setter must run before setWiFiInfo, isOpenAc, getParams or getRecordBean,
 * because those read fastSetWifiBean without a null check.
 */
package com.obvadex.ecloud.view.set_router;

import android.text.TextUtils;
import android.util.Log;

import com.obvadex.ecloud.model.EtherInfoBean;
import com.obvadex.ecloud.model.FastBindModel;
import com.obvadex.ecloud.model.FastSetWifiBean;
import com.obvadex.ecloud.model.FastSetWifiRecordBean;
import com.obvadex.ecloud.model.VerinfoBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.repository.FastSetWifiManager;
import com.obvadex.ecloud.repository.ProductModelManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快速配网管理类
 */
public class FastSetWifiWebManager {

    private static FastSetWifiWebManager instance;

    private FastSetWifiWebManager() {
    }

    /**
     * Creates the instance on the first call; every later caller gets the same object, so all
     * setup screens share its fields.
     */
    public static FastSetWifiWebManager getInstance() {
        if (instance == null) {
            instance = new FastSetWifiWebManager();
        }
        return instance;
    }

    /**
     * The cookie is only stored and returned here; no other method in this class reads it.
     */
    private String mCookie;

    public void setCookie(String cookie) {
        mCookie = cookie;
    }

    public String getCookie() {
        return mCookie;
    }

    /**
     * Each WAN setter replaces this bean; setDeviceInfo creates it only while it is still null.
     */
    private FastSetWifiBean fastSetWifiBean;

    private VerinfoBean verinfoBean;
    private EtherInfoBean etherInfoBean;

    private String applicationScen;//应用场景
    private String deviceImagePath = "";//设备图片地址

    public enum RouterSetState {
        MODEL_NO_SUPPORT,//路由型号不支持
        VERSION_NO_SUPPORT,//路由版本不支持
        SUPPORT//支持
    }

    /**
     * 解析版本信息，并判断路由型号和版本是否支持
     */
    public RouterSetState initRouterVersionInfo(JSONObject object) {
        // A reply without a verinfo object counts as an unsupported model and leaves any earlier
        // verinfoBean in place.
        JSONObject jsonObject = object.optJSONObject("verinfo");
        if (jsonObject == null) {
            return RouterSetState.MODEL_NO_SUPPORT;
        }
        // Each opt call falls back to an empty string or 0 when its key is missing, so a partial
        // reply still yields a bean.
        verinfoBean = new VerinfoBean();
        verinfoBean.modelname = jsonObject.optString("modelname");
        verinfoBean.verstring = jsonObject.optString("verstring");
        verinfoBean.version = jsonObject.optString("version");
        verinfoBean.build_date = jsonObject.optLong("build_date");
        verinfoBean.arch = jsonObject.optString("arch");
        verinfoBean.sysbit = jsonObject.optString("sysbit");
        verinfoBean.verflags = jsonObject.optString("verflags");
        verinfoBean.is_enterprise = jsonObject.optInt("is_enterprise");
        verinfoBean.support_i18n = jsonObject.optInt("support_i18n");
        verinfoBean.support_lcd = jsonObject.optInt("support_lcd");

        //判断路由型号和版本是否支持
        FastBindModel fastBindModel = ProductModelManager.getInstance().getProductModel(verinfoBean.modelname);
        if (fastBindModel == null) {
            return RouterSetState.MODEL_NO_SUPPORT;
        } else if (!FastSetWifiWebManager.compareVersion(verinfoBean.version.trim(), fastBindModel.min_version.trim())) {
            return RouterSetState.VERSION_NO_SUPPORT;
        }
        return RouterSetState.SUPPORT;
    }

    /**
     * 比较两个版本大小
     *
     * @param first  版本1
     * @param second 版本2
     * @return true 版本1大于等于版本2
     * false 版本1小于版本2
     */
    public static boolean compareVersion(String first, String second) {
        // Equal strings return true at once, before any segment is parsed.
        if (first.equals(second)) {
            return true;
        }
        String[] versionArray1 = first.split("\\."); //注意此处为正则匹配，不能用"."；
        String[] versionArray2 = second.split("\\.");
        // 按版本1的段数逐段比较，缺少的段按 0 计
        for (int idx = 0; idx < versionArray1.length; idx++) {
            if (getNum(versionArray2, idx) > getNum(versionArray1, idx)) {
                return false;
            }
            if (getNum(versionArray2, idx) < getNum(versionArray1, idx)) {
                return true;
            }
        }
        // Reached only when every compared segment ties, e.g. 1.0 against 1.0.3 gives false.
        return false;
    }

    /**
     * Returns 0 for an index past the end. A segment that is not a decimal integer, such as an
     * empty one from a leading dot, makes Integer.parseInt throw NumberFormatException, which
     * compareVersion does not catch.
     */
    public static int getNum(String[] version, int idx) {
        return idx < version.length ?
                (Integer.parseInt(version[idx])) : 0;
    }

    /**
     * 获取以太网口信息
     */
    public boolean initRouterEtherInfo(JSONObject object) {
        JSONObject ether_info = object.optJSONObject("ether_info");
        // Returns false unless the reply has ether_info.veth1 and a non-empty snapshoot_wan array;
        // on a false return supportWiFi, routerWanIp and etherInfoBean keep their previous values.
        if (ether_info == null) {
            return false;
        }
        JSONObject veth1 = ether_info.optJSONObject("veth1");
        if (veth1 == null) {
            return false;
        }
        // routerMac is written before the snapshoot_wan check, so a reply that fails that check
        // still updates it.
        routerMac = veth1.optString("mac");

        JSONArray snapshoot_wan = object.optJSONArray("snapshoot_wan");
        if (snapshoot_wan == null || snapshoot_wan.length() == 0) {
            return false;
        }
        try {
            // Wi-Fi support is judged only by whether an ether_info.wifi object is present.
            supportWiFi = ether_info.optJSONObject("wifi") != null;
        } catch (Exception e) {
            supportWiFi = false;
        }
        // Only the first WAN snapshot entry supplies the address; optString gives an empty string
        // when ip_addr is absent.
        routerWanIp = snapshoot_wan.optJSONObject(0).optString("ip_addr");

        etherInfoBean = new EtherInfoBean();
        return true;
    }

    private boolean supportWiFi;//是否支持wifi

    private String routerMac;//路由mac
    private String routerWanIp;//路由wanip

    public String getRouterMac() {
        return routerMac;
    }

    public String getRouterWanIp() {
        return routerWanIp;
    }

    /**
     * 判断是否支持中继模式
     *
     * @return 1 支持，其他不支持
     */
    public int isSupportRelay() {
        // Returns 0 before initRouterVersionInfo has parsed a version, or when the model is
        // unknown.
        if (verinfoBean == null) {
            return 0;
        }
        FastBindModel fastBindModel = ProductModelManager.getInstance().getProductModel(verinfoBean.modelname);
        if (fastBindModel == null) {
            return 0;
        }
        Log.i("RouterRemoteHttp", "是否支持中继模式" + " ： 是否支持wifi=" + supportWiFi
                + "\nsupport_relay=" + (fastBindModel.support_relay == 1) + "\n路由版本=" + verinfoBean.version.trim()
                + "\n支持中继模式最低版本=" + fastBindModel.support_relay_min_version.trim());
        // All three must hold: Wi-Fi seen by initRouterEtherInfo, support_relay equal to 1, and
        // router version at least support_relay_min_version. For example, version 2.5 with minimum
        // 2.5 passes through the equality check and yields 1.
        return supportWiFi && fastBindModel.support_relay == 1 && FastSetWifiWebManager.compareVersion(verinfoBean.version.trim(), fastBindModel.support_relay_min_version.trim()) ? 1 : 0;
    }

    /**
     * Resets the per-run values read by getRecordBean and the getters; deviceImagePath becomes
     * null rather than its initial empty string.
     */
    public void clearData() {
        applicationScen = null;
        deviceImagePath = null;
        verinfoBean = null;
        etherInfoBean = null;
        routerWanIp = null;
    }

    public VerinfoBean getVerinfoBean() {
        return verinfoBean;
    }

    public EtherInfoBean getEtherInfoBean() {
        return etherInfoBean;
    }

    /**
     * 设置设备图片地址
     *
     * @param deviceImagePath 设备图片地址
     */
    public void setDeviceImagePath(String deviceImagePath) {
        this.deviceImagePath = deviceImagePath;
    }

    public String getDeviceImagePath() {
        return deviceImagePath;
    }

    /**
     * 保存路由名称、管理密码和应用场景
     */
    public void setDeviceInfo(String deviceName, String webPwd, String applicationScen) {
        // Keeps a bean already built by a WAN setter, so calling this after setWanInfo preserves
        // the WAN choice. If it is called first, its name and password are lost when a WAN setter
        // later replaces the bean.
        if (fastSetWifiBean == null) {
            fastSetWifiBean = new FastSetWifiBean(getVerinfoBean().modelname);
        }
        this.applicationScen = applicationScen;
        fastSetWifiBean.deviceName = deviceName;
        fastSetWifiBean.webPwd = webPwd;
    }

    /**
     * 保存其他拨号模式
     */
    public void setWanInfo(int internet) {
        // Only internet value 1 builds a new bean; any other value leaves fastSetWifiBean
        // unchanged.
        switch (internet) {
            case 1:
                fastSetWifiBean = new FastSetWifiBean(getVerinfoBean().modelname);
                fastSetWifiBean.internet = internet;
                break;

        }
    }

    /**
     * 保存 usr/pwd静态上网
     */
    public void setWanInfo(int internet, String content1, String content2) {
        // Values other than 0 and 2 return before the bean is replaced.
        if (internet != 0 && internet != 2) {
            return;
        }
        fastSetWifiBean = new FastSetWifiBean(getVerinfoBean().modelname);
        fastSetWifiBean.internet = internet;
        // The same two parameters hold an account name and password for code 2, or an address mask
        // and gateway for code 0.
        switch (internet) {
            case 2:
                fastSetWifiBean.username = content1;
                fastSetWifiBean.passwd = content2;
                break;
            case 0:
                fastSetWifiBean.ipMask = content1;
                fastSetWifiBean.gateway = content2;
                break;

        }
    }

    /**
     * 保存万能中继配置
     */
    public void setWanInfo(int internet, int channel, String wifi_ssid, String wifi_psk) {
        // Any code but 3 is ignored; code 3 replaces the bean with the upstream network's channel,
        // SSID and key.
        if (internet != 3) {
            return;
        }
        fastSetWifiBean = new FastSetWifiBean(getVerinfoBean().modelname);
        fastSetWifiBean.internet = internet;
        fastSetWifiBean.channel = channel;
        fastSetWifiBean.wifi_ssid = wifi_ssid;
        fastSetWifiBean.wifi_psk = wifi_psk;
    }

    /**
     * 保存wifi名称
     */
    public void setWiFiInfo(JSONObject object) {
        // Each field is read with optString, which yields an empty string for a missing key.
        String cloudComment = object.optString("cloud_comment");
        String router_pwd = object.optString("router_pwd");
        String ssid1_2g = object.optString("ssid1_2g");
        String ssid1_key_2g = object.optString("ssid1_key_2g");
        String ssid1_5g = object.optString("ssid1_5g");
        String ssid1_key_5g = object.optString("ssid1_key_5g");
        String acEnabled = object.optString("ac_enabled");
        // Name, password, both SSIDs and the AC flag must be non-empty or nothing is stored; the
        // two keys may be empty.
        if (TextUtils.isEmpty(cloudComment)
                || TextUtils.isEmpty(router_pwd)
                || TextUtils.isEmpty(ssid1_2g)
                || TextUtils.isEmpty(ssid1_5g)
                || TextUtils.isEmpty(acEnabled)) {
            return;
        }
        // fastSetWifiBean must already exist here, created by setDeviceInfo or a WAN setter.
        fastSetWifiBean.deviceName = cloudComment;
        fastSetWifiBean.webPwd = router_pwd;
        fastSetWifiBean.ssid1_2G = ssid1_2g;
        fastSetWifiBean.ssid1_5G = ssid1_5g;
        fastSetWifiBean.ssid1_key_2G = ssid1_key_2g;
        fastSetWifiBean.ssid1_key_5G = ssid1_key_5g;
        fastSetWifiBean.ac_enabled = acEnabled;
    }

    public boolean isOpenAc() {
        // True only for the exact lowercase text yes.
        return fastSetWifiBean.ac_enabled.equals("yes");
    }

    public String getParams() {
        return fastSetWifiBean.getSetParams();
    }

    /**
     * 生成配网记录
     */
    public FastSetWifiRecordBean getRecordBean() {
        // Needs verinfoBean and etherInfoBean to be set, so it must run before clearData. It
        // combines the saved scenario and device name with those beans and the cached account.
        FastSetWifiRecordBean recordBean = new FastSetWifiRecordBean();
        recordBean.application_scen = applicationScen;
        recordBean.cloud_comment = fastSetWifiBean.deviceName;
        recordBean.mac = etherInfoBean.mac;
        recordBean.model = verinfoBean.modelname;
        recordBean.account_code = CachePreferences.getUserData().getAccount();
        // Converts milliseconds to whole seconds by integer division, e.g. 12345 ms becomes 12.
        recordBean.timestamp = System.currentTimeMillis() / 1000;
        return recordBean;
    }

    public String getWiFiConfig() {
        // Builds the JSON text by hand with the same keys setWiFiInfo reads; only ac_enabled,
        // placed last, has no trailing comma.
        String cloudComment = "\"cloud_comment\":\"" + fastSetWifiBean.deviceName + "\",";
        String router_pwd = "\"router_pwd\":\"" + fastSetWifiBean.webPwd + "\",";
        String ssid1_2g = "\"ssid1_2g\":\"" + fastSetWifiBean.ssid1_2G + "\",";
        String ssid1_key_2g = "\"ssid1_key_2g\":\"" + fastSetWifiBean.ssid1_key_2G + "\",";
        String ssid1_5g = "\"ssid1_5g\":\"" + fastSetWifiBean.ssid1_5G + "\",";
        String ssid1_key_5g = "\"ssid1_key_5g\":\"" + fastSetWifiBean.ssid1_key_5G + "\",";
        String acEnabled = "\"ac_enabled\":\"" + fastSetWifiBean.ac_enabled + "\"";
        return "{"
                + cloudComment
                + router_pwd
                + ssid1_2g
                + ssid1_key_2g
                + ssid1_5g
                + ssid1_key_5g
                + acEnabled
                + "}";
    }

}
