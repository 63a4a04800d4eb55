/*
 * Holds two name lists received as CRLF-separated text, plus a status string. Each setter keeps
 * the raw text and rebuilds its matching list, so getNoAuthNameList and getNoAuthHttpsNameList
 * return null until their setter has run. A later call replaces the list rather than appending to
 * it.
 */
package com.obvadex.ecloud.model;

import com.obvadex.ecloud.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AuthBusinessBean {

    private String no_auth_name;
    private String no_auth_https_name;
    private String noAuthSsidStatus;
    private List<String> noAuthNameList;
    private List<String> noAuthHttpsNameList;

    public String getNoAuthSsidStatus() {
        return noAuthSsidStatus;
    }

    public void setNoAuthSsidStatus(String noAuthSsidStatus) {
        this.noAuthSsidStatus = noAuthSsidStatus;
    }

    public String getNo_auth_name() {
        return no_auth_name;
    }

    public void setNo_auth_name(String no_auth_name) {
        this.no_auth_name = no_auth_name;
        // A fresh list is made before the empty check, so an empty string yields an empty list. A
        // null argument throws NullPointerException at isEmpty.
        noAuthNameList = new ArrayList<>();
        if (no_auth_name.isEmpty()) {
            return;
        }
        // Only CRLF separates names. For example, a\r\nb gives [a, b], while a\nb stays one entry.
        // split also drops trailing empty pieces, so a\r\n gives [a].
        if(no_auth_name.contains("\r\n")){
            String[] ss = no_auth_name.split("\r\n");
            LogUtils.i("===== "+ss.length+"=====----"+ss.toString());
            for (int i = 0; i < ss.length; i++) {
                noAuthNameList.add(ss[i]);
            }
        }else {
            noAuthNameList.add(no_auth_name);
        }

    }

    public String getNo_auth_https_name() {
        return no_auth_https_name;
    }

    public void setNo_auth_https_name(String no_auth_https_name) {
        this.no_auth_https_name = no_auth_https_name;
        // Same splitting rules as setNo_auth_name, but without the logging.
        noAuthHttpsNameList = new ArrayList<>();
        if (no_auth_https_name.isEmpty()) {
            return;
        }
        if(no_auth_https_name.contains("\r\n")){
            String[] ss = no_auth_https_name.split("\r\n");
            for (int i = 0; i < ss.length; i++) {
                noAuthHttpsNameList.add(ss[i]);
            }
        }else {
            noAuthHttpsNameList.add(no_auth_https_name);
        }

    }

    public List<String> getNoAuthNameList() {
        return noAuthNameList;
    }

    public List<String> getNoAuthHttpsNameList() {
        return noAuthHttpsNameList;
    }
}
