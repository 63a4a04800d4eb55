/*
 * Carries the data for one connected terminal: its mac, ip_addr and hostname, traffic counters and
 * rates, signal and band values, and a nested auth_info object. Almost every member is a plain
 * accessor. Only isWifi and getFrequencies compute a result, and both do it by comparing a String
 * field to a literal. It implements Serializable, so Java serialization can only write an instance
 * if every object it holds, including auth_info, is serializable too. Fields are declared in
 * several places, some after the accessors that use them, which Java allows.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class TerminalBean implements Serializable {

    private int id;
    private String hostname;
    private String username;
    private String ip_addr;
    private String uptime;
    /**
     * total_down, total_up, download and upload are long numbers, while the live rates downrate
     * and uprate are Strings, so comparing the two kinds needs parsing first.
     */
    private long total_down;
    private String manufacturer;
    private String signal;
    private int auth_type;
    private int keyid;
    private boolean is_speed;
    private boolean mac_speed;
    private String mac;
    /**
     * last_time, delay, connect_time and timestamp are longs with no unit fixed by this class, so
     * convert them only with the unit the data source uses.
     */
    private long last_time; // 上次在线时间
    private long delay; // 延迟
    private long connect_time; // 在线时间
    private String img_path;
    /**
     * Read back through isNetwork_status, the boolean getter form; it is false until set.
     */
    private boolean network_status;
    private String client_type;
    private String ssid;
    private String client_device;     // 终端
    private int ac_gid;
    private long download;         //终端下载速度
    private long upload;           //终端上传速度
    private long total_up;         // 上传总量
    private int webid;
    private String apname;
    private String comment;
    private String apmac;    // ap的mac
    private int activating;
    private int gid;
    /**
     * is_local_wifi is an int rather than a boolean, and nothing here limits its values.
     */
    private int is_local_wifi;
    private int connect_num;     //用户数
    private long timestamp;
    private String bssid;
    /**
     * ip_addr_int is a long set on its own; setting it never updates ip_addr, and setting ip_addr
     * never updates it.
     */
    private long ip_addr_int;
    private String wifi_proto;

    public boolean isWifi() {
        // Returns true only when type equals "router" exactly, and the match is case-sensitive;
        // with type's declared default "ap" the result is false.
        return type.equals("router");
    }

    public void setNetwork_status(boolean network_status) {
        this.network_status = network_status;
    }

    public boolean isNetwork_status() {
        return network_status;
    }

    public int getIs_local_wifi() {
        return is_local_wifi;
    }

    public void setIs_local_wifi(int is_local_wifi) {
        this.is_local_wifi = is_local_wifi;
    }

    public long getLast_time() {
        return last_time;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getConnect_time() {
        return connect_time;
    }

    public void setConnect_time(long connect_time) {
        this.connect_time = connect_time;
    }

    public int getKeyid() {
        return keyid;
    }

    public void setKeyid(int keyid) {
        this.keyid = keyid;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getWifi_proto() {
        return wifi_proto;
    }

    public void setWifi_proto(String wifi_proto) {
        this.wifi_proto = wifi_proto;
    }

    public int getActivating() {
        return activating;
    }

    public void setActivating(int activating) {
        this.activating = activating;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public boolean isMac_speed() {
        return mac_speed;
    }

    public void setMac_speed(boolean mac_speed) {
        this.mac_speed = mac_speed;
    }

    public boolean isIs_speed() {
        return is_speed;
    }

    public void setIs_speed(boolean is_speed) {
        this.is_speed = is_speed;
    }

    public String getApname() {
        return apname;
    }

    public void setApname(String apname) {
        this.apname = apname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public long getIp_addr_int() {
        return ip_addr_int;
    }

    public void setIp_addr_int(long ip_addr_int) {
        this.ip_addr_int = ip_addr_int;
    }

    /**
     * downrate and uprate are stored exactly as given, with no parsing or unit conversion in this
     * class.
     */
    private String downrate;   //当前实时下载速度
    private String ppptype;
    private String uprate;   //当前实时上传速度

    public String getDownrate() {
        return downrate;
    }

    public void setDownrate(String downrate) {
        this.downrate = downrate;
    }

    public String getPpptype() {
        return ppptype;
    }

    public void setPpptype(String ppptype) {
        this.ppptype = ppptype;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getWebid() {
        return webid;
    }

    public void setWebid(int webid) {
        this.webid = webid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUprate() {
        return uprate;
    }

    public void setUprate(String uprate) {
        this.uprate = uprate;
    }

    public String getSignal() {
        return signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public String getApmac() {
        return apmac;
    }

    public void setApmac(String apmac) {
        this.apmac = apmac;
    }

    public int getAc_gid() {
        return ac_gid;
    }

    public void setAc_gid(int ac_gid) {
        this.ac_gid = ac_gid;
    }

    public String getClient_device() {
        return client_device;
    }

    public void setClient_device(String client_device) {
        this.client_device = client_device;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public long getTotal_down() {
        return total_down;
    }

    public void setTotal_down(long total_down) {
        this.total_down = total_down;
    }

    public int getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    public int getConnect_num() {
        return connect_num;
    }

    public void setConnect_num(int connect_num) {
        this.connect_num = connect_num;
    }

    public long getUpload() {
        return upload;
    }

    public void setUpload(long upload) {
        this.upload = upload;
    }

    public long getTotal_up() {
        return total_up;
    }

    public void setTotal_up(long total_up) {
        this.total_up = total_up;
    }

    public String getIp_addr() {
        return ip_addr;
    }

    public void setIp_addr(String ip_addr) {
        this.ip_addr = ip_addr;
    }

    public long getDownload() {
        return download;
    }

    public void setDownload(long download) {
        this.download = download;
    }

    public String getFrequencies() {
        // Maps "2g" to "2.4G" and every other value, such as "5g", to "5G". equals is called on
        // frequencies itself, so frequencies must be set before this runs.
        return frequencies.equals("2g") ? "2.4G" : "5G";
    }

    public void setFrequencies(String frequencies) {
        // Stores the raw band code unchanged; the display form is produced only on read by
        // getFrequencies.
        this.frequencies = frequencies;
    }

    private String frequencies; // 2g 2.4G  5g  5g
    /**
     * Each new instance starts with type "ap", and isWifi tests this field.
     */
    private String type = "ap";

    public void setAuth_info(AccountManageBean auth_info) {
        this.auth_info = auth_info;
    }

    public AccountManageBean getAuth_info() {
        return auth_info;
    }

    /**
     * Held by reference: getAuth_info returns the same object that setAuth_info stored, so changes
     * made through either side are seen by both.
     */
    private AccountManageBean auth_info;
}
