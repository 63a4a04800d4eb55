/*
 * Read-only holder of an email, a mobile, a router count and a money amount. With only getters,
 * the fields keep their defaults (null, 0 and 0.0) unless filled by reflection. It is
 * Serializable, and every field is a String or a primitive.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class RevokeApplyBean implements Serializable {

    private String email;
    private String mobile;
    private int router_count;
    private double money;

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public int getRouter_count() {
        return router_count;
    }

    public double getMoney() {
        return money;
    }
}
