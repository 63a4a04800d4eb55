/*
 * Orders scan results; STRENGTH puts the strongest level first, so -40 dBm sorts before -70 dBm.
 */
package com.telrotec.tool.wifi;

import android.net.wifi.ScanResult;

import java.util.Comparator;

public enum SortBy {
    STRENGTH((a, b) -> Integer.compare(b.level, a.level));

    final Comparator<ScanResult> comparator;

    SortBy(Comparator<ScanResult> comparator) {
        this.comparator = comparator;
    }
}
