/*
 * Holds one access point's record as a flat, serializable set of fields. The fields cover identity
 * and address, group membership, per-band radio settings for 2.4G, 5G and d5G, twelve SSID slots
 * (each with name, key, encryption, hide, isolation and VLAN values), wired port VLANs, three
 * scheduled task slots and live status figures. Every method reads or writes exactly one field,
 * with no validation, conversion or cross-field update, so callers are responsible for keeping
 * related values consistent. Field initializers supply the values a new instance reports before
 * any setter runs. No call order is required, and the only shared state is the instance's own
 * fields.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

/**
 * The class declares no constructor, so it gets the implicit no-argument one, which runs the field
 * initializers; that is where the "", "off", "--", 1, 2 and 80 defaults come from. No field is
 * marked transient, so Java serialization writes every field, the key strings included. Nothing
 * links fields with paired names, such as isolate1 and u_isolate1, or ssid1_vlan and
 * ssid1_vlan_id. Setting one leaves the other untouched, so a caller that needs both in step must
 * set both.
 */
public class ApTwoBean implements Serializable {

    /**
     * ap设备光指示
     */
    private int lights;
    /**
     * ap设备数量
     */
    private int ap_count;
    /**
     * 2.4GHZ AP用户数负载均衡策略
     */
    private int load_strategy;
    /**
     * The 2.4G auto-hide limit and resume values default to 0 and are stored as given. Any rule
     * that ties them to each other, or to the load-balancing strategy, is enforced outside this
     * class.
     */
    private int autohide_maxsta;
    private int autohide_resume;
    /**
     * 5G AP用户数负载均衡策略
     */
    private int load_strategy_5g;
    /**
     * The 5G triple mirrors the 2.4G one: plain ints with 0 defaults and setters that store any
     * value without checks.
     */
    private int autohide_maxsta_5g;
    private int autohide_resume_5g;
    /**
     * d5G AP用户数负载均衡策略
     */
    private int load_strategy_d5g;
    /**
     * The third band's triple has the same shape. The d5g values never fall back to the 5G ones;
     * each getter returns only its own field.
     */
    private int autohide_maxsta_d5g;
    private int autohide_resume_d5g;
    /**
     * Starts as "" rather than null, so getIp_addr on a new instance returns an empty string.
     * setIp_addr does not check its argument and can still store null.
     */
    private String ip_addr = "";
    /**
     * Same "" default as ip_addr. The value is kept as a plain string and is not parsed or
     * normalised here.
     */
    private String mac = "";
    /**
     * Has no initializer, so getId returns null until setId runs. Code that uses the id as a key
     * must handle that case.
     */
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 图片地址
     */
    private String img_path = "";
    /**
     * 型号
     */
    private String ap_model;
    /**
     * comment defaults to "", while name and ap_model above have no initializer and start as null.
     * Callers therefore see different empty values for similar text fields.
     */
    private String comment = "";
    /**
     * A long that defaults to 0. This class stores it without interpreting it.
     */
    private long on_upgrade;
    /**
     * firmware and version are separate fields, and setting one does not change the other.
     */
    private String firmware = "";
    /**
     * Kept apart from ip_addr and never derived from it. A caller that changes the address must
     * set both, or the string and numeric forms will disagree.
     */
    private long ip_addr_int;
    /**
     * The group id defaults to 0. gname is a separate field and is not looked up from the id, so
     * the two must be set together.
     */
    private long gid;
    /**
     * 分组名称
     */
    private String gname;
    /**
     * A device-wide isolation value, independent of the per-slot fields isolate1 to isolate12.
     */
    private long isolation;
    /**
     * The 2.4G channel, 0 by default. g_channel and u_channel are distinct fields, and neither is
     * copied into this one.
     */
    private long channel;
    /**
     * The 2.4G client limit, which defaults to 0. max_pc_5g and max_pc_d5g are separate fields.
     */
    private long max_pc;
    /**
     * Defaults to 0, whereas channel_width_5g and channel_width_d5g start at 80. A new bean
     * therefore reports different widths for the three bands until they are set.
     */
    private long channel_width_2g;
    /**
     * 是否是选中状态
     */
    private boolean isSelect;
    /**
     * The first of eight u_ prefixed isolation values for slots 1 to 8. Each has its own accessor
     * pair and is stored separately from isolate1 to isolate8.
     */
    private long u_isolate1;
    private long u_isolate2;
    private long u_isolate3;
    private long u_isolate4;
    private long u_isolate5;
    private long u_isolate6;
    private long u_isolate7;
    private long u_isolate8;
    /**
     * The u_ prefixed hide values for slots 1 to 8. They are longs that default to 0 and are kept
     * apart from hide_ssid1 to hide_ssid8.
     */
    private long u_hide_ssid1;
    private long u_hide_ssid2;
    private long u_hide_ssid3;
    private long u_hide_ssid4;
    private long u_hide_ssid5;
    private long u_hide_ssid6;
    private long u_hide_ssid7;
    private long u_hide_ssid8;
    /**
     * The slot names 1 to 8 start as "". ssid9 to ssid12, declared further down, share that
     * default, so all twelve name getters return "" on a new instance.
     */
    private String ssid1 = "";
    private String ssid2 = "";
    private String ssid3 = "";
    private String ssid4 = "";
    private String ssid5 = "";
    private String ssid6 = "";
    private String ssid7 = "";
    private String ssid8 = "";
    /**
     * These eight are longs, while u_ssid9 to u_ssid12 are declared as ints. Code that treats all
     * twelve slots alike reads values of two widths.
     */
    private long u_ssid1;
    private long u_ssid2;
    private long u_ssid3;
    private long u_ssid4;
    private long u_ssid5;
    private long u_ssid6;
    private long u_ssid7;
    private long u_ssid8;
    /**
     * The keys for slots 1 to 8 start as "". Like every field here, they are written out when the
     * bean is serialized.
     */
    private String key1 = "";
    private String key2 = "";
    private String key3 = "";
    private String key4 = "";
    private String key5 = "";
    private String key6 = "";
    private String key7 = "";
    private String key8 = "";
    /**
     * The u_ prefixed encryption values for slots 1 to 8 are longs that default to 0. The matching
     * enc fields are strings that default to "off", and the two are not kept in sync.
     */
    private long u_enc1;
    private long u_enc2;
    private long u_enc3;
    /**
     * enc4 is declared among the u_enc fields but belongs with enc1 to enc12, and shares their
     * "off" default.
     */
    private String enc4 = "off";
    private long u_enc4;
    private long u_enc5;
    private long u_enc6;
    private long u_enc7;
    private long u_enc8;
    /**
     * Every enc slot from 1 to 12 starts as the string "off". The setters store any string as
     * given, including null.
     */
    private String enc1 = "off";
    private String enc2 = "off";
    private String enc3 = "off";
    private String enc5 = "off";
    private String enc6 = "off";
    private String enc7 = "off";
    private String enc8 = "off";
    /**
     * hide_ssid1 to hide_ssid12 are longs with 0 defaults. Slots 11 and 12 are declared lower
     * down, next to their g_ssid names.
     */
    private long hide_ssid1;
    private long hide_ssid2;
    private long hide_ssid3;
    private long hide_ssid4;
    private long hide_ssid5;
    private long hide_ssid6;
    private long hide_ssid7;
    private long hide_ssid8;
    /**
     * isolate1 to isolate6 are declared here. isolate7 and isolate8 follow the g_ssid getters, and
     * isolate9 to isolate12 come further down; all are longs that default to 0.
     */
    private long isolate1;
    private long isolate2;
    private long isolate3;
    private long isolate4;
    private long isolate5;
    private long isolate6;

    /**
     * Returns g_ssid5. The class never assigns g_ssid5 to g_ssid12 itself, so this getter and the
     * seven below return null unless the fields were filled by other means, such as Java
     * deserialization.
     */
    public String getG_ssid5() {
        return g_ssid5;
    }

