/*
 * Holds one router's detail values keyed by gwid: CPU and memory load, upload and download speed,
 * runtime, client, AP and other counts, timestamps, status codes, versions, IP, address and
 * protocol traffic. Each value sits behind a plain getter and setter, with no validation and no
 * derived values. Unlike RouteBean, this class does not implement Serializable.
 */
package com.obvadex.ecloud.model;

public class RouteDetailBean {
    private String gwid;
    /**
     * cpu_load is a String while mem_load is an int, so code that formats or compares the two
     * loads has to handle each type separately.
     */
    private String cpu_load;
    private int mem_load;
    private int up_speed;
    private int down_speed;
    /**
     * runtime, timestamp and router_time are long; narrowing any of them to int would lose values
     * beyond the int range.
     */
    private long runtime;
    private int client_count;
    private int ap_count;
    private int js_count;
    private int today_auth_count;
    private long timestamp;
    /**
     * status and auth_status are raw int codes; this class gives no meaning to their values.
     */
    private int status;
    private int auth_status;
    /**
     * system_version and firmware are stored separately, and nothing here keeps them consistent
     * with each other.
     */
    private String system_version;
    private String protocol_version;
    private String router_ip;
    private String firmware;//路由器当前系统版本
    private long router_time;//路由器当前系统时间
    /**
     * upgrade is a String here, whereas RouteBean keeps upgrade as a boolean, so the value can't
     * be copied between the two beans without converting it.
     */
    private String upgrade;//路由器可更新系统版本
    private String address;//路由器地址
    private int proto_contact;// 协议包发送次数
    /**
     * The field comment gives the unit as KB. Widen the value to long before converting to bytes,
     * because 3,000,000 KB × 1024 = 3,072,000,000 already exceeds the int maximum of
     * 2,147,483,647.
     */
    private int proto_flow;//协议流量（KB）

    public String getGwid() {
        return gwid;
    }

    public void setGwid(String gwid) {
        this.gwid = gwid;
    }

    public String getCpu_load() {
        return cpu_load;
    }

    public void setCpu_load(String cpu_load) {
        this.cpu_load = cpu_load;
    }

    public int getMem_load() {
        return mem_load;
    }

    public void setMem_load(int mem_load) {
        this.mem_load = mem_load;
    }

    public int getUp_speed() {
        return up_speed;
    }

    public void setUp_speed(int up_speed) {
        this.up_speed = up_speed;
    }

    public int getDown_speed() {
        return down_speed;
    }

    public void setDown_speed(int down_speed) {
        this.down_speed = down_speed;
    }

    public long getRuntime() {
        return runtime;
    }

    public void setRuntime(long runtime) {
        this.runtime = runtime;
    }

    public int getClient_count() {
        return client_count;
    }

    public void setClient_count(int client_count) {
        this.client_count = client_count;
    }

    public int getAp_count() {
        return ap_count;
    }

    public void setAp_count(int ap_count) {
        this.ap_count = ap_count;
    }

    public int getJs_count() {
        return js_count;
    }

    public void setJs_count(int js_count) {
        this.js_count = js_count;
    }

    public int getToday_auth_count() {
        return today_auth_count;
    }

    public void setToday_auth_count(int today_auth_count) {
        this.today_auth_count = today_auth_count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getProtocol_version() {
        return protocol_version;
    }

    public void setProtocol_version(String protocol_version) {
        this.protocol_version = protocol_version;
    }

    public String getRouter_ip() {
        return router_ip;
    }

    public void setRouter_ip(String router_ip) {
        this.router_ip = router_ip;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public long getRouter_time() {
        return router_time;
    }

    public void setRouter_time(long router_time) {
        this.router_time = router_time;
    }

    public String getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getProto_contact() {
        return proto_contact;
    }

    public void setProto_contact(int proto_contact) {
        this.proto_contact = proto_contact;
    }

    public int getProto_flow() {
        return proto_flow;
    }

    public void setProto_flow(int proto_flow) {
        this.proto_flow = proto_flow;
    }
}
