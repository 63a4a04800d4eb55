/*
 * Holds a device record in two public parts, info and routerInfo, with no logic beyond two small
 * accessors in Info. Info is a flat Serializable set of public fields, grouped by numbered slots
 * and by 5g and d5g suffixes, that readers access directly. Only isConnected and getComment derive
 * anything: one turns an int flag into a boolean, and the other falls back to a localized string
 * when the comment is empty.
 */
package com.telrotec.tool.data;

import android.text.TextUtils;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKEntity;
import com.telrotec.tool.R;

import java.io.Serializable;

public class SearchBindAPBean extends IKEntity {

    /**
     * Null until assigned, because there is no constructor or default here, so callers must check
     * it before reading fields.
     */
    public Info info;
    /**
     * Follows the same rule as info: it stays null unless set, independently of info.
     */
    public RouterInfo routerInfo;

    /**
     * Every field is public and unchecked; unset ints read 0 and unset strings read null, so a
     * stored 0 cannot be told apart from a value that was never set. Being Serializable, it holds
     * only Strings and primitives, all of which serialize.
     */
    public static class Info implements Serializable {
        public String version;
        public String new_version;
        public String ap_model;
        public int advanced;
        /**
         * u_channel is an independent int; nothing here keeps it in step with channel or
         * channel_5g.
         */
        public int u_channel;
        public int upload;
        public int download;
        /**
         * total_down is a long but total_up is an int, so only total_down can hold values above
         * 2,147,483,647.
         */
        public long total_down;
        public int total_up;
        /**
         * Slots 1 to 4 each hold bssidN, ssidN, encN and keyN as strings; nothing checks their
         * format or whether a slot is filled consistently.
         */
        public String bssid1;
        public String ssid1;
        public String enc1;
        public String key1;
        public String bssid2;
        public String ssid2;
        public String enc2;
        public String key2;
        public String bssid3;
        public String ssid3;
        public String enc3;
        public String key3;
        public String bssid4;
        public String ssid4;
        public String enc4;
        public String key4;
        /**
         * From here the bssid suffix restarts at 1 with _5g, while the ssid, enc and key numbering
         * declared beside it runs on from 5 to 8.
         */
        public String bssid1_5g;
        public String ssid5;
        public String enc5;
        public String key5;
        public String bssid2_5g;
        public String ssid6;
        public String enc6;
        public String key6;
        public String bssid3_5g;
        public String ssid7;
        public String enc7;
        public String key7;
        public String bssid4_5g;
        public String ssid8;
        public String enc8;
        public String key8;
        /**
         * comment may be null or empty, so read it through getComment to get the fallback text.
         */
        public String mac;
        public String comment;
        public int gid;
        public int id;
        public int uptime;
        /**
         * auto_reboot is an int, while the reboot strategy, time and date stay raw strings that
         * this class never parses.
         */
        public int auto_reboot;
        public String reboot_strategy;
        public String reboot_time;
        public String reboot_date;
        /**
         * Three task slots repeat the reboot layout, with one int switch and three strings per
         * slot.
         */
        public int task_switch1;
        public String task_strategy1;
        public String task_time1;
        public String task_date1;
        public int task_switch2;
        public String task_strategy2;
        public String task_time2;
        public String task_date2;
        public int task_switch3;
        public String task_strategy3;
        public String task_time3;
        public String task_date3;
        public int on_upgrade;
        /**
         * connected is turned into a boolean by isConnected; online and online_5g stay plain ints
         * with no helper.
         */
        public int connected;
        public int online;
        public int online_5g;
        /**
         * Slots 10 to 12 use the same ssid, enc and key trio; the slot 9 fields appear further
         * down.
         */
        public String ssid10;
        public String enc10;
        public String key10;
        public String ssid11;
        public String enc11;
        public String key11;
        public String ssid12;
        public String enc12;
        public String key12;
        public int channel;
        public String ssid1_vlan;
        public int max_pc;
        /**
         * hide_ssid1 to 8 are ints here; hide_ssid9 to 12 follow later in the class.
         */
        public int hide_ssid1;
        public int hide_ssid2;
        public int hide_ssid3;
        public int hide_ssid4;
        public int hide_ssid5;
        public int hide_ssid6;
        public int hide_ssid7;
        public int hide_ssid8;
        public String band_list;
        public int channel_5g;
        public int max_pc_5g;
        public String ssid5_vlan;
        public int support_5g;
        public int support_lights;
        public int gateway_check;
        public int support_studio;
        public int studio_num;
        public int studio_mode;
        public String studio_ssid_5g;
        /**
         * Server, port and secret trios for slots 3 to 6; more auth servers and ports for slots 7
         * to 12 sit in a later group.
         */
        public String auth_server3;
        public int auth_port3;
        public String acct_secret3;
        public String auth_server4;
        public int auth_port4;
        public String acct_secret4;
        public String auth_server5;
        public int auth_port5;
        public String acct_secret5;
        public String auth_server6;
        public int auth_port6;
        public String acct_secret6;
        public String firmware;
        public int signal_str_5g;
        public int online_d5g;
        public int qos_atf_d5g;
        public String studio_ssid_d5g;
        public int min_signal_d5g;
        public int max_pc_d5g;
        public int signal_str_d5g;
        public int channel_d5g;
        public int isolation;

