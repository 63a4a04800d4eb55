/*
 * Holds one wireless configuration as a serializable bag of fields with plain accessors. For each
 * band it keeps four numbered slots, each with ssid, enc, key and brname strings plus hide_ssid
 * and isolate ints, then paired band-wide ints and three numbered task groups. Callers fill it
 * through the setters and read it back through the getters. The only derived values come from
 * isOpen2g and isOpen5g, which turn the open2g and open5g strings into booleans. Every field is an
 * int or a String, so Java serialization of the whole object needs nothing beyond implementing
 * Serializable.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

/**
 * With no explicit constructor, the implicit one runs the field initializers: open2g and open5g
 * start as "no", every String slot starts as "" and every int starts at 0. A new instance
 * therefore reads as both bands off with empty slots.
 */
public class SetWiFiBean implements Serializable {

    /**
     * Stores the value with no check; the matching getter sits below the field list, and an unset
     * value reads as 0.
     */
    public void setWecom_support(int wecom_support) {
        this.wecom_support = wecom_support;
    }

    /**
     * Defaults to 0 and is reached only through setId and getId; nothing here derives or checks
     * it.
     */
    private int id;
    /**
     * Only isOpen2g reads this string as a flag, and only the exact text "yes" counts as on; the
     * default "no", an empty string or "Yes" all read as off.
     */
    private String open2g="no";
    /**
     * Read by isOpen5g under the same exact "yes" rule as open2g.
     */
    private String open5g="no";
    /**
     * The four slots are separate fields rather than an array, so code that picks a slot by number
     * must call the matching numbered accessor itself. Each starts as "", so its getter returns an
     * empty string, not null, until a setter stores something else.
     */
    private String ssid1="";
    private String ssid2="";
    private String ssid3="";
    private String ssid4="";
    /**
     * enc values for slots 1 to 4, stored as given; nothing here ties an enc slot to the key or
     * ssid with the same number.
     */
    private String enc1="";
    private String enc2="";
    private String enc3="";
    private String enc4="";
    /**
     * key values for slots 1 to 4; as ordinary non-transient fields they are written out with the
     * rest of the object when it is serialized.
     */
    private String key1="";
    private String key2="";
    private String key3="";
    private String key4="";
    /**
     * brname values for slots 1 to 4, empty by default and stored unchecked.
     */
    private String brname1="";
    private String brname2="";
    private String brname3="";
    private String brname4="";
    /**
     * Per-slot ints with no range check; any value a setter receives is kept, and unset slots read
     * as 0.
     */
    private int hide_ssid1;
    private int hide_ssid2;
    private int hide_ssid3;
    private int hide_ssid4;
    /**
     * Same storage rule as hide_ssid: plain ints, 0 until set.
     */
    private int isolate1;
    private int isolate2;
    private int isolate3;
    private int isolate4;
    /**
     * Defaults to 0; its setter is declared above the field list, unlike the other fields, but it
     * behaves the same way.
     */
    private int wecom_support;
    /**
     * The 5g slots mirror the slots above index for index.
     */
    private String ssid1_5g="";
    private String ssid2_5g="";
    private String ssid3_5g="";
    private String ssid4_5g="";
    private String enc1_5g="";
    private String enc2_5g="";
    private String enc3_5g="";
    private String enc4_5g="";
    private String key1_5g="";
    private String key2_5g="";
    private String key3_5g="";
    private String key4_5g="";
    private String brname1_5g="";
    private String brname2_5g="";
    private String brname3_5g="";
    private String brname4_5g="";
    /**
     * As on the first band, these _5g flags are ints that default to 0 and have no range check.
     */
    private int hide_ssid1_5g;
    private int hide_ssid2_5g;
    private int hide_ssid3_5g;
    private int hide_ssid4_5g;
    private int isolate1_5g;
    private int isolate2_5g;
    private int isolate3_5g;
    private int isolate4_5g;
    /**
     * Band-wide settings come in pairs, a plain field and a _5g field. All are ints that default
     * to 0 and are stored without range checks, so a 0 from a getter can mean either never set or
     * explicitly set to 0.
     */
    private int channel;
    private int channel_5g;
    private int hwmode;
    private int hwmode_5g;
    private int htbw;
    private int htbw_5g;
    private int txpower;
    private int txpower_5g;
    private int max_pc;
    private int max_pc_5g;
    private int min_signal;
    private int min_signal_5g;
    /**
     * Three task groups share one shape: a switch int plus strategy, date and time strings. The
     * strings start empty and are kept as free text, never parsed into dates or times here.
     */
    private int task_switch1;
    private String task_strategy1="";
    private String task_date1="";
    private String task_time1="";
    private int task_switch2;
    private String task_strategy2="";
    private String task_date2="";
    private String task_time2="";
    private int task_switch3;
    private String task_strategy3="";
    private String task_date3="";
    private String task_time3="";

