/*
 * Holds one entry of name, way, type, opera_point, sign and created_at, all read-only here; the
 * ints stay 0 and the Strings null unless filled from outside.
 */
package com.obvadex.ecloud.model;

public class IntegralBean {

    private String name;
    private String way;
    private int type;
    private int opera_point;
    private int sign;
    private String created_at;

    public String getName() {
        return name;
    }

    public String getWay() {
        return way;
    }

    public int getType() {
        return type;
    }

    public int getOpera_point() {
        return opera_point;
    }

    public int getSign() {
        return sign;
    }

    public String getCreated_at() {
        return created_at;
    }
}
