/*
 * Holds one entry whose only mutable field is select; id, username, timeout, expires, used and
 * comment have getters only and stay at their defaults unless filled from outside.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class CouponBean implements Serializable {
    private boolean select;
    private int id;
    private String username;
    /**
     * timeout, expires and used are ints, and this class does not fix their units.
     */
    private int timeout;
    private int expires;
    private int used;
    private String comment;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getExpires() {
        return expires;
    }

    public int getUsed() {
        return used;
    }

    public String getComment() {
        return comment;
    }
}
