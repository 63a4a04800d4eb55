/*
 * A lazily created process-wide singleton whose constructor already starts a host-fetching thread.
 * getGetSpeedTestHostsHandler returns the handler that reInit created most recently; reInit
 * neither stops nor waits for the one before.
 */
package com.telrotec.tool.tachometer.core;

/**
 * Holds the one started GetSpeedTestHostsHandler; reInit replaces it with a new started one.
 */
public class SpeedTestHostUtil {
    private static SpeedTestHostUtil instance;
    private GetSpeedTestHostsHandler getSpeedTestHostsHandler;

    private SpeedTestHostUtil() {
        reInit();
    }

    public static synchronized SpeedTestHostUtil getInstance() {
        if (instance == null) {
            instance = new SpeedTestHostUtil();
        }
        return instance;
    }

    public GetSpeedTestHostsHandler getGetSpeedTestHostsHandler() {
        return getSpeedTestHostsHandler;
    }

    public GetSpeedTestHostsHandler reInit() {
        getSpeedTestHostsHandler = new GetSpeedTestHostsHandler();
        getSpeedTestHostsHandler.start();
        return getSpeedTestHostsHandler;
    }
}
