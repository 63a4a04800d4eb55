/*
 * Pairs a long time_long with a date string through plain accessors, with no link or check between
 * the two.
 */
package com.obvadex.ecloud.model;

public class TimeLongBean {

    private long time_long;
    private String date;

    public long getTime_long() {
        return time_long;
    }

    public void setTime_long(long time_long) {
        this.time_long = time_long;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
