/*
 * Constants for the LAN terminal scan: NetBIOS broadcast port, UDP timeout, packets per scan, a
 * count of 255, and message codes for scan progress.
 */
package com.obvadex.ecloud.view.tool.query_terminal;

public class Constant {

    /**
     * 广播端口 局域网广播
     **/
    public final static int NETBIOS_PORT = 137;

    /**
     * 广播超时 ms
     **/
    public final static int UPD_TIMEOUT = 500;

    /**
     * 广播发包数 默认3
     */
    public final static int SCAN_COUNT = 3;

    public final static int COUNT = 255;

    public interface MSG {
        int START = 0;

        int SCAN_ONE = 1;

        int SCAN_OVER = 2;

        int WIFI_SCAN_RESULT = 10;

        int STOP = -1;
    }
}
