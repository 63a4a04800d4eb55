package com.telrotec.common.utils;

import java.util.Locale;

public class CommonUtils {

    public static String covertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) {
            return String.format(Locale.getDefault(), "%.2fGB", (float) size / gb);
        } else if (size >= mb) {
            return String.format(Locale.getDefault(), "%.2fMB", (float) size / mb);
        } else if (size >= kb) {
            return String.format(Locale.getDefault(), "%.2fKB", (float) size / kb);
        }
        return size + "B";
    }

    /**
     * @return true when version is at least minVersion, comparing the dot-separated parts as
     * numbers ("3.6.10" is above "3.6.9", a missing part counts as 0)
     */
    public static boolean compareVersion(String version, String minVersion) {
        if (version.equals(minVersion)) {
            return true;
        }
        String[] current = version.split("\\.");
        String[] min = minVersion.split("\\.");
        int length = Math.max(current.length, min.length);
        for (int i = 0; i < length; i++) {
            int c = part(current, i);
            int m = part(min, i);
            if (c != m) {
                return c > m;
            }
        }
        return true;
    }

    private static int part(String[] parts, int index) {
        return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
    }

    /**
     * Hides the middle digits of a phone number: 13812345678 becomes 138****5678.
     */
    public static String covertEncryptPhone(String phone) {
        if (phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
