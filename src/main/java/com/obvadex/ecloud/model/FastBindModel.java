/*
 * Holds per-model values such as interface names, LAN IP/mask, DHCP pool and version limits.
 */
package com.obvadex.ecloud.model;

public class FastBindModel {

    public String Product_Model;
    public String lan1_eth_name;
    public String lan1_ip_mask;
    public String wan1_eth_name;
    public String dhcp_lan1_addr_pool;
    public String min_version;
    public String support_relay_min_version;
    public int support_relay;
}
