/*
 * Shared constants: scan message codes, the NetBIOS UDP port, a UDP timeout and count limits for
 * terminal scanning.
 */
package com.telrotec.tool.terminal.utils;

public class Constant {

    public interface MSG {
        int START = 0;
        int STOP = -1;
        int SCAN_ONE = 1;
        int SCAN_OVER = 2;
        int WIFI_SCAN_RESULT = 10;
    }

    /**
     * NetBIOS UDP 端口
     */
    public static final int NETBIOS_PORT = 137;

    public static final int UPD_TIMEOUT = 500;
    public static final int COUNT = 255;
    public static final int SCAN_COUNT = 3;
}
