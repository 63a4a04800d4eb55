/*
 * Adds a nested Data object to BaseBean. data and every Data field have getters only, so they keep
 * their defaults unless filled from outside these methods.
 */
package com.obvadex.ecloud.model;

import com.obvadex.ecloud.base.BaseBean;

public class LoginBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Ad declares no members, so a Data.ad value carries nothing beyond whether it is present.
     */
    public static class Ad {
    }

    public static class Data {
        private String is_wk;
        private String clientId;
        /**
         * user_id is the only numeric field in Data and starts at 0.
         */
        private int user_id;
        private String account_code;
        private String email;
        private LoginBean.Ad ad;
        private String mobile;
        private String phoneCode;

        public String getIs_wk() {
            return is_wk;
        }

        public String getClientId() {
            return clientId;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getAccount_code() {
            return account_code;
        }

        public String getEmail() {
            return email;
        }

        public LoginBean.Ad getAd() {
            return ad;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPhoneCode() {
            return phoneCode;
        }
    }
}
