/*
 * Defines the 2.4 and 5 GHz bands, each with a frequency range that contains checks and a
 * WiFiChannels built from a generated channel list plus a CN list of allowed channel numbers.
 */
package com.telrotec.tool.wifi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum WiFiBand {
    GHZ2(2400, 2500, channels2(), new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13}),
    GHZ5(4900, 5900, channels5(), new int[]{36, 40, 44, 48, 52, 56, 60, 64, 149, 153, 157, 161, 165});

    private final int minFrequency;
    private final int maxFrequency;
    private final WiFiChannels wiFiChannels;

    WiFiBand(int minFrequency, int maxFrequency, List<WiFiChannel> channels, int[] chinaChannels) {
        this.minFrequency = minFrequency;
        this.maxFrequency = maxFrequency;
        // Only CN has its own list; every other country code gets all of the band's channels.
        this.wiFiChannels = new WiFiChannels(channels, Collections.singletonMap("CN", chinaChannels));
    }

    public WiFiChannels getWiFiChannels() {
        return wiFiChannels;
    }

    public boolean contains(int frequency) {
        // Both bounds are excluded, so 2400 and 2500 MHz fall outside GHZ2.
        return frequency > minFrequency && frequency < maxFrequency;
    }

    private static List<WiFiChannel> channels2() {
        List<WiFiChannel> list = new ArrayList<>();
        for (int channel = 1; channel <= 13; channel++) {
            // Channel n sits at 2407 + 5n MHz, so channel 1 is 2412 and channel 13 is 2472.
            list.add(new WiFiChannel(channel, 2407 + channel * 5));
        }
        return list;
    }

    private static List<WiFiChannel> channels5() {
        List<WiFiChannel> list = new ArrayList<>();
        // Channel n sits at 5000 + 5n MHz, so 36 is 5180; the three runs add 8, 12 and 5 channels.
        for (int channel = 36; channel <= 64; channel += 4) {
            list.add(new WiFiChannel(channel, 5000 + channel * 5));
        }
        for (int channel = 100; channel <= 144; channel += 4) {
            list.add(new WiFiChannel(channel, 5000 + channel * 5));
        }
        for (int channel = 149; channel <= 165; channel += 4) {
            list.add(new WiFiChannel(channel, 5000 + channel * 5));
        }
        return list;
    }
}
