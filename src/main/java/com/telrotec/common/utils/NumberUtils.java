package com.telrotec.common.utils;

import java.util.Locale;

public class NumberUtils {

    /**
     * Counts of ten thousand or more are shortened to one decimal with a "w" (12345 becomes
     * "1.2w"); smaller or non-numeric values are returned as they are.
     */
    public static String formatNumber(String number) {
        if (number == null) {
            return "0";
        }
        try {
            long value = Long.parseLong(number.trim());
            if (value >= 10000) {
                return String.format(Locale.US, "%.1fw", value / 10000f);
            }
            return String.valueOf(value);
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
