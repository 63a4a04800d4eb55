/*
 * Holds two strings, lan and ip, each with a getter and a setter and null until set.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class ClientAddressPoolBean implements Serializable {
    private String lan;
    private String ip;

    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
