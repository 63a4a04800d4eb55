/*
 * Holds the settings of one PPPoE server as serializable fields, with a getter and setter for
 * each. The settings cover the address pool, DNS servers, bound interface and VLAN, connection and
 * MTU/MRU limits, authentication and accounting options, LCP echo settings, restart schedule and
 * RADIUS details. The class has no logic, and values are stored exactly as set, with no range or
 * format checks. Most switches and modes are ints, while enabled, addresses, names and
 * restart_time are strings.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class PPPoEServerBean implements Serializable {
    /**
     * id is 0 until setId is called.
     */
    private int id;
    /**
     * enabled is a string, unlike the int switches below, so it is compared as text rather than as
     * a number.
     */
    private String enabled;
    private String addr_pool;
    private String dns1;
    private String dns2;
    /**
     * interfaces is kept as one string, while bind_iface and bind_vlan below are ints that default
     * to 0.
     */
    private String interfaces;
    private int bind_iface;
    private int bind_vlan;
    private int maxconnect;       //最大拨号数
    private int mtu;              //MTU
    private int mru;              //MRU
    /**
     * rate_limit_lan is a plain int with no bound applied here. Both 0 and negative values are
     * stored as given.
     */
    private int rate_limit_lan;
    /**
     * authport and accountport are separate ints and are never compared with each other here.
     */
    private int authport;
    private int authmode;          //认证模式
    private int enhance_check;
    private int accountport;
    private int share_deny;
    /**
     * lcp_echo_interval and lcp_echo_failure are stored as ints. This class enforces no unit and
     * no minimum.
     */
    private int lcp_echo_interval;
    private int lcp_echo_failure;
    private int force_pppoe;       //强制使用PPPOE
    private String server_ip;
    private String server_name;
    private int drop_client;      //主动断开连接数
    private String comment;
    /**
     * restart_time is a string, while restart_week and restart_timer are ints. No method checks
     * them against each other.
     */
    private String restart_time;
    private int restart_week;
    private int force_verify_name;//RADIUS强制校验帐号
    /**
     * nas_identifier, radius_ip and secret are strings that stay null until set.
     */
    private String nas_identifier;
    private String radius_ip;
    private String secret;
    private int restart_timer;    //周期重拨

    public int getBind_iface() {
        return bind_iface;
    }

    public void setBind_iface(int bind_iface) {
        this.bind_iface = bind_iface;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDns2() {
        return dns2;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public String getRadius_ip() {
        return radius_ip;
    }

    public void setRadius_ip(String radius_ip) {
        this.radius_ip = radius_ip;
    }

    public String getNas_identifier() {
        return nas_identifier;
    }

    public void setNas_identifier(String nas_identifier) {
        this.nas_identifier = nas_identifier;
    }

    public int getMtu() {
        return mtu;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public int getMru() {
        return mru;
    }

    public void setMru(int mru) {
        this.mru = mru;
    }

    public int getRestart_timer() {
        return restart_timer;
    }

    public void setRestart_timer(int restart_timer) {
        this.restart_timer = restart_timer;
    }

    public int getForce_verify_name() {
        return force_verify_name;
    }

    public void setForce_verify_name(int force_verify_name) {
        this.force_verify_name = force_verify_name;
    }

    public int getBind_vlan() {
        return bind_vlan;
    }

    public void setBind_vlan(int bind_vlan) {
        this.bind_vlan = bind_vlan;
    }

    public int getAuthmode() {
        return authmode;
    }

    /**
     * Accepts any int. Nothing here limits authmode to particular modes.
     */
    public void setAuthmode(int authmode) {
        this.authmode = authmode;
    }

    public int getForce_pppoe() {
        return force_pppoe;
    }

    public void setForce_pppoe(int force_pppoe) {
        this.force_pppoe = force_pppoe;
    }

    public int getDrop_client() {
        return drop_client;
    }

    public void setDrop_client(int drop_client) {
        this.drop_client = drop_client;
    }

    public String getInterfaces() {
        return interfaces;
    }

    public void setInterfaces(String interfaces) {
        this.interfaces = interfaces;
    }

    /**
     * Accepts any string, including null. No check limits enabled to particular values.
     */
    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getEnabled() {
        return enabled;
    }

    /**
     * Returns null when dns1 was never set, because the field has no default value.
     */
    public String getDns1() {
        return dns1;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public int getLcp_echo_interval() {
        return lcp_echo_interval;
    }

    public void setLcp_echo_interval(int lcp_echo_interval) {
        this.lcp_echo_interval = lcp_echo_interval;
    }

    public int getRestart_week() {
        return restart_week;
    }

    public void setRestart_week(int restart_week) {
        this.restart_week = restart_week;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRestart_time() {
        return restart_time;
    }

    public void setRestart_time(String restart_time) {
        this.restart_time = restart_time;
    }

    public int getRate_limit_lan() {
        return rate_limit_lan;
    }

    public void setRate_limit_lan(int rate_limit_lan) {
        this.rate_limit_lan = rate_limit_lan;
    }

    public int getAuthport() {
        return authport;
    }

    public void setAuthport(int authport) {
        this.authport = authport;
    }

    public String getAddr_pool() {
        return addr_pool;
    }

    public void setAddr_pool(String addr_pool) {
        this.addr_pool = addr_pool;
    }

    public int getEnhance_check() {
        return enhance_check;
    }

    public void setEnhance_check(int enhance_check) {
        this.enhance_check = enhance_check;
    }

    public int getAccountport() {
        return accountport;
    }

    public void setAccountport(int accountport) {
        this.accountport = accountport;
    }

    /**
     * maxconnect defaults to 0, and the setter stores any int without a bound.
     */
    public int getMaxconnect() {
        return maxconnect;
    }

    public void setMaxconnect(int maxconnect) {
        this.maxconnect = maxconnect;
    }

    public int getShare_deny() {
        return share_deny;
    }

    public void setShare_deny(int share_deny) {
        this.share_deny = share_deny;
    }

    public int getLcp_echo_failure() {
        return lcp_echo_failure;
    }

    public void setLcp_echo_failure(int lcp_echo_failure) {
        this.lcp_echo_failure = lcp_echo_failure;
    }

    public String getServer_ip() {
        return server_ip;
    }

    /**
     * The address is stored as given, with no format check.
     */
    public void setServer_ip(String server_ip) {
        this.server_ip = server_ip;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }
}
