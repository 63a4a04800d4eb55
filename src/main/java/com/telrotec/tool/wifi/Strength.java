/*
 * Turns an RSSI level into one of five steps through WifiManager, and mirrors a step.
 */
package com.telrotec.tool.wifi;

import android.net.wifi.WifiManager;

/**
 * Signal strength in five steps, weakest first.
 */
public enum Strength {
    ZERO,
    ONE,
    TWO,
    THREE,
    FOUR;

    static Strength calculate(int level) {
        return values()[WifiManager.calculateSignalLevel(level, values().length)];
    }

    public static Strength reverse(Strength strength) {
        // ZERO becomes FOUR, ONE becomes THREE, and TWO stays.
        return values()[values().length - 1 - strength.ordinal()];
    }
}
