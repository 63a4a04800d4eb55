/*
 * Carries the full settings of one AP group as a plain Serializable bean: group identity and AP
 * count, a 2.4G radio block with SSID slots 1 to 4, a 5G radio block with slots 5 to 8, per-band
 * client limits, two port VLAN settings and a timed reboot schedule. Each SSID slot repeats the
 * same members: name, encryption, key, VLAN flag and ID, hide flag and isolate flag. Every
 * accessor only reads or writes its own field, so none of the ranges or allowed values noted on
 * the fields is checked here. An extra isSelect flag is carried along with the settings.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization ID is computed from the class shape.
 * Adding, removing or retyping a field therefore makes previously serialized copies unreadable.
 */
public class ApGroupBean implements Serializable {
    /**
     * Numeric fields start at 0 and string fields at null until a setter runs, so an unset group
     * reads as id 0 with no name.
     */
    private int id;
    private String name;
    /**
     * Kept as the raw string given to setTime; nothing here parses or formats it.
     */
    private String time;
    /**
     * A stored count only; it is not derived from anything else held in this bean.
     */
    private int ap_count;

    /**
     * channel, channel_width_2g, min_signal, signal_str and max_pc together make up the 2.4G radio
     * settings that sit beside SSID slots 1 to 4.
     */
    private int channel;//   2.4g信道
    /**
     * Per the note, 0 means automatic. Any other int is stored unchanged, so 30 would be kept as
     * 30.
     */
    private int channel_width_2g;//   0自动  20  40
    private int min_signal;//   最弱信号强度5-20dbm

    /**
     * First of four 2.4G SSID slots. Slots are told apart only by the digit in each field name,
     * and all seven members of a slot must be set to describe it fully.
     */
    private String ssid1;
    /**
     * A free string; matching it against the listed modes is left to callers.
     */
    private String enc1;//2.4G的加密方式none,psk2,mixed-psk
    private String key1;//key
    /**
     * This VLAN pair belongs to port 1, not to SSID 1, even though it sits in this block; port 2's
     * pair is declared further down. The flag is a string holding true or false, unlike the int
     * hide and isolate flags.
     */
    private String port1_vlan;//是否启用VLAN，true false
    private int port1_vlan_id;//VLAN ID	\1-4094
    /**
     * Separate from port1_vlan_id; each SSID slot carries its own VLAN ID, which goes with that
     * slot's ssidN_vlan string.
     */
    private int ssid1_vlan_id;//VLAN ID
    private String ssid1_vlan;//启用ssid1
    /**
     * Hide and isolate flags are ints and read 0 when never set.
     */
    private int hide_ssid1;//是否隐藏SSID
    private int isolate1;//是否隔离此ssid	AP之间不能通信

    /**
     * Slots 2 to 4 repeat slot 1's layout without the port VLAN pair.
     */
    private String ssid2;//2.4G
    private String enc2;//加密方式none,psk2
    private String key2;//key
    private int ssid2_vlan_id;//VLAN ID
    private String ssid2_vlan;//启用ssid2
    private int hide_ssid2;//是否隐藏SSID
    private int isolate2;

    private String ssid3;//2.4G
    private String enc3;//加密方式none,psk2
    private String key3;//key
    private int ssid3_vlan_id;//VLAN ID
    private String ssid3_vlan;//启用ssid3
    private int hide_ssid3;//是否隐藏SSID
    private int isolate3;

    private String ssid4;//2.4G
    private String enc4;//加密方式none,psk2
    private String key4;//key
    private int ssid4_vlan_id;//VLAN ID
    private String ssid4_vlan;//启用ssid4
    private int hide_ssid4;//是否隐藏SSID
    private int isolate4;

    /**
     * The 5G radio settings mirror the 2.4G ones with a _5g suffix and sit beside slots 5 to 8.
     * The 2.4G counterpart of signal_str_5g is declared separately further down.
     */
    private int channel_5g;// 信道
    private int channel_width_5g;//80
    private int min_signal_5g;
    private int signal_str_5g;

    /**
     * First 5G SSID slot, with the same member layout as the 2.4G slots.
     */
    private String ssid5;// 5g
    private String enc5;//加密方式none,psk2
    private String key5;//key
    private int ssid5_vlan_id;//VLAN ID
    private String ssid5_vlan;//启用ssid
    private int hide_ssid5;//是否隐藏SSID
    private int isolate5;

    private String ssid6;// 5g
    private String enc6;//加密方式none,psk2
    private String key6;//key
    private int ssid6_vlan_id;//VLAN ID
    private String ssid6_vlan;//启用ssid
    private int hide_ssid6;//是否隐藏SSID
    private int isolate6;

