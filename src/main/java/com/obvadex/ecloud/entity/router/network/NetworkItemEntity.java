/*
 * One card summary entry with type, name, icon and total/online counts, turned into display text
 * by getCounts.
 */
package com.obvadex.ecloud.entity.router.network;

public class NetworkItemEntity {

    private String type;
    private String name;
    private String icon;
    private int total;
    private int online;


    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCounts() {
        // "client" entries show only the total, e.g. "12"; others show online/total such as "3/5",
        // or "" when both are 0. type must be non-null here.
        if (type.equals("client")) {
            return total + "";
        }
        return total == 0 && online == 0 ? "" : online + "/" + total;
    }

    public String getIcon() {
        return icon;
    }

    public int getTotal() {
        return total;
    }

    public int getOnline() {
        return online;
    }
}