    /**
     * Returns g_ssid6, which is null on a new instance.
     */
    public String getG_ssid6() {
        return g_ssid6;
    }

    /**
     * Returns g_ssid7, which is null on a new instance.
     */
    public String getG_ssid7() {
        return g_ssid7;
    }

    /**
     * Returns g_ssid8, which is declared just below with no initializer.
     */
    public String getG_ssid8() {
        return g_ssid8;
    }

    /**
     * Returns g_ssid9, which is declared further down beside g_ssid10 and reads null by default.
     */
    public String getG_ssid9() {
        return g_ssid9;
    }

    /**
     * Returns g_ssid10. Like g_ssid9, it has no initializer.
     */
    public String getG_ssid10() {
        return g_ssid10;
    }

    /**
     * Returns g_ssid11, which is declared next to hide_ssid11.
     */
    public String getG_ssid11() {
        return g_ssid11;
    }

    /**
     * Returns g_ssid12, which is declared next to hide_ssid12.
     */
    public String getG_ssid12() {
        return g_ssid12;
    }

    /**
     * Has no initializer, so it is null by default, unlike g_ssid1 and g_ssid4, which start as "".
     */
    private String g_ssid5;
    private String g_ssid6;
    private String g_ssid7;
    private String g_ssid8;


    /**
     * Continues the isolate series after a break, with the same long type and 0 default.
     */
    private long isolate7;
    private long isolate8;
    /**
     * Starts at 1, as do signal_str_5g, signal_str_d5g and the three min_signal fields. A fresh
     * bean therefore reports 1 for each of these instead of 0.
     */
    private long signal_str = 1L;
    /**
     * 设备在线状态 1 在线 0 不在线
     */
    private long online;
    /**
     * 在线用户数
     */
    private long connected;
    /**
     * Slot 7's VLAN id starts at 1, like every other ssid and port VLAN id in the class. Its
     * switch, ssid7_vlan, is declared with the other switches and starts as "off".
     */
    private long ssid7_vlan_id = 1L;
    /**
     * 当前主信道
     */
    private String on_channel = "";
    /**
     * 添加、更新时间
     */
    private String time = "";
    /**
     * 当前5g主信道
     */
    private String on_channel_5g;
    /**
     * 重启策略
     */
    private String reboot_strategy = "";
    /**
     * 前面几个口
     */
    private int front_ports;
    /**
     * 模拟闪灯
     */
    private String flicker = "";
    /**
     * 是否自动重启
     */
    private long auto_reboot;
    /**
     * Separate from auto_reboot. Neither setter touches the other field, so the two can differ.
     */
    private long u_auto_reboot;

    /**
     * 钉钉
     */
    private long dtalk_support;
    /**
     * PA
     */
    private long pa_support;
    /**
     * 企业微信
     */
    private long wecom_support;

    /**
     * 5ghz开关
     */
    private long support_5g = 2L;
    /**
     * mem_used and cpu_used are kept as strings with no default. They are null until set and are
     * not parsed into numbers here.
     */
    private String mem_used;
    private String cpu_used;
    /**
     * The 5G channel is separate from g_channel_5g, u_channel_5g and the string on_channel_5g;
     * none of them is copied into another.
     */
    private long channel_5g;
    /**
     * download and upload are strings, while rate_down and rate_up are longs. The class keeps both
     * forms and converts neither.
     */
    private String download;
    private String upload;
    /**
     * A long that defaults to 0. No unit conversion happens in this class.
     */
    private long uptime;
    /**
     * 更新时间
     */
    private long u_time;
    /**
     * The u_ prefixed radio values from here to u_port2_vlan are longs that default to 0. Each has
     * its own accessor pair and no link to the unprefixed field with the same stem.
     */
    private long u_max_pc;
    private long u_max_pc_5g;
    private long u_channel;
    private long u_channel_5g;
    private long u_channel_width_2g;
    private long u_channel_width_5g;
    private long u_min_signal;
    private long u_min_signal_5g;
    private long u_signal_str;
    private long u_signal_str_5g;
    private long u_port1_vlan;
    private long u_port2_vlan;
    /**
     * The 5G signal value starts at 1, matching signal_str.
     */
    private long signal_str_5g = 1L;
    /**
     * 当前版本
     */
    private String version;
    /**
     * 可更新版本
     */
    private String new_version;
    /**
     * Task slot 1 is three strings (strategy, date and time) plus task_switch1, and slots 2 and 3
     * repeat that shape. The strings start as null and the switches as 0.
     */
    private String task_strategy1;
    private String task_date1;
    private String task_time1;
    /**
     * 任务状态1
     */
    private int task_switch1;
    /**
     * Slot 2 has the same shape as slot 1, and its strings are null until set.
     */
    private String task_strategy2;
    private String task_date2;
    private String task_time2;
    /**
     * 任务状态2
     */
    private int task_switch2;
    /**
     * Slot 3's switch, task_switch3, is declared apart from these strings, further down.
     */
    private String task_strategy3;
    private String task_date3;
    private String task_time3;
    /**
     * A long that defaults to 0. Its counterpart, rate_up, is declared separately below.
     */
    private long rate_down;
    /**
     * The group-level 5G channel, separate from channel_5g. Neither is derived from the other.
     */
    private long g_channel_5g;
    /**
     * A plain boolean that is false by default. Its getter is named isChannel_status rather than
     * using a get form.
     */
    private boolean channel_status;
    private String g_ssid2;
    /**
     * channf_2g, channf_5g and channf_d5g have no default and read null until set.
     */
    private String channf_2g;
    private String channf_5g;
    /**
     * chutil_2g, chutil_5g and chutil_d5g start as "--" rather than null or "", so a new bean
     * returns that placeholder string.
     */
    private String chutil_2g = "--";
    private String chutil_5g = "--";
    /**
     * g_ssid11 sits next to hide_ssid11 here, as g_ssid12 does next to hide_ssid12. g_ssid11 has
     * no initializer and reads null.
     */
    private String g_ssid11;
    private long hide_ssid11;
    private String g_ssid12;
    private long hide_ssid12;
    /**
     * 任务状态3
     */
    private int task_switch3;
    /**
     * The counterpart of rate_down, also a long that defaults to 0.
     */
    private long rate_up;
    /**
     * An int that starts at 1 rather than 0. setPerfer_5g stores any int without a range check.
     */
    private int perfer_5g = 1;
    /**
     * 5g信道宽度
     */
    private long channel_width_5g = 80L;
    /**
     * 5g最大用户数
     */
    private long max_pc_5g;
    /**
     * The d5g signal value starts at 1, like the other signal fields.
     */
    private long signal_str_d5g = 1L;

    /**
     * A long that is 0 by default and is kept apart from online.
     */
    private long online_5g;
    /**
     * 2.4g信号强度
     */
    private long min_signal = 1L;
    /**
     * 5g 信号强度
     */
    private long min_signal_5g = 1L;
    /**
     * Slot 5's VLAN id and switch are declared here, away from the other slots, with the shared
     * defaults of 1 and "off".
     */
    private long ssid5_vlan_id = 1L;
    private String ssid5_vlan = "off";
    /**
     * g_ssid1 and g_ssid4 start as "", while g_ssid2 and g_ssid3 have no initializer and read
     * null.
     */
    private String g_ssid1 = "";
    private String g_ssid4 = "";
    /**
     * Of the four bssid fields, only bssid2 starts as "". bssid1, bssid1_5g and bssid2_5g read
     * null until set.
     */
    private String bssid1_5g;
    private String bssid2_5g;
    private String bssid1;
    private String bssid2 = "";
    private String g_ssid3;
    /**
     * reboot_time and reboot_date are separate strings with null defaults. Neither is parsed or
     * checked here.
     */
    private String reboot_time;
    /**
     * 端口1VLANID
     */
    private long port1_vlan_id = 1L;
    /**
     * 端口1VLAN开关
     */
    private String port1_vlan = "off";
    /**
     * 端口2VLANID
     */
    private long port2_vlan_id = 1L;
    /**
     * 端口2VLAN开关
     */
    private String port2_vlan = "off";
    /**
     * 端口3VLANID
     */
    private long port3_vlan_id = 1L;
    /**
     * 端口3VLAN开关
     */
    private String port3_vlan = "off";
    /**
     * 端口4VLANID
     */
    private long port4_vlan_id = 1L;
    /**
     * 端口4VLAN开关
     */
    private String port4_vlan = "off";
    /**
     * The group-level limits and time. g_max_pc and g_max_pc_5g default to 0, and g_time is null.
     */
    private long g_max_pc;
    private String g_time;
    private String g_ssid10;
    private String g_ssid9;
    /**
     * The group-level 2.4G channel, separate from channel and u_channel.
     */
    private long g_channel;
    private long g_max_pc_5g;
    /**
     * isolate9 to isolate12, together with hide_ssid9 and hide_ssid10, extend slots 1 to 8 with
     * the same long type and 0 default.
     */
    private long isolate9;
    private long isolate10;
    private long isolate11;
    private long isolate12;
    private long hide_ssid9;
    private long hide_ssid10;

