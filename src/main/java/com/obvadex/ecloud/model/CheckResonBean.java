/*
 * Holds two strings read through getters; neither has a setter here.
 */
package com.obvadex.ecloud.model;

public class CheckResonBean {
    private String type;
    private String error;

    public String getType() {
        return type;
    }

    public String getError() {
        return error;
    }
}
