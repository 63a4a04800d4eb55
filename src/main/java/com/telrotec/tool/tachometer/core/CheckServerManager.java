package com.telrotec.tool.tachometer.core;

import com.telrotec.tool.tachometer.SpeedTestServerManager;
import com.telrotec.tool.tachometer.core.model.SpeedTestModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Checks up to 20 loaded speed test servers at once and hands the first four that answer to
 * SpeedTestServerManager as the recommended ones. The listener then gets (null, 0), from a
 * checking thread.
 */
public class CheckServerManager {
    private static final int MAX_CHECKED = 20;
    private static final int RECOMMENDED = 4;

    private final CheckServerListener checkServerListener;
    /**
     * True while idle; a call to checkServer while a check runs is ignored.
     */
    private boolean stopASAP = true;
    private List<SpeedTestModel> recommendServers;
    private final List<CheckServerConnectivity> connList = new ArrayList<>();
    private int size;
    private int checkCount;

    public CheckServerManager(CheckServerListener listener) {
        this.checkServerListener = listener;
    }

    public synchronized void checkServer() {
        if (!stopASAP) return;
        List<SpeedTestModel> servers = SpeedTestServerManager.getInstance().getAllServers();
        if (servers == null || servers.isEmpty()) return;
        stopASAP = false;
        recommendServers = new ArrayList<>();
        connList.clear();
        checkCount = 0;
        size = Math.min(servers.size(), MAX_CHECKED);
        ExecutorService executorService = Executors.newFixedThreadPool(size);
        for (int i = 0; i < size; i++) {
            CheckServerConnectivity conn = new CheckServerConnectivity(servers.get(i), this::onChecked);
            connList.add(conn);
            executorService.execute(conn);
        }
        executorService.shutdown();
    }

    private synchronized void onChecked(SpeedTestModel model, long time) {
        if (stopASAP) return;
        if (model != null && recommendServers.size() < RECOMMENDED) {
            recommendServers.add(model);
            if (recommendServers.size() >= RECOMMENDED) {
                finish();
                return;
            }
        }
        checkCount++;
        if (checkCount >= size) {
            finish();
        }
    }

    /**
     * An empty list makes SpeedTestServerManager fall back to the first servers of its list.
     */
    private void finish() {
        stopASAP();
        SpeedTestServerManager.getInstance().setTestServerList(recommendServers);
        checkServerListener.onCheckComplete(null, 0);
    }

    private void stopASAP() {
        stopASAP = true;
        for (CheckServerConnectivity conn : connList) {
            conn.stopASAP();
        }
    }
}