    /**
     * 是否强制分组下发，用于区分是否分组下发
     * 0 = 非强制下发
     * 1 = 强制下发（用于下发AP不属于当前分组的分组配置）
     */
    private int g_force_group_conf;

    /**
     * The names and keys for slots 9 to 12 start as "", like slots 1 to 8.
     */
    private String ssid9 = "";
    private String ssid10 = "";
    private String ssid11 = "";
    private String ssid12 = "";
    private String key9 = "";
    private String key10 = "";
    private String key11 = "";
    private String key12 = "";
    /**
     * The VLAN ids for slots 9 to 12 start at 1.
     */
    private long ssid9_vlan_id = 1L;
    private long ssid10_vlan_id = 1L;
    private long ssid11_vlan_id = 1L;
    private long ssid12_vlan_id = 1L;
    /**
     * The VLAN switches for slots 9 to 12 start as "off".
     */
    private String ssid9_vlan = "off";
    private String ssid10_vlan = "off";
    private String ssid11_vlan = "off";
    private String ssid12_vlan = "off";
    /**
     * enc and u_ssid fields alternate for slots 9 to 12. The enc values default to "off", and the
     * u_ssid values are ints that default to 0.
     */
    private String enc9 = "off";
    private int u_ssid9;
    private String enc10 = "off";
    private int u_ssid10;
    private String enc11 = "off";
    private int u_ssid11;
    private String enc12 = "off";
    private int u_ssid12;
    /**
     * Null until set, and not linked to reboot_time.
     */
    private String reboot_date;

    /**
     * Returns g_force_group_conf, which defaults to 0, the non-forced value described in the
     * field's comment. The accessor name drops the g_ prefix and the underscores, so tools that
     * derive property names from JavaBeans accessors see forceGroupConf rather than the field
     * name.
     */
    public int getForceGroupConf() {
        return g_force_group_conf;
    }

    /**
     * Returns an int, whereas getU_ssid1 to getU_ssid8 return long.
     */
    public int getU_ssid9() {
        return u_ssid9;
    }

    public int getU_ssid10() {
        return u_ssid10;
    }

    public int getU_ssid11() {
        return u_ssid11;
    }

    public int getU_ssid12() {
        return u_ssid12;
    }

    /**
     * Stores the value as given, with no range check on the port count.
     */
    public void setFront_ports(int front_ports) {
        this.front_ports = front_ports;
    }

    public int getFront_ports() {
        return front_ports;
    }


    /**
     * Stores any int, with no range check.
     */
    public void setLights(int lights) {
        this.lights = lights;
    }

    public int getLights() {
        return lights;
    }

    /**
     * ap_count is stored as given and is not derived from any other field.
     */
    public void setAp_count(int ap_count) {
        this.ap_count = ap_count;
    }

    public int getAp_count() {
        return ap_count;
    }

    /**
     * Each of the three load strategy getters returns its own band's int, with no fallback between
     * bands.
     */
    public int getLoad_strategy() {
        return load_strategy;
    }

    public void setLoad_strategy(int load_strategy) {
        this.load_strategy = load_strategy;
    }

    public int getLoad_strategy_5g() {
        return load_strategy_5g;
    }

    public void setLoad_strategy_5g(int load_strategy_5g) {
        this.load_strategy_5g = load_strategy_5g;
    }

    public int getLoad_strategy_d5g() {
        return load_strategy_d5g;
    }

    public void setLoad_strategy_d5g(int load_strategy_d5g) {
        this.load_strategy_d5g = load_strategy_d5g;
    }

    public int getAutohide_maxsta() {
        return autohide_maxsta;
    }

    public void setAutohide_maxsta(int autohide_maxsta) {
        this.autohide_maxsta = autohide_maxsta;
    }

    public int getAutohide_maxsta_5g() {
        return autohide_maxsta_5g;
    }

    public void setAutohide_maxsta_5g(int autohide_maxsta_5g) {
        this.autohide_maxsta_5g = autohide_maxsta_5g;
    }

    public int getAutohide_maxsta_d5g() {
        return autohide_maxsta_d5g;
    }

    public void setAutohide_maxsta_d5g(int autohide_maxsta_d5g) {
        this.autohide_maxsta_d5g = autohide_maxsta_d5g;
    }

    public int getAutohide_resume() {
        return autohide_resume;
    }

    public void setAutohide_resume(int autohide_resume) {
        this.autohide_resume = autohide_resume;
    }

    public int getAutohide_resume_5g() {
        return autohide_resume_5g;
    }

    public void setAutohide_resume_5g(int autohide_resume_5g) {
        this.autohide_resume_5g = autohide_resume_5g;
    }

    public int getAutohide_resume_d5g() {
        return autohide_resume_d5g;
    }

    public void setAutohide_resume_d5g(int autohide_resume_d5g) {
        this.autohide_resume_d5g = autohide_resume_d5g;
    }

    /**
     * Stores any long. dtalk_support and pa_support follow the same pattern.
     */
    public void setWecom_support(long wecom_support) {
        this.wecom_support = wecom_support;
    }

    public long getWecom_support() {
        return wecom_support;
    }

    /**
     * d5g
     */
    private long channel_d5g;
    /**
     * The d5g client limit, 0 by default.
     */
    private long max_pc_d5g;
    /**
     * Starts at 1, like min_signal and min_signal_5g.
     */
    private long min_signal_d5g = 1L;
    /**
     * Starts at 80, like channel_width_5g, while the 2.4G width starts at 0.
     */
    private long channel_width_d5g = 80L;
    /**
     * Null until set, like the other channf fields.
     */
    private String channf_d5g;
    /**
     * Starts as the "--" placeholder, like the other chutil fields.
     */
    private String chutil_d5g = "--";
    /**
     * The VLAN switches for slots 1 to 8 start as "off". Slot 5's switch is declared earlier.
     */
    private String ssid1_vlan = "off";
    private String ssid2_vlan = "off";
    private String ssid3_vlan = "off";
    private String ssid4_vlan = "off";
    private String ssid6_vlan = "off";
    private String ssid7_vlan = "off";
    private String ssid8_vlan = "off";
    /**
     * The VLAN ids for slots 1 to 8 start at 1. The ids for slots 5 and 7 are declared earlier.
     */
    private long ssid1_vlan_id = 1L;
    private long ssid2_vlan_id = 1L;
    private long ssid3_vlan_id = 1L;
    private long ssid4_vlan_id = 1L;
    private long ssid6_vlan_id = 1L;
    private long ssid8_vlan_id = 1L;

    /**
     * Eight u_ prefixed VLAN values are declared in one statement, all longs that default to 0.
     */
    private long u_ssid1_vlan, u_ssid2_vlan, u_ssid3_vlan, u_ssid4_vlan, u_ssid5_vlan, u_ssid6_vlan, u_ssid7_vlan, u_ssid8_vlan;

