/*
 * Holds the state of one quick router setup as a process-wide singleton. Version and interface
 * JSON from the device are parsed into verinfoBean and etherInfoBean, and the firmware version is
 * checked against the minimum that ProductModelManager lists for the model. The setDeviceInfo,
 * setWanInfo and setWiFiInfo calls then fill one FastSetWifiBean. getParams turns that bean into
 * the request parameters, and getRecordBean combines it with the version and mac data into a usage
 * record. verinfoBean must be set before any call that creates the bean, since each of those reads
 * its model name.
 */
package com.obvadex.ecloud.repository;

import android.text.TextUtils;

import com.obvadex.ecloud.model.EtherInfoBean;
import com.obvadex.ecloud.model.FastBindModel;
import com.obvadex.ecloud.model.FastSetWifiBean;
import com.obvadex.ecloud.model.FastSetWifiRecordBean;
import com.obvadex.ecloud.model.VerinfoBean;
import com.obvadex.ecloud.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class FastSetWifiManager {

    private static FastSetWifiManager instance;
    /**
     * Set only by the three-argument setDeviceInfo and copied into the record by getRecordBean.
     */
    private String applicationScen;
    private VerinfoBean verinfoBean;
    private EtherInfoBean etherInfoBean;
    /**
     * Built up over the setup. clearData does not reset it, so it carries over until a setWanInfo
     * case replaces it; until then, setDeviceInfo finds it non-null and reuses it.
     */
    private FastSetWifiBean fastSetWifiBean;
    private String deviceImagePath;
    /**
     * WAN address taken from initRouterEtherInfo; it can be an empty string when the router
     * reports none.
     */
    private String routerWanIp;
    private boolean isWifi;

    private String mCookie;

    public void setCookie(String cookie){
        mCookie = cookie;
    }

    public String getCookie(){
        return mCookie;
    }

    private FastSetWifiManager() {
        deviceImagePath ="";
    }

    /**
     * Result of initRouterVersionInfo: no verinfo object or an unknown model, a known model whose
     * firmware is below its minimum, or supported.
     */
    public enum RouterSetState {
        MODEL_NO_SUPPORT, VERSION_NO_SUPPORT, SUPPORT
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static FastSetWifiManager getInstance() {
        if (instance == null) {
            instance = new FastSetWifiManager();
        }
        return instance;
    }

    /**
     * Parses the "verinfo" object into a new verinfoBean and returns true only when the model is
     * in the product table and its version is at least min_version. verinfoBean is replaced before
     * the model lookup, so it holds the device data even when this returns false. Missing keys
     * read as "" for strings and 0 for numbers through the opt methods.
     */
    public boolean initVerinfo(JSONObject jsonObject) {
        JSONObject js = jsonObject.optJSONObject("verinfo");
        if (js == null) {
            return false;
        }
        verinfoBean = new VerinfoBean();
        verinfoBean.modelname = js.optString("modelname");
        verinfoBean.verstring = js.optString("verstring");
        verinfoBean.version = js.optString("version");
        verinfoBean.build_date = js.optLong("build_date");
        verinfoBean.arch = js.optString("arch");
        verinfoBean.sysbit = js.optString("sysbit");
        verinfoBean.verflags = js.optString("verflags");
        verinfoBean.is_enterprise = js.optInt("is_enterprise");
        verinfoBean.support_i18n = js.optInt("support_i18n");
        verinfoBean.support_lcd = js.optInt("support_lcd");
        // The lookup returns null until ProductModelManager has loaded a table, so a call made
        // that early reports the model as unsupported.
        FastBindModel fastBindModel = ProductModelManager.getInstance().getProductModel(verinfoBean.modelname);
        if (fastBindModel == null) {
            return false;
        }
        LogUtils.i(verinfoBean.modelname + " 最小版本 = " + fastBindModel.min_version);
        //下面判断版本是否符合
        return compareVersion(verinfoBean.version, fastBindModel.min_version);
    }

    /**
     * Same parsing as initVerinfo, but the failure causes are told apart: no verinfo object or an
     * unknown model give MODEL_NO_SUPPORT, and a version below the minimum gives
     * VERSION_NO_SUPPORT.
     */
    public RouterSetState initRouterVersionInfo(JSONObject jsonObject) {
        JSONObject js = jsonObject.optJSONObject("verinfo");
        if (js == null) {
            return RouterSetState.MODEL_NO_SUPPORT;
        }
        verinfoBean = new VerinfoBean();
        verinfoBean.modelname = js.optString("modelname");
        verinfoBean.verstring = js.optString("verstring");
        verinfoBean.version = js.optString("version");
        verinfoBean.build_date = js.optLong("build_date");
        verinfoBean.arch = js.optString("arch");
        verinfoBean.sysbit = js.optString("sysbit");
        verinfoBean.verflags = js.optString("verflags");
        verinfoBean.is_enterprise = js.optInt("is_enterprise");
        verinfoBean.support_i18n = js.optInt("support_i18n");
        verinfoBean.support_lcd = js.optInt("support_lcd");
        FastBindModel fastBindModel = ProductModelManager.getInstance().getProductModel(verinfoBean.modelname);
        if (fastBindModel == null) {
            return RouterSetState.MODEL_NO_SUPPORT;
        }
        //下面判断版本是否符合
        boolean b = compareVersion(verinfoBean.version, fastBindModel.min_version);
        return b ? RouterSetState.SUPPORT : RouterSetState.VERSION_NO_SUPPORT;
    }

    public void setWifi(boolean wifi) {
        isWifi = wifi;
    }

    public boolean isWifi() {
        return isWifi;
    }


    /**
     * 比较所需版本是否符合
     * param vl 当前版本
     * param max 所需最低版本
     */
    public static boolean compareVersion(String vl, String max) {
        // Identical strings match without any parsing, so equal versions with non-numeric parts
        // still return true.
        if (vl.equals(max)) {
            return true;
        }
        // Parts are compared as integers, not as text, so "3.10" counts as newer than "3.9". A
        // non-numeric part makes Integer.parseInt throw NumberFormatException.
        String[] curVs = vl.split("\\.");
        String[] maxVs = max.split("\\.");
        // The loop covers the parts of the longer version. A part missing from either version
        // counts as 0 (see getNum). So "3.6.1" against "3.6" returns true at the third part (1 >
        // 0).
        for (int i = 0; i < Math.max(curVs.length, maxVs.length); i++) {
            // The first part that differs decides. For "3.5.10" against "3.6", the second part
            // gives 6 > 5 and the method returns false; the later 10 is never looked at.
            if (getNum(maxVs, i) > getNum(curVs, i)) {
                return false;
            } else if (getNum(maxVs, i) < getNum(curVs, i)) {
                return true;
            }
        }
        // Reached only when every part is numerically equal, e.g. "3.6" against "3.6.0".
        return true;
    }

    /**
     * Returns 0 for an index past the end, which is what lets versions of different lengths be
     * compared.
     */
    public static int getNum(String[] vs, int index) {
        return index < vs.length ? Integer.parseInt(vs[index]) : 0;
    }


    /**
     * Reads the device mac from ether_info.veth1 and its IP from the first entry of snapshoot_lan.
     * A missing piece or an empty IP returns false and leaves the previous etherInfoBean in place;
     * only a complete set replaces it.
     */
    public boolean initEtherInfo(JSONObject jsonObject) {
        JSONObject ether_info = jsonObject.optJSONObject("ether_info");
        if (ether_info == null) {
            return false;
        }
        JSONObject veth1J = ether_info.optJSONObject("veth1");
        if (veth1J == null) {
            return false;
        }
        JSONArray shoot = jsonObject.optJSONArray("snapshoot_lan");
        if (shoot == null || shoot.length() == 0) {
            return false;
        }
        JSONObject aShoot = shoot.optJSONObject(0);
        String ip = aShoot.optString("ip_addr");
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        etherInfoBean = new EtherInfoBean();
        etherInfoBean.mac = veth1J.optString("mac");
        etherInfoBean.ip = ip;
        return true;
    }

    /**
     * Router variant: the mac comes from ether_info.veth1 and the WAN IP from the first
     * snapshoot_wan entry. routerMac is stored before the WAN array is checked, so it keeps the
     * new value even when this returns false.
     */
    public boolean initRouterEtherInfo(JSONObject jsonObject) {
        JSONObject ether_info = jsonObject.optJSONObject("ether_info");
        if (ether_info == null) {
            return false;
        }
        JSONObject veth1J = ether_info.optJSONObject("veth1");
        if (veth1J == null) {
            return false;
        }
        routerMac = veth1J.optString("mac");
        JSONArray shoot = jsonObject.optJSONArray("snapshoot_wan");
        if (shoot == null || shoot.length() == 0) {
            return false;
        }
        JSONObject aShoot = shoot.optJSONObject(0);
        // Unlike the LAN variant, an empty WAN ip is accepted. The new etherInfoBean gets the
        // router mac but no ip here.
        String ip = aShoot.optString("ip_addr");
        routerWanIp = ip;
        etherInfoBean = new EtherInfoBean();
        etherInfoBean.mac = routerMac;
        return true;
    }

    /**
     * Resets the per-device fields between setups. fastSetWifiBean, routerMac, isWifi and the
     * cookie are left as they are.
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

    public String getDeviceImagePath() {
        return deviceImagePath;
    }

    public void setDeviceImagePath(String deviceImagePath) {
        this.deviceImagePath = deviceImagePath;
    }

    /**
     * Creates the bean only when none exists, so WAN data already set through setWanInfo is kept.
     * If verinfoBean is null at that point, this throws NullPointerException.
     */
    public void setDeviceInfo(String deviceName, String webPwd, String applicationScen) {
        if (fastSetWifiBean == null) {
            fastSetWifiBean = new FastSetWifiBean(getInstance().getVerinfoBean().modelname);
        }
        this.applicationScen = applicationScen;
        fastSetWifiBean.deviceName = deviceName;
        fastSetWifiBean.webPwd = webPwd;
    }

    /**
     * The stored password is remoteControlWebPwd when it is non-null, otherwise defaultWebPwd.
     * applicationScen is not changed by this overload.
     */
    public void setDeviceInfo(String deviceName, String webPwd, String defaultWebPwd, String ac_enabled, String remoteControlWebPwd) {
        if (fastSetWifiBean == null) {
            fastSetWifiBean = new FastSetWifiBean(getInstance().getVerinfoBean().modelname);
        }
        fastSetWifiBean.deviceName = deviceName;
        fastSetWifiBean.ac_enabled = ac_enabled;
        if (remoteControlWebPwd == null) {
            fastSetWifiBean.webPwd = defaultWebPwd;
        } else {
            fastSetWifiBean.webPwd = remoteControlWebPwd;
        }
    }

    /**
     * Only type 1 has an effect. It replaces fastSetWifiBean with a fresh bean whose internet
     * field is 1, which drops any device name or password set before. Types 0, 2, 3 and any other
     * value do nothing.
     */
    public void setWanInfo(int type) {
        switch (type) {
            case 0:
            case 2:
                break;
            case 1:
                fastSetWifiBean = new FastSetWifiBean(getInstance().getVerinfoBean().modelname);
                fastSetWifiBean.internet = type;
                break;
            case 3:

                break;
        }
    }

    /**
     * Types 0 and 2 replace fastSetWifiBean with a fresh bean and store the two strings. For type
     * 0 they go to ipMask and gateway; for type 2 they go to username and passwd. Types 1 and 3 do
     * nothing.
     */
    public void setWanInfo(int type, String username, String passwd) {
        switch (type) {
            case 0:
                //静态
                //这个username 和 passwd 在这是 描述的 ipMask和网关，没有验证 的意思
            case 2:
                // Case 0 has no break and falls through to here. The inner switch then sends the
                // strings to the fields for its type.
                fastSetWifiBean = new FastSetWifiBean(getInstance().getVerinfoBean().modelname);
                fastSetWifiBean.internet = type;
                switch (type) {
                    case 0:
                        fastSetWifiBean.ipMask = username;
                        fastSetWifiBean.gateway = passwd;
                        break;
                    case 2:
                        fastSetWifiBean.username = username;
                        fastSetWifiBean.passwd = passwd;
                        break;
                }
                break;

            case 1:
                break;

            case 3:

                break;
        }
    }

    /**
     * Only type 3 acts: a fresh bean gets the channel, SSID and key, and its internet field is not
     * set here. Other types do nothing.
     */
    public void setWanInfo(int type, int channel, String wifi_ssid, String wifi_psk) {
        switch (type) {
            case 0:
            case 2:

                break;
            case 1:

                break;
            case 3:
                fastSetWifiBean = new FastSetWifiBean(getInstance().getVerinfoBean().modelname);
                fastSetWifiBean.channel = channel;
                fastSetWifiBean.wifi_ssid = wifi_ssid;
                fastSetWifiBean.wifi_psk = wifi_psk;
                break;
        }
    }

    /**
     * Writes every WAN field onto the existing bean without replacing it, so fastSetWifiBean must
     * already exist. Unlike the shorter overloads, this also overwrites fields the type does not
     * use, with whatever is passed.
     */
    public void setWanInfo(int type, String username, String passwd, String ipMask, String gateway) {
        fastSetWifiBean.internet = type;
        fastSetWifiBean.username = username;
        fastSetWifiBean.passwd = passwd;
        fastSetWifiBean.ipMask = ipMask;
        fastSetWifiBean.gateway = gateway;
    }

    /**
     * Applies one SSID and one key to both the 2G and 5G fields.
     */
    public void setWiFiInfo(String acEnabled, String ssid, String key) {
        fastSetWifiBean.ssid1_2G = ssid;
        fastSetWifiBean.ssid1_5G = ssid;
        fastSetWifiBean.ssid1_key_2G = key;
        fastSetWifiBean.ssid1_key_5G = key;
        fastSetWifiBean.ac_enabled = acEnabled;
    }

    /**
     * All or nothing: if any of the seven keys is missing or empty, the method returns and the
     * bean keeps its previous values.
     */
    public void setWiFiInfo(JSONObject jsonObject) {
        String cloud_comment = jsonObject.optString("cloud_comment");
        String router_pwd = jsonObject.optString("router_pwd");
        String ssid1_2g = jsonObject.optString("ssid1_2g");
        String ssid1_key_2g = jsonObject.optString("ssid1_key_2g");
        String ssid1_5g = jsonObject.optString("ssid1_5g");
        String ssid1_key_5g = jsonObject.optString("ssid1_key_5g");
        String ac_enabled = jsonObject.optString("ac_enabled");
        if (TextUtils.isEmpty(cloud_comment) || TextUtils.isEmpty(router_pwd) ||
                TextUtils.isEmpty(ssid1_2g) || TextUtils.isEmpty(ssid1_key_2g) ||
                TextUtils.isEmpty(ssid1_5g) || TextUtils.isEmpty(ssid1_key_5g) ||
                TextUtils.isEmpty(ac_enabled)) {
            return;
        }
        LogUtils.i("设置上了昂");
        fastSetWifiBean.deviceName = cloud_comment;
        fastSetWifiBean.webPwd = router_pwd;
        fastSetWifiBean.ssid1_2G = ssid1_2g;
        fastSetWifiBean.ssid1_5G = ssid1_5g;
        fastSetWifiBean.ssid1_key_2G = ssid1_key_2g;
        fastSetWifiBean.ssid1_key_5G = ssid1_key_5g;
        fastSetWifiBean.ac_enabled = ac_enabled;
    }

    /**
     * Sets internet to 1 on the existing bean, the same value setWanInfo(1) sets, but without
     * replacing the bean.
     */
    public void hasWiFi() {
        fastSetWifiBean.internet = 1;
    }

    /**
     * True only for the exact string "yes". If ac_enabled is null, this throws
     * NullPointerException.
     */
    public boolean isOpenAc() {
        return fastSetWifiBean.ac_enabled.equals("yes");
    }

    public String getParams() {
        return fastSetWifiBean.getSetParams();
    }

    private String routerMac;

    /**
     * Needs fastSetWifiBean, etherInfoBean and verinfoBean to be set, so it is valid only after
     * the version, interface and device-info steps. The timestamp is in whole seconds: 12,345 ms
     * gives 12.
     */
    public FastSetWifiRecordBean getRecordBean() {
        FastSetWifiRecordBean recordBean = new FastSetWifiRecordBean();
        recordBean.application_scen = applicationScen;
        recordBean.cloud_comment = fastSetWifiBean.deviceName;
        recordBean.mac = etherInfoBean.mac;
        recordBean.model = verinfoBean.modelname;
        recordBean.account_code = CachePreferences.getUserData().getAccount();
        recordBean.timestamp = System.currentTimeMillis() / 1000;
        return recordBean;
    }

    public String getRouterWanIp() {
        return routerWanIp;
    }

    public String getWiFiName() {
        return "";
    }
}