        /**
         * Any nonzero value counts, so 1 or -1 give true and 0 gives false; because an unset int
         * is 0, a never-set value also reads as not connected.
         */
        public boolean isConnected() {
            return connected!=0;
        }
        /**
         * TextUtils.isEmpty is true for both null and a zero-length string, so either one returns
         * the localized fallback, while a string of spaces is not empty and comes back unchanged.
         * Needs IKBaseApplication.context to be set.
         */
        public String getComment() {
            return !TextUtils.isEmpty(comment)?comment: IKBaseApplication.context.getString(R.string.string_未命名);
        }
        /**
         * Field order has no effect in Java, so these declarations after the accessors belong to
         * Info just like the ones above.
         */
        public String mem_used;
        public String cpu_used;
        public int link_speed;
        public String bssid1_d5g;
        public String bssid2_d5g;
        public String bssid3_d5g;
        public String bssid4_d5g;
        /**
         * The chutil_ and channf_ values for each suffix are strings, not numbers, so any numeric
         * use needs parsing by the reader.
         */
        public String chutil_2g;
        public String channf_2g;
        public String chutil_5g;
        public String channf_5g;
        public String chutil_d5g;
        public String channf_d5g;
        public String hwmode;
        /**
         * Channel widths are ints while the hwmode values are strings; both are stored as
         * assigned, with no checks.
         */
        public int channel_width_2g;
        public String hwmode_5g;
        public int lights;
        public int channel_width_5g;
        public String channel_list;
        public int u_channel_d5g;
        public int u_channel_width_d5g;
        public int u_channel_width_2g;
        public int u_channel_width_5g;
        public int pirated;
        public String hwmode_d5g;
        public String dis_legacy;
        public int mgmt_rate;
        public String oemname;
        public int pa_support;
        public String flicker;
        public String on_channel;
        public String on_channel_5g;
        public String on_channel_d5g;
        /**
         * The support_ and _support flags are ints, and unlike connected they get no boolean
         * helper.
         */
        public int support_wifi6;
        public int front_ports;
        /**
         * Each of the four front ports has a string vlan and an int vlan id, set independently.
         */
        public String port1_vlan;
        public int port1_vlan_id;
        public String port2_vlan;
        public int port2_vlan_id;
        public String port3_vlan;
        public int port3_vlan_id;
        public String port4_vlan;
        public int port4_vlan_id;
        public int support_wpa3;
        public int dtalk_support;
        public int dtalk_support_5g;
        public int dtalk_support_d5g;
        public int wecom_support;
        public int wecom_support_5g;
        public int wecom_support_d5g;
        public int support_netoptimize;
        public int autohide_maxsta;
        public int autohide_maxsta_5g;
        public int autohide_resume;
        public int autohide_resume_5g;
        public int ap_roaming;
        public int u_ap_roaming;
        public int min_signal;
        public int perfer_5g;
        public int load_strategy;
        public int load_strategy_5g;
        public int u_load_strategy_5g;
        public int beacon_interval;
        public int beacon_interval_5g;
        public int rts;
        /**
         * This run of u_ ints mirrors the ssid, enc, hide, isolate, ratelimit and vlan names slot
         * by slot; each is a separate field, and no link between them is enforced here.
         */
        public int u_ssid1;
        public int u_ssid1_vlan;
        public int u_enc1;
        public int u_ssid1_ratelimit;
        public int u_hide_ssid1;
        public int u_ssid2;
        public int u_enc2;
        public int u_hide_ssid2;
        public int u_isolate1;
        public int u_isolate2;
        public int u_ssid5;
        public int u_enc5;
        public int ssid5_upload;
        public int ssid5_download;
        public int u_hide_ssid5;
        public int u_isolate5;
        public int u_ssid6;
        public int u_enc6;
        public int ssid6_upload;
        public int ssid6_download;
        public int u_hide_ssid6;
        public int u_isolate6;
        public int u_ssid7;
        public int u_enc7;
        public int ssid7_upload;
        public int ssid7_download;
        public int u_hide_ssid7;
        public int u_isolate7;
        public int u_ssid8;
        public int u_enc8;
        public int ssid8_upload;
        public int ssid8_download;
        public int u_hide_ssid8;
        public int u_isolate8;
        public int u_ssid10;
        public String ssid10_vlan;
        public int u_enc10;
        public int ssid10_upload;
        public int ssid10_download;
        public int u_hide_ssid10;
        public int u_isolate10;
        public int u_ssid11;
        public String ssid11_vlan;
        public int u_enc11;
        public int ssid11_upload;
        public int ssid11_download;
        public int u_hide_ssid11;
        public int u_isolate11;
        public int u_ssid12;
        public String ssid12_vlan;
        public int u_enc12;
        public int ssid12_upload;
        public int ssid12_download;
        public int u_hide_ssid12;
        public int u_isolate12;
        public int u_studio_mode;
        public String u_studio_ssid_d5g;
        public int u_enc9;
        public int u_advanced;
        public int u_advanced_5g;
        public int u_advanced_d5g;
        /**
         * The ratelimit, vlan_id and u_ variants for slots 5 to 12 are listed together, and their
         * order within the run has no effect.
         */
        public int ssid11_vlan_id;
        public int ssid5_ratelimit;
        public int u_ssid5_ratelimit;
        public int ssid5_vlan_id;
        public int u_ssid5_vlan;
        public int ssid6_ratelimit;
        public int u_ssid6_ratelimit;
        public int ssid6_vlan_id;
        public int u_ssid6_vlan;
        public int ssid7_ratelimit;
        public int u_ssid7_ratelimit;
        public int ssid7_vlan_id;
        public int u_ssid7_vlan;
        public int ssid8_ratelimit;
        public int u_ssid8_ratelimit;
        public int ssid8_vlan_id;
        public int u_ssid8_vlan;
        public int ssid9_ratelimit;
        public int u_ssid9_ratelimit;
        public int ssid9_vlan_id;
        public int u_ssid9_vlan;
        public int ssid10_ratelimit;
        public int u_ssid10_ratelimit;
        public int ssid10_vlan_id;
        public int u_ssid10_vlan;
        public int ssid11_ratelimit;
        public int u_ssid11_ratelimit;
        public int u_ssid11_vlan;
        public int ssid12_ratelimit;
        public int u_ssid12_ratelimit;
        public int ssid12_vlan_id;
        public int u_ssid12_vlan;
        /**
         * These later fields add the hide, isolate and ssid data for slot 9 and the hide data for
         * slots 10 to 12.
         */
        public int hide_ssid9;
        public int hide_ssid10;
        public int hide_ssid11;
        public int hide_ssid12;
        public String ssid9_vlan;
        public int u_hide_ssid9;
        public int isolate9;
        public int u_isolate9;
        public String ssid9;
        public String enc9;
        public int u_gateway_check;
        public int u_perfer_5g;
        public int qos_atf;
        public int u_qos_atf;
        public int u_load_strategy;
        public int u_signal_str_d5g;
        public int u_min_signal;
        public int u_max_pc;
        public int u_min_signal_d5g;
        public int u_max_pc_d5g;
        public int u_qos_atf_d5g;
        public int u_ssid2_vlan;
        public int ssid9_download;
        public int qos_atf_5g;
        public int u_qos_atf_5g;
        public int u_load_strategy_d5g;