    /**
     * The d5g getters from here on return their own fields; none of them reads the 5G values.
     */
    public long getChannel_d5g() {
        return channel_d5g;
    }

    public void setChannel_d5g(long channel_d5g) {
        this.channel_d5g = channel_d5g;
    }

    public long getMax_pc_d5g() {
        return max_pc_d5g;
    }

    public void setMax_pc_d5g(long max_pc_d5g) {
        this.max_pc_d5g = max_pc_d5g;
    }

    public long getMin_signal_d5g() {
        return min_signal_d5g;
    }

    public void setMin_signal_d5g(long min_signal_d5g) {
        this.min_signal_d5g = min_signal_d5g;
    }

    public long getChannel_width_d5g() {
        return channel_width_d5g;
    }

    public void setChannel_width_d5g(long channel_width_d5g) {
        this.channel_width_d5g = channel_width_d5g;
    }

    public long getSignal_str_d5g() {
        return signal_str_d5g;
    }

    public void setSignal_str_d5g(long signal_str_d5g) {
        this.signal_str_d5g = signal_str_d5g;
    }

    public String getChannf_d5g() {
        return channf_d5g;
    }

    public void setChannf_d5g(String channf_d5g) {
        this.channf_d5g = channf_d5g;
    }

    public String getChutil_d5g() {
        return chutil_d5g;
    }

    public void setChutil_d5g(String chutil_d5g) {
        this.chutil_d5g = chutil_d5g;
    }

    /**
     * getEnc9 returns "off" on a new bean, as do getEnc10 to getEnc12.
     */
    public String getEnc9() {
        return enc9;
    }

    public void setEnc9(String enc9) {
        this.enc9 = enc9;
    }

    public String getEnc10() {
        return enc10;
    }

    public void setEnc10(String enc10) {
        this.enc10 = enc10;
    }

    public String getEnc11() {
        return enc11;
    }

    public void setEnc11(String enc11) {
        this.enc11 = enc11;
    }

    public String getEnc12() {
        return enc12;
    }

    public void setEnc12(String enc12) {
        this.enc12 = enc12;
    }

    /**
     * isolate9 to isolate12 default to 0 and are stored without checks.
     */
    public long getIsolate9() {
        return isolate9;
    }

    public void setIsolate9(long isolate9) {
        this.isolate9 = isolate9;
    }

    public long getIsolate10() {
        return isolate10;
    }

    public void setIsolate10(long isolate10) {
        this.isolate10 = isolate10;
    }

    public long getIsolate11() {
        return isolate11;
    }

    public void setIsolate11(long isolate11) {
        this.isolate11 = isolate11;
    }

    public long getIsolate12() {
        return isolate12;
    }

    public void setIsolate12(long isolate12) {
        this.isolate12 = isolate12;
    }

    public long getHide_ssid9() {
        return hide_ssid9;
    }

    public void setHide_ssid9(long hide_ssid9) {
        this.hide_ssid9 = hide_ssid9;
    }

    public long getHide_ssid10() {
        return hide_ssid10;
    }

    public void setHide_ssid10(long hide_ssid10) {
        this.hide_ssid10 = hide_ssid10;
    }

    public long getHide_ssid11() {
        return hide_ssid11;
    }

    public void setHide_ssid11(long hide_ssid11) {
        this.hide_ssid11 = hide_ssid11;
    }

    public long getHide_ssid12() {
        return hide_ssid12;
    }

    public void setHide_ssid12(long hide_ssid12) {
        this.hide_ssid12 = hide_ssid12;
    }

    /**
     * The key getters for slots 9 to 12 return "" until set.
     */
    public String getKey9() {
        return key9;
    }

    public void setKey9(String key9) {
        this.key9 = key9;
    }

    public String getKey10() {
        return key10;
    }

    public void setKey10(String key10) {
        this.key10 = key10;
    }

    public String getKey11() {
        return key11;
    }

    public void setKey11(String key11) {
        this.key11 = key11;
    }

    public String getKey12() {
        return key12;
    }

    public void setKey12(String key12) {
        this.key12 = key12;
    }

    /**
     * The VLAN id getters for slots 9 to 12 return 1 until set.
     */
    public long getSsid9_vlan_id() {
        return ssid9_vlan_id;
    }

    public void setSsid9_vlan_id(long ssid9_vlan_id) {
        this.ssid9_vlan_id = ssid9_vlan_id;
    }

    public long getSsid10_vlan_id() {
        return ssid10_vlan_id;
    }

    public void setSsid10_vlan_id(long ssid10_vlan_id) {
        this.ssid10_vlan_id = ssid10_vlan_id;
    }

    public long getSsid11_vlan_id() {
        return ssid11_vlan_id;
    }

    public void setSsid11_vlan_id(long ssid11_vlan_id) {
        this.ssid11_vlan_id = ssid11_vlan_id;
    }

    public long getSsid12_vlan_id() {
        return ssid12_vlan_id;
    }

    public void setSsid12_vlan_id(long ssid12_vlan_id) {
        this.ssid12_vlan_id = ssid12_vlan_id;
    }

    /**
     * The VLAN switch getters for slots 9 to 12 return "off" until set. The switch and its id are
     * independent fields.
     */
    public String getSsid9_vlan() {
        return ssid9_vlan;
    }

    public void setSsid9_vlan(String ssid9_vlan) {
        this.ssid9_vlan = ssid9_vlan;
    }

    public String getSsid10_vlan() {
        return ssid10_vlan;
    }

    public void setSsid10_vlan(String ssid10_vlan) {
        this.ssid10_vlan = ssid10_vlan;
    }

    public String getSsid11_vlan() {
        return ssid11_vlan;
    }

    public void setSsid11_vlan(String ssid11_vlan) {
        this.ssid11_vlan = ssid11_vlan;
    }

    public String getSsid12_vlan() {
        return ssid12_vlan;
    }

    public void setSsid12_vlan(String ssid12_vlan) {
        this.ssid12_vlan = ssid12_vlan;
    }

    /**
     * The name getters for slots 9 to 12 return "" until set.
     */
    public String getSsid9() {
        return ssid9;
    }

    public void setSsid9(String ssid9) {
        this.ssid9 = ssid9;
    }

    public String getSsid10() {
        return ssid10;
    }

    public void setSsid10(String ssid10) {
        this.ssid10 = ssid10;
    }

    public String getSsid11() {
        return ssid11;
    }

    public void setSsid11(String ssid11) {
        this.ssid11 = ssid11;
    }

    public String getSsid12() {
        return ssid12;
    }

    public void setSsid12(String ssid12) {
        this.ssid12 = ssid12;
    }

    /**
     * Stores any long, including 0 or negative values, since no check is made.
     */
    public void setPort3_vlan_id(long port3_vlan_id) {
        this.port3_vlan_id = port3_vlan_id;
    }

    public void setPort4_vlan_id(long port4_vlan_id) {
        this.port4_vlan_id = port4_vlan_id;
    }

    public long getPort3_vlan_id() {
        return port3_vlan_id;
    }

    public long getPort4_vlan_id() {
        return port4_vlan_id;
    }

    /**
     * The task date strings are stored unparsed and read null until set.
     */
    public String getTask_date1() {
        return task_date1;
    }

    public void setTask_date1(String task_date1) {
        this.task_date1 = task_date1;
    }

    public String getTask_date2() {
        return task_date2;
    }

    public void setTask_date2(String task_date2) {
        this.task_date2 = task_date2;
    }

    public String getTask_date3() {
        return task_date3;
    }

    public void setTask_date3(String task_date3) {
        this.task_date3 = task_date3;
    }

    public String getTask_strategy1() {
        return task_strategy1;
    }

    public void setTask_strategy1(String task_strategy1) {
        this.task_strategy1 = task_strategy1;
    }

    public String getTask_strategy2() {
        return task_strategy2;
    }

