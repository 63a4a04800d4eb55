/*
 * Builds the INI-style configuration text sent to a router during fast network setup. User-entered
 * public fields are combined with interface names and LAN data from the product model given at
 * construction. getSetParams assembles the sections in a fixed order: global, wifi, webuser, lan,
 * wan, dhcp. Fields start as "" (channel at -1, internet at 0), so any value left unset is written
 * as an empty value.
 */
package com.obvadex.ecloud.entity.router.fast_set_network;

import com.obvadex.ecloud.manager.UserDataManager;
import com.telrotec.common.IKBaseApplication;

public class RouterNetworkConfig {

    public String deviceName = "";

    public String webPwd = "";
    public String ip = "";
    public String mask = "";
    public String ipMask = "";
    public String gateway = "";
    /*** pppoe */
    public String username = "";
    public String passwd = "";

    /*** wifi */
    public String ssid1_2G = "";
    public String ssid1_key_2G = "";

    /*** wifi */
    public String ssid1_5G = "";
    public String ssid1_key_5G = "";

    /*** ac */
    public String ac_enabled = "";

    /*** 0：自动通道，1-13：2.4G 频段 ，36-48/52-64/100-144/149-165：5G 频段*/
    public int channel = -1;

    /*** wifi中继wifi名称 */
    public String wifi_ssid = "";
    /*** wifi中继wifi密码 */
    public String wifi_psk = "";

    /*** 上网方式 2 pppoe 3 无线ap中继 */
    public int internet = 0;

    /**
     * Supplies interface names, LAN address and DHCP pool. A null model makes the lan, dhcp and
     * wan sections throw.
     */
    private final FastDeployNetworkProductM mRouterModel;

    public RouterNetworkConfig(FastDeployNetworkProductM model) {
        mRouterModel = model;
    }

    /**
     * cloud_code comes from the signed-in account. cloud_node is "0" for the China build and "2"
     * otherwise.
     */
    private String getGlobal() {
        return "[global]\n" +
                "ac_enabled=" + ac_enabled + "\n" +
                "cloud_code=" + UserDataManager.getInstance().getAccountCode() + "\n" +
                "cloud_comment=" + deviceName + "\n" +
                "cloud_node=" + (IKBaseApplication.getAppConfigProvider().isChinaVersion() ? "0" : "2") + "\n";
    }

    /**
     * One line per radio, each with its own SSID and key.
     */
    private String getWiFi() {
        return "[wifi]\n" +
                "radio=2G ssid1=" + ssid1_2G + " ssid1_key=" + ssid1_key_2G + "\n" +
                "radio=5G ssid1=" + ssid1_5G + " ssid1_key=" + ssid1_key_5G + "\n";
    }

    /**
     * The web login user is always admin; only the password varies.
     */
    private String getWebUser() {
        return "[webuser]\n" +
                "username=admin passwd=" + webPwd + "\n";
    }

    /**
     * ip_mask is copied unsplit from the model, and mac and comment are left empty.
     */
    private String getLan() {
        return "[lan]\n" +
                "name=lan1 eth_name=" + mRouterModel.lan1_eth_name + " ip_mask=" + mRouterModel.lan1_ip_mask + " mac= comment=\n";
    }

    private String getDhcp() {
        return "[dhcp]\n" +
                "interface=lan1 addr_pool=" + mRouterModel.dhcp_lan1_addr_pool + " netmask=" + mRouterModel.getLan1Mask() + " gateway=" + mRouterModel.getLan1Ip() +
                " dns1=114.114.114.114 dns2=119.29.29.29 lease=120" +
                "\n";
    }

    /**
     * internet picks the WAN lines: 0 adds ipMask and gateway; 1 writes only internet=1; 2 adds
     * PPPoE username and password; 3 writes wan1 plus a wan2 Wi-Fi relay line. Any other value
     * leaves only the "[wan]" header.
     */
    private String getWan() {
        StringBuilder builder = new StringBuilder("[wan]\n");
        switch (internet) {
            case 0:
                builder.append("name=wan1 eth_name=").append(mRouterModel.wan1_eth_name).append(" internet=0")
                        .append(" ip_mask=").append(ipMask).append(" gateway=").append(gateway).append("\n");
                break;
            case 1:
                builder.append("name=wan1 eth_name=").append(mRouterModel.wan1_eth_name).append(" internet=1\n");
                break;
            case 2:
                builder.append("name=wan1 eth_name=").append(mRouterModel.wan1_eth_name).append(" internet=2")
                        .append(" username=").append(username).append(" passwd=").append(passwd).append("\n");
                break;
            // With the default channel of -1, the relay line gets wifi_wisp=1.
            case 3:
                /*** 信道36及以上为5G(wifi_wisp=2)，否则为2.4G(wifi_wisp=1) */
                builder.append("name=wan1 eth_name=").append(mRouterModel.wan1_eth_name).append(" internet=1\n")
                        .append("name=wan2 eth_name=").append("wifi").append(" internet=1 wifi_wisp=").append(channel >= 36 ? 2 : 1).append(" wifi_ssid=").append(wifi_ssid).append(" wifi_bssid= wifi_psk=").append(wifi_psk)
                        .append("\n");
                break;
            default:
        }

        return builder.toString();
    }

    /**
     * Every section already ends with a newline, so each added "\n" leaves a blank line between
     * sections and one at the end.
     */
    public String getSetParams() {
        String result = "";

        result += getGlobal();
        result += "\n";
        result += getWiFi();

        result += "\n";
        result += getWebUser();

        result += "\n";
        result += getLan();

        result += "\n";
        result += getWan();

        result += "\n";
        result += getDhcp();

        result += "\n";

        return result;
    }

    public FastDeployNetworkProductM getRouterModel() {
        return mRouterModel;
    }
}
