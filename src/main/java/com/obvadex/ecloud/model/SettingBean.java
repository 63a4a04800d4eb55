/*
 * Keeps a few on/off preferences: a three-slot networkConn array, all false at start, and signal,
 * speed and safetyDetection flags that start true.
 */
package com.obvadex.ecloud.model;

public class SettingBean {

    /**
     * getNetworkConn returns this same array and setNetworkConn replaces the reference, so writes
     * through the returned array change this object; a replacement array may have any length.
     */
    private boolean[] networkConn = new boolean[3];
    private boolean signal = true;
    private boolean speed = true;
    private boolean safetyDetection = true;

    public boolean[] getNetworkConn() {
        return networkConn;
    }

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
