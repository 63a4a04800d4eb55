/*
 * Identifies a terminal by ip and mac; deviceName and manufacture are extra public fields.
 * Equality and hashing use only ip and mac, so the class works in hash sets and maps.
 */
package com.obvadex.ecloud.model;

public class ToolTerminalBean {

    public String ip;
    public String mac;
    public String deviceName;
    public String manufacture;

    public ToolTerminalBean(String ip, String mac) {
        this.ip = ip;
        this.mac = mac;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ToolTerminalBean that = (ToolTerminalBean) o;
        // ip and mac must be non-null, because equals and hashCode call methods on them;
        // deviceName and manufacture never affect equality.
        return ip.equals(that.ip) && mac.equals(that.mac);
    }

    @Override
    public int hashCode() {
        return ip.hashCode() + mac.hashCode();
    }

    @Override
    public String toString() {
        return "IP_MAC{" +
                "mIp='" + ip + '\'' +
                ", mMac='" + mac + '\'' +
                '}';
    }
}
