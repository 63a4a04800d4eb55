/*
 * Base thread for one test line. run closes any previous connection, zeroes the byte count, opens
 * a Connection to the model's server and hands over to the subclass's startTest. Meanwhile, a
 * polling stream reads getTotal and can end the work through stopASAP.
 */
package com.telrotec.tool.tachometer.core;

import com.telrotec.tool.tachometer.core.model.SpeedTestModel;

public abstract class SpeedTester extends Thread {
    protected static final int BUFFER_SIZE = 16384;

    protected SpeedTestModel serverModel;
    protected Connection c;
    protected SpeedTestConfig config;
    private OnErrorListener onErrorListener;
    protected long total, startTime;
    protected boolean stopASAP;

    protected abstract void startTest() throws Exception;

    public SpeedTester(SpeedTestModel server, SpeedTestConfig config, OnErrorListener onErrorListener) {
        this.serverModel = server;
        this.config = config;
        this.onErrorListener = onErrorListener;
    }

    protected void initData() {
        this.total = 0;
    }

    public void stopASAP() {
        this.stopASAP = true;
    }

    @Override
    public void run() {
        // Closes a connection left over from an earlier run before a new one is opened; any
        // failure while closing is ignored.
        try {
            if (c != null) c.close();
        } catch (Throwable e) {
            // ignore
        }
        initData();
        try {
            c = new Connection(serverModel.getServer());
            // If a stop is requested during connecting, the new connection is closed and startTest
            // is never called.
            if (stopASAP) {
                try {
                    c.close();
                } catch (Throwable e) {
                    // ignore
                }
                return;
            }
            startTime = System.currentTimeMillis();
            startTest();
        } catch (Throwable t) {
            try {
                if (c != null) c.close();
            } catch (Throwable e) {
                // ignore
            }
            onErrorListener.onError(t.toString());
        }
    }

    public long getTotal() {
        return total;
    }

    public void reset(SpeedTestModel server, SpeedTestConfig config, OnErrorListener onErrorListener) {
        this.stopASAP = false;
        this.total = 0;
        this.serverModel = server;
        this.config = config;
        this.onErrorListener = onErrorListener;
    }
}