    public int getWecom_support() {
        return wecom_support;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the raw string, which may be anything a caller stored; isOpen2g gives the on or off
     * reading.
     */
    public String getOpen2g() {
        return open2g;
    }

    /**
     * Uses equals on open2g, so the test is case-sensitive: "yes" gives true, while "YES", "no" or
     * "" give false. If setOpen2g stored null, this call throws NullPointerException, whereas
     * getOpen2g just returns null.
     */
    public boolean isOpen2g(){
        return open2g.equals("yes");
    }
    /**
     * Same test against open5g; getOpen5g still returns the raw string for callers that need more
     * than on or off.
     */
    public boolean isOpen5g(){
        return open5g.equals("yes");
    }

    /**
     * Accepts any string, including null; to make isOpen2g report true, a caller must pass exactly
     * "yes".
     */
    public void setOpen2g(String open2g) {
        this.open2g = open2g;
    }

    public String getOpen5g() {
        return open5g;
    }

    public void setOpen5g(String open5g) {
        this.open5g = open5g;
    }

    /**
     * Returns the stored reference directly; on a new instance that is "", not null.
     */
    public String getSsid1() {
        return ssid1;
    }

    public void setSsid1(String ssid1) {
        this.ssid1 = ssid1;
    }

    public String getSsid2() {
        return ssid2;
    }

    public void setSsid2(String ssid2) {
        this.ssid2 = ssid2;
    }

    public String getSsid3() {
        return ssid3;
    }

    public void setSsid3(String ssid3) {
        this.ssid3 = ssid3;
    }

    public String getSsid4() {
        return ssid4;
    }

    public void setSsid4(String ssid4) {
        this.ssid4 = ssid4;
    }

    public String getEnc1() {
        return enc1;
    }

    public void setEnc1(String enc1) {
        this.enc1 = enc1;
    }

    public String getEnc2() {
        return enc2;
    }

    public void setEnc2(String enc2) {
        this.enc2 = enc2;
    }

    public String getEnc3() {
        return enc3;
    }

    public void setEnc3(String enc3) {
        this.enc3 = enc3;
    }

    public String getEnc4() {
        return enc4;
    }

    public void setEnc4(String enc4) {
        this.enc4 = enc4;
    }

    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public String getKey3() {
        return key3;
    }

    public void setKey3(String key3) {
        this.key3 = key3;
    }

    public String getKey4() {
        return key4;
    }

    public void setKey4(String key4) {
        this.key4 = key4;
    }

    public String getBrname1() {
        return brname1;
    }

    public void setBrname1(String brname1) {
        this.brname1 = brname1;
    }

    public String getBrname2() {
        return brname2;
    }

    public void setBrname2(String brname2) {
        this.brname2 = brname2;
    }

    public String getBrname3() {
        return brname3;
    }

    public void setBrname3(String brname3) {
        this.brname3 = brname3;
    }

    public String getBrname4() {
        return brname4;
    }

    public void setBrname4(String brname4) {
        this.brname4 = brname4;
    }

    public int getHide_ssid1() {
        return hide_ssid1;
    }

    public void setHide_ssid1(int hide_ssid1) {
        this.hide_ssid1 = hide_ssid1;
    }

    public int getHide_ssid2() {
        return hide_ssid2;
    }

    public void setHide_ssid2(int hide_ssid2) {
        this.hide_ssid2 = hide_ssid2;
    }

    public int getHide_ssid3() {
        return hide_ssid3;
    }

    public void setHide_ssid3(int hide_ssid3) {
        this.hide_ssid3 = hide_ssid3;
    }

    public int getHide_ssid4() {
        return hide_ssid4;
    }

    public void setHide_ssid4(int hide_ssid4) {
        this.hide_ssid4 = hide_ssid4;
    }

    public int getIsolate1() {
        return isolate1;
    }

    public void setIsolate1(int isolate1) {
        this.isolate1 = isolate1;
    }

    public int getIsolate2() {
        return isolate2;
    }

    public void setIsolate2(int isolate2) {
        this.isolate2 = isolate2;
    }

    public int getIsolate3() {
        return isolate3;
    }

    public void setIsolate3(int isolate3) {
        this.isolate3 = isolate3;
    }

    public int getIsolate4() {
        return isolate4;
    }

    public void setIsolate4(int isolate4) {
        this.isolate4 = isolate4;
    }

    /**
     * The _5g accessors follow the same plain pattern as slots 1 to 4. No method copies a slot
     * into its _5g twin, so each band must be set on its own.
     */
    public String getSsid1_5g() {
        return ssid1_5g;
    }

    public void setSsid1_5g(String ssid1_5g) {
        this.ssid1_5g = ssid1_5g;
    }

    public String getSsid2_5g() {
        return ssid2_5g;
    }

    public void setSsid2_5g(String ssid2_5g) {
        this.ssid2_5g = ssid2_5g;
    }

    public String getSsid3_5g() {
        return ssid3_5g;
    }

    public void setSsid3_5g(String ssid3_5g) {
        this.ssid3_5g = ssid3_5g;
    }

    public String getSsid4_5g() {
        return ssid4_5g;
    }

    public void setSsid4_5g(String ssid4_5g) {
        this.ssid4_5g = ssid4_5g;
    }

    public String getEnc1_5g() {
        return enc1_5g;
    }

    public void setEnc1_5g(String enc1_5g) {
        this.enc1_5g = enc1_5g;
    }

    public String getEnc2_5g() {
        return enc2_5g;
    }

    public void setEnc2_5g(String enc2_5g) {
        this.enc2_5g = enc2_5g;
    }

    public String getEnc3_5g() {
        return enc3_5g;
    }

    public void setEnc3_5g(String enc3_5g) {
        this.enc3_5g = enc3_5g;
    }

    public String getEnc4_5g() {
        return enc4_5g;
    }

    public void setEnc4_5g(String enc4_5g) {
        this.enc4_5g = enc4_5g;
    }

    public String getKey1_5g() {
        return key1_5g;
    }

    public void setKey1_5g(String key1_5g) {
        this.key1_5g = key1_5g;
    }

    public String getKey2_5g() {
        return key2_5g;
    }

    public void setKey2_5g(String key2_5g) {
        this.key2_5g = key2_5g;
    }

    public String getKey3_5g() {
        return key3_5g;
    }

    public void setKey3_5g(String key3_5g) {
        this.key3_5g = key3_5g;
    }

    public String getKey4_5g() {
        return key4_5g;
    }

    public void setKey4_5g(String key4_5g) {
        this.key4_5g = key4_5g;
    }

    public String getBrname1_5g() {
        return brname1_5g;
    }

    public void setBrname1_5g(String brname1_5g) {
        this.brname1_5g = brname1_5g;
    }

    public String getBrname2_5g() {
        return brname2_5g;
    }

    public void setBrname2_5g(String brname2_5g) {
        this.brname2_5g = brname2_5g;
    }

    public String getBrname3_5g() {
        return brname3_5g;
    }

    public void setBrname3_5g(String brname3_5g) {
        this.brname3_5g = brname3_5g;
    }

    public String getBrname4_5g() {
        return brname4_5g;
    }

    public void setBrname4_5g(String brname4_5g) {
        this.brname4_5g = brname4_5g;
    }

    public int getHide_ssid1_5g() {
        return hide_ssid1_5g;
    }

    public void setHide_ssid1_5g(int hide_ssid1_5g) {
        this.hide_ssid1_5g = hide_ssid1_5g;
    }

    public int getHide_ssid2_5g() {
        return hide_ssid2_5g;
    }

    public void setHide_ssid2_5g(int hide_ssid2_5g) {
        this.hide_ssid2_5g = hide_ssid2_5g;
    }

    public int getHide_ssid3_5g() {
        return hide_ssid3_5g;
    }

    public void setHide_ssid3_5g(int hide_ssid3_5g) {
        this.hide_ssid3_5g = hide_ssid3_5g;
    }

    public int getHide_ssid4_5g() {
        return hide_ssid4_5g;
    }

    public void setHide_ssid4_5g(int hide_ssid4_5g) {
        this.hide_ssid4_5g = hide_ssid4_5g;
    }

    public int getIsolate1_5g() {
        return isolate1_5g;
    }

    public void setIsolate1_5g(int isolate1_5g) {
        this.isolate1_5g = isolate1_5g;
    }

    public int getIsolate2_5g() {
        return isolate2_5g;
    }

    public void setIsolate2_5g(int isolate2_5g) {
        this.isolate2_5g = isolate2_5g;
    }

    public int getIsolate3_5g() {
        return isolate3_5g;
    }

    public void setIsolate3_5g(int isolate3_5g) {
        this.isolate3_5g = isolate3_5g;
    }

    public int getIsolate4_5g() {
        return isolate4_5g;
    }

    public void setIsolate4_5g(int isolate4_5g) {
        this.isolate4_5g = isolate4_5g;
    }

    /**
     * Returns the stored int as is; no default channel is substituted when the value is 0.
     */
    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getChannel_5g() {
        return channel_5g;
    }

    public void setChannel_5g(int channel_5g) {
        this.channel_5g = channel_5g;
    }

    public int getHwmode() {
        return hwmode;
    }

    public void setHwmode(int hwmode) {
        this.hwmode = hwmode;
    }

    public int getHwmode_5g() {
        return hwmode_5g;
    }

    public void setHwmode_5g(int hwmode_5g) {
        this.hwmode_5g = hwmode_5g;
    }

    public int getHtbw() {
        return htbw;
    }

    public void setHtbw(int htbw) {
        this.htbw = htbw;
    }

    public int getHtbw_5g() {
        return htbw_5g;
    }

    public void setHtbw_5g(int htbw_5g) {
        this.htbw_5g = htbw_5g;
    }

    public int getTxpower() {
        return txpower;
    }

    public void setTxpower(int txpower) {
        this.txpower = txpower;
    }

    public int getTxpower_5g() {
        return txpower_5g;
    }

    public void setTxpower_5g(int txpower_5g) {
        this.txpower_5g = txpower_5g;
    }

    public int getMax_pc() {
        return max_pc;
    }

    public void setMax_pc(int max_pc) {
        this.max_pc = max_pc;
    }

    public int getMax_pc_5g() {
        return max_pc_5g;
    }

    public void setMax_pc_5g(int max_pc_5g) {
        this.max_pc_5g = max_pc_5g;
    }

    public int getMin_signal() {
        return min_signal;
    }

    public void setMin_signal(int min_signal) {
        this.min_signal = min_signal;
    }

    public int getMin_signal_5g() {
        return min_signal_5g;
    }

    public void setMin_signal_5g(int min_signal_5g) {
        this.min_signal_5g = min_signal_5g;
    }

    /**
     * Task accessors are grouped by kind, switches first and then strategy, date and time per
     * group, but each still reads or writes only its own field.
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

    public String getTask_strategy1() {
        return task_strategy1;
    }

    public void setTask_strategy1(String task_strategy1) {
        this.task_strategy1 = task_strategy1;
    }

    public String getTask_date1() {
        return task_date1;
    }

    public void setTask_date1(String task_date1) {
        this.task_date1 = task_date1;
    }

    public String getTask_time1() {
        return task_time1;
    }

    public void setTask_time1(String task_time1) {
        this.task_time1 = task_time1;
    }

    public String getTask_strategy2() {
        return task_strategy2;
    }

    public void setTask_strategy2(String task_strategy2) {
        this.task_strategy2 = task_strategy2;
    }

    public String getTask_date2() {
        return task_date2;
    }

    public void setTask_date2(String task_date2) {
        this.task_date2 = task_date2;
    }

    public String getTask_time2() {
        return task_time2;
    }

    public void setTask_time2(String task_time2) {
        this.task_time2 = task_time2;
    }

    public String getTask_strategy3() {
        return task_strategy3;
    }

    public void setTask_strategy3(String task_strategy3) {
        this.task_strategy3 = task_strategy3;
    }

    public String getTask_date3() {
        return task_date3;
    }

    public void setTask_date3(String task_date3) {
        this.task_date3 = task_date3;
    }

    /**
     * The last task group behaves like the first two; there is no fourth group and no method that
     * looks up a group by number.
     */
    public String getTask_time3() {
        return task_time3;
    }

    public void setTask_time3(String task_time3) {
        this.task_time3 = task_time3;
    }
}
