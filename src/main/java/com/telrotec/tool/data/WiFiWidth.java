/*
 * Maps the channel-width codes found in ScanResult.channelWidth to a total width in MHz. find
 * turns a code into its constant.
 */
package com.telrotec.tool.data;

import android.net.wifi.ScanResult;

/**
 * Channel widths as reported in ScanResult.channelWidth, with their width in MHz.
 */
public enum WiFiWidth {
    MHZ_20(ScanResult.CHANNEL_WIDTH_20MHZ, 20),
    MHZ_40(ScanResult.CHANNEL_WIDTH_40MHZ, 40),
    MHZ_80(ScanResult.CHANNEL_WIDTH_80MHZ, 80),
    MHZ_160(ScanResult.CHANNEL_WIDTH_160MHZ, 160),
    /**
     * 80+80 MHz counts by its total width, 160.
     */
    MHZ_80_PLUS(ScanResult.CHANNEL_WIDTH_80MHZ_PLUS_MHZ, 160);

    private final int channelWidth;
    private final int frequencyWidth;

    WiFiWidth(int channelWidth, int frequencyWidth) {
        this.channelWidth = channelWidth;
        this.frequencyWidth = frequencyWidth;
    }

    public int getFrequencyWidth() {
        return frequencyWidth;
    }

    /**
     * Integer half of the total width: 20 gives 10, and 160 gives 80.
     */
    public int getFrequencyWidthHalf() {
        return frequencyWidth / 2;
    }

    /**
     * Unknown values give MHZ_20.
     */
    public static WiFiWidth find(int channelWidth) {
        // Linear search in declaration order. The codes are distinct, so at most one constant
        // matches.
        for (WiFiWidth width : values()) {
            if (width.channelWidth == channelWidth) {
                return width;
            }
        }
        return MHZ_20;
    }
}
