/*
 * Describes one product model that supports fast network setup: interface names, LAN address, DHCP
 * pool and firmware version limits. The two helper methods split the LAN "ip/mask" string for
 * callers that need the parts.
 */
package com.obvadex.ecloud.entity.router.fast_set_network;

/**
 * <p>
 * 可配置的产品列表
 */
public class FastDeployNetworkProductM {

    public String Product_Model;
    public String lan1_eth_name;
    public String lan1_ip_mask;
    public String dhcp_lan1_addr_pool;
    public String min_version;

    /*** 支持断点续传 0 不支持 1 支持*/
    public int support_relay;

    /*** 支持断点续传的最低固件版本*/
    public String support_relay_min_version;

    public String wan1_eth_name;

    public String getLan1Ip() {
        if (lan1_ip_mask == null) {
            return "";
        }
        if (lan1_ip_mask.contains("/") && lan1_ip_mask.split("/").length > 0) {
            return lan1_ip_mask.split("/")[0];
        }
        return "";
    }

    public String getLan1Mask() {
        if (lan1_ip_mask == null) {
            return "";
        }
        if (lan1_ip_mask.contains("/") && lan1_ip_mask.split("/").length > 1) {
            return lan1_ip_mask.split("/")[1];
        }
        return "";
    }
}
