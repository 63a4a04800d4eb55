/*
 * Carries one IP address as a string, exposed read-only through getIp.
 */
package com.telrotec.tool.data;

import com.telrotec.common.entity.IKEntity;

public class IPBean extends IKEntity {
    private String ip;

    public String getIp() {
        return ip;
    }
}