    public void setTask_strategy2(String task_strategy2) {
        this.task_strategy2 = task_strategy2;
    }

    public String getTask_strategy3() {
        return task_strategy3;
    }

    public void setTask_strategy3(String task_strategy3) {
        this.task_strategy3 = task_strategy3;
    }

    public String getTask_time1() {
        return task_time1;
    }

    public void setTask_time1(String task_time1) {
        this.task_time1 = task_time1;
    }

    public String getTask_time2() {
        return task_time2;
    }

    public void setTask_time2(String task_time2) {
        this.task_time2 = task_time2;
    }

    public String getTask_time3() {
        return task_time3;
    }

    public void setTask_time3(String task_time3) {
        this.task_time3 = task_time3;
    }

    /**
     * The task switch ints default to 0.
     */
    public int getTask_switch1() {
        return task_switch1;
    }

    public void setTask_switch1(int task_switch1) {
        this.task_switch1 = task_switch1;
    }

    public int getTask_switch2() {
        return task_switch2;
    }

    public void setTask_switch2(int task_switch2) {
        this.task_switch2 = task_switch2;
    }

    public int getTask_switch3() {
        return task_switch3;
    }

    public void setTask_switch3(int task_switch3) {
        this.task_switch3 = task_switch3;
    }

    /**
     * Returns false until setChannel_status runs.
     */
    public boolean isChannel_status() {
        return channel_status;
    }

    public void setChannel_status(boolean channel_status) {
        this.channel_status = channel_status;
    }

    /**
     * The channf getters return null until set.
     */
    public String getChannf_2g() {
        return channf_2g;
    }

    public void setChannf_2g(String channf_2g) {
        this.channf_2g = channf_2g;
    }

    public String getChannf_5g() {
        return channf_5g;
    }

    public void setChannf_5g(String channf_5g) {
        this.channf_5g = channf_5g;
    }

    /**
     * Returns "--" until setChutil_2g runs.
     */
    public String getChutil_2g() {
        return chutil_2g;
    }

    public void setChutil_2g(String chutil_2g) {
        this.chutil_2g = chutil_2g;
    }

    public String getChutil_5g() {
        return chutil_5g;
    }

    public void setChutil_5g(String chutil_5g) {
        this.chutil_5g = chutil_5g;
    }

    /**
     * Returns 1 on a new instance.
     */
    public int getPerfer_5g() {
        return perfer_5g;
    }

    public void setPerfer_5g(int perfer_5g) {
        this.perfer_5g = perfer_5g;
    }

    /**
     * AP漫游
     */
    private int ap_roaming = 0;

    /**
     * The field is explicitly initialised to 0, the same value an int field would get anyway.
     */
    public int getAp_roaming() {
        return ap_roaming;
    }

    public void setAp_roaming(int ap_roaming) {
        this.ap_roaming = ap_roaming;
    }

    /**
     * Returns null on a new instance, since name has no initializer.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns "" on a new instance.
     */
    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    /**
     * The field isSelect is exposed through isSelect and setSelect, so bean tools see a property
     * named select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no this qualifier.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * The group-level channel, which is independent of channel.
     */
    public long getG_channel() {
        return g_channel;
    }

    public void setG_channel(long g_channel) {
        this.g_channel = g_channel;
    }

    public long getU_ssid1_vlan() {
        return u_ssid1_vlan;
    }

    public void setU_ssid1_vlan(long u_ssid1_vlan) {
        this.u_ssid1_vlan = u_ssid1_vlan;
    }

    public long getIsolate3() {
        return isolate3;
    }

    public void setIsolate3(long isolate3) {
        this.isolate3 = isolate3;
    }

    public String getEnc4() {
        return enc4;
    }

    public void setEnc4(String enc4) {
        this.enc4 = enc4;
    }

    public long getHide_ssid1() {
        return hide_ssid1;
    }

    public void setHide_ssid1(long hide_ssid1) {
        this.hide_ssid1 = hide_ssid1;
    }

    public long getSsid7_vlan_id() {
        return ssid7_vlan_id;
    }

    public void setSsid7_vlan_id(long ssid7_vlan_id) {
        this.ssid7_vlan_id = ssid7_vlan_id;
    }

    /**
     * The u_ prefixed client limit is stored apart from max_pc.
     */
    public long getU_max_pc() {
        return u_max_pc;
    }

    public void setU_max_pc(long u_max_pc) {
        this.u_max_pc = u_max_pc;
    }

    public String getKey7() {
        return key7;
    }

    public void setKey7(String key7) {
        this.key7 = key7;
    }

    public String getKey8() {
        return key8;
    }

    public void setKey8(String key8) {
        this.key8 = key8;
    }

    public String getSsid6_vlan() {
        return ssid6_vlan;
    }

    public void setSsid6_vlan(String ssid6_vlan) {
        this.ssid6_vlan = ssid6_vlan;
    }

    public long getU_ssid1() {
        return u_ssid1;
    }

    public void setU_ssid1(long u_ssid1) {
        this.u_ssid1 = u_ssid1;
    }

    public long getU_ssid3() {
        return u_ssid3;
    }

    public void setU_ssid3(long u_ssid3) {
        this.u_ssid3 = u_ssid3;
    }

    public long getU_enc4() {
        return u_enc4;
    }

    public void setU_enc4(long u_enc4) {
        this.u_enc4 = u_enc4;
    }

    public String getSsid3() {
        return ssid3;
    }

    public void setSsid3(String ssid3) {
        this.ssid3 = ssid3;
    }

    public long getU_hide_ssid3() {
        return u_hide_ssid3;
    }

    public void setU_hide_ssid3(long u_hide_ssid3) {
        this.u_hide_ssid3 = u_hide_ssid3;
    }

    public String getG_ssid3() {
        return g_ssid3;
    }

    public void setG_ssid3(String g_ssid3) {
        this.g_ssid3 = g_ssid3;
    }

    public long getOnline_5g() {
        return online_5g;
    }

    public void setOnline_5g(long online_5g) {
        this.online_5g = online_5g;
    }

    public String getPort2_vlan() {
        return port2_vlan;
    }

    public void setPort2_vlan(String port2_vlan) {
        this.port2_vlan = port2_vlan;
    }

    public void setPort3_vlan(String port3_vlan) {
        this.port3_vlan = port3_vlan;
    }

    public void setPort4_vlan(String port4_vlan) {
        this.port4_vlan = port4_vlan;
    }

    public String getPort3_vlan() {
        return port3_vlan;
    }

    public String getPort4_vlan() {
        return port4_vlan;
    }

    public String getKey4() {
        return key4;
    }

    public void setKey4(String key4) {
        this.key4 = key4;
    }

    public long getU_isolate4() {
        return u_isolate4;
    }

    public void setU_isolate4(long u_isolate4) {
        this.u_isolate4 = u_isolate4;
    }

    /**
     * Returns 1 on a new instance, from the field initializer.
     */
    public long getMin_signal() {
        return min_signal;
    }

    public void setMin_signal(long min_signal) {
        this.min_signal = min_signal;
    }

    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public long getU_signal_str() {
        return u_signal_str;
    }

    public void setU_signal_str(long u_signal_str) {
        this.u_signal_str = u_signal_str;
    }

    public long getIsolate1() {
        return isolate1;
    }

    public void setIsolate1(long isolate1) {
        this.isolate1 = isolate1;
    }

    public long getSignal_str_5g() {
        return signal_str_5g;
    }

    public void setSignal_str_5g(long signal_str_5g) {
        this.signal_str_5g = signal_str_5g;
    }

    public long getU_min_signal_5g() {
        return u_min_signal_5g;
    }

    public void setU_min_signal_5g(long u_min_signal_5g) {
        this.u_min_signal_5g = u_min_signal_5g;
    }

    public long getChannel_5g() {
        return channel_5g;
    }

    public void setChannel_5g(long channel_5g) {
        this.channel_5g = channel_5g;
    }

    public long getU_isolate2() {
        return u_isolate2;
    }

