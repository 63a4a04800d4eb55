/*
 * Holds mobile, not_mobile and create_time as Strings; create_time has only a getter here, so it
 * stays null unless the field is written by other means.
 */
package com.obvadex.ecloud.model;

public class TwinkleBandWidthProfitBean {

    private String mobile;
    private String not_mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNot_mobile() {
        return not_mobile;
    }

    public void setNot_mobile(String not_mobile) {
        this.not_mobile = not_mobile;
    }

    public String getCreate_time() {
        return create_time;
    }

    private String create_time;
}
