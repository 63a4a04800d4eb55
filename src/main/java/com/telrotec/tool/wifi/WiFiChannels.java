package com.telrotec.tool.wifi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The 20 MHz channels of one band, and which of them each country allows.
 */
public class WiFiChannels {
    private final List<WiFiChannel> channels;
    private final Map<String, int[]> countryChannels;

    WiFiChannels(List<WiFiChannel> channels, Map<String, int[]> countryChannels) {
        this.channels = channels;
        this.countryChannels = countryChannels;
    }

    /**
     * A country without its own list gets every channel of the band.
     */
    public List<WiFiChannel> getAvailableChannels(String countryCode) {
        int[] allowed = countryChannels.get(countryCode);
        if (allowed == null) {
            return new ArrayList<>(channels);
        }
        List<WiFiChannel> result = new ArrayList<>();
        for (int number : allowed) {
            for (WiFiChannel channel : channels) {
                if (channel.getChannel() == number) {
                    result.add(channel);
                }
            }
        }
        return result;
    }
}
