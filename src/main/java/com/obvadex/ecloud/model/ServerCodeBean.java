/*
 * Read-only int code and long time. With no setters, both stay 0 unless filled by reflection.
 */
package com.obvadex.ecloud.model;

public class ServerCodeBean {
    private int code;
    private long time;

    public int getCode() {
        return code;
    }

    public long getTime() {
        return time;
    }
}
