/*
 * Carries a user id, an account code, an is_wk string, a LoginBean.Ad object and a nested Data
 * holding a mobile number, plus a show_sdwan code that is read back as a boolean.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.LoginBean;

public class AdResult extends BaseBean {
    private Data data;
    private LoginBean.Ad ad;
    private int user_id;
    private String account_code;
    private String is_wk;
    private int show_sdwan;

    /**
     * Returns true only when show_sdwan equals 1, so any other value, including the int default 0,
     * yields false.
     */
    public boolean showSdWan() {
        return show_sdwan == 1;
    }

    public Data getData() {
        return data;
    }

    public String getAccount_code() {
        return account_code;
    }

    public String getIs_wk() {
        return is_wk;
    }

    public void setIs_wk(String is_wk) {
        this.is_wk = is_wk;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public LoginBean.Ad getAd() {
        return ad;
    }

    public void setAd(LoginBean.Ad ad) {
        this.ad = ad;
    }

    /**
     * A non-static inner class, so each Data belongs to an enclosing AdResult instance, and mobile
     * has a getter but no setter.
     */
    public class Data {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
