/*
 * Holds one network measurement record: download and upload speed, average delay, packet loss, an
 * overall speed with its unit and a hint. It also holds operator, name, note, address, inner and
 * outer IP, coordinates, Wi-Fi name and time. Every value except the Long id is a String. The bean
 * does no parsing or checking, so whatever text is set is returned unchanged.
 */
package com.telrotec.common.daodata;

public class TestSpeedBean {
    private Long id;
    /**
     * The measured values are text, so comparing or averaging them means parsing first and
     * deciding what to do with null or non-numeric strings.
     */
    private String downLoadSpeed;
    private String uploadSpeed;
    private String averageDelay;
    private String packetLoss;
    private String speed;
    private String operator;
    private String name;
    private String note;
    private String address;
    /**
     * The field and accessor names keep the underscore, so JavaBean tools see properties named
     * intranet_ip and extranet_ip.
     */
    private String intranet_ip;
    private String extranet_ip;
    /**
     * The coordinates are strings, so any map or distance use must parse them and decide what null
     * means.
     */
    private String longitude;
    private String latitude;
    private String wifiName;
    private String unit;
    private String hint;
    private String time;

    /**
     * Leaves every field null, so the setters must fill it.
     */
    public TestSpeedBean() {
    }

    /**
     * Seventeen of the eighteen arguments are Strings, so passing two of them in the wrong order
     * still compiles. The order matches the field declarations above.
     */
    public TestSpeedBean(Long id, String downLoadSpeed, String uploadSpeed, String averageDelay, String packetLoss, String speed, String operator, String name, String note, String address, String intranet_ip, String extranet_ip, String longitude, String latitude, String wifiName, String unit, String hint, String time) {
        this.id = id;
        this.downLoadSpeed = downLoadSpeed;
        this.uploadSpeed = uploadSpeed;
        this.averageDelay = averageDelay;
        this.packetLoss = packetLoss;
        this.speed = speed;
        this.operator = operator;
        this.name = name;
        this.note = note;
        this.address = address;
        this.intranet_ip = intranet_ip;
        this.extranet_ip = extranet_ip;
        this.longitude = longitude;
        this.latitude = latitude;
        this.wifiName = wifiName;
        this.unit = unit;
        this.hint = hint;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDownLoadSpeed() {
        return downLoadSpeed;
    }

    public void setDownLoadSpeed(String downLoadSpeed) {
        this.downLoadSpeed = downLoadSpeed;
    }

    public String getUploadSpeed() {
        return uploadSpeed;
    }

    public void setUploadSpeed(String uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

    public String getAverageDelay() {
        return averageDelay;
    }

    public void setAverageDelay(String averageDelay) {
        this.averageDelay = averageDelay;
    }

    public String getPacketLoss() {
        return packetLoss;
    }

    public void setPacketLoss(String packetLoss) {
        this.packetLoss = packetLoss;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIntranet_ip() {
        return intranet_ip;
    }

    public void setIntranet_ip(String intranet_ip) {
        this.intranet_ip = intranet_ip;
    }

    public String getExtranet_ip() {
        return extranet_ip;
    }

    public void setExtranet_ip(String extranet_ip) {
        this.extranet_ip = extranet_ip;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Like every other field, time is free text, and no format is enforced here.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
