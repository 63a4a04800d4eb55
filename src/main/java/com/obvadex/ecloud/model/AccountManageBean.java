/*
 * Holds one account record made of String, int, long and boolean fields. Most fields have a getter
 * and a setter, so screens can edit the object and read it back. auto_vlanid, start_time, id and
 * packname have only getters and keep whatever value the object was filled with. Every field is a
 * primitive or a String, so default Java serialization carries the whole record.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field changes it, and a stream written with the old shape then fails to
 * deserialize with InvalidClassException.
 */
public class AccountManageBean implements Serializable {
    private int auto_vlanid;
    private String username;
    private String pppname;
    private String passwd;
    private int share;
    private String bind_vlanid;
    private int auto_mac;
    private String bind_ifname;
    /**
     * upload, download, start_time and expires are long, so values beyond the int range fit
     * without overflow; this class does not fix their units.
     */
    private long upload;
    private long download;
    private long start_time;
    private long expires;
    private String name;
    private String cardid;
    private String phone;
    private String address;
    private String comment;
    private String mac;
    private String ppptype;
    /**
     * id has no setter, so it stays 0 unless filled from outside this class's methods.
     */
    private int id;
    /**
     * enabled is kept as a String, not a boolean, so whatever text a caller sets is stored
     * unchanged; select is a separate boolean that starts false.
     */
    private String enabled;
    private boolean select;
    /**
     * packages and money are plain ints with setters and no range check; zero or negative values
     * are stored as given.
     */
    private int packages;
    private int money;
    private String packname;

    public int getAuto_vlanid() {
        return auto_vlanid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPppname() {
        return pppname;
    }

    public void setPppname(String pppname) {
        this.pppname = pppname;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getBind_vlanid() {
        return bind_vlanid;
    }

    public void setBind_vlanid(String bind_vlanid) {
        this.bind_vlanid = bind_vlanid;
    }

    public int getAuto_mac() {
        return auto_mac;
    }

    public void setAuto_mac(int auto_mac) {
        this.auto_mac = auto_mac;
    }

    public String getBind_ifname() {
        return bind_ifname;
    }

    public void setBind_ifname(String bind_ifname) {
        this.bind_ifname = bind_ifname;
    }

    public long getUpload() {
        return upload;
    }

    public void setUpload(long upload) {
        this.upload = upload;
    }

    public long getDownload() {
        return download;
    }

    public void setDownload(long download) {
        this.download = download;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPpptype() {
        return ppptype;
    }

    public void setPpptype(String ppptype) {
        this.ppptype = ppptype;
    }

    public int getId() {
        return id;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getPackages() {
        return packages;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getPackname() {
        return packname;
    }
}
