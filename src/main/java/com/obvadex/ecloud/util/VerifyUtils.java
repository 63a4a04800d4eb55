package com.obvadex.ecloud.util;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * Format checks of typed input.
 */
public class VerifyUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern PWD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7E]{6,20}$");
    private static final Pattern IP = Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean verifyPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean verifyEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * 6 to 20 printable ASCII characters with at least one letter and one digit.
     */
    public static boolean verifyPwd(String pwd) {
        return pwd != null && PWD.matcher(pwd).matches();
    }

    public static boolean verifyIP(String ip) {
        return ip != null && IP.matcher(ip).matches();
    }

    /**
     * A name the router accepts: 1 to 32 UTF-8 bytes, no control characters and no quotes or
     * backslash.
     */
    public static boolean verifySsid(String ssid) {
        if (ssid == null || ssid.isEmpty()) return false;
        if (ssid.getBytes(StandardCharsets.UTF_8).length > 32) return false;
        for (int i = 0; i < ssid.length(); i++) {
            char c = ssid.charAt(i);
            if (c < 0x20 || c == 0x7F || c == '"' || c == '\'' || c == '\\') return false;
        }
        return true;
    }
}
