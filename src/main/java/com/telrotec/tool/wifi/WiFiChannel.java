/*
 * Immutable pair of a channel number and its centre frequency in MHz, as WiFiBand builds them.
 */
package com.telrotec.tool.wifi;

public class WiFiChannel {
    private final int channel;
    private final int frequency;

    public WiFiChannel(int channel, int frequency) {
        this.channel = channel;
        this.frequency = frequency;
    }

    public int getChannel() {
        return channel;
    }

    public int getFrequency() {
        return frequency;
    }
}
