/*
 * Holds one internet access control rule in public fields, with defaults for direction, protocol,
 * interfaces and addresses. It adds two helpers that build display text from app_proto, week and
 * time.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class InternetControlBean implements Serializable {

    public int prio = 63;
    public int id;

    public String time;
    public String action;
    public String app_proto;
    public String type;
    public String enabled;
    public boolean select;
    public String week;

    public String src_addr = "";
    public String dst_addr = "";
    public String dir = "forward";
    public String protocol = "any";
    public String comment = "";
    public String ointerface = "any";//出接口
    public String iinterface = "any";//入接口

    /**
     * Counts apps by splitting app_proto on commas, so "a,b,c" gives 3, and the count is followed
     * by the raw list. app_proto must be non-null.
     */
    public String getProtocolText() {
        int sum = app_proto.split(",").length;
        return "访问" + sum + "种应用：" + app_proto;
    }

    /**
     * A week of "1234567" becomes the every-day label, and any other value gets the week prefix,
     * so "135" gives the prefix plus "135". A comma and time follow. week must be non-null.
     */
    public String getTitle() {
        return (week.equals("1234567") ? "每天" : ("周" + week)) + "，" + time;
    }
}