        /**
         * A second batch of auth secrets, servers and ports for slots 7 to 12, plus per-suffix
         * settings for 5g and d5g.
         */
        public String acct_secret7;
        public String acct_secret9;
        public String acct_secret10;
        public String acct_secret11;
        public String acct_secret12;
        public String auth_server7;
        public String auth_server8;
        public String auth_server9;
        public String auth_server10;
        public String auth_server11;
        public String auth_server12;
        public int auth_port7;
        public int auth_port8;
        public int auth_port9;
        public int auth_port10;
        public int auth_port11;
        public int auth_port12;
        public int advanced_5g;
        public int advanced_d5g;
        public int antipiracy;
        public int autohide_maxsta_d5g;
        public int autohide_resume_d5g;
        public int beacon_interval_d5g;
        public int beacon_txpower_5g;
        public int beacon_txpower_d5g;
        public int channel_width_d5g;
        /**
         * ip_addr is a plain string, and no address format is checked.
         */
        public String ip_addr;
        public int isolate1;
        public int isolate2;
        public int isolate3;
        public int isolate4;
        public int isolate5;
        public int isolate6;
        public int isolate7;
        public int isolate8;
        public int isolate10;
        public int isolate11;
        public int isolate12;
        public String key9;
        public int load_strategy_d5g;
        public int min_signal_5g;
        public int router_ap;
        public int rts_5g;
        public int rts_d5g;
        /**
         * slave_ groups for slots 3 to 12 keep the secret and server as strings and slave_authN
         * and its port as ints.
         */
        public String slave_acct_secret3;
        public String slave_acct_secret4;
        public String slave_acct_secret5;
        public String slave_acct_secret6;
        public String slave_acct_secret7;
        public String slave_acct_secret8;
        public String slave_acct_secret9;
        public String slave_acct_secret10;
        public String slave_acct_secret11;
        public String slave_acct_secret12;
        public int slave_auth3;
        public int slave_auth4;
        public int slave_auth5;
        public int slave_auth6;
        public int slave_auth7;
        public int slave_auth8;
        public int slave_auth9;
        public int slave_auth10;
        public int slave_auth11;
        public int slave_auth12;
        public int slave_auth_port3;
        public int slave_auth_port4;
        public int slave_auth_port5;
        public int slave_auth_port6;
        public int slave_auth_port7;
        public int slave_auth_port8;
        public int slave_auth_port9;
        public int slave_auth_port10;
        public int slave_auth_port11;
        public int slave_auth_port12;
        public String slave_auth_server3;
        public String slave_auth_server4;
        public String slave_auth_server5;
        public String slave_auth_server6;
        public String slave_auth_server7;
        public String slave_auth_server8;
        public String slave_auth_server9;
        public String slave_auth_server10;
        public String slave_auth_server11;
        public String slave_auth_server12;
        /**
         * Rate and vlan settings for slots 3 and 4, in the same layout used for slots 5 to 12
         * above.
         */
        public int ssid3_download;
        public int ssid3_ratelimit;
        public int ssid3_upload;
        public String ssid3_vlan;
        public int ssid3_vlan_id;
        public int ssid4_download;
        public int ssid4_ratelimit;
        public int ssid4_upload;
        public String ssid4_vlan;
        public int ssid4_vlan_id;
        public String ssid6_vlan;
        public String ssid7_vlan;
        public String ssid8_vlan;
        public int ssid9_upload;
        public int support_8021x;
        public int support_strategy_access_deny;
        public int support_strategy_autohide;
        /**
         * time is kept as a string, with no parsing applied here.
         */
        public String time;
        public int u_auto_reboot;
        public int u_port1_vlan;
        public int u_port2_vlan;
        public int u_port3_vlan;
        public int u_port4_vlan;
        public int u_ssid9;
        public int u_task_switch1;
        public int u_task_switch2;
        public int u_task_switch3;
    }

    /**
     * Carries only gwid as a string; it is Serializable like Info, and null means the value was
     * never set.
     */
    public static class RouterInfo implements Serializable {
        public String gwid;
    }
}