    public void setU_isolate2(long u_isolate2) {
        this.u_isolate2 = u_isolate2;
    }

    public String getKey6() {
        return key6;
    }

    public void setKey6(String key6) {
        this.key6 = key6;
    }

    public long getU_enc2() {
        return u_enc2;
    }

    public void setU_enc2(long u_enc2) {
        this.u_enc2 = u_enc2;
    }

    public long getPort2_vlan_id() {
        return port2_vlan_id;
    }

    public void setPort2_vlan_id(long port2_vlan_id) {
        this.port2_vlan_id = port2_vlan_id;
    }

    public String getOn_channel() {
        return on_channel;
    }

    public void setOn_channel(String on_channel) {
        this.on_channel = on_channel;
    }

    public long getU_auto_reboot() {
        return u_auto_reboot;
    }

    public void setU_auto_reboot(long u_auto_reboot) {
        this.u_auto_reboot = u_auto_reboot;
    }

    public String getSsid3_vlan() {
        return ssid3_vlan;
    }

    public void setSsid3_vlan(String ssid3_vlan) {
        this.ssid3_vlan = ssid3_vlan;
    }

    public long getHide_ssid2() {
        return hide_ssid2;
    }

    public void setHide_ssid2(long hide_ssid2) {
        this.hide_ssid2 = hide_ssid2;
    }

    public long getOn_upgrade() {
        return on_upgrade;
    }

    public void setOn_upgrade(long on_upgrade) {
        this.on_upgrade = on_upgrade;
    }

    public long getSsid6_vlan_id() {
        return ssid6_vlan_id;
    }

    public void setSsid6_vlan_id(long ssid6_vlan_id) {
        this.ssid6_vlan_id = ssid6_vlan_id;
    }

    public long getU_isolate7() {
        return u_isolate7;
    }

    public void setU_isolate7(long u_isolate7) {
        this.u_isolate7 = u_isolate7;
    }

    public long getIsolate8() {
        return isolate8;
    }

    public void setIsolate8(long isolate8) {
        this.isolate8 = isolate8;
    }

    public long getU_isolate3() {
        return u_isolate3;
    }

    public void setU_isolate3(long u_isolate3) {
        this.u_isolate3 = u_isolate3;
    }

    public long getU_ssid4() {
        return u_ssid4;
    }

    public void setU_ssid4(long u_ssid4) {
        this.u_ssid4 = u_ssid4;
    }

    public long getRate_up() {
        return rate_up;
    }

    public void setRate_up(long rate_up) {
        this.rate_up = rate_up;
    }

    public String getFlicker() {
        return flicker;
    }

    public void setFlicker(String flicker) {
        this.flicker = flicker;
    }

    public String getG_ssid4() {
        return g_ssid4;
    }

    public void setG_ssid4(String g_ssid4) {
        this.g_ssid4 = g_ssid4;
    }

    public long getU_min_signal() {
        return u_min_signal;
    }

    public void setU_min_signal(long u_min_signal) {
        this.u_min_signal = u_min_signal;
    }

    public long getU_channel_width_2g() {
        return u_channel_width_2g;
    }

    public void setU_channel_width_2g(long u_channel_width_2g) {
        this.u_channel_width_2g = u_channel_width_2g;
    }

    public long getU_hide_ssid1() {
        return u_hide_ssid1;
    }

    public void setU_hide_ssid1(long u_hide_ssid1) {
        this.u_hide_ssid1 = u_hide_ssid1;
    }

    /**
     * Returns 80 on a new instance, unlike the 2.4G width, which starts at 0.
     */
    public long getChannel_width_5g() {
        return channel_width_5g;
    }

    public void setChannel_width_5g(long channel_width_5g) {
        this.channel_width_5g = channel_width_5g;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public long getU_enc3() {
        return u_enc3;
    }

    public void setU_enc3(long u_enc3) {
        this.u_enc3 = u_enc3;
    }

    public long getRate_down() {
        return rate_down;
    }

    public void setRate_down(long rate_down) {
        this.rate_down = rate_down;
    }

    public long getSsid2_vlan_id() {
        return ssid2_vlan_id;
    }

    public void setSsid2_vlan_id(long ssid2_vlan_id) {
        this.ssid2_vlan_id = ssid2_vlan_id;
    }

    public long getHide_ssid6() {
        return hide_ssid6;
    }

    public void setHide_ssid6(long hide_ssid6) {
        this.hide_ssid6 = hide_ssid6;
    }

    public long getSsid1_vlan_id() {
        return ssid1_vlan_id;
    }

    public void setSsid1_vlan_id(long ssid1_vlan_id) {
        this.ssid1_vlan_id = ssid1_vlan_id;
    }

    public String getBssid2() {
        return bssid2;
    }

    public void setBssid2(String bssid2) {
        this.bssid2 = bssid2;
    }

    public long getUptime() {
        return uptime;
    }

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }

    public String getEnc2() {
        return enc2;
    }

    public void setEnc2(String enc2) {
        this.enc2 = enc2;
    }

    public long getDtalk_support() {
        return dtalk_support;
    }

    public void setDtalk_support(long dtalk_support) {
        this.dtalk_support = dtalk_support;
    }

    public String getG_ssid1() {
        return g_ssid1;
    }

    public void setG_ssid1(String g_ssid1) {
        this.g_ssid1 = g_ssid1;
    }

    /**
     * Returns "" until set. The string is not parsed here.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getKey3() {
        return key3;
    }

    public void setKey3(String key3) {
        this.key3 = key3;
    }

    /**
     * Each of the four ports has an id that starts at 1 and a switch that starts as "off", set
     * through separate methods.
     */
    public long getPort1_vlan_id() {
        return port1_vlan_id;
    }

    public void setPort1_vlan_id(long port1_vlan_id) {
        this.port1_vlan_id = port1_vlan_id;
    }

    public long getIsolate4() {
        return isolate4;
    }

    public void setIsolate4(long isolate4) {
        this.isolate4 = isolate4;
    }

    public long getU_channel() {
        return u_channel;
    }

    public void setU_channel(long u_channel) {
        this.u_channel = u_channel;
    }

    public String getEnc1() {
        return enc1;
    }

    public void setEnc1(String enc1) {
        this.enc1 = enc1;
    }

    public String getEnc7() {
        return enc7;
    }

    public void setEnc7(String enc7) {
        this.enc7 = enc7;
    }

    /**
     * A new bean returns 0 here, which is the offline value described in the field's comment.
     */
    public long getOnline() {
        return online;
    }

    public void setOnline(long online) {
        this.online = online;
    }

    public long getChannel() {
        return channel;
    }

    public void setChannel(long channel) {
        this.channel = channel;
    }

    public long getIsolate7() {
        return isolate7;
    }

    public void setIsolate7(long isolate7) {
        this.isolate7 = isolate7;
    }

    public long getIsolate2() {
        return isolate2;
    }

    public void setIsolate2(long isolate2) {
        this.isolate2 = isolate2;
    }

    public String getEnc3() {
        return enc3;
    }

