/*
 * Holds one roaming detail record: mac, frequency, channel, signal, time, delayed, packetLoss and
 * packetLossRoamCount. Every value is a plain string kept exactly as set and null until then.
 * Nothing here parses, converts or checks them, so sorting, comparison or arithmetic on any of
 * these fields requires the caller to parse the text first. Each getter simply returns what its
 * setter last stored.
 */
package com.telrotec.tool.data;

import com.telrotec.common.entity.IKEntity;

public class RoamDetail extends IKEntity {
    private String mac;
    private String frequency;
    private String channel;
    private String signal;
    private String time;
    private String delayed;
    private String packetLoss;
    private String packetLossRoamCount;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSignal() {
        return signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDelayed() {
        return delayed;
    }

    public void setDelayed(String delayed) {
        this.delayed = delayed;
    }

    public String getPacketLoss() {
        return packetLoss;
    }

    public void setPacketLoss(String packetLoss) {
        this.packetLoss = packetLoss;
    }

    public String getPacketLossRoamCount() {
        return packetLossRoamCount;
    }

    public void setPacketLossRoamCount(String packetLossRoamCount) {
        this.packetLossRoamCount = packetLossRoamCount;
    }
}
