/*
 * Holds flow-control settings: an id, an auto flag, one int per traffic category and a domain
 * priority ports string with its switch. The category fields have capitalized names while the
 * accessors use the usual getX and setX form. Every accessor reads or writes its field directly,
 * with no ranges checked.
 */
package com.obvadex.ecloud.model;

public class FlowControlBean {

    private int id;
    private int auto;
    /**
     * Field names such as Common and Download start with a capital, so tools that map fields by
     * name see those exact names, not the lowercase bean property names.
     */
    private int Common;
    private int Download;
    /**
     * Kept as one raw string; any list inside it is not split here.
     */
    private String domain_prio_ports;
    private int domain_prio_switch;
    private int Video;
    private int Transport;
    private int Others;
    private int Im;
    private int Test;
    private int Unknown;
    private int Game;
    private int Http;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAuto() {
        return auto;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    public int getCommon() {
        return Common;
    }

    /**
     * Writes the capitalized field without this because the parameter name is lowercase and does
     * not hide the field.
     */
    public void setCommon(int common) {
        Common = common;
    }

    public int getDownload() {
        return Download;
    }

    public void setDownload(int download) {
        Download = download;
    }

    public String getDomain_prio_ports() {
        return domain_prio_ports;
    }

    public void setDomain_prio_ports(String domain_prio_ports) {
        this.domain_prio_ports = domain_prio_ports;
    }

    public int getVideo() {
        return Video;
    }

    public void setVideo(int video) {
        Video = video;
    }

    /**
     * Stored as an int; this class gives no meaning to particular values.
     */
    public int getDomain_prio_switch() {
        return domain_prio_switch;
    }

    public void setDomain_prio_switch(int domain_prio_switch) {
        this.domain_prio_switch = domain_prio_switch;
    }

    public int getTransport() {
        return Transport;
    }

    public void setTransport(int transport) {
        Transport = transport;
    }

    public int getOthers() {
        return Others;
    }

    public void setOthers(int others) {
        Others = others;
    }

    public int getIm() {
        return Im;
    }

    public void setIm(int im) {
        Im = im;
    }

    public int getTest() {
        return Test;
    }

    public void setTest(int test) {
        Test = test;
    }

    public int getUnknown() {
        return Unknown;
    }

    public void setUnknown(int unknown) {
        Unknown = unknown;
    }

    public int getGame() {
        return Game;
    }

    public void setGame(int game) {
        Game = game;
    }

    public int getHttp() {
        return Http;
    }

    public void setHttp(int http) {
        Http = http;
    }
}
