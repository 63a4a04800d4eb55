/*
 * Filter for WiFiData.getWiFiDetails that keeps scan results whose frequency falls strictly inside
 * one band's range.
 */
package com.telrotec.tool.wifi;

import android.net.wifi.ScanResult;

import java.util.function.Predicate;

public class WiFiBandPredicate implements Predicate<ScanResult> {
    private final WiFiBand wiFiBand;

    public WiFiBandPredicate(WiFiBand wiFiBand) {
        this.wiFiBand = wiFiBand;
    }

    @Override
    public boolean test(ScanResult scanResult) {
        return wiFiBand.contains(scanResult.frequency);
    }
}
