/*
 * Holds the in-memory copy of the dial-test switches that Setting fills from preferences. The
 * three network flags start false here until Setting supplies its own array, while the other three
 * flags start true.
 */
package com.telrotec.tool.data;

import com.telrotec.common.entity.IKEntity;

/**
 * 拨测配置实体类
 *
 */
public class SettingBean extends IKEntity {
    private boolean[] networkConn = new boolean[3];
    private boolean signal = true;
    private boolean speed = true;
    private boolean safetyDetection = true;

    public boolean[] getNetworkConn() {
        return networkConn;
    }

    /**
     * Stores the array by reference; Setting later writes into its slots directly.
     */
    public void setNetworkConn(boolean[] networkConn) {
        this.networkConn = networkConn;
    }

    public boolean isSignal() {
        return signal;
    }

    public void setSignal(boolean signal) {
        this.signal = signal;
    }

    public boolean isSpeed() {
        return speed;
    }

    public void setSpeed(boolean speed) {
        this.speed = speed;
    }

    public boolean isSafetyDetection() {
        return safetyDetection;
    }

    public void setSafetyDetection(boolean safetyDetection) {
        this.safetyDetection = safetyDetection;
    }
}
