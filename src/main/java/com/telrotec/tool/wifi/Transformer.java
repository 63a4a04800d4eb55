/*
 * Filters raw scan results into WiFiData, keeping only those that have a BSSID and a positive
 * frequency.
 */
package com.telrotec.tool.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;

import java.util.ArrayList;
import java.util.List;

public class Transformer {

    public WiFiData transformToWiFiData(List<ScanResult> scanResults, WifiInfo wifiInfo, List<WifiConfiguration> configurations) {
        List<ScanResult> results = new ArrayList<>();
        // A null scan list gives WiFiData with an empty list rather than failing.
        if (scanResults != null) {
            for (ScanResult scanResult : scanResults) {
                if (scanResult.BSSID != null && scanResult.frequency > 0) {
                    results.add(scanResult);
                }
            }
        }
        return new WiFiData(results);
    }
}
