/*
 * Holds the MAC, IP and WAN IP of one interface.
 */
package com.obvadex.ecloud.model;

public class EtherInfoBean {
    public String mac;
    public String ip;
    public String wanIp;
}
