/*
 * Holds the same roaming fields as RoamBean plus a roamDetails text. It has a Long id that may be
 * null and a full-argument constructor for building a result in one call. The no-argument
 * constructor leaves every field null or false. It is Serializable with a fixed serialVersionUID.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class RoamResult implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes to the class. Changing the number makes those instances fail to deserialize with
     * InvalidClassException.
     */
    static final long serialVersionUID = 42L;

    /**
     * Long rather than long, so the id can be absent, as it is after the no-argument constructor.
     */
    private Long id;
    private String wifi_name;
    private String to_address;
    private String to_ip;
    private String packet_loss_ping;
    private String packet_loss_roam;
    private String delay;
    private String roam_count;
    private String start_time;
    private String run_time;
    private String roamDetails; // 漫游详情
    /**
     * isSelect is not a constructor argument and starts false in both constructors.
     */
    private boolean isSelect;

    /**
     * Arguments map one-to-one onto the fields in declaration order. The ten String arguments all
     * share one type, so the compiler will not catch two passed in the wrong order.
     */
    public RoamResult(Long id, String wifi_name, String to_address, String to_ip,
                      String packet_loss_ping, String packet_loss_roam, String delay,
                      String roam_count, String start_time, String run_time,
                      String roamDetails) {
        this.id = id;
        this.wifi_name = wifi_name;
        this.to_address = to_address;
        this.to_ip = to_ip;
        this.packet_loss_ping = packet_loss_ping;
        this.packet_loss_roam = packet_loss_roam;
        this.delay = delay;
        this.roam_count = roam_count;
        this.start_time = start_time;
        this.run_time = run_time;
        this.roamDetails = roamDetails;
    }

    public RoamResult() {
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWifi_name() {
        return wifi_name;
    }

    public void setWifi_name(String wifi_name) {
        this.wifi_name = wifi_name;
    }

    public String getTo_address() {
        return to_address;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }

    public String getTo_ip() {
        return to_ip;
    }

    public void setTo_ip(String to_ip) {
        this.to_ip = to_ip;
    }

    public String getPacket_loss_ping() {
        return packet_loss_ping;
    }

    public void setPacket_loss_ping(String packet_loss_ping) {
        this.packet_loss_ping = packet_loss_ping;
    }

    public String getPacket_loss_roam() {
        return packet_loss_roam;
    }

    public void setPacket_loss_roam(String packet_loss_roam) {
        this.packet_loss_roam = packet_loss_roam;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getRoam_count() {
        return roam_count;
    }

    public void setRoam_count(String roam_count) {
        this.roam_count = roam_count;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getRun_time() {
        return run_time;
    }

    public void setRun_time(String run_time) {
        this.run_time = run_time;
    }

    public String getRoamDetails() {
        return roamDetails;
    }

    public void setRoamDetails(String roamDetails) {
        this.roamDetails = roamDetails;
    }
}
