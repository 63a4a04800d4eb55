/*
 * Rates channels against the last scan list set: overlapping picks the access points whose
 * occupied span reaches a channel, getStrength takes the strongest of them, and getBestChannels
 * keeps weak channels ordered by overlap count.
 */
package com.telrotec.tool.wifi;

import android.net.wifi.ScanResult;

import com.telrotec.tool.data.WiFiWidth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rates 20 MHz channels by the access points whose occupied frequency range overlaps them.
 */
public class ChannelRating {
    private static final int CHANNEL_HALF_WIDTH = 10;
    private static final int MAX_BEST_CHANNELS = 3;
    private List<ScanResult> wiFiDetails = Collections.emptyList();

    public void setWiFiDetails(List<ScanResult> wiFiDetails) {
        // The list is kept as given, not copied, and null becomes an empty list.
        this.wiFiDetails = wiFiDetails == null ? Collections.emptyList() : wiFiDetails;
    }

    /**
     * The strength of the strongest overlapping access point, ZERO when there is none.
     */
    public Strength getStrength(WiFiChannel wiFiChannel) {
        Strength strength = Strength.ZERO;
        for (ScanResult scanResult : overlapping(wiFiChannel)) {
            Strength current = Strength.calculate(scanResult.level);
            if (current.ordinal() > strength.ordinal()) {
                strength = current;
            }
        }
        return strength;
    }

    /**
     * Channels whose strongest overlapping access point is at most ONE, fewest access points first.
     */
    public List<ChannelAPCount> getBestChannels(List<WiFiChannel> wiFiChannels) {
        List<ChannelAPCount> candidates = new ArrayList<>();
        for (WiFiChannel wiFiChannel : wiFiChannels) {
            // Only ZERO or ONE pass, so a channel with any stronger overlapping access point is
            // dropped.
            if (getStrength(wiFiChannel).ordinal() <= Strength.ONE.ordinal()) {
                candidates.add(new ChannelAPCount(wiFiChannel, overlapping(wiFiChannel).size()));
            }
        }
        // List.sort is stable, so channels with equal counts keep their input order.
        candidates.sort((a, b) -> Integer.compare(a.count, b.count));
        return candidates.size() > MAX_BEST_CHANNELS ? candidates.subList(0, MAX_BEST_CHANNELS) : candidates;
    }

    private List<ScanResult> overlapping(WiFiChannel wiFiChannel) {
        List<ScanResult> result = new ArrayList<>();
        for (ScanResult scanResult : wiFiDetails) {
            int halfWidth = WiFiWidth.find(scanResult.channelWidth).getFrequencyWidthHalf();
            // For bonded widths the primary frequency is off-centre, so centerFreq0 is used when
            // it is reported.
            int center = halfWidth > CHANNEL_HALF_WIDTH && scanResult.centerFreq0 > 0 ? scanResult.centerFreq0 : scanResult.frequency;
            // Two spans overlap when their centres are closer than the two half widths added
            // together: with halfWidth 10, an access point at 2437 reaches channel 2422 (15 < 20)
            // but not 2412 (25).
            if (Math.abs(center - wiFiChannel.getFrequency()) < halfWidth + CHANNEL_HALF_WIDTH) {
                result.add(scanResult);
            }
        }
        return result;
    }
}
