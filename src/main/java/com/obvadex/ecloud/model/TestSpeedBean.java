/*
 * One speed test record: location, external and internal IPs, network name, speeds, delay, loss,
 * operator, unit and note, all Strings, with an int id and a select flag. It is Serializable, and
 * every field is a primitive or a String, so default serialization writes the whole record.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class TestSpeedBean implements Serializable {
    /**
     * id reads 0 until setId runs.
     */
    private int id;
    /**
     * time is a String and is stored as given, with no parsing.
     */
    private String time;
    /**
     * longitude and latitude are Strings, so parse them before computing with them. An unset one
     * is null, not 0.
     */
    private String longitude;
    private String latitude;
    private String extranet_ip;
    private String wifiName;
    /**
     * downLoadSpeed, uploadSpeed and speed are three separate Strings; none is derived from the
     * others here.
     */
    private String downLoadSpeed;
    private String uploadSpeed;
    /**
     * averageDelay and packetLoss are Strings too, kept exactly as they were set.
     */
    private String averageDelay;
    private String packetLoss;
    private String speed;
    private String operator;
    private String name;
    private String intranet_ip;
    /**
     * unit is a separate String; setting it does not change any of the speed values.
     */
    private String unit;
    /**
     * select starts false and is serialized with the record because it is not transient.
     */
    private boolean select;
    /**
     * isp has a getter only, so it keeps whatever it was filled with, or null. operator is a
     * separate field with its own setter.
     */
    private String isp;
    /**
     * note starts null and is replaced as a whole by setNote.
     */
    private String note;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getExtranet_ip() {
        return extranet_ip;
    }

    public void setExtranet_ip(String extranet_ip) {
        this.extranet_ip = extranet_ip;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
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

    public void setName(String name) {
        this.name = name;
    }

    public String getIntranet_ip() {
        return intranet_ip;
    }

    public void setIntranet_ip(String intranet_ip) {
        this.intranet_ip = intranet_ip;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getIsp() {
        return isp;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