    private String ssid7;// 5g
    private String enc7;//加密方式none,psk2
    private String key7;//key
    private int ssid7_vlan_id;//VLAN ID
    private String ssid7_vlan;//启用ssid
    private int hide_ssid7;//是否隐藏SSID
    private int isolate7;

    /**
     * Slot 8 is the last slot. A ninth SSID would need a new set of fields and accessors.
     */
    private String ssid8;
    private String enc8;//加密方式none,psk2
    private String key8;//key
    private int ssid8_vlan_id;//VLAN ID
    private String ssid8_vlan;//启用ssid8
    private int hide_ssid8;//是否隐藏SSID
    private int isolate8;

    /**
     * One limit per band: max_pc for 2.4G and max_pc_5g for 5G.
     */
    private int max_pc;//单频最大连接数
    private int max_pc_5g;//单频最大连接数

    private int signal_str;//信号强度

    /**
     * The reboot schedule is spread over reboot_strategy, auto_reboot, reboot_time and
     * reboot_date, which mix string and int flags.
     */
    private String reboot_strategy;//是否启用   reboot   setting   是否开启定时重启

    private String port2_vlan;//是否启用VLAN，true false
    private int port2_vlan_id;//xx启用VLAN。ID值
    /**
     * Per its note, 1 means ticked; any other int is stored as given.
     */
    private int auto_reboot;//  1 选中
    /**
     * Time and day list are raw strings, for example 15:30 with 1,2,3,4,5. Splitting them into
     * hours, minutes or days is left to callers.
     */
    private String reboot_time;//   时间示例：15:30
    private String reboot_date;//   日期示例：1,2,3,4,5

    /**
     * Bean-style boolean pair for a property named select, backed by the isSelect field declared
     * below the accessors.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Not transient, so it is serialized along with the settings; it defaults to false.
     */
    private boolean isSelect;



    /**
     * Accessors follow no grouping, so look members up by name; each one only reads or writes its
     * own field.
     */
    public int getIsolate3() {
        return isolate3;
    }

    public void setIsolate3(int isolate3) {
        this.isolate3 = isolate3;
    }

    public String getSsid5() {
        return ssid5;
    }

    public void setSsid5(String ssid5) {
        this.ssid5 = ssid5;
    }

    public int getHide_ssid1() {
        return hide_ssid1;
    }

    public void setHide_ssid1(int hide_ssid1) {
        this.hide_ssid1 = hide_ssid1;
    }

    public int getSsid7_vlan_id() {
        return ssid7_vlan_id;
    }

    public void setSsid7_vlan_id(int ssid7_vlan_id) {
        this.ssid7_vlan_id = ssid7_vlan_id;
    }

    public String getEnc5() {
        return enc5;
    }

    public void setEnc5(String enc5) {
        this.enc5 = enc5;
    }

    public int getIsolate6() {
        return isolate6;
    }

    public void setIsolate6(int isolate6) {
        this.isolate6 = isolate6;
    }

    public String getKey7() {
        return key7;
    }

    public void setKey7(String key7) {
        this.key7 = key7;
    }

    public int getHide_ssid7() {
        return hide_ssid7;
    }

