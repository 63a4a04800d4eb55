/*
 * Probes up to twenty speed-test servers in parallel and keeps the ones that answer. checkServer
 * takes the list from SpeedTestServerManager and runs one CheckServerConnectivity per server on a
 * fixed pool. Each probe's callback, synchronized on this manager, either adds a responding server
 * to recommendServers or counts toward checkFinish. The run ends once four servers answer or once
 * every probe has reported; either way the collected list is written back to
 * SpeedTestServerManager and the outer listener gets onCheckComplete(null, 0). connList is only
 * created by checkServer, and stopASAP() iterates it.
 */
package com.obvadex.ecloud.view.tool.test_speed.core;

import com.obvadex.ecloud.view.tool.test_speed.SpeedTestServerManager;
import com.obvadex.ecloud.view.tool.test_speed.core.model.SpeedTestModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>
 * 服务器可用性检测管理类
 * </p>
 *
 */
public class CheckServerManager {

    /**
     * Receives only a completion signal, with null and 0 as arguments, because the chosen servers
     * are handed to SpeedTestServerManager instead.
     */
    private CheckServerListener checkServerListener;

    // 标识是否需要立即停止操作，如果为 true，则停止检查操作
    private boolean stopASAP = true;

    // 保存推荐服务器列表
    private List<SpeedTestModel> recommendServers;

    // 保存 CheckServerConnectivity 对象的列表，每个对象对应一个服务器连接检查任务
    private List<CheckServerConnectivity> connList;

    // 需要检查的服务器数量
    private int size;

    // 已检查的服务器数量
    private int checkCount;

    public CheckServerManager(CheckServerListener listener) {
        this.checkServerListener = listener;
    }

    /**
     * 1. 将 stopASAP 设置为 false，表示开始检查过程。
     * 2. 创建一个固定大小的线程池 executorService，大小为需要检查的服务器数量。
     * 3. 遍历 servers 列表，为每个服务器创建一个 CheckServerConnectivity 实例，并传入回调接口。将每个实例提交给线程池执行
     */
    public synchronized void checkServer() {
        // stopASAP starts true, so a new run begins only when none is in progress, and a second
        // call during a run returns at once.
        if (!stopASAP) return;
        List<SpeedTestModel> servers = SpeedTestServerManager.getInstance().getAllServers();
        if (servers != null && !servers.isEmpty()) {
            stopASAP = false;
            checkCount = 0;
            recommendServers = new ArrayList<>();
            connList = new ArrayList<>();
            // 需要检查的服务器数量，取服务器数量与20的最小值
            size = Math.min(servers.size(), 20);
            // One thread per probe, so every selected server is checked at the same time; with 30
            // servers only the first 20 in list order are probed.
            ExecutorService executorService = Executors.newFixedThreadPool(size);
            for (int i = 0; i < size; i++) {
                connList.add(new CheckServerConnectivity(servers.get(i), new CheckServerListener() {
                    @Override
                    public void onCheckComplete(SpeedTestModel model, long time) {
                        // Probe threads report concurrently, so the list and counter are touched
                        // only under the manager's lock, and reports arriving after the run ended
                        // are dropped by the stopASAP check.
                        synchronized (CheckServerManager.this) {
                        // 用户已经手动停止，则不进行任何操作
                        if (stopASAP) return;
                        if (model != null) {
                            // 最多获取 4 个推荐的服务器
                            if (recommendServers.size() <= 3) {
                                recommendServers.add(model);
                                // 当推荐服务器达到4个，调用检测服务器成功的回调方法
                                if (recommendServers.size() >= 4) {
                                    // The fourth responding server ends the run early and skips
                                    // checkFinish; if servers 3, 7, 1 and 12 answer first, those
                                    // four are kept in that order.
                                    checkServerSuccess();
                                    return;
                                }
                            }
                        }
                        // Reached for a failed probe and for a success that did not fill the quota
                        // of four.
                        checkFinish();
                        }
                    }
                }));
                executorService.execute(connList.get(i));
            }
            // Probes already submitted still run, and the pool threads end once they finish.
            executorService.shutdown();
        }
    }

    /**
     * 1. 在检查完成后，将 stopASAP 设置为 true 以标记检查已完成。
     * 2. 保存推荐服务器列表并回调完成。
     */
    private void checkServerSuccess() {
        // 停止其余操作
        stopASAP();
        // 手动设置服务器列表
        SpeedTestServerManager.getInstance().setTestServerList(recommendServers);
        checkServerListener.onCheckComplete(null, 0);
    }

    /**
     * <p>
     * 检测不到服务器时调用
     * </p>
     */
    private void checkServerFailed() {
        // 停止其余操作
        stopASAP();
        // 手动设置服务器列表
        SpeedTestServerManager.getInstance().setTestServerList(recommendServers);
        // recommendServers is empty on this path, so the server manager receives an empty list.
        checkServerListener.onCheckComplete(null, 0);
    }

    public boolean isStopASAP() {
        return stopASAP;
    }

    /**
     * 1. 当一个服务器检查完成后，增加计数器 checkCount。
     * 2. 如果计数器 checkCount 达到 size，有可用服务器时调用 checkServerSuccess，
     *    否则调用 checkServerFailed。
     */
    private void checkFinish() {
        // 每次回调后计数
        checkCount++;
        // With size 20, the twentieth report decides between success and failure, unless four
        // answers already ended the run.
        if (checkCount >= size) {
            // 如果有检测成功的服务器
            if (recommendServers.size() > 0) {
                checkServerSuccess();
            } else {
                checkServerFailed();
            }
        }
    }

    /**
     * <p>
     * 手动停止检查服务器可用性调用
     * </p>
     */
    public void stopASAP() {
        // Setting the flag first makes any report still in flight return early, and each probe is
        // also told to skip its callback.
        stopASAP = true;
        // 调用每个连接的停止方法
        for (CheckServerConnectivity conn : connList) {
            conn.stopASAP();
        }
    }
}
