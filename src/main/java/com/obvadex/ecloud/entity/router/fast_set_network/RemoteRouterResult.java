/*
 * Wraps a router's remote query reply. The payload may arrive under results or Data_2, and
 * getPayload picks one. Each exists* check guards one path into the nested version, interface, WAN
 * and Wi-Fi scan data. Each getter returns an empty string (or "[]" for scan data) instead of
 * failing when that path is missing.
 */
package com.obvadex.ecloud.entity.router.fast_set_network;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

public class RemoteRouterResult extends BaseRemoteResult {

    private Data results;
    private Data Data_2;

    /**
     * Prefers results; Data_2 is used only when results is null, even if both are present.
     */
    private Data getPayload() {
        return results == null ? Data_2 : results;
    }

    public boolean existData() {
        return getPayload() != null;
    }

    public boolean existVersionInfo() {
        Data payload = getPayload();
        return payload != null && payload.verinfo != null;
    }

    public boolean existEtherInfo() {
        Data payload = getPayload();
        return payload != null && payload.ether_info != null;
    }

    public boolean existMac() {
        Data payload = getPayload();
        // Checks every link from payload to veth1, and an empty MAC string also counts as missing.
        return payload != null && payload.ether_info != null && payload.ether_info.veth1 != null && !TextUtils.isEmpty(payload.ether_info.veth1.mac);
    }

    public boolean existWan() {
        Data payload = getPayload();
        // An empty WAN list counts as absent, so getWanIp never reads index 0 of an empty list.
        return payload != null && payload.snapshoot_wan != null && payload.snapshoot_wan.size() > 0;
    }

    public boolean existWiFi() {
        Data payload = getPayload();
        return payload != null && payload.ether_info != null && payload.ether_info.wifi != null;
    }

    public boolean scanWiFiComplete() {
        Data payload = getPayload();
        // Only a status of exactly 0 counts as a finished scan; any other value, or no payload,
        // means not finished.
        return payload != null && payload.scan_status == 0;
    }

    public VersionInfo getVersionInfo() {
        Data payload = getPayload();
        return payload != null ? payload.verinfo : null;
    }

    public String getRouterModel() {
        VersionInfo versionInfo = getVersionInfo();
        // modelname is returned as is, so it can be null when verinfo exists without it; only a
        // missing verinfo gives "".
        return versionInfo != null ? versionInfo.modelname : "";
    }

    public String getRouterVersion() {
        VersionInfo versionInfo = getVersionInfo();
        // The version is trimmed, e.g. " 3.6.1 " gives "3.6.1"; a null version gives "".
        return versionInfo != null && versionInfo.version != null ? versionInfo.version.trim() : "";
    }

    public String getScanWiFiData() {
        Data payload = getPayload();
        // Scan results are serialised back to JSON. When they are absent, "[]" is returned so
        // callers always get array text.
        return payload != null && payload.scan_ssid_data != null ? new Gson().toJson(payload.scan_ssid_data) : "[]";
    }

    public String getMac() {
        Data payload = getPayload();
        // existMac has already checked the whole chain, so the chained read cannot hit null when
        // it runs.
        return existMac() ? payload.ether_info.veth1.mac : "";
    }

    public String getWanIp() {
        Data payload = getPayload();
        // Only the first WAN entry's address is reported.
        return existWan() ? payload.snapshoot_wan.get(0).ip_addr : "";
    }

    public class Data {
        /*** 版本信息 */
        private VersionInfo verinfo;
        /*** 网卡信息 */
        private EtherInfo ether_info;
        /*** 外网信息 */
        private List<SnapshootWan> snapshoot_wan;
        /*** 0 扫描结束 */
        private int scan_status = -1;
        /*** 可选wifi数据 */
        private List<Object> scan_ssid_data;
    }

    public class VersionInfo {
        public String version;
        public String modelname;
    }

    public class EtherInfo {
        /*** 网卡1 */
        private Veth veth1;
        /*** wifi信息 */
        private Object wifi;
    }

    public class SnapshootWan {
        private String ip_addr;
    }

    public class Veth {
        private String mac;
    }
}
