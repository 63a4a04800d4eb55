/*
 * Holds remote-access settings for a device: switches for web, telnet and SSH access, SSH and HTTP
 * and HTTPS ports, an SSH password and a forced-HTTPS flag. It also holds a mobile number that can
 * be read in masked form. Apart from getStarMobile it only stores and returns values, and the int
 * switches are passed through without interpretation.
 */
package com.obvadex.ecloud.model;

import android.text.TextUtils;

public class RemoteSetupBean {

    private int id;
    private int open_wanweb;
    private int open_telnetd;
    private int sshd_port;
    private int open_sshd;
    private int http_port;
    private int https_port;
    private String sshd_passwd;
    private int force_https;
    private String mobile;

    /**
     * No setter exists for mobile in this class.
     */
    public String getMobile() {
        return mobile;
    }



    /**
     * Masks an 11-character mobile by keeping its first three and last four characters around four
     * asterisks, so "abcdefghijk" becomes "abc****hijk". Any other length, as well as null or
     * empty, yields null rather than the raw number.
     */
    public String getStarMobile() {
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length() == 11) {
                return mobile.substring(0, 3) + "****" + mobile.substring(7);
            }
        }
        return null;
    }

    public int getOpen_sshd() {
        return open_sshd;
    }

    public void setOpen_sshd(int open_sshd) {
        this.open_sshd = open_sshd;
    }

    public int getSshd_port() {
        return sshd_port;
    }

    public void setSshd_port(int sshd_port) {
        this.sshd_port = sshd_port;
    }

    public String getSshd_passwd() {
        return sshd_passwd;
    }

    public void setSshd_passwd(String sshd_passwd) {
        this.sshd_passwd = sshd_passwd;
    }

    public int getOpen_telnetd() {
        return open_telnetd;
    }

    public void setOpen_telnetd(int open_telnetd) {
        this.open_telnetd = open_telnetd;
    }

    public int getOpen_wanweb() {
        return open_wanweb;
    }

    public void setOpen_wanweb(int open_wanweb) {
        this.open_wanweb = open_wanweb;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHttps_port() {
        return https_port;
    }

    public void setHttps_port(int https_port) {
        this.https_port = https_port;
    }

    public int getHttp_port() {
        return http_port;
    }

    public void setHttp_port(int http_port) {
        this.http_port = http_port;
    }

    public int getForce_https() {
        return force_https;
    }

    public void setForce_https(int force_https) {
        this.force_https = force_https;
    }
}
