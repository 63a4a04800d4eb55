/*
 * Data bean for a forum user account, filled through setters and read through getters. A few
 * derived getters turn the raw group and region fields into display text using string resources
 * from the application context. getGroupName and getIpLocation return an empty string, not a bare
 * prefix, when their source field is empty. isAdmin compares groupid with the literal "1".
 * isSelect is a flag kept next to the account and is independent of the other fields.
 */
package com.obvadex.ecloud.entity.forum;

import android.text.TextUtils;

import com.obvadex.ecloud.R;
import com.telrotec.common.IKBaseApplication;

public class ForumAccountEntity {

    private String username;
    private String head_img;
    private String uid;//用户id
    private String email;//用户邮箱
    private String regAddress;//ip属地
    private String date;
    private String grouptitle;
    private String groupicon;
    // 1管理员
    private String groupid ="0";


    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setGroupicon(String groupicon) {
        this.groupicon = groupicon;
    }

    public String getGroupicon() {
        return groupicon;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }

    public String getRegAddress() {
        return regAddress;
    }

    public String getGroupName(){
        // Example: grouptitle "Mods" gives the localized prefix followed by "Mods"; a null or
        // empty grouptitle gives "".
        return TextUtils.isEmpty(grouptitle)?"": IKBaseApplication.context.getString(R.string.string_用户组_)+grouptitle;
    }

    public String getIpLocation(){
        return TextUtils.isEmpty(regAddress)?"": IKBaseApplication.context.getString(R.string.string_IP属地_)+regAddress;
    }

    public boolean isAdmin() {
        // Only the exact string "1" counts; values such as " 1" or "01" do not.
        return !TextUtils.isEmpty(groupid) && groupid.equals("1");
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupid() {
        return groupid;
    }

    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
