/*
 * Holds a user id and an email that are read-only here, plus login and select flags that callers
 * toggle through setters; both flags start false.
 */
package com.obvadex.ecloud.model;

public class AccountBean {
    private int user_id;
    private String email;
    private boolean login;
    private boolean select;

    public int getUser_id() {
        return user_id;
    }

    public String getEmail() {
        return email;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
