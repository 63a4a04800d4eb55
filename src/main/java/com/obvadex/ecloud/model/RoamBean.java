/*
 * Records one Wi-Fi roaming entry: network name, target address and IP, ping and roam packet-loss
 * values, delay, roam count, start time and run time. It also keeps a selection flag for list
 * screens. All measurements are kept as strings, and nothing here parses them. The class is
 * Serializable, so an entry can be passed whole between components.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class RoamBean implements Serializable {

    /**
     * id is a primitive int, so an unset entry reads 0, while RoamResult uses a nullable Long
     * instead.
     */
    private int id;
    private String wifi_name;
    private String to_address;//到谁的漫游
    private String to_ip;
    private String packet_loss_ping;
    private String packet_loss_roam;
    private String delay;
    private String roam_count;
    private String start_time;
    private String run_time;
    /**
     * This flag is not part of the measured data. It defaults to false and is changed by
     * setSelect, and its getter takes the same name, isSelect, as the field.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getWifi_name() {
        return wifi_name;
    }

    public void setWifi_name(String wifi_name) {
        this.wifi_name = wifi_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
