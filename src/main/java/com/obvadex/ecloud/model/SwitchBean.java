/*
 * Models one managed switch: identity and address strings, access settings, cpu, memory and
 * temperature readings, poe fields and a list of functions the device lacks. Two methods turn that
 * state into decisions: isNewSwitch looks at exchange_protocol, and isWithPermission checks a
 * function key, normally one of the string constants below, against noSupportFunc. Every other
 * method is a plain getter or setter. swid, noSupportFunc and exchange_protocol have getters but
 * no setters, so their values arrive only through Java deserialization or reflection.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;
import java.util.List;

public class SwitchBean implements Serializable {

    /**
     * Keys for isWithPermission, which matches them with List.contains. An entry in noSupportFunc
     * blocks a key only if it is the identical string: "show_cpu" blocks SHOW_CPU, but "SHOW_CPU"
     * does not.
     */
    public static final String SHOW_VERSION = "show_version"; //固件版本
    public static final String SHOW_TEMPERATURE = "show_temperature"; //温度
    public static final String SHOW_CPU = "show_cpu"; //CPU使用率
    public static final String SHOW_MEMORY = "show_memory"; //内存使用率
    public static final String SHOW_POWER = "show_power"; //电源状态
    public static final String SHOW_POE_POWER = "show_poe_power"; //POE状态
    public static final String PORT = "port"; //端口
    public static final String POE = "poe"; //POE
    public static final String POE_WATCHDOG = "poe_watchdog"; //poe看门狗
    public static final String REBOOT = "reboot"; //重启

    private String model;

    private String brand;
    private String img_path;
    private String version;
    private int id;
    /**
     * Kept as a long beside the ip_addr string; nothing in this class keeps the two in step.
     */
    private long ip_addr_int;
    /**
     * priv_pass and auth_pass are plain strings; as non-transient fields they are included when
     * the object is serialized.
     */
    private String priv_pass;
    private String mac;
    private String priv_proto;
    private long connect_time;
    private String auth_proto;
    private String snmp_version;
    private int status;
    private String security;
    private String ip_addr;
    private String netmask;
    private String username;
    private String community;
    private String device;
    private String type;
    private String oemname;
    private String name;
    private String auth_pass;
    private boolean is_support_remote;
    private boolean is_support_reboot;
    /**
     * cpu, memory and temperature default to 0, so an unset reading looks the same as a reported
     * 0.
     */
    private int cpu;
    private int memory;
    private int temperature;
    /**
     * Held as a string, not a number, and stored without parsing.
     */
    private String sysuptime;
    private int poe_support;

    private String swid;
    /**
     * poe_total and poe_used start as "" rather than null; because they are strings, the caller
     * must parse them before doing any arithmetic.
     */
    private String poe_total = "";
    private String poe_used = "";
    /**
     * Defaults to "", which isNewSwitch treats as not mqtt; the default also keeps that switch
     * from receiving null unless deserialization writes null here.
     */
    private String exchange_protocol = "";
    /**
     * 设备不支持的功能，取值为上面的常量
     */
    private List<String> noSupportFunc;

    /**
     * Exposes exchange_protocol under a camel-case name that differs from the field's name.
     */
    public String getExchangeProtocol() {
        return exchange_protocol;
    }

    /**
     * Switches on the String: only "mqtt", matched exactly and case-sensitively, returns true, and
     * anything else, including the default "", returns false. A switch on a null String throws
     * NullPointerException, so exchange_protocol must be non-null here.
     */
    public boolean isNewSwitch(){
        String type = exchange_protocol;
        switch (type){
            case "mqtt": return true;
            default: return false;
        }
    }

    /**
     * Returns false only when noSupportFunc is non-null, non-empty and contains the key; a null or
     * empty list means every function counts as supported. Example: with noSupportFunc =
     * ["reboot"], isWithPermission(REBOOT) is false and isWithPermission(PORT) is true.
     */
    public boolean isWithPermission(String permission){
        if (noSupportFunc!=null&&!noSupportFunc.isEmpty()){
            if (noSupportFunc.contains(permission)){
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the stored list itself, or null when none was filled in, so callers must check for
     * null before iterating.
     */
    public List<String> getNoSupportFunc() {
        return noSupportFunc;
    }

    public String getSwid() {
        return swid;
    }

    public void setSysuptime(String sysuptime) {
        this.sysuptime = sysuptime;
    }

    public String getSysuptime() {
        return sysuptime;
    }

    /**
     * poe_support is an int that defaults to 0 and is stored unchecked.
     */
    public void setPoe_support(int poe_support) {
        this.poe_support = poe_support;
    }

    public int getPoe_support() {
        return poe_support;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getImg_path() {
        return img_path;
    }

    public String getPoe_total() {
        return poe_total;
    }

    public void setPoe_total(String poe_total) {
        this.poe_total = poe_total;
    }

    public String getPoe_used() {
        return poe_used;
    }

    public void setPoe_used(String poe_used) {
        this.poe_used = poe_used;
    }

    public int getCpu() {
        return cpu;
    }

    public void setCpu(int cpu) {
        this.cpu = cpu;
    }

    public int getMemory() {
        return memory;
    }

    public void setMemory(int memory) {
        this.memory = memory;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIp_addr_int(long ip_addr_int) {
        this.ip_addr_int = ip_addr_int;
    }

    public void setPriv_pass(String priv_pass) {
        this.priv_pass = priv_pass;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPriv_proto(String priv_proto) {
        this.priv_proto = priv_proto;
    }

    public void setConnect_time(long connect_time) {
        this.connect_time = connect_time;
    }

    public void setAuth_proto(String auth_proto) {
        this.auth_proto = auth_proto;
    }

    public void setSnmp_version(String snmp_version) {
        this.snmp_version = snmp_version;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setIp_addr(String ip_addr) {
        this.ip_addr = ip_addr;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOemname(String oemname) {
        this.oemname = oemname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuth_pass(String auth_pass) {
        this.auth_pass = auth_pass;
    }

    /**
     * Both support flags default to false; their getters keep the is_ prefix, giving
     * isIs_support_remote and isIs_support_reboot.
     */
    public void setIs_support_remote(boolean is_support_remote) {
        this.is_support_remote = is_support_remote;
    }

    public void setIs_support_reboot(boolean is_support_reboot) {
        this.is_support_reboot = is_support_reboot;
    }

    public String getVersion() {
        return version;
    }

    public int getId() {
        return id;
    }

    public long getIp_addr_int() {
        return ip_addr_int;
    }

    public String getPriv_pass() {
        return priv_pass;
    }

    public String getMac() {
        return mac;
    }

    public String getPriv_proto() {
        return priv_proto;
    }

    public long getConnect_time() {
        return connect_time;
    }

    public String getAuth_proto() {
        return auth_proto;
    }

    public String getSnmp_version() {
        return snmp_version;
    }

    public int getStatus() {
        return status;
    }

    public String getSecurity() {
        return security;
    }

    public String getIp_addr() {
        return ip_addr;
    }

    public String getNetmask() {
        return netmask;
    }

    public String getUsername() {
        return username;
    }

    public String getCommunity() {
        return community;
    }

    public String getDevice() {
        return device;
    }

    public String getType() {
        return type;
    }

    public String getOemname() {
        return oemname;
    }

    public String getName() {
        return name;
    }

    public String getAuth_pass() {
        return auth_pass;
    }

    public boolean isIs_support_remote() {
        return is_support_remote;
    }

    public boolean isIs_support_reboot() {
        return is_support_reboot;
    }
}
