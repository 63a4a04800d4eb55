/*
 * Holds one user entry. username, email, head_img, uid, date and groupid are editable text, select
 * is a toggle, and admin is read-only here.
 */
package com.obvadex.ecloud.model;

public class ForumBean {
    private String username;
    private String email;
    private String head_img;
    private String uid;
    /**
     * date is kept as text, with no parsing.
     */
    private String date;
    private String groupid;
    /**
     * select starts false and changes only through setSelect; admin has no setter, so it stays
     * false unless filled from outside this class's methods.
     */
    private boolean select;
    private boolean admin;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isAdmin() {
        return admin;
    }
}
