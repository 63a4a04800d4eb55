/*
 * Holds one record of action, username, packname, feemoney, timestamp, admin and id, all read-only
 * here. Every field is a primitive or a String, so default Java serialization covers it.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class LocalAuthBean implements Serializable {
    private String action;
    private String username;
    private String packname;
    private int feemoney;
    private long timestamp;
    private String admin;
    private int id;

    public String getAction() {
        return action;
    }

    public String getUsername() {
        return username;
    }

    public String getPackname() {
        return packname;
    }

    public int getFeemoney() {
        return feemoney;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getAdmin() {
        return admin;
    }

    public int getId() {
        return id;
    }
}
