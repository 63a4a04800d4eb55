/*
 * Holds rate, signal, frequency, bandwidth and channel, all as strings stored exactly as given.
 * Nothing is parsed, converted or checked, so a caller that needs numbers must parse them. Each
 * field is null until its setter runs, and each getter returns the last value set.
 */
package com.telrotec.tool.data;

import com.telrotec.common.entity.IKEntity;

public class NewToolBean extends IKEntity {
    private String rate;
    private String signal;
    private String frequency;
    private String bandwidth;
    private String channel;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getSignal() {
        return signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
