/*
 * Constant settings of a speed test run: ping spacing and count, duration and line count per
 * direction, upload grace time, and data sizes. Every field is final with a fixed initialiser and
 * only getters exist, so all instances hold the same values.
 */
package com.telrotec.tool.tachometer.core;

public class SpeedTestConfig {
    private final long pingIntervalTime = 500;
    private final int pingCount = 5;

    private final long dlDuration = 15000;
    private final long ulDuration = 15000;
    private final int dlTestLine = 10;
    private final int ulTestLine = 10;
    /**
     * Upload bytes sent within this time from the start are not counted.
     */
    private final long ulGraceTime = 500;
    /**
     * This value goes into each download request's size parameter as 100,000,000. ulDataSize is 10
     * × 1024 × 1024 = 10,485,760.
     */
    private final long dlDataSize = 100000000L;
    private final int ulDataSize = 1024 * 1024 * 10;

    public int getUlTestLine() {
        return ulTestLine;
    }

    public int getDlTestLine() {
        return dlTestLine;
    }

    public long getDlDataSize() {
        return dlDataSize;
    }

    public int getUlDataSize() {
        return ulDataSize;
    }

    public long getDlDuration() {
        return dlDuration;
    }

    public long getUlDuration() {
        return ulDuration;
    }

    public long getUlGraceTime() {
        return ulGraceTime;
    }

    public int getPingCount() {
        return pingCount;
    }

    public long getPingIntervalTime() {
        return pingIntervalTime;
    }
}