    public void setHide_ssid7(int hide_ssid7) {
        this.hide_ssid7 = hide_ssid7;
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

    public int getSsid8_vlan_id() {
        return ssid8_vlan_id;
    }

    public void setSsid8_vlan_id(int ssid8_vlan_id) {
        this.ssid8_vlan_id = ssid8_vlan_id;
    }

    public String getSsid1() {
        return ssid1;
    }

    public void setSsid1(String ssid1) {
        this.ssid1 = ssid1;
    }

    public String getSsid3() {
        return ssid3;
    }

    public void setSsid3(String ssid3) {
        this.ssid3 = ssid3;
    }

    public String getEnc8() {
        return enc8;
    }

    public void setEnc8(String enc8) {
        this.enc8 = enc8;
    }

    public int getMax_pc_5g() {
        return max_pc_5g;
    }

    public void setMax_pc_5g(int max_pc_5g) {
        this.max_pc_5g = max_pc_5g;
    }

    public String getPort2_vlan() {
        return port2_vlan;
    }

    public void setPort2_vlan(String port2_vlan) {
        this.port2_vlan = port2_vlan;
    }

    public String getKey4() {
        return key4;
    }

    public void setKey4(String key4) {
        this.key4 = key4;
    }

    /**
     * Returns the stored value; the 5-20 range in the field note is not checked by setMin_signal.
     */
    public int getMin_signal() {
        return min_signal;
    }

    public void setMin_signal(int min_signal) {
        this.min_signal = min_signal;
    }

    public int getSsid3_vlan_id() {
        return ssid3_vlan_id;
    }

    public void setSsid3_vlan_id(int ssid3_vlan_id) {
        this.ssid3_vlan_id = ssid3_vlan_id;
    }

    public int getHide_ssid8() {
        return hide_ssid8;
    }

    public void setHide_ssid8(int hide_ssid8) {
        this.hide_ssid8 = hide_ssid8;
    }

    public int getIsolate1() {
        return isolate1;
    }

    public void setIsolate1(int isolate1) {
        this.isolate1 = isolate1;
    }

    public int getSsid5_vlan_id() {
        return ssid5_vlan_id;
    }

    public void setSsid5_vlan_id(int ssid5_vlan_id) {
        this.ssid5_vlan_id = ssid5_vlan_id;
    }

    public int getSignal_str_5g() {
        return signal_str_5g;
    }

    public void setSignal_str_5g(int signal_str_5g) {
        this.signal_str_5g = signal_str_5g;
    }

    public String getSsid4_vlan() {
        return ssid4_vlan;
    }

    public void setSsid4_vlan(String ssid4_vlan) {
        this.ssid4_vlan = ssid4_vlan;
    }

    public String getSsid8() {
        return ssid8;
    }

    public void setSsid8(String ssid8) {
        this.ssid8 = ssid8;
    }

    public String getSsid2_vlan() {
        return ssid2_vlan;
    }

    public void setSsid2_vlan(String ssid2_vlan) {
        this.ssid2_vlan = ssid2_vlan;
    }

    public int getChannel_width_2g() {
        return channel_width_2g;
    }

    public void setChannel_width_2g(int channel_width_2g) {
        this.channel_width_2g = channel_width_2g;
    }

    public String getSsid2() {
        return ssid2;
    }

    public void setSsid2(String ssid2) {
        this.ssid2 = ssid2;
    }

    public String getSsid1_vlan() {
        return ssid1_vlan;
    }

    public void setSsid1_vlan(String ssid1_vlan) {
        this.ssid1_vlan = ssid1_vlan;
    }

    public String getSsid3_vlan() {
        return ssid3_vlan;
    }

    public void setSsid3_vlan(String ssid3_vlan) {
        this.ssid3_vlan = ssid3_vlan;
    }

    public int getHide_ssid2() {
        return hide_ssid2;
    }

    public void setHide_ssid2(int hide_ssid2) {
        this.hide_ssid2 = hide_ssid2;
    }

    public String getReboot_date() {
        return reboot_date;
    }

    /**
     * No format check: 1,2,3 and any other text are stored alike.
     */
    public void setReboot_date(String reboot_date) {
        this.reboot_date = reboot_date;
    }

    public int getSsid6_vlan_id() {
        return ssid6_vlan_id;
    }

    public void setSsid6_vlan_id(int ssid6_vlan_id) {
        this.ssid6_vlan_id = ssid6_vlan_id;
    }

    public String getSsid6() {
        return ssid6;
    }

    public void setSsid6(String ssid6) {
        this.ssid6 = ssid6;
    }

    public int getIsolate8() {
        return isolate8;
    }

    public void setIsolate8(int isolate8) {
        this.isolate8 = isolate8;
    }

    public String getReboot_strategy() {
        return reboot_strategy;
    }

    public void setReboot_strategy(String reboot_strategy) {
        this.reboot_strategy = reboot_strategy;
    }

    public int getAuto_reboot() {
        return auto_reboot;
    }

    public void setAuto_reboot(int auto_reboot) {
        this.auto_reboot = auto_reboot;
    }

    public String getReboot_time() {
        return reboot_time;
    }

    /**
     * No format check: 1530 and 15:30 are both stored as given.
     */
    public void setReboot_time(String reboot_time) {
        this.reboot_time = reboot_time;
    }

    public int getMax_pc() {
        return max_pc;
    }

    public void setMax_pc(int max_pc) {
        this.max_pc = max_pc;
    }

    public int getHide_ssid3() {
        return hide_ssid3;
    }

    public void setHide_ssid3(int hide_ssid3) {
        this.hide_ssid3 = hide_ssid3;
    }

    public int getChannel_width_5g() {
        return channel_width_5g;
    }

    /**
     * Accepts any int. The 80 in the field note is not a default; the field starts at 0.
     */
    public void setChannel_width_5g(int channel_width_5g) {
        this.channel_width_5g = channel_width_5g;
    }

    public int getSsid4_vlan_id() {
        return ssid4_vlan_id;
    }

    public void setSsid4_vlan_id(int ssid4_vlan_id) {
        this.ssid4_vlan_id = ssid4_vlan_id;
    }

    public int getSsid2_vlan_id() {
        return ssid2_vlan_id;
    }

    public void setSsid2_vlan_id(int ssid2_vlan_id) {
        this.ssid2_vlan_id = ssid2_vlan_id;
    }

    public int getHide_ssid6() {
        return hide_ssid6;
    }

    public void setHide_ssid6(int hide_ssid6) {
        this.hide_ssid6 = hide_ssid6;
    }

    public int getMin_signal_5g() {
        return min_signal_5g;
    }

    public void setMin_signal_5g(int min_signal_5g) {
        this.min_signal_5g = min_signal_5g;
    }

    public String getSsid4() {
        return ssid4;
    }

    public void setSsid4(String ssid4) {
        this.ssid4 = ssid4;
    }

    public String getEnc2() {
        return enc2;
    }

    public void setEnc2(String enc2) {
        this.enc2 = enc2;
    }

    public int getIsolate5() {
        return isolate5;
    }

    public void setIsolate5(int isolate5) {
        this.isolate5 = isolate5;
    }

    public int getHide_ssid5() {
        return hide_ssid5;
    }

    public void setHide_ssid5(int hide_ssid5) {
        this.hide_ssid5 = hide_ssid5;
    }

    public int getAp_count() {
        return ap_count;
    }

    public void setAp_count(int ap_count) {
        this.ap_count = ap_count;
    }

    /**
     * Returns the key text as set, or null if setKey1 was never called.
     */
    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public String getSsid8_vlan() {
        return ssid8_vlan;
    }

    public void setSsid8_vlan(String ssid8_vlan) {
        this.ssid8_vlan = ssid8_vlan;
    }

    public String getSsid7_vlan() {
        return ssid7_vlan;
    }

    public void setSsid7_vlan(String ssid7_vlan) {
        this.ssid7_vlan = ssid7_vlan;
    }

    public String getKey6() {
        return key6;
    }

    public void setKey6(String key6) {
        this.key6 = key6;
    }

    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public String getPort1_vlan() {
        return port1_vlan;
    }

    public void setPort1_vlan(String port1_vlan) {
        this.port1_vlan = port1_vlan;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSsid7() {
        return ssid7;
    }

    public void setSsid7(String ssid7) {
        this.ssid7 = ssid7;
    }

    /**
     * Reads 0 until setId runs, since the field is a primitive int.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey3() {
        return key3;
    }

    public void setKey3(String key3) {
        this.key3 = key3;
    }

    public String getEnc4() {
        return enc4;
    }

    public void setEnc4(String enc4) {
        this.enc4 = enc4;
    }

    public String getEnc6() {
        return enc6;
    }

    public void setEnc6(String enc6) {
        this.enc6 = enc6;
    }

    public int getPort1_vlan_id() {
        return port1_vlan_id;
    }

    /**
     * Accepts any int, including 0 or values above 4094.
     */
    public void setPort1_vlan_id(int port1_vlan_id) {
        this.port1_vlan_id = port1_vlan_id;
    }

    public int getIsolate4() {
        return isolate4;
    }

    public void setIsolate4(int isolate4) {
        this.isolate4 = isolate4;
    }

    public int getChannel_5g() {
        return channel_5g;
    }

    public void setChannel_5g(int channel_5g) {
        this.channel_5g = channel_5g;
    }

    public String getSsid5_vlan() {
        return ssid5_vlan;
    }

    public void setSsid5_vlan(String ssid5_vlan) {
        this.ssid5_vlan = ssid5_vlan;
    }

    public String getEnc1() {
        return enc1;
    }

    /**
     * Stores the string unchanged, so both mixed-psk and an unknown mode are kept alike.
     */
    public void setEnc1(String enc1) {
        this.enc1 = enc1;
    }

    public String getEnc7() {
        return enc7;
    }

    public void setEnc7(String enc7) {
        this.enc7 = enc7;
    }

    public String getKey5() {
        return key5;
    }

    public void setKey5(String key5) {
        this.key5 = key5;
    }

    public int getSsid1_vlan_id() {
        return ssid1_vlan_id;
    }

    public void setSsid1_vlan_id(int ssid1_vlan_id) {
        this.ssid1_vlan_id = ssid1_vlan_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPort2_vlan_id() {
        return port2_vlan_id;
    }

    public void setPort2_vlan_id(int port2_vlan_id) {
        this.port2_vlan_id = port2_vlan_id;
    }

    public int getSignal_str() {
        return signal_str;
    }

    public void setSignal_str(int signal_str) {
        this.signal_str = signal_str;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getIsolate7() {
        return isolate7;
    }

    public void setIsolate7(int isolate7) {
        this.isolate7 = isolate7;
    }

    public int getIsolate2() {
        return isolate2;
    }

    public void setIsolate2(int isolate2) {
        this.isolate2 = isolate2;
    }

    public int getHide_ssid4() {
        return hide_ssid4;
    }

    public void setHide_ssid4(int hide_ssid4) {
        this.hide_ssid4 = hide_ssid4;
    }

    public String getEnc3() {
        return enc3;
    }

    public void setEnc3(String enc3) {
        this.enc3 = enc3;
    }
}