    public void setEnc3(String enc3) {
        this.enc3 = enc3;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getU_ssid5() {
        return u_ssid5;
    }

    public void setU_ssid5(long u_ssid5) {
        this.u_ssid5 = u_ssid5;
    }

    public String getEnc5() {
        return enc5;
    }

    public void setEnc5(String enc5) {
        this.enc5 = enc5;
    }

    public long getIsolate6() {
        return isolate6;
    }

    public void setIsolate6(long isolate6) {
        this.isolate6 = isolate6;
    }

    public long getHide_ssid7() {
        return hide_ssid7;
    }

    public void setHide_ssid7(long hide_ssid7) {
        this.hide_ssid7 = hide_ssid7;
    }

    public long getU_port1_vlan() {
        return u_port1_vlan;
    }

    public void setU_port1_vlan(long u_port1_vlan) {
        this.u_port1_vlan = u_port1_vlan;
    }

    public long getSsid8_vlan_id() {
        return ssid8_vlan_id;
    }

    public void setSsid8_vlan_id(long ssid8_vlan_id) {
        this.ssid8_vlan_id = ssid8_vlan_id;
    }

    public long getU_port2_vlan() {
        return u_port2_vlan;
    }

    public void setU_port2_vlan(long u_port2_vlan) {
        this.u_port2_vlan = u_port2_vlan;
    }

    public String getAp_model() {
        return ap_model;
    }

    public void setAp_model(String ap_model) {
        this.ap_model = ap_model;
    }

    public long getU_hide_ssid6() {
        return u_hide_ssid6;
    }

    public void setU_hide_ssid6(long u_hide_ssid6) {
        this.u_hide_ssid6 = u_hide_ssid6;
    }

    public String getEnc8() {
        return enc8;
    }

    public void setEnc8(String enc8) {
        this.enc8 = enc8;
    }

    public long getMax_pc_5g() {
        return max_pc_5g;
    }

    public void setMax_pc_5g(long max_pc_5g) {
        this.max_pc_5g = max_pc_5g;
    }

    public long getU_hide_ssid7() {
        return u_hide_ssid7;
    }

    public void setU_hide_ssid7(long u_hide_ssid7) {
        this.u_hide_ssid7 = u_hide_ssid7;
    }

    public long getU_hide_ssid5() {
        return u_hide_ssid5;
    }

    public void setU_hide_ssid5(long u_hide_ssid5) {
        this.u_hide_ssid5 = u_hide_ssid5;
    }

    public String getEnc6() {
        return enc6;
    }

    public void setEnc6(String enc6) {
        this.enc6 = enc6;
    }

    public long getSsid3_vlan_id() {
        return ssid3_vlan_id;
    }

    public void setSsid3_vlan_id(long ssid3_vlan_id) {
        this.ssid3_vlan_id = ssid3_vlan_id;
    }

    public long getHide_ssid8() {
        return hide_ssid8;
    }

    public void setHide_ssid8(long hide_ssid8) {
        this.hide_ssid8 = hide_ssid8;
    }

    public String getSsid7_vlan() {
        return ssid7_vlan;
    }

    public void setSsid7_vlan(String ssid7_vlan) {
        this.ssid7_vlan = ssid7_vlan;
    }

    public long getU_signal_str_5g() {
        return u_signal_str_5g;
    }

    public void setU_signal_str_5g(long u_signal_str_5g) {
        this.u_signal_str_5g = u_signal_str_5g;
    }

    public String getIp_addr() {
        return ip_addr;
    }

    public void setIp_addr(String ip_addr) {
        this.ip_addr = ip_addr;
    }

    public String getSsid4_vlan() {
        return ssid4_vlan;
    }

    public void setSsid4_vlan(String ssid4_vlan) {
        this.ssid4_vlan = ssid4_vlan;
    }

    public long getU_hide_ssid2() {
        return u_hide_ssid2;
    }

    public void setU_hide_ssid2(long u_hide_ssid2) {
        this.u_hide_ssid2 = u_hide_ssid2;
    }

    public long getU_ssid2_vlan() {
        return u_ssid2_vlan;
    }

    public void setU_ssid2_vlan(long u_ssid2_vlan) {
        this.u_ssid2_vlan = u_ssid2_vlan;
    }

    public String getSsid2_vlan() {
        return ssid2_vlan;
    }

    public void setSsid2_vlan(String ssid2_vlan) {
        this.ssid2_vlan = ssid2_vlan;
    }

    public long getChannel_width_2g() {
        return channel_width_2g;
    }

    public void setChannel_width_2g(long channel_width_2g) {
        this.channel_width_2g = channel_width_2g;
    }

    public String getSsid2() {
        return ssid2;
    }

    public void setSsid2(String ssid2) {
        this.ssid2 = ssid2;
    }

    public long getU_ssid5_vlan() {
        return u_ssid5_vlan;
    }

    public void setU_ssid5_vlan(long u_ssid5_vlan) {
        this.u_ssid5_vlan = u_ssid5_vlan;
    }

    /**
     * Returns 2 on a new instance, from the field initializer, until setSupport_5g runs.
     */
    public long getSupport_5g() {
        return support_5g;
    }

    public void setSupport_5g(long support_5g) {
        this.support_5g = support_5g;
    }

    public String getSsid5_vlan() {
        return ssid5_vlan;
    }

    public void setSsid5_vlan(String ssid5_vlan) {
        this.ssid5_vlan = ssid5_vlan;
    }

    public String getBssid2_5g() {
        return bssid2_5g;
    }

    public void setBssid2_5g(String bssid2_5g) {
        this.bssid2_5g = bssid2_5g;
    }

    public String getSsid6() {
        return ssid6;
    }

    public void setSsid6(String ssid6) {
        this.ssid6 = ssid6;
    }

    public String getBssid1_5g() {
        return bssid1_5g;
    }

    public void setBssid1_5g(String bssid1_5g) {
        this.bssid1_5g = bssid1_5g;
    }

    public String getOn_channel_5g() {
        return on_channel_5g;
    }

    public void setOn_channel_5g(String on_channel_5g) {
        this.on_channel_5g = on_channel_5g;
    }

    public String getBssid1() {
        return bssid1;
    }

    public void setBssid1(String bssid1) {
        this.bssid1 = bssid1;
    }

    public long getPa_support() {
        return pa_support;
    }

    public void setPa_support(long pa_support) {
        this.pa_support = pa_support;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getReboot_strategy() {
        return reboot_strategy;
    }

    public void setReboot_strategy(String reboot_strategy) {
        this.reboot_strategy = reboot_strategy;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public long getU_hide_ssid4() {
        return u_hide_ssid4;
    }

    public void setU_hide_ssid4(long u_hide_ssid4) {
        this.u_hide_ssid4 = u_hide_ssid4;
    }

    /**
     * The connected count defaults to 0 and is not derived from any other field.
     */
    public long getConnected() {
        return connected;
    }

    public void setConnected(long connected) {
        this.connected = connected;
    }

    /**
     * Returns null until set. This class does not compare it with version.
     */
    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public long getG_max_pc_5g() {
        return g_max_pc_5g;
    }

    public void setG_max_pc_5g(long g_max_pc_5g) {
        this.g_max_pc_5g = g_max_pc_5g;
    }

    public String getReboot_time() {
        return reboot_time;
    }

    public void setReboot_time(String reboot_time) {
        this.reboot_time = reboot_time;
    }

    public long getU_ssid8() {
        return u_ssid8;
    }

    public void setU_ssid8(long u_ssid8) {
        this.u_ssid8 = u_ssid8;
    }

    public long getG_max_pc() {
        return g_max_pc;
    }

    public void setG_max_pc(long g_max_pc) {
        this.g_max_pc = g_max_pc;
    }

    public long getU_isolate5() {
        return u_isolate5;
    }

    public void setU_isolate5(long u_isolate5) {
        this.u_isolate5 = u_isolate5;
    }

    public long getU_isolate1() {
        return u_isolate1;
    }

    public void setU_isolate1(long u_isolate1) {
        this.u_isolate1 = u_isolate1;
    }

    public long getMax_pc() {
        return max_pc;
    }

    public void setMax_pc(long max_pc) {
        this.max_pc = max_pc;
    }

    public long getHide_ssid3() {
        return hide_ssid3;
    }

    public void setHide_ssid3(long hide_ssid3) {
        this.hide_ssid3 = hide_ssid3;
    }

    public String getMem_used() {
        return mem_used;
    }

    public void setMem_used(String mem_used) {
        this.mem_used = mem_used;
    }

    public long getSsid4_vlan_id() {
        return ssid4_vlan_id;
    }

    public void setSsid4_vlan_id(long ssid4_vlan_id) {
        this.ssid4_vlan_id = ssid4_vlan_id;
    }

    public long getU_channel_width_5g() {
        return u_channel_width_5g;
    }

    public void setU_channel_width_5g(long u_channel_width_5g) {
        this.u_channel_width_5g = u_channel_width_5g;
    }

    public String getCpu_used() {
        return cpu_used;
    }

    public void setCpu_used(String cpu_used) {
        this.cpu_used = cpu_used;
    }

    public String getG_ssid2() {
        return g_ssid2;
    }

    public void setG_ssid2(String g_ssid2) {
        this.g_ssid2 = g_ssid2;
    }

    public String getG_time() {
        return g_time;
    }

    public void setG_time(String g_time) {
        this.g_time = g_time;
    }

    /**
     * Returns null until set, even when gid holds a value.
     */
    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public long getU_ssid8_vlan() {
        return u_ssid8_vlan;
    }

    public void setU_ssid8_vlan(long u_ssid8_vlan) {
        this.u_ssid8_vlan = u_ssid8_vlan;
    }

    public long getU_hide_ssid8() {
        return u_hide_ssid8;
    }

    public void setU_hide_ssid8(long u_hide_ssid8) {
        this.u_hide_ssid8 = u_hide_ssid8;
    }

    public long getU_enc6() {
        return u_enc6;
    }

    public void setU_enc6(long u_enc6) {
        this.u_enc6 = u_enc6;
    }

    public long getIsolation() {
        return isolation;
    }

    public void setIsolation(long isolation) {
        this.isolation = isolation;
    }

    public long getU_enc8() {
        return u_enc8;
    }

    public void setU_enc8(long u_enc8) {
        this.u_enc8 = u_enc8;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getU_ssid7() {
        return u_ssid7;
    }

    public void setU_ssid7(long u_ssid7) {
        this.u_ssid7 = u_ssid7;
    }

    public long getIsolate5() {
        return isolate5;
    }

    public void setIsolate5(long isolate5) {
        this.isolate5 = isolate5;
    }

    public long getHide_ssid5() {
        return hide_ssid5;
    }

    public void setHide_ssid5(long hide_ssid5) {
        this.hide_ssid5 = hide_ssid5;
    }

    public long getU_enc7() {
        return u_enc7;
    }

    public void setU_enc7(long u_enc7) {
        this.u_enc7 = u_enc7;
    }

    public long getU_ssid2() {
        return u_ssid2;
    }

    public void setU_ssid2(long u_ssid2) {
        this.u_ssid2 = u_ssid2;
    }

    /**
     * A long that defaults to 0, separate from the string field time.
     */
    public long getU_time() {
        return u_time;
    }

    public void setU_time(long u_time) {
        this.u_time = u_time;
    }

    public long getU_ssid6_vlan() {
        return u_ssid6_vlan;
    }

    public void setU_ssid6_vlan(long u_ssid6_vlan) {
        this.u_ssid6_vlan = u_ssid6_vlan;
    }

    /**
     * Returns 0 on a new instance.
     */
    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public long getU_isolate6() {
        return u_isolate6;
    }

    public void setU_isolate6(long u_isolate6) {
        this.u_isolate6 = u_isolate6;
    }

    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public long getU_enc1() {
        return u_enc1;
    }

    public void setU_enc1(long u_enc1) {
        this.u_enc1 = u_enc1;
    }

    public String getSsid5() {
        return ssid5;
    }

    public void setSsid5(String ssid5) {
        this.ssid5 = ssid5;
    }

    public long getG_channel_5g() {
        return g_channel_5g;
    }

    public void setG_channel_5g(long g_channel_5g) {
        this.g_channel_5g = g_channel_5g;
    }

    public String getSsid1() {
        return ssid1;
    }

    public void setSsid1(String ssid1) {
        this.ssid1 = ssid1;
    }

    /**
     * Returns "off" until setPort1_vlan runs.
     */
    public String getPort1_vlan() {
        return port1_vlan;
    }

    public void setPort1_vlan(String port1_vlan) {
        this.port1_vlan = port1_vlan;
    }

    public String getKey5() {
        return key5;
    }

    public void setKey5(String key5) {
        this.key5 = key5;
    }

    public long getU_ssid6() {
        return u_ssid6;
    }

    public void setU_ssid6(long u_ssid6) {
        this.u_ssid6 = u_ssid6;
    }

    public long getSignal_str() {
        return signal_str;
    }

    public void setSignal_str(long signal_str) {
        this.signal_str = signal_str;
    }

    public long getU_ssid4_vlan() {
        return u_ssid4_vlan;
    }

    public void setU_ssid4_vlan(long u_ssid4_vlan) {
        this.u_ssid4_vlan = u_ssid4_vlan;
    }

    public long getSsid5_vlan_id() {
        return ssid5_vlan_id;
    }

    public void setSsid5_vlan_id(long ssid5_vlan_id) {
        this.ssid5_vlan_id = ssid5_vlan_id;
    }

    public long getU_ssid3_vlan() {
        return u_ssid3_vlan;
    }

    public void setU_ssid3_vlan(long u_ssid3_vlan) {
        this.u_ssid3_vlan = u_ssid3_vlan;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getU_isolate8() {
        return u_isolate8;
    }

    public void setU_isolate8(long u_isolate8) {
        this.u_isolate8 = u_isolate8;
    }

    public String getSsid8() {
        return ssid8;
    }

    public void setSsid8(String ssid8) {
        this.ssid8 = ssid8;
    }

    public String getSsid1_vlan() {
        return ssid1_vlan;
    }

    public void setSsid1_vlan(String ssid1_vlan) {
        this.ssid1_vlan = ssid1_vlan;
    }

    /**
     * Returns null until setId runs.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSsid8_vlan() {
        return ssid8_vlan;
    }

    public void setSsid8_vlan(String ssid8_vlan) {
        this.ssid8_vlan = ssid8_vlan;
    }

    public String getSsid7() {
        return ssid7;
    }

    public void setSsid7(String ssid7) {
        this.ssid7 = ssid7;
    }

    public String getReboot_date() {
        return reboot_date;
    }

    public void setReboot_date(String reboot_date) {
        this.reboot_date = reboot_date;
    }

    /**
     * Returns 0 until set, regardless of ip_addr.
     */
    public long getIp_addr_int() {
        return ip_addr_int;
    }

    public void setIp_addr_int(long ip_addr_int) {
        this.ip_addr_int = ip_addr_int;
    }

    public long getU_channel_5g() {
        return u_channel_5g;
    }

    public void setU_channel_5g(long u_channel_5g) {
        this.u_channel_5g = u_channel_5g;
    }

    public long getU_max_pc_5g() {
        return u_max_pc_5g;
    }

    public void setU_max_pc_5g(long u_max_pc_5g) {
        this.u_max_pc_5g = u_max_pc_5g;
    }

    /**
     * auto_reboot defaults to 0 and is independent of u_auto_reboot.
     */
    public long getAuto_reboot() {
        return auto_reboot;
    }

    public void setAuto_reboot(long auto_reboot) {
        this.auto_reboot = auto_reboot;
    }

    public long getU_enc5() {
        return u_enc5;
    }

    public void setU_enc5(long u_enc5) {
        this.u_enc5 = u_enc5;
    }

    public long getMin_signal_5g() {
        return min_signal_5g;
    }

    public void setMin_signal_5g(long min_signal_5g) {
        this.min_signal_5g = min_signal_5g;
    }

    public String getSsid4() {
        return ssid4;
    }

    public void setSsid4(String ssid4) {
        this.ssid4 = ssid4;
    }

    public long getHide_ssid4() {
        return hide_ssid4;
    }

    public void setHide_ssid4(long hide_ssid4) {
        this.hide_ssid4 = hide_ssid4;
    }

    /**
     * Returns 0 until set, like the other u_ssid VLAN values.
     */
    public long getU_ssid7_vlan() {
        return u_ssid7_vlan;
    }

    public void setU_ssid7_vlan(long u_ssid7_vlan) {
        this.u_ssid7_vlan = u_ssid7_vlan;
    }
}
