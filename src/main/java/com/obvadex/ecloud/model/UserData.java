/*
 * Holds one user's account values: account_code, account, clientId, userId, the is_wk flag, mobile
 * and a LoginBean.Ad object. Three constructors fill different subsets, and setters can change
 * each field afterwards. mobile starts as an empty string rather than null.
 */
package com.obvadex.ecloud.model;

public class UserData {

    private String account_code;
    private String account;
    private String clientId;
    /**
     * Only the seven-argument constructor or setMobile replaces this "" default, and passing null
     * to either stores null.
     */
    private String mobile = "";
    private boolean is_wk;
    private String userId;
    private LoginBean.Ad ad;

    public UserData() {
    }

    /**
     * Sets every field except mobile, which keeps its "" default.
     */
    public UserData(String account_code, String account, String clientId, boolean is_wk, String userId, LoginBean.Ad ad) {
        this.account_code = account_code;
        this.account = account;
        this.clientId = clientId;
        this.is_wk = is_wk;
        this.userId = userId;
        this.ad = ad;
    }

    public UserData(String account_code, String account, String clientId, boolean is_wk, String userId, LoginBean.Ad ad, String mobile) {
        this.account_code = account_code;
        this.account = account;
        this.clientId = clientId;
        this.is_wk = is_wk;
        this.userId = userId;
        this.ad = ad;
        this.mobile = mobile;
    }

    /**
     * Takes no account_code argument; mobile again keeps its "" default.
     */
    public UserData(String account, String clientId, boolean is_wk, String userId, LoginBean.Ad ad) {
        this.account_code = account_code;
        this.account = account;
        this.clientId = clientId;
        this.is_wk = is_wk;
        this.userId = userId;
        this.ad = ad;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAccount_code(String account_code) {
        this.account_code = account_code;
    }

    public void setAd(LoginBean.Ad ad) {
        this.ad = ad;
    }

    /**
     * Returns the same LoginBean.Ad reference that was stored, so changes made to it are shared.
     */
    public LoginBean.Ad getAd() {
        return ad;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccount_code() {
        return account_code;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The boolean getter is named getIs_wk rather than in the isX form, so code that looks up
     * accessors by name must use this name.
     */
    public boolean getIs_wk() {
        return is_wk;
    }

    public void setIs_wk(boolean is_wk) {
        this.is_wk = is_wk;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
