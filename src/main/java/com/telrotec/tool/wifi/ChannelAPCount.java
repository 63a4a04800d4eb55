/*
 * Pairs a channel with how many scanned access points overlap it; ChannelRating fills it and sorts
 * by count.
 */
package com.telrotec.tool.wifi;

public class ChannelAPCount {
    private final WiFiChannel wiFiChannel;
    final int count;

    ChannelAPCount(WiFiChannel wiFiChannel, int count) {
        this.wiFiChannel = wiFiChannel;
        this.count = count;
    }

    public WiFiChannel getWiFiChannel() {
        return wiFiChannel;
    }
}
