/*
 * Holds filtered scan results and hands out a fresh list on each call, filtered by a predicate and
 * sorted by a SortBy.
 */
package com.telrotec.tool.wifi;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class WiFiData {
    private final List<ScanResult> scanResults;

    WiFiData(List<ScanResult> scanResults) {
        this.scanResults = scanResults;
    }

    public List<ScanResult> getWiFiDetails(Predicate<ScanResult> predicate, SortBy sortBy) {
        List<ScanResult> details = new ArrayList<>();
        for (ScanResult scanResult : scanResults) {
            if (predicate.test(scanResult)) {
                details.add(scanResult);
            }
        }
        // Sorting the copy leaves the order of the held list untouched between calls.
        details.sort(sortBy.comparator);
        return details;
    }
}
