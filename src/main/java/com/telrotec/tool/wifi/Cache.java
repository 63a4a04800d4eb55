package com.telrotec.tool.wifi;

import android.net.wifi.ScanResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the last few scan rounds, so an access point missed by one scan is still counted.
 */
public class Cache {
    private static final int ROUNDS = 3;
    private final Deque<List<ScanResult>> rounds = new ArrayDeque<>();

    public synchronized void add(List<ScanResult> scanResults) {
        if (scanResults == null) {
            return;
        }
        if (rounds.size() >= ROUNDS) {
            rounds.removeLast();
        }
        rounds.addFirst(new ArrayList<>(scanResults));
    }

    /**
     * One result per BSSID, the newest one seen.
     */
    public synchronized List<ScanResult> getScanResults() {
        Map<String, ScanResult> byBssid = new LinkedHashMap<>();
        for (List<ScanResult> round : rounds) {
            for (ScanResult scanResult : round) {
                if (scanResult.BSSID != null && !byBssid.containsKey(scanResult.BSSID)) {
                    byBssid.put(scanResult.BSSID, scanResult);
                }
            }
        }
        return new ArrayList<>(byBssid.values());
    }
}
