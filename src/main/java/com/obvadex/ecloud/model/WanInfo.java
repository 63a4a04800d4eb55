/*
 * Holds one WAN line's settings and live state as a plain serializable bean: link and VLAN
 * options, PPPoE and DHCP results, scheduled and on-disconnect redial rules, traffic totals and
 * login credentials. Every getter returns its field and every setter stores its argument with no
 * checks or conversion, so codes such as check_link_mode or bandmode are kept as given even when
 * outside the listed values. Because the accessors keep the underscore, bean property names match
 * the field names, e.g. getPppoe_ip_addr gives property pppoe_ip_addr. No method reads another
 * field, so fields can be set in any order.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class WanInfo implements Serializable {

    // mtu
    private int mtu;
    /**
     * Unset int and long fields like this one read back as 0 and unset String fields as null, so a
     * 0 cannot tell a missing value from a real zero.
     */
    private int mru;
    /**
     * Held as text rather than a boolean, so callers compare the string itself; the class gives
     * its contents no meaning.
     */
    private String enabled;
    private String vlan_name;
    /**
     * A whole-number value kept beside vlan_name; nothing here links the two or checks one against
     * the other.
     */
    private int vlan_internet;
    // 定时切换开启
    private long timing_rst_switch;
    //定时切换周期
    private String timing_rst_week;
    //定时切换时间
    private String timing_rst_time;
    //周期切换时长 0为关闭
    private long cycle_rst_time;
    // 服务名称
    private String pppoe_service;
    // PPPOE获取的IP
    private String pppoe_ip_addr;
    //PPPOE获取的子网掩码
    private String pppoe_netmask;
    // PPPOE获取的网关
    private String pppoe_gateway;
    // PPPOE获取的第二DNS
    private String pppoe_dns2;
    // PPPOE获取的第一DNS
    private String pppoe_dns1;
    // PPPOE获取到的最后更新时间
    private long pppoe_updatetime;
    // WAN口用户访问中PPPOE获取到的服务器MAC地址
    private String pppoe_macremote;
    // 默认线路，0非默认线路，1默认线路
    private int default_route;
    // 单位秒, 连接超时时间，也是重拨间隔
    private String link_time;
    // [0:ping]，提供主机Ping, 结果：[0:断线, 其它:在线]; [1:pppoe]， 提供在线情况, 结果：[0:断线, 1:在线]
    private int check_link_mode;
    // 检测链接的主机
    private String check_link_host;
    /**
     * Stored independently of the ass_ settings that follow; setting it does not clear or change
     * any of them.
     */
    private int pppoe_ass_switch;
    // 历史拨号次数，用于手动triger断线重拨，使之值发送改变，触发重拨动作
    private int ass_multi_total;
    // 断线重拨。[0关闭，1开启]
    private int ass_disc_rst_switch;
    // 断线重拨星期，多个星期用英文“;”分割
    private String ass_rst_check_week;
    // 断线重拨的时间段
    private String ass_rst_check_time;
    // 断线的检测时间
    private long ass_rst_check_interval;
    // 主动断开次数阈值
    private int ass_rst_disc_num;
    // 不重启pppoe服务，直接发起重拨
    private int ass_rst_disc_norestart;
    // 幽灵IP治理。[0关闭，1开启]
    private int ass_check_errip_switch;
    // 指定幽灵IP列表。多个IP用英文“;”分割[不支持IP段]
    private String ass_check_errip_list;
    // 0盯线检测、1只能告警、2简单恢复、3重拨、4切换PPPOE服务
    private int disc_auto_switch;
    /**
     * WanListBean carries its own id alongside this nested object, and nothing here keeps the two
     * equal.
     */
    private int id;
    private String comment;
    private String name;
    private String bandif;
    /**
     * The codes do not rank speed: 9 and 10 are 10M, 14 is 100M, 13 is 1000M and 12 is automatic,
     * so comparing codes numerically says nothing about link speed.
     */
    private int bandmode;            // 12：表示自适应，13：表示1000M半双工，14：表示100M全双工, 9：表示10M全双工, 10:表示10M半双工
    private int internet;
    private String mac;
    /**
     * With the listed values, speed 100 and duplex 1 describe 100M full duplex, the mode bandmode
     * gives as code 14; nothing here keeps speed, duplex and bandmode consistent.
     */
    private long speed;           // 10或100或1000
    private long duplex;          // 0半双工、1全双工
    /**
     * Running totals in KB, so 1048576 here is 1 GB; as a long it goes far past the 2147483647 KB,
     * about 2 TB, that an int could hold.
     */
    private long upload;          // KB,总的
    private long download;          // KB，总的
    private String ip_mask;
    private String gateway;
    /**
     * The dhcp_ address fields mirror the pppoe_ address, mask, gateway and two DNS fields one for
     * one; both sets can be filled at once and nothing here picks which applies.
     */
    private int dhcp_status;
    private String dhcp_dns2;
    private String dhcp_dns1;
    private String dhcp_netmask;
    private String dhcp_ip_addr;
    private String dhcp_gateway;
    private long dhcp_lease;
    /**
     * Kept as a long like pppoe_updatetime; the class does no time conversion on either.
     */
    private long dhcp_updatetime;
    private int pppoe_status;
    private String username;
    /**
     * Kept as plain text in a non-transient field, so Java serialization of this bean writes it
     * out along with every other field.
     */
    private String passwd;

    public int getMtu() {
        return mtu;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public int getMru() {
        return mru;
    }

    public void setMru(int mru) {
        this.mru = mru;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getVlan_name() {
        return vlan_name;
    }

    public void setVlan_name(String vlan_name) {
        this.vlan_name = vlan_name;
    }

    public int getVlan_internet() {
        return vlan_internet;
    }

    public void setVlan_internet(int vlan_internet) {
        this.vlan_internet = vlan_internet;
    }

    /**
     * Returned as a long even though it marks whether timed switching is on; no boolean view of it
     * exists here.
     */
    public long getTiming_rst_switch() {
        return timing_rst_switch;
    }

    public void setTiming_rst_switch(long timing_rst_switch) {
        this.timing_rst_switch = timing_rst_switch;
    }

    public String getTiming_rst_week() {
        return timing_rst_week;
    }

    public void setTiming_rst_week(String timing_rst_week) {
        this.timing_rst_week = timing_rst_week;
    }

    public String getTiming_rst_time() {
        return timing_rst_time;
    }

    public void setTiming_rst_time(String timing_rst_time) {
        this.timing_rst_time = timing_rst_time;
    }

    public long getCycle_rst_time() {
        return cycle_rst_time;
    }

    public void setCycle_rst_time(long cycle_rst_time) {
        this.cycle_rst_time = cycle_rst_time;
    }

    public String getPppoe_service() {
        return pppoe_service;
    }

    public void setPppoe_service(String pppoe_service) {
        this.pppoe_service = pppoe_service;
    }

    public String getPppoe_ip_addr() {
        return pppoe_ip_addr;
    }

    public void setPppoe_ip_addr(String pppoe_ip_addr) {
        this.pppoe_ip_addr = pppoe_ip_addr;
    }

    public String getPppoe_netmask() {
        return pppoe_netmask;
    }

    public void setPppoe_netmask(String pppoe_netmask) {
        this.pppoe_netmask = pppoe_netmask;
    }

    public String getPppoe_gateway() {
        return pppoe_gateway;
    }

    public void setPppoe_gateway(String pppoe_gateway) {
        this.pppoe_gateway = pppoe_gateway;
    }

    public String getPppoe_dns2() {
        return pppoe_dns2;
    }

    public void setPppoe_dns2(String pppoe_dns2) {
        this.pppoe_dns2 = pppoe_dns2;
    }

    public String getPppoe_dns1() {
        return pppoe_dns1;
    }

    public void setPppoe_dns1(String pppoe_dns1) {
        this.pppoe_dns1 = pppoe_dns1;
    }

    public long getPppoe_updatetime() {
        return pppoe_updatetime;
    }

    public void setPppoe_updatetime(long pppoe_updatetime) {
        this.pppoe_updatetime = pppoe_updatetime;
    }

    public String getPppoe_macremote() {
        return pppoe_macremote;
    }

    public void setPppoe_macremote(String pppoe_macremote) {
        this.pppoe_macremote = pppoe_macremote;
    }

    /**
     * Only 0 and 1 are named for this field; any other int set here is returned unchanged.
     */
    public int getDefault_route() {
        return default_route;
    }

    public void setDefault_route(int default_route) {
        this.default_route = default_route;
    }

    /**
     * Returns the seconds value as text, since link_time is a String; callers must parse it, and a
     * non-numeric value passes through unchanged.
     */
    public String getLink_time() {
        return link_time;
    }

    public void setLink_time(String link_time) {
        this.link_time = link_time;
    }

    public int getCheck_link_mode() {
        return check_link_mode;
    }

    public void setCheck_link_mode(int check_link_mode) {
        this.check_link_mode = check_link_mode;
    }

    public String getCheck_link_host() {
        return check_link_host;
    }

    public void setCheck_link_host(String check_link_host) {
        this.check_link_host = check_link_host;
    }

    public int getPppoe_ass_switch() {
        return pppoe_ass_switch;
    }

    public void setPppoe_ass_switch(int pppoe_ass_switch) {
        this.pppoe_ass_switch = pppoe_ass_switch;
    }

    public int getAss_multi_total() {
        return ass_multi_total;
    }

    /**
     * Per the field note, only a change in this count triggers a redial, so going from 5 to 6
     * triggers one while writing 5 over 5 does not; the setter itself just stores the number.
     */
    public void setAss_multi_total(int ass_multi_total) {
        this.ass_multi_total = ass_multi_total;
    }

    public int getAss_disc_rst_switch() {
        return ass_disc_rst_switch;
    }

    public void setAss_disc_rst_switch(int ass_disc_rst_switch) {
        this.ass_disc_rst_switch = ass_disc_rst_switch;
    }

    public String getAss_rst_check_week() {
        return ass_rst_check_week;
    }

    /**
     * Stores the ';'-joined list as one string without splitting or checking it, so an empty entry
     * from a doubled ';' is kept as written.
     */
    public void setAss_rst_check_week(String ass_rst_check_week) {
        this.ass_rst_check_week = ass_rst_check_week;
    }

    public String getAss_rst_check_time() {
        return ass_rst_check_time;
    }

    public void setAss_rst_check_time(String ass_rst_check_time) {
        this.ass_rst_check_time = ass_rst_check_time;
    }

    public long getAss_rst_check_interval() {
        return ass_rst_check_interval;
    }

    public void setAss_rst_check_interval(long ass_rst_check_interval) {
        this.ass_rst_check_interval = ass_rst_check_interval;
    }

    public int getAss_rst_disc_num() {
        return ass_rst_disc_num;
    }

    public void setAss_rst_disc_num(int ass_rst_disc_num) {
        this.ass_rst_disc_num = ass_rst_disc_num;
    }

    public int getAss_rst_disc_norestart() {
        return ass_rst_disc_norestart;
    }

    public void setAss_rst_disc_norestart(int ass_rst_disc_norestart) {
        this.ass_rst_disc_norestart = ass_rst_disc_norestart;
    }

    public int getAss_check_errip_switch() {
        return ass_check_errip_switch;
    }

    public void setAss_check_errip_switch(int ass_check_errip_switch) {
        this.ass_check_errip_switch = ass_check_errip_switch;
    }

    public String getAss_check_errip_list() {
        return ass_check_errip_list;
    }

    /**
     * Stores the ';'-joined IP list as given; nothing here rejects a range string even though
     * ranges are not supported.
     */
    public void setAss_check_errip_list(String ass_check_errip_list) {
        this.ass_check_errip_list = ass_check_errip_list;
    }

    public int getDisc_auto_switch() {
        return disc_auto_switch;
    }

    public void setDisc_auto_switch(int disc_auto_switch) {
        this.disc_auto_switch = disc_auto_switch;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBandif() {
        return bandif;
    }

    public void setBandif(String bandif) {
        this.bandif = bandif;
    }

    public int getBandmode() {
        return bandmode;
    }

    public void setBandmode(int bandmode) {
        this.bandmode = bandmode;
    }

    public int getInternet() {
        return internet;
    }

    public void setInternet(int internet) {
        this.internet = internet;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    /**
     * Returned as long, while EtherInfo and LanInfo in WanListBean keep duplex as int, so copying
     * between them needs a cast.
     */
    public long getDuplex() {
        return duplex;
    }

    public void setDuplex(long duplex) {
        this.duplex = duplex;
    }

    public long getUpload() {
        return upload;
    }

    public void setUpload(long upload) {
        this.upload = upload;
    }

    public long getDownload() {
        return download;
    }

    public void setDownload(long download) {
        this.download = download;
    }

    public String getIp_mask() {
        return ip_mask;
    }

    public void setIp_mask(String ip_mask) {
        this.ip_mask = ip_mask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public int getDhcp_status() {
        return dhcp_status;
    }

    public void setDhcp_status(int dhcp_status) {
        this.dhcp_status = dhcp_status;
    }

    public String getDhcp_dns2() {
        return dhcp_dns2;
    }

    public void setDhcp_dns2(String dhcp_dns2) {
        this.dhcp_dns2 = dhcp_dns2;
    }

    public String getDhcp_dns1() {
        return dhcp_dns1;
    }

    public void setDhcp_dns1(String dhcp_dns1) {
        this.dhcp_dns1 = dhcp_dns1;
    }

    public String getDhcp_netmask() {
        return dhcp_netmask;
    }

    public void setDhcp_netmask(String dhcp_netmask) {
        this.dhcp_netmask = dhcp_netmask;
    }

    public String getDhcp_ip_addr() {
        return dhcp_ip_addr;
    }

    public void setDhcp_ip_addr(String dhcp_ip_addr) {
        this.dhcp_ip_addr = dhcp_ip_addr;
    }

    public String getDhcp_gateway() {
        return dhcp_gateway;
    }

    public void setDhcp_gateway(String dhcp_gateway) {
        this.dhcp_gateway = dhcp_gateway;
    }

    public long getDhcp_lease() {
        return dhcp_lease;
    }

    public void setDhcp_lease(long dhcp_lease) {
        this.dhcp_lease = dhcp_lease;
    }

    public long getDhcp_updatetime() {
        return dhcp_updatetime;
    }

    public void setDhcp_updatetime(long dhcp_updatetime) {
        this.dhcp_updatetime = dhcp_updatetime;
    }

    public int getPppoe_status() {
        return pppoe_status;
    }

    public void setPppoe_status(int pppoe_status) {
        this.pppoe_status = pppoe_status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the stored password text itself, with no masking.
     */
    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
