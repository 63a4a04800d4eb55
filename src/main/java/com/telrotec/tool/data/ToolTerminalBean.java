/*
 * Describes one device found on the network by IP and MAC, with manufacturer and device name
 * filled in after construction.
 */
package com.telrotec.tool.data;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKEntity;
import com.telrotec.tool.R;

public class ToolTerminalBean extends IKEntity {
    public String ip;
    public String mac;
    public boolean isLocal = false;
    public String manufacture;
    public String deviceName;

    public ToolTerminalBean(String ip, String mac) {
        this.ip = ip;
        this.mac = mac;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ToolTerminalBean IP_MAC = (ToolTerminalBean) o;
        // Only ip decides equality, so two entries with the same IP and different MACs count as
        // one in sets and maps.
        return ip.equals(IP_MAC.ip);
    }

    @Override
    public int hashCode() {
        // The hash depends on ip alone, matching equals.
        return ip.hashCode();
    }

    @Override
    public String toString() {
        return "IP_MAC{" +
                "mIp='" + ip + '\'' +
                ", mMac='" + mac + '\'' +
                '}';
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        // When no MAC is known, returns a localized notice from the application context instead of
        // null or an empty string, so callers can show the result directly.
        if (mac == null || mac.isEmpty())
            return IKBaseApplication.context.getString(R.string.string_由于Android10版本限制_无法获取Mac);
        else
            return mac;
    }

    public String getManufacture() {
        return manufacture;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
