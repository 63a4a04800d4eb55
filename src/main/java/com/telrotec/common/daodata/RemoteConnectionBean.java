/*
 * Holds one remote connection entry as strings: type, address and port, login name and password,
 * text encoding, a note and a time. It also has a selection flag. The full constructor fills every
 * field except the flag, and only setSelect changes the flag.
 */
package com.telrotec.common.daodata;

public class RemoteConnectionBean {
    private Long id;
    private String type;
    private String ip;
    /**
     * The port is a string, so it must be parsed, and checked for null or non-numeric text, before
     * it is used as a number.
     */
    private String port;
    private String username;
    private String password;
    private String encoding;
    private String note;
    private String time;
    /**
     * Neither constructor sets this, so a new bean is always unselected (false).
     */
    private boolean isSelect;

    public RemoteConnectionBean() {
    }

    public RemoteConnectionBean(Long id, String type, String ip, String port, String username, String password, String encoding, String note, String time) {
        this.id = id;
        this.type = type;
        this.ip = ip;
        this.port = port;
        this.username = username;
        this.password = password;
        this.encoding = encoding;
        this.note = note;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The pair is named isSelect/setSelect, so JavaBean-based tools see a property called select,
     * not isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
