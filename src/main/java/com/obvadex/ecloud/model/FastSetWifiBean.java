/*
 * Builds the text config sent for quick Wi-Fi setup from user input plus a per-model
 * FastBindModel. The constructor looks up the model and sets the strings to empty and the channel
 * to -1; callers then fill the public fields. getSetParams joins the sections global, wifi,
 * webuser, lan, wan and dhcp in that order, each starting with its bracketed header, with a blank
 * line after each section. getLan, getDhcp and getWan read model fields, so the manager must
 * return a non-null model for the given name.
 */
package com.obvadex.ecloud.model;

import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.repository.ProductModelManager;

public class FastSetWifiBean {

    public String deviceName;// global comment
    public String webPwd;// web passwd

    public String ip;// 静态ip

    public String mask;
    public String ipMask;
    public String gateway;

    public String username;// 宽带拨号
    public String passwd;

    /**
     * Chooses the [wan] branch; values other than 0 to 3 leave [wan] with only its header.
     */
    public int internet;
    /*
   * 0 静态ip
   * 1 自动获取
   * 2 宽带拨号
   * 3 wifi中继
   * */

    public String ac_enabled;
    public int channel;
    public String wifi_ssid;
    public String wifi_psk;

    /**
     * Strings are set to empty so unset fields print as nothing instead of "null".
     */
    public FastSetWifiBean(String mode){
        this.model = ProductModelManager.getInstance().getProductModel(mode);
        deviceName = "";
        webPwd = "";
        ip = "";
        mask = "";
        ipMask = "";
        gateway = "";
        username = "";
        passwd = "";
        ssid1_2G = "";
        ssid1_key_2G = "";
        ssid1_5G = "";
        ssid1_key_5G = "";
        ac_enabled = "";
        wifi_ssid = "";
        wifi_psk = "";
        // With -1 left in place, relay mode writes wifi_wisp=1.
        channel = -1;
    }


    public String ssid1_2G;// 2.4 wifi
    public String ssid1_key_2G;

    public String ssid1_5G;// 5 wifi
    public String ssid1_key_5G;

    private FastBindModel model;


    private String getGlobal(){
        StringBuilder builder = new StringBuilder("[global]\n");

        builder.append("ac_enabled=" + ac_enabled);
        builder.append("\n");
        // Pulls the account code from cached user data each time the text is built, so that data
        // must already be in the cache.
        builder.append("cloud_code=" + CachePreferences.getUserData().getAccount_code());
        builder.append("\n");
        builder.append("cloud_comment=" + deviceName);
        builder.append("\n");

        return builder.toString();
    }

    private String getWiFi(){
        StringBuilder builder = new StringBuilder("[wifi]\n");
        // The 2.4G and 5G radios each take one line of space-separated key=value pairs.
        builder.append("radio=2G ssid1=" + ssid1_2G + " ssid1_key=" + ssid1_key_2G);
        builder.append("\n");
        builder.append("radio=5G ssid1=" + ssid1_5G + " ssid1_key=" + ssid1_key_5G);
        builder.append("\n");

        return builder.toString();
    }

    private String getWebUser(){
        StringBuilder builder = new StringBuilder("[webuser]\n");
        // The web user name is fixed; only the password comes from input.
        builder.append("username=admin passwd=" + webPwd);
        builder.append("\n");
        return builder.toString();
    }

    private String getLan(){
        StringBuilder builder = new StringBuilder("[lan]\n");
        // mac and comment are written with empty values.
        builder.append("name=lan1 eth_name=" + model.lan1_eth_name + " ip_mask=" + model.lan1_ip_mask + " mac= comment=" );
        builder.append("\n");

        return builder.toString();
    }

    private String getDhcp(){
        StringBuilder builder = new StringBuilder("[dhcp]\n");
        // Only the address pool comes from the model; netmask, gateway, DNS servers and lease are
        // fixed text.
        builder.append("interface=lan1 addr_pool=" + model.dhcp_lan1_addr_pool
                + " netmask=255.255.255.0 gateway=192.168.9.1 dns1=114.114.114.114 dns2=114.114.114.114 lease=120");
        builder.append("\n");

        return builder.toString();
    }

    private String getWan(){
        StringBuilder builder = new StringBuilder("[wan]\n");

        // Only ipMask and gateway are written for static mode; the ip and mask fields are not read
        // here. For example, internet=1 gives "[wan]\nname=wan1 eth_name=<model value>
        // internet=1\n".
        switch (internet){
            case 0:

                builder.append("name=wan1 eth_name=" + model.wan1_eth_name + " internet=0 ip_mask=");
                builder.append(ipMask);
                builder.append(" gateway=");
                builder.append(gateway);
                builder.append("\n");
                break;

            case 1:

                builder.append("name=wan1 eth_name=" + model.wan1_eth_name + " internet=1");
                builder.append("\n");
                break;

            case 2:

                builder.append("name=wan1 eth_name=" + model.wan1_eth_name + " internet=2 username=");
                builder.append(username);
                builder.append(" passwd=");
                builder.append(passwd);
                builder.append("\n");
                break;

            // Relay mode writes wan1 as internet=1 plus a second wan2 line on the wifi interface.
            case 3:

                builder.append("name=wan1 eth_name=" + model.wan1_eth_name + " internet=1");
                builder.append("\n");

                builder.append("name=wan2 eth_name=wifi internet=1");
                // Any channel below 36, including the default -1, gives 1; 36 and above gives 2.
                builder.append(" wifi_wisp=" + (channel < 36 ? 1:2));
                builder.append(" wifi_ssid=" + wifi_ssid);
                // The BSSID is written with an empty value.
                builder.append(" wifi_bssid=");
                builder.append(" wifi_psk=" + wifi_psk);
                builder.append("\n");
                break;
        }

        return builder.toString();
    }



    /**
     * Each section already ends with "\n"; the extra "\n" after each adds a blank line between
     * sections.
     */
    public String getSetParams(){
        StringBuilder builder = new StringBuilder();

        // [global]: ac_enabled, cloud_code, cloud_comment
        builder.append(getGlobal());
        builder.append("\n");

        // [wifi]: ssid1 为WiFi名称, ssid1_key 为WiFi密码
        builder.append(getWiFi());
        builder.append("\n");

        // [webuser]: Web平台用户名固定为 admin
        builder.append(getWebUser());
        builder.append("\n");

        builder.append(getLan());
        builder.append("\n");

        builder.append(getWan());
        builder.append("\n");

        builder.append(getDhcp());
        builder.append("\n");

        return builder.toString();
    }
}
