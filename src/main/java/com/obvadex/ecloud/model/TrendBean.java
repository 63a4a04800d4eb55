/*
 * Stores one date's counts, online_number, online_peak and auth_number, as ints beside a date
 * string. The accessors are plain, and nothing here relates the three counts to each other.
 */
package com.obvadex.ecloud.model;

public class TrendBean {

    private int online_number;
    private int online_peak;
    private int auth_number;
    private String date;

    public int getOnline_number() {
        return online_number;
    }

    public void setOnline_number(int online_number) {
        this.online_number = online_number;
    }

    public int getOnline_peak() {
        return online_peak;
    }

    public void setOnline_peak(int online_peak) {
        this.online_peak = online_peak;
    }

    public int getAuth_number() {
        return auth_number;
    }

    public void setAuth_number(int auth_number) {
        this.auth_number = auth_number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
